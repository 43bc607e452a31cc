package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The scenes of the campaigns: per campaign, the bodies an operation inserted and the groups of layers it added,
 * which the views that show the campaign draw. Automatic insertion can be switched off.
 */
public final class SceneTools {
	private static final Manager MANAGER = new Manager();
	private static volatile boolean enabled = true;

	private SceneTools() {
	}

	public static Manager getManager() {
		return MANAGER;
	}

	/** Puts the bodies into the campaign's scene (force: their surfaces are built again). */
	public static void insert(Set<Body> bodies, Campaign campaign, boolean force) {
		MANAGER.forCampaign(campaign).insert(bodies, force);
	}

	/** Whether the scenes are filled automatically. */
	public static boolean isEnabled() {
		return enabled;
	}

	public static void setEnabled(boolean enabled) {
		SceneTools.enabled = enabled;
	}

	/** Keeps one scene per campaign (null stands for no campaign). */
	public static final class Manager {
		private final Map<Object, Scene> scenes = new WeakHashMap<>();
		private final Scene none = new Scene();

		public synchronized Scene forCampaign(Campaign campaign) {
			if (campaign == null)
				return none;
			return scenes.computeIfAbsent(campaign, c -> new Scene());
		}
	}

	/** The bodies and the groups of one campaign's scene. */
	public static final class Scene {
		private final Set<Body> bodies = new LinkedHashSet<>();
		private final List<SceneGroup> groups = new ArrayList<>();

		/** Empties the scene. */
		public synchronized void reset() {
			bodies.clear();
			groups.clear();
		}

		public synchronized void insert(Set<Body> inserted, boolean force) {
			for (Body body : inserted) {
				if (force)
					body.rebuild();
				bodies.add(body);
			}
		}

		/** Adds the group; replace: a group with the same tag goes out first. */
		public synchronized void add(SceneGroup group, boolean replace) {
			if (replace)
				groups.removeIf(g -> g.getTag() != null && g.getTag().equals(group.getTag()));
			groups.add(group);
		}

		public synchronized List<SceneGroup> getGroups() {
			return new ArrayList<>(groups);
		}

		/** What the scene draws: its bodies, then the shown layers of its groups. */
		public synchronized List<Body> getBodies() {
			List<Body> all = new ArrayList<>(bodies);
			for (SceneGroup group : groups)
				all.addAll(group.getShownLayers());
			return all;
		}
	}
}
