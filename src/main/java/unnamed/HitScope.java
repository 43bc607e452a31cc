package unnamed;

/** Where the element under the cursor was hit: in the 3D scene or in a table or list of the shape. */
public enum HitScope {
    SCENE, TABLE
}
