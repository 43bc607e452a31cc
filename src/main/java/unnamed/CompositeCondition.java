package unnamed;

import java.util.function.Predicate;

/** A condition of a filter on the objects of the model: whether an object passes it. */
public class CompositeCondition {
	private final Predicate<Object> condition;

	public CompositeCondition(Predicate<Object> condition) {
		this.condition = condition;
	}

	public boolean matches(Object model) {
		return condition.test(model);
	}
}
