package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** Builds the context menu of one name from the entries registered for it, for the parameters of one opening. */
public class MenuBuilder
{
    private final String name;
    private List<Function<ConfigStore, MenuEntry2>> factories;


    public MenuBuilder(String name, MenuRegistry registry)
    {
        this.name = name;
        this.factories = registry.getFactories(name);
    }


    /**
     * Takes the registry's current entry makers for this menu.
     *
     * @return the entry makers, or null when the menu has none
     */
    public List<Function<ConfigStore, MenuEntry2>> prepare(MenuRegistry registry, ConfigStore params)
    {
        factories = registry.getFactories(name);
        return factories.isEmpty() ? null : factories;
    }


    /** @return the entries made for these parameters */
    public List<MenuEntry2> build(ConfigStore params)
    {
        ArrayList<MenuEntry2> entries = new ArrayList<>();
        for(Function<ConfigStore, MenuEntry2> factory : factories)
        {
            MenuEntry2 entry = factory.apply(params);
            if(entry != null)
                entries.add(entry);
        }

        return entries;
    }
}
