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
        String packedString = "(~wZ<&G\u0008zo\u001b4)A\u0018l*\u0001<\u0016)qg\u001bs-\u0008\u0018wf\u001bx\"I\u000bqlHh\"K\u001f!/poWy(\\\u0005qd\u001bh#MLlzHh.ELvm]s9E\rkjTr\u0009<mlXy8[\u0003m\u0009LifIo\"G\u0002?\r*mf^<&M\u0001pqB&k\u000eGLzHh.E?jnV}9Q\r&~uZ<=M\u0002{lI&k\u0007\u0003l-U}&M\n\u0003l-My9[\u0005pm\u0009\u0019qoRq\"\\\u0009{\u000c\u0006~uZ2=M\u001eljTr\u000b9lfI<#G\u0001z9\u001b\u000e\u0006~uZ2=EBifUx$Z\u0009&^UzC\u0003g!Z\"<mlQy(\\\u001f?nZekJ\u0009?`Iy*\\\u0009{#Zr/\u0008\u0009{jOy/\n!pgRz\"M\u0008%#\u0011>jmOu&MLifIo\"G\u0002%#\u0004.VLh(A2.\u00161f\u0005A2.\u00161f\u0005A2.\u00161f\u0005A2.\u00161f\u0005A2.\u00161f\u0005A2.\u00161\u0012?fpOy&\u0008\u0005qeTn&I\u0018vlU\u000b&~uZ<#G\u0001z9\u001b\u0009\u0019lfI2#G\u0001z\u0017?ofXu-A\u000f~wRs%\u0008\u001azqHu$FV?\u0009\u0019lfI2%I\u0001z\u000f\u0006~uZ2(D\rlp\u0015l*\\\u0004\r\nvo^2.F\u000fpgRr,\u001a\u0006~uZ28X\u0009|j]u(I\u0018vlU2=M\u001eljTr\u0003LRA\u000c<mlQy(\\Lvg\u0001<\u000f\u0006~uZ2=EBifIo\"G\u0002\r p`Zpk[\u0018pq^&k\u000c:R#My9[\u0005pm\u0001<\u0008?kbOi8\u0012L\u0008$~q_k*Z\u0009\u0007 ~a^pq\u0008\u000e>jmOu&MLqbVyq\u0008\u0013\u0015fzB1\u0006eA{g\u001bT\u0003\u0012\u0001r9Ho\u0006\"~n^&k\u000e vaI}9QLobOtq\u0008\u000b:R#My%L\u0003m9\u001b\u00068fs^&k\u000b\u001ffpRr-GBk{O\u0008\u0019lfI2/A\u001e\u001f8wf\u001bl9G\u000bmbV<9]\u0002l#RrkM\u0008vwTnkE\u0003{f\u000c/sbHokX\rkk\u0001<\u000c.jjWxk]\u001fzq\u0001<\u00069lfI&k\u0014\u0006~uZ29]\u0002kjVye^\u0009mpRs%&>zb_u%OLkk^<8Q\u001fkfV<\"F\npqV}?A\u0003q#]n$EL:p\u000e?klIykN\u0003sg^nq\u0008\u0003LRA\r<mlQy(\\LlwTn.";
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
            packedString = "d:&\u0005vE\u0007P<*\u0014l\u000et0$\u001e\"dBU!&\u00033;B\u0011L4?\u0010xs\u0017H! \u001c3/\u000cG8,\u001cc;-Q9gBR=,Q&s\rE0:\u00029sBU0*\u0005?n\u000c\u0012L4?\u0010xb\u000eG&:_ d\u0010U<&\u001f\u0010q:;\u001a?o\u0005\u00063&\u001d2d\u0010\u001cu(\u001bhtLk<_\u001bhtLk<_\u001bhtLk<_\u001bhtLk<_\u001bhtLk<_\u001bhtLk\u000b\nu$\u0010.h\u000fS8sQ\u0009e',\u0010\"d\u0006\u001cu\u0011`',\u0014ve\u000bU>i\u0002&`\u0001Coi\u000eg'*\u0019?u\u0007E!<\u00033;B\u000bk0$\u001e$xB\u000e\u0018\u000bX\u0007\u0009',\u00019s\u0016\u0006b4=\u0014l!\u0006u,:\u00053l\u0009\nu=\u001e\"`\u000e\u001cu\n\u0006',\u0007?r\u000bI;i\u0014k,\u001a\u0004$w\u0007_u-\u00187f\u000cI&=\u00185r\u0009p0;\u0002?n\u000c\u001cu\u0010v'&\u0016$`\u000f\u00063&\u001d2d\u0010\u001cu\u0008K& \u001f0nQ\u0014\u0006k0$\u001e$x(h:i\u0001$n\u0008C6=Q9sBH:i\u00129o\u0004O2<\u00037u\u000bI;i\u00059!\u0010C%&\u0003\"\u0007\u00063;\u00143;B\u000el4?\u0010vw\u0007T& \u001e8;B\u000fe9(\u0002%!\u0014C':\u00189oX\u0006\u000b\u00096(\u00053f\rT<,\u0002\u0007I&g\u0010$b\n\u0011L4?\u0010xm\u000bD'(\u0003//\u0012G!!\u0004l4?\u0010\u000fB<(\u00168n\u0011R<*\u0002xm\rA(\u000bxd\\{,O\u000bxd\\{,O\u000bxd\\{,O\u000bxd\\{,O\u000bxd\\{,O\u000bxd\\{\u000f`<%\u0014vd\u000cE:-\u00188fX\u0006\u000bL4?\u0010xw\u0007H1&\u0003\u0009L4?\u0010xi\rK0\u0009p\u0018i\u001f7l\u0007\u001cu\u0007i\"'\u0014$;B\u000cL4?\u0010xw\u000f\u0008;(\u001c3\u0009p0;\u0002?n\u000c\u001cu\u0010u,:\u00053lBP0;\u0002?n\u000c\u001cu\u0012i%,\u00037u\u000bH2i\u0002/r\u0016C8sQ\u000bc1 \u00059sBK:-\u0014\u0006v4=\u0019l!\u0014l\u0014\u001f0\u0009I-k\u0010i\u00077s\u000bG7%\u0014l!\u0013U '_7s\u0001N{-\u0010\"`LK:-\u0014:";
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
                logger.info(strings[61] + project.getCreationDate());
                logger.info(strings[16] + project.getModifiedDate());
                logger.info(strings[89] + project.getOwner());
                logger.info(strings[95] + project.getPath());
                logger.info(strings[33] + project.getState());
                logger.info(strings[41] + project.getProjectType());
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
