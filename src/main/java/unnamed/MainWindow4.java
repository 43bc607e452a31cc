package unnamed;

import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.swing.Icon;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.config.Configurator;

/**
 * The program that a start runs: one at a time, reachable from anywhere once it is made. It opens a
 * project and runs it, and tells the user what happens, in windows or on the console.
 */
public abstract class MainWindow4 {
	private static MainWindow4 instance;

	/** Whether the run logs at debug level. */
	public static boolean debugEnabled;

	protected MainWindow4() {
		instance = this;
	}

	/** The program, or null before one is made. */
	public static MainWindow4 getInstance() {
		return instance;
	}

	public static void setLogLevel(Level level) {
		Configurator.setRootLevel(level);
	}

	/** Lays out and repaints the main window again, as after a change of language. */
	public static void refresh() {
		AppContext2 program = AppContext2.getInstance();
		if (program != null && program.getFrame() != null) {
			program.getFrame().revalidate();
			program.getFrame().repaint();
		}
	}

	/** The user, machine and Java of the run, in one line. */
	public static String getSessionInfo() {
		AppEnvironment env = AppEnvironment.getInstance();
		return env.getUserName() + "@" + env.getEnvironmentName() + ", Java " + System.getProperty("java.version")
				+ ", " + System.getProperty("os.name");
	}

	/** Runs the hook when the program ends. */
	public static void addHook(Consumer<MainWindow4> hook, Messages name) {
		Runtime.getRuntime().addShutdownHook(new Thread(() -> hook.accept(instance), name.toString()));
	}

	/** Readies what the program needs before anything is shown. */
	public void prepare() {
		configureEnvironment();
	}

	public boolean configureEnvironment() {
		return true;
	}

	/** Whether the window shows the alternate style of the program's icons. */
	public abstract boolean isAlternateStyle();

	/** Whether this program talks to the user on the console instead of in windows. */
	public boolean isConsoleMode() {
		return false;
	}

	/** Whether this program can show windows. */
	public boolean isGuiAvailable() {
		return !isConsoleMode();
	}

	/** Whether this program may only open projects and not make them. */
	public boolean isRestricted() {
		return false;
	}

	/** Opens the project to run, or gives null when the user gives none. */
	public abstract Campaign loadCampaign(Map<String, String> options, AppEnvironment env, RecordCatalog profile);

	/** Runs the opened project. */
	public abstract ExitCode execute(AppEnvironment env, Campaign campaign, Map<String, String> options);

	/** Tells the user something. */
	public abstract void showMessage(Messages message, Messages details, LogLevel level, Icon icon);

	/** Tells the user how a step ended and waits until it is read. */
	public abstract void reportResult(Messages message, Messages details, LogLevel level, Icon icon);

	/** Asks the user a yes/no question. */
	public abstract boolean askConfirm(Messages message, Messages details, LogLevel level);

	/** Applies the getter to the program, or gives the fallback when there is none yet. */
	public static <T> T getOrDefault(Function<MainWindow4, T> getter, T fallback) {
		return instance == null ? fallback : getter.apply(instance);
	}

	/** Whether the program shows its advanced choices: the full program does, a restricted one does not. */
	public boolean isAdvancedMode() {
		return !isRestricted();
	}

	/** Lays the program's windows out again, once a dialog over them has changed. */
	public void updateLayout() {
		refresh();
	}

	/** Takes a change of the product licence into account. */
	public void updateLicenseState() {
		refresh();
	}
}
