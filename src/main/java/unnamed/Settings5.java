package unnamed;

import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

/**
 * The render settings of the views (image quality, detail level, image width and height), kept in a
 * key=value file of the workspace; the export settings tab edits them.
 */
public class Settings5 {
	/** The name of the settings file in the workspace. */
	public static final String FILE_NAME = "render.properties";

	/** The highest quality and detail this machine offers. */
	public static Quality maxQuality = Quality.HIGH;
	public static DetailLevel maxDetail = DetailLevel.MEDIUM;

	private Quality quality = Quality.HIGH;
	private DetailLevel detail = DetailLevel.MEDIUM;
	private boolean modified;
	public int width = 1920;
	public int height = 1080;

	/** The default settings. */
	public static Settings5 defaults() {
		return new Settings5();
	}

	/** The settings of the workspace's file, or the defaults where it has none. */
	public static Settings5 load() {
		Settings5 s = defaults();
		Path file = getFile();
		if (file == null || !Files.isRegularFile(file))
			return s;
		Properties p = new Properties();
		try (java.io.Reader in = Files.newBufferedReader(file)) {
			p.load(in);
			s.quality = Quality.valueOf(p.getProperty("quality", s.quality.name()));
			s.detail = DetailLevel.valueOf(p.getProperty("detail", s.detail.name()));
			s.width = Integer.parseInt(p.getProperty("width", String.valueOf(s.width)));
			s.height = Integer.parseInt(p.getProperty("height", String.valueOf(s.height)));
		} catch (IOException | IllegalArgumentException e) {
			Log.Logger2.debug(Log.stackTrace(e));
		}
		return s;
	}

	/** Whether the settings file may not be changed (it exists and is read-only). */
	public static boolean isLocked() {
		Path file = getFile();
		return file != null && Files.exists(file) && !Files.isWritable(file);
	}

	private static Path getFile() {
		return AppContext.getInstance() == null ? null : AppContext.getInstance().getWorkspacePath().resolve(FILE_NAME);
	}

	public Quality getQuality() {
		return quality;
	}

	public DetailLevel getDetail() {
		return detail;
	}

	/** Sets every value; the quality becomes the program's. */
	public void set(Quality quality, DetailLevel detail, boolean modified, int width, int height) {
		this.quality = quality;
		this.detail = detail;
		this.modified = modified;
		this.width = width;
		this.height = height;
		Settings.setQuality(quality);
	}

	public void copyFrom(Settings5 other) {
		quality = other.quality;
		detail = other.detail;
		modified = other.modified;
		width = other.width;
		height = other.height;
	}

	/** Writes the settings as key=value lines, as {@link #load()} reads them. */
	public void write(PrintWriter out) {
		out.println("quality=" + quality.name());
		out.println("detail=" + detail.name());
		out.println("width=" + width);
		out.println("height=" + height);
	}

	public boolean isModified() {
		return modified;
	}

	public void setModified(boolean modified) {
		this.modified = modified;
	}
}
