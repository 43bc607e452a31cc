package unnamed;

import annotations.NonNull;
import annotations.Nullable2;

import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Date;
import java.util.Objects;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeListener;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.io.FilenameUtils;

/**
 * Modal dialog that creates or updates a file record and submits it for
 * validation.
 */
public class ValidationDialog extends JDialog implements KeyHandler {
	private static final long serialVersionUID = 1L;

	private String result = "";

	/** The source of the record. */
	private Folder source;

	@NonNull
	private AppContext2 model;

	private AppEnvironment context;

	private boolean modified = false;

	/**
	 * The input for the record's name.
	 * 
	 */
	private JTextField nameField;

	/**
	 * The notes stored with the record.
	 * 
	 */
	private JTextArea notesArea;

	/**
	 * Shows the target path.
	 * 
	 */
	private JTextField pathField;
	private JTextField revisionField;

	private JTextField checksumField;
	/**
	 * Base name of the source's file, empty for a new record.
	 */
	private String baseName = "".intern();

	/**
	 * The button that skips the validation of the source.
	 * 
	 */
	private JButton ignoreButton;

	/**
	 * The button that saves the notes of an existing record.
	 * 
	 */
	private JButton saveButton;

	/**
	 * The configured validation mode.
	 */
	private ValidationMode mode = ValidationMode.DEFAULT;

	/**
	 * Whether the record is submitted as pending.
	 */
	private boolean pending;

	private boolean readOnly = false;

	/**
	 * The record being edited, null until it is found or created.
	 * 
	 */
	@Nullable2
	private FileEntry currentRecord;
	/**
	 * The submit button.
	 * 
	 */
	private JButton submitButton;

	private Storage settings;
	private Checker repository;

	/**
	 * Looks up the record for the path stored in the given source.
	 */
	protected static FileEntry findDocument(Folder source) {
		if (source == null) {
			return null;
		}
		FileEntry record = null;
		Object value = source.getProperty(encodedStrings[25]);
		if (value != null) {
			String path = value.toString();
			record = FileTable.getInstance().findItem(Paths.get(path));
		}
		return record;
	}

	/**
	 * Create a new validation dialog for the given <code>source</code>.
	 * 
	 * @param source the source of the record.
	 */
	public ValidationDialog(Frame frame, AppEnvironment context, AppContext2 model, Folder source) {
		this(context, model, false);
		this.source = source;
		this.currentRecord = ValidationDialog.findDocument(this.source);
		buildUi(frame);
	}

	public ValidationDialog(Frame frame, AppEnvironment context, AppContext2 model, FileEntry source, boolean readOnly) {
		this(context, model, readOnly);
		this.currentRecord = source;
		this.source = Objects.requireNonNullElseGet(source.getSource(), () -> new Database(source.getProject()).getRootGroup()); // the project folder the record belongs to
		buildUi(frame);
	}

	private ValidationDialog(AppEnvironment context, AppContext2 model, boolean readOnly) {
		super(model.getFrame(), Dialog.ModalityType.APPLICATION_MODAL);
		setIconImage(Toolkit.getDefaultToolkit().getImage(ValidationDialog.class.getResource(encodedStrings[100])));
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

		this.model = Objects.requireNonNull(model) ;
		this.context = context;
		settings = AppContext2.getStorage();
		mode = settings.getValidationMode();
		repository = settings.getChecker();
		this.readOnly = readOnly;
		// "Cancel" Actions
		final KeyStroke escapeKey = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		rootPane.registerKeyboardAction(cancelListener, escapeKey, JComponent.WHEN_IN_FOCUSED_WINDOW);

		setTitle(Messages.get(encodedStrings[21]));
		addWindowListener(new WindowStateHandler(this));
		addComponentListener(new ComponentStateHandler(this));
	}

	public final void buildUi(Frame frame) {
		try {
			addWindowFocusListener(new FocusIgnoringListener(this));

			setBounds(100, 100, 548, 401);
			getContentPane().setLayout(new MigLayout("", encodedStrings[93], encodedStrings[17]));
			if (true) {
				JPanel panel = new JPanel();
				panel.setFocusTraversalKeysEnabled(false);
				panel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));

				getContentPane().add(panel, encodedStrings[72]);
				panel.setLayout(new MigLayout("", encodedStrings[20], encodedStrings[12]));
				JLabel validationLabel = new JLabel(Messages.get(encodedStrings[53]));
				panel.add(validationLabel, encodedStrings[18]);

				final JRadioButton rdbtnFinalizeR = new JRadioButton(Messages.get(encodedStrings[85]));
				final JRadioButton rdbtnValidationR = new JRadioButton(Messages.get(encodedStrings[19]));

				pathField = new JTextField();
				pathField.setEnabled(false);
				pathField.setEditable(false);

				// Radio Options Section
				//
				ActionListener actionListener = new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent arg0) {
						if (rdbtnFinalizeR.isSelected()) {
							pending = true;
							pathField.setEnabled(false);
						}
						if (rdbtnValidationR.isSelected()) {
							pending = false;
							pathField.setEnabled(false);
						}
					}
				};

				modeGroup.add(rdbtnFinalizeR);
				panel.add(rdbtnFinalizeR, encodedStrings[84]);
				rdbtnFinalizeR.addActionListener(actionListener);

				rdbtnValidationR.setSelected(true);
				modeGroup.add(rdbtnValidationR);
				panel.add(rdbtnValidationR, encodedStrings[41]);
				rdbtnValidationR.addActionListener(actionListener);

				// Depending on mode flag what could be finalized by user or not
				//
				switch (mode) {
					case DEFAULT: {
						if (!rdbtnValidationR.isSelected()) {
							rdbtnValidationR.setSelected(true);
						}
						rdbtnValidationR.setEnabled(true);
						rdbtnFinalizeR.setEnabled(false);
						pending = false;
						break;
					}

					case MANDATORYVALIDATION: {
						if (!rdbtnFinalizeR.isSelected()) {
							rdbtnFinalizeR.setSelected(true);
						}
						rdbtnValidationR.setEnabled(false);
						pending = true;
						break;
					}

					case VALIDATION: {
						rdbtnValidationR.setEnabled(true);
						rdbtnFinalizeR.setEnabled(true);
						pending = false;

						if (isValidationRequired(source)) {
							rdbtnValidationR.setEnabled(false);
							rdbtnValidationR.setSelected(false);
							rdbtnFinalizeR.doClick();
							break;
						}
						break;
					}
					default: {
						// Invalid Mode.
						if (Log.Logger2 != null) {
							Log.Logger2.error(encodedStrings[23]);
						}
					}
				}
				if (readOnly) {
					rdbtnFinalizeR.doClick();
					rdbtnFinalizeR.setVisible(false);
					rdbtnValidationR.setVisible(false);
					validationLabel.setText(encodedStrings[75]);
				}
				if (true) {
					// Displays the path for the record.
					JPanel pathPanel = new JPanel();
					getContentPane().add(pathPanel, encodedStrings[3]);
					pathPanel.setLayout(new MigLayout("", encodedStrings[10], encodedStrings[87]));
					JLabel label = new JLabel("".intern());

					label.setIcon(IconLoader.loadIconFromName(encodedStrings[90], encodedStrings[68], 18));
					pathPanel.add(label, encodedStrings[69]);
					pathPanel.add(pathField, encodedStrings[39]);
				}
				// File Details Section
				//
				if (true) {
					JPanel fileDetailsPanel = new JPanel();
					getContentPane().add(fileDetailsPanel, encodedStrings[24]);
					fileDetailsPanel.setLayout(new MigLayout("".intern(), encodedStrings[56], encodedStrings[60]));
					fileDetailsPanel.add(new JLabel(Messages.get(encodedStrings[62])), encodedStrings[61]);

					nameField = new JTextField();
					nameField.setFont(new Font(encodedStrings[73], Font.BOLD, 12));
					fileDetailsPanel.add(nameField, encodedStrings[91]);
					nameField.setColumns(10);

					fileDetailsPanel.add(new JLabel(Messages.get(encodedStrings[0])), encodedStrings[88]);
					fileDetailsPanel.add(new JLabel(Messages.get(encodedStrings[47])), encodedStrings[70]);

					checksumField = new JTextField();
					checksumField.setEditable(false);
					checksumField.setHorizontalAlignment(SwingConstants.CENTER);
					checksumField.setFont(new Font(encodedStrings[48], Font.BOLD, 11));
					fileDetailsPanel.add(checksumField, encodedStrings[40]);
					checksumField.setColumns(10);

					revisionField = new JTextField();
					revisionField.setHorizontalAlignment(SwingConstants.CENTER);
					revisionField.setFont(new Font(encodedStrings[48], Font.BOLD, 11));
					fileDetailsPanel.add(revisionField, encodedStrings[5]);
					revisionField.setColumns(10);
				}
				if (true) {
					JPanel notesContainer = new JPanel();
					getContentPane().add(notesContainer, encodedStrings[86]);
				}
				// Revision Notes Section
				if (true) {
					JPanel revisionNotesPanel = new JPanel();
					revisionNotesPanel.setBorder(new TitledBorder(null, Messages.get(encodedStrings[44]),
							TitledBorder.LEADING, TitledBorder.TOP, null, null));
					getContentPane().add(revisionNotesPanel, encodedStrings[45]);
					revisionNotesPanel.setLayout(new MigLayout(Messages.get(encodedStrings[101]), encodedStrings[76],
							encodedStrings[76]));

					this.notesArea = new JTextArea();
					this.notesArea.setFont(new Font(encodedStrings[58], Font.PLAIN, 14));

					if (currentRecord != null) {
						this.notesArea.setText("".intern());
						ChangeListener changeListener = event -> updateSaveButton();
						ChangeBinder.bind(this.notesArea, changeListener);
					}
					revisionNotesPanel.add(this.notesArea, encodedStrings[39]);
				}
				if (true) {
					JPanel panel_7 = new JPanel();
					getContentPane().add(panel_7, encodedStrings[29]);
					panel_7.setLayout(new MigLayout("", encodedStrings[33], encodedStrings[35]));
					final JCheckBox chckbxNewCheckBox = new JCheckBox(Messages.get(encodedStrings[42]));
					chckbxNewCheckBox.setEnabled(false);
					panel_7.add(chckbxNewCheckBox, encodedStrings[61]);
				}
				if (true) {
					JPanel buttonPanel = new JPanel();
					getContentPane().add(buttonPanel, encodedStrings[95]);
					buttonPanel.setLayout(
							new MigLayout(encodedStrings[65], encodedStrings[11], encodedStrings[76]));
					if (!readOnly) {
						submitButton = new JButton(Messages.get(encodedStrings[81]));
						submitButton.setIcon(IconLoader.loadIconFromName(encodedStrings[77], encodedStrings[27], 16));
					} else {
						submitButton = new JButton(Messages.get(encodedStrings[32]));
						submitButton.setIcon(IconLoader.loadIconFromName(encodedStrings[1], encodedStrings[79], 16));
					}
					submitButton.setActionCommand(encodedStrings[36]);
					submitButton.setFont(new Font(encodedStrings[48], Font.BOLD, 11));
					submitButton.setEnabled(true);
					submitButton.addActionListener(event -> {
						// A name is required
						//
						if (!nameField.getText().isEmpty()) {
							save();
						} else {
							JOptionPane.showMessageDialog(ValidationDialog.this, encodedStrings[78], encodedStrings[94],
									JOptionPane.ERROR_MESSAGE);
						}

					});
					buttonPanel.add(submitButton, encodedStrings[13]);

					JButton cancelButton;
					cancelButton = new JButton(Messages.get(encodedStrings[82]));
					cancelButton.setIcon(IconLoader.loadIconFromName(encodedStrings[77], encodedStrings[49], 16));
					cancelButton.setActionCommand(encodedStrings[64]);
					cancelButton.addActionListener(cancelListener);
					buttonPanel.add(cancelButton, encodedStrings[39]);
					if (!readOnly) {
						ignoreButton = new JButton(Messages.get(encodedStrings[51]));
						ignoreButton.setIcon(IconLoader.loadIconFromName(encodedStrings[77], encodedStrings[34], 24));
						ignoreButton.setRolloverIcon(IconLoader.loadIconFromName(encodedStrings[77], encodedStrings[30], 24));
						ignoreButton.setActionCommand(encodedStrings[55]);
						ignoreButton.addActionListener(event -> skip());
						buttonPanel.add(ignoreButton, encodedStrings[96]);
					} else {
						saveButton = new JButton(Messages.get(encodedStrings[28]));
						saveButton.setEnabled(!"".intern().equals(notesArea.getText()));
						saveButton.setIcon(IconLoader.loadIconFromName(encodedStrings[26], encodedStrings[80], 24));
						saveButton.setRolloverIcon(IconLoader.loadIconFromName(encodedStrings[26], encodedStrings[66], 24));
						saveButton.setActionCommand(encodedStrings[67]);
						saveButton.addActionListener((ActionEvent event) -> {
							if (currentRecord != null) {
								currentRecord.setNotes(notesArea.getText());
								repository.updateRecord(currentRecord);
								FileTable.getInstance().updateItem(currentRecord.getFilePath());
								ValidationDialog.this.setVisible(false);
							} else {
								if (Log.Logger2 != null) {
									Log.Logger2.error(encodedStrings[15]);
								}
							}
						});
						buttonPanel.add(saveButton, encodedStrings[89]);
					}
				}

				if (ignoreButton != null && pending) {
					ignoreButton.setEnabled(false);
				}
				setLocationRelativeTo(frame);
				populateFields();
			}
		} catch (Exception e) {
			Log.Logger2.error(encodedStrings[37] + e.getMessage());
			Log.Logger2.error(Log.stackTrace(e));
		}
	}

	private void updateSaveButton() {
		if (saveButton != null) {
			saveButton.setEnabled(!"".intern().equals(notesArea.getText()));
		}
	}

	/**
	 * Cancels the dialog.
	 * 
	 */
	private final ActionListener cancelListener = new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent event) {
			cancel();
		}
	};
	private final ButtonGroup modeGroup = new ButtonGroup();

	/**
	 * Populate the various fields appropriately with respect to the source
	 * document.
	 */
	private void populateFields() {
		try {
			modified = false;
			setTitle(Messages.get(encodedStrings[14]));
			if (ignoreButton != null) {
				ignoreButton.setVisible(false);
			}
			Path path = context.getTargetPath();

			String revision = "";
			String checksum = "".intern();
			String name = "".intern();

			if (currentRecord != null) {
				checksum = currentRecord.getChecksum();
				revision = currentRecord.getRevision();
				String fileName = new File(currentRecord.getPath()).getName().replace(encodedStrings[4], "");
				name = fileName;

				// prepare button for ignore process
				//
				if (ignoreButton != null && source.isSkippable()) {
					ignoreButton.setVisible(true);
				}
			} else {
				checksum = source.getChecksum();
				revision = context.getRevision();

				String version = context.getVersion();
				String modifier = encodedStrings[38] + revision;

				if (!revision.equals(version)) {
					modifier += encodedStrings[103] + version + "";
				}

				name = source.getChecksum();
				name += modifier;
				String resource = source.getField(DocumentField.FILE_PATH);
				if (!StringUtils.isEmpty(resource)) {
					baseName = FilenameUtils.getBaseName(resource);

					name = baseName;
					if (!readOnly)
						revision = source.getField(DocumentField.REVISION);

					if (ignoreButton != null) {
						ignoreButton.setVisible(true);
					}

					setTitle(Messages.get(encodedStrings[97]));
					submitButton.setText(Messages.get(encodedStrings[46]));
				}
			}

			checksumField.setText(checksum);
			revisionField.setText(revision);
			nameField.setText(name);
			notesArea.setText("".intern());
			pathField.setText(path.toString());
			pathField.setToolTipText(path.toString());

		} catch (Exception e) {
			Log.Logger2.error(encodedStrings[31] + Log.stackTrace(e));
		}
	}

	/**
	 * Creates or updates the record for the entered name, runs the export and
	 * hides the dialog.
	 */
	public void save() {

		Path path = context.getTargetPath();
		String name = nameField.getText();

		Date now = new Date();

		currentRecord = FileTable.getInstance().findItem(path.resolve(Exporter2.DEFAULT.resolve(name, true)));
		if (currentRecord == null) {
			createDocument(path, name, now);
		}

		updateDocument(now);

		if (!validateInput()) {
			return;
		}
		String statusMessage = buildStatusText();
		String revision = revisionField.getText();
		String creator = "";
		boolean commit = pending || readOnly;

		acceptPath(ExportHelper.runExport(this, source, context, model, name, path, revision, creator,
				notesArea.getText(), currentRecord, commit, statusMessage));

		setVisible(false);

	}

	public void createDocument(Path path, String name, Date now) {
		currentRecord = new FileEntry(path.resolve(name + encodedStrings[102]));

		if (readOnly) {
			currentRecord.setTaskState(TaskState.PENDING);
		}
		currentRecord.setName(name);
		currentRecord.setCreatedDate(now);
		currentRecord.setInitialMetadata(source.getMetadata());
		currentRecord.setModifiedDate(now);
		currentRecord.setCreatorVersion(AppContext.getInstance().getVersion());
		currentRecord.setEditorVersion(AppContext.getInstance().getVersion());
		currentRecord.setWorkspaceId(Project2.getCurrent() == null ? null : Project2.getCurrent().getId());
		currentRecord.setProperties((Props.getDefault()));
	}

	private void updateDocument(Date now) {
		currentRecord.setMetadata(source.getMetadata());
		currentRecord.setNotes(this.notesArea.getText());
		currentRecord.setRevision(revisionField.getText());
		currentRecord.setSavedDate(now);
		currentRecord.setStatus(FileStatus.UP_TO_DATE);
	}

	private boolean validateInput() {
		if (baseName.isEmpty()) {
			// no further checks for new documents
			return true;
		}

		if (repository == null) {
			source.skipValidation();
			return true;
		}

		if (pending && source.getCategory().getId() == Category2.ValidationProcess.getValue()) {
			submitButton.setEnabled(false);
			JOptionPane.showMessageDialog(ValidationDialog.this, encodedStrings[8], encodedStrings[98],
					JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	private String buildStatusText() {
		String statusMessage = "";
		if (pending) {
			statusMessage = "" + encodedStrings[57] + ValidationStatus.Pending;
		}

		if (readOnly) {
			statusMessage = encodedStrings[7] + ValidationStatus.Validated + encodedStrings[6] + encodedStrings[22]
					+ currentRecord.getKey();
			FileTable.getInstance().updateItem(currentRecord.getFilePath());

		}
		return statusMessage;
	}

	/**
	 * Accepts the export result if it has the expected prefix and registers the
	 * record, otherwise shows an error message.
	 * 
	 * @param path the export result
	 */
	private void acceptPath(String path) {
		if (path.startsWith(encodedStrings[92])) {
			result = path;
			FileTable.getInstance().addItem(currentRecord);
			if (readOnly) {
				repository.addRecord(currentRecord);
			}
		} else {
			JOptionPane.showMessageDialog(ValidationDialog.this, Messages.get(encodedStrings[43]), Messages.get(encodedStrings[99]),
					JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Cancel this dialog. The user will be prompted to cancel if modications have
	 * been made.
	 */
	final void cancel() {
		
		int option = JOptionPane.OK_OPTION;
		
		if (modified) {
			option = JOptionPane.showConfirmDialog(ValidationDialog.this,
					Messages.get(encodedStrings[74]), Messages.get(""), JOptionPane.OK_CANCEL_OPTION);
		}
		
		if (option == JOptionPane.OK_OPTION) {
			result = encodedStrings[2];
			setVisible(false);
		}
	}

	/**
	 * Asks the user whether to skip the validation of the source.
	 */
	private void skip() {
		int choice = JOptionPane.showConfirmDialog(ValidationDialog.this,
				Messages.get(encodedStrings[50]), Messages.get(encodedStrings[59]), JOptionPane.OK_CANCEL_OPTION);
		if (choice == JOptionPane.OK_OPTION) {
			Boolean succeeded = source.skipValidation();
			if (succeeded == Boolean.TRUE) {
				result = encodedStrings[16];
				this.setVisible(false);
			}
		}
	}

	private static boolean isValidationRequired(Folder source2) {
		boolean validationRequired = false;
		if (source2.getTypeName() == null) {
			return false;
		}
		if (source2.getTypeName().toUpperCase().contains(encodedStrings[9])) {
			validationRequired = true;
		}

		if (source2.getTypeName().toUpperCase().contains(encodedStrings[71])) {
			validationRequired = true;
		}
		if (source2.getTypeName().toUpperCase().contains(encodedStrings[63])) {
			validationRequired = true;
		}
		if (source2.getTypeName().toUpperCase().contains(encodedStrings[52])) {
			validationRequired = true;
		}
		if (source2.getTypeName().toUpperCase().contains(encodedStrings[83])) {
			validationRequired = true;
		}
		if (source2.getTypeName().toUpperCase().contains(encodedStrings[54])) {
			validationRequired = true;
		}
		return validationRequired;

	}

	/**
	 * Shows this dialog modally and blocks the calling thread until it is closed.
	 *
	 * @return the result of the dialog
	 */
	public String showDialog() {
		setVisible(true);
		return result;
	}

	@Override
	public void setVisible(boolean b) {

		if (b) {
			WindowTracker.getInstance().register(this);
		} else {
			WindowTracker.getInstance().unregister(this);
		}
		super.setVisible(b);
	}

	@Override
	public boolean handleKey(KeyEvent event) {
		return true;
	}

	private static final String[] encodedStrings;
	static {
		String[] strings = new String[104];
		int count = 0;
		String data = "hOs7\u0000+9wAqp\u0000/9\u007fGs-J)%{Mt-\u0011'\u0001\u007fLz2\u0005wMp0\u0017\u0009}Oq=\u0001&!{J\u000e}Ks2Dzm/\u0002x,\u000b=5\u00040Cl$\u000e}Ks2D{m,\u0002x,\u000b=5\u0001%\u0007mZ~*\u00119p/JFv-D,$rK?7\u0017j,r\\z?\u00003mw@?*\u000c/mhOs7\u0000+9wAq~\u00148\"}Kl-J\nHoS\u0017 \u000b\u0019WaQ\u0008EsD9\u0016%:C\nEsD\u0003?-?qYB\u0002Es\u0008}Ks2Dzm.\u0014hOs7\u0000+9wAqp\n/:LK|1\u0016.\u001ePA?,\u0001)\"lJ?*\u000bj>\u007fXz~\u0010\"(>@p*\u00019mqH\u0007mEv.\u0014/)\u0012EsD\u0003?\u0017\u0016Cux,\u000b=\u0010EsD\u0003\u0008}Ks2Dzm.\u0013hOs7\u0000+9wAqp\u0012+!wJ~*\u0001\u0006EsD\u0003?\u0017\u0010hOs7\u0000+9wAqp\u0010#9rK\u0004uKfc\u0017K@t0\u000b=#>X~2\r.,jGp0D'\"zK\u000e}Ks2Dzm,\u0002x,\u000b=5\n}O|6\u0001.\u000bwBz\u0005wMp0\u0017\u0002qE\u000fhOs7\u0000+9wAqp\u0017+;{\u000e}Ks2Dzm+\u0002x,\u000b=5\u0007iOm0\r$*&]Oq0\u000b>mxGs2D##>Zw;D<,rG{?\u0010#\"p\u000e{7\u0005&\"y\u0014?\u0019hOs7\u0000+9wAqp\u0002##\u007fBv$\u0001\u00088jZp0\u0002Es\u0007iOm0\r$*\u0002Es\u0006m[}3\r>$]Oq0\u000b>m|[v2\u0000j9vK?(\u0005&$zOk7\u000b$mzG~2\u000b-w>\u0002A\\\u0004y\\p)\u000e}Ks2Dzm,\u0002x,\u000b=5\u0008}Ks2Dxm.\u0011hOs7\u0000+9wAqp\n%9wHf\u0017hOs7\u0000+9wAqp\u00012=q\\k\u0018\u0005#!{J\u0010hOs7\u0000+9wAqp\n%9{]\r}Ks2Dzm*\u0002x,\u000b=\u0011hOs7\u0000+9wAqp\u0011:)\u007fZz\u0013hOs7\u0000+9wAqp\u0016/;w]v1\n\u0006ZG~2\u000b-\u0006}Oq=\u0001&\u0016hOs7\u0000+9wAqp\u0017!$nmp0\u0002#?s\u000fhOs7\u0000+9wAqp\u0017!$n\u0008]|V\n-\u0009\u000cR\u000fhOs7\u0000+9wAqp\u0009%){\u0009]kM\n-\u000c\u0004[j\u0004mEv.\u0008EsD9\u0016%:C\u0007mZ~*\u00119p\nSAq1\u0017:,}K{\u0014hOs7\u0000+9wAqp\u0017!$nzv*\u0008/\u0006EsD\u0003?\u0017\u0008}Ks2Dzm.\u000fhOs7\u0000+9wAqp\n+ {\u0006MoY\u001b0\u0013\u0006}Oq=\u0001&\u0008w@l;\u00109m.\u0002qE\u0004mOi;\u0006xAs:\u00018\r\u007fBv9\n3m}Kq*\u00018\u0008}Ks2D{m/\u0003Zo\\\u000e}Ks2Dzm.\u0002x,\u000b=5\u0006ZG~2\u000b-\u0012hOs7\u0000+9wAqp\u0000#>}Om:\u0014XGq?\u0008#7{\u000ek6\u0001j?{Mp,\u0000p\u0006EIm1\u0013\u0017\u0005wMp0\u0017\u0013_\u000eq?\u0009/mw]?,\u0001;8w\\z:J\u0002qE\u0002qE\u0011hOs7\u0000+9wAqp\u0017?/sGk\u0011hOs7\u0000+9wAqp\u0007+#}Ks\u0009SoQ\u001a%\u001e\u0002Lw\u0008}Ks2D{m.\u0013hOs7\u0000+9wAqp\u0002##\u007fBv$\u0001\u000e}Ks2Dzm-\u0002x,\u000b=5\u0002Es\u0008}Ks2Dzm/\u0015}Ks2Dxm.\u0002~2\r-#f\u000em7\u0003\"9\u0005wMp0\u0017\u000e}Ks2D{m.\u0002x,\u000b=5\u0007mZp,\u0001.w\u0006EIm1\u0013\u0017\nHOs7\u0000+9wAq\u000e}Ks2Dzm(\u0002x,\u000b=5\u0015}Ks2Dxm.\u0002~2\r-#f\u000em7\u0003\"9\u0017hOs7\u0000+9wAqp\u0011:)\u007fZz\u000c\u0001)\"lJ\nHOs7\u0000+9wAq\u0010hOs7\u0000+9wAqp\u00018?q\\\u00101Gr?\u0003/>1G|1\nd=pI\u0004xGs2";
		int dataLength = "hOs7\u0000+9wAqp\u0000/9\u007fGs-J)%{Mt-\u0011'\u0001\u007fLz2\u0005wMp0\u0017\u0009}Oq=\u0001&!{J\u000e}Ks2Dzm/\u0002x,\u000b=5\u00040Cl$\u000e}Ks2D{m,\u0002x,\u000b=5\u0001%\u0007mZ~*\u00119p/JFv-D,$rK?7\u0017j,r\\z?\u00003mw@?*\u000c/mhOs7\u0000+9wAq~\u00148\"}Kl-J\nHoS\u0017 \u000b\u0019WaQ\u0008EsD9\u0016%:C\nEsD\u0003?-?qYB\u0002Es\u0008}Ks2Dzm.\u0014hOs7\u0000+9wAqp\n/:LK|1\u0016.\u001ePA?,\u0001)\"lJ?*\u000bj>\u007fXz~\u0010\"(>@p*\u00019mqH\u0007mEv.\u0014/)\u0012EsD\u0003?\u0017\u0016Cux,\u000b=\u0010EsD\u0003\u0008}Ks2Dzm.\u0013hOs7\u0000+9wAqp\u0012+!wJ~*\u0001\u0006EsD\u0003?\u0017\u0010hOs7\u0000+9wAqp\u0010#9rK\u0004uKfc\u0017K@t0\u000b=#>X~2\r.,jGp0D'\"zK\u000e}Ks2Dzm,\u0002x,\u000b=5\n}O|6\u0001.\u000bwBz\u0005wMp0\u0017\u0002qE\u000fhOs7\u0000+9wAqp\u0017+;{\u000e}Ks2Dzm+\u0002x,\u000b=5\u0007iOm0\r$*&]Oq0\u000b>mxGs2D##>Zw;D<,rG{?\u0010#\"p\u000e{7\u0005&\"y\u0014?\u0019hOs7\u0000+9wAqp\u0002##\u007fBv$\u0001\u00088jZp0\u0002Es\u0007iOm0\r$*\u0002Es\u0006m[}3\r>$]Oq0\u000b>m|[v2\u0000j9vK?(\u0005&$zOk7\u000b$mzG~2\u000b-w>\u0002A\\\u0004y\\p)\u000e}Ks2Dzm,\u0002x,\u000b=5\u0008}Ks2Dxm.\u0011hOs7\u0000+9wAqp\n%9wHf\u0017hOs7\u0000+9wAqp\u00012=q\\k\u0018\u0005#!{J\u0010hOs7\u0000+9wAqp\n%9{]\r}Ks2Dzm*\u0002x,\u000b=\u0011hOs7\u0000+9wAqp\u0011:)\u007fZz\u0013hOs7\u0000+9wAqp\u0016/;w]v1\n\u0006ZG~2\u000b-\u0006}Oq=\u0001&\u0016hOs7\u0000+9wAqp\u0017!$nmp0\u0002#?s\u000fhOs7\u0000+9wAqp\u0017!$n\u0008]|V\n-\u0009\u000cR\u000fhOs7\u0000+9wAqp\u0009%){\u0009]kM\n-\u000c\u0004[j\u0004mEv.\u0008EsD9\u0016%:C\u0007mZ~*\u00119p\nSAq1\u0017:,}K{\u0014hOs7\u0000+9wAqp\u0017!$nzv*\u0008/\u0006EsD\u0003?\u0017\u0008}Ks2Dzm.\u000fhOs7\u0000+9wAqp\n+ {\u0006MoY\u001b0\u0013\u0006}Oq=\u0001&\u0008w@l;\u00109m.\u0002qE\u0004mOi;\u0006xAs:\u00018\r\u007fBv9\n3m}Kq*\u00018\u0008}Ks2D{m/\u0003Zo\\\u000e}Ks2Dzm.\u0002x,\u000b=5\u0006ZG~2\u000b-\u0012hOs7\u0000+9wAqp\u0000#>}Om:\u0014XGq?\u0008#7{\u000ek6\u0001j?{Mp,\u0000p\u0006EIm1\u0013\u0017\u0005wMp0\u0017\u0013_\u000eq?\u0009/mw]?,\u0001;8w\\z:J\u0002qE\u0002qE\u0011hOs7\u0000+9wAqp\u0017?/sGk\u0011hOs7\u0000+9wAqp\u0007+#}Ks\u0009SoQ\u001a%\u001e\u0002Lw\u0008}Ks2D{m.\u0013hOs7\u0000+9wAqp\u0002##\u007fBv$\u0001\u000e}Ks2Dzm-\u0002x,\u000b=5\u0002Es\u0008}Ks2Dzm/\u0015}Ks2Dxm.\u0002~2\r-#f\u000em7\u0003\"9\u0005wMp0\u0017\u000e}Ks2D{m.\u0002x,\u000b=5\u0007mZp,\u0001.w\u0006EIm1\u0013\u0017\nHOs7\u0000+9wAq\u000e}Ks2Dzm(\u0002x,\u000b=5\u0015}Ks2Dxm.\u0002~2\r-#f\u000em7\u0003\"9\u0017hOs7\u0000+9wAqp\u0011:)\u007fZz\u000c\u0001)\"lJ\nHOs7\u0000+9wAq\u0010hOs7\u0000+9wAqp\u00018?q\\\u00101Gr?\u0003/>1G|1\nd=pI\u0004xGs2".length();
		char chunkLength = ' ';
		int position = -1;
		int key = 65;
		boolean secondPart = false;
		while (true) {
			position++;
			char[] chars = data.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			// decode the chunk in place; a chunk of length 0 or 1 is decoded once
			do {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 95;
						break;
					case 1:
						mask = 111;
						break;
					case 2:
						mask = 94;
						break;
					case 3:
						mask = 31;
						break;
					case 4:
						mask = 37;
						break;
					case 5:
						mask = 11;
						break;
					default:
						mask = 12;
						break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			strings[count++] = new String(chars).intern();
			position += chunkLength;
			if (position < dataLength) {
				chunkLength = data.charAt(position);
				continue;
			}
			if (secondPart) {
				break;
			}
			// continue with the second block of data
			secondPart = true;
			data = "\u000c\u007fP\u0018\u0002}d";
			dataLength = "\u000c\u007fP\u0018\u0002}d".length();
			chunkLength = '\u0004';
			position = -1;
			key = 125;
		}
		encodedStrings = strings;
	}
}
