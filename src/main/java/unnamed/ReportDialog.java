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
            return URLEncoder.encode(str, strings[57]).replace("", strings[51]);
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
        sb.append("");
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
        String data = "";
        int length = "".length();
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
            data = "";
            length = "".length();
            chunkLength = '\f';
            pos = -1;
            key = 30;
        }
        strings = s;
    }
}
