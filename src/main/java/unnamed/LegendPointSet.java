package unnamed;

import java.util.List;

import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.ColoringAttributes;
import org.jogamp.java3d.GeometryArray;
import org.jogamp.java3d.PointArray;
import org.jogamp.java3d.PointAttributes;
import org.jogamp.java3d.Shape3D;

import Sandbox.Color3;

/** The points of traced contours, in the coordinates of their project, drawn as dots in the legend's colour. */
public class LegendPointSet extends BranchGroup {
	/** The colour and size (pixels) of the dots. */
	private static final Color3 COLOR = new Color3(1.0F, 0.8F, 0.0F);
	private static final float SIZE = 3.0F;

	private final Project2 project;

	public LegendPointSet(List<Candidate> points, Project2 project) {
		this.project = project;
		setCapability(ALLOW_DETACH);
		setPickable(false);
		if (points.isEmpty()) {
			return;
		}
		PointArray array = new PointArray(points.size(), GeometryArray.COORDINATES | GeometryArray.COLOR_3);
		for (int i = 0; i < points.size(); i++) {
			array.setCoordinate(i, points.get(i));
			array.setColor(i, COLOR);
		}
		Appearance appearance = new Appearance();
		appearance.setPointAttributes(new PointAttributes(SIZE, false));
		appearance.setColoringAttributes(new ColoringAttributes(COLOR, ColoringAttributes.FASTEST));
		Shape3D shape = new Shape3D(array, appearance);
		shape.setPickable(false);
		addChild(shape);
	}

	/** The project whose coordinates the points are in. */
	public Project2 getProject() {
		return project;
	}
}
