package unnamed;

/**
 * The state of an editor that isolates a body of the 3D view: the body, the main window, and the count and
 * bounds of what the isolation found. It stands in the scene as a fictive body (exports treat it apart).
 */
public class EditorState extends Body {
	/** the body the editor isolates */
	public Body selectedBody;
	/** the bounds of what the last isolation found, or null */
	public BoundingBox boundingBox;
	/** how many points the last isolation found */
	public int resultCount;
	private final MainWindow4 mainWindow;

	/** The body isolated when none is selected: all of space. */
	public static final Body ALL = new Body() {
		@Override
		public boolean isInside(double x, double y, double z) {
			return true;
		}
	};

	public EditorState(MainWindow4 mainWindow, Body selectedBody) {
		this.mainWindow = mainWindow;
		this.selectedBody = selectedBody;
	}

	public MainWindow4 getMainWindow() {
		return mainWindow;
	}

	/**
	 * The box around a body and a point of it: the body's bounds holding the point, or, when the body has no
	 * extent, the point grown by the pad on each side.
	 */
	public static BoundingBox boundingBoxAround(double pad, Body body, org.jogamp.vecmath.Tuple3d center) {
		BoundingBox box = body == null ? new BoundingBox() : body.getBoundingBox().copy();
		if (center != null) {
			box.include(center);
		}
		if (box.isValid() && box.isEmpty()) {
			box.expand(pad);
		}
		return box;
	}
}
