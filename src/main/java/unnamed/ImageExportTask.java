package unnamed;

import java.awt.image.BufferedImage;
import java.io.File;

/**
 * Task that writes an image to a PNG file.
 *
 */
public class ImageExportTask extends BaseTask {
	private BufferedImage image = null;
	private String filePath = null;

	/**
	 * Creates an export task.
	 * 
	 * @param bar
	 *            Progressbar used for displaying operation progress.
	 * @param buffer
	 *            Image to export.
	 * @param target
	 *            Path to the destination file.
	 */
	public ImageExportTask(ProgressBar bar, BufferedImage buffer, String target) {
		super(bar);
		image = buffer;
		filePath = target;
	}

	@Override
	public Integer doInBackground() {
		super.doInBackground();
		publish(Math.min(0, 100));

		if (image != null && filePath != null) {
			File dest = new File(filePath);
			ImageUtils.write(image, dest, ImageFormat.PNG);
		}

		publish(Math.min(100, 100));
		return null;
	}
}
