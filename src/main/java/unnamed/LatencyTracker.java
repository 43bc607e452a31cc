package unnamed;

import java.util.DoubleSummaryStatistics;
import java.util.stream.IntStream;

/**
 * A utility class wrapping around most computers' high-precision timer counters
 * ({@link System#nanoTime()}).
 *
 * Specifically tuned for tracking the cost of repetitive tasks that do not value highly
 * precise time tracking. The point of this class is not to track every microsecond or even
 * millisecond of expense, but simply to get some statistical information about it.
 *
 * Entries that are still being timed or that carry no weight are left out of the results.
 *
 * The number of entries to be tracked is specified by the entries argument to
 * {@link #create(String, int, boolean)}.
 *
 * If the {@code enabled} argument is set to `false`, a disabled instance is returned whose
 * {@link #beginWeighted(long)} returns an implementation of {@link TimingScope} that does
 * nothing when its {@link TimingScope#close()} method is invoked.
 *
 * */
public class LatencyTracker {
  /** The name given to this tracker. */
  private final String name;

  /** The elapsed nanoseconds of each tracked entry; -1 while an entry is still being timed. */
  final long durations[];

  /** The weight (number of items) of each tracked entry. */
  private final long counts[];

  /** The maximum number of entries to track metrics for. */
  private final int capacity;

  /** The number of times the runtime data has wrapped around while without being emptied. */
  private int wraps = 0;

  /** The number of entries recorded since the last call to {@link #reset()}. */
  private int count = 0;

  /**
   * The time that a metric was last started at. It is set to the time at which
   * {@link #start()} was last called, and is set to -1 when {@link #stop()} is called.
   */
  private long startNanos = -1;


  /** Cached scope that calls {@link #stop()} when closed. */
  protected final TimingScope stopper = this::stop;

  /** A static, disabled {@link LatencyTracker} implementation with `capacity` of 0. */
  private static LatencyTracker disabled;

  /** String table, decoded at class initialization. */
  private static final String[] messages;

  static {
    String[] decoded = new String[2];
    int index = 0;
    String packed = "(\u001d2X.\u0012\u001a9\u001d\u00190\u007f/\u001c;\u001d\u00058af\u0001(\\\u001f-w\"R=Q\u001f<s\"\u000bg\u001d\u001e-}6R5IM?{4\u0001(\u0013";
    int packedLength = "(\u001d2X.\u0012\u001a9\u001d\u00190\u007f/\u001c;\u001d\u00058af\u0001(\\\u001f-w\"R=Q\u001f<s\"\u000bg\u001d\u001e-}6R5IM?{4\u0001(\u0013".length();
    char chunkLength = '\u0004';
    int position = -1;
    while (true) {
      position++;
      char[] chars = packed.substring(position, position + chunkLength).toCharArray();
      int charIndex = 0;
      do {
        int key;
        switch (charIndex % 7) {
          case 0:
            key = 74;
            break;
          case 1:
            key = 126;
            break;
          case 2:
            key = 80;
            break;
          case 3:
            key = 49;
            break;
          case 4:
            key = 97;
            break;
          case 5:
            key = 85;
            break;
          default:
            key = 30;
            break;
        }
        chars[charIndex] = (char) (chars[charIndex] ^ (12 ^ key));
        charIndex++;
      } while (charIndex < chars.length);
      decoded[index++] = new String(chars).intern();
      if ((position += chunkLength) >= packedLength) {
        break;
      }
      chunkLength = packed.charAt(position);
    }
    messages = decoded;
    disabled = new DisabledLatencyTracker(messages[0], 0);
  }

  /**
   * @param name A name to give this instance
   * @param capacity The maximum number of time segments to allocate buffer space for
   */
  LatencyTracker(String name, int capacity) {
    durations = new long[capacity];
    counts = new long[capacity];
    this.capacity = capacity;
    this.name = name;
  }

  /**
   * @return the name given to this tracker
   */
  public String getName() {
    return name;
  }

  /**
   * Checks whether a sample should be taken based on the current loop counter.
   *
   * @param rate the sample rate (e.g., 1000 = every 1000th iteration)
   * @return true if this iteration should be sampled
   */
  public boolean isSampleDue(int rate) {
    return count % rate == 0;
  }

  /**
   * Begins timing a single instance.
   * @return a {@link TimingScope} object to appropriately close timing scopes.
   */
  public final TimingScope start() {
    return startAt(1);
  }

  /**
   * Begins timing a number of instances (specified by a count parameter).
   * @param count number of instances to signify this timing scope
   * @return a {@link TimingScope} object to appropriately close timing scopes.
   */
  public TimingScope startAt(long count) {
    if (startNanos != -1) {
      throw new IllegalStateException(messages[1]);
    }

    startNanos = System.nanoTime();
    this.counts[this.count % durations.length] = count;
    if (wraps > capacity) {
      this.wraps -= capacity;
      this.count -= capacity;
    }
    return stopper;
  }

  /**
   * End the timing scope introduced by calling {@link #start()}. The time spent since the last
   * call to {@link #start()} is stored as the current entry.
   */
  public void stop() {
    long elapsed = System.nanoTime() - startNanos;
    Diagnostics.markers();
    durations[count % durations.length] = elapsed;
    count++;
    if (count > capacity) {
      wraps++;
    }
    startNanos = -1;
    if (Marker.current() != null) {
      Diagnostics.setMarkers(new Marker[2]);
    }
  }

  /**
   * Resets the time spent and invocation counts for tracked metrics.
   */
  public void reset() {
    count = 0;
    wraps = 0;
  }

  /**
   * Produces a statistical summary of the collected timing data. Excludes unfinished
   * and zero-weight entries from the calculation.
   *
   * <p>The returned summary contains:</p>
   * <ul>
   *   <li>Minimum</li>
   *   <li>Maximum</li>
   *   <li>Average</li>
   *   <li>Sum</li>
   *   <li>Count</li>
   * </ul>
   *
   * @return statistical summary in milliseconds (ms)
   */
  public DoubleSummaryStatistics summarize() {
    return IntStream
        .range(0, count - wraps)
        .filter(index -> durations[index] != -1)
        .filter(index -> counts[index] != 0)
        .mapToDouble(index -> durations[index] / (1_000_000d * counts[index]))
        .summaryStatistics();
  }

  /**
   * Creates a new {@link LatencyTracker} or a disabled instance depending on configuration.
   *
   * @param name name of this tracker
   * @param entries the number of entries to track
   * @param enabled whether timing should be recorded
   * @return an instance of {@link LatencyTracker} or a noop instance
   */
  public static LatencyTracker create(String name, int entries, boolean enabled) {
    if (enabled &&
        (Diagnostics.debugEnabled
            || Diagnostics.profilingEnabled)
        && entries > 0)
      return new LatencyTracker(name, entries);
    else
      return LatencyTracker.disabled;
  }

  /**
   * Begins timing until the end of the next lexical scope.
   *
   * Expected use would look like:
   *
   * <p>{@code try (TimingScope scope = tracker.begin()) {}}</p>
   *
   * @return a {@link TimingScope} object.
   */
  public final TimingScope begin() {
    return beginWeighted(1);
  }

  /**
   * Starts timing until the end of the next lexical scope.
   * This scope is weighted by a number of items that this latency covers.
   *
   * Expected use would look like:
   *
   * <p>{@code try (TimingScope scope = tracker.beginWeighted(5)) {}}</p>
   *
   * @param weight the number of items considered by this timing scope.
   * @return a {@link TimingScope} object.
   */
  public TimingScope beginWeighted(long weight) {
    Marker[] markers = Diagnostics.markers();
    final int index;
    synchronized (durations) {
      index = count % capacity;
      count++;

      if (wraps > capacity) {
        wraps -= capacity;
        count -= capacity;
      }

      if (count > capacity) {
        wraps++;
      }
    }

    durations[index] = -1;
    counts[index] = weight;
    TimingSample sample = new TimingSample(this, index);
    if (markers != null) {
      Marker.record("");
    }
    return sample;
  }
}
