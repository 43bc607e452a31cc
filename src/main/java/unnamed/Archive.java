package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * A zip copy of project files, with attributes: the program keeps one of the project file in the output
 * folder at each start.
 */
public class Archive {
	private static final String ATTRIBUTES = "archive.properties";
	private static final String VERSION = "version";
	private static final String CHECKSUM = "checksum";

	private final Map<String, byte[]> entries = new LinkedHashMap<>();
	private final Properties attributes = new Properties();
	private Path root;

	/** An archive of the file, kept under its name. */
	public static Archive create(File file) {
		Archive archive = new Archive();
		archive.root = file.toPath().toAbsolutePath().getParent();
		return archive;
	}

	/** The archive written at the path before, or null when there is none. */
	public static Archive open(Path path) {
		if (!Files.isRegularFile(path)) {
			return null;
		}
		Archive archive = new Archive();
		try (ZipInputStream in = new ZipInputStream(Files.newInputStream(path))) {
			for (ZipEntry entry; (entry = in.getNextEntry()) != null;) {
				if (ATTRIBUTES.equals(entry.getName())) {
					archive.attributes.load(in);
				} else {
					archive.entries.put(entry.getName(), in.readAllBytes());
				}
			}
		} catch (IOException e) {
			Log.Logger2.warn(Log.stackTrace(e));
			return null;
		}
		return archive;
	}

	/** The folder the names of the files are taken relative to. */
	public void setRoot(Path root) {
		this.root = root.toAbsolutePath();
	}

	public void setAttribute(String name, String value) {
		attributes.setProperty(name, value);
	}

	/** Takes the file as it is now into the archive. */
	public void save(Path file) throws IOException {
		Path absolute = file.toAbsolutePath();
		entries.put(root.relativize(absolute).toString().replace(File.separatorChar, '/'), Files.readAllBytes(absolute));
		attributes.setProperty(VERSION, BuildInfo.getVersion());
		attributes.setProperty(CHECKSUM, Long.toHexString(checksum()));
	}

	private long checksum() {
		CRC32 crc = new CRC32();
		entries.values().forEach(crc::update);
		return crc.getValue();
	}

	/** The version of the program that made the archive. */
	public String getVersion() {
		return attributes.getProperty(VERSION, "");
	}

	/** The checksum of the archived files, in hexadecimal. */
	public String getChecksum() {
		return attributes.getProperty(CHECKSUM, "");
	}

	/** Writes the archive as a zip file; false when it could not be written. */
	public boolean write(Path target) {
		try (OutputStream file = Files.newOutputStream(target); ZipOutputStream out = new ZipOutputStream(file)) {
			for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
				out.putNextEntry(new ZipEntry(entry.getKey()));
				out.write(entry.getValue());
				out.closeEntry();
			}
			out.putNextEntry(new ZipEntry(ATTRIBUTES));
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			attributes.store(text, null);
			out.write(text.toByteArray());
			out.closeEntry();
			return true;
		} catch (IOException e) {
			Log.Logger2.error(Log.stackTrace(e));
			return false;
		}
	}
}
