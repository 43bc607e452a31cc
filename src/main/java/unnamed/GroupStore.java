package unnamed;

/** The store of a project's groups; its statics are program settings (the share and the counts of items it loads at once). */
public class GroupStore {
    public static float ratio = 0.5f;
    public static int countA = 100;
    public static int countB = 1000;
}
