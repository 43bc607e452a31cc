/*
 * A float RGB colour built from three components or an AWT colour, dropping its alpha.
 */
package Sandbox;

import java.awt.Color;

import org.jogamp.vecmath.Color3f;

public class Color3 extends Color3f {

    public Color3(float r, float g, float b) {
        super(r, g, b);
    }

    public Color3(Color color) {
        super(color.getRGBColorComponents(null));
    }
}
