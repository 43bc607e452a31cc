package unnamed;

/** The fixed display presets of the 3D view, from the weakest to the strongest. */
public enum PresetLevel implements DisplayPreset {
	SMALL(20, 1.0, 3),
	MEDIUM(50, 2.5, 8),
	POWERFUL(100, 5.0, 20);

	private final int strength;
	private final double scale;
	private final int size;

	PresetLevel(int strength, double scale, int size) {
		this.strength = strength;
		this.scale = scale;
		this.size = size;
	}

	@Override
	public int getStrength() {
		return strength;
	}

	@Override
	public double getScale() {
		return scale;
	}

	@Override
	public int getSize() {
		return size;
	}

	/** The preset's name as the list of presets shows it. */
	@Override
	public String toString() {
		return Messages.get("display3d.preset." + name().toLowerCase(java.util.Locale.ROOT));
	}
}
