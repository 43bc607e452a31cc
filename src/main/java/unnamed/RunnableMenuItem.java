/*
 * Menu item that runs a stored Runnable when clicked, acting as its own action listener. When
 * painted, it sets its text colour from whether a real action is set and from the theme state.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JMenuItem;

public class RunnableMenuItem extends JMenuItem implements ActionListener, Runnable {

	private Runnable itemAction;
	final ItemPopupMenu menu;

	public RunnableMenuItem(ItemPopupMenu outerInstance, String title, Icon icon, Runnable itemAction) {
		super(title, icon);
		this.menu = outerInstance;
		this.itemAction = itemAction;
		setFont(menu.labelFont);

		addActionListener(this);
	}

	@Override
	public void paint(Graphics g) {
		int theme = ThemeState.getState();
		setOpaque(false);
		// Null and StringUtils.NO_OP both count as no action, so such items are disarmed and only
		// recoloured when the theme state is 0.
		if(!hasAction()) {
			setArmed(false);
			if(theme == 0) this.setForeground(ComponentUtil.getTextColor());
		} else {
			this.setForeground(ComponentUtil.getTextColor());
		}

		super.paint(g);
	}

	private boolean hasAction() {
		return itemAction != null && itemAction != StringUtils.NO_OP;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		run();
	}

	@Override
	public void run() {
		if(itemAction != null) itemAction.run();
	}
}
