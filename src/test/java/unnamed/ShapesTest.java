package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.nio.file.Path;
import java.util.List;

import Sandbox.Point3;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Shapes made by their type code, as the program makes them, and read back from their saved state. */
class ShapesTest {
	@TempDir
	Path folder;

	@Test
	void anArcSavedAndReadBackByItsTypeCodeIsTheSame() throws Exception {
		Project project = Project.open(folder, false);
		AbstractShape arc = ElementLoader.create(3412, null, project);
		assertTrue(arc instanceof ArcCapsule);
		((ArcCapsule) arc).loadFrom(List.of("INSIDE RADIUS = 2.0", "OUTSIDE RADIUS = 3.0", "ANGLE = 1.5",
				"HEIGHT = 0.5", "WITH SECTIONS = 0"), null);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();

		arc.write(new DataSink().stream(new DataOutputStream(bytes)).version("1"));
		AbstractShape read = ElementLoader.read(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())),
				project, "1", null, true);

		assertEquals(((ArcCapsule) arc).listNotes(), ((ArcCapsule) read).listNotes());
		assertTrue(((ArcCapsule) read).listNotes().contains("OUTSIDE RADIUS = 3.0"));
	}

	@Test
	void aShapeMadeInAProjectIsThereWithItsStateWhenTheSavedProjectIsOpenedAgain() {
		Project project = new Project("Yard", folder);
		ArcCapsule arc = (ArcCapsule) ElementLoader.create(3412, null, project);
		arc.loadFrom(List.of("INSIDE RADIUS = 2.0", "OUTSIDE RADIUS = 3.0", "ANGLE = 1.5", "HEIGHT = 0.5",
				"WITH SECTIONS = 0"), null);
		project.getShapes().add(arc);
		assertTrue(project.saveMyp());

		List<AbstractShape> shapes = Project.open(folder, true).getShapes();

		assertEquals(1, shapes.size());
		assertEquals(arc.listNotes(), ((ArcCapsule) shapes.get(0)).listNotes());
	}

	@Test
	void aCylinderOfNSidesHasTwoRingsOfNVerticesAtOneRadius() {
		Cylinder cylinder = Cylinder.create(1.5f, 0.1f, 2f, 2f, 4f, 0f, 0f, 0f, 0f, 12);

		Geometry2 geometry = cylinder.buildGeometry(null);

		assertEquals(24, geometry.vertices.length);
		Point3 centre = new Point3();
		for (int i = 0; i < 12; i++)
			centre.add(geometry.vertices[i]);
		centre.scale(1.0 / 12);
		for (int i = 0; i < 12; i++)
			assertEquals(geometry.vertices[0].distance(centre), geometry.vertices[i].distance(centre), 1e-4);
	}
}
