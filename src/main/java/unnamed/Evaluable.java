package unnamed;

/** Something that yields values for keys, as the menu and model evaluators ask them, and that can be dragged. */
public interface Evaluable
{
    /** Whether it is ready to be used (its content loaded). */
    default boolean isReady()
    {
        return true;
    }

    /** Whether the other may be put into this one. */
    default boolean accepts(Evaluable other)
    {
        return false;
    }

    /** Whether the other may be dropped onto this one. */
    default boolean canDrop(Evaluable other)
    {
        return false;
    }

    /** This one as a bundle (its descendants in child bundles); with start the bundle is finished. */
    default Bundle toTree(boolean start)
    {
        Bundle bundle = new Bundle();
        bundle.add(new ModelTransferable(this));
        if (start)
            bundle.finish();
        return bundle;
    }

    /** Whether the file this one is read from exists; false for one without a file. */
    default boolean fileExists()
    {
        return false;
    }

    /** Whether the other is a model item that this one takes. */
    default boolean isModelItem(Evaluable other)
    {
        return false;
    }

    /** Whether the other is an options group that this one takes. */
    default boolean matchesCompound(Evaluable other)
    {
        return false;
    }
}
