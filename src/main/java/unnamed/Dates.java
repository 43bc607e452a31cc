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
