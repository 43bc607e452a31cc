package unnamed;

/**
 * The editing side of a project's scene (Project3.getEditor): takes objects out of their folder and puts bodies and
 * folders into the folder selected for new objects.
 */
public class SceneEditor {
	/** Takes the object out of the folder that holds it (none: nothing to do). */
	public void removeConstraint(Constraint object) {
		if (object != null && object.getParent() != null) {
			object.getParent().remove(object);
			MainWindow4.refresh();
		}
	}

	/**
	 * The folder objects are put in: the folder edited in the 3D view when one is, else the root folder of the open
	 * project; null while no project is open.
	 */
	public Folder getSelection() {
		Constraint edited = Environment2.getConstraint();
		return edited instanceof Folder ? (Folder) edited : Environment2.getCurrentFolder();
	}

	/** Puts the body in the folder (out of the one that held it), then runs done when given. */
	public void attachBody(Body body, Folder parent, Runnable done) {
		attach(body, parent);
		if (done != null)
			done.run();
	}

	/** Puts the folder in the parent folder, unless the parent lies in it. */
	public void attachFolder(Folder folder, Folder parent) {
		if (parent != null && !parent.isWithin(folder))
			attach(folder, parent);
	}

	private void attach(Constraint object, Folder parent) {
		if (object == null || parent == null || object.getParent() == parent)
			return;
		if (object.getParent() != null)
			object.getParent().remove(object);
		parent.add(object);
		MainWindow4.refresh();
	}
}
