package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import Sandbox.Point3;
import Sandbox.Vector3;

import org.junit.jupiter.api.Test;

/** The fitters the tools of the 3D view run on picked points. */
class FittingTest {
	/**
	 * A fixed seed makes the random points the same on every run, so the tolerances below always
	 * see the same data.
	 */
	private final Random random = new Random(7);

	@Test
	void aSphereFittedToPointsOnAKnownSphereHasItsCentreAndRadiusAndFewerThanFourPointsAreRefused() {
		List<Candidate> points = new ArrayList<>();
		// A normalised Gaussian vector is a uniform direction, so the 40 points lie exactly on the
		// sphere of centre (3, -2, 0.5) and radius 1.5.
		for (int i = 0; i < 40; i++) {
			Vector3 d = new Vector3(random.nextGaussian(), random.nextGaussian(), random.nextGaussian());
			d.normalize();
			points.add(new Candidate(3 + 1.5 * d.x, -2 + 1.5 * d.y, 0.5 + 1.5 * d.z));
		}
		SphereFitter fitter = new SphereFitter();

		assertTrue(fitter.fitPoints(points));
		double[] c = fitter.getCoefficients();
		assertEquals(3, c[0], 1e-6);
		assertEquals(-2, c[1], 1e-6);
		assertEquals(0.5, c[2], 1e-6);
		assertEquals(1.5, c[3], 1e-6);
		// Three points do not fix a sphere, since many spheres pass through them, so the fit must
		// be refused.
		assertFalse(new SphereFitter().fitPoints(points.subList(0, 3)));
	}

	@Test
	void aSphereFarFromTheOriginIsFittedByEachFitOfTheSphereFitter() {
		// Squares of coordinates in the millions are near 3e13, where a double keeps only a few
		// thousandths, so the 1e-6 tolerance holds only if no fit loses precision to those
		// magnitudes.
		for (Point3 centre : new Point3[] { new Point3(100, 0, 0), new Point3(350000, 5800000, 40) }) {
			// more points than the fitter's most, as a scanned sphere has
			int count = SphereFitter.MAX_POINTS + 1000;
			// Point i is packed at 3i, 3i+1, 3i+2 for the fitters that take a flat array.
			double[] xyz = new double[3 * count];
			List<Candidate> points = new ArrayList<>();
			for (int i = 0; i < count; i++) {
				Vector3 d = new Vector3(random.nextGaussian(), random.nextGaussian(), random.nextGaussian());
				d.normalize();
				Candidate p = new Candidate(centre.x + d.x, centre.y + d.y, centre.z + d.z);
				points.add(p);
				xyz[3 * i] = p.x;
				xyz[3 * i + 1] = p.y;
				xyz[3 * i + 2] = p.z;
			}
			// Four points are the fewest that fix a sphere; forty over-determine it.
			SphereFitter fourPoints = new SphereFitter(), allPoints = new SphereFitter();
			fourPoints.fitPoints(points.subList(0, 4));
			allPoints.fitPoints(points.subList(0, 40));
			// The seeded fit starts one unit off the true centre and must find it.
			ClippedSolid seeded = SphereFitter.fitSphere(new Point3(centre.x + 1, centre.y, centre.z), 0.01, points, null);
			for (double[] fit : List.of(fourPoints.getCoefficients(), allPoints.getCoefficients(), seeded.getCoefficients()))
				assertEquals(0, centre.distance(new Point3(fit[0], fit[1], fit[2])) + Math.abs(fit[3] - 1), 1e-6);
			for (ConfigStore fit : List.of(SphereFitter.fitFromEigenvalues(xyz, count), SphereFitter.fitFromScatter(xyz, count))) {
				assertEquals(0, centre.distance((Point3) fit.get("center")), 1e-6);
				assertEquals(1, fit.getDouble("radius", 0), 1e-6);
			}
		}
	}

	@Test
	void aCylinderFittedToPointsOnAKnownCylinderHasItsAxisAndRadius() {
		List<Candidate> points = new ArrayList<>();
		// 400 points on a cylinder of radius 0.25 whose axis runs along z through (1, 2), from z =
		// 0 to z = 4.
		for (int i = 0; i < 400; i++) {
			double angle = random.nextDouble() * 2 * Math.PI, along = random.nextDouble() * 4;
			points.add(new Candidate(1 + 0.25 * Math.cos(angle), 2 + 0.25 * Math.sin(angle), along));
		}

		// The seed axis runs from (1.05, 2.02) to (0.97, 2), off the true axis at both ends, so
		// the fit has to move it.
		ClippedSolid fit = ShapeFitter.fitCylinder(new Point3(1.05, 2.02, 0), new Point3(0.97, 2, 4), 0.2, points, false);

		double[] d = fit.getCoefficients();
		assertEquals(0.25, d[4], 1e-4);
		// The axis may point either way along z, hence the absolute value.
		assertEquals(1, Math.abs(LineSolver.axisOf(d).z), 1e-6);
		Point3 onAxis = LineSolver.pointOf(d);
		assertEquals(1, onAxis.x, 1e-4);
		assertEquals(2, onAxis.y, 1e-4);
	}

	@Test
	void aProfileRunAlongAPipeWritesTheSlicesAskedFor(@org.junit.jupiter.api.io.TempDir java.nio.file.Path folder)
			throws Exception {
		Node3 cloud = new Node3();
		// A pipe of radius 0.05 and length 2 along x, one ring every 0.01 with 32 points per ring
		// (angles 0 to 6.2 in steps of 0.2).
		for (double along = 0; along <= 2; along += 0.01)
			for (double angle = 0; angle < 2 * Math.PI; angle += 0.2)
				cloud.add(new Candidate(along, 0.05 * Math.cos(angle), 0.05 * Math.sin(angle)));
		Campaign project = new Campaign("Pipe", folder.resolve("pipe.prj"), true);
		Geometry3 geometry = new Geometry3(cloud);
		project.setGeometry(geometry);
		Vector3 x = new Vector3(1, 0, 0), y = new Vector3(0, 1, 0), z = new Vector3(0, 0, 1);
		java.nio.file.Path out = java.nio.file.Files.createDirectories(folder.resolve("profiles"));

		// Only the X direction asks for slices (10); Y and Z ask for none, so the folder must hold
		// exactly 10 files.
		new ProfileMeshTask(null, geometry, 0.01, 0.5, false, new BoundingBox(), 10, 0, 0, project,
				new String[] { "X", "Y", "Z" }, project.getFolders(),
				new java.awt.Color[] { java.awt.Color.RED, java.awt.Color.GREEN, java.awt.Color.BLUE },
				new Vector3[] { x, y, z }, new int[] { 10, 0, 0 },
				new Point3[] { new Point3(0.05, 0, 0), new Point3(), new Point3() }, 0.2, new Vector3[] { y, z, x },
				new Vector3[] { z, x, y }, new Vector3[] { new Vector3(1, 1, 0.02), new Vector3(1, 1, 0.02),
						new Vector3(1, 1, 0.02) }, out, 0.005, 0.02, 0.02, 0.5).doInBackground();

		// The listing stream holds the directory open until closed.
		try (java.util.stream.Stream<java.nio.file.Path> slices = java.nio.file.Files.list(out)) {
			assertEquals(10, slices.count());
		}
		// The last X slice is written as X10.txt.
		assertTrue(java.nio.file.Files.exists(out.resolve("X10.txt")));
	}
}
