package unnamed;

/** The properties an arc segment (ArcCapsule) adds to those of every solid shape. */
public enum ArcCapsuleProperty implements PropertyKey {
	HEIGHT
}
