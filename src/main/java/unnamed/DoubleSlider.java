package unnamed;

import java.util.function.Function;

import javax.swing.JSlider;

/**
 * A {@code JSlider} that maps its integer value range to a double range.
 *
 * <p>The parent class only works with integers. The 'value' property of 
 * {@code JSlider} is an integer. This class provides methods to work with 
 * double values instead.
 */
public class DoubleSlider extends JSlider {
	private static final long serialVersionUID = 1L;
	protected double step;
	protected Extent range;
	protected Function<Integer, Double> converter;

	/**
	 * This is the constructor for the class.
	 * <p>
	 * It initializes the slider with a minimum of 0 and a maximum equal to the
	 * number of steps between the given double bounds.
	 * 
	 * @param minValue	lower bound of the double range
	 * @param maxValue	upper bound of the double range
	 * @param step		double distance between two slider positions
	 */
	public DoubleSlider(double minValue, double maxValue, double step) {
		super(0, (int) ((maxValue - minValue) / step));
		configure(minValue, maxValue, step);
	}
	
	public DoubleSlider(double minValue, double maxValue) {
		this(minValue, maxValue, 0.1); // Default step is 0.1
	}
	
	/**
	 * Stores the step size and the range built from the provided minimum 
	 * and maximum values.
	 * 
	 * After that, it sets the SnapToTicks property to true, so the slider 
	 * snaps to the nearest tick mark.
	 * 
	 * @param minValue	lower bound of the double range
	 * @param maxValue	upper bound of the double range
	 * @param step		double distance between two slider positions
	 */
	public void configure(double minValue, double maxValue, double step) {
		this.step = step;
		this.range = new Extent(minValue, maxValue);
		setSnapToTicks(true);
	}
	
	/**
	 * This getConverter() method creates the converter from slider values 
	 * to double values and returns it.
	 * 
	 * @return a {@code Function} converting model values into double
	 */
	public Function<Integer, Double> getConverter() {
		this.converter = i -> range.getMin() + i * step;
		return this.converter;
	}

	/**
	 * This is a setter for the double value.
	 * 
	 * @param value, used to determine an {@code int} to set to it.
	 */
	public void setDoubleValue(double value) {
		int sliderValue = (int) Math.round((value - range.getMin()) / step);
		super.setValue(sliderValue);
	}
	
	/**
	 * This getter method converts the slider's integer value to a double value.
	 * 
	 * @return 	the computed double value
	 */
	public double getDoubleValue() {
		return  range.getMin() + super.getValue() * step;
	}
}
