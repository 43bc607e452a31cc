package unnamed;

import java.util.ArrayList;

/** A row of a check tree-table: the node data it shows, whether it can be checked and is checked, and its child rows. */
public class ViewNode {
	private final Object data;
	private boolean checked;
	private final boolean checkable;
	private final ArrayList<ViewNode> children = new ArrayList<>();

	public ViewNode(Object data, boolean checked, boolean checkable) {
		this.data = data;
		this.checked = checked;
		this.checkable = checkable;
	}

	public Object getData() {
		return data;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public boolean isCheckable() {
		return checkable;
	}

	/** @return the child rows (a caller adds to it) */
	public ArrayList<ViewNode> getChildren() {
		return children;
	}

	@Override
	public String toString() {
		return String.valueOf(data);
	}
}
