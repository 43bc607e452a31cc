package unnamed;

/** A panel of the notification host. */
public interface ActionPanel2 {
}
