package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/** Gives the context-menu entries of an object (a view, a tree node) for the target the menu opens on. */
public interface ViewEventListener
{
    Collection<MenuEntry2> itemsFor(Object target);


    /** @return a provider that always gives these entries */
    static ViewEventListener of(MenuEntry2... items)
    {
        return of(Arrays.asList(items));
    }


    /** @return a provider that always gives these entries */
    static ViewEventListener of(Collection<? extends MenuEntry2> items)
    {
        List<MenuEntry2> copy = new ArrayList<>(items);
        return target -> copy;
    }
}
