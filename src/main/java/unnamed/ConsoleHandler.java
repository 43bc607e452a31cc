package unnamed;

import java.awt.GraphicsEnvironment;
import java.io.Console;
import java.io.IOException;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.function.Supplier;

import javax.swing.Icon;

public class ConsoleHandler extends AppContext2 {
    private static final boolean isEnabled = true;
    private boolean running;
    private BlockingQueue<String> inputQueue;
    private Thread[] workers;
    private static final String[] stringTable;

    public static Supplier<ConsoleHandler> fromArgs(String[] args) {
        String consoleMode = AppController.Have_Console();
        String[] args1 = args;
        int i = 0;
        int length = args1.length;
        boolean skipCheck = consoleMode != null;
        while (true) {
            if (skipCheck || i < length) {
                skipCheck = false;
                String arg = args1[i];
                if (stringTable[3].equalsIgnoreCase(arg)) {
                    return ConsoleHandler::new;
                }
                if (stringTable[25].equalsIgnoreCase(arg)) {
                    return ConsoleHandler::new;
                }
                i++;
            } else {
                return null;
            }
        }
    }

    @Override
    public void reportResult(
            Messages message,
            Messages details,
            LogLevel type,
            Icon icon) {
        if (details != null) {
            printLine(details.toString());
        }
        promptYesNo(message.toString());
    }

    private boolean promptYesNo(String message) {
        Console console = System.console();
        if (console != null) {
            printLine(message);
            try {
                int c = console.reader().read();
                return c != -1;
            } catch (IOException e) {
                Log.Logger2.error(Log.stackTrace(e));
                return false;
            }
        }
        return ConsoleIO.confirm(System.in, message, System.out);
    }

    private String readLine(String message) throws IOException {
        String consoleMode = AppController.Have_Console();
        printLine(message);
        Console console = System.console();
        if (console != null) {
            printLine(message);
            StringBuilder response = new StringBuilder();
            do {
                int c = console.reader().read();
                ConsoleIO.setEnded(c == -1);
                if (c == -1) { // the end of the input (Ctrl-D)
                    return response.toString().trim();
                }
                if (c != -1) {
                    char ch = (char) c;
                    if (ch == '\n') {
                        return response.toString().trim();
                    }
                    response.append(ch);
                }
                Thread.yield();
            } while (consoleMode == null);
        }
        return ConsoleIO.readLine(System.in);
    }

    private void printLine(String message) {
        String consoleMode = AppController.Have_Console();
        if (System.console() != null) {
            System.console().printf(stringTable[16], message);
            if (consoleMode == null) {
                return;
            }
        }
        System.out.println(message);
    }

    private void printInline(String message) {
        String consoleMode = AppController.Have_Console();
        if (System.console() != null) {
            System.console().printf(stringTable[10], message);
            if (consoleMode == null) {
                return;
            }
        }
        System.out.print(message);
    }

    @Override
    public boolean configureEnvironment() {
        System.setProperty(stringTable[14], stringTable[7]);
        String consoleMode = AppController.Have_Console();
        GraphicsEnvironment.getLocalGraphicsEnvironment();
        GraphicsEnvironment.isHeadless();
        if (System.console() != null) {
            printLine(stringTable[18]);
            if (consoleMode == null) {
                return true;
            }
        }
        printLine(stringTable[31]);
        return true;
    }

    @Override
    public boolean askConfirm(
            Messages message,
            Messages detail,
            LogLevel logLevel) {
        if (detail != null) {
            printLine(detail.toString());
        }
        try {
            String response = readLine(new Messages(stringTable[13], message).toString()).toLowerCase();
            switch (response.hashCode()) {
                case 111:
                    return response.equals("o");
                case 121:
                    return response.equals("y");
                case 110403:
                    return response.equals(stringTable[22]);
                case 119527:
                    return response.equals(stringTable[32]);
                default:
                    return false;
            }
        } catch (IOException e) {
            printLine(Log.stackTrace(e));
            return false;
        }
    }

    @Override
    public boolean isGuiAvailable() {
        return false;
    }

    @Override
    public boolean isConsoleMode() {
        return true;
    }

    @Override
    protected Action2 createHandler(
            AppEnvironment context, String id, Project project) {
        return new ConsoleDialog(this);
    }

    @Override
    protected Project chooseFile(
            AppEnvironment context, ProjectStore store, Project projectOrNull) {
        String consoleMode = AppController.Have_Console();
        String fileChoice = "";
        try {
            List<ProjectEntry> recentProjects = store.getSortedRecords();
            Path defaultPath = FeatureFlags2.DEFAULT_PATH;
            if (!StringUtils.isEmpty(recentProjects)) {
                ProjectEntry lastUsed = recentProjects.get(0);
                defaultPath = lastUsed.getPath();
            }
            boolean askedWithDefault = false;
            if (!StringUtils.isEmpty(defaultPath)) {
                fileChoice = readLine(new Messages(stringTable[15], defaultPath).toString());
                askedWithDefault = consoleMode == null;
            }
            if (!askedWithDefault) {
                fileChoice = readLine(new Messages(stringTable[24]).toString());
            }
            if ("".equalsIgnoreCase(fileChoice)) {
                int index = 1;
                Iterator<ProjectEntry> iterator = recentProjects.iterator();
                boolean skipCheck = consoleMode != null;
                while (skipCheck || iterator.hasNext()) {
                    skipCheck = false;
                    ProjectEntry item = iterator.next();
                    printLine(String.valueOf(index++) + stringTable[26] + item.getPath());
                }
                String selection = readLine(new Messages(stringTable[30]).toString());
                if (Ints.isInteger(selection)) {
                    int val = Ints.parseOrDefault(selection, 1).intValue() - 1;
                    if (val >= 0 && val < recentProjects.size()) {
                        fileChoice = recentProjects.get(val).getPath().toString();
                    }
                } else {
                    fileChoice = selection;
                }
            }
            if (StringUtils.isBlank(fileChoice)) {
                fileChoice = defaultPath.toString();
            }
            return Project.open(Paths.get(fileChoice), true);
        } catch (InvalidPathException e) {
            printLine(stringTable[28] + fileChoice + stringTable[20]);
            return chooseFile(context, store, projectOrNull);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public boolean usesDefaultSetting() {
        return super.usesDefaultSetting();
    }

    @Override
    public void onEvent(ActionType event, Object data) {
        super.onEvent(event, data);
        if (event == ActionType.APP_READY) {
            printLine(stringTable[5]);
            startThreads();
        }
    }

    @Override
    public void shutdown() {
        String consoleMode = AppController.Have_Console();
        super.shutdown();
        running = false;
        Thread[] threadArr = workers;
        int i = 0;
        int length = threadArr.length;
        boolean skipCheck = consoleMode != null;
        while (true) {
            if (skipCheck || i < length) {
                skipCheck = false;
                Thread worker = threadArr[i];
                worker.interrupt();
                i++;
            } else {
                return;
            }
        }
    }

    private void pollCommands() {
        String consoleMode = AppController.Have_Console();
        boolean skipCheck = consoleMode != null;
        while (skipCheck || running) {
            skipCheck = false;
            String command = inputQueue.poll();
            if (command != null) {
                handleCommand(command.trim());
            }
            Thread.yield();
        }
    }

    private void handleCommand(String command) {
        String consoleMode = AppController.Have_Console();
        if (stringTable[9].equalsIgnoreCase(command)) {
            printLine(stringTable[27] + BuildInfo.getVersion());
            if (consoleMode == null) {
                return;
            }
        }
        if (stringTable[0].equalsIgnoreCase(command)) {
            Transformer2 txfrm = AppContext6.getSession().getTransformer();
            printLine(stringTable[2] + txfrm.getTitle());
            printLine(stringTable[21] + txfrm.getFile().toString());
            if (!txfrm.isValid()) {
                return;
            }
            printLine(stringTable[8]);
            if (consoleMode == null) {
                return;
            }
        }
        if (stringTable[6].equalsIgnoreCase(command)) {
            if (usesDefaultSetting()) {
                promptYesNo(stringTable[4]);
                if (consoleMode == null) {
                    return;
                }
            }
            showMessage(Messages.FATAL, new Messages(stringTable[19]), LogLevel.ERROR, null);
            System.exit(1);
            if (consoleMode == null) {
                return;
            }
        }
        if (stringTable[23].equalsIgnoreCase(command)) {
            printLine(stringTable[29]);
            if (consoleMode == null) {
                return;
            }
        }
        printLine(stringTable[1] + command);
    }

    private void readInputLoop() {
        String consoleMode = AppController.Have_Console();
        boolean skipCheck = consoleMode != null;
        while (skipCheck || running) {
            skipCheck = false;
            try {
                String line = readLine(stringTable[12]);
                if (ConsoleIO.isEnded()) { // the end of the input: no more reading, the program ends as quit ends it
                    inputQueue.add(stringTable[6]);
                    return;
                }
                inputQueue.add(line);
            } catch (IOException e) {
                Log.Logger2.error(Log.stackTrace(e));
            }
            Thread.yield();
        }
    }

    private void startThreads() {
        inputQueue = new ArrayBlockingQueue<>(100);
        workers = new Thread[2];
        workers[0] = new Thread(this::readInputLoop);
        String consoleMode = AppController.Have_Console();
        workers[1] = new Thread(this::pollCommands);
        workers[0].setName(stringTable[17]);
        workers[1].setName(stringTable[11]);
        running = true;
        Thread[] threadArr = workers;
        int i = 0;
        int length = threadArr.length;
        boolean skipCheck = consoleMode != null;
        while (true) {
            if (skipCheck || i < length) {
                skipCheck = false;
                Thread t = threadArr[i];
                t.start();
                i++;
            } else {
                return;
            }
        }
    }

    // Decodes the packed string table: two packed parts, each a series of length-prefixed chunks.
    static {
        String[] valuesArr = new String[33];
        int count = 0;
        String key = "\u001f\u0002>.U\u001d\u00119\u001844O\u0019JL\u001507M\u000fJ\u0008L\u007f\u0009<\u000400E\rPVV\u0008A\u001504S\u0001H\u0009;8\u001e:zD\u000bB\r\u00033.\u0000\u001dA\u0018\u000264G\u001d\u0004\r\u0004:zI\u0000\u0004\u0019\u0005:`\u0000\u001aL\u0009V/(O\u0009V\r\u001b\u007f1E\u000bT\u001fV-/N\u0000M\u0002\u0011q,>\u0013>>Y@\u0004/\u001927A\u0000@\u001fL\u007f,E\u001cW\u0005\u00191v\u0000\u001dP\r\u0002*)\u000cNU\u0019\u001f+v\u0000\u0006A\u0000\u0006\u0004\u001d\u00036.\u0004\u0018\u0004*?\u00158\u001e:zP\u001cK\u0006\u0013<.\u0000\u0007WL\u0000>6I\n\n\u0007\u001a\u0013-)I\u0001J\u0002I\u0005\u0010\u000f\u00191)O\u0002AL\u001507M\u000fJ\u0008\u0005\u0002RV\u000f\u000f\u00191)O\u0002AB\u001504F\u0007V\u0001\u0013\r\u0006/6E@E\u001b\u0002q\u000fi+H\u0009\u001b:4T\u0017\u000f\u00191)O\u0002AB\u0006-5J\u000bG\u0018X;?F\u000fQ\u0000\u0002\u0004I\u0005z4\r\u000f\u00191)O\u0002AL\u001f1*U\u001a\r/\u00191)O\u0002AL\u0004:;D\u0017\u000c\u000f\u00191)O\u0002AB\u0007*3T\u0016KV6)\u0000\u0000K\u0018V>zV\u000fH\u0005\u0012\u007f*A\u001aLB\u0006*\u001f3?\u001aN\u0003\u0003\u00036\u0004\u0004\u00133*\u000f\u000f\u00191)O\u0002AB\u0006-5J\u000bG\u0018\u0002A\u0015\u0002BV\u0009:\u0013-)I\u0001JVV\n8\u001e:zP\u000fP\u0004Vx";
        int keyLength = key.length();
        char chunkLength = '\u0006';
        int startIdx = -1;
        int xorKey = 40;
        boolean secondPart = false;
        while (true) {
            startIdx++;
            char[] chars = key.substring(startIdx, startIdx + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 68;
                        break;
                    case 1:
                        mask = 94;
                        break;
                    case 2:
                        mask = 119;
                        break;
                    case 3:
                        mask = 114;
                        break;
                    case 4:
                        mask = 8;
                        break;
                    case 5:
                        mask = 70;
                        break;
                    default:
                        mask = 12;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
                index++;
            } while (index < chars.length);
            valuesArr[count++] = new String(chars).intern();
            if ((startIdx += chunkLength) < keyLength) {
                chunkLength = key.charAt(startIdx);
                continue;
            }
            if (secondPart) {
                break;
            }
            key = "\u0011'\u000c\u0009\u007f>~!rA\u0012{\"i;'\u000fH>#n3<\u0014\u00172pk'!\u0015D\u007f>~r \u0004\u0008n|:=&\u0004Dq>:7)\u0002\u000c><s<-[D\u00161'\u000f\u0017q<\u007f|8\u0013\u000bt5y&f\u000f\u0011s2\u007f 5\u001c'A\u0007q>i=$\u0004^>3u?%\u0000\nz#:3:\u0004Dl5{6h\u0007\u0016q=:& \u0004Dm${<,\u0000\u0016zps<8\u0014\u0010\u0003+-\u0012";
            keyLength = key.length();
            chunkLength = '<';
            startIdx = -1;
            xorKey = 22;
            secondPart = true;
        }
        stringTable = valuesArr;
    }
}
