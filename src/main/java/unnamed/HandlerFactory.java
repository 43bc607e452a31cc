package unnamed;

/** A class that creates handler instances. */
public interface HandlerFactory
{
    /** Create a new handler instance. */
    ActionPanel2 create(Notifier notifyObj, Object...args);
    /** Returns true if the handler instance is available. */
    boolean isAvailable(Object... conditions);
}
