package unnamed;

import java.awt.Desktop;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;

public class BugReporter {

    public static final String appName;
    private AppEnvironment context = null;
    private static String comment;
    private static String note;
    private static State state;
    public ConfigStore details;
    private static final String[] strings;

    public static State getState() {
        return state;
    }

    public BugReporter(AppEnvironment context) {
        this.context = context;
        details = new ConfigStore();
    }

    public static boolean isValid(Project2 project) {
        if (project == null) {
            return false;
        }
        if (project.isComplete()) {
            return true;
        }
        Criteria shape = Criteria.lookup(project, false);
        return shape != null;
    }

    private boolean sendReport() {
        Project project = AppContext3.getInstance().getComponent(Project.class);
        String email = project.getSupportEmail();
        String subject = strings[22];
        String body = "";

        try {
            body += strings[20] + project.getHostName() + strings[1] + "\n";
            body += strings[9] + BuildInfo.getVersion() + strings[6]
                    + BuildInfo.getBuildNumber() + "\n";
            body += "\n";
            body += strings[7];
            body += strings[5]
                    + project.getUserName() + "\n";
            body += strings[19]
                    + project.getDataPath(true) + "\n";
            body += strings[11]
                    + project.getJavaVersion() + "\n";
            body += strings[0]
                    + project.getJavaHome() + "\n";
            body += strings[3]
                    + project.getLocale() + "\n";
            body += strings[8]
                    + project.getTimeZone() + "\n";
            body += strings[23]
                    + project.getHostName() + strings[12]
                    + project.getHostAddress() + "\n";
            body += strings[21]
                    + project.getLabel() + strings[4]
                    + project.getVersion() + "\n";
            body += strings[15]
                    + context.getSummary() + "\n";
            body += strings[10]
                    + state.describe() + "\n";;
            body += strings[13];
            body += "\n";
            body += strings[16];
            body += "\n";
            browseWithParams(email, subject, body);
            return true;
        } catch (Exception ex) {
            Log.Logger2.error(strings[14] + ex.getMessage());
        }
        return false;
    }

    public static boolean browseWithParams(String email, String subject, String body) throws IOException, URISyntaxException {
        String link = String.format(strings[24], email, urlEncode(subject),
                urlEncode(body));
        Desktop d = Desktop.isDesktopSupported() ? Desktop.getDesktop() : null;
        if (d != null && d.isSupported(Desktop.Action.BROWSE)) {
            Desktop.getDesktop().browse(new URI(link));
            return true;
        }
        return false;
    }

    private static final String urlEncode(String url) {
        try {
            return URLEncoder.encode(url, strings[17]).replace("", strings[18]);
        } catch (UnsupportedEncodingException aJavaEx) {
            throw new RuntimeException(aJavaEx);
        }
    }

    static {
        String[] decoded = new String[25];
        int count = 0;
        String data = "";
        int dataLen = data.length();
        char chunkSize = 15;
        int offset = -1;
        int key = 37;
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
                        charsConstant = 5;
                        break;
                    case 1:
                        charsConstant = 5;
                        break;
                    case 2:
                        charsConstant = 103;
                        break;
                    case 3:
                        charsConstant = 58;
                        break;
                    case 4:
                        charsConstant = 32;
                        break;
                    case 5:
                        charsConstant = 91;
                        break;
                    default:
                        charsConstant = 19;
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
            data = "";
            dataLen = data.length();
            chunkSize = 13;
            offset = -1;
            key = 78;
            secondPart = true;
        }
        strings = decoded;
        appName = strings[2];
        comment = "";
        note = "";
        state = State.UNDEFINED;
    }
}
