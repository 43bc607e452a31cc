package unnamed;

import java.io.File;
import java.util.Locale;

import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

/** The image file formats the program writes, with their file extensions. */
public enum ImageFormat {
    PNG("png"), JPG("jpg", "jpeg");

    private final String[] extensions;

    ImageFormat(String... extensions) {
        this.extensions = extensions;
    }

    /** The extension with its dot, as file names end. */
    public String getExtension() {
        return "." + extensions[0];
    }

    /** The ImageIO writer's name of the format. */
    public String getFormatName() {
        return extensions[0];
    }

    /** A file chooser filter that shows the files of the format. */
    public FileFilter getFilter() {
        return new FileNameExtensionFilter(name() + " (*" + getExtension() + ")", extensions);
    }

    /** The format of the file, read off its extension; PNG when it has none known. */
    public static ImageFormat fromFile(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (ImageFormat format : values())
            for (String extension : format.extensions)
                if (name.endsWith("." + extension))
                    return format;
        return PNG;
    }

    /** The format of that name (as {@link #toString()} gives it), or null. */
    public static ImageFormat fromName(String name) {
        for (ImageFormat format : values())
            if (format.name().equalsIgnoreCase(name))
                return format;
        return null;
    }
}
