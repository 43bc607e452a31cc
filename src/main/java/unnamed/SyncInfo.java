/*
 * Holds a synced project's backup file, its archived flag, and its group name, group id and
 * region. All are fixed by the constructor, which checks nothing, so each getter returns exactly
 * what was passed in, null included.
 */
package unnamed;

import java.io.File;

/** What a synced project keeps of its copy on the server. */
public class SyncInfo {
	private final File backupFile;
	private final boolean archived;
	private final String groupName;
	private final String groupId;
	private final String region;

	public SyncInfo(File backupFile, boolean archived, String groupName, String groupId, String region) {
		this.backupFile = backupFile;
		this.archived = archived;
		this.groupName = groupName;
		this.groupId = groupId;
		this.region = region;
	}

	public File getBackupFile() {
		return backupFile;
	}

	public boolean isArchived() {
		return archived;
	}

	public String getGroupName() {
		return groupName;
	}

	public String getGroupId() {
		return groupId;
	}

	public String getRegion() {
		return region;
	}
}
