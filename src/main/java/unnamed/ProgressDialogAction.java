package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The cancel action of a task's progress bar: it aborts the task when the task takes an abort. */
public class ProgressDialogAction implements ActionListener {
	private final BaseTask task;
	private final String name;

	public ProgressDialogAction(BaseTask task, String name) {
		this.task = task;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (task.isCancellable()) {
			task.abort();
		}
	}
}
