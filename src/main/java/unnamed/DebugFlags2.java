package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** Path helpers, and a holder that steers flow only: {@link #isEnabled()} is false in the plain program. */
public final class DebugFlags2 {
	/** Holder that steers flow only: no path in the plain program. */
	public static Path path;

	private DebugFlags2() {
	}

	/** Whether the file can be written: it does not exist yet, or it is writable and no other program holds it. */
	public static boolean isWritable(String path) {
		File file = new File(path);
		if (!file.exists())
			return true;
		if (!file.canWrite())
			return false;
		try (java.io.RandomAccessFile raf = new java.io.RandomAccessFile(file, "rw");
				java.nio.channels.FileLock lock = raf.getChannel().tryLock()) {
			return lock != null;
		} catch (IOException | java.nio.channels.OverlappingFileLockException e) {
			return false;
		}
	}

	public static boolean isEnabled() {
		return false;
	}

	/** Guard holder that steers flow only: false in the plain program (FeedbackUploader). */
	public static boolean isActive() {
		return false;
	}

	/** The path as a class-path resource name: its parts joined by "/" whatever the system's separator. */
	public static String toResourcePath(Path path) {
		return path.toString().replace(path.getFileSystem().getSeparator(), "/");
	}

	/** The text of a file. */
	public static String readText(Path file) throws IOException {
		return Files.readString(file);
	}

	/** Makes the file's folder and deletes a file that is there, so that the file can be written anew. */
	public static void prepareFile(File file) throws IOException {
		if (file.getParentFile() != null)
			Files.createDirectories(file.getParentFile().toPath());
		Files.deleteIfExists(file.toPath());
	}

	/** Makes the file and its folder when missing; whether the program can write it. */
	public static boolean ensureFile(File file) throws IOException {
		if (file.getParentFile() != null)
			Files.createDirectories(file.getParentFile().toPath());
		if (!file.exists())
			Files.createFile(file.toPath());
		return file.canWrite();
	}

	/** Makes the file (and its folder) if it is not there yet, and tells whether the program can write it. */
	public static boolean isLoadable(File file) {
		try {
			file.getParentFile().mkdirs();
			file.createNewFile();
		} catch (IOException e) {
			Log.Logger2.debug(Log.stackTrace(e));
		}
		return file.canWrite();
	}

	/** The files of the folder of the type, those of its sub-folders too when asked; empty when none. */
	public static List<File> listFiles(File folder, FileFilter2 type, boolean recursive) {
		List<File> result = new ArrayList<>();
		File[] files = folder.listFiles();
		if (files == null)
			return result;
		for (File file : files) {
			if (file.isDirectory()) {
				if (recursive)
					result.addAll(listFiles(file, type, true));
			} else if (type.accept(file)) {
				result.add(file);
			}
		}
		return result;
	}

	/** The empty path: no path chosen. */
	public static final Path defaultPath = Path.of("");

	/** The extension of the file's name (without the dot), or an empty text. */
	public static String getExtension(File file) {
		return org.apache.commons.io.FilenameUtils.getExtension(file.getName());
	}

	/** The file in the same folder with the extension taken off its name. */
	public static File stripExtension(File file) {
		return new File(file.getParentFile(), org.apache.commons.io.FilenameUtils.removeExtension(file.getName()));
	}

	/** The path without the file name's extension. */
	public static String baseName(String path) {
		return org.apache.commons.io.FilenameUtils.removeExtension(path);
	}

	/** Whether files can be written in the folder. */
	public static boolean isUsableFolder(Path folder) {
		return FeatureFlags2.isUsable(folder.toFile());
	}

	/** Whether the folder is there to be written in, made first when create is set. */
	public static boolean prepareFolder(Path folder, boolean create) {
		return ensureDirectory(folder, create) && isUsableFolder(folder);
	}

	/** Whether the folder exists, made with its parents first when it does not. */
	public static boolean ensureDirectory(Path folder) {
		return ensureDirectory(folder, true);
	}

	/** Whether the folder exists, made with its parents first when create is set. */
	public static boolean ensureDirectory(Path folder, boolean create) {
		if (Files.isDirectory(folder))
			return true;
		if (!create)
			return false;
		try {
			Files.createDirectories(folder);
			return true;
		} catch (IOException e) {
			Log.Logger2.error(Log.stackTrace(e));
			return false;
		}
	}
}
