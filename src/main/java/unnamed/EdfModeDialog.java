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
			if (feature.isActive()) {
				appendLog(feature.getLabel() + "\n");
			}
		}
		appendLog("\n");
		appendLog(strings[18]);
		appendLog(strings[0]);
		for (final Feature feature : Feature.values()) {
			if (!feature.isActive())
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
		String str = "";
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
			str = "";
			l = str.length();
			c = 28;
			j = -1;
			key = 51;
			lastBlock = true;
		}
		strings = strs;
	}
}
