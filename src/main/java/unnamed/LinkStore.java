package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** The links of the schedule items' targets (bodies and folders) to an object of the project, and the object selected to link them to. */
public class LinkStore {
	private final Map<Constraint, Object> links = new LinkedHashMap<>();
	private Object selected;

	public Object getSelected() {
		return selected;
	}

	public void setSelected(Object selected) {
		this.selected = selected;
	}

	/** Links the body to the object; the option (may be null) is not kept. */
	public void link(Body body, Object to, Object option) {
		links.put(body, to);
	}

	public void link(Folder folder, Object to) {
		links.put(folder, to);
	}

	/** The object the target is linked to, or null. */
	public Object getLink(Constraint target) {
		return links.get(target);
	}

	/** Takes the link of the target away. */
	public void remove(Object target) {
		links.remove(target);
	}
}
