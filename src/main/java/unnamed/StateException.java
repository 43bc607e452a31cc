/*
 * Unchecked exception built with no message and no cause.
 */
package unnamed;

public class StateException extends RuntimeException {
	public StateException() {
		super();
	}
}
