package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Locates an object in the top view (the map) from its context menu. */
public final class TopViewLocator
{
    private TopViewLocator()
    {
    }

    /** Adds the entry that centres the top view on the object; false when no top view is open. */
    public static boolean addEntries(Constraint element, boolean isDefault, List<MenuEntry2> entries)
    {
        MainWindow4 program = MainWindow4.getInstance();
        if (program == null)
            return false;
        List<BaseView> maps = new ArrayList<>();
        program.forEachView(view -> {
            if (view.getKind() == ListKind.TOP_VIEW)
                maps.add(view);
        }, true);
        if (maps.isEmpty())
            return false;
        BaseView map = maps.get(0);
        entries.add(new MenuEntry(new Messages("menu.locate.top"), isDefault, "",
                () -> map.setViewPoint(element.getOrigin(), null, true)));
        return true;
    }
}
