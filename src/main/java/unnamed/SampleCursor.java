package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.file.StandardOpenOption;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Walks the records of an E57 compressed vector section: reads its data packets in order and hands
 * each field's bytestream buffers to the field's value reader, record by record or in blocks.
 */
public class SampleCursor {
	private static final int SECTION_HEADER_LENGTH = 32;
	private static final int DATA_PACKET = 1;

	private final File file;
	private final BaseConfig chunk;
	private final long pageSize;
	private final int fields;
	/** the buffers not yet read, per field */
	private final List<ArrayDeque<ByteBuffer>> queued = new ArrayList<>();
	/** the reader now read, per field */
	private final ValueReader[] current;
	/** the next packet's logical offset, and the end of the section */
	private long packetOffset;
	private final long sectionEnd;
	/** the records handed out so far */
	public long rowsRead;

	public SampleCursor(File file, BaseConfig chunk, byte[] header) throws IOException {
		this.file = file;
		this.chunk = chunk;
		this.pageSize = FileHeaders.pageSize(header);
		this.fields = chunk.entries.size();
		this.current = new ValueReader[fields];
		for (int i = 0; i < fields; i++)
			queued.add(new ArrayDeque<>());
		if (chunk.size <= 0) {
			sectionEnd = packetOffset = 0;
			return;
		}
		long sectionStart = FileHeaders.toLogical(chunk.fileOffset, pageSize);
		ByteBuffer section = read(sectionStart, SECTION_HEADER_LENGTH);
		if (section.get(0) != 1)
			throw new IOException("No compressed vector section at " + chunk.fileOffset + " in " + file);
		sectionEnd = sectionStart + section.getLong(8);
		packetOffset = FileHeaders.toLogical(section.getLong(16), pageSize);
	}

	private ByteBuffer read(long logical, int length) throws IOException {
		try (FileChannel channel = FileChannel.open(file.toPath(), StandardOpenOption.READ)) {
			return ByteBuffer.wrap(FileHeaders.readLogical(channel, pageSize, logical, length)).order(ByteOrder.LITTLE_ENDIAN);
		}
	}

	/** Reads the next data packet and queues its buffers; false when the section has none left. */
	private boolean readPacket() throws IOException {
		while (packetOffset + 4 <= sectionEnd) {
			ByteBuffer head = read(packetOffset, 4);
			int type = head.get(0) & 0xFF;
			int length = (head.getShort(2) & 0xFFFF) + 1;
			long offset = packetOffset;
			packetOffset += length;
			if (type != DATA_PACKET)
				continue;
			ByteBuffer packet = read(offset, length);
			int count = packet.getShort(4) & 0xFFFF;
			int[] lengths = new int[count];
			for (int i = 0; i < count; i++)
				lengths[i] = packet.getShort(6 + 2 * i) & 0xFFFF;
			int position = 6 + 2 * count;
			for (int i = 0; i < count; i++) {
				if (i < fields) {
					ByteBuffer buffer = ByteBuffer.wrap(packet.array(), position, lengths[i]).slice().order(ByteOrder.LITTLE_ENDIAN);
					queued.get(i).add(buffer);
				}
				position += lengths[i];
			}
			return true;
		}
		return false;
	}

	/** @return the next value of the field, taking the next buffers when the reader now read is through */
	private Number nextValue(int field) throws IOException {
		while (current[field] == null || !current[field].hasNext()) {
			ArrayDeque<ByteBuffer> queue = queued.get(field);
			while (queue.isEmpty())
				if (!readPacket())
					throw new IOException("The E57 section ends before record " + rowsRead + " of " + chunk.size);
			current[field] = chunk.channels.get(field).read(queue.poll(), current[field]);
			if (current[field] == null)
				throw new IOException("Field " + chunk.entries.get(field) + " has a type that cannot be read");
		}
		return current[field].next();
	}

	public boolean hasNext() {
		return rowsRead < chunk.size;
	}

	/** @return the next record */
	public Sample next() throws IOException {
		if (!hasNext())
			throw new NoSuchElementException();
		Number[] values = new Number[fields];
		for (int i = 0; i < fields; i++)
			values[i] = nextValue(i);
		rowsRead++;
		return new Sample(chunk, values);
	}

	/** @return a block of the next count records (fewer at the end) */
	public Block nextBlock(int count) throws IOException {
		int rows = (int) Math.max(0, Math.min(count, chunk.size - rowsRead));
		double[][] columns = new double[fields][rows];
		for (int row = 0; row < rows; row++) {
			for (int i = 0; i < fields; i++)
				columns[i][row] = nextValue(i).doubleValue();
			rowsRead++;
		}
		return new Block(chunk, columns, rows);
	}
}
