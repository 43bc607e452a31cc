package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;

public class OptionsDialog extends JDialog {
    private final JPanel contentPanel = new JPanel();
    private JCheckBox previewCheckBox;
    private JCheckBox archiveCheckBox;
    private JCheckBox recursiveCheckBox;
    private JRadioButton firstOptionRadio;
    private JRadioButton secondOptionRadio;

    private int result = JOptionPane.CANCEL_OPTION;
    private final ButtonGroup optionGroup = new ButtonGroup();
    private static final String[] strings;

    // Decodes the dialog's texts and layout constraints
    static {
        String[] decoded = new String[29];
        int count = 0;
        String data = "G\u0019;\u001d\u0007=\u0008\u007f\u001b%\u001ePP>.\u0008\u007f\u001b%\u001ePP>-\u0005O\u0011<\u0006\u0018\u0008\u007f\u001b%\u001ePP>-\u0008\u007f\u001b%\u001ePP>,\r\u007f\u001b%\u001ePP>,R.\u0000\u001f\u0017\u0004G#\u0012/\u0014y\u00069\u001d\u0002\u0014Ql\n \u001d\u001e\u00130l\u001f'\u0017\u001c\u0013\u0008_\u0007%\u001b\u001e\u0004{n\u0006G\u0019;\u001d\u0007=\u0016y\u00069\u001d\u0002\u0014Ql\n \u001d\u001e\u00130k\u0011;\u0019\u0012\u000fqw\u0008G\u0019;\u001d\u0007=EA\nL\u001f'\u0017\u001c3v}\u000e,\u0002S5\u0013y\u00069\u001d\u0002\u0014Ql\n \u001d\u001e\u00130h\u0017=\u001e\u0015\u0008\u007f\u001b%\u001ePP>,\u0006G#\u0012/+=";
        int dataLength = data.length();
        char partLength = '\u0006';
        int pos = -1;
        int key = 57;
        boolean lastBlock = false;
        while (true) {
            pos++;
            String part = data.substring(pos, pos + partLength);
            decoded[count++] = decode(part, key);
            pos += partLength;
            if (pos < dataLength) {
                partLength = data.charAt(pos);
                continue;
            }
            if (lastBlock) {
                break;
            }
            // the remaining entries come from a second block with its own key
            lastBlock = true;
            data = "\u001d]eSWN\u0006\u0005[y_E\u007f\u0017;D{_@V\u0013.Hb_\\Qr*YsDtK0;O\u0002\u0011w\u000b\rLcU@G\u000f6]{U\u0013;D{_@V\u0013.Hb_\\Qr*E{UA\r=Yg\\\u0012\u0012|o\u0010lB]U\u0006\u001d]eSWN\u0015;D{_@V\u0013.Hb_\\Qr-LcU@G/\u0006\u001dYeDWP\u0017;D{_@V\u0013.Hb_\\Qr=EgY\\F9,O";
            dataLength = data.length();
            partLength = '\u0006';
            pos = -1;
            key = 123;
        }
        strings = decoded;
    }

    private static String decode(String part, int key) {
        char[] chars = part.toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 37;
                    break;
                case 1:
                    mask = 71;
                    break;
                case 2:
                    mask = 112;
                    break;
                case 3:
                    mask = 75;
                    break;
                case 4:
                    mask = 73;
                    break;
                case 5:
                    mask = 89;
                    break;
                default:
                    mask = 39;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    public static void main(String[] args) {
        try {
            OptionsDialog dialog = new OptionsDialog(null);
            dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            dialog.setVisible(true);
        } catch (Exception e) {
            Log.Logger2.error(Log.stackTrace(e));
        }
    }

    public boolean isCheckBoxSelected(String checkBoxName) {
        if (checkBoxName.equals(strings[22])) {
            return archiveCheckBox.isSelected();
        }
        if (checkBoxName.equals(strings[13])) {
            return recursiveCheckBox.isSelected();
        }
        if (checkBoxName.equals(strings[9])) {
            return previewCheckBox.isSelected();
        }
        return false;
    }

    public boolean isFirstOptionSelected() {
        return firstOptionRadio.isSelected();
    }

    public OptionsDialog(Window parent) {
        super(parent, Dialog.ModalityType.APPLICATION_MODAL);
        boolean flag = StateFlag.get();
        setLocationRelativeTo(parent);
        setTitle(Messages.get(strings[15], new Object[0]));

        JPanel buttonPane;
        JButton cancelButton;

        getContentPane().setLayout(new BorderLayout());
        contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        getContentPane().add(contentPanel, strings[27]);
        contentPanel.setLayout(new MigLayout("", strings[19], strings[12]));

        // --- Konfigurační volby ---
        JPanel optionPanel = new JPanel();
        optionPanel.setBorder(new TitledBorder(null, new Messages(strings[23]).toString(),
                TitledBorder.LEADING, TitledBorder.TOP, null, null));
        contentPanel.add(optionPanel, strings[6]);
        optionPanel.setLayout(new MigLayout("", strings[0], strings[17]));

        previewCheckBox = new JCheckBox(new Messages(strings[28]).toString());
        optionPanel.add(previewCheckBox, strings[5]);

        archiveCheckBox = new JCheckBox(new Messages(strings[26]).toString());
        optionPanel.add(archiveCheckBox, strings[4]);

        recursiveCheckBox = new JCheckBox(new Messages(strings[8]).toString());
        optionPanel.add(recursiveCheckBox, strings[1]);

        // --- Výběr možností ---
        JPanel choicePanel = new JPanel();
        contentPanel.add(choicePanel, strings[24]);
        choicePanel.setLayout(new MigLayout("", strings[10], strings[7]));

        firstOptionRadio = new JRadioButton(new Messages(strings[11]).toString());
        optionGroup.add(firstOptionRadio);
        choicePanel.add(firstOptionRadio, strings[16]);

        secondOptionRadio = new JRadioButton(new Messages(strings[20]).toString());
        optionGroup.add(secondOptionRadio);
        choicePanel.add(secondOptionRadio, strings[2]);

        firstOptionRadio.setSelected(true);

        // --- Spodní panel s tlačítky ---
        buttonPane = new JPanel();
        buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
        getContentPane().add(buttonPane, strings[3]);

        // OK tlačítko
        JButton okButton = new JButton(strings[14]);
        okButton.addActionListener(e -> confirm());
        okButton.setActionCommand(strings[21]);
        buttonPane.add(okButton);
        getRootPane().setDefaultButton(okButton);

        // Cancel tlačítko
        cancelButton = new JButton(strings[25]);
        cancelButton.addActionListener(e -> cancel());
        cancelButton.setActionCommand(strings[18]);
        buttonPane.add(cancelButton);

        pack();
        if (Config.current() != null) {
            StateFlag.set(!flag);
        }
    }

    public int showDialog(Component parent) {
        setLocationRelativeTo(parent);
        setVisible(true);
        return result;
    }

    public void confirm() {
        result = JOptionPane.OK_OPTION;
        setVisible(false);
    }

    public void cancel() {
        result = JOptionPane.CANCEL_OPTION;
        setVisible(false);
    }

}
