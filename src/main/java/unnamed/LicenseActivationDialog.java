package unnamed;

import com.license4j.HardwareID;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Date;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.io.FileUtils;

public class LicenseActivationDialog extends JDialog {
    private static final long serialVersionUID = 1L;

    private static List<ExtensionFilter> allowedExtensions;
    private Icon icon;
    AppEnvironment context;
    Environment4 license;
    ActionListener escapeAction;
    private JButton activateButton;
    JButton acquireButton;
    private JTextField companyField;
    private JTextField mailField;
    private JPanel infoPanel;
    private JPanel userPanel;
    private JTextField expiryField;
    private JTextField statusField;
    private JTextField userNameField;
    JLabel messageLabel;
    private JPanel buttonPanel;
    private JLabel productLabel;
    private JPanel detailPanel;
    private JButton closeButton;
    private JTextField keyField;
    private JTextField serialField;
    JButton toggleButton;
    private JTextField versionField;
    private JButton loadButton;
    static boolean activated;
    private static final String[] STRINGS;

    public static boolean isActivated() {
        return activated;
    }

    public LicenseActivationDialog(Window owner, AppEnvironment context) {
        super(owner, Dialog.ModalityType.APPLICATION_MODAL);

        icon = IconLoader.loadIconFromName(STRINGS[44], STRINGS[117], 24);
        escapeAction = e -> closeDialog();
        this.context = context;
        license = this.context.getWorkspace();
        BufferedImage iconImage = IconLoader.loadImage(STRINGS[52]);
        if (iconImage != null) {
            setIconImage(iconImage);
        }
        setResizable(false);
        addComponentListener(new ShownListener(this));
        addWindowListener(new DialogWindowListener2(this));
        buildLayout();
        KeyStroke escapeKey = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        rootPane.registerKeyboardAction(escapeAction, escapeKey, JComponent.WHEN_IN_FOCUSED_WINDOW);
        if (license.isReady()) {
            pack();
            setLocationRelativeTo(owner);
        } else {
            closeDialog();
        }
    }

    private ProductType productType() {
        LicenseManager2 manager = license.getLicenseManager();
        if (manager != null && manager.getProduct() != null) {
            return manager.getProduct();
        }
        return ProductType.MYSURVEYAPPLICATION;
    }

    public void showAt(JFrame owner) {

        setLocationRelativeTo(owner);
        setVisible(true);
    }

    @Override
    public void dispose() {
        if (!license.isLicenseValid()) {
            System.exit(-1);
        }
        super.dispose();
    }

    final void refresh() {
        detailPanel.setVisible(true);
        userPanel.setVisible(true);
        versionField.setText(license.getVersion());
        if (!license.isAvailable()) {
            productLabel.setText(STRINGS[9]);
            setButtonsEnabled(false);
            statusField.setText(Messages.get(STRINGS[4]));
            statusField.setForeground(Color.red);
            userNameField.setText("");
            mailField.setText("");
            companyField.setText("");
            setCloseButtonMode(false);
        } else {
            setButtonsEnabled(true);
            setCloseButtonMode(true);
            productLabel.setText(license.getProductName());
            versionField.setText(license.getVersion());
            keyField.setText(license.getLicenseKey());
            keyField.setToolTipText(license.getLicenseKey());
        }
        updateFields();
        setSize(getWidth(), preferredHeight());
        pack();
    }

    private int preferredHeight() {
        int margin = 50;
        int height = margin + (int) infoPanel.getBounds().getMaxY();
        if (userPanel.isVisible()) {
            height = margin + (int) userPanel.getBounds().getMaxY();
        }
        height += buttonPanel.getHeight();
        return height;
    }

    private void updateFields() {

        statusField.setText(license.getStatusText());

        if (license.isLicenseValid()) {
            updateStatusMessage();

        } else {
            String errorMessage = license.getErrorMessage();

            statusField.setText(errorMessage);
            Log.Logger2.error(STRINGS[78] + errorMessage);
            statusField.setForeground(Color.red);
            setButtonsForAction(LicenseAction.NONE);
            setCloseButtonMode(false);
        }

        if (license.needsStatusNote()) {
            statusField.setText(statusField.getText() + " " + Messages.get(STRINGS[105]));
        }

        updateExpiryField();

        serialField.setText(license.getSerial());
        userNameField.setText(license.getUserData(UserDataField.USER_NAME));
        mailField.setText(license.getUserData(UserDataField.USER_MAIL));
        companyField.setText(license.getUserData(UserDataField.USER_COMPANY));
    }

    private void updateExpiryField() {

        expiryField.setText(license.getExpiryText());
        if (license.isExpired()) {
            expiryField.setForeground(Color.RED);
            setCloseButtonMode(false);
        } else {
            expiryField.setForeground(Color.BLUE);
        }
    }

    private void updateStatusMessage() {
        if (license.isActivated()) {
            if (license.getVendor() != LicenseVendor.CRYPTLEX) {
                statusField.setText(Messages.get(STRINGS[88]));
            }
            statusField.setForeground(new Color(0, 130, 0));
            setCloseButtonMode(true);
            setButtonsForAction(LicenseAction.DEACTIVATE_LICENSE);
            closeButton.setEnabled(true);
        } else if (license.isValidWithoutActivation()) {
            if (license.getVendor() != LicenseVendor.CRYPTLEX) {
                statusField.setText(Messages.get(STRINGS[93]));
            }
            statusField.setForeground(new Color(0, 130, 0));
            expiryField.setText(Messages.get(STRINGS[69]));
            statusField.setForeground(Color.blue);
            expiryField.setForeground(Color.blue);
            setButtonsForAction(LicenseAction.NONE);
            setCloseButtonMode(true);
            closeButton.setEnabled(true);
        } else {
            if (license.getVendor() != LicenseVendor.CRYPTLEX) {
                statusField.setText(Messages.get(STRINGS[26]));
            }

            expiryField.setText(Messages.get(STRINGS[95]) + license.getDateText((Date) null));
            statusField.setForeground(Color.blue);
            expiryField.setForeground(Color.blue);
            setButtonsForAction(LicenseAction.ACTIVATE_LICENSE);
            setCloseButtonMode(false);
        }
    }

    private void setButtonsForAction(LicenseAction action) {

        switch (action) {
        case ACTIVATE_LICENSE:
            activateButton.setText(license.hasCustomButtonText() ? STRINGS[39] : Messages.get(STRINGS[3]));
            activateButton.setActionCommand(action.name());
            activateButton.setVisible(true);
            activateButton.setEnabled(true);

            toggleButton.setEnabled(license.isManualActivationEnabled());
            toggleButton.setVisible(true);
            toggleButton.setActionCommand(action.name());
            toggleButton.setText(Messages.get(STRINGS[60]));

            loadButton.setText(Messages.get(STRINGS[86]));
            loadButton.setEnabled(license.isManualActivationEnabled());
            loadButton.setVisible(true);

            break;

        case DEACTIVATE_LICENSE:

            activateButton.setActionCommand(action.name());

            activateButton.setText(Messages.get(STRINGS[16]));
            activateButton.setText(license.hasCustomButtonText() ? STRINGS[19] : Messages.get(STRINGS[37]));
            activateButton.setEnabled(true);
            activateButton.setVisible(true);

            toggleButton.setActionCommand(action.name());
            toggleButton.setText(Messages.get(STRINGS[84]));
            toggleButton.setEnabled(license.isManualDeactivationEnabled());
            toggleButton.setVisible(true);

            loadButton.setActionCommand(action.name());
            loadButton.setText(Messages.get(STRINGS[81]));
            loadButton.setEnabled(license.isFileImportEnabled());
            loadButton.setVisible(true);
            break;

        case NONE:
        default:

            activateButton.setActionCommand(LicenseAction.NONE.name());
            activateButton.setVisible(false);
            activateButton.setEnabled(false);

            toggleButton.setActionCommand(LicenseAction.NONE.name());
            toggleButton.setVisible(false);
            toggleButton.setEnabled(false);

            loadButton.setActionCommand(LicenseAction.NONE.name());
            loadButton.setVisible(false);
            loadButton.setEnabled(false);
            break;

        }
    }

    @SuppressWarnings("unused")
    private void onActivateClicked(ActionEvent e) {
        boolean success;
        if (license.requiresModeSelection()) {
            success = runLicenseSelectDialog();
        } else {
            success = runKeyDialog();
        }

        if (success) {
            activated = true;
            refresh();
        }
    }

    private boolean runLicenseSelectDialog() {
        ActivationState activationState = license.getActivationState();
        EdfModeDialog modeDialog = new EdfModeDialog(this, activationState);
        modeDialog.setVisible(true);
        if (modeDialog.getResult() != JOptionPane.OK_OPTION) {
            return false;
        }
        license.setMode(modeDialog.getMode());
        return true;
    }

    private boolean runKeyDialog() {
        ConfigDialog dialog = new ConfigDialog(this);
        dialog.setVisible(true);
        if (dialog.getResult() != JOptionPane.OK_OPTION) {
            return false;
        }

        String licenseKey = dialog.getEnteredKey();

        if (licenseKey != null && !license.applyLicenseKey(licenseKey)) {
            JOptionPane.showMessageDialog(this, STRINGS[74] + license.getErrorMessage(), STRINGS[34], JOptionPane.ERROR_MESSAGE);
        }
        return true;
    }

    private void onActionButtonClicked(ActionEvent e) {
        setCloseButtonMode(false);
        LicenseAction action = LicenseAction.fromName(activateButton.getActionCommand());
        switch (action) {
        case ACTIVATE_LICENSE:
            runActivationWorker(e);
            break;

        case DEACTIVATE_LICENSE:
            runDeactivationWorker(e);
            break;

        case NONE:
        default:
            return;
        }
    }

    private void runActivationWorker(ActionEvent e) {
        setButtonsEnabled(false);
        acquireButton.setEnabled(false);
        ActivationWorker worker = new ActivationWorker(this);

        worker.execute();
        messageLabel.setText(Messages.get(STRINGS[90]));
        setButtonsEnabled(false);
        acquireButton.setEnabled(false);
    }

    private void setButtonsEnabled(boolean b) {
        activateButton.setEnabled(b);

        toggleButton.setEnabled(b && license.isManualActivationEnabled());
        loadButton.setEnabled(b && license.isFileImportEnabled());
    }

    private void runDeactivationWorker(ActionEvent e) {

        DeactivationWorker worker = new DeactivationWorker(this);
        worker.execute();
        messageLabel.setText(Messages.get(STRINGS[25]));
        setButtonsEnabled(false);
        acquireButton.setEnabled(false);
    }

    private void setCloseButtonMode(boolean exit) {

        String iconGroup = STRINGS[44];

        if (exit) {
            closeButton.setText(Messages.get(STRINGS[112]));
            closeButton.setIcon(IconLoader.loadIconFromName(iconGroup, STRINGS[10], 24));
        } else {
            closeButton.setText(Messages.get(STRINGS[31]));
            closeButton.setIcon(IconLoader.loadIconFromName(iconGroup, STRINGS[115], 24));
        }
    }

    final void closeDialog() {
        if (MainWindow4.getInstance() != null) {
            MainWindow4.getInstance().updateLicenseState();
        }

        if (license.getActivationState() == ActivationState.UNDEFINED) {
            ActivationPrompt.show(this);
        }
        setVisible(false);
    }

    @SuppressWarnings("unused")
    private void confirmUninstall() {

        if (!isActivated()) {
            return;
        }
        if (true) {

            JOptionPane.showMessageDialog(this, Messages.get(STRINGS[97]), Messages.get(STRINGS[116]), JOptionPane.INFORMATION_MESSAGE);
        } else {
            int result = JOptionPane.showOptionDialog(this, Messages.get(STRINGS[33]), Messages.get(STRINGS[61]), JOptionPane.YES_NO_OPTION,
                    JOptionPane.INFORMATION_MESSAGE, null, null, null);
            if (result != JOptionPane.NO_OPTION) {
                return;
            }
        }
        AppContext2 appContext = AppContext2.getInstance();
        AppController controller = appContext == null ? null : appContext.getController();
        if (controller != null) {
            controller.uninstall();
        }
    }

    private void buildLayout() {
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        setTitle(Messages.get(STRINGS[89]));
        getContentPane().setLayout(new MigLayout("", STRINGS[113], STRINGS[36]));

        JPanel panel = new JPanel();
        panel.setBorder(new BevelBorder(BevelBorder.RAISED, null, null, null, null));
        panel.setLayout(new MigLayout(STRINGS[24], STRINGS[75], STRINGS[5]));

        JLabel lblNewLabel = new JLabel("");
        BufferedImage poster = IconLoader.loadImage(STRINGS[11]);
        if (poster != null) {
            lblNewLabel.setIcon(new ImageIcon(poster));
        }

        panel.add(lblNewLabel, STRINGS[17]);

        getContentPane().add(panel, STRINGS[48]);

        JCheckBox autoActivateButton = new JCheckBox(Messages.get(STRINGS[91]));
        getContentPane().add(autoActivateButton, STRINGS[79]);

        autoActivateButton.setVisible(false);

        buildInfoPanel();
        buildUserPanel();
        buildActionPanel();
    }

    private void buildInfoPanel() {
        infoPanel = new JPanel();
        infoPanel.setBorder(new TitledBorder(UIManager.getBorder(STRINGS[15]), Messages.get(STRINGS[102]), TitledBorder.LEADING, TitledBorder.TOP,
                null));

        infoPanel.setLayout(new MigLayout("", STRINGS[83], STRINGS[29]));

        JLabel lblProduct = new JLabel(Messages.get(STRINGS[62]));

        infoPanel.add(lblProduct, STRINGS[106]);

        productLabel = new JLabel();
        productLabel.setFont(new Font(STRINGS[57], Font.BOLD, 14));
        infoPanel.add(productLabel, STRINGS[41]);

        JLabel lblVersion = new JLabel(Messages.get(STRINGS[66]));
        infoPanel.add(lblVersion, STRINGS[114]);

        versionField = new JTextField();
        versionField.setEnabled(false);
        versionField.setEditable(false);
        versionField.setColumns(10);
        infoPanel.add(versionField, STRINGS[94]);

        buildDetailsPanel();
        getContentPane().add(infoPanel, STRINGS[85]);
    }

    private void buildDetailsPanel() {

        detailPanel = new JPanel();
        detailPanel.setLayout(new MigLayout(STRINGS[68], STRINGS[111], STRINGS[1]));

        JLabel lblStatus = new JLabel();
        lblStatus.setText(Messages.get(STRINGS[0]));
        detailPanel.add(lblStatus, STRINGS[50]);

        statusField = new JTextField();
        statusField.setEditable(false);
        detailPanel.add(statusField, STRINGS[80]);

        JLabel lblExpiry = new JLabel();
        lblExpiry.setText(Messages.get(STRINGS[56]));
        detailPanel.add(lblExpiry, STRINGS[23]);

        expiryField = new JTextField();
        expiryField.setEditable(false);
        detailPanel.add(expiryField, STRINGS[101]);

        JLabel lblSerial = new JLabel();
        lblSerial.setText(Messages.get(STRINGS[13]));
        detailPanel.add(lblSerial, STRINGS[49]);

        serialField = new JTextField();
        serialField.setFont(new Font(STRINGS[57], Font.PLAIN, 11));
        serialField.setEditable(false);
        detailPanel.add(serialField, STRINGS[43]);

        JLabel lblKey = new JLabel();
        lblKey.setText(Messages.get(STRINGS[67]));
        detailPanel.add(lblKey, STRINGS[98]);

        keyField = new JTextField();
        keyField.setFont(new Font(STRINGS[57], Font.ITALIC, 10));
        keyField.setEditable(false);
        detailPanel.add(keyField, STRINGS[109]);

        buildButtons();

        messageLabel = new JLabel();

        messageLabel.setForeground(Color.red);
        messageLabel.setText(" ");
        JPanel messageLabelPanel = new JPanel();
        messageLabelPanel.setLayout(new MigLayout(STRINGS[68], STRINGS[107], STRINGS[35]));
        messageLabelPanel.add(messageLabel, STRINGS[104]);
        detailPanel.add(messageLabelPanel, STRINGS[30]);

        infoPanel.add(detailPanel, STRINGS[87]);
    }

    private void buildButtons() {
        activateButton = new JButton(Messages.get(STRINGS[42]));

        activateButton.setFont(new Font(STRINGS[100], Font.BOLD, 11));
        detailPanel.add(activateButton, STRINGS[45]);

        activateButton.addActionListener(this::onActionButtonClicked);

        activateButton.setActionCommand(LicenseAction.ACTIVATE_LICENSE.name());

        toggleButton = new JButton(Messages.get(STRINGS[65]));
        toggleButton.addActionListener(event -> runActivationDialog());

        toggleButton.setFont(new Font(STRINGS[57], Font.BOLD, 11));

        toggleButton.setActionCommand(LicenseAction.ACTIVATE_LICENSE.name());

        detailPanel.add(toggleButton, STRINGS[63]);

        loadButton = new JButton(Messages.get(STRINGS[77]));

        loadButton.addActionListener(event -> chooseLicenseFile());

        loadButton.setFont(new Font(STRINGS[57], Font.BOLD, 11));
        loadButton.setActionCommand(LicenseAction.ACTIVATE_LICENSE.name());

        new FileDropHandler(loadButton, this::onFilesDropped);

        detailPanel.add(loadButton, STRINGS[76]);
    }

    private void runActivationDialog() {

        String key = "";

        boolean offlineMode = toggleButton.getActionCommand().equals(LicenseAction.ACTIVATE_LICENSE.name());
        String quad = context.Quad();
        String hardwareID = HardwareID.getHardwareIDFromHostName();
        if (!offlineMode) {

            FileUtils.deleteQuietly(license.getLicenseFile(false));
        }

        ReportDialog reportDialog = null;
        if (license.getVendor() == LicenseVendor.CRYPTLEX) {
            reportDialog = new CryptlexActivationDialog(this, offlineMode, quad, hardwareID, license);
        } else {
            reportDialog = new ReportDialog(this, offlineMode, quad, hardwareID, license);
        }

        reportDialog.setVisible(true);
        refresh();
    }

    private void chooseLicenseFile() {
        AppFileChooser fileChooser = new AppFileChooser();

        fileChooser.setMultiSelectionEnabled(false);
        fileChooser.setDialogTitle(Messages.get(STRINGS[58]));
        boolean broken = false;
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.setAcceptAllFileFilterUsed(false);
        fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
        fileChooser.addChoosableFileFilter(new FileNameExtensionFilter(Messages.get(STRINGS[54]), ExtensionFilter.toExtensions(allowedExtensions)));

        File selectedFile = null;
        while (!broken && selectedFile == null) {
            if (fileChooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) {

                broken = true;
                continue;
            }

            selectedFile = fileChooser.getSelectedFile();
        }

        if (broken) {
            return;
        }
        selectedFile = fileChooser.getSelectedFile();
        license.loadLicenseFile(selectedFile);
        refresh();
        if (!license.isActivated()) {
            JOptionPane.showMessageDialog(this,
                    Messages.get(STRINGS[71]) + license.getLoadError() + STRINGS[2],
                    Messages.get(STRINGS[103]), JOptionPane.ERROR_MESSAGE);
            return;
        }
    }

    private void buildActionPanel() {
        buttonPanel = new JPanel();
        buttonPanel.setLayout(new MigLayout(STRINGS[68], STRINGS[6], STRINGS[7]));
        acquireButton = new JButton();

        acquireButton.setIcon(IconLoader.loadIconFromName(STRINGS[92], STRINGS[21], 24));

        acquireButton.setText(Messages.get(STRINGS[8]));

        acquireButton.addActionListener(event -> onActivateClicked(event));
        buttonPanel.add(acquireButton, STRINGS[28]);

        closeButton = new JButton(Messages.get(STRINGS[46]));
        closeButton.addActionListener(event -> closeDialog());
        closeButton.setIcon(IconLoader.loadIconFromName(STRINGS[44], STRINGS[72], 24));
        buttonPanel.add(closeButton, STRINGS[70]);

        getContentPane().add(buttonPanel, STRINGS[64]);
    }

    private void buildUserPanel() {
        userPanel = new JPanel();
        userPanel.setBorder(new TitledBorder(UIManager.getBorder(STRINGS[38]), Messages.get(STRINGS[22]), TitledBorder.LEADING, TitledBorder.TOP, null));

        userPanel.setLayout(new MigLayout("", STRINGS[108], STRINGS[59]));

        JLabel lblUserName = new JLabel();
        lblUserName.setText(Messages.get(STRINGS[18]));
        userNameField = new JTextField();
        userNameField.setEditable(false);
        userPanel.add(lblUserName, STRINGS[32]);
        userPanel.add(userNameField, STRINGS[12]);

        JLabel lblMail = new JLabel();
        lblMail.setText(Messages.get(STRINGS[40]));
        mailField = new JTextField();
        mailField.setEditable(false);
        userPanel.add(lblMail, STRINGS[51]);
        userPanel.add(mailField, STRINGS[53]);

        JLabel lblCompany = new JLabel();
        lblCompany.setText(Messages.get(STRINGS[27]));
        companyField = new JTextField();
        companyField.setEditable(false);
        userPanel.add(lblCompany, STRINGS[99]);
        userPanel.add(companyField, STRINGS[73]);

        getContentPane().add(userPanel, STRINGS[47]);
    }

    private void onFilesDropped(File[] files) {
        if (StringUtils.isEmpty(files)) {
            return;
        }

        File licFile = files[0];
        if (!allowedExtensions.contains(ExtensionFilter.forFile(licFile))) {
            return;
        }

        license.loadLicenseFile(licFile);

        refresh();
        if (!license.isActivated()) {
            JOptionPane.showMessageDialog(this, Messages.get(STRINGS[96]) + license.getLoadError() + STRINGS[20],
                    Messages.get(STRINGS[14]), JOptionPane.ERROR_MESSAGE);

            return;
        }
    }

    /**
     * Decodes one block of XOR-encoded, length-prefixed strings into {@code target},
     * starting at {@code count}, and returns the new count.
     */
    private static int decodeStrings(String data, char firstLength, int key, String[] target, int count) {
        int length = data.length();
        int chunkLength = firstLength;
        int index = -1;
        while (true) {
            index++;
            char[] chars = data.substring(index, index + chunkLength).toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                chars[pos] = (char) (chars[pos] ^ (key ^ xorMask(pos)));
            }
            target[count++] = new String(chars).intern();
            index += chunkLength;
            if (index >= length) {
                return count;
            }
            chunkLength = data.charAt(index);
        }
    }

    private static int xorMask(int position) {
        switch (position % 7) {
        case 0:
            return 30;
        case 1:
            return 98;
        case 2:
            return 29;
        case 3:
            return 92;
        case 4:
            return 68;
        case 5:
            return 63;
        default:
            return 54;
        }
    }

    static {
        // The string table is stored encoded in two blocks and decoded once at class load.
        String[] strings = new String[118];
        int count = 0;
        count = decodeStrings("\u0019`\u0015RA78[z\u0002V[!.[e\u0017UJ8\u000c.T-jt\u0009\u0006(R+lr\u0001[\u0010\u0019`\u0015RA78[h\u0015CF\"<\u0001l\u0013\u0019`\u0015RA78[|\u0018VY54\u0019h\u0014[J\u0002.T\u0008.n\u0004XX\u0009\u0006(\u0002.T\r\u0019`\u0015RA78[l\u0018CJ&\n;fVG];9\u0000j\u0002\u0005\u0016e\u0019DJ\u000f\u001cd\u0017PJ'r\u0019f\u0011X\u0001$3\u0012\u000e\u0016l\u001a[\u000fe}E%\u0011E@#%\u0014\u0019`\u0015RA78[z\u0013EF51[e\u0017UJ8\u0012\u0019`\u0015RA78[o\u001f[Jz)\u001c}\u001aR\u0013!`\u0002[J0\u001f\u001a{\u0012R]z?\u001a{\u0012R]\u0012\u0019`\u0015RA78[m\u0013VL 4\u0003h\u0002R\u0008\u0016l\u001a[\u000fd}E\u0017\u0019`\u0015RA78[|\u0005R]z3\u0014d\u0013\u0019C5?\u0010e\u00111l\u0017T[=+\u0014}\u0013\u0017@:1\u001cg\u0013\u0001[\u0003\u001el\u000f\u0012\u0019`\u0015RA78[|\u0005R]z)\u001c}\u001aR\u0018\u0016l\u001a[\u000fd}D%\u0017[F33\r)\u0002EN=1\u001cg\u0011\u0008\u001cg\u0005R['}E\u0014\u0019`\u0015RA78[m\u0013VL 4\u0003h\u0002^A3\u0015\u0019`\u0015RA78[g\u0019C\u00015>\u0001`\u0000V[19\u001a\u0019`\u0015RA78[|\u0005R]z>\u001ad\u0006VA-s\u0019h\u0014RC\u0008\u0016l\u001a[\u000fd}E\n.T-jt3/\u001a~+\u0012\u0016l\u001a[\u000fd}@)D\u0017\u001ex:\u0007f\u0001O\u000c\u0019`\u0015RA78[x\u0003^[\u0018\u0016l\u001a[\u000fd}E%\u0017[F33\r)\u0002EN=1\u001cg\u0011\u0019\u0019`\u0015RA78[|\u0018^A')\u0014e\u001a\u0019L;3\u0013`\u0004Z\u000b9`\u0015RA78Ub\u0013N\u0002.T\n.T-jt\u0009\u0006(R+\u0012\u0019`\u0015RA78[m\u0013VL 4\u0003h\u0002R\u0013!`\u0002[J0\u001f\u001a{\u0012R]z?\u001a{\u0012R]\u000f4j\u0002^Y5)\u0010)\u0019YC=3\u0010\u0017\u0019`\u0015RA78[|\u0005R]z0\u0014`\u001a\u0019C5?\u0010e\u0008\u0016l\u001a[\u000fe}E\u0010\u0019`\u0015RA78[h\u0015CF\"<\u0001l\u000e\u0016l\u001a[\u000fe}G%\u0011E@#%\u0006\u0011`\u0017[@3\u000c\u0016l\u001a[\u000fd}A)D\u0017\u001e\r\u0019`\u0015RA78[j\u001aX\\1\u000e\u0016l\u001a[\u000fd}F%\u0011E@#%\u000e\u0016l\u001a[\u000fd}E%\u0011E@#%\u0018\u0016l\u001a[\u000fd}G%\u0017[F33\r)\u0002EN=1\u001cg\u0011\u0018\u0016l\u001a[\u000fd}E%\u0017[F33\r)\u0002EN=1\u001cg\u0011\u0018\u0016l\u001a[\u000fd}D%\u0017[F33\r)\u0002EN=1\u001cg\u0011\u000f\u001cd\u0017PJ'r\u001cj\u0019Y\u0001$3\u0012\u000e\u0016l\u001a[\u000fe}D%\u0011E@#%\u0013\u0019`\u0015RA78[o\u001f[Jz;\u001ce\u0002R]\u0003\u0019`\u0015\u0014\u0019`\u0015RA78[l\u000eGF&$[e\u0017UJ8\u00061`\u0017[@3\u0013\u0019`\u0015RA78[o\u001f[Jz>\u001df\u0019DJ\u0006.T-jt\u0009\u000f\u0019`\u0015RA78[{\u0013FZ1.\u0001\u0017\u0019`\u0015RA78[|\u0018^A')\u0014e\u001a\u0019[=)\u0019l\u0015\u0019`\u0015RA78[y\u0004XK!>\u0001'\u001aVM11\u000c\u0016l\u001a[\u000fd}A)D\u0017\u001e\u000e\u0016l\u001a[\u000fd}A%\u0011E@#%\u000f\u0019`\u0015RA78[{\u0013FZ1.\u0001\u0015\u0019`\u0015RA78[\u007f\u0013E\\=2\u001b'\u001aVM11\u0011\u0019`\u0015RA78[b\u0013N\u00018<\u0017l\u001a\u0008\u001cg\u0005R['}E\u001f\u0019`\u0015RA78[h\u0015CF\"<\u0001`\u0019Y\u0001:2\u0001'\u0004R^!4\u0007l\u0012\u0015\u0016l\u001a[\u000fe}E%\u0017[F33\r)\u0004^H<)\u0014\u0019`\u0015RA78[o\u001f[Jz/\u0010o\u0003DJ0\u0005\u0016e\u0019DJ\u000e\u0016l\u001a[\u000fe}G%\u0011E@#%\u0015!a\u0013\u0017D1$U~\u0017D\u000f&8\u0013|\u0005RKn}\r.n\u0004XXx>\u0010g\u0002R]\u0009\u000c\u0016l\u001a[\u000fd}A)D\u0017\u001e\u0011\u0019`\u0015RA78[o\u001f[Jz1\u001ah\u0012", '\u0014', 107, strings, count);
        decodeStrings("O\u0016c$7AN#\u000ct -G\u000bp\u0017o67\u0002Jp_i//CGj\u001b:a\u0013`\u001al-y\u0012\u000b2Sh(=GFl\u001beaj\u000e`\u001al-y\u0013\u000b3Sg36US\u0014o\u0016c$7AN-\u0019i-<\u000cYf\u000fl :G\u0003h\u001ay\u0008X\"[&+M\\^\u0017o\u0016c$7AN-\re-<CXfQr$(WNp\u000b\u000e`\u001al-y\u0012\u000b1Sg36US\u0011o\u0016c$7AN-\u0019i-<\u000cGl\u001ed\u0011`\u001al-y\u0012\u000b1_2ah\u000eLq\u0010w\u0011o\u0016c$7AN-\u001ec50TJw\u001ad\ro\u0016c$7AN-\u000bi55G\u0012o\u0016c$7AN-\u001ec50TJw\u0016n&\u0015o\u0016c$7AN-\u001eu56\u000cJ`\u000bi78VN\u0006g\u0016a-6E\ro\u0016c$7AN-\u0009a-0F\u000e`\u001al-y\u0013\u000b2Sg36US\u0017o\u0016c$7AN-\u001ec50TJw\u001a.#<DDq\u001a\u0014o\u0016c$7AN-\u0019i-<\u000cYf\u0019u2<F\u0016o\u0016c$7AN-\nn(7Q_b\u0013lo=MEf\u0018`\u001al-y\u0012\u000b0Sa-0EE{_t38KGj\u0011g\u0018`\u001al-y\u0012\u000b1Sa-0EE{_t38KGj\u0011g\u0006G\u0016a-6E\u000e`\u001al-y\u0013\u000b2Sg36US\u0012o\u0016c$7AN-\u0016n'6\u000c_j\u000bl$\u0012o\u0016c$7AN-\u0019i-<\u000c_j\u000bl$\u000e`\u001al-y\u0012\u000b3Sg36US\u001ao\u0016c$7AN-\u001ec50TJw\u0016o/wRNm\u001bi/>\u0018`\u001al-y\u0012\u000b3Sa-0EE{_t38KGj\u0011g\u0006X\u0018r..\u007f\u0008X\"[&+M\\^\u000e`\u001al-y\u0013\u000b0Sg36US\u0003w\u0007t\u0008X\"[&+M\\^\ro\u0016c$7AN-\u001cl.*G\u0006X\u0018r..\u007f\u0018`\u001al-y\u0012\u000b2Sa-0EE{_t38KGj\u0011g\u0004f\u0007i5\u001co\u0016c$7AN-\nn(7Q_b\u0013lo=MEfQt(-NN\u0007o\u0016c$7AN", ' ', 29, strings, count);
        STRINGS = strings;

        allowedExtensions = List.of(new ExtensionFilter(STRINGS[55]), new ExtensionFilter(STRINGS[110]), new ExtensionFilter(STRINGS[82]));
        activated = false;
    }
}
