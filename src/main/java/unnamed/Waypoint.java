package unnamed;

import java.util.Date;

/** A named point of the project (a waypoint): position, kind, description, link and website, in a folder. */
public class Waypoint extends Body {
	private Campaign campaign;
	private Date modified;
	private String description = "";
	private Object link;
	private String website = "";

	public Waypoint() {
	}

	public Waypoint(MainWindow4 host, Campaign campaign) {
		this.campaign = campaign;
	}

	@Override
	public Campaign getCampaign() {
		return campaign != null ? campaign : super.getCampaign();
	}

	public Date getModified() {
		return modified;
	}

	public void setModified(Date modified) {
		this.modified = modified;
	}

	/** Places the point; the frame it is given in (null: the project's) is already applied by the caller. */
	public void setPosition(Sandbox.Point3 position, Object frame, boolean notify) {
		setPosition(position);
		if (notify) {
			notifyChange(ChangeType.MATRIX_MODIFIED, false);
		}
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description, boolean notify, boolean undoable) {
		this.description = description == null ? "" : description;
	}

	public Object getLink() {
		return link;
	}

	public void setLink(Object link, boolean notify) {
		this.link = link;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website, boolean notify, boolean undoable) {
		this.website = website == null ? "" : website;
	}

	public void removeProperty(String key, boolean notify) {
		setProperty(key, null, notify);
	}

	/** Moves the point into a folder (none: it stays where it is). */
	public void setParent(Folder folder, Object undo) {
		if (folder == null) {
			return;
		}
		if (getParent() != null) {
			getParent().remove(this);
		}
		folder.add(this);
	}
}
