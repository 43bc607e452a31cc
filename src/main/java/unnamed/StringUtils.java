package unnamed;

import java.awt.Color;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringJoiner;

/** Empty checks and small text and list helpers. */
public final class StringUtils {
	/** Whether the path is a folder that can be written to (false for null). */
	public static boolean isWritable(java.nio.file.Path path) {
		return path != null && java.nio.file.Files.isDirectory(path) && java.nio.file.Files.isWritable(path);
	}

	/** An action that does nothing. */
	public static final Runnable NO_OP = () -> {
	};

	private StringUtils() {
	}

	public static boolean isEmpty(CharSequence text) {
		return text == null || text.length() == 0;
	}

	/** Whether the text is missing or empty (or blank, when asked). */
	public static boolean matches(Messages text, boolean blank) {
		return text == null || (blank ? isBlank(text.toString()) : isEmpty(text.toString()));
	}

	/** Whether the two values are equal (both null included). */
	public static boolean sameValue(Object a, Object b) {
		return java.util.Objects.equals(a, b);
	}

	public static boolean isEmpty(Collection<?> items) {
		return items == null || items.isEmpty();
	}

	public static boolean isEmpty(Map<?, ?> map) {
		return map == null || map.isEmpty();
	}

	/** The start value plus the values of the items. */
	public static <T> Integer sumOf(java.util.Collection<T> items, java.util.function.ToIntFunction<? super T> value,
			int start) {
		int sum = start;
		for (T item : items) {
			sum += value.applyAsInt(item);
		}
		return sum;
	}

	/** The items of the first array that the second also holds, in the first one's order. */
	public static <T> T[] intersect(T[] items, T[] others) {
		java.util.List<T> kept = java.util.Arrays.asList(others);
		return java.util.Arrays.stream(items).filter(kept::contains)
				.toArray(n -> java.util.Arrays.copyOf(items, n));
	}

	public static boolean isEmpty(Object[] items) {
		return items == null || items.length == 0;
	}

	/** Whether there is no number (null or NaN). */
	public static boolean isEmpty(Number value) {
		return value == null || Double.isNaN(value.doubleValue());
	}

	public static boolean isEmpty(Path path) {
		return path == null || path.toString().isEmpty();
	}

	/** Whether the texts are equal after trimming (null equals only null), ignoring case when asked. */
	public static boolean textEquals(String a, String b, boolean ignoreCase) {
		if (a == null || b == null)
			return a == b;
		return ignoreCase ? a.trim().equalsIgnoreCase(b.trim()) : a.trim().equals(b.trim());
	}

	public static boolean isBlank(CharSequence text) {
		return text == null || text.toString().isBlank();
	}

	/**
	 * Writes the line to the text file (a folder: to its file debug.txt), after what it holds when appending; the
	 * folders are made first. A failure is logged.
	 */
	public static void appendLine(Path path, String line, boolean append) {
		try {
			Path file = java.nio.file.Files.isDirectory(path) ? path.resolve("debug.txt") : path;
			if (file.getParent() != null)
				java.nio.file.Files.createDirectories(file.getParent());
			java.nio.file.Files.writeString(file, line + System.lineSeparator(), java.nio.file.StandardOpenOption.CREATE,
					append ? java.nio.file.StandardOpenOption.APPEND : java.nio.file.StandardOpenOption.TRUNCATE_EXISTING);
		} catch (java.io.IOException e) {
			Log.Logger2.error(Log.stackTrace(e));
		}
	}

	/** The point as "(x, y, z)", each coordinate written with the format (as String.format's, e.g. "%.3f"). */
	public static String formatPoint(double x, double y, double z, String format) {
		String f = isEmpty(format) ? "%s" : format;
		return "(" + String.format(f, x) + ", " + String.format(f, y) + ", " + String.format(f, z) + ")";
	}

	/** The function's result for the value, or the fallback when the value is null. */
	public static <T, R> R apply(T value, java.util.function.Function<? super T, ? extends R> function, R fallback) {
		return value == null ? fallback : function.apply(value);
	}

	/** The value as the type, or null when it is not one; with required, a missing value is logged. */
	public static <T> T parseValue(Object value, Class<T> type, boolean required) {
		if (type.isInstance(value)) {
			return type.cast(value);
		}
		if (required) {
			Log.Logger2.warn("no " + type.getSimpleName() + " value: " + value);
		}
		return null;
	}

	/** The constant of that name, or the fallback for a null or unknown name. */
	public static <E extends Enum<E>> E parseValue(Class<E> type, String name, E fallback) {
		if (name != null) {
			try {
				return Enum.valueOf(type, name.trim());
			} catch (IllegalArgumentException e) {
				Log.Logger2.warn("unknown " + type.getSimpleName() + ": " + name);
			}
		}
		return fallback;
	}

	public static String format(String format, Object... args) {
		return String.format(format, args);
	}

	/** The text trimmed, or null for null. */
	public static String trim(String text) {
		return text == null ? null : text.trim();
	}

	/** The text with its no-break and other horizontal spaces (as French number formats put) made plain spaces. */
	public static String normalize(String text) {
		return text == null ? null : text.replaceAll("\\h", " ");
	}

	/** The items as text, with the separator between them. */
	public static String join(CharSequence separator, Iterable<?> items) {
		StringJoiner text = new StringJoiner(separator);
		for (Object item : items) {
			text.add(String.valueOf(item));
		}
		return text.toString();
	}

	/** The items as a list of the type, or null when one of them is not of it. */
	@SuppressWarnings("unchecked")
	public static <T> List<T> filterByType(Collection<?> items, Class<T> type) {
		for (Object item : items) {
			if (!type.isInstance(item)) {
				return null;
			}
		}
		return new ArrayList<>((Collection<T>) items);
	}

	/** The colour as CSS/SVG text, "#rrggbb". */
	public static String toColorString(Color color) {
		return String.format("#%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue());
	}

	public static boolean isEmpty(File file) {
		return file == null || file.getPath().isEmpty();
	}

	public static double parseDouble(String text) {
		return Double.parseDouble(text.trim());
	}

	/** The number with the decimals asked, with a point. */
	public static String formatDouble(double value, int decimals) {
		return String.format(Locale.ROOT, "%." + decimals + "f", value);
	}

	/** The number as labels show it: at most three decimals, no trailing zeros (empty for none). */
	public static String formatValue(Double value) {
		return value == null ? "" : new java.text.DecimalFormat("0.###").format(value);
	}

	/** The value in the unit as labels show it: the number and the unit's symbol (no space before the degree sign). */
	public static String formatValue(double value, MeasureUnit unit) {
		return formatValue(Double.valueOf(value)) + (unit == AngleUnits.DEGREE ? "" : " ") + unit;
	}

	/** A new list of the items, in their order. */
	@SafeVarargs
	public static <T> List<T> listOf(T... items) {
		return new ArrayList<>(java.util.Arrays.asList(items));
	}

	/** The value kept within min and max. */
	public static float clamp(float value, float min, float max) {
		return Math.max(min, Math.min(max, value));
	}

	/** The value held between min and max. */
	public static double clamp(double value, double min, double max) {
		return Math.max(min, Math.min(max, value));
	}

	/** The body an event carries: the body itself, or the one a table row (a store or map) holds under "body"; else null. */
	public static Body toBody(Object payload) {
		if (payload instanceof Body)
			return (Body) payload;
		if (payload instanceof javax.swing.tree.DefaultMutableTreeNode)
			return toBody(((javax.swing.tree.DefaultMutableTreeNode) payload).getUserObject());
		if (payload instanceof ConfigStore)
			return toBody(((ConfigStore) payload).get("body"));
		if (payload instanceof java.util.Map)
			return toBody(((java.util.Map<?, ?>) payload).get("body"));
		return null;
	}

	/** The object to synchronize on: the owner (the program) when there is one, else the caller itself. */
	public static Object lockFor(Object owner, Object caller) {
		return owner != null ? owner : caller;
	}

	/** The value between a and b at t (0: a, 1: b). */
	public static double interpolate(double a, double b, double t) {
		return a + (b - a) * t;
	}
}
