package unnamed;

/** The headings and details a task collects to show when it ends. */
public class ComponentInfo {
}
