package unnamed;

import Sandbox.Frame2;

import java.io.DataOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class FormHelper {

    private static final String EMPTY = "";
    private static final String NEWLINE = "\n";

    private static int flag;

    private static final String[] STRINGS;

    // decodes the string table in two blocks, each with its own key
    static {
        String[] decoded = new String[39];
        int count = 0;
        String data = "\r\nv\u0016%M\u0003\r\u0003d\u0001\u0002\u0007l\u0000p\u00033\u001eA\u0002\r^\u0003\r\u00067\u0009Y\u001cv\u0001%\u000b\u0014_\u0003\u0001\u0006\u0007N\u000b{\u0003v\\[\u0007N\u000b{\u0003v^[\u0006\u007f\u0001c\u000e\"\u0008\u0009}\u000fe\n8\u0019[d*\u000bi\u000bd\u000c$\u0004\u000bY\u0007x\u0001\u0007N\u000b{\u0003v_[\u0007N\u000b{\u0003vX[\u0002\u001f^\u0003wT7\u0007N\u000b{\u0003v_[\u0003tT7\nI\n8\"\u001bB\u0002T\u0017n\u0005a\u000fu\n:\u0005\r\u0003~\u0001v\u0001\u0006\u0010\u0001\u000f{\u00061\u0003\u0003\r\u001ae\u000e?\u0001\u0012C\u0009\u0006\u0001\u0009e\u0000!\u0015\u0006\u0001\u0009e\u0000!\u00153~\u000ba\n$\u000c\u0017\r\u000cx\u000b?\u0008\u0008\r\u0007yO\"\u0005\u001e\r\u0008x\u00032\u0008\u0009\u0001Nc\u00073M\u001dD\u001cd\u001bv\u0002\u0015HN~\u001cv\u0018\u0008H\n\u0007N\u000b{\u0003v][\u0007N\u000b{\u0003v][\u0010I\n8\"\u001bB\u0002T\u0017nO\u001e%A@\u0003\u0007N\u000b{\u0003v^[\u0007N\u000b{\u0003vY[";
        int dataLength = data.length();
        char chunkLength = 6;
        setFlag(24);
        int pos = -1;
        while (true) {
            pos++;
            String chunk = data.substring(pos, pos + chunkLength);
            decoded[count++] = decode(chunk, 76);
            pos += chunkLength;
            if (pos < dataLength) {
                chunkLength = data.charAt(pos);
                continue;
            }
            break;
        }
        data = "Lm\u000e\u0007w2B:Oeb\u0009`%O8\u001c2-f:)G2X3\u001d5.4'B7\u000c1/q9Z%Ct6|2\u000e0\u0006&1`wA8\nt+gw[%\n0\u000bD6\\3\u0001 bz6C3\u0004Z6C3\u00034$\u000e";
        dataLength = data.length();
        chunkLength = 3;
        pos = -1;
        while (true) {
            pos++;
            String chunk = data.substring(pos, pos + chunkLength);
            decoded[count++] = decode(chunk, 117);
            pos += chunkLength;
            if (pos < dataLength) {
                chunkLength = data.charAt(pos);
                continue;
            }
            break;
        }
        STRINGS = decoded;
    }

    private static String decode(String chunk, int key) {
        char[] chars = chunk.toCharArray();
        int index = 0;
        // a chunk of at most one character gets its first character decoded before the length check
        if (chars.length <= 1) {
            chars[index] = (char) (chars[index] ^ (key ^ mask(index)));
            index++;
        }
        while (index < chars.length) {
            chars[index] = (char) (chars[index] ^ (key ^ mask(index)));
            index++;
        }
        return new String(chars).intern();
    }

    private static int mask(int index) {
        switch (index % 7) {
            case 0:
                return 97;
            case 1:
                return 34;
            case 2:
                return 91;
            case 3:
                return 35;
            case 4:
                return 26;
            case 5:
                return 33;
            default:
                return 55;
        }
    }

    public static float truncateToThousandths(double value) {
        return (float) ((int) (value * 1000)) / 1000f;
    }

    public static TransformPanel2 addPointRow(JPanel panel, String title, String prefix, Sandbox.Matrix4 base, AtomicInteger idx) {
        return addPointRow(panel, title, prefix, base, idx, true);
    }

    public static TransformPanel2 addPointRow(JPanel panel, String title, String prefix, Sandbox.Matrix4 base, AtomicInteger idx, boolean showLabels) {
        TransformPanel2 tp = new TransformPanel2();
        int offset = labelOffset();
        tp.titleLabel = new JLabel(title + EMPTY);
        tp.prefix = prefix;
        tp.showLabels = showLabels;
        panel.add(tp.titleLabel, STRINGS[28] + idx.get() + STRINGS[23]);

        tp.base = base;
        tp.xField = new JTextField();
        tp.xField.setColumns(10);
        if (base != null) {
            tp.xField.setText(truncateToThousandths(base.m03) + EMPTY);
        } else {
            tp.xField.setText(EMPTY);
        }
        panel.add(tp.xField, STRINGS[8] + idx.get() + STRINGS[25]);

        if (showLabels && base != null) {
            float val = Float.parseFloat(tp.xField.getText());
            tp.xLabel = new JLabel();
            tp.xLabel.setText(prefix + STRINGS[32] + (((val - base.m03) >= 0) ? STRINGS[7] : EMPTY) + truncateToThousandths(val - base.m03) + EMPTY);
            panel.add(tp.xLabel, STRINGS[33] + (idx.get() + 1) + STRINGS[24]);
        }

        tp.yField = new JTextField();
        tp.yField.setColumns(10);
        if (base != null) {
            tp.yField.setText(truncateToThousandths(base.m13) + EMPTY);
        } else {
            tp.yField.setText(EMPTY);
        }
        panel.add(tp.yField, STRINGS[13] + idx.get() + STRINGS[24]);

        if (showLabels && base != null) {
            float val = Float.parseFloat(tp.yField.getText());
            tp.yLabel = new JLabel();
            tp.yLabel.setText(prefix + STRINGS[18] + (((val - base.m13) >= 0) ? STRINGS[22] : EMPTY) + truncateToThousandths(val - base.m13) + EMPTY);
            panel.add(tp.yLabel, STRINGS[17] + (idx.get() + 1) + STRINGS[24]);
        }

        tp.zField = new JTextField();
        tp.zField.setColumns(10);
        if (base != null) {
            tp.zField.setText(truncateToThousandths(base.m23) + EMPTY);
        } else {
            tp.zField.setText(EMPTY);
        }
        panel.add(tp.zField, STRINGS[9] + idx.get() + STRINGS[24]);

        if (showLabels && base != null) {
            float val = Float.parseFloat(tp.zField.getText());
            tp.zLabel = new JLabel();
            tp.zLabel.setText(prefix + STRINGS[16] + (((val - base.m23) >= 0) ? STRINGS[22] : EMPTY) + truncateToThousandths(val - base.m23) + EMPTY);
            panel.add(tp.zLabel, STRINGS[30] + (idx.get() + 1) + STRINGS[24]);
        }

        idx.set(idx.get() + 2);
        if (Config.current() != null) {
            setFlag(offset + 1);
        }
        return tp;
    }

    public static FormFields addCheckBoxRow(JPanel panel, String title, int row) {
        return addCheckBoxRow(panel, title, row, "", "", "", true, true);
    }

    public static FormFields addCheckBoxRow(JPanel panel, String title, int row, String firstValue, String secondValue, String thirdValue, boolean enabled, boolean showExtra) {
        FormFields fields = new FormFields();
        fields.text = title;

        fields.checkBox = new JCheckBox(title, false);
        fields.checkBox.setSelected(enabled);

        fields.optionBox = new JCheckBox(STRINGS[10], false);
        fields.optionBox.setSelected(showExtra);

        JLabel anglePrefix = new JLabel(STRINGS[3]);
        anglePrefix.setEnabled(false);

        fields.firstField = new JTextField(firstValue);
        fields.firstField.setColumns(10);
        fields.firstField.setEnabled(false);
        fields.secondField = new JTextField(secondValue);
        fields.secondField.setColumns(10);
        fields.secondField.setEnabled(false);
        fields.thirdField = new JTextField(thirdValue);
        fields.thirdField.setColumns(10);
        fields.thirdField.setEnabled(false);

        fields.optionBox.addActionListener(e -> {
            JCheckBox src = (JCheckBox) e.getSource();
            anglePrefix.setEnabled(src.isSelected());
            fields.firstField.setEnabled(src.isSelected());
            fields.secondField.setEnabled(src.isSelected());
            fields.thirdField.setEnabled(src.isSelected());
        });

        fields.checkBox.addActionListener(e -> {
            JCheckBox src = (JCheckBox) e.getSource();
            boolean sel = src.isSelected();
            fields.optionBox.setEnabled(sel);
            fields.optionBox.setSelected(false);
            if (!sel) {
                anglePrefix.setEnabled(sel);
                fields.firstField.setEnabled(sel);
                fields.secondField.setEnabled(sel);
                fields.thirdField.setEnabled(sel);
            }
        });

        panel.add(fields.checkBox, STRINGS[27] + row + STRINGS[24]);
        if (showExtra) {
            panel.add(fields.optionBox, STRINGS[33] + row + STRINGS[24]);
            panel.add(anglePrefix, STRINGS[17] + row + STRINGS[24]);
            panel.add(fields.firstField, STRINGS[30] + row + STRINGS[24]);
            panel.add(fields.secondField, STRINGS[31] + row + STRINGS[24]);
            panel.add(fields.thirdField, STRINGS[14] + row + STRINGS[24]);
        }
        return fields;
    }

    public static void saveFormValues(FormFields fields, RowValues values) {
        if (fields == null || values == null) return;
        values.setValues(fields.text, fields.checkBox.isSelected(), fields.optionBox.isSelected(),
                Float.parseFloat(fields.firstField.getText()),
                Float.parseFloat(fields.secondField.getText()),
                Float.parseFloat(fields.thirdField.getText()));
    }

    public static void loadFormValues(RowValues values, FormFields fields) {
        fields.checkBox.setSelected(values.visible);
        fields.optionBox.setSelected(values.enabled);
        fields.firstField.setText(values.min + EMPTY);
        fields.secondField.setText(values.max + EMPTY);
        fields.thirdField.setText(values.tickSpacing + EMPTY);
        fields.optionBox.setEnabled(false);
        fields.firstField.setEnabled(false);
        fields.secondField.setEnabled(false);
        fields.thirdField.setEnabled(false);
        if (values.visible) {
            fields.optionBox.setEnabled(true);
            if (values.enabled) {
                fields.firstField.setEnabled(true);
                fields.secondField.setEnabled(true);
                fields.thirdField.setEnabled(true);
            }
        }
    }

    public static String formatDuration(long durationMs) {
        long remaining = durationMs;
        long days = (long) (remaining / Unit.scale(1, Unit.DAY));
        remaining %= Unit.scale(1, Unit.DAY);
        long hours = (long) (remaining / Unit.scale(1, Unit.HOURS));
        remaining %= Unit.scale(1, Unit.HOURS);
        long minutes = (long) (remaining / Unit.scale(1, Unit.MINUTES));
        remaining %= Unit.scale(1, Unit.MINUTES);
        long seconds = (long) (remaining / Unit.scale(1, Unit.SECONDS));
        remaining %= Unit.scale(1, Unit.SECONDS);
        long millis = (long) (remaining / Unit.scale(1, Unit.MILLISECONDS));
        remaining %= Unit.scale(1, Unit.MILLISECONDS);

        String str = EMPTY;
        str += days != 0 ? days + STRINGS[0] : EMPTY;
        str += hours != 0 ? hours + STRINGS[5] : EMPTY;
        str += minutes != 0 ? minutes + STRINGS[21] : EMPTY;
        str += seconds != 0 ? seconds + STRINGS[38] : EMPTY;
        str += millis != 0 ? millis + STRINGS[1] : EMPTY;
        return str;
    }

    public static Unit largestTimeUnit(long durationMs) {
        Unit result = Unit.SECONDS;
        long remaining = durationMs;
        long value = (long) (remaining / Unit.scale(1, Unit.DAY));
        remaining %= Unit.scale(1, Unit.DAY);
        if (value != 0) return Unit.DAY;

        value = (long) (remaining / Unit.scale(1, Unit.HOURS));
        remaining %= Unit.scale(1, Unit.HOURS);
        if (value != 0) return Unit.HOURS;

        value = (long) (remaining / Unit.scale(1, Unit.MINUTES));
        remaining %= Unit.scale(1, Unit.MINUTES);
        if (value != 0) return Unit.MINUTES;

        value = (long) (remaining / Unit.scale(1, Unit.SECONDS));
        remaining %= Unit.scale(1, Unit.SECONDS);
        if (value != 0) return Unit.SECONDS;

        value = (long) (remaining / Unit.scale(1, Unit.MILLISECONDS));
        remaining %= Unit.scale(1, Unit.MILLISECONDS);
        if (value != 0) return Unit.MILLISECONDS;

        return result;
    }

    public static void parseDateInto(String str, Calendar output) {
        SimpleDateFormat sdf = new SimpleDateFormat(STRINGS[29], Locale.FRANCE);
        Date date = new Date();
        try {
            date = sdf.parse(str);
        } catch (ParseException firstTry) {
            SimpleDateFormat sdf2 = new SimpleDateFormat(STRINGS[19], Locale.FRANCE);
            try {
                date = sdf2.parse(str);
            } catch (ParseException secondTry) {
                String datePart = str.split(" ")[1];
                String[] tokens = datePart.split(STRINGS[2]);
                int year = Integer.parseInt(STRINGS[15] + tokens[2]);
                int month = Integer.parseInt(tokens[1]) - 1;
                int day = Integer.parseInt(tokens[0]);
                output.set(year, month, day);
                int monthValue = output.get(Calendar.MONTH);
                int hour = output.get(Calendar.HOUR_OF_DAY);
                int yearValue = output.get(Calendar.YEAR);
                int dayValue = output.get(Calendar.DAY_OF_MONTH);
                return;
            }
        }
        output.setTime(date);
    }

    public static String formatDateTime(Calendar cal) {
        String result = EMPTY;
        int month = cal.get(Calendar.MONTH) + 1;
        int year = cal.get(Calendar.YEAR);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        result += day < 10 ? "0" : EMPTY;
        result += day + "/";
        result += month < 10 ? "0" : EMPTY;
        result += month + "/";
        result += year + EMPTY;
        result += hour < 10 ? STRINGS[4] : " ";
        result += hour + ":";
        result += minute < 10 ? "0" : EMPTY;
        result += minute;
        return result;
    }

    public static boolean writeSortedMap(DataOutputStream out, HashMap<String, Integer> unsorted) {
        TreeMap<Integer, String> sorted = new TreeMap<Integer, String>();
        Set<Map.Entry<String, Integer>> entries = unsorted.entrySet();
        for (Map.Entry<String, Integer> entry : entries) {
            sorted.put(entry.getValue(), entry.getKey());
        }

        try {
            String line = EMPTY;
            Set<Map.Entry<Integer, String>> entrySet = sorted.entrySet();
            for (Map.Entry<Integer, String> entry : entrySet) {
                int key = entry.getKey();
                String value = entry.getValue();
                line += value + ";";
            }
            out.writeBytes(line + NEWLINE);
        } catch (Exception e) {
            Log.Logger2.debug(Log.stackTrace(e));
        }
        return true;
    }

    public static boolean writeHeader(DataOutputStream out) {
        try {
            String str = EMPTY;
            str += STRINGS[37] + ";";
            str += STRINGS[11] + ";";
            str += STRINGS[36] + ";";
            str += STRINGS[12] + ";";
            str += STRINGS[20] + ";";
            out.writeBytes(str + NEWLINE);
        } catch (Exception e) {
            Log.Logger2.debug(Log.stackTrace(e));
        }
        return true;
    }

    public static Sandbox.Matrix4 resolveSelection(ConfigStore de, SceneObject y) {
        if (de == null) return null;
        Sandbox.Matrix4 result = null;
        if (y instanceof Body ||
                y instanceof BaseView) {
            result = new Sandbox.Matrix4((Sandbox.Matrix4) de.get(STRINGS[34]));
        } else {
            Set<?> entries = de.entries();
            if (entries.size() > 1) {
                System.err.println(STRINGS[35]);
            }
            Iterator<?> entriesIterator = entries.iterator();
            // only the first entry is used
            if (entriesIterator.hasNext()) {
                Map.Entry<?, ?> captured = (Map.Entry<?, ?>) entriesIterator.next();
                ConfigStore config = (ConfigStore) captured.getValue();
                result = new Sandbox.Matrix4((Sandbox.Matrix4) config.get(STRINGS[6]));
            }
        }
        return result;
    }

    public static Body extractBody(SceneObject y) {
        Body result = null;
        if (y instanceof Body) {
            result = (Body) y;
        } else if (y instanceof Folder) {
            Folder folder = (Folder) y;
            if (folder.getBodyCount() > 1) {
                System.err.println(STRINGS[26]);
            }
            result = folder.getBody();
        }
        return result;
    }

    public static Sandbox.Matrix4 computeRollingTransform(double x0, double y0, double x1, double y1, double c, double f) {
        int currentFlag = getFlag();
        float x0f = (float) x0, y0f = (float) y0, x1f = (float) x1, y1f = (float) y1, cf = (float) c;

        float deltaX = x1f - x0f;
        float deltaY = y1f - y0f;
        float s = (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);

        float cs = (s - deltaY) / cf;
        float sn = 0f, cst = 0f;
        Sandbox.Matrix4 T = new Sandbox.Matrix4();
        T.setIdentity();

        if (!(f <= cs)) {
            cst = deltaX / s;
            sn = deltaY / s;
        } else {
            float r = (float) Math.sqrt(s * s - (deltaY + f * cf) * (deltaY + f * cf));
            cst = (deltaY * (deltaX - r) + (float) f * cf * deltaX) / (s * s);
            sn = (cst * deltaY + r) / deltaX;
            if (currentFlag == 0) {
                cst = deltaX / s;
                sn = deltaY / s;
            }
        }
        T.m00 = sn;
        T.m01 = -cst;
        T.m10 = cst;
        T.m11 = sn;
        float x_ = x1f * (1 - sn) + y1f * cst;
        float y_ = y1f * (1 - sn) - x1f * cst;
        T.m03 = x_;
        T.m13 = y_;
        return T;
    }

    public static Sandbox.Matrix4 computeAlignedTransform(Sandbox.Point32 clickPoint, Sandbox.Point32 releasePoint,
                                              Frame2 fromFrame, Frame2 toFrame,
                                              double rollingC, double rollingF, boolean reverse) {
        Frame2 frameG = VectorMath.cross(fromFrame, toFrame);

        Sandbox.Matrix4 laf = new Sandbox.Matrix4();
        int currentFlag = getFlag();
        laf.setIdentity();
        laf.m00 = fromFrame.x;
        laf.m01 = fromFrame.y;
        laf.m02 = fromFrame.z;
        laf.m10 = toFrame.x;
        laf.m11 = toFrame.y;
        laf.m12 = toFrame.z;
        laf.m20 = frameG.x;
        laf.m21 = frameG.y;
        laf.m22 = frameG.z;
        Sandbox.Matrix4 lafInverse = new Sandbox.Matrix4(laf);
        lafInverse.invert();

        double xleftdragged = laf.m00 * clickPoint.x + laf.m01 * clickPoint.y + laf.m02 * clickPoint.z;
        double yleftdragged = laf.m10 * clickPoint.x + laf.m11 * clickPoint.y + laf.m12 * clickPoint.z;
        double xrightdragged = laf.m00 * releasePoint.x + laf.m01 * releasePoint.y + laf.m02 * releasePoint.z;
        double yrightdragged = laf.m10 * releasePoint.x + laf.m11 * releasePoint.y + laf.m12 * releasePoint.z;

        double newF = reverse ? 1.0 - rollingF : rollingF;
        Sandbox.Matrix4 T = FormHelper.computeRollingTransform(xleftdragged, yleftdragged, xrightdragged, yrightdragged, rollingC, newF);
        if (reverse) {
            // compute transform with F = 1
            Sandbox.Matrix4 endT = FormHelper.computeRollingTransform(xleftdragged, yleftdragged, xrightdragged, yrightdragged, rollingC, 1.0);
            Sandbox.Matrix4 invEndT = new Sandbox.Matrix4(endT);
            invEndT.invert();
            // remove the full rolling transform
            T.mul(invEndT);
        }

        Sandbox.Matrix4 M = new Sandbox.Matrix4();
        M.setIdentity();
        M.mul(lafInverse);
        M.mul(T);
        M.mul(laf);
        if (currentFlag == 0) {
            Config.report(EMPTY);
        }
        return M;
    }

    public static void setFlag(int flag) {
        FormHelper.flag = flag;
    }

    public static int getFlag() {
        return flag;
    }

    public static int labelOffset() {
        if (FormHelper.getFlag() != 0) {
            return 0;
        }
        return 27;
    }

}
