package unnamed;

import java.util.EventListener;
import java.util.Map;

public interface Issue
{
    /**
     * The group this Issue belongs to.
     *
     * @return the group of this issue
     */
    IssueGroup getGroup();

    /**
     * Whether this Issue is hidden.
     *
     * @return true if the Issue is hidden, false otherwise
     */
    boolean isHidden();

    /**
     * The category of this Issue.
     *
     * @return the category of this Issue.
     */
    String getCategory();

    /**
     * The line at which this Issue occurs.
     *
     * @return the line number where this issue occurs
     */
    int getLine();

    /**
     * Returns, for the given event type, the listeners listening for it.
     *
     * @return the listeners for each event type.
     */
    Map<String, EventListener> getListeners();
}
