package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The user's session: the open document and the items selected in it. */
public final class Session {
	/** The items selected. */
	public static final class Selected {
		private final List<Body> items = new ArrayList<>();

		/** Selects the item alone. */
		public synchronized void select(Body item) {
			items.clear();
			if (item != null) {
				items.add(item);
			}
		}

		public synchronized List<Body> getItems() {
			return new ArrayList<>(items);
		}
	}

	private static final Selected SELECTION = new Selected();
	private static final Session INSTANCE = new Session();
	/** Where a simulation takes its data from: none unless one is set. */
	private Object simulationSource;

	private Session() {
	}

	/** The open project, or null. */
	public static Campaign currentDocument() {
		Project2 project = Project2.getCurrent();
		return project instanceof Campaign ? (Campaign) project : null;
	}

	public static Selected selection() {
		return SELECTION;
	}

	public static Session getInstance() {
		return INSTANCE;
	}

	public Object getSimulationSource() {
		return simulationSource;
	}

	public void setSimulationSource(Object source) {
		this.simulationSource = source;
	}
}
