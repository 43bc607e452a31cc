package unnamed;

import net.miginfocom.swing.MigLayout;

/** MigLayout constraints of a panel and of the cell its control sits in. */
public class LayoutSpec extends Environment5 {
	private String layout = "";
	private String columns = "";
	private String rows = "";

	public LayoutSpec() {
	}

	public LayoutSpec(String layout, String columns, String rows) {
		this.layout = layout;
		this.columns = columns;
		this.rows = rows;
	}

	/** A MigLayout with these constraints. */
	public MigLayout createLayout() {
		return new MigLayout(layout, columns, rows);
	}
}
