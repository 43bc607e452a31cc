package Sandbox;

import org.jogamp.vecmath.Color3f;

/** A colour handed to a shader (red, green, blue in 0..1). */
public class ColorSource extends Color3f {

    public ColorSource() {
    }

    public ColorSource(float r, float g, float b) {
        super(r, g, b);
    }
}
