package unnamed;

import java.util.Locale;
import java.util.function.Predicate;

/** One condition of a FilterPanel: the value of a field of a table node compared with the typed text. */
public class Condition implements Predicate<Object> {
	private final String field;
	private final FieldType type;
	private final String text;
	private final Operator operator;

	public Condition(String field, FieldType type, String text, Operator operator) {
		this.field = field;
		this.type = type == null ? FieldType.TEXT : type;
		this.text = text == null ? "" : text.trim();
		this.operator = operator == null ? Operator.CONTAINS : operator;
	}

	/** The field type named in a filter definition (text when unknown). */
	public static FieldType parseFieldType(String name) {
		for (FieldType t : FieldType.values())
			if (t.name().equalsIgnoreCase(name.trim()))
				return t;
		return FieldType.TEXT;
	}

	/** The operator named in a filter definition (contains when unknown). */
	public static Operator parseOperator(String name) {
		for (Operator o : Operator.values())
			if (o.name().equalsIgnoreCase(name.trim()))
				return o;
		return Operator.CONTAINS;
	}

	@Override
	public boolean test(Object node) {
		Object value = TreeModel.valueOf(node, field);
		if (value == null)
			return false;
		if (type == FieldType.NUMBER) {
			try {
				double a = Double.parseDouble(value.toString().trim()), b = Double.parseDouble(text);
				switch (operator) {
				case LESS:
					return a < b;
				case GREATER:
					return a > b;
				default:
					return a == b;
				}
			} catch (NumberFormatException e) {
				return false;
			}
		}
		String v = value.toString().toLowerCase(Locale.ROOT), t = text.toLowerCase(Locale.ROOT);
		switch (operator) {
		case EQUALS:
			return v.equals(t);
		case STARTS_WITH:
			return v.startsWith(t);
		case LESS:
			return v.compareTo(t) < 0;
		case GREATER:
			return v.compareTo(t) > 0;
		default:
			return v.contains(t);
		}
	}
}
