package unnamed;

import java.util.List;

import javax.swing.JToolBar;

public class ShapeTool extends BaseTool {

    private static final String[] STR;
    /** Picks the sphere and the line in the view while the tool is used. */
    private final Tracker helper = new Tracker(this, STR[1]);

    static {
        // The texts are stored encoded: each packed string holds segments,
        // every segment prefixed by its length, decoded with a rotating mask
        String[] texts = new String[7];
        int count = 0;
        String packed = "H(KJ\u001e9\u001cK/[J\u0018\u0009H/_H\u0018\u0008 T+!o/[\u0018\u00115!^gP]\u00188<\u001b3IW], R)JK]3=\u001b*QJ\u0018";
        int packedLength = packed.length();
        char segmentLength = '\f';
        int pos = -1;
        int seed = 112;
        boolean lastPacked = false;
        while (true) {
            pos++;
            char[] chars = packed.substring(pos, pos + segmentLength).toCharArray();
            int j = 0;
            do {
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 75;
                        break;
                    case 1:
                        mask = 55;
                        break;
                    case 2:
                        mask = 78;
                        break;
                    case 3:
                        mask = 72;
                        break;
                    case 4:
                        mask = 13;
                        break;
                    case 5:
                        mask = 44;
                        break;
                    default:
                        mask = 63;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (seed ^ mask));
                j++;
            } while (j < chars.length);
            texts[count++] = new String(chars).intern();
            pos += segmentLength;
            if (pos < packedLength) {
                segmentLength = packed.charAt(pos);
            } else if (lastPacked) {
                break;
            } else {
                packed = "_8H_\u000f\u001f7C<\u0007L\u0005'-A>\u0007[\u000b9?I$eF\u0004.\nX1[H\u000f?\u0014E>L\u0017_8H_\u000f\u001f7C<\u0007L\u0005'-A>\u0007\\\u001a#=^5\u000f_8H_\u000f\u001f7C<\u0007C\u000b)=@";
                packedLength = packed.length();
                segmentLength = '\u001b';
                pos = -1;
                seed = 103;
                lastPacked = true;
            }
        }
        STR = texts;
    }

    public ShapeTool(List<MenuEntry2> buttons, int sphereSize) {
        super(buttons, sphereSize);
    }

    public ShapeTool(JToolBar toolBar, int sphereSize) {
        super(toolBar, sphereSize);
    }

    public ShapeTool(int type, List<ButtonFactory> instances) {
        super(type, instances);
    }

    @Override
    public List<ComponentSpec> getColumns() {
        return StringUtils.listOf(
            new ComponentSpec(SphereShape.class, new Messages(STR[5]), STR[0]),
            new ComponentSpec(MapEntry.class, new Messages(STR[3]), STR[4])
        );
    }

    @Override
    public Messages getLabel() {
        return new Messages(STR[6]);
    }

    @Override
    public String getTypeName() {
        return STR[1];
    }

    @Override
    public boolean validateItem(Object object) {
        if (!super.validateItem(object)) {
            return false;
        }
        if ((itemCount == 1) && !((MapEntry) object).isUsable()) {
            refuse(STR[2]);
            return false;
        }
        return true;
    }

    @Override
    public void begin(Object model, java.util.function.Function<Object, Handler> opener) {
        super.begin(model, opener);
        helper.start();
    }

    @Override
    protected void end() {
        super.end();
        helper.stop();
    }

    @Override
    public Object buildResult() {
        final SphereShape shape = (SphereShape) super.items.get(0);
        final Output output = Output.create(shape, (MapEntry) super.items.get(1));
        if (output == null) {
            Output[] dummy = {};
            return dummy;
        }
        output.setStyle(shape.getStyle(), shape.getLayer());
        output.refresh();
        return output;
    }
}
