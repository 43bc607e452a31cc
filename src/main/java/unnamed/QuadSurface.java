package unnamed;

import Sandbox.Frame2;

import Sandbox.Point2;
import Sandbox.Point3;
import Sandbox.Point32;
import Sandbox.Transform;
import Sandbox.Vector3;

import annotations.Api;
import annotations.NonNull;

import app.store.RenderStyle;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import javafx.util.Pair;

import javax.imageio.ImageIO;

import org.jogamp.java3d.BranchGroup;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Tuple3f;

/**
 * A surface defined by four corner points with an optional image fill.
 */
public class QuadSurface extends AbstractShape {

    public static final int TYPE_CODE = 3501;
    
    private static final float SCALE_RATIO = 0.15f;
    
    private boolean showLabel = true;
    private int repeatCount = 1;    
    private List<Point32> bottomVertices = new ArrayList<>();
    private List<Point32> topVertices = new ArrayList<>();
    private List<Point32> corners = null;

    private PointProjector projector;
    
    private String nameOverride = null;
    
    // Values derived from the stored point list.
    private double angle1 = 0.0f;
    private double angle2 = 0.0f;
    private List<Point3> points = null;
    private Bounds frame = null;

    private static final String[] stringTable;

    static {
        // Decodes the string table from XOR-masked parts, each followed by the length of the next
        String[] table = new String[121];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        int partLength = '\u0006';
        int offset = -1;
        int mask = 83;
        boolean lastBlock = false;
        while (true) {
            offset++;
            char[] chars = data.substring(offset, offset + partLength).toCharArray();
            int index = 0;
            do {
                int key;
                switch (index % 7) {
                    case 0:
                        key = 103;
                        break;
                    case 1:
                        key = 81;
                        break;
                    case 2:
                        key = 40;
                        break;
                    case 3:
                        key = 98;
                        break;
                    case 4:
                        key = 52;
                        break;
                    case 5:
                        key = 68;
                        break;
                    default:
                        key = 107;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (mask ^ key));
                index++;
            } while (index < chars.length);
            table[count++] = new String(chars).intern();
            offset += partLength;
            if (offset < dataLength) {
                partLength = data.charAt(offset);
                continue;
            }
            if (lastBlock)
                break;
            data = "";
            dataLength = "".length();
            partLength = '\u0014';
            offset = -1;
            mask = 10;
            lastBlock = true;
        }
        stringTable = table;
    }
    
    public QuadSurface() {
    }

    public QuadSurface(MainWindow4 window, Campaign project) {
        super(window, project);
    }
    
    @Override
    public void initialize(MainWindow4 window, Campaign project) {
        super.initialize(window, project);
    }

    @Override
    public void restoreState(ComponentInfo info) {
		super.restoreState(info);
		
		if (properties == null)
			return;
		
		String n = (String) properties.get(stringTable[91]);
		
		if (getName() == null || getName().isEmpty())
			setDisplayName(n, false);
		
		this.nameOverride = n;
		
		if (worldFrame != null) {
			corners = worldFrame.cornersAt(0.0, 0.0, 0.0, width, height);
			projector = new CornerProjector(corners.get(0), corners.get(1), corners.get(2));
		}
	}

    /**
     * Parses the stored point list.
     */
    @Override
    public void parsePoints() {
        super.parsePoints();

        angle1 = 0.0f;
        angle2 = 0.0f;
        points = null;
        frame = null;
        
        if (!hasPoints())
            return;

        String p = (String) config.get(stringTable[85]);
        points = new ArrayList<>();
        
        String[] coords = p.trim().split(" ");
        int pos = 0;
        // Each point is stored as (-x, z, y).
        points.add(new Point3(-Double.parseDouble(coords[pos].trim()), Double.parseDouble(coords[pos + 2].trim()), Double.parseDouble(coords[pos + 1].trim())));
        pos += 3;
        points.add(new Point3(-Double.parseDouble(coords[pos].trim()), Double.parseDouble(coords[pos + 2].trim()), Double.parseDouble(coords[pos + 1].trim())));
        pos += 3;
        points.add(new Point3(-Double.parseDouble(coords[pos].trim()), Double.parseDouble(coords[pos + 2].trim()), Double.parseDouble(coords[pos + 1].trim())));
        pos += 3;
        points.add(new Point3(-Double.parseDouble(coords[pos].trim()), Double.parseDouble(coords[pos + 2].trim()), Double.parseDouble(coords[pos + 1].trim())));
        pos += 3;
        
        angle1 = VectorMath.distance(points.get(0), points.get(1));
        angle2 = VectorMath.distance(points.get(1), points.get(2));
        
        // Frame spanned by the stored points.
        frame = new Bounds();
        Vector3 v1 = new Vector3(points.get(1).x - points.get(0).x, points.get(1).y - points.get(0).y, points.get(1).z - points.get(0).z);
        v1.normalize();
        Vector3 v2 = new Vector3(points.get(2).x - points.get(1).x, points.get(2).y - points.get(1).y, points.get(2).z - points.get(1).z);
        v2.normalize();
        Vector3 v3 = VectorMath.cross(VectorMath.cross(v1, v2), v1);
        frame.setAxes(v1, v3, false, false);
        frame.setOrigin((Tuple3d) VectorMath.midpoint(new Point3(points.get(0)), new Point3(points.get(2))));
    }
    
    @Override
	public ConfigStore buildRenderData() {
		ConfigStore data = new ConfigStore();
		fillProperties(data, -1, getKind(), worldFrame, width, height, localFrame, getProjector());

		if (localFrame != null) {
			localFrame.xAxis();
			localFrame.yAxis();
			
			Vector3 adjustedWidth = localFrame.transformVector(width, 0.0, 0.0);
            Vector3 adjustedHeight = localFrame.transformVector(0.0, height, 0.0);
            double newWidth = worldFrame.lengthOf(adjustedWidth.x, adjustedWidth.y, adjustedWidth.z);
            double newHeight = worldFrame.lengthOf(adjustedHeight.x, adjustedHeight.y, adjustedHeight.z);
            data.put(NameInfo.buildKey(stringTable[72], -1, -1, false, false, false, false, false), newWidth);
			data.put(NameInfo.buildKey(stringTable[87], -1, -1, false, false, false, false, false), newHeight);
		}

		if (stringTable[96].equals(getKind())) {
			AbstractShape other = SceneSettings.findOther(this);

			if (other != null && other instanceof QuadSurface) {
				if (stringTable[43].equals(other.getKind())) {
					QuadSurface qs = (QuadSurface) other;
					ConfigStore props = DerivedConfig.derive(worldFrame, qs.getPlane(), localFrame, qs.getFrameAt(1), width, height, qs.getExtentX(), qs.getExtentY(), getProjector());

					if (props != null)
						data.merge(props);
				}
			}
		}

		return data;
	}

    @Override
    public int checkPlacement() {
        if (!isReady())
            return this.getState() == 0 ? 1 : -1;

        return ClipTests.fits(width, height, angle1, angle2, SceneSettings.damping, null) ? 1 : 0;
    }

    @Override
    public void fitToPlane(Bounds frame, double width, double height) {
        // Assign the vertices from the frame corners, starting at the corner nearest to the current corners.
        if (corners.size() != 4)
            return;
        
        double planeWidth = getExtentX();
        double planeHeight = getExtentY();
        List<Point32> frameCorners = frame.cornersAt(0.0, 0.0, 0.0, planeWidth, planeHeight);
        int start = 0;
            
        if (planeWidth == planeHeight) {
            double[] distances = new double[4];
            
            for(int j1 = 0; j1 < 4; j1++) {
                distances[j1] = 0.0;

                for (int k1 = 0; k1 < 4; k1++) {
                    double totalDistance = VectorMath.floatDistance(frameCorners.get((k1 + j1) % 4), corners.get(k1));
                    distances[j1] += totalDistance * totalDistance;
                }

                distances[j1] /= 4.0;
            }

            double closestDistance = distances[0];
            
            for (int j1 = 1; j1 < 4; j1++) {
                if (distances[j1] < closestDistance) {
                    closestDistance = distances[j1];
                    start = j1;
                }
            }
        }
        else {
            double[] distances = new double[2];
            
            for (int i = 0; i < 2; i++) {
                distances[i] = 0.0;

                for (int l1 = 0; l1 < 4; l1++) {
                    double totalDistance = VectorMath.floatDistance(frameCorners.get((l1 + 2 * i) % 4), corners.get(l1));
                    distances[i] += totalDistance * totalDistance;
                }

                distances[i] /= 4.0;
            }

            start = distances[1] < distances[0] ? 2 : 0;
        }

        // Replace vertices
        vertices = new ArrayList<>();
        
        for (int i = 0; i < 4; i++)
            vertices.add(frameCorners.get((i + start) % 4));

        this.repeatCount = 1;
        updateGeometry();
        this.lastMode = this.mode;
        this.useVertices = true;
        notifyChanged(true);
    }
    
    @Override
    public List<Point32> getCorners() {
        return this.corners;
    }
    
    @Override
    public List<Point32> getVertices() {
        return this.vertices;
    }

    @Override
    public boolean canInteract(SceneOverlay overlay, Constraint2 constraint) {
        return isLocked() ? false : true;
    }
    
    @Override
    public boolean handleDrag(SceneOverlay overlay, Constraint2 constraint, MouseEvent2 event, int hitIndex, int state, Point3 world, boolean shift, Item item) {
        boolean changed = false;
        RenderFlags flags = new RenderFlags(constraint);        
        int renderStyle = flags.style;
        Bounds frame = flags.isDrawable() ? flags.frameFor(this) : localFrame;
        DragEndpoints endpoints = new DragEndpoints(constraint, new Point2(hitIndex, state), new Point2(event.pressX, event.pressY), getProjector());
        Point3 startPoint = endpoints.start();
        Point3 endPoint = endpoints.end();
        
        if ((overlay != null ? overlay.getPending() : null) == null)
            return changed;
        
        Point3 lastWorld = frame.toLocal(startPoint);
        Point3 worldAfter = frame.toLocal(endPoint);
        frame.transformVector(worldAfter.x - lastWorld.x, worldAfter.y - lastWorld.y, 0.0);

        switch (renderStyle) {
            case 2:
                changed = dragVertex(overlay, frame, startPoint, endPoint, false);
                break;
            default:
                changed = dragVertex(overlay, frame, startPoint, endPoint, overlay.overlayNode != null && overlay.overlayNode.aspectLocked);
                break;
        }

        if (changed) {
            notifyChanged2();
            invalidate();
            updateGeometry();
        }        
        
        return changed;
    }

    @Override
    public void updateGeometry() {
        super.updateGeometry();
        
        this.bottomVertices.clear();
        this.topVertices.clear();
        this.localFrame = null;

        double fillSpace = getSpacing();
        
        if (vertices == null || vertices.size() <= 3)
            return;
        
        List<Point32> vertices_p = new ArrayList<>();
        vertices_p.add(vertexAt(0));
        vertices_p.add(vertexAt(1));
        vertices_p.add(vertexAt(2));
        Vector3 cross = NormalEstimator.normalOf(vertices_p);
        Frame2 frame_ac = cross != null ? new Frame2(cross) : null;
                
        if (VectorMath.dot(frame_ac, worldFrame.zAxis()) < 0.0f)
            frame_ac.negate();

        // Also get P1 to P0 axis
        Frame2 acceptX = VectorMath.direction(vertexAt(0), vertexAt(1));
        
        // Also get P2 to P1 axis
        Frame2 acceptY = VectorMath.direction(vertexAt(1), vertexAt(2));
        
        double spacingMeters = fillSpace * repeatCount;
        
        // Copy of the vertices offset along the normal
        for (int i = 0; i < 4; i++)
            this.bottomVertices.add(new Point32((float) (vertexAt(i).x - spacingMeters * frame_ac.x), (float) (vertexAt(i).y - spacingMeters * frame_ac.y), (float) (vertexAt(i).z - spacingMeters * frame_ac.z)));

        for (int i = 0; i < 4; i++)
            this.topVertices.add(new Point32(vertexAt(i).x, vertexAt(i).y, vertexAt(i).z));
 
        this.localFrame = null;

        if (acceptX != null && acceptY != null) {
            Frame2 defaultX = worldFrame.xAxis();
            Frame2 defaultY = worldFrame.yAxis();

            if (VectorMath.dot(acceptX, defaultX) < 0.0f || VectorMath.dot(acceptY, defaultY) < 0.0f) {
                acceptX.negate();
                acceptY.negate();
            }

            this.localFrame = new Bounds();
            this.localFrame.setFloatAxes(acceptX, acceptY, false, false);
            this.localFrame.setFloatOrigin((Tuple3f) VectorMath.floatMidpoint(vertexAt(0), vertexAt(2)));
        }

        // Pick a size to show handles
        double minX = Double.POSITIVE_INFINITY;
        double minY = Double.POSITIVE_INFINITY;
        double minZ = Double.POSITIVE_INFINITY;
        double maxX = Double.NEGATIVE_INFINITY;
        double maxY = Double.NEGATIVE_INFINITY;
        double maxZ = Double.NEGATIVE_INFINITY;
        
        // Extent of the vertices in the local frame
        for (Point32 p : vertices) {
            Point32 v2 = this.localFrame.toLocalFloat(p); 
            
            if (v2.x < minX)
                minX = v2.x;
            
            if (v2.y < minY)
                minY = v2.y;
            
            if (v2.z < minZ)
                minZ = v2.z;

            if (v2.x > maxX)
                maxX = v2.x;
            
            if (v2.y > maxY)
                maxY = v2.y;
            
            if (v2.z > maxZ)
                maxZ = v2.z;
        }
        
        this.handleSize = SCALE_RATIO * (float) Math.max(maxX - minX, Math.max(maxY - minY, maxZ - minZ));
        updateBounds();
    }

    @Override
    public void addToScene(BranchGroup parent, Constraint2 constraint, RenderPass renderPass) {
        addSceneNodes(parent, constraint, SceneSettings.allowFallback, true, true, true, false, false, true);
        addSceneNodes2(parent, constraint);
    }
    
    private boolean addSceneNodes(BranchGroup parent, Constraint2 constraint, boolean flags, boolean ticks, boolean legacy, boolean labelGap, boolean isGhost, boolean topOnly, boolean isPreview) {
        boolean isSelected = isGhost ? false : isSelected();
        boolean isEmphasized = isGhost ? false : isEmphasized();
        String allowLabel = !topOnly && constraint != null ? labelFor(constraint.getViewName()) : "";
        
        return fillFromImage2(parent, worldFrame, localFrame, width, height, depth, width, height, depth, constraint, flags, ticks, legacy, labelGap, getViewOptions(), allowLabel, isPreview, isSelected, isEmphasized, getLabelState(true), getFillColor(), getPrimaryIndex(), getKind(), repeatCount);
    }
    
    @Override
    public void drawSceneNodes(BranchGroup parent, Constraint2 constraint, int renderStyle, int windowIndex) {
        super.drawSceneNodes(parent, constraint, renderStyle, windowIndex);

        if (constraint == null)
        	return;

        String texture = stringTable[12];
        
        if (getLabelState(true) == 1)
            texture = stringTable[119];

        boolean isSelected = isSelected();
        boolean isEmphasized = isEmphasized();
        String allowLabel = labelFor(constraint.getViewName());
        OverlayFactory.addOutline(parent, vertices, getFillColor(), texture, true, false, 0.0f, false, constraint, isSelected, isEmphasized, allowLabel);

        if (corners != null && SceneSettings.allowFallback) {
            texture = stringTable[36];
            boolean preview = false;
            
            if (isSelected || isEmphasized) {
                texture = stringTable[33];
                preview = true;
            }
            
            OverlayFactory.addOutline(parent, corners, getFillColor(), texture, true, false, 0.0f, preview, constraint, isSelected, isEmphasized, allowLabel);
            double chevronRadius = 0.3 * Math.min(getExtentX(), getExtentY());
            this.addAxisMarker(parent, constraint, this.worldFrame, chevronRadius, repeatCount, stringTable[120], getFillColor(), isSelected, isEmphasized, labelFor(constraint.getViewName()));
        }

        addSceneNodes2(parent, constraint);
    }
    
    private Point3 getCornerWorld(int idx) {
        if (localFrame == null)
            return null;
        
        if (0 == idx)
            return localFrame.toWorld(-0.5 * width, -0.5 * height, 0.0);
        else if (1 == idx)
            return localFrame.toWorld(0.5 * width, -0.5 * height, 0.0);
        else if (2 == idx)
            return localFrame.toWorld(0.5 * width, 0.5 * height, 0.0);
        else if (3 == idx)
            return localFrame.toWorld(-0.5 * width, 0.5 * height, 0.0);
        
        return null;
    }

    @Override
    public void paintOverlay(Constraint2 constraint, Graphics2D dc) {
        Environment2 state = Environment2.current();
        Color edgeColor = Constraint2.colorFor(SelectionState.SELECTED_VERTEX, "", getFillColor(), null, constraint);
        SceneOverlay overlay = SceneOverlay.getInstance();
        
        List<Point3> points = toPoints(vertices);

        if (StringUtils.isEmpty(points) || worldFrame == null) {
        	paintUnused(constraint, dc);
        	return;
        }
        
        RenderFlags flags = new RenderFlags(constraint);
        int renderStyle = flags.style;
        int handleSize = flags.handleSize;
        int lineSize = flags.lineSize;
        boolean isDrawable = flags.isDrawable();

        if (!isDrawable) {
            if (isSelected() && selectionCount() > 1) {
                for (int i = 0; i < points.size(); i++) {
                    int lineThickness = i != this.getPrimaryIndex() ? 6 : 12;
                    Composite composite = i != this.getPrimaryIndex() ? AppearanceFactory.halfAlphaComposite : AppearanceFactory.fifthAlphaComposite;
                    PaintUtil.drawHandle(points.get(i), lineThickness, constraint, dc, getFillColor(), edgeColor, true, true, composite);

                    if (!overlay.showGrid && (i < points.size() - 1 || points.size() == 4))
                        PaintUtil.drawSegment(points.get(i), points.get((i + 1) % this.vertices.size()), 0.01, Color.white, constraint, dc);
                }

                if (!overlay.showGrid && getHitIndex() != -1)
                    PaintUtil.drawSegment(getPointAt(getHitIndex()), null, state.markerSize(), getColorFor(SelectionState.SELECTED), constraint, dc);
            }

        	paintUnused(constraint, dc);
        	return;
        }
        
        for (int i = 0; i < points.size(); i++) {
            int lineThickness = i != this.getPrimaryIndex() ? 6 : 12;
            Composite composite = i != this.getPrimaryIndex() ? AppearanceFactory.halfAlphaComposite : AppearanceFactory.fifthAlphaComposite;
            PaintUtil.drawHandle(points.get(i), lineThickness, constraint, dc, getFillColor(), edgeColor, true, true, composite);
        }
        
        switch (renderStyle) {
            case 1: {
            	if (!overlay.showGrid) {
	            	boolean isPolygon = stringTable[43].equals(getKind());

                    if (isPolygon) {
                        PaintUtil.drawSegment(points.get(0), points.get(1), 0.01, Color.white, constraint, dc);
                    } else {
	                    for (int i = 0; i < points.size(); i++)
                    		if (i < points.size() - 1 || points.size() == 4)
                        		PaintUtil.drawSegment(points.get(i), points.get((i + 1) % this.vertices.size()), 0.01, Color.white, constraint, dc);
	                }
	            
                    // Mark hit point
                    if (getHitIndex() != -1)
                        PaintUtil.drawSegment(getPointAt(getHitIndex()), null, state.markerSize(), getColorFor(SelectionState.SELECTED), constraint, dc);
                
                    // Render local selection paths
                    if (worldFrame != null && SceneSettings.allowFallback) {
	                    for (int i = 0; i < vertices.size(); i++) {
	                        if (!stringTable[43].equals(getKind()) || i == 0 || i == 1) {
	                            Point3 worldCorner = getCornerWorld(i);
	                            Point32 corner = corners.get(i);
	                            Point3 localCorner = worldFrame.toLocal(worldCorner);
	                            worldCorner = worldFrame.toWorld(localCorner.x, localCorner.y, 0.0);
	                            drawGuideLine(new Point32(worldCorner), corner, worldFrame, constraint, dc, Color.cyan);
	                        }
	                    }

	                    if (corners != null && useVertices && vertices.size() > 2 && !stringTable[43].equals(getKind())) {
		                    Point32 vertexVector = VectorMath.floatMidpoint(vertices.get(0), vertices.get(2));
		                    Point32 cornerVector = VectorMath.floatMidpoint(corners.get(0), corners.get(2));
		                    Point3 localWorldPoint = worldFrame.toLocal(new Point3(vertexVector));
		                    Point3 localWorldPoint2 = worldFrame.toWorld(localWorldPoint.x, localWorldPoint.y, 0.0);
		                    drawGuideLine(new Point32(localWorldPoint2), cornerVector, worldFrame, constraint, dc, Color.cyan);
	                    }
                    }
            	}

                break;
            }

            case 2:
                if (!overlay.showGrid && worldFrame != null && SceneSettings.allowFallback) {
                    BoundingBox boundingBox = BoundingBox.fromFrames(localFrame, worldFrame, width, height);
                    
                    if (BoundingBox.isValid(boundingBox)) {
                        double minX = boundingBox.min().x;
                        double minY = boundingBox.min().y;
                        double minZ = boundingBox.min().z;
                        double maxX = boundingBox.max().x;
                        double maxY = boundingBox.max().y;
                        double maxZ = boundingBox.max().z;

                        // Only 2 sides for polygons
                        if (stringTable[43].equals(getKind())) {
                            Point3 p1 = worldFrame.toWorld(minX, minY, minZ);
                            Point3 p2 = worldFrame.toWorld(minX, minY, maxZ);
                            drawGuideLine(new Point32(p1), new Point32(p2), worldFrame, constraint, dc, Color.cyan);
                            
                            Point3 p3 = worldFrame.toWorld(maxX, maxY, minZ);
                            Point3 p4 = worldFrame.toWorld(maxX, maxY, maxZ);
                            drawGuideLine(new Point32(p3), new Point32(p4), worldFrame, constraint, dc, Color.cyan);                    		
                    	} else {
                            Point3 p1 = worldFrame.toWorld(minX, minY, minZ);
                            Point3 p2 = worldFrame.toWorld(minX, minY, maxZ);
                            drawGuideLine(new Point32(p1), new Point32(p2), worldFrame, constraint, dc, Color.cyan);

                            Point3 p3 = worldFrame.toWorld(minX, maxY, minZ);
                            Point3 p4 = worldFrame.toWorld(minX, maxY, maxZ);
                            drawGuideLine(new Point32(p3), new Point32(p4), worldFrame, constraint, dc, Color.cyan);

                            Point3 p5 = worldFrame.toWorld(maxX, maxY, minZ);
                            Point3 p6 = worldFrame.toWorld(maxX, maxY, maxZ);
                            drawGuideLine(new Point32(p5), new Point32(p6), worldFrame, constraint, dc, Color.cyan);

                            Point3 p7 = worldFrame.toWorld(maxX, minY, minZ);
                            Point3 p8 = worldFrame.toWorld(maxX, minY, maxZ);
                            drawGuideLine(new Point32(p7), new Point32(p8), worldFrame, constraint, dc, Color.cyan);
                    	}
                    }
                }

                break;
            default:
                break;
        }
        
        paintUnused(constraint, dc);
    }
    
    @Override
    @Deprecated
    public void paintResizeOverlay(Constraint2 constraint, Graphics2D dc, int resizeIndex, int handleSize) {
    }

    @Override
    public List<String> getInfoLines() {
    	List<String> lines = super.getInfoLines();
        lines.add(new StringBuilder(stringTable[84]).append(this.repeatCount).toString());
        lines.add(new StringBuilder(stringTable[95]).append(this.showLabel ? "" : "").toString());
        
        return lines;
    }

    @Override
    public void loadProperties(List<String> lines, Criteria constraints) {
        super.loadProperties(lines, constraints);
        
        // Reset properties to default
        this.showLabel = true;
        
        for (String line : lines) {
            String[] parts = line.split(stringTable[2]);
            String key = parts[0];
            String value = parts.length == 2 ? parts[1] : "";
            
            if (key.equals(stringTable[39])) {
                repeatCount = Integer.parseInt(value.trim());
            } else if (key.equals(stringTable[57])) {
                if (value.trim().equals(""))
                	showLabel = true;
                else
                    showLabel = false;
                
                repeatCount = Integer.parseInt(value.trim());
            }
        }

        restoreState(null);
		updateGeometry();
        parsePoints();
    }

    @Override
    public int getTypeCode() {
        return TYPE_CODE;
    }
    
    @Override
    public double distanceTo(double x, double y, double z) {
        if (useVertices)
            return super.distanceTo(x, y, z);
        else
            return (projector != null && projector.isValid()) ? projector.distance(x, y, z) : Double.POSITIVE_INFINITY;
    }
    
    @Override
    public BoundingBox getBounds() {
        if (useVertices && !StringUtils.isEmpty(vertices))
            return Pairs.boundsOf(vertices);
        else
            return Pairs.boundsOf(corners);
    }

    @Override
    public List<Point3> getSnapPoints(Point3 p) {
        if (useVertices)
            return super.getSnapPoints(p);
        
        List<Point3> points = new ArrayList<>();

        for (Point32 corner : corners)
            points.add(new Point3(corner));
        
        return points;
    }
    
    @Override
    public boolean intersects(BoundingBox boundingBox) {
        if (useVertices)
            return super.intersects(boundingBox);
        else
            return (projector != null && projector.isValid()) ? projector.intersects(boundingBox) : false;
    }
    
    @Override
    public String getName() {
        if (StringUtils.isEmpty(names))
            return nameOverride != null ? nameOverride : "";
        else
            return names.get(0);
    }
    
    @Override
    public int findTypeIndex() {
        int iss = this.matchIndex(NameInfo.prefixFor(stringTable[55]));
        
        if (iss != 1)
        	return iss;
                
        iss = this.matchIndex(NameInfo.prefixFor(stringTable[115]));
        
        if (iss != 1)
        	return iss;
        
        iss = this.matchIndex(NameInfo.prefixFor(stringTable[118]));
        
        if (iss != 1)
        	return iss;
        
        iss = this.matchIndex(NameInfo.prefixFor(stringTable[98]));
        
        if (iss != 1)
        	return iss;
        
        iss = this.matchIndex(NameInfo.prefixFor(stringTable[113]));
        
        if (iss != 1)
        	return iss;
        
        iss = this.matchIndex(NameInfo.prefixFor(stringTable[14]));
        
        if (iss != 1)
        	return iss;
        
        iss = this.matchIndex(NameInfo.prefixFor(stringTable[25]));
        
        if (iss != 1)
        	return iss;
        
        iss = this.matchIndex(NameInfo.prefixFor(stringTable[19]));

        if (iss != 1)
        	return iss;
        
        iss = this.matchIndex(NameInfo.prefixFor(stringTable[79]));
        
        if (iss != 1)
        	return iss;
        
        iss = this.matchIndex(NameInfo.prefixFor(stringTable[94]));
        
        if (iss != 1)
        	return iss;
		
		return 1;
    }
    
    @Api
    @Override
    public String getDisplayName() {
    	String kind = getKind();

    	if (kind.equals(stringTable[43]))
    		return stringTable[37];

    	if (kind.equals(stringTable[47]))
    		return stringTable[77];
    	
    	return super.getDisplayName();
    }

    @Api
    @Override
    public String getDescription() {
    	String kind = getKind();

    	if (kind.equals(stringTable[43]))
    		return Messages.get(stringTable[54], new Object[0]);

    	if (kind.equals(stringTable[47]))
    		return Messages.get(stringTable[53], new Object[0]);

    	return Messages.get(stringTable[58], new Object[0]);
	}

    @Override
    public ConfigStore applyProperties(String active, ConfigStore properties) {
    	properties = super.applyProperties(active, properties);
    	
        StyleSettings newProperties = (StyleSettings) properties.get(stringTable[0]);

        if (getKind().equals(stringTable[43])) {
        	newProperties.setWidthScale(SceneSettings.lerpA);
        	newProperties.setHeightScale(SceneSettings.lerpB);
        	newProperties.setWidthSpeed(SceneSettings.lerpC);
        	newProperties.setHeightSpeed(SceneSettings.lerpD);
        	
            newProperties.polygonMode = true;
            newProperties.imageMode = false;
            newProperties.colorMode = 2;
            newProperties.renderStyle = RenderStyle.STANDARD;
            newProperties.fillEnabled = true;
            newProperties.showExtras = this.isLabelled() ? SceneSettings.showLabels : false;
            newProperties.scale = SceneSettings.scaleY;
            newProperties.opacity = SceneSettings.opacityB;
            newProperties.segments = SceneSettings.segmentsB;
            
            return properties;
        }
        
        newProperties.setWidthSpeed(SceneSettings.speedC);
        newProperties.setHeightSpeed(SceneSettings.speedD);
        newProperties.setWidthScale(SceneSettings.speedA);
        newProperties.setHeightScale(SceneSettings.speedB);
		
	    boolean autoSet = false;
	    
	    String filter = (String) get(stringTable[60]);
	    
	    if (filter != null) {
	        List<AbstractShape> nearby = SceneSettings.findAll(filter);
	        
	        if (nearby != null) {
		        autoSet = true;
		        Bounds localFrame = this.worldFrame;
		        BoundingBox boundingBox = new BoundingBox(localFrame);
	
		        // Scale to the extent of the matching aligned planes
		        for (AbstractShape shape : nearby) {
		            if (!(shape instanceof QuadSurface)) {
		                autoSet = false;
		                break;
		            }

		            if (shape == this || ((QuadSurface) shape).getPlane().isAlignedWith(localFrame, SceneSettings.COS_ONE_DEGREE, 0.05)) {
		                boundingBox.include(((QuadSurface) shape).getCorners());
		            } else {
		                autoSet = false;
		                break;
		            }
		        }
		
		        if (autoSet && boundingBox.hasPoints()) {
		            double width = 2.0 * boundingBox.halfWidth();
		            double height = 2.0 * boundingBox.halfHeight();
		            newProperties.setWidthScale(Math.max(width / this.width, SceneSettings.speedA));
		            newProperties.setHeightScale(Math.max(height / this.height, SceneSettings.speedB));
		        }
	        }
	    }
	    
	    newProperties.offset = 0.0;
	
	    newProperties.polygonMode = false;
	    newProperties.imageMode = true;
        newProperties.colorMode = 3;
	    newProperties.renderStyle = RenderStyle.STANDARD;
        newProperties.showExtras = this.isLabelled() ? SceneSettings.showShadows : false;
        newProperties.scale = SceneSettings.scaleZ;
        newProperties.opacity = SceneSettings.opacityC;
        newProperties.segments = SceneSettings.segmentsC;
	    
	    return properties;
	}
	
	@Override
    public boolean validateAndBuild() {
        if (corners.size() != 4)
            return false;
        
        Bounds localFrame = getWorldFrame();
        
        if (localFrame == null)
            return false;
        
        double planeWidth = getExtentX();
        double planeHeight = getExtentY();
        List<Point32> frameCorners = localFrame.cornersAt(0.0, 0.0, 0.0, getExtentX(), getExtentY());
        int start = 0;
            
        if (planeWidth == planeHeight) {
            double[] cornerDistances = new double[4];
            
            for (int i = 0; i < 4; i++) {
                cornerDistances[i] = 0;

                for (int j2 = 0; j2 < 4; j2++) {
                    double distance = VectorMath.floatDistance(frameCorners.get((j2 + i) % 4), corners.get(j2));
                    cornerDistances[i] += distance * distance;
                }

                cornerDistances[i] /= 4.0;
            }

            double bestDistance = cornerDistances[0];
            
            for (int j1 = 1; j1 < 4; j1++) {
                if (cornerDistances[j1] < bestDistance) {
                    bestDistance = cornerDistances[j1];
                    start = j1;
                }
            }
        }
        else {
            double[] sums = new double[2];
            
            for (int i = 0; i < 2; i++) {
                sums[i] = 0;

                for (int k1 = 0; k1 < 4; k1++) {
                    double distance = VectorMath.floatDistance(frameCorners.get((k1 + 2 * i) % 4), corners.get(k1));
                    sums[i] += distance * distance;
                }

                sums[i] /= 4.0;
            }

            start = sums[1] < sums[0] ? 2 : 0;
        }
        
        vertices = new ArrayList<>();
        
        for (int j1 = 0; j1 < 4; j1++)
            vertices.add(frameCorners.get((j1 + start) % 4));

        this.repeatCount = 1;
        useVertices = true;
		updateGeometry();
        this.lastMode = mode;
        notifyChanged(true);
        
        return true;
    }

    @Override
    public int handleHit(int x, int y, Constraint2 constraint, Point3 world, double cutoff) {
        if (StringUtils.isEmpty(this.vertices))
            return -1;
        else
            return PickTester.pickVertex(x, y, toPoints(vertices), null, true, constraint, cutoff);
    }

    @Override
    public int hitTestEdge(int x, int y, Constraint2 constraint, Point3 world, double cutoff) {
        if (StringUtils.isEmpty(this.vertices))
            return -1;
        else
            return PickTester.pickEdge(x, y, toPoints(vertices), null, constraint, cutoff);
    }
    
    @Override
    public ConfigStore buildExportData() {
        ConfigStore data = super.buildExportData();

        if (vertices == null)
            return data;

        List<Point32> exportVertices = new ArrayList<>();
        
        for (int i = 0; i < vertices.size(); i++)
            exportVertices.add(new Point32(vertexAt(i)));

        data.put(stringTable[117], exportVertices);
        return data;
    }
    
    @Override
    public void applyTransform(PropertyHolder props, Transform transform) {
        if (transform == null || props == null)
            return;
        
        List<Point32> exportVertices = (List<Point32>) props.get(stringTable[89]);
        
        if (exportVertices == null)
            return;
        
        for (int i = 0; i < vertices.size(); i++) {
            Point32 v = exportVertices.get(i);
            Point32 e = new Point32(v);
            transform.transform(e);
            vertices.get(i).set(e);
        }
        
        invalidate();
        updateGeometry();
        notifyChanged2();
    }
    
	@Override
	public boolean hasPlane() {
        return worldFrame != null;
    }

	@Override
	public Bounds getFrame() {
		return this.worldFrame;
	}

	@Override
	public void writeState(@NonNull DataSink sink) {
		super.writeState(sink);
		
		try {
			sink.out().writeInt(repeatCount);
			sink.out().writeBoolean(showLabel);
		} catch (Exception e) {
			Log.Logger2.error(Log.stackTrace(e));
		}
	}
		
	@Override
	public boolean readState(DataInputStream source, String password, String mode) {
		super.readState(source, password, mode);
		
		if (password == null)
			password = stringTable[74];
		
		password.trim().toLowerCase();
		
		try {
			repeatCount = source.readInt();
			showLabel = source.readBoolean();
			
			restoreState(null);
			updateGeometry();
			parsePoints();
		} catch (Exception e) {
			Log.Logger2.debug(Log.stackTrace(e));
			return false;
		}
		
		return true;
	}
	
    @Override
    public Map<PropertyKey, String> getAttributeLabels() {
        Map<PropertyKey, String> results = super.getAttributeLabels();

        results.put(CenterAxis.CENTER_X, stringTable[114]);
        results.put(CenterAxis.CENTER_Y, stringTable[29]);
        results.put(CenterAxis.CENTER_Z, stringTable[56]);  
        results.put(ExtraProperties.DIR_X_X, stringTable[28]);
        results.put(ExtraProperties.DIR_X_Y, stringTable[69]);
        results.put(ExtraProperties.DIR_X_Z, stringTable[52]);
        results.put(ExtraProperties.DIR_Y_X, stringTable[48]);
        results.put(ExtraProperties.DIR_Y_Y, stringTable[86]);
        results.put(ExtraProperties.DIR_Y_Z, stringTable[111]);
        results.put(ExtraProperties.DIR_Z_X, stringTable[42]);
        results.put(ExtraProperties.DIR_Z_Y, stringTable[110]);
        results.put(ExtraProperties.DIR_Z_Z, stringTable[23]);
        results.put(ExtraProperties.WIDTH, stringTable[104]);
        results.put(ExtraProperties.DEPTH, stringTable[44]);
        results.put(ExtraProperties.HEIGHT, stringTable[51]);
        
        return results;
    }

    @Override
    public Map<PropertyKey, String> getAttributeValues() {
        Map<PropertyKey, String> map = super.getAttributeValues();
        Bounds frame = getFrameAt(1);
        
        if (frame != null) {
	        Point32 corner = frame.center();
	        Point3 transformedCorner = getProjector().toDisplay(corner, true);
	        Frame2 localXAxis = frame.xAxis();
	        Frame2 localYAxis = frame.yAxis();
            Frame2 localZAxis = frame.zAxis();
            Vector3 projectedAxis1 = getProjector().toDisplayVector(localXAxis, true);
            Vector3 projectedAxis2 = getProjector().toDisplayVector(localYAxis, true);
            Vector3 projectedAxis3 = getProjector().toDisplayVector(localZAxis, true);

            Exporter2.putFormatted(CenterAxis.CENTER_X, transformedCorner.x, map);
            Exporter2.putFormatted(CenterAxis.CENTER_Y, transformedCorner.y, map);
            Exporter2.putFormatted(CenterAxis.CENTER_Z, transformedCorner.z, map);

            Exporter2.putFormatted(ExtraProperties.DIR_X_X, projectedAxis1.x, map);
            Exporter2.putFormatted(ExtraProperties.DIR_X_Y, projectedAxis1.y, map);
            Exporter2.putFormatted(ExtraProperties.DIR_X_Z, projectedAxis1.z, map);
            Exporter2.putFormatted(ExtraProperties.DIR_Y_X, projectedAxis2.x, map);
            Exporter2.putFormatted(ExtraProperties.DIR_Y_Y, projectedAxis2.y, map);
            Exporter2.putFormatted(ExtraProperties.DIR_Y_Z, projectedAxis2.z, map);
            Exporter2.putFormatted(ExtraProperties.DIR_Z_X, projectedAxis3.x, map);
            Exporter2.putFormatted(ExtraProperties.DIR_Z_Y, projectedAxis3.y, map);
            Exporter2.putFormatted(ExtraProperties.DIR_Z_Z, projectedAxis3.z, map);

            Exporter2.putFormatted(ExtraProperties.WIDTH, width, map);
            Exporter2.putFormatted(ExtraProperties.HEIGHT, height, map);
            Exporter2.putFormatted(ExtraProperties.DEPTH, depthValue, map);
        }
        
        return map;
    }

    @Override
    public boolean validateAndBuild2() {
        String type = getKind();
        
        if (!stringTable[47].equals(type) && !stringTable[43].equals(type))
            return false;

        if (!isValid())
            return false;

        if (localFrame == null)
            return false;

        ImageSource texture = getImageSource();
        
        if (texture == null)
            return false;

        Bounds localFrame = getWorldFrame();
        BufferedImage input = null;
        String file = texture.path;
        
        if (file != null) {
            try {
                input = ImageIO.read(new File(file));
            } catch (IOException e) {
                Log.Logger2.error(new StringBuilder(stringTable[4]).append(file).toString());
            }
        }
        
        if (input == null)
            return false;

        int width = input.getWidth();
        
        boolean accept = fillFromImage(input, texture.physicalWidth / width, localFrame, this.localFrame, vertices, this.width, this.height, type);
        
        if (!accept)
            return false;
        
        if (points != null && config != null) {
            if (getState() == 1) {
            	Point3 local = this.localFrame.origin();
                Vector3 normal = this.localFrame.normal();
                Vector3 v = localFrame.normal();
                List<Point32> push = new ArrayList<>();

                for (Point3 p : points)
                    push.add(new Point32(p));

                StyleSettings.reprojectPoints(normal, local, v, push, angle1, angle2);

                points.clear();

                for (Point32 p : push)
                	points.add(new Point3(p));

                double scale = 1000.0;
                String pts = "";

                // Stored as (-x, z, y), rounded to three decimals
                for (Point3 p : points) {
                    double x = Math.round(p.x * scale) / scale;
                    double y = Math.round(p.y * scale) / scale;
                    double z = Math.round(p.z * scale) / scale;
                    String point =  new StringBuilder("").append(-x).append(" ").append(z).append(" ").append(y).toString();
                    
                    if (pts.equals("")) {
                        pts = point;
                    }
                    else {
                        pts = new StringBuilder("").append(pts).append(" ").append(point).toString();
                    }
                }

                config.put((Object) stringTable[88], (Object) pts);
                parsePoints();
            }
        }

		invalidate();
		updateGeometry();

        return true;
    }

    private static boolean fillFromImage(BufferedImage input, double resolution, Bounds input_frame, Bounds output_frame, List<Point32> output, double length, double height, String kind) {
        if (output_frame == null || input_frame == null || output == null || input == null)
            return false;
                
        Point2 corner1 = null;
        Point2 corner2 = null;

        if (stringTable[43].equals(kind)) {
            corner1 = new Point2(0.5 * length + SceneSettings.rateSlow + SceneSettings.marginValue, 0.5 * height + SceneSettings.rateSlow + SceneSettings.marginValue);
            corner2 = new Point2(0.5 * length + SceneSettings.rateSlow, 0.5 * height + SceneSettings.rateSlow);
        }
        else {
            if (length < 2.0 * SceneSettings.rateFast)
                return false;

            if (height < 2.0 * SceneSettings.rateFast)
                return false;

	        corner1 = new Point2(0.5 * length - SceneSettings.rateFast, 0.5 * height - SceneSettings.rateFast);
        }
        
        return StyleSettings.fitImage(input, resolution, input_frame, SceneSettings.scaleValue, output_frame, output, length, height, corner1, corner2);
    }
    
    @Override
    @Deprecated
    public String getLegacyType() {
        String type = getKind();
        
        if (stringTable[43].equals(type))
            if (SceneSettings.findOther(this) != null) {
                type = stringTable[18];
            }
        
        return type;
    }
    
    @Override
    public String getSizeLabel() {
    	String kind = getLegacyType();
    	
        if (kind.equals(stringTable[43]))
            return stringTable[90];

        if (kind.equals(stringTable[10])) {
            if (width == height) {
                int largest = (int) Math.max(width * 1000.0, height * 1000.0);
                return new StringBuilder("").append(String.valueOf(largest)).toString();
            }

            int smallest = (int) Math.min(width * 1000.0, height * 1000.0);
            return new StringBuilder(stringTable[27]).append(String.valueOf(smallest)).toString();
        }

        if (kind.equals(stringTable[97]))
            return stringTable[61];

        return "";
    }
    
    @Override
	public String getOrientationLabel() {
    	Vector3 axis = getAxis();
    	
    	if (axis == null)
    		return "";
		
		return axis.y > 0.9999 ? stringTable[102] : (axis.y < -0.9999 ? stringTable[11] : stringTable[64]);
	}

	@Override
	public Stream<PropertyKey> getAllAttributeKeys() {
        return Stream.concat(super.getAllAttributeKeys(), Stream.of(ExtraProperties.values()));
    }
	
	@Override
    public Object getAttribute(PropertyKey key) {
        ExtraProperties extraProperty = key.unwrap(ExtraProperties.class);
        
        if (extraProperty == null)
            return super.getAttribute(key);
        
        switch (extraProperty) {
        	case DIR_X_X:
        	case DIR_X_Y:
        	case DIR_X_Z:
    		case DIR_Y_X:
            case DIR_Y_Y:
            case DIR_Y_Z:
    		case DIR_Z_X:
            case DIR_Z_Y:
            case DIR_Z_Z:
            case WIDTH:
            case DEPTH:
            case HEIGHT:
				break;
        }
        
        Log.Logger2.error(new StringBuilder(stringTable[1]).append(getClass().getSimpleName()).append(stringTable[80]).append(key).append("").toString());
        return null;
    }
    
	@Override
    public boolean setAttribute(PropertyKey key, Object value, boolean sync) {
        ExtraProperties extraProperty = key.unwrap(ExtraProperties.class);
        
        if (extraProperty == null)
            return super.setAttribute(key, value, sync);
        
        switch (extraProperty) {
            case DIR_X_X:
            case DIR_X_Y:
            case DIR_X_Z:
            case DIR_Y_X:
            case DIR_Y_Y:
            case DIR_Y_Z:
            case DIR_Z_X:
            case DIR_Z_Y:
            case DIR_Z_Z:
            case WIDTH:
            case DEPTH:
            case HEIGHT:
				break;
        }
        
        Log.Logger2.error(new StringBuilder(stringTable[71]).append(getClass().getSimpleName()).append(stringTable[50]).append(key).append("").toString());
        return false;
	}

	@Override
	public List<Pair<String, String>> getPropertyPairs(String defaultLabel) {
		List<Pair<String, String>> pairs = new ArrayList();
        String origin = "";
		pairs.add(new Pair(stringTable[40], getTitle()));
        List<String> fields = new ArrayList();
		fields.add(stringTable[100]);
		fields.add(stringTable[75]);
        
        for (String key : fields) {
            String value = getPropertyValue(key);
            pairs.add(new Pair(key, value != null ? value : ""));
        }

		pairs.add(new Pair(stringTable[13], getMinValue()));
		pairs.add(new Pair(stringTable[109], getMaxValue()));
        
		String kind = getKind();

		if (kind.equals(stringTable[43])) {
			origin = new StringBuilder("").append((int) (1000.0 * width)).append("").append((int) (1000.0 * height)).append("").append((int) (1000.0 * depth)).toString();
		} else if (kind.equals(stringTable[47])) {
			origin = new StringBuilder("").append((int) (1000.0 * width)).append("").append((int) (1000.0 * height)).toString();
		}
        
		pairs.add(new Pair(stringTable[82], origin));
		pairs.add(new Pair(stringTable[73], formatRange(stringTable[15])));
        
		kind = getKind();

		if (kind.equals(stringTable[47])) {
			pairs.add(new Pair(stringTable[41], formatRange(stringTable[93])));
			pairs.add(new Pair(stringTable[26], formatRange(stringTable[32])));
			pairs.add(new Pair(stringTable[112], formatRange(stringTable[63])));
			pairs.add(new Pair(stringTable[7], formatRange(stringTable[16])));
			pairs.add(new Pair(stringTable[107], formatRange(stringTable[9])));
			pairs.add(new Pair(stringTable[105], formatRange(stringTable[8])));
			pairs.add(new Pair(stringTable[103], formatRange(stringTable[101])));
			pairs.add(new Pair(stringTable[67], formatRange(stringTable[78])));
			pairs.add(new Pair(stringTable[22], formatRange(stringTable[99])));
		} else if (kind.equals(stringTable[43])) {
			pairs.add(new Pair(stringTable[106], formatRange(stringTable[17])));
			pairs.add(new Pair(stringTable[21], formatRange(stringTable[83])));
			pairs.add(new Pair(stringTable[20], formatRange(stringTable[70])));
			pairs.add(new Pair(stringTable[59], formatRange(stringTable[38])));
			pairs.add(new Pair(stringTable[34], formatRange(stringTable[31])));
			pairs.add(new Pair(stringTable[81], formatRange(stringTable[92])));
			pairs.add(new Pair(stringTable[24], formatRange(stringTable[5])));
			pairs.add(new Pair(stringTable[65], formatRange(stringTable[49])));
			pairs.add(new Pair(stringTable[68], formatRange(stringTable[3])));
			pairs.add(new Pair(stringTable[116], formatRange(stringTable[66])));
			pairs.add(new Pair(stringTable[30], formatRange(stringTable[6])));
			pairs.add(new Pair(stringTable[45], formatRange(stringTable[35])));
			pairs.add(new Pair(stringTable[62], formatRange(stringTable[108])));
			pairs.add(new Pair(stringTable[76], formatRange(stringTable[46])));
		}
        
		return pairs;
	}
   
}
