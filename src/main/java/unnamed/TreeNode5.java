package unnamed;

/** A node of the history tree (TreeModel2): one edit state of the project. */
public class TreeNode5 implements Evaluable {
	private final EditState item;

	public TreeNode5(EditState item) {
		this.item = item;
	}

	public EditState getItem() {
		return item;
	}

	@Override
	public String toString() {
		Object target = item == null ? null : item.getTarget();
		return target == null ? "" : String.valueOf(target);
	}
}
