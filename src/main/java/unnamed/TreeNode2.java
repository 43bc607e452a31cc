package unnamed;

/** A node of the point tree; nodeCount is how many nodes a view loads at most (a program setting). */
public class TreeNode2 {
    public static int nodeCount = 1000;
}
