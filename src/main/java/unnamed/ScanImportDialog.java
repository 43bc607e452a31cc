package unnamed;

import annotations.NonNull;
import annotations.Nullable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import javafx.stage.FileChooser;

import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

import Sandbox.Graphics2;
import Sandbox.Point3;
import Sandbox.Transform;
import Sandbox.Vector3;
import app.store.DisplayFormat;
import app.store.FrameFactory;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.io.FilenameUtils;

public class ScanImportDialog extends JDialog implements KeyHandler {
    private static final long serialVersionUID = 2980663771578329442L;
    private static final String[] STRINGS;
    private static final FileNameExtensionFilter fileFilter;

    // the dialog's own panel: ContentPanel is the main window's, it docks itself and takes in the docking area
    private final JPanel contentPanel = new JPanel();
    private ScanImporter importer;

    private int panelHeight = 450;
    private int panelWidth = 400;
    private int previewWidth = 800;

    private double[] position = { 0, 0, 0 };
    double rotation = Math.PI;

    private JButton browseButton;
    private JButton outputButton;
    private JButton runButton;
    private JButton cancelButton;

    private JComboBox<Path> fileCombo;

    private JPanel inputPanel;
    private JPanel outputPanel;
    JPanel optionsPanel;

    private JLabel notesLabel;
    private JLabel outputPathLabel;
    private JLabel valueLabel;

    JTextField inputPathField;

    private JTextField identifierField;
    private JTextField nameField;

    private JTextField[] coordinateFields = new JTextField[3];
    private JTextField outputPathField;

    private JTextArea notesArea;
    private ImagePanel imagePanel;

    private BufferedImage image = null;
    private File imageFile = null;

    protected JButton loadButton;
    private JButton quickButton;
    private JCheckBox autoCheckBox;

    private int state = 0;

    private JComboBox<String> formatCombo;

    private MouseAdapter mouseHandler;
    private boolean hasPreview;
    private File lastDirectory;
    private JButton virtualButton;
    private Level2 initialScan;
    private Transform transform;
    ImageOverlay overlay;
    private int selectedIndex;
    private final DropTarget dropTarget;

    private final InputVerifier verifier;
    private JCheckBox poiCheckBox;
    private ScanResult pendingResult;

    static {
        String[] decoded = new String[116];
        int count = decodeStrings("*5?\u001b@\u000b#\u0011/;VQJ$\u0013<=^\u0010\u001e%\u001b})XQ\u0004m\u0017.zVQ\u000e(^2<\u0015\u0008\u001d86W\u0010XmO\u0008%\u0000\u0001\\B\u0005:#\u000e\u001d86W\u0010[mNq=I_\u001d5\u0003\u000c(4\u0004\n4<]\u0006\u001d<4XU\u0006\u0009->;U\u0010\u000c$\u00128\r\u001d86W\u0010ZmOq=I_\u001d\u0010\r>;Uy\u0007=\u0011/.\u0015Y\u0004=\u000b)\u0006\u0011(.KE\u001e\u0005Ts.CD\u0012\u001d86W\u0010[mL}h\u001b\u0001F*\u000c2-C\u00143<.IY\u0012m\u001846^CJeTs.CDC\u0011\r>;Uy\u0007=\u0011/.\u0015S\u000b#\u001d86\u0011\r>;Uy\u0007=\u0011/.\u0015Y\u0007=\u0011/.\u0015\r>;Uy\u0007=\u0011/.\u0015V\u0005?\u0013<.\u0015D\u0003=\u0013\r>;Uy\u0007=\u0011/.\u0015B\u00059\u001f)3T^\u000c\u001d86W\u0010[mM}h\u001b\u0001\n%\u0000\u0001\\B\u0005:#\u0006\u0007\n%\u0000\u0001\\B\u0005:#\u0006\u0007\u0004\r55L\u0008%:(TG7\u0016#\u0013\r>;Uy\u0007=\u0011/.\u0015Q\u001f9\u0011s.R@\u000670;\\U\u0019\r\u001d86W\u0010ZmMq=I_\u001d\u0005\u00170;\\U\u000e\u001d86W\u0010[mMq=I_\u001d5\u0013\r>;Uy\u0007=\u0011/.\u0015@\u0005>\u0017)3T^\u0003\n4<\u0012\r>;Uy\u0007=\u0011/.\u0015_\u001a9\u001724H\u0008\u001d86W\u0010[mN\u000e\u001d86W\u0010[mOq=I_\u001d5\u0015\r>;Uy\u0007=\u0011/.\u0015\\\u0005,\u001a\u0010;OB\u00035\u0015\u001d86W\u0010ZmJq;WY\r#\u0006}(RW\u00029\u0010\r>;Uy\u0007=\u0011/.\u0015S\u0006\"\r8\u000c\r>;Uy\u0007=\u0011/.\u0015J\u0012\u001d86W\u0010ZmM}h\u001b\u0001F*\u000c2-C\u000682(VQ\u001e\u0003Pst\u0011\u001d86W\u0010[mN}h\u001b\u0001F*\u000c2-\u0008\u001d86W\u0010[mO\u000c\r>;Uy\u0007=\u0011/.\u0015I\u0011+3)N@\u001a\"\u000c)?_\u0010\u0003 \u001f:?\u0008\u001d86W\u0010ZmO\u0001P\u0008\u001d86W\u0010[mL\u000f\r>;Uy\u0007=\u0011/.\u0015^\u000b \u001b\u0008\u001d86W\u0010ZmN\u0008%\u0000\u0001fk7\u0016#\u0009+\u0015\u001e\u001bY\u0007,\u00198", '\'', 68, decoded, 0);
        decodeStrings("CL^9)b\u001dbDD.`r\\}\rL.7:KoA_.3 \u001d9G@K,%i\u001dzEC8`mTjH\n%%\u007fY.xb\u000f`i^oCYg`mUgNBk!hX.CE?`{KoDF*\"vX \u000e}NK%\u0009wMa_^e0uT\u0015}NK%\u0009wMa_^e/oI~X^e4sM\u0008Upq\u0016\u001bGfS\u0018}NK%\u0009wMa_^e4sIbH\u0004=)hI{LF\u0008mHF'`(\u001d>\u0010}NK%\u0009wMa_^e)w\\iH\u0014}NK%\u0009wMa_^e4sIbH\u0004;/s\rmHF'`*\u001d>\u0001M9/m\u0008mHF'`*\u001d<\u0006UJX$7G\u0008mHF'`*\u001d?#O\rY(!t\u001daK\n?(sN.CK&%:XvDY?3:\\b_O*$c\u0013\nCBD$3j\\mHN\u0004d]O,\u0002aF\u0016}NK%\u0009wMa_^e#rRa^O\u0002-{Zk\nUpq\u0016\u001bGfSvw3ZEOk)w\\iH\n&5iI.OOk!:MoCE9!w\\.Y]\"#\u007f\u001do^\n<)~X.LYk(sZf\u0003\u0003~CM\u0012}NK%\u0009wMa_^e6sOzXK'\u0010}NK%\u0009wMa_^e4sIbH\u0015}NK%\u0009wMa_^e\"hRy^Oe4sM\u0011}NK%\u0009wMa_^e)~\u0013zDZ\u0014}NK%\u0009wMa_^e1oTmF\u0004?)j\u0008Upq,2uJS\u0010}NK%\u0009wMa_^e1oTmF\u000emHF'`+\u001d?\u0001M9/mE\u0003 \u0003\u0004\u0007^_O;!hX\u0013mHF'`*\u001d>\u0001K')}Sw\r^$0\u0008Upq\u0016\u001bGfS\u0011}NK%\u0009wMa_^e#rRa^O\u0015mHF'`+\u001d>\u0001K')}Sv\rX\"'rI\u0005g@K,%\u0011}NK%\u0009wMa_^e/oI~X^\u0006MHD?%h\u0003d]M\u0004YHY?\u0001\u00be\u0010}NK%\u0009wMa_^e.uIk^\u0008mHF'`*\u001d?\u0012mHF'`+\u001d?\r\u0018kq6Z|B]3\u0008mHF'`*\u001d=\rmHF'`*\u001d<\u0001M9/m\u0008mHF'`*\u001d>\u0015}NK%\u0009wMa_^e/oI~X^\u001b!nU\u0012}NK%\u0009wMa_^e!oIa\u0003E%\u000emHF'`+\u001d<\u0001M9/mE\u0006jDK'/}\u0008@B\n\"-{Zk\u000f}NK%\u0009wMa_^e3nR~\u000c}NK%\u0009wMa_^e8\u000b]NK%`sP~BX?\u0017}NK%\u0009wMa_^e#rRa^O\u00045nM{Y\u0006mLD(%v\u0006jDK'/}\u0016}NK%\u0009wMa_^e#uR|IC%!nX}\nCBD$3j\\mHN\u0001 \r}NK%\u0009wMa_^e)~\u0006aX^;5n\u000f}NK%\u0009wMa_^e!oIa\u0012mHF'`+\u001d=\r\u0018kq6Z|B]3", '\u001c', 52, decoded, count);
        STRINGS = decoded;
        fileFilter = new FileNameExtensionFilter(STRINGS[24], STRINGS[89], STRINGS[66], STRINGS[71], STRINGS[29], STRINGS[5]);
    }

    // Decodes length-prefixed, XOR-masked chunks of the given data into the target array
    private static int decodeStrings(String data, int firstLength, int key, String[] target, int index) {
        int chunkLength = firstLength;
        int offset = 0;
        while (true) {
            char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                chars[i] = (char) (chars[i] ^ (key ^ maskFor(i)));
            }
            target[index++] = new String(chars).intern();
            offset += chunkLength;
            if (offset >= data.length()) {
                return index;
            }
            chunkLength = data.charAt(offset);
            offset++;
        }
    }

    private static int maskFor(int i) {
        switch (i % 7) {
        case 0 :
            return 58;
        case 1 :
            return 25;
        case 2 :
            return 30;
        case 3 :
            return 127;
        case 4 :
            return 116;
        case 5 :
            return 46;
        default :
            return 9;
        }
    }

    @Override
    public boolean handleKey(KeyEvent e) {
        if (!isActive()) return false;
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) processScan(false);
        return true;
    }

    public Point3 getPosition() {
        return new Point3(position);
    }

    public ScanImportDialog(Frame frame, Transform transform, ScanType scanType, @Nullable Level2 scan, String name) {
        super(frame, "", false);
        lastDirectory = Paths.get(STRINGS[111]).toFile();
        dropTarget = new DropListener(this);
        verifier = new VerifierImpl(this);
        importer = ScanImporter.create(scan != null ? scan.getSource() : Environment2.getInstance().getDefaultSource(), transform, scanType, name, false);
        this.contentPanel.setPreferredSize(new Dimension(panelWidth, panelHeight));
        this.contentPanel.setMinimumSize(new Dimension(panelWidth, panelHeight));
        this.initialScan = scan;
        setMinimumSize(new Dimension(panelWidth + 10, panelHeight));
        updateTitle(scanType);
        getContentPane().setLayout(new BorderLayout());
        this.contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        getContentPane().add(contentPanel, STRINGS[90]);
        this.contentPanel.setLayout(new MigLayout("", STRINGS[62], STRINGS[69]));
        buildInputPanel();
        buildOutputPanel();
        buildOptionsPanel();
        this.imagePanel = new ImagePanel(null, "", STRINGS[102], new Color(128, 128, 128));
        this.imagePanel.setPreferredSize(new Dimension(previewWidth, this.panelHeight));
        buildStatusPanel();
        buildButtons();
        refreshFields(true);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setLocationRelativeTo(getParent());
        setVisible(true);
    }

    public ScanImportDialog(Frame frame, Transform transform, ScanType scanType, String name) {
        this(frame, transform, scanType, (Level2) null, name);
    }

    public ScanImportDialog(Frame frame, Transform transform, ScanResult scanResult) {
        this(frame, transform, ScanType.POI, null, scanResult.getName());
        pendingResult = scanResult;
    }

    @NonNull
    private MainWindow4 getMainWindow() {
        return MainWindow4.getInstance();
    }

    private void updateTitle(ScanType scanType) {
        String titleText;
        switch (scanType) {
        case VIRTUAL :
            titleText = STRINGS[56];
            break;
        case POI :
            titleText = STRINGS[59];
            break;
        default :
            titleText = STRINGS[73];
        }
        setTitle(Messages.get(titleText));
    }

    private void buildInputPanel() {
        this.inputPanel = new JPanel();
        inputPanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null), Messages.get(STRINGS[9]), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        contentPanel.add(this.inputPanel, STRINGS[60]);
        inputPanel.setLayout(new MigLayout("", STRINGS[19], STRINGS[83]));
        String scanType = importer.isScanMode() ? STRINGS[7] : Messages.get(STRINGS[58]);
        ScanType type = getScanType();
        if (!(type == ScanType.POI)) {
        JLabel inputPathLabel = new JLabel(scanType);
        this.inputPanel.add(inputPathLabel, STRINGS[48]);
        inputPathField = new JTextField();
        inputPathField.setToolTipText(Messages.get(STRINGS[0]));
        inputPathField.setDropTarget(dropTarget);
        inputPathField.setInputVerifier(verifier);
        inputPathField.setFont(new Font(STRINGS[110], Font.PLAIN, 11));
        inputPathField.setColumns(10);
        inputPathField.setEditable(false);
        this.inputPanel.add(inputPathField, STRINGS[3]);
        inputPathField.getDocument().addDocumentListener(new TextChangeListener(this));

        this.browseButton = createBrowseButton();        
        this.inputPanel.add(browseButton, STRINGS[57]);
        }
        JLabel identifierLabel = new JLabel(Messages.get(STRINGS[112]));
        inputPanel.add(identifierLabel, STRINGS[44]);
        this.identifierField = new JTextField(importer.getProjectId().toString());
        identifierField.setToolTipText(Messages.get(STRINGS[75]));
        identifierField.setEditable(false);
        identifierField.setFont(new Font(STRINGS[65], Font.PLAIN, 11));
        identifierField.setColumns(10);
        inputPanel.add(identifierField, STRINGS[94]);

        JLabel nameLabel = new JLabel(Messages.get(STRINGS[47]));
        inputPanel.add(nameLabel, STRINGS[61]);
        nameField = new JTextField("");
        inputPanel.add(nameField, STRINGS[12]);
        nameField.setInputVerifier(this.verifier);
        nameField.setFont(new Font(STRINGS[65], Font.PLAIN, 11));
        nameField.setColumns(10);
        if (type == ScanType.POI) {
            this.poiCheckBox = new JCheckBox(Messages.get(STRINGS[53]));
            inputPanel.add(poiCheckBox, STRINGS[18]);
            poiCheckBox.setSelected(true);
            return;
        }
        JLabel formatLabel = new JLabel(STRINGS[38]);
        inputPanel.add(formatLabel, STRINGS[95]);

        this.formatCombo = new JComboBox<String>(DisplayFormat.getLabels());
        this.formatCombo.setToolTipText(Messages.get(STRINGS[16]));
        inputPanel.add(this.formatCombo, STRINGS[115]);
    }

    private void buildOutputPanel() {
        this.outputPanel = new JPanel();
        outputPanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null), Messages.get(STRINGS[87]), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        contentPanel.add(this.outputPanel, STRINGS[8]);
        outputPanel.setLayout(new MigLayout("", STRINGS[20], STRINGS[22]));

        this.notesLabel = new JLabel(Messages.get(STRINGS[92]));
        this.outputPanel.add(notesLabel, STRINGS[82]);
        this.notesArea = new JTextArea();
        this.outputPanel.add(notesArea, STRINGS[40]);

        this.outputPathLabel = new JLabel(Messages.get(STRINGS[98]));
        outputPanel.add(outputPathLabel, STRINGS[93]);

        this.outputPathField = new JTextField();
        this.outputPanel.add(outputPathField, STRINGS[32]);
        outputPathField.setColumns(10);

        this.outputButton = createOutputButton();

        outputPanel.add(this.outputButton, STRINGS[1]);
    }

    private void buildOptionsPanel() {
        NumberFormat decimalFormat = NumberFormat.getNumberInstance(Locale.getDefault()); 
        DecimalFormat decimalEntry = (DecimalFormat) decimalFormat;
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();  
        symbols.setDecimalSeparator('.');
        decimalEntry.setDecimalFormatSymbols(symbols);
        for (int i = 0; i < 3; i++) {
            this.coordinateFields[i] = new JFormattedTextField(decimalEntry);
        }

        JPanel xyzPanel = new JPanel();
        xyzPanel.setLayout(new MigLayout("", STRINGS[77], STRINGS[55]));
        xyzPanel.add(new JLabel(Messages.get(STRINGS[104])), STRINGS[44]);
        xyzPanel.add(coordinateFields[0], STRINGS[79]);
        xyzPanel.add(new JLabel(Messages.get(STRINGS[42])), STRINGS[61]);
        xyzPanel.add(coordinateFields[1], STRINGS[100]);
        xyzPanel.add(new JLabel(Messages.get(STRINGS[36])), STRINGS[95]);
        xyzPanel.add(coordinateFields[2], STRINGS[27]);
        
        xyzPanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null), Messages.get(STRINGS[109]), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        loadButton = new JButton(Messages.get(STRINGS[33]));
        xyzPanel.add(this.loadButton, STRINGS[85]);
        this.loadButton.addActionListener(e -> chooseFiles());
        xyzPanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null), Messages.get(STRINGS[28]), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        contentPanel.add(xyzPanel, STRINGS[96]);
    }

    private void chooseFiles() {
        List<FileChooser.ExtensionFilter> extensions = new ArrayList<>();
        extensions.add(new FileChooser.ExtensionFilter(STRINGS[13], new String[] { STRINGS[11] } ));
        ChooserResult result = ChooserFactory.open(ChooserMode.OPEN_MULTIPLE, null, extensions);
        if (result == null || !result.hasSelection()) return;
        Path file = result.getFile().toPath();
        if (StringUtils.isEmpty(file)) return;
        Transform matrix = loadMatrix(file);
        Transform proj = Project2.create(null, Environment2.getCurrentProject(), true);
        Transform inverse = Angles.invert(proj);
        transform = Angles.combine(proj, matrix, inverse);
        refreshFields(false);
        updateStep();
    }

    public static Transform loadMatrix(Path sourceFile) {
        try {
            Transform matrix = new Transform();
            try (BufferedReader reader = new BufferedReader(new FileReader(sourceFile.toFile()))) {
                for (int i = 0; i < 4; i++) {
                    String line = reader.readLine();
                    if (line == null) break;
                    String[] values = line.split("\\s+");
                    if (values.length < 4) {
                        Log.Logger2.error(new StringBuilder(STRINGS[51]).append(values.length).toString());
                        return null;
                    }
                    for (int j = 0; j < 4; j++) {
                        double v = Ints.parseOrDefault(values[j], Double.NaN).doubleValue();
                        matrix.setElement(i, j, v);    
                    }
                }
            }
            return matrix;
        } catch (Exception e) {
            Log.Logger2.error(Log.stackTrace(e));
        }
        return null;
    }

    private void buildStatusPanel() {
        boolean scanMode = importer.isScanMode();
        this.optionsPanel = new JPanel();
        optionsPanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null), Messages.get(STRINGS[30]), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        contentPanel.add(this.optionsPanel, STRINGS[25]);
        optionsPanel.setLayout(new MigLayout("", STRINGS[2], STRINGS[49]));

        String valueText = scanMode ? "" : Messages.get(STRINGS[17]);
        JLabel valueTextLabel = new JLabel(valueText);
        valueTextLabel.setEnabled(!scanMode);
        optionsPanel.add(valueTextLabel, STRINGS[97]);

        this.valueLabel = new JLabel("");
        valueLabel.setEnabled(!scanMode);
        optionsPanel.add(valueLabel, STRINGS[31]);
        showValue(VectorMath.toDegrees(rotation));

        JLabel autoLabel = new JLabel(Messages.get(STRINGS[114]));
        optionsPanel.add(autoLabel, STRINGS[63]);
        this.autoCheckBox = new JCheckBox(Messages.get(STRINGS[99]), true);
        this.autoCheckBox.setToolTipText(Messages.get(STRINGS[23]));
        this.autoCheckBox.setEnabled(scanMode);

        autoCheckBox.addActionListener(arg0 -> updateStep());
        autoCheckBox.setSelected(true);
        optionsPanel.add(this.autoCheckBox, STRINGS[41]);

        virtualButton = new JButton(Messages.get(STRINGS[72]));
        virtualButton.addActionListener(arg0 -> {
            if (PatchModeDialog.showModeDialog(SwingUtilities.getWindowAncestor(this), PatchMode.VIRTUAL, false)) {
                updateStep();
            }
        });
        loadButton.setEnabled(scanMode);
        virtualButton.setEnabled(scanMode);
        optionsPanel.add(virtualButton, STRINGS[46]);

        autoCheckBox.addActionListener(arg0 -> updateStep());

        setImage2(new FileListModel(this, importer.getScanPaths()));
        fileCombo.addActionListener(e -> selectedIndex = ((JComboBox<?>)e.getSource()).getSelectedIndex());
        optionsPanel.add(fileCombo, STRINGS[37]);
    }

    protected void setImage2(FileListModel updateList) {
        fileCombo = new JComboBox<Path>();
        fileCombo.setModel(updateList);
        fileCombo.setInputVerifier(this.verifier);
        if (updateList.getSize() == 0) return;
        if (initialScan == null) fileCombo.setSelectedIndex(0);
        else selectScan(initialScan);
    }

    private void buildButtons() {
        boolean scanMode = importer.isScanMode();
        JPanel buttonPane = new JPanel();
        this.contentPanel.add(buttonPane, STRINGS[34]);

        runButton = new JButton();
        runButton.setIcon(IconLoader.loadIconFromName(STRINGS[108], STRINGS[67], 12));
        updateRunButton();
        runButton.addActionListener(arg0 -> {
            if (scanMode && state < 2) {
                startRun(getSelectedFormat(), 2);
            } else { 
                processScan(true);
            }
        });

        buttonPane.add(runButton, STRINGS[4]);
        cancelButton = new JButton(Messages.get(STRINGS[14]));
        cancelButton.setIcon(IconLoader.loadIconFromName(STRINGS[101], STRINGS[107], 12));
        cancelButton.addActionListener(arg0 -> processScan(false));

        buttonPane.add(cancelButton, STRINGS[6]);
        quickButton = new JButton(Messages.get(STRINGS[78]));
        quickButton.setToolTipText(Messages.get(STRINGS[76]));
        quickButton.setIcon(IconLoader.loadIconFromName(STRINGS[101], STRINGS[21], 16));
        quickButton.setEnabled(scanMode);
        quickButton.addActionListener(arg0 -> startRun(DisplayFormat._2K, 1));
        buttonPane.add(quickButton);
    }

    private void updateStep() {
        if (state >= 2) state = 1;
        updateRunButton();
    }

    private void updateRunButton() {
        if (!importer.isScanMode() || state == 2) {
            runButton.setText(Messages.get(STRINGS[15]));
            importer.setAuto(autoCheckBox.isSelected());
            return;
        }
        if (state < 2) runButton.setText(STRINGS[81]);
        importer.setAuto(autoCheckBox.isSelected());
    }

    private void setControlsState(int newState) {
        setDefaultCloseOperation(newState == 0 ? DISPOSE_ON_CLOSE : JDialog.DO_NOTHING_ON_CLOSE);
        runButton.setEnabled(newState == 0);
        if (virtualButton != null) virtualButton.setEnabled(newState == 0);
        if (formatCombo != null) formatCombo.setEnabled(newState == 0);
        autoCheckBox.setEnabled(newState == 0);
        quickButton.setEnabled(newState == 0);
        cancelButton.setText(Messages.get(newState == 0 ? STRINGS[35] : STRINGS[103]));
    }

    private DisplayFormat getSelectedFormat() {
        return DisplayFormat.values()[formatCombo.getSelectedIndex()];
    }

    private void startRun(DisplayFormat format, int nextState) {
        importer.setFormat(format);
        importer.setTransform(transform);
        beginProcessing().thenRunAsync(() -> {
            if (importer.getCurrentScan() == null) return;
            if (importer.getCurrentScan().isReady()) state = nextState;
            updateRunButton();
        });
    }

    private CompletableFuture<Void> beginProcessing() {
        setControlsState(1);
        return importer.getReadyFuture().thenRunAsync(this::endProcessing);
    }

    private void endProcessing() {
        setControlsState(0);
        refreshFields(false);
    }

    public Point3 buildTransform(boolean useOrigin) {
        Point3 translation = new Point3();
        Angles.apply(translation, transform);
        if (useOrigin) translation = Project2.transform(translation, (Project2) null, (CoordinateFrame) null);
        return translation;
    }

    private void refreshFields(boolean overwrite) {
        boolean scanMode = importer.isScanMode();
        boolean virtualMode = getScanType() == ScanType.POI;
        String projectName = importer.getProjectName();
        if (overwrite) {
            checkPath(false, projectName);
            Path outFile = importer.getOutputDir().resolve(projectName + ScanRecord.FILE_TYPE.getExtension());
            nameField.setText(projectName);
            if (formatCombo != null) {
                if (scanMode) {
                    formatCombo.setSelectedItem(importer.getFormat().getName());
                    formatCombo.addActionListener(e -> updateStep());
                } else {
                    formatCombo.setSelectedIndex(0);
                    formatCombo.setEnabled(false);
                }
            }
            if (inputPathField != null) inputPathField.setText(scanMode ? outFile.toString() : "");
        }
        if (browseButton != null) browseButton.setEnabled(!scanMode);

        ScanRecord scan = importer.getCurrentScan();
        if (scan != null) {
            if (overwrite) transform = scan.getTransform();
            Point3 translation = new Point3();
            scan.getTransform().transform(translation);
            Point3 projected = Project2.transform(translation, (Project2) null, (CoordinateFrame) null);
            position[0] = (float)projected.x;
            position[1] = (float)projected.y;
            position[2] = (float)projected.z;
            if (scan.getPreview() != null) setImage(scan.getPreview().getImage(), null, false);
            selectScanFor(translation);
        }

        for (int i = 0; i < 3; i++) {
            coordinateFields[i].setText(Double.toString(position[i]));
            coordinateFields[i].setInputVerifier(verifier);
            coordinateFields[i].setEnabled(!scanMode && !virtualMode);
        }
        validateInput();
        pack();
        adjustSize();
    }

    public boolean selectScanFor(Point3 point) {
        Level2 scan = ScanLookup.find(point);
        if (initialScan == null && scan != null) {
            fileCombo.setSelectedItem(scan.getDisplayName(false));
            return true;
        }
        return false;
    }

    final void adjustSize() {
        Dimension dimension = contentPanel.getLayout().minimumLayoutSize(contentPanel);
        dimension.width = getSize().width;
        dimension.height += 35;
        SwingUtilities.invokeLater(() -> setSize(dimension));
    }

    final void validateInput() {
        boolean valid = true;
        for (int i = 0; i < 3; i++) {
            String text = coordinateFields[i].getText();
            if (text.isEmpty()) {
                valid = false;
                break;
            }
            Number number = Ints.parseNumber(text);
            position[i] = number.doubleValue();
        }
        String name = nameField.getText();
        Path path = Paths.get(inputPathField != null ? inputPathField.getText() : STRINGS[45]);
        importer.setName(name);
        boolean namesValid =  getScanType() == ScanType.VIRTUAL || getScanType() == ScanType.POI;
        if (name.isEmpty() || !namesValid && valueLabel.getText().isEmpty()|| path.toString().isEmpty() ||
                StringUtils.isEmpty((Path) fileCombo.getSelectedItem())) valid = false;
        runButton.setEnabled(valid);
    }

    private JButton createBrowseButton() {
        JButton button = new JButton(STRINGS[80]);
        button.setToolTipText(Messages.get(STRINGS[74]));
        button.addActionListener(arg0 -> showFileDialog(arg0, Messages.get(STRINGS[68]), lastDirectory, STRINGS[86]));
        return button;
    }

    private JButton createOutputButton() {
        JButton button = new JButton(STRINGS[39]);
        button.setToolTipText(Messages.get(STRINGS[54]));
        button.addActionListener(arg0 -> showFileDialog(arg0, Messages.get(STRINGS[106]), lastDirectory, STRINGS[113]));
        return button;
    }

    private boolean showFileDialog(ActionEvent arg0, String title, File path, String type) {
        AppFileChooser fileChooser = new AppFileChooser(path);
        fileChooser.setDialogTitle(title);
        fileChooser.setMultiSelectionEnabled(true);
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        if (type.equals(STRINGS[26])) {
            fileChooser.addChoosableFileFilter(fileFilter);
        }
        fileChooser.setAcceptAllFileFilterUsed(true);
        if (fileChooser.showDialog(this, Messages.get(STRINGS[84])) == JFileChooser.APPROVE_OPTION) {
            File target = fileChooser.getSelectedFile();
            if (type.equals(STRINGS[86])) {
                if (!loadImage(target.toPath())) return false;
            } else if (type.equals(STRINGS[10])) {
                String absolutePath = target.getAbsolutePath();
                outputPathField.setText(absolutePath);
            }
            lastDirectory = target;
        }
        return true;
    }

    @Override
    public void setVisible(boolean visible) {
        MainWindow4 window = getMainWindow();
        if (visible) {
            window.registerDialog(this);
        } else window.unregisterDialog(this);
        super.setVisible(visible);
    }

    final boolean loadImage(Path path) {
        if (StringUtils.isEmpty(path)) return false;
        BufferedImage buffer = FrameFactory.INSTANCE.load(path).getImage();
        if (buffer.getWidth() >= AppSettings.getLimit()) {
            if (!getMainWindow().isUhdAllowed()) {
                String title = STRINGS[50];
                String message = STRINGS[52];
                JOptionPane.showMessageDialog(this, message, title, JOptionPane.INFORMATION_MESSAGE);
                return false;
            } else {
                importer.setScanType(ScanType.UHD);
            }
        } else importer.setScanType(ScanType.PANO);
        return setImage(buffer, path, true);
    }

    ScanType getScanType() {
        return importer.getScanType();
    }

    private boolean setImage(@Nullable BufferedImage nextImage, @Nullable Path nextFile, boolean patchMode) {
        if (nextImage == null) {
            return false;
        }
        if (nextFile != null) imageFile = nextFile.toFile();
        image = nextImage;
        if (!ScanImporter.isSupported(nextImage)) {
            String title = STRINGS[43];
            String message = STRINGS[70];
            JOptionPane.showMessageDialog(this, message, title, JOptionPane.INFORMATION_MESSAGE);
            return false;
        }
        if (!hasPreview) {
            imagePanel.setSize(previewWidth, getHeight());

            setMinimumSize(new Dimension(previewWidth + panelWidth, panelHeight));
            getContentPane().add(imagePanel, STRINGS[88]);
            hasPreview = true;
        }
        imagePanel.setImage(ImageUtils.toDisplayImage(nextImage));
        if (patchMode) {
            if (overlay != null) imagePanel.clear();
            overlay = new ImageOverlay(nextImage);
            overlay.setCenter(new Graphics2(nextImage.getWidth() / 2, nextImage.getHeight() / 2));
            imagePanel.setOverlay(0, overlay, true);

            if (mouseHandler != null) imagePanel.removeMouseListener(mouseHandler);
            mouseHandler = new ImageMouseHandler(this, nextImage);
        } else {
            overlay = null;
            imagePanel.clear();
            mouseHandler = null;
        }
        imagePanel.addMouseListener(mouseHandler);
        if (!importer.isScanMode()) {
            String fileName = nextFile.getFileName().toString();
            String baseName = FilenameUtils.getBaseName(fileName);
            nameField.setText(baseName);
            PatchStatus status = PatchStatus.fromHeight(image.getHeight());
            formatCombo.setSelectedIndex(status.ordinal() - 1);
            inputPathField.setText(nextFile.toString());
        }
        validateInput();
        setLocationRelativeTo(getParent());
        revalidate();
        pack();
        adjustSize();
        return true;
    }

    private void showValue(double value) {
        boolean virtualMode = getScanType() == ScanType.VIRTUAL || getScanType() == ScanType.POI;
        if (virtualMode) return;
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setMaximumFractionDigits(2);
        decimalFormat.setMinimumFractionDigits(2);
        decimalFormat.setDecimalSeparatorAlwaysShown(true);
        String result = decimalFormat.format(value);
        if (valueLabel != null) this.valueLabel.setText(result + STRINGS[91]);
    }

    private CompletableFuture<Void> processScan(boolean apply) {
        boolean pending = importer.getPendingCount() != 0;
        if (!apply) {
            if (pending) {
                setControlsState(0);
                return CompletableFuture.completedFuture(null);
            }
            if (this.imagePanel != null && mouseHandler != null) {
                imagePanel.removeMouseListener(mouseHandler);
            }
            dispose();
            return CompletableFuture.completedFuture(null);
        }
        ProgressReporter reporter = ReporterFactory.getReporter(STRINGS[105]);
        Level2 selected = getSelectedScan();
        applyTransform(); // before the import that runs in the background reads them

        CompletableFuture<Void> processing = importer.process(image, imageFile, selected, apply, reporter);
        setControlsState(2);
        if (processing == null) {
            finish(reporter);
        } else {
            processing.thenRunAsync(() -> finish(reporter));                
        }
        return processing;
    }

    private void applyTransform() {
        importer.setNotes(notesArea.getText()).setOutput(outputPathField.getText());
        if (importer.isScanMode()) return;
        Transform rotation = Angles.identity();
        rotation.rotZ(this.rotation);
        Transform mat = DefaultTransform.from(rotation);
        Point3 position = Project2.inverseTransform(getPosition(), (CoordinateFrame) null, (Project2) null);
        mat.setTranslation(new Vector3(position));
        importer.setTransform(mat);
    }

    protected void selectScan(Level2 scan) {
        selectedIndex = importer.getScans().indexOf(scan);
        fileCombo.setSelectedIndex(selectedIndex);
    }

    protected Level2 getSelectedScan() {
        List<Level2> scans = importer.getScans();
        if (selectedIndex >= scans.size() || selectedIndex == -1) return null;
        return scans.get(selectedIndex);
    }

    private void finish(@NonNull ProgressReporter reporter) {
        boolean success = importer.getResult() == ErrorContext.SUCCESS;
        setControlsState(0);
        reporter.setActive(false);
        if (!success) return;
        if (this.imagePanel != null && mouseHandler != null) imagePanel.removeMouseListener(mouseHandler);
        dispose();
        finishResult(pendingResult, poiCheckBox != null && poiCheckBox.isSelected());
    }

    private static boolean finishResult(ScanResult result, boolean poi) {
        if (result == null) return true;
        MainWindow4 instance = MainWindow4.getInstance();
        if (poi && instance != null) {
            instance.add(result);
            result = null;
        } else result.release(false, true);
        return true;
    }

    private boolean checkPath(boolean overwriteMode, String scanName) {
        if (importer.validate(overwriteMode, scanName)) return true;
        String message = STRINGS[64];
        JOptionPane.showMessageDialog(null, message);
        return false;
    }
}
