package unnamed;

/** A folder in the file trees; depthLimit is how deep the trees go down the folders (a program setting). */
public class DirectoryNode {
    public static int depthLimit = 10;
}
