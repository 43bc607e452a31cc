package toolbar;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Shape;
import java.awt.geom.RoundRectangle2D;
import java.util.ArrayList;
import java.util.List;

import unnamed.BaseView;
import unnamed.EventType;
import unnamed.MouseEvent2;

/**
 * A toolbar drawn over a view: a rounded bar of items laid out left to right. The view paints it over its
 * canvas ({@link #paint(Graphics2D, Dimension)}) and hands it the mouse events on it
 * ({@link #dispatch(EventType, Point, Dimension, MouseEvent2)}). A toolbar is itself an item, so a bar can
 * hold a sub-bar that opens and closes.
 */
public abstract class ToolBar extends ToolItem {
	private static final int DEFAULT_SIZE = 30;
	private static final int PADDING = 2;

	protected final List<ToolItem> items = new ArrayList<>();
	protected BaseView view;
	protected Paint normalFill;
	protected Paint activeFill;
	protected Paint hoverFill;
	/** The place of the bar among the bars of its view (0 first). */
	protected int index;
	private boolean expanded = true;
	private boolean active;

	protected ToolBar(BaseView view) {
		super(DEFAULT_SIZE);
		this.view = view;
	}

	public BaseView getView() {
		return view;
	}

	public void add(ToolItem item) {
		items.add(item);
		repaint();
	}

	public boolean isExpanded() {
		return expanded;
	}

	/** Opens or closes the bar; a closed bar takes no room. */
	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
		repaint();
	}

	/** Whether the bar can be dragged elsewhere on its view. */
	protected boolean isDraggable() {
		return true;
	}

	/** The mouse events the bar takes ({@link EventType#mask}). */
	protected int eventMask() {
		return EventType.EVT_TYPE_MOUSE_PRESSED.mask();
	}

	@Override
	public int getItemWidth() {
		if (!expanded) {
			return 0;
		}
		int width = 0;
		for (ToolItem item : items) {
			width += item.getItemWidth() + PADDING;
		}
		return width + PADDING;
	}

	@Override
	public int getItemHeight() {
		if (!expanded) {
			return 0;
		}
		int height = size;
		for (ToolItem item : items) {
			height = Math.max(height, item.getItemHeight());
		}
		return height + 2 * PADDING;
	}

	/** The outline of the bar on a view of that size: at the top left. */
	public Shape getShape(Dimension surface) {
		return new RoundRectangle2D.Double(index * DEFAULT_SIZE, 0, getItemWidth(), getItemHeight(), 10, 10);
	}

	/** Paints the bar and its items on a view of that size. */
	public void paint(Graphics2D g, Dimension surface) {
		if (!expanded) {
			return;
		}
		Shape shape = getShape(surface);
		Paint fill = active ? activeFill : normalFill;
		if (fill != null) {
			g.setPaint(fill);
			g.fill(shape);
		}
		paint(g, shape.getBounds().x, shape.getBounds().y);
	}

	@Override
	public void paint(Graphics2D g, int x, int y) {
		if (!expanded) {
			return;
		}
		int left = x + PADDING;
		for (ToolItem item : items) {
			if (item instanceof ToolBar) {
				((ToolBar) item).paint(g, left, y);
			} else {
				item.paint(g, left, y + PADDING);
			}
			left += item.getItemWidth() + PADDING;
		}
	}

	/**
	 * Hands a mouse event at the point of a view of that size to the item under it.
	 *
	 * @return true when an item of the bar took it
	 */
	public boolean dispatch(EventType type, Point point, Dimension surface, MouseEvent2 event) {
		if (!expanded || (eventMask() & type.mask()) == 0) {
			return false;
		}
		java.awt.Rectangle bounds = getShape(surface).getBounds();
		if (!bounds.contains(point)) {
			return false;
		}
		active = type == EventType.EVT_TYPE_MOUSE_PRESSED;
		return hit(type, point.x - bounds.x, point.y - bounds.y, event);
	}

	private boolean hit(EventType type, int x, int y, MouseEvent2 event) {
		int left = PADDING;
		for (ToolItem item : items) {
			int width = item.getItemWidth();
			if (x >= left && x < left + width) {
				if (item instanceof ToolBar) {
					return ((ToolBar) item).hit(type, x - left, y, event);
				}
				boolean used = item.handle(type, event);
				repaint();
				return used;
			}
			left += width + PADDING;
		}
		return false;
	}

	/** Draws the view again. */
	protected void repaint() {
		if (view != null) {
			view.repaint();
		}
	}
}
