package unnamed;

/** A store of project records that campaigns are opened from. */
public interface RecordSource extends ProjectStore {
	/** Reads the records kept in the environment's folder. */
	void loadFrom(AppEnvironment env);

	FileEntry2 putRecord(FileEntry2 record);
}
