package unnamed;

/**
 * Base class for items whose filter is an element.
 */
public abstract class ItemBase
extends AbstractTool {

    /**
     * @return the filter of this item as an element
     */
    public Element getItem() {
        return (Element)this.getFilter();
    }

    /**
     * Create a new item within the provided project.
     * @param key the element to use
     * @param site the site to use
     */
    public ItemBase(Element key, Project2 site) {
        super(key, site);
    }

}
