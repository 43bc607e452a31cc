package unnamed;

import java.util.ArrayList;

/**
 * The settings of a tree table: its header lines ("name=Label; field=key; width=120"), whether its first columns
 * are frozen and how many, its detail entries and their selections, the filter specs of its filter panel and a
 * store of further settings. The static members hold those of the record table (MainWindow3); TagSettings holds
 * those of the tag table in an instance of this class.
 */
public class LaunchOptions {
	/** Whether the record window shows the scan preview of the selection. */
	public static boolean enabled = true;

	private static final LaunchOptions RECORDS = new LaunchOptions(new String[] {
			"name=Name; field=name; width=220", "name=Kind; field=kind; width=120", "name=Id; field=id; width=80" },
			false, 1, null);

	private final String[] header;
	private final boolean freeze;
	private final int frozenColumns;
	private final String profile;
	private final ArrayList<Object> detailEntries = new ArrayList<>();
	private final ConfigStore detailSelections = new ConfigStore();
	private final ConfigStore store = new ConfigStore();

	/** Settings of a table: the header lines, frozen columns or not and how many, the filter specs (null: the caller's). */
	public LaunchOptions(String[] header, boolean freeze, int frozenColumns, String profile) {
		this.header = header;
		this.freeze = freeze;
		this.frozenColumns = frozenColumns;
		this.profile = profile;
	}

	public String[] getHeader() {
		return header.clone();
	}

	public boolean isFreeze() {
		return freeze;
	}

	public int getFrozenColumns() {
		return frozenColumns;
	}

	/** The filter specs, comma separated, or null for the caller's own. */
	public String getFilterProfile() {
		return profile;
	}

	public ArrayList<Object> getDetailEntries() {
		return detailEntries;
	}

	public ConfigStore getDetailSelections() {
		return detailSelections;
	}

	public ConfigStore getStore() {
		return store;
	}

	// ---- the record table's settings

	/** The header lines of the record table. */
	public static String[] getArgs() {
		return RECORDS.getHeader();
	}

	/** Whether the record table freezes its first columns. */
	public static boolean isDebug() {
		return RECORDS.isFreeze();
	}

	/** How many columns the record table freezes. */
	public static int getLevel() {
		return RECORDS.getFrozenColumns();
	}

	public static ArrayList getList() {
		return RECORDS.getDetailEntries();
	}

	public static ConfigStore getSettings() {
		return RECORDS.getDetailSelections();
	}

	/** The filter specs of the record table, comma separated, or null for the host's. */
	public static String getProfile() {
		return RECORDS.getFilterProfile();
	}
}
