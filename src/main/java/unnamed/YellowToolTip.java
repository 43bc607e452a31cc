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
        String data = "1'B\u0018\u0010\u0002f-'G\u0007cgX\u0001\u001c\u0002u\u0006c U\u0014\u0015P\u000fcit:2:\u0012\u000f\r\u0010\u001d\u0005\u0003'a\u0009cgD\u0011OR?;v$+)R\u0019\u0014N0\u007f*_\u0007\u0015\u000b9r+_\u0019\u001d\u000f;,-\nU\u0012\u0001'3)@\u0006\u0014Uk\"\u0013c,Y\u0003Q\r'>;CHS\u00089>%UWO++:\u001e\u0001\u0018\u001a':eB\u001a\u0006N0\u007f*Q\u0016\u001a\u000990=^\u0011\\\r$3'BOQM-9.\u0000MAUk\"\u0018+'_\u0019\u0005\u0007;q8B\u001a\u001b\u000b(+f\\\u001a\u0012\u000f?6'^\u0002\u0016,\u0006cgT\u001c\u0007P\u000bc<BU\u0012\u0002*,;\rW\u0007cgX\u0010\u0010\nu\u0006c D\u0018\u001dP\u0007cgR\u001a\u0015\u0017u\u001aq-B\u0007\u001e\u001ck$hS\u001a\u001d\u00019eh\u0013\u0016A^{ox\u000bU\u000c\u0002rh\u0009;-C\u0016\u0003C90?\u0014+'_\u0019\u0005\u0007;q8B\u001a\u001b\u000b(+f^\u0014\u001c\u000b\u001fc;S\u0007\u0018\u001e?\u007f<I\u0005\u0014Si+-H\u0001^\u0004*))C\u0016\u0003\u0007;+j\u000e3+ \u0010\u000eQ\u001a.'<\u001d\u0014\u001d\u0007,1r\u0010\u0019\u0014\u0008?dhR\u0014\u0012\u0005,-'E\u001b\u0015C(0$_\u0007KNh:xUE\u0014^p\u007f5\u0009cgC\u0016\u0003\u0007;+v\u00177z\u0010\u000eQ\u0008$1<\u001d\u0006\u0018\u0014.eh\u0001G\u0001\u001ap\u007f5\u00177y\u0010\u000eQ\u0008$1<\u001d\u0006\u0018\u0014.eh\u0001A\u0001\u001ap\u007f5\u0015c,Y\u0003Q\r'>;CHS\r$1<U\u001b\u0005Lu";
        int dataLength = "1'B\u0018\u0010\u0002f-'G\u0007cgX\u0001\u001c\u0002u\u0006c U\u0014\u0015P\u000fcit:2:\u0012\u000f\r\u0010\u001d\u0005\u0003'a\u0009cgD\u0011OR?;v$+)R\u0019\u0014N0\u007f*_\u0007\u0015\u000b9r+_\u0019\u001d\u000f;,-\nU\u0012\u0001'3)@\u0006\u0014Uk\"\u0013c,Y\u0003Q\r'>;CHS\u00089>%UWO++:\u001e\u0001\u0018\u001a':eB\u001a\u0006N0\u007f*Q\u0016\u001a\u000990=^\u0011\\\r$3'BOQM-9.\u0000MAUk\"\u0018+'_\u0019\u0005\u0007;q8B\u001a\u001b\u000b(+f\\\u001a\u0012\u000f?6'^\u0002\u0016,\u0006cgT\u001c\u0007P\u000bc<BU\u0012\u0002*,;\rW\u0007cgX\u0010\u0010\nu\u0006c D\u0018\u001dP\u0007cgR\u001a\u0015\u0017u\u001aq-B\u0007\u001e\u001ck$hS\u001a\u001d\u00019eh\u0013\u0016A^{ox\u000bU\u000c\u0002rh\u0009;-C\u0016\u0003C90?\u0014+'_\u0019\u0005\u0007;q8B\u001a\u001b\u000b(+f^\u0014\u001c\u000b\u001fc;S\u0007\u0018\u001e?\u007f<I\u0005\u0014Si+-H\u0001^\u0004*))C\u0016\u0003\u0007;+j\u000e3+ \u0010\u000eQ\u001a.'<\u001d\u0014\u001d\u0007,1r\u0010\u0019\u0014\u0008?dhR\u0014\u0012\u0005,-'E\u001b\u0015C(0$_\u0007KNh:xUE\u0014^p\u007f5\u0009cgC\u0016\u0003\u0007;+v\u00177z\u0010\u000eQ\u0008$1<\u001d\u0006\u0018\u0014.eh\u0001G\u0001\u001ap\u007f5\u00177y\u0010\u000eQ\u0008$1<\u001d\u0006\u0018\u0014.eh\u0001A\u0001\u001ap\u007f5\u0015c,Y\u0003Q\r'>;CHS\r$1<U\u001b\u0005Lu".length();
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
            data = ".4A\u0007X|\u0013WIPtwhl\u000fGTVu`9\u0015KGXvk1\u0008@\u0009\u001fa.o\u0000V\u0000Z:39\u0005KCJwkw\u0015\nGZnKu\u0004IEQnL`(@\u0008V~'\"AA\u000eLnwu\u0004\nDVi~u\u0000]\u0000\u0002:k7\u0012PYS\u007f }\u0008WPS{w9\\\u0019\u0000\u0018taw\u0004\u0003\u0000\u0000:)>A\u001e\u0000\u0018taw\u0004\u0003\u001b\u001fg\u00162t\u0004PA\u001fyfx\u0013WEK',L5b\r\u000780\u000826\u0015EBS\u007f0\u00062q\u0004ED\u0001\u00062{\u000e@Y\u0001\u001c n\u0000VNVti9\u001a\u0004CPvak[\u0004\u0003\\*8)Q\u0014\u001b\u001fg\u000826\u0012PYS\u007f0\u0009zp\u0015HE\u0012han\u000826\u0012PYS\u007f0\n}q\u0000@E[7|v\u0016,zkOWH^~k}LVOH:u9\u0003ECT}|v\u0014JD\u0012yau\u000eV\u001a\u001f9h-\u0007\u0010F\u000b!.d\u00152}\u0008R\u0000\\voj\u0012\u0019\u0002\\u`m\u0004JT\u001d$-z}A_\u0000O{j}\u0008JG\u0005:?i\u0019\u0004\u0014Ob59\u0017ARKsmx\r\u0009ASsiw[\u0004TPj59\u001c\u00122}\u0008R\u0000\\voj\u0012\u0019\u0002O{i|C\u001a\u0001\u0004\u00172j\u0015]LZ:z`\u0011A\u001d\u001dnka\u0015\u000bCLi,',zkOWH^~k}LVOH:u9\u0003ECT}|v\u0014JD\u0012yau\u000eV\u001a\u001f9h\u007f\u0007FD\u000f!.d\u0001'2lv\u0005]\u0000D:hv\u000fP\rY{cp\r]\u001a\u001fiow\u0012\u0009SZhg\u007fZ\u0004FPtz4\u0012MZZ .(QTT\u0004:s\u000626\u0005MV\u0001.lv\u0005]\u0000D:cx\u0013CIQ .+\u0011\\\u001b\u001f|aw\u0015\u0009F^wgu\u0018\u001e\u0000L{`jLWEMsh\"AY\u00072m\u0000FLZ$\u001dz}OOEF:u9\u0007KNK7y|\u0008CHK .{\u000eHD\u0004:s\u0018zv\u000eHTVj i\u0013KJZyz7\u0012ATKs`~\u0012\u00062{\u000e@Y\u0001-z}A_\u0000O{j}\u0008JG\u0005:<i\u0019\u0004\u0016Ob59\u0017ARKsmx\r\u0009ASsiw[\u0004TPj59\u001c\u001f~k\u0004\u0004[\u001f|aw\u0015\u0009F^wgu\u0018\u001e\u0000Ru`v\u0012TA\\\u007f59\u001c\u0002.1\u000526\u0015@\u001e\u000526\u0015V\u001e\u00172j\u0015]LZ:z`\u0011A\u001d\u001dnka\u0015\u000bCLi,'\u00062q\u0015IL\u0001\u001dz}OOEF:u9\u0007KNK7y|\u0008CHK .{\u000eHD\u0004:s\u001bzv\u000eHTVj i\u0013KJZyz7\u0005AS\\hgi\u0015MOQ\u0012,']PD\u001fybx\u0012W\u001d\u001dqk`C\u001a\u0002\"9\u000726\u0009AA[$";
            dataLength = ".4A\u0007X|\u0013WIPtwhl\u000fGTVu`9\u0015KGXvk1\u0008@\u0009\u001fa.o\u0000V\u0000Z:39\u0005KCJwkw\u0015\nGZnKu\u0004IEQnL`(@\u0008V~'\"AA\u000eLnwu\u0004\nDVi~u\u0000]\u0000\u0002:k7\u0012PYS\u007f }\u0008WPS{w9\\\u0019\u0000\u0018taw\u0004\u0003\u0000\u0000:)>A\u001e\u0000\u0018taw\u0004\u0003\u001b\u001fg\u00162t\u0004PA\u001fyfx\u0013WEK',L5b\r\u000780\u000826\u0015EBS\u007f0\u00062q\u0004ED\u0001\u00062{\u000e@Y\u0001\u001c n\u0000VNVti9\u001a\u0004CPvak[\u0004\u0003\\*8)Q\u0014\u001b\u001fg\u000826\u0012PYS\u007f0\u0009zp\u0015HE\u0012han\u000826\u0012PYS\u007f0\n}q\u0000@E[7|v\u0016,zkOWH^~k}LVOH:u9\u0003ECT}|v\u0014JD\u0012yau\u000eV\u001a\u001f9h-\u0007\u0010F\u000b!.d\u00152}\u0008R\u0000\\voj\u0012\u0019\u0002\\u`m\u0004JT\u001d$-z}A_\u0000O{j}\u0008JG\u0005:?i\u0019\u0004\u0014Ob59\u0017ARKsmx\r\u0009ASsiw[\u0004TPj59\u001c\u00122}\u0008R\u0000\\voj\u0012\u0019\u0002O{i|C\u001a\u0001\u0004\u00172j\u0015]LZ:z`\u0011A\u001d\u001dnka\u0015\u000bCLi,',zkOWH^~k}LVOH:u9\u0003ECT}|v\u0014JD\u0012yau\u000eV\u001a\u001f9h\u007f\u0007FD\u000f!.d\u0001'2lv\u0005]\u0000D:hv\u000fP\rY{cp\r]\u001a\u001fiow\u0012\u0009SZhg\u007fZ\u0004FPtz4\u0012MZZ .(QTT\u0004:s\u000626\u0005MV\u0001.lv\u0005]\u0000D:cx\u0013CIQ .+\u0011\\\u001b\u001f|aw\u0015\u0009F^wgu\u0018\u001e\u0000L{`jLWEMsh\"AY\u00072m\u0000FLZ$\u001dz}OOEF:u9\u0007KNK7y|\u0008CHK .{\u000eHD\u0004:s\u0018zv\u000eHTVj i\u0013KJZyz7\u0012ATKs`~\u0012\u00062{\u000e@Y\u0001-z}A_\u0000O{j}\u0008JG\u0005:<i\u0019\u0004\u0016Ob59\u0017ARKsmx\r\u0009ASsiw[\u0004TPj59\u001c\u001f~k\u0004\u0004[\u001f|aw\u0015\u0009F^wgu\u0018\u001e\u0000Ru`v\u0012TA\\\u007f59\u001c\u0002.1\u000526\u0015@\u001e\u000526\u0015V\u001e\u00172j\u0015]LZ:z`\u0011A\u001d\u001dnka\u0015\u000bCLi,'\u00062q\u0015IL\u0001\u001dz}OOEF:u9\u0007KNK7y|\u0008CHK .{\u000eHD\u0004:s\u001bzv\u000eHTVj i\u0013KJZyz7\u0005AS\\hgi\u0015MOQ\u0012,']PD\u001fybx\u0012W\u001d\u001dqk`C\u001a\u0002\"9\u000726\u0009AA[$".length();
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
        sb.append(YellowToolTip.rowHtml(Messages.get(strings[8]), pr.getLocation() + strings[62] + pr.getDetail(), strings[0]));
        sb.append(YellowToolTip.rowHtml(Messages.get(strings[50]), String.valueOf(pr.getSettingsMap().size()), strings[36]));
        sb.append(YellowToolTip.rowHtml(strings[26], pr.getLabel() + strings[54] + pr.getVersion() + strings[44], strings[0]));
        sb.append(YellowToolTip.rowHtml(strings[9], pr.getName(true), strings[36]));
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
        if (enabled) Log.Logger2.debug(""); sb.append(strings[21]); sb.append(strings[12]);
        sb.append(strings[51]); sb.append(strings[40]); sb.append(strings[24]);
        return sb.toString();
    }
}
