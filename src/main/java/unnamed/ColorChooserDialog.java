package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.colorchooser.AbstractColorChooserPanel;
import javax.swing.event.ChangeEvent;

import net.miginfocom.swing.MigLayout;

public class ColorChooserDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	public static void main(String[] args) {
		EventQueue.invokeLater(() -> {
			try {
				var dialog = new ColorChooserDialog();
				dialog.setVisible(true);
			} catch (Exception e) {
				Log.Logger2.error(e);
			}
		});
	}

	/**
	 * Checks whether the mouse pointer is over the given component.
	 *
	 * @param component the {@link Component} to check the in-bounds state against.
	 */
	public static boolean isMouseOver(Component component) {
		Point loc = MouseInfo.getPointerInfo().getLocation();
		Rectangle bornes = component.getBounds();
		bornes.setLocation(component.getLocationOnScreen());
		return bornes.contains(loc);
	}

	private JFrame owner = null;

	JPanel content;

	private static final String[] labels;

	static {
		String[] decoded = new String[5];
		var count = unpack("j73/W\u0004d+/x\u0006X>2`\u00107", '\u0005', 63, decoded, 0);
		unpack("&wy!P\u000b.;\u007fa'\u0006F2 y}#@J2?s}nl@;-cc4{R<8ug\u0003@J2?s}\u0010IK8 \u0006\u0017q}/_x", '2', 112, decoded, count);
		labels = decoded;
	}

	/**
	 * Decodes the length-prefixed strings packed into the given text and stores
	 * them in the target array from the given position on.
	 */
	private static int unpack(String packed, int length, int key, String[] target, int count) {
		var position = 0;
		while (true) {
			target[count++] = decode(packed.substring(position, position + length), key);
			position += length;
			if (position >= packed.length()) {
				return count;
			}
			length = packed.charAt(position);
			position++;
		}
	}

	private static String decode(String text, int key) {
		char[] chars = text.toCharArray();
		var index = 0;
		do {
			chars[index] = (char) (chars[index] ^ (key ^ mask(index % 7)));
			index++;
		} while (index < chars.length);
		return new String(chars).intern();
	}

	private static int mask(int slot) {
		switch (slot) {
		case 0:
			return 60;
		case 1:
			return 102;
		case 2:
			return 127;
		case 3:
			return 48;
		case 4:
			return 88;
		case 5:
			return 85;
		default:
			return 45;
		}
	}

	/**
	 * Create the dialog.
	 */
	public ColorChooserDialog() {
		owner = null;

		setUndecorated(true);
		setResizable(false);
		setType(Type.UTILITY);

		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 421, 120);
		content = new JPanel();
		content.addMouseListener(new PanelClickListener(this));
		content.setBorder(BorderFactory.createMatteBorder(3, 3, 3, 3, Color.black));
		setContentPane(content);
		content.setLayout(new MigLayout(labels[0], labels[4], labels[2]));

		JColorChooser tcc = new JColorChooser();
		AbstractColorChooserPanel[] panels = new AbstractColorChooserPanel[tcc.getChooserPanels().length];
		panels[0] = findChooserPanel(tcc, labels[3]);
		tcc.getSelectionModel().addChangeListener((ChangeEvent e) -> {
		});
		content.add(panels[0], labels[1]);
	}

	/**
	 * Search the chooser panels for the specified class name and return
	 * it if found.
	 * 
	 * @param chooser The color chooser
	 * @param name    The classname of the chooser panel to find
	 * @return the panel, or null if not found
	 */
	public static AbstractColorChooserPanel findChooserPanel(JColorChooser chooser, String name) {
		var first = null == LookupSupport.getKeys();
		AbstractColorChooserPanel[] panels = chooser.getChooserPanels();
		// without keys the first panel is read before the bounds check
		for (var index = 0; first || (index < panels.length); index++, first = false) {
			if (panels[index].getClass().getName().equals(name)) {
				return panels[index];
			}
		}
		return null;
	}
}
