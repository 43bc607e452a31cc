package unnamed;

import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JRadioButton;
import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JToggleButton;

/** Makes the program's icon buttons. */
public class ButtonFactory {

	/** The label of the button this factory makes (an instance describes one button). */
	public final String label;
	private final Icon icon;

	public ButtonFactory(String label, Icon icon) {
		this.label = label;
		this.icon = icon;
	}

	/* The form of a property row's button (EditorPanel, DropdownToolbarButton): its kind, state icons and action. */
	private Class<? extends AbstractButton> type = JButton.class;
	private List<String> icons;
	private String style;
	private String command;
	private Messages toolTip;
	private int size;
	/** How the button is offered (ENABLED, READ_ONLY, HIDDEN); null for a plain button. */
	public ComponentState state;
	private java.awt.event.ActionListener action;

	/** A button of the type with a label (shown when showLabel), a tool tip and the icons of its states. */
	public ButtonFactory(Messages label, Messages toolTip, String style, List<String> icons, int size, ComponentState state,
			boolean showLabel, Class<? extends AbstractButton> type, String command, Messages description,
			java.awt.event.ActionListener action) {
		this.label = showLabel && label != null ? label.toString() : null;
		this.icon = null;
		this.toolTip = toolTip != null && !StringUtils.isEmpty(toolTip.toString()) ? toolTip
				: description != null ? description : label;
		this.style = style;
		this.icons = icons;
		this.size = size > 0 ? size : 16;
		this.state = state;
		this.type = type;
		this.command = command;
		this.action = action;
	}

	public ButtonFactory(Messages label, Messages toolTip, String icon, int size, ComponentState state, boolean showLabel,
			Class<? extends AbstractButton> type, String command, Messages description, java.awt.event.ActionListener action) {
		this(label, toolTip, null, icon == null ? null : createList(icon), size, state, showLabel, type, command, description,
				action);
	}

	public ButtonFactory(Messages label, Messages toolTip, String icon, int size, ComponentState state, boolean showLabel,
			Class<? extends AbstractButton> type) {
		this(label, toolTip, icon, size, state, showLabel, type, null, null, null);
	}

	public ButtonFactory(Messages label, Messages toolTip, List<String> icons, int size, ComponentState state,
			boolean showLabel, Class<? extends AbstractButton> type) {
		this(label, toolTip, null, icons, size, state, showLabel, type, null, null, null);
	}

	/** The icon names of a button's states (normal, selected, rollover, disabled): as {@link #createList}. */
	public static List<String> choices(String... names) {
		return createList(names);
	}

	/** A new button of this type with this label and icon. */
	public AbstractButton createButton() {
		AbstractButton button;
		try {
			button = type.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			button = new JButton();
		}
		configure(button);
		return button;
	}

	/** Gives the button this label and icon (and the icons, tool tip, command and action of a row's button). */
	public void configure(AbstractButton button) {
		button.setText(label);
		button.setIcon(icon);
		if (icons != null || action != null || toolTip != null)
			setUp(button, label == null ? null : new Messages(null, label), icons, style, command, action, toolTip, size);
		if (state != null)
			button.setEnabled(state == ComponentState.ENABLED);
	}

	/** An entry of a popup menu with this button's label and icon that runs the action (DropdownToolbarButton). */
	public MenuEntry2 createMenuItem(javax.swing.Action a) {
		return new MenuEntry(label == null ? "" : label, false, createButton().getIcon(),
				() -> a.actionPerformed(new java.awt.event.ActionEvent(this, java.awt.event.ActionEvent.ACTION_PERFORMED, command)));
	}

	/** An action that runs the task. */
	public static javax.swing.Action createAction(Runnable task) {
		return new javax.swing.AbstractAction() {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				task.run();
			}
		};
	}

	/** What the button does when it is pressed; one doing nothing when it has no action. */
	public java.awt.event.ActionListener getAction() {
		return action != null ? action : event -> {
		};
	}

	/** The same as createButton (DropdownToolbarButton takes it as a component). */
	public java.awt.Component createComponent() {
		return createButton();
	}

	/** The action listener that runs the task. */
	public static java.awt.event.ActionListener action(Runnable task) {
		return event -> task.run();
	}

	/** The icon names of a button's states (normal, then selected), each a "dir/name" under the images. */
	public static List<String> createList(String... names) {
		return Arrays.asList(names);
	}

	/** A toggle button with a label, the icons of its states, a description and a tool tip. */
	public static JToggleButton createToggle(Messages label, List<String> icons, String description, Messages toolTip,
			int size, boolean showLabel) {
		JToggleButton button = new JToggleButton(showLabel && label != null ? label.toString() : null);
		if (!icons.isEmpty()) {
			button.setIcon(IconLoader.loadIconFromName("", icons.get(0), size));
		}
		if (icons.size() > 1) {
			button.setSelectedIcon(IconLoader.loadIconFromName("", icons.get(1), size));
		}
		button.getAccessibleContext().setAccessibleDescription(description);
		String tip = toolTip == null ? null : toolTip.toString();
		button.setToolTipText(StringUtils.isEmpty(tip) ? null : tip);
		return button;
	}

	/**
	 * A button with a label, the icons of its states (normal, selected, rollover, disabled, each a "dir/name"
	 * under the images), a style ("flat" or "toolbar" paint no border, "touch" is bigger), an action command,
	 * an action and a tool tip.
	 */
	public static JButton createButton(Messages label, List<String> icons, String style, String command,
			java.awt.event.ActionListener action, Messages toolTip, int size) {
		return setUp(new JButton(), label, icons, style, command, action, toolTip, size);
	}

	/**
	 * A button made as the one above, its state icons (normal, selected, rollover, disabled) named one by one; a
	 * style ending in "/" is the folder the icons are in (the dashboard's launchers name their icon and folder apart).
	 */
	public static JButton createButton(Messages label, String icon, String selectedIcon, String rolloverIcon,
			String disabledIcon, String style, String command, java.awt.event.ActionListener action, Messages toolTip,
			int size) {
		if (style != null && style.endsWith("/"))
			return createButton(label, createList(style + icon, style + selectedIcon, style + rolloverIcon,
					style + disabledIcon), null, command, action, toolTip, size);
		return createButton(label, createList(icon, selectedIcon, rolloverIcon, disabledIcon), style, command, action,
				toolTip, size);
	}

	/** A toggle button made as {@link #createButton(Messages, List, String, String, java.awt.event.ActionListener, Messages, int)}. */
	public static JToggleButton createToggleButton(Messages label, List<String> icons, String style, String command,
			java.awt.event.ActionListener action, Messages toolTip, int size) {
		return setUp(new JToggleButton(), label, icons, style, command, action, toolTip, size);
	}

	/** A radio button made as {@link #createButton(Messages, List, String, String, java.awt.event.ActionListener, Messages, int)}. */
	public static JRadioButton createRadioButton(Messages label, List<String> icons, int size, String command,
			java.awt.event.ActionListener action, Messages toolTip, String style) {
		return setUp(new JRadioButton(), label, icons, style, command, action, toolTip, size);
	}

	/** A radio button made as the one above, its state icons (normal, selected, rollover, disabled) named one by one. */
	public static JRadioButton createRadioButton(Messages label, String icon, String selectedIcon, String rolloverIcon,
			String disabledIcon, String style, String command, java.awt.event.ActionListener action, Messages toolTip,
			int size) {
		return createRadioButton(label, createList(icon, selectedIcon, rolloverIcon, disabledIcon), size, command,
				action, toolTip, style);
	}

	/** A radio button made as the ones above, its state icons (normal, selected, rollover …) named in the folder. */
	public static JRadioButton createIconRadioButton(Messages label, List<String> icons, String folder, String command,
			java.awt.event.ActionListener action, Messages toolTip, int size) {
		List<String> paths = new java.util.ArrayList<>();
		for (String icon : icons) {
			paths.add(folder + icon);
		}
		return createRadioButton(label, paths, size, command, action, toolTip, null);
	}

	/** A radio button of the group, made as the one above with the size of a toolbar button. */
	public static JRadioButton createRadioButton(Messages label, List<String> icons, javax.swing.ButtonGroup group,
			String command, java.awt.event.ActionListener action, Messages toolTip, String style) {
		JRadioButton button = createRadioButton(label, icons, TOOLBAR_SIZE, command, action, toolTip, style);
		if (group != null) {
			group.add(button);
		}
		return button;
	}

	/** The size of a toolbar button's icons, in pixels. */
	public static final int TOOLBAR_SIZE = 24;

	private static <B extends AbstractButton> B setUp(B button, Messages label, List<String> icons, String style,
			String command, java.awt.event.ActionListener action, Messages toolTip, int size) {
		String text = label == null ? null : label.toString();
		button.setText(StringUtils.isEmpty(text) ? null : text);
		for (int i = 0; icons != null && i < icons.size() && i < 4; i++) {
			javax.swing.Icon icon = IconLoader.loadIconFromName("", icons.get(i), size);
			if (i == 0) {
				button.setIcon(icon);
			} else if (i == 1) {
				button.setSelectedIcon(icon);
				button.setPressedIcon(icon);
			} else if (i == 2) {
				button.setRolloverIcon(icon);
				button.setRolloverSelectedIcon(icon);
			} else {
				button.setDisabledIcon(icon);
			}
		}
		if (!StringUtils.isEmpty(command)) {
			button.setActionCommand(command);
		}
		if (action != null) {
			button.addActionListener(action);
		}
		String tip = toolTip == null ? null : toolTip.toString();
		button.setToolTipText(StringUtils.isEmpty(tip) ? null : tip);
		if ("flat".equals(style) || "toolbar".equals(style)) {
			button.setBorderPainted(false);
			button.setContentAreaFilled(false);
			button.setFocusPainted(false);
		} else if ("touch".equals(style)) {
			button.setMargin(new java.awt.Insets(6, 6, 6, 6));
		}
		return button;
	}
}
