package unnamed;

import java.nio.ByteBuffer;

/**
 * How the index stores a point: x, y, z as 32-bit integers in tolerance units from the octree's corner, then
 * red, green, blue and intensity as one byte each (little endian).
 */
public final class PointFormat {
	/** The kinds of octree file, with their file names. */
	public enum Type {
		OCTREE("octree.bin");

		private final String fileName;

		Type(String fileName) {
			this.fileName = fileName;
		}

		public String getFileName() {
			return fileName;
		}
	}

	public static final PointFormat DEFAULT = new PointFormat(Type.OCTREE);
	public static final int BYTES_PER_POINT = 16;

	private final Type type;

	private PointFormat(Type type) {
		this.type = type;
	}

	public Type getType() {
		return type;
	}

	public int getBytesPerPoint() {
		return BYTES_PER_POINT;
	}

	/** Writes a point at the buffer's position. */
	public static void put(ByteBuffer buffer, int x, int y, int z, int rgb, int intensity) {
		buffer.putInt(x).putInt(y).putInt(z);
		buffer.put((byte) (rgb >> 16)).put((byte) (rgb >> 8)).put((byte) rgb).put((byte) intensity);
	}
}
