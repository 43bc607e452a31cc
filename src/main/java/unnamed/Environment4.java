package unnamed;

/** The product licence of a run. */
public class Environment4 {
}
