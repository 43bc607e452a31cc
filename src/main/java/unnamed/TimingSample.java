package unnamed;

/**
 * Managed piece of timing information.
 * Returned from {@link LatencyTracker#beginWeighted(long)}
 */
final class TimingSample implements TimingScope {
  final long startNanos;
  final int slot;
  final LatencyTracker owner;

  TimingSample(LatencyTracker owner, int slot) {
    this.owner = owner;
    this.slot = slot;
    startNanos = System.nanoTime();
  }

  @Override
  public void close() {
    owner.durations[slot] = System.nanoTime() - startNanos;
  }
}
