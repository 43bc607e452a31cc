package unnamed;

/** A view that lists the project's groups; it can bring the selected objects into sight. */
public interface GroupBrowser
{
    void focusSelection();
}
