package unnamed;

import org.w3c.dom.Element;

/** Reading helpers for DOM elements. */
public final class DomUtil {
	private DomUtil() {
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
