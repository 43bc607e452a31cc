package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * An E57 compressed vector (a scan's "points", a line grouping's "groups"): where its binary section
 * starts, how many records it holds, and the fields of its prototype with their value readers.
 */
public class BaseConfig {
	/** the E57 field names the demo export of SequenceReader reads */
	public final String xName = "cartesianX";
	public final String yName = "cartesianY";
	public final String zName = "cartesianZ";
	public final String disparityName = "intensity";
	public final String rName = "colorRed";
	public final String gName = "colorGreen";
	public final String bName = "colorBlue";
	public final String xImage = "columnIndex";
	public final String yImage = "rowIndex";

	/** the reader of the file */
	final SequenceReader reader;
	/** the field names of the prototype, in the order of the bytestreams */
	protected final List<String> entries = new ArrayList<>();
	/** the value readers of the fields, in the same order */
	final List<ChannelConfig> channels = new ArrayList<>();
	/** the number of records */
	public final long size;
	/** the physical offset of the binary section */
	public final long fileOffset;
	private final int width;
	private final int height;

	public BaseConfig(SequenceReader reader, Element vector) {
		this.reader = reader;
		this.size = SequenceReader.parseLong(vector.getAttribute("recordCount"), "recordCount", true);
		this.fileOffset = SequenceReader.parseLong(vector.getAttribute("fileOffset"), "fileOffset", true);
		Element prototype = child(vector, "prototype");
		if (prototype != null) {
			for (Node node = prototype.getFirstChild(); node != null; node = node.getNextSibling()) {
				if (node instanceof Element) {
					entries.add(node.getNodeName());
					channels.add(new ChannelConfig((Element) node));
				}
			}
		}
		Node parent = vector.getParentNode();
		Element bounds = parent instanceof Element ? child((Element) parent, "indexBounds") : null;
		width = span(bounds, "columnMinimum", "columnMaximum");
		height = span(bounds, "rowMinimum", "rowMaximum");
	}

	/** @return the direct child element of that name, or null */
	static Element child(Element parent, String name) {
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling())
			if (node instanceof Element && node.getNodeName().equals(name))
				return (Element) node;
		return null;
	}

	private static int span(Element bounds, String min, String max) {
		if (bounds == null)
			return 0;
		Element low = child(bounds, min);
		Element high = child(bounds, max);
		if (high == null)
			return 0;
		long from = low == null ? 0 : SequenceReader.parseLong(low.getTextContent().trim(), min, true);
		return (int) (SequenceReader.parseLong(high.getTextContent().trim(), max, true) - from + 1);
	}

	/** @return the number of columns of the scan grid (0 when the scan has no index bounds) */
	public int width() {
		return width;
	}

	/** @return the number of rows of the scan grid (0 when the scan has no index bounds) */
	public int height() {
		return height;
	}

	public boolean hasChannel(String name) {
		return entries.contains(name);
	}

	/** @return the index of the field, -1 when there is none of that name */
	public int indexOf(String name) {
		return entries.indexOf(name);
	}

	/** @return the field names, in order */
	public List<String> getNames() {
		return List.copyOf(entries);
	}

	/** @return whether the points have every field the point-list export writes */
	public boolean hasSplines() {
		for (String name : new String[] { xName, yName, zName, disparityName, rName, gName, bName, xImage, yImage })
			if (!hasChannel(name))
				return false;
		return true;
	}

	public SequenceReader getReader() {
		return reader;
	}
}
