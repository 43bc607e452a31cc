package unnamed;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

/** Gives the window's key handler the keys while the window has the focus (the program's key registry). */
public class FocusWatcher implements WindowFocusListener {
	private final KeyHandler handler;

	public FocusWatcher(KeyHandler handler) {
		this.handler = handler;
	}

	@Override
	public void windowGainedFocus(WindowEvent e) {
		MainWindow4.getRegistry().register(handler);
	}

	@Override
	public void windowLostFocus(WindowEvent e) {
		MainWindow4.getRegistry().unregister(handler);
	}
}
