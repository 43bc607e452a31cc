package unnamed;

import java.util.ArrayList;

public class RowBuilder {
	/** Decodes the strings. **/
	private static final String[] labels;
	static {
		{
			final String[] decoded = new String[2];
			String substring = "v\u0010Tx?\u0014\u0008\u0007v\u0010Tx?\u0014\u0008";
			int n = 0;
			int i = "".length();
			char c = '\u0007';
			int n2 = -1;
			while (true) {
				n2++;
				final char[] charArray = substring.substring(n2, n2 + c).toCharArray();
				int n3 = 0;
				// the first char is decoded before the length is checked
				do {
					int mask;
					switch (n3 % 7) {
					case 0:
						mask = 16;
						break;
					case 1:
						mask = 107;
						break;
					case 2:
						mask = 55;
						break;
					case 3:
						mask = 34;
						break;
					case 4:
						mask = 74;
						break;
					case 5:
						mask = 109;
						break;
					default:
						mask = 121;
						break;
					}
					charArray[n3] = (char) (charArray[n3] ^ (20 ^ mask));
					++n3;
				} while (n3 < charArray.length);
				decoded[n++] = new String(charArray).intern();
				if ((n2 += c) >= i) {
					break;
				}
				c = substring.charAt(n2);
			}
			
			labels = decoded;
		}
	}

	public static void addRow(MainFrame2 frame, Body scriptItem) {
		if (frame == null) {
			return;
		}
		final Project3 controller = frame.getController();
		if (controller == null) {
			return;
		}
		frame.getContext();
		final ArrayList<EditState> states = controller.getEditStates();
		final Attribute attribute = controller.getAttribute();
		if ((String) scriptItem.getProperty(RowBuilder.labels[1]) != null) {
			return;
		}
		final String name = "Row";
		final String s = String.valueOf(name) + (name.equals("") ? "" : " ") + (states.size() + 1);
		scriptItem.setProperty(RowBuilder.labels[0], s, false);
		final EditState state = new EditState(new Attribute(controller), controller);
		state.setObject(scriptItem);
		state.setLocation(scriptItem.getOrigin());
		state.setAttribute(attribute);
		if (scriptItem == null) {
			return;
		}
		if (!states.contains(state)) {
			states.add(state);
			attribute.addState(state);
		}
		controller.setCurrentState(state);
	}
}
