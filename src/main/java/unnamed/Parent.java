package unnamed;

/** What a context menu was opened from (a list, a tree), shown again after an entry changed what it shows. */
public interface Parent
{
    void refresh();
}
