package unnamed;

/** The selection state of a drawn entity: whether it is selected or under the mouse, and the station (locator) it stands for. */
public class Selection
{
    private final Item locator;
    private boolean selected;
    private boolean hovered;


    public Selection(Item locator)
    {
        this.locator = locator;
    }


    /** @return the station this selection opens, or null */
    public Item getLocator()
    {
        return locator;
    }


    public boolean isSelected()
    {
        return selected;
    }


    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }


    public boolean isHovered()
    {
        return hovered;
    }


    public void setHovered(boolean hovered)
    {
        this.hovered = hovered;
    }
}
