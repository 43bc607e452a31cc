/*
 * Carries display options for a Panel: a period type plus numeric and text settings that start at
 * zero or empty.
 */
package unnamed;

public class Options2 {
	final Panel owner;
	Options2(Panel owner, Period type) {
		super();
		this.owner = owner;
		this.type = Period.MONTHLY;
		amount = 0.0;
		count = 0;
		period = 0;
		index = 0;
		offset = 0;
		name = "";
		note = "";
		
		// Replaces the MONTHLY default set above with the caller's type, which may be null.
		this.type = type;
	}
	
	public Period type;
	public Period getType() {
		return type;
	}
	
	double amount;
	int count;
	public int period;
	int index;
	int offset;
	String name;
	String note;
}
