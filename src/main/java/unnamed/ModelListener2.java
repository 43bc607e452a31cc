package unnamed;

/** Told of the changes of the model a view shows (Viewer3D tells its info panel). */
public interface ModelListener2 {
	void onModification(ChangeAction action);
}
