package unnamed;

/** The window whose menu or toolbar holds command actions (CommandAction keeps it as its owner). */
public interface ActionHost {
}
