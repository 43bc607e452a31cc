/*
 * Shows one issue group as a box titled with the group's label around a single top-aligned label.
 * Callers build its HTML text from the static format helpers and pass it to setContent, which adds
 * the html wrapper so Swing renders the bold, italic and break markup.
 */
package unnamed;

import java.awt.BorderLayout;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** One group of a report in ReportFrame: a titled box with the group's count and, per category, the lines. */
public class IssueGroupPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	private final JLabel content = new JLabel();

	public IssueGroupPanel(IssueGroup group) {
		super(new BorderLayout());
		setBorder(BorderFactory.createTitledBorder(group.getLabel()));
		content.setVerticalAlignment(JLabel.TOP);
		add(content, BorderLayout.CENTER);
		setAlignmentX(LEFT_ALIGNMENT);
	}

	/** Shows the text made with the format methods. */
	public void setContent(String text) {
		content.setText("<html>" + text + "</html>");
	}

	public String getContent() {
		// The text comes back with the html wrapper that setContent added.
		return content.getText();
	}

	public static String formatCount(int count) {
		// 1 gives "<b>1 issue</b>"; 3 gives "<b>3 issues</b>".
		return "<b>" + count + (count == 1 ? " issue" : " issues") + "</b>";
	}

	public static String formatCategory(String category) {
		// A null or empty category adds nothing, not even a line break.
		return category == null || category.isEmpty() ? "" : "<br><i>" + escape(category) + "</i>: ";
	}

	public static String formatLines(List<Integer> lines) {
		if (lines == null || lines.isEmpty())
			return "";
		return (lines.size() == 1 ? "line " : "lines ")
				+ lines.stream().map(String::valueOf).collect(Collectors.joining(", "));
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
