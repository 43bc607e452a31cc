package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;

public class EntryEditorFrame extends JFrame implements KeyHandler, MouseListener
{
    private JPanel contentPanel;
    private Project3 controller;
    private DateTimeDialog schedule;
    Attribute callback;
    private Entry3 entry;
    private static final String[] strings;

    static
    {
        // Unpacks the string table: two packed sources, each a run of length-prefixed, XOR-masked chunks
        String[] decoded = new String[37];
        int count = 0;
        String packed = "";
        int length = "".length();
        char chunkLength = '\u000e';
        int index = -1;
        int seed = 65;
        boolean last = false;
        while (true)
        {
            index++;
            char[] chars = packed.substring(index, index + chunkLength).toCharArray();
            int pos = 0;
            do
            {
                int value;
                switch (pos % 7)
                {
                case 0:
                {
                    value = 30;
                    break;
                }
                case 1:
                {
                    value = 123;
                    break;
                }
                case 2:
                {
                    value = 22;
                    break;
                }
                case 3:
                {
                    value = 103;
                    break;
                }
                case 4:
                {
                    value = 83;
                    break;
                }
                case 5:
                {
                    value = 7;
                    break;
                }
                default:
                {
                    value = 42;
                    break;
                }
                }

                chars[pos] = (char) (chars[pos] ^ (seed ^ value));
                pos++;
            }
            while (pos < chars.length);

            decoded[count++] = new String(chars).intern();
            if ((index += chunkLength) < length)
            {
                chunkLength = packed.charAt(index);
                continue;
            }

            if (last)
            {
                break;
            }

            packed = "";
            length = "".length();
            chunkLength = '\u000f';
            index = -1;
            seed = 66;
            last = true;
        }

        strings = decoded;
    }

    public static void main(String[] args)
    {
        EventQueue.invokeLater(new AppLauncher());
    }

    public EntryEditorFrame(Project3 project, Attribute callback)
    {
        controller = null;
        this.callback = null;
        entry = null;
        setTitle(EntryEditorFrame.strings[17]);
        contentPanel = new JPanel();
        controller = project;
        this.callback = callback;
        if (callback == null)
        {
            return;
        }

        final JPanel attributesPanel = new JPanel();
        contentPanel.setLayout(new MigLayout("", EntryEditorFrame.strings[23], EntryEditorFrame.strings[18]));
        contentPanel.add(attributesPanel, EntryEditorFrame.strings[32]);
        setContentPane(contentPanel);
        addWindowFocusListener(new FocusRefresher2(this, project));
        if (callback.getKind() == 1)
        {
            entry = (Entry3) callback.getValue();
        }

        attributesPanel.setLayout(new MigLayout("", EntryEditorFrame.strings[16], EntryEditorFrame.strings[35]));
        attributesPanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null), EntryEditorFrame.strings[29], 2, 2, null, null));
        JLabel nameLabel = new JLabel(EntryEditorFrame.strings[21]);
        attributesPanel.add(nameLabel, EntryEditorFrame.strings[8]);
        final JTextField nameInput = new JTextField();
        nameInput.setText(entry != null ? entry.getName() : "");
        nameInput.setColumns(10);
        attributesPanel.add(nameInput, EntryEditorFrame.strings[20]);
        JLabel scheduleLabel = new JLabel(EntryEditorFrame.strings[10]);
        attributesPanel.add(scheduleLabel, EntryEditorFrame.strings[0]);
        JButton scheduleBtn = new JButton(EntryEditorFrame.strings[3]);
        scheduleBtn.addActionListener((e) ->
        {
            schedule = new DateTimeDialog(2, entry != null ? entry.getStart().getTime() : new Date());
        });

        attributesPanel.add(scheduleBtn, EntryEditorFrame.strings[26]);
        final JPanel buttonsPanel = new JPanel();
        contentPanel.add(buttonsPanel, EntryEditorFrame.strings[30]);
        JButton okBtn = new JButton(EntryEditorFrame.strings[14]);
        okBtn.addActionListener((e) ->
        {
            String name = nameInput.getText();
            if (entry == null)
            {
                entry = new Entry3();
            }

            entry.setName(name);
            entry.getStart().setTime(schedule.getSelectedDate());
            entry.getEnd().setTime(schedule.getSelectedDate());
            callback.setValue(entry);
            setVisible(false);
        });

        buttonsPanel.setLayout(new MigLayout("", EntryEditorFrame.strings[27], EntryEditorFrame.strings[33]));
        buttonsPanel.add(okBtn, EntryEditorFrame.strings[36]);
        JButton cancelBtn = new JButton(EntryEditorFrame.strings[9]);
        cancelBtn.addActionListener((e) ->
        {
            setVisible(false);
        });

        buttonsPanel.add(cancelBtn, EntryEditorFrame.strings[1]);
        Messages messages = new Messages(buildSummary());
        JButton helpBtn = ButtonFactory.createButton(null,
                EntryEditorFrame.strings[6],
                EntryEditorFrame.strings[6],
                EntryEditorFrame.strings[6],
                EntryEditorFrame.strings[6],
                EntryEditorFrame.strings[19],
                null,
                new NoOpAction(this, ""),
                messages,
                32);

        helpBtn.setSelected(false);

        buttonsPanel.add(helpBtn, EntryEditorFrame.strings[25]);
        setAlwaysOnTop(true);
        setBounds(100, 100, 450, 300);
        setPreferredSize(new Dimension(400, 200));
        setLocationRelativeTo(null);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setVisible(true);
        pack();
    }

    public String buildSummary()
    {
        String helpText = "";
        final String detail = EntryEditorFrame.strings[2];
        helpText += EntryEditorFrame.strings[34] + EntryEditorFrame.strings[28];
        if (detail != null)
        {
            helpText += EntryEditorFrame.strings[12] + detail + EntryEditorFrame.strings[15];
        }

        final String sbl = helpText + EntryEditorFrame.strings[7] + EntryEditorFrame.strings[4] + EntryEditorFrame.strings[5] + EntryEditorFrame.strings[11] + EntryEditorFrame.strings[31] + EntryEditorFrame.strings[24] + EntryEditorFrame.strings[13] + EntryEditorFrame.strings[22];
        return sbl;
    }

    @Override
    public boolean handleKey(KeyEvent e)
    {
        switch (e.getKeyCode())
        {
        case 17:
        {
            final boolean consumed = true;
            return consumed;

        }
        default:
        {
            return true;
        }
        }
    }

    @Override
    public void mouseClicked(MouseEvent e)
    {

    }

    @Override
    public void mousePressed(MouseEvent e)
    {

    }

    @Override
    public void mouseReleased(MouseEvent e)
    {

    }

    @Override
    public void mouseEntered(MouseEvent e)
    {

    }

    @Override
    public void mouseExited(MouseEvent e)
    {

    }
}
