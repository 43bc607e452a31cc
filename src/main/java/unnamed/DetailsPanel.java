package unnamed;

import java.awt.Dialog;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import net.miginfocom.swing.MigLayout;

public class DetailsPanel extends JDialog implements DataListener {

	private static final long serialVersionUID = 2627537664082565699L;

	public AppContext2 host;

	public FileTable importManager;
	boolean updating = false;

	private AppEnvironment project;

	private Path filePath = null;
	private boolean initialized = false;
	private JPanel filePanel;
	private JPanel optionsPanel;
	private JPanel detailsPanel;
	private JTextField filePathField;
	private JLabel fileIconLabel;
	private JCheckBox showIgnoredBox;
	private JCheckBox showFilteredBox;
	private JCheckBox customNameBox;
	private JLabel statusLabel;
	private JTextField nameField;
	private JRadioButton appendRadio;
	private JRadioButton replaceRadio;
	private JButton refreshButton;
	private JToggleButton detailsToggle;

	private void toggleDetails() {
		if (detailsToggle.isSelected()) {
			filePanel.setVisible(false);
			optionsPanel.setVisible(false);
			detailsPanel.setVisible(false);
			this.setSize(this.getWidth(), this.getHeight() - (filePanel.getHeight() + optionsPanel.getHeight() + optionsPanel.getHeight()));
		} else {
			filePanel.setVisible(true);
			optionsPanel.setVisible(true);
			detailsPanel.setVisible(true);
			this.setSize(this.getWidth(), this.getHeight() + (filePanel.getHeight() + optionsPanel.getHeight() + optionsPanel.getHeight()));
		}
	}

	public DetailsPanel(AppContext2 host, AppEnvironment project) {
		super(host.getWindow(), Dialog.ModalityType.DOCUMENT_MODAL);
		this.setTitle(Messages.get(STRINGS[54]));
		
		this.host = host;

		this.importManager = FileTable.getInstance();

		this.addWindowListener(new WindowStateHandler(this));

		this.addComponentListener(new ResizeListener(this));

		try {

			this.addWindowFocusListener(new FocusDelegate(this));

			this.addWindowListener(new WindowCloseHandler(this));
			
			this.project = project;

			KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
			getRootPane().registerKeyboardAction(arg0 -> closeDialog(), stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);

			setSize(883, 486);
			JPanel sectionPanel = new JPanel();
			ButtonGroup radioButtons = new ButtonGroup();
			getContentPane().setLayout(new MigLayout(STRINGS[13], STRINGS[46], STRINGS[72]));
			sectionPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
			getContentPane().add(sectionPanel, STRINGS[47]);
			sectionPanel.setLayout(new MigLayout(STRINGS[64], STRINGS[72], STRINGS[65]));
			
			filePanel = new JPanel();
			sectionPanel.add(filePanel, STRINGS[16]);
			filePanel.setLayout(new MigLayout("", STRINGS[10], STRINGS[43]));
			
			fileIconLabel = new JLabel("");
			fileIconLabel.setIcon(IconLoader.loadIconFromName(STRINGS[32], STRINGS[66], 12));
			filePanel.add(fileIconLabel, STRINGS[73]);
			
			filePathField = new JTextField();
			filePathField.setEnabled(false);
			filePathField.setEditable(false);
			filePanel.add(filePathField, STRINGS[15]);
			
			JButton btnAdd = new JButton("");
			btnAdd.addActionListener(
					arg0 -> new SettingsDialog2(this, host.getController()).selectTab(1).setVisible(true));
			btnAdd.setIcon(IconLoader.loadIconFromName(STRINGS[41], STRINGS[60], 12));
			filePanel.add(btnAdd, STRINGS[74]);

			optionsPanel = new JPanel();
			sectionPanel.add(optionsPanel, STRINGS[67]);
			optionsPanel.setLayout(new MigLayout(STRINGS[64], STRINGS[49], STRINGS[9]));
			
			customNameBox = new JCheckBox(Messages.get(STRINGS[3]));
			optionsPanel.add(customNameBox, STRINGS[61]);
			customNameBox.addActionListener(
					arg0 -> {
						nameField.setEnabled(customNameBox.isSelected());
						appendRadio.setEnabled(customNameBox.isSelected());
						replaceRadio.setEnabled(customNameBox.isSelected());
						commitImport();
					});
			
			nameField = new JTextField();
			nameField.setHorizontalAlignment(SwingConstants.LEFT);
			nameField.setEnabled(false);
			nameField.getDocument().addDocumentListener(new DocumentChangeListener(this));

			appendRadio = new JRadioButton(Messages.get(STRINGS[25]));
			appendRadio.setSelected(true);
			appendRadio.addActionListener(arg03 -> commitImport());
			radioButtons.add(appendRadio);
			optionsPanel.add(appendRadio, STRINGS[44]);

			replaceRadio = new JRadioButton(Messages.get(STRINGS[56]));
			replaceRadio.addActionListener(arg04 -> commitImport());
			radioButtons.add(replaceRadio);
			optionsPanel.add(replaceRadio, STRINGS[22]);

			optionsPanel.add(nameField, STRINGS[75]);

			nameField.setColumns(10);

			showFilteredBox = new JCheckBox(Messages.get(STRINGS[4]));
			optionsPanel.add(showFilteredBox, STRINGS[5]);
			showFilteredBox.addActionListener(arg0 -> commitImport());
			showFilteredBox.setSelected(true);
			
			showFilteredBox.setVisible(true);

			showFilteredBox.setHorizontalAlignment(SwingConstants.RIGHT);
			showFilteredBox.setFont(new Font(STRINGS[38], Font.PLAIN, 11));

			showIgnoredBox = new JCheckBox(Messages.get(STRINGS[45]));
			optionsPanel.add(showIgnoredBox, STRINGS[50]);
			showIgnoredBox.addActionListener(arg0 -> commitImport());
			showIgnoredBox.setSelected(true);

			
			JPanel table_panel = new JPanel();
			table_panel.setBounds(0, 115, 584, 326);
			sectionPanel.add(table_panel, STRINGS[34]);
			table_panel.setLayout(new MigLayout(STRINGS[64], STRINGS[72], STRINGS[71]));

			JPanel reportPanel = new JPanel();
			reportPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
			table_panel.add(reportPanel, STRINGS[7]);
			reportPanel.setLayout(new MigLayout(STRINGS[64], STRINGS[77], STRINGS[72]));

			JButton btnNewButton = new JButton("");
			btnNewButton.setIcon(IconLoader.loadIconFromName(STRINGS[41], STRINGS[12], 16));
			btnNewButton.addActionListener(arg06 -> reloadFiles(false));
			reportPanel.add(btnNewButton, STRINGS[48]);
			
			statusLabel = new JLabel(Messages.get(STRINGS[62]));
			reportPanel.add(statusLabel, STRINGS[19]);

			detailsPanel = new JPanel();
			detailsPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
			table_panel.add(detailsPanel, STRINGS[35]);
			detailsPanel.setLayout(new MigLayout(STRINGS[64], STRINGS[31], STRINGS[33]));
			
			JPanel panel_1 = new JPanel();
			detailsPanel.add(panel_1, STRINGS[30]);
			panel_1.setLayout(new MigLayout(STRINGS[64], STRINGS[8], STRINGS[23]));
			
			JCheckBox chckbxAnomaly = new JCheckBox(Messages.get(STRINGS[40]));
			chckbxAnomaly.setEnabled(false);
			panel_1.add(chckbxAnomaly, STRINGS[18]);
			
			JPanel panel_2 = new JPanel();
			detailsPanel.add(panel_2, STRINGS[57]);
			panel_2.setLayout(new MigLayout(STRINGS[42], STRINGS[0], STRINGS[14]));
			
			JLabel lblResolution = new JLabel(Messages.get(STRINGS[26]));
			lblResolution.setEnabled(false);
			panel_2.add(lblResolution, STRINGS[51]);
			
			JComboBox scriptResolve = new JComboBox();
			scriptResolve.setEnabled(false);
			scriptResolve.setModel(new DefaultComboBoxModel(ResolutionType.values()));
			panel_2.add(scriptResolve, STRINGS[53]);
			
			JCheckBox chckbxResolutionRequired = new JCheckBox(Messages.get(STRINGS[79]));
			chckbxResolutionRequired.setEnabled(false);
			detailsPanel.add(chckbxResolutionRequired, STRINGS[11]);
			
			JPanel panel_3 = new JPanel();
			detailsPanel.add(panel_3, STRINGS[76]);
			panel_3.setLayout(new MigLayout(STRINGS[64], STRINGS[27], STRINGS[58]));
			
			JPanel panel_4 = new JPanel();
			panel_3.add(panel_4, STRINGS[80]);
			panel_4.setLayout(new MigLayout(STRINGS[64], STRINGS[52], STRINGS[52]));
			
			JCheckBox chckbxImpact = new JCheckBox(Messages.get(STRINGS[17]));
			chckbxImpact.setEnabled(false);
			panel_4.add(chckbxImpact, STRINGS[28]);

			JScrollPane scrollPane = new JScrollPane();
			table_panel.add(scrollPane, STRINGS[48]);
			
			JTable reportTable = importManager.table;
			scrollPane.setViewportView(reportTable);
			this.importManager.hideColumn(Column.idColumn.getIndex());
			this.importManager.hideColumn(Column.chargeColumn.getIndex());
			this.importManager.hideColumn(Column.projectNameColumn.getIndex());
			this.importManager.hideColumn(Column.projectIdColumn.getIndex());
			this.importManager.hideColumn(Column.initialStateColumn.getIndex());
			this.importManager.hideColumn(Column.originUserColumn.getIndex());
			this.importManager.hideColumn(Column.originDateColumn.getIndex());
			this.importManager.hideColumn(Column.importedIdColumn.getIndex());
			this.importManager.hideColumn(Column.filteredColumn.getIndex());
			this.importManager.hideColumn(Column.refreshColumn.getIndex());
			this.importManager.hideColumn(Column.ignoredColumn.getIndex());
			
			reportTable.getColumnModel().getColumn(Column.selectionColumn.getIndex()).setMaxWidth(25);
			reportTable.getColumnModel().getColumn(Column.stateColumn.getIndex()).setMaxWidth(120);
			reportTable.getColumnModel().getColumn(Column.fileNameColumn.getIndex()).setPreferredWidth(130);
			reportTable.getColumnModel().getColumn(Column.nameColumn.getIndex()).setPreferredWidth(130);
			reportTable.getColumnModel().getColumn(Column.originColumn.getIndex()).setPreferredWidth(100);
			reportTable.getColumnModel().getColumn(Column.dateColumn.getIndex()).setPreferredWidth(120);
			
			reportTable.setAutoCreateRowSorter(true);

			JPanel buttonPanel = new JPanel();
			table_panel.add(buttonPanel, STRINGS[78]);
			buttonPanel.setLayout(new MigLayout(STRINGS[64], STRINGS[52], STRINGS[72]));
			
			refreshButton = new JButton(Messages.get(STRINGS[6]));
			refreshButton.addActionListener(arg06 -> this.requestConfirmation().thenAccept(ok -> {
				importManager.writeReport();
				reloadFiles(true);
			}));
			refreshButton.setFont(new Font(STRINGS[68], Font.BOLD, 11));

			refreshButton.setIcon(IconLoader.loadIconFromName(STRINGS[41], STRINGS[24], 16));

			refreshButton.setFocusPainted(false);
			buttonPanel.add(refreshButton, STRINGS[37]);

			detailsToggle = new JToggleButton("");
			detailsToggle.setIcon(IconLoader.loadIconFromName(STRINGS[41], STRINGS[2], 16));
			detailsToggle.setSelectedIcon(IconLoader.loadIconFromName(STRINGS[41], STRINGS[29], 16));

			detailsToggle.setFocusPainted(false);
			detailsToggle.addActionListener(arg06 -> this.toggleDetails());
			buttonPanel.add(detailsToggle, STRINGS[48]);

			nameField.setEnabled(customNameBox.isSelected());
			appendRadio.setEnabled(customNameBox.isSelected());
			replaceRadio.setEnabled(customNameBox.isSelected());

			initialized = true;

			setLocationRelativeTo(host.getWindow());

			loadFilePath();

		} catch (Exception e) {
			Log.Logger2.debug(Log.stackTrace(e));
		}
	}
	
	@Override
	public void doLayout() {

		this.importManager.table.revalidate();

		super.doLayout();
	}

	public void reopenRelativeTo(JFrame parent, boolean auto) {
		if (isVisible()) {
			this.setVisible(false);
			return;
		}
		showRelativeTo(parent);
	}

	public void showRelativeTo(JFrame parent) {
		this.commitImport();
		this.setLocationRelativeTo(parent);
		setVisible(true);
		toFront();
	}

	String getFilePath() {
		return filePathField.getText();
	}

	boolean isShowIgnored() {
		return showIgnoredBox.isSelected();
	}

	boolean isShowFiltered() {
		return showFilteredBox.isSelected();
	}
	
	void commitImport() {

		if (this.initialized) {
			if (!updating) {
				updating = true;
				
				String reportMask = "";
				String customName = "";
				
				if (showFilteredBox.isSelected())
					reportMask = project.getImportMask();
				
				if (customNameBox.isSelected()) {
					if (!nameField.getText().equals("")) {
						customName = nameField.getText();
						if (!appendRadio.isSelected()) {
							this.importManager.applyFilter(reportMask, customName, true);
						} else {
							this.importManager.applyFilter(reportMask, customName, false);
						}
					} else {
						this.importManager.applyFilter(reportMask, customName, true);
					}
				} else {
					this.importManager.applyFilter(reportMask, customName, true);
				}
				
				this.importManager.updateVisibility();
				this.updateStatus();

			}
			updating = false;
			boolean changesExists = true;
			if (!changesExists)
				refreshButton.setEnabled(false);
			else
				refreshButton.setEnabled(true);
		}
	}

	void updateStatus() {
		int[] stats = importManager.countByStatus(showIgnoredBox.isSelected());
		int new_items = stats[FileStatus.NEW.getIndex()];
		int updated_items = stats[FileStatus.OUTDATED.getIndex()];
		int removed_items = stats[FileStatus.DELETED.getIndex()];
		
		if (new_items + updated_items + removed_items == 0) {
			statusLabel.setText(Messages.get(STRINGS[59]));
			return;
		}
		
		String new_status = "";
		String updated_status = "";
		String removed_status = "";
		if (new_items > 0) {
			if (new_items > 1)
				new_status = "" + new_items + Messages.get(STRINGS[55]);
			else
				new_status = "" + new_items + Messages.get(STRINGS[70]);
		}
		if (updated_items > 0) {
			if (updated_items > 1)
				updated_status = "" + updated_items + Messages.get(STRINGS[21]);
			else
				updated_status = "" + updated_items + Messages.get(STRINGS[36]);
		}
		if (removed_items > 0) {
			if (removed_items > 1)
				removed_status = "" + removed_items + Messages.get(STRINGS[63]);
			else
				removed_status = "" + removed_items + Messages.get(STRINGS[39]);
		}
		String status = new_status + updated_status + removed_status;
		status = status.substring(0, status.length() - 2);
		statusLabel.setText(status);
	}

	private void reloadFiles(boolean silent) {
		this.importManager.refresh(silent);
	}

	final void loadFilePath() {

		updating = true;

		File file = project.getLoadPath().toFile();

		if (file.exists()) {

			filePath = project.getLoadPath();
			filePathField.setText(filePath.toString());
			filePathField.setToolTipText(filePath.toString());
			Log.Logger2.info(STRINGS[69] + project.getLoadPath());
		} else
			Log.Logger2.warn(STRINGS[1] + project.getLoadPath());

		updating = false;
	}

	public void closeDialog() {
		this.setVisible(false);
		this.host.onDialogHidden();
	}
	
	public void cancel() {
		this.importManager.writeReport();
		this.setVisible(false);
		this.host.onDialogHidden();
	}
	
	public CompletableFuture<Boolean> requestConfirmation() {
		Log.Logger2.error(STRINGS[20]);
		return FileTable.getInstance().processAll();
	}

	@Override
	public void setVisible(boolean b) {
		
		if (b) {
			host.onDialogShown();
		} else {
			host.onDialogHidden();
		}
		super.setVisible(b);
	}

	@Override
	public void dataChanged(Triplet project) {
		this.commitImport();
		this.importManager.clearItems();
	}
	
	private static final String[] STRINGS;

	// Decodes the string table when the class is loaded
	static {
		String[] decoded = new String[81];
		int count = 0;
		String encoded = "`\u000fNBf.bf2o:p\u0005x.t_reD`)5T45Q|$5X3vMq%5];y@gaqT7f\u0005z.a\u001b7mLg5/\u001b\u0004R<sJ\u000fH+{F:\"`H&zHZ x^\u0011H+{F:2}T%SLx5pI7q\n\\3eIq'a\u001bc%\u000cH+{F:3p] pV|\u000eX7yI4q5\u000b~rW{6m\u0002`\u000f\u0002`\u000f\n`\u000fNBf.bf\u0009H\u0008X7yI4p5\n\u0004T\"pK\u000eR<f@`25\u000e~5C}-y\u0002`\u000f\u0005\\ zRl\u000eX7yI4q5\u000b~rW{6m\u000bH+{F:(xK3vQ\u0008X7yI4q5\u000b\u000eX7yI4p5\u0009~rW{6m\u001dh+{F|3zU;fLz&5O:p\u0005r(y^!5V|.bU\u0011H+{F:\"}Z<r@p\u0007|W7f\rZ>|Bz85X7{Qq3\u0002`\u000f\u0002T9\u000bH+{F: eK7{A\u000fH+{F:3pH=yP`(zU\u0006`5gJc\u001c\u0008X7yI4q5\u000b\u0004S7yU\rX7yI4q5\u000b~rW{6\u0012`5gJc\u001cN\\ zRI\u001arI=bx\u0005R1zKg\u0004`\u000fNx\rX7yI4q5\u0009~rW{6\u000eX7yI4q5\n~rW{6m\u0010H+{F:\"}Z<r@p\u0007|W7\u0015X7yI4p5\u0009~tI}&{CrgLs)a\u0006\u007f;tI{&\u0010H+{F:3pV=c@p\u0007|W7\u000cH+{F: {T?tIm\u0005R1zKg\u0008R<f@`25\u000b\u0002`\u000f\rZ>|Bz85X7{Qq3\u0010H+{F:2}T%\\Bz.g^6\u0006`5gJc\u001c\u0004\\ zR\rX7yI4q5\u0009~rW{6\u0010`\u000fNxO\u001cN\\ zRI\u001aH`\u000f\u0009\\3eIq'a\u001bg\u0008X7yI4q5\u000b\u0008`\u000fNBf.bf\u000eX7yI4p5\u000b~rW{6m\nH+{F:5|O>p\rH+{F:/pL\u0014|Iq2\u000cH+{F:3pK>tFq\rX7yI4p5\u000b~rW{6\u0002`\u000f\rH+{F:4eo=QD`$\u0003U7b\rZ>|Bz85X7{Qq3\u000eH+{F:/zx:tKs$f\u0011H+{F:3pV=c@p\u0007|W7f\u0008R<f@`25\u000b\n`\u000fNxO&gT%H\u0006]=yAq3\u000eX7yI4q5\n~rW{6m\u0006\u007f;tI{&";
		int encodedLength = "`\u000fNBf.bf2o:p\u0005x.t_reD`)5T45Q|$5X3vMq%5];y@gaqT7f\u0005z.a\u001b7mLg5/\u001b\u0004R<sJ\u000fH+{F:\"`H&zHZ x^\u0011H+{F:2}T%SLx5pI7q\n\\3eIq'a\u001bc%\u000cH+{F:3p] pV|\u000eX7yI4q5\u000b~rW{6m\u0002`\u000f\u0002`\u000f\n`\u000fNBf.bf\u0009H\u0008X7yI4p5\n\u0004T\"pK\u000eR<f@`25\u000e~5C}-y\u0002`\u000f\u0005\\ zRl\u000eX7yI4q5\u000b~rW{6m\u000bH+{F:(xK3vQ\u0008X7yI4q5\u000b\u000eX7yI4p5\u0009~rW{6m\u001dh+{F|3zU;fLz&5O:p\u0005r(y^!5V|.bU\u0011H+{F:\"}Z<r@p\u0007|W7f\rZ>|Bz85X7{Qq3\u0002`\u000f\u0002T9\u000bH+{F: eK7{A\u000fH+{F:3pH=yP`(zU\u0006`5gJc\u001c\u0008X7yI4q5\u000b\u0004S7yU\rX7yI4q5\u000b~rW{6\u0012`5gJc\u001cN\\ zRI\u001arI=bx\u0005R1zKg\u0004`\u000fNx\rX7yI4q5\u0009~rW{6\u000eX7yI4q5\n~rW{6m\u0010H+{F:\"}Z<r@p\u0007|W7\u0015X7yI4p5\u0009~tI}&{CrgLs)a\u0006\u007f;tI{&\u0010H+{F:3pV=c@p\u0007|W7\u000cH+{F: {T?tIm\u0005R1zKg\u0008R<f@`25\u000b\u0002`\u000f\rZ>|Bz85X7{Qq3\u0010H+{F:2}T%\\Bz.g^6\u0006`5gJc\u001c\u0004\\ zR\rX7yI4q5\u0009~rW{6\u0010`\u000fNxO\u001cN\\ zRI\u001aH`\u000f\u0009\\3eIq'a\u001bg\u0008X7yI4q5\u000b\u0008`\u000fNBf.bf\u000eX7yI4p5\u000b~rW{6m\nH+{F:5|O>p\rH+{F:/pL\u0014|Iq2\u000cH+{F:3pK>tFq\rX7yI4p5\u000b~rW{6\u0002`\u000f\rH+{F:4eo=QD`$\u0003U7b\rZ>|Bz85X7{Qq3\u000eH+{F:/zx:tKs$f\u0011H+{F:3pV=c@p\u0007|W7f\u0008R<f@`25\u000b\n`\u000fNxO&gT%H\u0006]=yAq3\u000eX7yI4q5\n~rW{6m\u0006\u007f;tI{&"
				.length();
		char chunkLength = '\b';
		int offset = -1;
		outer: while (true) {
			int key = 76;
			offset++;
			String chunk = encoded.substring(offset, offset + chunkLength);
			int stage = -1;
			while (true) {
				int currentStage = stage;
				int stageCopy = stage;
				char[] chars = chunk.toCharArray();
				int charCount = chars.length;
				int index = 0;
				int limit = charCount;
				char[] buffer = chars;
				int currentKey = key;
				int pending;
				if (charCount <= 1) {
					pending = 0;
				} else {
					pending = 1;
				}
				while (true) {
					if (pending != 0) {
						int limitCopy = limit;
						char[] bufferCopy = buffer;
						int keyCopy = currentKey;
						limit = limitCopy;
						if (limitCopy <= index) {
							String value = new String(buffer).intern();
							int limitValue = limit;
							switch (currentStage) {
								case 0:
									decoded[count++] = value;
									if ((offset += chunkLength) < encodedLength) {
										chunkLength = encoded.charAt(offset);
										break;
									}
									STRINGS = decoded;
									break outer;
								default:
									decoded[count++] = value;
									if ((offset += chunkLength) < encodedLength) {
										chunkLength = encoded.charAt(offset);
										continue outer;
									}
									encoded = "w4dYc,eJ$ySe9*P%o\u001ah?iL(n\u001am7fA>*Um~~L(*Vd?n\u0004=kNc~kPw*\u000cW4dY%0oS\u000bcVn\u000c\u007f\u0010QgP9xK:WaV\u0006\u007f*xU|\u0003\rE!c]e'*G(dNn,\rE!c]e'*G(dNn,\u0005C?eMs\rG(fV+l*\u0014amHd)\u0008\u007f\u0010Q]y1}y\u000eG(fV+n*\u0017amHd)r\u0017W4dY%,oW\"fO\u007f7eJ\u001foK~7xA)\rG(fV+n*\u0014amHd)";
									encodedLength = "w4dYc,eJ$ySe9*P%o\u001ah?iL(n\u001am7fA>*Um~~L(*Vd?n\u0004=kNc~kPw*\u000cW4dY%0oS\u000bcVn\u000c\u007f\u0010QgP9xK:WaV\u0006\u007f*xU|\u0003\rE!c]e'*G(dNn,\rE!c]e'*G(dNn,\u0005C?eMs\rG(fV+l*\u0014amHd)\u0008\u007f\u0010Q]y1}y\u000eG(fV+n*\u0017amHd)r\u0017W4dY%,oW\"fO\u007f7eJ\u001foK~7xA)\rG(fV+n*\u0014amHd)"
											.length();
									chunkLength = '4';
									offset = -1;
									break;
							}
							key = 83;
							offset++;
							chunk = encoded.substring(offset, offset + chunkLength);
							stage = 0;
							break;
						}
						pending = 0;
						continue;
					}
					int mixKey = currentKey;
					char[] target = buffer;
					int position = index;
					while (true) {
						char[] targetRef = target;
						int targetIndex = position;
						int keyValue = mixKey;
						char original = target[position];
						int salt;
						switch (index % 7) {
							case 0:
								salt = 119;
								break;
							case 1:
								salt = 30;
								break;
							case 2:
								salt = 89;
								break;
							case 3:
								salt = 105;
								break;
							case 4:
								salt = 88;
								break;
							case 5:
								salt = 13;
								break;
							default:
								salt = 89;
								break;
						}
						targetRef[targetIndex] = (char) (original ^ (keyValue ^ salt));
						index++;
						if (currentKey != 0) {
							pending = 1;
							break;
						}
						mixKey = currentKey;
						target = buffer;
						position = currentKey;
					}
				}
			}
		}
	}

}
