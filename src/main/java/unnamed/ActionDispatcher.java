package unnamed;

/**
 * Carries out the display toggles of the 3D view's option bar: four display modes kept here, and three
 * options on the edit overlay ({@link SceneOverlay}): labels on the axes, moving and turning the selected object.
 */
public final class ActionDispatcher {
	public static final int FIRST_MODE = 0;
	public static final int SECOND_MODE = 1;
	public static final int THIRD_MODE = 2;
	public static final int FOURTH_MODE = 3;

	private static final boolean[] modes = new boolean[4];

	private ActionDispatcher() {
	}

	public static boolean isEnabled(int mode) {
		return modes[mode];
	}

	public static void setEnabled(int mode, boolean enabled) {
		modes[mode] = enabled;
		MainWindow4.refresh();
	}

	public static void toggleFirstMode() {
		setEnabled(FIRST_MODE, !modes[FIRST_MODE]);
	}

	public static void toggleSecondMode() {
		setEnabled(SECOND_MODE, !modes[SECOND_MODE]);
	}

	public static void toggleThirdMode() {
		setEnabled(THIRD_MODE, !modes[THIRD_MODE]);
	}

	public static void toggleFourthMode() {
		setEnabled(FOURTH_MODE, !modes[FOURTH_MODE]);
	}

	/** Shows or hides the labels on the overlay's axes. */
	public static void toggleFirstOption() {
		SceneOverlay overlay = SceneOverlay.getInstance();
		overlay.setLabelsEnabled(!overlay.getLabelsEnabled());
		MainWindow4.refresh();
	}

	/** Starts or ends moving the selected object. */
	public static void toggleSecondOption() {
		toggleTransform(TransformMode.TRANSLATE);
	}

	/** Starts or ends turning the selected object. */
	public static void toggleThirdOption() {
		toggleTransform(TransformMode.ROTATE);
	}

	private static void toggleTransform(TransformMode mode) {
		SceneOverlay overlay = SceneOverlay.getInstance();
		overlay.mode = overlay.mode == mode ? TransformMode.DEFAULT : mode;
		MainWindow4.refresh();
	}
}
