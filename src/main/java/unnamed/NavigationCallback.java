package unnamed;

/** Is told when a point-of-view page has gone to a station. */
@FunctionalInterface
public interface NavigationCallback
{
    void navigated(PovPanel view, Item locator);
}
