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

    @Override
    public List<Point32> getBaseVertices() {
        return baseVertices;
    }

    @Override
    public List<Point32> getVertices() {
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
        Vector3 v = getUpVector();
        if (v == null) {
            return "";
        } else {
            return v.y > 0.9999 ? STRINGS[36] : v.y < -0.9999 ? STRINGS[33] : STRINGS[42];
        }
    }

    @Override
    public ConfigStore createStyledNode(String name, ConfigStore baseNode) {
        ConfigStore res = super.createStyledNode(name, baseNode);
        StyleSettings settings = (StyleSettings) res.get(STRINGS[57]);
        settings.setSpeedC(SceneSettings.speedC);
        settings.setSpeedD(SceneSettings.speedD);
        settings.setSpeedA(SceneSettings.speedA);
        settings.setSpeedB(SceneSettings.speedB);

        settings.elevation = 0.0;
        settings.outlined = false;
        settings.filled = true;
        settings.lineWidth = 3;
        settings.renderStyle = RenderStyle.STANDARD;
        settings.shadows = usesShading() ? SceneSettings.showShadows : false;
        settings.scaleZ = SceneSettings.scaleZ;
        settings.opacity = SceneSettings.opacityC;
        settings.segments = SceneSettings.segmentsC;
        return res;
    }

    @Override
    public void initRenderers(ComponentInfo comp) {
        super.initRenderers(comp);

        if (component == null) {
            return;
        }
        String defaultTitle = (String) component.get(STRINGS[18]);

        if (getTitle() == null || getTitle().isEmpty()) {
            setTitle(defaultTitle, false);
        }

        if (getOwner() == null) {
            return;
        }

        this.baseRenderer = new SphereShape(null, getFrame());
        this.baseRenderer.setStep(MESH_STEP, false);
        this.baseRenderer.setCenter(getAnchor(), false);
        this.baseRenderer.setRadius(0.5f, false);
        this.baseRenderer.rebuild();
    }

    @Override
    public ConfigStore buildNode() {
        ConfigStore sg = new ConfigStore();
        fillNode(sg, -1, getLabel(), sourceShape, width, height, shape, getFrame());
        return sg;
    }

    @Override
    public boolean dragHandle(SceneOverlay l, Constraint2 cs, MouseEvent2 ev, int newX, int newY, Point3 mouseRelative, boolean isAlt, Item oldRef) {
        boolean dragDone = false;
        if (shape == null) {
            return dragDone;
        }
        ConfigStore st = l != null ? l.getDragState() : null;
        if (st == null) {
            return dragDone;
        }
        RenderFlags info = new RenderFlags(cs);
        Bounds origin = info.isActive() ? info.boundsOf(this) : (Bounds) st.get(STRINGS[11]);
        if (origin == null) {
            origin = new Bounds(shape);
            st.put(STRINGS[11], origin);
        }

        DragEndpoints items = new DragEndpoints(cs, new Point2(newX, newY), new Point2(ev.x, ev.y), getFrame());
        Point3 p2 = items.getStart();
        Point3 p1 = items.getEnd();

        Point3 centerEnd = VectorMath.intersectPlane(origin.getOrigin(), origin.getNormal(), p1, items.endDirection);
        if (centerEnd == null) {
            return dragDone;
        }

        Point3 centerStart = VectorMath.intersectPlane(origin.getOrigin(), origin.getNormal(), p2, items.startDirection);
        if (centerStart == null) {
            return dragDone;
        }
        shape.setPosition((Tuple3d) VectorMath.difference(centerStart, VectorMath.difference(centerStart, centerEnd)));

        dragDone = true;
        if (dragDone) {
            markModified();
            refresh();
            this.rebuildMeshes();
        }

        return dragDone;
    }

    @Override
    public void buildScene(BranchGroup group, Constraint2 cs, RenderOptions options) {
        Color color = getColor();
        String token = ControlState.token();
        boolean highlighted = isHighlighted();
        int highlightMode = getHighlightMode(true);
        updateSelection(cs.getSelection());
        if (new RenderFlags(cs).isActive()) {
            addMesh(group, vertices, baseVertices, null, cs, SceneSettings.showBaseMesh, false, false, true, highlighted, "", true, getAlpha(), getStrokeWidth(), highlightMode, color, -1);
            if (token == null) {
                addDecorations(group, cs);
                return;
            }
        }
        String styleKey = highlightMode == 1 ? STRINGS[41] : highlightMode == 0 ? STRINGS[26] : STRINGS[35];
        Color3 style = Constraint2.lookupStyle(SelectionState.UNSELECTED, styleKey, null, cs);
        Color rendererColor = style != null ? AppearanceFactory.toColor(style) : getColor();
        if (SceneSettings.showBaseMesh && baseRenderer != null) {
            ShapeNode node = baseRenderer.createNode(cs, this).node;
            if (node != null) {
                group.addChild(node);
            }
        }
        if (renderer != null) {
            renderer.setColor(rendererColor, false, false);
            renderer.setRadius(0.5F, false);
            ShapeNode node = renderer.createNode(cs, this).node;
            if (node != null) {
                group.addChild(node);
            }
        }
        addDecorations(group, cs);
    }

    @Override
    public void paintOverlay(Constraint2 cs, Graphics2D g) {
        SceneOverlay l = SceneOverlay.getInstance();
        Color outerColor = Constraint2.resolveColor(SelectionState.SELECTED_VERTEX, "", getColor(), null, cs);
        Color innerColor = Constraint2.resolveColor(SelectionState.UNSELECTED, "", getColor(), null, cs);

        Color color = Color.DARK_GRAY;
        RenderFlags info = new RenderFlags(cs);
        boolean p = isSelected(cs.getSelection(), false, true);
        info.isActive();
        Color stroke = color;
        Color fill = Color.WHITE;
        if (p) {
            fill = getColor();
            stroke = outerColor;
        }

        if (!l.showGrid) {
            PaintUtil.drawHandles(getHandlePoints(), getHandleMode() == 0 ? 12 : 6, cs, g, fill, stroke, true, true, AppearanceFactory.fifthAlphaComposite);
        }
        this.paintLabel(cs, g);

    }

    @Override
    public List<String> getInfoLines() {
        List<String> res = super.getInfoLines();

        if (shape != null) {
            res.add(new StringBuilder().append(STRINGS[28]).append(shape.toText()).toString());
        }
        return res;
    }

    @Override
    public void parseProperties(List<String> vp, Criteria map) {
        String token = ControlState.token();

        super.parseProperties(vp, map);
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
        this.initRenderers(null);
        this.rebuildMeshes();
        this.afterLoad();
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
    public BoundingBox getBounds() {
        BoundingBox box = new BoundingBox();
        if (this.baseRenderer != null) {
            BoundingBox other = this.baseRenderer.getBounds();
            if (BoundingBox.isValid(other)) {
                box.include(other);
            }
        }
        if (renderer != null) {
            BoundingBox other = this.renderer.getBounds();
            if (BoundingBox.isValid(other)) {
                box.include(other);
            }
        }
        return box;
    }

    @Override
    public List<Point3> getSurfacePoints(Point3 surfacePoint) {
        if (this.renderer != null) {
            return this.renderer.getSurfacePoints(surfacePoint);
        } else if (this.baseRenderer != null) {
            return this.baseRenderer.getSurfacePoints(surfacePoint);
        } else {
            return null;
        }
    }

    @Override
    public List<Pair<String, String>> getDisplayProperties(String nodeName) {
        List<Pair<String, String>> props = new ArrayList<>();
        props.add(new Pair(STRINGS[2], describeType()));

        for (String key : Arrays.asList(STRINGS[48], STRINGS[40])) {
            String val = getAttribute(key);
            props.add(new Pair(key, val != null ? val : ""));
        }
        props.add(new Pair(STRINGS[22], describeLayer()));
        props.add(new Pair(STRINGS[56], describeGroup()));

        props.add(new Pair(STRINGS[46], formatProperty(STRINGS[8])));
        props.add(new Pair(STRINGS[27], formatProperty(STRINGS[53])));
        props.add(new Pair(STRINGS[38], formatProperty(STRINGS[39])));

        props.add(new Pair(STRINGS[54], formatProperty(STRINGS[13])));
        props.add(new Pair(STRINGS[24], formatProperty(STRINGS[25])));
        props.add(new Pair(STRINGS[14], formatProperty(STRINGS[44])));

        props.add(new Pair(STRINGS[51], formatProperty(STRINGS[31])));
        return props;

    }

    @Override
    public Map<PropertyKey, String> getParameterLabels() {
        Map<PropertyKey, String> labels = super.getParameterLabels();
        labels.put(CenterAxis.CENTER_X, STRINGS[55]);
        labels.put(CenterAxis.CENTER_Y, STRINGS[1]);
        labels.put(CenterAxis.CENTER_Z, STRINGS[32]);

        labels.put(DirectionAxis.DIR_X_X, STRINGS[7]);
        labels.put(DirectionAxis.DIR_X_Y, STRINGS[15]);
        labels.put(DirectionAxis.DIR_X_Z, STRINGS[43]);

        labels.put(DirectionAxis.DIR_Y_X, STRINGS[29]);
        labels.put(DirectionAxis.DIR_Y_Y, STRINGS[47]);
        labels.put(DirectionAxis.DIR_Y_Z, STRINGS[52]);

        labels.put(DirectionAxis.DIR_Z_X, STRINGS[4]);
        labels.put(DirectionAxis.DIR_Z_Y, STRINGS[23]);
        labels.put(DirectionAxis.DIR_Z_Z, STRINGS[9]);

        return labels;
    }

    @Override
    public Map<PropertyKey, String> getParameterValues() {
        Map<PropertyKey, String> values = super.getParameterValues();
        if (shape != null) {
            Point32 centerSafe = shape.getCenter();
            Point3 center = getFrame().toWorld(centerSafe, true);
            Frame2 x = shape.getAxisX();
            Frame2 y = shape.getAxisY();
            Frame2 z = shape.getAxisZ();

            Vector3 xDir = getFrame().toWorldDirection(x, true);
            Vector3 yDir = getFrame().toWorldDirection(y, true);
            Vector3 zDir = getFrame().toWorldDirection(z, true);

            Exporter2.putFormatted(CenterAxis.CENTER_X, center.x, values);
            Exporter2.putFormatted(CenterAxis.CENTER_Y, center.y, values);
            Exporter2.putFormatted(CenterAxis.CENTER_Z, center.z, values);

            Exporter2.putFormatted(DirectionAxis.DIR_X_X, xDir.x, values);
            Exporter2.putFormatted(DirectionAxis.DIR_X_Y, xDir.y, values);
            Exporter2.putFormatted(DirectionAxis.DIR_X_Z, xDir.z, values);

            Exporter2.putFormatted(DirectionAxis.DIR_Y_X, yDir.x, values);
            Exporter2.putFormatted(DirectionAxis.DIR_Y_Y, yDir.y, values);
            Exporter2.putFormatted(DirectionAxis.DIR_Y_Z, yDir.z, values);

            Exporter2.putFormatted(DirectionAxis.DIR_Z_X, zDir.x, values);
            Exporter2.putFormatted(DirectionAxis.DIR_Z_Y, zDir.y, values);
            Exporter2.putFormatted(DirectionAxis.DIR_Z_Z, zDir.z, values);

        }

        return values;
    }

    @Override
    public boolean snapToSurface() {
        if (!isEditable()) {
            return false;
        }

        if (this.shape == null) {
            return false;
        }
        boolean done = false;

        SurfaceHit dat = SurfaceHit.find(
                this.shape.getOrigin(), this.getFrame(), 0.1,
                AppContext3.getWorld(), 2, null, false, 0, true, true
        );

        if (dat != null && dat.normal != null && dat.distance < 0.01) {
            Vector3 snapVec = dat.normal;
            this.shape = this.shape.alignTo(this.shape.getOrigin(), snapVec);

            double s = this.shape.offsetTo(dat.point);
            this.shape.setPosition((Tuple3d) this.shape.pointAt(0.0, 0.0, s));

            done = true;
        }

        if (!done) {
            return false;
        }

        this.refresh();
        this.rebuildMeshes();
        return true;
    }

    @Override
    public void rebuildMeshes() {
        super.rebuildMeshes();

        if (sourceShape == null) {
            return;
        }

        double step = MESH_STEP;
        this.baseVertices = Arrays.asList(MeshBuilder.build(sourceShape, step, SEGMENTS));

        if (shape == null) {
            return;
        }

        this.controlPoints = new ArrayList<>();
        this.controlPoints.add(this.shape.getCenter());

        this.modified = true;
        this.vertices = Arrays.asList(MeshBuilder.build(this.shape, step, SEGMENTS));

        if (renderer == null) {
            renderer = new SphereShape(null, getFrame());
        }

        renderer.setStep(step, false);
        renderer.setCenter((Point32) this.shape.getCenter(), false);
        renderer.setRadius(0.5f, false);

        renderer.rebuild();
        this.boundingRadius = ((float) Math.max(this.width, this.height)) * 1.1f;
        boundsChanged();
    }

    @Override
    public int hitTest(int x, int y, Constraint2 tool, Point3 hitPoint, double distance) {

        if (shape == null) {
            return -1;
        } else {

            if (getFrame() == null) {
                return -1;
            } else {
                Point3 cen = new Point3(shape.getOrigin());

                getFrame().applyTo(cen, false);
                double dist = PickTester.screenDistance(x, y, cen.x, cen.y, cen.z, tool, distance);

                return dist == Double.POSITIVE_INFINITY ? -1 : 0;
            }
        }
    }

    @Override
    public ConfigStore saveState() {
        ConfigStore store = super.saveState();

        store.put(STRINGS[6], new Bounds(shape));
        return store;

    }

    @Override
    public void moveToPoint(PropertyHolder removeClones, Transform newPos) {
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

        shape.setPosition((Tuple3d) PointUtil.applyTransform(b.getOrigin(), newPos));

        boolean changed = true;
        if (changed) {
            this.refresh();
            this.rebuildMeshes();
            markModified();
        }
    }

    @Override
    public boolean hasSourceShape() {
        return sourceShape != null;
    }

    @Override
    public Bounds getSourceShape() {
        return this.sourceShape;
    }

    @Override
    public PickResult intersectRay(Point3 origin, Vector3 dir) {

        if (!isPickable()) {
            return null;
        }
        PickResult res = null;

        if (this.baseRenderer != null) {
            PickResult other = this.baseRenderer.intersectRay(origin, dir);

            if (other != null && (res == null || VectorMath.distance(origin, other.getPoint()) < VectorMath.distance(origin, res.getPoint()))) {
                res = other;
            }
        }

        if (this.renderer != null) {
            PickResult other = this.renderer.intersectRay(origin, dir);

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
                Angles.write(shape.getMatrix(), os);
            }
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
            this.initRenderers(null);
            this.rebuildMeshes();
            this.afterLoad();
            return true;
        } catch (Exception exc) {
            Log.Logger2.debug(Log.stackTrace(exc));
        }
        return false;
    }

    @Override
    public boolean setProperty(PropertyKey key, Object value, boolean done) {
        DirectionAxis axis = key.unwrap(DirectionAxis.class);
        if (axis == null) {
            return super.setProperty(key, value, done);
        }
        Log.Logger2.error(STRINGS[0] + getClass().getSimpleName()
                + STRINGS[16] + key + "");
        return false;
    }

    @Override
    public Object getProperty(PropertyKey key) {
        DirectionAxis axis = key.unwrap(DirectionAxis.class);

        if (axis == null) {
            return super.getProperty(key);
        }
        Log.Logger2.error(STRINGS[34] + getClass().getSimpleName()
                + STRINGS[19] + key + "");
        return null;
    }

    @Override
    public Stream<PropertyKey> streamProperties() {
        return Stream.concat(super.streamProperties(), Stream.of(ExtraProperties.values()));
    }

    @Override
    public int getDimensionality() {
        int prev = levelFor(NameInfo.prefixFor(STRINGS[50]));

        if (prev != 1){
            return prev;
        }
        prev = levelFor(NameInfo.prefixFor(STRINGS[30]));

        if (prev != 1){
            return prev;
        }
        prev = levelFor(NameInfo.prefixFor(STRINGS[12]));

        if (prev != 1){
            return prev;
        }
        prev = levelFor(NameInfo.prefixFor(STRINGS[21]));

        if (prev != 1){
            return prev;
        }
        prev = levelFor(NameInfo.prefixFor(STRINGS[45]));

        if (prev != 1){
            return prev;
        }
        prev = levelFor(NameInfo.prefixFor(STRINGS[20]));

        if (prev != 1){
            return prev;
        }
        prev = levelFor(NameInfo.prefixFor(STRINGS[3]));

        if (prev != 1){
            return prev;
        }
        return 1;
    }

    @Override
    public boolean initFromSource() {
        Bounds src = this.component != null ? this.computeSourceShape() : this.sourceShape;
        if (src == null) {
            return false;
        }

        this.shape = new Bounds(src);
        this.modified = true;
        this.rebuildMeshes();
        this.savedLevel = this.level;

        commit(true);
        return true;
    }

    private static final String[] STRINGS;

    // Decodes the packed string table: two blocks of length-prefixed parts, each XOR-masked.
    static {
        String[] table = new String[58];
        int count = 0;
        String packed = "";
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
            packed = "";
            packedLength = packed.length();
            partLength = '\b';
            offset = -1;
            seed = 81;
            secondBlock = true;
        }
        STRINGS = table;
    }

}
