package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The rules that a project is managed by, one set per project. */
public class Criteria {
	private static final Map<Project2, Criteria> byProject = new HashMap<>();

	/** @return the rules of the project; made when asked and there are none yet, else null */
	public static Criteria lookup(Project2 project, boolean create) {
		Criteria found = byProject.get(project);
		if (found == null && create) {
			found = new Criteria();
			byProject.put(project, found);
		}
		return found;
	}
}
