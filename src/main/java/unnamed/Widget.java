package unnamed;

import Sandbox.Matrix4;
import Sandbox.Point32;
import Sandbox.Transform;

public class Widget extends Node2 implements Movable {

    protected Matrix4 handle;
    @Override
    public Matrix4 getHandle() {
        return this.handle;
    }

    @Override
    public void setHandle(Matrix4 value) {
        this.handle = value;
    }

    @Override
    public boolean nudge(float x, float y, float z, boolean relative) {
        ensureHandle();
        Angles.offset(this.handle, x, y, z);
        return true;
    }
    @Override
    public Point32 getBounds() {
        if (this.handle != null) {
            return Angles.toPoint(this.handle);
        }
        return new Point32();
    }
    @Override
    public Matrix4 createHandle(Transform xform, ConfigStore props, boolean tx, boolean ty, boolean tz, boolean absolute) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean moveBy(double x, double y, double z, boolean absolute) {
        ensureHandle();
        return Movable.super.moveBy(x, y, z, absolute);
    }

    private void ensureHandle() {
        if (this.handle == null) {
            this.handle = Angles.identityMatrix();
        }
    }

    private static final String suffix;
    protected String label2;
    protected Folder layout;
    public Folder getLayoutBox() {
        return getStyle().getFolder();
    }
    protected ImportOptions style;
    public ImportOptions getStyle() {
        return this.style;
    }
    @Override
    public String describeAttrs() {
        return super.describeAttrs() + suffix + Angles.describe(handle);
    }

    public void setLabel(String label) {
        this.label2 = label;
    }
    public String getLabel() {
        return this.label2;
    }

    public void setStyle(ImportOptions style) {
        this.style = style;
    }
    public void setLayout(Folder layout) {
        this.layout = layout;
    }

    /** Puts the handle back to the identity. */
    public void resetState() {
        this.handle = Angles.identityMatrix();
    }

    /** Works the paths and aliases of the node and its children out again. */
    public void refreshViews() {
        generate(true);
    }

    // Decodes the XOR-masked suffix string
    static {
        char[] chars = "\u0012eM\u0002 \u0016<\u000f".toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 38;
                    break;
                case 1:
                    mask = 25;
                    break;
                case 2:
                    mask = 56;
                    break;
                case 3:
                    mask = 120;
                    break;
                case 4:
                    mask = 80;
                    break;
                case 5:
                    mask = 110;
                    break;
                default:
                    mask = 77;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (20 ^ mask));
            index++;
        } while (index < chars.length);
        suffix = new String(chars).intern();
    }
}
