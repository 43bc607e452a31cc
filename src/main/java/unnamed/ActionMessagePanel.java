package unnamed;

import annotations.Nullable2;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;

import net.miginfocom.swing.MigLayout;

public class ActionMessagePanel extends JPanel implements ActionPanel2 {

    private static final long serialVersionUID = -6785104035489165107L;
    private Notifier controller;
    private int selectedIndex = -1;
    private JLabel titleLabel;
    private JTextArea bodyArea;
    private static final ControlKind messageType = ControlKind.MESSAGEWITHACTION;
    private JButton actionButton;
    private ActionMessagePanel self;
    private JButton mainButton;
    private List<String> items = new ArrayList<String>();
    private JPanel innerPanel;

    public ActionMessagePanel(Notifier controller) {
        String comboValue = ComboListPanel.getCurrentValue();
        setBorder(new BevelBorder(BevelBorder.RAISED, null, null, null, null));

        this.controller = controller;
        this.self = this;

        items.add(strings[0]);
        items.add(strings[11]);

        setLayout(new MigLayout("", strings[7], strings[14]));

        innerPanel = new JPanel();
        innerPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
        innerPanel.setOpaque(false);
        add(innerPanel, strings[12]);

        innerPanel.setLayout(new MigLayout(strings[6], strings[4], strings[8]));

        titleLabel = new JLabel(strings[3]);
        titleLabel.setFont(new Font(strings[2], Font.BOLD, 11));
        innerPanel.add(titleLabel, strings[17]);

        mainButton = new JButton("");
        add(mainButton, strings[10]);
        mainButton.addActionListener(controller.createActionListener(this));

        bodyArea = new JTextArea();
        bodyArea.setMinimumSize(new Dimension(150, (int) self.getSize().getHeight()));
        bodyArea.setWrapStyleWord(true);
        bodyArea.setLineWrap(true);
        bodyArea.setText(strings[16]);
        bodyArea.setOpaque(false);
        add(bodyArea, strings[18]);

        actionButton = new JButton("");
        actionButton.addActionListener(e -> { });
        actionButton.setIcon(new ImageIcon(ActionMessagePanel.class.getResource(strings[15])));
        actionButton.setSelectedIcon(new ImageIcon(ActionMessagePanel.class.getResource(strings[5])));

        add(actionButton, strings[13]);

        if(Config.current() != null) ComboListPanel.setCurrentValue("");
    }

    @Override
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex < 0 ? -1 : selectedIndex;
    }

    @Override
    public ControlKind getMessageType() {
        return messageType;
    }

    @Override
    public void setBodyText(String text) {
        bodyArea.setText(text);
        refresh();
    }

    @Override
    public void setTitle(String title) {
        if (title.length() > 25) {
            title = title.substring(0, 24);
        }

        titleLabel.setText(title.toUpperCase());
        refresh();
    }

    @Override
    public String getTitle() {
        return titleLabel.getText();
    }

    public void addActionListener(ActionListener listener) {
        actionButton.addActionListener(e -> {
            e.setSource(this);
            listener.actionPerformed(e);
        });
    }

    @Override
    public JPanel applyState(PanelState state) {
        String comboValue = ComboListPanel.getCurrentValue();

        switch (state) {
            case HOVER:
                getMainButton().setText("");
                getMainButton().setIcon(null);
                if (comboValue == null) break;
                // with a current value set, hovering also shows the list icon
            case LIST:
                getMainButton().setText("");
                getMainButton().setIcon(IconLoader.loadIconFromName(strings[9], strings[1], 16));
                break;
            default:
                break;
        }

        getPreferredSize();
        return self;
    }

    @Override
    public void setSubtitle(String id, String icon) {
    }

    @Override
    public void refresh() {
        bodyArea.revalidate();
        bodyArea.repaint();
        controller.update();
        repaint();
    }

    @Override
    public AbstractButton getMainButton() {
        return mainButton;
    }

    public AbstractButton getActionButton() {
        return actionButton;
    }

    public void setActionTooltip(String text) {
        actionButton.setToolTipText(text);
    }

    public void setActionText(String text) {
        actionButton.setText(text);
    }

    public void setActionButton(String text, Icon icon) {
        actionButton.setText(text);
        actionButton.setIcon(icon);
    }

    @Override
    public List<String> getItems() {
        return items;
    }

    @Override
    public void addItem(String itemName) {
        items.add(itemName);
    }

    @Override
    public void addItems(String[] names) {
        String comboValue = ComboListPanel.getCurrentValue();
        int index = 0;

        // with a current value set, the first name is taken before the length is checked
        if (comboValue != null) {
            items.add(names[index++]);
        }
        for (; index < names.length; index++) {
            items.add(names[index]);
        }
    }

    @Override
    public void removeItem(String itemName) {
        items.remove(itemName);
    }

    @Override
    public void removeItems(String[] names) {
        String comboValue = ComboListPanel.getCurrentValue();
        int index = 0;

        // with a current value set, the first name is taken before the length is checked
        if (comboValue != null) {
            items.remove(names[index++]);
        }
        for (; index < names.length; index++) {
            items.remove(names[index]);
        }
    }

    @Override
    public void doLayout() {
        super.doLayout();
        setPreferredSize(getPreferredSize());
    }

    @Override
    public void dismiss() {
        controller.remove(this);
    }

    @Override
    @Nullable2
    public ComponentInfo getDetails() {
        return null;
    }

    private static final String[] strings;

    // decodes the string table from two blocks, each with its own chunk length and key
    static {
        String[] strs = new String[19];
        int strIndex = 0;
        String strBlock = "\u0019BM\u0003dpb\u0004\u001dIX\u001f\u00060N_\u001cjp\u00079BM\u0003dpb\u0006/@L\u001frJ\u0014[NS\u0011brt[N]\u001fkd(\u001bL\u0010\u0000kp\u0008\u001dIM\u0015qd'F\u0008/@L\u001frJ\\)\u0002/z\u0005\u001dDQ\u001ev\u0008\u0017BR\u001c%&'D\u0006\u0015DJ\u0019jy\r\u0017BR\u001c%''D\u000bY\u0002j`\u0019\u0017BR\u001c%''F\u0007\u000cP4;f\u0018NY\u001e}7u\u001d@V\u0004\n/ze\u0017wxp)|c\u0016[NS\u0011brt[N]\u001fkd(\u001bW[\u001e+gi\u0013\n:H\u001e\u0014`cf\u001dKM";
        int strBlockLength = "\u0019BM\u0003dpb\u0004\u001dIX\u001f\u00060N_\u001cjp\u00079BM\u0003dpb\u0006/@L\u001frJ\u0014[NS\u0011brt[N]\u001fkd(\u001bL\u0010\u0000kp\u0008\u001dIM\u0015qd'F\u0008/@L\u001frJ\\)\u0002/z\u0005\u001dDQ\u001ev\u0008\u0017BR\u001c%&'D\u0006\u0015DJ\u0019jy\r\u0017BR\u001c%''D\u000bY\u0002j`\u0019\u0017BR\u001c%''F\u0007\u000cP4;f\u0018NY\u001e}7u\u001d@V\u0004\n/ze\u0017wxp)|c\u0016[NS\u0011brt[N]\u001fkd(\u001bW[\u001e+gi\u0013\n:H\u001e\u0014`cf\u001dKM".length();
        char strChunkLen = 7;
        int strKey = 86;
        boolean lastBlock = false;
        int strPos = -1;
        while (true) {
            strPos++;
            char[] cArr = strBlock.substring(strPos, strPos + strChunkLen).toCharArray();
            int strDecryptIndex = 0;
            do {
                cArr[strDecryptIndex] = (char) (cArr[strDecryptIndex] ^ (strKey ^ (strDecryptIndex % 7 == 0 ? 34 : strDecryptIndex % 7 == 1 ? 113 : strDecryptIndex % 7 == 2 ? 104 : strDecryptIndex % 7 == 3 ? 38 : strDecryptIndex % 7 == 4 ? 83 : strDecryptIndex % 7 == 5 ? 65 : 81)));
                strDecryptIndex++;
            } while (strDecryptIndex < cArr.length);
            strs[strIndex++] = new String(cArr).intern();
            strPos += strChunkLen;
            if (strPos < strBlockLength) {
                strChunkLen = strBlock.charAt(strPos);
            } else if (lastBlock) {
                break;
            } else {
                strBlock = "\u0000UE\u000b200S\u001cN\u0015}wh\u0011\u0000UE\u000b200R\u0010\u001bG#,w\u0011_^";
                strBlockLength = "\u0000UE\u000b200S\u001cN\u0015}wh\u0011\u0000UE\u000b200R\u0010\u001bG#,w\u0011_^".length();
                strChunkLen = 14;
                strKey = 65;
                strPos = -1;
                lastBlock = true;
            }
        }
        strings = strs;
    }
}
