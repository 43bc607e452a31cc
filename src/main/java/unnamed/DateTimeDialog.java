package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXDatePicker;

public class DateTimeDialog extends JDialog {

    private boolean confirmed;
    private Calendar calendar;
    private JSpinner hourSpinner;
    private JSpinner minuteSpinner;
    private JSpinner secondSpinner;


    public static final int MODE_START = 0;
    public static final int MODE_END = 1;
    public static final int MODE_ANY = 2;
    private static final String[] strings;

    // Decodes the dialog's texts, formats and layout constraints
    static {
        String[] decoded = new String[23];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        char partLength = '\u0007';
        int pos = -1;
        int key = 16;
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
            data = "";
            dataLength = data.length();
            partLength = '\u0019';
            pos = -1;
            key = 42;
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
                    mask = 81;
                    break;
                case 1:
                    mask = 83;
                    break;
                case 2:
                    mask = 53;
                    break;
                case 3:
                    mask = 12;
                    break;
                case 4:
                    mask = 93;
                    break;
                case 5:
                    mask = 102;
                    break;
                default:
                    mask = 102;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    public DateTimeDialog(int mode) {
        this(mode, new Date());
    }

    public DateTimeDialog(int mode, boolean visible) {
        this(mode, new Date(), visible);
    }
    public DateTimeDialog(int mode, Date currentDate) {
        this(mode, currentDate, true);
    }

    public DateTimeDialog(int mode, Date currentDate, boolean visible) {
        String[] start = TaskManagerFrame.getLaunchArgs();
        confirmed = false;
        titleBlock: {
            if (mode == MODE_START) {
                setTitle(strings[6]);
                if (start == null) {
                    break titleBlock;
                }
            }
            if (mode == MODE_END) {
                setTitle(strings[13]);
                if (start != null) {
                    setTitle(strings[16]);
                }
            } else {
                setTitle(strings[16]);
            }
        }
        setModal(true);

        JPanel panel = new JPanel();
        panel.setLayout(new MigLayout("", strings[10], strings[14]));
        setContentPane(panel);

        JPanel dateTimePanel = new JPanel();
        panel.add(dateTimePanel, strings[19]);

        JButton currentButton = new JButton(strings[4]);

        dateTimePanel.setLayout(new MigLayout("", strings[7], strings[20]));
        dateTimePanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null), strings[8], TitledBorder.CENTER, TitledBorder.TOP, null, null));

        calendar = Calendar.getInstance();
        calendar.setTime(currentDate);

        JPanel datePanelContainer = new JPanel();
        JXDatePicker datePicker = new JXDatePicker();

        datePicker.setDate(calendar.getTime());
        datePicker.setFormats(new DateFormat[] {new SimpleDateFormat(strings[5])});
        datePanelContainer.add(datePicker);

        if (mode != MODE_END) {
            dateTimePanel.add(datePanelContainer, strings[1]);
        }

        JPanel timePanel = new JPanel();
        timePanel.setLayout(new FlowLayout(FlowLayout.CENTER));

        timePanel.add(new JLabel(strings[9]));
        HourSpinnerModel hourSpinnerModel = new HourSpinnerModel(this, calendar.get(Calendar.HOUR_OF_DAY));
        hourSpinner = new JSpinner(hourSpinnerModel);
        timePanel.add(hourSpinner);

        timePanel.add(new JLabel(strings[12]));
        MinuteSpinnerModel minuteSpinnerModel = new MinuteSpinnerModel(this, calendar.get(Calendar.MINUTE));
        minuteSpinner = new JSpinner(minuteSpinnerModel);
        timePanel.add(minuteSpinner);

        timePanel.add(new JLabel(strings[0]));
        SecondSpinnerModel secondSpinnerModel = new SecondSpinnerModel(this, calendar.get(Calendar.SECOND));
        secondSpinner = new JSpinner(secondSpinnerModel);
        timePanel.add(secondSpinner);

        if (mode != MODE_START) {
            dateTimePanel.add(timePanel, strings[2]);
        }

        JPanel buttonPanel = new JPanel();
        panel.add(buttonPanel, strings[18]);

        JButton confirmButton = new JButton(strings[22]);
        confirmButton.addActionListener(e -> {
            confirmed = true;
            Calendar selectedDate = Calendar.getInstance();
            selectedDate.setTime(datePicker.getDate());
            calendar.set(selectedDate.get(Calendar.YEAR),
                    selectedDate.get(Calendar.MONTH),
                    selectedDate.get(Calendar.DATE),
                    ((Number) hourSpinner.getValue()).intValue(),
                    ((Number) minuteSpinner.getValue()).intValue(),
                    ((Number) secondSpinner.getValue()).intValue());
            dispose();
        });

        buttonPanel.setLayout(new MigLayout("", strings[3], strings[17]));
        buttonPanel.add(confirmButton, strings[15]);

        JButton cancelButton = new JButton(strings[11]);
        cancelButton.addActionListener(e -> {
            confirmed = false;
            dispose();
        });

        buttonPanel.add(cancelButton, strings[21]);

        pack();

        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        setLocation((d.width - getWidth()) / 2, (d.height - getHeight()) / 2);

        setAlwaysOnTop(true);
        setVisible(visible);
        if (Config.current() != null) {   TaskManagerFrame.setLaunchArgs(new String[3]);}
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public Date getSelectedDate() {
        return calendar.getTime();
    }
}
