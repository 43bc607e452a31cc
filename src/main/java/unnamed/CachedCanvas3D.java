/*
 * Extends the Java3D Canvas3D with two pass-through constructors and one array shared by the whole
 * class, which starts as five zeros and can be read or replaced through static accessors.
 */
package unnamed;

import java.awt.GraphicsConfiguration;

import org.jogamp.java3d.Canvas3D;

public class CachedCanvas3D extends Canvas3D
{
    private static int[] cachedArray;

    
    static
    {
        // The field is still null when this block first runs, so the five-element array is always
        // created here.
        if(getCachedArray() == null)
        {
            setCachedArray(new int[5]);
        }
    }

    public CachedCanvas3D(final GraphicsConfiguration config)
    {
        super(config);
    }

    public CachedCanvas3D(final GraphicsConfiguration config, boolean offScreen)
    {
        super(config, offScreen);
    }

    /**
     * Replaces the array for every caller at once, and accepts null.
     */
    public static void setCachedArray(int[] cachedArray)
    {
        CachedCanvas3D.cachedArray = cachedArray;
    }

    public static int[] getCachedArray()
    {
        return cachedArray;
    }
}
