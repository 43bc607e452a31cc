package unnamed;

/** How a camera goes to what it is sent to: turning to look at it from where it stands (LOOKAT), or coming in front of it (FRONT). */
public enum CameraMove {
	LOOKAT,
	FRONT
}
