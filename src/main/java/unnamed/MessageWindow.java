package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.border.EmptyBorder;

public class MessageWindow extends JFrame {
	private JPanel contentPanel;
	private JTextPane messageText;
	private static final String[] stringTable2;

	// decodes the packed string table in two passes, each with its own key
	static {
		String[] table = new String[7];
		int count = 0;
		String packed = "~o>J\u0010']Dn>\u0007\u0017.2[\u000f8\u0017\u0005xn/[\n\u0009_d\"[M<]Fm";
		int packedLength = "~o>J\u0010']Dn>\u0007\u0017.2[\u000f8\u0017\u0005xn/[\n\u0009_d\"[M<]Fm".length();
		char partLength = '\n';
		int offset = -1;
		int key = 5;
		boolean secondPass = false;
		while (true) {
			offset++;
			char[] chars = packed.substring(offset, offset + partLength).toCharArray();
			int pos = 0;
			do {
				int mask;
				switch (pos % 7) {
				case 0:
					mask = 46;
					break;
				case 1:
					mask = 4;
					break;
				case 2:
					mask = 95;
					break;
				case 3:
					mask = 42;
					break;
				case 4:
					mask = 103;
					break;
				case 5:
					mask = 81;
					break;
				default:
					mask = 44;
					break;
				}
				chars[pos] = (char) (chars[pos] ^ (key ^ mask));
				pos++;
			} while (pos < chars.length);
			table[count++] = new String(chars).intern();
			if ((offset += partLength) < packedLength) {
				partLength = packed.charAt(offset);
				continue;
			}
			if (secondPass) {
				break;
			}
			secondPass = true;
			packed = "\u000ep7[\u0017s\u0005|w1B\u0013\u0006q}-B\u001e?";
			packedLength = "\u000ep7[\u0017s\u0005|w1B\u0013\u0006q}-B\u001e?".length();
			partLength = '\u0006';
			offset = -1;
			key = 28;
		}
		stringTable2 = table;
	}

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new ApplicationLauncher());
	}

	/**
	 * Create the frame.
	 */
	public MessageWindow() {
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 450, 300);
		contentPanel = new JPanel();
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPanel.setLayout(new BorderLayout(0, 0));
		setContentPane(contentPanel);

		messageText = new JTextPane();
		messageText.setContentType(stringTable2[ 3]);
		messageText.setEditable(false);
		messageText.setOpaque(false);
		contentPanel.add(messageText, stringTable2[ 5]);

		JTextArea textArea = new JTextArea();
		contentPanel.add(textArea, stringTable2[ 6]);

		JButton btnNewButton = new JButton(stringTable2[ 0]);
		btnNewButton.addActionListener(new ActionHandler(this));
		contentPanel.add(btnNewButton, stringTable2[ 2]);
	}

	public void setMessage(String text2) {
		messageText.setMaximumSize(new Dimension(100, 50));
		messageText.setText(new StringBuilder(stringTable2[ 4]).append(text2).append(stringTable2[ 1]).toString());
	}
}
