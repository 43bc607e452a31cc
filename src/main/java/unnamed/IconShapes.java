package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.GeometryArray;
import org.jogamp.java3d.QuadArray;
import org.jogamp.java3d.Shape3D;
import org.jogamp.java3d.Texture;
import org.jogamp.java3d.TransparencyAttributes;
import org.jogamp.java3d.utils.image.TextureLoader;
import org.jogamp.vecmath.TexCoord2f;

import Sandbox.Point32;

/** Icons shown as flat shapes in the 3D scenes: an image of the program's images on a unit square. */
public final class IconShapes
{
    private IconShapes()
    {
    }

    /** The image of that name under the program's images, or null when it is not shipped. */
    public static BufferedImage load(String name)
    {
        URL url = IconShapes.class.getResource("/images/" + name);
        if (url == null)
        {
            Log.Logger2.warn("No icon image " + name);
            return null;
        }
        try
        {
            return ImageIO.read(url);
        }
        catch (IOException e)
        {
            Log.Logger2.warn(Log.stackTrace(e));
            return null;
        }
    }

    /** A unit square lying in the ground plane (y up), centred on the origin, showing the image. */
    public static Shape3D createShape(BufferedImage image, Appearance appearance)
    {
        QuadArray quad = new QuadArray(4, GeometryArray.COORDINATES | GeometryArray.TEXTURE_COORDINATE_2);
        quad.setCoordinates(0, new Point32[] {new Point32(-0.5F, 0.0F, 0.5F), new Point32(0.5F, 0.0F, 0.5F),
                new Point32(0.5F, 0.0F, -0.5F), new Point32(-0.5F, 0.0F, -0.5F)});
        quad.setTextureCoordinates(0, 0, new TexCoord2f[] {new TexCoord2f(0, 0), new TexCoord2f(1, 0),
                new TexCoord2f(1, 1), new TexCoord2f(0, 1)});
        Appearance ap = appearance == null ? new Appearance() : (Appearance) appearance.cloneNodeComponent(true);
        if (image != null)
        {
            Texture texture = new TextureLoader(image, TextureLoader.ALLOW_NON_POWER_OF_TWO).getTexture();
            ap.setTexture(texture);
            ap.setTransparencyAttributes(new TransparencyAttributes(TransparencyAttributes.BLENDED, 0.0F));
        }
        return new Shape3D(quad, ap);
    }
}
