package unnamed;

/**
 * Filter deciding whether a record is accepted.
 */
public
interface ItemFilter {

	/**
	 * Tests whether a record is accepted by this filter.
	 */
	boolean accepts(Record record);

    /**
     * Receives a constraint; does nothing by default.
     */
	default void handle(Constraint2 constraint) {}

}
