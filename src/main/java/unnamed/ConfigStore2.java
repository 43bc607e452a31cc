package unnamed;

import java.awt.image.BufferedImage;
import java.util.ArrayList;

public class ConfigStore2 {
    public static final int DEFAULT_VALUE = 18;
    public static final String TITLE;
    public static final String LABEL;
    public static final String HEADER;
    public static final String FOOTER;
    public static final String FOOTNOTE;
    public static ConfigStore rootSettings;
    public static ConfigStore hostSettings;
    public static ConfigStore inputSettings;
    public static ConfigStore jobSettings;
    public static ConfigStore keySettings;
    public static ConfigStore levelSettings;
    public static ConfigStore mapSettings;
    public static ConfigStore nodeSettings;
    public static ConfigStore outputSettings;
    public static ConfigStore pageSettings;
    private static ConfigStore imageCache;
    private static final String[] stringTable;

    static {
        final String[] strings = new String[89];
        int index = 0;
        // The string table is stored XOR-encoded in two runs, each made of length-prefixed parts
        String encoded = "*G)E\u0016D\u0011<BtH\u001a_\u0019:O?^ZO\u0015:G3A\u0007\u0016*G)E\u0016D\u0011<Bt[\u001dN\u0007`B?Y\u0015B\u001c=\u0017*G)E\u0016D\u0011<BtD\u0019J\u0017+\u0008<L\u0018G\u0019 A\u0018*G)E\u0016D\u0011<Bt_\u0011H\u001f<B)\u0003\u001cN\u0011*C(\u001a*G)E\u0016D\u0011<BtH\u001a_\u0019:O?^ZD\u0000:O5C\u0007\u001a*G)E\u0016D\u0011<BtD\u001aX\u0004/H9H\u0007\u0005\u0018+G>H\u0006\u001b*G)E\u0016D\u0011<Bt]\u001bX\u0019:O5C\u0007\u0005\u001f>R3B\u001aX\u0014*G)E\u0016D\u0011<BtD\u0019J\u0017+\u0008>B\u0003E\u0006=R?L\u0010R\u0012*G)E\u0016D\u0011<BtD\u0019J\u0017+\u0008/]\u0005(G6^\u0011\u0016*G)E\u0016D\u0011<Bt[\u001dN\u0007`I*Y\u001dD\u001e=\u0018*G)E\u0016D\u0011<BtE\u001dX\u0004!T#\u0003\u001cN\u0011*C(\u001c*G)E\u0016D\u0011<BtL\u0007X\u001f-O;Y\u0011X^*C.L\u001dG\u0003\u0019*G)E\u0016D\u0011<Bt_\u0011H\u001f<B)\u0003\u0010N\u0004/O6^\u001e*G)E\u0016D\u0011<BtK\u0001E\u0014/K?C\u0000J\u001c=\u0008>H\u0000J\u0019\"U\u0019*G)E\u0016D\u0011<BtE\u001dX\u0004!T#\u0003\u0010N\u0004/O6^\u001a*G)E\u0016D\u0011<BtH\u001a_\u0019:O?^ZD\u0000:O5C\u0007\u001a*G)E\u0016D\u0011<BtL\u0017H\u001f;H.^ZD\u0000:O5C\u0007\u0019*G)E\u0016D\u0011<Bt_\u0011H\u001f<B)\u0003\u001b[\u0004'I4^\u0016*G)E\u0016D\u0011<Bt[\u001dN\u0007`I*Y\u001dD\u001e=\u0008\u0008I5Y\u001aD\u0004+\u001d*G)E\u0016D\u0011<BtH\u001a_\u0019:O?^ZX\u0015\"C9Y\u001dD\u001e=\n=C6H\u0017_\u0019!H)\u0005\u0002G8H\u0018\u0015*G)E\u0016D\u0011<Bt[\u001dN\u0007`N?L\u0010N\u0002\u0005(G6^\u0011\u001b*G)E\u0016D\u0011<BtD\u001aX\u0004/H9H\u0007\u0005\u001f>R3B\u001aX\r(T5W\u0011E3!J/@\u001aX\u001c*G)E\u0016D\u0011<Bt_\u0011H\u001f<B)\u0003\u0007N\u001c+E.D\u001bE\u0003\u001b*G)E\u0016D\u0011<Bt]\u001bX\u0019:O5C\u0007\u0005\u001f>R3B\u001aX\u0019*G)E\u0016D\u0011<BtE\u001dX\u0004!T#\u0003\u001b[\u0004'I4^\u0006(T5W\u0011E\u0005\u001aO.A\u0011\u001c*G)E\u0016D\u0011<BtL\u0007X\u001f-O;Y\u0011X^!V.D\u001bE\u0003\u0019*G)E\u0016D\u0011<BtH\u001a_\u0019:O?^ZC\u0015/B?_\u0015*G)E\u0016D\u0011<Bt[\u001dN\u0007`N?L\u0010N\u0002\u001e*G)E\u0016D\u0011<BtK\u0001E\u0014/K?C\u0000J\u001c=\u00085]\u0000B\u001f U\u001a*G)E\u0016D\u0011<BtD\u001aX\u0004/H9H\u0007\u0005\u0018+G>H\u0006\u0007*C.L\u001dG\u0003\u001c*G)E\u0016D\u0011<BtL\u0007X\u001f-O;Y\u0011X^*C.L\u001dG\u0003!*G)E\u0016D\u0011<BtK\u0001E\u0014/K?C\u0000J\u001c=\u0008)H\u0018N\u0013:O5C\u0007\u001c*G)E\u0016D\u0011<BtL\u0007X\u001f-O;Y\u0011X^!V.D\u001bE\u0003\u001e*G)E\u0016D\u0011<BtK\u0001E\u0014/K?C\u0000J\u001c=\u0008>H\u0000J\u0019\"U\u001b*G)E\u0016D\u0011<BtD\u001aX\u0004/H9H\u0007\u0005\u0014+R;D\u0018X";
        int encodedLength = encoded.length();
        char partLength = (char) 26;
        int offset = -1;
        int seed = 106;
        boolean secondRun = false;
        while (true) {
            offset++;
            final char[] chars = encoded.substring(offset, offset + partLength).toCharArray();
            int pos = 0;
            boolean checkFirst = chars.length > 1;
            while (!checkFirst || chars.length > pos) {
                int mask;
                switch (pos % 7) {
                    case 0:
                        mask = 36;
                        break;
                    case 1:
                        mask = 76;
                        break;
                    case 2:
                        mask = 48;
                        break;
                    case 3:
                        mask = 71;
                        break;
                    case 4:
                        mask = 30;
                        break;
                    case 5:
                        mask = 65;
                        break;
                    default:
                        mask = 26;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (seed ^ mask));
                pos++;
                checkFirst = true;
            }
            strings[index++] = new String(chars).intern();
            offset += partLength;
            if (offset < encodedLength) {
                partLength = encoded.charAt(offset);
                continue;
            }
            if (secondRun) {
                break;
            }
            encoded = "\u0008e\u000bg4f3\u001e`Vg?z&\u0003v\u0001!9y&\u0005k\u0016|\u001b\u0008e\u000bg4f3\u001e`Vn%z=\u000fm\u0019{3z|\u0004a\u0019k3{\u001a\u0008e\u000bg4f3\u001e`Vn5j=\u0019j\u000c|xm7\u0018e\u0011c%\u001b\u0008e\u000bg4f3\u001e`V\u007f9z;\u0018m\u0017a%'6\u0009p\u0019f:z\u001b\u0008e\u000bg4f3\u001e`Vf8z&\rj\u001bj%'6\u0009p\u0019f:z\u001b\u0008e\u000bg4f3\u001e`V\u007f9z;\u0018m\u0017a%'6\u0009p\u0019f:z\u001d\u0008e\u000bg4f3\u001e`Vi#g6\ri\u001da\"h>\u001f*\u0010j7m7\u001e\u0019\u0008e\u000bg4f3\u001e`Vn5j=\u0019j\u000c|xa7\r`\u001d}\u0019\u0008e\u000bg4f3\u001e`Vg?z&\u0003v\u0001!2l&\rm\u0014|\u0016\u0008e\u000bg4f3\u001e`Vf;h5\u0009*\nf%`<\u000b\u0006*k\u0017{3{\n\u001fa\u0014j5};\u0003j\u000b\u0016\u0008e\u000bg4f3\u001e`Vy?l%B`\u001d{7`>\u001f\u0006\u0004a\u0019k3{\u001a\u0008e\u000bg4f3\u001e`V\u007f9z;\u0018m\u0017a%':\u0009e\u001cj$\u001a\u0008e\u000bg4f3\u001e`V\u007f9z;\u0018m\u0017a%':\u0009e\u001cj$\u001c\u0008e\u000bg4f3\u001e`V}3j=\u001e`\u000b!%l>\u0009g\u000cf9g!\u0019\u0008e\u000bg4f3\u001e`Vj8};\u0018m\u001d|xa7\r`\u001d}\u001a\u0008e\u000bg4f3\u001e`Vj8};\u0018m\u001d|xm7\u0018e\u0011c%\u001e\u0008e\u000bg4f3\u001e`Vi#g6\ri\u001da\"h>\u001f*\u0017\u007f\"`=\u0002w\u001b\u0008e\u000bg4f3\u001e`Vf8z&\rj\u001bj%'=\u001cp\u0011`8z\u0019\u0008e\u000bg4f3\u001e`Vn5j=\u0019j\u000c|xa7\r`\u001d}\u001d\u0008e\u000bg4f3\u001e`Vi#g6\ri\u001da\"h>\u001f*\u0010j7m7\u001e\u0007\u0008a\u000cn?e!\u0018\u0008e\u000bg4f3\u001e`Vg?z&\u0003v\u0001!>l3\u0008a\n\u0006$a\u0019k3{\u0006\u0004a\u0019k3{\u0007\ne\u0014c?g5\r\nv\u0017u3g\u0011\u0003h\rb8z\u000b\u0009|\u0008n8m\u001e\u0009r\u001dc!\u0008e\u000bg4f3\u001e`Vi#g6\ri\u001da\"h>\u001f*\u000bj:l1\u0018m\u0017a%\u001d\u0008e\u000bg4f3\u001e`Vj8};\u0018m\u001d|xz7\u0000a\u001b{?f<\u001f\u001a\u0008e\u000bg4f3\u001e`Vn5j=\u0019j\u000c|xf\"\u0018m\u0017a%\u0016\u0008e\u000bg4f3\u001e`Vf;h5\u0009*\u000b{3h6\u0015\u0019\u0008e\u000bg4f3\u001e`V}3j=\u001e`\u000b!2l&\rm\u0014|\u0002\u0019t\u000b\u0009|\u0008n8m\u001e\u0009r\u001dc\u001a\u0008e\u000bg4f3\u001e`Vn5j=\u0019j\u000c|xm7\u0018e\u0011c%\u0006\u001em\u000bf8n\u0018\u0008e\u000bg4f3\u001e`V}3j=\u001e`\u000b!>l3\u0008a\n\u0004\u0008k\u000fa\u0019\u0008e\u000bg4f3\u001e`V}3j=\u001e`\u000b!9y&\u0005k\u0016|\u0006\nv\u0017u3g\u001b\u0008e\u000bg4f3\u001e`Vn%z=\u000fm\u0019{3z|\u0004a\u0019k3{";
            encodedLength = encoded.length();
            partLength = (char) 25;
            offset = -1;
            seed = 72;
            secondRun = true;
        }
        stringTable = strings;
        HEADER = stringTable[70];
        FOOTER = stringTable[55];
        FOOTNOTE = stringTable[21];
        LABEL = stringTable[24];
        TITLE = stringTable[33];
        rootSettings = new ConfigStore();
        hostSettings = null;
        inputSettings = null;
        jobSettings = null;
        keySettings = null;
        levelSettings = null;
        mapSettings = null;
        nodeSettings = null;
        outputSettings = null;
        pageSettings = null;
        imageCache = new ConfigStore();
    }

    public static BufferedImage loadImage(final String s) {
        return (BufferedImage)ConfigStore2.imageCache.get(s);
    }

    public static void load(final ConfigStore rootSettings) {
        ConfigStore2.rootSettings = rootSettings;
        if (ConfigStore2.rootSettings.containsKey(ConfigStore2.stringTable[51])) {
            if (ConfigStore2.hostSettings == null) {
                ConfigStore2.hostSettings = new ConfigStore();
            }
            ConfigStore2.hostSettings.put(ConfigStore2.stringTable[71], ((String)ConfigStore2.rootSettings.get(ConfigStore2.stringTable[67])).split(","));
        }
        if (ConfigStore2.rootSettings.containsKey(ConfigStore2.stringTable[64])) {
            if (ConfigStore2.hostSettings == null) {
                ConfigStore2.hostSettings = new ConfigStore();
            }
            ConfigStore2.hostSettings.parse2((String)ConfigStore2.rootSettings.get(ConfigStore2.stringTable[37]));
        }
        if (ConfigStore2.rootSettings.containsKey(ConfigStore2.stringTable[15])) {
            if (ConfigStore2.hostSettings == null) {
                ConfigStore2.hostSettings = new ConfigStore();
            }
            final String text = (String)ConfigStore2.rootSettings.get(ConfigStore2.stringTable[43]);
            if (text != null) {
                ConfigStore2.hostSettings.put(ConfigStore2.stringTable[39], StringTableParser.parseBlocks(text));
            }
        }
        if (ConfigStore2.rootSettings.containsKey(ConfigStore2.stringTable[75])) {
            ConfigStore2.hostSettings.put(ConfigStore2.stringTable[56], StringTableParser.parseTree((String)ConfigStore2.rootSettings.get(ConfigStore2.stringTable[41])));
        }
        if (ConfigStore2.rootSettings.containsKey(ConfigStore2.stringTable[84])) {
            if (ConfigStore2.inputSettings == null) {
                ConfigStore2.inputSettings = new ConfigStore();
            }
            ConfigStore2.inputSettings.put(ConfigStore2.stringTable[71], ((String)ConfigStore2.rootSettings.get(ConfigStore2.stringTable[3])).split(","));
        }
        if (ConfigStore2.rootSettings.containsKey(ConfigStore2.stringTable[86])) {
            if (ConfigStore2.inputSettings == null) {
                ConfigStore2.inputSettings = new ConfigStore();
            }
            ConfigStore2.inputSettings.parse2((String)ConfigStore2.rootSettings.get(ConfigStore2.stringTable[19]));
        }
        if (ConfigStore2.rootSettings.containsKey(ConfigStore2.stringTable[79])) {
            if (ConfigStore2.inputSettings == null) {
                ConfigStore2.inputSettings = new ConfigStore();
            }
            final String text = (String)ConfigStore2.rootSettings.get(ConfigStore2.stringTable[14]);
            if (text != null) {
                ConfigStore2.inputSettings.put(ConfigStore2.stringTable[68], StringTableParser.parseBlocks(text));
            }
        }
        if (ConfigStore2.rootSettings.containsKey(ConfigStore2.stringTable[29])) {
            ConfigStore2.inputSettings.put(ConfigStore2.stringTable[23], StringTableParser.parseTree((String)ConfigStore2.rootSettings.get(ConfigStore2.stringTable[61])));
        }
        if (ConfigStore2.rootSettings.containsKey(ConfigStore2.stringTable[35])) {
            if (ConfigStore2.jobSettings == null) {
                ConfigStore2.jobSettings = new ConfigStore();
            }
            ConfigStore2.jobSettings.put(ConfigStore2.stringTable[71], ((String)ConfigStore2.rootSettings.get(ConfigStore2.stringTable[62])).split(","));
        }
        if (ConfigStore2.rootSettings.containsKey(ConfigStore2.stringTable[4])) {
            if (ConfigStore2.jobSettings == null) {
                ConfigStore2.jobSettings = new ConfigStore();
            }
            ConfigStore2.jobSettings.parse2((String)ConfigStore2.rootSettings.get(ConfigStore2.stringTable[17]));
        }
        if (ConfigStore2.rootSettings.containsKey(ConfigStore2.stringTable[0])) {
            if (ConfigStore2.jobSettings == null) {
                ConfigStore2.jobSettings = new ConfigStore();
            }
            final String text = (String)ConfigStore2.rootSettings.get(ConfigStore2.stringTable[63]);
            if (text != null) {
                ConfigStore2.jobSettings.put(ConfigStore2.stringTable[68], StringTableParser.parseBlocks(text));
            }
        }
        if (ConfigStore2.rootSettings.containsKey(ConfigStore2.stringTable[22])) {
            ConfigStore2.jobSettings.put(ConfigStore2.stringTable[23], StringTableParser.parseTree((String)ConfigStore2.rootSettings.get(ConfigStore2.stringTable[76])));
        }
        if (ConfigStore2.rootSettings.containsKey(ConfigStore2.stringTable[88])) {
            if (ConfigStore2.keySettings == null) {
                ConfigStore2.keySettings = new ConfigStore();
            }
            ConfigStore2.keySettings.put(ConfigStore2.stringTable[71], ((String)ConfigStore2.rootSettings.get(ConfigStore2.stringTable[46])).split(","));
            ((String)ConfigStore2.rootSettings.get(ConfigStore2.stringTable[46])).split(",");
        }
        if (ConfigStore2.rootSettings.containsKey(ConfigStore2.stringTable[34])) {
            if (ConfigStore2.keySettings == null) {
                ConfigStore2.keySettings = new ConfigStore();
            }
            ConfigStore2.keySettings.parse2((String)ConfigStore2.rootSettings.get(ConfigStore2.stringTable[42]));
        }
        if (ConfigStore2.rootSettings.containsKey(ConfigStore2.stringTable[40])) {
            if (ConfigStore2.keySettings == null) {
                ConfigStore2.keySettings = new ConfigStore();
            }
            final String text = (String)ConfigStore2.rootSettings.get(ConfigStore2.stringTable[13]);
            if (text != null) {
                ConfigStore2.keySettings.put(ConfigStore2.stringTable[68], StringTableParser.parseBlocks(text));
            }
        }
        if (ConfigStore2.rootSettings.containsKey(ConfigStore2.stringTable[38])) {
            if (ConfigStore2.levelSettings == null) {
                ConfigStore2.levelSettings = new ConfigStore();
            }
            ConfigStore2.levelSettings.put(ConfigStore2.stringTable[71], ((String)ConfigStore2.rootSettings.get(ConfigStore2.stringTable[5])).split(","));
            ((String)ConfigStore2.rootSettings.get(ConfigStore2.stringTable[5])).split(",");
        }
        if (ConfigStore2.rootSettings.containsKey(ConfigStore2.stringTable[27])) {
            if (ConfigStore2.levelSettings == null) {
                ConfigStore2.levelSettings = new ConfigStore();
            }
            ConfigStore2.levelSettings.parse2((String)ConfigStore2.rootSettings.get(ConfigStore2.stringTable[65]));
        }
        if (ConfigStore2.rootSettings.containsKey(ConfigStore2.stringTable[44])) {
            if (ConfigStore2.levelSettings == null) {
                ConfigStore2.levelSettings = new ConfigStore();
            }
            final String text = (String)ConfigStore2.rootSettings.get(ConfigStore2.stringTable[49]);
            if (text != null) {
                ConfigStore2.levelSettings.put(ConfigStore2.stringTable[68], StringTableParser.parseBlocks(text));
            }
        }
        if (ConfigStore2.rootSettings.containsKey(ConfigStore2.stringTable[25])) {
            if (ConfigStore2.mapSettings == null) {
                ConfigStore2.mapSettings = new ConfigStore();
            }
            ConfigStore2.mapSettings.put(ConfigStore2.stringTable[71], ((String)ConfigStore2.rootSettings.get(ConfigStore2.stringTable[36])).split(","));
            ((String)ConfigStore2.rootSettings.get(ConfigStore2.stringTable[36])).split(",");
        }
        if (ConfigStore2.rootSettings.containsKey(ConfigStore2.stringTable[11])) {
            if (ConfigStore2.mapSettings == null) {
                ConfigStore2.mapSettings = new ConfigStore();
            }
            ConfigStore2.mapSettings.parse2((String)ConfigStore2.rootSettings.get(ConfigStore2.stringTable[20]));
        }
        if (ConfigStore2.rootSettings.containsKey(ConfigStore2.stringTable[57])) {
            if (ConfigStore2.mapSettings == null) {
                ConfigStore2.mapSettings = new ConfigStore();
            }
            final String text = (String)ConfigStore2.rootSettings.get(ConfigStore2.stringTable[1]);
            if (text != null) {
                ConfigStore2.mapSettings.put(ConfigStore2.stringTable[68], StringTableParser.parseBlocks(text));
            }
        }
        if (ConfigStore2.rootSettings.containsKey(ConfigStore2.stringTable[59])) {
            if (ConfigStore2.nodeSettings == null) {
                ConfigStore2.nodeSettings = new ConfigStore();
            }
            ConfigStore2.nodeSettings.put(ConfigStore2.stringTable[71], ((String)ConfigStore2.rootSettings.get(ConfigStore2.stringTable[60])).split(","));
            ((String)ConfigStore2.rootSettings.get(ConfigStore2.stringTable[60])).split(",");
        }
        if (ConfigStore2.rootSettings.containsKey(ConfigStore2.stringTable[6])) {
            if (ConfigStore2.nodeSettings == null) {
                ConfigStore2.nodeSettings = new ConfigStore();
            }
            ConfigStore2.nodeSettings.parse2((String)ConfigStore2.rootSettings.get(ConfigStore2.stringTable[30]));
        }
        if (ConfigStore2.rootSettings.containsKey(ConfigStore2.stringTable[50])) {
            if (ConfigStore2.nodeSettings == null) {
                ConfigStore2.nodeSettings = new ConfigStore();
            }
            final String text = (String)ConfigStore2.rootSettings.get(ConfigStore2.stringTable[48]);
            if (text != null) {
                ConfigStore2.nodeSettings.put(ConfigStore2.stringTable[68], StringTableParser.parseBlocks(text));
            }
        }
        if (ConfigStore2.rootSettings.containsKey(ConfigStore2.stringTable[52])) {
            if (ConfigStore2.outputSettings == null) {
                ConfigStore2.outputSettings = new ConfigStore();
            }
            ConfigStore2.outputSettings.put(ConfigStore2.stringTable[71], ((String)ConfigStore2.rootSettings.get(ConfigStore2.stringTable[66])).split(","));
            ((String)ConfigStore2.rootSettings.get(ConfigStore2.stringTable[66])).split(",");
        }
        if (ConfigStore2.rootSettings.containsKey(ConfigStore2.stringTable[18])) {
            if (ConfigStore2.outputSettings == null) {
                ConfigStore2.outputSettings = new ConfigStore();
            }
            ConfigStore2.outputSettings.parse2((String)ConfigStore2.rootSettings.get(ConfigStore2.stringTable[77]));
        }
        if (ConfigStore2.rootSettings.containsKey(ConfigStore2.stringTable[47])) {
            if (ConfigStore2.outputSettings == null) {
                ConfigStore2.outputSettings = new ConfigStore();
            }
            final String text = (String)ConfigStore2.rootSettings.get(ConfigStore2.stringTable[82]);
            if (text != null) {
                ConfigStore2.outputSettings.put(ConfigStore2.stringTable[68], StringTableParser.parseBlocks(text));
            }
        }
        if (ConfigStore2.rootSettings.containsKey(ConfigStore2.stringTable[12])) {
            if (ConfigStore2.pageSettings == null) {
                ConfigStore2.pageSettings = new ConfigStore();
            }
            ConfigStore2.pageSettings.put(ConfigStore2.stringTable[71], ((String)ConfigStore2.rootSettings.get(ConfigStore2.stringTable[69])).split(","));
            ((String)ConfigStore2.rootSettings.get(ConfigStore2.stringTable[69])).split(",");
        }
        if (ConfigStore2.rootSettings.containsKey(ConfigStore2.stringTable[31])) {
            if (ConfigStore2.pageSettings == null) {
                ConfigStore2.pageSettings = new ConfigStore();
            }
            ConfigStore2.pageSettings.parse2((String)ConfigStore2.rootSettings.get(ConfigStore2.stringTable[45]));
        }
        if (ConfigStore2.rootSettings.containsKey(ConfigStore2.stringTable[16])) {
            if (ConfigStore2.pageSettings == null) {
                ConfigStore2.pageSettings = new ConfigStore();
            }
            final String text = (String)ConfigStore2.rootSettings.get(ConfigStore2.stringTable[53]);
            if (text != null) {
                ConfigStore2.pageSettings.put(ConfigStore2.stringTable[68], StringTableParser.parseBlocks(text));
            }
        }
        ConfigStore2.imageCache.put(ConfigStore2.stringTable[80], ImageUtils.load(ResourceLocator.getBasedUrl((String)ConfigStore2.rootSettings.get(ConfigStore2.stringTable[9]))));
        ConfigStore2.imageCache.put(ConfigStore2.stringTable[85], ImageUtils.load(ResourceLocator.getBasedUrl((String)ConfigStore2.rootSettings.get(ConfigStore2.stringTable[7]))));
        ConfigStore2.imageCache.put(ConfigStore2.stringTable[83], ImageUtils.load(ResourceLocator.getBasedUrl((String)ConfigStore2.rootSettings.get(ConfigStore2.stringTable[54]))));
        ConfigStore2.imageCache.put(ConfigStore2.stringTable[72], ImageUtils.load(ResourceLocator.getBasedUrl((String)ConfigStore2.rootSettings.get(ConfigStore2.stringTable[2]))));
        ConfigStore2.imageCache.put(ConfigStore2.stringTable[8], ImageUtils.load(ResourceLocator.getBasedUrl((String)ConfigStore2.rootSettings.get(ConfigStore2.stringTable[78]))));
    }

    public static String[] getHostTokens() {
        if (ConfigStore2.hostSettings == null) {
            return null;
        }
        return (String[])ConfigStore2.hostSettings.get(ConfigStore2.stringTable[71]);
    }

    public static int getHostCount() {
        int count;
        if (ConfigStore2.hostSettings == null) {
            count = 18;
        }
        else if (ConfigStore2.hostSettings.containsKey(ConfigStore2.stringTable[28])) {
            count = Integer.parseInt((String)ConfigStore2.hostSettings.get(ConfigStore2.stringTable[28]));
        }
        else {
            count = 18;
        }
        return count;
    }

    public static boolean isHostActive() {
        boolean active;
        if (ConfigStore2.hostSettings == null) {
            active = true;
        }
        else if (ConfigStore2.hostSettings.containsKey(ConfigStore2.stringTable[32]) && ((String)ConfigStore2.hostSettings.get(ConfigStore2.stringTable[87])).equalsIgnoreCase(ConfigStore2.stringTable[10])) {
            active = false;
        }
        else {
            active = true;
        }
        return active;
    }

    public static String getHostName() {
        String s;
        if (ConfigStore2.hostSettings == null) {
            s = null;
        }
        else {
            s = (String)ConfigStore2.hostSettings.get(ConfigStore2.stringTable[74]);
        }
        return s;
    }

    public static ArrayList<ConfigStore> getHostEntries() {
        ArrayList list;
        if (ConfigStore2.hostSettings == null) {
            list = null;
        }
        else {
            list = (ArrayList)ConfigStore2.hostSettings.get(ConfigStore2.stringTable[68]);
        }
        return (ArrayList<ConfigStore>)list;
    }

    public static ConfigStore getHostSection() {
        ConfigStore configStore;
        if (ConfigStore2.hostSettings == null) {
            configStore = null;
        }
        else {
            configStore = (ConfigStore)ConfigStore2.hostSettings.get(ConfigStore2.stringTable[23]);
        }
        return configStore;
    }

    public static String[] getInputTokens() {
        if (ConfigStore2.inputSettings == null) {
            return null;
        }
        return (String[])ConfigStore2.inputSettings.get(ConfigStore2.stringTable[71]);
    }

    public static int getInputCount() {
        int count;
        if (ConfigStore2.inputSettings == null) {
            count = 18;
        }
        else if (ConfigStore2.inputSettings.containsKey(ConfigStore2.stringTable[28])) {
            count = Integer.parseInt((String)ConfigStore2.inputSettings.get(ConfigStore2.stringTable[28]));
        }
        else {
            count = 18;
        }
        return count;
    }

    public static boolean isInputActive() {
        boolean active;
        if (ConfigStore2.inputSettings == null) {
            active = true;
        }
        else if (ConfigStore2.inputSettings.containsKey(ConfigStore2.stringTable[87]) && ((String)ConfigStore2.inputSettings.get(ConfigStore2.stringTable[87])).equalsIgnoreCase(ConfigStore2.stringTable[26])) {
            active = false;
        }
        else {
            active = true;
        }
        return active;
    }

    public static String getInputName() {
        String s;
        if (ConfigStore2.inputSettings == null) {
            s = null;
        }
        else {
            s = (String)ConfigStore2.inputSettings.get(ConfigStore2.stringTable[74]);
        }
        return s;
    }

    public static ArrayList<ConfigStore> getInputEntries() {
        ArrayList list;
        if (ConfigStore2.inputSettings == null) {
            list = null;
        }
        else {
            list = (ArrayList)ConfigStore2.inputSettings.get(ConfigStore2.stringTable[68]);
        }
        return (ArrayList<ConfigStore>)list;
    }

    public static ConfigStore getInputSection() {
        ConfigStore configStore;
        if (ConfigStore2.inputSettings == null) {
            configStore = null;
        }
        else {
            configStore = (ConfigStore)ConfigStore2.inputSettings.get(ConfigStore2.stringTable[23]);
        }
        return configStore;
    }

    public static String[] getJobTokens() {
        if (ConfigStore2.jobSettings == null) {
            return null;
        }
        return (String[])ConfigStore2.jobSettings.get(ConfigStore2.stringTable[58]);
    }

    public static int getJobCount() {
        int count;
        if (ConfigStore2.jobSettings == null) {
            count = 18;
        }
        else if (ConfigStore2.jobSettings.containsKey(ConfigStore2.stringTable[28])) {
            count = Integer.parseInt((String)ConfigStore2.jobSettings.get(ConfigStore2.stringTable[28]));
        }
        else {
            count = 18;
        }
        return count;
    }

    public static boolean isJobActive() {
        boolean active;
        if (ConfigStore2.jobSettings == null) {
            active = true;
        }
        else if (ConfigStore2.jobSettings.containsKey(ConfigStore2.stringTable[87]) && ((String)ConfigStore2.jobSettings.get(ConfigStore2.stringTable[87])).equalsIgnoreCase(ConfigStore2.stringTable[26])) {
            active = false;
        }
        else {
            active = true;
        }
        return active;
    }

    public static String getJobName() {
        String s;
        if (ConfigStore2.jobSettings == null) {
            s = null;
        }
        else {
            s = (String)ConfigStore2.jobSettings.get(ConfigStore2.stringTable[81]);
        }
        return s;
    }

    public static ArrayList<ConfigStore> getJobEntries() {
        ArrayList list;
        if (ConfigStore2.jobSettings == null) {
            list = null;
        }
        else {
            list = (ArrayList)ConfigStore2.jobSettings.get(ConfigStore2.stringTable[68]);
        }
        return (ArrayList<ConfigStore>)list;
    }

    public static ConfigStore getJobSection() {
        ConfigStore configStore;
        if (ConfigStore2.jobSettings == null) {
            configStore = null;
        }
        else {
            configStore = (ConfigStore)ConfigStore2.jobSettings.get(ConfigStore2.stringTable[23]);
        }
        return configStore;
    }

    public static String[] getKeyTokens() {
        if (ConfigStore2.keySettings == null) {
            return null;
        }
        return (String[])ConfigStore2.keySettings.get(ConfigStore2.stringTable[71]);
    }

    public static int getKeyCount() {
        int count;
        if (ConfigStore2.keySettings == null) {
            count = 18;
        }
        else if (ConfigStore2.keySettings.containsKey(ConfigStore2.stringTable[28])) {
            count = Integer.parseInt((String)ConfigStore2.keySettings.get(ConfigStore2.stringTable[28]));
        }
        else {
            count = 18;
        }
        return count;
    }

    public static boolean isKeyActive() {
        boolean active;
        if (ConfigStore2.keySettings == null) {
            active = true;
        }
        else if (ConfigStore2.keySettings.containsKey(ConfigStore2.stringTable[87]) && ((String)ConfigStore2.keySettings.get(ConfigStore2.stringTable[87])).equalsIgnoreCase(ConfigStore2.stringTable[26])) {
            active = false;
        }
        else {
            active = true;
        }
        return active;
    }

    public static String getKeyName() {
        String s;
        if (ConfigStore2.keySettings == null) {
            s = null;
        }
        else {
            s = (String)ConfigStore2.keySettings.get(ConfigStore2.stringTable[74]);
        }
        return s;
    }

    public static ArrayList<ConfigStore> getKeyEntries() {
        ArrayList list;
        if (ConfigStore2.keySettings == null) {
            list = null;
        }
        else {
            list = (ArrayList)ConfigStore2.keySettings.get(ConfigStore2.stringTable[68]);
        }
        return (ArrayList<ConfigStore>)list;
    }

    public static ConfigStore getKeySection() {
        ConfigStore configStore;
        if (ConfigStore2.keySettings == null) {
            configStore = null;
        }
        else {
            configStore = (ConfigStore)ConfigStore2.keySettings.get(ConfigStore2.stringTable[23]);
        }
        return configStore;
    }

    public static String[] getLevelTokens() {
        if (ConfigStore2.levelSettings == null) {
            return null;
        }
        return (String[])ConfigStore2.levelSettings.get(ConfigStore2.stringTable[71]);
    }

    public static int getLevelCount() {
        int count;
        if (ConfigStore2.levelSettings == null) {
            count = 18;
        }
        else if (ConfigStore2.levelSettings.containsKey(ConfigStore2.stringTable[28])) {
            count = Integer.parseInt((String)ConfigStore2.levelSettings.get(ConfigStore2.stringTable[28]));
        }
        else {
            count = 18;
        }
        return count;
    }

    public static boolean isLevelActive() {
        boolean active;
        if (ConfigStore2.levelSettings == null) {
            active = true;
        }
        else if (ConfigStore2.levelSettings.containsKey(ConfigStore2.stringTable[87]) && ((String)ConfigStore2.levelSettings.get(ConfigStore2.stringTable[87])).equalsIgnoreCase(ConfigStore2.stringTable[26])) {
            active = false;
        }
        else {
            active = true;
        }
        return active;
    }

    public static String getLevelName() {
        String s;
        if (ConfigStore2.levelSettings == null) {
            s = null;
        }
        else {
            s = (String)ConfigStore2.levelSettings.get(ConfigStore2.stringTable[74]);
        }
        return s;
    }

    public static ArrayList<ConfigStore> getLevelEntries() {
        ArrayList list;
        if (ConfigStore2.levelSettings == null) {
            list = null;
        }
        else {
            list = (ArrayList)ConfigStore2.levelSettings.get(ConfigStore2.stringTable[68]);
        }
        return (ArrayList<ConfigStore>)list;
    }

    public static ConfigStore getLevelSection() {
        ConfigStore configStore;
        if (ConfigStore2.levelSettings == null) {
            configStore = null;
        }
        else {
            configStore = (ConfigStore)ConfigStore2.levelSettings.get(ConfigStore2.stringTable[23]);
        }
        return configStore;
    }

    public static String[] getMapTokens() {
        if (ConfigStore2.mapSettings == null) {
            return null;
        }
        return (String[])ConfigStore2.mapSettings.get(ConfigStore2.stringTable[71]);
    }

    public static int getMapCount() {
        int count;
        if (ConfigStore2.mapSettings == null) {
            count = 18;
        }
        else if (ConfigStore2.mapSettings.containsKey(ConfigStore2.stringTable[28])) {
            count = Integer.parseInt((String)ConfigStore2.mapSettings.get(ConfigStore2.stringTable[28]));
        }
        else {
            count = 18;
        }
        return count;
    }

    public static boolean isMapActive() {
        boolean active;
        if (ConfigStore2.mapSettings == null) {
            active = true;
        }
        else if (ConfigStore2.mapSettings.containsKey(ConfigStore2.stringTable[87]) && ((String)ConfigStore2.mapSettings.get(ConfigStore2.stringTable[87])).equalsIgnoreCase(ConfigStore2.stringTable[26])) {
            active = false;
        }
        else {
            active = true;
        }
        return active;
    }

    public static String getMapName() {
        String s;
        if (ConfigStore2.mapSettings == null) {
            s = null;
        }
        else {
            s = (String)ConfigStore2.mapSettings.get(ConfigStore2.stringTable[74]);
        }
        return s;
    }

    public static ArrayList<ConfigStore> getMapEntries() {
        ArrayList list;
        if (ConfigStore2.mapSettings == null) {
            list = null;
        }
        else {
            list = (ArrayList)ConfigStore2.mapSettings.get(ConfigStore2.stringTable[68]);
        }
        return (ArrayList<ConfigStore>)list;
    }

    public static ConfigStore getMapSection() {
        ConfigStore configStore;
        if (ConfigStore2.mapSettings == null) {
            configStore = null;
        }
        else {
            configStore = (ConfigStore)ConfigStore2.mapSettings.get(ConfigStore2.stringTable[23]);
        }
        return configStore;
    }

    public static String[] getNodeTokens() {
        if (ConfigStore2.nodeSettings == null) {
            return null;
        }
        return (String[])ConfigStore2.nodeSettings.get(ConfigStore2.stringTable[71]);
    }

    public static int getNodeCount() {
        int count;
        if (ConfigStore2.nodeSettings == null) {
            count = 18;
        }
        else if (ConfigStore2.nodeSettings.containsKey(ConfigStore2.stringTable[73])) {
            count = Integer.parseInt((String)ConfigStore2.nodeSettings.get(ConfigStore2.stringTable[28]));
        }
        else {
            count = 18;
        }
        return count;
    }

    public static boolean isNodeActive() {
        boolean active;
        if (ConfigStore2.nodeSettings == null) {
            active = true;
        }
        else if (ConfigStore2.nodeSettings.containsKey(ConfigStore2.stringTable[87]) && ((String)ConfigStore2.nodeSettings.get(ConfigStore2.stringTable[87])).equalsIgnoreCase(ConfigStore2.stringTable[26])) {
            active = false;
        }
        else {
            active = true;
        }
        return active;
    }

    public static String getNodeName() {
        String s;
        if (ConfigStore2.nodeSettings == null) {
            s = null;
        }
        else {
            s = (String)ConfigStore2.nodeSettings.get(ConfigStore2.stringTable[74]);
        }
        return s;
    }

    public static ArrayList<ConfigStore> getNodeEntries() {
        ArrayList list;
        if (ConfigStore2.nodeSettings == null) {
            list = null;
        }
        else {
            list = (ArrayList)ConfigStore2.nodeSettings.get(ConfigStore2.stringTable[68]);
        }
        return (ArrayList<ConfigStore>)list;
    }

    public static ConfigStore getNodeSection() {
        ConfigStore configStore;
        if (ConfigStore2.nodeSettings == null) {
            configStore = null;
        }
        else {
            configStore = (ConfigStore)ConfigStore2.nodeSettings.get(ConfigStore2.stringTable[23]);
        }
        return configStore;
    }

    public static String[] getOutputTokens() {
        if (ConfigStore2.outputSettings == null) {
            return null;
        }
        return (String[])ConfigStore2.outputSettings.get(ConfigStore2.stringTable[71]);
    }

    public static int getOutputCount() {
        int count;
        if (ConfigStore2.outputSettings == null) {
            count = 18;
        }
        else if (ConfigStore2.outputSettings.containsKey(ConfigStore2.stringTable[28])) {
            count = Integer.parseInt((String)ConfigStore2.outputSettings.get(ConfigStore2.stringTable[28]));
        }
        else {
            count = 18;
        }
        return count;
    }

    public static boolean isOutputActive() {
        boolean active;
        if (ConfigStore2.outputSettings == null) {
            active = true;
        }
        else if (ConfigStore2.outputSettings.containsKey(ConfigStore2.stringTable[87]) && ((String)ConfigStore2.outputSettings.get(ConfigStore2.stringTable[87])).equalsIgnoreCase(ConfigStore2.stringTable[26])) {
            active = false;
        }
        else {
            active = true;
        }
        return active;
    }

    public static String getOutputName() {
        String s;
        if (ConfigStore2.outputSettings == null) {
            s = null;
        }
        else {
            s = (String)ConfigStore2.outputSettings.get(ConfigStore2.stringTable[74]);
        }
        return s;
    }

    public static ArrayList<ConfigStore> getOutputEntries() {
        ArrayList list;
        if (ConfigStore2.outputSettings == null) {
            list = null;
        }
        else {
            list = (ArrayList)ConfigStore2.outputSettings.get(ConfigStore2.stringTable[68]);
        }
        return (ArrayList<ConfigStore>)list;
    }

    public static ConfigStore getOutputSection() {
        ConfigStore configStore;
        if (ConfigStore2.outputSettings == null) {
            configStore = null;
        }
        else {
            configStore = (ConfigStore)ConfigStore2.outputSettings.get(ConfigStore2.stringTable[23]);
        }
        return configStore;
    }

    public static String[] getPageTokens() {
        if (ConfigStore2.pageSettings == null) {
            return null;
        }
        return (String[])ConfigStore2.pageSettings.get(ConfigStore2.stringTable[71]);
    }

    public static int getPageCount() {
        int count;
        if (ConfigStore2.pageSettings == null) {
            count = 18;
        }
        else if (ConfigStore2.pageSettings.containsKey(ConfigStore2.stringTable[28])) {
            count = Integer.parseInt((String)ConfigStore2.pageSettings.get(ConfigStore2.stringTable[28]));
        }
        else {
            count = 18;
        }
        return count;
    }

    public static boolean isPageActive() {
        boolean active;
        if (ConfigStore2.pageSettings == null) {
            active = true;
        }
        else if (ConfigStore2.pageSettings.containsKey(ConfigStore2.stringTable[87]) && ((String)ConfigStore2.pageSettings.get(ConfigStore2.stringTable[87])).equalsIgnoreCase(ConfigStore2.stringTable[26])) {
            active = false;
        }
        else {
            active = true;
        }
        return active;
    }

    public static String getPageName() {
        String s;
        if (ConfigStore2.pageSettings == null) {
            s = null;
        }
        else {
            s = (String)ConfigStore2.pageSettings.get(ConfigStore2.stringTable[74]);
        }
        return s;
    }

    public static ArrayList<ConfigStore> getPageEntries() {
        ArrayList list;
        if (ConfigStore2.pageSettings == null) {
            list = null;
        }
        else {
            list = (ArrayList)ConfigStore2.pageSettings.get(ConfigStore2.stringTable[68]);
        }
        return (ArrayList<ConfigStore>)list;
    }

    public static ConfigStore getPageSection() {
        ConfigStore configStore;
        if (ConfigStore2.pageSettings == null) {
            configStore = null;
        }
        else {
            configStore = (ConfigStore)ConfigStore2.pageSettings.get(ConfigStore2.stringTable[23]);
        }
        return configStore;
    }

}
