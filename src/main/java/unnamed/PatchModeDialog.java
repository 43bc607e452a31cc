package unnamed;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

/**
 * 修补模式对话框.
 */
public class PatchModeDialog extends JDialog {
    private static final long serialVersionUID = 1L;
    private PatchSettings settings = null;
    private JColorChooser colorChooser;
    private JButton fillColorButton;
    private JButton borderColorButton;
    private int colorTarget;  // 0=填充颜色 1=边框颜色
    private final ButtonGroup modeGroup = new ButtonGroup();
    private int result = JOptionPane.CANCEL_OPTION;
    private PatchMode mode = PatchMode.VIRTUAL;
    private JSlider sizeSlider;
    private JRadioButton radioOff;
    private JRadioButton radioPatch;
    private JRadioButton radioHq;
    private JRadioButton radioFlatten;
    private JTextField firstValueField;
    private JLabel firstLabel;
    private JTextField secondValueField;
    private JLabel secondLabel;
    private DoubleSlider xSlider;
    private DoubleSlider ySlider;
    private DoubleSlider zSlider;
    private JSlider optionSlider;
    private JTextArea infoArea;
    private JLabel sizeLabel;

    private int state = 0;
    private JButton okButton;
    private JButton exitButton;
    private JButton resetButton;
    private String okLabel;
    private String exitLabel;
    private PatchManager manager;

    public PatchModeDialog(Window window, PatchMode mode) {
        super(window, mode.getLabel() + Messages.get(strings[1]),
                Dialog.ModalityType.APPLICATION_MODAL);

        this.mode = mode;
        manager = PatchManager.getInstance();
        okLabel = Messages.get(strings[25]);
        exitLabel = Messages.get(strings[24]);
        colorChooser = new JColorChooser();
        colorChooser.setPreviewPanel(new JPanel());
        getContentPane().setLayout(new MigLayout("", strings[37], strings[35]));

        initInfoArea();
        initLevelControls();
        initTextFields();
        initRadioButtons();
        initColorButtons();
        initScaleControl();
        initRangeControl();
        initOptionSlider();
        initOffsetControl();
        initActionButtons();

        pack();
        setLocationRelativeTo(window);

        applySettings(new PatchSettings(AppContext.getInstance().getSettings(this.mode)));
        updateInfoText();
        updateEnabledState();
    }

    private void initLevelControls() {
        String tooltip = Messages.get(strings[56]);

        sizeLabel = new JLabel(Messages.get(strings[15]) + "");
        getContentPane().add(sizeLabel, strings[52]);
        sizeLabel.setToolTipText(tooltip);

        sizeSlider = new JSlider(1, 128);
        sizeSlider.setToolTipText(tooltip);
        sizeSlider.setValue(0);
        getContentPane().add(sizeSlider, strings[44]);
        SliderFormatter.attach(sizeSlider, val -> "" + val + strings[71]);
        sizeSlider.addChangeListener(new NotifyListener(this));
    }

    private void initTextFields() {
        String tooltip = Messages.get(strings[51]);
        firstLabel = new JLabel(Messages.get(strings[36]) + strings[18]);
        getContentPane().add(firstLabel, strings[42]);
        firstLabel.setToolTipText(tooltip);
        firstValueField = new JTextField();
        firstValueField.setToolTipText(tooltip);
        firstValueField.setColumns(10);
        getContentPane().add(firstValueField, strings[54]);

        tooltip = Messages.get(strings[47]);
        secondLabel = new JLabel(Messages.get(strings[8]) + strings[6]);
        secondLabel.setToolTipText(tooltip);
        getContentPane().add(secondLabel, strings[20]);
        secondValueField = new JTextField();
        secondValueField.setToolTipText(tooltip);
        secondValueField.setColumns(10);
        getContentPane().add(secondValueField, strings[68]);
    }

    private void initRadioButtons() {
        JLabel label = new JLabel(Messages.get(strings[38]) + "");
        getContentPane().add(label, strings[14]);

        radioOff = new JRadioButton(Messages.get(strings[3]));
        radioOff.setToolTipText(Messages.get(strings[48]));
        modeGroup.add(radioOff);
        radioOff.addActionListener((ActionEvent e) -> updateFieldStates());
        getContentPane().add(radioOff, strings[57]);

        radioPatch = new JRadioButton(Messages.get(strings[23]));
        radioPatch.setToolTipText(Messages.get(strings[4]));
        modeGroup.add(radioPatch);
        radioPatch.addActionListener((ActionEvent e) -> updateFieldStates());
        getContentPane().add(radioPatch, strings[43]);

        radioHq = new JRadioButton(Messages.get(strings[28]));
        radioHq.setToolTipText(Messages.get(strings[82]));
        modeGroup.add(radioHq);
        radioHq.addActionListener((ActionEvent e) -> updateFieldStates());
        getContentPane().add(radioHq, strings[81]);

        radioFlatten = new JRadioButton(Messages.get(strings[78]));
        radioFlatten.setToolTipText(Messages.get(strings[55]));
        modeGroup.add(radioFlatten);
        radioFlatten.addActionListener((ActionEvent e) -> updateFieldStates());
        getContentPane().add(radioFlatten, strings[81]);
    }

    private void initColorButtons() {
        JLabel label = new JLabel(Messages.get(strings[21]) + "");
        getContentPane().add(label, strings[30]);

        ActionListener colorOk = (ActionEvent e) -> {
            int[] f = SettingsDialog3.getFlags();
            Color color = colorChooser.getColor();
            if (color != null) {
                int alpha = Math.max(1, ImageUtils.computeAlpha(color));
                color = new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha);
                if (colorTarget == 0) {
                    settings.setFillColor(color);
                    fillColorButton.setBackground(color);
                    if (f == null) return;
                }
                settings.setBorderColor(color);
                borderColorButton.setBackground(color);
            }
        };
        ActionListener colorCancel = null;

        fillColorButton = new JButton(Messages.get(strings[80]));
        fillColorButton.setToolTipText(Messages.get(strings[58]));
        fillColorButton.addActionListener((ActionEvent e) -> {
            colorTarget = 0;
            JColorChooser.createDialog(this, strings[40],
                    true, colorChooser, colorOk, colorCancel).setVisible(true);
        });
        getContentPane().add(fillColorButton, strings[12]);

        borderColorButton = new JButton(Messages.get(strings[53]));
        borderColorButton.setToolTipText(Messages.get(strings[45]));
        borderColorButton.addActionListener((ActionEvent e) -> {
            colorTarget = 1;
            JColorChooser.createDialog(this, strings[9],
                    true, colorChooser, colorOk, colorCancel).setVisible(true);
        });
        getContentPane().add(borderColorButton, strings[10]);
        ChangeBinder.bindAll();
    }

    private void initScaleControl() {
        String tooltip = Messages.get(strings[64]);
        JLabel label = new JLabel(Messages.get(strings[16]) + "");
        label.setToolTipText(tooltip);
        getContentPane().add(label, strings[62]);

        ySlider = new DoubleSlider(0.1f, 4.1f, 0.1f);
        ySlider.setToolTipText(tooltip);
        getContentPane().add(ySlider, strings[49]);
        SliderFormatter.attach(ySlider, ySlider.getConverter().andThen(d ->
                String.format(strings[79], d)));
    }

    private void initRangeControl() {
        String tooltip = Messages.get(strings[61]);
        JLabel label = new JLabel(Messages.get(strings[34]) + "");
        label.setToolTipText(tooltip);
        getContentPane().add(label, strings[39]);

        zSlider = new DoubleSlider(0.1f, 6.1f, 0.1f);
        zSlider.setToolTipText(tooltip);
        getContentPane().add(zSlider, strings[75]);
        SliderFormatter.attach(zSlider, zSlider.getConverter()
                .andThen(d -> String.format(strings[32], d)));
    }

    private void initOptionSlider() {
        String tooltip = Messages.get(strings[72]);
        JLabel label = new JLabel(Messages.get(strings[19]) + "");
        label.setToolTipText(tooltip);
        getContentPane().add(label, strings[63]);

        optionSlider = new JSlider(1, 2);
        optionSlider.setToolTipText(tooltip);
        optionSlider.setValue(1);
        getContentPane().add(optionSlider, strings[70]);
        SliderFormatter.attach(optionSlider, val -> "" + val);
    }

    private void initOffsetControl() {
        String tooltip = Messages.get(strings[77]);
        JLabel label = new JLabel(Messages.get(strings[17]) + "");
        label.setToolTipText(tooltip);
        getContentPane().add(label, strings[59]);

        xSlider = new DoubleSlider(-1.0, 1.0, 0.1);
        xSlider.setToolTipText(tooltip);
        Hashtable<Integer, JLabel> offsetLabels = new Hashtable<>();
        offsetLabels.put(0, new JLabel(Messages.get(strings[60])));
        offsetLabels.put(20, new JLabel(Messages.get(strings[74])));
        xSlider.setLabelTable(offsetLabels);
        xSlider.setPaintLabels(true);
        getContentPane().add(xSlider, strings[7]);
        SliderFormatter.attach(xSlider, xSlider.getConverter()
                .andThen(d -> String.format(strings[33], d)));
    }

    private void initInfoArea() {
        infoArea = new JTextArea();
        infoArea.setWrapStyleWord(true);
        infoArea.setLineWrap(true);
        infoArea.setEditable(false);
        getContentPane().add(infoArea, strings[29]);
    }

    private void initActionButtons() {
        resetButton = new JButton(Messages.get(strings[22]));
        resetButton.addActionListener((ActionEvent e) -> resetSettings());
        getContentPane().add(resetButton, strings[83]);

        okButton = new JButton(okLabel);
        okButton.setIcon(IconLoader.loadIconFromName(strings[46], strings[27], 12));
        okButton.addActionListener((ActionEvent e) -> {
            if (!confirmAndSave()) {
                return;
            }
            saveAndApply(settings, manager.isImmediate());
            updateEnabledState();
            if (true) {
                result = JOptionPane.OK_OPTION;
                setVisible(false);
            }
        });
        getContentPane().add(okButton, strings[65]);

        exitButton = new JButton(exitLabel);
        exitButton.setIcon(IconLoader.loadIconFromName(strings[50], strings[73], 12));
        exitButton.addActionListener((ActionEvent e) -> {
            int[] f = SettingsDialog3.getFlags();
            exitButton.setText(Messages.get(strings[11]));
            exitButton.setEnabled(false);
            if (mode != PatchMode.DEMO_HQ_FLATTEN || state != 1) {
                setVisible(false);
                if (f == null) return;
            }
            PatchManager.getInstance().revert();
        });
        getContentPane().add(exitButton, strings[13]);
    }

    private void updateInfoText() {
        PatchStatus status = manager.getStatus();
        if (status == null) {
            JOptionPane.showMessageDialog(null, Messages.get(strings[41]),
                    "", JOptionPane.WARNING_MESSAGE);
        }
        String text = PatchManager.describe(status);
        if (text != null) {
            if (status == PatchStatus.ORIG && mode == PatchMode.DEMO_PATCH) {
                text += Messages.get(strings[69]) +
                        Messages.get(strings[76]) +
                        Messages.get(strings[31]);
            }
            infoArea.setText(text);
            ChangeBinder.apply(infoArea, 2);
        }
    }

    private void updateEnabledState() {
        boolean enabled = (state == 0);
        ChangeBinder.setPanelEnabled(this, enabled);

        okButton.setEnabled(state != 1);
        resetButton.setEnabled(enabled);
        exitButton.setEnabled(
                !PatchManager.getInstance().isApplied() && state != 2);
        if (enabled) {
            updateFieldStates();
        }
        enabled = (mode != PatchMode.VIRTUAL);
        sizeLabel.setEnabled(enabled);
        sizeSlider.setEnabled(enabled);
        xSlider.setEnabled(!PatchManager.readOnly);
    }

    private void resetSettings() {
        applySettings(null);
    }

    private void applySettings(PatchSettings st) {
        int[] f = SettingsDialog3.getFlags();
        settings = (st != null) ? st : new PatchSettings(mode);
        modeGroup.clearSelection();
        radioBtnsSelect:
        {
            switch (settings.getMode()) {
                case 0:
                    radioOff.setSelected(true);
                    if (f == null) break radioBtnsSelect;
                case 1:
                    radioPatch.setSelected(true);
                    if (f == null) break radioBtnsSelect;
                case 2:
                    radioHq.setSelected(true);
                    if (f == null) break radioBtnsSelect;
                case 3:
                    radioFlatten.setSelected(true);
            }
        }
        updateFieldStates();

        fillColorButton.setBackground(settings.getFillColor());
        borderColorButton.setBackground(settings.getBorderColor());
        firstValueField.setText(String.format(strings[67],
                settings.getFirstValue()));
        secondValueField.setText(String.format(strings[66],
                settings.getSecondValue()));
        xSlider.setDoubleValue(settings.getX());
        ySlider.setDoubleValue(settings.getY());
        zSlider.setDoubleValue(settings.getZ());
        optionSlider.setValue(settings.getOption());
        sizeSlider.setValue(settings.getSize() & 0xFF);

        refreshPatchInfo();
    }

    final void refreshPatchInfo() {
        int[] f = SettingsDialog3.getFlags();
        if (mode == PatchMode.DEMO_PATCH ||
                mode == PatchMode.DEMO_HQ_FLATTEN) {
            int level = (int) sizeSlider.getValue(), vis = 0;
            int count = manager.findPatches(null,
                    (float) level).size();
            if (count <= 0) {
                vis = (mode == PatchMode.DEMO_PATCH) ? 2 : 3;
                if (f != null) vis = 0;
            }
            ChangeBinder.apply(sizeLabel, vis);
            ChangeBinder.apply(infoArea, vis);
            infoArea.setText(count + Messages.get(strings[0]));
        }
    }

    private void updateFieldStates() {
        borderColorButton.setEnabled(!radioOff.isSelected());
        firstValueField.setEnabled(!radioOff.isSelected());
        firstLabel.setEnabled(!radioOff.isSelected());
        secondValueField.setEnabled(radioPatch.isSelected());
        secondLabel.setEnabled(radioPatch.isSelected());
    }

    public boolean confirmAndSave() {
        int[] f = SettingsDialog3.getFlags();
        modeSelect:
        {
            if (radioOff.isSelected()) {
                settings.setMode((byte) 0);
                if (f == null) break modeSelect;
            }
            if (radioPatch.isSelected()) {
                settings.setMode((byte) 1);
                if (f == null) break modeSelect;
            }
            if (radioHq.isSelected()) {
                settings.setMode((byte) 2);
                if (f == null) break modeSelect;
            }
            if (radioFlatten.isSelected())
                settings.setMode((byte) 3);
        }
        try {
            settings.setFirstValue(Ints.parseBounded(firstValueField
                    .getText(), 0.0, 100.0).floatValue());
            settings.setSecondValue(Ints.parseBounded(secondValueField
                    .getText(), 0.0, 1.0).floatValue());
        } catch (Exception ex) {
            Toolkit.getDefaultToolkit().beep();
            Log.Logger2.error(Log.stackTrace(ex));
            return false;
        }
        settings.setX((float) xSlider.getDoubleValue());
        settings.setY((float) ySlider.getDoubleValue());
        settings.setZ((float) zSlider.getDoubleValue());
        settings.setOption((byte) optionSlider.getValue());
        settings.setSize((byte) sizeSlider.getValue());

        PatchManager.getInstance();
        Window window = SwingUtilities.getWindowAncestor(this);
        int op = JOptionPane.showConfirmDialog(window, Messages.get(strings[5]),
                Messages.get(strings[26]), JOptionPane.YES_NO_OPTION,
                JOptionPane.INFORMATION_MESSAGE);
        if (op == JOptionPane.NO_OPTION) {
            return false;
        }
        return true;
    }

    public PatchSettings getSettings() {
        return settings;
    }

    public int showAndGetResult() {
        setVisible(true);
        return result;
    }

    public static boolean showModeDialog(Window window, PatchMode mode, boolean canDelete) {
        int[] flags = SettingsDialog3.getFlags();
        switch (mode) {
            case VIRTUAL:
            case DEMO_PATCH:
            case DEMO_HQ_FLATTEN:
                if (flags != null) break;
                PatchModeDialog dialog = new PatchModeDialog(window, mode);
                int result = dialog.showAndGetResult();
                if (result == JOptionPane.OK_OPTION) {
                    PatchSettings st = dialog.getSettings();
                    PatchManager.getInstance().prepare();
                    saveAndApply(st, false);
                    return true;
                }
                return false;
        }
        Log.Logger2.error(strings[2] +
                mode);
        return false;
    }

    private static void saveAndApply(PatchSettings st
            , boolean immediately) {
        PatchManager.getInstance().apply(st, immediately);
        AppContext2.getInstance().getActiveView().refresh();
    }

    private static final String[] strings;
    // 解码字符串表：两段打包数据，各段使用不同的密钥
    static {
        String[] i = new String[84];
        int ln = 0;
        String packedStrings = "?\u0016](\u00173J+\u0012m\"\u001e\u0012J(YY*\u000b\u001dM*\u0004o$\n\u0010Aa\u0014F>\u0011\n\u0015?\u0016](\u00173J+\u0012m\"\u001e\u0012J(Y]\"\u000b\u0012@\"\u0001\u0018\u0009;\u001e\nF'WD$\u001b\u001b\u0005+\u001eH'\u0010\u0019\u0005)\u0018[k\u000b\u0016@o\u001aF/\u001a^\u0013?\u0016](\u00173J+\u0012m\"\u001e\u0012J(YF-\u0019\u001d?\u0016](\u00173J+\u0012m\"\u001e\u0012J(YY*\u000b\u001dMa\u0003F$\u0013\nL?\u0017?\u0016](\u00173J+\u0012m\"\u001e\u0012J(YJ$\u0011\u0018L=\u001a\u0006o_\u0019fNW\u000f,\u0012E'_O\u0005~E\u0005,\r\u0011R7\u001b?\u0016](\u00173J+\u0012m\"\u001e\u0012J(YZ.\u001c\u0011K+!H'\n\u001b\r\r\u0018[/\u001a\u000c\u0005,\u0018E$\n\u000c\u0008,\u0012E'_O\u0005w\u0017?\u0016](\u00173J+\u0012m\"\u001e\u0012J(YJ'\u0010\rL!\u0010\u0008,\u0012E'_O\u0005x\u0009,\u0012E'_O\u0005~D\u0008,\u0012E'_N\u0005{\u0014?\u0016](\u00173J+\u0012m\"\u001e\u0012J(YZ\"\u0005\u001b\u0015?\u0016](\u00173J+\u0012m\"\u001e\u0012J(YZ(\u001e\u0012@\u0016?\u0016](\u00173J+\u0012m\"\u001e\u0012J(YF-\u0019\r@;\u0004o_\u000cb\u0016?\u0016](\u00173J+\u0012m\"\u001e\u0012J(YF;\u000b\u0017J!\u0008,\u0012E'_N\u0005|\u0017?\u0016](\u00173J+\u0012m\"\u001e\u0012J(YJ$\u0013\u0011P=\u0004\u0015?\u0016](\u00173J+\u0012m\"\u001e\u0012J(Y[.\u000c\u001bQ\u0015?\u0016](\u00173J+\u0012m\"\u001e\u0012J(YY*\u000b\u001dM\u0016?\u0016](\u00173J+\u0012m\"\u001e\u0012J(YJ*\u0011\u001d@#\u0012?\u0016](\u00173J+\u0012m\"\u001e\u0012J(YF \u001d?\u0016](\u00173J+\u0012m\"\u001e\u0012J(YJ$\u0011\u0018L=\u001a\u0007?\u0016\nI*\u0002 \u001c\u0012?\u0016](\u00173J+\u0012m\"\u001e\u0012J(YA:\u0011,\u0012E'_N\u0005\u007fW\u001bkNRB=\u0018^\u0008,\u0012E'_N\u0005x\u001c?\u0016](\u00173J+\u0012m\"\u001e\u0012J(YA\"\u0011\n\u000b>\u0002H'\u0016\n\\\u0006jY\u0018-_\u0013\u0005j\\\u0007z\u0019\u0015?\u0016](\u00173J+\u0012m\"\u001e\u0012J(Y[*\u0011\u0019@ \u0014\u0010[$\u0008#~\u0012,t\u0010\"%x\u0014*r\u0016$#~\u0012,t\u0010\"%x\u0014*r\u0016\u001a?\u0016](\u00173J+\u0012m\"\u001e\u0012J(YO\"\r\rQ\u0019\u0016E>\u001a\u0008\u0014*r,\r\u0011R\u0012\u0014?\u0016](\u00173J+\u0012m\"\u001e\u0012J(YD$\u001b\u001b\u0009,\u0012E'_N\u0005~G\u000b\u0009\u001eE'_\u001dJ#\u0018\\9";
        int stringsLength = packedStrings.length();
        int ch = 34;
        int offset = -1;
        int key = 89;
        boolean secondPart = false;

        while (true) {
            String token = packedStrings.substring(++offset, offset + ch);
            char[] r = token.toCharArray();
            int l = 0;
            do {
                int mask;
                switch (l % 7) {
                    case 0:
                        mask = 22;
                        break;
                    case 1:
                        mask = 46;
                        break;
                    case 2:
                        mask = 112;
                        break;
                    case 3:
                        mask = 18;
                        break;
                    case 4:
                        mask = 38;
                        break;
                    case 5:
                        mask = 39;
                        break;
                    default:
                        mask = 124;
                        break;
                }
                r[l] ^= key ^ mask;
                l++;
            } while (l < r.length);
            i[ln++] = new String(r).intern();
            if ((offset += ch) < stringsLength) {
                ch = packedStrings.charAt(offset);
                continue;
            }
            if (secondPart) {
                break;
            }
            packedStrings = "7\u001eU \u001f;B#\u001ae*\u0016\u001aB QR7\u0016\u0002X4QT-\u001c\u0018B0\u0011\u000f.\u0012\u0005^&\u0018D\u0008$\u001aM/WF\ru\u0008$\u001aM/WG\rr\u000e$\u001aM/WG\rvSF1\u0018\u0001U$7\u001eU \u001f;B#\u001ae*\u0016\u001aB QC,\u0005\u0012H5<N/\u0018\u0003_i\u000bN,\u001b\u0002D7\u0005.\u001cN-\u0004#7\u001eU \u001f;B#\u001ae*\u0016\u001aB QR&\u0014\u0019C#)@/\u0002\u0013\u00033\u0010N/\u0003\u001f]\u001b7\u001eU \u001f;B#\u001ae*\u0016\u001aB QN%\u0011XY(\u0010M7\u001e\u0006\u000e$\u001aM/WG\r~SF1\u0018\u0001U\u0006.\u001cN-\u0004Y\"7\u001eU \u001f;B#\u001ae*\u0016\u001aB QG*\u0005\u0005Y\u0011\u001eM6\u0012XY(\u0010M7\u001e\u0006\u0008$\u001aM/WF\rv\u001c7\u001eU \u001f;B#\u001ae*\u0016\u001aB QC,\u0005\u0012H5<N/\u0018\u0003_\u0008$\u001aM/WG\ru\u001f7\u001eU \u001f;B#\u001ae*\u0016\u001aB QG/\u0016\u0002Y\"\u0011\u000f7\u0018\u0019A3\u0016Q\u001c7\u001eU \u001f;B#\u001ae*\u0016\u001aB QR*\r\u0013\u00033\u0010N/\u0003\u001f]\u0008$\u001aM/WG\rs\"7\u001eU \u001f;B#\u001ae*\u0016\u001aB QG*\u001b\u001an(\u0013N6\u0005XY(\u0010M7\u001e\u0006\u0009$\u001aM/WF\rvM\u001a7\u001eU \u001f;B#\u001ae*\u0016\u001aB QN%\u0011\u0005H3QL*\u0019\u001d7\u001eU \u001f;B#\u001ae*\u0016\u001aB QS\"\u0019\u0011Hi\u000bN,\u001b\u0002D7\u0008$\u001aM/WF\r~\u0009$\u001aM/WF\rvN\u001d7\u001eU \u001f;B#\u001ae*\u0016\u001aB QR \u0016\u001aHi\u000bN,\u001b\u0002D7\u0016$\u001aM/WG\rvL\r\"\u001b\u001fJ)\u0007\u00011\u001e\u0011E3\u0004bQ\u0013%\u0004bQ\u0010%\u0008$\u001aM/WG\rt\u001d7\u001eU \u001f;B#\u001ae*\u0016\u001aB QI*\u0019\u0002\u0003(\rH$\u001e\u0018L+\u000f$\u001aM/WG\rvN\r$\u0005\u0019Z?\u0003g\u000fY\u001e7\u001eU \u001f;B#\u001ae*\u0016\u001aB QN3\u0003\u001fB)QU,\u0018\u001aY.\u000f\u0006$\u001eO \u0012\u001a\u001a7\u001eU \u001f;B#\u001ae*\u0016\u001aB QN%\u0011\u0005H3QL\"\u000f\u000f$\u001aM/WG\rvO\r$\u0005\u0019Z?\u00197\u001eU \u001f;B#\u001ae*\u0016\u001aB QI*\u0019\u0002\u00034\u0013N4\u001e7\u001eU \u001f;B#\u001ae*\u0016\u001aB QN%\u0011\u0005H3QU,\u0018\u001aY.\u000f\u00177\u001eU \u001f;B#\u001ae*\u0016\u001aB QG/\u0016\u0002Y\"\u0011\u0005bQ\u0010%\u000f\u001a7\u001eU \u001f;B#\u001ae*\u0016\u001aB QG*\u001b\u001an(\u0013N6\u0005\u0008$\u001aM/WG\rq\u001a7\u001eU \u001f;B#\u001ae*\u0016\u001aB QI2Y\u0002B(\u0013U*\u0007\u0009$\u001aM/WF\rvL";
            stringsLength = packedStrings.length();
            ch = 38;
            offset = -1;
            key = 81;
            secondPart = true;
        }

        strings = i;
    }
}
