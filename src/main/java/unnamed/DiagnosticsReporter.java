package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.Logger;

public class DiagnosticsReporter {
    private static final String[] strings;

    static {
        // decode the xor-masked string table
        String[] decoded = new String[98];
        int count = 0;
        String packedString = "";
        int size = packedString.length();
        char chunkSize = '\u0013';
        int startChar = -1;
        int encryptionKey = 35;
        boolean lastPart = false;
        while (true) {
            startChar++;
            int endChar = startChar + chunkSize;
            String rawValue = packedString.substring(startChar, endChar);
            char[] chars = rawValue.toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 79;
                        break;
                    case 1:
                        mask = 60;
                        break;
                    case 2:
                        mask = 32;
                        break;
                    case 3:
                        mask = 24;
                        break;
                    case 4:
                        mask = 63;
                        break;
                    case 5:
                        mask = 104;
                        break;
                    default:
                        mask = 11;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (encryptionKey ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            startChar += chunkSize;
            if (startChar < size) {
                // each chunk is prefixed by its length
                chunkSize = packedString.charAt(startChar);
                continue;
            }
            if (lastPart) {
                strings = decoded;
                break;
            }
            // continue with the second packed table
            packedString = "";
            size = packedString.length();
            chunkSize = '\f';
            startChar = -1;
            encryptionKey = 105;
            lastPart = true;
        }
    }

    private DiagnosticsReporter() {
    }

    public static Path dumpDiagnostics(ProjectStore projectStore, AppEnvironment appEnv, Project project, Level logLevel) {
        Path logFilePath = DefaultPaths.LOG_FILE;

        // directory of the file we will write
        Path logDirectory = projectStore.getLocation(appEnv.getHomeDirectory(), project).getDirectory();
        Config[] configs = Environment.getConfigs();

        String runtimeVersion = BuildInfo.getVersion();
        String runtimeVCSInfo = BuildInfo.getRevision();
        String runtimeBuildUser = BuildInfo.getBuildUser();

        try {
            Date timestamp = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat(strings[37]);
            String timestampStr = dateFormat.format(timestamp);
            timestampStr = timestampStr.replace("", "");
            timestampStr = timestampStr.replace("", "");

            // identify file name and path
            Path diagnosticFile = logDirectory.resolve(strings[83]);
            logFilePath = Log.openLogFile(diagnosticFile, logLevel);
            Logger logger = Log.Logger2;

            logger.info(strings[70]);
            logger.info(strings[66] + timestampStr);
            logger.info(strings[71] + runtimeVersion + strings[69] + runtimeVCSInfo);
            logger.info(strings[46] + runtimeBuildUser);
            logger.info(strings[59]);
            logger.info(strings[74]);

            long freeMemBefore = SystemStats.getFreeMemory();
            String freeMemBeforeS = SystemStats.formatSize(freeMemBefore);
            logger.info(strings[5] + freeMemBeforeS + strings[51]);
            long freeDiskSpaceMB = SystemStats.getFreeDiskSpace();
            logger.info(strings[62] + SystemStats.formatSize(freeDiskSpaceMB) + strings[28]);
            // memory dump
            String mem = strings[64];
            long currentAvailableMemoryInMB = Runtime.getRuntime().freeMemory() / (1024 * 1024);
            mem = mem + strings[76] + currentAvailableMemoryInMB;
            long maxMemoryInMB = Runtime.getRuntime().maxMemory() / (1024 * 1024);
            long tm = maxMemoryInMB;
            Object maxMemoryInMBObj;
            if (tm == Long.MAX_VALUE) {
                maxMemoryInMBObj = strings[10];
            } else {
                maxMemoryInMBObj = maxMemoryInMB;
            }
            mem = mem + strings[60] + maxMemoryInMBObj;
            long totalMemoryInMB = Runtime.getRuntime().totalMemory() / (1024 * 1024);
            mem = mem + strings[68] + totalMemoryInMB;
            logger.info(mem);

            logger.info(strings[84]);
            logger.info(strings[67]);
            logger.info(strings[93] + System.getProperty(strings[8]));
            logger.info(strings[92] + System.getProperty(strings[9]));
            logger.info(strings[63] + System.getProperty(strings[80]));
            logger.info(strings[77] + System.getProperty(strings[11]));
            logger.info(strings[7] + System.getProperty(strings[86]));
            logger.info(strings[21] + System.getProperty(strings[87]));

            logger.info(strings[47] + System.getProperty(strings[24]));
            logger.info(strings[12] + System.getProperty(strings[22]));
            logger.info(strings[58] + System.getProperty(strings[43]));
            logger.info(strings[85] + System.getProperty(strings[26]));
            logger.info(strings[96] + System.getenv(strings[14]));

            // application specific variables
            logger.info(strings[72] + appEnv.getHomeDirectory());

            logger.info(strings[84]);
            logger.info(strings[82]);
            logger.info(strings[88] + System.getProperty(strings[90]));
            logger.info(strings[32] + System.getProperty(strings[30]));
            logger.info(strings[40] + System.getProperty(strings[13]));
            logger.info(strings[36] + System.getProperty(strings[55]));
            logger.info(strings[17] + System.getProperty(strings[48]));
            logger.info(strings[78] + System.getProperty(strings[57]));
            logger.info(strings[23] + System.getProperty(strings[27]));
            logger.info(strings[0] + System.getProperty(strings[97]));
            logger.info(strings[45] + System.getProperty(strings[25]));
            logger.info(strings[39] + System.getProperty(strings[81]));

            final boolean COLLECT_SYS_PROCESS_OUTPUT = false;

            if (COLLECT_SYS_PROCESS_OUTPUT) {
                // system process output
                String sysProcOutput = collectProcessOutput();
                logger.info(strings[84]);
                logger.info(strings[20]);
                logger.info(strings[19]);
                logger.info(sysProcOutput);
                logger.info(strings[84]);
            }

            try {
                if (appEnv.isEditorMode()) {
                    logger.info(strings[84]);
                    logger.info(strings[94]);
                    logger.info(strings[44]);
                    logger.info(strings[15]);
                }
            } catch (Exception e) {
                throw e;
            }

            // project store extras
            File storeHomeDir = FileUtil.resolve(appEnv.getDataDirectory(), projectStore.getStoreName(project));
            logger.info(strings[84]);
            logger.info(strings[52]);
            logger.info(strings[50] + storeHomeDir.getAbsolutePath());
            String platform
                    = projectStore.isRemote()
                    ? strings[54]
                    : strings[31];
            logger.info(platform
                    + projectStore.getName() + strings[4] + projectStore.getVersion() + "");

            if (project != null) {
                logger.info(strings[29] + project.getId());
                logger.info(strings[35] + project.getLabel());
                logger.info(strings[38] + project.getName());
                logger.info(strings[91] + project.getVersion());
                logger.info(strings[61] + project.getCreated());
                logger.info(strings[16] + project.getModified());
                logger.info(strings[89] + project.getOwner());
                logger.info(strings[95] + project.getPath());
                logger.info(strings[33] + project.getStatus());
                logger.info(strings[41] + project.getType());
            }

            if (project == null || configs == null) {
                logger.info(strings[75]);
            }

            Log.Logger2.info(strings[84]);
            Log.Logger2.info(strings[1]);
        } catch (Exception e) {
            Log.Logger2.error(Log.stackTrace(e));
        }

        return logFilePath;
    }

    public static String collectProcessOutput() {
        String processReport = "";
        Config[] configs = Environment.getConfigs();
        String sysInfoProcessOutputPath = strings[42];

        try {
            ProcessBuilder pb = new ProcessBuilder(strings[73], strings[79], strings[6], strings[65], sysInfoProcessOutputPath);
            System.out.println(strings[2]);
            Process sysInfoProcess = pb.start();
            sysInfoProcess.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        } catch (IOException e) {
            Log.Logger2.debug(Log.stackTrace(e));
            return null;
        }

        try (BufferedReader reader = new BufferedReader(new FileReader(sysInfoProcessOutputPath))) {
            System.out.println(String.format(strings[49], sysInfoProcessOutputPath));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().startsWith(strings[3])) {
                    processReport += line + "\n";
                    line = reader.readLine();
                    processReport += line + "\n";
                    line = reader.readLine();
                    boolean readNext = configs != null;
                    while (true) {
                        if (readNext) {
                            line = reader.readLine();
                            if (line == null || line.trim().startsWith(strings[18])) {
                                System.out.println(strings[56]);
                                break;
                            }
                        }
                        if (!line.trim().startsWith(strings[53])
                                && !line.trim().startsWith(strings[34])) {
                            processReport += line + "\n";
                        }
                        readNext = true;
                    }
                }
            }
            return processReport;
        } catch (IOException e) {
            Log.Logger2.debug(Log.stackTrace(e));
            return null;
        }
    }
}
