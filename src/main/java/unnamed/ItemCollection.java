package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class ItemCollection {

	private XmlConfig history = new XmlConfig();

	public XmlConfig getHistory() {
		return this.history;
	}

	protected ArrayList<Row> rows = null;

	public ArrayList<Row> getRows() {
		return rows;
	}

	protected Project2 manager;

	public Project2 getManager() {
		return this.manager;
	}

	protected ArrayList<ScriptEntry> entries = new ArrayList<ScriptEntry>();

	/** Decodes the string. **/
	private static final String debugTag;
	static {
		{
			char[] chars = "\u0014\u0004$cgNX1Q9gf\u0007B$\u0014(/lA\u0016\"\u0019(/pDD?\u00019/jSS;\u0002".toCharArray();
			int j = 0;
			// the first char is decoded before the length is checked
			do {
				int mask;
				switch (j % 7) {
				case 0:
					mask = 67;
					break;
				case 1:
					mask = 100;
					break;
				case 2:
					mask = 88;
					break;
				case 3:
					mask = 26;
					break;
				case 4:
					mask = 22;
					break;
				case 5:
					mask = 50;
					break;
				default:
					mask = 35;
					break;
				}
				chars[j] = (char) (chars[j] ^ (21 ^ mask));
				++j;
			} while (j < chars.length);
			debugTag = new String(chars).intern();
		}
	}

	public ArrayList<ScriptEntry> getEntries() {
		return entries;
	}

	public ItemCollection(Project2 manager) {
		this.manager = manager;
	}

	public Bundle buildTree() {
		final Config[] cache = ScriptEntry.getCache();
		Bundle root;
		
		Log.Logger2.debug(debugTag);
		root = new Bundle();
		final ModelTransferable nullSafetyWrapper = new ModelTransferable(null);
		root.add(nullSafetyWrapper);
		if (this.rows != null) {
			final Iterator<Row> iterator = this.rows.iterator();
			// with a cache the first row is taken before hasNext is checked
			boolean b2 = cache == null;
			while (true) {
				if (b2) {
					if (!iterator.hasNext()) {
						return root;
					}
					b2 = false;
				} else {
					final Row next = iterator.next();
					final Bundle bundle = new Bundle();
					root.add(bundle);
					final ModelTransferable rowWrapper = new ModelTransferable(
							next);
					bundle.add(rowWrapper);
					b2 = true;
				}
			}
		}
		return root;
	}

	public void setEntries(ArrayList<ScriptEntry> list) {
		final Config[] cache = ScriptEntry.getCache();
		if (this.rows != null) {
			this.rows.clear();
		}
		this.entries.clear();
		this.rows = new ArrayList<Row>();
		if (list != null) {
			final Iterator<ScriptEntry> iterator = list.iterator();
			// with a cache the first entry is taken before hasNext is checked
			boolean b = cache == null;
			while (true) {
				if (b) {
					if (!iterator.hasNext()) {
						return;
					}
					b = false;
				} else {
					final ScriptEntry scriptItem = iterator.next();
					final Row row = new Row(scriptItem);
					this.rows.add(row);
					this.entries.add(scriptItem);
					b = true;
				}
			}
		}
	}

	public ArrayList<ScriptEntry> findByParent(Described parent) {
		final Config[] cache = ScriptEntry.getCache();
		if (parent == null) {
			return null;
		}
		final ArrayList<ScriptEntry> result = new ArrayList<ScriptEntry>();
		int n = 0;
		// with a cache the first entry is read before the size is checked
		boolean b2 = cache == null;
		while (true) {
			if (b2) {
				if (n >= this.entries.size()) {
					return result;
				}
				b2 = false;
				continue;
			}
			
			final ScriptEntry scriptItem = this.entries.get(n);
			if (scriptItem.getParent() == parent) {
				result.add(scriptItem);
			}
			n++;
			b2 = true;
		}
	}

	/** A row of the collection: the script entry it shows, carried in the collection's bundles. */
	public static class Row implements Evaluable {
		private final ScriptEntry entry;

		public Row(ScriptEntry entry) {
			this.entry = entry;
		}

		public ScriptEntry getEntry() {
			return entry;
		}
	}
}
