/*
 * Holds one working session on a project: a random UUID and a creation date fixed at construction,
 * the model it was given, and a timestamp, offset and status set afterwards.
 */
package unnamed;

import java.util.Date;
import java.util.UUID;

/** A working session on a campaign: the model it produced and when it was made and changed. */
public class Session7 {
	private final UUID id = UUID.randomUUID();
	private final Project2 project;
	private final Date created = new Date();
	/**
	 * Starts as the very Date object held in created, so until it is reassigned both getters
	 * return the same instance.
	 */
	private Date modified = created;
	private String version = "";
	private long timestamp;
	private double[] offset;
	private FileStatus status = FileStatus.UNKNOWN;
	private ModelInfo model;

	public Session7(Project2 project, ModelInfo model) {
		this.project = project;
		this.model = model;
	}

	public UUID getId() {
		return id;
	}

	public Project2 getProject() {
		return project;
	}

	public Date getCreated() {
		return created;
	}

	public Date getModified() {
		return modified;
	}

	public String getVersion() {
		return version;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setOffset(double[] offset) {
		this.offset = offset;
	}

	public void setStatus(FileStatus status) {
		this.status = status;
	}

	public ModelInfo getModel() {
		return model;
	}
}
