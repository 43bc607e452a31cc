/*
 * An integer 3D point at the origin, extending the same-named library class.
 */
package Sandbox;

public class Point3i extends org.jogamp.vecmath.Point3i {

    public Point3i() {
    }
}
