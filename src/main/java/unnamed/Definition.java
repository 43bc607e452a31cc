package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The definition of a kind of model item: the steps each new item of it is set up with. */
public class Definition {
	private final List<ConfigStep> steps;

	public Definition(List<ConfigStep> steps) {
		this.steps = steps == null ? new ArrayList<>() : new ArrayList<>(steps);
	}

	public List<ConfigStep> getSteps() {
		return Collections.unmodifiableList(steps);
	}
}
