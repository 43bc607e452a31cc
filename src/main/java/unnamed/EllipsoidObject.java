package unnamed;

import Sandbox.Frame2;

import annotations.Api;
import annotations.NonNull;

import app.store.RenderStyle;

import Sandbox.Color3;
import Sandbox.Matrix4;
import Sandbox.Point2;
import Sandbox.Point3;
import Sandbox.Point32;
import Sandbox.Transform;
import Sandbox.Vector3;

import java.awt.Color;
import java.awt.Graphics2D;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import javafx.util.Pair;

import org.jogamp.java3d.BranchGroup;
import org.jogamp.vecmath.Tuple3d;

public class EllipsoidObject extends AbstractShape {

    public static final int typeId = 3503;
    public static final double MESH_STEP = 0.05;
    public static final double SELECT_STEP = 0.03;
    public static final double LABEL_SCALE = 0.08;
    public static final int SEGMENTS = 32;

    private List<Point32> vertices = new ArrayList<>();
    private List<Point32> baseVertices = new ArrayList<>();
    private SphereShape baseRenderer;
    private SphereShape renderer;
    /** The oriented box the ellipsoid fills (the box it was made from is the base's placed frame). */
    private Bounds shape;
    private int level;
    private int savedLevel;
    private float boundingRadius;

    @Override
    public List<Point32> getOutline() {
        return baseVertices;
    }

    @Override
    public List<Point32> getSampledPoints() {
        return vertices;
    }

    public EllipsoidObject() {
        level = 1;
    }

    public EllipsoidObject(MainWindow4 area, Campaign gExt) {
        super(area, gExt);
        level = 1;
    }

    @Override
    public int getTypeId() {
        return typeId;
    }

    @Override
    @Api
    public String getTypeName() {
        return STRINGS[37];
    }

    @Override
    @Api
    public String getDescription() {
        return Messages.get(STRINGS[17], new Object[0]);
    }

    @Override
    public String getLabel() {
        return getName();
    }

    @Override
    public String getOrientationLabel() {
        Vector3 v = getNormal();
        if (v == null) {
            return "";
        } else {
            return v.y > 0.9999 ? STRINGS[36] : v.y < -0.9999 ? STRINGS[33] : STRINGS[42];
        }
    }

    @Override
    public ConfigStore addProperties(String name, ConfigStore baseNode) {
        ConfigStore res = super.addProperties(name, baseNode);
        StyleSettings settings = (StyleSettings) res.get(STRINGS[57]);
        settings.setWidthSpeed(SceneSettings.speedC);
        settings.setHeightSpeed(SceneSettings.speedD);
        settings.setWidthScale(SceneSettings.speedA);
        settings.setHeightScale(SceneSettings.speedB);

        settings.offset = 0.0;
        settings.showEdges = false;
        settings.fillEnabled = true;
        settings.lineWidth = 3;
        settings.renderStyle = RenderStyle.STANDARD;
        settings.showExtras = isShadable() ? SceneSettings.showShadows : false;
        settings.setScale(SceneSettings.scaleZ);
        settings.opacity = SceneSettings.opacityC;
        settings.segments = SceneSettings.segmentsC;
        return res;
    }

    @Override
    public void refreshGeometry(ComponentInfo comp) {
        super.refreshGeometry(comp);

        if (componentInfo == null) {
            return;
        }
        String defaultTitle = (String) componentInfo.getValue(STRINGS[18]);

        if (getTitle() == null || getTitle().isEmpty()) {
            setLabel(defaultTitle, false);
        }

        if (getWindow() == null) {
            return;
        }

        this.baseRenderer = new SphereShape(null, getCampaign());
        this.baseRenderer.setStep(MESH_STEP, false);
        this.baseRenderer.setCenter(getCenter(), false);
        this.baseRenderer.setRadius(0.5f, false);
        this.baseRenderer.updateGeometry();
    }

    @Override
    public ConfigStore createProperties() {
        ConfigStore sg = new ConfigStore();
        fillBaseProperties(sg, -1, getLabel(), baseBounds, width, height, shape, getCampaign());
        return sg;
    }

    @Override
    public boolean placeAt(SceneOverlay l, Constraint2 cs, MouseEvent2 ev, int newX, int newY, Point3 mouseRelative, boolean isAlt, Item oldRef) {
        boolean dragDone = false;
        if (shape == null) {
            return dragDone;
        }
        ConfigStore st = l != null ? l.getPending() : null;
        if (st == null) {
            return dragDone;
        }
        RenderFlags info = new RenderFlags(cs);
        Bounds origin = info.isEnabled() ? info.boundsFor(this) : (Bounds) st.get(STRINGS[11]);
        if (origin == null) {
            origin = new Bounds(shape);
            st.put(STRINGS[11], origin);
        }

        DragEndpoints items = new DragEndpoints(cs, new Point2(newX, newY), new Point2(ev.getX(), ev.getY()), getCampaign());
        Point3 p2 = items.start();
        Point3 p1 = items.end();

        Point3 centerEnd = VectorMath.intersect(origin.getOrigin(), new Vector3(origin.getNormal()), p1, items.endDirection);
        if (centerEnd == null) {
            return dragDone;
        }

        Point3 centerStart = VectorMath.intersect(origin.getOrigin(), new Vector3(origin.getNormal()), p2, items.startDirection);
        if (centerStart == null) {
            return dragDone;
        }
        shape.setOrigin((Tuple3d) VectorMath.difference(origin.getOrigin(), VectorMath.difference(centerStart, centerEnd)));

        dragDone = true;
        if (dragDone) {
            markModified();
            notifyChanged();
            this.rebuildMeshes();
        }

        return dragDone;
    }

    @Override
    public void addToScene(BranchGroup group, Constraint2 cs, RenderPass options) {
        Color color = getColor();
        String token = ControlState.token();
        boolean highlighted = isHighlighted();
        int highlightMode = getHighlightMode(true);
        updateSelection(cs.getSelection());
        if (new RenderFlags(cs).isEnabled()) {
            addMesh(group, vertices, baseVertices, null, cs, SceneSettings.showBaseMesh, false, false, true, highlighted, "", true, getAlpha(), getStrokeWidth(), highlightMode, color, -1);
            if (token == null) {
                addLabels(group, cs);
                return;
            }
        }
        String styleKey = highlightMode == 1 ? STRINGS[41] : highlightMode == 0 ? STRINGS[26] : STRINGS[35];
        Color3 style = Constraint2.lookupStyle(SelectionState.UNSELECTED, styleKey, null, cs);
        Color rendererColor = style != null ? AppearanceFactory.toColor(style) : getColor();
        if (SceneSettings.showBaseMesh && baseRenderer != null) {
            BranchGroup node = baseRenderer.buildSceneGraph(cs);
            if (node != null) {
                group.addChild(node);
            }
        }
        if (renderer != null) {
            renderer.setColor(rendererColor);
            renderer.setRadius(0.5F, false);
            BranchGroup node = renderer.buildSceneGraph(cs);
            if (node != null) {
                group.addChild(node);
            }
        }
        addLabels(group, cs);
    }

    @Override
    public void drawOverlay(Constraint2 cs, Graphics2D g) {
        SceneOverlay l = SceneOverlay.getInstance();
        Color outerColor = Constraint2.getStateColor(SelectionState.SELECTED_VERTEX, "", getColor(), null, cs);
        Color innerColor = Constraint2.getStateColor(SelectionState.UNSELECTED, "", getColor(), null, cs);

        Color color = Color.DARK_GRAY;
        RenderFlags info = new RenderFlags(cs);
        boolean p = isSelected(cs.getSelection(), false, true);
        info.isEnabled();
        Color stroke = color;
        Color fill = Color.WHITE;
        if (p) {
            fill = getColor();
            stroke = outerColor;
        }

        if (!l.showGrid) {
            PaintUtil.drawHandles(toPoints(controlPoints), getSelectedIndex() == 0 ? 12 : 6, cs, g, fill, stroke, true, true, AppearanceFactory.FIFTH_ALPHA_COMPOSITE);
        }
        this.drawDecorations(cs, g);

    }

    @Override
    public List<String> listNotes() {
        List<String> res = super.listNotes();

        if (shape != null) {
            res.add(new StringBuilder().append(STRINGS[28]).append(shape.toText()).toString());
        }
        return res;
    }

    @Override
    public void loadFrom(List<String> vp, Criteria map) {
        String token = ControlState.token();

        super.loadFrom(vp, map);
        for (String line : vp) {
            String[] sec = line.split(STRINGS[49]);
            String header = sec[0];
            String info = sec.length == 2 ? sec[1] : "";
            if (token != null) {
                info = "";
            }

            if (header.equals(STRINGS[10])) {
                shape = new Bounds();
                shape.parse(info.trim());
            }
        }
        this.refreshGeometry(null);
        this.rebuildMeshes();
        this.refreshState();
    }

    @Override
    public double distanceTo(double x, double y, double z) {
        double best = Double.POSITIVE_INFINITY;
        if (this.baseRenderer != null) {
            double other = this.baseRenderer.distanceTo(x, y, z);
            if (Math.abs(other) < Math.abs(best)) {
                best = other;
            }
        }
        if (renderer != null) {
            double other = this.renderer.distanceTo(x, y, z);
            if (Math.abs(other) < Math.abs(best)) {
                best = other;
            }
        }

        return best;
    }

    @Override
    public BoundingBox buildCollisionGroup() {
        BoundingBox box = new BoundingBox();
        if (this.baseRenderer != null) {
            BoundingBox other = this.baseRenderer.buildCollisionGroup();
            if (BoundingBox.isValid(other)) {
                box.include(other);
            }
        }
        if (renderer != null) {
            BoundingBox other = this.renderer.buildCollisionGroup();
            if (BoundingBox.isValid(other)) {
                box.include(other);
            }
        }
        return box;
    }

    @Override
    public List<Point3> getSnapPoints(Point3 surfacePoint) {
        if (this.renderer != null) {
            return this.renderer.getSnapPoints(surfacePoint);
        } else if (this.baseRenderer != null) {
            return this.baseRenderer.getSnapPoints(surfacePoint);
        } else {
            return null;
        }
    }

    @Override
    public List<Pair<String, String>> getProperties(String nodeName) {
        List<Pair<String, String>> props = new ArrayList<>();
        props.add(new Pair(STRINGS[2], getLocalizedKind()));

        for (String key : Arrays.asList(STRINGS[48], STRINGS[40])) {
            String val = getAttributeText(key);
            props.add(new Pair(key, val != null ? val : ""));
        }
        props.add(new Pair(STRINGS[22], getCategory()));
        props.add(new Pair(STRINGS[56], describeGroup()));

        props.add(new Pair(STRINGS[46], getAttributeText(STRINGS[8])));
        props.add(new Pair(STRINGS[27], getAttributeText(STRINGS[53])));
        props.add(new Pair(STRINGS[38], getAttributeText(STRINGS[39])));

        props.add(new Pair(STRINGS[54], getAttributeText(STRINGS[13])));
        props.add(new Pair(STRINGS[24], getAttributeText(STRINGS[25])));
        props.add(new Pair(STRINGS[14], getAttributeText(STRINGS[44])));

        props.add(new Pair(STRINGS[51], getAttributeText(STRINGS[31])));
        return props;

    }

    @Override
    public Map<PropertyKey, String> getAttributeLabels() {
        Map<PropertyKey, String> labels = super.getAttributeLabels();
        labels.put(CenterAxis.CENTER_X, STRINGS[55]);
        labels.put(CenterAxis.CENTER_Y, STRINGS[1]);
        labels.put(CenterAxis.CENTER_Z, STRINGS[32]);

        labels.put(ExtraProperties.DIR_X_X, STRINGS[7]);
        labels.put(ExtraProperties.DIR_X_Y, STRINGS[15]);
        labels.put(ExtraProperties.DIR_X_Z, STRINGS[43]);

        labels.put(ExtraProperties.DIR_Y_X, STRINGS[29]);
        labels.put(ExtraProperties.DIR_Y_Y, STRINGS[47]);
        labels.put(ExtraProperties.DIR_Y_Z, STRINGS[52]);

        labels.put(ExtraProperties.DIR_Z_X, STRINGS[4]);
        labels.put(ExtraProperties.DIR_Z_Y, STRINGS[23]);
        labels.put(ExtraProperties.DIR_Z_Z, STRINGS[9]);

        return labels;
    }

    @Override
    public Map<PropertyKey, String> fillAttributeValues() {
        Map<PropertyKey, String> values = super.fillAttributeValues();
        if (shape != null) {
            Point32 centerSafe = shape.getCenter();
            Point3 center = Project2.toLocal(new Point3(centerSafe), getCampaign());
            Frame2 x = shape.getXAxis();
            Frame2 y = shape.getYAxis();
            Frame2 z = shape.getZAxis();

            Vector3 xDir = Project2.toLocal(new Vector3(x), getCampaign());
            Vector3 yDir = Project2.toLocal(new Vector3(y), getCampaign());
            Vector3 zDir = Project2.toLocal(new Vector3(z), getCampaign());

            Exporter2.putFormatted(CenterAxis.CENTER_X, center.x, values);
            Exporter2.putFormatted(CenterAxis.CENTER_Y, center.y, values);
            Exporter2.putFormatted(CenterAxis.CENTER_Z, center.z, values);

            Exporter2.putFormatted(ExtraProperties.DIR_X_X, xDir.x, values);
            Exporter2.putFormatted(ExtraProperties.DIR_X_Y, xDir.y, values);
            Exporter2.putFormatted(ExtraProperties.DIR_X_Z, xDir.z, values);

            Exporter2.putFormatted(ExtraProperties.DIR_Y_X, yDir.x, values);
            Exporter2.putFormatted(ExtraProperties.DIR_Y_Y, yDir.y, values);
            Exporter2.putFormatted(ExtraProperties.DIR_Y_Z, yDir.z, values);

            Exporter2.putFormatted(ExtraProperties.DIR_Z_X, zDir.x, values);
            Exporter2.putFormatted(ExtraProperties.DIR_Z_Y, zDir.y, values);
            Exporter2.putFormatted(ExtraProperties.DIR_Z_Z, zDir.z, values);

        }

        return values;
    }

    @Override
    public boolean snapToSurface() {
        if (isLocked()) {
            return false;
        }

        if (this.shape == null) {
            return false;
        }
        boolean done = false;

        SurfaceHit dat = SurfaceHit.find(
                this.shape.getOrigin(), this.getCampaign(), 0.1,
                AppContext3.getWorld(), 2, null, false, 0, true, true
        );

        if (dat != null && dat.normal != null && dat.distance < 0.01) {
            Vector3 snapVec = dat.normal;
            this.shape = this.shape.alignTo(this.shape.getOrigin(), snapVec);

            double s = this.shape.offsetTo(dat.point);
            this.shape.setOrigin((Tuple3d) this.shape.toWorld(0.0, 0.0, s));

            done = true;
        }

        if (!done) {
            return false;
        }

        this.notifyChanged();
        this.rebuildMeshes();
        return true;
    }

    @Override
    public void rebuildMeshes() {
        super.rebuildMeshes();

        if (baseBounds == null) {
            return;
        }

        double step = MESH_STEP;
        this.baseVertices = Arrays.asList(MeshBuilder.build(baseBounds, step, SEGMENTS));

        if (shape == null) {
            return;
        }

        this.controlPoints = new ArrayList<>();
        this.controlPoints.add(this.shape.getCenter());

        setModified(true);
        this.vertices = Arrays.asList(MeshBuilder.build(this.shape, step, SEGMENTS));

        if (renderer == null) {
            renderer = new SphereShape(null, getCampaign());
        }

        renderer.setStep(step, false);
        renderer.setCenter((Point32) this.shape.getCenter(), false);
        renderer.setRadius(0.5f, false);

        renderer.updateGeometry();
        this.boundingRadius = ((float) Math.max(this.width, this.height)) * 1.1f;
        notifyChanged();
    }

    @Override
    public int findNearestPoint(int x, int y, Constraint2 tool, Point3 hitPoint, double distance) {

        if (shape == null) {
            return -1;
        } else {

            if (getCampaign() == null) {
                return -1;
            } else {
                Point3 cen = new Point3(shape.getOrigin());

                cen = Project2.toGlobal(cen, null);
                double dist = PickTester.screenDistance(x, y, cen.x, cen.y, cen.z, tool, distance);

                return dist == Double.POSITIVE_INFINITY ? -1 : 0;
            }
        }
    }

    @Override
    public ConfigStore exportState() {
        ConfigStore store = super.exportState();

        store.put(STRINGS[6], new Bounds(shape));
        return store;

    }

    @Override
    public void applyEdit(PropertyHolder removeClones, Transform newPos) {
        if (newPos == null || removeClones == null || shape == null) {
            return;
        }

        Bounds b = (Bounds) removeClones.get(STRINGS[11]);
        if (b == null) {
            return;
        }

        int anchorIndex = removeClones.getAnchorIndex();

        if (removeClones.getTarget() == null) {
            return;
        }

        shape.setOrigin(PointUtil.applyTransform(b.getOrigin(), newPos));

        this.notifyChanged();
        this.rebuildMeshes();
        markModified();
    }

    @Override
    public boolean hasSourceShape() {
        return baseBounds != null;
    }

    @Override
    public Bounds getBaseShape() {
        return this.baseBounds;
    }

    @Override
    public PickResult pickSurface(Point3 origin, Vector3 dir) {

        if (!isPickable()) {
            return null;
        }
        PickResult res = null;

        if (this.baseRenderer != null) {
            PickResult other = this.baseRenderer.pickSurface(origin, dir);

            if (other != null && (res == null || VectorMath.distance(origin, other.getPoint()) < VectorMath.distance(origin, res.getPoint()))) {
                res = other;
            }
        }

        if (this.renderer != null) {
            PickResult other = this.renderer.pickSurface(origin, dir);

            if (other != null && (res == null || VectorMath.distance(origin, other.getPoint()) < VectorMath.distance(origin, res.getPoint()))) {
                res = other;
            }
        }
        return res;
    }

    @Override
    public void clearAll(boolean deep) {
        this.renderer = null;
        this.vertices = null;
        this.shape = null;
        super.clearAll(deep);
    }

    @Override
    public Point32 getCenter() {
        if (shape == null) {
            return null;
        } else {
            return this.shape.getCenter();
        }
    }

    @Override
    public void writeState(@NonNull DataSink store) {
        super.writeState(store);
        try {
            DataOutputStream os = store.getOutput();
            boolean hasBounds = shape != null;
            os.writeBoolean(hasBounds);
            if (hasBounds) {
                Angles.write(shape.toMatrix(), os);
            }
        } catch (java.io.IOException exc) {
            throw new java.io.UncheckedIOException(exc);
        } catch (Exception exc) {
            Log.Logger2.error(Log.stackTrace(exc));
        }
    }

    @Override
    public boolean readState(DataInputStream inStream, String layerId, String zipfilePath) {
        super.readState(inStream, layerId, zipfilePath);
        String layer = layerId != null ? layerId : STRINGS[5];
        layer.trim().toLowerCase();
        try {

            if (inStream.readBoolean()) {
                Matrix4 ma = Angles.read(inStream, false);
                this.shape = new Bounds(ma);
            }
            this.refreshGeometry(null);
            this.rebuildMeshes();
            this.refreshState();
            return true;
        } catch (Exception exc) {
            Log.Logger2.debug(Log.stackTrace(exc));
        }
        return false;
    }

    @Override
    public boolean setAttribute(PropertyKey key, Object value, boolean done) {
        ExtraProperties axis = key.asType(ExtraProperties.class);
        if (axis == null) {
            return super.setAttribute(key, value, done);
        }
        Log.Logger2.error(STRINGS[0] + getClass().getSimpleName()
                + STRINGS[16] + key + "");
        return false;
    }

    @Override
    public Object getAttribute(PropertyKey key) {
        ExtraProperties axis = key.asType(ExtraProperties.class);

        if (axis == null) {
            return super.getAttribute(key);
        }
        Log.Logger2.error(STRINGS[34] + getClass().getSimpleName()
                + STRINGS[19] + key + "");
        return null;
    }

    @Override
    public Stream<PropertyKey> getAttributeKeys() {
        return Stream.concat(super.getAttributeKeys(), Stream.of(ExtraProperties.values()));
    }

    @Override
    public int resolveMode() {
        int prev = modeOf(NameInfo.prefixFor(STRINGS[50]));

        if (prev != 1){
            return prev;
        }
        prev = modeOf(NameInfo.prefixFor(STRINGS[30]));

        if (prev != 1){
            return prev;
        }
        prev = modeOf(NameInfo.prefixFor(STRINGS[12]));

        if (prev != 1){
            return prev;
        }
        prev = modeOf(NameInfo.prefixFor(STRINGS[21]));

        if (prev != 1){
            return prev;
        }
        prev = modeOf(NameInfo.prefixFor(STRINGS[45]));

        if (prev != 1){
            return prev;
        }
        prev = modeOf(NameInfo.prefixFor(STRINGS[20]));

        if (prev != 1){
            return prev;
        }
        prev = modeOf(NameInfo.prefixFor(STRINGS[3]));

        if (prev != 1){
            return prev;
        }
        return 1;
    }

    @Override
    public boolean initFromSource() {
        Bounds src = this.componentInfo != null ? this.computeSourceShape() : this.baseBounds;
        if (src == null) {
            return false;
        }

        this.shape = new Bounds(src);
        setModified(true);
        this.rebuildMeshes();
        this.savedLevel = this.level;

        refreshState();
        return true;
    }

    private static final String[] STRINGS;

    // Decodes the packed string table: two blocks of length-prefixed parts, each XOR-masked.
    static {
        String[] table = new String[58];
        int count = 0;
        String packed = "\\U6\u0010g\u0000|bIw\u0008MU9\u0000/\u001d2W\u0004ZI'\u0011\u0006x_;\u0001'\n\u0008T\u00106\u000c#\u001c2V\u0007jU1\u0015?\u0003f\u0006l_\"\u001a.\u001c\u0008V\u00106\u000c#\u001c2V\u0007mU9\u0000/\u001dJ\u0008T\u00106\u000c#\u001c2T\u0006L\u007f\u0002:\u000e<\u0006l_\"\u001a.\u001c\u0007mU9\u0000/\u001dH\u0005}Y-\u0011\u0012\u0006]Y-\u0011j5\u0008V\u00106\u000c#\u001c2W\u000b.@%\u001b:\n`zImT\u0015k\\;\u001d:\u001c}gTy\u0010/\u001cq|Y'\u0000#\u0000|\u0005zY#\u0018/\u000b.@%\u001b:\n`zImT\u0005}Y-\u0011\u0010\u0005}Y-\u0011\u0012\u0005BQ.\u00118\u0008T\u00106\u000c#\u001c2W\u0006]Y-\u0011j6\u0005}Y-\u0011\u0013\u0006`_%\u0019+\u0003\u0008MU9\u0000/\u001d2W\u0009L\u007f\u0002:\u000e<23\u0010";
        int packedLength = packed.length();
        char partLength = '\n';
        int offset = -1;
        int seed = 88;
        boolean secondBlock = false;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + partLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int mask;
                switch (i % 7) {
                    case 0:
                        mask = 86;
                        break;
                    case 1:
                        mask = 104;
                        break;
                    case 2:
                        mask = 15;
                        break;
                    case 3:
                        mask = 44;
                        break;
                    case 4:
                        mask = 18;
                        break;
                    case 5:
                        mask = 55;
                        break;
                    default:
                        mask = 74;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (seed ^ mask));
            }
            table[count++] = new String(chars).intern();
            offset += partLength;
            if (offset < packedLength) {
                partLength = packed.charAt(offset);
                continue;
            }
            if (secondBlock) {
                break;
            }
            packed = "^\u0019?\u0005*\u0015;_\u0007d\\0\u0009&\u0014B\u0006qV2\u0008.\u0003\u0008D\\0\u0009&\u0014;]\u0004CV)\u0013\rIV~\u000b\"\nnb\u00198\u00121F\u0008t\\2\u0018 \u0012~c\u0002RI\u0009Bu\u00124\u00135TN}\u0008D\\0\u0009&\u0014;]\u0007d\\0\u0009&\u0014A\u0007DV3\u0010&\u0008o\u000boP9\u0015/\u000f|oM;\u0019\u0007H[2\u00142\u0013~\u0008_\u0019?\u0005*\u0015;]\u0005tP$\u0018\u0019\u0005tP$\u0018\u001a\u0008D\\0\u0009&\u0014;_\u0008^\u0019?\u0005*\u0015;^\u0009U\\8\u00181\u0003ud\\\u0003'\u0004~\u0007d\\0\u0009&\u0014C\u0006QV2\u0008.\u0003\u0008^\u0019?\u0005*\u0015;]\u0007d\\0\u0009&\u0014B\u0006TP$\u0018c>\u0008D\\0\u0009&\u0014;_\u0005@K1\u00083\u0006bA.\u00121\u0012";
            packedLength = packed.length();
            partLength = '\b';
            offset = -1;
            seed = 81;
            secondBlock = true;
        }
        STRINGS = table;
    }

}
