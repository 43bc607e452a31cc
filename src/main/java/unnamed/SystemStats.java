package unnamed;

import java.io.File;

/** Memory and disk figures of the machine. */
public final class SystemStats {
	private SystemStats() {
	}

	/** @return the memory the program may still take, in bytes */
	public static long getFreeMemory() {
		Runtime runtime = Runtime.getRuntime();
		return runtime.maxMemory() - runtime.totalMemory() + runtime.freeMemory();
	}

	/** @return the free space of the disk of the working folder, in bytes */
	public static long getFreeDiskSpace() {
		return new File(System.getProperty("user.dir")).getUsableSpace();
	}

	/** @return the size in megabytes */
	public static String formatSize(long bytes) {
		return String.valueOf(bytes / (1024 * 1024));
	}
}
