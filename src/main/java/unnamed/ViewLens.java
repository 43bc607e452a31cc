/*
 * Models a pinhole-style projection for a view of a given pixel width: the field-of-view angle
 * fixes a view extent and a focal length in pixels, which toPixels uses to scale distances.
 */
package unnamed;

class ViewLens {
    private int width;
    private int height;
    private Bounds bounds;
    private double angle;
    private double focalLength;
    private double viewExtent;

    public double getFocalLength() {
        return this.focalLength;
    }

    public double getFocalScale() {
        return 1.0 / this.focalLength;
    }

    public double getViewExtent() {
        return this.viewExtent;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public int toPixels(double d) {
        return (int)Math.round(this.focalLength * d);
    }

    /**
     * Gives the half-angle for an extent d, the inverse of the viewExtent formula: d of 2 gives
     * π/4.
     */
    public double angleOf(double d) {
        return Math.atan(d / 2.0);
    }

    public ViewLens(Bounds bounds, int width, int height, double angle) {
        this.bounds = bounds;
        this.width = width;
        this.height = height;
        this.setAngle(angle);
    }

    /**
     * Width must already be set; for an angle of π/2 viewExtent is 2, so a width of 800 gives a
     * focalLength of 400.
     */
    public void setAngle(double angle) {
        this.angle = angle;
        this.viewExtent = 2.0 * Math.tan(0.5 * this.angle);
        this.focalLength = (double)this.width / this.viewExtent;
    }
}
