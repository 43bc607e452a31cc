package unnamed;

/** The resolution level of the image patches a view loads: the original images, zoomed, zoomed twice. */
public enum PatchStatus {
    ORIG(1024, 512),
    Z(2048, 1024),
    Z2(4096, 2048);

    private final int width;
    private final int height;

    PatchStatus(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The largest panorama of the level, in pixels. */
    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** @return the level whose patches suit an image of that height: ORIG below 512 pixels, Z below 1024, else Z2 */
    public static PatchStatus fromHeight(int height) {
        return height < 512 ? ORIG : height < 1024 ? Z : Z2;
    }
}
