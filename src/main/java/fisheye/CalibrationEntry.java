package fisheye;

import Sandbox.Transform;

/** One image of a calibration file: its reference and SIFT ids, rotation (3x3, by rows) and translation. */
public class CalibrationEntry {

	public final int refId;
	public final int siftId;
	private final double[] rotation;
	private final double[] translation;

	public CalibrationEntry(int refId, int siftId, double[] rotation, double[] translation) {
		this.refId = refId;
		this.siftId = siftId;
		this.rotation = rotation.clone();
		this.translation = translation.clone();
	}

	/** The pose as a 4x4 transform. */
	public Transform toTransform() {
		double[] r = rotation, t = translation;
		return new Transform(new double[] { r[0], r[1], r[2], t[0], r[3], r[4], r[5], t[1], r[6], r[7], r[8], t[2],
				0, 0, 0, 1 });
	}
}
