/*
 * Ties this frame's visibility to its MainFrame4 owner: showing refreshes the owner's toolbar,
 * registers it with MainWindow4's registry and raises its frame; hiding records this frame's size
 * and unregisters the owner.
 */
package unnamed;

import java.awt.HeadlessException;

import javax.swing.JFrame;

 class WindowVisibilityGuard extends JFrame {
	private static final long serialVersionUID = 1L;
	final MainFrame4 owner;
	 WindowVisibilityGuard(MainFrame4 owner) throws HeadlessException {
			super();
			this.owner = owner;
		}
		@Override
		public void setVisible(boolean show) {
			super.setVisible(show);
			if (show) {
				owner.refreshToolBar();
				MainWindow4.getRegistry().register(owner);
				owner.frame.toFront();
			} else {
				// The size goes into the static MainFrame4.windowSize, shared across owners.
				MainFrame4.windowSize = this.getSize();
				owner.frame = null;
				MainWindow4.getRegistry().unregister(owner);
			}
		}
	}
