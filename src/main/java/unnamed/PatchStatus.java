package unnamed;

/** The resolution level of the image patches a view loads: the original images, zoomed, zoomed twice. */
public enum PatchStatus {
    ORIG,
    Z,
    Z2
}
