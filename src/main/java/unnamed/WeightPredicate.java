package unnamed;

import java.util.function.Predicate;

/**
 * The points a weighted setting (ModeSetting) takes: those its key takes, and, when the key is a body, those
 * within the weight (a distance) of the body.
 */
public class WeightPredicate implements Predicate<Candidate> {
	private final ModeSetting setting;

	public WeightPredicate(ModeSetting setting) {
		this.setting = setting;
	}

	@Override
	public boolean test(Candidate point) {
		Key key = setting.getFilter();
		if (key.test(point)) {
			return true;
		}
		return key instanceof Body && ((Body) key).distanceTo(point.x, point.y, point.z) <= setting.getWeight();
	}
}
