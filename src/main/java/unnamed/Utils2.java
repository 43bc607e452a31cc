package unnamed;

import Sandbox.Transform;

/**
 * The view model of a point-of-view canvas: the station (locator) it shows, the camera option,
 * the caption and whether the station is shown as a panorama.
 */
public class Utils2
{
    private Item locator;
    private Candidate2 option;
    private String caption;
    private boolean panoramic;
    private final boolean simpleOutput;


    public Utils2(Item locator, Candidate2 option, String caption, boolean simpleOutput)
    {
        this.locator = locator;
        this.option = option;
        this.caption = caption;
        this.panoramic = locator != null && locator.isPanoramic();
        this.simpleOutput = simpleOutput;
    }


    public void setLocator(Item locator, String caption, boolean panoramic, Candidate2 option)
    {
        this.locator = locator;
        this.caption = caption;
        this.panoramic = panoramic;
        this.option = option;
    }


    /** Forgets the station and its camera option. */
    public void clear()
    {
        locator = null;
        option = null;
    }


    public Item getLocator()
    {
        return locator;
    }


    public Candidate2 getOption()
    {
        return option;
    }


    public String getCaption()
    {
        return caption;
    }


    public boolean isPanoramic()
    {
        return panoramic;
    }


    public boolean isSimpleOutput()
    {
        return simpleOutput;
    }


    /** @return the station's placement, or the identity while no station is shown */
    public Transform getTransform()
    {
        if(locator != null)
            return locator.getTransform();

        Transform identity = new Transform();
        identity.setIdentity();
        return identity;
    }


    /** Guard holder read by LabeledItem: non-zero, so a labelled line keeps its value. */
    static int valueFlag()
    {
        return 1;
    }
}
