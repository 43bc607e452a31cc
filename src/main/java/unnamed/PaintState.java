package unnamed;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.Paint;
import java.awt.Stroke;

/** The pen of an overlay painting: colour or paint, strokes, composite, and the outline colour and font (null: none). */
public class PaintState {
	public final Color color;
	public final Paint paint;
	public final Stroke dash;
	public final Stroke stroke;
	public final Composite composite;
	public final Color outline;
	public final Font font;

	public PaintState(Color color, Paint paint, Stroke dash, Stroke stroke, Composite composite, Color outline, Font font) {
		this.color = color;
		this.paint = paint;
		this.dash = dash;
		this.stroke = stroke;
		this.composite = composite;
		this.outline = outline;
		this.font = font;
	}
}
