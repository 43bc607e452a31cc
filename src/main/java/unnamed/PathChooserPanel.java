package unnamed;

import annotations.NonNull;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

import net.miginfocom.swing.MigLayout;

public class PathChooserPanel extends JPanel {
	
	private static final String fieldIconPath;
	private static final String blankIconPath;

	private static final long serialVersionUID = 1L;
	public static final int DELAY_MS = 2000;

	private boolean detailsVisible = false;
	private Component parent = null;
	private JPanel borderPanel;
	private boolean initialized = false;
	private boolean updatingPath = false;
	private JPanel contentPanel;
	private JPanel radioPanel;
	private File applicationDir = null;
	private File projectDir = null;
	private JRadioButton applicationButton;
	private JRadioButton projectButton;
	JRadioButton customButton;
	private JTextField pathField;
	private JButton browseButton;
	private final ButtonGroup modeGroup = new ButtonGroup();
	private String resolvedPath;


	private JPanel pathPanel;
	private JLabel statusLabel;
	private boolean validateExists;
	private boolean allowCreate;
	private static String okIconPath;
	private static String warningIconPath;
	private static String errorIconPath;

	private boolean pathIsRelative;
	private Path selectedPath = PathConstants.EMPTY;
	
	private String basePath = "";
	private String borderTitle = "";
	private String fieldTooltip = "";
	private JLabel placeholderLabel;
	private String lastEnteredPath = "";
	private String applicationPath;
	private String projectPath = "";
	private boolean relative = false;
	
	private JLabel modeLabel;

	public TitledBorder border;
	

	public boolean hasExistingPath() {
		if (StringUtils.isEmpty(getSelectedPath())) {
			return false;
		}
		return Files.exists(getSelectedPath());
	}
	
	public boolean isEmptyDirectory() {
		Path p = getSelectedPath();
		if (!StringUtils.isEmpty(p)) {
			File f = p.toFile();
			if (f.isDirectory()) {
				if (f.list().length == 0) {
					return true;
				}
			}
		}
		return false;
	}
	
	public boolean isPathRelative() {
		return pathIsRelative;
	}
	
	public void setRelative(boolean value) {
		relative = value;
	}
	

	public void setDirectories(String appDir, String projDir) {
		if (appDir != null) {
			applicationDir = new File(appDir);
		}
		if (projDir != null) {
			projectDir = new File(projDir);
		}
	}
	
	public Path getSelectedPath() {
		return selectedPath;
	}

	@Deprecated
	public void setPathText(String text) {
		boolean notSilent = isNotSilent();
		selectedPath = Paths.get(text);
		pathField.setText(text);
		updatePath();
		if (AppContext.getInstance() != null) {
			setSilent(!notSilent);
		}
	}

	public void setPath(@NonNull Path path) {
		selectedPath = path;
		pathField.setText(selectedPath.toString());
		updatePath();
	}

	public PathMode getMode() {
		if (pathField.getText().equals(applicationPath)) {
			return PathMode.APPLICATION;
		} else if (pathField.getText().equals(projectPath)) {
			return PathMode.PROJECT;
		}
		return PathMode.CUSTOM;
	}

	private Path currentFieldPath() {
		return Paths.get(pathField.getText());
	}

	public void setMode(PathMode mode) {
		boolean notSilent = isNotSilent();
		if (mode.equals(PathMode.APPLICATION)) {
			applicationButton.setSelected(true);
			if (notSilent) {
				return;
			}
		}
		if (mode.equals(PathMode.PROJECT)) {
			projectButton.setSelected(true);
			if (notSilent) {
				return;
			}
		}
		if (mode.equals(PathMode.CUSTOM)) {
			customButton.setSelected(true);
		}
	}

	public void addValidationListener(ValidationListener listener) {
		this.listenerList.add(ValidationListener.class, listener);
	}

	public void removeValidationListener(ValidationListener listener) {
		this.listenerList.remove(ValidationListener.class, listener);
	}

	public void addPathTransformListener(PathTransformListener listener) {
		this.listenerList.add(PathTransformListener.class, listener);
	}

	public void removePathTransformListener(PathTransformListener listener) {
		this.listenerList.remove(PathTransformListener.class, listener);
	}

	public ValidationListener[] getValidationListeners() {
		return this.listenerList.getListeners(ValidationListener.class);
	}
	

	public void showStatus(boolean succes, String message, String tip) {
		EventQueue.invokeLater(() -> {
			try {
				final String iconPath = succes ? okIconPath : errorIconPath;
				statusLabel.setIcon(new ImageIcon(ResourceLocator.getBasedUrl(iconPath)));
				statusLabel.setToolTipText(tip);
				TitledBorder tb = (TitledBorder) borderPanel.getBorder();
				if (tb != null) {
					final Color color = succes ? Color.GREEN.darker() : Color.RED;
					tb.setTitle(message);
					tb.setTitleColor(color);
				}
				borderPanel.validate();
				borderPanel.updateUI();
			} catch (Exception e) {
				Log.Logger2.error(e);
			}
		});

	}

	private void onPathChanged(ChangeEvent e) {
		Path currentPath = pathIsRelative ? selectedPath : currentFieldPath();
		Path transformer = transformPath(currentPath);
		if (!transformer.equals(currentPath)) {
			setPath(transformer);
		}
	}

	public PathChooserPanel(Component parent, String appDir, String projDir, String title, String base,
			String tooltip, boolean showApplication, boolean validateExists, boolean allowCreate) {
		try {
			this.borderPanel = new JPanel();
			if (appDir != null) {
				applicationDir = new File(appDir);
			}
			if (projDir != null) {
				projectDir = new File(projDir);
			}
			this.parent = parent;
			basePath = base;
			borderTitle = title;
			fieldTooltip = tooltip;
			this.validateExists = validateExists;
			this.allowCreate = allowCreate;
			setLayout(new MigLayout(stringTable[30], stringTable[16], stringTable[9]));
			setPreferredSize(new Dimension(425, 58));
			if (!borderTitle.equals("")) {
				border = new TitledBorder(null, borderTitle, TitledBorder.LEADING, TitledBorder.TOP, null, null);
				borderPanel.setBorder(border);
			}

			borderPanel.setLayout(new MigLayout(stringTable[22], stringTable[28], stringTable[19]));

			add(borderPanel, stringTable[5]);

			contentPanel = new JPanel();
			borderPanel.add(contentPanel, stringTable[18]);
			contentPanel.setLayout(new MigLayout(stringTable[22], stringTable[28], stringTable[29]));

			radioPanel = new JPanel();
			radioPanel.setBorder(null);
			contentPanel.add(radioPanel, stringTable[13]);
			radioPanel.setLayout(new MigLayout(stringTable[22], stringTable[21], stringTable[19]));
			placeholderLabel = new JLabel("");
			radioPanel.add(placeholderLabel, stringTable[39]);

			customButton = new JRadioButton(Messages.get(stringTable[11]));
			customButton.setSelected(true);
			modeGroup.add(customButton);
			customButton.addActionListener((ActionEvent e) -> {
                if (!lastEnteredPath.equals("")) {
                    pathField.setText(lastEnteredPath);
                }
                updatePath();
            });
			customButton.setEnabled(false);

			applicationButton = new JRadioButton(Messages.get(stringTable[2]));
			modeGroup.add(applicationButton);
			applicationButton.addActionListener((ActionEvent e) -> updatePath());
			applicationButton.setVisible(showApplication);
			projectButton = new JRadioButton(Messages.get(stringTable[32]));
			projectButton.setSelected(true);
			modeGroup.add(projectButton);
			projectButton.addActionListener((ActionEvent e) -> updatePath());

			radioPanel.add(projectButton, stringTable[0]);
			radioPanel.add(applicationButton, stringTable[36]);

			customButton.setAlignmentX(Component.CENTER_ALIGNMENT);
			radioPanel.add(customButton, stringTable[23]);

			modeLabel = new JLabel(Messages.get(stringTable[6]));
			radioPanel.add(modeLabel, stringTable[20]);
			radioPanel.setVisible(detailsVisible);

			pathPanel = new JPanel();
			contentPanel.add(pathPanel, stringTable[33]);
			pathPanel.setLayout(new MigLayout(stringTable[22], stringTable[24], stringTable[19]));

			statusLabel = new JLabel(stringTable[31]);
			pathPanel.add(statusLabel, stringTable[27]);

			pathField = new JTextField();
			pathPanel.add(pathField, stringTable[15]);
			pathField.setColumns(10);
			ChangeBinder.bind(pathField, this::onPathChanged);
			pathField.addKeyListener(new PathKeyListener(this));

			pathField.setToolTipText(fieldTooltip);
			pathField.setFont(new Font(stringTable[8], Font.PLAIN, 11));
			pathField.setColumns(10);

			browseButton = new JButton();
			browseButton.setIcon(IconLoader.loadIconFromName(stringTable[37], stringTable[17], 24));
			browseButton.setMaximumSize(new Dimension(30, 30));
			browseButton.setFocusPainted(false);

			pathPanel.add(browseButton, stringTable[26]);

			browseButton.addActionListener(event -> {
                File currentDir = new File(pathField.getText());
                AppFileChooser fileChooser = new AppFileChooser();
                fileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
                fileChooser.setCurrentDirectory(currentDir.getAbsoluteFile());
                fileChooser.setSelectedFile(currentDir.getAbsoluteFile());
                fileChooser.setDialogTitle(Messages.get(stringTable[1]));
                fileChooser.setApproveButtonText(Messages.get(stringTable[35]));
                File file = null;
                int result = fileChooser.showOpenDialog(parent);
                if (parent != null) {
                    parent.requestFocus();
                }
                switch (result) {
                    case JFileChooser.APPROVE_OPTION:
                        if (fileChooser.getSelectedFile() != null) {
                            if (fileChooser.getSelectedFile().exists()) {
                                file = fileChooser.getSelectedFile();
                            } else {
                                file = new File(fileChooser.getSelectedFile().getParent());
                            }
                            pathField.setText(file.getAbsolutePath());
                            lastEnteredPath = pathField.getText();
                        }
                        break;
                    case JFileChooser.CANCEL_OPTION:
                        break;
                }
                fileChooser.removeAll();
                file = null;
                if (!customButton.isSelected()) {
                    customButton.setSelected(true);
                }
                updatePath();
            });

			initialized = true;
			updatePath();
		} catch (Exception e) {
			Log.Logger2.error(e);
		}
	}

	public static Boolean validatePath(JTextField pathField, JLabel label, String directory, String targetPath,
			boolean reqExists, boolean optional) {

		boolean silent = PathChooserPanel.isSilent();
		Boolean result = null;
		try {

			String targetDir = directory;
			boolean checkFolder = true;
			if (targetDir.equals("")) {
				targetDir = pathField.getText();
				checkFolder = false;
				if (targetDir.endsWith(File.separator)) {
					targetDir = targetDir.substring(0, targetDir.lastIndexOf(File.separator));
					checkFolder = silent;
				}
			}
			// a missing folder loses its last path segment
			if (checkFolder) {
				File targetFolder = new File(targetDir);
				if (!targetFolder.exists() && targetPath != null) {
					if (!(targetPath.equals("") && targetDir.endsWith(targetPath))) {
						targetDir = targetDir.substring(0, targetDir.lastIndexOf(File.separator));
					}
				}
			}
			File folder = new File(targetDir);

			String opis = "";
			String ikona = "";
			label.setText("");
			if (reqExists) {
				File file = new File(pathField.getText());
				if (file.exists()) {
					ikona = okIconPath;
					opis = Messages.get(stringTable[12]);
					pathField.setForeground(label.getForeground());
					result = true;
				} else {
					ikona = errorIconPath;
					opis = Messages.get(stringTable[14]);
					pathField.setForeground(Color.RED);
					result = false;
				}
			} else if (folder.toString().equals("")
					|| folder.getParent() == null || !new File(folder.getParent()).canWrite()) {
				ikona = errorIconPath;
				opis = Messages.get(stringTable[3]);
				pathField.setForeground(Color.RED);
			} else {
				File file = new File(pathField.getText());
				if (file.exists()) {
					ikona = okIconPath;
					opis = Messages.get(stringTable[7]);
					pathField.setForeground(Color.BLACK);
					result = true;
				} else {
					ikona = warningIconPath;
					opis = Messages.get(stringTable[34]);
					pathField.setForeground(Colors.WARNING);
					result = false;
				}
			}
			label.setIcon(IconLoader.loadIconFromName(stringTable[25], ikona, 14));
			label.setToolTipText(opis);

		} catch (Exception e) {
			Log.Logger2.error(Log.stackTrace(e));
		}
		return result;
	}

	final void updatePath() {
		boolean silent = isSilent();
		try {
			if (initialized && !updatingPath) {
				updatingPath = true;
				pathIsRelative = false;
				applicationButton.setEnabled(true);
				projectButton.setEnabled(true);
				customButton.setEnabled(true);
				String selectedFile = "";
				String additionalDir = basePath;
				if (relative) {
					additionalDir = basePath + File.separator + projectDir.getName();
					if (silent) {
						additionalDir = basePath;
					}
				}
				if (applicationButton.isSelected()) {
					resolvedPath = applicationDir.getAbsolutePath();
					selectedFile = additionalDir;
					applicationPath = resolvedPath + selectedFile;
					pathField.setText(applicationPath);
				}
				if (projectButton.isSelected()) {
					resolvedPath = projectDir.getAbsolutePath();
					selectedFile = basePath;
					projectPath = resolvedPath + selectedFile;
					pathField.setText(projectPath);
				}
				if (customButton.isSelected()) {
					lastEnteredPath = pathField.getText();
					String enteredPath = pathField.getText();
					resolvedPath = enteredPath;
					if (applicationDir != null && enteredPath.toLowerCase().startsWith(applicationDir.getAbsolutePath().toLowerCase())) {
						selectedFile = enteredPath.substring(applicationDir.getAbsolutePath().length());
						resolvedPath = applicationDir.getAbsolutePath();
						if (silent) {
							selectedFile = "";
						}
					} else {
						selectedFile = "";
					}
				}
				Boolean status = validatePath(pathField, statusLabel, resolvedPath, selectedFile, validateExists,
						allowCreate);

				boolean done = false;
				if (validateExists) {
					if (!status) {
						selectedPath = PathConstants.EMPTY;
						pathIsRelative = false;
						done = !silent;
					}
					if (!done) {
						selectedPath = Paths.get(resolvedPath, selectedFile);
						pathIsRelative = true;
						done = !silent;
					}
				}
				if (!done) {
					if (status == null) {
						selectedPath = PathConstants.EMPTY;
						pathIsRelative = false;
						done = !silent;
					}
					if (!done) {
						selectedPath = Paths.get(resolvedPath, selectedFile);
						pathIsRelative = true;
					}
				}
				pathField.setToolTipText(pathField.getText());
				ValidationEvent event = null;
				for (ValidationListener listener : getValidationListeners()) {
					if (event == null) {
						event = new ValidationEvent(this);
					}
					listener.pathValidated(event);
				}
				updatingPath = false;
			}
		} catch (Exception e) {
			Log.Logger2.error(stringTable[4] + e.getMessage());
		}
		updatingPath = false;

	}

	private Path transformPath(Path currentPath) {
		boolean da = isSilent();
		Path result = currentPath;
		PathTransformListener[] pathTransformListeners;
		int length = (pathTransformListeners = this.listenerList.getListeners(PathTransformListener.class)).length;
		int i = 0;
		// in silent mode the first listener is called without a bounds check
		boolean checkBounds = !da;
		while (true) {
			if (checkBounds && i >= length) {
				break;
			}
			PathTransformListener listener = pathTransformListeners[i];
			result = listener.transform(result);
			i++;
			checkBounds = true;
		}
		return result;
	}

	public String getBorderTitle() {
		return borderTitle;
	}


	public void setBorderTitle(String title) {
		borderTitle = title;
		border.setTitle(title);
	}
	
	public String getBasePath() {
		return basePath;
	}
	
	public void setBasePath(String newPath) {
		basePath = newPath;
	}
	private static boolean silent = false;
	
	public static void setSilent(boolean silent) {
		PathChooserPanel.silent = silent;
	}
	
	public static boolean isSilent() {
		return PathChooserPanel.silent;
	}

	public static boolean isNotSilent() {
		return !PathChooserPanel.isSilent();
	}
	

	private static final String[] stringTable;

	static {
		// String literal data
		String table = "\u0009,?-8&7\n,<zq*dC!<3'd,O,5<4\u0011\u001f!$2nh&\u00007#?n~=\u001b,5\u0015\u001f!$2ng;\u000b%~;0z8\u0006#1.)e:\r\u001f!$2nx1\u000e$?4,s\u0018,!>4/~t\u001a04;4ot\u001b(5z0k \u0007zp\r\u000c%<6`:t_l7(/}\u0009\u001f!$2ng;\u000b%\u0012\u001f!$2nl;\u0003$5(no,\u00063$)\u0006;!85-k\u00064'\"57W\u000f\u0006#?43%1\u001d2?(nz:\u0008\u0010\u001f!$2ng;\u000b%~95y \u0000-\u000b\u001f!$2no,\u00063$)";
		int tableLength = table.length();
		int segmentLen = 26;
		int pos = -1;
		int start = 108;
		boolean lastTable = false;

		String[] values = new String[41];
		int index = 0;

		setSilent(false);
		// Main loop to process string segments
		while (true) {
			pos++;
			char[] chars = table.substring(pos, pos + segmentLen).toCharArray();
			int i = 0;
			// XOR decoding
			do {
				int key;
				switch (i % 7) {
					case 0 -> key = 0b11;
					case 1 -> key = 0b101100;
					case 2 -> key = 0b111100;
					case 3 -> key = 0b110110;
					case 4 -> key = 0b101100;
					case 5 -> key = 0b1100110;
					default -> key = 0b111000;
				}

				chars[i] ^= (start ^ key);

				i++;
			} while (i < chars.length);
			values[index++] = new String(chars).intern();

			// each segment is followed by the length of the next one
			if ((pos += segmentLen) < tableLength) {
				segmentLen = table.charAt(pos);
			} else if (!lastTable) {
				table = "6\u001f\u0006\u000cZ\u0000NeV\r\u0012\u0015G\u0016\u000c%\u001b\u001e\u0008T]\u0007&\u0009\u0003\u000e\u001d\u000e6\u001f\u0006\u000cZ\u0001NeV\r\u0012\u0015G\u0016\u0006\u000e\u001d\u0018\u000f\rm\u00067\u0008\u0005\u0017\u0009U\r6\u001f\u0006\u000cZ\u0000NeV\r\u0012\u0015G\u0002\u000e'\u00186\u001f\u0006\u000cZ\u0000NeV\u000b\u000c\u0013W\u0000-Z\u001e\u0012\u001bY\u0002<\u0014\r\n\u000e'1=!W\u001c:\r7\u0013<\u0014\u0019\u0005\u000eCNeV\u0002\u0009\u001eU\u0003:\u001e\u000f@I\u00086\u001f\u0006\u000cZ\u0001Ne\n\u000e'1\u0007\u0008_\u0019\u0008!7\u0005<\u0019\u0005\u000e\u0009\u00086\u001f\u0006\u000cZ\u0002Ne\u00086\u001f\u0006\u000cZ\u0000Ne\u0006\u000e\u001d\u0018\u000f\rm\u0004\u000e'1=\u0008<\u0014\u0019\u0005\u000eCNe\u0001u\u0011%\u001b\u001e\u0008T]\u00011\u001fD\u0010\u0008_\u00040\u0019\u001e\u000e6\u001f\u0006\u000cZ\u0000NdV\r\u0012\u0015G\u0016\u000f%\u001b\u001e\u0008TV\u00019\u001e\u000f\u0012T^\u000b\"\u000e%\u001b\u001e\u0008TR\u001c:\r\u0019\u0005T_\u0005\u00086\u001f\u0006\u000cZ\u0001Ne\u0005<\u0019\u0005\u000e\u0009\u000c<\u0019\u0005\u000e\u0009\u001f\u0001>T\u001a\u000e\u001d\u000e6\u001f\u0006\u000cZ\u0002NeV\r\u0012\u0015G\u0016\u0011<\u0019\u0005\u000e\u0009\u001f\u00194\u0008\u0004\u0009\u0014W@%\u0014\r";
				tableLength = table.length();
				segmentLen = 14;
				pos = -1;
				start = 86;
				lastTable = true;
			} else {
				break;
			}
		}
		stringTable = values;
		fieldIconPath = stringTable[28];
		blankIconPath = stringTable[22];
		okIconPath = stringTable[38];
		warningIconPath = stringTable[40];
		errorIconPath = stringTable[10];
	}
	

	/** The window or form the chooser sits in. */
	public Component getOwnerComponent() {
		return parent;
	}
}
