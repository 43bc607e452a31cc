package unnamed;

import java.awt.Graphics2D;

/** Something that takes part in a view: it may handle the view's events, paint over the view and be shown or hidden. */
public interface EventListener2 {
	/** @return whether the event of the view was used up */
	default boolean handle(BaseView view) {
		return false;
	}

	/** Paints over the view; @return whether nothing else is to be painted after it */
	boolean paint(Graphics2D g, ListKind kind, BaseView view);

	default boolean isVisible(BaseView view) {
		return true;
	}
}
