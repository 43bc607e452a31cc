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

    /** The drag state of the view the user works in, or null while no view is active. */
    public static Viewport getActive() {
        return BaseView.getActiveView() == null ? null : INSTANCE;
    }

    /** The camera (canvas) of the view the user works in, or null. */
    public Constraint2 getCamera() {
        BaseView view = BaseView.getActiveView();
        return view == null ? null : view.getCamera();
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
