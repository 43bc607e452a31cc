package unnamed;

import java.awt.Component;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

import javax.swing.SwingUtilities;

/** What the context menus of the project's objects need to know of the views they are opened in. */
public final class ViewMenus
{
    /** Parts of the program that add their own locate entries to an object's menu. */
    private static final List<BiConsumer<List<MenuEntry2>, Constraint>> locateProviders = new CopyOnWriteArrayList<>();

    private ViewMenus()
    {
    }

    /** Guard holder: null, under which each menu offers its plain entries. */
    public static String[] flags()
    {
        return null;
    }

    /** The kind of the view the component lies in, or null outside any view. */
    public static ListKind kindOf(Component component)
    {
        if (SwingUtilities.getAncestorOfClass(GroupBrowser.class, component) != null || component instanceof GroupBrowser)
            return ListKind.GROUP_BROWSER;
        return kindOfView(component instanceof BaseView ? (BaseView) component
                : (BaseView) SwingUtilities.getAncestorOfClass(BaseView.class, component));
    }

    /** The kind of the view, or null for none. */
    public static ListKind kindOfView(BaseView view)
    {
        if (view instanceof GroupBrowser)
            return ListKind.GROUP_BROWSER;
        return view == null ? null : view.getKind();
    }

    public static void addLocateProvider(BiConsumer<List<MenuEntry2>, Constraint> provider)
    {
        locateProviders.add(provider);
    }

    /** Adds the locate entries that other parts of the program give for the object. */
    public static void addExtraLocateEntries(List<MenuEntry2> entries, Constraint element, Component component)
    {
        for (BiConsumer<List<MenuEntry2>, Constraint> provider : locateProviders)
            provider.accept(entries, element);
    }
}
