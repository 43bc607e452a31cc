package unnamed;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import Sandbox.Transform;
import app.store.DisplayFormat;

/**
 * Imports a scan into the project's scan folder: a panorama (or UHD) image is tiled there with ImageTiler, and the
 * scan's file ({@link ScanRecord}) keeps its name, kind, placement, notes and source; a virtual scan or a point of
 * interest keeps its placement only.
 */
public class ScanImporter {
	/** The project's folder of scans, under its folder. */
	public static final String SCANS_FOLDER = "scans";

	private final Path source;
	private Transform transform;
	private ScanType type;
	private String name;
	private boolean auto = true;
	private DisplayFormat format = DisplayFormat.defaultDim;
	private String notes = "";
	private String output = "";
	private volatile ScanRecord current;
	private volatile ErrorContext result = ErrorContext.UNKNOWN;
	private final AtomicInteger pending = new AtomicInteger();

	private ScanImporter(Path source, Transform transform, ScanType type, String name) {
		this.source = source;
		this.transform = transform;
		this.type = type;
		this.name = name == null ? "" : name;
	}

	/**
	 * @param source the folder the project's scans are in
	 * @param transform the scan's placement, or null for none (the identity)
	 * @param overwrite whether a scan of the same name may be replaced without asking
	 */
	public static ScanImporter create(Path source, Transform transform, ScanType type, String name, boolean overwrite) {
		return new ScanImporter(source, transform, type, name);
	}

	/** @return whether the image is a panorama that can be tiled: twice as wide as high */
	public static boolean isSupported(BufferedImage image) {
		// A 2:1 panorama, e.g. 4096 × 2048.
		return image != null && image.getWidth() == 2 * image.getHeight();
	}

	/** @return whether the scan is made from the project itself (a virtual scan) rather than from an image */
	public boolean isScanMode() {
		return type == ScanType.VIRTUAL;
	}

	public ScanType getScanType() {
		return type;
	}

	public void setScanType(ScanType type) {
		this.type = type;
	}

	/** @return the id of the open project, or "" */
	public Object getProjectId() {
		Project2 project = Project2.getCurrent();
		return project == null || project.getId() == null ? "" : project.getId();
	}

	/** @return the scan's name: the one given, else "scan" */
	public String getProjectName() {
		return StringUtils.isEmpty(name) ? "scan" : name;
	}

	public void setName(String name) {
		this.name = name == null ? "" : name;
	}

	public ScanImporter setNotes(String notes) {
		this.notes = notes == null ? "" : notes;
		return this;
	}

	/** The folder to write the scan in; the project's scan folder when empty. */
	public ScanImporter setOutput(String output) {
		this.output = output == null ? "" : output;
		return this;
	}

	/** @return the folder the scan is written in */
	public Path getOutputDir() {
		// A non-empty output is taken as a path of its own, not resolved against the source
		// folder.
		return StringUtils.isEmpty(output) ? source.resolve(SCANS_FOLDER) : Paths.get(output);
	}

	public void setAuto(boolean auto) {
		this.auto = auto;
	}

	public boolean isAuto() {
		return auto;
	}

	public DisplayFormat getFormat() {
		return format;
	}

	public void setFormat(DisplayFormat format) {
		this.format = format;
	}

	public void setTransform(Transform transform) {
		this.transform = transform;
	}

	private Transform placement() {
		if (transform != null)
			return transform;
		Transform identity = new Transform();
		identity.setIdentity();
		return identity;
	}

	/**
	 * @return the scan files of the output folder; while it holds none, the file of the scan named here (the dialog's
	 *         new scan, the project's first)
	 */
	public List<Path> getScanPaths() {
		List<Path> files = new ArrayList<>();
		Path folder = getOutputDir();
		if (Files.isDirectory(folder)) {
			// Sorted by path, so the order stays stable between calls. An IOException is logged
			// and leaves the list empty for the fallback below.
			try (Stream<Path> list = Files.list(folder)) {
				list.filter(f -> f.getFileName().toString().endsWith(ScanRecord.FILE_TYPE.getExtension())).sorted()
						.forEach(files::add);
			} catch (IOException e) {
				Log.Logger2.warn(Log.stackTrace(e));
			}
		}
		// The fallback needs a name of its own; with none, an empty folder yields an empty list.
		if (files.isEmpty() && !name.isEmpty())
			files.add(folder.resolve(getProjectName() + ScanRecord.FILE_TYPE.getExtension()));
		return files;
	}

	/** @return the scans of the output folder, one node each, in the order of {@link #getScanPaths()} */
	public List<Level2> getScans() {
		List<Level2> scans = new ArrayList<>();
		for (Path file : getScanPaths())
			scans.add(new Level2(file.getFileName().toString(), file.getParent(), file.getFileName().toString(), false));
		return scans;
	}

	/** @return the scan made or being made, or null */
	public ScanRecord getCurrentScan() {
		return current;
	}

	/** @return how many imports run */
	public int getPendingCount() {
		return pending.get();
	}

	/** @return the outcome of the last import */
	public ErrorContext getResult() {
		return result;
	}

	/** @return whether the scan may be written: its file is not there yet, or it may be replaced */
	public boolean validate(boolean overwrite, String scanName) {
		return overwrite || !Files.exists(getOutputDir().resolve(scanName + ScanRecord.FILE_TYPE.getExtension()));
	}

	/**
	 * Prepares the virtual scan at its place in the chosen format, in the background: the project's bodies are rendered
	 * from there with OpenCL (ClRenderer) into its panorama, the scan's preview; done when it is ready.
	 */
	public CompletableFuture<Void> getReadyFuture() {
		return CompletableFuture.runAsync(() -> {
			ScanRecord scan = new ScanRecord(getProjectName(), type, placement());
			ClRenderer renderer = new ClRenderer(placement());
			// The renderer's bodies are replaced, not added to, by every body under the target
			// container.
			renderer.getSettings().getBodies().clear();
			renderer.getSettings().getBodies().addAll(Folder.flatten(AppContext2.getInstance().getTargetContainer()));
			if (renderer.render(placement(), format, (percent, text) -> { }) == ErrorContext.SUCCESS)
				scan.setPreview(renderer.getLayer().getImage());
			// The scan is marked ready even when rendering fails; it then has no preview.
			scan.setReady(true);
			// Assigned last, so readers of the volatile field never see a scan still being
			// prepared.
			current = scan;
		});
	}

	/**
	 * Imports the scan in the background: the image (read from the file when there is no image) tiled into the
	 * output folder when it is a panorama, and the scan's file written.
	 * @return the import, or null when nothing is to be done (apply not set)
	 */
	public CompletableFuture<Void> process(BufferedImage image, File file, Level2 scan, boolean apply,
			ProgressReporter reporter) {
		if (!apply)
			return null;
		// Counted before the task is queued, so getPendingCount includes imports not yet started.
		// The finally block lowers the count even when the import throws.
		pending.incrementAndGet();
		return CompletableFuture.runAsync(() -> {
			try {
				result = importScan(image, file, reporter);
			} catch (RuntimeException e) {
				Log.Logger2.error(Log.stackTrace(e));
				// A RuntimeException ends the import as ABORT instead of failing the future.
				result = ErrorContext.ABORT;
			} finally {
				pending.decrementAndGet();
			}
		});
	}

	private ErrorContext importScan(BufferedImage image, File file, ProgressReporter reporter) throws RuntimeException {
		Path folder = getOutputDir();
		if (!DebugFlags2.ensureDirectory(folder))
			return ErrorContext.WRITE_FAILED;
		String scanName = getProjectName();
		ScanRecord scan = new ScanRecord(scanName, type, placement());
		scan.setNotes(notes);
		if (type == ScanType.PANO || type == ScanType.UHD) {
			File imageFile = file;
			try {
				// A file given is tiled as it is. Otherwise the image is written as JPEG into the
				// output folder first; with neither, nothing is written.
				if (imageFile == null) {
					if (image == null)
						return ErrorContext.UNPREPARED;
					imageFile = folder.resolve(scanName + ".jpg").toFile();
					// ImageIO.write returns false when no JPEG writer accepts the image.
					if (!ImageIO.write(image, "jpg", imageFile))
						return ErrorContext.WRITE_FAILED;
				}
			} catch (IOException e) {
				Log.Logger2.error(Log.stackTrace(e));
				return ErrorContext.WRITE_FAILED;
			}
			ImageTiler tiler = new ImageTiler(0, scanName, new OutputSink(), imageFile, folder);
			if (!tiler.renderPage(new BaseTask()))
				return ErrorContext.WRITE_FAILED;
			scan.setSource(imageFile.toPath());
			if (image != null)
				scan.setPreview(ImageUtils.resize(image, 512, 256));
		}
		Path saved = folder.resolve(scanName + ScanRecord.FILE_TYPE.getExtension());
		// A failed save returns before any station is added or the current scan is replaced.
		if (!scan.save(saved))
			return ErrorContext.WRITE_FAILED;
		// A current project that is not a Campaign throws here; process turns that into ABORT.
		Environment2.getCriteria().getLocators().add(scan.toStation(saved, (Campaign) Project2.getCurrent())); // a station of the project
		scan.setReady(true);
		current = scan;
		if (reporter != null)
			reporter.info("Scan imported: " + scanName);
		return ErrorContext.SUCCESS;
	}
}
