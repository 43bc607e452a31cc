/*
 * Declares one method that builds and returns a text summary of its implementer.
 */
package unnamed;

public interface Summarizable {
	String summarize();
}
