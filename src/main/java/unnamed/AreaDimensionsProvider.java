package unnamed;

import java.util.ArrayList;
import java.util.List;

public class AreaDimensionsProvider extends AbstractItemProvider
{
    @Deprecated
    public static final String[] displayNames;
    public static final boolean enabled = true;
    public static final Class<?> sourceClass;
    public static final AreaDimensionsProvider INSTANCE;
    public static final List<String> values;
    public static final ValueRegistry registry;
    public static final ValueRegistry secondaryRegistry;
    private static final String[] strings;
    
    @Override
    public List<DrawingItem> buildItems(final DetailItem component) {
        final LayoutSpec layout = ChangeBinder.getLayoutSpec();
        final List<DrawingItem> list = new ArrayList<DrawingItem>();
        list.add(new PropertyItem(new LocalizedLabel(strings[6]), DimensionKind.DIAMETER, component, layout));
        list.add(new PropertyItem(new LocalizedLabel(strings[1]), DimensionKind.HEIGHT, component, layout));
        list.add(new PropertyItem(new LocalizedLabel(strings[8]), DimensionKind.AREAUV, component, layout));
        list.addAll(super.buildItems(component));
        return list;
    }
    
    static {
        // Decodes the string table in two passes, each with its own key
        final String[] decoded = new String[9];
        int count = 0;
        String data = "vwzM\u0019@x?>~\\\u001e\u0005nz\u007f{\\\u0003\u0007t\"\u007frW\u000e@h>:3X\u0018\u0005}v0u\u0019\u0003\u0014ov,fK\u000c\u0001\u007f3v\u0006\u001e:z^\u0002\u0014\u00177-vX.\u0009q31`P\u0005\u000eox<jU\u0003\u000ex3-\u0010\u00126~\\\u0004\u0013u91`\u0019\u0005\u0006<7\u007f\u0010\u00126~\\\u0004\u0013u91`\u0019\u0005\u0006<7\u007f\u00157-vX.\u0009q31`P\u0005\u000eox)|U\u001f\ry\u0008\u00126rT\u000f\u0014y$";
        int length = data.length();
        char chunkLength = '3';
        int index = -1;
        int key = 107;
        boolean lastPass = false;
        while (true) {
            index++;
            final char[] chars = data.substring(index, index + chunkLength).toCharArray();
            int position = 0;
            do {
                final int mask;
                switch (position % 7) {
                    case 0: {
                        mask = 61;
                        break;
                    }
                    case 1: {
                        mask = 52;
                        break;
                    }
                    case 2: {
                        mask = 120;
                        break;
                    }
                    case 3: {
                        mask = 82;
                        break;
                    }
                    case 4: {
                        mask = 1;
                        break;
                    }
                    case 5: {
                        mask = 11;
                        break;
                    }
                    default: {
                        mask = 119;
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
            data = "iheR\u0006_g !aC\u0001\u001aqe`dC\u001c\u0018k=`mH\u0011_w!%,G\u0007\u001abi/j\u0006\u001c\u000bpi\u0015Z\u0006\u0006\nq/!oC\\\u0009\u00082iGUWV\u001fi";
            length = data.length();
            chunkLength = '6';
            index = -1;
            key = 116;
            lastPass = true;
        }
        strings = decoded;
        displayNames = new String[] { AreaDimensionsProvider.strings[3] + Messages.get(AreaDimensionsProvider.strings[2]) + AreaDimensionsProvider.strings[7], AreaDimensionsProvider.strings[4] + Messages.get(AreaDimensionsProvider.strings[5]) + AreaDimensionsProvider.strings[0] };
        sourceClass = Geometry2.class;
        INSTANCE = new AreaDimensionsProvider();
        values = new ArrayList<String>();
        registry = new ValueRegistry();
        secondaryRegistry = new ValueRegistry();
        ComponentBuilder.register(AreaDimensionsProvider.displayNames, AreaDimensionsProvider.registry, AreaDimensionsProvider.secondaryRegistry, AreaDimensionsProvider.values);
    }
}
