package unnamed;

import org.jogamp.java3d.ShaderAttributeValue;

/** A named shader value of one appearance (made by ShaderFactory.createAttribute) that can be changed while shown. */
public class AttributeHandle {
	private final ShaderAttributeValue value;

	AttributeHandle(ShaderAttributeValue value) {
		this.value = value;
	}

	public String getName() {
		return value.getAttributeName();
	}

	/** Sets the value (booleans and doubles are handed to the shader as int and float). */
	public void set(Object v) {
		value.setValue(ShaderFactory.toShaderValue(v));
	}

	public Object get() {
		return value.getValue();
	}
}
