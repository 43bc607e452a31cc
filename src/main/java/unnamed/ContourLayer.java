package unnamed;

import annotations.NonNull;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.Canvas3D;
import org.jogamp.java3d.PolygonAttributes;
import org.jogamp.java3d.ShaderAppearance;
import org.jogamp.java3d.Shape3D;
import org.jogamp.java3d.Switch;
import org.jogamp.java3d.Texture;
import org.jogamp.java3d.TextureAttributes;
import org.jogamp.java3d.Transform3D;
import org.jogamp.java3d.TransformGroup;

import Sandbox.Color3;
import Sandbox.Point3;
import Sandbox.Vector3;
import Sandbox.Point32;
import app.store.FrameFactory;
import app.store.ImageSource;
import app.store.ImageSourceType;
import app.store.BaseValue;
import app.store.ImageData;

public class ContourLayer extends BranchGroup {
    private void configureTexture(Texture texture) {
        if (texture == null) return;
        texture.setBoundaryModeS(2);
        texture.setBoundaryModeT(2);
        texture.setMagFilter(1);
    }

    private static final boolean ENABLED = false;
    private static final float threshold = 0.5F;
    public static final int SAMPLES = 50;
    private static final double scale = 500.0;
    private static final double size = 500.0;
    public static final double[] levels = new double[]{1.0, 0.5, 0.1, 0.05, 0.01, 0.005, 0.001};
    private static final Color3[] colors = new Color3[]{
            new Color3(1.0F, 1.0F, 1.0F),
            new Color3(1.0F, 1.0F, 1.0F),
            new Color3(1.0F, 1.0F, 1.0F),
            new Color3(1.0F, 1.0F, 1.0F),
            new Color3(1.0F, 1.0F, 1.0F),
            new Color3(1.0F, 1.0F, 1.0F),
            new Color3(1.0F, 1.0F, 1.0F),
    };

    private AbstractShape session = null;
    private String key = "";
    private boolean cached = false;
    private List<Point3> points = null;
    private double cellSize;
    private double cellHeight;
    private ImageSource sourcePath;

    private ImageSource maskPath;
    private BaseValue layerTexture = null;
    private BaseValue overlayTexture = null;
    private TransformGroup transformGroup = null;
    private Switch switchGroup = null;
    private Switch childSwitch = null;
    private ShaderAppearance shaderAppearance = null;
    private Appearance appearance = null;

    private boolean reversed = false;
    private boolean textured = true;
    private boolean showOverlay = false;
    private List<Candidate> contours = null;

    private boolean loaded = true;

    private static final String[] strings;

    // decodes the string table
    static {
        String[] decoded = new String[19];
        int count = 0;
        String data = "l\u001a\u001d'Li9s\u0017\n\"Ww\u0013q\u0005Y 3\rw\u0009l\u001f\u0013,Wv\u0015q\u0015\u0016\\\u0013\u0012-Lj\\m\u0017\u001d'\u0003m\u0013j\u0000\u001f&\u0003\u007f\u0008?\u0009\\=2\u0017lK.L@";
        int dataLength = data.length();
        int partLength = 15;
        int position = -1;
        int seed = 39;
        boolean lastBlock = false;
        while (true) {
            position++;
            char[] chars = data.substring(position, position + partLength).toCharArray();
            int index = 0;
            do {
                int mix;
                switch (index % 7) {
                    case 0:
                        mix = 56;
                        break;
                    case 1:
                        mix = 85;
                        break;
                    case 2:
                        mix = 91;
                        break;
                    case 3:
                        mix = 100;
                        break;
                    case 4:
                        mix = 4;
                        break;
                    case 5:
                        mix = 57;
                        break;
                    default:
                        mix = 91;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (seed ^ mix));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            position += partLength;
            if (position < dataLength) {
                partLength = data.charAt(position);
                continue;
            }
            if (lastBlock) {
                break;
            }
            data = "4{zE$\u00024\u0005\u007fuOk\u001bu\u0004q4J?V\u00094UZ\u007f\u0004#F$+\u00045[W`\u00051H[e\u001f\u0007\u0014uz_$\u0003f\u00094UZ\u007f\u0004#F$+\u0003\u001fs`\u00094UZ\u007f\u0004#F$(\u0003\u001fs`\u000c\u0014uz_$\u0003f;{mN9\u0009\u0003rfN8\u001e{\u001b~\u0005\u0007u}E?\u0007\u0014uz_$\u0003f\u00045[W`";
            dataLength = data.length();
            partLength = 20;
            position = -1;
            seed = 79;
            lastBlock = true;
        }
        strings = decoded;
    }

    public ContourLayer() {
        boolean enabled;
        { // group
            this.switchGroup = new Switch();
            this.switchGroup.setCapability(18);

            enabled = RenderFlags.isSet();

            this.switchGroup.setCapability(13);
            addEmptyGroups(this.switchGroup, 2);

            BranchGroup localWorld = new BranchGroup();
            localWorld.setPickable(true);
            localWorld.setCapability(17);
            localWorld.setCapability(12);
            localWorld.setCapability(13);
            localWorld.setCapability(14);
            localWorld.setCapability(3);
            localWorld.setCapability(4);
            localWorld.setUserData(strings[14]);
            localWorld.addChild(this.switchGroup);
            addChild(localWorld);
        }
        { // child
            this.childSwitch = new Switch();
            this.childSwitch.setCapability(18);
            this.childSwitch.setCapability(13);

            this.childSwitch.addChild(null);
            this.childSwitch.addChild(null);
            this.transformGroup = new TransformGroup();
            this.transformGroup.setCapability(17);
            this.transformGroup.setCapability(18);
            this.transformGroup.setCapability(12);
            this.transformGroup.setCapability(13);
            this.transformGroup.addChild(this.childSwitch);
            addChild(this.transformGroup);
        }
        {
            ShaderFactory shaderFactory = ShaderFactory.create(strings[9]);
            this.shaderAppearance = shaderFactory.createAppearance((Canvas3D) null);
            shaderFactory.setParameter(this.shaderAppearance, strings[15], 0.5F);
            shaderFactory.setParameter(this.shaderAppearance, strings[2], 0.05F);
            shaderFactory.setParameter(this.shaderAppearance, strings[0], -60.0F);
        }
        {// appearance
            this.appearance = new Appearance();
            this.appearance.setCapability(0);
            this.appearance.setCapability(1);
            this.appearance.setCapability(14);
            this.appearance.setCapability(15);
            this.appearance.setCapability(8);
            this.appearance.setCapability(9);
            this.appearance.setCapability(16);
            this.appearance.setCapability(17);
            this.appearance.setCapability(18);
            this.appearance.setCapability(19);
            this.appearance.setCapability(12);
            this.appearance.setCapability(13);
            this.appearance.setCapability(10);
            this.appearance.setCapability(11);
            this.appearance.setCapability(6);
            this.appearance.setCapability(7);
            this.appearance.setCapability(2);
            this.appearance.setCapability(3);
            PolygonAttributes polygonAttributes = new PolygonAttributes();
            polygonAttributes.setPolygonMode(2);
            polygonAttributes.setCullFace(0);
            polygonAttributes.setBackFaceNormalFlip(true);
            this.appearance.setPolygonAttributes(polygonAttributes);
            TextureAttributes textureAttributes = new TextureAttributes();
            textureAttributes.setPerspectiveCorrectionMode(1);
            this.appearance.setTextureAttributes(textureAttributes);
        }


        {// initial value
            this.session = null;
            this.key = "";
            this.cached = false;
            this.reversed = false;
            this.textured = true;
            this.showOverlay = false;
            this.loaded = false;

            this.points = null;
            this.layerTexture = null;
            this.overlayTexture = null;
            this.switchGroup.setWhichChild(1);
            this.childSwitch.setWhichChild(1);
            if (enabled) {
                Config.report("");
            }
        }
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public void updateLayer(AbstractShape session, String key, boolean textured, boolean reversed,
                            boolean showOverlay, boolean cached) {
        boolean render = RenderFlags.isPending();
        if (this.session != session || !this.key.equals(key) ||
                this.cached != cached) {
            load(session, key, textured, reversed, showOverlay, cached);
            if (render) {
                return;
            }
        }
        boolean textureChanged = this.textured != textured;
        boolean reversedChanged = this.reversed != reversed;
        boolean overlayChanged = this.showOverlay != showOverlay;
        this.textured = textured;
        this.reversed = reversed;
        this.showOverlay = showOverlay;
        if (reversedChanged || overlayChanged) {
            this.layerTexture = loadTexture(this.sourcePath, this.reversed, true,
                    reversedChanged);
            if (this.session != null) {
                boolean meshLayer;
                switch (this.key.hashCode()) {
                    case 2030823:
                        meshLayer = this.key.equals(strings[7]);
                        break;
                    case 67167753:
                        meshLayer = this.key.equals(strings[8]);
                        break;
                    default:
                        meshLayer = false;
                        break;
                }
                if (meshLayer) {
                    int layer = key.equals(strings[1]) ? 1 : 2;
                    LayerInfo info = this.session.getLayerInfo(layer);
                    Bounds mesh = info.frame;
                    if (null != this.maskPath && null != this.sourcePath && getMaskSource().isLoaded() && getSource().isLoaded()) {
                        this.overlayTexture =
                                buildOverlay(mesh, info.cellSize, layer, 0.5F, (float) SceneSettings.epsilon);
                    }
                }
            }
        }
        if (textureChanged || reversedChanged || overlayChanged) {
            BaseValue imageRef = this.showOverlay ? this.overlayTexture : this.layerTexture;
            ShaderFactory.create(strings[17]);
            Texture texture = this.textured && null != imageRef ? imageRef.getTexture() : null;
            if (null != texture) {
                configureTexture(texture);
            }
            this.appearance.setTexture(texture);
        }
    }

    public void setLayer(AbstractShape session, String key, boolean textured, boolean reversed,
                         boolean showOverlay, boolean cached) {
        load(session, key, textured, reversed, showOverlay, cached);
    }

    private static BaseValue loadTexture(@NonNull ImageSource sourcePath, boolean reversed,
                                        boolean blur, boolean textured) {
        if (null == sourcePath) { // a shape without image layers: no texture (the viewer's options changed)
            return null;
        }
        ImageData source = FrameFactory.DEFAULT.load(sourcePath);
        if (!source.isLoaded()) {
            return null;
        }
        BufferedImage sourceImage = source.getImage();
        if (null == sourceImage) {
            return null;
        }
        BufferedImage image = null;
        if (blur) {
            image = ImageUtils.smooth(sourceImage, 5, textured);
        } else if (textured) {
            image = ImageUtils.grayscale(sourceImage);
        } else {
            image = sourceImage;
        }
        if (reversed) {
            ImageUtils.applyMask(image,
                    ImageMath.threshold(ImageMath.copy(image), 0.05, 50));
        }
        return FrameFactory.DEFAULT.create(ImageSource.fromImage(image));
    }

    private BaseValue buildOverlay(Bounds bounds, double cellSize, int layer, float textured,
                                  float threshold) {
        ImageData source = getSource();
        boolean enabled = RenderFlags.isSet();
        ImageData mask = getMaskSource();
        boolean phong = enabled;
        if (!mask.isLoaded() && !this.reversed) {
            FrameFactory.DEFAULT.reload(source);
        }
        double maskSize = cellSize / mask.getPitch();
        int color = 255;
        boolean blur = true;
        BufferedImage image = source.getImage();
        if (null == image) {
            return null;
        }
        BufferedImage overlay;
        if (blur) {
            overlay = ImageUtils.smooth(image, 1, true);
        } else {
            overlay = ImageUtils.grayscale(image);
        }
        if (null == overlay) {
            return null;
        }
        if (this.reversed) {
            ImageUtils.applyMask(overlay,
                    ImageMath.threshold(ImageMath.copy(overlay), 0.05, 50));
        }
        BufferedImage maskImage = mask.getImage();
        if (null != maskImage) {
            int maskWidth = maskImage.getWidth();
            int maskHeight = maskImage.getHeight();
            int imageWidth = overlay.getWidth();
            int imageHeight = overlay.getHeight();
            for (int w = 0; w < maskWidth || (phong && w == 0); w++) {
                int u = Math.min(Math.round((float) w * imageWidth / maskWidth), imageWidth - 1);
                for (int h = 0; h < maskHeight || (phong && h == 0); h++) {
                    int v = Math.min(Math.round((float) h * imageHeight / maskHeight),
                            imageHeight - 1);
                    Point3 position = Transformer2.pixelToPoint(maskImage, bounds, maskSize, w, h);
                    if (null == position && !phong) {
                        continue;
                    }
                    double value = this.session.getValue(position, layer);
                    if (value != Double.POSITIVE_INFINITY) {
                        Color iso = SceneSettings.sceneBounds.colorAt((float) value);
                        if (value > threshold) {
                            overlay.setRGB(u, v, color << 24 |
                                    iso.getRed() << 16 |
                                    iso.getGreen() << 8 |
                                    iso.getBlue());
                            if (!phong) {
                                continue;
                            }
                        }
                        if (value < -threshold) {
                            overlay.setRGB(u, v, color << 24 |
                                    iso.getRed() << 16 |
                                    iso.getGreen() << 8 |
                                    iso.getBlue());
                        }
                    }
                }
            }
        }
        return FrameFactory.DEFAULT.create(ImageSource.fromImage(overlay));
    }

    private void fillEmptyChild(Switch parent, int index) {
        if (null == parent) {
            return;
        }
        if (index >= parent.numChildren()) {
            return;
        }
        BranchGroup empty = new BranchGroup();
        {
            empty.setPickable(false);
            empty.setCapability(17);
            empty.setCapability(12);
            empty.setCapability(13);
            empty.setCapability(14);
            empty.setCapability(3);
            empty.setCapability(4);
        }
        parent.setChild(empty, index);
    }

    private void addEmptyGroups(Switch parent, int maxIndex) {
        boolean enabled = RenderFlags.isSet();
        if (null == parent) {
            return;
        }
        for (int c = 0; c < maxIndex || (enabled && c == 0); c++) {
            BranchGroup empty = new BranchGroup();
            {
                empty.setPickable(false);
                empty.setCapability(17);
                empty.setCapability(12);
                empty.setCapability(13);
                empty.setCapability(14);
                empty.setCapability(3);
                empty.setCapability(4);
            }
            parent.addChild(empty);
        }
    }

    private void load(AbstractShape session, String key, boolean textured, boolean reversed,
                      boolean showOverlay, boolean cached) {
        this.session = session;
        this.key = key;
        this.cached = cached;
        boolean phong = RenderFlags.isSet();
        this.reversed = reversed;
        this.textured = textured;
        this.showOverlay = showOverlay;
        this.loaded = false;
        this.points = null;
        this.layerTexture = null;
        this.maskPath = null;
        this.sourcePath = null;
        this.contours = null;
        if (null != this.session) {
            this.contours = new ArrayList<>();
            for (int layer : new int[]{1, 2}) {
                LayerInfo layerInfo = this.session.getLayerInfo(layer);
                if (null == layerInfo && !phong) {
                    continue;
                }
                BufferedImage maskImage = null;
                {
                    String maskPath = layerInfo.maskPath;
                    try {
                        maskImage =
                                null == maskPath ? null : FrameFactory.DEFAULT
                                        .load(Paths.get(maskPath)).getImage();
                    } catch (Exception error) {
                        Log.Logger2.error(strings[5] + maskPath);
                    }
                }
                BufferedImage sourceImage = null;
                {
                    String sourcePath = layerInfo.sourcePath;
                    try {
                        sourceImage =
                                null == sourcePath ? null : FrameFactory.DEFAULT
                                        .load(Paths.get(sourcePath)).getImage();
                    } catch (Exception error) {
                        Log.Logger2.error(strings[3] + sourcePath);
                    }
                }
                if (null != maskImage && null != sourceImage) {
                    int width = maskImage.getWidth();
                    double maskPitch = layerInfo.cellSize / width;
                    List<Candidate> rings = ContourTracer.trace(maskImage, sourceImage,
                            layerInfo.frame, maskPitch);
                    if (!StringUtils.isEmpty(rings)) {
                        List pickResults = new ArrayList<>();
                        Iterator<Candidate> iterator = rings.iterator();
                        if (phong || iterator.hasNext()) {
                            do {
                                Candidate ring = iterator.next();
                                Candidate pickResult = new Candidate(
                                        Project2.toLocal(ring.getPosition(), this.session.getProject()));
                                pickResults.add(pickResult);
                            } while (iterator.hasNext());
                        }
                        this.contours.addAll(pickResults);
                    }
                }
            }
            if (!phong) {
                boolean meshLayer;
                switch (this.key.hashCode()) {
                    case 2030823:
                        if (!this.key.equals(strings[18])) {
                            return;
                        }
                        meshLayer = true;
                        break;
                    case 67167753:
                        if (!this.key.equals(strings[1])) {
                            return;
                        }
                        meshLayer = true;
                        break;
                    case -1906038152:
                        if (!this.key.equals(strings[10])) {
                            return;
                        }
                        meshLayer = false;
                        break;
                    case -1906038151:
                        if (!this.key.equals(strings[4])) {
                            return;
                        }
                        meshLayer = false;
                        break;
                    default:
                        return;
                }
                if (meshLayer) {
                    int layer = key.equals(strings[1]) ? 1 : 2;
                    LayerInfo layerInfo = this.session.getLayerInfo(layer);
                    if (null == layerInfo) {
                        return;
                    }
                    this.points = layerInfo.points;
                    this.cellSize = layerInfo.cellSize;
                    this.cellHeight = layerInfo.cellHeight;
                    String maskPath = layerInfo.maskPath;
                    if (null != maskPath) {
                        this.maskPath =
                                ImageSource.of(ImageSourceType.GENERIC, Paths.get(maskPath));
                    }
                    String sourcePath = layerInfo.sourcePath;
                    if (null != sourcePath) {
                        this.sourcePath =
                                ImageSource.of(ImageSourceType.GENERIC, Paths.get(sourcePath));
                    }
                    this.layerTexture = loadTexture(this.sourcePath, this.reversed, true, true);
                    float threshold =
                            (float) SceneSettings.epsilon;
                    Bounds mesh = layerInfo.frame;
                    this.overlayTexture = null;
                    if (null != this.maskPath && null != this.sourcePath && getMaskSource().isLoaded() && getSource().isLoaded()) {
                        this.overlayTexture = buildOverlay(mesh, layerInfo.cellSize, layer,
                                0.5F,
                                threshold);
                    }
                    if (this.textured) {
                        BaseValue imageRef = this.showOverlay ? this.overlayTexture : this.layerTexture;
                        Texture texture = null != imageRef ? imageRef.getTexture() : null;
                        if (null != texture) {
                            configureTexture(texture);
                        }
                        this.appearance.setTexture(texture);
                    }
                    Bounds frame = RenderFlags.findBounds(this.session, this.key, this.cached);
                    Vector3 center = null == frame ? null : new Vector3(frame.getCenter());
                    if (null == center) {
                        return;
                    }
                    Transform3D transform3D = new Transform3D();
                    List<Point32> points = new ArrayList<>();
                    transform3D.set(new Vector3(-500.0 * center.x,
                            -500.0 * center.y, -500.0 * center.z));
                    for (Point3 point : this.points) {
                        Point3 transformedPoint = new Point3(point);
                        transform3D.transform(transformedPoint);
                        points.add(new Point32(transformedPoint));
                    }
                    Shape3D geometry =
                            MeshBuilder.build(points, layerInfo.detail, this.appearance, false);
                    BranchGroup children = new BranchGroup();
                    {
                        children.setPickable(true);
                        children.setCapability(17);
                        children.setCapability(12);
                        children.setCapability(13);
                        children.setCapability(14);
                        children.setCapability(3);
                        children.setCapability(4);
                        children.addChild(geometry);
                    }
                    this.switchGroup.setChild(children, 1);
                    this.switchGroup.setWhichChild(1);
                    this.loaded = true;
                    return;
                }
                Transform3D transform3D = new Transform3D();
                Bounds lookup = RenderFlags.findBounds(this.session, this.key, this.cached);
                Vector3 center = null == lookup ? null : new Vector3(lookup.getCenter());
                if (null == center) {
                    return;
                }
                transform3D.set(new Vector3(-500.0 * center.x,
                        -500.0 * center.y, -500.0 * center.z));
                this.transformGroup.setTransform(transform3D);
                if (!StringUtils.isEmpty(this.contours)) {
                    LegendPointSet pointSet =
                            new LegendPointSet(this.contours, this.getLegend());
                    this.childSwitch.setChild(pointSet, 1);
                }
                this.loaded = true;
                this.switchGroup.setWhichChild(0);
                return;
            }
        }
        fillEmptyChild(this.switchGroup, 1);
        fillEmptyChild(this.childSwitch, 1);
    }

    private ImageData getSource() {
        return null == this.sourcePath ? null : FrameFactory.DEFAULT.load(this.sourcePath);
    }

    private ImageData getMaskSource() {
        return null == this.maskPath ? null : FrameFactory.DEFAULT.load(this.maskPath);
    }

    public Project2 getLegend() {
        return null == this.session ? null : this.session.getProject();
    }

    public double measure(@NonNull Constraint2 constraint, double measurement) {
        Bounds size = RenderFlags.findBounds(this.session, this.key, this.cached);
        if (null == size) {
            return 0.0;
        }
        return VectorMath.distance(constraint.toScreen(size.toWorld(0.0F, 0.0F, 0.0F)),
                constraint.toScreen(size.toWorld(measurement, 0.0, 0.0)));
    }

    public ConfigStore pickInfo(@NonNull Constraint2 constraint, int x, int y) {
        boolean pending = RenderFlags.isSet();
        ConfigStore configStore = new ConfigStore();
        {
            configStore.put(strings[13], false);
        }
        switch (this.key.hashCode()) {
            case -1906038152:
                if (this.key.equals(strings[6])) {
                    return configStore;
                }
                break;
            case -1906038151:
                if (this.key.equals(strings[12])) {
                    return configStore;
                }
                break;
            default:
                break;
        }
        if (null == this.session) {
            return configStore;
        }
        ImageData pickHolder = getMaskSource();
        if (null == pickHolder || !pickHolder.isLoaded()) {
            return configStore;
        }
        BufferedImage pickImage = pickHolder.getImage();
        if (null == pickImage) {
            return configStore;
        }
        Bounds mesh = RenderFlags.findBounds(this.session, this.key, this.cached);
        if (null == mesh) {
            return configStore;
        }
        int width = pickImage.getWidth();
        double pitch = this.cellSize / width;
        Point3 constraintPont = constraint.toWorld(x, y);
        Point3 meshPoint = VectorMath.projectToPlane(constraintPont, mesh.getOrigin(),
                mesh.getNormal(), false);
        Point3 imagePoint = mesh.toLocal(meshPoint);
        double relativeX = imagePoint.x + 0.5 * this.cellSize;
        double relativeZ = 0.5 * this.cellHeight - imagePoint.y;
        List<Point3> neighborhood = new ArrayList<>();
        int neighborhoodSize = 2;
        for (int offsetZ = -neighborhoodSize; offsetZ <= neighborhoodSize; offsetZ++) {
            for (int offsetX = -neighborhoodSize; offsetX <= neighborhoodSize;
                 offsetX++) {
                int imageZ = (int) Math.round(relativeZ / pitch) + offsetZ;
                int imageX = (int) Math.round(relativeX / pitch) + offsetX;
                Point3 position = Transformer2.pixelToPoint(pickImage, mesh, pitch, imageX, imageZ);
                if (null != position) {
                    neighborhood.add(position);
                }
            }
        }
        Vector3 constraintA = new Vector3();
        Point3 constraintB = new Point3();
        constraint.getEyeRay(constraintA, constraintB,
                new Vector3(), null);
        Point3 best = null;
        boolean hit;
        {
            if (neighborhood.size() == 0) {
                hit = false;
                if (!pending) {
                    configStore.put(strings[16], best);
                    configStore.put(strings[11], hit);
                    return configStore;
                }
            }
            best = MeshVisitorHelper.nearest(neighborhood, this.session.getProject(),
                    new Point3(constraintB), constraintPont, null);
            hit = null != best;
            configStore.put(strings[16], best);
            configStore.put(strings[11], hit);
        }
        return configStore;
    }
}
