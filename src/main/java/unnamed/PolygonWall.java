package unnamed;

import Sandbox.Frame2;
import Sandbox.Point2;
import Sandbox.Point3;
import Sandbox.Point32;
import Sandbox.Matrix4;
import Sandbox.Transform;
import Sandbox.Vector3;

import annotations.Api;
import annotations.NonNull;

import java.awt.Color;
import java.awt.Graphics2D;
import java.io.DataInputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

import javafx.util.Pair;

import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.Geometry;
import org.jogamp.java3d.Shape3D;
import org.jogamp.vecmath.TexCoord2f;

public class PolygonWall extends MapEntry
{
    public static final int CLASS_ID = 3419;
    public static final int VERSION_1 = 1;
    public static final int VERSION_2 = 2;

    private float height = 0;

    private List<Point32> basePoints;
    private List<Point32> topPoints;
    private List<Point3> baseVertices;
    private List<Point3> topVertices;
    private List<List<Point32>> sideCorners;
    private List<List<Point3>> sideCornerVertices;
    private List<Bounds> sideFaces;

    private static final String[] STRINGS;

    static {
        String[] decoded = new String[152];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        char chunkLength = 16;
        int offset = -1;
        int key = 72;
        boolean lastPart = false;
        while (true) {
            offset++;
            char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
            // Each character is XORed with the part key and a rolling seven-step mask
            int pos = 0;
            do {
                int mask;
                switch (pos % 7) {
                    case 0:
                        mask = 55;
                        break;
                    case 1:
                        mask = 1;
                        break;
                    case 2:
                        mask = 93;
                        break;
                    case 3:
                        mask = 39;
                        break;
                    case 4:
                        mask = 15;
                        break;
                    case 5:
                        mask = 21;
                        break;
                    default:
                        mask = 28;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (key ^ mask));
                pos++;
            } while (pos < chars.length);
            decoded[count++] = new String(chars).intern();
            offset += chunkLength;
            if (offset < dataLength) {
                chunkLength = data.charAt(offset);
            } else if (!lastPart) {
                data = "";
                dataLength = data.length();
                chunkLength = ' ';
                offset = -1;
                key = 40;
                lastPart = true;
            } else {
                break;
            }
        }
        STRINGS = decoded;
    }

    @Override
    public boolean isClosedShape() { return true; }

    @Override
    public boolean hasArea() { return false; }

    @Override
    public boolean hasLength() { return false; }

    @Override
    public boolean hasPerimeter() { return false; }

    @Override
    public boolean hasComponents() { return false; }

    public float getScaledHeight(boolean unscaled)
    {
        float scalef = unscaled ? 1.0f : getScale();
        return height * scalef;
    }

    @Override
    public void rebuild() {
        invalidate();
        updateGeometry();
        refresh(true);
    }

    public PolygonWall() {
        initDefaults();
    }

    public PolygonWall(MainWindow4 mainWindow, Campaign campaign) {
        super(mainWindow, campaign);
        initDefaults();
    }

    private void initDefaults() {
        closedLoop = true;
        valid = true;
        selectable = true;
        draggable = true;
        dirty = false;
    }

    public void setPoints(List<Point32> polygon, List<FaceLoop> faces, Frame2 direction, double height, boolean preserveHeight) {
        Config[] triangles = UniformGrid.getTriangles();
        if (StringUtils.isEmpty(polygon)) return;

        Bounds2 bb = new Bounds2(polygon, false);
        List<Integer> indices = bb.getIndices();
        Bounds bounds = bb.getBounds();
        if (StringUtils.isEmpty(indices) || bounds == null) return;

        List<Point32> sortedPolygon = new ArrayList<>();
        for (int index : indices) {
            sortedPolygon.add(polygon.get(index));
        }

        Frame2 normal = bounds.getNormal();
        Frame2 extrusion = (direction != null ? new Frame2(direction) : new Frame2(normal));
        if (height < 0) extrusion.negate();

        List<FaceLoop> faceList = faces;
        if (VectorMath.dot(normal, extrusion) < 0) {
            sortedPolygon = Strings2.reverse(sortedPolygon, 0);
            if (!StringUtils.isEmpty(faceList)) {
                List<FaceLoop> reversedFaces = new ArrayList<>();
                for (FaceLoop face : faceList) {
                    List<Integer> reversedIndices = Strings2.reverse(face.getIndices(), 0);
                    reversedFaces.add(new FaceLoop(reversedIndices));
                }
                faceList = reversedFaces;
            }
        }

        super.setOutline(sortedPolygon, faceList);
        if (PointProjector.isPlanar(sortedPolygon, Tolerance.EPSILON) && preserveHeight)
            planar = true;
        this.height = (float) Math.max(Math.abs(height), Tolerance.EPSILON)/getScale();
    }

    @Override
    @Deprecated
    public boolean parseDimensions(String configText) {
        Config[] triangles = UniformGrid.getTriangles();
        if (configText == null || "".equals(configText)) return true;
        ConfigStore config = OverlayFactory.parse(configText);
        boolean rval = true;
        if (config != null)
        {
            float width = Float.NEGATIVE_INFINITY;
            float depth = Float.NEGATIVE_INFINITY;
            float height = Float.NEGATIVE_INFINITY;
            for (Object item : config.entries())
            {
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) item;
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                String lowerKey = key.toLowerCase();
                if (lowerKey.equals(STRINGS[21]))
                    width = Float.parseFloat(value);
                else if (lowerKey.equals(STRINGS[77]))
                    depth = Float.parseFloat(value);
                else if (lowerKey.equals(STRINGS[18]))
                    height = Float.parseFloat(value);
                else
                    rval = false;
            }
            if (width != Float.NEGATIVE_INFINITY && depth != Float.NEGATIVE_INFINITY && height != Float.NEGATIVE_INFINITY) {
                super.setSize(Math.max(Math.abs(width), Tolerance.EPSILON)/getScale(), Math.max(Math.abs(depth), Tolerance.EPSILON)/getScale());
                this.height = (float) Math.max(Math.abs(height), Tolerance.EPSILON)/getScale();
            }
        }
        return rval;
    }

    private List<Point32> getSideCorners(int side, boolean objectSpace)
    {
        Config[] triangles = UniformGrid.getTriangles();
        List<Point32> t0 = basePoints;
        List<Point32> t1 = topPoints;
        if (t0 == null || side >= t0.size()) return null;
        if (t1 == null || side >= t1.size()) return null;

        int edgeCount = t0.size();
        List<Integer> indexBreaks = new ArrayList<>();
        for (int i = 0; i < edgeCount; i++)
        {
            indexBreaks.add(edgeCount - 1 - i);
        }

        List<Point32> rval = new ArrayList<>();
        rval.add(t1.get(indexBreaks.get(side)));
        rval.add(t0.get(indexBreaks.get(side)));
        rval.add(t0.get(indexBreaks.get((side + 1) % edgeCount)));
        rval.add(t1.get(indexBreaks.get((side + 1) % edgeCount)));

        Matrix4 i2g = getInstanceToGlobal();
        if (!objectSpace)
        {
            for (Point32 point32 : rval)
            {
                i2g.transform(point32);
            }
        }
        return rval;
    }

    private double getEdgeLength(int side, boolean objectSpace)
    {
        Config[] triangles = UniformGrid.getTriangles();
        if (profile == null) return 0;

        int edgeCount = basePoints.size();
        List<Integer> indexBreaks = new ArrayList<>();
        for (int i = 0; i < edgeCount; i++)
        {
            indexBreaks.add(edgeCount - 1 - i);
        }

        float scalef = objectSpace ? 1.0f : getScale();
        return profile.edgeLength(indexBreaks.get(side)) * scalef;
    }

    private Bounds getSideFace(int side)
    {
        Config[] triangles = UniformGrid.getTriangles();
        if (sideFaces == null) return null;

        int edgeCount = basePoints.size();
        List<Integer> indexBreaks = new ArrayList<>();
        for (int i = 0; i < edgeCount; i++)
        {
            indexBreaks.add(edgeCount - 1 - i);
        }

        return sideFaces.get(indexBreaks.get(side));
    }

    @Override
    public Access getAccess(PropertyKey key, Object value) {
        MeasureKind attribute = key.asType(MeasureKind.class);
        if (attribute != null) {
            switch (attribute) {
                case AREA:
                case AREAUV:
                case VOLUME:
                    return Access.READ_ONLY;
                default:
                    return isReadOnly() ? Access.READ_ONLY : Access.ENABLED;
            }
        }
        return super.getAccess(key, value);
    }

    @Override
    public Stream<PropertyKey> getPropertyKeys() {
        return Stream.concat(super.getPropertyKeys(), Stream.of(MeasureKind.values()));
    }

    @Override
    public Object getProperty(PropertyKey key) {
        Config[] triangles = UniformGrid.getTriangles();
        MeasureKind attribute = key.asType(MeasureKind.class);
        if (attribute == null) return super.getProperty(key);
        switch (attribute) {
            case HEIGHT:
                return new Measurement<>(LengthUnit.METRE, height);
            case AREA:
                return new Measurement<>(AreaUnit.METRE2, getArea());
            case AREAUV:
                return new Measurement<>(AreaUnit.METRE2, getFloorArea());
            case VOLUME:
                return new Measurement<>(VolumeUnit.METRE3, getVolume());
            case TOP_VERTEX_TABLE:
                Matrix4 i2g = getInstanceToGlobal();
                List<Point32> bpoints = new ArrayList<>();
                for (Point32 point32 : topPoints)
                {
                    Point32 loc = null;
                    if (point32 != null) loc = new Point32(point32);
                    if (loc != null && i2g != null)
                        i2g.transform(loc);
                    bpoints.add(loc);
                }
                SelectionList table = new SelectionList<>(bpoints, getTopIndex());
                TableModelWrapper model = new TableModelWrapper(EntryAction.FULL_LIST, table);
                return model;
            default:
                Log.Logger2.error(STRINGS[108] + getClass().getSimpleName() + STRINGS[87] + key + "");
                return null;
        }
    }

    @Override
    public boolean setProperty(PropertyKey key, Object value, boolean relative) {
        Config[] triangles = UniformGrid.getTriangles();
        MeasureKind attribute = key.asType(MeasureKind.class);
        if (attribute == null) return super.setProperty(key, value, relative);
        Object oldValue = getProperty(key);
        switch (attribute) {
            case HEIGHT:
                if (value instanceof Measurement) {
                    Measurement<?> measure = (Measurement<?>) value;
                    if (!measure.is(UnitKind.LENGTH)) return false;
                    double dimension = measure.to(LengthUnit.METRE).doubleValue();
                    setHeight(dimension, relative);
                    if (triangles != null) return false;
                }
                else return false;
                break;
            case TOP_VERTEX_TABLE:
                if (!applyValue(value)) return false;
                break;
            case AREA:
            case AREAUV:
            case VOLUME:
                return false;
            default:
                Log.Logger2.error(STRINGS[78] + getClass().getSimpleName() + STRINGS[56] + key + "");
                return false;
        }
        firePropertyChange(key, oldValue, true, relative, relative);
        return true;
    }

    private boolean applyValue(Object value)
    {
        Config[] triangles = UniformGrid.getTriangles();
        if (value instanceof SelectionList) {
            SelectionList<Point32> points = (SelectionList<Point32>) value;
            List<Point32> current = new ArrayList<>();
            for (Point32 point : points)
            {
                Point32 loc = (plane != null ? VectorMath.offsetPoint(point, plane.getNormal(), -height) : new Point32(point));
                current.add(loc);
            }
            setPoints(current, null, null, height, true);
            if (triangles != null) return false;
        }
        else if (value instanceof TableModelWrapper) {
            TableModelWrapper wrapper = (TableModelWrapper) value;
            EntryAction action = wrapper.getAction();
            switch (action) {
                case SELECT_INDEX:
                    int index = wrapper.getIndex();
                    int sideIndex = getSideIndex(index);
                    selectVertex(sideIndex + basePoints.size(), true);
                    if (triangles == null) break;
                default:
                    Log.Logger2.error(STRINGS[145] + wrapper.getAction());
                    return false;
            }
        }
        else return false;

        if (hasComponents()) invalidateProperty(Metric.COMPONENTS, null);
        if (hasArea()) invalidateProperty(Metric.AREA, null);
        return true;
    }

    @Override
    public void updateGeometry() {
        Config[] triangles = UniformGrid.getTriangles();
        super.resetBounds(false);

        if (height <= 0) height = (float) Math.max(Math.abs(height), Tolerance.EPSILON/getScale());

        basePoints = editor.getPoints(STRINGS[121], null);
        if (basePoints == null || basePoints.size() < 3) return;
        Matrix4 i2g = getInstanceToGlobal();

        topPoints = new ArrayList<>();
        Point32 temp = new Point32();
        for (Point32 point : basePoints)
        {
            boundsSink.add((Point32) point);
            temp.set(point);
            if (i2g != null)
                i2g.transform(temp);
            viewSink.add((Point32) temp);
            Point32 top = (plane != null ? VectorMath.offsetPoint(point, plane.getNormal(), height) : new Point32(point));
            topPoints.add(top);
            boundsSink.add((Point32) top);
            temp.set(top);
            if (i2g != null)
                i2g.transform(temp);
            viewSink.add((Point32) temp);
        }

        Matrix4[] o2w = computeFrames(i2g, boundsSink);
        if (o2w != null)
        {
            origin = o2w[0];
            transform = o2w[1];
            inverseTransform = o2w[2];
        }
        Transform c2o = getViewTransform();

        baseVertices = toVertices(basePoints, c2o);
        topVertices = toVertices(topPoints, c2o);

        // Sidewall stuff
        int edgeCount = basePoints.size();
        sideCorners = new ArrayList<>(edgeCount);
        sideCornerVertices = new ArrayList<>(edgeCount);
        sideFaces = new ArrayList<>(edgeCount);
        int numFaces = basePoints.size();
        List<Integer> indexBreaks = new ArrayList<>();
        for (int i = 0; i < numFaces; i++)
        {
            indexBreaks.add(numFaces - 1 - i);
        }
        for (int side = 0; side < edgeCount; side++)
        {
            List<Point32> corners = getSideCorners(side, true);
            sideCorners.add(corners);
            List<Point3> cornerVertices = new ArrayList<>();
            for (Point32 point32 : corners)
            {
                Point3 loc = new Point3(point32);
                if (c2o != null)
                    c2o.transform(loc);
                cornerVertices.add(loc);
            }
            sideCornerVertices.add(cornerVertices);

            // Calculate center and orientation of the sidewall faces
            Frame2 edgeDirection = VectorMath.directionBetween(corners.get(2), corners.get(1));
            if (edgeDirection != null)
            {
                Frame2 planeNormal = plane.getNormal();
                Bounds face = new Bounds();
                face.setCenter(VectorMath.midpoint(corners.get(0), corners.get(2)));
                face.setFrames(edgeDirection, planeNormal, false, false);
                sideFaces.add(face);
            }
            else
            {
                sideFaces.add(null);
            }
        }

        finishGeometry();
    }

    @Override
    public BranchGroup buildScene(Constraint2 view) {
        Config[] triangles = UniformGrid.getTriangles();
        if (view == null) return null;
        updatePickState(false);
        SceneOverlay sceneOverlay = SceneOverlay.getInstance();
        TransformMode transformMode = sceneOverlay.mode;
        boolean highlighted = isHighlighted();
        boolean scaled = isScaled();
        HitResult cursorHit = null;
        if (highlighted && (sceneOverlay == null || sceneOverlay.isIdle() || transformMode == TransformMode.DEFAULT))
        {
            cursorHit = getCursorHit();
        }

        BranchGroup rval = null;
        rval = new BranchGroup();

        MapEntry en = this;
        List<Point32> t0 = basePoints;
        List<Point32> t1 = topPoints;
        int pointcount = t0.size();

        String opColorText = getOperationColor(view.getViewName());
        for (int i = 0; i < pointcount; i++)
        {
            Point32 t = t0.get(i);
            Point32 b = t1.get(i);
            String style = "";
            if (cursorHit != null && cursorHit.kind == HitKind.EDGE && cursorHit.index != -1 && i == cursorHit.index) style = STRINGS[143];

            Shape3D line = OverlayFactory.createLine(t.x, t.y, t.z, b.x, b.y, b.z, getColor(), style, isPickable(), 0, true, view, highlighted, scaled, opColorText);
            if (line != null)
                rval.addChild(line);
            Point32 m = t0.get(i);
            Point32 n = t0.get((i + 1) % pointcount);
            style = "";
            if (cursorHit != null && cursorHit.kind == HitKind.EDGE && cursorHit.index != -1 && i + pointcount == cursorHit.index) style = STRINGS[106];

            line = OverlayFactory.createLine(m.x, m.y, m.z, n.x, n.y, n.z, getColor(), style, isPickable(), 0, true, view, highlighted, scaled, opColorText);
            if (line != null)
                rval.addChild(line);
            Point32 o = t1.get(i);
            Point32 p = t1.get((i + 1) % pointcount);
            style = "";
            if (cursorHit != null && cursorHit.kind == HitKind.EDGE && cursorHit.index != -1 && i + 2 * pointcount == cursorHit.index) style = STRINGS[106];

            line = OverlayFactory.createLine(o.x, o.y, o.z, p.x, p.y, p.z, getColor(), style, isPickable(), 0, true, view, highlighted, scaled, opColorText);
            if (line != null)
                rval.addChild(line);
        }
        String style = STRINGS[112];
        List<Integer> normalIndices = new ArrayList<>();
        List<Integer> highlightedIndices = new ArrayList<>();
        int faceCount = 2 + t0.size();
        int highlightedIndex = (cursorHit != null && cursorHit.kind == HitKind.FACE ? cursorHit.index : -1);
        if (highlightedIndex != -1)
        {
            for (int i = 0; i < faceCount; i++)
            {
                if (i != highlightedIndex)
                {
                    normalIndices.add(i);
                    if (triangles != null) highlightedIndices.add(i);
                }
                else highlightedIndices.add(i);
            }
        }
        else highlightedIndices = normalIndices = null;

        String op = style;
        Appearance appearance = Constraint2.createAppearance(op, highlighted, scaled, getMaterial(), opColorText, null, getColor(), view, true);
        Shape3D geometry = new Shape3D();
        GeometryBuilder.setGeometries(geometry, buildGeometries(normalIndices));
        geometry.setCapability(12);
        geometry.setCapability(15);
        geometry.setUserData(en);
        geometry.setPickable(isPickable());
        geometry.setAppearance(appearance);
        rval.addChild(geometry);

        if (!StringUtils.isEmpty(highlightedIndices))
        {
            op = STRINGS[64];
            appearance = Constraint2.createAppearance(op, highlighted, scaled, getMaterial(), opColorText, null, getColor(), view, true);
            Shape3D overlay = new Shape3D();
            GeometryBuilder.setGeometries(overlay, buildGeometries(highlightedIndices));
            overlay.setCapability(12);
            overlay.setCapability(15);
            overlay.setUserData(en);
            overlay.setPickable(isPickable());
            overlay.setAppearance(appearance);
            rval.addChild(overlay);
        }

        Matrix4 c2w = getSceneTransform();
        Matrix4 w2c = new Matrix4(c2w);
        w2c.invert();
        SceneOverlay.addAnnotations(rval, view, highlighted, scaled, opColorText, getColor(), w2c, getCanvas());

        return rval;
    }

    @Override
    public Object getRenderGeometry() {
        return buildGeometries(null);
    }

    private List<Geometry> buildGeometries(List<Integer> rows)
    {
        return GeometryBuilder.buildPrism(getFace(0, true), getFaces(true), getScaledHeight(true), rows);
    }

    @Override
    public List<String> getProperties() {
        List<String> rval = super.getProperties();
        rval.add(STRINGS[28] + height);
        return rval;
    }

    @Override
    public void loadProperties(List<String> props, Criteria loader)
    {
        Config[] triangles = UniformGrid.getTriangles();
        super.loadProperties(props, loader);

        for (String line : props)
        {
            String[] tokens = line.split(STRINGS[25]);

            String tag = tokens[0];
            String value = "";
            if (tokens.length == 2)
            {
                value = tokens[1];
                if (triangles != null) value = "";
            }

            if (tag.equals(STRINGS[1]))
                height = Float.parseFloat(value.trim());
        }

        updateGeometry();
    }

    @Override
    public String getTypeName() {
        if (getAttribute(STRINGS[46]) != null) return STRINGS[62];
        return STRINGS[97];
    }

    @Override
    public String getDisplayName()
    {
        return getTypeName();
    }

    @Override
    @Api
    public String getTypeKey()
    {
        return typeKey(getClassId());
    }

    @Override
    public double distanceTo(double rayX, double rayY, double rayZ)
    {
        if (height == 0) return super.distanceTo(rayX, rayY, rayZ);
        if (plane == null) return Double.POSITIVE_INFINITY;
        if (profile == null) return Double.POSITIVE_INFINITY;

        Matrix4 i2g = getGlobalToInstance();
        double x = Angles.transformX(rayX, rayY, rayZ, 1, i2g);
        double y = Angles.transformY(rayX, rayY, rayZ, 1, i2g);
        double z = Angles.transformZ(rayX, rayY, rayZ, 1, i2g);

        double w0 = Math.abs(height);
        double w = plane.signedDistance(x, y, z);
        double d0 = profile.distanceTo(x, y, z);
        double dH = 0;
        if (w < 0 || w > w0)
        {
            Point32 point32 = (w > w0) ? topPoints.get(0) : basePoints.get(0);
            Frame2 normal = plane.getNormal();
            dH = VectorMath.pointLineDistance(x, y, z, point32.x, point32.y, point32.z, normal.x, normal.y, normal.z);
        }

        return Math.sqrt(d0*d0 + dH*dH) * getScale();
    }

    @Override
    public PickResult pick(Point3 origin, Vector3 dir)
    {
        Config[] triangles = UniformGrid.getTriangles();
        List<Pair<Integer, PickResult>> pickList = pickAll(origin, dir, true);
        if (StringUtils.isEmpty(pickList)) return null;

        PickResult hit = null;
        double distance = Double.POSITIVE_INFINITY;
        for (Pair<Integer, PickResult> pair : pickList)
        {
            PickResult result = pair.getValue();
            if (result != null || triangles != null)
            {
                double temp = VectorMath.distance(result.getPoint(), origin);
                if (temp < distance)
                {
                    distance = temp;
                    hit = result;
                }
            }
        }

        if (hit == null) return null;
        hit.setColor(getColor() != null ? getColor().getRGB() : 0);
        return hit;
    }

    private List<Pair<Integer, PickResult>> pickAll(Point3 Pw, Vector3 Vw, boolean bContinuous)
    {
        Config[] triangles = UniformGrid.getTriangles();
        if (!isVisible()) return null;
        if (!valid || basePoints == null || topPoints == null) return null;
        int edgeCount = basePoints.size();

        Matrix4 i2g = getGlobalToInstance();
        double x = Angles.transformX(Pw.x, Pw.y, Pw.z, 1, i2g);
        double y = Angles.transformY(Pw.x, Pw.y, Pw.z, 1, i2g);
        double z = Angles.transformZ(Pw.x, Pw.y, Pw.z, 1, i2g);
        double dx = Angles.transformX(Vw.x, Vw.y, Vw.z, 0, i2g);
        double dy = Angles.transformY(Vw.x, Vw.y, Vw.z, 0, i2g);
        double dz = Angles.transformZ(Vw.x, Vw.y, Vw.z, 0, i2g);

        Point3 P = new Point3(x, y, z);
        Vector3 V = new Vector3(dx, dy, dz);

        List<Pair<Integer, PickResult>> sidePickList = new ArrayList<>();
        PickResult basePick = profile.pick(P, V, bContinuous, Double.POSITIVE_INFINITY);
        if (basePick != null)
        {
            Frame2 normal = basePick.getNormal();
            if (normal != null)
            {
                normal.negate();
                basePick.setNormalColor(ColorMap.fromNormal(normal.x, normal.y, normal.z, 10));
            }
            basePick.setTransform(getInstanceToGlobal());
            Pair<Integer, PickResult> basePickPair = new Pair<>(0, basePick);
            sidePickList.add(basePickPair);
        }

        for (int i = 0; i < edgeCount; i++)
        {
            double sideEdgeLength = getEdgeLength(i, true);
            Bounds sideFace = getSideFace(i);
            if (sideFace == null && triangles == null) continue;

            PickResult sidePick = sideFace.pick(P, V, bContinuous, sideEdgeLength, height);
            if (sidePick != null)
            {
                sidePick.setTransform(getInstanceToGlobal());
                Pair<Integer, PickResult> sidePickPair = new Pair<>(1 + i, sidePick);
                sidePickList.add(sidePickPair);
            }
        }

        Point3 P2 = VectorMath.offsetPoint(P, plane.getNormal(), -height);
        PickResult capPick = profile.pick(P2, V, bContinuous, Double.POSITIVE_INFINITY);
        if (capPick != null)
        {
            capPick.setPoint(VectorMath.offsetPoint(capPick.getPoint(), plane.getNormal(), height));
            capPick.setTransform(getInstanceToGlobal());
            Pair<Integer, PickResult> capPickPair = new Pair<>(edgeCount + 1, capPick);
            sidePickList.add(capPickPair);
        }

        return sidePickList;
    }

    @Override
    public boolean intersectsBody(Body body)
    {
        if (height == 0) return super.intersectsBody(body);
        if (plane == null) return false;
        if (profile == null) return false;
        if (viewSink != null && viewSink.isValid()) return viewSink.intersects(body);
        return false;
    }

    @Override
    public boolean contains(double rayX, double rayY, double rayZ)
    {
        if (height == 0) return super.contains(rayX, rayY, rayZ);
        if (plane == null) return false;
        if (profile == null) return false;

        double w0 = Math.abs(height);

        Matrix4 i2g = getGlobalToInstance();
        double x = Angles.transformX(rayX, rayY, rayZ, 1, i2g);
        double y = Angles.transformY(rayX, rayY, rayZ, 1, i2g);
        double z = Angles.transformZ(rayX, rayY, rayZ, 1, i2g);

        double w = plane.signedDistance(x, y, z);
        if (w < 0 || w > w0) return false;

        boolean rval = profile.contains(x, y, z);
        return rval;
    }

    public void setHeight(double h, boolean compensate) {
        if (getPointCount() < 3) return;
        Measurement oldHeight = new Measurement<>(LengthUnit.METRE, height);
        Measurement oldArea = new Measurement<>(LengthUnit.METRE, getArea());
        Measurement oldFloorArea = new Measurement<>(LengthUnit.METRE, getFloorArea());
        Measurement oldVolume = new Measurement<>(LengthUnit.METRE, getVolume());
        this.height = (float) Math.max(Math.abs(h), Tolerance.EPSILON)/getScale();
        invalidateProperty(MeasureKind.AREA, oldArea);
        invalidateProperty(MeasureKind.AREAUV, oldFloorArea);
        invalidateProperty(MeasureKind.VOLUME, oldVolume);
        firePropertyChange(MeasureKind.HEIGHT, oldHeight, true, compensate, compensate);
    }

    public double getVolume()
    {
        return computeVolume();
    }

    @Override
    public double computeVolume()
    {
        return getScale() * Math.abs(height) * getFloorArea();
    }

    @Override
    public double getArea()
    {
        return computeArea();
    }

    @Override
    public double computeArea()
    {
        Config[] triangles = UniformGrid.getTriangles();
        if (height == 0 || basePoints == null) return super.computeArea();
        double fArea = 2*getFloorArea();
        double sArea = getScale() * Math.abs(height);

        int numPoints = basePoints.size();
        for (int i = 0; i < numPoints; i++)
        {
            fArea += sArea * (getScale()*VectorMath.crossTerm(basePoints.get(i), basePoints.get((i + 1) % numPoints)));
        }
        return fArea;
    }

    public double getFloorArea()
    {
        return super.computeArea();
    }

    @Override
    public boolean overlaps(Intersector intersector)
    {
        Config[] triangles = UniformGrid.getTriangles();
        if (height == 0) return super.overlaps(intersector);

        if (intersector.testPolygon(baseVertices, true)) return true;
        if (intersector.testPolygon(topVertices, true)) return true;

        for (int i = 0; i < baseVertices.size(); i++)
        {
            if (intersector.testSegment(baseVertices.get(i), topVertices.get(i))) return true;
        }
        return false;
    }

    @Override
    public Map<PropertyKey, String> getPropertyLabels()
    {
        Map<PropertyKey, String> rval = super.getPropertyLabels();
        rval.put(Metric.NUM_POINTS, Messages.get(STRINGS[71], new Object[0]));
        rval.put(MeasureKind.HEIGHT, Messages.get(STRINGS[122], new Object[0]));
        rval.put(MeasureKind.AREAUV, Messages.get(STRINGS[133], new Object[0]));
        rval.put(MeasureKind.VOLUME, Messages.get(STRINGS[66], new Object[0]));
        return rval;
    }

    @Override
    public Map<PropertyKey, String> getPropertyValues()
    {
        Map<PropertyKey, String> rval = super.getPropertyValues();
        Exporter2.putFormatted(Metric.NUM_POINTS, Integer.valueOf(getPointCount()), rval);
        Exporter2.putFormatted(MeasureKind.HEIGHT, Float.valueOf(getScaledHeight(false)), rval);
        Exporter2.putFormatted(MeasureKind.AREAUV, Double.valueOf(getFloorArea()), rval);
        Exporter2.putFormatted(MeasureKind.VOLUME, Double.valueOf(getVolume()), rval);
        return rval;
    }

    @Override
    public int getVertexCount()
    {
        return 2*getPointCount();
    }

    @Override
    public int getTriangleCount()
    {
        return 2*(getPointCount() - 2) + 2*getPointCount();
    }

    @Override
    public int getExportVertexCount()
    {
        return 2*getPointCount();
    }

    @Override
    public int getExportTriangleCount()
    {
        return 2*(getPointCount() - 2) + 2*getPointCount();
    }

    @Override
    public int getClassId()
    {
        return PolygonWall.CLASS_ID;
    }

    @Override
    public int getSideIndex(int index)
    {
        return index;
    }

    @Override
    public int getEdgeIndex(int index)
    {
        return index;
    }

    @Override
    public int getActiveIndex()
    {
        return getSelectedIndex();
    }

    public int getTopIndex()
    {
        int bpc = basePoints.size();
        int upperIndex = getSelectedIndex();
        if (upperIndex < bpc) return -1;
        return upperIndex - bpc;
    }

    @Override
    public int pickEdge(int px, int py, Constraint2 view, Point3 outHit, double dmax)
    {
        return PickTester.pickSegment(px, py, getVerticalEdges(getViewTransform()), null, view, dmax);
    }

    private List<Pair<Point3, Point3>> getVerticalEdges(Transform c2w)
    {
        Config[] triangles = UniformGrid.getTriangles();
        List<Point3> basePoints = toVertices(this.basePoints, c2w);
        List<Point3> topPoints = toVertices(this.topPoints, c2w);
        if (StringUtils.isEmpty(basePoints) || StringUtils.isEmpty(topPoints)) return null;

        int numPoints = basePoints.size();
        List<Pair<Point3, Point3>> rval = new ArrayList<>();
        for (int i = 0; i < numPoints; i++)
        {
            Point3 a = basePoints.get(i);
            Point3 b = topPoints.get(i);
            if (c2w != null)
            {
                a = new Point3(a);
                c2w.transform(a);
                b = new Point3(b);
                c2w.transform(b);
            }
            rval.add(new Pair<>(a, b));
        }
        return rval;
    }

    @Override
    public int pickVertex(int px, int py, Constraint2 view, Point3 outHit, double dmax)
    {
        Transform c2w = getViewTransform();
        List<Point3> basePoints = toVertices(this.basePoints, c2w);
        List<Point3> topPoints = toVertices(this.topPoints, c2w);
        if (basePoints == null || topPoints == null) return -1;
        int pointCount = basePoints.size();
        if (pointCount == 0) return -1;

        int rval = PickTester.pickPoint(px, py, basePoints, null, view, dmax);
        if (rval != -1) return rval;
        rval = PickTester.pickPoint(px, py, topPoints, null, view, dmax);
        if (rval != -1) return pointCount + rval;
        return -1;
    }

    @Override
    public Point32 getVertex(int index, boolean objectSpace)
    {
        Config[] triangles = UniformGrid.getTriangles();
        if (basePoints == null || basePoints == null) return null;

        int pointCount = basePoints.size();
        if (pointCount == 0) return null;

        Point32 rval = new Point32();
        if (index < pointCount) {
            rval.set(basePoints.get(index));
            if (triangles != null) rval.set(topPoints.get(index - pointCount));
        }
        else {
            rval.set(topPoints.get(index - pointCount));
        }
        if (!objectSpace)
            getObjectToWorld().transform(rval);
        return rval;
    }

    @Override
    public int pickFace(int px, int py, Constraint2 view, Point3 outHit, double dmax)
    {
        Config[] triangles = UniformGrid.getTriangles();
        DragEndpoints ep = new DragEndpoints(view, null, new Point2(px, py), getCanvas());
        Point3 pWorld = ep.start;
        List<Pair<Integer, PickResult>> pickList = pickAll(pWorld, ep.planeNormal, true);
        if (StringUtils.isEmpty(pickList)) return -1;

        double distance = Double.POSITIVE_INFINITY;
        int rval = -1;
        for (Pair<Integer, PickResult> pair : pickList)
        {
            int face = pair.getKey();
            PickResult result = pair.getValue();
            if (result != null || triangles != null)
            {
                double temp = VectorMath.distance(pWorld, result.getWorldPoint());
                if (temp < distance)
                {
                    distance = temp;
                    rval = face;
                }
            }
        }
        return rval;
    }

    @Override
    public boolean dragVertex(SceneOverlay overlay, Constraint2 view, MouseEvent2 event, int ox, int oy, Point3 pWorld, boolean ctrlDown, Item selected)
    {
        SelectionList sel = snapshotSelection(false);
        HitResult cursorHit = getCursorHit();
        if (cursorHit == null || cursorHit.kind != HitKind.VERTEX || cursorHit.scope != HitScope.SCENE || cursorHit.index == -1)
            return false;
        int vertexIndex = cursorHit.index;
        TransformMode mode = overlay.mode;
        Viewport.getInstance().beginDrag(mode, null, this, overlay.overlayNode);
        PropertyHolder params = Viewport.getInstance().getDragParams();

        DragEndpoints ep = new DragEndpoints(view, new Point2(ox, oy), new Point2(event.x, event.y), getCanvas());
        boolean dirty = moveVertex(vertexIndex, params, ep.start, ep.planeNormal, ep.direction);
        if (dirty) onPointsEdited(sel);
        return dirty;
    }

    @Override
    protected void onPointsEdited(SelectionList<Point32> oldTemp)
    {
        super.onPointsEdited(oldTemp);
        invalidateProperty(MeasureKind.AREA, null);
        invalidateProperty(MeasureKind.AREAUV, null);
        invalidateProperty(MeasureKind.VOLUME, null);
    }

    @Override
    public boolean dragEdge(SceneOverlay overlay, Constraint2 view, MouseEvent2 event, int ox, int oy, Point3 pWorld, boolean ctrlDown, Item selected)
    {
        SelectionList sel = snapshotSelection(false);
        HitResult cursorHit = getCursorHit();
        if (cursorHit == null || cursorHit.kind != HitKind.EDGE || cursorHit.scope != HitScope.SCENE || cursorHit.index == -1)
            return false;

        int polyIndex = cursorHit.index;
        if (polyIndex == -1) return false;
        TransformMode mode = overlay.mode;
        Viewport.getInstance().beginDrag(mode, null, this, overlay.overlayNode);
        PropertyHolder params = Viewport.getInstance().getDragParams();

        DragEndpoints ep = new DragEndpoints(view, new Point2(ox, oy), new Point2(event.x, event.y), getCanvas());
        boolean dirty = moveVertexOrEdge(polyIndex, params, ep.start, ep.planeNormal, ep.direction);
        if (dirty) onPointsEdited(sel);
        return dirty;
    }

    @Override
    public boolean dragFace(SceneOverlay overlay, Constraint2 view, MouseEvent2 event, int ox, int oy, Point3 pWorld, boolean ctrlDown, Item selected)
    {
        SelectionList sel = snapshotSelection(false);
        HitResult cursorHit = getCursorHit();
        if (cursorHit == null || cursorHit.kind != HitKind.FACE || cursorHit.scope != HitScope.SCENE || cursorHit.index == -1)
            return false;

        int faceIndex = cursorHit.index;
        if (faceIndex == -1) return false;
        TransformMode mode = overlay.mode;
        Viewport.getInstance().beginDrag(mode, null, this, overlay.overlayNode);
        ConfigStore params = Viewport.getInstance().getDragConfig();

        DragEndpoints ep = new DragEndpoints(view, new Point2(ox, oy), new Point2(event.x, event.y), getCanvas());
        boolean dirty = moveFace(faceIndex, params, ep.start, ep.planeNormal, ep.direction);
        if (dirty) onPointsEdited(sel);
        return dirty;
    }

    private boolean moveVertex(int vertex, PropertyHolder params, Point3 origin, Vector3 vpPlaneNormal3, Vector3 dir) {
        if (vertex == -1) return false;
        if (params == null) return false;
        List<Point32> basePoints = this.basePoints;
        if (basePoints == null) return false;
        int pointCount = basePoints.size();
        int index = vertex % pointCount;
        boolean dirty = moveVertexOrEdge(index, params, origin, vpPlaneNormal3, dir);
        return dirty;
    }

    @Override
    public void deleteVertex(SceneOverlay overlay, int vertex, boolean treeSelected) {
        if (planar || locked) return;
        List<Point32> basePoints = this.basePoints;
        if (basePoints == null) return;

        int pointCount = basePoints.size();
        if (pointCount <= 3) return;
        SelectionList stlSelected = snapshotSelection(false);
        int index = vertex % pointCount;

        List<Point32> current = new ArrayList<>();
        current.addAll(basePoints);
        current.remove(index);
        setPoints(current, getFaces(true), null, height, true);
        firePropertyChange(Metric.VERTEX_TABLE, stlSelected, true, false, false);
    }

    @Override
    public void deleteElement(SceneOverlay overlay, int element, boolean treeSelected) {
        if (planar || locked) return;
        List<Point32> basePoints = this.basePoints;
        if (basePoints == null) return;

        int pointCount = basePoints.size();
        if (pointCount <= 3) return;
        if (element < pointCount) deleteVertex(overlay, element, treeSelected);
    }

    private boolean moveVertexOrEdge(int element, PropertyHolder params, Point3 origin, Vector3 vpPlaneNormal3, Vector3 dir) {
        Config[] triangles = UniformGrid.getTriangles();
        if (element == -1) return false;
        if (params == null) return false;
        if (dir == null) return false;
        if (vpPlaneNormal3 == null) return false;
        if (origin == null) return false;

        Object obj = params.get(STRINGS[68]);
        if (obj == null) return false;
        List<Point32> basePoints = (List<Point32>) obj;
        int pointCount = basePoints.size();
        if (!valid || basePoints.size() < 3) return false;

        Vector3 normalVector = (Vector3) params.get(STRINGS[141]);
        if (normalVector == null) return false;
        Frame2 planeNormal = new Frame2(normalVector);

        Matrix4 c2w = (Matrix4) params.get(STRINGS[22]);
        if (c2w == null) return false;
        Matrix4 w2c = (Matrix4) params.get(STRINGS[14]);
        if (w2c == null) return false;

        Point32 tstart = new Point32(origin);
        w2c.transform(tstart);
        Frame2 vpPlaneNormal = new Frame2(vpPlaneNormal3);
        w2c.transform(vpPlaneNormal);
        Frame2 newDir = new Frame2(dir);
        w2c.transform(newDir);
        boolean dirty = false;
        if (element < pointCount)
        {
            Point32 sourceVertex = basePoints.get(element);
            Frame2 lineNormal = new Frame2(planeNormal);
            Point32 p0 = VectorMath.intersectPoint(tstart, newDir, sourceVertex, lineNormal, false);
            Point32 p1 = VectorMath.intersectPoint(p0, lineNormal, tstart, vpPlaneNormal);

            if (p0 == null || p1 == null) return false;
            ConfigStore sourceData = EditTool.solveMove(basePoints, element, new Point3(p1), planar, valid, lineNormal, null);

            if (sourceData == null) return dirty;
            List<Point32> points2 = new ArrayList<>();
            points2.addAll(basePoints);
            for (Object item : sourceData.entries())
            {
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) item;
                int index = (Integer) entry.getKey();
                Point32 point = (Point32) entry.getValue();
                if (point != null && index != -1)
                {
                    points2.set(index, point);
                }
            }
            Vector3 oldNormal = Strings2.normalOf(basePoints);
            Vector3 newNormal = Strings2.normalOf(points2);
            if (oldNormal == null || newNormal == null) return dirty;
            boolean poly2ok = VectorMath.dot(oldNormal, newNormal) > 0;
            if (!poly2ok) return dirty;

            Point32 worldVertex = new Point32(p1);
            c2w.transform(worldVertex);
            editor.movePoint(element, new Point3(worldVertex), getObjectToWorld(), getWorldToObject(), locked, planar, valid, plane);
            dirty = true;
            if (triangles == null) return dirty;
        }

        int i0 = element % pointCount;
        int i1 = (i0 + 1) % pointCount;

        Point32 p0 = basePoints.get(i0);
        Point32 p1 = basePoints.get(i1);
        Frame2 normal = VectorMath.directionBetween(p0, p1);
        normal = VectorMath.cross(planeNormal, normal);
        Point32 originBai = VectorMath.intersectPoint(p0, normal, tstart, newDir);
        Point32 termBai = VectorMath.intersectPoint(tstart, vpPlaneNormal, originBai, normal, false);
        double offsetDelta = VectorMath.dot(VectorMath.vectorBetween(originBai, termBai), normal);

        editor.setPoint(i0, STRINGS[146], null, null, null);
        Point32 p00 = VectorMath.offsetPoint(p0, normal, offsetDelta);
        editor.setPoint(i0, STRINGS[121], p00, null, null);
        editor.setPoint(i1, STRINGS[146], null, null, null);
        Point32 p11 = VectorMath.offsetPoint(p1, normal, offsetDelta);
        editor.setPoint(i1, STRINGS[121], p11, null, null);

        invalidate();
        dirty = true;
        return dirty;
    }

    private boolean moveFace(int faceNumber, ConfigStore sourceData, Point3 origin, Vector3 vpPlaneNormal3, Vector3 dir)
    {
        Config[] triangles = UniformGrid.getTriangles();
        if (faceNumber == -1) return false;
        if (sourceData == null) return false;

        List<Point32> basePoints = (List<Point32>) sourceData.get(STRINGS[68]);
        if (basePoints == null) return false;
        if (!valid || basePoints.size() < 3) return false;

        Vector3 normalVector = (Vector3) sourceData.get(STRINGS[141]);
        if (normalVector == null) return false;
        Frame2 planeNormal = new Frame2(normalVector);

        double height = sourceData.getDouble(STRINGS[51], 0.0);

        Matrix4 c2w = (Matrix4) sourceData.get(STRINGS[83]);
        if (c2w == null) return false;
        Matrix4 w2c = (Matrix4) sourceData.get(STRINGS[76]);
        if (w2c == null) return false;

        boolean dirty = false;

        Point32 tstart = new Point32(origin);
        w2c.transform(tstart);
        Frame2 vpPlaneNormal = new Frame2(vpPlaneNormal3);
        w2c.transform(vpPlaneNormal);
        Frame2 newDir = new Frame2(dir);
        w2c.transform(newDir);

        Point32 basePoint = null;
        Frame2 normal = null;
        if (faceNumber == 0)
        {
            basePoint = basePoints.get(0);
            normal = planeNormal;
        }
        else if (faceNumber == basePoints.size() + 1)
        {
            basePoint = VectorMath.offsetPoint(basePoints.get(0), planeNormal, height);
            normal = planeNormal;
        }
        else
        {
            List<Point32> rectCoords = getFace(faceNumber, true);
            Vector3 faceNormal = Strings2.normalOf(rectCoords);
            if (faceNormal == null) return false;
            Frame2 bd = new Frame2(faceNormal);
            bd.normalize();
            basePoint = rectCoords.get(0);
            normal = bd;
        }
        Point32 basePlaneNormal = VectorMath.intersectPoint(basePoint, normal, tstart, newDir);
        Point32 tend = VectorMath.intersectPoint(tstart, vpPlaneNormal, basePlaneNormal, normal, false);
        if (basePlaneNormal == null || tend == null) return false;

        double offsetDelta = VectorMath.dot(VectorMath.vectorBetween(basePlaneNormal, tend), normal);
        if (faceNumber == 0)
        {
            // Modify face 0, but ensure it's thickness is not zero.
            double newPlaneHeight = height - offsetDelta;
            if (newPlaneHeight < Tolerance.EPSILON)
            {
                newPlaneHeight = Tolerance.EPSILON;
                offsetDelta = height - newPlaneHeight;
            }
            List<Point32> current = new ArrayList<>();
            for (int i = 0; i < basePoints.size(); i++)
            {
                current.add(VectorMath.offsetPoint(basePoints.get(i), planeNormal, offsetDelta));
            }
            setPoints(current, getFaces(true), null, newPlaneHeight, true);
            dirty = true;
            if (triangles == null) return dirty;
        }
        if (faceNumber == basePoints.size() + 1)
        {
            // Modify face n + 1, but ensure that the height is not zero
            double newPlaneHeight = height + offsetDelta;
            if (newPlaneHeight < Tolerance.EPSILON)
            {
                newPlaneHeight = Tolerance.EPSILON;
            }
            setPoints(basePoints, getFaces(true), null, newPlaneHeight, true);
            dirty = true;
            if (triangles == null) return dirty;
        }

        int index = faceNumber - 1;
        int edgeCount = basePoints.size();
        List<Integer> indexBreaks = new ArrayList<>();
        for (int i = 0; i < edgeCount; i++)
        {
            indexBreaks.add(edgeCount - 1 - i);
        }
        int a0 = indexBreaks.get(index);
        int a1 = indexBreaks.get((index + 1) % edgeCount);
        Point32 p0 = basePoints.get(a0);
        Point32 p1 = basePoints.get(a1);

        Point32 p0a = VectorMath.offsetPoint(p0, normal, offsetDelta);
        Point32 p1a = VectorMath.offsetPoint(p1, normal, offsetDelta);
        List<Point32> points2 = new ArrayList<Point32>();
        points2.addAll(basePoints);
        points2.set(a0, p0a);
        points2.set(a1, p1a);
        Vector3 oldNormal = Strings2.normalOf(basePoints);
        Vector3 newNormal = Strings2.normalOf(points2);
        if (oldNormal != null && newNormal != null && VectorMath.dot(oldNormal, newNormal) > 0)
        {
            editor.setPoint(a0, STRINGS[137], null, null, null);
            editor.setPoint(a0, STRINGS[80], p0a, null, null);
            editor.setPoint(a1, STRINGS[146], null, null, null);
            editor.setPoint(a1, STRINGS[121], p1a, null, null);

            invalidate();
            dirty = true;
        }
        return dirty;
    }

    @Override
    public ConfigStore getEditState()
    {
        Config[] triangles = UniformGrid.getTriangles();
        ConfigStore config = super.getEditState();
        List<Point32> t0 = basePoints;
        List<Point32> t1 = topPoints;
        if (StringUtils.isEmpty(t0) || StringUtils.isEmpty(t1)) return config;

        Vector3 normal = new Vector3(plane.getNormal());
        int pointCount = t0.size();
        List<Point32> newBasePoints = new ArrayList<>();
        List<Point32> newTopPoints = new ArrayList<>();
        for (int i = 0; i < pointCount; i++)
        {
            Point32 t = t0.get(i);
            Point32 b = t1.get(i);
            newBasePoints.add(new Point32(t));
            newTopPoints.add(new Point32(b));
        }
        config.put(STRINGS[90], newBasePoints);
        config.put(STRINGS[69], newTopPoints);
        config.put(STRINGS[9], normal);
        config.put(STRINGS[140], Float.valueOf(Math.abs(height)));

        return config;
    }

    @Override
    public Point32[] getEdge(int edgeIndex, boolean objectSpace) {
        Config[] triangles = UniformGrid.getTriangles();
        if (edgeIndex == -1) return null;
        if (basePoints == null || topPoints == null) return null;

        int pointCount = basePoints.size();
        if (pointCount == 0) return null;
        Point32[] rval = new Point32[2];
        rval[0] = new Point32();
        rval[1] = new Point32();
        if (edgeIndex < pointCount)
        {
            rval[0].set(basePoints.get(edgeIndex));
            rval[1].set(topPoints.get(edgeIndex));
        }
        if (edgeIndex >= pointCount || triangles != null)
        {
            if (edgeIndex < 2 * pointCount)
            {
                rval[0].set(basePoints.get(edgeIndex - pointCount));
                rval[1].set(basePoints.get((edgeIndex - pointCount + 1) % pointCount));
                if (triangles != null)
                {
                    rval[0].set(topPoints.get(edgeIndex - 2 * pointCount));
                    rval[1].set(topPoints.get((edgeIndex - 2 * pointCount + 1) % pointCount));
                }
            }
            else
            {
                rval[0].set(topPoints.get(edgeIndex - 2 * pointCount));
                rval[1].set(topPoints.get((edgeIndex - 2 * pointCount + 1) % pointCount));
            }
        }
        if (!objectSpace)
        {
            Matrix4 i2g = getObjectToWorld();
            i2g.transform(rval[0]);
            i2g.transform(rval[1]);
        }
        return rval;
    }

    @Override
    public List<Point32> getFace(int face, boolean objectSpace)
    {
        Config[] triangles = UniformGrid.getTriangles();
        if (!valid) return null;
        if (basePoints == null || basePoints.size() < 3) return null;
        if (topPoints == null || topPoints.size() < 3) return null;
        int pointCount = basePoints.size();
        if (face < 0 || face > pointCount + 1) return null;
        Matrix4 i2g = getObjectToWorld();

        if (face == 0 || face == pointCount + 1)
        {
            List<Point32> results2 = (face == 0 ? basePoints : topPoints);
            List<Point32> rval = new ArrayList<>();
            for (Point32 point : results2)
            {
                Point32 loc = new Point32(point);
                if (!objectSpace)
                    i2g.transform(loc);
                rval.add(loc);
            }
            return rval;
        }

        return getSideCorners(face - 1, objectSpace);
    }

    @Override
    public void paintOverlay(Constraint2 view, Graphics2D g)
    {
        Config[] triangles = UniformGrid.getTriangles();
        if (StringUtils.isEmpty(basePoints) || StringUtils.isEmpty(topPoints)) {
            super.paintOverlay(view, g);
            return;
        }
        AngleUtils ang = AngleUtils.getInstance();

        boolean interactive = isInteractive(view.getViewName(), false, true);
        Color colorText = Constraint2.getStateColor(SelectionState.SELECTED_VERTEX, "", getColor(), null, view);
        Color colorFill = Color.WHITE;
        Color colorBorder = Color.DARK_GRAY;
        if (interactive)
        {
            colorFill = getColor();
            colorBorder = colorText;
        }

        // Cursor modifiers
        int selectedIndex = getSelectedIndex();
        int pointCount = basePoints.size();
        Point3 pWorld = new Point3();
        Point3 nearestBasePoint = new Point3();

        // Draw all points
        SceneOverlay input = SceneOverlay.getInstance();
        boolean showPoints = isShowingPoints();
        if (showPoints && getPointCount() > 1) {
            if (!input.showGrid) {
                for (int i = 0; i < pointCount; i++) {
                    Point3 point = baseVertices.get(i);
                    if (i != selectedIndex) {
                        PaintUtil.drawPoint(point, 6, view, g, colorFill, colorBorder, true, true, AppearanceFactory.halfAlphaComposite);
                        if (triangles != null)
                        {
                            PaintUtil.drawPoint(point, 12, view, g, colorFill, colorBorder, true, true, AppearanceFactory.fifthAlphaComposite);
                        }
                    }
                    else {
                        PaintUtil.drawPoint(point, 12, view, g, colorFill, colorBorder, true, true, AppearanceFactory.fifthAlphaComposite);
                    }
                }

                for (int i = 0; i < pointCount; i++)
                {
                    Point3 point = topVertices.get(i);
                    if (i + pointCount != selectedIndex)
                    {
                        PaintUtil.drawPoint(point, 6, view, g, colorFill, colorBorder, true, true, AppearanceFactory.halfAlphaComposite);
                        if (triangles != null)
                        {
                            PaintUtil.drawPoint(point, 12, view, g, colorFill, colorBorder, true, true, AppearanceFactory.fifthAlphaComposite);
                        }
                    }
                    else {
                        PaintUtil.drawPoint(point, 12, view, g, colorFill, colorBorder, true, true, AppearanceFactory.fifthAlphaComposite);
                    }
                }
            }

            boolean drawOutline = !planar;
            // Draw vertical lines for nearest point
            if (planar)
            {
                if (pointCount == 4)
                {
                    Point3 cursor = view.getCursor(null);
                    int bestIndex = -1;
                    double radius = Double.POSITIVE_INFINITY;
                    for (int i = 0; i < pointCount; i++)
                    {
                        double radius0 = VectorMath.distance(cursor, baseVertices.get(i));
                        if (radius0 < radius)
                        {
                            radius = radius0;
                            bestIndex = i;
                        }
                    }
                    Point3 point = baseVertices.get(bestIndex);
                    PaintUtil.drawLine(point, baseVertices.get((bestIndex + 1) % pointCount), 0.01, Color.WHITE, view, g);
                    PaintUtil.drawLine(point, baseVertices.get((bestIndex + 3) % pointCount), 0.01, Color.WHITE, view, g);

                    bestIndex = -1;
                    radius = Double.POSITIVE_INFINITY;
                    for (int i = 0; i < pointCount; i++)
                    {
                        double radius0 = VectorMath.distance(cursor, topVertices.get(i));
                        if (radius0 < radius)
                        {
                            radius = radius0;
                            bestIndex = i;
                        }
                    }
                    if (bestIndex != -1)
                    {
                        PaintUtil.drawLine(baseVertices.get(bestIndex), topVertices.get(bestIndex), 0.01, Color.CYAN, view, g);
                        if (triangles != null) drawOutline = true;
                    }
                }
            }
            if (drawOutline)
            {
                // Draw the base polygon outline
                for (int i = 0; i < pointCount - 1; i++)
                {
                    PaintUtil.drawLine(baseVertices.get(i), baseVertices.get((i + 1) % pointCount), 0.01, Color.WHITE, view, g);
                }
                if (closedLoop)
                {
                    PaintUtil.drawLine(baseVertices.get(pointCount - 1), baseVertices.get(0), 0.01, Color.WHITE, view, g);
                }
            }

            // Highlight the selected element on top of the lines
            if (getSelectedIndex() != -1)
            {
                PaintUtil.drawShape(getSelectionShape(getSelectedIndex()), null, ang.getHighlightStroke(), getSelectionColor(SelectionState.SELECTED), view, g);
            }
        }

        super.paintLabels(view, g);
    }

    @Override
    public List<Point2> getFootprint()
    {
        Config[] triangles = UniformGrid.getTriangles();
        List<Point2> pointsXZ = new ArrayList<>();
        Matrix4 i2g = getObjectToWorld();
        for (Point32 point32 : basePoints)
        {
            Point32 loc = new Point32(point32);
            i2g.transform(loc);
            pointsXZ.add(new Point2(loc.x, loc.z));
        }
        for (Point32 point32 : topPoints)
        {
            Point32 loc = new Point32(point32);
            i2g.transform(loc);
            pointsXZ.add(new Point2(loc.x, loc.z));
        }
        pointsXZ = PointLists.convexHull(pointsXZ);
        return pointsXZ;
    }

    @Override
    public boolean isExportable() {
        return true;
    }

    @Override
    public boolean isSnappable() {
        return true;
    }

    @Override
    public int getGizmoMode()
    {
        if (!valid) return -1;
        else if (!planar) return 11;
        return 2;
    }

    @Override
    public Matrix4 getGizmoTransform()
    {
        if (!valid) return null;
        if (!planar) {
            return getObjectToWorld();
        }
        Bounds b = new Bounds();
        Point3 loc = getBoundingBox().getCenter();
        if (loc == null) return null;
        b.setPlane(plane);
        b.setPoint(loc);
        return b.getTransform();
    }

    @Override
    public List<String> getDimensionLabels()
    {
        Config[] triangles = UniformGrid.getTriangles();
        if (!valid) return null;
        List<String> rval = new ArrayList<>();
        if (planar)
        {
            double pWidth = getWidth(false)*1000.0f;
            double pDepth = getDepth(false)*1000.0f;
            double pHeight = getScaledHeight(false)*1000.0f;
            rval.add(STRINGS[105] + String.format(Locale.US, STRINGS[148], pWidth) + STRINGS[81] + String.format(Locale.US, STRINGS[111], pDepth) + STRINGS[31] + String.format(Locale.US, STRINGS[111], pHeight));
            if (triangles == null) return rval;
        }
        Countable shape = getShape();
        if (shape != null)
        {
            rval = shape.getDimensionLabels();
        }
        return rval;
    }

    @Override
    public void write(@NonNull DataSink ds)
    {
        super.write(ds);
        try
        {
            ds.out().writeBoolean(true);
            ds.out().writeFloat(height);
        }
        catch (Exception e)
        {
            Log.Logger2.error(Log.stackTrace(e));
        }
    }

    @Override
    public boolean read(DataInputStream dis, String outPath, String bspName)
    {
        super.read(dis, outPath, bspName);
        try
        {
            height = 0;
            boolean edited = dis.readBoolean();
            try
            {
                if (edited) height = dis.readFloat();
            }
            catch (Exception e)
            {
                throw e;
            }
            updateGeometry();
            return true;
        }
        catch (Exception e)
        {
            Log.Logger2.debug(Log.stackTrace(e));
            return false;
        }
    }

    @Override
    public Geometry2 buildMesh(boolean generateTexCoords, boolean applyMapping, double uScale, int oddRowCount, double fRotationRadWorld, boolean clipBorders, boolean doTrim)
    {
        Config[] triangles = UniformGrid.getTriangles();
        List<Point32> t0 = basePoints;
        List<Point32> t1 = topPoints;
        if (t0 == null || t0.size() < 3) return null;
        if (t1 == null || t1.size() < 3) return null;

        if (plane == null) return null;

        String polyuid = getOwner() != null ? getOwner().getUid() : "";
        List textures = AppContext3.getTextures();

        int pointCount = t0.size();
        Geometry2 result = new Geometry2(null);
        result.coords = new Point3[2*pointCount];
        int texcoord_i = 0;
        if (generateTexCoords)
            result.texCoords = new TexCoord2f[2*pointCount + pointCount*4];

        Matrix4 i2g = getInstanceToGlobal();
        result.setTransform(new Transform(i2g));
        for (int i = 0; i < pointCount; i++)
        {
            result.coords[i] = new Point3(t0.get(i));
            result.coords[pointCount + i] = new Point3(t1.get(i));
        }

        for (int i = 0; i < pointCount; i++)
        {
            List<Point32> temp = new ArrayList<>();
            temp.add(t0.get(i));
            temp.add(t0.get((i + 1)%pointCount));
            temp.add(t1.get((i + 1)%pointCount));
            temp.add(t1.get(i));
        }

        // Generate side quads
        result.sections = new ArrayList<>();
        Section section = new Section("");
        result.sections.add(section);
        for (int i = pointCount - 1; i >= 0; i--)
        {
            Face current = new Face();
            section.addFace(current);
            current.addVertex(i);
            current.addVertex((i + 1)%pointCount);
            current.addVertex(pointCount + (i + 1)%pointCount);
            current.addVertex(pointCount + i);
        }

        // Build top cap
        Face face = new Face();
        section.addFace(face);
        for (int i = 0; i < pointCount; i++)
        {
            face.addVertex(pointCount + i);
        }

        // Build bottom cap in reverse order
        Face bottom = new Face();
        section.addFace(bottom);
        for (int i = 0; i < pointCount; i++)
        {
            bottom.addVertex(pointCount - 1 - i);
        }

        if (applyMapping)
        {
            // Set the mapping
            for (Object item : section.faces)
            {
                Face current = (Face) item;
                String timestamp = STRINGS[113] + String.valueOf(Log.timestamp());
                texcoord_i = result.addFace(current, getCanvas(), polyuid, timestamp, texcoord_i, textures, applyMapping, uScale, fRotationRadWorld, oddRowCount, false, null);
            }
        }
        result.finish();
        return result;
    }

    @Override
    public boolean supportsTextureFit() {return true;}

    @Override
    public int getBinarySize()
    {
        List<Point32> t0 = basePoints;
        if (StringUtils.isEmpty(t0)) return 0;
        int pointCount = t0.size();

        int byteCount = 17 + 7*pointCount;
        int vertexSizeBytes = 45;
        return 1 + 2*byteCount + pointCount*vertexSizeBytes;
    }

    @Override
    public boolean writeBinary(ByteBuffer bb)
    {
        Config[] triangles = UniformGrid.getTriangles();
        List<Point32> t0 = basePoints;
        int pointCount = t0.size();
        Bounds2 bounds2 = new Bounds2(t0, false);
        if (!bounds2.isValid()) return false;
        bb.putFloat(Math.abs(height));
        Bounds2.write(bb, t0);
        Bounds2.write(bb, topPoints);
        for (int i = 0; i < pointCount; i++)
        {
            Bounds2.write(bb, getSideCorners(i, true));
        }
        return true;
    }

    public static String getHelpText() {
        List<String> help = new ArrayList<>();
        help.addAll(getHelpLines());
        help.add(STRINGS[88]);
        help.add("");
        help.add(STRINGS[42]);
        help.add(STRINGS[6]);
        help.add(STRINGS[48]);
        help.add(STRINGS[114]);
        help.add(STRINGS[47]);
        help.add(STRINGS[89]);
        help.add(STRINGS[131]);
        help.add(STRINGS[15]);
        help.add("");
        help.add("");
        help.add("");
        return String.join("\n", help);
    }

    public static List<String> getHelpLines()
    {
        List<String> help = new ArrayList<>();
        help.add(STRINGS[138]);
        Config[] triangles = UniformGrid.getTriangles();
        help.add("");
        help.add(STRINGS[72]);
        help.add(STRINGS[139]);
        help.add(STRINGS[85]);
        help.add(STRINGS[117]);
        help.add(STRINGS[95]);
        help.add(STRINGS[44]);
        help.add(STRINGS[120]);
        help.add(STRINGS[142]);
        help.add(STRINGS[40]);
        help.add(STRINGS[144]);
        help.add(STRINGS[110]);
        help.add(STRINGS[147]);
        help.add(STRINGS[104]);
        help.add(STRINGS[93]);
        help.add(STRINGS[57]);
        help.add(STRINGS[125]);
        help.add(STRINGS[4]);
        help.add(STRINGS[2]);
        help.add(STRINGS[41]);
        help.add(STRINGS[74]);
        help.add(STRINGS[82]);
        help.add(STRINGS[24]);
        help.add(STRINGS[67]);
        help.add(STRINGS[12]);
        help.add(STRINGS[96]);
        help.add(STRINGS[86]);
        help.add(STRINGS[48]);
        help.add(STRINGS[13]);
        help.add(STRINGS[151]);
        help.add(STRINGS[130]);
        help.add(STRINGS[17]);
        help.add(STRINGS[37]);
        help.add(STRINGS[149]);
        help.add(STRINGS[23]);
        help.add(STRINGS[32]);
        help.add(STRINGS[20]);
        help.add(STRINGS[73]);
        help.add(STRINGS[115]);
        help.add(STRINGS[7]);
        help.add(STRINGS[43]);
        help.add(STRINGS[38]);
        help.add(STRINGS[107]);
        help.add(STRINGS[103]);
        help.add(STRINGS[109]);
        help.add(STRINGS[135]);
        help.add(STRINGS[75]);
        help.add(STRINGS[33]);
        help.add(STRINGS[61]);
        help.add(STRINGS[27]);
        help.add(STRINGS[126]);
        help.add(STRINGS[30]);
        help.add(STRINGS[100]);
        help.add(STRINGS[3]);
        help.add(STRINGS[10]);
        help.add(STRINGS[45]);
        help.add(STRINGS[118]);
        help.add(STRINGS[54]);
        help.add(STRINGS[34]);
        help.add(STRINGS[116]);
        help.add(STRINGS[91]);
        help.add(STRINGS[16]);
        help.add(STRINGS[49]);
        help.add(STRINGS[35]);
        help.add(STRINGS[134]);
        help.add(STRINGS[127]);
        help.add(STRINGS[123]);
        help.add(STRINGS[132]);
        help.add(STRINGS[11]);
        help.add("");
        if (triangles != null) Config.report("");
        return help;
    }

    public static List<String> getTipLines()
    {
        List<String> tips = new ArrayList<>();
        tips.add(STRINGS[5]);
        tips.add("");
        tips.add(STRINGS[0]);
        tips.add(STRINGS[124]);
        tips.add(STRINGS[129]);
        tips.add(STRINGS[79]);
        tips.add(STRINGS[99]);
        tips.add(STRINGS[36]);
        tips.add(STRINGS[136]);
        tips.add(STRINGS[101]);
        tips.add(STRINGS[94]);
        tips.add(STRINGS[128]);
        tips.add(STRINGS[92]);
        tips.add(STRINGS[58]);
        tips.add(STRINGS[132]);
        tips.add(STRINGS[60]);
        tips.add(STRINGS[150]);
        tips.add(STRINGS[63]);
        tips.add(STRINGS[50]);
        tips.add(STRINGS[101]);
        tips.add(STRINGS[98]);
        tips.add(STRINGS[8]);
        tips.add(STRINGS[70]);
        tips.add(STRINGS[58]);
        tips.add(STRINGS[132]);
        tips.add(STRINGS[39]);
        tips.add(STRINGS[53]);
        tips.add(STRINGS[102]);
        tips.add(STRINGS[101]);
        tips.add(STRINGS[52]);
        tips.add(STRINGS[119]);
        tips.add(STRINGS[8]);
        tips.add(STRINGS[29]);
        tips.add(STRINGS[59]);
        tips.add(STRINGS[19]);
        tips.add(STRINGS[65]);
        tips.add(STRINGS[58]);
        tips.add(STRINGS[84]);
        tips.add(STRINGS[55]);
        tips.add(STRINGS[132]);
        tips.add(STRINGS[26]);
        tips.add("");
        return tips;
    }

    @Override
    public Matrix4 getLocalTransform() {
        return transform;
    }

    @Override
    public void setLocalTransform(Matrix4 value) {
        transform.set(value);

        inverseTransform.set(transform);
        inverseTransform.invert();

        Matrix4 i2g = new Matrix4(transform);
        i2g.mul(origin);
        setWorldTransform(i2g);
    }

    @Override
    public boolean usesMapScale() {
        return false;
    }
}
