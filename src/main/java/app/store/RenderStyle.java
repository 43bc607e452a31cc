package app.store;

/** How a shape's mesh is drawn: the plain style. */
public enum RenderStyle {
	STANDARD
}
