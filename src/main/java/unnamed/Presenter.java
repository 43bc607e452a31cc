package unnamed;

/** A bar that presents a selection in a view: its show action (OwnerShowAction) shows the selection there. */
public abstract class Presenter {
	/** what the presenter shows */
	protected Object selection;

	/** A view that shows a thing, framing it and bringing itself to the front when asked. */
	public interface SelectionView {
		void show(Object selection, boolean frame, boolean toFront);
	}

	/** The view the selection is shown in. */
	public abstract SelectionView getView();

	public void setSelection(Object selection) {
		this.selection = selection;
	}
}
