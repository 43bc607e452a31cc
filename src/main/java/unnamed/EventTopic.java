package unnamed;

/** The topics of the program's event bus. */
public enum EventTopic {
	/** a folder was exported and shared (its payload: the folder and the file) */
	GROUP_SHARED,
	/** the data of the project changed (its payload: a Triplet, handed to the registered DataListeners) */
	DATA_CHANGED
}
