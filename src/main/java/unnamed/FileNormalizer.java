package unnamed;

import java.io.File;

/** Files as one path names them: absolute, with "." and ".." taken out. */
public final class FileNormalizer {
	private FileNormalizer() {
	}

	public static File normalize(File file) {
		return file == null ? null : file.toPath().toAbsolutePath().normalize().toFile();
	}
}
