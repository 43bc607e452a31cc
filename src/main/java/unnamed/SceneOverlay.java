package unnamed;

import Sandbox.Frame2;

import Sandbox.Matrix4;

import Sandbox.Point3;

import Sandbox.Point32;

import Sandbox.Vector3;

import annotations.NonNull;

import java.awt.Color;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.jogamp.java3d.Group;

/**
 * A class representing an overlay which can be drawn on the scene.
 */
public class SceneOverlay
{
    /** Store key for a point snapped along the X axis. */
    public static final String keyAxisX;

    /** Store key for a point snapped along the Y axis. */
    public static final String keyAxisY;

    /** Store key for a point snapped along the Z axis. */
    public static final String keyAxisZ;

    /** Store key for a point pair drawn against the X and Y axes. */
    public static final String keyPointStart;

    /** Store key for a point pair drawn against the X and Z axes. */
    public static final String keyPointEnd;

    /** Store key for a point pair drawn against the Y and Z axes. */
    public static final String keyNormal;

    /**
     * Shows axis labels on the scene.
     */
    public boolean showAxisLabels = false;

    /**
     * Renders a grid on the scene.
     */
    public boolean showGrid = false;

    /**
     * Shows the origin on the scene.
     */
    public boolean showOrigin = false;

    /**
     * Renders axis boundaries on the scene.
     */
    public boolean showBounds = false;

    /**
     * Shows the select handles for the selected model.
     */
    public boolean showHandles = false;

    /** Stores temporary point references. */
    public static final ConfigStore tempStore = new ConfigStore();

    /** The transform mode for this sandbox. */
    public TransformMode mode = TransformMode.DEFAULT;

    /** A point to snap new points to. */
    private Point3 anchorPoint = null;

    /** A node for displaying overlaid data. */
    public MouseEvent2 overlayNode = null;

    /** The count of segments from the temporary body. */
    public int segmentCount = 0;

    /** The count of lines. */
    public int lineCount = 0;

    /**
     * True if the X axis should be displayed/edited.
     */
    private boolean xEnabled = false;

    /**
     * True if the Y axis should be displayed/edited.
     */
    private boolean yEnabled = false;

    /**
     * True if the Z axis should be displayed/edited.
     */
    private boolean zEnabled = false;

    /**
     * The body (if any) that is currently being edited.
     */
    private Body hitTarget = null;

    /**
     * The data (if any) of the hit target that is currently being
     * edited.
     */
    private Object hitData = null;

    /** Pending operations. */
    private ConfigStore pending = new ConfigStore();

    /**
     * True if normals should be displayed/edited.
     */
    private boolean normalsEnabled = false;

    /**
     * True if tangents should be displayed/edited.
     */
    private boolean tangentsEnabled = false;

    /**
     * True if binormals should be displayed/edited.
     */
    private boolean binormalsEnabled = false;

    /**
     * True if labels should be displayed on axes.
     */
    private boolean labelsEnabled = false;

    /**
     * The highlight flag.
     */
    private boolean highlight = false;

    /**
     * True while measuring.
     */
    private boolean measuring = false;

    private ImageProvider measureShape;

    /** The sandbox instance. */
    private static SceneOverlay instance;

    /**
     * Retrieves the anchor point.
     *
     * @return A point to snap new points to.
     */
    public Point3 getAnchorPoint()
    {
        return anchorPoint;
    }

    /**
     * Sets the anchor point value.
     */
    public void setAnchorPoint(Point3 anchorPoint)
    {
        this.anchorPoint = anchorPoint;
    }

    /**
     * Returns true if measuring.
     *
     * @return The measuring flag.
     */
    public boolean isMeasuring()
    {
        return measuring;
    }

    /**
     * Sets the measuring flag to the specified state.
     *
     * @param measuring True if measuring is allowed on the scene.
     * @param pj1 A measuring start point.
     * @param pj2 A measuring end point.
     */
    public void setMeasuring(boolean measuring, Project2 pj1, Project2 pj2)
    {
        if(this.measuring != measuring)
            MainWindow4.getOverlayPanel().removeOverlay(measureShape);

        this.measuring = measuring;

        if(this.measuring && (measureShape == null || MainWindow4.getOverlayPanel().getOverlay() != measureShape))
        {
            String s1 = Messages.get(stringTable[26], pj2.getName(), pj1.getName());
            TextImage textImage = new TextImage(s1, 100, 15);
            textImage.setHighlight(Color.red.darker());
            measureShape = textImage;
            MainWindow4.getOverlayPanel().addOverlay(measureShape);
        }
    }

    /**
     * True if the sandbox supports interactivity.
     *
     * @return True if the sandbox supports interactivity.
     */
    public boolean isInteractive()
    {
        if(mode == null)
            return false;

        switch (mode)
        {
            case TRANSLATE:
            case ROTATE:
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns the labels enabled state.
     *
     * @return True if labels should be displayed on axes.
     */
    public boolean getLabelsEnabled()
    {
        return labelsEnabled;
    }

    /**
     * Sets the labels enabled state.
     *
     * @param labelsEnabled True if labels should be displayed on axes.
     */
    public void setLabelsEnabled(boolean labelsEnabled)
    {
        this.labelsEnabled = labelsEnabled;
    }

    /**
     * Returns the highlight flag.
     *
     * @return The highlight value.
     */
    public boolean isHighlight()
    {
        return highlight;
    }

    /**
     * Sets the highlight value.
     *
     * @param highlight The new highlight flag.
     */
    public void setHighlight(boolean highlight)
    {
        this.highlight = highlight;
    }


    /**
     * True if the X axis should be displayed/edited.
     *
     * @return The X visibility value.
     */
    public boolean getXEnabled()
    {
        return xEnabled;
    }

    /**
     * True if the Y axis should be displayed/edited.
     *
     * @return The Y visibility value.
     */
    public boolean getYEnabled()
    {
        return yEnabled;
    }

    /**
     * True if the Z axis should be displayed/edited.
     *
     * @return The Z visibility value.
     */
    public boolean getZEnabled()
    {
        return zEnabled;
    }

    /**
     * True if normals should be displayed/edited.
     *
     * @return The normals visibility value.
     */
    public boolean getNormalsEnabled()
    {
        return normalsEnabled;
    }

    /**
     * True if tangents should be displayed/edited.
     *
     * @return The tangents visibility value.
     */
    public boolean getTangentsEnabled()
    {
        return tangentsEnabled;
    }

    /**
     * True if binormals should be displayed/edited.
     *
     * @return The binormals visibility value.
     */
    public boolean getBinormalsEnabled()
    {
        return binormalsEnabled;
    }

    /**
     * Turns X axis processing on or off.
     *
     * @param xEnabled True if X is enabled.
     */
    public void setXEnabled(boolean xEnabled)
    {
        this.xEnabled = xEnabled;
    }

    /**
     * Turns Y axis processing on or off.
     *
     * @param yEnabled True if Y is enabled.
     */
    public void setYEnabled(boolean yEnabled)
    {
        this.yEnabled = yEnabled;
    }

    /**
     * Turns Z axis processing on or off.
     *
     * @param zEnabled True if Z is enabled.
     */
    public void setZEnabled(boolean zEnabled)
    {
        this.zEnabled = zEnabled;
    }

    /**
     * Turns normals processing on or off.
     *
     * @param normalsEnabled True if normals are enabled.
     */
    public void setNormalsEnabled(boolean normalsEnabled)
    {
        this.normalsEnabled = normalsEnabled;
    }

    /**
     * Turns tangents processing on or off.
     *
     * @param tangentsEnabled True if tangents are enabled.
     */
    public void setTangentsEnabled(boolean tangentsEnabled)
    {
        this.tangentsEnabled = tangentsEnabled;
    }

    /**
     * Turns binormals processing on or off.
     *
     * @param binormalsEnabled True if binormals are enabled.
     */
    public void setBinormalsEnabled(boolean binormalsEnabled)
    {
        this.binormalsEnabled = binormalsEnabled;
    }

    /**
     * Retrieves the body (if any) that is currently being edited.
     *
     * @return The body (if any) that is currently being edited.
     */
    public Body getHitTarget()
    {
        return hitTarget;
    }

    /**
     * Sets the body (if any) that is currently being edited.
     *
     * @param hitTarget The body (if any) that is currently being edited.
     */
    public void setHitTarget(Body hitTarget)
    {
        this.hitTarget = hitTarget;
    }

    /**
     * Retrieves the data (if any) of the hit target that is currently
     * being edited.
     *
     * @return The data (if any) of the hit target that is currently
     * being edited.
     */
    public Object getHitData()
    {
        return hitData;
    }

    /**
     * Sets the data (if any) of the hit target that is currently being
     * edited.
     *
     * @param hitData The data (if any) of the hit target that is
     *                currently being edited.
     */
    public void setHitData(Object hitData)
    {
        this.hitData = hitData;
    }

    /**
     * Retrieves the pending operations.
     *
     * @return A store of pending operations.
     */
    public ConfigStore getPending()
    {
        return pending;
    }

    public Constraint getDefaultStyle()
    {
        return Environment2.getConstraint();
    }

    /**
     * Retrieves the singleton instance of this sandbox.
     */
    @NonNull
    public static SceneOverlay getInstance()
    {
        if(instance == null)
            instance = new SceneOverlay();

        return instance;
    }

    /**
     * Returns the transform mode for this sandbox.
     *
     * @return The transform mode.
     */
    public static TransformMode getMode()
    {
        return getInstance().mode;
    }

    /**
     * Used to create a scene overlay.
     */
    public SceneOverlay()
    {
        Log.Logger2.debug(stringTable[11]);
    }

    /**
     * Resets the scene overlay state.
     */
    public void reset()
    {
        xEnabled = false;
        yEnabled = false;
        zEnabled = false;
        hitTarget = null;
        hitData = null;
        pending.clear();
        setMeasuring(false, null, null);
    }

    /**
     * Draws the tangent at the first or last point of an edge.
     *
     * @param ps The edge path being processed.
     * @param target The index of the point on the edge.
     * @param forward Nothing is drawn when true.
     * @param rootGroup The root group for the scene.
     * @param color A color for the operation.
     */
    public void drawEdgeAt(PathShape ps, int target, boolean forward,
                           Group rootGroup, Color color, Constraint2 constraint)
    {
        List edgePoints = ps.getPoints(stringTable[14], (Matrix4) null);

        if (target >= 0 && target < edgePoints.size())
        {
            if (!forward)
            {
                if (target == 0 || target == edgePoints.size() - 1)
                {
                    Point32 actualStart = (Point32) edgePoints.get(target);
                    int tangentPoint;
                    if (target == 0)
                    {
                        tangentPoint = target;
                    }
                    else
                    {
                        tangentPoint = Math.max(0, edgePoints.size() - 2);
                    }

                    Frame2 vecT = ps.getVector(stringTable[34], tangentPoint, null);
                    drawVectorFromPoint(rootGroup, actualStart, vecT, AppearanceFactory.COLOR_WHITE, stringTable[22], constraint, true, true, "");
                }
            }
        }
    }

    /**
     * Draws the axes stored in the temporary store.
     *
     * @param rootGroup The root group for the scene.
     * @param matrix An optional transform for the points and axes.
     * @param boundSize The object whose bounds give the axes.
     */
    public static void drawAxes(Group rootGroup, Constraint2 constraint, boolean includeCaps, boolean follow, String follower, Color color, Matrix4 matrix, Project2 boundSize)
    {
        boolean shortCircuit = MainWindow4.flowFlag();

        if(tempStore == null || tempStore.size() == 0)
            return;

        Bounds g = Environment2.getBounds(boundSize);
        StringBuilder sb = new StringBuilder();

        Frame2 fx = g.getXAxis();
        Frame2 fy = g.getYAxis();
        Frame2 fz = g.getZAxis();

        if(matrix != null)
        {
            fx = new Frame2(fx);
            fy = new Frame2(fy);
            fz = new Frame2(fz);
            matrix.transform(fx);
            matrix.transform(fy);
            matrix.transform(fz);
        }

        sb.append(stringTable[8]);

        for(int i = 0; (shortCircuit && i == 0) || i < tempStore.size(); i++)
        {
            String type = (String) tempStore.keyAt(i);
            sb.append(type); sb.append(stringTable[24]);

            drawPoint:
            {
                pairPoints:
                {
                    if(type.equals(keyPointStart) || type.equals(keyPointEnd) || type.equals(keyNormal))
                        break pairPoints;

                    if(!type.equals(keyAxisX) && !type.equals(keyAxisY) && !type.equals(keyAxisZ))
                        break drawPoint;

                    Point32 endPoint = (Point32) tempStore.get(type);
                    if(endPoint == null)
                        break drawPoint;

                    String label;
                    if(keyAxisX.equals(type))
                        label = stringTable[16];
                    else if(keyAxisY.equals(type))
                        label = stringTable[30];
                    else
                        label = stringTable[10];

                    Frame2 vecT;
                    if(keyAxisX.equals(type))
                      vecT = fx;
                    else if(keyAxisY.equals(type))
                      vecT = fy;
                    else
                      vecT = fz;

                    if(matrix != null)
                    {
                        endPoint = new Point32(endPoint);
                        matrix.transform(endPoint);
                    }

                    drawVectorFromPoint(rootGroup, endPoint, vecT, color, label, constraint, includeCaps, follow, follower);
                    if(!shortCircuit) break drawPoint;
                }

                Frame2 vi, vj;
                Point32[] endPoints = (Point32[]) tempStore.get(type);
                if(endPoints == null)
                    break drawPoint;

                String labelI, labelJ;
                if(keyPointEnd.equals(type))
                {
                    labelI = stringTable[39];
                    labelJ = stringTable[9];
                }
                else if(keyPointStart.equals(type))
                {
                    labelI = stringTable[39];
                    labelJ = stringTable[30];
                }
                else
                {
                    labelI = stringTable[30];
                    labelJ = stringTable[9];
                }

                if(keyPointEnd.equals(type))
                {
                    vi = fx;
                    vj = fz;
                }
                else if(keyPointStart.equals(type))
                {
                    vi = fx;
                    vj = fy;
                }
                else
                {
                    vi = fy;
                    vj = fz;
                }

                Point32 pI = endPoints[0];
                Point32 pJ = endPoints[1];
                if(matrix != null)
                {
                    pI = new Point32(endPoints[0]);
                    matrix.transform(pI);
                    pJ = new Point32(endPoints[1]);
                    matrix.transform(pJ);
                }

                drawAngleMarkerFromPoints(rootGroup, pI.x, pI.y, pI.z, pJ.x, pJ.y, pJ.z, vi.x, vi.y, vi.z, vj.x, vj.y, vj.z, color, labelI, labelJ, constraint, includeCaps, follow, follower);
            }
        }
    }

    /**
     * Draws a line through a point along a vector.
     *
     * @param rootGroup The root group for the scene.
     * @param v A point on the line.
     * @param a The direction vector.
     * @param color The color to set the line.
     * @param string A label for the line.
     */
    public static void drawVectorEnd(Group rootGroup, Point3 v, Vector3 a, Color color, String string, ListKind opType, Constraint2 constraint, boolean includeCaps, boolean follow, String follower)
    {
      if (v != null && a != null)
        drawLine(rootGroup, v.x, v.y, v.z, a.x, a.y, a.z, color, string, constraint, includeCaps, follow, follower);
    }

    /**
     * Draws a line through a point along a vector.
     *
     * @param rootGroup The root group for the scene.
     * @param pW A point on the line.
     * @param e The direction vector.
     * @param color The color to set the line.
     * @param string A label for the line.
     */
    public static void drawVectorFromOffset(Group rootGroup, Point32 pW, Vector3 e, Color color, String string, Constraint2 constraint, boolean includeCaps, boolean follow, String follower)
    {
      if (pW != null && e != null)
        drawLine(rootGroup, pW.x, pW.y, pW.z, e.x, e.y, e.z, color, string, constraint, includeCaps, follow, follower);
    }

    /**
     * Draws a line through a point along a vector.
     *
     * @param rootGroup The root group for the scene.
     * @param start A point on the line.
     * @param dir The direction vector.
     * @param color The color to set the line.
     * @param string A label for the line.
     */
    public static void drawVectorFromPlace(Group rootGroup, Point3 start, Frame2 dir, Color color, String string, Constraint2 constraint, boolean includeCaps, boolean follow, String follower)
    {
      if (start != null && dir != null)
        drawLine(rootGroup, start.x, start.y, start.z, dir.x, dir.y, dir.z, color, string, constraint, includeCaps, follow, follower);
    }

    /**
     * Draws a line through a point along a vector.
     *
     * @param rootGroup The root group for the scene.
     * @param start A start point.
     * @param dir A direction vector.
     * @param color The color to set the line.
     * @param string A label for the line.
     */
    public static void drawVectorFromPoint(Group rootGroup, Point32 start, Frame2 dir, Color color, String string, Constraint2 constraint, boolean includeCaps, boolean follow, String follower)
    {
      if(start != null && dir != null)
        drawLine(rootGroup, start.x, start.y, start.z, dir.x, dir.y, dir.z, color, string, constraint, includeCaps, follow, follower);
    }

    /**
     * Draws a long line through a start point along a vector.
     *
     * @param rootGroup The root group for the scene.
     * @param startX The start x point.
     * @param startY The start y point.
     * @param startZ The start z point.
     * @param deltaX The x vector.
     * @param deltaY The y vector.
     * @param deltaZ The z vector.
     * @param color The color to set the line.
     * @param string A label for the line.
     */
    public static void drawLine(Group rootGroup, double startX, double startY, double startZ, double deltaX, double deltaY, double deltaZ, Color color, String string, Constraint2 constraint, boolean includeCaps, boolean follow, String follower)
    {
      double scale = 1000.0;

      OverlayFactory.addLine(rootGroup, startX - scale * deltaX, startY - scale * deltaY, startZ - scale * deltaZ, startX + scale * deltaX, startY + scale * deltaY, startZ + scale * deltaZ, color, string, false, 0.0F, true, constraint, includeCaps, follow, follower);
    }

    /**
     * Draws an angle marker on the scene.
     *
     * @param rootGroup The root group for the scene.
     * @param pW The corner of the marker.
     * @param pos The point opposite the corner.
     * @param e The first axis.
     * @param world The second axis.
     * @param color The color of the marker.
     * @param getter A label for the first axis.
     * @param setter A label for the second axis.
     */
    public static void drawAngleMarker (Group rootGroup, Point32 pW, Point32 pos, Frame2 e, Frame2 world, Color color, String getter, String setter, Constraint2 constraint, boolean includeCaps, boolean follow, String follower)
    {
        if (pW != null && pos != null && e != null && world != null)
        {
            drawVectorFromPoint(rootGroup, pW, e, color, getter, constraint, includeCaps, follow, follower);
            drawVectorFromPoint(rootGroup, pW, world, color, setter, constraint, includeCaps, follow, follower);

            Frame2 normal = VectorMath.delta(pW, pos);

            float clipSin1 = VectorMath.dot(normal, e);
            float clipSin2 = VectorMath.dot(normal, world);

            Point32 pA = new Point32(pW.x + clipSin1 * e.x, pW.y + clipSin1 * e.y, pW.z + clipSin1 * e.z);
            Point32 pB = new Point32(pW.x + clipSin2 * world.x, pW.y + clipSin2 * world.y, pW.z + clipSin2 * world.z);

            OverlayFactory.addLine(rootGroup, pos.x, pos.y, pos.z, pA.x, pA.y, pA.z, color, stringTable[13], false, 0.0F, true, constraint, includeCaps, follow, follower);
            OverlayFactory.addLine(rootGroup, pos.x, pos.y, pos.z, pB.x, pB.y, pB.z, color, stringTable[13], false, 0.0F, true, constraint, includeCaps, follow, follower);

            List pts = new ArrayList();
            pts.add(new Point32(pW));
            pts.add(pA);
            pts.add(pos);
            pts.add(pB);

            OverlayFactory.addPolygon(rootGroup, pts, color, stringTable[32], false, true, constraint, includeCaps, follow, follower);
        }
    }

    /**
     * Draws an angle marker on the scene.
     *
     * @param rootGroup The root group for the scene.
     */
    public static void drawAngleMarkerFromPoints (Group rootGroup, double p1x, double p1y, double p1z, double p2x, double p2y, double p2z, double d1x, double d1y, double d1z, double d2x, double d2y, double d2z, Color color, String getter, String setter, Constraint2 constraint, boolean includeCaps, boolean follow, String follower)
    {
        drawLine(rootGroup, p1x, p1y, p1z, d1x, d1y, d1z, color, getter, constraint, includeCaps, follow, follower);
        drawLine(rootGroup, p1x, p1y, p1z, d2x, d2y, d2z, color, setter, constraint, includeCaps, follow, follower);

        double di, dj;

        // Magnitude.
        di = Math.sqrt(d1x * d1x + d1y * d1y + d1z * d1z);
        dj = Math.sqrt(d2x * d2x + d2y * d2y + d2z * d2z);

        // Normalize.
        d1x = d1x / di;
        d1y = d1y / di;
        d1z = d1z / di;
        d2x = d2x / dj;
        d2y = d2y / dj;
        d2z = d2z / dj;

        // Project the offset to the second point onto each axis.
        di = VectorMath.dotProduct(p2x - p1x, p2y - p1y, p2z - p1z, d1x, d1y, d1z);
        dj = VectorMath.dotProduct(p2x - p1x, p2y - p1y, p2z - p1z, d2x, d2y, d2z);

        // For each dimension, get the point on first axis.
        double pAx = p1x + di * d1x;
        double pAy = p1y + di * d1y;
        double pAz = p1z + di * d1z;

        // For each dimension, get the point on second axis.
        double pBx = p1x + dj * d2x;
        double pBy = p1y + dj * d2y;
        double pBz = p1z + dj * d2z;

        OverlayFactory.addLine(rootGroup, p2x, p2y, p2z, pAx, pAy, pAz, color, stringTable[36], false, 0.0F, true, constraint, includeCaps, follow, follower);
        OverlayFactory.addLine(rootGroup, p2x, p2y, p2z, pBx, pBy, pBz, color, stringTable[13], false, 0.0F, true, constraint, includeCaps, follow, follower);

        List pts = new ArrayList();
        pts.add(new Point32((float) p1x, (float) p1y, (float) p1z));
        pts.add(new Point32((float) pAx, (float) pAy, (float) pAz));
        pts.add(new Point32((float) p2x, (float) p2y, (float) p2z));
        pts.add(new Point32((float) pBx, (float) pBy, (float) pBz));

        OverlayFactory.addPolygon(rootGroup, pts, color, stringTable[19], false, true, constraint, includeCaps, follow, follower);
    }

    /**
     * Retrieves endpoints for construction.
     *
     * @return The segment end followed by the segment start.
     */
    public Point3[] computeEndpoints(Point32 start, Point32 nextStart, Point3 junctionPivot, Vector3 pivotOffset, Point3 lastEnd, Project2 boundSize)
    {
        boolean shortCircuit = MainWindow4.branchFlag();

        Vector3 connectDelta = new Vector3(nextStart.x - start.x, nextStart.y - start.y, nextStart.z - start.z);
        Vector3 startDir = new Vector3(connectDelta);

        normalize:
        {
            if(connectDelta.lengthSquared() != 0.0)
            {
                startDir.normalize();
                if(shortCircuit) break normalize;
            }
            startDir = new Vector3(1.0, 0.0, 0.0);
        }

        Bounds g = Environment2.getBounds(boundSize);
        Frame2 fx = g.getXAxis();
        Frame2 fy = g.getYAxis();
        Frame2 fz = g.getZAxis();

        Point3 segmentStart;
        Point3 segmentEnd;

        if(junctionPivot != null)
        {
            // Check junction at start of segment.
            segmentStart = VectorMath.projectOntoLine(junctionPivot, start, startDir, false);

            snapAxes:
            {
                if(VectorMath.deltaTo(start, segmentStart) != null)
                {
                    boolean labels = getLabelsEnabled();
                    boolean xVisible = labels ? false : getNormalsEnabled();
                    boolean yVisible = labels ? false : getTangentsEnabled();
                    boolean zVisible = labels ? false : getBinormalsEnabled();

                    if(xVisible)
                    {
                        segmentStart = VectorMath.alignAlong(segmentStart, fx, start, fx);
                        tempStore.put(stringTable[25], new Point32(start));
                        if(shortCircuit) break snapAxes;
                    }

                    if(yVisible)
                    {
                        segmentStart = VectorMath.alignAlong(segmentStart, fy, start, fy);
                        tempStore.put(stringTable[7], new Point32(start));
                        if(shortCircuit) break snapAxes;
                    }

                    if(zVisible)
                    {
                        segmentStart = VectorMath.alignAlong(segmentStart, fz, start, fz);
                        tempStore.put(stringTable[18], new Point32(start));
                    }
                }
            }

            segmentEnd = new Point3(segmentStart.x + connectDelta.x, segmentStart.y + connectDelta.y, segmentStart.z + connectDelta.z);
        }
        else
        {
          segmentEnd = VectorMath.closestPoint(nextStart, startDir, lastEnd, pivotOffset);
          segmentStart = VectorMath.offset(segmentEnd, connectDelta, -1.0);
        }

        Point3[] result =
        {
                segmentEnd, segmentStart
        };
        return result;
    }

    /**
     * Retrieves an endpoint for construction.
     *
     * @param junctionPivot A pivot point from which to anchor the end point.
     * @param axisPoint A point along the anchor direction.
     * @param constraint The object whose bounds give the axes.
     * @return A point in 3D sandbox units.
     */
    @Deprecated
    public Point3 computeRayEnd(Point32 junctionPivot, Point32 axisPoint, Project2 constraint)
    {
        return computeClippedPoint(junctionPivot, axisPoint, Environment2.getBounds(constraint), getNormalsEnabled(), getTangentsEnabled(), getBinormalsEnabled(), getLabelsEnabled());
    }

    /**
     * Retrieves an endpoint for ranged construction.
     *
     * @param junctionPivot A pivot point from which to anchor the end point.
     * @param axisPoint A point along the anchor direction.
     * @param fenceBounds Bounds giving the axes, or null for the unit axes.
     * @param xVisible True if the end point can be controlled along the X axis.
     * @param yVisible True if the end point can be controlled along the Y axis.
     * @param zVisible True if the end point can be controlled along the Z axis.
     * @param labelsEnabled True to disable any axis controls even if the named axes are enabled.
     * @return A point in 3D sandbox units.
     */
    public static Point3 computeClippedPoint(Point32 junctionPivot, Point32 axisPoint, Bounds fenceBounds, boolean xVisible, boolean yVisible, boolean zVisible, boolean labelsEnabled)
    {
        boolean shortCircuit = MainWindow4.flowFlag();

        final double threshold = 0.1;
        Point32 raySegStart = junctionPivot;

        Frame2 fx = fenceBounds != null ? fenceBounds.getXAxis() : VectorMath.unitX();
        Frame2 fy = fenceBounds != null ? fenceBounds.getYAxis() : VectorMath.unitY();
        Frame2 fz = fenceBounds != null ? fenceBounds.getZAxis() : VectorMath.unitZ();

        Vector3 dir = VectorMath.direction(axisPoint.x, axisPoint.y, axisPoint.z, junctionPivot.x, junctionPivot.y, junctionPivot.z);
        tempStore.clear();

        clip:
        {
            if(dir != null)
            {
                // If labels are enabled, cancel out the axis controls.
                xVisible = labelsEnabled ? false : xVisible;
                yVisible = labelsEnabled ? false : yVisible;
                zVisible = labelsEnabled ? false : zVisible;

                boolean xyVisible = false, xzVisible = false, yzVisible = false;

                if(xVisible && yVisible)
                {
                    xyVisible = true;
                    xVisible = false;
                    yVisible = false;
                    zVisible = false;
                }

                if(xVisible && zVisible)
                {
                    xzVisible = true;
                    xVisible = false;
                    yVisible = false;
                    zVisible = false;
                }

                if(yVisible && zVisible)
                {
                    yzVisible = true;
                    xVisible = false;
                    yVisible = false;
                    zVisible = false;
                }

                double dotX = VectorMath.axisDeviation(junctionPivot.x, junctionPivot.y, junctionPivot.z, axisPoint.x, axisPoint.y, axisPoint.z, fx.x, fx.y, fx.z);
                double dotY = VectorMath.axisDeviation(junctionPivot.x, junctionPivot.y, junctionPivot.z, axisPoint.x, axisPoint.y, axisPoint.z, fy.x, fy.y, fy.z);
                double dotZ = VectorMath.axisDeviation(junctionPivot.x, junctionPivot.y, junctionPivot.z, axisPoint.x, axisPoint.y, axisPoint.z, fz.x, fz.y, fz.z);

                if(xVisible)
                {
                    raySegStart = VectorMath.alignPointAlong(junctionPivot, fx, axisPoint, fx);
                    tempStore.put(keyAxisX, axisPoint);
                    if(!shortCircuit) break clip;
                }

                if(yVisible)
                {
                    raySegStart = VectorMath.alignPointAlong(junctionPivot, fy, axisPoint, fy);
                    tempStore.put(keyAxisY, axisPoint);
                    if(!shortCircuit) break clip;
                }

                if(zVisible)
                {
                    raySegStart = VectorMath.alignPointAlong(junctionPivot, fz, axisPoint, fz);
                    tempStore.put(keyAxisZ, axisPoint);
                    if(!shortCircuit) break clip;
                }

                if(xyVisible)
                {
                    if(dotY < threshold)
                    {
                        raySegStart = VectorMath.alignPointAlong(junctionPivot, fy, axisPoint, fy);
                        tempStore.put(keyAxisY, axisPoint);
                        if(!shortCircuit) break clip;
                    }

                    if(dotX < threshold)
                    {
                        raySegStart = VectorMath.alignPointAlong(junctionPivot, fx, axisPoint, fx);
                        tempStore.put(keyAxisX, axisPoint);
                        if(!shortCircuit) break clip;
                    }

                    raySegStart = VectorMath.projectOntoPlane(junctionPivot, axisPoint, fz, false);
                    tempStore.put(stringTable[40], new Point32[] { axisPoint, new Point32(raySegStart) });
                    if(!shortCircuit) break clip;
                }

                if(xzVisible)
                {
                    if(dotX < threshold)
                    {
                        raySegStart = VectorMath.alignPointAlong(junctionPivot, fx, axisPoint, fx);
                        tempStore.put(keyAxisX, axisPoint);
                        if(!shortCircuit) break clip;
                    }

                    if(dotZ < threshold)
                    {
                        raySegStart = VectorMath.alignPointAlong(junctionPivot, fz, axisPoint, fz);
                        tempStore.put(keyAxisZ, axisPoint);
                        if(!shortCircuit) break clip;
                    }

                    raySegStart = VectorMath.projectOntoPlane(junctionPivot, axisPoint, fy, false);
                    tempStore.put(stringTable[15], new Point32[] { axisPoint, new Point32(raySegStart) });
                    if(!shortCircuit) break clip;
                }

                if(yzVisible)
                {
                    if(dotY < threshold)
                    {
                        raySegStart = VectorMath.alignPointAlong(junctionPivot, fy, axisPoint, fy);
                        tempStore.put(keyAxisY, axisPoint);
                        if(!shortCircuit) break clip;
                    }

                    if(dotZ < threshold)
                    {
                        raySegStart = VectorMath.alignPointAlong(junctionPivot, fz, axisPoint, fz);
                        tempStore.put(keyAxisZ, axisPoint);
                        if(!shortCircuit) break clip;
                    }

                    raySegStart = VectorMath.projectOntoPlane(junctionPivot, axisPoint, fx, false);
                    tempStore.put(stringTable[41], new Point32[] { axisPoint, new Point32(raySegStart) });
                }
            }
        }

        return new Point3(raySegStart);
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();

        boolean shortCircuit = MainWindow4.flowFlag();

        Field[] fields = SceneOverlay.class.getDeclaredFields();
        for(int i = 0; (shortCircuit && i == 0) || i < fields.length; i++)
        {
            Field field = fields[i];
            String v = lookupFieldValue(field.getName());
            if(v != null)
                sb.append("\n").append(field.getName()).append(stringTable[0]).append(v);
        }

        return sb.toString();
    }

    private String lookupFieldValue(String name)
    {
        if(name == null) return null;

        if(name.equals(stringTable[4]))
            return Boolean.toString(yEnabled);

        if(name.equals(stringTable[31]))
            return Boolean.toString(showAxisLabels);

        if(name.equals(stringTable[28]))
            return Boolean.toString(zEnabled);

        if(name.equals(stringTable[37]))
            return Integer.toString(segmentCount);

        if(name.equals(stringTable[5]))
            return Integer.toString(lineCount);

        if(name.equals(stringTable[1]))
            return Boolean.toString(showOrigin);

        if(name.equals(stringTable[21]))
            return Boolean.toString(showHandles);

        if(name.equals(stringTable[3]))
            return Boolean.toString(showGrid);

        if(name.equals(stringTable[33]))
            return overlayNode != null ? overlayNode.toString() : stringTable[35];

        if(name.equals(stringTable[12]))
            return Boolean.toString(showBounds);

        if(name.equals(stringTable[23]))
            return hitTarget != null ? hitTarget.toString() : stringTable[6];

        if(name.equals(stringTable[38]))
            return Boolean.toString(xEnabled);

        return null;
    }

    /** String table. */
    private static final String[] stringTable;
    static
    {
        String[] strings = new String[43];
        int count = 0;

        String blob = "yb;\n*7tCVU{>6u\u00058'rG@\u0008*7tC^U{=\u0008 \u001auU{Kw=\u000956uQZHg7+\u00047*wX\u00058'rG@";
        int blobLength = "yb;\n*7tCVU{>6u\u00058'rG@\u0008*7tC^U{=\u0008 \u001auU{Kw=\u000956uQZHg7+\u00047*wX\u00058'rG@".length();
        char segmentLength = '\u0003';
        int offset = -1;
        int key = 31;
        boolean lastBlob = false;

        while (true)
        {
            char[] charz = blob.substring(++offset, offset + segmentLength).toCharArray();
            int j = 0;
            do
            {
                int mask;
                switch (j % 7)
                {
                    case 0: mask = 'F';
                    break;
                    case 1: mask = '@';
                    break;
                    case 2: mask = '\u0004';
                    break;
                    case 3: mask = '+';
                    break;
                    case 4: mask = '\u0006';
                    break;
                    case 5: mask = '8';
                    break;
                    default: mask = '\r';
                }
                charz[j] = (char) (charz[j] ^ (key ^ mask));
                j++;
            }
            while (j < charz.length);

            strings[count++] = new String(charz).intern();

            if ((offset += segmentLength) < blobLength)
            {
                segmentLength = blob.charAt(offset);
                continue;
            }

            if (lastBlob)
                break;

            // Switch over to the second encoded block.
            blob = "\u0002#|NtK:0/vO+\u000f\u0001\u000b\u0001\u000b\u0015\u00024vRt\u000fu'2aPpV:2%v]eJ~\n\"?|KS@o?3`\u000656`TtK\u000443tY\u0007!;rRtw@\u0001\u0009\u0007!;rRtwC\u00050/zOK\u000b09tPtb{#<vN\u0007!;rRtv@\u000b\"?|KYNt5;vO\u0007%6}[tAn\u00099>ghp]}4#\u0002jw\u00050/zOI\u0011>!vN}Nc\u007f:v]bZh89t\u00050/zOK\u0008+\u0012}]sC\u007f5\u0007!;rRtw@\u0001\u0008\u000e\"?|KPWs\"\u001br^tCi\u000b09tPtb{#<vN\u000b>!vN}Nc\u001f8wY\u0007%6}[tAn\u0004?\"\u007fP\u000656`TtK\u000c\"2tQtAn\u00128fRe\u0008)\u0012}]sC\u007f5\u0001\u0009\u0007!;rRtwC\u0007!;rRtv@\u00050/zOI";
            blobLength = "\u0002#|NtK:0/vO+\u000f\u0001\u000b\u0001\u000b\u0015\u00024vRt\u000fu'2aPpV:2%v]eJ~\n\"?|KS@o?3`\u000656`TtK\u000443tY\u0007!;rRtw@\u0001\u0009\u0007!;rRtwC\u00050/zOK\u000b09tPtb{#<vN\u0007!;rRtv@\u000b\"?|KYNt5;vO\u0007%6}[tAn\u00099>ghp]}4#\u0002jw\u00050/zOI\u0011>!vN}Nc\u007f:v]bZh89t\u00050/zOK\u0008+\u0012}]sC\u007f5\u0007!;rRtw@\u0001\u0008\u000e\"?|KPWs\"\u001br^tCi\u000b09tPtb{#<vN\u000b>!vN}Nc\u001f8wY\u0007%6}[tAn\u0004?\"\u007fP\u000656`TtK\u000c\"2tQtAn\u00128fRe\u0008)\u0012}]sC\u007f5\u0001\u0009\u0007!;rRtwC\u0007!;rRtv@\u00050/zOI".length();
            segmentLength = '\r';
            offset = -1;
            key = 23;
            lastBlob = true;
        }

        stringTable = strings;

        keyNormal = strings[20];
        keyPointEnd = strings[29];
        keyAxisZ = strings[27];
        keyAxisY = strings[2];
        keyAxisX = strings[42];
        keyPointStart = strings[17];
    }
    /** Whether no edit of the overlay is under way (no drag event held). */
    public boolean isIdle()
    {
        return overlayNode == null;
    }

    /**
     * Adds the overlay's annotations of a shape to its scene group: the marker axes at the shape's origin when a
     * transform mode is active (w2c: the world-to-shape matrix).
     */
    public static void addAnnotations(org.jogamp.java3d.BranchGroup group, Constraint2 view, boolean highlighted,
            boolean dimmed, String colorText, java.awt.Color color, Sandbox.Matrix4 w2c, Object canvas)
    {
        SceneOverlay overlay = getInstance();
        if (overlay == null || overlay.mode == TransformMode.DEFAULT || !highlighted || w2c == null)
        {
            return;
        }
        Sandbox.Matrix4 c2w = new Sandbox.Matrix4(w2c);
        c2w.invert();
        org.jogamp.vecmath.Vector3f o = new org.jogamp.vecmath.Vector3f();
        c2w.get(o);
        OverlayFactory.addLine(group, o.x, o.y, o.z, o.x + 1, o.y, o.z, java.awt.Color.RED, OverlayFactory.STYLE_DASHED, false, 0, true, view, false, dimmed, null);
        OverlayFactory.addLine(group, o.x, o.y, o.z, o.x, o.y + 1, o.z, java.awt.Color.GREEN, OverlayFactory.STYLE_DASHED, false, 0, true, view, false, dimmed, null);
        OverlayFactory.addLine(group, o.x, o.y, o.z, o.x, o.y, o.z + 1, java.awt.Color.BLUE, OverlayFactory.STYLE_DASHED, false, 0, true, view, false, dimmed, null);
    }
}
