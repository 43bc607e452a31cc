package unnamed;

import java.util.List;

/** Who may open a project: the users its profile names, or anyone when it names none. */
public class SecurityInfo {
	private final List<String> users;

	public SecurityInfo(List<String> users) {
		this.users = users;
	}

	/** @return true when the user may open the project */
	public boolean verify(String user) {
		if (users.isEmpty())
			return true;
		for (String one : users)
			if (one.equalsIgnoreCase(user))
				return true;
		return false;
	}

	public List<String> getItems() {
		return users;
	}
}
