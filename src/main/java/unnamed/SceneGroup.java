package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A named group of layers that an insert operation puts into a campaign's scene: each layer is attached with how
 * it takes part (isolated: shown alone around the selection, excluded: left out).
 */
public class SceneGroup {
	private final Folder parent;
	private final SceneGroup outer;
	private final boolean visible;
	private final String tag;
	private final List<Body> layers = new ArrayList<>();
	private final List<InsertMode> modes = new ArrayList<>();

	/** A group under the folder (and the outer group, or null), shown or not, named by its tag. */
	public SceneGroup(Folder parent, SceneGroup outer, boolean visible, String tag) {
		this.parent = parent;
		this.outer = outer;
		this.visible = visible;
		this.tag = tag;
	}

	// ---- a group gathering the points of a point cloud (ProfileMeshTask, ArchiveOffsetTask): each body added
	// with its mode makes a setting (ModeSetting) that the points must pass

	private Geometry3 geometry;
	private final List<ModeSetting> settings = new ArrayList<>();

	/** A group over the point cloud (and the outer group, or null), shown or not, named by its tag. */
	public SceneGroup(Geometry3 geometry, SceneGroup outer, boolean visible, String tag) {
		this((Folder) null, outer, visible, tag);
		this.geometry = geometry;
	}

	/** Adds the body with its mode: isolated, only the points inside it are taken; excluded, those are left out. */
	public void add(Body layer, Campaign campaign, InsertMode mode, float weight) {
		attach(layer, mode);
		settings.add(new ModeSetting(layer, campaign != null ? campaign : layer.getDefaultMode(), mode, weight));
	}

	/** Takes the body (the key) and its settings out of the group. */
	public void remove(Key layer) {
		for (int i = layers.size() - 1; i >= 0; i--)
			if (layers.get(i) == layer) {
				layers.remove(i);
				modes.remove(i);
			}
		settings.removeIf(setting -> setting.getFilter() == layer);
	}

	/** The settings of the isolated bodies (a point must lie in one of them when there is any). */
	public List<AbstractTool> getIncludes() {
		List<AbstractTool> includes = new ArrayList<>();
		for (ModeSetting setting : settings)
			if (setting.getModeValue() == InsertMode.ISOLATE)
				includes.add(setting);
		return includes;
	}

	/** The settings every point must pass: those of the excluded bodies, here and in the outer groups. */
	public List<AbstractTool> getTools() {
		List<AbstractTool> tools = outer != null ? outer.getTools() : new ArrayList<>();
		for (ModeSetting setting : settings)
			if (setting.getModeValue() == InsertMode.EXCLUDE)
				tools.add(setting);
		return tools;
	}

	/** The root node of the point cloud (of the outer group's without one); none while nothing is loaded. */
	public List<Node3> getNodes() {
		if (geometry == null)
			return outer != null ? outer.getNodes() : new ArrayList<>();
		List<Node3> nodes = new ArrayList<>();
		if (geometry.getShape() != null)
			nodes.add(geometry.getShape());
		return nodes;
	}

	/** Adds the layer with its mode. */
	public void attach(Body layer, InsertMode mode) {
		layers.add(layer);
		modes.add(mode != null ? mode : InsertMode.NONE);
	}

	/** The layers that are drawn: all but the excluded ones, none when the group is hidden. */
	public List<Body> getShownLayers() {
		List<Body> shown = new ArrayList<>();
		if (!visible)
			return shown;
		for (int i = 0; i < layers.size(); i++)
			if (modes.get(i) != InsertMode.EXCLUDE)
				shown.add(layers.get(i));
		return shown;
	}

	public List<Body> getLayers() {
		return Collections.unmodifiableList(layers);
	}

	public Folder getParent() {
		return parent;
	}

	public SceneGroup getOuter() {
		return outer;
	}

	public String getTag() {
		return tag;
	}
}
