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

	/** Puts the controls at the top of the panel (the layout constraint "aligny top"). */
	public void setTopAligned(boolean top) {
		if (top && !layout.contains("aligny top"))
			layout = layout.isEmpty() ? "aligny top" : layout + ",aligny top";
	}

	/** A MigLayout with these constraints. */
	public MigLayout createLayout() {
		return new MigLayout(layout, columns, rows);
	}

	/** Sets the cell constraints of the control; returns this. */
	public LayoutSpec build(String cell) {
		this.cell = cell;
		return this;
	}

	/** A MigLayout with these constraints. */
	public MigLayout build() {
		return createLayout();
	}

	public LayoutSpec withLayout(String layout) {
		this.layout = layout;
		return this;
	}

	public LayoutSpec withColumns(String columns) {
		this.columns = columns;
		return this;
	}

	public LayoutSpec withRows(String rows) {
		this.rows = rows;
		return this;
	}

	/** Sets the cell constraints of the control; returns this. */
	public LayoutSpec withCell(String cell) {
		this.cell = cell;
		return this;
	}
}
