package unnamed;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.border.EtchedBorder;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.StyleConstants;

import net.miginfocom.swing.MigLayout;

public class EdfModeDialog extends JDialog {

	private static final long serialVersionUID = -1385175209613859822L;

	public javax.swing.text.Style defaultStyle;

	private static final String[] strings;
	public javax.swing.text.Style textStyle;
	public javax.swing.text.Style errorStyle;
	JRadioButton standardButton;
	JRadioButton advancedButton;

	private JPanel optionsPanel;
	private JPanel modePanel;
	private BannerPanel bannerPanel;
	private JButton okButton;
	public int result = JOptionPane.CANCEL_OPTION;
	private final ButtonGroup modeGroup = new ButtonGroup();
	public String resultText = "";
	private ActivationState mode = ActivationState.UNDEFINED;

	ActionListener escapeAction = ae -> cancel();
	private JTextPane logPane;
	private JScrollPane logScroll;

	public EdfModeDialog(final JDialog parent, final ActivationState mode) {
		super(parent, Dialog.ModalityType.APPLICATION_MODAL);
		final KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		getRootPane().registerKeyboardAction(escapeAction, stroke,
				JComponent.WHEN_IN_FOCUSED_WINDOW);

		setIconImage(Toolkit.getDefaultToolkit().getImage(
				EdfModeDialog.class.getResource(strings[15])));
		this.mode = mode;
		addWindowListener(new DialogCloseListener(this, mode));

		setTitle(strings[41]);
		setSize(380, 407);

		getContentPane()
				.setLayout(
						new MigLayout("", strings[40], strings[1]));

		bannerPanel = new BannerPanel(false);
		getContentPane().add(bannerPanel, strings[19]);

		modePanel = new JPanel();
		modePanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		getContentPane().add(modePanel, strings[30]);
		modePanel.setLayout(new MigLayout("",
				strings[31],
				strings[28]));

		standardButton = new JRadioButton(strings[3]);
		standardButton.setFont(new Font(strings[25], Font.PLAIN, 12));
		standardButton.addActionListener(e -> refreshLog());

		final Config[] configs = ConfigHolder.getConfigs();
		modeGroup.add(standardButton);
		standardButton.setSelected(true);
		modePanel.add(standardButton, strings[22]);

		advancedButton = new JRadioButton(strings[6]);
		advancedButton.setFont(new Font(strings[2], Font.PLAIN, 12));
		advancedButton.addActionListener(e -> refreshLog());
		modeGroup.add(advancedButton);
		modePanel.add(advancedButton, strings[5]);

		optionsPanel = new JPanel();
		optionsPanel.setBorder(null);
		getContentPane().add(optionsPanel, strings[26]);
		optionsPanel.setLayout(new MigLayout(strings[4],
				strings[24],
				strings[8]));

		JPanel bottomPanel = new JPanel();
		optionsPanel.add(bottomPanel, strings[12]);
		bottomPanel.setLayout(new MigLayout(strings[14],
				strings[20],
				strings[17]));
		JButton cancelButton = new JButton(strings[32]);
		cancelButton.setActionCommand(strings[9]);
		cancelButton.setIcon(IconLoader.loadIconFromName(strings[34], strings[7], 16));
		cancelButton.addActionListener(e -> cancel());
		bottomPanel.add(cancelButton, strings[23]);

		okButton = new JButton(strings[29]);
		okButton.setFont(new Font(strings[2], Font.BOLD, 11));
		okButton.setActionCommand(strings[11]);
		okButton.setIcon(IconLoader.loadIconFromName(strings[42], strings[13], 16));
		okButton.addActionListener(e -> accept());
		getRootPane().setDefaultButton(okButton);
		bottomPanel.add(okButton, strings[10]);

		logScroll = new JScrollPane();
		getContentPane().add(logScroll, strings[16]);

		logPane = new JTextPane();
		logScroll.setViewportView(logPane);
		logPane.setText(strings[36]);
		pack();
		setLocationRelativeTo(parent);

		defaultStyle = logPane.getStyle(strings[21]);

		textStyle = logPane.addStyle(strings[39], defaultStyle);
		StyleConstants.setFontFamily(textStyle, strings[35]);
		errorStyle = logPane.addStyle(strings[38], textStyle);
		StyleConstants.setForeground(errorStyle, Color.RED);

		if (configs != null) {
			Config.report("");
		}
	}

	final void refreshLog() {

		ConfigHolder.getConfigs();

		final Document doc = logPane.getDocument();
		try {
			doc.remove(0, doc.getLength());
		} catch (BadLocationException exception) {
			Log.Logger2.debug(Log.stackTrace(exception));
		}
		appendLog(strings[37]);
		appendLog(strings[27]);

		for (final Feature feature : Feature.values()) {
			if (feature.isEnabled()) {
				appendLog(feature.getLabel() + "\n");
			}
		}
		appendLog("\n");
		appendLog(strings[18]);
		appendLog(strings[0]);
		for (final Feature feature : Feature.values()) {
			if (!feature.isEnabled())
				appendLog(feature.getLabel() + "\n");
		}

		okButton.setEnabled(true);
	}

	public void appendLog(final String string) {
		try {
			final Document doc = logPane.getDocument();
			logPane.setCaretPosition(doc.getLength());
			logPane.replaceSelection(string);

			final Rectangle r = logPane.modelToView(doc.getLength());
			if (r != null) {
				logPane.scrollRectToVisible(r);
			}
		} catch (final BadLocationException exception) {
			System.out.println(strings[33] + exception);
		}

	}

	private void accept() {
		result = JOptionPane.OK_OPTION;
		setVisible(false);
		resultText = "";
		mode = standardButton.isSelected() ? ActivationState.EDFSTANDARD
				: ActivationState.EDFAVANCEE;
	}

	final void cancel() {
		result = JOptionPane.CANCEL_OPTION;
		setVisible(false);
	}

	public int getResult() {
		return result;
	}

	public ActivationState getMode() {
		return mode;
	}

	static {
		String str = "\u0011\u0012v\u0019\u0008F]\u0011\u0012v\u0019\u0008F]\u0011\u0012v\u0019\u0008F]\u0011\u0012v\u0019\u0008F]\u0011\u0012v\u0019\u0008Fz\u0010gb\u0000i~Y@\u000c\u0013<FJ\u001c-gb\u0006xV:XJ\u000c\u000cy{\u001d\u0014v\u001f\u0011R[:FA\u0008UQ(QQ\u0018P\u000c\u0008_Z7X\u0005[P\r\u000cy{\u001d\u0014d\u000f\u0006]Q8QA\u0006_^5W@\u0007\u0002gb\u0006\u007f^5W@\u0007\u0008_Z7X\u0005ZP\u000c\u0002st\u0015_Z7X\u0005[P\u000c\u0013:XL\u000c\u001eD\u001f)]B\u0003\u0004\u0002ST\u0008UQ(QQ\u0018P\u000c\u0010\u0013V6UB\u000e\u0003\u0013V8[KE\u0000RX\r_Z7X\u0005[P\u000e\u0013<FJ\u001c\u0002gb\u0012xV(UG\u0007\u0015X\u001f=QD\u001f\u0005NZ(>\u000e_Z7X\u0005[P\u000c\u0013<FJ\u001c\u0008\u0004gb\u0000i\u0007XZ=UP\u0007\u0004\u0008_Z7X\u0005[P\u000c\u0008_Z7X\u0005[P\u000c\u0006gX)[R6\u0006xV:XJ\u000c\u000e_Z7X\u0005[P\u000f\u0013<FJ\u001c\u0008\"\u0011\u0012v\u0019\u0008F]\u0011\u0012v\u0019\u0008F]\u0011\u0012v\u0019\u0008F]\u0011\u0012v\u0019\u0008F]\u0011\u0012v\u0019\u0008a\u0004gb\u0000i\u0002st\u000e_Z7X\u0005[P\r\u0013<FJ\u001c\u0008\u0006gX)[R6\u0006\u007f^5W@\u0007";
		final String[] strs = new String[43];
		int i = 0;
		int l = str.length();
		char c = 35;
		int key = 31;
		boolean lastBlock = false;
		int j = -1;
		while (true) {
			j++;
			String part = str.substring(j, j + c);
			char[] parts = part.toCharArray();
			for (short k = 0; k < parts.length; k++) {
				parts[k] = (char) (parts[k] ^ (key ^ (k % 7 != 0 ? (k % 7 != 1 ? (k % 7 != 2 ? (k % 7 != 3 ? (k % 7 != 4 ? (k % 7 != 5 ? 111
						: 116)
						: 58)
						: 43)
						: 68)
						: 32)
						: 35)));

			}
			part = new String(parts).intern();
			strs[i++] = part;
			if ((j += c) < l) {
				c = str.charAt(j);
				continue;
			}
			if (lastBlock) {
				break;
			}
			// the second block is decoded with its own key
			str = "Sr\u0019vf3|qw\u00138}\"$d3\u0003w)34u3\u001bwn}|\u0006tz\u0016tf \n]|\u0019wz7=sv\u0013\u001fS{\u0018wz\"|d{\u00128l#5dz\u0018v)330r\u0014l`1=dvY\u0011U}\u0016ze\"80u\u0012y}2.u`}\u0005ua\u0005w{\u0004dv\u000fl\nK E(% .\u007fd*\u0007Uw\u001el`(2\u0006tz\u0016tf ";
			l = str.length();
			c = 28;
			j = -1;
			key = 51;
			lastBlock = true;
		}
		strings = strs;
	}
}
