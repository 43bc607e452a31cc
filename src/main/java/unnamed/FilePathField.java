/*
 * A path entry panel with a text field, a browse button that opens a file chooser, and a label
 * showing a status icon. Key releases, the browse action and setPath all end in refresh. refresh
 * runs the static validate to colour the text and set the status icon, stores the text with the
 * suffix appended as the path, and sends one shared event to every registered DataListener. The
 * ready and updating flags stop refresh from running before construction finishes and from running
 * again while listeners are being notified.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.EventListenerList;

import net.miginfocom.swing.MigLayout;

public class FilePathField extends JPanel {
	private static final long serialVersionUID = 1L;
	private JPanel fieldPanel;
	private AppContext2 model;
	private AppEnvironment validator;
	/**
	 * Stays false until the constructor has built every widget, so refresh cannot reach a null
	 * field or label before then.
	 */
	private boolean ready;
	/**
	 * Set while refresh runs, so a listener that calls setPath does not start a nested refresh and
	 * a second round of events.
	 */
	private boolean updating;
	private JTextField pathField;
	private JButton browseButton;
	private String lastText;
	private JLabel statusLabel;
	private boolean mustExist;
	/**
	 * Holds the field text plus the suffix as last computed by refresh, not the raw value passed
	 * to setPath.
	 */
	private String path;
	private String suffix;
	private String title;
	private String tooltip;
	private final EventListenerList listeners;
	private JLabel hintLabel;
	private JPopupMenu popupMenu;
	private JMenuItem copyItem;
	private JMenuItem pasteItem;
	private JMenuItem clearItem;
	public String getPath() {
		return this.path;
	}
	/**
	 * When refresh runs, it replaces the stored value. With suffix ".x" and text "a" that
	 * validates, getPath then returns "a.x". If refresh is skipped (validator null or not yet
	 * ready), the value is kept unchanged.
	 */
	public void setPath(String value) {
		this.path = value;
		this.pathField.setText(this.path);
		this.refresh();
	}
	public void addPathListener(DataListener listener) {
		this.listeners.add(DataListener.class, listener);
	}
	public void removePathListener(DataListener listener) {
		this.listeners.remove(DataListener.class, listener);
	}
	public DataListener[] getPathListeners() {
		return this.listeners.getListeners(DataListener.class);
	}
	public FilePathField(final JDialog context, final AppContext2 context2, final AppEnvironment context3, final String title, final String suffix, final String tooltip, final boolean mustExist) {
		this.ready = false;
		this.updating = false;
		this.path = "";
		this.suffix = "";
		this.title = "";
		this.tooltip = "";
		this.listeners = new EventListenerList();
		try {
			this.fieldPanel = new JPanel();
			this.validator = context3;
			this.model = context2;
			this.suffix = suffix;
			this.title = title;
			this.tooltip = tooltip;
			this.mustExist = mustExist;
			this.setLayout(new MigLayout(
				strings[4], 
				strings[15], 
				strings[23]));
			this.setPreferredSize(new Dimension(425, 57));
			if (!this.title.equals("")) {
				// In TitledBorder, 4 and 2 are LEADING justification and TOP position. An empty
				// title leaves the panel without a border.
				this.fieldPanel.setBorder(new TitledBorder(null, this.title, 4, 2, null, null));
			}
			this.popupMenu = new JPopupMenu();
			attachPopup(this.fieldPanel, this.popupMenu);
			this.clearItem = new JMenuItem(strings[19]);
			this.popupMenu.add(this.clearItem);
			this.copyItem = new JMenuItem(strings[11]);
			this.popupMenu.add(this.copyItem);
			this.pasteItem = new JMenuItem(strings[29]);
			this.popupMenu.add(this.pasteItem);
			this.fieldPanel.setLayout(new MigLayout(
				"", 
				strings[3], 
				strings[21]));
			this.add(this.fieldPanel, strings[10]);
			this.hintLabel = new JLabel(strings[6]);
			this.fieldPanel.add(this.hintLabel, strings[2]);
			this.statusLabel = new JLabel(strings[14]);
			this.fieldPanel.add(this.statusLabel, strings[30]);
			this.pathField = new JTextField();
			this.fieldPanel.add(this.pathField, strings[28]);
			this.pathField.setColumns(10);
			// Each key release re-validates the field, so the status icon follows the typing.
			this.pathField.addKeyListener(new java.awt.event.KeyAdapter() { @Override public void keyReleased(java.awt.event.KeyEvent e) { refresh(); } });
			this.pathField.setToolTipText(this.tooltip);
			// Style 0 is Font.PLAIN, at size 11.
			this.pathField.setFont(new Font(strings[22], 0, 11));
			this.pathField.setColumns(10);
			(this.browseButton = new JButton()).setIcon(IconLoader.loadIconFromName(strings[7], strings[25], 16));
			this.browseButton.setMaximumSize(new Dimension(30, 30));
			this.browseButton.setFocusPainted(false);
			this.fieldPanel.add(this.browseButton, strings[12]);
			// The chooser opens at the current text, so its start location follows what the user
			// has typed.
			this.browseButton.addActionListener(actionEvent -> {
				this.model.prepareDialog();
				final File file = new File(this.pathField.getText());
				final AppFileChooser fileChooser = new AppFileChooser();
				fileChooser.setFileSelectionMode(0);
				fileChooser.setCurrentDirectory(file.getAbsoluteFile());
				fileChooser.setSelectedFile(file.getAbsoluteFile());
				fileChooser.setDialogTitle(Messages.get(strings[5]));
				fileChooser.setApproveButtonText(Messages.get(strings[0]));
				final int result = fileChooser.showOpenDialog(context);
				context.requestFocus();
				// Only a result of 0 changes the field. Any other result leaves the text as it
				// was.
				switch (result) {
					case 0: {
						File file2;
						if (fileChooser.getSelectedFile() != null) {
							if (fileChooser.getSelectedFile().exists()) {
								file2 = fileChooser.getSelectedFile();
							}
							else {
								// A selected file that does not exist is replaced by its parent
								// directory. Choosing "/data/new.txt" when it is missing puts
								// "/data" in the field.
								file2 = new File(fileChooser.getSelectedFile().getParent());
							}
							this.pathField.setText(file2.getAbsolutePath());
						}
						break;
					}
				}
				fileChooser.removeAll();
				// setText fires no key event, so refresh is called here to re-validate the chosen
				// path and notify listeners.
				this.refresh();
			});
			// Setting ready only now allows the refresh just below to run its first validation.
			this.ready = true;
			attachPopup(this.fieldPanel, this.popupMenu);
			this.refresh();
		}
		catch (Exception ex) {
			// Any exception during construction is logged, not thrown, so the caller still gets a
			// panel.
			Log.Logger2.error(ex);
		}
	}
	// returns true if the path exists, false if it is missing, null if its directory is not writable
	public static Boolean validate(final JTextField textField, final JLabel statusLabel, final String path, final String expectedSuffix, final boolean mustExist) {
		final boolean notSilent = PathChooserPanel.isNotSilent();
		Boolean valid = null;
		try {
			String directory = path;
			// Builds the directory whose writability is checked. The existence checks below read
			// the field text directly.
			trimPath: {
				if (directory.equals("")) {
					directory = textField.getText();
					if (!directory.endsWith(File.separator)) {
						break trimPath;
					}
					// Removes a trailing separator, so "/tmp/out/" becomes "/tmp/out". Outside
					// silent mode the result is used as it stands.
					directory = directory.substring(0, directory.lastIndexOf(File.separator));
					if (notSilent) {
						break trimPath;
					}
				}
				if (new File(directory).exists() || !directory.endsWith(expectedSuffix)) {
					break trimPath;
				}
				// Refers a missing path that ends with the suffix to its parent, or to "." if it
				// has no separator. refresh passes "" as the suffix, which every string ends with,
				// so a missing "/tmp/out/report" becomes "/tmp/out".
				directory = directory.lastIndexOf(File.separator) < 0 ? "." : directory.substring(0, directory.lastIndexOf(File.separator));
			}
			String iconName = "";
			String tooltipText = "";
			final File file = new File(directory);
			statusLabel.setText("");
			// With mustExist set, the writability check is skipped and the result depends only on
			// whether the text exists.
			if (mustExist) {
				if (new File(textField.getText()).exists()) {
					iconName = strings[17];
					tooltipText = Messages.get(strings[18]);
					textField.setForeground(Color.BLACK);
					valid = true;
				}
				else {
					iconName = strings[13];
					tooltipText = Messages.get(strings[16]);
					textField.setForeground(Color.RED);
					valid = false;
				}
			}
			else if (file.canWrite()) {
				// A writable directory with a missing file gets the warning colour and false. A
				// file that already exists gets black text and true.
				if (new File(textField.getText()).exists()) {
					iconName = strings[9];
					tooltipText = Messages.get(strings[1]);
					textField.setForeground(Color.BLACK);
					valid = true;
				}
				else {
					iconName = strings[26];
					tooltipText = Messages.get(strings[8]);
					textField.setForeground(Colors.WARNING);
					valid = false;
				}
			}
			else {
				// valid stays null here, which refresh treats the same as false.
				iconName = strings[24];
				tooltipText = Messages.get(strings[20]);
				textField.setForeground(Color.RED);
			}
			statusLabel.setIcon(IconLoader.loadIconFromName("", iconName, 16));
			statusLabel.setToolTipText(tooltipText);
		}
		catch (Exception ex) {
			// On an exception the method returns whatever valid held at that point. This is null
			// if the failure came before a branch assigned it.
			Log.Logger2.error(Log.stackTrace(ex));
		}
		return valid;
	}
	final void refresh() {
		final boolean notSilent = PathChooserPanel.isNotSilent();
		update: {
			try {
				// Without a validator, refresh does nothing: no status update, no path change, no
				// events.
				if (this.validator == null) {
					break update;
				}
				if (!this.ready || this.updating) {
					break update;
				}
				this.updating = true;
				Boolean.valueOf(false);
				this.lastText = this.pathField.getText();
				final Boolean valid;
				// The field text is passed as the path, and "" as the suffix, so the trimming step
				// always applies to a missing path.
				if ((valid = validate(this.pathField, this.statusLabel, this.lastText, "", this.mustExist)) == null || !valid) {
					this.path = "";
					// In silent mode an invalid entry is still kept as the path. Otherwise the
					// path is cleared to "".
					if (!notSilent) {
						this.path = String.valueOf(this.lastText) + this.suffix;
					}
				}
				else {
					this.path = String.valueOf(this.lastText) + this.suffix;
				}
				this.pathField.setToolTipText(this.pathField.getText());
				// The event is created on first use and shared, so there is one event per refresh
				// however many listeners are registered, and none when there are no listeners.
				Triplet event = null;
				final DataListener[] pathListeners = this.getPathListeners();
				for (int length = pathListeners.length, i = 0; i < length; ++i) {
					final DataListener dataListener = pathListeners[i];
					if (event == null) {
						event = new Triplet(this);
					}
					dataListener.dataChanged(event);
				}
				this.updating = false;
			}
			catch (Exception ex) {
				Log.Logger2.error(String.valueOf(FilePathField.strings[27]) + ex.getMessage());
			}
		}
		// Clears the flag after an early exit or a logged exception, so a failed refresh does not
		// block all later ones.
		this.updating = false;
	}
	private static void attachPopup(final Component component, final JPopupMenu popupMenu) {
		// Right-clicks on the component are handled by the popup listener, which shows the given
		// menu.
		component.addMouseListener(new ViewToolbar2.PopupListener(popupMenu));
	}
	private static final String[] strings;
	// decodes the string table, stored in two encoded parts with different keys
	static {
		final String[] decoded = new String[31];
		int count = 0;
		String data = "";
		int dataLength = data.length();
		int chunkLength = 23;
		int key = 45;
		boolean secondPart = false;
		int pos = -1;
		while (true) {
			pos++;
			final char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 81;
						break;
					case 1:
						mask = 110;
						break;
					case 2:
						mask = 51;
						break;
					case 3:
						mask = 87;
						break;
					case 4:
						mask = 81;
						break;
					case 5:
						mask = 39;
						break;
					default:
						mask = 42;
						break;
				}
				// Each character is XORed with the key combined with a mask that repeats every
				// seven positions, and the index starts again at 0 for each chunk.
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			pos += chunkLength;
			if (pos < dataLength) {
				// each following chunk is preceded by its length
				chunkLength = data.charAt(pos);
				continue;
			}
			if (secondPart) {
				break;
			}
			secondPart = true;
			data = "";
			dataLength = data.length();
			chunkLength = 6;
			key = 101;
			pos = -1;
		}
		strings = decoded;
	}
}
