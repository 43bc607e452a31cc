/*
 * A 3x3 double matrix; its only constructor leaves every element zero.
 */
package Sandbox;

import org.jogamp.vecmath.Matrix3d;

public class Matrix3 extends Matrix3d {

    public Matrix3() {
    }
}
