package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import net.miginfocom.swing.MigLayout;

/**
 * Image output settings dialog.
 * Modal window with a file browser and image format (PNG/JPG) selection radio buttons.
 */
@Deprecated
public class ImageExportDialog extends JDialog implements KeyHandler {

	private final JPanel optionsPanel = new JPanel();
	private final ButtonGroup formatGroup = new ButtonGroup();
	private PathChooserPanel folderChooser; // File chooser for the output folder.

	private AnnotationDialog owner;

	/*
	 * Default escape key behavior
	 */
	ActionListener escapeListener = either -> closeDialog();

	protected static final String defaultFileName;

	private AppContext2 modalTracker; // registers and unregisters this dialog while it is shown

	public ImageExportDialog (AnnotationDialog alDialog, BufferedImage image, AppContext2 infoLog) {

		super(alDialog);
		modalTracker = infoLog;
		owner = alDialog;

		setModal(true);
		setModalityType(Dialog.ModalityType.APPLICATION_MODAL);

		setDefaultCloseOperation(HIDE_ON_CLOSE);
		final KeyStroke escape = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0); //escape
		rootPane.registerKeyboardAction (escapeListener, escape, JComponent.WHEN_IN_FOCUSED_WINDOW);

		setBounds(100, 100, 450, 247);
		getContentPane().setLayout(new BorderLayout());
		optionsPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(optionsPanel, labels[3]);
		optionsPanel.setLayout(new MigLayout("", labels[10], labels[15]));

		// Output folder panel
		JPanel browsePanel = new JPanel();
		folderChooser = new PathChooserPanel(browsePanel, null, null, labels[9], labels[14],
				labels[0], false, false, true);
		optionsPanel.add(folderChooser, labels[18]);

     	// Output options panel
 		JPanel optsPanel = new JPanel();
 		optsPanel.setBorder(new LineBorder(Color.LIGHT_GRAY));
 		optionsPanel.add(optsPanel, labels[11]);
 		optsPanel.setLayout(new MigLayout("", labels[19], labels[16]));

 		// Format selection section
 		JLabel lblFormat = new JLabel(labels[7]);
 		optsPanel.add(lblFormat, labels[5]);

 		JRadioButton rdbtnPNG = new JRadioButton(ImageFormat.PNG.toString());
 		rdbtnPNG.setActionCommand(ImageFormat.PNG.toString());
 		formatGroup.add(rdbtnPNG);
 		rdbtnPNG.setSelected(true); // initial selection
 		optsPanel.add(rdbtnPNG, labels[6]);

		int[] selStart = AnnotationDialog.getSelectionState();

		JRadioButton rdbtnJPG = new JRadioButton(ImageFormat.JPG.toString());
		rdbtnJPG.setActionCommand(ImageFormat.JPG.toString());
		formatGroup.add(rdbtnJPG);
		optsPanel.add(rdbtnJPG, labels[4]);

		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPane, labels[17]);

		JButton closeButton = new JButton(labels[12]);
		closeButton.addActionListener(either -> setVisible(false));
		buttonPane.add(closeButton);

		JButton okButton = new JButton(labels[8]);
		okButton.addActionListener(alEvent -> {

			// save button action
			// get image format button selection
			ImageFormat fmt = ImageFormat.fromName(formatGroup.getSelection().getActionCommand());

			// Get file name from output folder directory
			Path folder = folderChooser.getSelectedPath();
			File imgFile = folder.toFile();

			// check for conflicts
			if (imgFile.isDirectory()) { // Add a sequential numeric tag for automatic unique file name
				int nextNumber = 0;
				String tag = nextNumber != 0 ? String.valueOf(nextNumber) : ""; // counter

				do {
					String name = new StringBuilder(labels[13]).append(tag).append(fmt.getExtension()).toString();
					imgFile = folder.resolve(name).toFile();
					nextNumber++;
					tag = String.valueOf(nextNumber);
				} while (imgFile.exists());
			}

			// start writing image
			saveImage(image, imgFile, fmt);
		});

		buttonPane.add(okButton);
		getRootPane().setDefaultButton(okButton);

		if (selStart == null)
			Config.report("");
	}

	@Override
	public boolean handleKey(KeyEvent evt) {

		return true;
	}

	// initiate image write operation
	public void saveImage(BufferedImage image, File outputFile, ImageFormat format) {

		// save image file
		if (!ImageUtils.write(image, outputFile, format))
			Log.Logger2.error(labels[2]);

		// Pass the file path to the owning AnnotationDialog.
		owner.setLastPath(outputFile.toPath());
		owner.dismiss();
		setVisible(false);
	}

	/**
     * Set visible value
     * @param visible true if visible
     */
	@Override
	public void setVisible(boolean visible) {
		int[] selStat = AnnotationDialog.getSelectionState();

		if (visible) {
			setLocationRelativeTo(owner);
			modalTracker.register(this);
			if (selStat == null)
				modalTracker.unregister(this);
		}
		else
			modalTracker.unregister(this);

		super.setVisible(visible);
	}

    private void closeDialog() {
        setVisible(false);
    }

    static { // Decode labels (constant Strings) from two encoded blobs
		String[] decoded = new String[20];
		int count = 0;
		String blob = "\u0019$\u001e\u001cu|\u0018))\u0009\u001cg{\u0011m%\u0016]tvT+%\u0017Y3z\u0007m?\u001aJvwT$\"\u0009,\"\u0015Sgr\u0000((\u001e\u000e#\u000ePw3\u001a\"8[Kaz\u0000(l\u000fTv3\u001d -\u001cY3u\u001d!)\u0006\u000e)\u0015Hva\u0008.)\u0017P3!T}\u0008.)\u0017P3#T}\u0008.)\u0017P3\"T}\u0007\u000b#\u0009QrgN\u0004\u001e-\rY\r\u00029\u000fLfgT+#\u0017Xva\u0006\u0016+\u0009SdN\r.)\u0017P3#T|`\u001cN|d\u0006\u000e-\u0015_v\u007f";
		int blobLength = blob.length();
		int chunkLength = '%';
		int offset = -1;
		int salt = 2;
		boolean lastBlob = false;
		while (true) {
			offset++;
			char[] chars = blob.substring(offset, offset + chunkLength).toCharArray();
			int index = 0;
			do {
				int key;
				switch (index % 7) {
					case 0:
						key = 79;
						break;
					case 1:
						key = 78;
						break;
					case 2:
						key = 121;
						break;
					case 3:
						key = 62;
						break;
					case 4:
						key = 17;
						break;
					case 5:
						key = 17;
						break;
					default:
						key = 118;
						break;
				}
				chars[index] = (char) (chars[index] ^ (salt ^ key));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			offset += chunkLength;
			if (offset < blobLength) {
				// each chunk is preceded by its length
				chunkLength = blob.charAt(offset);
				continue;
			}
			if (lastBlob)
				break;
			blob = "~pG\u00015 Rzzv\u0007,&\u00070wD\u000f&$U\u0004DCr3\u0002DC\u0005Lq\\\u001a)\r|{E\u0002aq\u0006/2N\u001c.6\u0006DCr3\u001a\u001c";
			blobLength = blob.length();
			chunkLength = '\r';
			offset = -1;
			salt = 80;
			lastBlob = true;
		}
		labels = decoded;
		defaultFileName = decoded[1];
    }

	private static final String[] labels;
}
