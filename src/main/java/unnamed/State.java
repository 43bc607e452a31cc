package unnamed;

import java.util.Locale;

/** Where a piece of work stands. */
public enum State {
	UNDEFINED, PENDING, ONGOING, DONE_SUCCESS, DONE_FAIL, ABORT;

	/** @return the state as words */
	public String describe() {
		return name().toLowerCase(Locale.ROOT).replace('_', ' ');
	}
}
