package unnamed;

import java.nio.file.Files;
import java.nio.file.Path;

/** Names the image file of a station in its folder; the name found is kept until refreshed. */
public class FileNamer
{
    private final Path folder;
    private final String fileName;
    private Path resolved;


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
