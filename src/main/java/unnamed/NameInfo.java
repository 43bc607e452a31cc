package unnamed;

/**
 * 解析封装后的字段名，并据此拼出配置 key(buildKey)。
 *
 * 总入口:
 * 1. 构造 NameInfo 时把原始字段拆分成多个语义字段；
 * 2. buildKey 根据语义字段重新拼出底层配置 key；
 * 3. lookupRecord / lookupValue 负责把 NameInfo 再映射回 ConfigStore 中真实存在的键。
 */
public class NameInfo {
    public String baseName;     // rawName with all markers and the index part removed
    public String rawName;      // original packed name
    public String displayName;  // rawName without the strings[9]/strings[5] markers and the index part
    public boolean isAlternate; // rawName contains strings[27]
    public boolean isExtended;  // rawName contains strings[3]
    public boolean isLive;      // rawName contains strings[8]
    public boolean isCompact;   // rawName contains strings[9]
    public boolean isHidden;    // rawName contains strings[5]
    public int primaryIndex;    // -1: none, 1: strings[19], 2: strings[7]
    public int secondaryIndex;  // -1: none, otherwise the parsed index
    public boolean isRemote;    // rawName contains strings[4]
    private static int[] table;

    private static final String[] strings;
    static {
        String[] decoded = new String[34];
        NameInfo.setTable(new int[5]);
        int count = 0;
        // 两段加密数据：每段首块长度固定，之后每块的长度由块前的一个字符给出
        int[] mask = {37, 49, 109, 54, 70, 73, 51};
        String data = "ra(\u0003Z'\u0014\u0001 \u0001_\u0001A\u0001\u007f\u0001%\u0003Z'\u0014\u0001*\u0001$\u0006ZKy?[0\u0001'\u0006g|,~\u0006C\u0001\"\u0006ZKy?[0\u0007/} v\u0006\u0008y\u0001\"\u0003Z$\u0014\u0007oz${\u000c\u000c{\u0003Z$\u0014\u0001\"\u0001\"\u0008/{&\u007f\u000b\u0003vm\u0009/x,s\u0011\u0018edq\u0006ra(f\u0017\u001e";
        int dataLength = data.length();
        int chunkLength = '\u0003';
        int key = 36;
        boolean secondPart = false;
        int pos = -1;
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            int i = 0;
            do {
                chars[i] ^= key ^ mask[i % 7];
                i++;
            } while (i < chars.length);
            decoded[count++] = new String(chars).intern();
            pos += chunkLength;
            if (pos < dataLength) {
                chunkLength = data.charAt(pos);
                continue;
            }
            if (secondPart) {
                break;
            }
            secondPart = true;
            data = "\u000e\u0017O\u0011`x\u0008\u000b\u0017O\u0006px\u0015\u0002\u0001\\\u0006\u0009\u0000G\u0012ld\u0006\u0001\u001eA\u0017df\u0008\u0005\u001dC\u0005di\u0004H\u0006\u0009\u0000G\u0012ld\u0007H\u0000K\u0018j~\u0015\u0001\u0006";
            dataLength = data.length();
            chunkLength = '\u0006';
            key = 67;
            pos = -1;
        }
        strings = decoded;
    }

    public NameInfo(String rawName) {
        this.rawName = rawName;
        this.isAlternate = this.rawName.contains(strings[27]);
        this.isExtended = this.rawName.contains(strings[3]);
        this.isLive = this.rawName.contains(strings[8]);
        this.primaryIndex = -1;
        if (this.rawName.contains(strings[19])) {
            this.primaryIndex = 1;
        }
        if (this.rawName.contains(strings[7])) {
            this.primaryIndex = 2;
        }
        this.secondaryIndex = NameInfo.parseIndex(this.rawName);
        this.isCompact = this.rawName.contains(strings[9]);
        this.isHidden = this.rawName.contains(strings[5]);
        this.baseName = NameInfo.baseNameOf(this.rawName);
        this.displayName = NameInfo.stripMarkers(this.rawName, true, false);
        this.isRemote = this.rawName.contains(strings[4]);
    }

    public static int parseIndex(String str) {
        int index = -1;
        if (str.contains(strings[13])) {
            // 取分隔后第二段开头的数字
            String[] segs = str.split(strings[21]);
            String parts = segs[1].split(strings[14])[0];
            index = Integer.parseInt(parts);
            // 拼出的字符串未被使用
            String normalizedValue = new StringBuilder().append(strings[13]).append(parts).toString();
            new StringBuilder().append(normalizedValue).append("").toString();
        }
        return index;
    }

    public static String extractPrefix(String str) {
        // 提取以 strings[13] 开头的序号片段，用于从完整 raw 名中拆出 baseName
        String normalizedValue = "";
        if (str.contains(strings[13])) {
            String[] segs = str.split(strings[20]);
            String parts = segs[1].split(strings[10])[0];
            normalizedValue = new StringBuilder().append(strings[13]).append(parts).toString();
            normalizedValue = new StringBuilder().append(normalizedValue).append("").toString();
        }
        return normalizedValue;
    }

    public static String stripMarkers(String rawName, boolean keepPrimary, boolean keepPrefix) {
        return rawName.replace(strings[9], "").replace(strings[5], "")
                .replace(keepPrimary ? "" : strings[19], "").replace(keepPrimary ? "" : strings[7], "")
                .replace(keepPrefix ? "" : extractPrefix(rawName), "");
    }

    public static String baseNameOf(String rawName) {
        String prefix = extractPrefix(rawName);
        String result = rawName.replace(strings[9], "");
        result = result.replace(strings[5], "");
        result = result.replace(strings[19], "");
        result = result.replace(strings[7], "");
        result = result.replace(strings[11], "");
        result = result.replace(strings[33], "");
        result = result.replace(strings[6], "");
        result = result.replace(strings[8], "");
        result = result.replace(strings[2], "");
        result = result.replace(prefix, "");
        return result;
    }

    /**
     * 把语义属性编码成 ConfigStore 中的 key。
     *
     * - str 等于 strings[28] 时走单独的分支；
     * - isExtended 为 true 时走 header 分支；
     * - 其余情况按 前缀 -> 名字 -> 可选后缀 -> primary/secondary -> hidden/remote 的顺序拼接。
     */
    public static String buildKey(String str, int primaryIndex, int secondaryIndex, boolean isLive, boolean isCompact, boolean isExtended, boolean isHidden, boolean isRemote) {
        String baseName = strings[12];
        if (strings[28].equals(str)) {
            String normalizedValue = new StringBuilder().append(baseName).append(strings[31]).toString();
            switch (primaryIndex) {
                case 1:
                    normalizedValue = new StringBuilder().append(normalizedValue).append(strings[17]).toString();
                    if (NameInfo.table != null) break;
                    // table 为空时继续追加 case 2 的后缀
                case 2:
                    normalizedValue = new StringBuilder().append(normalizedValue).append(strings[1]).toString();
                    break;
            }
            if (secondaryIndex != -1) {
                normalizedValue = new StringBuilder().append(normalizedValue).append(strings[16]).append(secondaryIndex).append("").toString();
            }
            return normalizedValue;
        }
        if (isExtended) {
            // Header 分支
            String normalizedValue = new StringBuilder().append(baseName).append(strings[25]).toString();
            switch (primaryIndex) {
                case 1:
                    normalizedValue = new StringBuilder().append(normalizedValue).append(strings[19]).toString();
                    if (NameInfo.table != null) break;
                    // table 为空时继续追加 case 2 的后缀
                case 2:
                    normalizedValue = new StringBuilder().append(normalizedValue).append(strings[7]).toString();
                    break;
            }
            if (secondaryIndex != -1) {
                normalizedValue = new StringBuilder().append(normalizedValue).append(strings[13]).append(secondaryIndex).append("").toString();
            }
            if (isHidden) {
                normalizedValue = new StringBuilder().append(normalizedValue).append(strings[15]).toString();
            }
            return normalizedValue;
        }
        if (isCompact) {
            baseName = new StringBuilder().append(baseName).append(strings[30]).toString();
        }
        String normalizedValue = new StringBuilder().append(baseName).append("").append(str).toString();
        // 名字不含 strings[18] / strings[26] 时，按 isLive 追加对应后缀
        if (!isCompact) {
            String lowerName = str.toLowerCase();
            if (!lowerName.contains(strings[18]) && !str.toLowerCase().contains(strings[26])) {
                normalizedValue = new StringBuilder().append(normalizedValue).append(isLive ? strings[23] : strings[22]).toString();
            }
        }
        // primaryIndex 1 / 2 各追加对应后缀，其它值不加后缀
        switch (primaryIndex) {
            case 1:
                normalizedValue = new StringBuilder().append(normalizedValue).append(strings[19]).toString();
                if (NameInfo.table != null) break;
                // table 为空时继续追加 case 2 的后缀
            case 2:
                normalizedValue = new StringBuilder().append(normalizedValue).append(strings[7]).toString();
                break;
        }
        // secondaryIndex 允许 0；只有 -1 才表示没有 secondary index
        if (secondaryIndex != -1) {
            normalizedValue = new StringBuilder().append(normalizedValue).append(strings[13]).append(secondaryIndex).append("").toString();
        }
        if (isHidden) {
            normalizedValue = new StringBuilder().append(normalizedValue).append(strings[9]).toString();
        }
        if (!isCompact && isRemote) {
            normalizedValue = new StringBuilder().append(normalizedValue).append(strings[32]).toString();
        }
        return normalizedValue;
    }

    public static String buildSuffixKey(String rawName, int primaryNum, int secondaryNum) {
        // 以 prefixFor 的结果为前缀，追加 primary/secondary 后缀
        String targetName = prefixFor(rawName);
        switch (primaryNum) {
            case 1:
                targetName = new StringBuilder().append(targetName).append(strings[19]).toString();
                if (NameInfo.table != null) break;
                // table 为空时继续追加 case 2 的后缀
            case 2:
                targetName = new StringBuilder().append(targetName).append(strings[7]).toString();
                break;
        }
        if (secondaryNum != -1) {
            targetName = new StringBuilder().append(targetName).append(strings[13]).append(secondaryNum).append("").toString();
        }
        return targetName;
    }

    public static String prefixFor(String sourceName) {
        // sourceName 等于 strings[29]（忽略大小写）时返回固定 key，否则拼上固定前缀
        return strings[29].equalsIgnoreCase(sourceName) ? strings[24] : new StringBuilder().append(strings[0]).append(strings[27]).append("").append(sourceName).toString();
    }

    public static Object lookupValue(ConfigStore configData, String sourceName, int primaryNum, int secondaryNum, boolean live, boolean compact, boolean pointed, boolean header, boolean remote) {
        // 依次放宽 primary、secondary 条件查找
        String key = NameInfo.buildKey(sourceName, primaryNum, secondaryNum, live, compact, pointed, header, remote);
        if (configData.containsKey(key)) {
            return configData.get(key);
        }
        key = NameInfo.buildKey(sourceName, -1, secondaryNum, live, compact, pointed, header, remote);
        if (configData.containsKey(key)) {
            return configData.get(key);
        }
        key = NameInfo.buildKey(sourceName, -1, -1, live, compact, pointed, header, remote);
        if (configData.containsKey(key)) {
            return configData.get(key);
        }
        return null;
    }

    public static Object lookupRecord(ConfigStore configStore, NameInfo recProps) {
        // 把 NameInfo 还原成查找 key 所需的字段顺序
        NameInfo nameInfo = recProps;
        return NameInfo.lookupValue(configStore, nameInfo.baseName, nameInfo.primaryIndex, nameInfo.secondaryIndex, nameInfo.isLive, nameInfo.isAlternate, nameInfo.isExtended, false, false);
    }

    public static int classifyAngle(ConfigStore configData, String sourceName, int primaryNum, int secondaryNum, Sandbox.Point2 anglePoint) {
        // 判断预设角度是否落在 (anglePoint.x, anglePoint.y) 开区间内：1 是，0 否，-1 无法判断
        if (configData != null && sourceName != null && anglePoint != null) {
            Object confVal = NameInfo.lookupValue(configData, sourceName, primaryNum, secondaryNum, false, false, false, false, false);
            if (confVal == null) {
                return -1;
            }
            double rValue = (Double) confVal;
            if (SceneSettings.hasMarkerC(NameInfo.buildKey(sourceName, primaryNum, secondaryNum, false, false, false, false, false))) {
                // 将角度规范到 [0, PI]；规范化结果未参与下面的比较
                double d0 = rValue;
                if (d0 < 0.0) {
                    d0 += Math.PI;
                    if (NameInfo.table == null) {
                        d0 -= Math.PI;
                    }
                }
                while (d0 > Math.PI) {
                    d0 -= Math.PI;
                }
                if (rValue > anglePoint.x && rValue < anglePoint.y) return 1;
                if (rValue - Math.PI > anglePoint.x && rValue - Math.PI < anglePoint.y) return 1;
                return 0;
            }
            if (rValue > anglePoint.x && rValue < anglePoint.y) return 1;
            return 0;
        }
        return -1;
    }

    public static void setTable(int[] table) {
        NameInfo.table = table;
    }

    public static int[] getTable() {
        return table;
    }
}
