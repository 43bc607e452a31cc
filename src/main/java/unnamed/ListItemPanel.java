package unnamed;

import annotations.NonNull;
import annotations.Nullable2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;

import net.miginfocom.swing.MigLayout;

/*****
 * ListItemPanel Class
 *
 */
public class ListItemPanel extends JPanel implements ActionPanel2 {
	/**
	 * Serial UID
	 */
	private static final long serialVersionUID = 7318150672720215839L;
	private static final String iconBase;
	private static final String layoutConstraint;
	private List<String> items;
	private ListItemPanel rootPanel;
	private JPanel detailPanel;
	@NonNull
	private Notifier listener;
	private int index;
	private static final ControlKind notificationType = ControlKind.SUBSCRIPTIONNOTIFICATION;

	private JLabel titleLabel;
	private JLabel statusLabel;
	private JButton primaryButton;
	private JButton secondaryButton;
	private JButton expandButton;
	private JTextArea textArea;
	private JLabel subtitleLabel;
	private JButton tertiaryButton;
	/** The mode. */
	private PanelState mode;
	private static final String[] strings;

	// Decodes the string table in two parts, each with its own key
	static {
		String[] decoded = new String[42];
		int decodedCount = 0;
		String encoded = "[\u0000z3qTw\u0008Iw38\u00079AEu:?\u00142J\u0008Q\u000be:%\u0013w\n\u0006|\u000cw3>\u0007\u0008[\u0000z3qRw\u0008\u0008Q\u000be:%\u0013w\u0008\u000e[\u0000z3qQw\u0008Iq->\u0017/\u0004Q\u000bp0\u0006[\u0004x<4\u000c\u0008c8M8#\u000f e\u000e[\u0000z3qPw\u0008Iq->\u0017/\u0004W\u0015s1\u0002c8\u0005Q\u0006y1\"\u0006[\u0004x<4\u000c\nc\u0002d0&=\u000ce>K\u0005Q\u0006y1\"\u0010c8M8#\u000f e>K\u0004\u000c;\nc8\u000cV\nb67\u00094Y\u0011\u007f0?\u0008[\u0000z3qUw\u0008\u000e[\u0000z3qPw\u0008Iq->\u0017/\u0004W\u0015s1\u0019[\u0000z3qRw\u0009E\"\u007f`L6T\u000cq1)@%Q\u0002~+\u0008k\u0011w+$\u0013m\u0018\r[\u0000z3qPw\u0009Iq->\u0017\u0004[\u0004d;\u0006c\u0002d0&=\u0006c\u0002d0&=\r[\u0000z3qPw\u0009Iq->\u0017\u0008[\u0000z3qQw\u0009\u0002W\u000e\u000cv\nb67\u00094Y\u0011\u007f0?\nv\n6;4\u00146Q\u0009e\u0004c8M\u0002\u0004Q\u000bp0\u0007|\u0000b>8\u000c$\u000e[\u0000z3qPw\u0008Iq->\u0017/\u0005j\u0000w;(\u0008[\u0000z3qPw\u0008\u0008c8M8#\u000f e\u0008[\u0000z3qSw\u0008";
		int encodedLength = encoded.length();
		char chunkLength = '\u0016';
		int pos = -1;
		int seed = 16;
		boolean lastPart = false;
		while (true) {
			pos++;
			char[] chars = encoded.substring(pos, pos + chunkLength).toCharArray();
			int k = 0;
			do {
				int mask;
				switch (k % 7) {
				case 0:
					mask = 40;
					break;
				case 1:
					mask = 117;
					break;
				case 2:
					mask = 6;
					break;
				case 3:
					mask = 79;
					break;
				case 4:
					mask = 65;
					break;
				case 5:
					mask = 112;
					break;
				default:
					mask = 71;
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
			encoded = "b9C\nHhN1pN\n\u0001>\u0000x|L\u0003\u0006-\u000bs\u0005h?@\u0008\u001b";
			encodedLength = encoded.length();
			chunkLength = '\u0016';
			pos = -1;
			seed = 41;
			lastPart = true;
		}
		strings = decoded;
		layoutConstraint = strings[1];
		iconBase = strings[15];
	}

	/**
	 * Instantiates a new list item panel.
	 *
	 * @param listener the listener
	 */
	public ListItemPanel(@NonNull Notifier listener) {
		items = new ArrayList<>();
		final var currentValue = ComboListPanel.getCurrentValue();
		index = -1;
		this.mode = PanelState.HOVER;
		setBorder(new BevelBorder(BevelBorder.RAISED, null, null, null, null));
		this.listener = listener;
		rootPanel = ListItemPanel.this;

		items.add(strings[17]);
		items.add(strings[24]);
		final var blackLine = new LineBorder(new Color(0, 0, 0), 2, true);
		final var etchedLine = new EtchedBorder(EtchedBorder.LOWERED, null, null);
		rootPanel.setBorder(etchedLine);
		setLayout(new MigLayout(strings[4], strings[25], strings[8]));

		final var headerPanel = new JPanel();
		headerPanel.setBorder(new BevelBorder(BevelBorder.RAISED, null, null, null, null));
		this.add(headerPanel, strings[19]);
		headerPanel.setLayout(new MigLayout(layoutConstraint, strings[16], strings[32]));

		final var iconLabel = new JLabel();
		iconLabel.setIcon(IconLoader.loadIconFromName(strings[41], strings[33], 14));
		headerPanel.add(iconLabel, strings[37]);

		// *************
		// Setup Title Label
		// *************
		titleLabel = new JLabel(strings[30]);
		titleLabel.setFont(new Font(strings[2], Font.BOLD, 11));
		headerPanel.add(titleLabel, strings[5]);

		// ********************
		// Setup Expand Button
		// ********************
		expandButton = new JButton();
		expandButton.addActionListener(event -> listener.listenerFor(rootPanel));
		expandButton.setIcon(IconLoader.loadIconFromName(iconBase, strings[20], 16));
		expandButton.setMaximumSize(new Dimension(40, 40));
		if (listener != null) {
			expandButton.addActionListener(listener.listenerFor(rootPanel));
		}
		headerPanel.add(expandButton, strings[18]);

		// *********
		// Date/Subtitle Label
		// *********
		final var subTitleLabel = new JLabel();
		final var subtitleText = DateFormatter.timestamp();
		tertiaryButton = new JButton("");
		tertiaryButton.addActionListener(event -> {
		});
		tertiaryButton.setIcon(IconLoader.loadIconFromName(strings[12], strings[7], 16));
		tertiaryButton.setMaximumSize(new Dimension(40, 40));
		tertiaryButton.setMargin(new Insets(0, 0, 0, 0));

		headerPanel.add(tertiaryButton, strings[39]);

		subTitleLabel.setText(subtitleText);
		headerPanel.setBackground(null);

		headerPanel.add(subTitleLabel, strings[28]);

		// *********
		// Setup Subtitle Label
		// *********
		subtitleLabel = new JLabel(strings[34]);
		headerPanel.add(subtitleLabel, strings[21]);

		// ***************
		// Details Button
		// ***************
		final var jToggleDetailsButton = new JToggleButton();
		jToggleDetailsButton.setIcon(IconLoader.loadIconFromName(iconBase, strings[6], 16));
		jToggleDetailsButton.setMaximumSize(new Dimension(40, 30));
		jToggleDetailsButton.addActionListener(event -> {
			final var selectedItem = ComboListPanel.getCurrentValue();
			detailPanel.setVisible(jToggleDetailsButton.isSelected());
			if (jToggleDetailsButton.isSelected()) {
				rootPanel.setBorder(blackLine);
				if (selectedItem != null) {
					rootPanel.setBorder(etchedLine);
				}
			} else {
				rootPanel.setBorder(etchedLine);
			}
			if (mode == PanelState.HOVER) {
				AppContext2.getInstance().getNotifier().update();
			}
		});

		headerPanel.add(jToggleDetailsButton, strings[0]);

		// *************
		// Setup Detail Panel
		// *************
		detailPanel = new JPanel();
		this.add(detailPanel, strings[23]);
		detailPanel.setLayout(new MigLayout(layoutConstraint, strings[26], strings[38]));

		// ************
		// Status Bar Pane
		// *********
		final var statuBarPanel = new JPanel();
		detailPanel.add(statuBarPanel, strings[35]);
		statuBarPanel.setLayout(new MigLayout(layoutConstraint, strings[14], strings[11]));

		statusLabel = new JLabel(strings[36]);
		statuBarPanel.add(statusLabel, strings[9]);

		secondaryButton = new JButton();
		secondaryButton.setIcon(IconLoader.loadIconFromName(iconBase, strings[13], 16));

		primaryButton = new JButton();
		primaryButton.setIcon(IconLoader.loadIconFromName(iconBase, strings[29], 16));
		statuBarPanel.add(primaryButton, strings[40]);

		statuBarPanel.add(secondaryButton, strings[3]);

		final var scrollPane = new JScrollPane();
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		detailPanel.add(scrollPane, strings[27]);

		textArea = new JTextArea();
		textArea.setRows(1);
		textArea.setColumns(1);
		textArea.setWrapStyleWord(true);
		textArea.setLineWrap(true);

		textArea.setText(strings[31]);
		textArea.setEditable(true);
		scrollPane.setViewportView(textArea);
		textArea.getDocument()
				.addDocumentListener(new TextChangeListener2(this));
		detailPanel.setVisible(expandButton.isSelected());
		if (currentValue != null) {
			Config.report("");
		}

	}

	/**
	 * Sets the title, shortened when longer than 50 characters.
	 *
	 * @param title the title
	 */
	@Override
	public void setTitle(String title) {
		if (title.length() > 50) {
			title = title.substring(0, 24);
		}
		titleLabel.setText(title.toUpperCase());
		refresh();
	}

	/**
	 * Get title of item
	 *
	 * @return itemTitle
	 */
	@Override
	public String getTitle() {
		return titleLabel.getText();
	}

	/**
	 * This method allows you to set the Label given for the first section of the
	 * panel
	 *
	 * @param status a String value representing the text to display in the label
	 */
	public void setStatus(String status) {
		statusLabel.setText(strings[22] + status);
	}

	/**
	 * Sets the subtitle.
	 *
	 * @param status the new subtitle
	 */
	public void setSubtitle(String status) {
		subtitleLabel.setText(status);
	}

	/**
	 * Sets the description text
	 *
	 * @param text a string of text to display
	 */
	public void setDescription(String text) {
		textArea.setText(text);
	}

	/**
	 * This method allows a listener provided using the method parameter to get
	 * action events from the first button panel (a Jbutton)
	 *
	 * @param listener the listener
	 */
	public void addPrimaryListener(ActionListener listener) {
		primaryButton.addActionListener(listener);
	}

	/**
	 * Sets the tooltip text of the first button.
	 *
	 * @param statusLabel the new tooltip text
	 */
	public void setPrimaryToolTip(String statusLabel) {
		primaryButton.setToolTipText(statusLabel);
	}

	/**
	 * Retrieves the Button with the set ActionListener
	 *
	 * @return primaryButton
	 */
	public Component getPrimaryButton() {
		return primaryButton;
	}

	/**
	 * This method allows a listener provided using the method parameter to get
	 * action events from the second button panel.
	 *
	 * @param listener an instance of the ActionListener
	 */
	public void addSecondaryListener(ActionListener listener) {
		secondaryButton.addActionListener(listener);
	}

	/**
	 * Sets the tooltip text of the second button.
	 *
	 * @param subtitleLabel a string containing text required
	 */
	public void setSecondaryToolTip(String subtitleLabel) {
		secondaryButton.setToolTipText(subtitleLabel);
	}

	/**
	 * Retrieves the Button with the set ActionListener
	 *
	 * @return secondaryButton
	 */
	public Component getSecondaryButton() {
		return secondaryButton;
	}

	/**
	 * This method allows a listener provided using the method parameter to get
	 * action events from the third button panel.
	 *
	 * @param listener an instance of the ActionListener
	 */
	public void addTertiaryListener(ActionListener listener) {
		tertiaryButton.addActionListener(listener);
	}

	/**
	 * Sets the tooltip text for the third button panel (a JButton)
	 *
	 * @param tooltipText a string containing the required text
	 */
	public void setTertiaryToolTip(String tooltipText) {
		tertiaryButton.setToolTipText(tooltipText);
	}

	/**
	 * Retrieves the Button with the set ActionListener
	 *
	 * @return tertiaryButton
	 */
	public Component getTertiaryButton() {
		return tertiaryButton;
	}

	@Override
	public void setIndex(int index) {
		this.index = index;
	}

	@Override
	public int getIndex() {
		return index;
	}

	@Override
	public HandlerFactory getKind() {
		return notificationType;
	}

	@Override
	public Component render(PanelState mode) {
		final var item = ComboListPanel.getCurrentValue();
		this.mode = mode;
		switch (this.mode) {
		case HOVER:
			getExpandButton().setText("");
			getExpandButton().setIcon(null);
			if (item != null) {
				getExpandButton().setText("");
				getExpandButton().setIcon(IconLoader.loadIconFromName(iconBase, strings[10], 16));
			}
			break;
		case LIST:
			getExpandButton().setText("");
			getExpandButton().setIcon(IconLoader.loadIconFromName(iconBase, strings[10], 16));
			break;
		default:
			break;
		}
		setAlignmentX(LEFT_ALIGNMENT);
		getPreferredSize();
		rootPanel.setOpaque(false);
		return rootPanel;
	}

	@Override
	public void refresh() {
		listener.update();
	}

	@Override
	public AbstractButton getExpandButton() {
		return expandButton;
	}

	@Override
	public List<String> getItems() {
		return items;
	}

	@Override
	public void addItem(String itemName) {
		items.add(itemName);
	}

	@Override
	public void addItems(String[] items) {
		final var number = ComboListPanel.getCurrentValue();
		int i = 0;
		if (number != null) {
			this.items.add(items[i]);
			i++;
		}
		for (; i < items.length; i++) {
			this.items.add(items[i]);
		}

	}

	@Override
	public void removeItems(String[] items) {
		final var numbers = ComboListPanel.getCurrentValue();
		int i = 0;
		if (numbers != null) {
			this.items.remove(items[i]);
			i++;
		}
		for (; i < items.length; i++) {
			this.items.remove(items[i]);
		}
	}

	@Override
	public void removeItem(String item) {
		items.remove(item);

	}

	@Override
	public void detach() {
		listener.remove(this);
	}

	@Override
	@Nullable2
	public ComponentInfo getComponentInfo() {
		return null;
	}

	@Override
	public void updateInfo(String currentValue, String newValue) {
	}

	@Override
	public void applyText(String text) {
		handleText(text);
	}

	/** Shows the text in the card's text area (unless it shows it already). */
	private void handleText(String text) {
		if (text != null && !text.equals(textArea.getText()))
			textArea.setText(text);
	}
}
