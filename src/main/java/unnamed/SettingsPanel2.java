package unnamed;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class SettingsPanel2 extends JPanel {
	private static final long serialVersionUID = 1L;
	private ProgressBar content;	
	private AppContext2 model;
	private JPanel wrapper;
	
	public void setModel(AppContext2 modified) {
		this.model = modified;
	}
	public ProgressBar getContent() {
		return this.content;
	}

	public SettingsPanel2(AppContext2 model) {
		this.content = null;
		this.wrapper = null;
		setBorder(null);		
		this.model = model;
		setLayout(new MigLayout(
			strings[4], 
			strings[1], 
			strings[5]));		
		this.wrapper = new JPanel();
		final JPanel panel = this.wrapper;
		add(panel, strings[6]);
		panel.setLayout(new MigLayout(
			strings[0], 
			strings[3], 
			strings[7]));
		this.content = new ProgressBar(false);
		panel.add(content, strings[2]);
	}
	private static final String[] strings;
	// decodes the string table, stored in two encoded parts with different keys
	static {
		final String[] decoded = new String[8];
		int count = 0;
		String data = "nZk\u0018i\u0006\\SjW.E\u000edQtTy(;7\u0018\u007fJ6oc\u000b\\SjW.4}nXte";
		int dataLength = data.length();
		int chunkLength = 5;
		int key = 123;
		boolean secondPart = false;
		int pos = -1;
		while (true) {
			pos++;
			final char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 124;
						break;
					case 1:
						mask = 79;
						break;
					case 2:
						mask = 99;
						break;
					case 3:
						mask = 67;
						break;
					case 4:
						mask = 34;
						break;
					case 5:
						mask = 99;
						break;
					default:
						mask = 96;
						break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			pos += chunkLength;
			if (pos < dataLength) {
				// each following chunk is preceded by its length
				chunkLength = data.charAt(pos);
				continue;
			}
			if (secondPart) {
				break;
			}
			secondPart = true;
			data = "\u00040\u00017G\u0001Q_~Br\u0001RAA8\u001b>_^\u0019\u0004:\u0017?\\\u0016\u0014Mm^5R\u0002Q]\u00026\u0003\u000f\u000e;\u001e>\u0013BQ]rR5A\u001d\u0006\u0015\u00026\u0003";
			dataLength = data.length();
			chunkLength = 36;
			key = 17;
			pos = -1;
		}
		strings = decoded;
	}
}
