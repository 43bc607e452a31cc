package unnamed;

/** The properties of a level node of the site tree that its views listen to. */
public enum LevelProperty implements PropertyKey
{
	/** the image (plan) the level is drawn with */
	IMAGE_PATH
}
