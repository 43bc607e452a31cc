package unnamed;

/** An image job (tiling a panorama, importing a scan). */
public class ImageJob {
	private final int index;
	private final String pageName;
	private final OutputSink outputSink;
	private final java.io.File file;
	private final ImageFormat format;
	private volatile int progress;
	private volatile String message = "";

	/** A job on the image file for the page of that index and name, its results handed to the sink. */
	public ImageJob(int index, String pageName, OutputSink outputSink, java.io.File file, ImageFormat format) {
		this.index = index;
		this.pageName = pageName;
		this.outputSink = outputSink;
		this.file = file;
		this.format = format;
	}

	public int getIndex() {
		return index;
	}

	public String getPageName() {
		return pageName;
	}

	public OutputSink getOutputSink() {
		return outputSink;
	}

	public java.io.File getFile() {
		return file;
	}

	/** @return the format of the job's preview images */
	public ImageFormat getFormat() {
		return format;
	}

	/** The job's progress, in percent. */
	public void setProgress(int progress) {
		this.progress = progress;
	}

	public int getProgress() {
		return progress;
	}

	/** The step the job is at. */
	public void setMessage(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	/** Guard holder that steers flow only: no job name in the plain program. */
	public static String getJobName() {
		return null;
	}
}
