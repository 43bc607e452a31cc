package unnamed;

/** How a condition joins the next one of a filter chain. */
public enum Connective {
	L_AND, L_OR
}
