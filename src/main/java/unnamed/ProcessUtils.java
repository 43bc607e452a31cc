package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.management.ManagementFactory;

public class ProcessUtils {
    private static final String[] strings;

    private ProcessUtils() {
        throw new IllegalStateException(strings[15]);
    }

    public static long getProcessId() {
        String pid = ManagementFactory.getRuntimeMXBean().getName();
        if (pid != null && pid.length() > 0) {
            try {
                return Long.parseLong(pid.split("@")[0]);
            } catch (Exception e) {
                Log.Logger2.error(strings[7] + pid);
            }
        }
        return 0;
    }

    public static boolean isProcessRunning(String processName) {
        String[] command = {strings[10], strings[6], strings[11]};
        String os = System.getProperty(strings[5]).toLowerCase();
        if (os.indexOf(strings[16]) >= 0) {
            command = new String[]{strings[4], strings[3], strings[13] + processName + ""};
        } else if (os.indexOf(strings[17]) >= 0 || os.indexOf(strings[1]) >= 0) {
            command = new String[]{strings[0], strings[2], strings[8]};
        } else {
            Log.Logger2.error(strings[14], processName);
            return false;
        }
        return commandOutputContains(processName, command);
    }

    private static boolean commandOutputContains(String processName, String[] command) {
        Log.Logger2.debug(strings[12], String.join(" ", command));
        ProcessBuilder pb = new ProcessBuilder(command);
        Process proc;
        try {
            proc = pb.start();
        } catch (IOException e) {
            Log.Logger2.error(Log.stackTrace(e));
            return false;
        }
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(proc.getInputStream()));
            String line = null;
            while ((line = in.readLine()) != null) {
                if (line.contains(" " + processName + " ")) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            Log.Logger2.warn(strings[9] + String.join(" ", command));
            Log.Logger2.warn(Log.stackTrace(e));
        }
        return false;
    }

    public static int getThreadCount() {
        return Math.max(Runtime.getRuntime().availableProcessors() - 2, 1);
    }

    static {
        String[] decoded = new String[18];
        int count = 0;
        String data = "\u0017\u0019\u0003\n\u000b\u0019\u0003J\u000f\u0015\u0003H,3\u0008\u0013\u000b\u0009G41l\u0013\u0007\u0008\u0019TB95z\u0002J\u000f $\u000b\u0014B7,?\u0015\u000f\u001bHx,w\u0002J\n^7;z\u0014\u0019ZE<xy\u0015\u0005\u0017\u000c\r\u0012\u0019\u001f^t(v\u0003F\u0019C55\u001b$\u000b\u0014B7,?\u0015\u000f\u001bHx,w\u0002J\u0015Y,(j\u0013J\u0015Jbx\u0002\u0017\u0019\r\u0012\u0019\u001f^t(v\u0003F\u0019C55\n5\u001f\u0014B16xG\u0011\u0007\u00077#>\u000c=)?3$\u000b\u0014B7,?\u0004\u0002\u001fO3xh\u000f\u000f\u000eD=*?\u0017\u0018\u0015O=+lG\u0011\u0007\u000c*-q\u0014J\u0015Bx,w\u000e\u0019Z_!+k\u0002\u0007\r2\u001e\u0013@1,fG\u0009\u0016M++";
        int dataLen = data.length();
        char chunkSize = 2;
        int offset = -1;
        int key = 32;
        boolean secondPart = false;
        // decodes the string table, chunk by chunk, from two data parts
        while (true) {
            offset++;
            String chunk = data.substring(offset, offset + chunkSize);
            char[] chars = chunk.toCharArray();
            int charIndex = 0;
            do {
                int charsConstant;
                switch (charIndex % 7) {
                    case 0:
                        charsConstant = 'G';
                        break;
                    case 1:
                        charsConstant = 'J';
                        break;
                    case 2:
                        charsConstant = 'Z';
                        break;
                    case 3:
                        charsConstant = 12;
                        break;
                    case 4:
                        charsConstant = 120;
                        break;
                    case 5:
                        charsConstant = 120;
                        break;
                    default:
                        charsConstant = 63;
                        break;
                }
                chars[charIndex] = (char) (chars[charIndex] ^ (key ^ charsConstant));
                charIndex++;
            } while (charIndex < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkSize) < dataLen) {
                chunkSize = data.charAt(offset);
                continue;
            }
            if (secondPart) {
                break;
            }
            data = "JYN\u0003SEX";
            dataLen = data.length();
            chunkSize = 3;
            offset = -1;
            key = 'z';
            secondPart = true;
        }
        strings = decoded;
    }
}
