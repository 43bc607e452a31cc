package unnamed;

import app.store.ImageData;

import org.jogamp.java3d.BranchGroup;

/**
 * The effects of a point-of-view page for the station it shows: the switch from the previous station
 * (with a fade), the blend of the image while it loads, and its transparency. Its scene node carries them.
 */
public class RenderEffects
{
    /** whether a page's effects are on while it has no effects of its own */
    public static boolean enabledByDefault = true;
    /** whether effects draw after the rendering (post-processing) */
    public static boolean postProcessing = false;
    public static boolean enabled = true;
    public static boolean defaultEnabled = true;
    /** the level of detail of the effects */
    public static int detail = 1;
    /** the largest image side, in pixels, that effects render */
    public static int maxSize = 8192;

    private static final float BLEND_STEP = 0.1f;

    /** the scene node of the effects */
    public final BranchGroup node = new BranchGroup();

    private final PovPanel view;
    private final Item item;
    private boolean effectsEnabled;
    private boolean paused;
    private boolean stopped;
    private float blendLevel = 1f;
    private ImageData image;
    private ImageMask mask;
    private Object renderTarget;


    public RenderEffects(PovPanel view, Item item, boolean effectsEnabled)
    {
        this.view = view;
        this.item = item;
        this.effectsEnabled = effectsEnabled;
        node.setCapability(BranchGroup.ALLOW_DETACH);
    }


    /**
     * Switches the view to the entry, through the fade-out when there is one.
     *
     * @return the milliseconds the switch took
     */
    public long start(ViewportConfig entry, Candidate2 option, boolean withEffects, FadeAnimation fadeOut)
    {
        long start = System.currentTimeMillis();
        stopped = false;
        paused = false;
        blendLevel = withEffects ? 0f : 1f;

        view.switchToEntry(entry, option, this, fadeOut);

        return System.currentTimeMillis() - start;
    }


    /** Ends the effects and takes their node out of the scene. */
    public void stop()
    {
        stopped = true;
        node.detach();
    }


    /** Stops the effects and lets their image go. */
    public void dispose()
    {
        stop();
        image = null;
        mask = null;
    }


    /** Ends a running blend: the image is shown fully. */
    public void release()
    {
        blendLevel = 1f;
    }


    public void pause()
    {
        paused = true;
    }


    /** Runs before the rendering: the blend goes on unless paused. */
    public void prepare()
    {
        if(!paused && !stopped && effectsEnabled && blendLevel < 1f)
            blend();
    }


    /** Moves the blend of the loading image one step on. */
    public void blend()
    {
        blendLevel = Math.min(1f, blendLevel + BLEND_STEP);
    }


    /**
     * Runs after the rendering.
     *
     * @return whether the effects drew, in which case the canvas draws again until the blend is over
     */
    public boolean apply(Constraint2 canvas, boolean force)
    {
        if(stopped || !effectsEnabled || image == null)
            return false;

        if(blendLevel < 1f || force)
        {
            canvas.refresh();
            return true;
        }

        return false;
    }


    /** Takes the target the view renders to now. */
    public void update(Object target)
    {
        renderTarget = target;
        paused = false;
    }


    public void setImage(ImageData image, ImageMask mask)
    {
        this.image = image;
        this.mask = mask;
    }


    /** @return the station's image, or null while it is not loaded */
    public ImageData getImage()
    {
        return image;
    }


    /** @return whether the image has a mask, so parts of it are see-through */
    public boolean hasTransparency()
    {
        return mask != null;
    }


    public boolean isEnabled()
    {
        return effectsEnabled;
    }


    public void setEnabled(boolean enabled)
    {
        this.effectsEnabled = enabled;
    }


    public float getBlendLevel()
    {
        return blendLevel;
    }


    public Item getItem()
    {
        return item;
    }


    public Object getRenderTarget()
    {
        return renderTarget;
    }
}
