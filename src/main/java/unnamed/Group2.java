package unnamed;

import java.util.List;

/** A group of an instruction: its handle and its arguments. */
public class Group2 {
	private final Handle handle;
	private final List<Argument> arguments;

	public Group2(Handle handle, List<Argument> arguments) {
		this.handle = handle;
		this.arguments = arguments;
	}

	public Handle getHandle() {
		return handle;
	}

	public List<Argument> getArguments() {
		return arguments;
	}
}
