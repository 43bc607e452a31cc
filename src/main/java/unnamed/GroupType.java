package unnamed;

import java.util.Locale;

/** The kinds of campaign groups of the project tree. */
public enum GroupType {
	POINT_CLOUD,
	AUTOLOAD,
	LEVEL;

	/** The key a group of that kind is known by (its name in lower case), or null. */
	public static String keyOf(GroupType type) {
		return type == null ? null : type.name().toLowerCase(Locale.ROOT);
	}
}
