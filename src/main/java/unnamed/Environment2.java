package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The working environment: the file types the user picks from, its default one and the one selected. */
public class Environment2 {
	/** @return the rules of the open project (made when it has none yet) */
	public static Criteria getCriteria() {
		return Criteria.lookup(Project2.getCurrent(), true);
	}

	private static final Environment2 instance = new Environment2();

	private final DefaultFileType defaultFileType = new DefaultFileType(Messages.get("environment.default"));
	private final List<ListItem> items = new ArrayList<>();
	private ListItem selected;

	public static Environment2 getInstance() {
		return instance;
	}

	/** Makes the constraint the object edited in the 3D view and shows the view again. */
	public void selectConstraint(Constraint edited) {
		setConstraint(edited);
		refresh();
	}

	/** Shows the program's views again. */
	public void refresh() {
		MainWindow4.refresh();
	}

	/** @return the open project, or null */
	public static Project2 getCurrentProject() {
		return Project2.getCurrent();
	}

	/** @return the folder the program's scans are taken from: the open project's folder (the working folder without one) */
	public java.nio.file.Path getDefaultSource() {
		Project2 project = Project2.getCurrent();
		return project != null ? java.nio.file.Paths.get(project.getDirectory()) : FeatureFlags2.DEFAULT_PATH;
	}

	public static Environment2 getCurrent() {
		return instance;
	}

	/** The object being edited in the 3D view (moved or turned), or null. */
	private static Constraint constraint;

	public static Constraint getConstraint() {
		return constraint;
	}

	public static void setConstraint(Constraint edited) {
		constraint = edited;
	}

	/** The selected file type (coordinate system); the default one while none is. */
	public static ListItem getSelection() {
		return instance.getSelectedItem();
	}

	/** The frame of the project's own coordinates: its origin and the world's axes (the world's frame without a project). */
	public static Bounds getBounds(Project2 project) {
		Bounds bounds = new Bounds();
		if (project != null) {
			bounds.setOrigin(project.getOrigin());
		}
		return bounds;
	}

	/** The file types, the default one first when asked for. */
	public static ListItem[] getItems(boolean withDefault) {
		List<ListItem> result = new ArrayList<>();
		if (withDefault) {
			result.add(instance.defaultFileType);
		}
		result.addAll(instance.items);
		return result.toArray(new ListItem[0]);
	}

	/** The folder new objects go in: the root folder of the project open now, or null. */
	public static Folder getCurrentFolder() {
		Project2 project = Project2.getCurrent();
		return project == null ? null : project.getFolders();
	}

	/** The campaign of the project open now, or null. */
	public static Campaign getCampaign() {
		return Project2.getCurrent() instanceof Campaign campaign ? campaign : null;
	}

	public DefaultFileType getDefaultFileType() {
		return defaultFileType;
	}

	/** Adds a file type to the list. */
	public void add(ListItem item) {
		if (item != null && !items.contains(item)) {
			items.add(item);
		}
	}

	/** The selected file type; the default one while none is. */
	public ListItem getSelectedItem() {
		return selected == null ? defaultFileType : selected;
	}

	public void select(ListItem item) {
		selected = item;
	}

	/** The selected file type as a type of the list; the default one while none is. */
	public DefaultFileType getActiveFileType() {
		return getSelectedItem() instanceof DefaultFileType type ? type : defaultFileType;
	}

	/** The root folder of the open project's objects; an empty one while no project is open. */
	public static Folder getRootFolder() {
		return Project2.getOrDefault(Project2::getFolders, new Folder());
	}

	/** The size, in pixels, of the marker drawn on a picked point. */
	public double markerSize() {
		return 12.0;
	}

	/** The environment (the one instance). */
	public static Environment2 current() {
		return instance;
	}

	/** The tables, controllers and windows told of the program's state events. */
	private final List<Object> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

	/** Registers the listener (an ImageSetListener takes the state events; others are kept for their owners). */
	public void register(Object listener) {
		if (listener != null && !listeners.contains(listener))
			listeners.add(listener);
	}

	public void unregister(Object listener) {
		listeners.remove(listener);
	}

	/** Tells the registered state listeners that the shape changed (its view). */
	public void shapeChanged(AbstractShape shape) {
		fire(new StateEvent(shape, ViewEventType.VIEW_CHANGED, shape));
	}

	/** Tells the registered state listeners of the event. */
	public void fire(StateEvent event) {
		for (Object listener : listeners)
			if (listener instanceof ImageSetListener)
				((ImageSetListener) listener).onStateEvent(event);
	}
}
