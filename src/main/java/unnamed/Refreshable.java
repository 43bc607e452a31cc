/*
 * Declares a single parameterless action that callers run through execute.
 */
package unnamed;

public interface Refreshable {
	void execute();
}
