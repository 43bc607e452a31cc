package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Calendar;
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
    private Event2 entry;
    private static final String[] strings;

    static
    {
        // Unpacks the string table: two packed sources, each a run of length-prefixed, XOR-masked chunks
        String[] decoded = new String[37];
        int count = 0;
        String packed = "<_;J2vKn\u00160T}1\u0013\u0008<_;J2wKo0\u001a^>Raf\u001f7_wHs+\u000e\u007f[9B22\u0003:\u001a3Gf#K0\\wG22\u00022_;O|#K:T#Tkh\u0007\u001b[#C<hE\u001dcXihs+\u000ec\u00155\u0018(f\u001f7_wC|2\u0019&\u001d$\u0006|'\u0006:\u0004cX%\u0018\u000e6Y8Hai\u0003:V'\u0008b(\u000c\u0008cX%\u0018.$\u0019a\u0018<_;J2vKo\u00166J{!\u0005'\u001a#Ts/\u00076T0\u0006\u001c[9Ew*\u0005\u001b[#C(1cXibs2\u000ec\u00155\u0018(f\u001c7_9\u0006{2K,N6Tf5G\u007fJ>Ey#\u000f\u007fS9\u0006sf\u0008>V2Hv'\u0019\u0007cX%\u0018./U'\u007fN?C2%\u0003>T0CajKcXies(\u0008:Vk\u0009pxK;H8Vaf\u001f7_:\u0008\u0002\u0010q\u0004c\u0015>\u0018\u0008\u0004g\u000cA`)\u001c\u0002\n\u001a^>R2#\u0005+H.\u0008\u0004]%Ie\u001b0\u0002\u00049V6R\u000e<_;J2wKo\u00160T}1\u0013\u0005\u0011[:C(\u0007c\u0015?R\u007f*U\u0006\u0004]%Ie\u001b";
        int length = packed.length();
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

            packed = "`[jjZyG>\u0007tNt \u0018/\u0008?\\8I1wHl\u0008?\\8I1tHm\n\u0007d\u000fxJ\"\u001a3N\u0009\u0013`[j`\u007f1\u001a%\u00191Ax1\u0007.\u0005{G/\u0005\u0019W Wh\u0015?\\8I1uHm\u00155Ix\"\u0006$\u0019&Lv-\u001c\u0004`[&\u001b\r?\\8I1uHl\u00153W~2\u0002\u0007d\u0006`Q H}{\u0004\u0007d\u000fx\u0008?\\8I1uHl";
            length = packed.length();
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
        addWindowFocusListener(new FocusWatcher(this));
        if (callback.getKind() == 1)
        {
            entry = (Event2) callback.getValue();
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
            schedule = new DateTimeDialog(2, entry != null && entry.getStart() != null ? entry.getStart().getTime() : new Date());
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
                entry = new Event2(controller);
            }

            entry.setName(name);
            if (schedule != null && schedule.isConfirmed())
            {
                // a new entry has no dates yet: it takes the chosen one
                if (entry.getStart() == null) entry.setStart(Calendar.getInstance());
                if (entry.getEnd() == null) entry.setEnd(Calendar.getInstance());
                entry.getStart().setTime(schedule.getSelectedDate());
                entry.getEnd().setTime(schedule.getSelectedDate());
            }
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
                new NoOpEntryEditorAction(this, ""),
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

    /** Opens the editor on a new entry of its own, without a project. */
    static class AppLauncher implements Runnable
    {
        @Override
        public void run()
        {
            new EntryEditorFrame(null, new Attribute());
        }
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
