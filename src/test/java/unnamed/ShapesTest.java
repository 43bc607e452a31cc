package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.nio.file.Path;
import java.util.List;

import Sandbox.Point3;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JSpinner;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Shapes made by their type code, as the program makes them, and read back from their saved state. */
class ShapesTest {
	@TempDir
	Path folder;

	@Test
	void anArcSavedAndReadBackByItsTypeCodeIsTheSame() throws Exception {
		Project project = Project.open(folder, false);
		// 3412 is the type code the loader maps to ArcCapsule, as the next line checks.
		AbstractShape arc = ElementLoader.create(3412, null, project);
		assertTrue(arc instanceof ArcCapsule);
		((ArcCapsule) arc).loadFrom(List.of("INSIDE RADIUS = 2.0", "OUTSIDE RADIUS = 3.0", "ANGLE = 1.5",
				"HEIGHT = 0.5", "WITH SECTIONS = 0"), null);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();

		// The read must be given the same version, "1", that the write used.
		arc.write(new DataSink().stream(new DataOutputStream(bytes)).version("1"));
		AbstractShape read = ElementLoader.read(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())),
				project, "1", null, true);

		// Arcs are compared by their notes, which hold every value loaded above.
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
		// 12 sides give two rings of 12 vertices, 24 in all.
		Cylinder cylinder = Cylinder.create(1.5f, 0.1f, 2f, 2f, 4f, 0f, 0f, 0f, 0f, 12);

		Geometry2 geometry = cylinder.buildGeometry(null);

		assertEquals(24, geometry.vertices.length);
		Point3 centre = new Point3();
		// The first ring's centre is the mean of its 12 vertices. Every vertex must lie at the
		// same distance from it.
		for (int i = 0; i < 12; i++)
			centre.add(geometry.vertices[i]);
		centre.scale(1.0 / 12);
		for (int i = 0; i < 12; i++)
			assertEquals(geometry.vertices[0].distance(centre), geometry.vertices[i].distance(centre), 1e-4);
	}

	@Test
	void aSphereHasTheAreaVolumeAndInsideOfItsCentreAndRadiusAndReadsBackTheSame() throws Exception {
		Project project = Project.open(folder, false);
		SphereShape sphere = (SphereShape) ElementLoader.create(3408, null, project);
		sphere.setPosition(new Point3(1, 2, 3));
		sphere.setRadius(2, false);

		// For radius 2, the area is 4πr² = 16π and the volume is 4πr³/3 = 32π/3.
		assertEquals(16 * Math.PI, sphere.surfaceArea(), 1e-6);
		assertEquals(32 * Math.PI / 3, sphere.computeVolume(), 1e-6);
		// The centre's z is 3 and the radius 2, so the top is at z = 5: 4.9 is inside and 5.1 is
		// not.
		assertTrue(sphere.isInside(1, 2, 4.9));
		assertTrue(!sphere.isInside(1, 2, 5.1));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		sphere.write(new DataSink().stream(new DataOutputStream(bytes)).version("1"));
		SphereShape read = (SphereShape) ElementLoader.read(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())),
				project, "1", null, true);
		assertEquals(sphere.getCenter(), read.getCenter());
		assertEquals(2, read.computeRadius(false), 1e-6);
	}

	@Test
	void aSphereIsBoundedByTheBoxOfItsCentreAndRadius() {
		SphereShape sphere = (SphereShape) ElementLoader.create(3408, null, Project.open(folder, false));
		sphere.setPosition(new Point3(1, 2, 3));
		sphere.setRadius(2, false);

		BoundingBox box = sphere.buildCollisionGroup();

		// The centre (1, 2, 3) ± 2 on each axis.
		assertEquals(new Point3(-1, 0, 1), box.getMin());
		assertEquals(new Point3(3, 4, 5), box.getMax());
	}

	@Test
	void anEllipsoidMadeFromItsBoxFillsItAndReadsBackFromItsTypeCodeWithTheBoxItWasMadeFrom() throws Exception {
		Project project = Project.open(folder, false);
		EllipsoidObject ellipsoid = (EllipsoidObject) ElementLoader.create(3503, null, project);
		ellipsoid.baseBounds = new Bounds(new org.jogamp.vecmath.Matrix4f(4, 0, 0, 1, 0, 2, 0, 2, 0, 0, 6, 3, 0, 0, 0, 1)); // 4 x 2 x 6 round (1, 2, 3)
		assertTrue(ellipsoid.initFromSource());
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ellipsoid.write(new DataSink().stream(new DataOutputStream(bytes)).version("1"));

		EllipsoidObject read = (EllipsoidObject) ElementLoader.read(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())),
				project, "1", null, true);

		// Both the sampled points and the outline must fill the same box.
		for (List<Sandbox.Point32> mesh : List.of(read.getSampledPoints(), read.getOutline())) {
			BoundingBox box = new BoundingBox();
			mesh.forEach(box::add);
			// The box is (1 ± 2, 2 ± 1, 3 ± 3), so the matrix diagonal gives full sizes, not half
			// sizes.
			assertTrue(new Point3(-1, 1, 0).epsilonEquals(box.getMin(), 1e-5), box.getMin().toString());
			assertTrue(new Point3(3, 3, 6).epsilonEquals(box.getMax(), 1e-5), box.getMax().toString());
		}
	}

	@Test
	void theOverlaySnapsAPointToTheChosenAxisOrPlaneThroughThePivot() {
		Sandbox.Point32 pivot = new Sandbox.Point32(1, 1, 1);
		Sandbox.Point32 point = new Sandbox.Point32(4, 3, 2);

		// Pivot (1, 1, 1), point (4, 3, 2). With one flag only X comes from the point, with two
		// flags X and Y do, and with the last flag the result is the pivot itself.
		assertEquals(new Point3(4, 1, 1), SceneOverlay.computeClippedPoint(pivot, point, null, true, false, false, false));
		assertEquals(new Point3(4, 3, 1), SceneOverlay.computeClippedPoint(pivot, point, null, true, true, false, false));
		assertEquals(new Point3(pivot), SceneOverlay.computeClippedPoint(pivot, point, null, true, false, false, true));
	}

	@Test
	void anEditInTheTransformPanelMovesTheBoxAndTellsItsListeners() {
		BoundingBox box = new BoundingBox();
		box.includeXYZ(0, 0, 0);
		box.includeXYZ(2, 2, 2);
		TransformPanel panel = new TransformPanel(null, box, true);
		AtomicReference<BoundingBox> told = new AtomicReference<>();
		panel.addListener(told::set);
		List<JSpinner> fields = new ArrayList<>();
		// Spinners are gathered in row order: the centre's X, Y and Z, then the sizes.
		for (java.awt.Component row : panel.getComponents())
			if (row instanceof PointField)
				for (java.awt.Component field : ((PointField) row).getComponents())
					if (field instanceof JSpinner)
						fields.add((JSpinner) field);

		fields.get(3).setValue(4.0); // the size along X

		// The box spans 0 to 2, centre (1, 1, 1). Setting the size along X keeps the centre and
		// the other sizes.
		assertEquals(new Point3(1, 1, 1), told.get().getCenter());
		assertEquals(4, told.get().getSizeX(), 1e-9);
		assertEquals(2, told.get().getSizeY(), 1e-9);
		// Moving the centre keeps the size.
		fields.get(0).setValue(5.0); // the centre's X
		assertEquals(new Point3(5, 1, 1), told.get().getCenter());
		assertEquals(4, told.get().getSizeX(), 1e-9);
	}

	@Test
	void aPolygonPrismHasTheAreaAndVolumeOfItsFootprintAndHeight() {
		PolygonWall prism = new PolygonWall();
		prism.setPoints(List.of(new Sandbox.Point32(0, 0, 0), new Sandbox.Point32(2, 0, 0), new Sandbox.Point32(2, 3, 0),
				new Sandbox.Point32(0, 3, 0)), null, null, 4, false);
		prism.updateGeometry();

		// The footprint is 2 × 3 = 6, so the volume is 6 × height 4 = 24.
		assertEquals(24, prism.getVolume(), 1e-6);
		// The area is two caps of 6 plus the sides, perimeter 10 × height 4.
		assertEquals(2 * 6 + 10 * 4, prism.getArea(), 1e-6);
	}

	@Test
	void anOutlineOfPointsInALineNeitherHoldsNorNearsAPoint() {
		MapEntry line = new MapEntry();
		line.setOutline(new ArrayList<>(List.of(new Sandbox.Point32(0, 0, 0), new Sandbox.Point32(1, 0, 0),
				new Sandbox.Point32(2, 0, 0))), null);

		// Collinear points enclose nothing, so no point is inside and the distance is infinite.
		assertFalse(line.contains(1, 0, 0));
		assertEquals(Double.POSITIVE_INFINITY, line.distanceTo(1, 0, 0));
	}
}
