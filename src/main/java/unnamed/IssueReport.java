package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/** The issues found in an imported file, by group; each group's issues sorted by category, then line. */
public class IssueReport {
	private final Map<IssueGroup, List<Issue>> issues = new EnumMap<>(IssueGroup.class);

	public void add(Issue issue) {
		if (issue != null)
			issues.computeIfAbsent(issue.getGroup(), g -> new ArrayList<>()).add(issue);
	}

	/** The group's issues (an empty list when it has none), sorted by category and line. */
	public List<Issue> getIssues(IssueGroup group) {
		List<Issue> list = new ArrayList<>(issues.getOrDefault(group, List.of()));
		list.sort(Comparator.comparing(Issue::getCategory).thenComparingInt(Issue::getLine));
		return list;
	}

	/** The number of issues that are not hidden. */
	public int count() {
		int n = 0;
		for (List<Issue> list : issues.values())
			for (Issue issue : list)
				if (!issue.isHidden())
					n++;
		return n;
	}

	public boolean isEmpty() {
		return count() == 0;
	}
}
