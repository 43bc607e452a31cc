package unnamed;

import annotations.Api;
import annotations.NotNull2;
import annotations.Nullable2;

import com.jogamp.opengl.GL;
import com.jogamp.opengl.GLContext;
import com.jogamp.opengl.GLException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.GraphicsContext3D;
import org.jogamp.java3d.Shape3D;
import org.jogamp.java3d.Transform3D;
import org.jogamp.java3d.TransformGroup;
import org.jogamp.java3d.utils.geometry.GeometryInfo;
import org.jogamp.java3d.utils.geometry.NormalGenerator;
import org.jogamp.java3d.utils.geometry.Stripifier;
import org.jogamp.java3d.utils.geometry.Triangulator;
import org.jogamp.vecmath.Tuple3d;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import Sandbox.Color3;
import Sandbox.Frame2;
import Sandbox.Matrix4;
import Sandbox.Point3;
import Sandbox.Point32;
import Sandbox.Transform;
import Sandbox.Vector3;

import session.SessionInfo;

public class CameraView3D extends BaseView implements ActionListener, SceneObject, ModelListener
{
    
    private static final List<ViewAction> availableModes;
    
    private NavigationMode mode;
    
    public void setActive(boolean active)
    {
        this.active = active;
        
        if(isAttached())
        {
            navigationCanvas.setSynchronized(false);
        }
    }
    
    @Override
    public boolean isActive()
    {
        return this.active;
    }
    
    public void enableProperty(String key)
    {
        properties.put(key, Boolean.valueOf(true));
    }

    @Override
    public String getLabel()
    {
        return label;
    }

    /** The view's name as an object of a scene: its heading. */
    @Override
    public String getName()
    {
        return label;
    }

    /** The view's placement as an object of a scene: its camera's. */
    @Override
    public Sandbox.Matrix4 getTransform()
    {
        return new Sandbox.Matrix4(getCanvas().getViewTransform());
    }

    /** Moves the view's camera to the point, looking the same way. */
    @Override
    public void setPosition(Sandbox.Point3 position)
    {
        getCanvas().setEyePosition(position.x, position.y, position.z, null);
        refresh();
    }
    
    @Override
    @Api
    public String getTypeName()
    {
        return strings[21];
    }
    
    @Override
    public void setInteractive(boolean interactive)
    {
        if (this.controller != null)
        {
            this.controller.setEnabled(false);
        }
        super.setInteractive(interactive);
    }
    
    @Override
    public boolean acceptsView(BaseView view)
    {
        if (!Settings.enabled)
        {
            return false;
        }
        if (!isAttached())
        {
            return false;
        }
        if (!super.acceptsView(view))
        {
            if (view.getKind() != ListKind.TOP_VIEW)
            {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public BranchGroup createSceneGraph(BaseView parent, BranchGroup parentRoot)
    {
        BranchGroup result = null;
        
        if (parent instanceof MapViewer)
        {
            MapViewer p = (MapViewer) parent;
            result = buildGizmo(p, parentRoot);
        }
        
        return result;
    }
    
    public BranchGroup buildGizmo(MapViewer parent, BranchGroup parentRoot)
    {
        BranchGroup result = null;
        RenderSettings rs = parent.getRenderSettings();
        if (rs == null)
        {
            return null;
        }
        if (!acceptsView(parent))
        {
            return null;
        }
        boolean enabled = Settings.enabled;
        boolean show = getProjectionType() == ProjectionType.ORTHOGRAPHIC
                || isVisible() || !isPinned();
        if (enabled && show)
        {
            double d = OwnedActionEvent.getPreferences().getDouble(strings[7], 25.0);
            if (rs.getGizmoSize() != -1.0F)
            {
                d = rs.getGizmoSize();
            }
            
            final int RLEN = 180;
            Frame2 dir = VectorMath.defaultDirection();
            
            int w = getCanvas().getWidth();
            int h = getCanvas().getHeight();
            
            if (w == 0 || h == 0)
            {
                return null;
            }
            
            result = new BranchGroup();
            result.setCapability(BranchGroup.ALLOW_DETACH);
            
            Vector3 up = new Vector3();
            Point3 location = new Point3();
            Vector3 lookAt = new Vector3();
            getCanvas().getCameraFrame(up, location, lookAt, null);

            double fovy = getCanvas().getFieldOfView();
            
            Vector3 v1 = new Vector3(0.0, 0.0, d);
            v1.normalize();
            Vector3 v2 = VectorMath.rotate(dir, v1);
            
            Color colorBg = Color.yellow;
            Color color = new Color(255, 255, 0);
            
            Appearance ap1 = Constraint2.createAppearance(SelectionState.UNSELECTED, strings[34],
                            "", null, colorBg, parent.getCanvas(), true);
            Appearance ap2 = Constraint2.createAppearance(SelectionState.UNSELECTED, strings[23], //$NON-NLS-1$
                            "", null, color, parent.getCanvas(), true); //$NON-NLS-1$
            
            Appearance ap3 = Constraint2.createAppearance(SelectionState.UNSELECTED, "", //$NON-NLS-1$
                    "", null, colorBg, parent.getCanvas(), false); //$NON-NLS-1$
            
            Vector3 v3 = v1;
            Vector3 v4 = v2;
            
            double k = 0.5;
            
            Point32[] vertexCoordinatesArray;
            
            vertexCoordinatesArray = MeshBuilder.buildSector(new Point32(), true, new Frame2(v3), 
                            new Frame2(v4), (float) (k * fovy), (float) d, RLEN);
            if (vertexCoordinatesArray == null)
            {
                return null;
            }
            
            Shape3D s3 = IconShapes.createShape(IconShapes.load(strings[18]), ap2);
            TransformGroup tg3 = new TransformGroup();
            tg3.addChild(s3);
            Transform3D t3 = new Transform3D();
            final double ICON_SCALE = 0.25;
            t3.setScale(ICON_SCALE);
            tg3.setTransform(t3);
            
            Shape3D triangle = new Shape3D();
            GeometryInfo gi = new GeometryInfo(
                    GeometryInfo.POLYGON_ARRAY);
            int[] stripCounts = new int[1];
            stripCounts[0] = vertexCoordinatesArray.length;
            gi.setCoordinates(vertexCoordinatesArray);
            gi.setStripCounts(stripCounts);
            Triangulator tr = new Triangulator();
            tr.triangulate(gi);
            NormalGenerator ng = new NormalGenerator();
            ng.generateNormals(gi);
            Stripifier st = new Stripifier();
            st.stripify(gi);
            triangle.addGeometry(gi.getGeometryArray());
            triangle.setAppearance(ap1);
            
            Shape3D s2 = new Shape3D(MeshBuilder.buildOutline(vertexCoordinatesArray, 
                    true, new Color3(colorBg), 0.0F));
            s2.setAppearance(ap3);
            
            Shape3D cone = s2;
            
            Vector3 vf = VectorMath.cross(lookAt, up);
            Matrix4 matFront = null;
            
            Bounds axis = new Bounds();
            axis.setOrigin((Tuple3d) new Point3(location.x, 
                    location.y + 100.0d, 
                    location.z));
            axis.setAxes(vf, lookAt, false, false);

            matFront = axis.toMatrix();
            
            TransformGroup tg1 = new TransformGroup();
            Transform3D trIcon = new Transform3D(matFront);
            tg1.setTransform(trIcon);
            
            tg1.addChild(triangle);
            tg1.addChild(cone);
            tg1.addChild(tg3);
            
            tg1.setUserData(this);
            
            result.setPickable(true);
            result.addChild(tg1);
            
            // the cursor marker is added only while the cursor is visible
            if (showCursor)
            {
                Cursor3D cs3d = OwnedActionEvent.getCursor();
                
                Point3 cur = GlobalState.cursor.position;
                if (GlobalState.cursor.visible)
                {
                    result.addChild(
                            cs3d.buildVisual(colorBg, getCanvas().getCursorTarget(null), cur));
                }
            }
            
            return result;
        }
        return result;
    }
    
    public CameraView3D(MainWindow4 owner, OperationMode operationMode, 
            boolean aDocument, String label)
    {
        super(owner, false, aDocument, ListKind.VIEW3D);
        int counter = UserInput.getCounter();
        
        getCanvas().setPrimary(true);
        this.setDetached(false);
        this.operationMode = operationMode;
        this.label = label;
        double s = 500;
        ConfigStore config = null;
        if (owner != null)
        {
            config = getDocument().getSettings();
        }
        else
        {
            config = new ConfigStore();
        }
        if (config.containsKey(strings[36]))
        {
            this.lightColor = //
                    config.getTyped(strings[38], Color3.class);
        }
        if (config.containsKey(strings[19]))
        {
            this.position = //
                    config.getTyped(strings[13], int[].class);
        }
        if (config.containsKey(strings[14]))
        {
            this.scale = //
                    config.getTyped(strings[31], 
                            double[].class);
        }
        if (config.containsKey(strings[29]))
        {
            this.setFirstViewpoint(((Boolean) config.get(strings[2])).booleanValue());
        }
        this.width = config.getInt(strings[8], 500);
        this.height = config.getInt(strings[43], 500);
        s = config.getDouble(strings[4], 500.0);
        getCanvas().setViewDistance(s);
        getCanvas().getNavigationBehavior().setEnabled(false);
        double eye = config.getTypedOr(strings[32], Double.class, Double.valueOf(1.6)).doubleValue();
        getCanvas().setEyeHeight(eye);
        getCanvas().setEyeLevel(eye);
        getCanvas().setShowAxes(false);
        
        this.setShowToolbar(true);
        this.setShowStatusBar(true);
        this.setShowMenuBar(false);
        this.setShowHeader(false);
        
        this.setInteractionMode(InteractionMode.CHANGE_CAMERA_POSITION);
        
        getCanvas().setShowGrid(false);
        getCanvas().setShowGrid(false);
        
        initLayout();
        
        setBounds(position[0], position[1], width, height);
        
        setMode(NavigationMode.FLY);
        if (AppHost.getApplication() != null)
        {
            counter++;
            UserInput.setCounter(counter);
        }
    }
    
    /** A camera view of the project, in the program's window. */
    public CameraView3D(Project2 project, OperationMode operationMode, boolean aDocument, String label)
    {
        this(MainWindow4.getInstance(), operationMode, aDocument, label);
    }

    @Override
    protected List<ViewAction> getAvailableActions()
    {
        return availableModes;
    }
    
    private void initLayout()
    {
        this.getCanvas().setShowBorder(false);
        this.getCanvas().initCanvas();
        BorderLayout thisLayout = new BorderLayout();
        setLayout(thisLayout);
        add(strings[25], getCanvas());
        if (getTitleBar() != null)
        {
            getTitleBar().setVisible(false);
        }
        
        GL gl = null;
        try
        {
            gl = GLContext.getCurrentGL();
        }
        catch (GLException e)
        {
            // no current GL context
        }
        GraphicsContext3D ctx = getCanvas().getGraphicsContext3D();
        Log.Logger2.debug(strings[35] + ctx + strings[26] + gl);
    }
    
    @Override
    public Vector3 getUpVector()
    {
        return new Vector3(0.0d, 1.0d, 0.0d);
    }
    
    @Override
    public void actionPerformed(ActionEvent actionevent)
    {
    }
    
    @Override
    protected boolean canNavigate(UserInput user)
    {
        boolean result = super.canNavigate(user);
        if (!result)
        {
            if (NavigationControl.getInstance().isForced())
            {
                result = true;
            }
        }
        result = result | navigationCanvas.isOwnedBy(SessionInfo.currentUser());
        return result;
    }
    
    public void loadFromXml(Element element, @Nullable2 BaseTask task)
    {
        if (element == null)
        {
            return;
        }
        String attval = DomUtil.getChildText(element, strings[30]);
        if (attval != null)
        {
            this.setInteractive(attval.equals(strings[6]));
        }
        attval = DomUtil.getChildText(element, strings[17]);
        if (attval != null)
        {
            this.setTitle(attval, true);
        }
        Vector3 up = null;
        Point3 location = null;
        attval = DomUtil.getChildText(element, strings[33]);
        if (attval != null)
        {
            String[] tokens = attval.split(" ");
            // stored as "-x z y"
            double ux = -Double.parseDouble(tokens[0].trim());
            double uy = Double.parseDouble(tokens[2].trim());
            double uz = Double.parseDouble(tokens[1].trim());
            // keep the up vector away from the vertical
            if (Math.abs(uy) > 0.99)
            {
                uy = 0.9f;
                uz = Math.sqrt(1.0f - uy * uy);
            }
            up = new Vector3(ux, uy, uz);
            up.normalize();
        }
        attval = DomUtil.getChildText(element, strings[27]);
        if (attval != null)
        {
            String[] tokens = attval.split(" ");
            double px = -Double.parseDouble(tokens[0].trim());
            double py = Double.parseDouble(tokens[2].trim());
            double pz = Double.parseDouble(tokens[1].trim());
            location = new Point3(px, py, pz);
        }
        if (location != null && up != null)
        {
            Point3 lookAt = new Point3(location.x + up.x, location.y + up.y,
                    location.z + up.z);
            this.getCanvas().lookAt(location, null, lookAt, null, true, true);
        }
        attval = DomUtil.getChildText(element, strings[20]);
        if (attval != null)
        {
            String[] tokens = attval.split(" ");
            double dx = -Double.parseDouble(tokens[0].trim());
            double dy = Double.parseDouble(tokens[2].trim());
            double dz = Double.parseDouble(tokens[1].trim());
            this.getCanvas().setEyePosition(dx, dy, dz, null);
        }
        attval = DomUtil.getChildText(element, strings[39]);
        if (attval == null)
        {
            return;
        }
        try
        {
            double zFar = Double.parseDouble(attval.trim());
            this.getCanvas().setZFar((float) zFar);
        }
        catch (NumberFormatException e)
        {
            Log.Logger2.error(strings[5]); //$NON-NLS-1$
            Log.Logger2.error(Log.stackTrace(e));
        }
    }
    
    public void saveToXml(Document document, Element camera)
    {
        String cameraTag = strings[22];
        Element cam = document.createElement(cameraTag);
        camera.appendChild(cam);
        String idTag = strings[12];
        Element child = document.createElement(idTag);
        child.appendChild(document.createTextNode(String.valueOf(viewId)));
        cam.appendChild(child);
        if (getLabel() != null)
        {
            if (!getLabel().equals(""))
            {
                String labelTag = strings[37];
                Element labelElement = document.createElement(labelTag);
                labelElement.appendChild(document.createTextNode(String.valueOf(getLabel())));
                cam.appendChild(labelElement);
            }
        }
        String state = "";
        if (isAttached())
        {
            state = strings[3]; //$NON-NLS-1$
        }
        else
        {
            state = strings[11]; //$NON-NLS-1$
        }
        String stateTag = strings[15];
        child = document.createElement(stateTag);
        child.appendChild(document.createTextNode(state));
        cam.appendChild(child);
        Vector3 up = new Vector3();
        Vector3 lookAt = new Vector3();
        Point3 location = new Point3();
        getCanvas().getCameraFrame(up, location, lookAt, null);
        // written as "-x z y"
        float xx = Math.round(up.x * 1000.0) / 1000.0f;
        float yy = Math.round(up.y * 1000.0) / 1000.0f;
        float zz = Math.round(up.z * 1000.0) / 1000.0f;
        // keep the up vector away from the vertical
        if (Math.abs(zz) > 0.99)
        {
            zz = 0.9f;
            yy = (float) Math.sqrt(1.0f - zz * zz);
        }
        String literal = String.valueOf(-xx) + " " + String.valueOf(zz)
                + " " + String.valueOf(yy);
        String tag = strings[40];
        child = document.createElement(tag);
        child.appendChild(document.createTextNode(literal));
        cam.appendChild(child);
        float px = Math.round(location.x * 1000.0) / 1000.0f;
        float py = Math.round(location.y * 1000.0) / 1000.0f;
        float pz = Math.round(location.z * 1000.0) / 1000.0f;
        literal = String.valueOf(-px) + " " + String.valueOf(pz) + " "
                + String.valueOf(py);
        tag = strings[42];
        child = document.createElement(tag);
        child.appendChild(document.createTextNode(literal));
        cam.appendChild(child);
        
        Point3 eye = getCanvas().getEyePoint((Project2) null);
        if (eye != null)
        {
            float pex = Math.round(eye.x * 1000.0) / 1000.0f;
            float pey = Math.round(eye.y * 1000.0) / 1000.0f;
            float pez = Math.round(eye.z * 1000.0) / 1000.0f;
            literal = String.valueOf(-pex) + " " + String.valueOf(pez)
                    + " " + String.valueOf(pey);
            tag = strings[0];
            child = document.createElement(tag);
            child.appendChild(document.createTextNode(literal));
            cam.appendChild(child);
        }
        float zff = Math.round(getCanvas().getZFar() * 1000.0) / 1000.0f;
        literal = String.valueOf(zff);
        tag = strings[44];
        child = document.createElement(tag);
        child.appendChild(document.createTextNode(literal));
        cam.appendChild(child);
    }
    
    // ---- as the dockable 3D viewer (Viewer3DPanel) sets the view up and keeps it

    private int viewType = -1;

    /** The camera of the view: its canvas. */
    public Constraint2 getCamera()
    {
        return getCanvas();
    }

    /** Puts the camera where it sees the whole scene, looking the way it looks now at the scene's centre. */
    public void fitToView()
    {
        org.jogamp.java3d.BoundingSphere sphere = new org.jogamp.java3d.BoundingSphere(
                getCanvas().getSceneRoot().getBounds());
        if (sphere.isEmpty() || sphere.getRadius() <= 0.0)
        {
            resetView();
            return;
        }
        Point3 center = new Point3();
        sphere.getCenter(center);
        Vector3 look = new Vector3();
        getCanvas().getCameraFrame(look, null, null, null);
        if (look.length() == 0.0)
        {
            look.set(0.0, 0.0, -1.0);
        }
        look.normalize();
        double distance = sphere.getRadius() / Math.sin(getCanvas().getFieldOfView() / 2.0);
        Point3 eye = VectorMath.offset(center, look, -distance);
        getCanvas().lookAt(eye, null, center, null, true, true);
        getCanvas().setRotationCenter(center, null);
        getCanvas().setViewDistance(distance);
    }

    /** Whether the view draws its scene: the user pauses it from the viewer's title bar. */
    public boolean isViewEnabled()
    {
        return getCanvas().isRendererRunning();
    }

    public void setViewEnabled(boolean enabled)
    {
        if (enabled)
        {
            getCanvas().startRenderer();
        }
        else
        {
            getCanvas().stopRenderer();
        }
    }

    /** Shows the campaign: its markers are drawn again. */
    public void setCampaign(Campaign campaign)
    {
        updateMarkers(campaign);
    }

    /** The bodies the view shows by applyOperation. */
    private final List<Body> shownBodies = new ArrayList<>();

    /** Shows the bodies of the campaign in the view in place of those shown before (force: rebuild their surfaces). */
    public void applyOperation(java.util.Set<Body> bodies, Campaign campaign, boolean force)
    {
        showBodies(bodies, force);
    }

    /** Whether the camera moves smoothly: null follows the program's setting. */
    private Boolean smoothCamera;
    private boolean shadows;
    private String iconName;
    private Geometry3 filter;

    /** A compact view shows neither its toolbar nor its status bar. */
    public void setCompact(boolean compact)
    {
        setShowToolbar(!compact);
        setShowStatusBar(!compact);
    }

    /** Moves the camera of this view smoothly or not, whatever the program's setting. */
    public void setSmooth(boolean smooth)
    {
        smoothCamera = smooth;
    }

    @Override
    public boolean isSmoothCamera()
    {
        return smoothCamera != null ? smoothCamera.booleanValue() : super.isSmoothCamera();
    }

    public void setShadows(boolean shadows)
    {
        this.shadows = shadows;
    }

    public boolean isShadows()
    {
        return shadows;
    }

    /** Whether the view draws its surfaces as lines only. */
    private boolean wireframe;

    public void setWireframe(boolean wireframe)
    {
        this.wireframe = wireframe;
        setRefreshNeeded(true);
    }

    public boolean isWireframe()
    {
        return wireframe;
    }

    /** The icon (a file under the images) that stands for the view in its tab. */
    public void setIconName(String iconName)
    {
        this.iconName = iconName;
    }

    public String getIconName()
    {
        return iconName;
    }

    /** Sets the region the view shows (null: all) and draws again. */
    public void applyFilter(Geometry3 filter)
    {
        this.filter = filter;
        setRefreshNeeded(true);
    }

    public Geometry3 getFilter()
    {
        return filter;
    }

    /** Replaces the bodies the view shows by these (force: their surfaces are built again first), each drawn as its flags say. */
    protected synchronized void showBodies(java.util.Collection<? extends Body> bodies, boolean force)
    {
        shownBodies.forEach(body -> shownShapes.remove(body).detach());
        shownBodies.clear();
        for (Body body : bodies)
        {
            if (force)
                body.rebuild();
            org.jogamp.java3d.Node node = body.createNode(getCanvas(), body).node;
            if (node instanceof Shape3D) // picked as the body
            {
                node.setPickable(true);
                org.jogamp.java3d.utils.picking.PickTool.setCapabilities(node, org.jogamp.java3d.utils.picking.PickTool.INTERSECT_FULL);
            }
            if (wireframe && node instanceof Shape3D && ((Shape3D) node).getAppearance() != null)
                ((Shape3D) node).getAppearance().setPolygonAttributes(new org.jogamp.java3d.PolygonAttributes(
                        org.jogamp.java3d.PolygonAttributes.POLYGON_LINE, org.jogamp.java3d.PolygonAttributes.CULL_NONE, 0f));
            if (node != null && node.getParent() == null)
            {
                BranchGroup branch = new BranchGroup();
                branch.setCapability(BranchGroup.ALLOW_DETACH);
                branch.addChild(node);
                shownShapes.put(body, branch);
                shownBodies.add(body);
            }
        }
        refresh();
    }

    /** The parts of the view's title: how the camera moves, then the project shown and the objects of its scene. */
    public List<String> getTitleParts()
    {
        List<String> parts = new ArrayList<>();
        parts.add(Messages.get("view3d.mode." + mode.name().toLowerCase()));
        Project2 project = Project2.getCurrent();
        parts.add(project != null ? project.getName() : Messages.get("view3d.noproject"));
        parts.add(Messages.get("view3d.objects", getCanvas().getSceneRoot().numChildren()));
        return parts;
    }

    /** Lets the user measure in the view, or not (a property of the view, as {@link #enableProperty} sets). */
    public void setMeasureEnabled(boolean enabled)
    {
        properties.put(MEASURE_PROPERTY, Boolean.valueOf(enabled));
    }

    private static final String MEASURE_PROPERTY = "measure";

    public void setGridVisible(boolean visible)
    {
        getCanvas().setShowGrid(visible);
    }

    /** The heading of the view: its label. */
    public String getHeading()
    {
        return label;
    }

    public void setHeading(String heading)
    {
        this.label = heading;
    }

    /** The kind of 3D view, as its creator numbers them (-1: none). */
    public int getViewType()
    {
        return viewType;
    }

    public void setViewType(int viewType)
    {
        this.viewType = viewType;
    }

    /** The view's settings are made: its toolbar shows them and it draws. */
    public void finishSetup()
    {
        updateToolbar();
        refresh();
    }

    /** The project changed: the view draws it again. */
    @Override
    public void modelChanged(ActionType type, Object data)
    {
        scheduleRefresh();
    }

    private static final String[] strings;
    
    private boolean active = false;
    
    private ConfigStore properties = new ConfigStore();
    
    private int[] position = new int[2];
    
    private int width = 500;
    
    private int height = 500;
    
    private double[] scale = new double[]{2.0, 2.0, 2.0};
    
    private Color3 lightColor = new Color3(1.0F, 1.0F, 1.0F);
    
    List<Point32> segments = new ArrayList<>();
    
    private String label = "";
    
    @Override
    public boolean getBooleanProperty(String key)
    {
        if (properties != null)
        {
            return this.properties.getBoolean(key, false);
        }
        return false;
    }
    
    @Override
    public List<MenuEntry2> createPopupActions(Object value)
    {
        List<MenuEntry2> actions = null;
        ConfigStore config = new ConfigStore();
        String viewKey = strings[16];
        config.put(viewKey, this);
        Point loc = new Point();
        java.util.Optional.ofNullable(getMousePosition()).ifPresent(loc::setLocation);
        String locationKey = strings[24];
        config.put(locationKey, loc);
        String valueKey = strings[9];
        config.put(valueKey, value);
        MenuEntryFactory factory = OwnedActionEvent.getMenuFactory();
        if (factory != null)
        {
            String expressionKey = strings[41];
            Evaluator evaluator = new Evaluator(expressionKey, factory);
            if (evaluator.evaluate(factory, config) != null)
            {
                actions = (ArrayList) evaluator.collect(config);
            }
        }
        return actions;
    }
    
    /** Whether the camera turns round what it looks at (started and stopped from the navigation toolbar). */
    private boolean animating;

    public boolean isAnimating()
    {
        return animating;
    }

    public void setAnimating(boolean animating)
    {
        this.animating = animating;
    }

    public boolean isWalking()
    {
        if (mode == NavigationMode.WALK)
        {
            return true;
        }
        return false;
    }
    
    public void toggleFlyWalk()
    {
        if (isWalking())
        {
            setMode(NavigationMode.FLY);
        }
        else
        {
            setMode(NavigationMode.WALK);
        }
    }
    
    public boolean canRotate()
    {
        return false;
    }
    
    public static boolean isEnabledGlobally()
    {
        return Settings.enabled;
    }
    
    public static void setEnabledGlobally(boolean value)
    {
        
        Settings.enabled = value;
        
        MainWindow4.forEachWindow(owner -> {
            owner.forEachView(view -> view.notifyChange(EventType.EVT_TYPE_ORIENT_CHANGE), true);
            
            MainWindow4.refresh();
        });
    }
    
    public void repositionCamera()
    {
        navigationCanvas.setShowAxes(false);
        this.interactionMode = InteractionMode.CHANGE_CAMERA_POSITION;
        if (isWalking())
        {
            super.applyNavigationMode(NavigationMode.WALK);
        }
        else
        {
            super.applyNavigationMode(NavigationMode.FLY);
        }
        navigationCanvas.setZFar((float) navigationCanvas.getDefaultZFar());
        Vector3 up = new Vector3();
        Point3 location = new Point3();
        navigationCanvas.getCameraFrame(up, location, null, null);
        
        Point3 sp = VectorMath.offset(location, up, navigationCanvas.getZFar());
        navigationCanvas.setEyePosition(sp.x, sp.y, sp.z, null);
        navigationCanvas.setEyeLevel(getCanvas().getEyeLevel());
        
        refresh();
    }
    
    public void setMode(NavigationMode mode)
    {
        if (mode != NavigationMode.FLY
                && mode != NavigationMode.WALK)
        {
            throw new UnsupportedOperationException(strings[28]);
        }
        this.mode = mode;
        repositionCamera();
    }
    
    public boolean snapToGround()
    {
        Constraint2 constraint = this.getCanvas();
        
        Transform transform = constraint.getViewTransform();
        Point3 position = Angles.translationOf(transform);
        Float snapTo = findGroundHeight(position, constraint);
        if (snapTo == null)
        {
            return false;
        }
        float ground = Settings.cameraHeight;
        Point3 newPosition = new Point3(position.x, snapTo.floatValue(), position.z);
        Vector3 direction = new Vector3(0, 1, 0);
        Point3 loc = 
                (Point3) VectorMath.offset(newPosition, direction, ground);
        Angles.apply(transform, loc);
        constraint.setViewTransform(transform, null, true);
        return true;
    }

    public static Float findGroundHeight(
            @NotNull2 Point3 position, @NotNull2 Constraint2 constraint)
    {
        // look straight down from the position
        Vector3 v1 = new Vector3(0, -1, 0);
        ClickEvent hitNode = 
                constraint.getPicker().pickClosest(position, v1);
        Float elevation1 = null;
        if (hitNode != null)
        {
            elevation1 = new Float(hitNode.getTarget().getPosition().y);
        }
        
        // sample the surrounding area
        Float elevation2 = probeHeight(position, v1, constraint);
        
        if (elevation2 == null && elevation1 == null)
        {
            Log.Logger2.warn(strings[10]
                    + PointFormatter.format(position));
            return null;
        }
        
        Float result = null;
        
        if (elevation2 == null)
        {
            result = elevation1;
        }
        else if (elevation1 == null)
        {
            result = elevation2;
        }
        else
        {
            double deviation1 = 
                    Math.abs(elevation2.floatValue() - position.y);
            double deviation2 = 
                    Math.abs(elevation1.floatValue() - position.y);
            // take the value closer to the original height
            result = deviation1 < deviation2 ? elevation2 : elevation1;
        }
        
        Log.Logger2.debug(String.format(strings[1], result));
        
        return result;
    }
    
    @Override
    protected void setViewPoint(Point3 target, Constraint restrictedTo,
            boolean force)
    {
        super.setViewPoint(target, null, false);
        if (force)
        {
            if (restrictedTo != null)
            {
                getCanvas().moveTo(restrictedTo.getOrigin(), 
                        restrictedTo.getOrientation(), false);
            }
            else
            {
                Vector3 dist = VectorMath.difference(target, 
                        getCanvas().getCameraPosition());
                dist.scale(1.5d);
                Point3 eye = VectorMath.subtract(target, dist);
                getCanvas().lookAt(eye, 
                        null, target, null, false, false);
            }
        }
        getCanvas().setRotationCenter(target, null);
    }
    
    @Nullable2
    public static Float probeHeight(@NotNull2 Point3 position, 
            @NotNull2 Vector3 direction, @NotNull2 Constraint2 constraint)
    {
        // average the hit distances over a 3 x 3 grid around the position
        float dist = 0.0F;
        int sample = 0;
        float isx = 0.15F;
        int ix = -1;
        while (ix < 2)
        {
            int iz = -1;
            while (iz < 2)
            {
                Point3 origin = new Point3(position.x + ix
                        * isx, position.y, position.z + iz * isx);
                DragEndpoints points = new DragEndpoints(
                        origin, direction);
                ClickEvent hit = constraint.pick(points, 2, false, 0, false);
                if (hit != null && hit.getIntersection() != null)
                {
                    dist += hit.getIntersection().getDistance();
                    ++sample;
                }
                ++iz;
            }
            ++ix;
        }
        if (sample == 0)
        {
            return null;
        }
        return (float) (position.y + direction.y * dist / sample);
    }

    @Override
    protected boolean onDrop(DropTargetDropEvent evt)
    {
        Transferable t = evt.getTransferable();
        
        ModelTransferable model = null;
        try
        {
            model = (ModelTransferable) t.getTransferData(
                            ModelTransferable.MODEL_FLAVOR);
        }
        catch (Exception e1)
        {
            Log.Logger2.debug(Log.stackTrace(e1));
            return false;
        }
        
        if (!model.isReady())
        {
            return false;
        }
        
        MainWindow4 window = MainWindow4.getActive();
        if (window == null)
        {
            return false;
        }
        
        Evaluable evaluable = model.getModel();
        if (evaluable instanceof ModelItem)
        {
            ModelItem item = (ModelItem) evaluable;
            item.addTo(this);
        }
        return true;
    }
    
    static
    {
        // decodes the string table
        String[] table = new String[45];
        int count = 0;
        String packed = "[\u0002&EpEoJ\u0017y\u0009,`qH!V\u001e*rwX!X\u00146{{\u0016!\u001b\u0008\u0015]\u001a.pmM/X\u00121fkzh[\u000c3zvBu\u0006Z\u0014 ~zH\u0013]\u001a.pmM/H\u0012&b[ErJ\u001a-vz3w\u00155tsEe\u001e\u001d\"g?OmW\u000b3|qK!Z\u00120a~Bb[[*{?Xi[[ trIs_[&yzAdP\u000f\u0006Z\u0014 ~zH\u0009Y\u00129xp\u007fhD\u001e\u000c]\u001a.pmM/I\u0012'aw\u0005H\u001a/`z\u0016p\u0014crmCtP\u001fcspYoZ[!psCv\u001e\u0008X\u0017,tkEoY\u0002W\u001f\u000f]\u001a.pmM/N\u00140|kEnP\u000c]\u001a.pmM/M\u0018\"yz\u0005M\u000f\"az\u0004H\u0012&b\u0005R\u001a!ps\u0008W\u0018,{1\\oY\u000f]\u001a.pmM/N\u00140|kEnP\u0008[\u0002&EpEoJ\u0006}\u001a.pmM\u0006]\u001a.pmM\u0004W\u0018,{\u0008R\u0014 tkEnP\u0006}\u001e-az^\u0006\u0012[\u0004Y%\u000c\u0008R\u0014 tkEnP%q\u0015/l?JmG[\"{{\u000cv_\u0017(5rCe[\u0008ctmI!M\u000e3ep^u[\u001f";
        int packedLength = packed.length();
        int chunkLength = 8;
        int position = -1;
        
        outer:
        while (true)
        {
            int seed = 16;
            position++;
            String chunk = packed.substring(position, position + chunkLength);
            int stage = -1;
            
            while (true)
            {
                char[] codePts = chunk.toCharArray();
                int i = 0;
                do
                {
                    int mask;
                    switch (i % 7)
                    {
                    case 0:
                        mask = 46;
                        break;
                    case 1:
                        mask = 107;
                        break;
                    case 2:
                        mask = 83;
                        break;
                    case 3:
                        mask = 5;
                        break;
                    case 4:
                        mask = 15;
                        break;
                    case 5:
                        mask = 60;
                        break;
                    default:
                        mask = 17;
                        break;
                    }
                    codePts[i] = (char) (codePts[i] ^ (seed ^ mask));
                    i++;
                }
                while (i < codePts.length);
                
                String value = new String(codePts).intern();
                table[count++] = value;
                position += chunkLength;
                
                if (stage == 0)
                {
                    if (position >= packedLength)
                    {
                        break outer;
                    }
                    chunkLength = packed.charAt(position);
                }
                else
                {
                    if (position < packedLength)
                    {
                        chunkLength = packed.charAt(position);
                        continue outer;
                    }
                    packed = ".i]\u0003\u001e>\\+aB\u0015\u0018\u0009\u001b(\u007f@\u0009\u00051\u0006\u0005>|Q\u0012\u0009\u000c.i]\u0003\u001e>\\>kQ\n\u0009\u0010.i]\u0003\u001e>\\(qU.\u00096\u0015%|\u00028x\u0007+zE\u0015\u0018*\u001f\u0012\nzQ\u0016\u00046\u0011>(S\u0009\u0002+\u00175|\nF\u0011.i]\u0003\u001e>\\!aW\u000e\u0018\u001c\u001d!gB\u0005!iR\u0003\u0000\u0011.i]\u0003\u001e>\\!aW\u000e\u0018\u001c\u001d!gB\u00047nQ\u0014\u00028x\u0010.zU\u0007\u0018:1,eU\u0014\r\u0012\u0017#}\u0008!gS\u0007\u00186\u001d#\r.i]\u0003\u001e>\\%mY\u0001\u0004+\u00047nQ\u0014";
                    packedLength = packed.length();
                    chunkLength = 21;
                    position = -1;
                }
                
                seed = 99;
                position++;
                chunk = packed.substring(position, position + chunkLength);
                stage = 0;
            }
        }
        
        strings = table;
        availableModes = new ArrayList<>();
        CameraView3D.availableModes.add(ViewAction.MOVE_AROUND);
        CameraView3D.availableModes.add(ViewAction.MOVE_LEGACY);
        CameraView3D.availableModes.add(ViewAction.FLY_WALK);
        CameraView3D.availableModes.add(ViewAction.HUMAN_HEIGHT);
        CameraView3D.availableModes.add(ViewAction.PROJECTION_CAMERA);
        CameraView3D.availableModes.add(ViewAction.RESET_VIEW);
        CameraView3D.availableModes.add(ViewAction.SEPARATOR);
        CameraView3D.availableModes.add(ViewAction.DISPLAY_POINT_CLOUD);
        CameraView3D.availableModes.add(ViewAction.DISPLAY_STATIONS);
        CameraView3D.availableModes.add(ViewAction.DISPLAY_AUTOLOAD);
    }
}
