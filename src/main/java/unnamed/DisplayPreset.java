package unnamed;

/** A preset of the 3D view's display, as ColorPresetPanel offers them: strength in percent, scale and size in pixels. */
public interface DisplayPreset {
	int getStrength();

	double getScale();

	int getSize();
}
