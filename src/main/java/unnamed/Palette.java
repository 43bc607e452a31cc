package unnamed;

/** The colour palettes of the program: the name of the one used by default, kept in the program settings. */
public final class Palette {
    public static String defaultValue = "default";

    private Palette() {
    }
}
