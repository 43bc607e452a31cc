package unnamed;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.StandardOpenOption;
import java.util.zip.CRC32C;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * Reads and writes the framing of E57 files (ASTM E2807): the 48-byte file header, the paged layout
 * (every page ends with a big-endian CRC-32C, the rest of the page holds logical bytes) and the XML section.
 */
public final class FileHeaders {
	public static final String SIGNATURE = "ASTM-E57";
	public static final int HEADER_LENGTH = 48;
	public static final int CRC_LENGTH = 4;

	private FileHeaders() {
	}

	/** Reads the file header. @throws IOException when the file is too short or not an E57 file */
	public static FileBytes readHeader(File file) throws IOException {
		try (FileChannel channel = FileChannel.open(file.toPath(), StandardOpenOption.READ)) {
			ByteBuffer buffer = ByteBuffer.allocate(HEADER_LENGTH);
			while (buffer.hasRemaining() && channel.read(buffer) >= 0) {
			}
			if (buffer.hasRemaining())
				throw new IOException("The file is too short for an E57 header: " + file);
			FileBytes bytes = new FileBytes();
			bytes.header = buffer.array().clone();
			buffer.flip().order(ByteOrder.LITTLE_ENDIAN);
			byte[] signature = new byte[8];
			buffer.get(signature);
			if (!SIGNATURE.equals(new String(signature, StandardCharsets.US_ASCII)))
				throw new IOException("The file is not an E57 file: " + file);
			bytes.majorVersion = buffer.getInt();
			bytes.minorVersion = buffer.getInt();
			bytes.fileLength = buffer.getLong();
			bytes.xmlOffset = buffer.getLong();
			bytes.contentLength = buffer.getLong();
			bytes.pageSize = buffer.getLong();
			if (bytes.pageSize <= CRC_LENGTH)
				throw new IOException("Bad page size " + bytes.pageSize + " in " + file);
			long xmlEnd = toPhysical(toLogical(bytes.xmlOffset, bytes.pageSize) + bytes.contentLength, bytes.pageSize);
			long size = channel.size();
			if (xmlEnd < size) {
				ByteBuffer footer = ByteBuffer.allocate((int) Math.min(Integer.MAX_VALUE, size - xmlEnd));
				channel.read(footer, xmlEnd);
				bytes.footer = footer.array();
			}
			return bytes;
		}
	}

	/** Reads the logical bytes of the XML section. */
	public static byte[] readContent(File file, FileBytes bytes) throws IOException {
		if (bytes.contentLength > Integer.MAX_VALUE)
			throw new IOException("The XML section is too long: " + bytes.contentLength);
		return readLogical(file, bytes.pageSize, toLogical(bytes.xmlOffset, bytes.pageSize), (int) bytes.contentLength);
	}

	/** @return a stream over the logical bytes of the XML section */
	public static InputStream openContent(File file, FileBytes bytes) throws IOException {
		return new ByteArrayInputStream(readContent(file, bytes));
	}

	/** Parses the XML section; null (and a log line) when it is no valid XML. */
	public static Document parseDocument(byte[] content) {
		return parse(new ByteArrayInputStream(content));
	}

	/** Parses an XML document from the stream; null (and a log line) when it is no valid XML. */
	public static Document parse(InputStream in) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setExpandEntityReferences(false);
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			return factory.newDocumentBuilder().parse(in);
		}
		catch (Exception e) {
			Log.Logger2.error("Could not parse the XML section: " + e.getMessage());
			Log.Logger2.debug(Log.stackTrace(e));
			return null;
		}
	}

	/** Writes the header fields of the bytes back into the file's first 48 bytes and renews the first page's CRC. */
	public static void writeHeader(File file, FileBytes bytes) throws IOException {
		ByteBuffer buffer = ByteBuffer.allocate(HEADER_LENGTH).order(ByteOrder.LITTLE_ENDIAN);
		buffer.put(SIGNATURE.getBytes(StandardCharsets.US_ASCII));
		buffer.putInt(bytes.majorVersion).putInt(bytes.minorVersion);
		buffer.putLong(bytes.fileLength).putLong(bytes.xmlOffset).putLong(bytes.contentLength).putLong(bytes.pageSize);
		bytes.header = buffer.array().clone();
		try (FileChannel channel = FileChannel.open(file.toPath(), StandardOpenOption.READ, StandardOpenOption.WRITE)) {
			buffer.flip();
			channel.write(buffer, 0);
			if (channel.size() >= bytes.pageSize) {
				ByteBuffer page = ByteBuffer.allocate((int) bytes.pageSize);
				channel.read(page, 0);
				channel.write(ByteBuffer.wrap(pageCrc(page.array(), (int) bytes.pageSize)), bytes.pageSize - CRC_LENGTH);
			}
		}
	}

	/** @return the page size the raw header names */
	public static long pageSize(byte[] header) {
		return ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN).getLong(40);
	}

	/** @return the big-endian CRC-32C of the logical part of a page */
	public static byte[] pageCrc(byte[] page, int pageSize) {
		CRC32C crc = new CRC32C();
		crc.update(page, 0, pageSize - CRC_LENGTH);
		return ByteBuffer.allocate(CRC_LENGTH).order(ByteOrder.BIG_ENDIAN).putInt((int) crc.getValue()).array();
	}

	public static long toLogical(long physical, long pageSize) {
		return physical / pageSize * (pageSize - CRC_LENGTH) + Math.min(physical % pageSize, pageSize - CRC_LENGTH);
	}

	public static long toPhysical(long logical, long pageSize) {
		long payload = pageSize - CRC_LENGTH;
		return logical / payload * pageSize + logical % payload;
	}

	/** Reads length logical bytes from the logical offset, skipping the CRCs at the page ends. */
	public static byte[] readLogical(File file, long pageSize, long logical, int length) throws IOException {
		try (FileChannel channel = FileChannel.open(file.toPath(), StandardOpenOption.READ)) {
			return readLogical(channel, pageSize, logical, length);
		}
	}

	static byte[] readLogical(FileChannel channel, long pageSize, long logical, int length) throws IOException {
		byte[] out = new byte[length];
		long payload = pageSize - CRC_LENGTH;
		int done = 0;
		while (done < length) {
			long position = logical + done;
			int chunk = (int) Math.min(length - done, payload - position % payload);
			ByteBuffer target = ByteBuffer.wrap(out, done, chunk);
			long physical = toPhysical(position, pageSize);
			while (target.hasRemaining()) {
				int read = channel.read(target, physical + (target.position() - done));
				if (read < 0)
					throw new IOException("The E57 file ends before its logical offset " + (logical + length));
			}
			done += chunk;
		}
		return out;
	}
}
