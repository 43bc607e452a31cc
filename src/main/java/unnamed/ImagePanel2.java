/*
 * Shows one buffered image in a panel, redrawn on each paint at the size ImageUtils.scaleToFit
 * gives for the panel's current size, anchored at the top-left corner.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

final class ImagePanel2 extends JPanel
{
   private final BufferedImage                   image;



   @Override
   public void paint(Graphics g)
   {
      super.paint(g);
      Dimension fpd = this.getSize();
      Dimension its = ImageUtils.scaleToFit(this.image.getWidth(),
            this.image.getHeight(), fpd);

      // Maps the whole source image onto the rectangle from 0,0 to its.width by its.height;
      // transparent pixels are painted black.
      g.drawImage(this.image, 0, 0, its.width, its.height, 0, 0,
            this.image.getWidth(), this.image.getHeight(), Color.black,
            null);

   }



   ImagePanel2(BufferedImage image)
   {
         this.image = image;

   }
}
