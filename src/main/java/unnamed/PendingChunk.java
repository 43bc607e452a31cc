package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/** The points of an octree node that wait in memory (in the index's point format) until they are written out. */
public class PendingChunk implements Comparable<PendingChunk> {
	private final ScanFile file;
	private final int bytesPerPoint;
	private byte[] data = new byte[0];
	private int size;

	public PendingChunk(ScanFile file, int bytesPerPoint) {
		this.file = file;
		this.bytesPerPoint = bytesPerPoint;
	}

	public ScanFile getFile() {
		return file;
	}

	/** Adds points' bytes. */
	public synchronized void append(byte[] bytes, int offset, int length) {
		if (size + length > data.length)
			data = Arrays.copyOf(data, Math.max(size + length, Math.max(1024, data.length * 2)));
		System.arraycopy(bytes, offset, data, size, length);
		size += length;
	}

	/** @return the bytes waiting */
	public synchronized int getSize() {
		return size;
	}

	public synchronized int getPointCount() {
		return size / bytesPerPoint;
	}

	synchronized byte[] toByteArray() {
		return Arrays.copyOf(data, size);
	}

	/** Writes the waiting bytes and lets them go. */
	public synchronized void writeTo(OutputStream out) throws IOException {
		out.write(data, 0, size);
		data = new byte[0];
		size = 0;
	}

	/** The larger chunk first. */
	@Override
	public int compareTo(PendingChunk other) {
		return Integer.compare(other.getSize(), getSize());
	}
}
