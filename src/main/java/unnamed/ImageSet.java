package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

import Sandbox.Point3;

/** A named set of image files of a campaign, taken at a place (near a station) and on a date. */
public class ImageSet
{
    private final Criteria world;
    private final Campaign campaign;
    private final List<Path> paths = new ArrayList<>();
    private String name = "";
    private Date date;
    private Point3 position;
    private Item station;
    private int currentIndex = -1;


    public ImageSet(Criteria world, Campaign campaign)
    {
        this.world = world;
        this.campaign = campaign;
    }


    public Campaign getCampaign()
    {
        return campaign;
    }


    public Criteria getWorld()
    {
        return world;
    }


    /**
     * Adds the file to the set.
     *
     * @param replace whether the file takes the place of one of the same path
     * @param select whether the file becomes the current one
     */
    public void add(Path file, boolean replace, boolean select)
    {
        // Paths are compared with equals. With replace, a file already in the set keeps its place
        // and isn't added twice; without it, the same file can appear twice.
        int index = paths.indexOf(file);
        if(index < 0 || !replace)
        {
            paths.add(file);
            index = paths.size() - 1;
        }

        // The first file added becomes the current one even without select.
        if(select || currentIndex < 0)
            currentIndex = index;
    }


    public void remove(int index, boolean select)
    {
        // The index must be in range. With select, the file now at the index becomes current, or
        // the last file; an empty set leaves -1.
        paths.remove(index);
        if(select)
            currentIndex = Math.min(index, paths.size() - 1);
        else if(index < currentIndex)
            currentIndex--;
        else if(currentIndex >= paths.size())
            currentIndex = paths.size() - 1;
    }


    public List<Path> getPaths()
    {
        // Read only: files are added and removed only through add and remove.
        return Collections.unmodifiableList(paths);
    }


    public int getCurrentIndex()
    {
        return currentIndex;
    }


    /** @return the file's image, or null when it cannot be read */
    public BufferedImage loadImage(Path file)
    {
        try
        {
            return ImageIO.read(file.toFile());
        }
        catch(IOException e)
        {
            Log.Logger2.error(Log.stackTrace(e));
            return null;
        }
    }


    public String getName()
    {
        return name;
    }


    /** @param notify whether the campaign's views show the new name */
    public void setName(String name, boolean notify)
    {
        this.name = name;
        if(notify)
            MainWindow4.forEachWindow(window -> window.forEachView(BaseView::refresh, false));
    }


    public Date getDate()
    {
        return date;
    }


    public void setDate(Date date)
    {
        this.date = date;
    }


    public Point3 getPosition()
    {
        return position;
    }


    public Item getStation()
    {
        return station;
    }


    /**
     * Places the set at the point (campaign coordinates), near the station it was taken from.
     *
     * @param notify whether the views show the new place
     */
    public void setPosition(Point3 position, Item station, boolean notify)
    {
        // The point is copied, so later changes of the caller's point don't move the set. position
        // must not be null.
        this.position = new Point3(position);
        this.station = station;
        if(notify)
            MainWindow4.forEachWindow(window -> window.forEachView(BaseView::refresh, false));
    }
}
