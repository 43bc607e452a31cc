package unnamed;

import java.util.Arrays;

/** A command that an action hands to its target: its name and its arguments. */
public class CommandRequest {
	private final String name;
	private final Object[] arguments;

	public CommandRequest(String name, Object... arguments) {
		this.name = name;
		this.arguments = arguments == null ? new Object[0] : arguments.clone();
	}

	public String getName() {
		return name;
	}

	public Object[] getArguments() {
		return arguments.clone();
	}

	@Override
	public String toString() {
		return name + Arrays.toString(arguments);
	}
}
