package unnamed;

/** The program's application state as the views and bars see it: its activation, project and scene. */
public final class Application {
	private static final Application instance = new Application();

	private boolean sceneVisible;

	private Application() {
	}

	public static Application getInstance() {
		return instance;
	}

	/** True when the product runs with an activated licence (not a distribution copy waiting for one). */
	public boolean isActivated() {
		return Product.getActivationState() != ActivationState.DISTRIB;
	}

	/** Whether stations of other projects can be shown: only with a project open. */
	public static boolean isForeignStationsAvailable() {
		return Project2.getCurrent() != null;
	}

	/** The open project, or null. */
	public Project2 getProject() {
		return Project2.getCurrent();
	}

	public boolean isSceneVisible() {
		return sceneVisible;
	}

	/** Shows or hides the scene of the 3D view. */
	public void toggleScene() {
		sceneVisible = !sceneVisible;
		MainWindow4.refresh();
	}
}
