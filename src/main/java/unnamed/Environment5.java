package unnamed;

/** How a control is laid out in its form (its MigLayout cell constraints); {@link LayoutSpec} builds one. */
public class Environment5 {
	protected String cell = "";

	/** The cell constraints of the control. */
	public String getCell() {
		return cell;
	}

	/** Holder that steers flow only: null in the plain program. */
	public static String[] lookup() {
		return null;
	}
}
