package unnamed;

/**
 * Supplies a no-op implementation of {@link ChangeListener2#onChange(ChangeEvent2)} for
 * implementers that do not care to listen for one or more events.
 */
public abstract class AbstractEventListener implements ChangeListener2 {

  /** {@inheritDoc} Default implementation is an empty, no-op method. */
  @Override
  public void onChange(ChangeEvent2 event) {}
}
