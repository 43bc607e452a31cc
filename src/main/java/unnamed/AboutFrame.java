package unnamed;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.nio.file.Path;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;

import net.miginfocom.swing.MigLayout;

public class AboutFrame extends JFrame implements Action2, KeyHandler {

	private static final long serialVersionUID = 1L;

	private AppEnvironment launcher;
	static ResourceLocator resources;
	static boolean loaded;
	private ProgressBar progressPanel;
	private JLabel statusLabel;
	static Point dragOrigin;

	private static final String[] strings;

	@Override
	public void setStatus(String string) {
		statusLabel.setText(string + " ");
	}

	@Override
	public void setProgress(double progress) {
		int max = progressPanel.getProgressBar().getMaximum();
		int min = progressPanel.getProgressBar().getMinimum();
		progressPanel.getProgressBar().setValue((int) (min + (max - min) * progress));
	}

	@Override
	public void hideWindow() {
		setVisible(false);
	}

	public AboutFrame(AppEnvironment launcher, String title, Project project) {
		try {
			setIconImage(Toolkit.getDefaultToolkit().getImage(ResourceLocator.getIconUrl()));
			this.launcher = launcher;
			Container contentPane = getContentPane();
			setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			setTitle(title);
			setUndecorated(true);

			dragOrigin = null;
			this.addMouseListener(new DragStartListener(this));
			this.addMouseMotionListener(new DragListener(this));

			getContentPane().setLayout(new MigLayout("", strings[48], strings[21]));
			JPanel pnlInner = new JPanel();
			pnlInner.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
			pnlInner.setBackground(UIManager.getColor(strings[11]));
			contentPane.add(pnlInner, strings[49]);
			pnlInner.setLayout(new MigLayout("", strings[35], strings[15]));

			JPanel pnlDist = new JPanel();
			pnlInner.add(pnlDist, strings[47]);
			pnlDist.setLayout(new MigLayout("", strings[23], strings[38]));

			if (project == null) {
				Log.Logger2.error(strings[42]);
				System.exit(1);
			}
			JLabel lblDistName = new JLabel(project.getName());
			pnlDist.add(lblDistName, strings[18]);
			lblDistName.setHorizontalAlignment(SwingConstants.CENTER);
			lblDistName.setFont(new Font(strings[43], Font.BOLD, 14));

			JLabel lblNumericIdentityNumber = new JLabel(project.getReference() + strings[22] + project.getId());
			pnlDist.add(lblNumericIdentityNumber, strings[6]);
			lblNumericIdentityNumber.setHorizontalAlignment(SwingConstants.CENTER);
			lblNumericIdentityNumber.setFont(new Font(strings[45], Font.BOLD, 14));

			JLabel lblTxtIdentityNumber = new JLabel(Messages.get(strings[39]) + strings[7] + project.getId());
			pnlDist.add(lblTxtIdentityNumber, strings[40]);
			lblTxtIdentityNumber.setHorizontalAlignment(SwingConstants.CENTER);
			lblTxtIdentityNumber.setFont(new Font(strings[45], Font.BOLD, 14));

			// Meta info panel
			JPanel panel_meta = new JPanel();
			pnlInner.add(panel_meta, strings[2]);
			panel_meta.setLayout(new MigLayout("", strings[31], strings[13]));

			JLabel lblVersion = new JLabel(Messages.get(strings[5]));
			panel_meta.add(lblVersion, strings[19]);
			lblVersion.setFont(new Font(strings[24], Font.PLAIN, 10));

			JLabel lblVersionNumber = new JLabel(launcher.getVersionString());
			panel_meta.add(lblVersionNumber, strings[14]);
			lblVersionNumber.setFont(new Font(strings[25], Font.PLAIN, 10));

			JLabel lblRuntime = new JLabel(Messages.get(strings[17]));
			panel_meta.add(lblRuntime, strings[20]);
			lblRuntime.setFont(new Font(strings[25], Font.PLAIN, 10));

			JLabel lblJre = new JLabel(project.getRuntimeName());
			panel_meta.add(lblJre, strings[29]);
			lblJre.setToolTipText(lblJre.getText());
			lblJre.setFont(new Font(strings[25], Font.PLAIN, 10));
			lblJre.setMaximumSize(new Dimension(430, 20));
			ChangeBinder.bind(this, lblJre, project.getRuntimePath());

			JLabel lblInstallLocation = new JLabel(Messages.get(strings[4]));
			panel_meta.add(lblInstallLocation, strings[26]);
			lblInstallLocation.setFont(new Font(strings[25], Font.PLAIN, 10));

			Path pJre = project.getRuntimePath();
			JLabel lblPthJre = new JLabel(pJre.toString());
			panel_meta.add(lblPthJre, strings[9]);
			lblPthJre.setToolTipText(lblPthJre.getText());
			lblPthJre.setFont(new Font(strings[25], Font.PLAIN, 10));
			lblPthJre.setMaximumSize(new Dimension(430, 20));
			ChangeBinder.bind(this, lblPthJre, pJre);

			JPanel pnlAttrib = new JPanel();
			pnlAttrib.setBorder(null);
			getContentPane().add(pnlAttrib, strings[36]);
			pnlAttrib.setLayout(new MigLayout("", strings[1], strings[46]));

			JLabel lblLogo = new JLabel("");
			lblLogo.setIcon(ResourceLocator.getVariantIcon(false));
			pnlAttrib.add(lblLogo, strings[41]);

			Locale locale = Messages.getLocale();
			String languageString = locale.getDisplayLanguage(locale);

			JLabel lblSelectedLanguage = new JLabel();
			lblSelectedLanguage.setText(languageString);
			lblSelectedLanguage.setHorizontalAlignment(SwingConstants.LEFT);
			lblSelectedLanguage.setFont(new Font(strings[45], Font.ITALIC, 9));
			pnlAttrib.add(lblSelectedLanguage, strings[37]);

			JLabel lblTxtVer = new JLabel();
			String ver = Messages.get(strings[32]) + launcher.getWorkspace().getProductName() + strings[16] + BuildInfo.getVersion() + strings[16] + BuildInfo.getBuildNumber();
			if (Feature.SafeMode.isEnabled()) {
				ver += strings[8] + Messages.get(strings[27]);
			}
			lblTxtVer.setText(ver);
			lblTxtVer.setHorizontalAlignment(SwingConstants.RIGHT);
			lblTxtVer.setFont(new Font(strings[45], Font.ITALIC, 9));
			pnlAttrib.add(lblTxtVer, strings[33]);

			JPanel panelProgress = new JPanel();
			getContentPane().add(panelProgress, strings[3]);
			panelProgress.setLayout(new MigLayout(strings[30], strings[34], strings[0]));

			statusLabel = new JLabel(strings[44]);
			statusLabel.setFont(new Font(strings[25], Font.ITALIC, 10));
			panelProgress.add(statusLabel, strings[28]);

			progressPanel = new ProgressBar();
			progressPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			progressPanel.getProgressBar().setBounds(10, 260, 348, 18);
			panelProgress.add(progressPanel.getProgressBar(), strings[12]);

			this.setSize(508, 375);

			pack();
			this.setLocationRelativeTo(null);

			if (Feature.TOUCH_SCREEN.isEnabled()) {
			    setAlwaysOnTop(true);
			    toFront();
			}

		} catch (IllegalArgumentException | SecurityException ae) {
			Log.Logger2.error(ae.getMessage());
			Log.Logger2.info(strings[10]);
			System.exit(0);
		}
	}

	@Override
	public boolean handleKey(KeyEvent keyEvent) {
		return true;
	}

	// Decodes the string table in two passes, each made of length-prefixed chunks
	static {
		String[] decoded = new String[50];
		int count = 0;
		String data = "\u0001I=t<Xe\u0007qi\"8EJ\n\u0001w\u0003}:R`\u0007q\u0005\r9O4vh\r7k\u0006?h'J\r9O4vh\r7h\u0006?h'J\u0014;H7o<\u0013e/D,s%X9<E4~-O\r;H7o<\u0013a?X+s'S\u00169O4vh\r7k\u00069v!Zy\"\n;\u007f&Ir(\u0002`\n\u0003z\u0007x\u000e9O4vh\u000c7h\u0006?h'Jo!\u000eB=:;Iv(^xm!Ss5]xy)Sy5^xx-\u001dd2E/tf\u000f\u0016C+nf_v9A?h'Hy>";
		int dataLength = "\u0001I=t<Xe\u0007qi\"8EJ\n\u0001w\u0003}:R`\u0007q\u0005\r9O4vh\r7k\u0006?h'J\r9O4vh\r7h\u0006?h'J\u0014;H7o<\u0013e/D,s%X9<E4~-O\r;H7o<\u0013a?X+s'S\u00169O4vh\r7k\u00069v!Zy\"\n;\u007f&Ir(\u0002`\n\u0003z\u0007x\u000e9O4vh\u000c7h\u0006?h'Jo!\u000eB=:;Iv(^xm!Ss5]xy)Sy5^xx-\u001dd2E/tf\u000f\u0016C+nf_v9A?h'Hy>".length();
		char chunkLength = '\u000e';
		int pos = -1;
		int key = 104;
		int pass = -1;
		while (true) {
			pos++;
			char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 50;
					break;
				case 1:
					mask = 66;
					break;
				case 2:
					mask = 48;
					break;
				case 3:
					mask = 114;
					break;
				case 4:
					mask = 32;
					break;
				case 5:
					mask = 85;
					break;
				default:
					mask = 127;
					break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((pos += chunkLength) < dataLength) {
				chunkLength = data.charAt(pos);
				continue;
			}
			if (pass == 0) {
				break;
			}
			data = "Y/T\u0016\u0008mW\u000bf_\u0008G*\u000f\u0006a\u0017c's\u0000\u000eY/T\u0016\u0008lW\nf_\u0008G*\u000f\u0008a-J\u0015_\u0000,g\u0001\u001a\r[(W\u000f\\s\u0005O$L\u0013E8\u0016Y/T\u0016\u0008mW\nfY\u0016A:\u0019Bj[\u001fF)\u0012H\u0015Y/T\u0016\u0008mW\nfY\u0016A:\u0019BjJ\u0013O5\u0003\u0015Y/T\u0016\u0008mW\u000bfY\u0016A:\u0019BjJ\u0013O5\u0003\na-J\u0015_\u0000,g\u0011e\u0003\u001ae\u0018\u0006a-J\u0015_\u0000\u0006~#Y\u0016G:\u0009i+V\u0009{8\u0005S,\u0015Y/T\u0016\u0008mW\u0008fY\u0016A:\u0019BjJ\u0013O5\u0003\u000e[(W\u000f\\s\u0004[,]\u0017G9\u0012\u000eY/T\u0016\u0008mW\nf_\u0008G*\u000f\u000eY/T\u0016\u0008lW\u000bf_\u0008G*\u000f\u000eS$K\u001f\\.W\nj\rZ\u001d}B\ra8Q\u001d@)*a-J\u0015_\u0000\r[(W\u000f\\s\u0007H%\\\u000fK)\u0015Y/T\u0016\u0008oW\nfY\u0016A:\u0019BjJ\u0013O5\u0003\u000ba-J\u0015_q\u0011S&T'\u000ba-J\u0015_q\u0011S&T'\u000eY/T\u0016\u0008mW\u000bf_\u0008G*\u000f\u0014Y/T\u0016\u0008lW\nfY\u0016A:\u0019BjT\u001fN)\u0006a\u0017c's\u0000\u000e[(W\u000f\\s\u001e^/V\u000eA)\u000e\u0016Y/T\u0016\u0008mW\u0008fY\u0016A:\u0019Bj[\u001fF)\u0012H\u0008Y/T\u0016\u0008mW\n-t%\u0018\nZ2\u001d_)L@\u0008)\u001f_jK\u000eI/\u0003\u001a=Q\u0014L2\u0000\u001a)Y\u0014F2\u0003\u001a(]Z[5\u0018M$\u0016\u0008i/_\u0015M}\"s\u0003\u0014d\u0016\u0006n+P\u0015E<\u0002a\u0017\rY/T\u0016\u0008mW\nf_\u0008G*\u0006a-J\u0015_\u0000\rY/T\u0016\u0008mW\nf_\u0008G*";
			dataLength = "Y/T\u0016\u0008mW\u000bf_\u0008G*\u000f\u0006a\u0017c's\u0000\u000eY/T\u0016\u0008lW\nf_\u0008G*\u000f\u0008a-J\u0015_\u0000,g\u0001\u001a\r[(W\u000f\\s\u0005O$L\u0013E8\u0016Y/T\u0016\u0008mW\nfY\u0016A:\u0019Bj[\u001fF)\u0012H\u0015Y/T\u0016\u0008mW\nfY\u0016A:\u0019BjJ\u0013O5\u0003\u0015Y/T\u0016\u0008mW\u000bfY\u0016A:\u0019BjJ\u0013O5\u0003\na-J\u0015_\u0000,g\u0011e\u0003\u001ae\u0018\u0006a-J\u0015_\u0000\u0006~#Y\u0016G:\u0009i+V\u0009{8\u0005S,\u0015Y/T\u0016\u0008mW\u0008fY\u0016A:\u0019BjJ\u0013O5\u0003\u000e[(W\u000f\\s\u0004[,]\u0017G9\u0012\u000eY/T\u0016\u0008mW\nf_\u0008G*\u000f\u000eY/T\u0016\u0008lW\u000bf_\u0008G*\u000f\u000eS$K\u001f\\.W\nj\rZ\u001d}B\ra8Q\u001d@)*a-J\u0015_\u0000\r[(W\u000f\\s\u0007H%\\\u000fK)\u0015Y/T\u0016\u0008oW\nfY\u0016A:\u0019BjJ\u0013O5\u0003\u000ba-J\u0015_q\u0011S&T'\u000ba-J\u0015_q\u0011S&T'\u000eY/T\u0016\u0008mW\u000bf_\u0008G*\u000f\u0014Y/T\u0016\u0008lW\nfY\u0016A:\u0019BjT\u001fN)\u0006a\u0017c's\u0000\u000e[(W\u000f\\s\u001e^/V\u000eA)\u000e\u0016Y/T\u0016\u0008mW\u0008fY\u0016A:\u0019Bj[\u001fF)\u0012H\u0008Y/T\u0016\u0008mW\n-t%\u0018\nZ2\u001d_)L@\u0008)\u001f_jK\u000eI/\u0003\u001a=Q\u0014L2\u0000\u001a)Y\u0014F2\u0003\u001a(]Z[5\u0018M$\u0016\u0008i/_\u0015M}\"s\u0003\u0014d\u0016\u0006n+P\u0015E<\u0002a\u0017\rY/T\u0016\u0008mW\nf_\u0008G*\u0006a-J\u0015_\u0000\rY/T\u0016\u0008mW\nf_\u0008G*".length();
			chunkLength = '\u000e';
			pos = -1;
			key = 8;
			pass = 0;
		}
		strings = decoded;
		resources = new ResourceLocator();
	}
}
