package unnamed;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.imageio.ImageIO;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** An image of an E57 file's images2D: its name, and its JPEG or PNG blob, read into an image on demand. */
public class Layer2 {
	private static final int BLOB_HEADER_LENGTH = 16;

	private final SequenceReader reader;
	public final String name;
	public final ImageFormat format;
	private final long blobOffset;
	private final long length;

	public Layer2(SequenceReader reader, Node node) {
		this.reader = reader;
		Element element = (Element) node;
		Element nameElement = BaseConfig.child(element, "name");
		this.name = nameElement != null ? nameElement.getTextContent().trim() : "image";
		Element blob = first(element, "jpegImage");
		this.format = blob != null ? ImageFormat.JPG : ImageFormat.PNG;
		if (blob == null)
			blob = first(element, "pngImage");
		this.blobOffset = blob == null ? -1 : SequenceReader.parseLong(blob.getAttribute("fileOffset"), "fileOffset", true);
		this.length = blob == null ? 0 : SequenceReader.parseLong(blob.getAttribute("length"), "length", true);
	}

	private static Element first(Element element, String tag) {
		NodeList list = element.getElementsByTagName(tag);
		return list.getLength() > 0 ? (Element) list.item(0) : null;
	}

	/** @return whether the image has a blob to read */
	public boolean hasImage() {
		return blobOffset >= 0 && length > 0;
	}

	/** Reads the blob and decodes it. @throws IOException when there is none or it cannot be read */
	public BufferedImage render() throws IOException {
		if (!hasImage())
			throw new IOException("The image " + name + " has no JPEG or PNG data");
		long pageSize = reader.data.pageSize;
		long start = FileHeaders.toLogical(blobOffset, pageSize);
		ByteBuffer header = ByteBuffer.wrap(FileHeaders.readLogical(reader.getFile(), pageSize, start, BLOB_HEADER_LENGTH)).order(ByteOrder.LITTLE_ENDIAN);
		if (header.get(0) != 0)
			throw new IOException("No blob section at " + blobOffset);
		byte[] bytes = FileHeaders.readLogical(reader.getFile(), pageSize, start + BLOB_HEADER_LENGTH, (int) length);
		BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
		if (image == null)
			throw new IOException("The image " + name + " cannot be decoded");
		return image;
	}
}
