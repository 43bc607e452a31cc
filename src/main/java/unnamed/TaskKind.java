package unnamed;

import java.awt.Color;

/** The kind of value a property holds, which tells the values it accepts. */
public enum TaskKind {
	COLOR(Color.class),
	PATH(String.class),
	POSITION3(Sandbox.Point3.class),
	STRING_LOG(String.class),
	BUTTON(ButtonFactory.class);

	private final Class<?> valueType;

	TaskKind(Class<?> valueType) {
		this.valueType = valueType;
	}

	/** Whether the value may be written to a property of this kind (null clears it). */
	public boolean accepts(Object value) {
		return value == null || valueType.isInstance(value);
	}
}
