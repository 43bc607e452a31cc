package unnamed;

/** How PaintUtil.paintShape draws a rectangle: its outline, its inside, or both. */
public enum FillStyle {
	OUTLINE, FILLED, FILLED_OUTLINED
}
