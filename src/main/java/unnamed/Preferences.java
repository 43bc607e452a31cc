package unnamed;

/** The size, in pixels, of the images the views export; kept in the program settings. */
public final class Preferences {
    private static int width = 1920;
    private static int height = 1080;

    private Preferences() {
    }

    /** @return the height when height is true, else the width */
    public static int getSize(boolean height) {
        return height ? Preferences.height : width;
    }

    public static void setSize(boolean height, int size) {
        if (height) {
            Preferences.height = size;
        } else {
            width = size;
        }
    }
}
