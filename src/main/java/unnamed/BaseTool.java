package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JToolBar;

/**
 * A tool of the 3D view: it takes the items of its columns one after the other (points or bodies picked in the
 * view) and builds its result from them. Each tool puts its button in the palette it is made with (menu
 * entries, a toolbar, or a list of button descriptions); the button starts it, and one tool is active at a time.
 */
public abstract class BaseTool {

	/** What the view gives for a tool's result: shows the result (selects it, brings it into view). */
	public interface Handler {
		void show();
	}

	private static BaseTool active;
	private static Object currentModel;
	private static Function<Object, Handler> currentOpener;

	/** the items taken so far */
	protected final List<Body> items = new ArrayList<>();
	/** how many items were taken so far */
	protected int itemCount;
	private boolean ready;
	private int type;
	private Object model;
	private Function<Object, Handler> opener;

	protected BaseTool() {
	}

	/** A tool whose menu entry goes into the entries. */
	protected BaseTool(List<MenuEntry2> buttons, int iconSize) {
		// Called from the superclass constructor, before the subclass's fields are set, so
		// getLabel must not depend on them.
		buttons.add(new MenuEntry(getLabel(), false, (Icon) null, this::start));
	}

	/** A tool whose button goes into the toolbar. */
	protected BaseTool(JToolBar toolBar, int iconSize) {
		JButton button = new JButton(String.valueOf(getLabel()));
		button.addActionListener(e -> start());
		toolBar.add(button);
	}

	/** A tool of the given type whose button description goes into the list. */
	protected BaseTool(int type, List<ButtonFactory> instances) {
		this.type = type;
		instances.add(new ButtonFactory(String.valueOf(getLabel()), null));
	}

	/** The columns: the kinds of items the tool takes, in order. */
	public abstract List<ComponentSpec> getColumns();

	public abstract Messages getLabel();

	public abstract String getTypeName();

	/** Builds the tool's result from the items taken; null when it could not. */
	public abstract Object buildResult();

	public int getType() {
		return type;
	}

	/** The tool being used, or null. */
	public static BaseTool getActive() {
		return active;
	}

	/** The view that starts tools hands its model and the way it shows their results. */
	public static void setContext(Object model, Function<Object, Handler> opener) {
		currentModel = model;
		currentOpener = opener;
	}

	/** Starts the tool in the context the view handed last. */
	public void start() {
		// Before any setContext, the model and opener are null.
		begin(currentModel, currentOpener);
	}

	/** Starts the tool on the model; the opener shows its result. The tool used before ends. */
	public void begin(Object model, Function<Object, Handler> opener) {
		// Ends any other active tool first; starting the same tool again only clears what it took.
		if (active != null && active != this) {
			active.end();
		}
		active = this;
		this.model = model;
		this.opener = opener;
		items.clear();
		itemCount = 0;
		setReady(false);
	}

	/** Ends the tool: the items taken are dropped. */
	protected void end() {
		items.clear();
		itemCount = 0;
		setReady(false);
		if (active == this) {
			active = null;
		}
	}

	/** Ends the tool without a result. */
	public void cancel() {
		end();
	}

	public Object getModel() {
		return model;
	}

	public boolean isReady() {
		return ready;
	}

	protected void setReady(boolean ready) {
		this.ready = ready;
	}

	/** Tells the user why the tool refuses what was picked: in the log and the main window's status line. */
	protected static void refuse(String text) {
		Log.Logger2.error(text);
		if (MainFrame3.getInstance() != null) {
			MainFrame3.getInstance().setStatus(text);
		}
	}

	/** Whether the last column takes any number of further items. */
	protected boolean allowsMerge() {
		return false;
	}

	/** The column the next item goes in, or null when the tool takes no more. */
	protected ComponentSpec nextColumn() {
		List<ComponentSpec> columns = getColumns();
		if (columns == null || columns.isEmpty()) {
			return null;
		}
		if (itemCount < columns.size()) {
			return columns.get(itemCount);
		}
		// For example, with columns A and B and two items taken: null, or B again when the last
		// column takes more.
		return allowsMerge() ? columns.get(columns.size() - 1) : null;
	}

	/** Whether the object fits the next column. */
	public boolean validateItem(Object object) {
		ComponentSpec column = nextColumn();
		if (column == null || !(object instanceof Body)) {
			return false;
		}
		for (Class<? extends Body> kind : column.getTypes()) {
			if (kind.isInstance(object)) {
				return true;
			}
		}
		return false;
	}

	/** Whether the item may be added: not taken already. */
	protected boolean validateEntry(Body entry) {
		return entry != null && !items.contains(entry);
	}

	/**
	 * Adds the item in the next column.
	 *
	 * @throws IllegalArgumentException when the item does not fit
	 */
	protected void addEntry(Body entry) {
		if (!validateItem(entry) || !validateEntry(entry)) {
			// The message is the item's text, or "null" for a null item.
			throw new IllegalArgumentException(String.valueOf(entry));
		}
		items.add(entry);
		itemCount = items.size();
		List<ComponentSpec> columns = getColumns();
		// Ready once every column holds an item. With merge, it stays ready as further items come
		// in.
		setReady(columns != null && itemCount >= columns.size());
	}

	/** A point picked while the tool is used selects in place of taking a column: true when taken so. */
	protected boolean collectItem(DebugSettings settings) {
		return false;
	}

	/** Takes a point picked in the view as an item: true when handled. */
	protected boolean attachItem(DebugSettings settings) {
		if (!validateItem(settings) || !validateEntry(settings)) {
			return false;
		}
		addEntry(settings);
		return true;
	}

	/** The view hands the tool what was picked: a point or a body. True when the tool took it. */
	public boolean offer(Object object) {
		int before = itemCount;
		if (object instanceof DebugSettings) {
			DebugSettings settings = (DebugSettings) object;
			if (collectItem(settings)) {
				return true;
			}
			// attachItem may report a point as handled without adding it; comparing itemCount
			// makes sure something was actually taken.
			return attachItem(settings) && itemCount > before;
		}
		// validateItem rejects anything that is not a Body, so the cast below cannot fail.
		if (!validateItem(object) || !validateEntry((Body) object)) {
			return false;
		}
		addEntry((Body) object);
		return true;
	}

	/**
	 * Builds the result once the tool is ready, ends the tool and lets the view show the result. A tool whose last
	 * column takes any number of items (the probe) builds it with the items it has, and refuses too few itself.
	 */
	public Object finish() {
		// Not ready and no merge: returns null, and the tool stays active with its items.
		if (!ready && !allowsMerge()) {
			return null;
		}
		// Builds before end(), because end() drops the items the result is built from.
		Object result = buildResult();
		Function<Object, Handler> show = opener;
		end();
		// Without an opener or a result, nothing is shown, but the tool has ended anyway.
		Handler handler = show == null || result == null ? null : show.apply(result);
		if (handler != null) {
			handler.show();
		}
		return result;
	}
}
