package unnamed;

import annotations.NotNull2;
import annotations.Nullable2;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import net.miginfocom.swing.MigLayout;

public class PathPickerDialog extends JDialog implements MouseListener, KeyHandler {
    private static final long serialVersionUID = 1L;

    private final AppContext2 projectContext;
    private final ResourceLocator environment;
    private final AppEnvironment settings;

    private JLabel nameLabel;
    private JLabel titleLabel;
    private JLabel detailLabel;
    private JRadioButton modeFirstButton;
    private JRadioButton modeSecondButton;
    private JRadioButton modeThirdButton;

    @NotNull2
    private Path defaultPath = DebugFlags2.defaultPath;

    private boolean confirmed = false;
    private FilterPanel treeTablePanel = null;
    private JPanel scrollPanel = null;
    private JTextField pathField;

    private static final String EXTERNAL_ICON;
    private final ButtonGroup modeGroup = new ButtonGroup();

    @Nullable2
    private Waypoint source;

    @Nullable2
    protected ModelTreeTable treeTable = null;
    ActionListener actionListener = e -> cancel();

    private static final String[] strings;

    // Decodes the string table used by this dialog
    static {
        String[] decoded = new String[71];
        int count = 0;
        String encoded = "\u0011d9*x\u0008\u0001l4*4ROR\r\u0001l4*4POP%?4{\u0017\r9T\u0003!f\u000f\u0018No1*x=\u0008\u000bg+#`\u0013OW\u0008\u0001l4*4POR\u0005\u000eh*!q\r\u0001l4*4POS%?4{\u0017\u0005\u0011d9*x\u00029T\u0002\u000bm\u0006&`9*{\u0007\u0015\u0012h,.d\u0009\u000c\u0009l*hy\u000f\u000b\u0007'4'f\u0007\n\u0004$`4#";
        int encodedLength = encoded.length();
        char partLength = 5;
        int position = -1;
        decoding:
        while (true) {
            int key = 27;
            position++;
            String part = encoded.substring(position, position + partLength);
            int stage = -1;
            while (true) {
                char[] chars = part.toCharArray();
                int index = 0;
                do {
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 121;
                            break;
                        case 1:
                            mask = 18;
                            break;
                        case 2:
                            mask = 67;
                            break;
                        case 3:
                            mask = 93;
                            break;
                        case 4:
                            mask = 15;
                            break;
                        case 5:
                            mask = 123;
                            break;
                        default:
                            mask = 116;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (key ^ mask));
                    index++;
                } while (index < chars.length);
                String value = new String(chars).intern();
                switch (stage) {
                    case 0:
                        decoded[count++] = value;
                        if ((position += partLength) < encodedLength) {
                            partLength = encoded.charAt(position);
                            break;
                        }
                        strings = decoded;
                        EXTERNAL_ICON = strings[21];
                        break decoding;
                    default:
                        decoded[count++] = value;
                        if ((position += partLength) < encodedLength) {
                            partLength = encoded.charAt(position);
                            continue decoding;
                        }
                        encoded = "=Q\u001d\u0015V%yd\u000b\u000fX\u001c\u001fUz?=S\u0002-\u0008=Q\u001d\u0015V%yd\u0004:^\u0003\u0015\u00127Z\u0002\u001c\u0002fyf\u001f\\P\u0013z>&P\u0019\u0008\u0011\u000fb5-y1+;HB\u0016K:5\u0009d3\u0002\u000fb\u00060V\u000f\u001cM1\u0002;T\u000e7Z\u0002\u001c\u0002fyg\u0013\u0009\u0002M!!\u001f\u0017^\u0000\u001eM\"y'W\u0001\u0007\u0002\"11\u001f\u0008\u0019N3y$V\r\u001bG$ctD\u0013\u0004:^\u0003\u0015\u00087Z\u0002\u001c\u0002dyd\u00067^\u0000\u0013G:\r$^\u001a\u0018R?:?Z\u001c^M=\u0010$^\u001a\u0018R?:?Z\u001c^A:6'Z\u000b\u000fX\u001c\u001fUz?=S\u0002-\u00087Z\u0002\u001c\u0002eyd\u0010$^\u001a\u0018R?:?Z\u001c^V?-8Z\r7Z\u0002\u001c\u0002fyd\u0013\u0009\u0002M!\u00058^\u001c\u0017G\u00117Z\u0002\u001c\u0002gyd\u001f_P\u0010z>&P\u0019\u00087Z\u0002\u001c\u0002fye\u0010{V\u0003\u0011E3*{V\r\u001fLx):X\u0002\u000fb\u00087Z\u0002\u001c\u0002gyd\u0001t\u000e7Z\u0002\u001c\u0002fyd\u0013\u0009\u0002M!!\r7Z\u0002\u001c\u0002fyd\u0013\u0009\u0002M!\u0002\u000fb*\u0017^\u0000\u001eM\"y&Z\u001d\u0004M$<tK\u0006\u0015\u0002008ZN\u0000K521MI\u0003\u0002%-5K\u000bJ\u0002-$\u000b\u000fX\u001c\u001fUz?=S\u0002-\n\u000fX\u001c\u001fU\u000b\u0002\u0009d3\r7Z\u0002\u001c\u0002fye\u0013\u0009\u0002M!\u0017$^\u001a\u0018R?:?Z\u001c^M&<:\u0011\u001a\u001fM:-=O\u0015$^\u001a\u0018R?:?Z\u001c^O9=1\u0011\u001d\u001dC:5\u0008\u000fb5-y\u000b\u0002\u0009\u00067^\u0000\u0013G:\u0002;T\u0008=Q\u001d\u0015V%yd\u00087Z\u0002\u001c\u0002gyd\u000b\u000fX\u001c\u001fUz?=S\u0002-\u000f$^\u001a\u0018R?:?Z\u001c^O9=1\u00069Z\n\u0019W;\u00087Z\u0002\u001c\u0002fyd\u0006\u0010V\u000f\u001cM1\r7Z\u0002\u001c\u0002fyd\u0013\u0009\u0002M!\u0016$^\u001a\u0018R?:?Z\u001c^O9=1\u0011\u0003\u0015F?,9\u0005=\\\u0001\u001eQ\u0011$^\u001a\u0018R?:?Z\u001c^A777Z\u0002\u000f\u000fb5\u0017P9.xY\u0007\u001cN\u000b\u0002\u0009\u0016$^\u001a\u0018R?:?Z\u001c^L9*1S\u000b\u0013V?6:\u0004;O\u000b\u001e\u0001t\r\u000fX\u001c\u001fUz?=S\u0002-y\u000b\u00087Z\u0002\u001c\u0002gyd\u0011\u000fX\u001c\u001fUz?=S\u0002-ydid\u001e3";
                        encodedLength = encoded.length();
                        partLength = 8;
                        position = -1;
                        break;
                }
                key = 45;
                position++;
                part = encoded.substring(position, position + partLength);
                stage = 0;
            }
        }
    }

    public PathPickerDialog(@Nullable2 Window owner, @NotNull2 AppContext2 context, @NotNull2 AppEnvironment settings, @NotNull2 ResourceLocator environment, @Nullable2 Waypoint source) {
        super(owner, Dialog.ModalityType.APPLICATION_MODAL);
        this.environment = Objects.requireNonNull(environment);
        this.projectContext = Objects.requireNonNull(context);
        this.settings = Objects.requireNonNull(settings);
        this.source = source;
    }

    public PathPickerDialog buildDialog() {
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setIconImage(Toolkit.getDefaultToolkit().getImage(PathPickerDialog.class.getResource(strings[37])));
        setTitle(Messages.get(strings[32]));
        addWindowListener(new WindowCloser2(this));

        Workspace workspace = projectContext.getWorkspace();
        TreeModel model = createTreeModel(workspace);
        KeyStroke key = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        this.rootPane.registerKeyboardAction(this.actionListener, key, JComponent.WHEN_IN_FOCUSED_WINDOW);

        setBounds(100, 100, 700, 600);
        getContentPane().setLayout(new MigLayout(strings[4], strings[55], strings[3]));

        getContentPane().add(createPathPanel(), strings[60]);
        getContentPane().add(createContentPanel(), strings[47]);

        if (source != null) {
            TreeNode node = workspace.findNode(source.getName());
            TreeNodeWrapper wrapper = model.createWrapper(node, null);
            treeTable.setRoot(wrapper);
            refreshInfo();
        }

        return this;
    }

    private JPanel createPathPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new MigLayout(strings[14], strings[68], strings[9]));

        this.pathField = new JTextField();
        this.pathField.setEditable(false);
        panel.add(pathField, strings[41]);

        JButton btnExternal = new JButton();
        btnExternal.setIcon(IconLoader.loadIconFromName(strings[62], strings[66], 24));
        btnExternal.setMaximumSize(new Dimension(30, 30));
        btnExternal.addActionListener((e) ->
        {
            DesktopOpener.open(getPath());
        });
        btnExternal.setToolTipText(Messages.get(strings[48]));
        panel.add(btnExternal, strings[69]);
        return panel;
    }

    private JPanel createContentPanel() {
        JPanel panel = new JPanel();
        panel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
        panel.setLayout(new MigLayout("", strings[70], strings[64]));
        panel.add(createTreePanel(), strings[60]);
        createTablePane();
        panel.add(scrollPanel, strings[7]);
        panel.add(createInfoPanel(), strings[35]);
        panel.add(createModePanel(), strings[18]);
        return panel;
    }

    private JPanel createTreePanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new MigLayout(strings[4], strings[30], strings[43]));
        this.treeTablePanel = new FilterPanel(this.projectContext, ModelTreeTable.defaultColumn);
        this.treeTablePanel.addFilterListener(treeTable);
        panel.add(treeTablePanel, strings[33]);
        return panel;
    }

    private void createTablePane() {
        this.scrollPanel = new JPanel();
        scrollPanel.setLayout(new MigLayout(strings[4], strings[45], strings[15]));
        JScrollPane scrollPane = new JScrollPane(treeTable);
        this.treeTable.setHorizontalScrollEnabled(true);
        scrollPanel.add(scrollPane, strings[42]);
        treeTable.addMouseListener(new MouseSelectionListener(this));
    }

    private JPanel createInfoPanel() {
        JPanel panel = new JPanel();
        panel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
        panel.setLayout(new MigLayout(strings[4], strings[55], strings[19]));

        this.titleLabel = new JLabel(strings[40]);
        titleLabel.setFont(new Font(strings[59], Font.BOLD, 11));
        panel.add(titleLabel, strings[5]);

        this.detailLabel = new JLabel(strings[67]);
        detailLabel.setFont(new Font(strings[11], Font.ITALIC, 10));
        panel.add(detailLabel, strings[36]);

        this.nameLabel = new JLabel(Messages.get(strings[65]));
        nameLabel.setHorizontalAlignment(SwingConstants.CENTER);
        panel.add(nameLabel, strings[2]);

        panel.add(createButtonPanel(), strings[23]);
        return panel;
    }

    private JPanel createButtonPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new MigLayout(strings[16], strings[46], strings[20]));

        JButton cmdCancel = new JButton(Messages.get(hasSource() ? strings[63] : strings[29]));
        if (hasSource()) {
            cmdCancel.setIcon(IconLoader.loadIconFromName(strings[21], strings[51], 16));
        }
        panel.add(cmdCancel, strings[1]);
        cmdCancel.addActionListener((e) ->
        {
            cancel();
        });
        cmdCancel.setActionCommand(strings[27]);

        if (hasSource()) {
            JButton cmdOk = new JButton(Messages.get(strings[28]));
            cmdOk.setIcon(IconLoader.loadIconFromName(strings[21], strings[52], 16));
            panel.add(cmdOk, strings[54]);
            cmdOk.addActionListener((e) ->
            {
                confirm();
            });
            cmdOk.setActionCommand(strings[22]);
            getRootPane().setDefaultButton(cmdOk);
        }

        return panel;
    }

    private JPanel createModePanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new MigLayout(strings[53], strings[50], strings[38]));
        panel.add(new JLabel(Messages.get(strings[56])), strings[58]);

        this.modeFirstButton = new JRadioButton(Messages.get(strings[49]));
        modeFirstButton.addActionListener(e -> updateRowHeight());
        modeFirstButton.setSelected(true);
        modeGroup.add(modeFirstButton);
        panel.add(modeFirstButton, strings[39]);

        this.modeSecondButton = new JRadioButton(Messages.get(strings[61]));
        modeSecondButton.addActionListener(e -> updateRowHeight());
        modeGroup.add(modeSecondButton);
        panel.add(modeSecondButton, strings[26]);

        this.modeThirdButton = new JRadioButton(Messages.get(strings[12]));
        modeThirdButton.addActionListener(e -> updateRowHeight());
        modeGroup.add(modeThirdButton);
        panel.add(modeThirdButton, strings[31]);

        return panel;
    }

    final boolean hasSource() {
        if (source != null) {
            return true;
        }
        return false;
    }

    /**
     * Sets up and displays the dialog
     *
     * @return The selected file node or {@code null} if aborted
     */
    public final FileNode showAndGet() {

        try {
            confirmed = false;

            refreshState();
            checkAndLoad();

            setLocationRelativeTo(getParent());
            MainWindow4.getInstance().registerDialog(this);
            scrollPanel.requestFocus();
            setVisible(true);
        } catch (Exception e) {
            Log.Logger2.error(strings[24], e.getMessage());
        }

        if (confirmed) {
            return getResult();
        }
        return null;
    }

    /**
     * Gets whether the selection was confirmed
     *
     * @return {@code True} if confirmed, otherwise {@code false}
     */
    public boolean isConfirmed() {
        return this.confirmed;
    }

    /**
     * The selected result
     *
     * @return The result
     */
    public FileNode getResult() {
        return treeTable.getSelectedNode();
    }

    @NotNull2
    protected Path getPath() {
        return Paths.get(pathField.getText());
    }

    private boolean setPathText(@Nullable2 String path) {
        if (path != null) {
            pathField.setText(path);
            return true;
        }
        return false;
    }

    /**
     * Checks the content of the text field
     *
     * @return True if variable was populated and loaded
     */
    public boolean checkAndLoad() {
        Path path = getPath();

        if (path.equals(defaultPath)) {
            return true;
        }

        File file = path.toFile();
        if (file.exists()) {
            return loadPath(file.toPath());
        }

        return false;
    }

    /**
     * Load the file and set data
     *
     * @param path The path
     */
    public boolean loadPath(Path path) {
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        openPath(path);
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        return true;
    }

    private void refreshState() {
        try {
            restoreSelection();
            updateRowHeight();
        } catch (Exception e) {
            Log.Logger2.error(strings[44], e.getMessage());
        }
    }

    private String getSelectedMode() {
        int[] flags = SettingsDialog3.getFlags();
        if (modeFirstButton.isSelected()) {
            if (flags == null) {
                return strings[8];
            }
        }
        if (modeThirdButton.isSelected()) {
            if (flags == null) {
                return strings[6];
            }
        }
        return strings[57];
    }

    private void saveMode() {
        String mode = getSelectedMode();
        settings.setMode(mode);
    }

    private void updateRowHeight() {
        int[] flags = SettingsDialog3.getFlags();
        int value = 20;
        if (modeFirstButton.isSelected()) {
            value = 16;
            if (flags == null) {
                treeTable.setRowHeight(value + value / 2);
                return;
            }
        }
        if (modeThirdButton.isSelected()) {
            value = 26;
        }
        treeTable.setRowHeight(value + value / 2);
    }

    private void restoreSelection() {
        int[] flags = SettingsDialog3.getFlags();
        Project2 project = AppContext3.getInstance().getProject();
        Path path = settings.getDefaultPath(project);
        loadPath(path);

        String mode = settings.getMode();
        if (mode.equals(strings[0])) {
            modeFirstButton.setSelected(true);
            if (flags == null) {
                return;
            }
        }
        if (mode.equals(strings[34])) {
            modeThirdButton.setSelected(true);
            if (flags == null) {
                return;
            }
        }
        modeSecondButton.setSelected(true);
    }

    @Override
    public void dispose() {
        MainWindow4.getInstance().unregisterDialog(this);
        super.dispose();
    }

    @Override
    public boolean handleKey(KeyEvent event) {
        return true;
    }

    final void confirm() {
        confirmed = true;
        String mode = getSelectedMode();
        settings.setMode(mode);
        Project2 project = AppContext3.getInstance().getProject();
        settings.save();
        this.dispose();
        treeTablePanel.reset();
        refreshInfo();
    }

    public void openPath(final Path path) {
        String pathAsString = projectContext.formatPath(path);
        setPathText(pathAsString);
    }

    private TreeModel createTreeModel(Workspace workspace) {
        String[] columns = {strings[13]};
        List<String> columnList = Arrays.asList(columns);

        int[] flags = SettingsDialog3.getFlags();
        List<String> top2 = Arrays.asList(strings[25]);
        Bundle bundle = workspace.getBundle();
        TreeModel model = new TreeModel(bundle, columnList, top2);
        model.addTreeModelListener(new TreeListener());

        int rowHeight = 32;
        List<String> datas = new ArrayList<>();
        datas.add(strings[10]);
        TreeCellRenderer2 renderer = new TreeCellRenderer2(datas, strings[17], 500, rowHeight);
        if (treeTable == null) {
            treeTable = new ModelTreeTable(model, renderer, javax.swing.ListSelectionModel.SINGLE_SELECTION);
            treeTable.setSortable(true);
            treeTable.getColumnModel().getColumn(0).setPreferredWidth(200);
            treeTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            treeTable.setRowHeight(rowHeight + 5);
            workspace.registerTable(treeTable);
            treeTable.setBaseFolder(projectContext.getPrimaryDataFolder());
            treeTable.addMouseListener(this);
            if (flags == null) {
                return model;
            }
        }
        treeTable.setTreeTableModel(model);
        treeTable.setTreeCellRenderer(renderer);
        treeTable.getColumnModel().getColumn(0).setPreferredWidth(200);
        return model;
    }

    final void cancel() {
        confirmed = false;
        saveMode();
        Project2 project = AppContext3.getInstance().getProject();
        settings.save();
        treeTablePanel.reset();
        this.dispose();
    }

    private void refreshInfo() {
        try {
            Project2 project = AppContext3.getInstance().getProject();
            Path dataFolder = settings.getPathFor(project);

            if (StringUtils.isEmpty(defaultPath)) {
                defaultPath = dataFolder;
            }

            FileNode result = getResult();
            boolean visible = (result != null);
            nameLabel.setVisible(visible);
            titleLabel.setVisible(visible);
            detailLabel.setVisible(visible);

            if (visible) {
                Path filePath = result.getPath();
                Path fullPath = dataFolder.resolve(filePath);

                String text = fullPath.toString();
                titleLabel.setText(result.getLabel());
                detailLabel.setText(filePath.toString());
                detailLabel.setToolTipText(text);

                nameLabel.setText("");
                nameLabel.setIcon(result.getIcon());
                nameLabel.setToolTipText(text);

                confirmed = true;
            }
        } catch (Exception e) {
            Log.Logger2.debug(Log.stackTrace(e));
            confirmed = false;
        }
    }

    @Override
    public void mouseClicked(MouseEvent e) {
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        refreshInfo();
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }
}
