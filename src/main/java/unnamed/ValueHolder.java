/*
 * Read-only holder that carries one ConfigStore, which may be null, to listeners.
 */
package unnamed;

public class ValueHolder
{

    private ConfigStore value = null;

    public ValueHolder( ConfigStore val )
    {
        value = val;
    }

    public ConfigStore getValue()
    {
        return value;
    }

}
