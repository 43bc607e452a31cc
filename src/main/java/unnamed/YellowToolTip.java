package unnamed;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JToolTip;

public class YellowToolTip extends JToolTip
{

    private static final long serialVersionUID = 1L;
    private static final String[] strings;

    // Decodes the string table: two encoded blocks, each split into length-prefixed chunks.
    static {
        String[] table = new String[64];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\n';
        int pos = -1;
        int key = 104;
        boolean secondBlock = false;
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0: mask = 55; break;
                    case 1: mask = 32; break;
                    case 2: mask = 88; break;
                    case 3: mask = 29; break;
                    case 4: mask = 25; break;
                    case 5: mask = 6; break;
                    default: mask = 35; break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            table[count++] = new String(chars).intern();
            if ((pos += chunkLength) < dataLength) {
                chunkLength = data.charAt(pos);
                continue;
            }
            if (secondBlock) {
                break;
            }
            data = "";
            dataLength = "".length();
            chunkLength = '\u0003';
            pos = -1;
            key = 57;
            secondBlock = true;
        }
        strings = table;
    }

    public YellowToolTip(final JComponent comp) {
        this.setComponent(comp); this.setBackground(Color.yellow);
    }
    private static String rowHtml(final String title, final String value, final String trKey) { return strings[11] + trKey + strings[61] + title + strings[4] + value + strings[55] + strings[56]; }
    public static String toHtml(final Project pr) {
        StringBuilder sb = new StringBuilder(); sb.append(strings[13]); sb.append(strings[2]);
        sb.append(strings[42]); sb.append(strings[47]); sb.append(strings[39]);
        sb.append(strings[59]); sb.append(strings[7]); sb.append(strings[43]);
        sb.append(strings[35]); sb.append(strings[63]); sb.append(strings[31]);
        sb.append(strings[6]); sb.append(strings[38]); sb.append(strings[48]);
        sb.append(YellowToolTip.rowHtml(Messages.get(strings[18]), pr.getTitle() + strings[25] + pr.getSubtitle(), strings[34]));
        sb.append(YellowToolTip.rowHtml(Messages.get(strings[60]), pr.getDescription(), strings[17]));
        sb.append(YellowToolTip.rowHtml(Messages.get(strings[8]), pr.getLocation() + strings[62] + pr.getLocationDetail(), strings[0]));
        sb.append(YellowToolTip.rowHtml(Messages.get(strings[50]), String.valueOf(pr.getCount()), strings[36]));
        sb.append(YellowToolTip.rowHtml(strings[26], pr.getVersionLabel() + strings[54] + pr.getVersion() + strings[44], strings[0]));
        sb.append(YellowToolTip.rowHtml(strings[9], pr.getSummary(true), strings[36]));
        pr.getSettingsMap().forEach((key, value) -> { sb.append(YellowToolTip.rowHtml(strings[16] + key, value, strings[0])); sb.append(strings[41]); });
        sb.append(strings[29]);sb.append(strings[10]); sb.append(strings[46]);
        sb.append(strings[14]); sb.append(strings[1]); return sb.toString();
    }
    public static String htmlHeader(final String scriptData) {
        StringBuilder sb = new StringBuilder(""); sb.append(strings[3]); sb.append(strings[58]);
        sb.append(strings[30]); sb.append(strings[28]); sb.append(strings[57]);
        sb.append(strings[45]); sb.append(strings[23]); sb.append(strings[22]);
        sb.append(strings[5]); sb.append(strings[20]); sb.append(strings[52]);
        sb.append(strings[49]); sb.append(strings[37]); sb.append(strings[53]);
        sb.append(strings[32]); sb.append(strings[15]); boolean enabled = FeatureFlags2.isEnabled();
        sb.append(strings[33]); sb.append(strings[19]); sb.append(strings[27]);
        if (enabled) Log2.print(""); sb.append(strings[21]); sb.append(strings[12]);
        sb.append(strings[51]); sb.append(strings[40]); sb.append(strings[24]);
        return sb.toString();
    }
}
