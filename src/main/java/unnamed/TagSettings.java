package unnamed;

import java.util.ArrayList;

/**
 * The settings of the tag import window's table (a LaunchOptions of its own), the icons of the tag categories
 * under their keys, the size of a tag, and the parts of the window other windows may look up.
 */
public final class TagSettings {
	private static final LaunchOptions TAGS = new LaunchOptions(new String[] {
			"name=Tag; field=name; width=220", "name=Category; field=category; width=120",
			"name=Group; field=group; width=120" }, false, 1, null);

	/** The table's store: the icons of the categories under their keys, and further settings. */
	public static final ConfigStore store = TAGS.getStore();

	/** The parts of the open window (its model, table, panel, heading), or null. */
	public static PropertyMap extra;

	/** The long side of a tag, in metres; its half side is half of it. */
	private static double longSide = 0.3;

	static {
		store.put("icon.point", "icons/new.png");
		store.put("icon.line", "icons/browse.png");
		store.put("icon.area", "icons/project.png");
		store.put("icon.group", "icons/folder.png");
		store.put("icon.report", "icons/info.png");
	}

	private TagSettings() {
	}

	public static String[] getLabels() {
		return TAGS.getHeader();
	}

	public static boolean isActive() {
		return TAGS.isFreeze();
	}

	public static int getCount() {
		return TAGS.getFrozenColumns();
	}

	/** The label of the first column. */
	public static String getLabel() {
		String first = TAGS.getHeader()[0];
		for (String entry : first.split(";")) {
			String[] parts = entry.split("=", 2);
			if (parts.length == 2 && parts[0].trim().equals("name"))
				return parts[1].trim();
		}
		return null;
	}

	public static ArrayList getEntries() {
		return TAGS.getDetailEntries();
	}

	public static ConfigStore getSection() {
		return TAGS.getDetailSelections();
	}

	/** The filter specs of the tag table, comma separated, or null for the window's defaults. */
	public static String getSource() {
		return TAGS.getFilterProfile();
	}

	public static double getLongSide() {
		return longSide;
	}

	public static void setLongSide(double side) {
		longSide = side;
	}

	public static double getHalfSide() {
		return longSide / 2.0;
	}
}
