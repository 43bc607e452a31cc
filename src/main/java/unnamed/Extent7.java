package unnamed;

import java.awt.Color;

/** Colour scale of seven ascending break values (deviation maps): blue below, green at the middle, red above. */
public class Extent7 {
	private static final Color[] COLORS = { Color.BLUE, Color.CYAN, new Color(0, 128, 255).brighter(), Color.GREEN,
			Color.YELLOW, Color.ORANGE, Color.RED };

	private final float[] limits;

	public Extent7(float a, float b, float c, float d, float e, float f, float g) {
		this.limits = new float[] { a, b, c, d, e, f, g };
	}

	/** The colour of a value, interpolated between the two break values around it. */
	public Color colorAt(float value) {
		if (value <= limits[0]) {
			return COLORS[0];
		}
		for (int i = 1; i < limits.length; i++) {
			if (value <= limits[i]) {
				float span = limits[i] - limits[i - 1];
				float t = span > 0 ? (value - limits[i - 1]) / span : 1f;
				Color lo = COLORS[i - 1];
				Color hi = COLORS[i];
				return new Color(Math.round(lo.getRed() + t * (hi.getRed() - lo.getRed())),
						Math.round(lo.getGreen() + t * (hi.getGreen() - lo.getGreen())),
						Math.round(lo.getBlue() + t * (hi.getBlue() - lo.getBlue())));
			}
		}
		return COLORS[COLORS.length - 1];
	}
}
