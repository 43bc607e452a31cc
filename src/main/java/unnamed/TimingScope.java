package unnamed;

/**
 * A {@link TimingScope} is the "thing" returned when LatencyTracker.beginWeighted(long)
 * is called. The result should be bound in a try-with-resources so the timing is ended
 * when the scope is left.
 *
 * {@link #close()} is the function that is called to end the scope.
 *
 * @see LatencyTracker
 */
@FunctionalInterface
public interface TimingScope extends AutoCloseable {

  /**
   * Ends the timing scope.
   */
  @Override
  public abstract void close();
}
