/*
 * Listener contract: implementers receive each ChangeEvent2 passed to onChange.
 */
package unnamed;

import java.util.EventListener;

public interface ChangeListener2 extends EventListener {
	public void onChange(ChangeEvent2 changeevent);
}
