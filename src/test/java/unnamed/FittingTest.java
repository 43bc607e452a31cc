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
	private final Random random = new Random(7);

	@Test
	void aSphereFittedToPointsOnAKnownSphereHasItsCentreAndRadiusAndFewerThanFourPointsAreRefused() {
		List<Candidate> points = new ArrayList<>();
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
		assertFalse(new SphereFitter().fitPoints(points.subList(0, 3)));
	}

	@Test
	void aCylinderFittedToPointsOnAKnownCylinderHasItsAxisAndRadius() {
		List<Candidate> points = new ArrayList<>();
		for (int i = 0; i < 400; i++) {
			double angle = random.nextDouble() * 2 * Math.PI, along = random.nextDouble() * 4;
			points.add(new Candidate(1 + 0.25 * Math.cos(angle), 2 + 0.25 * Math.sin(angle), along));
		}

		ClippedSolid fit = ShapeFitter.fitCylinder(new Point3(1.05, 2.02, 0), new Point3(0.97, 2, 4), 0.2, points, false);

		double[] d = fit.getCoefficients();
		assertEquals(0.25, d[4], 1e-4);
		assertEquals(1, Math.abs(LineSolver.axisOf(d).z), 1e-6);
		Point3 onAxis = LineSolver.pointOf(d);
		assertEquals(1, onAxis.x, 1e-4);
		assertEquals(2, onAxis.y, 1e-4);
	}
}
