package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/** The context-menu entries that the program's parts contribute, by menu name: each makes its entry from the menu's parameters. */
public class MenuRegistry
{
    private final Map<String, List<Function<ConfigStore, MenuEntry2>>> menus = new HashMap<>();


    /** Adds an entry maker to the menu of that name; a maker may give null to leave its entry out. */
    public void register(String menu, Function<ConfigStore, MenuEntry2> factory)
    {
        menus.computeIfAbsent(menu, k -> new ArrayList<>()).add(factory);
    }


    /** @return the entry makers of that menu, in the order they were added */
    public List<Function<ConfigStore, MenuEntry2>> getFactories(String menu)
    {
        return Collections.unmodifiableList(menus.getOrDefault(menu, Collections.emptyList()));
    }
}
