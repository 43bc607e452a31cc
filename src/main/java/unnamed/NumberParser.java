package unnamed;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** Values written into and read from text: XML child elements holding a value as text. */
public final class NumberParser {
	private NumberParser() {
	}

	/** The number in the text (a decimal comma taken as a point); the fallback when the text is empty or no number. */
	public static double parse(String text, double fallback) {
		if (text == null || text.trim().isEmpty())
			return fallback;
		try {
			return Double.parseDouble(text.trim().replace(',', '.'));
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	/** Appends to the parent a child element with the tag whose text is the value (nothing for a null value); the child. */
	public static Element addElement(Document document, Element parent, String tag, Object value) {
		if (value == null)
			return null;
		Element child = document.createElement(tag);
		child.setTextContent(value.toString());
		parent.appendChild(child);
		return child;
	}
}
