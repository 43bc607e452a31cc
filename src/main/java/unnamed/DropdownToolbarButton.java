package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.plaf.basic.BasicArrowButton;

public class DropdownToolbarButton extends JPanel implements ActionListener {

	protected JButton itemButton;
	protected JButton arrowButton;
	protected List<ButtonFactory> items;
	protected List<Action> actions;
	protected PopupMenuBuilder popupFactory;
	protected JPopupMenu popupMenu;
	protected boolean fireActions;

	public static int buttonWidth = 16;

	public void setPopupFactory(PopupMenuBuilder popupFactory) {
		this.popupFactory = popupFactory;
	}

	public JButton getItemButton() {
		return itemButton;
	}

	public JButton getArrowButton() {
		return arrowButton;
	}

	public JPopupMenu getPopupMenu() {
		return popupMenu;
	}

	public void hidePopup() {
		if (popupMenu != null)
			popupMenu.setVisible(false);
	}

	public DropdownToolbarButton(List<ButtonFactory> items) {
		this(items, true);
	}

	public DropdownToolbarButton(List<ButtonFactory> items, boolean fireActions) {
		this(items, fireActions, new Dimension(51, 35));
	}

	public DropdownToolbarButton(List<ButtonFactory> items, Dimension dim) {
		this(items, true, dim);
	}

	public DropdownToolbarButton(List<ButtonFactory> items, boolean fireActions, Dimension dim) {
		this.fireActions = fireActions;
		this.items = items;
		setMaximumSize(dim);
		initLayout();
	}

	protected void initLayout() {
		createActions(items);
		createPopupFactory(items);

		setLayout(new LayoutSpec(strings[14], strings[12],
				strings[2]).createLayout());

		replaceItemButton(items.get(0));

		// content button has been added, now add the arrow
		arrowButton = new BasicArrowButton(BasicArrowButton.SOUTH);
		arrowButton.addActionListener(this);
		Dimension d = new Dimension(buttonWidth, getMaximumSize().height);
		arrowButton.setMaximumSize(d);
		add(arrowButton, 1);

		setAlignmentY(0.5f);

	}

	private void createPopupFactory(List<ButtonFactory> items) {

		List menus = new ArrayList<>();

		for (int i = 0; i < items.size(); i++) {
			menus.add(items.get(i).createMenuItem(actions.get(i)));
		}

		popupFactory = new PopupMenuBuilder(menus);
	}

	private void createActions(List<ButtonFactory> items) {
		this.items = items;
		this.actions = new ArrayList<Action>();

		for (final ButtonFactory w : items) {

			Action a = ButtonFactory.createAction(() -> {
				replaceItemButton(w);
				if (fireActions) {
					w.getAction().actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
				}
			});

			actions.add(a);
		}
	}

	private void replaceItemButton(ButtonFactory w) {
		if (itemButton != null)
			remove(itemButton);

		if (w == null) {
			Log.Logger2.error(strings[6]);
			itemButton = new JButton();
		} else {
			itemButton = (JButton) w.createComponent();
			itemButton.setText("");
		}

		add(itemButton, 0);
		Dimension d = getMaximumSize();
		d.width -= buttonWidth;
		itemButton.setMaximumSize(d);
		itemButton.setMinimumSize(d);

		itemButton.setEnabled(true);

		invalidate();
		updateUI();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (popupMenu == null) {
			popupMenu = popupFactory.show(this, 0, 0);

			Point location = getLocationOnScreen();
			popupMenu.setLocation((int) location.getX(),
					(int) location.getY() + getHeight());

			popupMenu.setVisible(true);
		} else {
			if (!popupMenu.isVisible()) {
				Point location = getLocationOnScreen();
				popupMenu.setLocation((int) location.getX(),
						(int) location.getY() + getHeight());

				popupMenu.setVisible(true);
				popupMenu.setEnabled(true);
			} else {
				popupMenu.setVisible(false);
			}
		}
	}

	public static void showDemo() {
		JFrame f = new JFrame(strings[0]);

		f.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		f.getContentPane().setLayout(new BorderLayout());

		JPanel p = new JPanel();
		p.setLayout(new BorderLayout());

		JToolBar toolBar = new JToolBar(strings[4]);

		List<ButtonFactory> items = new ArrayList<ButtonFactory>();

		Messages messages = new Messages(strings[9]);

		items.add(new ButtonFactory(messages,
				Messages.DEFAULT, strings[10], Integer.valueOf(32),
				ComponentState.ENABLED, Boolean.valueOf(true), JButton.class));

		items.add(new ButtonFactory(messages,
				Messages.DEFAULT, strings[10], Integer.valueOf(32),
				ComponentState.ENABLED, Boolean.valueOf(true), JButton.class));

		DropdownToolbarButton d = new DropdownToolbarButton(items, true, new Dimension(32 + buttonWidth, 32));

		JButton button = new JButton(strings[11]);
		toolBar.add(button);
		toolBar.add(d);

		LayoutSpec spec = new LayoutSpec(strings[8], "", strings[7]);
		spec.setTopAligned(true);

		toolBar.setLayout(spec.createLayout());

		p.add(new JLabel(strings[5]), strings[13]);

		f.getContentPane().add(toolBar, strings[1]);
		f.getContentPane().add(p, strings[3]);

		f.setSize(200, 100);
		f.show();
	}

	private static final String[] strings;

	public static void main(String[] args) {
		DropdownToolbarButton.showDemo();

	}

	static {
		// decodes the obfuscated string table
		String[] decoded = new String[15];
		int count = 0;
		String data = "b\u001aL\u0000\rL\u0016Q\u0006\u0003\u0004OG\u0015D\u0009QPB]\rR\u0007M\u0005h\u0007Q\u0004H\u0006}\u000eJ\u001cLu\u0006e\rM\u0004EZ\u0005r\u0007L\u001cS\"gHW\u001fODYD\u0009QPWA\rNHBPDZ\u0016VEG\u001fWFYD\u001dW\u0004OF\u001dh\u0007\u0003\u0012U\\\rI\u0006\u0003\u0016OZYR\u0000FPC@\u0016U\rMPI\\\u001cK\u0002}5\u0008O\u0006P\u0015T[Y\u0016\u0012B\u001aL\u0000DG\u000eHFG\u0015MGWO\u001cF\u001d\u000cO\u000bL\u001eS\u0007\u0016MFS\u001eG";
		int length = data.length();
		char chunkLength = '\u0018';
		int pos = -1;
		int key = 60;
		boolean second = false;
		while (true) {
			pos++;
			char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			int j = 0;
			do {
				int mask;
				switch (j % 7) {
				case 0:
					mask = 26;
					break;
				case 1:
					mask = 84;
					break;
				case 2:
					mask = 31;
					break;
				case 3:
					mask = 76;
					break;
				case 4:
					mask = 28;
					break;
				case 5:
					mask = 20;
					break;
				default:
					mask = 69;
					break;
				}
				chars[j] = (char) (chars[j] ^ (key ^ mask));
				j++;
			} while (j < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((pos += chunkLength) < length) {
				chunkLength = data.charAt(pos);
				continue;
			}
			if (second) {
				break;
			}
			data = "i\u0010Z\u0009BK\rp\u0002\\\u0012Z\u0009\u0012B\u0009B vx\u0006h\u0000@\u0009HW\u000eB\u000b]\u0018YVT\u001bII\u001c]\u0005D";
			length = data.length();
			chunkLength = '\u0006';
			pos = -1;
			key = 49;
			second = true;
		}
		strings = decoded;
	}
}
