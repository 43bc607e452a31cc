package unnamed;

import java.util.function.Predicate;

/** A condition of a filter on the objects of the model: whether an object passes it. */
public class CompositeCondition {
	private final Predicate<Object> condition;

	public CompositeCondition(Predicate<Object> condition) {
		this.condition = condition;
	}

	private CompositeCondition next;
	private Connective connective;

	public boolean matches(Object model) {
		boolean own = condition.test(model);
		if (next == null)
			return own;
		return connective == Connective.L_AND ? own && next.matches(model) : own || next.matches(model);
	}

	/** Joins the next condition of a FilterPanel's chain to this one. */
	public void append(CompositeCondition next, Connective connective) {
		this.next = next;
		this.connective = connective;
	}
}
