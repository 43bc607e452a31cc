package unnamed;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;

import net.miginfocom.swing.MigLayout;

public class TextReportDialog extends JDialog implements KeyHandler {

    private static final long serialVersionUID = 1L;

    private static final String PLACEHOLDER;

    private JTextArea textArea;
    private JScrollPane scrollPane;

    private ActionListener closeListener = (event) -> dispose();

    public TextReportDialog(Window parent, String title, String background,
                            String content) {
        super(parent, Dialog.ModalityType.MODELESS);

        setModalExclusionType(ModalExclusionType.APPLICATION_EXCLUDE);

        setTitle(StringUtils.isEmpty(title) ? strings[21] : title);
        KeyStroke stroke =
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        rootPane.registerKeyboardAction(closeListener, stroke,
                JComponent.WHEN_IN_FOCUSED_WINDOW);

        setIconImage(Toolkit.getDefaultToolkit()
                .getImage(TextReportDialog.class.getResource(strings[7])));

        getContentPane().setLayout(new MigLayout(strings[17], strings[27], strings[14]));

        JPanel infoPanel = new JPanel();
        getContentPane().add(infoPanel, strings[11]);

        infoPanel.setLayout(new MigLayout("", strings[12], strings[0]));

        JLabel labelBackground = new JLabel(strings[3]);
        labelBackground.setFont(new Font(strings[13], Font.BOLD, 12));
        labelBackground.setText(strings[20] + background);
        infoPanel.add(labelBackground, strings[24]);

        scrollPane = new JScrollPane();
        getContentPane().add(scrollPane, strings[15]);

        textArea = new JTextArea();
        textArea.setLineWrap(true);
        textArea.setEditable(false);
        textArea.setText(content);
        scrollPane.setViewportView(textArea);

        buildButtonPanel(content);

        resetCaret();

        setMinimumSize(new Dimension(800, 600));
        setPreferredSize(new Dimension(100, 800));

        setLocationRelativeTo(parent);

        if (Config.current() != null)
            ConfigRegistry.setConfigs(new Config[4]);
    }

    private void buildButtonPanel(String content) {
        JPanel panel = new JPanel();
        getContentPane().add(panel, strings[6]);

        panel
                .setLayout(new MigLayout(strings[26], strings[10], strings[19]));

        JButton buttonCopy = new JButton(Messages.get(strings[18], new Object[0]));
        panel.add(buttonCopy, strings[25]);
        buttonCopy.setToolTipText(strings[8]);
        buttonCopy.addActionListener((event) -> {
            try {
                StringSelection selection = new StringSelection(content);
                Clipboard clipboard = Toolkit.getDefaultToolkit()
                        .getSystemClipboard();
                clipboard.setContents(selection, null);
            } catch (Exception e) {
                Log.Logger2.error(strings[16]);
            }
        });

        JButton buttonOpenLog = new JButton(Messages.get(strings[1], new Object[0]));
        panel.add(buttonOpenLog, strings[2]);

        JButton buttonOpenLogPath = new JButton(Messages.get(strings[22], new Object[0]));
        panel.add(buttonOpenLogPath, strings[4]);

        final File[] logFiles = Log.listFiles(Log.location, 1);
        if (logFiles.length == 0) {
            buttonOpenLog.setEnabled(false);
            buttonOpenLogPath.setEnabled(false);
        } else {
            buttonOpenLog.addActionListener((event) -> DesktopOpener.open(logFiles[0]));
            buttonOpenLogPath.addActionListener((event) -> DesktopOpener.open(logFiles[0].getParentFile()));
        }

        JButton buttonClose = new JButton(Messages.get(strings[23], new Object[0]));
        panel.add(buttonClose, strings[9]);
        buttonClose.addActionListener((e) -> setVisible(false));

    }

    public void resetCaret() {
        textArea.setCaretPosition(0);
    }

    @Override
    public void dispose() {
        AppContext2 context = AppContext2.getInstance();
        if (context != null)
            context.unregister(this);

        super.dispose();
    }

    @Override
    public void setVisible(boolean b) {
        AppContext2 context = AppContext2.getInstance();
        if (context != null)
            context.register(this);

        super.setVisible(b);
    }

    @Override
    public boolean handleKey(KeyEvent e) {

        return this.isActive();
    }

    private static final String[] strings;

    // Decodes the packed string table: two packed parts, each made of
    // length-prefixed chunks XOR-ed with a per-part key and a position mask.
    static {
        String[] decoded = new String[28];
        int count = 0;
        String packed = "O9kg\u0014lQz\u007f:4e\u000ffn/)J{\u001a{{:(\u0016c[s\u0008wn3*\u0018>\u0014$\u0006Fn/)J{\u0008wn3*\u0018=\u0014$\u0006Fn/)J{\u000ewn3*\u0018?\u0014&'84WxL\u0010;b2'_jG;b<)V!Dzl Wd/?\u0018{\\q+-#H`F`++)\u0018{\\q+<*Q\u007fV{j-\"\u0008wn3*\u0018;\u0014$\u000eOV\u0004\u001bcRosy01eTi\u000ewn3*\u0018?\u0014$'84WxL\u0006Ol-)OR";
        int packedLength = "O9kg\u0014lQz\u007f:4e\u000ffn/)J{\u001a{{:(\u0016c[s\u0008wn3*\u0018>\u0014$\u0006Fn/)J{\u0008wn3*\u0018=\u0014$\u0006Fn/)J{\u000ewn3*\u0018?\u0014&'84WxL\u0010;b2'_jG;b<)V!Dzl Wd/?\u0018{\\q+-#H`F`++)\u0018{\\q+<*Q\u007fV{j-\"\u0008wn3*\u0018;\u0014$\u000eOV\u0004\u001bcRosy01eTi\u000ewn3*\u0018?\u0014$'84WxL\u0006Ol-)OR".length();
        char chunkLength = '\f';
        int position = -1;
        int key = 99;
        boolean secondPart = false;
        while (true) {
            position++;
            char[] arr = packed.substring(position, position + chunkLength).toCharArray();
            for (int n = 0; n < arr.length; n++) {
                int mask;
                switch (n % 7) {
                    case 0:
                        mask = 119;
                        break;
                    case 1:
                        mask = 104;
                        break;
                    case 2:
                        mask = 60;
                        break;
                    case 3:
                        mask = 37;
                        break;
                    case 4:
                        mask = 91;
                        break;
                    case 5:
                        mask = 108;
                        break;
                    default:
                        mask = 87;
                }
                arr[n] = (char) (arr[n] ^ (key ^ mask));
            }
            decoded[count++] = new String(arr).intern();
            position += chunkLength;
            if (position < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            if (secondPart) {
                break;
            }
            packed = "\u0001-bs\u0000\n\u001b\u0002Pu\u001e4\u0017\u001d\u0004V\r#:g~Lk@qsl`\u0003,/\u00147n2\u001e>\u0010/-\u007f2\u000f4\u0015,;+|\u0003/@\":+q\u0003+\u0009%;+f\u0003{\u0014(:+q\u00002\u0010\"0j`\u0008\u0008)1xw\u0018(@u\u000b2:{}\u001e/N#0{k\u0002\u001b\u0002\n\u0012:{}\u001e/@/9+\u0006\u0012:{}\u001e/\u00122:{}\u001e/N//n|B=\u000f,;n`\u000c2:{}\u001e/N#3da\u0009\u0008#:g~Lk@p\u0008#:g~Lk@p\u0008)1xw\u0018(@p\u0006\u001b8y}\u001b\u0006";
            packedLength = "\u0001-bs\u0000\n\u001b\u0002Pu\u001e4\u0017\u001d\u0004V\r#:g~Lk@qsl`\u0003,/\u00147n2\u001e>\u0010/-\u007f2\u000f4\u0015,;+|\u0003/@\":+q\u0003+\u0009%;+f\u0003{\u0014(:+q\u00002\u0010\"0j`\u0008\u0008)1xw\u0018(@u\u000b2:{}\u001e/N#0{k\u0002\u001b\u0002\n\u0012:{}\u001e/@/9+\u0006\u0012:{}\u001e/\u00122:{}\u001e/N//n|B=\u000f,;n`\u000c2:{}\u001e/N#3da\u0009\u0008#:g~Lk@p\u0008#:g~Lk@p\u0008)1xw\u0018(@p\u0006\u001b8y}\u001b\u0006".length();
            chunkLength = '\u0005';
            position = -1;
            key = 55;
            secondPart = true;
        }
        strings = decoded;
        PLACEHOLDER = strings[5];
    }

}
