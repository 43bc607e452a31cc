/*
 * Converts images between BufferedImage and OpenCV Mat by copying the raster's backing array
 * straight into or out of the Mat. The Mat type must therefore match the image layout: 8-bit grey,
 * 16-bit grey, or 8-bit three-channel in BGR order.
 */
package fisheye;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.awt.image.DataBufferUShort;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

/** Copies images between Java's BufferedImage and OpenCV's Mat (grey 8 or 16 bit, or BGR 8 bit). */
public final class MatConverter {

	private MatConverter() {
	}

	public static Mat toMat(BufferedImage image) {
		int w = image.getWidth(), h = image.getHeight();
		switch (image.getType()) {
		case BufferedImage.TYPE_BYTE_GRAY: {
			Mat mat = new Mat(h, w, CvType.CV_8UC1);
			mat.put(0, 0, ((DataBufferByte) image.getRaster().getDataBuffer()).getData());
			return mat;
		}
		case BufferedImage.TYPE_USHORT_GRAY: {
			Mat mat = new Mat(h, w, CvType.CV_16UC1);
			mat.put(0, 0, ((DataBufferUShort) image.getRaster().getDataBuffer()).getData());
			return mat;
		}
		case BufferedImage.TYPE_3BYTE_BGR: {
			Mat mat = new Mat(h, w, CvType.CV_8UC3);
			mat.put(0, 0, ((DataBufferByte) image.getRaster().getDataBuffer()).getData());
			return mat;
		}
		// Any other type, such as ARGB or indexed, is first drawn onto a new BGR image, losing
		// alpha, and then goes through the case above.
		default: {
			BufferedImage bgr = new BufferedImage(w, h, BufferedImage.TYPE_3BYTE_BGR);
			bgr.getGraphics().drawImage(image, 0, 0, null);
			return toMat(bgr);
		}
		}
	}

	public static BufferedImage toBufferedImage(Mat mat) {
		int w = mat.cols(), h = mat.rows();
		if (mat.type() == CvType.CV_16UC1) {
			BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_USHORT_GRAY);
			mat.get(0, 0, ((DataBufferUShort) image.getRaster().getDataBuffer()).getData());
			return image;
		}
		Mat bytes = mat;
		// The conversion to 8 bits does no scaling, so values saturate at 255 and a float image in
		// 0..1 comes out nearly black.
		if (mat.depth() != CvType.CV_8U) {
			bytes = new Mat();
			mat.convertTo(bytes, CvType.CV_8U);
		}
		// Four channels are taken as BGRA and the alpha is dropped, since only grey or 3-byte BGR
		// images are built here.
		if (bytes.channels() == 4) {
			Mat bgr = new Mat();
			org.opencv.imgproc.Imgproc.cvtColor(bytes, bgr, org.opencv.imgproc.Imgproc.COLOR_BGRA2BGR);
			bytes = bgr;
		}
		BufferedImage image = new BufferedImage(w, h,
				bytes.channels() == 1 ? BufferedImage.TYPE_BYTE_GRAY : BufferedImage.TYPE_3BYTE_BGR);
		bytes.get(0, 0, ((DataBufferByte) image.getRaster().getDataBuffer()).getData());
		return image;
	}
}
