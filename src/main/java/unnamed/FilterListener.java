package unnamed;

import java.util.EventListener;

/** Told by a FilterPanel when its filter is set (accepted) or cleared (rejected). */
public interface FilterListener extends EventListener {
	void onAccepted(FilterEvent event);

	void onRejected(FilterEvent event);
}
