package unnamed;

/** Told when a binding of a shape (Binding2) reports its handler's step. */
public interface BindingListener {
	void bindingChanged(Binding2 binding);
}
