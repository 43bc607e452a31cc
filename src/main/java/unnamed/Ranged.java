/*
 * Declares read access to a named, labelled time range with start and end calendars and a
 * millisecond value.
 */
package unnamed;

import java.util.Calendar;

public interface Ranged {
	Calendar getStart();
	Calendar getEnd();
	long getMillis();
	String getName();
	String getLabel();
}
