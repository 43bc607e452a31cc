package unnamed;

import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class TitlePanel extends JPanel {
	
    private static final long serialVersionUID = 1L;
    private ProgressBar presenter = null;
    public ProgressBar getPresenter() {
		return presenter;
	}
	private AppContext2 controller = null;
	private JPanel buttonPanel;
	private DisplayLabel displayLabel;

	public DisplayLabel getDisplayLabel() {
		return displayLabel;
	}

	public void setDisplayText(String value) {
		displayLabel.setText(value);
	}
	
    public void setController(AppContext2 controller) {
		this.controller = controller;
	}

	/**
	 * Construct the title panel.
	 * 
	 * @param controller
	 *            Controller object for this program.
	 */
	public TitlePanel(AppContext2 controller) {
			
		int offset = EditorHost.getOffset();

        this.controller = controller;

		setLayout(new MigLayout(strings[2], strings[9], strings[1]));
		{
			buttonPanel = new JPanel();
			add(buttonPanel, strings[8]);
			buttonPanel.setLayout(new MigLayout(strings[10], strings[0], strings[6]));

			{
				displayLabel = new DisplayLabel("");
				displayLabel.setDisplayFont(new Font(strings[7],
						Font.PLAIN, fontSize));
				buttonPanel.add(displayLabel, strings[11]);
			}
			{
				JButton progressButton = new JButton("");
				progressButton.setEnabled(false);
				progressButton.setVisible(false);
				progressButton.setSize(30, 50);
		        progressButton.setIcon(IconLoader.loadIconFromName(strings[12], strings[4], 12));
			    buttonPanel.add(progressButton, strings[3]);
				progressButton.addActionListener(e -> {
				});

			}

		}
        if (offset == 0)
			MainFrame3.getInstance().setStatus("");
	}

	private static final int fontSize = 11;
	private static final String caption;

	private static final String[] strings;

	static {
		// Decodes the string table: the first chunk's length is given, every later
		// chunk is prefixed by its length; each char is XOR-masked by key and position.
		int[] mask = { 85, 53, 92, 91, 73, 47, 104 };
		String[] decoded = new String[13];
		int count = 0;
		String data = "K\u0017kq{F\rv\u0019urQ1pK\u0002pyd\u001ep\u0002K-\u000fy\u001ej{x\u0019\r \\9xe\u0006Ah\u0008s\u0015ur,X\r \u0004y\u001e\u007fq";
		int chunkLength = '\u0015';
		int key = 69;
		boolean lastPart = false;
		int pos = -1;
		while (true) {
			pos++;
			char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			int index = 0;
			do {
				chars[index] = (char) (chars[index] ^ (key ^ mask[index % 7]));
			} while (++index < chars.length);
			decoded[count++] = new String(chars).intern();
			pos += chunkLength;
			if (pos < data.length()) {
				chunkLength = data.charAt(pos);
				continue;
			}
			if (lastPart) {
				break;
			}
			lastPart = true;
			data = "\u0010M9&=\u001e\u0016\"\u00049\"=\u001e\u0010)T\"8,[\u001ddW.+6\u0002\u001fy\u0006\u0000M,&7Y\u000f'A!&x\u000eYt\u0008m-*Q\u000e<\u0006\u001fC?%/c\u0008-J>/,MYt\u0008'A!&x\u000eYt\u0005-G\"$+";
			chunkLength = '\u001a';
			key = 17;
			pos = -1;
		}
		strings = decoded;
		caption = strings[5];
	}

}
