package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;

import net.miginfocom.swing.MigLayout;

public class PasswordDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	private final JPanel mainPanel = new JPanel();
	JPasswordField passwordField;
	private Component owner;

	private int maxLength = 8;
	private final char echoChar = '\u2022';

	public String getPassword() {
		return String.valueOf(passwordField.getPassword());
	}

	/**
	 * Create the dialog.
	 */
	public PasswordDialog(Window owner) {
		super(owner, ModalityType.APPLICATION_MODAL);
		setTitle(strings[2]);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.owner = owner;
		setType(Type.UTILITY);
		setResizable(false);

		KeyStroke escapeKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		getRootPane().registerKeyboardAction(escapeAction, escapeKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);

		addWindowListener(new WindowHandler(this));

		getContentPane().setLayout(new BorderLayout());
		mainPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(mainPanel, strings[12]);
		mainPanel.setLayout(new MigLayout("", strings[31], strings[11]));

		{
			JLabel label = new JLabel("");
			label.setIcon(IconLoader.loadIconFromName(strings[23], strings[30], 24));
			mainPanel.add(label, strings[7]);
		}
		{
			JLabel lblEnterPassword = new JLabel(strings[19]);
			lblEnterPassword.setFont(new Font(strings[0], Font.BOLD, 16));
			mainPanel.add(lblEnterPassword, strings[16]);
		}
		{
			JButton helpButton = new JButton("");
			helpButton.addMouseListener(new MouseHandler(this));
			mainPanel.add(helpButton, strings[1]);

			helpButton.setContentAreaFilled(false);
			helpButton.setBorder(null);

			helpButton.setIcon(IconLoader.loadIconFromName(strings[21], strings[27], 24));
			helpButton.setPressedIcon(IconLoader.loadIconFromName(strings[21], strings[29], 24));
		}
		
		{
			JPanel panel = new JPanel();
			Environment.loadConfigs();
			mainPanel.add(panel, strings[20]);

			panel.setLayout(new MigLayout(strings[5], strings[13], strings[22]));

			passwordField = new JPasswordField();
			passwordField.setEchoChar(echoChar);
			passwordField.setText("");
			passwordField.addActionListener(e -> closeDialog());

			passwordField.setHorizontalAlignment(SwingConstants.CENTER);
			passwordField.setFont(new Font(strings[8], Font.BOLD, 40));
			passwordField.setText("");
			ChangeBinder.bind(passwordField, this::enforceMaxLength);

			panel.add(passwordField, strings[10]);
			passwordField.setColumns(10);
		}
		{
			JPanel panel = new JPanel();
			getContentPane().add(panel, strings[6]);
			panel.setLayout(new MigLayout("", strings[26], strings[24]));
			{
				JButton OKButton = new JButton(strings[25]);
				OKButton.addActionListener(e -> {
					passwordField.setText("");
					closeDialog();
				});
				OKButton.setActionCommand(strings[32]);
				OKButton.setIcon(IconLoader.loadIconFromName(strings[21], strings[4], 16));
				panel.add(OKButton, strings[14]);
			}
			{
				final JButton cancelButton = new JButton(strings[17]);
				cancelButton.addActionListener(e -> closeDialog());
				cancelButton.setFont(new Font(strings[28], Font.BOLD, 14));
				cancelButton.setActionCommand(strings[15]);
				cancelButton.setIcon(IconLoader.loadIconFromName(strings[21], strings[18], 16));
				panel.add(cancelButton, strings[33]);

				getRootPane().setDefaultButton(cancelButton);
			}
		}

		passwordField.setText("");
		
		pack();
		
		if(Config.current()!=null) {
			Environment.saveConfigs(new Config[2]);
		}
	}

	private void enforceMaxLength(ChangeEvent e)
	{
		JTextField source = (JTextField)e.getSource();
		
		if(source!=null) {
			
			String txt = source.getText();
			
			if(txt.length()>maxLength) {
				source.setText(txt.substring(0, maxLength));
			}
		}
	}

	public String askPassword() {
		setLocationRelativeTo(owner);
		setVisible(true);
		return getPassword();
	}

	/**
	 * Closes the dialog
	 */
	final void closeDialog() {
		setVisible(false);
		dispose();
	}

	ActionListener escapeAction = new ActionListener()
	{
		public void actionPerformed(ActionEvent actionEvent)
		{
			passwordField.setText("");
			closeDialog();
		}
	};

	public static void main(String[ ] Args)
	{
		try
		{
			PasswordDialog dialog = new PasswordDialog(null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			String password = dialog.askPassword();
			JOptionPane.showMessageDialog(null, strings[9] + password, strings[3],
					JOptionPane.INFORMATION_MESSAGE);
		}
		catch (Exception e)
		{
			Log.Logger2.debug(Log.stackTrace(e));
		}
	}

	private static final String[] strings;

	static {
		// unpacks the length-prefixed, xor-encoded string table
		String[] decoded = new String[34];
		int decodedIndex = 0;
		String packed = "J\u001do\u0013J\u0004\u0008m\u0011b\u0013\u0005Qe?\u000eO\u0017z\u0016S\u00021g\u001b`_N\u0006<\u000eO\u0017z\u0016S\u00021g\u001b`_N\u0006<\u0006m\u0015`\u001c@\u000f\u0008g\u001a}\u001aQ\u0010e>\u0005]\u001b{\u000bM\u0017m\u0011b\u0013\u0005Se>T?_\u0017O$b\u001di\u0011\\C1a\u0004\u0006J\u001do\u0013J\u0004\u000bZ\r~\u001aAC.k\r4_\u000em\u0011b\u0013\u0005Se>Xi\rJ\u0014=\u0004U)U\"";
		int length = packed.length();
		int chunkLength = 6;
		int key = 85;
		int position = -1;
		boolean lastPart = false;
		while (true) {
			position++;
			char[] chars = packed.substring(position, position + chunkLength).toCharArray();
			int h = 0;
			do {
				int mask;
				switch (h % 7) {
					case 0:
						mask = 91;
						break;
					case 1:
						mask = 33;
						break;
					case 2:
						mask = 91;
						break;
					case 3:
						mask = 42;
						break;
					case 4:
						mask = 112;
						break;
					case 5:
						mask = 54;
						break;
					default:
						mask = 16;
						break;
				}
				chars[h] = (char) (chars[h] ^ (key ^ mask));
				h++;
			} while (h < chars.length);

			decoded[decodedIndex++] = new String(chars).intern();

			position += chunkLength;
			if (position < length) {
				chunkLength = packed.charAt(position);
				continue;
			}
			if (lastPart) {
				break;
			}
			packed = "m1@+`1\u0006u3\\0r\u001e\u0015M1B3%sE\u001exO3l$\u000bVt\\6b+\u0011\u0002a\u001f\u000cM1B3%rE\u001et\u001c\u007f4\u0002a\u001f\u0002A?'k:Z:wc\u0011F1\u000e>f7\u000cX5Z6j-EE1W\u007fj%EZ<K\u007fu1\nD1M+\u000eM1B3%rE\u001fxI-j4\u001d\u0006J=O3j$\u0002u\u0009\u0006J=O3j$\u0002u\u0009\u0006m5@<`/\u0008u3\\0r\u001e>s\u0004]<A(\u0006j=O3j$\u0005]<A(k\u0003E1W\nu\u0009u8w,\u0012s\u000fs\u0006m5@<`/\u0008M1B3%rE\u001e";
			length = packed.length();
			chunkLength = 6;
			key = 117;
			position = -1;
			lastPart = true;
		}

		strings = decoded;
	}
}
