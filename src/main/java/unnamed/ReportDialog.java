package unnamed;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.Dialog;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public class ReportDialog extends JDialog {
    private static final long serialVersionUID = 1L;
    protected final JPanel contentPanel = new JPanel();
    public String description;
    protected final ButtonGroup buttonGroup = new ButtonGroup();
    private JDialog dialog;
    private static final String[] strings;

    public static void browseWithParams(String uriString, String subject, String body) throws IOException, URISyntaxException {
        uriString = String.format(strings[16], uriString, urlEncode(subject), urlEncode(body));
        URI uri = new URI(uriString);
        Desktop.getDesktop().browse(uri);
    }

    private static final String urlEncode(final String str) {
        try {
            return URLEncoder.encode(str, strings[57]).replace("+", strings[51]);
        } catch (UnsupportedEncodingException exc) {
            throw new RuntimeException(exc);
        }
    }

    public ReportDialog(JDialog parent, boolean isReportable, String text, String description, Environment4 environment) {
        super(parent);
        this.description = "";
        this.setResizable(false);
        this.setType(Window.Type.UTILITY);
        this.setTitle(Messages.get(strings[8]));
        this.dialog = this;
        this.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        this.description = description;
        this.buildContent(isReportable, text, environment);
        this.pack();
        this.setLocationRelativeTo(parent);
    }

    protected void buildContent(boolean isReportable, String text, Environment4 environment) {
        this.setBounds(100, 100, 672, 425);
        this.getContentPane().setLayout(new BorderLayout());
        this.contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        this.getContentPane().add(this.contentPanel, strings[35]);
        this.contentPanel.setLayout(new MigLayout("", strings[26], strings[60]));
        String message = Messages.get(strings[11]);
        if (!isReportable) {
            message = Messages.get(strings[19]);
        }

        JLabel label = new JLabel(message);
        this.contentPanel.add(label, strings[55]);
        this.buildHeader(isReportable, text, environment);
        this.buildButtons();
    }

    protected void buildButtons() {
        JPanel buttonPane = new JPanel();
        this.getContentPane().add(buttonPane, strings[29]);
        JButton okButton = new JButton(Messages.get(strings[30]));
        okButton.setActionCommand(strings[3]);
        okButton.addActionListener(ae -> this.dialog.dispose());

        buttonPane.setLayout(new MigLayout("", strings[59], strings[4]));
        okButton.setIcon(IconLoader.loadIconFromName(strings[20], strings[9], 16));
        buttonPane.add(okButton, strings[27]);
        this.getRootPane().setDefaultButton(okButton);
    }

    private void buildHeader(boolean isReportable, String text, Environment4 environment) {
        JLabel label1 = new JLabel(Messages.get(strings[58]));
        this.contentPanel.add(label1, strings[38]);
        this.addBrowserOption(isReportable, environment);
        this.addCopyOption(isReportable, text, environment);
    }

    protected void addBrowserOption(boolean isReportable, Environment4 environment) {
        JRadioButton githubRadio = new JRadioButton(Messages.get(strings[41]));
        githubRadio.setSelected(true);
        this.buttonGroup.add(githubRadio);
        this.contentPanel.add(githubRadio, strings[0]);
        URL url = environment.getReportUrl(isReportable);
        JButton githubButton = new JButton(new StringBuilder().append(strings[37]).append(Messages.get(strings[2])).append(strings[40]).append(url.getHost()).append(strings[42]).toString());
        githubButton.setVerticalAlignment(1);
        githubButton.addActionListener(ae -> this.copyAndOpen(url, environment.getReportText(isReportable)));
        this.contentPanel.add(githubButton, strings[28]);
        JLabel label2 = new JLabel(Messages.get(strings[7]));
        this.contentPanel.add(label2, strings[49]);
        JLabel help1Label = new JLabel(Messages.get(strings[14]));
        this.contentPanel.add(help1Label, strings[32]);
        String githubLabelText = Messages.get(strings[1]);
        if (!isReportable) {
            githubLabelText = Messages.get(strings[52]);
        }

        JLabel githubLabel = new JLabel(githubLabelText);
        this.contentPanel.add(githubLabel, strings[15]);
        JLabel help2Label = new JLabel(Messages.get(strings[39]));
        this.contentPanel.add(help2Label, strings[45]);
        String errorLog = Messages.get(strings[10]);
        if (!isReportable) {
            errorLog = Messages.get(strings[31]);
        }

        JLabel githubHelpLabel = new JLabel(errorLog);
        this.contentPanel.add(githubHelpLabel, strings[18]);
    }

    protected void copyAndOpen(URL url, String text) {
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Clipboard clipboard = toolkit.getSystemClipboard();
        StringSelection strSel = new StringSelection(text);
        clipboard.setContents(strSel, null);

        try {
            URI uri = url.toURI();
            Desktop desktop = Desktop.isDesktopSupported() ? Desktop.getDesktop() : null;
            if (desktop == null || !desktop.isSupported(Desktop.Action.BROWSE)) {
                return;
            }

            desktop.browse(uri);
            this.dialog.setVisible(false);
        } catch (Exception exc) {
            Log.Logger2.error(new StringBuilder().append(strings[24]).append(exc.getMessage()).toString());
        }

    }

    protected void addCopyOption(boolean isReportable, String text, Environment4 environment) {
        JRadioButton sendReportRadio = new JRadioButton(Messages.get(strings[13]));
        this.buttonGroup.add(sendReportRadio);
        this.contentPanel.add(sendReportRadio, strings[25]);
        JLabel label = new JLabel(Messages.get(strings[33]));
        this.contentPanel.add(label, strings[46]);
        String message = Messages.get(strings[50]);
        if (!isReportable) {
            message = Messages.get(strings[21]);
        }

        JButton reportButton = new JButton(message);
        reportButton.addActionListener(ae -> this.sendReport(isReportable, text, environment));
        this.contentPanel.add(reportButton, strings[22]);
        JLabel help1Label = new JLabel(Messages.get(strings[6]));
        this.contentPanel.add(help1Label, strings[5]);
    }

    protected void sendReport(boolean isReportable, String text, Environment4 environment) {
        Config[] config = Environment4.getConfigs();

        try {
            String uriString = strings[36];
            String subject = "";
            if (isReportable) {
                subject = String.format(Messages.get(strings[17]), environment.getName());
                if (config != null) {
                    subject = String.format(Messages.get(strings[43]), environment.getName());
                }
            } else {
                subject = String.format(Messages.get(strings[43]), environment.getName());
            }

            String body = this.buildReportBody(isReportable, text, environment);
            browseWithParams(uriString, subject, body);
        } catch (IOException exc) {
            Log.Logger2.error(new StringBuilder().append(strings[56]).append(exc.getMessage()).toString());
        } catch (URISyntaxException exc) {
            Log.Logger2.error(new StringBuilder().append(strings[47]).append(exc.getMessage()).toString());
        }

    }

    protected String buildReportBody(boolean isReportable, String text, Environment4 environment) {
        Config[] config = Environment4.getConfigs();
        StringBuilder sb = new StringBuilder();
        if (isReportable) {
            sb.append(String.format(Messages.get(strings[48]), environment.getName()));
            if (config != null) {
                sb.append(String.format(Messages.get(strings[23]), environment.getName()));
            }
        } else {
            sb.append(String.format(Messages.get(strings[23]), environment.getName()));
        }

        sb.append(strings[34]);
        sb.append(strings[44]);
        sb.append(BuildInfo.getName());
        sb.append(" ");
        sb.append(BuildInfo.getVersion());
        sb.append(strings[53]);
        sb.append(environment.getSystemInfo());
        sb.append(strings[53]);
        sb.append(environment.getRuntimeInfo());
        sb.append(strings[53]);
        sb.append(strings[54]);
        sb.append(text);
        sb.append(strings[53]);
        sb.append(strings[12]);
        sb.append(this.description);
        sb.append(strings[53]);

        return sb.toString();
    }

    // Decodes the string table: two encoded blocks of length-prefixed chunks, each chunk XOR-masked.
    static {
        final String[] s = new String[61];
        int n = 0;
        String data = "\u0012`!\u001cly5C%\u007fP}\u001c\u001dl.\u0015\"*p_w(\u00019,f\u0005+/\u0002#>f\u0014wc\u0018%'a\u0014\u001dl.\u0015\"*p_w(\u00019,f\u0005+\"\u0000)'\u0002>N\u0002*X\u0009\u0012`!\u001clx5@7\u0019\u001dl.\u0015\"*p_w(\u00019,f\u0005+ \u0011%%;\u0019`!\u0000\u0016\u001dl.\u0015\"*p_w(\u00019,f\u0005+.\u001f< p\u0015\u0015\u001dl.\u0015\"*p_w(\u00019,f\u0005+9\u00198%p\u0002\u001en\u001c\u001dl.\u0015\"*p_w(\u00019,f\u0005+/\u0002#>f\u0014wc\u001e#=p\u001a\u001dl.\u0015\"*p_w(\u00019,f\u0005+,\u00138 c\u0010q$\u001f\"\r9d?\u0014;(g\u0014%\u00044vi\u0014\u001dl.\u0015\"*p_w(\u00019,f\u0005+ \u0011%%\u001c\u001dl.\u0015\"*p_w(\u00019,f\u0005+/\u0002#>f\u0014wc\u0018)%e\u0008\u0012`!\u001clx5G\u0015Tvr\u00039+\u007f\u0014f9Mi:3\u0013j)\u0009qlf\u0017\u001dl.\u0015\"*p_w(\u00019,f\u0005+>\u0005.#p\u0012q\u0008\u0012`!\u001clx5I\u001c\u001dl.\u0015\"*p_w(\u00019,f\u0005+)\u0015-*a\u0018s,\u0004%&{\u0006\u0015l,\u001c#.!\u001dl.\u0015\"*p_w(\u00019,f\u0005+ \u0011%%;\u0015`,\u00138 c\u0010q$\u001f\"\u0009\u0012`!\u001clx5@4!\u001dl.\u0015\"*p_w(\u00019,f\u0005+/\u001f(0;\u0015`,\u00138 c\u0010q$\u001f\"\u001e2d#\u001e#=5\u001eu(\u001el=}\u0014%!\u0019/,{\u0012`m\u0000-.pK%";
        int length = "\u0012`!\u001cly5C%\u007fP}\u001c\u001dl.\u0015\"*p_w(\u00019,f\u0005+/\u0002#>f\u0014wc\u0018%'a\u0014\u001dl.\u0015\"*p_w(\u00019,f\u0005+\"\u0000)'\u0002>N\u0002*X\u0009\u0012`!\u001clx5@7\u0019\u001dl.\u0015\"*p_w(\u00019,f\u0005+ \u0011%%;\u0019`!\u0000\u0016\u001dl.\u0015\"*p_w(\u00019,f\u0005+.\u001f< p\u0015\u0015\u001dl.\u0015\"*p_w(\u00019,f\u0005+9\u00198%p\u0002\u001en\u001c\u001dl.\u0015\"*p_w(\u00019,f\u0005+/\u0002#>f\u0014wc\u001e#=p\u001a\u001dl.\u0015\"*p_w(\u00019,f\u0005+,\u00138 c\u0010q$\u001f\"\r9d?\u0014;(g\u0014%\u00044vi\u0014\u001dl.\u0015\"*p_w(\u00019,f\u0005+ \u0011%%\u001c\u001dl.\u0015\"*p_w(\u00019,f\u0005+/\u0002#>f\u0014wc\u0018)%e\u0008\u0012`!\u001clx5G\u0015Tvr\u00039+\u007f\u0014f9Mi:3\u0013j)\u0009qlf\u0017\u001dl.\u0015\"*p_w(\u00019,f\u0005+>\u0005.#p\u0012q\u0008\u0012`!\u001clx5I\u001c\u001dl.\u0015\"*p_w(\u00019,f\u0005+)\u0015-*a\u0018s,\u0004%&{\u0006\u0015l,\u001c#.!\u001dl.\u0015\"*p_w(\u00019,f\u0005+ \u0011%%;\u0015`,\u00138 c\u0010q$\u001f\"\u0009\u0012`!\u001clx5@4!\u001dl.\u0015\"*p_w(\u00019,f\u0005+/\u001f(0;\u0015`,\u00138 c\u0010q$\u001f\"\u001e2d#\u001e#=5\u001eu(\u001el=}\u0014%!\u0019/,{\u0012`m\u0000-.pK%".length();
        char chunkLength = '\f';
        int pos = -1;
        int key = 117;
        boolean secondBlock = false;
        while (true) {
            ++pos;
            char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            int i = 0;
            do {
                int mask;
                switch (i % 7) {
                    case 0:
                        mask = 4;
                        break;
                    case 1:
                        mask = 112;
                        break;
                    case 2:
                        mask = 56;
                        break;
                    case 3:
                        mask = 5;
                        break;
                    case 4:
                        mask = 57;
                        break;
                    case 5:
                        mask = 60;
                        break;
                    default:
                        mask = 96;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (key ^ mask));
                ++i;
            } while (i < chars.length);
            s[n++] = new String(chars).intern();
            if ((pos += chunkLength) < length) {
                chunkLength = data.charAt(pos);
                continue;
            }
            if (secondBlock) {
                break;
            }
            secondBlock = true;
            data = "y\u000bJw\u0007\u0012^#N\u0014;\u0016\u000cA\\\u0016k_\u007f%}\u001cIlz\u0015y\u000bJw\u0007\u0012^*BGwNE\u0010bNTr@J\n\u0008y\u000bJw\u0007\u0013^)\u0005I\u0001SoO\u0009~\u0007GwHEPu\u0005!v\u0007E~IA\u001b4\u001cCjRG\rn@B~FA\ns\u0018GoNM\u00104\u0000IoB\u0008y\u000bJw\u0007\u0013^/\u001av\u0007E~IA\u001b4\u001cCjRG\rn@KzNNPv\u000fD~K\u0001\u0010\u0006Y\u000bHoBP\u0018w\u000fOwSMDv\u0007E~IA\u001bZ\u0002IxFN\u0016u\u001dR\u0006&\u0006RvK\u001c\u000cy\u000bJw\u0007\u0012^+N\u0014;\u0016\u001dv\u0007E~IA\u001b4\u001cCjRG\rn@DiHU\r\u007f\u001c\u0008sBN\u000e(\u0004:RD%\u0017v\u0007E~IA\u001b4\u001cCjRG\rn@DiHU\r\u007f\u001c\u000b&AD%\u001b\r\u0016n\u0003J%$v\u0007E~IA\u001b4\u001cCjRG\rn@UnEH\u001by\u001a\u0008\u007fBC\u001dn\u0007PzSK\u0011t\u0009J\u001cI\u007fRA\n N\u0008y\u000bJw\u0007\u0013^-\u0009y\u000bJw\u0007\u0013^+^\u0012X\u000fB;JC\u0017vNG\u007fCP\u001bi\u001d\u001c;\u0014v\u0007E~IA\u001b4\u001cCjRG\rn@DtC[\u0008y\u000bJw\u0007\u0013^.\u0019v\u0007E~IA\u001b4\u001cCjRG\rn@KzNNPi\u000bH\u007f\u0003?\\\u0016)v\u0007E~IA\u001b4\u001cCjRG\rn@DiHU\r\u007f\u001c\u0008sNL\n4\nCzDV\u0017l\u000fRrHL\u0001\u0010\u0009H\u000bWnBQ\n N\u000cy\u000bJw\u0007\u0012^*N\u0014;\u0016\u001eY\u000fHuHV^u\u001eCu\u0007V\u0016\u007fNKzNN^j\u001cI|UC\u0013 N\u0005O:`6\u001f\u0013v\u0007E~IA\u001b4\u001cCjRG\rn@NtP\u0006A\u0009TtP\u007f\u001aA3}F|\u007f%G5{@zy#A3}F|\u007f%G5{@z";
            length = "y\u000bJw\u0007\u0012^#N\u0014;\u0016\u000cA\\\u0016k_\u007f%}\u001cIlz\u0015y\u000bJw\u0007\u0012^*BGwNE\u0010bNTr@J\n\u0008y\u000bJw\u0007\u0013^)\u0005I\u0001SoO\u0009~\u0007GwHEPu\u0005!v\u0007E~IA\u001b4\u001cCjRG\rn@B~FA\ns\u0018GoNM\u00104\u0000IoB\u0008y\u000bJw\u0007\u0013^/\u001av\u0007E~IA\u001b4\u001cCjRG\rn@KzNNPv\u000fD~K\u0001\u0010\u0006Y\u000bHoBP\u0018w\u000fOwSMDv\u0007E~IA\u001bZ\u0002IxFN\u0016u\u001dR\u0006&\u0006RvK\u001c\u000cy\u000bJw\u0007\u0012^+N\u0014;\u0016\u001dv\u0007E~IA\u001b4\u001cCjRG\rn@DiHU\r\u007f\u001c\u0008sBN\u000e(\u0004:RD%\u0017v\u0007E~IA\u001b4\u001cCjRG\rn@DiHU\r\u007f\u001c\u000b&AD%\u001b\r\u0016n\u0003J%$v\u0007E~IA\u001b4\u001cCjRG\rn@UnEH\u001by\u001a\u0008\u007fBC\u001dn\u0007PzSK\u0011t\u0009J\u001cI\u007fRA\n N\u0008y\u000bJw\u0007\u0013^-\u0009y\u000bJw\u0007\u0013^+^\u0012X\u000fB;JC\u0017vNG\u007fCP\u001bi\u001d\u001c;\u0014v\u0007E~IA\u001b4\u001cCjRG\rn@DtC[\u0008y\u000bJw\u0007\u0013^.\u0019v\u0007E~IA\u001b4\u001cCjRG\rn@KzNNPi\u000bH\u007f\u0003?\\\u0016)v\u0007E~IA\u001b4\u001cCjRG\rn@DiHU\r\u007f\u001c\u0008sNL\n4\nCzDV\u0017l\u000fRrHL\u0001\u0010\u0009H\u000bWnBQ\n N\u000cy\u000bJw\u0007\u0012^*N\u0014;\u0016\u001eY\u000fHuHV^u\u001eCu\u0007V\u0016\u007fNKzNN^j\u001cI|UC\u0013 N\u0005O:`6\u001f\u0013v\u0007E~IA\u001b4\u001cCjRG\rn@NtP\u0006A\u0009TtP\u007f\u001aA3}F|\u007f%G5{@zy#A3}F|\u007f%G5{@z".length();
            chunkLength = '\f';
            pos = -1;
            key = 30;
        }
        strings = s;
    }
}
