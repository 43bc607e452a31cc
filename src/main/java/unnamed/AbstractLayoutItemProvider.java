package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractLayoutItemProvider extends AbstractItemProvider
{
    private static final String[] strings;
    
    @Override
    public List<DrawingItem> buildItems(final DetailItem component) {
        final LayoutSpec layout = ChangeBinder.getLayoutSpec();
        final List<DrawingItem> list = new ArrayList<DrawingItem>();
        final List<DrawingItem> list2 = new ArrayList<DrawingItem>();
        list2.add(new PropertyItem(new LocalizedLabel(AbstractLayoutItemProvider.strings[0]), LayoutProperty.LOCAL_GEN, component, layout));
        list2.addAll(this.buildDimensionItems(component));
        list2.add(new PropertyItem(new LocalizedLabel(AbstractLayoutItemProvider.strings[1]), LayoutProperty.CENTER, component, layout));
        list2.add(new PropertyItem(new LocalizedLabel(AbstractLayoutItemProvider.strings[3]), LayoutProperty.CENTER_ACTUAL, component, layout));
        list.add(new ItemGroup(null, list2));
        list.addAll(super.buildItems(component));
        return list;
    }
    
    @Override
    public DrawingItem createSecondaryItem(final ComponentState first, final ComponentState second, final DetailItem detailItem) {
        return null;
    }
    
    public List<DrawingItem> buildDimensionItems(final DetailItem component) {
        final LayoutSpec layout = ChangeBinder.getLayoutSpec();
        final List<DrawingItem> list = new ArrayList<DrawingItem>();
        list.add(new PropertyItem(new LocalizedLabel(AbstractLayoutItemProvider.strings[2]), LayoutProperty.DIMENSIONS, component, layout));
        return list;
    }
    
    static {
        // Decodes the string table in two passes, each with its own key
        final String[] decoded = new String[4];
        int count = 0;
        String data = "5\u000e\u0006{\u001f\u000cH\u000b\u0000\u0008\u007fS\u0004I\u001c\u000f\u0000h\u0012XK\u001dA\nh\u001aKG\u0017H\u0006:\u0004\u000bn\u0001I\n=\u0008\u0008\u007f\u001d_G\u0016\u000f\u0016";
        int length = data.length();
        char chunkLength = '\u001e';
        int index = -1;
        int key = 17;
        boolean lastPass = false;
        while (true) {
            index++;
            final char[] chars = data.substring(index, index + chunkLength).toCharArray();
            int position = 0;
            do {
                final int mask;
                switch (position % 7) {
                    case 0: {
                        mask = 104;
                        break;
                    }
                    case 1: {
                        mask = 112;
                        break;
                    }
                    case 2: {
                        mask = 116;
                        break;
                    }
                    case 3: {
                        mask = 11;
                        break;
                    }
                    case 4: {
                        mask = 98;
                        break;
                    }
                    case 5: {
                        mask = 61;
                        break;
                    }
                    default: {
                        mask = 63;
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
            data = "0\u000e\u0001d\u000bC\u0004[\n\u000cd\u000cGH_K\u0002u\u0018UQ\u0001\u000e\u000b9";
            length = data.length();
            chunkLength = '\u0019';
            index = -1;
            key = 27;
            lastPass = true;
        }
        strings = decoded;
    }
}
