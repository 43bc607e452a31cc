package unnamed;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

public class CommandWindow extends JFrame implements ActionListener, KeyListener {

	private static final long serialVersionUID = 1L;

	AppController handler;
	boolean focused;
	static ResourceLocator resources;

	public CommandWindow(final AppController handler, final String title) {

		super();
		
		addComponentListener(new PopupTracker(this, handler));
		addWindowFocusListener(new FocusTracker(this));
		this.setTitle(title);
		this.handler = handler;

		registerCloseListener();

		setIconImage(Toolkit.getDefaultToolkit().getImage(ResourceLocator.getIconUrl()));
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
	}

	public static void keepOnTop(final JFrame controller) {
		String state = AppController.Have_Console();

		if (controller.isAlwaysOnTopSupported()) {
			controller.setAlwaysOnTop(true);
			controller.setAlwaysOnTop(false);
			if (state == null) {
				return;
			}
		}
		Log.Logger2.warn(warningMessage);
	}

	private void registerCloseListener() {

		addWindowListener(new CloseListener(this));
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		String param = e.getActionCommand();

		handler.dispatch(param);
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}

	@Override
	public void keyPressed(KeyEvent e) {
	}

	@Override
	public void keyReleased(KeyEvent e) {
	}

	private static final String warningMessage;

	// Decodes the warning text and creates the shared resource locator.
	static {
		final char[] chars = "!\u0003]\u0003=G\u0010J\u0012P\u0016t^\u001e\u0004\u0002W\u0004tF\u0019J\u0012W\u0003t@\u0004J\u0008W\u0007tZ\u0002\u001a\u0016W\u0001 L\u0013J\u000e]\u00011".toCharArray();
		int index = 0;
		do {
			final int mask;
			switch (index % 7) {
			case 0:
				mask = 10;
				break;
			case 1:
				mask = 6;
				break;
			case 2:
				mask = 88;
				break;
			case 3:
				mask = 19;
				break;
			case 4:
				mask = 52;
				break;
			case 5:
				mask = 73;
				break;
			default:
				mask = 23;
				break;
			}
			chars[index] = (char) (chars[index] ^ (96 ^ mask));
			index++;
		} while (index < chars.length);
		warningMessage = new String(chars).intern();
		resources = new ResourceLocator();
	}
}
