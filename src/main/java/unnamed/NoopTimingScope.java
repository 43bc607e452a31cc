package unnamed;

/**
 * Implementation of timing scope that does absolutely nothing.
 * Returned when timing information is disabled.
 */
final class NoopTimingScope implements TimingScope {

  @Override
  public void close() {}
}
