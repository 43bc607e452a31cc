package unnamed;

import java.util.EventObject;

/** A step of an export: its source, and how far it has come, in percent. */
public class ExportEvent extends EventObject {
	private static final long serialVersionUID = 1L;
	private final int percent;

	public ExportEvent(Object source, int percent) {
		super(source);
		this.percent = percent;
	}

	public int getPercent() {
		return percent;
	}
}
