/*
 * A single-method test that decides whether a Candidate2 is accepted.
 */
package unnamed;

public interface ItemFilter2 {
    public boolean accept(Candidate2 candidate);
}
