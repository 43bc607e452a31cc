package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.tree.DefaultTreeCellRenderer;

import org.jdesktop.swingx.treetable.MutableTreeTableNode;

public class IconTreeCellRenderer extends DefaultTreeCellRenderer{

	private static final long serialVersionUID = 1L;

	private static final Icon folderClosedIcon;
	private static final Icon folderOpenIcon;

	private Border labelBorder = BorderFactory.createEmptyBorder(-2, 0, 0, 0);
	private Border panelBorder = BorderFactory.createEmptyBorder(-3, 0, 0, 0);

	ConfigStore iconResolver;
	List<String> iconKeys;
	String textKey;
	int labelWidth;
	ImageIcon defaultIcon = null;

	JPanel rootPanel;
	JLabel textLabel;
	List<JLabel> labels = new ArrayList<>();

	
	 public IconTreeCellRenderer(ConfigStore iconResolver, List<String> iconKeys, String textKey, ImageIcon defaultIcon,
				int labelWidth) {
			super();
			this.iconResolver = iconResolver;
			this.iconKeys = iconKeys;
			this.textKey = textKey;
			this.labelWidth = labelWidth;
			this.defaultIcon = defaultIcon;
			
			rootPanel = new JPanel(new BorderLayout());
			rootPanel.setOpaque(true);
			JPanel p = new JPanel();
			p.setOpaque(false);
			
			// Always add the leading icon slot
			JLabel emptyKeyPanel = new IconSlot(this, defaultIcon);
			labels.add(emptyKeyPanel);
			p.add(emptyKeyPanel);
			
			for (String key : iconKeys) {
				JLabel l = new JLabel(new ImageIcon());
				labels.add(l);
				p.add(l);
			}
			
			rootPanel.add(p, strings[0]);
			textLabel = new JLabel(" ");
			textLabel.setPreferredSize(new Dimension(labelWidth, 0));
			textLabel.setBorder(labelBorder);
			p.setBorder(panelBorder);
			setBorder(labelBorder);
			rootPanel.add(textLabel, strings[2]);
		}
	 
	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf,
			int row, boolean hasFocus) {
		super.getTreeCellRendererComponent(tree, value, leaf, expanded, leaf, row, hasFocus);
		javax.swing.tree.DefaultMutableTreeNode current = (javax.swing.tree.DefaultMutableTreeNode) value;
		ModelTransferable m = (ModelTransferable) current.getUserObject();
		for (JLabel l : labels) {
			l.setVisible(false);
		}
		IconSlot emptyLabel = (IconSlot) labels.get(0);
		emptyLabel.setVisible(false);

		if (m.getModel() instanceof ImportOptions) {
			ImportOptions item = (ImportOptions) m.getModel();
			Folder f = item.getFolder();
			if (f != null) {
				emptyLabel.setSlotIcon(f.getIcon());
				if (item.isActive()) {
					emptyLabel.setActive(true);
				} else {
					emptyLabel.setActive(false);
				}
				emptyLabel.setHighlighted(true);
				emptyLabel.setVisible(true);
			}
		}

		int index = 1;
		for (String k : iconKeys) {
			JLabel l = labels.get(index);
			Object property = null;
			boolean hasProperty = true;
			try {
				property = m.getProperty(k);
			} catch (Exception e1) {
				hasProperty = false;
			}
			if (property != null && hasProperty) {
				@SuppressWarnings("unchecked")
				ConfigStore config = (ConfigStore) iconResolver.get(k);
				ImageIcon icon = (ImageIcon) config.get(property);
				if (icon != null) {
					l.setIcon(icon);
					l.setVisible(true);
				}
			}
			index++;
		}

		this.setOpenIcon(folderOpenIcon);
		this.setClosedIcon(folderClosedIcon);

		rootPanel.setOpaque(false);

		Object text = null;
		try {
			text = m.getProperty(textKey);
		}catch (Exception e) {
			Log.Logger2.debug(Log.stackTrace(e));
		}
		if (text != null) {
			textLabel.setText(text.toString());
			Font f = textLabel.getFont();
			textLabel.setFont(f.deriveFont(Font.PLAIN));
			if (m.getModel() instanceof ImportOptions) {
				 ImportOptions o = (ImportOptions)m.getModel();
				 if (o.isActive()) {
					 textLabel.setFont(f.deriveFont(Font.BOLD));
				 }
			}
		} else {
			textLabel.setText(" ");
		}

		return rootPanel;
	
	}

	/** The leading icon of a row: the icon of the node's folder, drawn dimmed while the node is not active. */
	static class IconSlot extends JLabel {
		private static final long serialVersionUID = 1L;
		private boolean active = true;
		private boolean highlighted;

		IconSlot(IconTreeCellRenderer owner, Icon icon) {
			super(icon);
		}

		void setSlotIcon(Icon icon) {
			setIcon(icon);
		}

		void setActive(boolean active) {
			this.active = active;
			setEnabled(active);
		}

		void setHighlighted(boolean highlighted) {
			this.highlighted = highlighted;
			setOpaque(highlighted && active);
		}
	}

	private static final String[] strings;
	// Decodes the string table used by this class
	static {
		String[] decoded = new String[4];
		int count = 0;
		String data = "(\u0002W6\u000f+\u0015A'\rdu\u0010\u0014A&jdv\u0011";
		int dataLength = data.length();
		char chunkLength = '\u0004';
		int offset = -1;
		int key = 96;
		boolean secondPart = false;
		while (true) {
			offset++;
			char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
			int pos = 0;
			do {
				int mask;
				switch (pos % 7) {
				case 0:
					mask = 31;
					break;
				case 1:
					mask = 7;
					break;
				case 2:
					mask = 68;
					break;
				case 3:
					mask = 34;
					break;
				case 4:
					mask = 67;
					break;
				case 5:
					mask = 103;
					break;
				default:
					mask = 121;
					break;
				}
				chars[pos] = (char) (chars[pos] ^ (key ^ mask));
				pos++;
			} while (pos < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((offset += chunkLength) < dataLength) {
				chunkLength = data.charAt(offset);
				continue;
			}
			if (secondPart) {
				break;
			}
			// The second encoded block uses its own key
			data = "\u0017+z\u001b\r\u00068l\n ED7$@\u000caD";
			dataLength = data.length();
			chunkLength = '\u0004';
			offset = -1;
			key = 77;
			secondPart = true;
		}
		strings = decoded;
		folderClosedIcon = (Icon) UIManager.get(strings[1]);
		folderOpenIcon = (Icon) UIManager.get(strings[3]);
	}

}
