package unnamed;

/** Follows what the program tells its parts has happened (the controller's events), as a view that draws the project. */
public interface ModelListener
{
	void modelChanged(ActionType type, Object data);
}
