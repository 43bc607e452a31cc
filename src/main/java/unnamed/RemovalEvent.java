package unnamed;

/** Tells that an object of the project was removed, by its key. */
public class RemovalEvent
{
    private final Object key;


    public RemovalEvent(Object key)
    {
        this.key = key;
    }


    public Object getKey()
    {
        return key;
    }
}
