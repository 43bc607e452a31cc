package unnamed;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;

import net.miginfocom.swing.MigLayout;

public class ComboListPanel extends JPanel {

    private JButton addButton;
    private JComboBox comboBox;
    private JPanel listContainer;
    private JPanel headerPanel;
    private JPanel footerPanel;
    private JScrollPane scrollPane;
    private static String currentValue;

    public ComboListPanel() {
        setBorder(new BevelBorder(BevelBorder.RAISED, null, null, null, null));
        setLayout(new MigLayout("", strings[2], strings[6]));
        headerPanel = new JPanel();
        headerPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
        add(headerPanel, strings[1]);
        scrollPane = new JScrollPane();
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        add(scrollPane, strings[5]);
        listContainer = new JPanel();
        scrollPane.setViewportView(listContainer);
        listContainer.setLayout(new BoxLayout(listContainer, BoxLayout.Y_AXIS));
        footerPanel = new JPanel();
        add(footerPanel, strings[0]);
        footerPanel.setLayout(new MigLayout("", strings[9], strings[7]));
        comboBox = new JComboBox();
        footerPanel.add(comboBox, strings[10]);
        addButton = new JButton(Messages.get(strings[4], new Object[0]));
        footerPanel.add(addButton, strings[3]);
        JLabel tabHeader = new JLabel(strings[8]);
        headerPanel.add(tabHeader);
    }

    public Component fitTo(Dimension size) {
        setPreferredSize(size);
        setMaximumSize(size);
        scrollPane.setMaximumSize(new Dimension((int) size.getWidth(), Integer.MAX_VALUE));
        listContainer.setMaximumSize(new Dimension(scrollPane.getViewport().getWidth(), Integer.MAX_VALUE));
        listContainer.getPreferredSize();
        getPreferredSize();
        revalidate();
        repaint();
        return this;
    }

    public JButton getAddButton() {
        return addButton;
    }

    public JComboBox<String> getComboBox() {
        return comboBox;
    }

    public JPanel getListContainer() {
        return listContainer;
    }

    public JScrollPane getScrollPane() {
        return scrollPane;
    }

    public static void setCurrentValue(String value) {
        currentValue = value;
    }

    public static String getCurrentValue() {
        return currentValue;
    }

    private static final String[] strings;

    // decodes the string table from two blocks, each with its own chunk length and key
    static {
        String[] strs = new String[11];
        int strIndex = 0;
        String strBlock = "X\u001e\u0016Ca\nJ\u0009W\u001d].M\u000eX\u001e\u0016Ca\nJ\u000bW\u001d].M\u0012\u0006`\u001c\u0008@6g\u0008X\u001e\u0016Ca\u000bJ\u000b\u0008W\u0012\u0009[o[\u000e_\rX\u001e\u0016Ca\nJ\nW\u001d].M\n`&!H3U\u001df '\u0002`&";
        int strBlockLength = "X\u001e\u0016Ca\nJ\u0009W\u001d].M\u000eX\u001e\u0016Ca\nJ\u000bW\u001d].M\u0012\u0006`\u001c\u0008@6g\u0008X\u001e\u0016Ca\u000bJ\u000b\u0008W\u0012\u0009[o[\u000e_\rX\u001e\u0016Ca\nJ\nW\u001d].M\n`&!H3U\u001df '\u0002`&".length();
        char strChunkLen = 13;
        setCurrentValue(null);
        int strKey = 104;
        boolean lastBlock = false;
        int strPos = -1;
        while (true) {
            strPos++;
            char[] cArr = strBlock.substring(strPos, strPos + strChunkLen).toCharArray();
            int strDecryptIndex = 0;
            do {
                cArr[strDecryptIndex] = (char) (cArr[strDecryptIndex] ^ (strKey ^ (strDecryptIndex % 7 == 0 ? 83 : strDecryptIndex % 7 == 1 ? 19 : strDecryptIndex % 7 == 2 ? 18 : strDecryptIndex % 7 == 3 ? 71 : strDecryptIndex % 7 == 4 ? 41 : strDecryptIndex % 7 == 5 ? 82 : 2)));
                strDecryptIndex++;
            } while (strDecryptIndex < cArr.length);
            strs[strIndex++] = new String(cArr).intern();
            strPos += strChunkLen;
            if (strPos < strBlockLength) {
                strChunkLen = strBlock.charAt(strPos);
            } else if (lastBlock) {
                break;
            } else {
                strBlock = "U#+w\u001fs2bf\"|\u0008u>c5\u0008]!5}\u000bZ\u000c[\u000ee#+~\\7w6j `\u0013p/";
                strBlockLength = "U#+w\u001fs2bf\"|\u0008u>c5\u0008]!5}\u000bZ\u000c[\u000ee#+~\\7w6j `\u0013p/".length();
                strChunkLen = 16;
                strKey = 85;
                strPos = -1;
                lastBlock = true;
            }
        }
        strings = strs;
    }
}
