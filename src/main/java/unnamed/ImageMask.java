package unnamed;

import java.awt.image.BufferedImage;

/** The mask of a station's image: the pixels where the image is left out (transparent). */
public class ImageMask
{
    private final BufferedImage mask;


    /** @param mask an image whose pixels of alpha 0 are left out */
    public ImageMask(BufferedImage mask)
    {
        this.mask = mask;
    }


    public BufferedImage getImage()
    {
        return mask;
    }


    /** @return whether the image is left out at that pixel */
    public boolean isTransparent(int x, int y)
    {
        if(x < 0 || y < 0 || x >= mask.getWidth() || y >= mask.getHeight())
            return false;

        return (mask.getRGB(x, y) >>> 24) == 0;
    }
}
