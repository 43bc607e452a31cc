package unnamed;

import java.awt.Color;
import java.util.Locale;

/**
 * The settings of the patch tools in one patch mode: the kind of patch (0 off, 1 patch, 2 high quality,
 * 3 flatten), its fill and border colours, two values, the x offset, y scale, z range, an option and the
 * smallest patch size; kept as one line of text between runs.
 */
public class PatchSettings {
	private final PatchMode patchMode;
	private byte mode = 1;
	private Color fillColor = new Color(255, 0, 0, 96);
	private Color borderColor = new Color(255, 0, 0, 255);
	private float firstValue = 50f;
	private float secondValue = 0.5f;
	private float x = 0f;
	private float y = 1f;
	private float z = 1f;
	private byte option = 1;
	private byte size = 16;

	/** The default settings of the mode. */
	public PatchSettings(PatchMode patchMode) {
		this.patchMode = patchMode;
	}

	/** A copy of the settings. */
	public PatchSettings(PatchSettings other) {
		this(other.patchMode);
		mode = other.mode;
		fillColor = other.fillColor;
		borderColor = other.borderColor;
		firstValue = other.firstValue;
		secondValue = other.secondValue;
		x = other.x;
		y = other.y;
		z = other.z;
		option = other.option;
		size = other.size;
	}

	/** The settings written by {@link #toText()}, or the mode's defaults when the text is missing or unreadable. */
	public static PatchSettings fromText(PatchMode patchMode, String text) {
		PatchSettings s = new PatchSettings(patchMode);
		if (text == null)
			return s;
		String[] f = text.split(";");
		try {
			s.mode = Byte.parseByte(f[0]);
			s.fillColor = new Color((int) Long.parseLong(f[1], 16), true);
			s.borderColor = new Color((int) Long.parseLong(f[2], 16), true);
			s.firstValue = Float.parseFloat(f[3]);
			s.secondValue = Float.parseFloat(f[4]);
			s.x = Float.parseFloat(f[5]);
			s.y = Float.parseFloat(f[6]);
			s.z = Float.parseFloat(f[7]);
			s.option = Byte.parseByte(f[8]);
			s.size = Byte.parseByte(f[9]);
			return s;
		} catch (RuntimeException e) {
			Log.Logger2.warn(Log.stackTrace(e));
			return new PatchSettings(patchMode);
		}
	}

	/** The settings as one line of text. */
	public String toText() {
		return String.format(Locale.ROOT, "%d;%08x;%08x;%s;%s;%s;%s;%s;%d;%d", mode, fillColor.getRGB(),
				borderColor.getRGB(), firstValue, secondValue, x, y, z, option, size);
	}

	public PatchMode getPatchMode() {
		return patchMode;
	}

	public byte getMode() {
		return mode;
	}

	public void setMode(byte mode) {
		this.mode = mode;
	}

	public Color getFillColor() {
		return fillColor;
	}

	public void setFillColor(Color fillColor) {
		this.fillColor = fillColor;
	}

	public Color getBorderColor() {
		return borderColor;
	}

	public void setBorderColor(Color borderColor) {
		this.borderColor = borderColor;
	}

	public float getFirstValue() {
		return firstValue;
	}

	public void setFirstValue(float firstValue) {
		this.firstValue = firstValue;
	}

	public float getSecondValue() {
		return secondValue;
	}

	public void setSecondValue(float secondValue) {
		this.secondValue = secondValue;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public float getZ() {
		return z;
	}

	public void setZ(float z) {
		this.z = z;
	}

	public byte getOption() {
		return option;
	}

	public void setOption(byte option) {
		this.option = option;
	}

	public byte getSize() {
		return size;
	}

	public void setSize(byte size) {
		this.size = size;
	}
}
