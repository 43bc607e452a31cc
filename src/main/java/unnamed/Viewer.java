package unnamed;

/** A view that the window redraws when what it shows changes. */
public interface Viewer
{
	void refreshView();
}
