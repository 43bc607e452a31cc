package unnamed;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * Combo box of fixed entries; each entry is a String[] whose third element is
 * its key.
 */
public class CategoryComboBox extends JComboBox<Object> {

	private static final long serialVersionUID = 1L;

	String[][] items;
	private ComboBoxModel<Object> model;

	private static final String[] labels;

	static {
		String[] decoded = new String[10];
		var count = unpack("S\u0006\\),\\\u000e\u0007S\u0006\\),\\\u000e\u0006Q\rI($A\u0002p\u001a\u0007R\rN16L\u000e\u0006P\u001a^+&G\u0008P\u001aZ+\u00a2N\u000fe", '\u0007', 124, decoded, 0);
		unpack("\u0019l\u0002\u0018g\u0002\u0019l", '\u0002', 22, decoded, count);
		labels = decoded;
	}

	/**
	 * Decodes the length-prefixed strings packed into the given text and stores
	 * them in the target array from the given position on.
	 */
	private static int unpack(String packed, int length, int key, String[] target, int count) {
		var position = 0;
		while (true) {
			target[count++] = decode(packed.substring(position, position + length), key);
			position += length;
			if (position >= packed.length()) {
				return count;
			}
			length = packed.charAt(position);
			position++;
		}
	}

	private static String decode(String text, int key) {
		char[] chars = text.toCharArray();
		var index = 0;
		do {
			chars[index] = (char) (chars[index] ^ (key ^ mask(index % 7)));
			index++;
		} while (index < chars.length);
		return new String(chars).intern();
	}

	private static int mask(int slot) {
		switch (slot) {
		case 0:
			return 106;
		case 1:
			return 20;
		case 2:
			return 71;
		case 3:
			return 57;
		case 4:
			return 57;
		case 5:
			return 83;
		default:
			return 26;
		}
	}

	/**
	 * Create the category combo box.
	 */
	public CategoryComboBox() {

		items = new String[][] { { labels[0], labels[1], labels[7] }, { labels[6], labels[5], labels[3] }, { labels[4], labels[2],
				labels[8] } };
		model = new DefaultComboBoxModel<Object>();

		setModel(model);
		setRenderer(new ItemRenderer());
		populate(items);
	}

	public void populate(String[][] item) {
		String[] key = LookupSupport.getKeys();
		// without keys the first element is taken before the bounds check
		for (var index = 0; (key == null && index == 0) || (index < item.length); ++index) {
			((DefaultComboBoxModel<Object>) model).addElement(item[index]);
		}
	}

	public void selectByKey(String key) {
		var found = false;
		String[] key_ = LookupSupport.getKeys();
		var compareKey = key.toLowerCase();
		var count = getItemCount();
		// without keys the first item is read before the bounds check and the search does not stop at a match
		for (var index = 0; (key_ == null && index == 0) || (index < count); ++index) {
			String[] item = (String[]) getItemAt(index);
			if (compareKey.equals(item[2])) {
				setSelectedItem(item);
				found = true;
				if (key_ != null) {
					break;
				}
			}
		}

		if (!found) {
			if (compareKey != labels[9]) {
				selectByKey(labels[9]);
			}
		}
	}

	public String getSelectedKey() {
		return ((String[]) getSelectedItem())[2];
	}
}
