package unnamed;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/** Refreshes a {@link DoubleSpinner} from its value when it is shown, and commits the typed text when it is hidden. */
class SpinnerAncestorHandler implements AncestorListener {
	private final DoubleSpinner spinner;

	SpinnerAncestorHandler(DoubleSpinner spinner) {
		this.spinner = spinner;
	}

	@Override
	public void ancestorAdded(AncestorEvent event) {
		spinner.refresh();
	}

	@Override
	public void ancestorRemoved(AncestorEvent event) {
		if (spinner.editing)
			spinner.commitEditorText();
	}

	@Override
	public void ancestorMoved(AncestorEvent event) {
	}
}
