/*
 * Holds popup context; its constructor accepts a value but keeps nothing.
 */
package unnamed;

public class ContextHolder {
    public ContextHolder(Object data) {
    }
}
