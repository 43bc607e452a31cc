package unnamed;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXTreeTable;

/** A window showing a check tree-table (a NodeTreeModel); its actions run on the Swing thread and show the rows again. */
public class MainWindow2 extends JDialog {
	private static final long serialVersionUID = 1L;
	private final JXTreeTable treeTable;

	public MainWindow2(Frame owner, NodeTreeModel model, String title) {
		super(owner, title);
		treeTable = new JXTreeTable(model);
		treeTable.setRootVisible(false);
		treeTable.expandAll();
		getContentPane().add(new JScrollPane(treeTable), BorderLayout.CENTER);
		setSize(400, 300);
		setLocationRelativeTo(owner);
	}

	public JXTreeTable getTreeTable() {
		return treeTable;
	}

	/** Runs the action on the Swing thread, then draws the rows again. */
	public void runAction(Runnable action) {
		Runnable run = () -> {
			action.run();
			treeTable.repaint();
		};
		if (SwingUtilities.isEventDispatchThread())
			run.run();
		else
			SwingUtilities.invokeLater(run);
	}
}
