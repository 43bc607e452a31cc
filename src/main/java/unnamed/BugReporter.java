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
            return URLEncoder.encode(url, strings[17]).replace("+", strings[18]);
        } catch (UnsupportedEncodingException aJavaEx) {
            throw new RuntimeException(aJavaEx);
        }
    }

    static {
        String[] decoded = new String[25];
        int count = 0;
        String data = "jA4~%\u0016YMEbod\n^\u001a\u0001\u000e\u0008mY\u0011jw\u0008SY\u0008lO!~i\u001b\u000c\u0000\u0009\u0000V'mv\u0017YN\u0000\u0006uS'm?^\u0007\u0000B7vi\u001a\u0016\reN4vw\u0011XME,k?t\u000btI/z%\u0004YNEx?\u0009vE0ll\u0011X\u001a\u0000";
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
            data = "\u0019.Y\u001b\u001ca}8?H\u0000\u000b/\u000e\u0001*_\u0015Nc898@\u001b\u0000/}\u0003kd\u0009$\u001b'L\u0015\u001dp}/.Z\u0017\u001c|?.k^\u001c\u000fa}2$\\T\u0019p/.kM\u001b\u0007{:q\"\u001f#LT\u001cp-$9]T\rz('/\u0009\u001a\u0001a}).\u0009\u0004\u001cp-*9L\u0010T5\u0009\u001b9F\u0013\u001ct0qk\n\u001f#H\u001a\u00055$$>\u0007\u0005\u001e\u001foYV\u0003ny\u0019\r\u000f*]\u0015Ns2'/L\u0006T5\u0015\nkY\u0006\u0001w1.&\u0009\u0003\u000ff}&.]T\u0001{}\u0009\u001b9F\u001e\u000bv)qk\u0017\u00062z\u0001\u001cc82kY\u0006\u0001w1.&\u0009\u0006\u000be29?\u0006\u0003$Z\u0000T5\u001c&*@\u0018\u001azgn8\u0016\u0007\u001bw7.(]IKf{)$M\rS0.";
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
