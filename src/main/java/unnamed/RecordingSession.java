package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Records what a view shows into an animated GIF file: a frame every {@link #FRAME_MS} ms while it runs,
 * encoded on a worker thread; the file is closed by {@link #stop()}, after which the progress handler is told 100.
 */
public class RecordingSession {
	/** The time between two frames, in milliseconds. */
	public static final int FRAME_MS = 200;

	private BaseView source;
	private final Consumer<Float> progress;
	private final ExecutorService encoder = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "recording");
		t.setDaemon(true);
		return t;
	});
	private final Timer timer = new Timer(FRAME_MS, e -> captureFrame());
	private ImageWriter writer;
	private ImageOutputStream out;
	private int frames;

	public RecordingSession(BaseView source, Consumer<Float> progress) {
		this.source = source;
		this.progress = progress;
	}

	public BaseView getSource() {
		return source;
	}

	public void setSource(BaseView source) {
		this.source = source;
	}

	/** The frames written so far. */
	public synchronized int getFrameCount() {
		return frames;
	}

	/** Opens the file and starts taking frames; false when the file can't be written or it already runs. */
	public synchronized boolean start(Path file) {
		if (writer != null || source == null)
			return false;
		Iterator<ImageWriter> writers = ImageIO.getImageWritersByFormatName("gif");
		if (!writers.hasNext())
			return false;
		try {
			out = ImageIO.createImageOutputStream(file.toFile());
			writer = writers.next();
			writer.setOutput(out);
			writer.prepareWriteSequence(null);
		} catch (IOException e) {
			Log.Logger2.error(Log.stackTrace(e));
			writer = null;
			return false;
		}
		timer.start();
		return true;
	}

	/** Stops taking frames and closes the file on the worker; false when it was not recording. */
	public synchronized boolean stop() {
		if (writer == null)
			return false;
		timer.stop();
		ImageWriter w = writer;
		ImageOutputStream o = out;
		writer = null;
		encoder.execute(() -> {
			try {
				w.endWriteSequence();
				o.close();
			} catch (IOException | IllegalStateException e) {
				Log.Logger2.error(Log.stackTrace(e));
			} finally {
				w.dispose();
				SwingUtilities.invokeLater(() -> progress.accept(100f));
			}
		});
		return true;
	}

	private void captureFrame() {
		BaseView view = source;
		ImageWriter w;
		synchronized (this) {
			w = writer;
		}
		if (view == null || w == null)
			return;
		BufferedImage image = view.captureImage();
		encoder.execute(() -> writeFrame(w, image));
	}

	private void writeFrame(ImageWriter w, BufferedImage image) {
		try {
			ImageTypeSpecifier type = ImageTypeSpecifier.createFromRenderedImage(image);
			IIOMetadata meta = w.getDefaultImageMetadata(type, null);
			String format = meta.getNativeMetadataFormatName();
			IIOMetadataNode root = (IIOMetadataNode) meta.getAsTree(format);
			IIOMetadataNode control = new IIOMetadataNode("GraphicControlExtension");
			control.setAttribute("disposalMethod", "none");
			control.setAttribute("userInputFlag", "FALSE");
			control.setAttribute("transparentColorFlag", "FALSE");
			control.setAttribute("delayTime", Integer.toString(FRAME_MS / 10));
			control.setAttribute("transparentColorIndex", "0");
			root.appendChild(control);
			meta.setFromTree(format, root);
			w.writeToSequence(new IIOImage(image, null, meta), null);
			synchronized (this) {
				frames++;
			}
		} catch (IOException | IllegalStateException e) {
			Log.Logger2.error(Log.stackTrace(e));
		}
	}
}
