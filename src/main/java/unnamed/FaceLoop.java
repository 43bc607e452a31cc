package unnamed;

import java.util.ArrayList;
import java.util.List;

/** One face of a polygon outline given as the indices of its corners, in order. */
public class FaceLoop {
    private final List<Integer> indices;

    public FaceLoop(List<Integer> indices) {
        this.indices = new ArrayList<>(indices);
    }

    public List<Integer> getIndices() {
        return indices;
    }
}
