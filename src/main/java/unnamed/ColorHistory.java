package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/** The display presets of the 3D view used last, the newest first, each once. */
public class ColorHistory {
	/** How many presets the history keeps. */
	public static final int LIMIT = 10;

	private final Deque<DisplayPreset> recent = new ArrayDeque<>();

	/** Puts the preset first in the history. */
	public void record(DisplayPreset preset) {
		if (preset == null)
			return;
		recent.remove(preset);
		recent.addFirst(preset);
		while (recent.size() > LIMIT)
			recent.removeLast();
	}

	/** The presets used last, the newest first. */
	public List<DisplayPreset> getRecent() {
		return new ArrayList<>(recent);
	}
}
