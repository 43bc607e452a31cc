package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/** Finds the parts of the program's windows that the tests work with, as a user finds them on screen. */
final class Components {
	private Components() {
	}

	/** The components of that kind inside the container (and inside a menu's items), in their order. */
	static <T> List<T> all(Container in, Class<T> type) {
		List<T> found = new ArrayList<>();
		// A JMenu keeps its items in its popup menu rather than among its own children, so only
		// getMenuComponents reaches them; the search runs depth first, and a match comes before
		// the matches inside it.
		for (Component child : in instanceof JMenu ? ((JMenu) in).getMenuComponents() : in.getComponents()) {
			if (type.isInstance(child))
				found.add(type.cast(child));
			if (child instanceof Container)
				found.addAll(all((Container) child, type));
		}
		return found;
	}

	/** Chooses the main window's menu item whose text is that message key's. */
	static void clickMenu(String key) throws Exception {
		// Every item with that text is clicked, not just the first. doClick runs on the Swing
		// thread, and this call returns only once the click's handling has ended.
		for (JMenuItem item : all(MainFrame3.getInstance().frame.getJMenuBar(), JMenuItem.class))
			if (item.getText().equals(Messages.get(key)))
				SwingUtilities.invokeAndWait(item::doClick);
	}

	/** Chooses the menu item whose file chooser gets the file. */
	static void clickMenu(String key, java.io.File chosen) throws Exception {
		// The click below blocks while a modal file chooser is open. This timer fires on the Swing
		// thread every 200 ms and answers any chooser that is showing, so it must start before the
		// click.
		javax.swing.Timer answer = new javax.swing.Timer(200, e -> {
			for (java.awt.Window window : java.awt.Window.getWindows())
				for (javax.swing.JFileChooser chooser : all(window, javax.swing.JFileChooser.class))
					if (chooser.isShowing()) {
						chooser.setSelectedFile(chosen);
						chooser.approveSelection();
					}
		});
		answer.start();
		clickMenu(key);
		// Stopped at once so that it answers no later chooser.
		answer.stop();
	}
}
