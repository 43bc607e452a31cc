/*
 * Bundle of status flags; reset clears busy, locked and failed, marks ready, and copies enabled
 * from a non-null query, otherwise keeping its current value.
 */
package unnamed;

public class ToggleState2 {
	public boolean busy = false;
	public boolean locked = false;
	public boolean failed = false;
	public boolean enabled = RenderEffects.defaultEnabled;
	public boolean ready = false;

	public void reset(RenderEffects query) {
		busy = false;
		locked = false;
		failed = false;

		if (query != null) {
			enabled = query.isEnabled();
		}

		ready = true;
	}
}
