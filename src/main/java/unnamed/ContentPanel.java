package unnamed;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class ContentPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	private AppContext2 context;
	private TitlePanel headerPanel;
	private EditorHost controlPanel;
	private SettingsPanel2 footerPanel;

	public TitlePanel getHeaderPanel() {
		return headerPanel;
	}

	public EditorHost getControlPanel() {
		return controlPanel;
	}

	public SettingsPanel2 getFooterPanel() {
		return footerPanel;
	}

	public void setContext(AppContext2 context) {
		this.context = context;
		getHeaderPanel().setController(this.context);
		getControlPanel().setController(this.context);
		getFooterPanel().setModel(this.context);
	}

	public ContentPanel(AppContext2 context) {
		final int mode = EditorHost.getMode();
		this.context = context;
		setLayout(new MigLayout(strings[1], strings[6], strings[2]));
		headerPanel = new TitlePanel(this.context);
		add(headerPanel, strings[0]);
		controlPanel = new EditorHost(this.context);
		add(controlPanel, strings[5]);
		footerPanel = new SettingsPanel2(this.context);
		footerPanel.setBorder(null);
		add(footerPanel, strings[3]);
		final var mainPage = MainFrame3.getInstance();
		mainPage.attach(this);
		mainPage.setContext(this.context);
		add(mainPage.getView(), strings[4]);
		final var publisherId = Config.current();
		if (publisherId != null) {
			EditorHost.setMode(mode + 1);
		}

	}

	private static final String[] strings;

	// Decodes the string table in two parts, each with its own key
	static {
		String[] decoded = new String[7];
		int decodedCount = 0;
		String encoded = "-Z\u000fwR~s~\u0013\u0004i\u001d9\u000e'Q\u0010~\u0006=s~\u0013C}\u001b\"?\u000c\u0015b8F))!!H>@/\u000e-Z\u000fwR~s}\u0013\u0004i\u001d9+";
		int encodedLength = encoded.length();
		char chunkLength = '\r';
		int pos = -1;
		int seed = 64;
		boolean lastPart = false;
		while (true) {
			pos++;
			char[] chars = encoded.substring(pos, pos + chunkLength).toCharArray();
			int k = 0;
			do {
				int mask;
				switch (k % 7) {
				case 0:
					mask = 14;
					break;
				case 1:
					mask = 127;
					break;
				case 2:
					mask = 35;
					break;
				case 3:
					mask = 91;
					break;
				case 4:
					mask = 50;
					break;
				case 5:
					mask = 14;
					break;
				default:
					mask = 19;
					break;
				}
				chars[k] = (char) (chars[k] ^ (seed ^ mask));
				k++;
			} while (k < chars.length);
			decoded[decodedCount++] = new String(chars).intern();
			pos += chunkLength;
			if (pos < encodedLength) {
				chunkLength = encoded.charAt(pos);
				continue;
			}
			if (lastPart) {
				break;
			}
			encoded = "3D\u0011iL`mb\r]b\u001e?:|\u0001\rp\u001f8apI\u0010l\u0002p}\u000e3D\u0011iL`ma\r\u001aw\u0003'5\u0006\u000bF\u000fj\u001b\r";
			encodedLength = encoded.length();
			chunkLength = '\u001c';
			pos = -1;
			seed = 94;
			lastPart = true;
		}
		strings = decoded;
	}
}
