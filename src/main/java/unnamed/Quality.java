package unnamed;

/** The image qualities a view renders or loads, from none to the scanner's ultra high definition. */
public enum Quality
{
    NONE,
    MEDIUM,
    HIGH,
    UHD,
    SCAN,
    SCANUHD;


    /** @return the quality of that index, or NONE for an index out of range */
    public static Quality fromIndex(int index)
    {
        Quality[] all = values();
        return index >= 0 && index < all.length ? all[index] : NONE;
    }

    /** @return the quality's name for the user */
    public String getLabel()
    {
        return Messages.get("quality." + name());
    }

    /** @return whether this quality is no more than the other, so that what the other shows covers it */
    public boolean covers(Quality other)
    {
        return ordinal() <= other.ordinal();
    }

    /** @return the patch level images of this quality are loaded at */
    public PatchStatus getStatus()
    {
        switch (this) {
            case NONE:
            case MEDIUM:
                return PatchStatus.ORIG;
            case HIGH:
                return PatchStatus.Z;
            default:
                return PatchStatus.Z2;
        }
    }

    /** @return the patch level of the source images: the scanner's own images are the originals */
    public PatchStatus getOrigStatus()
    {
        return this == SCAN || this == SCANUHD ? PatchStatus.ORIG : getStatus();
    }
}
