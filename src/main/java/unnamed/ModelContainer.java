/*
 * Declares access to a container's parts and links, plus refresh.
 */
package unnamed;

import java.util.List;

public interface ModelContainer extends Project2 {
    List<DeferredOption> getParts();
    List<Link> getLinks();
    void refresh();
}
