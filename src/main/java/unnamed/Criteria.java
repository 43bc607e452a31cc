package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The rules that a project is managed by, one set per project. */
public class Criteria {
	private static final Map<Project2, Criteria> byProject = new HashMap<>();

	/** @return the rules of the project; made when asked and there are none yet, else null */
	public static Criteria lookup(Project2 project, boolean create) {
		Criteria found = byProject.get(project);
		if (found == null && create) {
			found = new Criteria();
			byProject.put(project, found);
		}
		return found;
	}

	/** The point as text: its x, y and z with three decimals, separated by spaces. */
	public static String format(Sandbox.Point32 p) {
		return String.format(java.util.Locale.ROOT, "%.3f %.3f %.3f", p.x, p.y, p.z);
	}

	/** the root node of the project's site tree, the default node shown */
	private Level2 target;

	public Level2 getTarget() {
		return target;
	}

	public void setTarget(Level2 target) {
		this.target = target;
	}

	/** A condition the project meets or not. */
	public interface Requirement {
		boolean isSatisfied();
	}

	/**
	 * @return what the views' lower detail levels (showing only the local areas of the attached or nearest
	 *         site) need: a site tree with sites under its root; null without a site tree
	 */
	public Requirement getRequirement() {
		Level2 root = target;
		return root == null ? null : () -> !root.getChildren().isEmpty();
	}

	/** @return the project's site tree (its root node), or null */
	public Level2 getLevels() {
		return target;
	}

	/** @return the project whose site tree has that root, or null */
	public static Project2 findProject(Level2 root) {
		for (Map.Entry<Project2, Criteria> entry : byProject.entrySet())
			if (root != null && entry.getValue().target == root) return entry.getKey();
		return null;
	}

	/** the stations and panoramas of the project */
	private final ItemRegistry locators = new ItemRegistry();

	public ItemRegistry getLocators() {
		return locators;
	}

	/** @return the station or panorama of that id, or null */
	public Item findById(String id) {
		return locators.findById(id);
	}

	/** @return the station or panorama of that key (see Item.getKey), or null */
	public Item findByKey(String key) {
		for (Item item : locators.getItems()) {
			if (item.getKey().equals(key)) return item;
			Item panorama = item.getPanoramicVariant();
			if (panorama != null && panorama.getKey().equals(key)) return panorama;
		}
		return null;
	}

	/** the frames (perspectives) points may be given in, by name: the transform from each to the project */
	private final Map<String, Sandbox.Transform> frames = new HashMap<>();

	public void addFrame(String name, Sandbox.Transform toProject) {
		frames.put(name, toProject);
	}

	/** @return the transform from the named frame to the project, null for none or an unknown name (points as they are) */
	public Sandbox.Transform resolve(String name) {
		return name != null ? frames.get(name) : null;
	}
}
