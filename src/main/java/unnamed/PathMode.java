package unnamed;

/** Where a chosen path lies: under the program's folder, under the project's folder, or anywhere else. */
public enum PathMode {
	APPLICATION,
	PROJECT,
	CUSTOM
}
