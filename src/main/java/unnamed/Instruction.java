package unnamed;

/** One step of a rule, under the instruction it belongs to. */
public abstract class Instruction {
	protected final Instruction parent;

	protected Instruction(Instruction parent) {
		this.parent = parent;
	}

	public abstract Result resolve(Instruction parent, int index);

	protected abstract boolean accepts(BaseItem item);

	public abstract boolean matches(Request request);

	public abstract Instruction duplicate();
}
