package unnamed;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** DOM helpers. */
public final class DomUtil {
	private DomUtil() {
	}

	/** The element with the id in the tree under root (root included), or null. */
	public static Element findElement(Element root, String id) {
		if (id.equals(root.getAttribute("id"))) {
			return root;
		}
		for (Node child = root.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				Element found = findElement((Element) child, id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The attribute's value, or null when the element lacks it. */
	public static String getAttribute(Element element, String name) {
		return element.hasAttribute(name) ? element.getAttribute(name) : null;
	}

	/** The text of the first child element with the tag, or null when there is none. */
	public static String getChildText(Element element, String tag) {
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element && tag.equals(((Element) child).getTagName())) {
				return child.getTextContent();
			}
		}
		return null;
	}

	/** The first child element with the tag, or null when there is none. */
	public static Element getChild(Element element, String tag) {
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element && tag.equals(((Element) child).getTagName())) {
				return (Element) child;
			}
		}
		return null;
	}

	/** The text of the child element with the tag (as NumberParser.addElement writes it), or null. */
	public static String getString(Element element, String tag) {
		return getChildText(element, tag);
	}

	/** The child element's text as an int; 0 when it is missing or no number. */
	public static int getInt(Element element, String tag) {
		try {
			String text = getChildText(element, tag);
			return text == null ? 0 : Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** The child element's text as a double; the fallback when it is missing or no number. */
	public static double getDouble(Element element, String tag, double fallback) {
		try {
			String text = getChildText(element, tag);
			return text == null ? fallback : Double.parseDouble(text.trim());
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	/** The elements of the list, in order. */
	public static java.util.List<Element> toList(org.w3c.dom.NodeList nodes) {
		java.util.List<Element> elements = new java.util.ArrayList<>();
		for (int i = 0; i < nodes.getLength(); i++) {
			if (nodes.item(i) instanceof Element) {
				elements.add((Element) nodes.item(i));
			}
		}
		return elements;
	}

	/** Appends a new child element with the tag and text to the parent; returns the child. */
	public static Element appendChild(Element parent, String tag, String text) {
		Element child = parent.getOwnerDocument().createElement(tag);
		if (text != null && !text.isEmpty()) {
			child.setTextContent(text);
		}
		parent.appendChild(child);
		return child;
	}

	/** The attribute's value, or "" when the element lacks it. */
	public static String getAttributeOrEmpty(Element element, String name) {
		return element.hasAttribute(name) ? element.getAttribute(name) : "";
	}
}
