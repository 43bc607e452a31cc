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
import javax.swing.SpinnerNumberModel;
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
        String data = "\u0012&Fs#\u0012L\u0016\"&IpmFVqoDp$\u0011\u00189cFy#\u0002\u00133\u0016\"&IpmFVpoDp$\u0011\u00189cFy#\u0002\u00133\u000c\u001a$Ws:+-&1Jk\u0010\u0003\u000f,R\n%'\u000bQ\u0000X\u000f8:\\\u0015\u0012&Iy.\u0002V5+@<>\u0002\u001737\u0005x,\u0002\u0013\u0006\u001a$Ws:+\r\u0005\"Qym\u0017\u0018%cQu \u0013\u0005\u0009,Pnw\u0006\u001a$Ws:+\u0006\u0002\"K\u007f(\u001a\u0007\u000c*Ki9\u0013L\u0013\u0012&Iy.\u0002V5+@<(\u0018\u0012a7Lq(\u0008\u001a$Ws:+-\u001c\u0015\"&IpmFVqoDp$\u0011\u00189cWu*\u001e\u0002\u0014\u0012&Iy.\u0002V%\"Qym\u0017\u0018%cQu \u0013\u0002\u001a\u001e";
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
            data = "\u0018\u001csJW|lJUxT\u0018;4W\u0018sO\u0010\"5[\rpV\r\u0018\u001csJW|lKUxT\u0018;\u0004 $D{\u0014\u0018\u001csJW}lKU~J\u001e+\"\u0003YsC\u00118\u000242";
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

    /** The hours of the day, 0 to 23, for the dialog's hour spinner. */
    static class HourSpinnerModel extends SpinnerNumberModel {
        HourSpinnerModel(DateTimeDialog owner, int hour) {
            super(hour, 0, 23, 1);
        }
    }

    /** The minutes of the hour, 0 to 59. */
    static class MinuteSpinnerModel extends SpinnerNumberModel {
        MinuteSpinnerModel(DateTimeDialog owner, int minute) {
            super(minute, 0, 59, 1);
        }
    }

    /** The seconds of the minute, 0 to 59. */
    static class SecondSpinnerModel extends SpinnerNumberModel {
        SecondSpinnerModel(DateTimeDialog owner, int second) {
            super(second, 0, 59, 1);
        }
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public Date getSelectedDate() {
        return calendar.getTime();
    }
}
