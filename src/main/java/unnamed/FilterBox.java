package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.plaf.basic.BasicComboBoxEditor;

public class FilterBox {
    final MainFrame3 owner;
    private final Set<String> items;
    private JPanel listPanel;
    private JComboBox<String> comboBox;
    ComboListPanel panel;
    JPopupMenu popup;

    FilterBox(MainFrame3 owner) {
        this.owner = owner;
        this.items = new TreeSet<>();
        String text = ComboListPanel.getCurrentValue();
        this.panel = new ComboListPanel();
        owner.frame.setSize(Toolkit.getDefaultToolkit().getScreenSize());
        MainFrame3.popupSize = owner.computePopupSize();
        this.comboBox = this.panel.getComboBox();
        this.listPanel = this.panel.getListContainer();
        this.panel.getAddButton().addActionListener((evt) -> {
            owner.panels.clear();
            this.items.clear();
            this.comboBox.removeAll();
            this.listPanel.removeAll();
            owner.rebuild();
        });
        this.items.add("");
        this.items.add(strings[0]);
        String[] parts = new String[this.items.size()];
        this.items.toArray(parts);
        this.comboBox.removeAllItems();
        // with a current value set, the first item is taken before the length check
        boolean unchecked = text != null;
        for (int i = 0; unchecked || i < parts.length; i++) {
            unchecked = false;
            this.comboBox.addItem(parts[i]);
        }

        this.comboBox.setEditable(true);
        this.comboBox.setEditor(new BasicComboBoxEditor());
        this.comboBox.addActionListener((evt) -> {
            owner.filter = this.comboBox.getSelectedItem().toString();
            owner.rebuild();
        });
        this.refresh(owner.filter);
    }

    void refresh(String val) {
        String s = ComboListPanel.getCurrentValue();
        this.listPanel.removeAll();
        this.items.clear();
        int X = this.owner.anchor.getWidth() - (int) MainFrame3.popupSize.getWidth();
        int Y = (int) -MainFrame3.popupSize.getHeight();
        if (this.popup == null) {
            this.popup = new NodePopupMenu(this);
        }

        this.popup.add(this.panel.fitTo(MainFrame3.popupSize));
        this.popup.setPopupSize(MainFrame3.popupSize);
        this.popup.show(this.owner.anchor, X, Y);
        int w = this.panel.getScrollPane().getViewport().getWidth();
        Component glue = Box.createVerticalGlue();

        Iterator<Map.Entry<String, ActionPanel2>> iterator = this.owner.panels.entrySet().iterator();
        boolean unchecked = s != null;
        while (unchecked || iterator.hasNext()) {
            unchecked = false;
            Map.Entry<String, ActionPanel2> entry = iterator.next();

            ActionPanel2 ap = entry.getValue();
            this.addItemsFrom(ap);
            if ("".equals(val) || this.matches(ap)) {
                if (this.listPanel.getComponentCount() > 0) {
                    this.listPanel.add(Box.createVerticalStrut(2));
                }

                Component cmp = entry.getValue().render(PanelState.LIST);
                cmp.setMaximumSize(new Dimension(w, (int) cmp.getPreferredSize().getHeight()));
                this.listPanel.add(cmp);
                this.panel.validate();
                this.listPanel.add(glue);
                cmp.repaint();
            }
        }

        this.items.add("");
        this.items.add(strings[1]);
        String[] parts = new String[this.items.size()];
        this.items.toArray(parts);
        this.comboBox.setModel(new DefaultComboBoxModel<>(parts));
        this.comboBox.setEditable(true);
        this.panel.revalidate();
        this.panel.repaint();
        this.comboBox.setSelectedItem(this.owner.filter);
        this.panel.revalidate();
        this.panel.repaint();
    }

    private void addItemsFrom(ActionPanel2 ap) {
        String text = ComboListPanel.getCurrentValue();

        Iterator<String> iterator = ap.getLabels().iterator();
        boolean unchecked = text != null;
        while (unchecked || iterator.hasNext()) {
            unchecked = false;
            this.items.add(iterator.next());
        }
    }

    private boolean matches(ActionPanel2 ap) {
        String s = ComboListPanel.getCurrentValue();

        Iterator<String> iterator = ap.getLabels().iterator();
        boolean unchecked = s != null;
        while (unchecked || iterator.hasNext()) {
            unchecked = false;
            if (iterator.next().equals(this.owner.filter)) {
                return true;
            }
        }

        return false;
    }

    static MainFrame3 getOwner(FilterBox filterBox) {
        return filterBox.owner;
    }

    private static final String[] strings;

    // Decodes the string table
    static {
        String[] decoded = new String[2];
        int count = 0;
        String data = "6\u0011\u0008\u0010\u00046\u0011\u0008\u0010";
        int length = data.length();
        char ch = '\u0004';
        int index = -1;
        while (true) {
            index++;
            char[] key = data.substring(index, index + ch).toCharArray();
            int i = 0;
            do {
                int caseVal;
                switch (i % 7) {
                    case 0:
                        caseVal = 44;
                        break;
                    case 1:
                        caseVal = 30;
                        break;
                    case 2:
                        caseVal = 21;
                        break;
                    case 3:
                        caseVal = 21;
                        break;
                    case 4:
                        caseVal = 105;
                        break;
                    case 5:
                        caseVal = 124;
                        break;
                    default:
                        caseVal = 117;
                        break;
                }

                key[i] = (char) (key[i] ^ (110 ^ caseVal));
                i++;
            } while (i < key.length);

            decoded[count++] = new String(key).intern();
            if ((index += ch) < length) {
                ch = data.charAt(index);
                continue;
            }
            break;
        }
        strings = decoded;
    }
}
