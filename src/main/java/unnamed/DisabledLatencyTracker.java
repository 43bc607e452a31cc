/*
 * Overrides the timing methods so that nothing is recorded, and closing any scope returned here
 * does nothing.
 */
package unnamed;

class DisabledLatencyTracker extends LatencyTracker {


  DisabledLatencyTracker(String name, int capacity) {
    super(name, capacity);
  }

  @Override
  public TimingScope startAt(long count) {
    // Closing the stopper calls the empty stop below.
    return stopper;
  }

  @Override
  public void stop() {}

  @Override
  public TimingScope beginWeighted(long weight) {
    return new NoopTimingScope();
  }
}
