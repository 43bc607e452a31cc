package unnamed;

import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.CompletableFuture;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.io.FileUtils;
import org.jdesktop.swingx.JXDatePicker;

/**
 * Dialog for editing a project's details, compiling it and exporting it to a folder.
 */
public class PublishDialog extends JDialog implements KeyHandler {
    private static final String FALLBACK_FOLDER_NAME;

    private static final long serialVersionUID = 1L;

    private static final String[] STRINGS;

    // Decodes the string table.
    static {
        String[] strings = new String[69];
        int count = 0;
        int[] mask = {111, 26, 83, 101, 86, 14, 49};
        String blob = "B1qG8p_\u0011x|Gq'\u0011YtoB\u007f(\u000b\u0010Q!\u007fGq3\u0017\u000f1e[w2\u000bD0\u000eB1qG8q_\u0015xzYw7\u0007\u000eB1qG8q_\u0012xzYw7\u0007\u000eQ!\u007fGq3\u0017\u000f1e[w2\u000b\u0013Q!\u007fGq3\u0017\u000f0xX{2\u0016Q tDv\u0008B1qG8q_\u0016#u<x\u000bh2\u0010K1~_8#\u0010T8y\u000bv/\u000b\u00016x\u000b{/\u000fH1y\u000bl/_\u0008B1qG8p_\u0013\u0006E=|Gw'\u0011Q!\u007fGq3\u0017\u000f$|_{(2N0x\u0002N?\u0008z\u0009FLj/\u0008|\u0006E=|Gw'\rQ!\u007fGq3\u0017\u000f t_t%\u0016Q!\u007fGq3\u0017\u000f9rO}n\u0017P\u0012qJl4\u001aO\u0015B1qG8q_\u0016x|Gq'\u0011YtoB\u007f(\u000b\u0011Q!\u007fGq3\u0017\u000f7rFh)\u0013H:z\u0014z\u0009FLj/\u0008|\u000f@pE\u001b\"z\u0009FvC\u001d\u000eQ!\u007fGq3\u0017\u000f7|E{%\u0013\u0012Q!\u007fGq3\u0017\u000f:r_[5\rS1s_\u0016Q!\u007fGq3\u0017\u000f7rE~)\rL\u0017rFh)\u0013D\u000eB1qG8q_\u0011xzYw7\u0007\u0012Q!\u007fGq3\u0017\u000f9rO}n\u000f@ ~C\u000cQ!\u007fGq3\u0017D0=_w\rQ!\u007fGq3\u0017\u000f'iJl%\u0013o;=Hy-\u000f@=zE8)\u000c\u0001;mNv\u0008B1qG8q_\u0014\u0014Q!\u007fGq3\u0017\u000f7rE~)\rL\u0000t_t%\u0013Q!\u007fGq3\u0017\u000f0tJt/\u0018u=iG}\u0011Q!\u007fGq3\u0017\u000f1e[w2\u000bo;j\u0016Q!\u007fGq3\u0017\u000f6|Hs\u0014\u0010b;p[q,\u001aE\u0004N$xE";
        int blobLength = blob.length();
        int chunkLength = 21;
        int position = -1;
        int key = 78;
        boolean secondBlob = false;
        while (true) {
            position++;
            char[] chars = blob.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                chars[index] = (char) (chars[index] ^ (key ^ mask[index % 7]));
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < blobLength) {
                chunkLength = blob.charAt(position);
                continue;
            }
            if (secondBlob) {
                break;
            }
            blob = "\u0007P\u00047\u000bU}wL\u000e8\nE)4J\u000e>\u0005E'\u0009'W\u00091\u0007Ea2F\u000e4G\u00071N\u0007)e\u000e\u000c/\u0001Aq\u00084G\u00071N\u0007)a\u000f'W\u00091\u0007EayA\u00040\u001e_e2\u0007'P\u00047\u000bU}\u000c\u0019M\u001f}\rYd'K\u00078\n\u0011'W\u00091\u0007EayC\u001b-\u0002OD8F\u000e\u00134G\u00071N\u0006)f\u000e\n1\u0007Qg.\u0002\u001f2\u001e\u00054N\u0004.\u000b\u0005>A\u00043\u001d\u00084G\u00071N\u0006)b\u00063K\n1\u0001Q\u00084G\u00071N\u0007)`\u000f\u0014M\u001e1\n\u0016g8VK>\u0001Fpw\u000c'W\u00091\u0007EayQ\n+\u000b\u000c'W\u00091\u0007EayF\n)\u000b\r'W\u00091\u0007EayA\u00072\u001dS\u000f'W\u00091\u0007EayR\u001e?\u0002_z?\u0014'W\u00091\u0007EayA\u00032\u0001El\u0011M\u00079\u000bD\u00064C\u0005>\u000bZ\u0004$J\u0004*\u00028I\r4G\u00071N\u0007)f\u000e\u000c/\u0001A\u00063K\n1\u0001Q\u00028I\u0013'W\u00091\u0007EayG\u0013-\u0001D}\u0003K\u001f1\u000b\u000c'W\u00091\u0007EayV\u0012-\u000b\u00063K\n1\u0001Q\u0010'W\u00091\u0007EayO\u00049\u000b\u0018f1D\u0004wV\u0004}\u00063K\n1\u0001Q\u0012\u0003J\u000e}\rYd'K\u00078NPh>N\u000e9\u00084G\u00071N\u0006)d\u00084G\u00071N\u0006)c\u0007\u0007P\u00047\u000bU}";
            blobLength = blob.length();
            chunkLength = 21;
            position = -1;
            key = 56;
            secondBlob = true;
        }
        STRINGS = strings;
        FALLBACK_FOLDER_NAME = STRINGS[34];
    }

    private transient Project3 model;

    private JTextField titleField;

    private JTextArea descriptionArea;

    private JXDatePicker datePicker;

    private JComboBox<String> typeCombo;

    private JButton closeButton;

    private JButton saveButton;

    private JButton publishButton;

    private boolean confirmed = false;

    /*
     * Stages and phase
     */

    private ProjectState stage;

    private JComboBox<String> modeCombo;

    private PatchMode mode;

    private int phase = 0; // 1 while compiling, 2 once compiled or published

    private JLabel statusLabel;

    private boolean dirty = false;

    private boolean committed = false;

    private JButton confirmButton; //apply / confirm / 'return to design mode'

    public Project3 getModel() {
        return model;
    }

    private void markModified() {
        dirty = true;
        saveButton.setEnabled(true);
        publishButton.setEnabled(false);
        confirmButton.setEnabled(mode != PatchMode.DISABLED);
    }

    public PublishDialog(Window parent, Project3 model) {
        super(parent, Messages.get(STRINGS[29]), Dialog.ModalityType.APPLICATION_MODAL);
        this.model = model;
        getContentPane().setLayout(new MigLayout("", STRINGS[12], STRINGS[18]));
        JLabel titleLabel = new JLabel(Messages.get(STRINGS[14]));
        getContentPane().add(titleLabel, STRINGS[0]);
        titleField = new JTextField();
        getContentPane().add(titleField, STRINGS[22]);
        JLabel descriptionLabel = new JLabel(Messages.get(STRINGS[5]));
        getContentPane().add(descriptionLabel, STRINGS[41]);
        descriptionArea = new JTextArea();
        descriptionArea.setFont(descriptionLabel.getFont());
        descriptionArea.setLineWrap(true);
        descriptionArea.setWrapStyleWord(true);
        JScrollPane scrollPane = new JScrollPane(descriptionArea);
        getContentPane().add(scrollPane, STRINGS[56]);
        JLabel dateLabel = new JLabel(Messages.get(STRINGS[49]));
        getContentPane().add(dateLabel, STRINGS[8]);
        datePicker = new JXDatePicker();
        getContentPane().add(datePicker, STRINGS[35]);
        JLabel projectTypeLabel = new JLabel(Messages.get(STRINGS[60]));
        getContentPane().add(projectTypeLabel, STRINGS[66]);
        Vector<String> typeNames = new Vector<>(ProjectType.values().length);
        for (ProjectType type : ProjectType.values()) {
            if (type != ProjectType.NONE) {
                typeNames.add(type.getDisplayName());
            }
        }
        this.typeCombo = new JComboBox<>(typeNames);
        getContentPane().add(this.typeCombo, STRINGS[3]);
        JLabel stageLabel = new JLabel(Messages.get(STRINGS[10]));
        getContentPane().add(stageLabel, STRINGS[67]);
        Vector<String> modeNames = new Vector<>();
        modeNames.add(Messages.get(STRINGS[62]));
        modeNames.add(Messages.get(STRINGS[23]));
        modeNames.add(Messages.get(STRINGS[15]));
        this.modeCombo = new JComboBox<>(modeNames);
        getContentPane().add(modeCombo, STRINGS[2]);
        JLabel compileLabel = new JLabel(Messages.get(STRINGS[25]));
        getContentPane().add(compileLabel, STRINGS[44]);
        statusLabel = new JLabel(STRINGS[39]);
        getContentPane().add(statusLabel, STRINGS[27]);
        this.confirmButton = new JButton(Messages.get(STRINGS[40]));
        getContentPane().add(confirmButton, STRINGS[36]);
        confirmButton.addActionListener(e -> confirmAndPublish());
        saveButton = new JButton();
        saveButton.setIcon(IconLoader.loadIconFromName(STRINGS[61], STRINGS[11], 12));
        getContentPane().add(saveButton, STRINGS[16]);
        this.publishButton = new JButton(Messages.get(STRINGS[51]));
        getContentPane().add(this.publishButton, STRINGS[46]);
        closeButton = new JButton();
        closeButton.setIcon(IconLoader.loadIconFromName(STRINGS[61], STRINGS[42], 12));
        getContentPane().add(closeButton, STRINGS[6]);
        pack();
        setLocationRelativeTo(parent);
        syncFields(false);
        addListeners();
        if (Config.current() != null) {
            Debug.crashIfNull(new int[1]);
        }
    }

    private boolean confirmAndPublish() {
        boolean $ = PatchModeDialog.showModeDialog(SwingUtilities.getWindowAncestor(this), getSelectedMode(),
            false);
        if ($) {
            removeCurrentModel();
            committed = true;
            setDefaultCloseOperation(0);
            revertToDesign();
            updateLabels();
            updateButtonStates();
        }
        return $;
    }

    public static void removeModel(Project3 model) {
        FileManager.getInstance().removeProjects(Arrays.asList(model), false);
    }

    private void removeCurrentModel() {
        removeModel(model);
    }

    private void revertToDesign() {
        dirty = true;
        model.markDirty();
        setState(ProjectState.DESIGN, 0);
    }

    private void addListeners() {
        ChangeBinder.bind(this.titleField, e -> markModified());
        ChangeBinder.bind(this.descriptionArea, e -> markModified());
        this.datePicker.addActionListener(e -> markModified());
        this.typeCombo.addActionListener(e -> markModified());
        this.modeCombo.addActionListener(e -> {
            this.getSelectedMode();
            markModified();
        });
        this.saveButton.addActionListener(e -> saveModel());
        this.publishButton.addActionListener(e -> runAction());
        this.closeButton.addActionListener(e -> closeDialog());
    }

    private void saveModel() {
        model.markDirty();
        committed = false;
        syncFields(true);
        removeCurrentModel();
        model.save();
        this.confirmed = dirty;
    }

    private void runAction() {
        switch (model.getState()) {
            case DESIGN:
                startPublish();
                break;
            case COMPILED:
                exportProject();
                break;
            case PUBLISHED:
                markCompiled();
                break;
        }
        updateButtonStates();
    }

    private void closeDialog() {
        if (phase == 1) {
            FileManager.getInstance().cancelTasks();
            phase = 0;
        } else {
            setVisible(false);
        }
    }

    private void updateLabels() {
        ProjectState $ = this.getStage();
        String saveTxt = Messages.get(STRINGS[48]);
        String closeTxt = Messages.get(this.phase != 1 ? STRINGS[50] : STRINGS[19]);
        String executeTxt;
        ImageIcon execIcon;
        if (this.phase == 1) {
            executeTxt = Messages.get(STRINGS[17]);
            execIcon = IconLoader.loadIconFromName(STRINGS[45], STRINGS[53], 16);
        } else {
            switch ($) {
                case DESIGN:
                    executeTxt = Messages.get(STRINGS[37]);
                    execIcon = IconLoader.loadIconFromName(STRINGS[64], STRINGS[55], 16);
                    break;
                case COMPILED:
                    executeTxt = Messages.get(STRINGS[4]);
                    execIcon = IconLoader.loadIconFromName(STRINGS[43], STRINGS[32], 16);
                    break;
                case PUBLISHED:
                    executeTxt = Messages.get(STRINGS[31]);
                    execIcon = IconLoader.loadIconFromName(STRINGS[9], STRINGS[54], 16);
                    break;
                default:
                    executeTxt = "";
                    execIcon = IconLoader.loadIconFromName(STRINGS[13], "", 16);
            }
        }
        publishButton.setText(executeTxt);
        publishButton.setIcon(execIcon);
        saveButton.setText(saveTxt);
        closeButton.setText(closeTxt);
        confirmButton.setIcon(IconLoader.loadIconFromName(STRINGS[57], STRINGS[58], 16));
    }

    private ProjectType getSelectedType() {
        return ProjectType.values()[typeCombo.getSelectedIndex() + 1];
    }

    private ProjectState getStage() {
        return stage;
    }

    private PatchMode getSelectedMode() {
        switch (modeCombo.getSelectedIndex()) {
            case 1:
                mode = PatchMode.DEMO_PATCH;
                break;
            case 2:
                mode = PatchMode.DEMO_HQ_FLATTEN;
                break;
            default:
                mode = PatchMode.DISABLED;
        }
        return mode;
    }

    private void setMode(PatchMode mode) {
        if (this.mode != mode) {
            FileManager.getInstance().onPatchModeChanged();
        }
        this.mode = mode;
        switch (mode) {
            case DEMO_PATCH:
                modeCombo.setSelectedIndex(1);
                break;
            case DEMO_HQ_FLATTEN:
                modeCombo.setSelectedIndex(2);
                break;
            default:
                modeCombo.setSelectedIndex(0);
                break;
        }
    }

    @Override
    public boolean handleKey(KeyEvent e) {
        return true;
    }

    public boolean showAndGetResult() {
        MainWindow4.getInstance().registerDialog(this);
        setVisible(true);
        MainWindow4.getInstance().unregisterDialog(this);
        return this.confirmed;
    }

    private void syncFields(boolean direction) {
        if (direction) {
            model.setTitle(titleField.getText());
            model.setDescription(descriptionArea.getText());
            model.setDate(datePicker.getDate());
            model.setAlignment(getSelectedType());
            if (model.needsRebuild()) {
                setState(ProjectState.DESIGN, 0);
            }
            this.model.setPatchMode(getSelectedMode());
        } else {
            titleField.setText(model.getTitle());
            descriptionArea.setText(model.getDescription());
            datePicker.setDate(model.getDate());
            setType(model.getAlignment());
            this.mode = model.getPatchMode();
            setMode(this.mode);
            setState(model.getState(), phase);
        }
        dirty = this.committed;
        updateLabels();
        updateButtonStates();
    }

    private void setType(ProjectType type) {
        model.setAlignment(type);
        typeCombo.setSelectedIndex(type.ordinal() - 1);
    }

    private void setState(ProjectState state, int phase) {
        this.phase = phase;
        this.stage = state;
        model.setState(this.stage);
        if (model == FileManager.getInstance().getCurrentProject()) {
            statusLabel.setText(this.stage.getDisplayName());
        } else {
            statusLabel.setText(Messages.get(STRINGS[20]));
        }
    }

    private void updateButtonStates() {
        boolean enabled = phase != 1;
        ChangeBinder.setPanelEnabled(this, enabled);
        saveButton.setEnabled(enabled && dirty);
        confirmButton.setEnabled(enabled && mode != PatchMode.DISABLED);
        publishButton.setEnabled(model == FileManager.getInstance().getCurrentProject() && enabled && !dirty);
        closeButton.setEnabled((phase == 1 && !FileManager.getInstance().isBusy()) || enabled && !committed);
    }

    private boolean previousFlag;

    private CompletableFuture<ErrorContext> startPublish() {
        if (phase == 1) {
            return CompletableFuture.supplyAsync(() -> ErrorContext.SKIPPED);
        }
        FileManager fd = FileManager.getInstance();
        if (fd.needsChecks()) {
            Log.Logger2.error(STRINGS[33]);
            fd.runChecks(true, true, this);
            fd.cancelTasks();
            fd.clearChecks();
        }
        Set<?> instructions = fd.getInstructions();
        int num = instructions.size();
        if (JOptionPane.showConfirmDialog(this, Messages.get(STRINGS[21], num),
            Messages.get(STRINGS[28], 3), JOptionPane.OK_CANCEL_OPTION) == 2) { // cancelled
            return null;
        } else {
            PatchMode mode = getSelectedMode();
            if (mode != PatchMode.DEMO_HQ_FLATTEN) {
                setMode(PatchMode.DEMO_HQ_FLATTEN);
                if (!confirmAndPublish()) {
                    return null;
                }
                saveModel();
            }
        }
        previousFlag = fd.isLocked();
        fd.setLocked(true);
        setDefaultCloseOperation(0);
        phase = 1;
        syncFields(true);
        return fd.compile(null)
                       .thenApplyAsync(status ->
                       {
                           if (status == ErrorContext.SUCCESS) {
                               completePublish();
                           } else {
                               abortPublish(); //reset design state on error
                           }
                           return status;
                       }, SwingUtilities::invokeLater).exceptionallyAsync(err -> {
                    Log.Logger2.error(STRINGS[65]);
                    Log.Logger2.error(Log.stackTrace(err));
                    if (phase < 2) {
                        abortPublish();
                    }
                    return ErrorContext.SKIPPED;
                }, SwingUtilities::invokeLater
            );
    }

    private void abortPublish() {
        setState(ProjectState.DESIGN, 0);
        finishSession();
    }

    private void completePublish() {
        setState(ProjectState.COMPILED, 2);
        committed = false;
        dirty = false;
        model.onCompiled();
        finishSession();
        this.confirmed = false;
        // offer to export right away
        if (JOptionPane.showConfirmDialog(this, Messages.get(STRINGS[30]), Messages.get(STRINGS[59]), JOptionPane.YES_NO_OPTION) == 0) {
            SwingUtilities.invokeLater(this::exportProject);
        }
    }

    private void finishSession() {
        FileManager.getInstance().setLocked(previousFlag);
        removeCurrentModel();
        setDefaultCloseOperation(1);
        updateLabels();
        updateButtonStates();
        FileManager.getInstance().refresh();
    }

    private boolean exportProject() {
        if (phase == 1) {
            return false;
        }
        syncFields(true);
        Path targetPath = resolveTargetPath();
        if (targetPath == null) {
            return false;
        }
        FileManager fd = FileManager.getInstance();
        Path source = fd.getProjectFolder();
        try {
            if (!DebugFlags2.prepareFolder(targetPath, true)) {
                return false;
            }
            //set supposed state first
            setState(ProjectState.PUBLISHED, 2);
            FileUtils.copyDirectory(source.toFile(), targetPath.toFile());
            fd.setExportPath(targetPath);
            this.model.setExportPath(targetPath);
        } catch (Exception e) {
            setState(ProjectState.COMPILED, 2);
            Log.Logger2.error(STRINGS[47]
                        + source + STRINGS[63] + targetPath);
            Log.Logger2.error(Log.stackTrace(e));
            removeCurrentModel();
            JOptionPane.showMessageDialog(null, STRINGS[7] + targetPath, "",
                JOptionPane.ERROR_MESSAGE);
            return false;
        }
        updateLabels();
        if (JOptionPane.showConfirmDialog(null,
            Messages.get(STRINGS[1], STRINGS[68], STRINGS[24], targetPath),
            "", JOptionPane.YES_NO_OPTION,
            JOptionPane.INFORMATION_MESSAGE) == 0) {
            DesktopOpener.open(targetPath);
        }
        return true;
    }

    private boolean markCompiled() {
        if (phase == 1) {
            return false;
        }
        setState(ProjectState.COMPILED, 2);
        syncFields(true);
        return true;
    }

    /**
     * Asks for the export folder of the current model.
     *
     * @return the folder, or null if none could be chosen.
     */
    public Path resolveTargetPath() {
        List<?> existingPaths = model.getPaths();
        if (existingPaths.isEmpty()) {
            return null;
        }
        Campaign campaign = (Campaign) AppContext3.getInstance().getCurrentCampaign();
        if (campaign == null) {
            Log.Logger2.error(STRINGS[26]);
            return null;
        }
        Path campaignPath = campaign.getCampaignPath();
        Path pakPath = campaign.getPakPath();
        if (StringUtils.isEmpty(campaignPath)) {
            campaignPath = pakPath;
        }
        Path selectedPath = AppFileChooser.chooseOutputPath(Messages.get(STRINGS[52]),
            campaignPath, this);
        if (selectedPath == null) {
            return null;
        }
        try {
            selectedPath = selectedPath.resolve(model.getTitle());
        } catch (Exception e) {
            Log.Logger2.error(Log.stackTrace(e));
            selectedPath = selectedPath.resolve(STRINGS[38]);
        }
        if (selectedPath.equals(pakPath)) {
            try {
                selectedPath = selectedPath.resolve(STRINGS[34]);
            } catch (Exception e) {
                Log.Logger2.error(Log.stackTrace(e));
                return null;
            }
        }
        Path normalizedPath = AppContext.normalizePath(selectedPath);
        return DebugFlags2.isUsableFolder(normalizedPath) ? normalizedPath : null;
    }
}
