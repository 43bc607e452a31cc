package unnamed;

/**
 * The settings of one parameter row of an item's motion (x, y, z, rotation, scale, time): its name, whether it is
 * shown and used, and its range and tick spacing. FormHelper's form rows hold the same six values (text, check,
 * option, three numbers).
 */
public class RowValues {
	public String name = "";
	public boolean visible;
	public boolean enabled;
	public float min;
	public float max;
	public float tickSpacing;

	public void setValues(String name, boolean visible, boolean enabled, float min, float max, float tickSpacing) {
		this.name = name;
		this.visible = visible;
		this.enabled = enabled;
		this.min = min;
		this.max = max;
		this.tickSpacing = tickSpacing;
	}
}
