package unnamed;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;

public class TextViewDialog
extends JDialog {
	public static final Dimension COMPACT_SIZE = new Dimension(350, 100);
	public static final Dimension EXPANDED_SIZE = new Dimension(350, 250);
	public static final Dimension COLLAPSED_SIZE = new Dimension(350, 100);
	public static final Dimension MAX_SIZE = new Dimension(800, 600);
	public static final Dimension PREFERRED_SIZE = new Dimension(350, 80);
	private JScrollPane scrollPane;
	private JTextArea detailArea;
	ActionListener escapeListener = e -> this.setVisible(false);
	private static final String[] strings;

	public TextViewDialog(String title, String message, String details, Window window) {
		super(window, Dialog.ModalityType.APPLICATION_MODAL);
		Config[] configs = DialogUtil.getConfigs();
		if (window != null) {
			this.setLocationRelativeTo(window);
		}
		KeyStroke keyStroke = KeyStroke.getKeyStroke(27, 0);
		this.rootPane.registerKeyboardAction(this.escapeListener, keyStroke, 2);
		this.setMinimumSize(COMPACT_SIZE);
		this.setTitle(title);
		final JTextArea jTextArea = new JTextArea();
		jTextArea.setEditable(false);
		if (message != null) {
			jTextArea.setText(message);
			if (configs == null) {
				jTextArea.setText("");
			}
		} else {
			jTextArea.setText("");
		}
		JButton jButton = new JButton(strings[9]);
		final JButton jButton2 = new JButton(strings[6]);
		JPanel jPanel = new JPanel();
		jPanel.add(jButton);
		jPanel.add(jButton2);
		JPanel jPanel2 = new JPanel();
		jPanel2.setLayout(new BorderLayout());
		jPanel2.add(jTextArea, strings[8]);
		jPanel2.add(jPanel, strings[11]);
		this.getContentPane().add(jPanel2, strings[10]);
		this.scrollPane = new JScrollPane();
		this.getContentPane().add(this.scrollPane, strings[1]);
		this.detailArea = new JTextArea();
		this.detailArea.setEditable(false);
		if (details != null) {
			this.detailArea.setText(details);
			if (configs == null) {
				this.detailArea.setText("");
			}
		} else {
			this.detailArea.setText("");
		}
		this.scrollPane.setViewportView(this.detailArea);
		this.scrollPane.setVisible(false);
		jButton.addActionListener(actionEvent -> this.setVisible(false));
		jButton2.addActionListener(actionEvent -> {
			Config[] toggleConfigs = DialogUtil.getConfigs();
			boolean wasVisible = TextViewDialog.this.scrollPane.isVisible();
			if (wasVisible) {
				TextViewDialog.this.scrollPane.setVisible(false);
				jButton2.setText(strings[3]);
				TextViewDialog.this.setMinimumSize(COLLAPSED_SIZE);
			}
			if (!wasVisible || toggleConfigs == null) {
				TextViewDialog.this.scrollPane.setVisible(true);
				jButton2.setText(strings[5]);
				TextViewDialog.this.setMinimumSize(EXPANDED_SIZE);
				TextViewDialog.this.setMaximumSize(MAX_SIZE);
			}
			TextViewDialog.this.setPreferredSize(PREFERRED_SIZE);
			TextViewDialog.this.revalidate();
			TextViewDialog.this.repaint();
			TextViewDialog.this.pack();
		});
		this.resetCaretPosition();
	}

	public void resetCaretPosition() {
		this.detailArea.setCaretPosition(0);
	}

	public void saveToFile(String prefix) {
		Path path = AppContext.getInstance().getWorkspacePath();
		String timestamp = new SimpleDateFormat(strings[0]).format(new Date());
		timestamp = timestamp.replace(" ", "_");
		timestamp = timestamp.replace(":", "-");
		String fileName = new StringBuilder(String.valueOf(prefix)).append("_").append(timestamp).append(Exporter2.keySpecG.getExtension()).toString();
		try (PrintWriter printWriter = new PrintWriter(new FileWriter(path.resolve(fileName).toFile(), true))) {
			printWriter.println(this.detailArea.getText());
			printWriter.flush();
		}
		catch (IOException exception) {
			Log.Logger2.error(new StringBuilder(strings[2]).append(exception.getMessage()).toString());
			Log.Logger2.error(Log.stackTrace(exception));
		}
	}

	public static void main(String[] args) {
		String details = strings[4];
		new TextViewDialog(strings[12], strings[7], details, null).setVisible(true);
	}

	static {
		// Decodes the packed string table: each chunk is prefixed by its length
		String[] decoded = new String[13];
		int count = 0;
		int[] mask = {112, 23, 118, 38, 102, 13, 21};
		String packed = "W0Q\u0001\u0015\u001e\u0006\u0003-LXp\u001bqC$\u0012\u000bK\u0006m,F\u000c]!\u001bm(F\u0016W'kY;A\u000c]s?F,\u0008\u0014W4kH D\u001d\u0002s\nj,\\\u0019Q?8\u000ew\u00164h Z\u000bLs'G'MXW5kZ!MX\\6?O D\u000b2\u0000.M&F\u001c\u0018?\"@,\u0008\u0017^s?F,\u0008\u001c]'*G%[\n\u0012u\u0008<]'*G%[\nj,\\\u0019Q?8\u000ew\u0016\u0017z!MXQ>;A;\\XQ kH F\u0011K;.Jg\u0006m,F\u000c]!";
		int packedLength = packed.length();
		int chunkLength = 19;
		int pos = -1;
		int key = 94;
		boolean lastPart = false;
		while (true) {
			pos++;
			char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
			int j = 0;
			do {
				chars[j] ^= key ^ mask[j % 7];
				j++;
			} while (j < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((pos += chunkLength) < packedLength) {
				chunkLength = packed.charAt(pos);
				continue;
			}
			if (lastPart) {
				break;
			}
			packed = "g/M\u0001W\u0005j,P\u0006Z\u0005w,W\u0006Z\u0006m.R\u001d@-";
			packedLength = packed.length();
			chunkLength = 5;
			pos = -1;
			key = 84;
			lastPart = true;
		}
		strings = decoded;
	}
}
