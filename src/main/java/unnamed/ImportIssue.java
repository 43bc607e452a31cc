/*
 * Holds one import issue: its group, category, line and detail, all fixed, with only the hidden
 * flag changeable. The listener map belongs to the issue and is handed out as it is, so callers
 * add listeners to it directly.
 */
package unnamed;

import java.util.EventListener;
import java.util.HashMap;
import java.util.Map;

/** An issue found on one line of an imported file: its group, category (the kind of fault) and line. */
public class ImportIssue implements Issue {
	private final IssueGroup group;
	private final String category;
	private final int line;
	private final String detail;
	private boolean hidden;
	private final Map<String, EventListener> listeners = new HashMap<>();

	public ImportIssue(IssueGroup group, String category, int line, String detail) {
		this.group = group;
		// A null category is kept as "", so getCategory and toString never show null.
		this.category = category == null ? "" : category;
		this.line = line;
		this.detail = detail;
	}

	@Override
	public IssueGroup getGroup() {
		return group;
	}

	@Override
	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	@Override
	public String getCategory() {
		return category;
	}

	@Override
	public int getLine() {
		return line;
	}

	public String getDetail() {
		return detail;
	}

	@Override
	public Map<String, EventListener> getListeners() {
		return listeners;
	}

	@Override
	public String toString() {
		return group + " " + category + " @" + line + (detail == null ? "" : ": " + detail);
	}
}
