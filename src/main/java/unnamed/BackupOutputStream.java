package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Collects a new XML section for an E57 file and, when closed, puts it in place of the old one: the file is
 * first copied to NAME.bak, the bytes before the XML section are kept, the new section is laid out in the
 * file's pages (each ending in its CRC-32C, the last page padded with zeros), and what followed the old
 * section's last page follows.
 * The caller then writes the header with the new lengths (FileHeaders.writeHeader).
 */
public class BackupOutputStream extends ByteArrayOutputStream {
	private final File file;
	private final byte[] header;
	private final byte[] footer;
	private boolean closed;

	public BackupOutputStream(File file, byte[] header, byte[] footer) {
		this.file = file;
		this.header = header;
		this.footer = footer == null ? new byte[0] : footer;
	}

	/** The backup copy of a file. */
	public static File backupOf(File file) {
		return new File(file.getPath() + ".bak");
	}

	@Override
	public void close() throws IOException {
		if (closed) {
			return;
		}
		closed = true;
		Files.copy(file.toPath(), backupOf(file).toPath(), StandardCopyOption.REPLACE_EXISTING);
		long pageSize = FileHeaders.pageSize(header);
		long xmlOffset = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN).getLong(24);
		int payload = (int) (pageSize - FileHeaders.CRC_LENGTH);
		long pageStart = xmlOffset / pageSize * pageSize;
		int kept = (int) Math.min(xmlOffset - pageStart, payload);
		try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
			// the logical bytes of the first page that come before the XML section stay
			byte[] prefix = new byte[kept];
			out.seek(pageStart);
			out.readFully(prefix);
			byte[] content = toByteArray();
			byte[] logical = new byte[kept + content.length];
			System.arraycopy(prefix, 0, logical, 0, kept);
			System.arraycopy(content, 0, logical, kept, content.length);
			out.setLength(pageStart);
			out.seek(pageStart);
			byte[] page = new byte[(int) pageSize];
			for (int done = 0; done < logical.length; done += payload) {
				java.util.Arrays.fill(page, (byte) 0);
				System.arraycopy(logical, done, page, 0, Math.min(payload, logical.length - done));
				System.arraycopy(FileHeaders.pageCrc(page, (int) pageSize), 0, page, payload, FileHeaders.CRC_LENGTH);
				out.write(page);
			}
			// what followed the old section's last page stays after the new one
			long oldLength = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN).getLong(32);
			long oldEnd = FileHeaders.toPhysical(FileHeaders.toLogical(xmlOffset, pageSize) + oldLength, pageSize);
			int pagePart = oldEnd % pageSize == 0 ? 0 : (int) (pageSize - oldEnd % pageSize);
			if (footer.length > pagePart) {
				out.write(footer, pagePart, footer.length - pagePart);
			}
		}
	}
}
