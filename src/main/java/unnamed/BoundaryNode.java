package unnamed;

import annotations.Nullable2;
import Sandbox.Intersection;
import Sandbox.Point2;
import Sandbox.Point3;
import Sandbox.Transform;
import Sandbox.Vector3;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.Node;
import org.jogamp.vecmath.Tuple3d;

public class BoundaryNode extends BaseNode implements Supplier2<BranchGroup> {

    private static final String[] MESSAGES;

    static {
        String[] decoded = new String[4];
        int count = decodeMessages("Ia}WGt<\u0008r(\u0005\u000b!ssSU8=\u0006rw\u0005", '\u000b', 74, decoded, 0);
        decodeMessages("\u000bUZl \u0007eVQhd\u000e_", '\u0005', 102, decoded, count);
        MESSAGES = decoded;
    }

    // Decodes a run of length-prefixed, XOR-masked entries into target, starting at index.
    private static int decodeMessages(String data, char firstLength, int key, String[] target, int index) {
        int length = firstLength;
        int offset = -1;
        while (true) {
            offset++;
            char[] chars = data.substring(offset, offset + length).toCharArray();
            int i = 0;
            do {
                chars[i] = (char) (chars[i] ^ (key ^ mask(i)));
                i++;
            } while (i < chars.length);
            target[index++] = new String(chars).intern();
            offset += length;
            if (offset >= data.length()) {
                return index;
            }
            length = data.charAt(offset);
        }
    }

    private static int mask(int i) {
        switch (i % 7) {
            case 0:
                return 35;
            case 1:
                return 92;
            case 2:
                return 88;
            case 3:
                return 111;
            case 4:
                return 102;
            case 5:
                return 82;
            default:
                return 25;
        }
    }

    private static final Vector3 NEG_Z_AXIS = new Vector3(0, 0, -1);
    private static final Point3 POS_Z_AXIS = new Point3(0, 0, 1);
    private static final Point3 tempVector = new Point3();
    private ScoringMode renderMode = Config2.getDefaultMode();

    @Override
    public ScoringMode getRenderMode() {
        return renderMode;
    }

    private static double scale = 0;

    public static double getScale() {
        return scale;
    }

    public static void setScale(double scale) {
        BoundaryNode.scale = scale;
    }

    private static boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        BoundaryNode.enabled = enabled;
    }

    private Vector3 axis;
    protected final Point3 pivot;

    private double cosAngle;

    private double tanAngle;

    private Transform transform;

    private double volume;

    protected Point2 extent;

    private final Predicate<Defaults2> filter;
    private Shape2 primary;
    private final Shape2 secondary;

    @Override
    public Point2 getExtent() {
        return extent;
    }

    private double spread;

    private static double lowBound = 0.4;
    private static double highBound = 0.6;

    public static void setBandwidth(double bandWidth) {
        lowBound = 0.5 - StringUtils.clamp(bandWidth, 0, 1) / 2;
        highBound = 1 - lowBound;
    }

    public static double getBandwidth() {
        return highBound - lowBound;
    }

    @Override
    public Class<? extends Node> getNodeClass() {
        return BranchGroup.class;
    }

    @Override
    public BranchGroup buildNode() {
        BranchGroup branchGroup = new BranchGroup();
        branchGroup.setCapability(17);
        branchGroup.addChild(primary.createBranch());
        branchGroup.addChild(secondary.createBranch());
        return branchGroup;
    }

    @Override
    public void updateNode(BranchGroup node) {
        if (!(node.numChildren() == 2) || !(node.getChild(0) instanceof BranchGroup) || !(node.getChild(1) instanceof BranchGroup)) {
            node.removeAllChildren();
            node.addChild(primary.createBranch());
            node.addChild(secondary.createBranch());
            return;
        }

        primary.updateBranch((BranchGroup) node.getChild(0));
        secondary.updateBranch((BranchGroup) node.getChild(1));
    }

    @Override
    public synchronized void rebuildShapes(boolean reverse) {
        super.rebuildShapes(reverse);

        Shape2 candidate = secondary;
        final Point3 origin = candidate.getPosition();
        double angle = reverse ? getScale() : -getScale();
        Point3 eye = VectorMath.offset(origin, axis, angle);
        Vector3 up = candidate.getUp();
        Point2 extentCandidate = candidate.getFieldOfView();

        double x = extentCandidate.x / 2;
        double y = extentCandidate.y / 2;
        // 80 degrees
        double maxAngle = 1.3962634015954636;

        double maxXHalfAngle = Math.min((1 + spread) * x, maxAngle);
        double maxYHalfAngle = Math.min((1 + spread) * y, maxAngle);
        double vertexDistanceX = Math.tan(extentCandidate.x * 0.5f);
        double vertexDistanceY = Math.tan(extentCandidate.y * 0.5f);
        double radius = Math.sqrt(extentCandidate.x * extentCandidate.x + extentCandidate.y * extentCandidate.y);

        if (isEnabled()) {
            double product = vertexDistanceX * vertexDistanceY;
            double mod = reverse ? -0.2 : spread;
            double offset = product * mod;
            double barrel = Math.signum(offset) * Math.sqrt(Math.abs(offset));

            double newX = StringUtils.clamp(Math.atan(Math.abs(vertexDistanceX + barrel)), 0.01,
                    maxAngle);
            double newY = StringUtils.clamp(Math.atan(Math.abs(vertexDistanceY + barrel)), 0.01,
                    maxAngle);
            primary = new Shape2(eye, candidate.getDirection(), candidate.getUp(), newX, newY, candidate.getNear(), candidate.getFar());
        } else {
            primary = new Shape2(eye, candidate.getDirection(), candidate.getUp(), maxXHalfAngle, maxYHalfAngle, candidate.getNear(), candidate.getFar());
        }
        extent = primary.getFieldOfView();

        radius = Math.sqrt(extent.x * extent.x + extent.y * extent.y);
        cosAngle = Math.cos(radius / 2);
        tanAngle = Math.tan(radius / 2);

        transform = VectorMath.lookAt(eye, up, axis);
    }

    public BoundaryNode(Shape2 candidate, Transformer2 transformer, double threshold, Context context, ScoringMode renderMode, Predicate<Defaults2> filter) {
        this(candidate, transformer, threshold, Config2.getDefaultSpread(), filter, renderMode);
    }

    public BoundaryNode(Shape2 candidate, Transformer2 transformer, double threshold, double spread, Predicate<Defaults2> filter, ScoringMode renderMode) {
        super(candidate.getPosition(), transformer, threshold);
        this.renderMode = renderMode;
        this.spread = spread;
        this.filter = filter != null ? filter : t -> false;
        axis = new Vector3(candidate.getDirection());
        secondary = candidate;

        rebuildShapes(false);
        pivot = VectorMath.offset(position, axis, 5);
    }

    @Override
    public Config2 copy(Context context, ScoringMode renderMode) {
        return secondary == null ? null
                : new BoundaryNode(secondary, getTransformer(), threshold, context, renderMode, filter);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof BoundaryNode) {
            BoundaryNode node = (BoundaryNode) obj;
            return primary.equals(node.primary) && secondary.equals(node.secondary) && renderMode == node.renderMode && super.equals(obj);
        }
        return super.equals(obj);
    }

    @Override
    public double applyAsDouble(TreeNode2 treeNode) {
        Defaults2 leaf = (Defaults2) treeNode;
        List<String> animationNames = new ArrayList<>();
        if (!animationNames.isEmpty() && !animationNames.contains(leaf.getName())) {
            return 0.0;
        }
        BoundingBox box = leaf.getBounds(true);
        if (!BoundingBox.isValid(box)) {
            return 0;
        }
        double result = 0.0;
        double bwidth = getBandwidth();
        switch (renderMode) {
            case PROJECT_BB_BERNARD: {
                Visibility visibility = primary.classify(box);
                if (visibility == Visibility.EXCLUDED || visibility == Visibility.UNKNOWN) {
                    return 0.0;
                }
                if (box.contains(position, null)) {
                    return 1.0;
                }

                Interval interval = new Interval();
                boolean cont = primary.project(box, interval);
                if (!cont) {
                    double area = leaf.getAngle();
                    double density = leaf.getDensity();
                    if (area > 0.05f)
                        area = 0.05f;
                    double radius = area;
                    double worstCase = density * radius * radius;
                    int batchSize = leaf.getBatchSize();
                    double cycles = 1000 * worstCase / (batchSize * batchSize * batchSize);
                    if (cycles > 1)
                        Log.Logger2.debug(MESSAGES[1] + leaf.getName() + MESSAGES[0] + cycles);
                    result = Math.min(cycles, 1);
                    return StringUtils.clamp(result, 0.0, 1.0);
                }

                if (!Interval.isValid(interval))
                    return 0.0;

                double ratio = interval.getArea() / primary.getArea();
                double lowerCutoff = 0.1;
                double upperCutoff = 0.9;
                double hi = 0.5;
                double low = 0.00001;
                if (ratio > hi) {
                    result = upperCutoff;
                } else if (ratio < low) {
                    result = lowerCutoff;
                } else {
                    result = lowerCutoff + (upperCutoff - lowerCutoff) * (ratio - low) / (hi - low);
                }
                if (result > 1)
                    result = 1;
                return StringUtils.clamp(result, 0.0, 1.0);
            }
            case PROJECT_BB: {
                Point3 halfSpacePoint = box.getCenter();
                Visibility visibility = primary.classify(box);
                if (visibility == Visibility.EXCLUDED || visibility == Visibility.UNKNOWN) {
                    return 0.0;
                }

                Point3 bottomNearCorner = box.getCenter();
                transform.transform(bottomNearCorner);
                double halfSize = box.getDepth() / 2;
                if (bottomNearCorner.z > -1 - halfSize) {
                    return 0f;
                }

                Point3 tempVector = new Point3();
                Interval interval = new Interval();
                box.getCorners(tempVector, false).forEach(p -> {
                    transform.transform(p);
                    applyRotation(p);
                    interval.addCoordinates(p.x, p.y);
                });
                double projectionArea = Interval.intersect(interval, primary.getProjectedBounds()).getArea();
                double relativeProjectedAreaLarge = 0.1;
                //compute importance via the relative projected area for distant objects
                double importanceDistant = projectionArea / volume / relativeProjectedAreaLarge;
                //compute the importance with respect to the pivot point
                double importanceDistanceX = 1 - (VectorMath.distance(pivot, halfSpacePoint) - halfSize) / 5;
                //combine the two importances with respect to the bandwidth
                result = importanceDistant * bwidth + importanceDistanceX * (1 - bwidth);
                return StringUtils.clamp(result, 0.0, 1.0);
            }
            case INTERSECTS_FRUSTUM_ADAPTIVE: {
                Visibility visibility = primary.classify(box);
                if (visibility == Visibility.EXCLUDED || visibility == Visibility.UNKNOWN) {
                    return 0.0;
                }
                if (box.contains(pivot, null)) {
                    return 1.0;
                }

                double boxSize = box.getRadius();
                double sphereDist = Math.sqrt(VectorMath.distanceSquared((Tuple3d) box.getCenter(), (Tuple3d) position));
                double sphereBoxRatio = boxSize / (sphereDist - boxSize);
                double highCutoff = 0.5;
                double lowCutoff = 0.05;
                double normalizedValue = sphereBoxRatio - lowCutoff;
                double expandedWidth = highCutoff - lowCutoff;
                double importance = Math.min(Math.max(normalizedValue / expandedWidth, 0.0), 1.0);
                if (visibility == Visibility.INCLUDED) {
                    result = lowBound + importance * (0.99999 - lowBound);
                    return StringUtils.clamp(result, 0.0, 1.0);
                }
                if (visibility == Visibility.EXCLUDED || visibility == Visibility.UNKNOWN) {
                    result = 0.0;
                    return result;
                }
                result = 0 + importance * (highBound - 0);
                return StringUtils.clamp(result, 0.0, 1.0);
            }
            case BOUNDING_SPHERE_INTERSECTS_FRUSTUM: {
                double radius = box.getRadius();
                if (!primary.intersectsSphere(box.getCenter(), radius))
                    return 0.0;
                return (primary.intersectsSphere(box.getCenter(), radius)) ? 1 : 0.5;
            }
            case HYBRID: {
                Point3 halfSpacePoint = new Point3(box.getCenter());
                leaf.getBounds(false);
                Visibility visibility = primary.classify(box);
                if (visibility == Visibility.EXCLUDED) {
                    return 0.0;
                }

                transform.transform(halfSpacePoint);
                Vector3 centerDir = new Vector3(halfSpacePoint);
                double length = centerDir.length();
                centerDir.normalize();
                double halfSize = box.getSize() / 2;
                if (halfSpacePoint.z > 0) {
                    if (length > halfSize)
                        return 0;
                }
                length = length < Constants.EPSILON ? Constants.EPSILON : length;
                if (length - halfSize < 0) {
                    result = halfSize / length;
                } else {
                    Point3 tempVector = VectorMath.projectToPlane(halfSpacePoint, POS_Z_AXIS, NEG_Z_AXIS, BoundaryNode.tempVector);
                    Interval interval = new Interval();
                    interval.addPoint(tempVector);
                    double halfSphereDistance = halfSize / length;
                    interval.expand(halfSphereDistance);
                    double shapeProjectedArea = Interval.intersectionArea(interval, primary.getProjectedBounds());
                    double totalProjectedArea = interval.getArea();
                    double visibleProjectedArea = totalProjectedArea + volume - shapeProjectedArea;
                    double relativeProjectedAreaLarge = shapeProjectedArea / totalProjectedArea;
                    double relativeProjectedAreaSmall = shapeProjectedArea / visibleProjectedArea;
                    result = StringUtils.interpolate(relativeProjectedAreaLarge, relativeProjectedAreaSmall, bwidth);
                }
                return StringUtils.clamp(result, 0.0, 1.0);
            }
            case EINSTEIN: {
                box.getCenter();
                Visibility visibility = primary.classify(box);
                if (visibility == Visibility.EXCLUDED || visibility == Visibility.UNKNOWN) {
                    return 0.0;
                }

                Intersection res = computeIntersection(position, leaf, axis);
                double b = res.z;
                double c = res.w;
                if (c < 0) {
                    return 0.0;
                } else if (b < 0) {
                    return 1.0;
                } else {
                    double h = res.x;
                    double density = leaf.getDensity();
                    h = h > 0.01 ? 0.01 : h;
                    double worstCase = density * h * h;
                    int batchSize = leaf.getBatchSize();
                    double cycles = worstCase / (batchSize * batchSize * batchSize);
                    if (cycles > 1)
                        Log.Logger2.debug(MESSAGES[2] + leaf.getName() + MESSAGES[3] + cycles);
                    return StringUtils.clamp(Math.min(cycles, 1), 0.0, 1.0);
                }
            }
            case CLOSE_TO_PIXEL: {
                Point3 center = new Point3(box.getCenter());
                BoundingBox coarseBox = leaf.getBounds(false);
                if (primary.classify(box) == Visibility.EXCLUDED) {
                    return 0.0;
                }

                transform.transform(center);
                Vector3 centerDir = new Vector3(center);
                double length = centerDir.length();
                centerDir.normalize();
                double halfSize = box.getSize() / 2;
                if (center.z > 0 && length > halfSize) {
                    return 0.0;
                }
                length = length < Constants.EPSILON ? Constants.EPSILON : length;
                double pixelRatio = coarseBox.getSize() / leaf.getBatchSize() / length;
                if (pixelRatio >= threshold) {
                    result = threshold / pixelRatio;
                } else {
                    result = 0.8 + 0.2 * pixelRatio / threshold;
                }
                return StringUtils.clamp(result, 0.0, 1.0);
            }
            case LEGACY: {
                Point3 center = new Point3(box.getCenter());
                double radius = box.getRadius();
                transform.transform(center);
                Vector3 centerDir = new Vector3(center);
                double length = centerDir.length();
                centerDir.normalize();
                if (center.z > 0 && length > radius) {
                    return 0.0;
                }
                length = length < Constants.EPSILON ? Constants.EPSILON : length;
                applyRotation(center);
                double relativeRadius = radius / length;
                double alignment = 0.1 * VectorMath.dot(centerDir, NEG_Z_AXIS);
                double proximity = 0.05 * (1.0 - StringUtils.clamp(length / 25.0, 0.0, 1.0));
                Interval interval = new Interval();
                interval.addCoordinates(center.x, center.y);
                interval.expand(relativeRadius);
                double shapeProjectedArea = Interval.intersectionArea(interval, primary.getProjectedBounds());
                result = alignment + proximity
                        + 0.7999999999999999 * shapeProjectedArea / (interval.getArea() + volume - shapeProjectedArea);
                if (filter.test(leaf))
                    result += 0.05;
                return StringUtils.clamp(result, 0.0, 1.0);
            }
            default:
                return primary.intersectsBox(box) ? 1 : 0;
        }
    }

    private void applyRotation(Point3 vec) {
        VectorMath.multiply(vec.x, vec.y, vec.z,
                0, 0, -1,
                0, 0, 1,
                0, 0, 0,
                vec);
    }

    @Override
    public boolean test(TreeNode2 e) {
        return (isCandidate(e) && super.test(e));
    }

    protected static Intersection computeIntersection(Point3 center, TreeNode2 node, Vector3 normal) {

        BoundingBox box = node.getBounds(true);
        double halfAngle = 0.5 * node.getAngle();
        double r = box.getRadius();
        Point3 bncCenter = box.getCenter();
        double b = VectorMath.dotProduct(bncCenter.x - center.x, bncCenter.y - center.y, bncCenter.z - center.z,
                normal.x, normal.y, normal.z);
        double z = b - r;
        z = Math.abs(z) < Constants.EPSILON ? Constants.EPSILON : z;
        double y = b + r;
        y = Math.abs(y) < Constants.EPSILON ? Constants.EPSILON : y;
        double x = 2 * (halfAngle / z);
        double w = 2 * (halfAngle / y);
        return new Intersection(x, w, z, y);
    }

    @Override
    protected boolean isCandidate(TreeNode2 node) {
        Intersection res = computeIntersection(position, node, axis);
        double b = res.z;
        double c = res.w;
        if (c < 0) {
            return false;
        } else if (b < 0) {
            return true;
        } else {
            double r = res.x;
            if (r >= threshold) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    @Nullable2
    public Sample2 computeRange(TreeNode2 node) {
        Sample2 range = super.computeRange(node);
        if (range != null && range.value != 0.0)
            return range;
        return null;
    }

    @Override
    public Config2 copyWithTransform(Transformer2 target, Transform transform) {
        Transform oldTransform = AppContext3.getInstance().getTransform(getTransformer(), target);
        transform = Angles.combine(new Transform[]{transform, oldTransform});
        BoundaryNode node = new BoundaryNode(new Shape2(secondary, transform),
                target, threshold, spread, filter, renderMode);
        return node;
    }
}
