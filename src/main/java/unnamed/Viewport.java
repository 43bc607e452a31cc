package unnamed;

/**
 * The drag under way in the 3D views: the state the dragged shape had when the drag began (its edit state), kept
 * until the drag ends so that every move of the mouse is measured from it.
 */
public class Viewport {
    private static final Viewport INSTANCE = new Viewport();

    private PropertyHolder dragParams;

    public static Viewport getInstance() {
        return INSTANCE;
    }

    /** Begins a drag of the shape by the press event, unless that drag is already under way. */
    public void beginDrag(TransformMode mode, Object unused, MapEntry shape, MouseEvent2 press) {
        if (dragParams != null && dragParams.getTarget() == shape && dragParams.getMouseEvent() == press) return;
        dragParams = new PropertyHolder(shape, press);
        if (shape != null) {
            ConfigStore state = shape.getEditState();
            if (state != null) dragParams.merge(state);
        }
    }

    /** The state the dragged shape had when the drag began, or null when none is under way. */
    public PropertyHolder getDragParams() {
        return dragParams;
    }

    public ConfigStore getDragConfig() {
        return dragParams;
    }

    public void endDrag() {
        dragParams = null;
    }
}
