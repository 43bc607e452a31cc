package unnamed;

/** Is told when the value of a panel (StepPanel's step) changes. */
public interface ValueListener extends java.util.EventListener {
	void onValueChanged(ValueEvent event);
}
