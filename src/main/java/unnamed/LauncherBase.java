package unnamed;

/** Start of the program: makes the host for the arguments, runs it and hands on how the run ended. */
public abstract class LauncherBase {

	public static void launch(LauncherBase launcher, String[] args) {
		AppContext2 prog = launcher.createController(args);
		launcher.handleStatus(launcher.run(prog, args));
	}

	protected abstract AppContext2 createController(String[] args);

	protected abstract ExitCode run(MainWindow4 prog, String[] args);

	protected abstract void handleStatus(ExitCode status);
}
