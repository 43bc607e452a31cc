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
