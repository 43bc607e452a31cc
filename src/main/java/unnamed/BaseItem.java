package unnamed;

/** An item whose values the property panels show and edit. */
public class BaseItem {
}
