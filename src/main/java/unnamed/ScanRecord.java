package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import Sandbox.Transform;

/** A scan of the project as its file keeps it: name, kind, placement, notes, source image and preview. */
public class ScanRecord {
	/** The type of a scan's file. */
	public static final FileType FILE_TYPE = new FileType(".scan");

	/** A file type: its extension, with its dot. */
	public static final class FileType {
		private final String extension;

		FileType(String extension) {
			this.extension = extension;
		}

		public String getExtension() {
			return extension;
		}
	}

	/** The preview image of a scan. */
	public static final class Preview {
		private final BufferedImage image;

		public Preview(BufferedImage image) {
			this.image = image;
		}

		public BufferedImage getImage() {
			return image;
		}
	}

	private final String name;
	private final ScanType type;
	private final Transform transform;
	private String notes = "";
	private Path source;
	private Preview preview;
	private boolean ready;

	public ScanRecord(String name, ScanType type, Transform transform) {
		this.name = name;
		this.type = type;
		this.transform = new Transform(transform);
	}

	public String getName() {
		return name;
	}

	public ScanType getType() {
		return type;
	}

	/** @return the scan's placement in the project */
	public Transform getTransform() {
		return transform;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes == null ? "" : notes;
	}

	public Path getSource() {
		return source;
	}

	public void setSource(Path source) {
		this.source = source;
	}

	/** @return the scan's preview, or null */
	public Preview getPreview() {
		return preview;
	}

	public void setPreview(BufferedImage image) {
		preview = image == null ? null : new Preview(image);
	}

	/** @return whether the scan's files are written and it can be used */
	public boolean isReady() {
		return ready;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	/** @return the scan's station in the campaign: its name, placement, node (its file, as ScanImporter.getScans makes it) and source image */
	public Item toStation(Path file, Campaign campaign) {
		Item station = new Item(name, name, new Level2(file.getFileName().toString(), file.getParent(), file.getFileName().toString(), false));
		station.setTransform(transform);
		station.setCampaign(campaign);
		if (source != null) { // the colour image it holds
			station.setFileNamer(new FileNamer(source.getParent(), source.getFileName().toString()));
			station.setProperty(Candidate2.DEFAULT.getKey(false), source.getFileName().toString());
		}
		return station;
	}

	/** Writes the scan's file; false when it could not be written. */
	public boolean save(Path file) {
		Properties scan = new Properties();
		scan.setProperty("name", name);
		scan.setProperty("type", type.name());
		scan.setProperty("transform", DefaultTransform.formatMatrix(new Sandbox.Matrix4(transform), true, true));
		scan.setProperty("notes", notes);
		scan.setProperty("source", source == null ? "" : source.toString());
		try (OutputStream out = Files.newOutputStream(file)) {
			scan.store(out, null);
			return true;
		} catch (IOException e) {
			Log.Logger2.error(Log.stackTrace(e));
			return false;
		}
	}

	/** Reads a scan's file; null when it can't be read. */
	public static ScanRecord load(Path file) {
		Properties scan = new Properties();
		try (InputStream in = Files.newInputStream(file)) {
			scan.load(in);
			Transform transform = new Transform();
			String[] values = scan.getProperty("transform", "").trim().split("\\s+");
			transform.setIdentity();
			for (int i = 0; i < 16 && values.length == 16; i++)
				transform.setElement(i / 4, i % 4, Double.parseDouble(values[i]));
			ScanRecord record = new ScanRecord(scan.getProperty("name", ""),
					ScanType.valueOf(scan.getProperty("type", ScanType.PANO.name())), transform);
			record.setNotes(scan.getProperty("notes"));
			String source = scan.getProperty("source", "");
			record.setSource(source.isEmpty() ? null : Path.of(source));
			record.setReady(true);
			return record;
		} catch (IOException | IllegalArgumentException e) {
			Log.Logger2.error(Log.stackTrace(e));
			return null;
		}
	}
}
