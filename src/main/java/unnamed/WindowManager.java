package unnamed;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

/** Opens the windows of the list dialogs and counts them among the program's open windows ({@link WindowTracker}). */
public final class WindowManager {
	private static final WindowManager instance = new WindowManager();

	private WindowManager() {
	}

	public static WindowManager getInstance() {
		return instance;
	}

	public void registerDialog(Window dialog) {
		WindowTracker.getInstance().register(dialog);
	}

	public void unregisterDialog(Window dialog) {
		WindowTracker.getInstance().unregister(dialog);
	}

	/** Shows the properties of the file type in a window of its own. */
	public void openItem(EditableItem item) {
		JDialog dialog = new JDialog(WindowTracker.getInstance().getFocused(), item.getLabel());
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		dialog.getContentPane().add(DetailPanelFactory.createPanel(item));
		dialog.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
				unregisterDialog(dialog);
			}
		});
		dialog.pack();
		dialog.setLocationRelativeTo(dialog.getOwner());
		registerDialog(dialog);
		dialog.setVisible(true);
	}
}
