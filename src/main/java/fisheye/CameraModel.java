package fisheye;

import org.opencv.calib3d.Calib3d;
import org.opencv.core.Mat;
import org.opencv.core.MatOfFloat;
import org.opencv.core.MatOfPoint2f;

/**
 * A camera's intrinsic matrix and distortion coefficients: turns pixel positions into undistorted
 * normalised image coordinates.
 */
public class CameraModel {

	private final Mat intrinsics;
	private final MatOfFloat distortion;
	private final DistortionModel model;

	public CameraModel(Mat intrinsics, MatOfFloat distortion, DistortionModel model) {
		this.intrinsics = intrinsics;
		this.distortion = distortion;
		this.model = model;
	}

	/** The undistorted normalised coordinates (x/z, y/z) of the pixel positions. */
	public MatOfPoint2f undistort(MatOfPoint2f pixels) {
		MatOfPoint2f out = new MatOfPoint2f();
		if (pixels.empty())
			return out;
		if (model == DistortionModel.FISHEYE)
			Calib3d.fisheye_undistortPoints(pixels, out, intrinsics, distortion);
		else
			Calib3d.undistortPoints(pixels, out, intrinsics, distortion);
		return out;
	}

	public DistortionModel getModel() {
		return model;
	}
}
