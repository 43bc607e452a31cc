package unnamed;

import net.miginfocom.swing.MigLayout;

/** Builds a MigLayout from its column, row and gap constraints. */
public class DefaultHandler {
	private String layout = "";
	private String columns = "";
	private String rows = "";

	public DefaultHandler columns(String columns) {
		this.columns = columns;
		return this;
	}

	public DefaultHandler rows(String rows) {
		this.rows = rows;
		return this;
	}

	/** The horizontal and vertical gaps between the cells, as MigLayout reads them after "gap" ("5 10"). */
	public DefaultHandler gap(String gaps) {
		this.layout = "gap " + gaps;
		return this;
	}

	public MigLayout build() {
		return new MigLayout(layout, columns, rows);
	}
}
