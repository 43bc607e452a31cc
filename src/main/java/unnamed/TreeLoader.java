package unnamed;

import annotations.NonNull;
import annotations.Nullable2;
import Sandbox.Transform;

import java.awt.Color;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class TreeLoader extends Defaults {

    public static final String keyTitle;
    public static final String keyDescription;
    public static final String keyName;
    public static final String keyValue;
    public static final String keyPath;
    private static final String[] stringTable;

    // Decodes the string table from its encoded chunks.
    static {
        String[] table = new String[66];
        int count = 0;
        String data = "\u0005\n\u001b\u0003v\nP\u0015\u001d\u000cHX\nU\u0018\u001d\r)\\1H\u0001\u001d8\u0009O\u000bU8\u0016*\u000e_(^\u0015\u001d\u0012\u000b\u0015\u001d\r\u0005H\u000cA\u0005\u0011\u0011\u0008\u0004\u001f\u0019\u0013\u0003\u0005\u0012\u0017\u0012\u0009H\u0012#\u001d\u001f\u0002S\u000bVQ\u000c\u0016\u0003\u001a\u0007^\u0015\u0011\u001b\u0015\u0005\u0005\u0011\n\n_\u000b\u0015\u001d\r\u0005H\u000cA\u0005\u0011\u0011\u0008'%\u0010\u001bFY\u0004\\\u0001\u0019\u0017\u0001TEU\u001e\u001d\rFT\nEQ\u0019\u0012\nU\u0012\u0011\u0005\u0010\u0017\u0015\u001a\u000c\\\u0001\u0017\u000c\u0012\u0005\u0001\u0019\u000c\u0015_\u0008Q\u000bRF[\u0001UQ\u0004\u0017\u0011\u0012\u0003\u0004\u001f\u0019\u0013\u0003\u0009\u0013\u0019\r\u0003\u001a\u0015P\u0005\u0010\u0005\u001d\u0017\u001d\u0007V\u0006\u0019\u001d\u001f\u0002_\u0017\u0004\u001f\u0019\u0013\u0003\u0005\u0007\u0019\u0012\u0013_\u0008\u0002\u001d\n\u0012S\u000bV\u0002\u000b\u0003\u0017\u0011\u0012\u001a\u0003^\u001d\u001c\u001b\u0014\u000b\u0002\u0011\u0010\u0001V\u0000\u0011\u0003\u0017\u0011\u0012\u0004\u0018\u0016\u0018\u0009\u000b\u0015\u001d\r\u0005H\u000cA\u0005\u0011\u0011\u0008\u0019\u0005\n\u001b\u0003v\nP\u0015\u001d\u000cH_\u001dA\u0014\u001b\n\u0003^'^\u0015\u0011\u001b\u0015\u000e\u0005\n\u001b\u0003\u001a\u0016E\u0003\r\u001d\u0012O\u0017T\u000b\u001c\u0019\u0006F_\u000bE\u0003\u0011\u001b\u0015\u0005]X\u0017\u0002\u001a\u0004\u0001\u0019\n\u000e\u0005\u001c\u0017\u001a\u0003V\u00180X\u001c\u0009^\u001c\u0011\u0012\u0017\u000b\n^E_\u001e\u000c^\u0004_EC\u0014\u0019\u001a\u0006772\"\u007f7\u0005\u0005\u0011\n\n_\u000f3\u0017\u001a\u000f_\u0016\u0011\u001d\u0017\u001f\u0002_\u0001\u000bQ\u0004\u001f\u0019\u0013\u0003\u0017\u0005\n\u001b\u0003v\nP\u0015\u001d\u000cHV\nP\u0015\u001d\u001a$U\u0001X\u0014\u000b\u0016\u0005\n\u001b\u0003v\nP\u0015\u001d\u000cHI\u000eX\u0001\u0008\u001b\u0002n\u001cA\u0014\u000bQ\u000bRFV\n^\u001a\r\u000eF\u0005<7:#v\r\u0001\u0019\u000c\u0003T\u0011\u0011\u0017\u0017\u0012\u0002_\u0017\n\u0014\u0016\n\u0014CE_\u0010\u0015\u001b%%\u0010\u001bFW\nU\u0014\u0014^\u000fIEC\u0014\u0019\u001aF[\u0016\u0011\u0010X\n\u0014_\u0000\u0011\u0002\u000c\u000c\u0013Y\u0011D\u0003\u001d\u00183\r\u0017\n^\u000c_\u0016X\n\u000e_EW\u001e\u0014\u001a\u0003HEE\u0003\u001d\u001b\u0007\u001e\u0008\n\u000fU\u000bB\u0010\u0018\u001f\u0010\u0009H\u0000\u0011\u0001\u0014\u001f\u0005_\u0008T\u001f\u000c\u0003\u0009\u0015\u0012\u0002\u0018\u001c\u0016\u0005\n\u001b\u0003v\nP\u0015\u001d\u000cHS\u000bG\u0010\u0014\u0017\u0002x\nU\u0008\u000c\u0014\u0016\n\u000fN\u001c\u0011\u0017\u0014\u001f\u0001I\u0005#\u001d\u001f\u0002\u001a\u0010%\u0017\u000eFV\u0000G\u0014\u0014^\u0008U\u0001TKX\u000fQ\u000bRF[\u0011E\u0003\u0011\u001c\u0013N\u0000BQ\u0013\u0005\n\u001b\u0003v\nP\u0015\u001d\u000cHV\nP\u0015,\u0017\u000b_\u0006\u0001\n\u001b\u0000S\u001d";
        int dataLength = data.length();
        int chunkLength = '&';
        int key = 81;
        boolean lastPart = false;
        int position = -1;
        while (true) {
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 32;
                        break;
                    case 1:
                        mask = 41;
                        break;
                    case 2:
                        mask = 47;
                        break;
                    case 3:
                        mask = 55;
                        break;
                    case 4:
                        mask = 107;
                        break;
                    case 5:
                        mask = 52;
                        break;
                    default:
                        mask = 96;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            table[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (lastPart) {
                break;
            }
            data = "\u0016\u0019\u0009T\\\u0016Q\u0004\u000f\u0018TF\u0016N\u0006\u001a\u0017\u0018\u0009\u0011d\u0018B\u0007\u000f\u001eZK\u0018N\u0013\u0006\u0009\u0000M\u0013a\u000c\u000e\u0005\u0011[\u0006\u000e\u000f\u001e\u0013M\u0013\u0017-\u0005L\u001dE\u0007L\u0011\u001eL\u001bX\u0003J\u000c\u0004\u001fTO\u001eU\u0006\u0004\u001c7\u0002\u0009TE\u0018G\u0006\u0006L\u0007\\\u0005F\u0002\u0007L\u0011F\u0013F\u0007J\u0009\u0015Z\u001bZ\u000eC\u0019@T\\\u0005B\r\u0019\n\u001bZ\u001a\u0003\u0009C\u0019@TF\u0018G\u0006J\u0006\u0013\u000b\u001e\u0011F\u0003\u0011\n\r\u0002\u001bZ\u0012\u0003\u0011\u0005\u0003\u0000\u0008\u001bF\u0015\u000f\u0000\u0004\r\u000b\u0001\u0011\u0003\u001b\u0007\u0000\u0006\u0013\u000b\u001e\u0011F\u0003\u000e\n\u0007\u001c\u001bZ\u0003\u0003\u000c\u001a\u0018\u001dG\u0019P\u0002\n\u000e";
            dataLength = data.length();
            chunkLength = '\u000f';
            position = -1;
            key = 67;
            lastPart = true;
        }
        stringTable = table;
        keyValue = stringTable[16];
        keyName = stringTable[15];
        keyPath = stringTable[26];
        keyDescription = stringTable[21];
        keyTitle = stringTable[30];
    }

    private MainWindow4 options;
    protected Node2 rootNode = new Node2();
    private AtomicInteger loadedCount = new AtomicInteger(0);
    private AtomicInteger completedCount = new AtomicInteger(0);
    public int[] slots = new int[12];
    public int pendingCount = 0;
    private String targetName = "";
    private Campaign context;
    private List<ConfigStore> entries = new ArrayList<>();
    private boolean contextMissing;

    @Override
    public Node2 getRootNode() {
        return this.rootNode;
    }

    public List<ConfigStore> getEntries() {
        return this.entries;
    }

    public Node2 getDefaultRoot() {
        return this.rootNode;
    }

    public int getLoadedCount() {
        return this.loadedCount.get();
    }

    public int getCompletedCount() {
        return this.completedCount.get();
    }

    public TreeLoader(MainWindow4 options, Campaign context) {
        int state = ModelUtils.currentState();

        for (int index = 0; index < this.slots.length; index++) {
            this.slots[index] = 0;
        }

        this.options = options;
        this.context = context;
        if (Config.current() != null) {
            ModelUtils.updateState(state + 1);
        }
    }

    public TreeLoader(MainWindow4 options, Campaign context, boolean enabled, String targetName, @NonNull ProgressReporter reporter) {
        super(reporter);
        int state = ModelUtils.currentState();
        this.targetName = "";
        this.entries = new ArrayList<>();
        this.targetName = targetName;
        reporter.setStep(0);
        Arrays.fill(this.slots, 0);
        this.options = options;
        this.context = context;
        this.contextMissing = this.context == null || this.context.getHandler() == null;
        if (state != 0) {
            Config.report("");
        }

    }

    @Override
    public void readStream(InputStreamReader reader) throws Exception {
    }

    @Override
    public Folder readSection(StreamReader reader) throws Exception {
        int state = ModelUtils.currentState();
        ImportOptions importOptions = (ImportOptions) this.config.get(stringTable[64]);

        try {
            if (importOptions == null) {
                this.progress().error(stringTable[55]);
                return null;
            }

            if (!AppContext3.isAllowed(importOptions, this.context)) {
                this.progress().error(stringTable[7]);
                return null;
            }
        } catch (Exception e) {
            throw wrapException(e);
        }

        long startTime = System.currentTimeMillis();
        int totalBytes = reader.available();
        this.entries = new ArrayList<>();
        this.loadedCount.set(0);
        this.completedCount.set(0);
        ConfigStore typeCounts = new ConfigStore();
        long[] timings = new long[10];
        ConfigStore header = ModelUtils.readHeader(reader, this.progress());

        try {
            if (header == null) {
                return null;
            }
        } catch (Exception e) {
            throw wrapException(e);
        }

        this.basePath = header.getString((Object) stringTable[12], (String) null);
        boolean ignoreTargetName = false;
        boolean useTargetName = false;
        boolean streamed = false;
        String flags = (String) header.get(stringTable[41]);
        if (flags != null) {
            String[] parts = flags.split(";");

            for (int index = 0; (state != 0 && index == 0) || index < parts.length; index++) {
                String[] pair = parts[index].trim().split("=");
                String name = pair[0].trim().toLowerCase();

                optionHandled: {
                    markStreamed: {
                        markUseTargetName: {
                            switch (name.hashCode()) {
                                case -1863949868:
                                    if (!name.equals(stringTable[60])) {
                                        break optionHandled;
                                    }
                                    break;
                                case -2023696007: // "entry name", as ModelWriteVisitor writes it
                                    if (!name.equals(stringTable[38])) {
                                        break optionHandled;
                                    }
                                    if (pair.length == 2) {
                                        this.entryName = pair[1].trim();
                                        if (state != 0) {
                                            break;
                                        }
                                    }
                                    break optionHandled;
                                case 404007585: // "use target name", as ModelWriteVisitor writes it
                                    if (!name.equals(stringTable[52])) {
                                        break optionHandled;
                                    }
                                    break markUseTargetName;
                                case -403417231:
                                    if (!name.equals(stringTable[23])) {
                                        break optionHandled;
                                    }
                                    break markStreamed;
                                default:
                                    break optionHandled;
                            }

                            ignoreTargetName = true;
                            if (state == 0) {
                                break optionHandled;
                            }
                        }

                        useTargetName = true;
                        if (state == 0) {
                            break optionHandled;
                        }
                    }

                    streamed = true;
                    this.progress().info(stringTable[39]);
                }
            }
        }

        boolean nameMismatch;
        if (ignoreTargetName && state == 0) {
            nameMismatch = false;
        } else if (((String) header.get(stringTable[61])).toLowerCase().trim().equals(this.targetName.toLowerCase().trim())) {
            nameMismatch = state != 0;
        } else {
            nameMismatch = true;
        }

        Folder parentFolder = (Folder) this.config.get(stringTable[37]);
        boolean optionFlag = this.config.getBoolean(stringTable[42], false);
        Color color = (Color) this.config.get(stringTable[3]);
        EntityFlags entityFlags = (EntityFlags) this.config.get(stringTable[46]);
        File file = (File) this.config.get(stringTable[10]);
        int maxEntries = this.config.getInt(stringTable[24], 2147483646);
        boolean delegateToContext = this.config.getBoolean(stringTable[13], true);
        boolean parseFlag = this.config.getBoolean(stringTable[8], true);
        Folder result;
        if (!streamed) {
            this.rootNode.setProps(new ConfigStore());
            this.rootNode.setName(this.targetName);
            ConfigStore rootData = this.rootNode.getProps();
            rootData.put(stringTable[14], header);
            ConfigStore rootInfo = new ConfigStore();

            try {
                rootInfo.put(stringTable[2], header.get(stringTable[5]));
                rootData.put(stringTable[20], rootInfo);
            } catch (Exception e) {
                throw wrapException(e);
            }

            rootData.put(stringTable[54], Boolean.valueOf(!nameMismatch));
            List<Node2> nodes = new ArrayList<>();
            List<Node2> topLevelNodes = new ArrayList<>();
            Map<Integer, Node2> nodesById = new HashMap<>();
            int nodeCount = reader.readInt();

            for (int index = 0; (state != 0 && index == 0) || index < nodeCount; index++) {
                ConfigStore nodeInfo = Folder.readNodeInfo(reader, this.basePath, this.entryName);
                if (nodeInfo != null) {
                    int id = (Integer) nodeInfo.get(stringTable[65]);
                    String nodeName = (String) nodeInfo.get(stringTable[32]);
                    int parentId;

                    try {
                        parentId = nodeInfo.containsKey(stringTable[63]) ? ((Integer) nodeInfo.get(stringTable[59])).intValue() : Integer.MIN_VALUE;
                    } catch (Exception e) {
                        throw wrapException(e);
                    }

                    Node2 node = new Node2();
                    nodes.add(node);
                    node.setProps(new ConfigStore());
                    ConfigStore nodeData = node.getProps();
                    nodeData.put(stringTable[20], nodeInfo);

                    try {
                        node.setName(useTargetName ? this.targetName : nodeName);
                        nodesById.put(id, node);
                        if (parentId == Integer.MIN_VALUE) {
                            this.progress().info(new StringBuilder(stringTable[48]).append(node.getName()).append(stringTable[25]).append(id).toString());
                            topLevelNodes.add(node);
                        }
                    } catch (Exception e) {
                        throw wrapException(e);
                    }
                }
            }

            Iterator<Node2> nodeIterator = nodes.iterator();
            boolean firstNode = true;

            while ((state != 0 && firstNode) || nodeIterator.hasNext()) {
                firstNode = false;
                Node2 node = nodeIterator.next();
                ConfigStore nodeData = node.getProps();
                ConfigStore nodeInfo = (ConfigStore) nodeData.get(stringTable[20]);
                ((Integer) nodeInfo.get(stringTable[44])).intValue();
                int parentId = nodeInfo.containsKey(stringTable[59]) ? ((Integer) nodeInfo.get(stringTable[59])).intValue() : Integer.MIN_VALUE;
                Node2 parent = parentId != Integer.MIN_VALUE ? nodesById.get(parentId) : null;

                if (parent != null) {
                    parent.addChild(node);
                    if (state == 0) {
                        continue;
                    }
                }

                this.rootNode.addChild(node);
            }

            this.progress().info(stringTable[40]);
            ConfigStore folderMap = new ConfigStore();
            result = buildNode(parentFolder, this.rootNode, this.options, importOptions, color, delegateToContext, optionFlag, this.progress(), folderMap);

            try {
                if (result != null) {
                    result.setSource(this);
                }
            } catch (Exception e) {
                throw wrapException(e);
            }

            this.results.put(stringTable[18], result);
            this.rootNode.setLoaded(true);
            this.progress().info(stringTable[4]);
            boolean hasCount = reader.readBoolean();
            int expectedCount = hasCount ? reader.readInt() : 0;
            int remaining = expectedCount;

            if (hasCount) {
                this.progress().report(ComponentInfo.TOPIC, new Messages(stringTable[22], Integer.valueOf(expectedCount)));
            }

            int lastPercent = 0;
            boolean checkNext = state == 0;

            while (true) {
                if (checkNext) {
                    if (hasCount ? remaining-- > 0 : reader.available() > 0) {
                        checkNext = false;
                        continue;
                    }
                    break;
                }

                if (this.loadedCount.get() > maxEntries && state == 0) {
                    break;
                }

                try {
                    reader.available();
                } catch (Exception e) {
                    this.progress().error(stringTable[56]);
                    if (state == 0) {
                        break;
                    }
                }

                long position = reader.getPosition();
                float percent = 100.0F * position / totalBytes;
                if (Math.floor(percent) != lastPercent) {
                    lastPercent = (int) Math.floor(percent);
                    this.progress().setProgress(Float.valueOf(percent));
                    this.updateProgress(Long.valueOf(position), Long.valueOf(totalBytes));
                }

                Body body = loadEntry(reader, this.basePath, this.entryName, parseFlag, this.transform, entityFlags, file, delegateToContext, optionFlag, null, this.context, nodesById, this.rootNode, folderMap, this.progress(), timings, typeCounts, this.loadedCount, this.completedCount);
                if (body != null || state != 0) {
                    checkNext = true;
                    continue;
                }
                break;
            }

            this.progress().report(ComponentInfo.TOPIC, new Messages(stringTable[33], this.loadedCount));
            Iterator<?> countIterator = typeCounts.entries().iterator();
            boolean firstCount = true;

            while ((state != 0 && firstCount) || countIterator.hasNext()) {
                firstCount = false;
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) countIterator.next();
                int typeId = (Integer) entry.getKey();
                int count = (Integer) entry.getValue();
                this.progress().report(ComponentInfo.TOPIC, new Messages(stringTable[0], Body.typeName(typeId), Integer.valueOf(count)));
            }

            this.progress().report(ComponentInfo.TOPIC, new Messages(stringTable[53], Integer.valueOf(this.getCompletedCount())));
            long elapsed = (System.currentTimeMillis() - startTime) / 1000L;
            long minutes = elapsed / 60L;
            long seconds = elapsed - 60L * minutes;
            String timingSummary = new StringBuilder(stringTable[47]).append((int) (timings[0] / 1E09))
                    .append(stringTable[57]).append((int) (timings[1] / 1E09))
                    .append(stringTable[58]).append((int) (timings[2] / 1E09))
                    .append(stringTable[35]).append((int) (timings[3] / 1E09))
                    .append(stringTable[49]).append((int) (timings[4] / 1E09)).append(stringTable[9])
                    .append((int) (timings[5] / 1E09)).toString();
            this.progress().log(LogLevel2.INFO, new Messages(stringTable[50], Long.valueOf(minutes), Long.valueOf(seconds), timingSummary));
        } else {
            String format = reader.readUTF();

            try {
                if (!stringTable[36].equalsIgnoreCase(format)) {
                    return null;
                }
            } catch (Exception e) {
                throw wrapException(e);
            }

            String version = reader.readUTF();

            try {
                if (!stringTable[29].equalsIgnoreCase(version)) {
                    return null;
                }
            } catch (Exception e) {
                throw wrapException(e);
            }

            result = Folder.readStreamed(reader, this.basePath, this.entryName, parentFolder, useTargetName ? this.targetName : null, this.rootNode.getId(), color, importOptions, delegateToContext, optionFlag, ignoreTargetName, parseFlag, this.transform, entityFlags, file, this.progress(), timings, typeCounts, this.loadedCount, this.completedCount);

            if (result != null) {
                result.setSource(this);
            }

            this.results.put(stringTable[18], result);
        }

        this.modelInfo = new ModelInfo();
        this.modelInfo.dialect = Dialect.MSZ.toString();
        this.modelInfo.basePath = this.basePath;
        this.modelInfo.entryName = this.entryName;
        this.modelInfo.fromFile = streamed;
        return result;
    }

    @Nullable2
    public static Body loadEntry(StreamReader reader, String basePath, String entryName, boolean parseFlag, Transform transform, EntityFlags entityFlags, File file, boolean delegateToContext, boolean optionFlag, ImportOptions importOptions, Campaign context, Map<Integer, Node2> nodesById, Node2 root, ConfigStore folderMap, @NonNull ActionPanel2 reporter, long[] timings, ConfigStore typeCounts, @NonNull AtomicInteger loadedCount, @NonNull AtomicInteger completedCount) {
        try {
            int state = ModelUtils.currentFlags();
            long startTime = System.nanoTime();
            int logInterval = 1000;
            Body body;

            try {
                body = ElementLoader.load(reader, context, basePath, entryName, parseFlag);
            } catch (Exception e) {
                reporter.reportError(e);
                return null;
            }

            if (body == null) {
                reporter.logText(LogLevel2.ERROR, stringTable[28]);
                completedCount.incrementAndGet();
                return body;
            }

            if (!body.isValid()) {
                reporter.warn(new Messages(stringTable[45], body.toString()));
                completedCount.incrementAndGet();
                return body;
            }

            if (MainWindow4.allowedTypes != null && !MainWindow4.allowedTypes.contains(body.getTypeId())) {
                reporter.warn(new Messages(stringTable[34], Integer.valueOf(body.getTypeId()), body));
                return body;
            }

            if (timings != null) {
                timings[0] += System.nanoTime() - startTime;
            }

            long transformStart = System.nanoTime();
            if (transform != null) {
                body.transform(transform);
            }

            if (timings != null) {
                timings[1] += System.nanoTime() - transformStart;
            }

            long stepStart = System.nanoTime();
            ImportOptions nodeOptions;
            Folder folder;
            resolved: {
                if (importOptions != null) {
                    nodeOptions = importOptions;
                    folder = nodeOptions.getFolder();
                    if (state != 0) {
                        break resolved;
                    }
                }

                Node2 node = nodesById.get((int) body.getGroupId());
                if (node == null) {
                    node = root;
                    ConfigStore rootData = root.getProps();
                    if (rootData != null && rootData.containsKey(stringTable[19]) && root.hasChildren()) {
                        node = root.childAt(0);
                    }
                }

                if (timings != null) {
                    timings[2] += System.nanoTime() - stepStart;
                }

                long lookupStart = System.nanoTime();
                folder = (Folder) folderMap.get(node);
                nodeOptions = (ImportOptions) folderMap.getNote(node);

                if (timings != null) {
                    timings[3] += System.nanoTime() - lookupStart;
                }

                stepStart = System.nanoTime();
                ConfigStore nodeData = node.getProps();
                String prefix = nodeData.getString((Object) stringTable[51], "");
                String extra = node.getProps().getString((Object) stringTable[1], "");

                if (!StringUtils.isEmpty(prefix)) {
                    body.setProperty(stringTable[11], new StringBuilder(String.valueOf(prefix)).append("").append(body.getName()).toString(), false);
                }

                if (!StringUtils.isEmpty(extra)) {
                    body.setProperty(stringTable[6], extra, false);
                }
            }

            if (timings != null) {
                timings[4] += System.nanoTime() - stepStart;
            }

            long addStart = System.nanoTime();
            int index = body.getId();
            loadedCount.incrementAndGet();

            if (delegateToContext && context != null && context.getHandler() != null) {
                context.getHandler().handle(body, nodeOptions, entityFlags, optionFlag, index, file);
                if (state == 0) {
                    folder.add(body);
                }
            } else {
                folder.add(body);
            }

            body.finish();
            if (timings != null) {
                timings[5] += System.nanoTime() - addStart;
            }

            if (typeCounts != null) {
                typeCounts.put(Integer.valueOf(body.getTypeId()), Integer.valueOf(typeCounts.getInt(Integer.valueOf(body.getTypeId()), 0) + 1));
            }

            if (loadedCount.get() % (10 * logInterval) == 0) {
                Log.Logger2.debug(new StringBuilder(stringTable[31]).append(loadedCount.get()).toString());
            }

            return body;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static Folder buildNode(Folder parentFolder, Node2 node, MainWindow4 options, ImportOptions parentOptions, Color color, boolean delegateToContext, boolean optionFlag, @NonNull ActionPanel2 reporter, ConfigStore folderMap) {
        int state = ModelUtils.currentFlags();

        if (node == null || parentOptions == null) {
            return null;
        }

        boolean merged = node.getProps().getBoolean(stringTable[54], false);
        boolean onlyChild = node.hasSingleChild();
        if (merged && onlyChild) {
            return buildNode(parentFolder, (Node2) node.getChildren().get(0), options, parentOptions, color, delegateToContext, optionFlag, reporter, folderMap);
        }

        if (onlyChild && node.getParent() == null) {
            ConfigStore childData = ((Node2) node.getChildren().get(0)).getProps();
            ConfigStore settings = (ConfigStore) childData.get(stringTable[17]);
            String xml = settings != null ? (String) settings.get(stringTable[62]) : null;
            XmlConfig xmlConfig = new XmlConfig();
            if (xml != null) {
                xmlConfig.parse(xml);
            }

            xmlConfig.setType(stringTable[27]);
            if (settings != null) {
                settings.put((Object) stringTable[43], (Object) xmlConfig.toXml());
            }
        }

        ImportOptions nodeOptions = ImportOptions.create(parentFolder, (ConfigStore) node.getProps().get(stringTable[20]), options, node.getName(), node.getId(), color, parentOptions, delegateToContext, optionFlag, reporter);
        Folder folder = nodeOptions.getFolder();
        folderMap.putWithNote(node, folder, nodeOptions);
        if (node.getChildren() != null) {
            Iterator<?> childIterator = node.getChildren().iterator();
            boolean firstChild = true;

            while ((state != 0 && firstChild) || childIterator.hasNext()) {
                firstChild = false;
                buildNode(null, (Node2) childIterator.next(), options, nodeOptions, color, delegateToContext, optionFlag, reporter, folderMap);
            }
        }

        return folder;
    }

    private static Exception wrapException(Exception exception) {
        return exception;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
