package unnamed;

/** An object of the project's model, known by its id. */
public class Body extends Constraint {
	/** Whether bodies are shown: a program setting (Settings). */
	public static boolean enabled = true;

	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	private String kind = "";
	private String subtitle = "";

	/** The kind of the object, which also names its icon. */
	public String getKind() {
		return kind;
	}

	public void setKind(String kind) {
		this.kind = kind == null ? "" : kind;
	}

	/** The line shown under the object's name. */
	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle == null ? "" : subtitle;
	}
}
