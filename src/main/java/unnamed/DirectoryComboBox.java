package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * Combo box listing project entries.
 */
public class DirectoryComboBox extends JComboBox<Object> {

	private static final long serialVersionUID = 1L;

	private ComboBoxModel<Object> model;
	private List<Project> entries = new ArrayList<>();

	private static final String[] labels;

	static {
		String[] decoded = new String[2];
		unpack("\u001dV\u0002\u001dV", '\u0002', 16, decoded, 0);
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
			return 104;
		case 1:
			return 40;
		case 2:
			return 40;
		case 3:
			return 111;
		case 4:
			return 44;
		case 5:
			return 58;
		default:
			return 58;
		}
	}

	public DirectoryComboBox() {
		super();

		model = new DefaultComboBoxModel<Object>();

		setModel(model);
		setRenderer(new EntryRenderer());
		populate(entries);
	}

	public void populate(List<Project> projects) {
		Config[] configs = FileUtil.getConfigs();
		// without configs the first element is taken before checking for more
		var first = configs == null;
		for (Iterator<Project> it = projects.iterator(); first || it.hasNext(); first = false) {
			((DefaultComboBoxModel<Object>) model).addElement(it.next());
		}
	}

	/**
	 * Sets the selection based on the entry with the same key.
	 * 
	 * @param key The key to select.
	 */
	public void selectByKey(String key) {
		var found = false;
		Config[] gm = FileUtil.getConfigs();
		var compareKey = key.toLowerCase();
		var numItems = getItemCount();
		// without configs the first item is read before the bounds check and the search does not stop at a match
		for (var index = 0; (gm == null && index == 0) || (index < numItems); ++index) {
			String[] item = (String[]) getItemAt(index);
			if (compareKey.equals(item[2])) {
				setSelectedItem(item);
				found = true;
				if (gm != null) {
					break;
				}
			}
		}

		if (!found) {
			if (compareKey != labels[0]) {
				var type = labels[1];
				selectByKey(type);
			}
		}
	}

	/**
	 * Returns the key of the selected item.
	 *
	 * @return Returns the key of the selected item.
	 */
	public String getSelectedKey() {
		return ((String[]) getSelectedItem())[2];
	}

	/**
	 * Clears the entries and walks the files of the given folder that are
	 * accepted by {@link DirectoryFileFilter}.
	 * 
	 * @param dir The root folder.
	 */
	public void loadDirectory(String dir) {
		Config[] configs = FileUtil.getConfigs();
		entries.clear();

		var f = new File(dir);
		File[] files = f.listFiles(new ExtensionFilter2(this));
		var count = null == files ? 0 : files.length;
		// without configs the first file is read before the bounds check
		for (var index = 0; (configs == null && index == 0) || (index < count); ++index) {
			File file = files[index];
		}
	}
}
