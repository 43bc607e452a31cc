package unnamed;

import java.awt.Color;
import java.math.BigInteger;

/** Small conversions of values to the text the program writes. */
public final class Dates {
	private Dates() {
	}

	/** The colour as #RRGGBB, with the alpha appended (#RRGGBBAA) when it is not opaque. */
	public static String formatColor(Color color) {
		String rgb = String.format("#%02X%02X%02X", color.getRed(), color.getGreen(), color.getBlue());
		return color.getAlpha() == 255 ? rgb : rgb + String.format("%02X", color.getAlpha());
	}

	/** The date of a time in milliseconds since 1970, or null for a negative (unknown) time. */
	public static java.util.Date toDate(long time) {
		return time < 0 ? null : new java.util.Date(time);
	}

	/** The element as a line of the clipboard: its name and place, separated by tabs; empty for null. */
	public static String toText(model.Locatable item) {
		return item == null ? "" : item.getName() + "\t" + item.getX() + "\t" + item.getY() + "\t" + item.getZ();
	}

	/** Whether the text is a non-negative whole number written in digits only. */
	public static boolean isNumeric(String text) {
		return text != null && !text.isEmpty() && text.chars().allMatch(Character::isDigit);
	}

	/** Whether the number is of a whole-number type. */
	public static boolean isInteger(Number number) {
		return number instanceof Integer || number instanceof Long || number instanceof Short
				|| number instanceof Byte || number instanceof BigInteger;
	}
}
