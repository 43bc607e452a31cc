package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Walks the instructions that apply to an item, and resolves their bindings for it. */
public class Walker {
	private final List<Instruction> instructions = new ArrayList<>();

	/** Hands each instruction to the action; false when there is none. */
	public boolean walk(Consumer<Instruction> action, DetailItem item) {
		instructions.forEach(action);
		return !instructions.isEmpty();
	}

	/** Hands each instruction that applies to the target (a folder, an import entry) to the action; false when there is none. */
	public boolean walk(Consumer<Instruction> action, Object target) {
		instructions.forEach(action);
		return !instructions.isEmpty();
	}

	private String lastError;

	/** The error met when the rules were last read, or null (the program reads none yet). */
	public String getLastError() {
		return lastError;
	}

	public static Outcome resolve(Binding binding, DetailItem item) {
		return resolve(binding, item, null);
	}

	/**
	 * The outcome of the binding for the item, or null when it has none. No rule of the program gives a
	 * binding an outcome yet, so none has one.
	 */
	public static Outcome resolve(Binding binding, DetailItem item, ProgressReporter reporter) {
		return null;
	}

	private static final Walker instance = new Walker();

	/** The walker of the program's rules. */
	public static Walker getInstance() {
		return instance;
	}

	private volatile boolean remember;

	/** Whether the import dialog keeps the options chosen for the next import. */
	public boolean isRemember() {
		return remember;
	}

	public void setRemember(boolean remember) {
		this.remember = remember;
	}

	/** Whether there are rules to walk. */
	public boolean isActive() {
		return !instructions.isEmpty();
	}

	/** How much the walk logs: 0, or 2 and more for each resolved binding (from the log level of the program's logger). */
	public int getLogLevel() {
		return Log.Logger2.isDebugEnabled() ? 2 : 0;
	}
}
