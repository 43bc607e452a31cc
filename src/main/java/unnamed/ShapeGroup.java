package unnamed;

import java.util.List;

/** A group of shapes shown together in the scene (a layer tab of the main window). */
public interface ShapeGroup {
	/** The shapes of the group. */
	List<AbstractShape> getShapes();
}
