package unnamed;

import annotations.NonNull;
import annotations.Nullable2;

import Sandbox.PaintPoint;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;

import org.apache.commons.io.FilenameUtils;

import app.store.FrameFactory;
import app.store.ImageSource;
import app.store.ImageSourceType;
import app.store.ReadOptions;

public class IconLoader {
    public static final List<Path> loadedPaths;
    private static String[] sizeSuffixes;
    public static final String sizeSuffix;
    public static final String iconSuffix;
    public static final String badgeSuffix;
    public static final String overlaySuffix;
    public static final String fallbackSuffix;
    private static final String[] strings;

    private IconLoader() {
        throw new IllegalStateException(strings[0]);
    }

    public static boolean exists2(URL url) {
        if (url == null) {
            return false;
        }
        try (InputStream inputStream = url.openStream()) {
            if (inputStream != null) {
                return true;
            }
        } catch (IOException e) {
            // not reachable as a stream, fall back to the file system
        }
        return new File(url.getFile()).exists();
    }

    @Nullable2
    public static ImageIcon loadIconFromPath(Path path, String prefix, int size, Color badgeColor, String superSuffix) {
        int minVariations;
        if (Feature.SVGIconDisplay.isEnabled()) {
            minVariations = 0;
        } else {
            minVariations = 1;
        }
        for (int i = minVariations; i < sizeSuffixes.length; i++) {
            URL url;
            if (i > 0 && superSuffix != null) {
                url = ResourceLocator.getPathUrl(path.resolve(prefix + superSuffix + sizeSuffixes[i]));
            } else {
                if (strings[17].equals(superSuffix)) {
                    url = ResourceLocator.getPathUrl(path.resolve(prefix + superSuffix + sizeSuffixes[i]));
                } else {
                    url = ResourceLocator.getPathUrl(path.resolve(prefix + sizeSuffixes[i]));
                }
            }
            if (i != 0) {
                loadedPaths.add(path.resolve(prefix + sizeSuffixes[i]));
            }
            if (exists2(url)) {
                ImageIcon icon;
                if (sizeSuffixes[i].equalsIgnoreCase(strings[15])) {
                    icon = SvgIconLoader.loadIcon(url, size, badgeColor);
                } else {
                    icon = PaintUtil.loadIcon(url, size);
                }
                icon.setDescription(url.toString());
                return icon;
            }
        }
        ImageIcon icon = SvgIconLoader.loadIcon(ResourceLocator.getBasedUrl(strings[10]), size, badgeColor);
        Log.Logger2.warn(strings[9] + path + prefix + superSuffix + sizeSuffixes[1] + strings[23]);
        return icon;
    }

    @Nullable2
    public static ImageIcon loadIcon(@Nullable2 Path path, int size) {
        if (path == null) {
            return null;
        }
        return loadIconFromName(path.getParent().toString(), path.getFileName().toString(), size);
    }

    public static ImageIcon loadIconFromFile(@NonNull String pathStr, int size) {
        return loadIconFromName(FilenameUtils.getPath(pathStr), FilenameUtils.getName(pathStr), size);
    }

    @Nullable2
    public static ImageIcon loadIconFromName(@NonNull String path, @Nullable2 String name, int size) {
        Color badgeColor = null;
        String superSuffix = "";
        if (path.isEmpty() && name != null) {
            path = FilenameUtils.getPath(name);
            name = FilenameUtils.getName(name);
        }
        if (name != null) {
            name = FilenameUtils.getBaseName(name);
            if (name.endsWith(strings[2])) {
                name = name.replace(strings[17], "");
                badgeColor = new Color(35, 170, 255);
                superSuffix = strings[17];
            } else if (name.endsWith(strings[20])) {
                name = name.replace(strings[31], "");
                badgeColor = new Color(255, 162, 33);
                superSuffix = strings[31];
            } else if (name.endsWith(strings[6])) {
                name = name.replace(strings[5], "");
                badgeColor = new Color(35, 170, 255);
                superSuffix = strings[5];
            }
        }

        return loadIconFromPath(Paths.get(path), name, size, badgeColor, superSuffix);
    }

    @Nullable2
    public static ImageIcon getIcon(@NonNull String path, @Nullable2 String name, int size) {
        return loadIconFromName(path, name, size);
    }

    @Nullable2
    public static ImageIcon loadIcon(@NonNull String path, @Nullable2 String name, int size) {
        return loadIconFromName(path, name, size);
    }

    public static ImageIcon loadIconFromUrl(String userDirectory, URL url, int size) {
        return loadIconFromName(userDirectory, url.getFile(), size);
    }

    public static List<Path> getLoadedPaths() {
        return loadedPaths;
    }

    public static void saveLoadedPaths(Path loadedPathsFile) {
        int mode = ThemeState.getMode();
        FeatureFlags2.prepare(loadedPathsFile);
        try {
            (loadedPathsFile.toFile()).createNewFile();
        } catch (IOException e) {
            Log.Logger2.error(e);
            return;
        }
        try (PrintWriter printWriter = new PrintWriter(loadedPathsFile.toFile())) {
            Iterator<Path> iterator = loadedPaths.iterator();
            // A zero mode writes the first entry before asking for more.
            boolean checkNext = mode != 0;
            while (true) {
                if (checkNext) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    checkNext = false;
                } else {
                    printWriter.println(iterator.next());
                    checkNext = true;
                }
            }
        } catch (FileNotFoundException e) {
            Log.Logger2.error(e);
        }
    }

    public static ImageIcon addBadge(ImageIcon icon, String text) {
        BufferedImage image = drawBadges(text, (BufferedImage) icon.getImage());
        return new ImageIcon(image);
    }

    public static BufferedImage drawBadges(String text, BufferedImage image) {
        BufferedImage newImage = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2d = newImage.createGraphics();
        g2d.drawImage(image, 0, 0, null);
        if (text.contains(strings[25])) {
            g2d.drawImage(SvgImageRenderer.renderUrlSquare(ResourceLocator.getBasedUrl(strings[8]), 16), 0, 0, null);
        }
        if (text.contains(strings[30])) {
            g2d.drawImage(SvgImageRenderer.renderUrlSquare(ResourceLocator.getBasedUrl(strings[11]), 16), 0, 0, null);}
        if (text.contains(strings[27])) {
            g2d.drawImage(SvgImageRenderer.renderUrlSquare(ResourceLocator.getBasedUrl(strings[13]), 16), 0, 0, null);}
        if (text.contains(strings[24])) {
            g2d.drawImage(SvgImageRenderer.renderUrlSquare(ResourceLocator.getBasedUrl(strings[18]), 16), 0, 0, null);}
        if (text.contains(strings[3])) {
            try {
                PaintPoint badgeSize = new PaintPoint(170, 170);
                ImageSource source = ImageSource.of(ImageSourceType.APP_PACKAGE, Paths.get(strings[28]));
                g2d.drawImage(ImageUtils.scale(FrameFactory.DEFAULT.open(source).read(ReadOptions.defaults()).asImage(),
                        badgeSize.x, badgeSize.y), (newImage.getWidth() - badgeSize.x) / 2 + 5,
                        (newImage.getHeight() - badgeSize.y) / 2 + 40, null);
            } catch (IOException e) {
                Log.Logger2.error(strings[22]);
                Log.Logger2.error(Log.stackTrace(e));
            }
        }
        g2d.dispose();
        return newImage;
    }

    public static ImageIcon loadScaledIcon(String imageName, int size) {
        BufferedImage image = loadImage(imageName);
        if (image == null) {
            Log.Logger2.error(strings[1] + imageName);
            return null;
        }
        ImageIcon icon = new ImageIcon(image);
        Image smallerImg = icon.getImage().getScaledInstance(size, size, Image.SCALE_SMOOTH);
        return new ImageIcon(smallerImg);
    }

    @Deprecated
    public static BufferedImage loadImage(String pathStr) {
        return readImage(Paths.get(pathStr));
    }

    public static BufferedImage readImage(Path imagePath) {
        ImageSource source = ImageSource.of(ImageSourceType.APP_PACKAGE, imagePath);
        return FrameFactory.DEFAULT.open(source).read(ReadOptions.defaults()).asBufferedImage();
    }

    /**
     * Decodes the length-prefixed segments of {@code packed} into {@code target}, starting at
     * {@code count}, and returns the new count. Each character is XOR-ed with the seed and a key
     * chosen by its position in the segment.
     */
    private static int unpack(String[] target, int count, String packed, int firstLength, int seed) {
        int length = firstLength;
        int index = -1;
        while (true) {
            index++;
            char[] chars = packed.substring(index, index + length).toCharArray();
            int i = 0;
            do {
                int key;
                switch (i % 7) {
                    case 0:
                        key = 125;
                        break;
                    case 1:
                        key = 41;
                        break;
                    case 2:
                        key = 84;
                        break;
                    case 3:
                        key = 83;
                        break;
                    case 4:
                        key = 92;
                        break;
                    case 5:
                        key = 117;
                        break;
                    default:
                        key = 8;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (seed ^ key));
                i++;
            } while (i < chars.length);
            target[count++] = new String(chars).intern();
            index += length;
            if (index >= packed.length()) {
                return count;
            }
            length = packed.charAt(index);
        }
    }

    static {
        String[] unpacked = new String[33];
        int count = unpack(unpacked, 0, "f\u0013sq{O?\u0013\u0004v|aH\u0011z\n{zw\u001b(\\\u0013:{}N(W]:\u0009l\u0014\u007fqwX2V\u0003\u0004W\u0002wr\u0005l\u000eyr|\u0007l\u0006yi{M#\u0007l\u0006yi{M#\u0004\u001d\u0014lz\u0011Q\u0006~zwHi_\u0008yvw_h@\u0011}\u0010z\u0004us2U)GG|rgU\"\u0013O\u000b^\u000ein{U!\u001d\u0014lz\u0011Q\u0006~zwHi_\u000etvw_h@\u0011}\u0006l\u0005{yu^\u0012Q\u0006~zwHiD\u0006hs{U!\u001d\u0014lz\u0007lT(3bU!\u0004\u001d4LZ\u0005l\u0014sgw\u0009l\u0014\u007fqwX2V\u0003\u0010Q\u0006~zwHiV\u0015hr`\u00155E\u0000\u0008l\u0008lx`W'J\u0008l\u0010{o|R(T\u0009l\u0001{q~Y'P\u000c\u001ep\u0008oqv\u001b(\\\u0013:owZ\"\u0013\u0013rx2Y'W\u0000\u007f={V'T\u0002", '\r', 78);
        unpack(unpacked, count, "\u000bX\u0005G\u0004ycq\u0006N\u0019hgfN\u0004\u000c\u0006ek\u0007U\u0017ybjD0\u0016K\u001bjkfYx@\u0017okfYxF\u0013fc-Z9E\u0007}D?\"sD0\u0006N\u001fegfN\u0008}\u0001j~mC9E\u0007}G=\"sD0", '\u0002', 95);
        strings = unpacked;
        loadedPaths = new ArrayList<>();
        sizeSuffix = strings[16];
        sizeSuffixes = new String[]{strings[7], strings[26], strings[14], strings[29], strings[32]};
        iconSuffix = strings[4];
        badgeSuffix = strings[12];
        overlaySuffix = strings[19];
        fallbackSuffix = strings[21];
    }
}
