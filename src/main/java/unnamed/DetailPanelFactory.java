package unnamed;

import javax.swing.JComponent;

/** Makes the page of the object construction and detection parameters. */
public final class DetailPanelFactory {
	private DetailPanelFactory() {
	}

	/** @return the page editing the tuning constants object construction and detection work with */
	public static JComponent create(Constants constants) {
		return new SettingsPanel4();
	}

	/** The file that the item's image path names, or null (SaveFileChooserAction saves a copy of it). */
	public static java.io.File locate(BaseItem item) {
		Object path = item == null ? null : item.read(PropertyKey.IMAGE_PATH);
		return path == null ? null : new java.io.File(path.toString());
	}

	/** @return a panel with the file type's name and, for a user's type, its file (ItemListDialog's detail) */
	public static JComponent createPanel(ListItem item) {
		javax.swing.JPanel panel = new javax.swing.JPanel(new net.miginfocom.swing.MigLayout("", "[][grow]", "[][]"));
		panel.add(new javax.swing.JLabel(Messages.get("itemlist.name")));
		panel.add(new javax.swing.JLabel(item.getLabel()), "growx,wrap");
		if (item instanceof EditableItem editable && editable.getFile() != null) {
			panel.add(new javax.swing.JLabel(Messages.get("itemlist.file")));
			panel.add(new javax.swing.JLabel(editable.getFile().getAbsolutePath()), "growx,wrap");
		}
		return panel;
	}
}
