package unnamed;

import annotations.NonNull;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.Vector;

import javafx.stage.FileChooser;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

import net.miginfocom.swing.MigLayout;

public class ProjectDialog extends JDialog implements DataListener {

    private static final String FONT_NAME;
    private static final String ICON_SET;
    private static final long serialVersionUID = 1L;
    private static final String[] stringTable;

    static {
        // Encoded strings are stored in two blocks, each chunk prefixed by its length
        String[] strings = new String[120];
        int count = 0;
        String data = "Y2\u0011_9.+\u00040\u001e\r|vg\u0015,YN35\u0003\u001cqb\u000c_9.+\u00040\u001e\u000c|pg\u0015\u0012L.--AcJ\u0012,#3L.H]0+#\u0013L.--AcJ\u00123)iEdH]2!\"@\u0012_9.+\u00041\u001e\u000c|pg\u0015,YN35?\u000e_9.+\u00040\u001e\u000cp%5KwF\u0004U2$(\u0004S,')\u0005U?-)W\u000eL.--AcJ\u0012?#)GeR\u001cL.--AcJ\u00120-$EtWS2l#Af_I06iPiN\u0008_9.+\u00042\u001e\r\u0008g\u0001\u0019 VoIa\u0017L.--AcJ\u00120-$EtWS2l$LoQO9\u0002g\u0001\u0013L.--AcJ\u0012:++A.]T3-4A\u0007L.--AcJ\u0013L.--AcJ\u00122#*A.[D513W\u0011L.--AcJ\u0012:++A.QL9,\u001aL.--AcJ\u001234\"VwLU('iUu[O(+(J\u0010L.--AcJ\u00122#*A.PY+\u0006Z3.#Ar\u0005\u0016r/>T\u0011_9.+\u00040\u001e\u000e|vg\u0015,YN35\u0015L.--AcJ\u0012:++A.QL9,iPiN\u0013L.--AcJ\u0012,0(Cr_Qr6.T\u0008_9.+\u00042\u001e\u000c\u000e_9.+\u00041\u001e\rp%5KwF\u0012_9.+\u00040\u001e\r|pg\u0015,YN35?\u0018L.--AcJ\u00120-$EtWS2l#Af_I06\u0011L.--AcJ\u001234\"VwLU('\u0012L.--AcJ\u0012:-+@eL\u00122'0\u0004g\u0001\u0019\u001a\u0017L.--AcJ\u001234\"VwLU('iPiJP9\u0016L.--AcJ\u0012(+3He\u0010]84&Jc[X\u000cL.--AcJ\u00122#*A\u0002S7\u000fL.--AcJ\u0012?-)BiLQ\u0015_9.+\u00042\u001e\u000cp#+MgPD|0.ChJ\u0004T9.7\u001bL.--AcJ\u00120-$EtWS2l%VoIO9l3Mp\ng\u0001\u0019 VoIa\u0007\u001f\ng\u0001\u0019\u001a\u007fgLS+\u001f\r_9.+\u00040\u001e\u000ep%5Kw\u000cL.--AcJ\u00122#*A\u000e_9.+\u00041\u001e\u000cp%5KwF\u0016_9.+\u00040\u001e\u000cp#+MgPD|!\"Jt[N\u0006^.-0We\u0013L.--AcJ\u00123)iEdH]2!\"@\u000eL.--AcJ\u0012?#)GeR\u0018_9.+\u00040\u001e\u000cp#+MgPD|65EiRU2%\u0004g\u0001\u0019\u001a\u0012L.--AcJ\u0012:++A.[N.-5\u0005Y.0(V\u0009]>-2P.NR;\u0005U?-)W\u0003\u001cqb\u0004g\u0001\u0019\u001a\u0017L.--AcJ\u00120-$EtWS2l$QsJS1\rL.--AcJ\u0012(+3He\u001bL.--AcJ\u00120-$EtWS2l$QsJS1l3Mp\u0006h=*(Ia\u0008U?-)\npP[\u0015_9.+\u00043\u001e\u000cp#+MgPD|0.ChJ\u0008_9.+\u00043\u001e\r\u0010L.--AcJ\u00122#*A.JU,\u0006g;0(S]\u0013L.--AcJ\u00122-)A.]T31\"J\u0017L.--AcJ\u0012:-+@eL\u0012.'&@oPP%\u0013L.--AcJ\u0012:++A.XU06\"V\u0008U21\"Ps\u001e\u000c\u0005y.0(V\u0018L.--AcJ\u00120-$EtWS2l#Af_I06\u0007K=0)MnY\u0008U21\"Ps\u001e\u000c\u0008_9.+\u00043\u001e\u000c\u0007X9$&QlJ\u0017L.--AcJ\u00122#*A.[D513W.[R8\ng\u0001\u0019 VoIa\u0007\u001f\u0006\u007f9,3Ar\nL.--AcJ\u00123)\u0008_9.+\u00040\u001e\u000c\u0018L.--AcJ\u00120-$EtWS2l#Af_I06\nL.--AcJ\u00123)\u0010L.--AcJ\u00122#*A.JU,\u0008U21\"Ps\u001e\u000c\u0003R95\u001bL.--AcJ\u00120-$EtWS2l%VoIO9l3Mp\rL.--AcJ\u0012(+3He\u000e_9.+\u00041\u001e\u000cp%5KwF\u0001\u001c\u000e_9.+\u00040\u001e\rp%5KwF\u0002s\u0017\u0012L.--AcJ\u0012>0(Ss[\u0012(+7\u000e_9.+\u00041\u001e\rp%5KwF\u0015_9.+\u00040\u001e\rp#+MgPD|0.ChJ\u0012L.--AcJ\u00122#*A.[Q,6>\u0006g\u0001\u0019\u001a\u007f]\u0008_9.+\u00042\u001e\r\u000cg\u0001\u0019 VoIa\u0007\u001f\u001cy\u0017L.--AcJ\u00120-$EtWS2l$QsJS1\u000cL.--AcJ\u00122-)A\u0016L.--AcJ\u0012(+3He\u0010]84&Jc[X\u0006x5#+Kg\u0014L.--AcJ\u0012,#3L.WR*#+Md\u0014L.--AcJ\u00120+$An]Yr,(Je\u0006\u007f=,$Al\u001bL.--AcJ\u00120-$EtWS2l$QsJS1l3Mp\u000c_9.+\u00040\u001e\u000c|qg\u0015\u000cg\u0001\u0019 VoIa\u0007\u001f\u001cy\u0013L.--AcJ\u0012,0(Cr_Qr6.T\u0014L.--AcJ\u00122#*A.PY+l\"Jd\u0006_=,$Al\u0001J\u000eL.--AcJ\u00124'&@eL\u0015L.--AcJ\u0012:-+@eL\u00129:.WtM";
        int dataLength = "Y2\u0011_9.+\u00040\u001e\r|vg\u0015,YN35\u0003\u001cqb\u000c_9.+\u00040\u001e\u000c|pg\u0015\u0012L.--AcJ\u0012,#3L.H]0+#\u0013L.--AcJ\u00123)iEdH]2!\"@\u0012_9.+\u00041\u001e\u000c|pg\u0015,YN35?\u000e_9.+\u00040\u001e\u000cp%5KwF\u0004U2$(\u0004S,')\u0005U?-)W\u000eL.--AcJ\u0012?#)GeR\u001cL.--AcJ\u00120-$EtWS2l#Af_I06iPiN\u0008_9.+\u00042\u001e\r\u0008g\u0001\u0019 VoIa\u0017L.--AcJ\u00120-$EtWS2l$LoQO9\u0002g\u0001\u0013L.--AcJ\u0012:++A.]T3-4A\u0007L.--AcJ\u0013L.--AcJ\u00122#*A.[D513W\u0011L.--AcJ\u0012:++A.QL9,\u001aL.--AcJ\u001234\"VwLU('iUu[O(+(J\u0010L.--AcJ\u00122#*A.PY+\u0006Z3.#Ar\u0005\u0016r/>T\u0011_9.+\u00040\u001e\u000e|vg\u0015,YN35\u0015L.--AcJ\u0012:++A.QL9,iPiN\u0013L.--AcJ\u0012,0(Cr_Qr6.T\u0008_9.+\u00042\u001e\u000c\u000e_9.+\u00041\u001e\rp%5KwF\u0012_9.+\u00040\u001e\r|pg\u0015,YN35?\u0018L.--AcJ\u00120-$EtWS2l#Af_I06\u0011L.--AcJ\u001234\"VwLU('\u0012L.--AcJ\u0012:-+@eL\u00122'0\u0004g\u0001\u0019\u001a\u0017L.--AcJ\u001234\"VwLU('iPiJP9\u0016L.--AcJ\u0012(+3He\u0010]84&Jc[X\u000cL.--AcJ\u00122#*A\u0002S7\u000fL.--AcJ\u0012?-)BiLQ\u0015_9.+\u00042\u001e\u000cp#+MgPD|0.ChJ\u0004T9.7\u001bL.--AcJ\u00120-$EtWS2l%VoIO9l3Mp\ng\u0001\u0019 VoIa\u0007\u001f\ng\u0001\u0019\u001a\u007fgLS+\u001f\r_9.+\u00040\u001e\u000ep%5Kw\u000cL.--AcJ\u00122#*A\u000e_9.+\u00041\u001e\u000cp%5KwF\u0016_9.+\u00040\u001e\u000cp#+MgPD|!\"Jt[N\u0006^.-0We\u0013L.--AcJ\u00123)iEdH]2!\"@\u000eL.--AcJ\u0012?#)GeR\u0018_9.+\u00040\u001e\u000cp#+MgPD|65EiRU2%\u0004g\u0001\u0019\u001a\u0012L.--AcJ\u0012:++A.[N.-5\u0005Y.0(V\u0009]>-2P.NR;\u0005U?-)W\u0003\u001cqb\u0004g\u0001\u0019\u001a\u0017L.--AcJ\u00120-$EtWS2l$QsJS1\rL.--AcJ\u0012(+3He\u001bL.--AcJ\u00120-$EtWS2l$QsJS1l3Mp\u0006h=*(Ia\u0008U?-)\npP[\u0015_9.+\u00043\u001e\u000cp#+MgPD|0.ChJ\u0008_9.+\u00043\u001e\r\u0010L.--AcJ\u00122#*A.JU,\u0006g;0(S]\u0013L.--AcJ\u00122-)A.]T31\"J\u0017L.--AcJ\u0012:-+@eL\u0012.'&@oPP%\u0013L.--AcJ\u0012:++A.XU06\"V\u0008U21\"Ps\u001e\u000c\u0005y.0(V\u0018L.--AcJ\u00120-$EtWS2l#Af_I06\u0007K=0)MnY\u0008U21\"Ps\u001e\u000c\u0008_9.+\u00043\u001e\u000c\u0007X9$&QlJ\u0017L.--AcJ\u00122#*A.[D513W.[R8\ng\u0001\u0019 VoIa\u0007\u001f\u0006\u007f9,3Ar\nL.--AcJ\u00123)\u0008_9.+\u00040\u001e\u000c\u0018L.--AcJ\u00120-$EtWS2l#Af_I06\nL.--AcJ\u00123)\u0010L.--AcJ\u00122#*A.JU,\u0008U21\"Ps\u001e\u000c\u0003R95\u001bL.--AcJ\u00120-$EtWS2l%VoIO9l3Mp\rL.--AcJ\u0012(+3He\u000e_9.+\u00041\u001e\u000cp%5KwF\u0001\u001c\u000e_9.+\u00040\u001e\rp%5KwF\u0002s\u0017\u0012L.--AcJ\u0012>0(Ss[\u0012(+7\u000e_9.+\u00041\u001e\rp%5KwF\u0015_9.+\u00040\u001e\rp#+MgPD|0.ChJ\u0012L.--AcJ\u00122#*A.[Q,6>\u0006g\u0001\u0019\u001a\u007f]\u0008_9.+\u00042\u001e\r\u000cg\u0001\u0019 VoIa\u0007\u001f\u001cy\u0017L.--AcJ\u00120-$EtWS2l$QsJS1\u000cL.--AcJ\u00122-)A\u0016L.--AcJ\u0012(+3He\u0010]84&Jc[X\u0006x5#+Kg\u0014L.--AcJ\u0012,#3L.WR*#+Md\u0014L.--AcJ\u00120+$An]Yr,(Je\u0006\u007f=,$Al\u001bL.--AcJ\u00120-$EtWS2l$QsJS1l3Mp\u000c_9.+\u00040\u001e\u000c|qg\u0015\u000cg\u0001\u0019 VoIa\u0007\u001f\u001cy\u0013L.--AcJ\u0012,0(Cr_Qr6.T\u0014L.--AcJ\u00122#*A.PY+l\"Jd\u0006_=,$Al\u0001J\u000eL.--AcJ\u00124'&@eL\u0015L.--AcJ\u0012:-+@eL\u00129:.WtM".length();
        int chunkLength = 2;
        int position = -1;
        int key = 52;
        boolean lastBlock = false;
        while (true) {
            position++;
            String chunk = data.substring(position, position + chunkLength);
            strings[count++] = decode(chunk, key);
            if ((position += chunkLength) < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (lastBlock) {
                break;
            }
            data = "g;?;D\u001cD&%%IkB\u001a8%,M|_[:d+InWA8>aXaF";
            dataLength = "g;?;D\u001cD&%%IkB\u001a8%,M|_[:d+InWA8>aXaF".length();
            chunkLength = 5;
            position = -1;
            key = 60;
            lastBlock = true;
        }
        stringTable = strings;
        FONT_NAME = stringTable[63];
        ICON_SET = stringTable[10];
    }

    private static String decode(String chunk, int key) {
        char[] chars = chunk.toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 8;
                    break;
                case 1:
                    mask = 104;
                    break;
                case 2:
                    mask = 118;
                    break;
                case 3:
                    mask = 115;
                    break;
                case 4:
                    mask = 16;
                    break;
                case 5:
                    mask = 52;
                    break;
                default:
                    mask = 10;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    private JLabel headerLabel;
    private JLabel pathLabel;

    private String localeCode;
    public String languageCode;

    private final JPanel contentPanel;

    private JTextField nameField;

    private JTextField customPathField;
    private JTextField defaultPathField;
    private JLabel defaultStatusLabel;
    private JLabel customStatusLabel;

    private JButton browseButton;

    private JLabel pathStatusLabel;
    private JLabel nameStatusLabel;

    private final AppEnvironment settings;
    private final ButtonGroup locationGroup = new ButtonGroup();
    private JRadioButton defaultLocationButton;
    private JRadioButton customLocationButton;
    private JPanel defaultPanel;
    private JPanel customPanel;

    private CategoryComboBox languageSelector;

    private final RecordCatalog projectStore;

    private JLabel nameLabel;

    private JPanel toolbarPanel;
    private JComboBox<FileEntry2> projectCombo;
    private JButton browseFileButton;
    private JButton openButton;
    private JLabel helpLabel;
    private JLabel versionLabel;
    private JButton okButton;
    private JButton cancelButton;

    private String customPath;

    public boolean confirmed;
    private String projectName;
    private Project project;
    private UUID uuid;
    private boolean initialized;
    private boolean canEdit;
    private String locationLabel;

    private boolean showAdvanced;

    public ProjectDialog(AppEnvironment az, RecordCatalog pc) {
        this(az, pc, null);
    }

    public Project getProject() {
        return this.project;
    }

    public String getProjectName() {
        return this.projectName;
    }

    public UUID getUuid() {
        return this.uuid;
    }

    ActionListener cancelAction = event -> setVisible(false);

    public ProjectDialog(final AppEnvironment az, RecordCatalog pc, Project p) {
        super((Window) null, ModalityType.TOOLKIT_MODAL);
        this.project = null;
        this.projectName = "";
        this.locationLabel = "";
        this.confirmed = false;
        this.uuid = null;
        this.initialized = false;
        this.contentPanel = new JPanel();
        this.localeCode = "";
        this.languageCode = "";
        this.settings = az;
        this.projectStore = pc;
        this.showAdvanced = (Boolean)MainWindow4.getOrDefault(MainWindow4::isAdvancedMode, false);
        if (p != null) {
            this.project = p;
            canEdit = false;
        }
        else {
            this.canEdit = true;
        }
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        rootPane.registerKeyboardAction(cancelAction, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
        setResizable(false);
        Image iconImage = Toolkit.getDefaultToolkit().getImage(ResourceLocator.getBasedUrl((showAdvanced) ? stringTable[56] : stringTable[64]));
        setIconImage(iconImage);
        {
            if (canEdit) {
                List<FileEntry2> projects = projectStore.getSortedRecords();
                Campaign curProject = (Campaign) Project2.getCurrent();
                if (curProject != null) {
                    locationLabel = curProject.getTitle() + stringTable[2] + curProject.getDetail();
                }
                else {
                    if (!StringUtils.isEmpty(projects)) {
                        FileEntry2 entry = projects.get(0);
                        locationLabel = entry.getTitle() + stringTable[2] + entry.getDetail();
                    }
                    else {
                        locationLabel = Messages.get(stringTable[103]);
                    }
                }
            }
            else {
                locationLabel = this.project.getTitle() + stringTable[2] + this.project.getDetail();
            }
        }
        uuid = UUID.randomUUID();
        this.setModalityType(java.awt.Dialog.ModalityType.APPLICATION_MODAL);
        this.setTitle((showAdvanced) ? Messages.get(stringTable[104]) : Messages.get(stringTable[90]));
        this.setBounds(100, 100, 747, 439);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        this.setLocation((screenSize.width - this.getWidth()) / 2, (screenSize.height - this.getHeight()) / 2);
        this.getContentPane().setLayout(new BorderLayout());
        this.contentPanel.setBorder(new javax.swing.border.EmptyBorder(5, 5, 5, 5));
        this.getContentPane().add(contentPanel, stringTable[81]);
        contentPanel.setLayout(new MigLayout("", stringTable[68], stringTable[44]));
        this.initHeader();
        this.initToolbar();
        this.initLocationPanel();
        this.initButtons();
        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        this.initialized = true;
        updateVisibility();
        updateTexts();
        languageSelector.selectByKey(localeCode);
        setVisible(true);
    }

    private void initHeader() {
        JPanel panel = new JPanel();
        this.contentPanel.add(panel, stringTable[7]);
        panel.setLayout(new MigLayout(Messages.get(stringTable[76]), stringTable[43], stringTable[16]));
        JLabel label1 = new JLabel("");
        label1.setHorizontalAlignment(SwingConstants.CENTER);
        label1.setIcon(ResourceLocator.getVariantIcon(true));
        panel.add(label1, stringTable[83]);
        this.headerLabel = new JLabel("");
        this.headerLabel.setFont(new Font(stringTable[63], 2, 9));
        this.headerLabel.setHorizontalAlignment(SwingConstants.LEFT);
        panel.add(this.headerLabel, stringTable[91]);
        versionLabel = new JLabel("");
        versionLabel.setText(stringTable[115] + BuildInfo.getVersion() + " " + BuildInfo.getRevision() + " ");
        versionLabel.setToolTipText(Messages.get(stringTable[112]) + settings.getSummary());
        versionLabel.setFont(new Font(stringTable[63], 2, 9));
        versionLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        panel.add(versionLabel, stringTable[40]);
    }

    private void initToolbar() {
        toolbarPanel = new JPanel();
        contentPanel.add(toolbarPanel, stringTable[93]);
        toolbarPanel.setLayout(new MigLayout("", stringTable[111], stringTable[34]));
        helpLabel = new JLabel("");
        toolbarPanel.add(helpLabel, stringTable[65]);
        helpLabel.addMouseListener(new HelpLabelListener(this));
        helpLabel.setIcon(IconLoader.getIcon(stringTable[10], stringTable[41], 16));
        pathLabel = new JLabel(stringTable[92] + locationLabel);
        toolbarPanel.add(pathLabel, stringTable[6]);
        pathLabel.setAlignmentX(4.0F);
        pathLabel.setHorizontalTextPosition(SwingConstants.LEADING);
        pathLabel.setFont(new Font(stringTable[63], Font.BOLD, 12));
        pathStatusLabel = new JLabel("");
        toolbarPanel.add(pathStatusLabel, stringTable[48]);
        pathStatusLabel.setIcon(IconLoader.getIcon(stringTable[10], stringTable[38], 12));
        initProjectCombo();
        browseFileButton = new JButton("", IconLoader.getIcon(stringTable[10], stringTable[23], 16));
        browseFileButton.addActionListener(event -> openProjectDialog());
        toolbarPanel.add(browseFileButton, stringTable[13]);
        browseFileButton.setEnabled(canEdit);
        if (!showAdvanced) {
            return;
        }
        openButton = new JButton("", IconLoader.getIcon(stringTable[10], stringTable[9], 16));
        openButton.addActionListener(event -> {
            if (!pickProjectFile()) {
                showError();
            }
        });
        openButton.setEnabled(canEdit);
        if (!Feature.MSCREATOR.isEnabled()) {
            return;
        }
        toolbarPanel.add(openButton, stringTable[66]);
    }

    private void showError() {
        String msg = Messages.get(stringTable[54]);
        Log.Logger2.error(msg);
        JOptionPane.showMessageDialog(this, msg, stringTable[73], JOptionPane.ERROR_MESSAGE);
    }

    private void initLocationPanel() {
        JPanel component0 = new JPanel();
        component0.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
        this.contentPanel.add(component0, stringTable[45]);
        component0.setLayout(new MigLayout("", stringTable[101], stringTable[99]));
        initNameField(component0);
        initLanguageSelector(component0);
        this.defaultPanel = new JPanel();
        component0.add(defaultPanel, stringTable[1]);
        defaultPanel.setLayout(new MigLayout(stringTable[87], stringTable[14], stringTable[53]));
        this.defaultLocationButton = new JRadioButton(Messages.get(stringTable[31]));
        defaultPanel.add(defaultLocationButton, stringTable[3]);
        locationGroup.add(defaultLocationButton);
        this.defaultLocationButton.addActionListener(arg0 -> {
            this.defaultPathField.setEnabled(this.defaultLocationButton.isSelected());
            this.updateFields(true);
        });
        this.defaultLocationButton.setFont(new Font(stringTable[63], 2, 11));
        this.defaultLocationButton.setVerticalAlignment(SwingConstants.TOP);
        this.defaultLocationButton.setText(Messages.get(stringTable[84]));
        this.defaultStatusLabel = new JLabel("");
        defaultPanel.add(defaultStatusLabel, stringTable[97]);
        this.defaultStatusLabel.setIcon(IconLoader.getIcon(stringTable[10], stringTable[38], 12));
        this.defaultPathField = new JTextField("");
        this.styleField(defaultPathField, stringTable[12]);
        defaultPanel.add(defaultPathField, stringTable[96]);
        this.customPanel = new JPanel();
        component0.add(this.customPanel, stringTable[25]);
        this.customPanel.setLayout(new MigLayout(stringTable[72], stringTable[80], stringTable[59]));
        this.customLocationButton = new JRadioButton(Messages.get(stringTable[102]));
        this.customPanel.add(customLocationButton, stringTable[110]);
        this.customLocationButton.addActionListener(arg0 -> {
            this.customPathField.setEnabled(this.customLocationButton.isSelected());
            this.updateFields(true);
        });
        customLocationButton.setSelected(true);
        locationGroup.add(customLocationButton);
        this.customLocationButton.setFont(new Font(stringTable[63], 2, 11));
        this.customLocationButton.setVerticalAlignment(SwingConstants.TOP);
        this.customStatusLabel = new JLabel("");
        this.customStatusLabel.setIcon(IconLoader.getIcon(stringTable[10], stringTable[38], 12));
        this.customPanel.add(customStatusLabel, stringTable[97]);
        this.customPathField = new JTextField("");
        this.styleField(customPathField, stringTable[109]);
        this.customPanel.add(customPathField, stringTable[29]);
        this.browseButton = new JButton("");
        this.browseButton.setIcon(IconLoader.getIcon(stringTable[10], stringTable[49], 16));
        this.customPanel.add(browseButton, stringTable[100]);
        this.browseButton.setToolTipText(Messages.get(stringTable[42]));
        this.browseButton.addActionListener(arg0 -> this.browseCustomPath());
        this.nameStatusLabel = new JLabel("");
        this.nameStatusLabel.setIcon(IconLoader.getIcon(stringTable[10], stringTable[38], 12));
        component0.add(nameStatusLabel, stringTable[28]);
    }

    private void browseCustomPath() {
        String projectPath = this.customPathField.getText();
        File base = new File(projectPath);
        AppFileChooser chooser = new AppFileChooser(base);
        chooser.setDialogTitle(Messages.get(stringTable[15]));
        chooser.setFileSelectionMode(AppFileChooser.DIRECTORIES_ONLY);
        chooser.setAcceptAllFileFilterUsed(false);
        int returnVal = chooser.showOpenDialog(ProjectDialog.this);
        File selectedFile = null;
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            selectedFile = chooser.getSelectedFile();
        }
        if (selectedFile == null) {
            return;
        }
        this.customPath = selectedFile.getAbsolutePath();
        refreshPathFields();
        updateFields(true);
    }

    private void initNameField(JPanel component0) {
        this.nameField = new JTextField("");
        this.nameField.setHorizontalAlignment(SwingConstants.CENTER);
        this.nameField.setToolTipText(Messages.get(stringTable[86]));
        this.nameField.addKeyListener(new NameFieldListener(this));
        this.nameLabel = new JLabel(Messages.get(stringTable[37]));
        this.nameLabel.setFont(new Font(stringTable[105], Font.BOLD, 12));
        component0.add(nameLabel, stringTable[52]);
        if (!projectStore.getName().equals("")) {
            this.nameField.setText(this.projectStore.getName());
            this.nameField.setEditable(false);
        }
        else {
            this.nameField.setText(settings.getDefaultName());
            this.nameField.setEditable(true);
        }
        this.nameField.setFont(new Font(stringTable[63], Font.BOLD, 14));
        this.nameField.setColumns(10);
        component0.add(nameField, stringTable[47]);
    }

    private void initLanguageSelector(JPanel component0) {
        this.languageSelector = new CategoryComboBox();
        this.languageSelector.setVisible(true);
        this.languageSelector.addActionListener(arg0 -> {
            if (this.initialized) {
                this.languageCode = this.languageSelector.getSelectedKey();
                Locale newLocale = new Locale(this.languageCode);
                Messages.setLocale(newLocale);
                Messages.setLocale(newLocale);
                updateTexts();
            }
        });
        component0.add(languageSelector, stringTable[77]);
    }

    private void styleField(JTextField field, String tooltip) {
        field.setEditable(false);
        field.setBorder(null);
        field.setBackground(null);
        field.setOpaque(false);
        field.setFont(new Font(stringTable[63], Font.PLAIN, 11));
        field.setColumns(10);
        field.setToolTipText(Messages.get(tooltip));
    }

    private void initButtons() {
        JPanel panel0 = new JPanel();
        panel0.setLayout(new FlowLayout(FlowLayout.CENTER));
        this.getContentPane().add(panel0, stringTable[118]);
        cancelButton = new JButton(
            Messages.get(stringTable[11]),
            IconLoader.getIcon(stringTable[10], stringTable[114], 12)
        );
        cancelButton.addActionListener(event -> {
            this.projectName = "";
            project = null;
            confirmed = false;
            this.setVisible(false);
            this.dispose();
        });
        cancelButton.setFont(new Font(stringTable[63], Font.PLAIN, 14));
        cancelButton.setActionCommand(stringTable[108]);
        panel0.add(cancelButton);
        String okMessage = (showAdvanced) ? Messages.get(stringTable[5]) : Messages.get(stringTable[85]);
        okButton = new JButton(okMessage, IconLoader.getIcon(stringTable[10], stringTable[38], 12));
        okButton.addActionListener(event -> {
            this.submit();
        });
        okButton.setFont(new Font(stringTable[63], Font.BOLD, 14));
        okButton.setEnabled(false);
        okButton.setActionCommand(stringTable[94]);
        panel0.add(okButton);
        this.getRootPane().setDefaultButton(okButton);
    }

    private void initProjectCombo() {
        projectCombo = new JComboBox<>();
        projectCombo.setEditable(canEdit);
        projectCombo.setEnabled(canEdit);
        toolbarPanel.add(projectCombo, stringTable[30]);
        loadProjectList();
    }

    private void loadProjectList() {
        Vector<FileEntry2> projects = new Vector<>();
        {
            if (canEdit) {
                projectCombo.setRenderer(new BasicComboBoxRenderer());
                projectCombo.setEditor(new ItemDisplayEditor());
                projectCombo.addActionListener(event -> {
                    this.updateButtons();
                });
                new FileDropHandler(toolbarPanel, this::onPathTyped);
                new FileDropHandler(projectCombo, this::onPathTyped);
                List<FileEntry2> items = projectStore.getSortedRecords();
                if (items != null) {
                    for (FileEntry2 entry : items) {
                        projects.add(entry);
                    }
                }
            }
            else {
                FileEntry2 editingEntry = projectStore.getOrCreateRecord(settings, this.project);
                if (editingEntry != null) {
                    projects.add(editingEntry);
                }
            }
            DefaultComboBoxModel<FileEntry2> model = new DefaultComboBoxModel<>(projects);
            projectCombo.setModel(model);
            if (!projects.isEmpty()) {
                projectCombo.setSelectedIndex(0);
            }
        }
    }

    private void onPathTyped(String pathText) {
        if (!StringUtils.isBlank(pathText)) {
            Path typedPath = Paths.get(pathText);
            selectProject(typedPath);
        }
    }

    private void selectProject(final Path projectPath) {
        project = Project.open(projectPath, false);
        boolean hasPathChanged = projectStore.findRecord(settings.getName(), project) == null;
        FileEntry2 dataEntry = projectStore.getOrCreateRecord(settings, project);
        dataEntry.setFolder(project.getFolder());
        if (!hasPathChanged) {
            this.customPath = dataEntry.getCustomLocation();
            defaultLocationButton.setSelected(dataEntry.isDefaultLocation());
            customLocationButton.setSelected(!dataEntry.isDefaultLocation());
        }
        initialized = false;
        try {
            projectCombo.removeItem(dataEntry);
            projectCombo.insertItemAt(dataEntry, 0);
        }
        finally {
            initialized = true;
        }
        projectCombo.setSelectedIndex(0);
    }

    private boolean pickProjectFile() {
        Path currentPath = getSelectedPath();
        File selectedFile = ChooserFactory.chooseFile(
            ChooserMode.OPEN_ONE,
            currentPath.toFile(),
            new Messages(stringTable[20])
        );
        if (selectedFile == null) {
            return false;
        }
        if (Campaign.load(selectedFile.toPath(), Project.class, Project.ROOT_DIR) == null) {
            return false;
        }
        selectFolder(FileUtil.findProjectFile(selectedFile, false));
        return true;
    }

    private void selectFolder(File selectedFile) {
        if (selectedFile == null) {
            return;
        }
        project = Project.open(selectedFile.toPath(), true);
        Path projectPath = selectedFile.toPath().getParent();
        projectCombo.getEditor().setItem(projectPath.toString());
        selectProject(projectPath);
        project.ensureProfile();
        refreshPathFields();
    }

    private boolean openProjectDialog() {
        final Path currentPath = getSelectedPath();
        List<FileChooser.ExtensionFilter> filters = new ArrayList<>();
        filters.add(new FileChooser.ExtensionFilter(Messages.get(stringTable[71]), new String[] {
                stringTable[24],
        }));
        final ChooserResult result = ChooserFactory.showDialog(
            ChooserMode.OPEN_ONE,
            currentPath.toFile(),
            "",
            filters,
            null,
            new Messages(stringTable[17])
        );
        if (!result.isApproved()) {
            return false;
        }
        File selectedFile = result.getFile();
        if (selectedFile.isDirectory()) {
            File folder = selectedFile;
            selectedFile = FileUtil.findProjectFile(selectedFile, false);
            if (selectedFile == null) {
                onPathTyped(folder.getPath());
                return true;
            }
        }
        selectFolder(selectedFile);
        return true;
    }

    private boolean isValidProjectDir(Path curPath) {
        if (!StringUtils.isEmpty(curPath)) {
            File curDir = curPath.toFile();
            if (curDir.isDirectory()) {
                File git = FileUtil.findProjectFile(curDir, false);
                if (git != null && git.exists()) {
                    return true;
                }
                return curDir.list().length == 0;
            }
        }
        return false;
    }

    private boolean useExistingPath() {
        Path currentPath = getSelectedPath();
        if (!isValidProjectDir(currentPath)) {
            return false;
        }
        selectProject(currentPath);
        project.ensureProfile();
        refreshPathFields();
        return true;
    }

    @NonNull
    private Path getSelectedPath() {
        FileEntry2 item = getSelectedProject();
        Path curPathText = Paths.get(projectCombo.getEditor().getItem().toString());
        if (!StringUtils.isEmpty(curPathText)) {
            return curPathText;
        }
        if (item != null) {
            return item.getPath();
        }
        return PathConstants.EMPTY;
    }

    private FileEntry2 getSelectedProject() {
        FileEntry2 result = null;
        Object item = projectCombo.getSelectedItem();
        if (item instanceof FileEntry2) {
            result = ((FileEntry2)item);
        }
        return result;
    }

    private void updateStatus(boolean validPath) {
        String statusText;
        Color color;
        if (validPath) {
            statusText = Messages.get(stringTable[4]);
            color = Color.BLACK;
            pathStatusLabel.setIcon(IconLoader.getIcon(stringTable[57], stringTable[18], 12));
            locationLabel = project.getTitle() + stringTable[58] + project.getDetail();
            this.helpLabel.setVisible(true);
            this.helpLabel.setToolTipText(YellowToolTip.toHtml(this.project));
        }
        else {
            statusText = Messages.get(stringTable[106]);
            color = Color.RED;
            pathStatusLabel.setIcon(IconLoader.getIcon(stringTable[10], stringTable[75], 12));
            locationLabel = Messages.get(stringTable[69]);
            this.helpLabel.setVisible(false);
        }
        pathStatusLabel.setToolTipText(statusText);
        pathLabel.setForeground(color);
        pathLabel.setText(locationLabel);
        pathLabel.setToolTipText(statusText);
        projectCombo.setForeground(color);
        projectCombo.setToolTipText(statusText);
    }

    private void updateVisibility() {
        if (!initialized) {
            return;
        }
        this.nameField.setEditable(!settings.isNameLocked());
        boolean hasDefaultPath = settings.usesDefaultLocation(project);
        defaultLocationButton.setSelected(hasDefaultPath);
        if (hasDefaultPath) {
            this.customPanel.setVisible(!settings.isLocationFixed());
        }
        else {
            defaultPanel.setVisible(!settings.isLocationFixed());
        }
    }

    private void updateButtons() {
        if (!initialized) {
            return;
        }
        this.defaultPathField.setEnabled(this.defaultLocationButton.isSelected());
        this.customPathField.setEnabled(this.customLocationButton.isSelected());
        this.browseButton.setEnabled(this.customLocationButton.isSelected());
        boolean validPath = useExistingPath();
        updateStatus(validPath);
        refreshPathFields();
        boolean validName = validateName();
        boolean validPaths = updateFields(validPath && validName);
        this.okButton.setEnabled(validPath && validName && validPaths);
    }

    final void refreshState() {
        boolean validName = this.validateName();
        boolean validPath = false;
        if (validName) {
            validPath = this.isValidProjectDir(this.getSelectedPath());
        }
        updateFields(validPath);
    }

    private boolean updateFields(boolean validState) {
        if (!this.initialized) {
            return false;
        }
        this.defaultPathField.setEnabled(this.defaultLocationButton.isSelected());
        this.customPathField.setEnabled(this.customLocationButton.isSelected());
        this.browseButton.setEnabled(this.customLocationButton.isSelected());
        if (validState) {
            this.defaultLocationButton.setEnabled(true);
            this.customLocationButton.setEnabled(true);
            boolean isDefault = this.defaultLocationButton.isSelected();
            this.defaultStatusLabel.setVisible(isDefault);
            this.customStatusLabel.setVisible(!isDefault);
            this.updateCustomFields(!isDefault);
            if (isDefault) {
                boolean validPaths = this.updatePathStatus(isDefault, this.defaultStatusLabel);
                this.okButton.setEnabled(validPaths);
                return validPaths;
            }
            boolean validPaths = this.updatePathStatus(isDefault, this.customStatusLabel);
            this.okButton.setEnabled(validPaths);
            return validPaths;
        }
        else {
            this.defaultLocationButton.setEnabled(false);
            this.defaultPathField.setEnabled(false);
            this.defaultStatusLabel.setVisible(false);
            this.customLocationButton.setEnabled(false);
            this.customPathField.setEnabled(false);
            this.browseButton.setEnabled(false);
            this.customStatusLabel.setVisible(false);
            okButton.setEnabled(false);
            return false;
        }
    }

    private void updateCustomFields(boolean isCustom) {
        if (isCustom) {
            this.defaultPathField.setEnabled(false);
            this.defaultStatusLabel.setVisible(false);
            return;
        }
        this.customPathField.setEnabled(false);
        this.browseButton.setEnabled(false);
        this.customStatusLabel.setVisible(false);
    }

    private boolean updatePathStatus(boolean isDefault, JLabel statusLabel) {
        File file = (isDefault) ? this.getDefaultPath().toFile() : getCustomPath().toFile();
        boolean writable = false;
        if (file != null) {
            this.okButton.setText((showAdvanced) ? Messages.get(stringTable[50]) : Messages.get(stringTable[82]));
            if (file.exists()) {
                writable = file.canWrite();
                statusLabel.setIcon(IconLoader.getIcon(stringTable[10], stringTable[38], 12));
                statusLabel.setToolTipText(Messages.get(stringTable[117]));
                this.okButton.setIcon(IconLoader.getIcon(stringTable[10], stringTable[38], 12));
            }
            else {
                writable = true;
                statusLabel.setIcon(IconLoader.getIcon(stringTable[10], stringTable[88], 12));
                statusLabel.setToolTipText(Messages.get(stringTable[33]));
                this.okButton.setIcon(IconLoader.getIcon(stringTable[10], stringTable[88], 12));
            }
        }
        if (!writable) {
            statusLabel.setIcon(IconLoader.getIcon(stringTable[10], stringTable[55], 12));
            statusLabel.setToolTipText(Messages.get(stringTable[70]));
        }
        return writable;
    }

    private boolean validateName() {
        final String typedName = this.nameField.getText();
        if (typedName.trim().equals("")) {
            this.nameStatusLabel.setIcon(IconLoader.getIcon(stringTable[10], stringTable[55], 12));
            this.nameStatusLabel.setToolTipText(Messages.get(stringTable[98]));
            return false;
        }
        projectName = AppEnvironment.normalize(typedName);
        settings.setName(projectName);
        this.nameField.setText(projectName);
        if ((this.project == null) || !RecordCatalog.fileExists(settings.getRootPath(), settings.getName(), this.project)) {
            this.nameStatusLabel.setIcon(IconLoader.getIcon(stringTable[10], stringTable[38], 12));
            this.nameStatusLabel.setToolTipText(Messages.get(stringTable[22]) + projectName + Messages.get(stringTable[113]));
        }
        else {
            this.nameStatusLabel.setIcon(IconLoader.getIcon(stringTable[10], stringTable[8], 12));
            this.nameStatusLabel.setToolTipText(Messages.get(stringTable[19]) + projectName + Messages.get(stringTable[79]));
        }
        this.refreshPathFields();
        return true;
    }

    private void refreshPathFields() {
        this.customPathField.setText(this.getCustomPath().toString());
        this.defaultPathField.setText(this.getDefaultPath().toString());
    }

    private Path getDefaultPath() {
        Path defaultPath;
        if (this.project == null) {
            defaultPath = PathConstants.EMPTY;
        }
        else {
            defaultPath = settings.resolvePath(this.project, false, this.project.getFolder().toString());
        }
        return defaultPath;
    }

    private Path getCustomPath() {
        String projectPath = resolvePathName();
        return settings.resolvePath(project, false, projectPath);
    }

    private String resolvePathName() {
        if (!StringUtils.isBlank(customPath)) {
            return customPath;
        }
        return settings.getCustomLocation();
    }

    private void updateTexts() {
        this.localeCode = getLocale().getLanguage();
        if (this.localeCode.equals("")) {
            this.localeCode = stringTable[0];
        }
        this.languageCode = this.localeCode;
        String titleMsg = (showAdvanced) ? Messages.get(stringTable[36]) : Messages.get(stringTable[61]);
        setTitle(titleMsg);
        String headerText = Messages.get(stringTable[116]);
        Environment4 mgr = settings.getWorkspace();
        if (mgr != null) {
            ActivationState state = mgr.getActivationState();
            headerText = String.format(headerText, Messages.get(state.getMessageKey(), new Object[0]) + " ");
        }
        else {
            headerText = String.format(headerText, Messages.get(stringTable[107], new Object[0]) + " ");
        }
        this.headerLabel.setText(headerText);
        this.versionLabel.setToolTipText(Messages.get(stringTable[27]) + settings.getSummary());
        browseFileButton.setToolTipText(Messages.get(stringTable[95]));
        if (openButton != null) {
            openButton.setToolTipText(Messages.get(stringTable[26]));
        }
        this.nameField.setToolTipText(Messages.get(stringTable[67]));
        this.nameLabel.setText(Messages.get(stringTable[46]));
        this.defaultPathField.setToolTipText(Messages.get(stringTable[119]));
        this.browseButton.setToolTipText(Messages.get(stringTable[89]));
        this.customPathField.setToolTipText(Messages.get(stringTable[62]));
        this.cancelButton.setText(Messages.get(stringTable[51]));
        this.okButton.setText(Messages.get(stringTable[39]));
        this.defaultLocationButton.setText(Messages.get(stringTable[74]));
        this.customLocationButton.setText(Messages.get(stringTable[60]));
        this.updateButtons();
    }

    private void submit() {
        try {
            if (!this.languageCode.equals("")) {
                AppEnvironment.setLanguage(this.languageCode);
            }
            settings.initialize();
            projectName = nameField.getText().trim();
            projectStore.setName(this.projectName);
            Path fullPath = (this.defaultLocationButton.isSelected()) ? getDefaultPath() : getCustomPath();
            File newDir = fullPath.toFile();
            if (!newDir.exists()) {
                newDir.mkdirs();
            }
            else if ((newDir.list().length > 0) && settings.isInteractive()) {
                String confirmMessage = Messages.get(stringTable[32])
                    + "\n" + fullPath
                    + "\n" + Messages.get(stringTable[21]);
                System.out.println(confirmMessage);
                int response = JOptionPane.showConfirmDialog(
                    this,
                    confirmMessage,
                    Messages.get(stringTable[35]),
                    JOptionPane.OK_CANCEL_OPTION
                );
                if (response == JOptionPane.CANCEL_OPTION) {
                    fullPath = PathConstants.EMPTY;
                }
            }
            if (!StringUtils.isEmpty(fullPath)) {
                projectStore.setName(this.projectName);
                FileEntry2 dataEntry = projectStore.getOrCreateRecord(settings, this.project);
                dataEntry.setPath(fullPath);
                dataEntry.setDefaultLocation(defaultLocationButton.isSelected());
                if (this.defaultLocationButton.isSelected()) {
                    settings.setLocationSetting(stringTable[78]);
                }
                else {
                    String customFullPath = resolvePathName();
                    settings.setLocationSetting(customFullPath);
                    dataEntry.setCustomLocation(customFullPath);
                }
                this.confirmed = true;
                this.setVisible(false);
                this.dispose();
            }
        }
        catch (HeadlessException e) {
            this.setVisible(false);
            Log.Logger2.debug(Log.stackTrace(e));
            System.exit(-1);
        }
    }

    @Override
    public void dataChanged(Triplet event) {
    }
}
