/*
 * Paints a solid colour over a whole view: each paint call fills a rectangle from the origin to
 * the view's width and height with the stored colour at the stored alpha, and isVisible reports a
 * flag that starts true.
 */
package unnamed;

import Sandbox.Point2;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;

public class SolidPaintable implements EventListener2 {
	private Color color;
	private float alpha;

	private boolean visible;

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setColorAndAlpha(Color color, float alpha) {
		this.color = color;
		this.alpha = alpha;
	}

	public SolidPaintable(Color color, float alpha) {
		this.color = new Color(0, 0, 0);
		this.visible = true;

		this.alpha = alpha;
		this.color = color;
	}

	@Override
	public boolean paint(Graphics2D g, ListKind paintType, BaseView view) {
		Point2 location = new Point2(0.0, 0.0);
		int width = view.getWidth();
		int height = view.getHeight();
		FillStyle style = FillStyle.FILLED;
		Stroke stroke = null;
		Paint cap = null;
		Stroke dash = null;
		// Clamps alpha into 0..1 before building the composite, since AlphaComposite rejects
		// values outside that range; 1.5 becomes 1.0 and -0.2 becomes 0.0.
		float alpha = Math.min(Math.max(this.alpha, 0.0f), 1.0f);
		AlphaComposite composite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha);
		PaintState state = new PaintState(color, cap, dash, stroke, composite, null, null);
		PaintUtil.paintShape(g, location, width, height, style, state);
		return false;
	}

	@Override
	public boolean isVisible(BaseView view) {
		return visible;
	}
}
