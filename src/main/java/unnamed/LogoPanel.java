package unnamed;

import java.awt.Graphics;
import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

/** A small image drawn over a view at its top right (the logo, or the view's status icon). */
public class LogoPanel extends JComponent
{
    private static final long serialVersionUID = 1L;

    /** the size of the shown image */
    protected int imageWidth;
    protected int imageHeight;
    /** the gap to the view's border */
    protected int margin = 5;

    private URL url;
    private Image image;


    public LogoPanel(URL url)
    {
        setOpaque(false);
        setImage(url);
    }


    public URL getImage()
    {
        return url;
    }


    /** Shows the image at that address; null shows nothing. */
    public void setImage(URL url)
    {
        this.url = url;
        this.image = url != null ? new ImageIcon(url).getImage() : null;
        this.imageWidth = image != null ? image.getWidth(null) : 0;
        this.imageHeight = image != null ? image.getHeight(null) : 0;

        if(getParent() != null)
            setBounds(getParent().getWidth() - imageWidth - margin, margin, imageWidth, imageHeight);

        repaint();
    }


    @Override
    protected void paintComponent(Graphics g)
    {
        super.paintComponent(g);

        if(image != null)
            g.drawImage(image, 0, 0, imageWidth, imageHeight, this);
    }
}
