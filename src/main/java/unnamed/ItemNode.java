package unnamed;

/** A tree node that stands for a station or panorama item. */
public interface ItemNode {
	Item getItem();
}
