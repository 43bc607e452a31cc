package unnamed;

import annotations.NonNull;

import java.awt.Color;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ColorPalette
{
    public static Color defaultColor;
    private static NamedColor defaultEntry;
    private static NamedColor[] defaultEntries;
    private NamedColor[] entries;
    @NonNull
    private final List<String> names;
    private int scale;
    private int paletteSize;
    private int extraCount;
    private static final String[] strings;
    
    public ColorPalette() {
        this.paletteSize = 1;
        this.extraCount = 1;
        this.entries = ColorPalette.defaultEntries;
        this.names = new ArrayList<String>();
        this.names.add(ColorPalette.defaultEntry.getName());
    }
    
    public ColorPalette(final String s) {
        this.names = new ArrayList<String>();
        try {
            final Map<String, String> properties = Ints.parseMap(s);
            final int count = Integer.parseInt(properties.get(ColorPalette.strings[7]));
            properties.remove(ColorPalette.strings[5]);
            this.scale = 1;
            if (properties.containsKey(ColorPalette.strings[4])) {
                this.scale = (int)Float.parseFloat(properties.get(ColorPalette.strings[9]));
                properties.remove(ColorPalette.strings[9]);
            }
            final int total = properties.size() + 1;
            this.paletteSize = total - count;
            this.extraCount = total - this.paletteSize;
            if (this.extraCount < 0 || this.paletteSize < 0) {
                Log.Logger2.error(ColorPalette.strings[3]);
                return;
            }
            assert this.paletteSize + this.extraCount == total;
            this.entries = new NamedColor[this.paletteSize];
            this.entries[0] = ColorPalette.defaultEntry; // the slot the "+ 1" keeps: the colours start at 1
            this.names.clear();
            int colorIndex = 0;
            final Iterator<Map.Entry<String, String>> iterator = properties.entrySet().iterator();
            while (iterator.hasNext()) {
                final Map.Entry<String, String> entry = iterator.next();
                if (Dates.isNumeric(entry.getKey())) {
                    if (Integer.parseInt(entry.getKey()) >= this.names.size()) {
                        int size = this.names.size();
                        while (size < Integer.parseInt(entry.getKey())) {
                            this.names.add(null);
                            ++size;
                        }
                    }
                    this.names.add(Integer.parseInt(entry.getKey()), entry.getValue());
                }
                else {
                    ++colorIndex;
                    final String key = entry.getKey().toString();
                    final Color color = Ints.parseColor(entry.getValue().toString());
                    this.entries[colorIndex % this.paletteSize] = new NamedColor(key, color);
                }
            }
        }
        catch (FileNotFoundException ex) {
            if (Log.Logger2 != null) {
                Log.Logger2.error(ex.toString());
            }
        }
    }
    
    public int getScale() {
        return this.scale;
    }
    
    public String getName(final int i) {
        final int n = i;
        if (this.names == null || this.names.get(n) == null) {
            return ColorPalette.strings[1];
        }
        return this.names.get(n);
    }
    
    public Color getColor(final int n) {
        if (this.names.isEmpty()) {
            return ColorPalette.defaultColor;
        }
        final String s = (this.names.get(n % this.names.size()) != null) ? this.names.get(n % this.names.size()).toUpperCase() : ColorPalette.strings[0];
        for (int i = 0; i < this.entries.length; ++i) {
            if (s.equals(this.entries[i].getName().toUpperCase())) {
                return this.entries[i].getColor();
            }
        }
        return ColorPalette.defaultColor;
    }
    
    public Color getColorByName(final String s) {
        if (this.entries == null) {
            return null;
        }
        for (int i = 0; i < this.entries.length; ++i) {
            if (this.entries[i].getName().toUpperCase().equals(s.toUpperCase())) {
                return this.entries[i].getValue();
            }
        }
        Log.Logger2.error(String.valueOf(new StringBuilder(String.valueOf(ColorPalette.strings[2])).append(s).append(ColorPalette.strings[8])));
        return ColorPalette.defaultColor;
    }
    
    public static boolean isDefaultRgba(final int red, final int green, final int blue, final int alpha) {
        return red == ColorPalette.defaultColor.getRed() && green == ColorPalette.defaultColor.getGreen() && blue == ColorPalette.defaultColor.getBlue() && alpha == ColorPalette.defaultColor.getAlpha();
    }
    
    public static boolean isDefaultColor(final Color color) {
        return color == null || isDefaultRgba(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
    }
    
    public int getPaletteSize() {
        return this.paletteSize;
    }
    
    public int getExtraCount() {
        return this.extraCount;
    }
    
    private static FileNotFoundException passThrough(final FileNotFoundException ex) {
        return ex;
    }
    
    static {
        // Decodes the string table in two passes, each with its own key
        final String[] decoded = new String[10];
        int count = 0;
        String data = "C_ymUA\u000fDUscR";
        int length = data.length();
        char chunkLength = '\f';
        int index = -1;
        int key = 11;
        boolean lastPass = false;
        while (true) {
            index++;
            final char[] chars = data.substring(index, index + chunkLength).toCharArray();
            int position = 0;
            do {
                final int mask;
                switch (position % 7) {
                    case 0: {
                        mask = 12;
                        break;
                    }
                    case 1: {
                        mask = 17;
                        break;
                    }
                    case 2: {
                        mask = 52;
                        break;
                    }
                    case 3: {
                        mask = 39;
                        break;
                    }
                    case 4: {
                        mask = 11;
                        break;
                    }
                    case 5: {
                        mask = 6;
                        break;
                    }
                    default: {
                        mask = 80;
                        break;
                    }
                }
                chars[position] = (char)(chars[position] ^ (key ^ mask));
                position++;
            } while (position < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((index += chunkLength) < length) {
                chunkLength = data.charAt(index);
                continue;
            }
            if (lastPass) {
                break;
            }
            data = "\u0003\u0005 <\u001c\u0019NV\u0008!1\u001e\u0009X\u00175\u0004\"2\u0004\u000e\n\u0018\u0004:}\u0018\u0012\n\u0006\n\"8\u0005\u0008OLK\u001c&\n\"8\u0005\u0008OV\u0008!(\u001f\u0008YV\u000f!}\u001f\u0013^V\n*9Q\u0009Z\u0005\u0005\u0008/1\u0014\u0005\u0015\u0004;3\u0005\u000c\u0012\u000e(<\u0004\u0010^5\u0004\"2\u0003\u0005\u0015\u0004;3\u0005\u0016VC*8\u0017\u001d_\u001a\u001fn>\u001e\u0010E\u0003\u0019n(\u0002\u0019N_\u0005\u0005\u0008/1\u0014";
            length = data.length();
            chunkLength = '\u000e';
            index = -1;
            key = 122;
            lastPass = true;
        }
        strings = decoded;
        ColorPalette.defaultColor = Colors.defaultColor;
        ColorPalette.defaultEntry = new NamedColor(ColorPalette.strings[6], ColorPalette.defaultColor);
        ColorPalette.defaultEntries = new NamedColor[] { ColorPalette.defaultEntry };
    }
}
