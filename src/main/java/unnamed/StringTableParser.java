package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StringTableParser {
    public static final String NAME_KEY;
    public static final String TYPE_KEY;
    public static final String ROOT_KEY;
    private static final String[] STRINGS;

    static {
        // decodes the packed string table, chunk by chunk
        String[] table = new String[26];
        int count = 0;
        String blob = "\u00021<G|v%\u001090Bm[/\u0018#\u0004\u001813N\u0001K\u0005\u001f31Ej\r\u00125*Jp^\u0005\u0018$,B|A\u0004\u0002).N\u0004\u001813N\u0006\u001e5?O|@\u0004\u0002).N\u0005\u00109;G}\u0009\u001f31E_[%\u001a4\u0005\u001a90@7\u0004\u0002).N\u0004\u001813N\u0005\u001f31Ej\u0009\u001f31E_[%\u001a4\u0006\u001e5?O|@\u000b\u001f31ETS.\u00177;Y\u000b\u001f31ETS.\u00177;Y";
        int blobLength = blob.length();
        int chunkLength = 16;
        int pos = -1;
        int key = 41;
        boolean lastBlob = false;
        while (true) {
            pos++;
            char[] chars = blob.substring(pos, pos + chunkLength).toCharArray();
            int j = 0;
            do {
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 95;
                        break;
                    case 1:
                        mask = 121;
                        break;
                    case 2:
                        mask = 119;
                        break;
                    case 3:
                        mask = 2;
                        break;
                    case 4:
                        mask = 48;
                        break;
                    case 5:
                        mask = 27;
                        break;
                    default:
                        mask = 105;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (key ^ mask));
                j++;
            } while (j < chars.length);
            table[count++] = new String(chars).intern();
            if ((pos += chunkLength) < blobLength) {
                chunkLength = blob.charAt(pos);
                continue;
            }
            if (lastBlob) {
                break;
            }
            blob = ")\u0003\u000ebH`//\u0000\u0007tQg\u0013$\u001f\u0004&\u0005\u000c|\r.\u0009\u0016vLb9$\u0018\u0010~@}\u00088\u0009\u000cs@|\u00198\u00089\u0009\u0016cL`\u001b9\u0010)\u0003\u000ebH`//\u0000\u0007tQg\u0013$\u001f\u0005=\u0005\u0006cM";
            blobLength = blob.length();
            chunkLength = 16;
            pos = -1;
            key = 21;
            lastBlob = true;
        }
        STRINGS = table;
        TYPE_KEY = STRINGS[12];
        NAME_KEY = STRINGS[13];
        ROOT_KEY = STRINGS[0];
    }

    private StringTableParser() {
        super();
    }

    public static List<String> parseLinks(String[] lines) {
        String flag = Label.current();
        List<String> links = new ArrayList<>();
        // without a current label the first pass runs unchecked
        for (int i = 0; (flag == null && i == 0) || i < lines.length; i++) {
            String[] entries = lines[i].replace("\t", "").trim().split(";");
            for (int j = 0; (flag == null && j == 0) || j < entries.length; j++) {
                String[] parts = entries[j].trim().split("=");
                if (parts.length >= 2) {
                    String name = parts[0].trim();
                    String value = parts[1];
                    if (parts.length > 2) {
                        for (int k = 2; k < parts.length; k++) {
                            value = value + "=" + parts[k];
                        }
                    }
                    value = value.trim();
                    if (STRINGS[20].equals(name)) {
                        String link = STRINGS[11] + value;
                        if (Messages.isValid(link)) {
                            links.add(new Messages(link).toString());
                            if (flag == null) {
                                links.add(value);
                            }
                        } else {
                            links.add(value);
                        }
                    }
                }
            }
        }
        return links;
    }

    public static List<String> parseNames(String[] lines) {
        String flag = Label.current();
        List<String> names = new ArrayList<>();
        // without a current label the first pass runs unchecked
        for (int i = 0; (flag == null && i == 0) || i < lines.length; i++) {
            String[] entries = lines[i].replace("\t", "").trim().split(";");
            for (int j = 0; (flag == null && j == 0) || j < entries.length; j++) {
                String[] parts = entries[j].trim().split("=");
                if (parts.length >= 2) {
                    String name = parts[0].trim();
                    String value = parts[1];
                    if (parts.length > 2) {
                        for (int k = 2; k < parts.length; k++) {
                            value = value + "=" + parts[k];
                        }
                    }
                    value = value.trim();
                    if (STRINGS[6].equals(name)) {
                        names.add(value);
                    }
                }
            }
        }
        return names;
    }

    public static String[] parseNameArray(String[] lines) {
        List<String> names = parseNames(lines);
        String[] result = new String[names.size()];
        String flag = Label.current();
        int index = 0;
        Iterator<String> iterator = names.iterator();
        while ((flag == null && index == 0) || iterator.hasNext()) {
            result[index] = iterator.next().trim();
            index++;
        }
        return result;
    }

    public static String[] parseLinkArray(String[] lines) {
        String flag = Label.current();
        List<String> links = parseLinks(lines);
        String[] result = new String[links.size()];
        int index = 0;
        Iterator<String> iterator = links.iterator();
        while ((flag == null && index == 0) || iterator.hasNext()) {
            result[index] = iterator.next().trim();
            index++;
        }
        return result;
    }

    public static ConfigStore parseCounts(String[] lines) {
        String flag = Label.current();
        ConfigStore counts = new ConfigStore();
        for (int i = 0; (flag == null && i == 0) || i < lines.length; i++) {
            String[] entries = lines[i].replace("\t", "").trim().split(";");
            String name = null;
            for (int j = 0; j < entries.length; j++) {
                String[] parts = entries[j].trim().split(STRINGS[2]);
                if (parts.length == 2) {
                    String key = parts[0].trim();
                    String value = parts[1].trim();
                    switch (key.hashCode()) {
                        case 97427706:
                            if (key.equals(STRINGS[9])) {
                                name = value;
                                if (flag == null) {
                                    counts.put(name, Integer.valueOf(Integer.parseInt(value)));
                                }
                            }
                            break;
                        case 113126854:
                            if (key.equals(STRINGS[25])) {
                                counts.put(name, Integer.valueOf(Integer.parseInt(value)));
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        return counts;
    }

    public static ConfigStore parseProperties(String[] lines) {
        String flag = Label.current();
        ConfigStore properties = new ConfigStore();
        for (int i = 0; (flag == null && i == 0) || i < lines.length; i++) {
            String[] entries = lines[i].replace("\t", "").trim().split(";");
            String name = null;
            for (int j = 0; j < entries.length; j++) {
                String[] parts = entries[j].trim().split("=");
                if (parts.length == 2) {
                    String key = parts[0].trim();
                    String value = parts[1].trim();
                    switch (key.hashCode()) {
                        case -494845757:
                            if (key.equals(STRINGS[22])) {
                                properties.put((Object) name, (Object) value);
                            }
                            break;
                        case 97427706:
                            if (key.equals(STRINGS[9])) {
                                name = value;
                                if (flag == null) {
                                    properties.put((Object) name, (Object) value);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        return properties;
    }

    public static ArrayList<ConfigStore> parseBlocks(String str) {
        if (str == null) {
            return null;
        }
        ArrayList<ConfigStore> blocks = new ArrayList<>();
        String text = str.replace("\n", " ").replace("\t", "");
        ConfigStore current = null;
        String[] sections = text.split("\\|");
        for (int i = 0; i < sections.length; i++) {
            String[] entries = sections[i].split(";");
            for (int j = 0; j < entries.length; j++) {
                String[] parts = entries[j].split("=");
                String key = parts[0].trim();
                String value = null;
                if (parts.length > 1) {
                    String joined = parts[1];
                    for (int k = 2; k < parts.length; k++) {
                        joined = joined + "=" + parts[k];
                    }
                    value = joined.trim();
                }
                if (value != null) {
                    switch (key.hashCode()) {
                        case -1413851135:
                            if (key.equals(STRINGS[15])) {
                                ConfigStore block = new ConfigStore();
                                block.put(STRINGS[14], new ConfigStore());
                                blocks.add(block);
                                block.put((Object) STRINGS[10], (Object) value);
                                current = block;
                            }
                            break;
                        case 195240180:
                            if (key.equals(STRINGS[18])) {
                                String[] pairs = value.split(",");
                                for (int k = 0; k < pairs.length; k++) {
                                    String[] pair = pairs[k].trim().split(":");
                                    String pairKey = pair[0].trim();
                                    String pairValue = null;
                                    if (pair.length > 1) {
                                        pairValue = pair[1].trim();
                                    }
                                    if (pairValue != null) {
                                        ((ConfigStore) current.get(STRINGS[14])).put((Object) pairKey, (Object) pairValue);
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        return blocks;
    }

    public static ConfigStore parseTree(String str) {
        if (str == null) {
            return null;
        }
        ConfigStore tree = new ConfigStore();
        ConfigStore current = null;
        String[] entries = str.split(";");
        for (int i = 0; i < entries.length; i++) {
            String[] parts = entries[i].split("=");
            String key = parts[0].trim();
            String value = null;
            if (parts.length > 1) {
                String joined = parts[1];
                for (int k = 2; k < parts.length; k++) {
                    joined = joined + "=" + parts[k];
                }
                value = joined.trim();
            }
            if (value != null) {
                switch (key.hashCode()) {
                    case 3373707:
                        if (key.equals(STRINGS[1])) {
                            ConfigStore node = new ConfigStore();
                            node.put(STRINGS[3], new ConfigStore());
                            tree.put(value, node);
                            current = node;
                        }
                        break;
                    case 3575610:
                        if (key.equals(STRINGS[5])) {
                            current.put((Object) STRINGS[8], (Object) value);
                        }
                        break;
                    case 195240180:
                        if (key.equals(STRINGS[17])) {
                            String[] pairs = value.split(",");
                            for (int k = 0; k < pairs.length; k++) {
                                String[] pair = pairs[k].trim().split(":");
                                String pairKey = pair[0].trim();
                                String pairValue = null;
                                if (pair.length > 1) {
                                    pairValue = pair[1].trim();
                                }
                                if (pairValue != null) {
                                    ((ConfigStore) current.get(STRINGS[14])).put((Object) pairKey, (Object) pairValue);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        return tree;
    }

    public static ConfigStore buildFromTree(ConfigStore source) {
        String names = (String) source.get(STRINGS[7]);
        String settings = (String) source.get(STRINGS[23]);
        String blocks = (String) source.get(STRINGS[21]);
        String tree = (String) source.get(STRINGS[19]);
        return buildTree(names, settings, blocks, tree);
    }

    public static ConfigStore buildTree(String names, String settings, String blocks, String tree) {
        ConfigStore result = new ConfigStore();
        if (!StringUtils.isEmpty(names)) {
            String[] nameList = names.split("\\|");
            result.put(StringTableParser.STRINGS[16], nameList);
        }

        if (!StringUtils.isEmpty(settings)) {
            result.parse2(settings);
        }

        if (!StringUtils.isEmpty(blocks)) {
            ArrayList<ConfigStore> blockList = parseBlocks(blocks);
            result.put(StringTableParser.STRINGS[4], blockList);
        }

        if (!StringUtils.isEmpty(tree)) {
            ConfigStore treeStore = parseTree(tree);
            result.put(StringTableParser.STRINGS[24], treeStore);
        }

        return result;
    }
}
