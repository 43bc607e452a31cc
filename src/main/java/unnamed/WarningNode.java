package unnamed;

import java.util.ArrayList;

/** A warning of the project: a named group of checkable nodes (Node) that schedule nodes can be attached to. */
public class WarningNode extends NodeData {
	private final String name;
	private boolean active = true;
	private final ArrayList<Node> children = new ArrayList<>();

	public WarningNode(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public ArrayList<Node> getChildren() {
		return children;
	}

	@Override
	public String toString() {
		return name;
	}
}
