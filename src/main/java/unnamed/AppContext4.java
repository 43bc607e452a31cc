package unnamed;

/** The running program's version, as the exported files name it. */
public final class AppContext4 {
	private static final AppContext4 INSTANCE = new AppContext4();

	private AppContext4() {
	}

	public static AppContext4 instance() {
		return INSTANCE;
	}

	private final SceneView view = new SceneView();

	/** @return the axes of the 3D view the user works in */
	public SceneView getView() {
		return view;
	}

	/** The version of the program (its build information). */
	public String getVersionNumber() {
		return BuildInfo.getVersion();
	}

	/** The build number of the program. */
	public String getBuildNumber() {
		return BuildInfo.getBuildNumber();
	}
}
