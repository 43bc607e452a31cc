package unnamed;

/** The user's own display setting of the 3D view (strength, size, flag); it stands for a fixed preset when its values are one's. */
public class ColorSwatch implements DisplayPreset {
	/** The scale of a setting of the user's own: that of the strongest preset, which draws at the view's plain scale. */
	public static final double DEFAULT_SCALE = 5.0;

	private int size;
	private int strength;
	private boolean flag;

	public ColorSwatch() {
		this(PresetLevel.SMALL.getSize(), 0, false);
	}

	public ColorSwatch(double size, int strength, boolean flag) {
		this.size = (int) Math.round(size);
		this.strength = strength;
		this.flag = flag;
	}

	@Override
	public int getStrength() {
		return strength;
	}

	public void setStrength(int strength) {
		this.strength = strength;
	}

	@Override
	public double getScale() {
		return DEFAULT_SCALE;
	}

	@Override
	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	/** The fixed preset with this strength and size, or this setting itself when none has them. */
	public DisplayPreset toPreset() {
		for (PresetLevel level : PresetLevel.values()) {
			if (level.getStrength() == strength && level.getSize() == size) {
				return level;
			}
		}
		return this;
	}

	/** The name of a setting of the user's own, as the list of presets shows it. */
	@Override
	public String toString() {
		return Messages.get("display3d.preset.custom");
	}
}
