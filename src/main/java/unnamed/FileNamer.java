package unnamed;

import java.nio.file.Files;
import java.nio.file.Path;

/** Names the image file of a station in its folder; the name found is kept until refreshed. */
public class FileNamer
{
    private final Path folder;
    private final String fileName;
    private Path resolved;
    private java.awt.Dimension size;
    private java.awt.Dimension originalSize;
    private int gridSize;
    private int margin;
    private double skew;
    private int poiCount;
    private String formatName;


    /**
     * @param kind the image (MEDIUM, TILE ...)
     * @param pageName the page the image belongs to
     * @param tagged whether the kind is added to the name
     * @return the file name of the page's image, without extension: the page name, then "_" and the kind
     */
    public static String fileName(Candidate2 kind, String pageName, boolean tagged)
    {
        return tagged ? pageName + "_" + kind.name().toLowerCase(java.util.Locale.ROOT) : pageName;
    }


    /** @return the JPEG file of the tile at the row and column of a page's grid, in the folder */
    public static Path tilePath(int row, int column, Path folder, String prefix, String tag, String pageName, Candidate2 kind)
    {
        String start = prefix == null ? "" : prefix;
        return folder.resolve(start + fileName(kind, pageName, false) + "_" + tag + "_" + row + "_" + column + ".jpg");
    }


    /** The size of the tiled image, the size of the source image, and the layout of its tiles. */
    public void setSize(java.awt.Dimension size)
    {
        this.size = new java.awt.Dimension(size);
    }

    public java.awt.Dimension getSize()
    {
        return size;
    }

    public void setOriginalSize(java.awt.Dimension originalSize)
    {
        this.originalSize = new java.awt.Dimension(originalSize);
    }

    public void setGridSize(int gridSize)
    {
        this.gridSize = gridSize;
    }

    public int getGridSize()
    {
        return gridSize;
    }

    public void setMargin(int margin)
    {
        this.margin = margin;
    }

    public void setSkew(double skew)
    {
        this.skew = skew;
    }

    public void setPoiCount(int poiCount)
    {
        this.poiCount = poiCount;
    }

    public void setFormatName(String formatName)
    {
        this.formatName = formatName;
    }



    public FileNamer(Path folder, String fileName)
    {
        this.folder = folder;
        this.fileName = fileName;
    }


    /**
     * @param mustExist whether only a file that exists counts
     * @return the station's image file, or null
     */
    public Path resolve(boolean mustExist)
    {
        if(resolved == null)
            resolved = folder.resolve(fileName);

        if(mustExist && !Files.isRegularFile(resolved))
            return null;

        return resolved;
    }


    /** Forgets the name found; without force only when its file is gone. */
    public void refresh(boolean force)
    {
        if(force || resolved == null || !Files.exists(resolved))
            resolved = null;
    }
}
