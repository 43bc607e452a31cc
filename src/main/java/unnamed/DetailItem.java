package unnamed;

/** An item whose details the editors show and the stores write. */
public class DetailItem {
}
