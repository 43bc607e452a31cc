package unnamed;

import java.nio.file.Path;

/** A level of a campaign as an entry of the project tree: what level bundles carry. */
public class LevelTarget implements Evaluable {
	private final Path source;
	private final Level2 level;

	/** @param source the folder of the campaign the level belongs to */
	public LevelTarget(Path source, Level2 level) {
		this.source = source;
		this.level = level;
	}

	public Path getSource() {
		return source;
	}

	public Level2 getLevel() {
		return level;
	}

	/** The level and its sub-levels as a bundle; with expand the bundle is finished. */
	public Bundle toBundle(boolean expand) {
		Bundle bundle = new Bundle();
		bundle.add(new ModelTransferable(this));
		for (Level2 child : level.getChildren())
			bundle.add(new LevelTarget(source, child).toBundle(false));
		if (expand)
			bundle.finish();
		return bundle;
	}
}
