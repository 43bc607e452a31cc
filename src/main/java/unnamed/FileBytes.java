package unnamed;

/**
 * The framing of an E57 file, as its 48-byte header gives it: versions, lengths, the place of the
 * XML section and the page size; with the raw header and the bytes that follow the XML section.
 */
public class FileBytes {
	/** the raw file header (the first 48 bytes of the file) */
	public byte[] header;
	/** the physical bytes that follow the XML section up to the end of the file (mostly none) */
	public byte[] footer = new byte[0];
	public int majorVersion;
	public int minorVersion;
	/** the physical length of the file */
	public long fileLength;
	/** where the XML section starts (physical offset) */
	public long xmlOffset;
	/** the logical length of the XML section */
	public long contentLength;
	/** the page size: each page ends with a 4-byte CRC-32C */
	public long pageSize;
}
