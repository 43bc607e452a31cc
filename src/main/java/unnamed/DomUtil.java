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
}
