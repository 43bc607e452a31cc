/*
 * Pairs an AbstractShape source with a BindingHandler, both fixed at construction, and carries one
 * mutable value that stays null until setValue runs.
 */
package unnamed;

public class Binding2 {
    private AbstractShape source;
    private Object value = null;
    private BindingHandler handler;

    public Binding2(AbstractShape source, BindingHandler handler) {
        this.source = source;
        this.handler = handler;
    }

    public AbstractShape getSource() {
        return this.source;
    }

    public Object getValue() {
        return this.value;
    }

    public void setValue(Object v) {
        // Any object, null included, replaces the previous value unchecked.
        this.value = v;
    }

    public BindingHandler getHandler() {
        return this.handler;
    }
}
