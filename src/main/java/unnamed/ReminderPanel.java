package unnamed;

import java.awt.Color;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import Sandbox.Matrix4;
import net.miginfocom.swing.MigLayout;

public class ReminderPanel extends TaskManagerFrame
{
    private static final String[] strings;

    static
    {
        // Unpacks the string table: two packed sources, each a run of length-prefixed, XOR-masked chunks
        String[] decoded = new String[27];
        int count = 0;
        String packed = "\u0008QTqB1\u0008GSJr\u0015yD\u0014\u0007GSJr\u0015yD\u000baXB>Q(\u0010A\u0018\u00080\u0007GSJr\u0015xD\u0008vSKw[-\u0001V\u0006eURwC,\u0003aXB\u000ceRB>G,\u0009MXB{G\u0010@R\u0009Sxf\u001d]O_>}\u0001^I[\u0002mR\rwBGlAi\u0000EBC0\u001bg\u0004pWUu";
        int length = packed.length();
        char chunkLength = '\u0006';
        int index = -1;
        int seed = 117;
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
                    value = 'Q';
                    break;
                }

                case 1:
                {
                    value = 'C';
                    break;
                }

                case 2:
                {
                    value = 'S';
                    break;
                }

                case 3:
                {
                    value = 'k';
                    break;
                }

                case 4:
                {
                    value = '@';
                    break;
                }

                case 5:
                {
                    value = '<';
                    break;
                }

                default:
                {
                    value = '\021';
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

            packed = "\u0004[F{^+\u0010\u0008HCuQ1\u0006x_X{V!\u000c\u0004SN2J&\u0000M^_~\\\u0010L^\u0005_tj\u0011QCS2q\rREW\u0002sg\u0007K_F~\u0019tH\u0007x_X{V!R\u0004|_Rf\u0008K_F~\u0019tH\u0018\u0008lOXsM,\u0007F\u0004eU\\w\u0004sgqO\u0005xUC|M\u0005{NK`M";
            length = packed.length();
            chunkLength = '\r';
            index = -1;
            seed = 121;
            last = true;
        }

        strings = decoded;
    }

    /** Whether the reminder's period is on; the pickers of its start and end. */
    private JCheckBox enabledBox;
    private final DateTimeDialog startPicker = new DateTimeDialog(DateTimeDialog.MODE_ANY, false);
    private final DateTimeDialog endPicker = new DateTimeDialog(DateTimeDialog.MODE_ANY, false);

    public ReminderPanel(String pTitle, MainFrame2 pDestination, EditState pState)
    {
        super(pTitle, pDestination, pState);
        this.taskPanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null), ReminderPanel.strings[12], 2, 2, null, null));
        this.optionsPanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null), ReminderPanel.strings[5], 2, 2, null, null));
        this.build();
    }

    @Override
    protected void buildOptionsPanel()
    {
        final Matrix4 boundPoint = this.task.getSource().getMatrix();
        final AtomicInteger rows = new AtomicInteger(5);
        final TransformPanel2 pointPanel = FormHelper.addPointRow(this.optionsPanel, ReminderPanel.strings[25], ReminderPanel.strings[23], boundPoint, rows);
        pointPanel.bindListeners();
        pointPanel.setControlsVisible(true);
        pointPanel.setControlsEnabled(true);
        JPanel periodPanel = new JPanel();
        periodPanel.setLayout(new MigLayout("", ReminderPanel.strings[24], ReminderPanel.strings[17]));
        JLabel periodData = new JLabel(ReminderPanel.strings[19]);
        this.optionsPanel.add(periodData, ReminderPanel.strings[2] + rows + ReminderPanel.strings[13]);
        periodData.setToolTipText(this.getPeriodHelp());
        this.enabledBox = new JCheckBox(ReminderPanel.strings[6], true);
        this.optionsPanel.add(this.enabledBox, ReminderPanel.strings[18] + rows + ReminderPanel.strings[0]);
        this.enabledBox.addActionListener(new CheckBoxListener2(this, periodPanel, rows));
        JButton startDate = new JButton(ReminderPanel.strings[11]);
        startDate.addActionListener((ev) ->
        {
            this.startPicker.setVisible(true);
        });
        periodPanel.add(startDate, ReminderPanel.strings[1]);
        JButton endDate = new JButton(ReminderPanel.strings[3]);
        endDate.addActionListener((ev) ->
        {
            this.endPicker.setVisible(true);
        });
        periodPanel.add(endDate, ReminderPanel.strings[21]);
        JButton schedule = new JButton(ReminderPanel.strings[8]);
        schedule.addActionListener((ev0) ->
        {
            String data = pointPanel.titleLabel.getText();
            boolean active = this.enabledBox.isSelected();
            Date startDat = this.startPicker.getSelectedDate();
            Date endDat = this.endPicker.getSelectedDate();
            Matrix4 reflMat = pointPanel.delta;
            Reminder rem = new Reminder((1 + this.task.getReminders().size()) + "", data, reflMat, this.task.getCalendar().getTimeInMillis(), active, startDat.getTime(), endDat.getTime());
            this.task.getReminders().add(rem);
            tableModel.addRow(new Object[] { rem.getId(), rem.getText(), rem.getPeriod().toString(), FormHelper.formatDuration(rem.getDuration()), DateFormatter.format(new Date(rem
                    .getStart()), ReminderPanel.strings[16]), DateFormatter.format(new Date(rem.getEnd()), ReminderPanel.strings[9]) });
        });
        rows.set(rows.get() + 2);
        this.optionsPanel.add(schedule, ReminderPanel.strings[4] + rows + ReminderPanel.strings[15] + rows + ReminderPanel.strings[0]);
    }

    @Override
    protected Object[] getColumnNames()
    {
        return new Object[] { ReminderPanel.strings[10], ReminderPanel.strings[20], ReminderPanel.strings[14], ReminderPanel.strings[22], ReminderPanel.strings[26], ReminderPanel.strings[7] };
    }

    @Override
    protected void populateTable()
    {
        // With flags present the first element is taken without a hasNext check; the list is non-empty here
        boolean b = TaskManagerFrame.getLaunchArgs() != null;
        if (this.task.getReminders().size() > 0)
        {
            for (Iterator<Reminder> iterator = this.task.getReminders().iterator(); b || iterator.hasNext(); b = false)
            {
                Reminder reminder = iterator.next();
                tableModel.addRow(new Object[] { reminder.getId(), reminder.getText(), reminder.getPeriod().toString(), FormHelper.formatDuration(reminder.getDuration()), DateFormatter.format(new Date(reminder
                        .getStart()), ReminderPanel.strings[9]), DateFormatter.format(new Date(reminder.getEnd()), ReminderPanel.strings[9]) });
            }

        }
    }

    /** The tool tip of the period row. */
    private String getPeriodHelp()
    {
        return Messages.get("reminder.period.help");
    }

    /** Shows the period's start and end buttons (in the row under the period's) while the period box is on. */
    static class CheckBoxListener2 implements java.awt.event.ActionListener
    {
        private final ReminderPanel owner;
        private final JPanel periodPanel;
        private final int row;

        CheckBoxListener2(ReminderPanel owner, JPanel periodPanel, AtomicInteger rows)
        {
            this.owner = owner;
            this.periodPanel = periodPanel;
            this.row = rows.get() + 1;
            this.actionPerformed(null);
        }

        @Override
        public void actionPerformed(java.awt.event.ActionEvent event)
        {
            this.owner.optionsPanel.remove(this.periodPanel);
            if (this.owner.enabledBox.isSelected())
            {
                this.owner.optionsPanel.add(this.periodPanel, "cell 1 " + this.row);
            }
            this.owner.optionsPanel.revalidate();
            this.owner.optionsPanel.repaint();
        }
    }
}
