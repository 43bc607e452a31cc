package unnamed;

import java.util.List;

/** Context-menu entries of an object's visibility in the top view, beside its show and hide entries. */
public final class VisibilityItems
{
    private VisibilityItems()
    {
    }

    /** Adds the entry that isolates the object in the top view. */
    public static void addItems(Constraint element, boolean isDefault, List<MenuEntry2> items)
    {
        new ViewEntryRecord(ListKind.TOP_VIEW, ElementAction.ISOLATE, items, element, null, isDefault, null).perform();
    }
}
