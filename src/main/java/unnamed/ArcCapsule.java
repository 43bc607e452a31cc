package unnamed;

import Sandbox.Frame2;
import Sandbox.Matrix4;
import Sandbox.Point32;
import Sandbox.Transform;

import annotations.NonNull;
import annotations.Nullable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

import org.jogamp.java3d.GeometryArray;
import org.jogamp.java3d.utils.geometry.GeometryInfo;

import unnamed.Context;

public class ArcCapsule extends SolidShape {

    private static final int SECTION_CORNERS = 4;
    private static final String[] strings;
    public static final int typeId = 3412;
    private float height;
    private float radius;
    private float innerRadius;
    private float outerRadius;
    private float sweepAngle;
    private float centerRadius;
    private float arcStart;
    private float arcEnd;
    private Point32 startPoint;
    private Frame2 startNormal;
    private Point32 endPoint;
    private Frame2 endNormal;

    public void setHeight(double value) {
        this.height = (float) value;
    }

    public void setScaledHeight(double value, boolean unscaled) {
        this.height = (float)(unscaled ? value : value / getScale());
    }

    public float getHeight(boolean unscaled) {
        return this.height * (unscaled ? 1.0F : getScale());
    }

    public ArcCapsule() {
        this.height = 0.0F;
    }

    public ArcCapsule(MainWindow4 mainWindow4, Campaign campaign) {
        super(mainWindow4, campaign);
        this.height = 0.0F;
        init(0L, false);
        initDefaults();
    }

    @Override
    public void rebuild() {
        Matrix4 transform = getTransform();
        if (transform == null) {
            return;
        }
        if (this.height == 0.0F) {
            this.height = (float)(0.0001d / ((double) getScale()));
        }
        if (this.outerRadius == this.innerRadius) {
            this.outerRadius = (float)(((double) this.outerRadius) + 0.0001d / ((double) getScale()));
        }
        double angle = ((double) this.sweepAngle) % 6.283185307179586d;
        if (angle < 0.0d) {
            angle += 6.283185307179586d;
        }

        ArcMesh mesh = ArcMeshBuilder.build(
            (float) angle,
            this.innerRadius, this.outerRadius, 0.1308997F, this.height);

        this.startPoint = mesh.startPoint;
        this.startNormal = mesh.startNormal;
        this.endPoint = mesh.endPoint;
        this.endNormal = mesh.endNormal;
        this.centerRadius = mesh.centerRadius;
        this.arcStart = mesh.arcStart;
        this.arcEnd = mesh.arcEnd;
        this.radius = mesh.tubeRadius;
        this.localBounds = new BoundingBox();
        this.worldBounds = new BoundingBox();
        for (Point32 point : mesh.points) {
            this.localBounds.include((Point32) point);
            Point32 worldPoint = new Point32(point);
            transform.transform(worldPoint);
            this.worldBounds.include((Point32) worldPoint);
        }
        if (this.worldBounds.isValid()) {
            this.boundingRadius = 1.1F * getScale() * (float) Math.max(this.localBounds.getSizeX(), Math.max(this.localBounds.getSizeY(), this.localBounds.getSizeZ()));
        }
        updateBounds();
    }

    @Override
    public Object createGeometry() {
        ArrayList geometries = new ArrayList();
        double angle = ((double) this.sweepAngle) % 6.283185307179586d;
        if (angle < 0.0d) {
            angle += 6.283185307179586d;
        }
        float inner = this.innerRadius;
        float outer = this.outerRadius;
        float margin = 0.0f * (0.5f * (outer - inner));
        float start = inner - margin;
        if (start < 0.0f) {
            start = 0.0f;
        }
        ArcMesh mesh = ArcMeshBuilder.build(
            (float) angle,
            start, outer + margin, 0.1308997F, this.height);
        if (this.closed) {
            Point32[] startCap = new Point32[4];
            for (int corner = 0; corner < 4; corner++) {
                startCap[corner] = new Point32(mesh.points[0 + corner]);
            }
            GeometryArray startGeometry = PolygonGeometry.build(startCap);
            if (startGeometry != null) {
                geometries.add(startGeometry);
            }
            Point32[] endCap = new Point32[4];
            for (int corner = 0; corner < 4; corner++) {
                endCap[corner] = new Point32(mesh.points[((mesh.segmentCount * 4) + 4) - 1 - corner]);
            }
            GeometryArray endGeometry = PolygonGeometry.build(endCap);
            if (endGeometry != null) {
                geometries.add(endGeometry);
            }
        }
        int stripTotal = mesh.segmentCount * 4;
        int indexTotal = stripTotal * 4;
        int[] stripCounts = new int[stripTotal];
        for (int strip = 0; strip < stripCounts.length; strip++) {
            stripCounts[strip] = 4;
        }
        int[] coordinateIndices = new int[indexTotal];
        int[] normalIndices = new int[indexTotal];
        Frame2[] normals = new Frame2[mesh.normals.length + 2];
        for (int normal = 0; normal < mesh.normals.length; normal++) {
            normals[normal] = mesh.normals[normal];
        }
        // Two extra normals after the mesh normals: +Z for the top face, -Z for the bottom face
        int topNormal = (mesh.normals.length - 1) + 1;
        int bottomNormal = (mesh.normals.length - 1) + 2;
        normals[topNormal] = VectorMath.unitZ();
        normals[bottomNormal] = VectorMath.unitZ();
        normals[bottomNormal].negate();
        for (int segment = 0; segment < mesh.segmentCount; segment++) {
            coordinateIndices[16 * segment + 0] = ((segment + 0) * 4) + 0;
            coordinateIndices[16 * segment + 1] = ((segment + 1) * 4) + 0;
            coordinateIndices[16 * segment + 2] = ((segment + 1) * 4) + 1;
            coordinateIndices[16 * segment + 3] = ((segment + 0) * 4) + 1;
            normalIndices[16 * segment + 0] = bottomNormal;
            normalIndices[16 * segment + 1] = bottomNormal;
            normalIndices[16 * segment + 2] = bottomNormal;
            normalIndices[16 * segment + 3] = bottomNormal;
            coordinateIndices[16 * segment + 4] = ((segment + 0) * 4) + 3;
            coordinateIndices[16 * segment + 5] = ((segment + 0) * 4) + 2;
            coordinateIndices[16 * segment + 6] = ((segment + 1) * 4) + 2;
            coordinateIndices[16 * segment + 7] = ((segment + 1) * 4) + 3;
            normalIndices[16 * segment + 4] = topNormal;
            normalIndices[16 * segment + 5] = topNormal;
            normalIndices[16 * segment + 6] = topNormal;
            normalIndices[16 * segment + 7] = topNormal;
            coordinateIndices[16 * segment + 8] = ((segment + 0) * 4) + 0;
            coordinateIndices[16 * segment + 9] = ((segment + 0) * 4) + 3;
            coordinateIndices[16 * segment + 10] = ((segment + 1) * 4) + 3;
            coordinateIndices[16 * segment + 11] = ((segment + 1) * 4) + 0;
            normalIndices[16 * segment + 8] = ((segment + 0) * 4) + 0;
            normalIndices[16 * segment + 9] = ((segment + 0) * 4) + 3;
            normalIndices[16 * segment + 10] = ((segment + 1) * 4) + 3;
            normalIndices[16 * segment + 11] = ((segment + 1) * 4) + 0;
            coordinateIndices[16 * segment + 12] = ((segment + 1) * 4) + 1;
            coordinateIndices[16 * segment + 13] = ((segment + 1) * 4) + 2;
            coordinateIndices[16 * segment + 14] = ((segment + 0) * 4) + 2;
            coordinateIndices[16 * segment + 15] = ((segment + 0) * 4) + 1;
            normalIndices[16 * segment + 12] = ((segment + 1) * 4) + 1;
            normalIndices[16 * segment + 13] = ((segment + 1) * 4) + 2;
            normalIndices[16 * segment + 14] = ((segment + 0) * 4) + 2;
            normalIndices[16 * segment + 15] = ((segment + 0) * 4) + 1;
        }
        GeometryInfo geometryInfo = new GeometryInfo(5);
        try {
            geometryInfo.setCoordinates(mesh.points);
            geometryInfo.setNormals(normals);
            geometryInfo.setStripCounts(stripCounts);
            geometryInfo.setCoordinateIndices(coordinateIndices);
            geometryInfo.setNormalIndices(normalIndices);
        } catch (Exception e) {
            Log.Logger2.error(strings[34] + getName());
        }
        if (geometryInfo != null) {
            GeometryArray geometryArray = geometryInfo.getGeometryArray(true, true, false);
            if (geometryArray != null) {
                geometries.add(geometryArray);
            }
        }
        return geometries;
    }

    @Override
    public void loadFrom(List<String> list, Criteria criteria) {
        String value;
        this.innerRadius = 0.0f;
        this.outerRadius = 0.0f;
        this.sweepAngle = 0.0f;
        Matrix4 baseTransform = new Matrix4();
        baseTransform.setIdentity();
        for (String line : list) {
            String[] parts = line.split(strings[7]);
            String key = parts[0];
            if (parts.length == 2) {
                value = parts[1];
            } else {
                value = "";
            }
            int action = -1;
            switch (key.hashCode()) {
                case -1080687544:
                    if (key.equals(strings[26])) {
                        action = 4;
                        break;
                    }
                    break;
                case -656682698:
                    if (key.equals(strings[29])) {
                        action = 0;
                        break;
                    }
                    break;
                case -392480883:
                    if (key.equals(strings[27])) {
                        action = 1;
                        break;
                    }
                    break;
                case 62423219:
                    if (key.equals(strings[14])) {
                        action = 2;
                        break;
                    }
                    break;
                case 312313489:
                    if (key.equals(strings[2])) {
                        action = 5;
                        break;
                    }
                    break;
                case 1944420249:
                    if (key.equals(strings[15])) {
                        action = 5;
                        break;
                    }
                    break;
                case 1944420250:
                    if (key.equals(strings[25])) {
                        action = 5;
                        break;
                    }
                    break;
                case 1944420251:
                    if (key.equals(strings[1])) {
                        action = 5;
                        break;
                    }
                    break;
                case 2127267111:
                    if (key.equals(strings[22])) {
                        action = 3;
                        break;
                    }
                    break;
            }
            switch (action) {
                case 0:
                    this.innerRadius = (float) Double.parseDouble(value.trim());
                    break;
                case 1:
                    this.outerRadius = (float) Double.parseDouble(value.trim());
                    break;
                case 2:
                    this.sweepAngle = (float) Double.parseDouble(value.trim());
                    break;
                case 3:
                    this.height = (float) Double.parseDouble(value.trim());
                    break;
                case 4:
                    if (Integer.parseInt(value.trim()) == 0) {
                        setClosedFlag(false, false, false);
                        break;
                    }
                    break;
                case 5:
                    TransformIO.parseLine(parts, baseTransform);
                    break;
            }
        }
        setBaseTransform(baseTransform);
        rebuild();
        setClosed(true);
    }

    @Override
    public List<String> listNotes() {
        List<String> lines = TransformIO.toLines(getLocalTransform());
        lines.add(strings[9] + this.innerRadius);
        lines.add(strings[0] + this.outerRadius);
        lines.add(strings[5] + this.sweepAngle);
        lines.add(strings[10] + this.height);
        if (!this.closed) {
            lines.add(strings[21]);
        }
        return lines;
    }

    @Override
    public double signedDistance(double x, double y, double z) {
        Point32 point = new Point32((float) x, (float) y, (float) z);
        Matrix4 worldTransform = getWorldTransform();
        worldTransform.transform(point);
        float planarDistance = (float) Math.sqrt((point.x * point.x) + (point.y * point.y));
        float cos = point.x / planarDistance;
        float sin = point.y / planarDistance;
        float pointAngle = (float) Math.acos(cos);
        if (sin < 0.0f) {
            pointAngle = -pointAngle;
        }
        if (pointAngle < 0.0f) {
            pointAngle = (float) (((double) pointAngle) + 6.283185307179586d);
        }
        if (pointAngle > 6.283185307179586d) {
            pointAngle = (float) (((double) pointAngle) - 6.283185307179586d);
        }
        float sweep = this.sweepAngle % 6.2831855F;
        if (sweep < 0.0f) {
            sweep = (float) (((double) sweep) + 6.283185307179586d);
        }
        float halfHeight = this.height / 2.0f;
        float distance;
        if (pointAngle >= 0.0f && pointAngle <= sweep) {
            // Within the swept angle: distance to the tube around the centre circle
            Point32 center = new Point32(this.centerRadius * cos, this.centerRadius * sin, 0.0f);
            Frame2 offset = new Frame2(point.x - center.x, point.y - center.y, point.z - center.z);
            float verticalExcess = Math.abs(offset.z) - halfHeight;
            float radialExcess = ((float) Math.sqrt((offset.x * offset.x) + (offset.y * offset.y))) - this.radius;
            if (radialExcess <= 0.0f) {
                if (verticalExcess <= 0.0f) {
                    return 0.0d;
                }
                distance = verticalExcess;
            } else if (verticalExcess > 0.0f) {
                distance = (float) Math.sqrt((verticalExcess * verticalExcess) + (radialExcess * radialExcess));
            } else {
                distance = radialExcess;
            }
        } else {
            // Outside the swept angle: distance to the nearer end face
            Frame2 faceNormal;
            Point32 faceOrigin;
            if (pointAngle >= sweep / 2.0F + 3.141592653589793d) {
                faceNormal = this.startNormal;
                faceOrigin = this.startPoint;
            } else {
                faceNormal = this.endNormal;
                faceOrigin = this.endPoint;
            }
            Frame2 offset = new Frame2(point.x - faceOrigin.x, point.y - faceOrigin.y, point.z - faceOrigin.z);
            float along = offset.dot(faceNormal);
            Frame2 vertical = new Frame2(0.0f, 0.0f, offset.z);
            Frame2 inPlane = new Frame2(offset);
            Frame2 normalPart = new Frame2(faceNormal);
            normalPart.scale(along);
            inPlane.sub(vertical);
            inPlane.sub(normalPart);
            float radialExcess = inPlane.length() - this.radius;
            float verticalExcess = Math.abs(offset.z) - halfHeight;
            if (radialExcess <= 0.0f) {
                if (verticalExcess <= 0.0f) {
                    distance = Math.abs(along);
                } else {
                    distance = (float) Math.sqrt((verticalExcess * verticalExcess) + (along * along));
                }
            } else if (verticalExcess <= 0.0f) {
                distance = (float) Math.sqrt((radialExcess * radialExcess) + (along * along));
            } else {
                distance = (float) Math.sqrt((radialExcess * radialExcess) + (verticalExcess * verticalExcess) + (along * along));
            }
        }
        Frame2 result = new Frame2(distance, 0.0f, 0.0f);
        getLocalTransform().transform(result);
        return result.length();
    }

    @Override
    public String getTypeName() {
        return strings[3];
    }

    @Override
    public int getTypeId() {
        return typeId;
    }

    @Override
    public Stream<PropertyKey> getAttributeKeys() {
        return Stream.concat(super.getAttributeKeys(), Stream.of(ArcCapsuleProperty.values()));
    }

    @Override
    public Object getAttribute(PropertyKey propertyKey) {
        ArcCapsuleProperty property = propertyKey.asType(ArcCapsuleProperty.class);
        if (property == null) {
            return super.getAttribute(propertyKey);
        }
        switch (property) {
            case HEIGHT:
                return new Measurement<>(LengthUnit.METRE, getHeight(false));
            default:
                Log.Logger2.error(strings[4] + getClass().getSimpleName() + strings[19] + propertyKey + "");
                return null;
        }
    }

    @Override
    public boolean setAttribute(PropertyKey propertyKey, Object obj, boolean fireEvents) {
        ArcCapsuleProperty property = propertyKey.asType(ArcCapsuleProperty.class);
        if (property == null) {
            return super.setAttribute(propertyKey, obj, fireEvents);
        }
        Object oldValue = getAttribute(propertyKey);
        switch (property) {
            case HEIGHT:
                if (obj instanceof Measurement measured) {
                    if (measured.getUnit() instanceof LengthUnit) {
                        setScaledHeight(measured.convertTo(LengthUnit.METRE).doubleValue(), false);
                        notifyPropertyChanged(propertyKey, oldValue, true, fireEvents, fireEvents);
                        return true;
                    }
                    return false;
                }
                return false;
            default:
                Log.Logger2.error(strings[23] + getClass().getSimpleName() + strings[18] + propertyKey + "");
                return false;
        }
    }

    @Override
    public Map<PropertyKey, String> getAttributeLabels() {
        Map<PropertyKey, String> propertyLabels = super.getAttributeLabels();
        propertyLabels.put(ArcCapsuleProperty.HEIGHT, Messages.get(strings[30], new Object[0]));
        return propertyLabels;
    }

    @Override
    public Map<PropertyKey, String> getPropertyDescriptions() {
        Map<PropertyKey, String> propertyDescriptions = super.getPropertyDescriptions();
        putDescription(ArcCapsuleProperty.HEIGHT, propertyDescriptions);
        return propertyDescriptions;
    }

    @Override
    protected Matrix4 getBaseTransform() {
        return new Matrix4(DefaultTransform.BASE);
    }

    @Override
    @Nullable
    public List<String> getInfoLines(@Nullable Transform transform, boolean summaryOnly, String title, String suffix) {
        if (summaryOnly) {
            return null;
        }
        ArrayList lines = new ArrayList();
        lines.add(strings[28] + (suffix != null ? " " + suffix : ""));
        if (!StringUtils.isEmpty(getPath())) {
            lines.add(strings[17] + Exporter2.cleanText(getPath()) + "");
        }
        lines.add(strings[33] + formatPoint(getOrigin(), transform, (String) null));
        lines.add(strings[20] + formatRotation(transform));
        lines.add(strings[13] + Exporter2.formatScaled(getWidth(false), transform));
        lines.add(strings[12] + Exporter2.formatScaled(getDepth(false), transform));
        lines.add(strings[31] + Exporter2.formatScaled(getHeight(false), transform));
        lines.add(strings[8] + Exporter2.formatDouble(getOffset()));
        return lines;
    }

    @Override
    public void save(@NonNull DataSink dataSink) {
        try {
            DataOutputStream stream = dataSink.getStream();
            TransformIO.write(getTransform(), stream, dataSink.getVersion(), dataSink.getOptions());
            stream.writeFloat(this.innerRadius);
            stream.writeFloat(this.outerRadius);
            stream.writeFloat(this.sweepAngle);
            stream.writeFloat(this.height);
            stream.writeBoolean(this.closed);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        } catch (Exception e) {
            Log.Logger2.error(Log.stackTrace(e));
        }
    }

    @Override
    public boolean load(DataInputStream dataInputStream, String name, String version) {
        try {
            setBaseTransform(TransformIO.read(dataInputStream, false));
            this.innerRadius = dataInputStream.readFloat();
            this.outerRadius = dataInputStream.readFloat();
            this.sweepAngle = dataInputStream.readFloat();
            this.height = dataInputStream.readFloat();
            this.closed = dataInputStream.readBoolean();
            rebuild();
            setClosed(true);
            return true;
        } catch (Exception e) {
            Log.Logger2.debug(Log.stackTrace(e));
            return false;
        }
    }

    @Override
    public Geometry2 createBounds(boolean highQuality, boolean forPicking, double tolerance, int detail, double maxAngle, boolean doubleSided, boolean wireframe) {
        double angle = ((double) this.sweepAngle) % 6.283185307179586d;
        if (angle < 0.0d) {
            angle += 6.283185307179586d;
        }
        Geometry2 bounds = ArcMeshBuilder.build((float) angle,
            this.innerRadius, this.outerRadius, 0.1308997F, this.height).toGeometry(this.closed);
        bounds.setTransform(new Transform(getTransform()));
        return bounds;
    }

    @Override
    public int getPointCount() {
        return 16;
    }

    @Override
    public boolean writeBuffer(ByteBuffer byteBuffer) {
        byteBuffer.putFloat(this.sweepAngle).putFloat((this.innerRadius + this.outerRadius) / 2.0f);
        byteBuffer.putFloat((this.outerRadius - this.innerRadius) / 2.0f).putFloat(this.height / 2.0f);
        Context.putTuple(byteBuffer, this.startNormal);
        Context.putTuple(byteBuffer, this.startPoint);
        Context.putTuple(byteBuffer, this.endNormal);
        Context.putTuple(byteBuffer, this.endPoint);
        return true;
    }

    @Override
    public int getDimension() {
        return 3;
    }

    @Override
    public List<String> getDisplayLines() {
        double width = (double) (getWidth(false) * 1000.0f);
        double depth = (double) (getDepth(false) * 1000.0f);
        double height2 = (double) (getHeight(false) * 1000.0f);
        ArrayList lines = new ArrayList();
        lines.add(strings[6] + String.format(Locale.US, strings[11], new Object[]{Double.valueOf(width)}) + strings[16] + String.format(Locale.US, strings[32], new Object[]{Double.valueOf(depth)}) + strings[24] + String.format(Locale.US, strings[32], new Object[]{Double.valueOf(height2)}) + strings[24] + String.format(Locale.US, strings[32], new Object[]{Float.valueOf(this.sweepAngle)}));
        return lines;
    }

    // Decodes the packed string table
    static {
        String[] decoded = new String[35];
        int count = 0;
        String packed = "\u000f@[7\u001e^H`GN \u001eO^`(/\u0006\u0001MF7w@\u000b\u0014GN*\u0004VL\u0014\\@*\u0003\u0001GL\u001b\u0003ta\n8n-'p{D#rh`e}\u000b'\u007f\u007f4l/\u000b1:\u0008\u0001[H(\u0012:0`\u0005\u0001gl^w\u0003`(/\u0008\u000fsi\u00172n7`\u0010\u0009[\\-\u0013_-\u0012TK-\u0002I-}5\u0009\u0008PF#\u001fN-}5\u0004e;>\u0002\u0007\u0004p\u007f\u0010? -\u0007\u0017|k\u0010? -\u0005\u0001[H(\u0012\u0006\u0001MF7wB\u0003`m/\u0006\u0010t{\u000cm:\u0002z5\u0002z5\n\u0012z{\u0005#sb.//\u0011\u0017\\[,wIH\u0003AF+\u0019I-}5?";
        int packedLength = packed.length();
        char chunkLength = '\u0011';
        int position = -1;
        int key = 25;
        boolean lastPart = false;
        while (true) {
            position++;
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 89;
                        break;
                    case 1:
                        mask = 12;
                        break;
                    case 2:
                        mask = 22;
                        break;
                    case 3:
                        mask = 125;
                        break;
                    case 4:
                        mask = 78;
                        break;
                    case 5:
                        mask = 3;
                        break;
                    default:
                        mask = 20;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((position += chunkLength) < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            if (lastPart) {
                break;
            }
            packed = "3k}\u0018$u\u001b8OZ1\u0003U\u0016\u0008K@\u007f\u0018IS[^F0\u001cDD\u000fW\u00140\n\u0001\u0003[V\u0014\u0006:v}\u000cLx\r,g`\u0017Lrs8z}\u0010\"r\u000e4{`\u000c%es[|u\u001b%te\u000b:\\W\u007f\u001fDQ\u0016KZ+\r2`g\u0016(d\u0016)op\u00169r\u0011\u001a\\W\u001c\rQE\u000eBQq\u0004D_\u001cF@\u00083K]8\u0004U\u000c[\u0004^\u0000\u00059\u00084\\]8\u0005O\u000c[\u001d8OZ1\u0003U\u0016\u0019[]3\u0008\u0001B\u0013K\u00148\u0009N[\u001eZF&LNP[";
            packedLength = packed.length();
            chunkLength = '\u0006';
            position = -1;
            key = 34;
            lastPart = true;
        }
        strings = decoded;
    }

}
