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

	/** The attribute's value, or "" when the element lacks it. */
	public static String getAttributeOrEmpty(Element element, String name) {
		return element.hasAttribute(name) ? element.getAttribute(name) : "";
	}
}
