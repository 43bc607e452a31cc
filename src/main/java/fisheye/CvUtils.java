package fisheye;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jogamp.vecmath.Matrix3d;
import org.opencv.calib3d.Calib3d;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.DMatch;
import org.opencv.core.KeyPoint;
import org.opencv.core.Mat;
import org.opencv.core.MatOfDMatch;
import org.opencv.core.MatOfKeyPoint;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;
import org.opencv.core.Size;
import org.opencv.features2d.DescriptorMatcher;
import org.opencv.features2d.Feature2D;
import org.opencv.features2d.ORB;
import org.opencv.features2d.SIFT;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;

import Sandbox.Transform;
import unnamed.Log;

/**
 * OpenCV helpers of the fisheye tools: feature detection and matching of an image against reference images
 * with a relative pose estimate, grouping of pose estimates, and comparison of panorama tiles.
 */
public final class CvUtils {

	/** Lowe's ratio: a match is kept when it is clearly better than the second best. */
	private static final double RATIO = 0.75;
	/** The normalised cross-correlation from which a tile counts as matched. */
	private static final double TILE_MATCH = 0.5;
	/** The angle in degrees within which two pose estimates agree. */
	private static final double AGREEMENT = 1.0;

	/**
	 * Features of each reference file, kept across calls and threads. They are detected again only
	 * when the detector's name or the scales change.
	 */
	private static final Map<Path, Features> referenceFeatures = new HashMap<>();

	private CvUtils() {
	}

	public static Feature2D createDetector(FeatureType type) {
		// ORB is held to 4000 key points. Its binary descriptors need the Hamming distance; SIFT's
		// float ones need the L2 distance of BRUTEFORCE.
		return type == FeatureType.ORB ? ORB.create(4000) : SIFT.create();
	}

	public static DescriptorMatcher createMatcher(FeatureType type) {
		return DescriptorMatcher.create(type == FeatureType.ORB ? DescriptorMatcher.BRUTEFORCE_HAMMING
				: DescriptorMatcher.BRUTEFORCE);
	}

	/** The image in grey levels; an empty Mat (and a warning naming the id) when it cannot be read. */
	public static Mat loadImage(Path folder, String name, int id) {
		Path file = folder.resolve(name);
		Mat image = Files.isRegularFile(file) ? Imgcodecs.imread(file.toString(), Imgcodecs.IMREAD_GRAYSCALE) : new Mat();
		if (image.empty())
			Log.Logger2.warn("image " + id + " cannot be read: " + file);
		return image;
	}

	/** Key points (in full-size pixels) and descriptors of an image, detected at each scale. */
	private static final class Features {
		final List<KeyPoint> points = new ArrayList<>();
		final Mat descriptors = new Mat();
		String detectorName;
		float[] scales;
	}

	private static Features detect(Feature2D detector, Mat image, float[] scales) {
		Features features = new Features();
		List<Mat> all = new ArrayList<>();
		for (float scale : scales) {
			Mat scaled = image;
			if (scale != 1f) {
				scaled = new Mat();
				// A scale of 2 halves each side, e.g. 4000 × 3000 becomes 2000 × 1500; INTER_AREA
				// suits shrinking.
				Imgproc.resize(image, scaled, new Size(image.cols() / scale, image.rows() / scale), 0, 0, Imgproc.INTER_AREA);
			}
			MatOfKeyPoint points = new MatOfKeyPoint();
			Mat descriptors = new Mat();
			detector.detectAndCompute(scaled, new Mat(), points, descriptors);
			for (KeyPoint p : points.toArray()) {
				// Points go back to full-size pixels, so the points of every scale share one frame
				// for the pose.
				p.pt = new Point(p.pt.x * scale, p.pt.y * scale);
				p.size *= scale;
				features.points.add(p);
			}
			// Descriptor rows are concatenated in the same order as the points, so row i describes
			// points.get(i).
			if (!descriptors.empty())
				all.add(descriptors);
		}
		if (!all.isEmpty())
			Core.vconcat(all, features.descriptors);
		return features;
	}

	/**
	 * Matches the image against each reference image (in outPath, named by outFormat and the reference id) and
	 * estimates the image's pose relative to the reference that matches best.
	 *
	 * @return the pose (rotation, and translation of unit length), the reference's id and the inliers; no
	 *         inliers when nothing matched
	 */
	public static MatchResult2 matchImage(Path outPath, String outFormat, int[] referenceIds, Feature2D detector,
			DescriptorMatcher matcher, Mat image, CameraModel camera, float[] scales) {
		Transform identity = new Transform();
		identity.setIdentity();
		MatchResult2 best = new MatchResult2(identity);
		if (image.empty())
			return best;
		Features query = detect(detector, image, scales);
		if (query.descriptors.empty())
			return best;
		for (int refId : referenceIds) {
			Path file = outPath.resolve(String.format(outFormat, refId));
			Features reference;
			// Lookup and detection run under one lock, so other threads wait while a reference is
			// detected.
			synchronized (referenceFeatures) {
				reference = referenceFeatures.get(file);
				String detectorName = detector.getDefaultName();
				if (reference == null || !detectorName.equals(reference.detectorName)
						|| !Arrays.equals(scales, reference.scales)) {
					Mat refImage = Files.isRegularFile(file)
							? Imgcodecs.imread(file.toString(), Imgcodecs.IMREAD_GRAYSCALE) : new Mat();
					// An unreadable reference is cached as empty features and skipped until the
					// detector or scales change.
					reference = refImage.empty() ? new Features() : detect(detector, refImage, scales);
					reference.detectorName = detectorName;
					// A copy, so a caller changing its array cannot change what the cache compares
					// with.
					reference.scales = scales.clone();
					referenceFeatures.put(file, reference);
				}
			}
			if (reference.descriptors.empty())
				continue;
			MatchResult2 result = estimatePose(query, reference, matcher, camera);
			// Only strictly more inliers wins, so on a tie the reference listed first stays.
			if (result != null && result.getInliers() > best.getInliers()) {
				result.setImageId(refId);
				best = result;
			}
		}
		return best;
	}

	private static MatchResult2 estimatePose(Features query, Features reference, DescriptorMatcher matcher,
			CameraModel camera) {
		List<MatOfDMatch> knn = new ArrayList<>();
		matcher.knnMatch(query.descriptors, reference.descriptors, knn, 2);
		List<Point> p1 = new ArrayList<>(), p2 = new ArrayList<>();
		for (MatOfDMatch m : knn) {
			DMatch[] pair = m.toArray();
			// With distances 30 and 50 the match passes (30 < 37.5); with 40 and 50 it does not. A
			// point with only one neighbour is dropped.
			if (pair.length == 2 && pair[0].distance < RATIO * pair[1].distance) {
				p1.add(query.points.get(pair[0].queryIdx).pt);
				p2.add(reference.points.get(pair[0].trainIdx).pt);
			}
		}
		// The essential matrix needs at least five point pairs.
		if (p1.size() < 5)
			return null;
		MatOfPoint2f n1 = camera.undistort(new MatOfPoint2f(p1.toArray(new Point[0])));
		MatOfPoint2f n2 = camera.undistort(new MatOfPoint2f(p2.toArray(new Point[0])));
		Mat mask = new Mat();
		// Focal 1 with principal point (0, 0) takes the points as normalised camera coordinates,
		// so the threshold 1e-3 is in those units.
		Mat essential = Calib3d.findEssentialMat(n1, n2, 1.0, new Point(0, 0), Calib3d.RANSAC, 0.999, 1e-3, 1000, mask);
		// Several solutions come back as stacked 3 × 3 blocks and are rejected here.
		if (essential.empty() || essential.rows() != 3)
			return null;
		Mat r = new Mat(), t = new Mat();
		int inliers = Calib3d.recoverPose(essential, n1, n2, r, t, 1.0, new Point(0, 0), mask);
		// Row-major 4 × 4: rotation in the upper left, translation in the last column, bottom row
		// 0 0 0 1.
		double[] m = new double[16];
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++)
				m[4 * i + j] = r.get(i, j)[0];
			m[4 * i + 3] = t.get(i, 0)[0];
		}
		m[15] = 1;
		MatchResult2 result = new MatchResult2(new Transform(m));
		result.setInliers(inliers);
		result.setCandidates(p1.size());
		// The share of candidates left out as outliers, e.g. 80 inliers of 100 give 0.2.
		result.setError(1.0 - (double) inliers / p1.size());
		return result;
	}

	/** The largest group of estimates within {@value #AGREEMENT} degree of one of them; error infinite under minCount. */
	public static InlierResult findInliers(List<MatchResult2> data, int minCount) {
		Set<Integer> bestIds = new HashSet<>();
		double bestError = Double.POSITIVE_INFINITY;
		// Each estimate is tried as the centre, so the work grows with the square of the number of
		// estimates.
		for (MatchResult2 centre : data) {
			Set<Integer> ids = new HashSet<>();
			double sum = 0;
			for (MatchResult2 other : data) {
				double angle = angleDifference(centre.getTransform(), other.getTransform());
				if (angle < AGREEMENT) {
					// Members are counted by image id. The centre joins itself at angle 0, so ids
					// is never empty.
					ids.add(other.getImageId());
					sum += angle;
				}
			}
			double error = sum / ids.size();
			// The larger group wins; between groups of equal size, the lower mean angle wins.
			if (ids.size() > bestIds.size() || (ids.size() == bestIds.size() && error < bestError)) {
				bestIds = ids;
				bestError = error;
			}
		}
		// With no data the group is empty, and the error is infinite whenever minCount is above 0.
		return new InlierResult(bestIds.size() < minCount ? Double.POSITIVE_INFINITY : bestError, bestIds);
	}

	/** The indices of the two estimates with the most inliers, the most first. */
	public static int[] findBestPair(List<MatchResult2> data) {
		Integer[] order = new Integer[data.size()];
		for (int i = 0; i < order.length; i++)
			order[i] = i;
		// Indices are sorted, not the list, so data keeps its order.
		Arrays.sort(order, (a, b) -> Integer.compare(data.get(b).getInliers(), data.get(a).getInliers()));
		if (order.length < 2)
			throw new IllegalArgumentException("two estimates are needed, there are " + order.length);
		return new int[] { order[0], order[1] };
	}

	/** The distance between the two positions; along one axis (0, 1, 2) or in space (-1). */
	public static double positionDistance(MatchResult2 a, MatchResult2 b, int axis) {
		Transform ta = a.getTransform(), tb = b.getTransform();
		double[] d = { ta.m03 - tb.m03, ta.m13 - tb.m13, ta.m23 - tb.m23 };
		return axis >= 0 && axis < 3 ? Math.abs(d[axis]) : Math.sqrt(d[0] * d[0] + d[1] * d[1] + d[2] * d[2]);
	}

	public static double translationDistance(Transform a, Transform b) {
		return Math.sqrt((a.m03 - b.m03) * (a.m03 - b.m03) + (a.m13 - b.m13) * (a.m13 - b.m13)
				+ (a.m23 - b.m23) * (a.m23 - b.m23));
	}

	/** The angle in degrees of the rotation from one transform's to the other's (their scale left out). */
	public static double angleDifference(Transform a, Transform b) {
		Matrix3d ra = new Matrix3d(), rb = new Matrix3d();
		a.getRotationScale(ra);
		b.getRotationScale(rb);
		// Normalising takes out the scale. The transpose of a times b is the rotation from one to
		// the other.
		ra.normalize();
		rb.normalize();
		ra.transpose();
		ra.mul(rb);
		// The trace of a rotation is 1 + 2 cos θ: a turn of 90 degrees about z gives trace 1, c =
		// 0 and 90. Clamping keeps rounding from making acos give NaN.
		double c = (ra.m00 + ra.m11 + ra.m22 - 1) / 2;
		return Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, c))));
	}

	/**
	 * The panorama stored as rows x columns tiles, {@code name + separator + row + separator + column + suffix}
	 * in the folder, joined into one image; empty when a tile is missing.
	 */
	public static Mat loadTile(Path folder, String name, int columns, String separator, int rows, String suffix) {
		List<Mat> bands = new ArrayList<>();
		for (int r = 0; r < rows; r++) {
			List<Mat> tiles = new ArrayList<>();
			for (int c = 0; c < columns; c++) {
				// For example "pano", "_", row 1, column 2 and ".jpg" give pano_1_2.jpg.
				Path file = folder.resolve(name + separator + r + separator + c + suffix);
				Mat tile = Files.isRegularFile(file) ? Imgcodecs.imread(file.toString(), Imgcodecs.IMREAD_COLOR) : new Mat();
				if (tile.empty()) {
					Log.Logger2.warn("missing tile " + file);
					return new Mat();
				}
				tiles.add(tile);
			}
			Mat band = new Mat();
			// Tiles of a row must share one height, and bands must share one width, for the
			// concatenation.
			Core.hconcat(tiles, band);
			bands.add(band);
		}
		Mat panorama = new Mat();
		Core.vconcat(bands, panorama);
		return panorama;
	}

	/**
	 * Compares an image with a reference panorama in a grid of 8 x 4 cells, over the pixels where the
	 * equirectangular depth has a value: a cell matches when their normalised cross-correlation reaches
	 * {@value #TILE_MATCH}.
	 *
	 * @return the cells compared (candidates) and matched (inliers)
	 */
	public static MatchResult2 matchTiles(Mat image, Mat reference, app.store.Equirectangular depth) {
		Transform identity = new Transform();
		identity.setIdentity();
		MatchResult2 result = new MatchResult2(identity);
		if (image.empty() || reference.empty())
			return result;
		int w = image.cols(), h = image.rows();
		// Both are made grey at the image's size, so the reference is resized to it.
		float[] a = grey(image, w, h), b = grey(reference, w, h);
		boolean[] valid = new boolean[w * h];
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++)
				valid[y * w + x] = depth.getValue(x * depth.getWidth() / w, y * depth.getHeight() / h) != 0;
		int compared = 0, matched = 0;
		for (int row = 0; row < 4; row++)
			for (int col = 0; col < 8; col++) {
				double sa = 0, sb = 0, saa = 0, sbb = 0, sab = 0;
				int n = 0;
				// Integer bounds cover every pixel even when h or w does not divide by 4 or 8.
				for (int y = row * h / 4; y < (row + 1) * h / 4; y++)
					for (int x = col * w / 8; x < (col + 1) * w / 8; x++) {
						int i = y * w + x;
						if (!valid[i])
							continue;
						sa += a[i]; sb += b[i]; saa += a[i] * a[i]; sbb += b[i] * b[i]; sab += a[i] * b[i];
						n++;
					}
				// Cells with fewer than 16 pixels of depth are left out of both counts.
				if (n < 16)
					continue;
				compared++;
				double cov = sab / n - sa / n * sb / n;
				double va = saa / n - sa / n * sa / n, vb = sbb / n - sb / n * sb / n;
				// A flat cell has no correlation; it counts as matching when the mean grey levels
				// are within 1 of each other.
				double ncc = va <= 1e-9 || vb <= 1e-9 ? (Math.abs(sa / n - sb / n) < 1 ? 1 : 0) : cov / Math.sqrt(va * vb);
				if (ncc >= TILE_MATCH)
					matched++;
			}
		result.setCandidates(compared);
		result.setInliers(matched);
		// When nothing is compared the error is 1.
		result.setError(compared == 0 ? 1 : 1 - (double) matched / compared);
		return result;
	}

	/** The image in grey levels, resized to w x h, as floats. */
	private static float[] grey(Mat image, int w, int h) {
		Mat g = image;
		if (image.channels() == 3)
			Imgproc.cvtColor(image, g = new Mat(), Imgproc.COLOR_BGR2GRAY);
		else if (image.channels() == 4)
			Imgproc.cvtColor(image, g = new Mat(), Imgproc.COLOR_BGRA2GRAY);
		if (g.cols() != w || g.rows() != h) {
			Mat r = new Mat();
			Imgproc.resize(g, r, new Size(w, h), 0, 0, Imgproc.INTER_AREA);
			g = r;
		}
		Mat f = new Mat();
		// Converted to floats so the pixels can be read into a float[].
		g.convertTo(f, CvType.CV_32F);
		float[] values = new float[w * h];
		f.get(0, 0, values);
		return values;
	}
}
