package unnamed;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JToggleButton;

/**
 * Base of the main window's option bars: a row of styled buttons that act on the {@link AppController}.
 * Buttons that carry an action command are served by the bar's {@link #handler}.
 */
public abstract class OptionPanelBase extends JPanel {
	private static final long serialVersionUID = 1L;

	/** Guard holder that steers flow only: null in the plain program. */
	private static int[] stateFlags;

	/** The bigger font of the buttons' labels on a touch screen. */
	protected static final Font touchFont = new Font(Font.SANS_SERIF, Font.BOLD, 16);

	protected final AppController controller;
	protected final int optionMode;
	protected final Handler handler = new Handler();
	private final ButtonGroup buttonGroup = new ButtonGroup();

	OptionPanelBase(AppController controller, int optionMode) {
		this.controller = controller;
		this.optionMode = optionMode;
		setLayout(new FlowLayout(FlowLayout.LEFT, 2, 2));
	}

	/** Makes the bar's buttons. */
	public boolean initialize() {
		return true;
	}

	/** Runs the command of a button the handler serves: the main window's menu command of that name. */
	public void setSelectedCommand(String command) {
		controller.dispatch(command);
	}

	/** Brings the buttons up to the controller's state. */
	public boolean refresh() {
		return true;
	}

	/** Shows or hides the buttons as the enabled features allow. */
	public boolean updateVisibility() {
		return refresh();
	}

	public AppController getController() {
		return controller;
	}

	/** The size of the bar's buttons, in pixels: smaller in the compact mode. */
	public int getButtonSize() {
		return optionMode == 0 ? 32 : 24;
	}

	/** The size the bar's buttons are made with. */
	public int getButtonOwner() {
		return getButtonSize();
	}

	/** The style name of the bar's buttons. */
	public String getButtonStyle() {
		return Feature.TOUCH_SCREEN.isEnabled() ? "touch" : "toolbar";
	}

	/** The group of the bar's radio buttons: one of them is selected at a time. */
	public ButtonGroup getButtonGroup() {
		return buttonGroup;
	}

	/** The split pane of the controller's window that the bar steers. */
	public JSplitPane getSplitPane() {
		return controller.getSplitPane();
	}

	/** Sets a toggle's selection and whether it can be used. */
	protected void updateToggle(JToggleButton toggle, boolean selected, boolean enabled) {
		toggle.setSelected(selected);
		toggle.setEnabled(enabled);
	}

	public static int[] getStateFlags() {
		return stateFlags;
	}

	public static void setStateFlags(int[] flags) {
		stateFlags = flags;
	}

	public static int[] getFlags() {
		return stateFlags;
	}

	/**
	 * Serves the buttons that carry an action command: the command is handed to the controller, and the
	 * bar's settings (lists of button definitions) are kept here.
	 */
	protected class Handler implements ActionListener {
		private final Map<String, Object> settings = new HashMap<>();

		/** Reads the bars' button lists shipped with the program: {@code key=definition}, one button a line. */
		Handler() {
			try (java.io.InputStream in = OptionPanelBase.class.getResourceAsStream("/optionbars.txt")) {
				for (String line : new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).split("\n")) {
					int at = line.indexOf('=');
					if (at > 0 && !line.startsWith("#")) {
						((java.util.List<String>) settings.computeIfAbsent(line.substring(0, at).trim(),
								key -> new java.util.ArrayList<String>())).add(line.substring(at + 1).trim());
					}
				}
			} catch (java.io.IOException | NullPointerException e) {
				Log.Logger2.error(Log.stackTrace(e));
			}
		}

		public Map<String, Object> getSettings() {
			return settings;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			String command = e.getActionCommand();
			if (command != null && !command.isEmpty()) {
				setSelectedCommand(command);
			}
			if (e.getSource() instanceof AbstractButton) {
				refresh();
			}
		}
	}
}
