package unnamed;

/** The kinds of annotation an {@link AnnotationDialog} draws, and the settings each one uses. */
public enum ToolType {
    NOTHING(false, false, false, false), ARROWS(true, false, true, false), RECTANGLES(true, false, true, true),
    CIRCLES(true, false, true, true), TEXTS(false, true, true, true);

    private final boolean thickness;
    private final boolean text;
    private final boolean stroke;
    private final boolean fill;

    ToolType(boolean thickness, boolean text, boolean stroke, boolean fill) {
        this.thickness = thickness;
        this.text = text;
        this.stroke = stroke;
        this.fill = fill;
    }

    /** Whether the annotation is drawn with a line width. */
    public boolean usesThickness() {
        return thickness;
    }

    /** Whether the annotation has a font size. */
    public boolean usesFontSize() {
        return text;
    }

    /** Whether the annotation has a line (or text) colour. */
    public boolean usesStrokeColor() {
        return stroke;
    }

    /** Whether the annotation has a fill (or background) colour. */
    public boolean usesFillColor() {
        return fill;
    }

    /** Whether the annotation has a font. */
    public boolean usesFont() {
        return text;
    }
}
