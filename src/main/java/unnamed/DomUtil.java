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

	/** The attribute's value, or "" when the element lacks it. */
	public static String getAttributeOrEmpty(Element element, String name) {
		return element.hasAttribute(name) ? element.getAttribute(name) : "";
	}
}
