package unnamed;

import java.awt.Color;

import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.ColoringAttributes;
import org.jogamp.java3d.PolygonAttributes;
import org.jogamp.java3d.Transform3D;
import org.jogamp.java3d.TransformGroup;
import org.jogamp.java3d.TransparencyAttributes;
import org.jogamp.java3d.View;
import org.jogamp.java3d.utils.behaviors.vp.OrbitBehavior;
import org.jogamp.java3d.utils.picking.PickIntersection;
import org.jogamp.java3d.utils.picking.PickResult;
import org.jogamp.java3d.utils.picking.PickTool;
import org.jogamp.java3d.utils.universe.SimpleUniverse;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Vector3d;

import Sandbox.Point3;
import Sandbox.Transform;
import Sandbox.Vector3;

/** The navigation canvas of a view: a Java3D canvas with its camera, picking and scene appearance helpers. */
public class Constraint2 extends CachedCanvas3D
{
    /** The far clip distance a camera starts with. */
    public static final double DEFAULT_ZFAR = 1000.0;

    /** The mouse navigation of the canvas, which can be switched off. */
    public static class NavigationBehavior extends OrbitBehavior
    {
        NavigationBehavior(Constraint2 canvas)
        {
            // REVERSE_ALL reverses the mouse directions of rotation, translation and zoom.
            super(canvas, OrbitBehavior.REVERSE_ALL);
        }

        public void setEnabled(boolean enabled)
        {
            setEnable(enabled);
        }
    }

    /** Picks the scene of the canvas along rays. */
    public class Picker
    {
        /** The closest hit of the ray from the position along the direction, or null. */
        public ClickEvent pickClosest(Point3 position, Vector3 direction)
        {
            // This mode gives intersection details, so the hit carries a point. A radius of 0
            // means a thin ray rather than a cone.
            return pick(new DragEndpoints(position, direction), PickTool.GEOMETRY_INTERSECT_INFO, false, 0, false);
        }
    }

    private final SimpleUniverse universe;

    private final BranchGroup sceneRoot = new BranchGroup();

    private final NavigationBehavior navigation;

    private boolean sceneAttached;

    private NavigationMode navigationMode = NavigationMode.FLY;

    private double viewDistance = 500.0;

    private double eyeHeight = 1.6;

    private double eyeLevel = 1.6;

    private boolean showAxes;

    private boolean showGrid;

    private boolean showBorder = true;

    private boolean primary;

    private boolean synchronizedView = true;

    private String ownerName;

    public Constraint2()
    {
        super(SimpleUniverse.getPreferredConfiguration());
        universe = new SimpleUniverse(this);
        universe.getViewer().getView().setBackClipDistance(DEFAULT_ZFAR);
        // Java3D refuses capability changes once the root is live. Extend, write and detach let
        // branches be added and removed after initCanvas.
        sceneRoot.setCapability(BranchGroup.ALLOW_CHILDREN_EXTEND);
        sceneRoot.setCapability(BranchGroup.ALLOW_CHILDREN_WRITE);
        sceneRoot.setCapability(BranchGroup.ALLOW_CHILDREN_READ);
        sceneRoot.setCapability(BranchGroup.ALLOW_DETACH);
        sceneRoot.setCapability(BranchGroup.ALLOW_BOUNDS_READ);
        navigation = new NavigationBehavior(this);
        // A behaviour without scheduling bounds is never woken. Unbounded bounds keep navigation
        // working wherever the camera goes.
        navigation.setSchedulingBounds(new org.jogamp.java3d.BoundingSphere(new Point3d(), Double.MAX_VALUE));
        universe.getViewingPlatform().setViewPlatformBehavior(navigation);
    }

    /** Puts the scene of the canvas into its universe, once. */
    public void initCanvas()
    {
        // The same root cannot be added to a universe twice, so the flag guards the second call.
        if (!sceneAttached)
        {
            universe.addBranchGraph(sceneRoot);
            sceneAttached = true;
        }
    }

    /** The root the views add their branches to. */
    public BranchGroup getSceneRoot()
    {
        return sceneRoot;
    }

    public NavigationBehavior getNavigationBehavior()
    {
        return navigation;
    }

    public void setNavigationMode(NavigationMode mode)
    {
        this.navigationMode = mode;
        // walking keeps the eye level: no turning up or down
        navigation.setRotYFactor(mode == NavigationMode.WALK ? 0.0 : 1.0);
    }

    public NavigationMode getNavigationMode()
    {
        return navigationMode;
    }

    private TransformGroup cameraGroup()
    {
        return universe.getViewingPlatform().getViewPlatformTransform();
    }

    private View view()
    {
        return universe.getViewer().getView();
    }

    /** The camera's transform (camera to world). */
    public Transform getViewTransform()
    {
        Transform3D t3 = new Transform3D();
        cameraGroup().getTransform(t3);
        Transform result = new Transform();
        t3.get(result);
        return result;
    }

    public void setViewTransform(Transform transform, Object source, boolean notify)
    {
        cameraGroup().setTransform(new Transform3D(transform));
        if (notify)
        {
            refresh();
        }
    }

    /** Fills in the direction the camera looks along, its position and its up vector (each may be null). */
    public void getCameraFrame(Vector3 direction, Point3 location, Vector3 up, Object unused)
    {
        Transform t = getViewTransform();
        if (direction != null)
        {
            // The Java3D camera looks along its -Z axis. The columns of the rotation are the
            // camera's X, Y and Z axes, and column 3 is its position.
            direction.set(-t.m02, -t.m12, -t.m22);
        }
        if (location != null)
        {
            location.set(t.m03, t.m13, t.m23);
        }
        if (up != null)
        {
            up.set(t.m01, t.m11, t.m21);
        }
    }

    public Point3 getCameraPosition()
    {
        Point3 p = new Point3();
        getCameraFrame(null, p, null, null);
        return p;
    }

    /** Where the camera is, in the coordinates of the project (world coordinates without one). */
    public Point3 getOrigin(Project2 project)
    {
        return Project2.toLocal(getCameraPosition(), project);
    }

    /** Where the eye is, in the coordinates of the project (the scene's). */
    public Point3 getEyePoint(Project2 project)
    {
        return getCameraPosition();
    }

    /** The point the cursor line starts from: the eye. */
    public Point3 getCursorTarget(Object unused)
    {
        return getCameraPosition();
    }

    /** Puts the camera at the eye looking at the target. */
    public void lookAt(Point3 eye, Object eyeFrame, Point3 target, Object targetFrame, boolean keepUp,
            boolean notify)
    {
        Vector3d dir = new Vector3d(target.x - eye.x, target.y - eye.y, target.z - eye.z);
        // With eye equal to target there is no direction, so the camera stays where it is.
        if (dir.lengthSquared() == 0.0)
        {
            return;
        }
        dir.normalize();
        // The up vector must not be parallel to the sight. Looking nearly straight along Y
        // switches it to -Z.
        Vector3d up = Math.abs(dir.y) > 0.999 ? new Vector3d(0, 0, -1) : new Vector3d(0, 1, 0);
        Transform3D t3 = new Transform3D();
        t3.lookAt(new Point3d(eye), new Point3d(target), up);
        // Transform3D.lookAt builds the world-to-eye transform. Inverting it gives the
        // camera-to-world transform that the view platform holds.
        t3.invert();
        cameraGroup().setTransform(t3);
        if (notify)
        {
            refresh();
        }
    }

    /**
     * The camera transform (camera to world) of an eye at the point looking at the target with the up direction (the
     * one lookAt picks when null or along the sight); null when eye and target are the same point.
     */
    public Transform computeLookAt(Point3 eye, Object eyeFrame, Point3 target, Object targetFrame, Vector3 up,
            Object upFrame)
    {
        Vector3d dir = new Vector3d(target.x - eye.x, target.y - eye.y, target.z - eye.z);
        if (dir.lengthSquared() == 0.0)
        {
            return null;
        }
        dir.normalize();
        Vector3d u = up == null ? new Vector3d() : new Vector3d(up);
        Vector3d side = new Vector3d();
        side.cross(dir, u);
        // A null up, or one along the sight, gives a zero cross product. It then falls back to the
        // same up vector that lookAt picks.
        if (side.lengthSquared() < 1e-12)
        {
            u = Math.abs(dir.y) > 0.999 ? new Vector3d(0, 0, -1) : new Vector3d(0, 1, 0);
        }
        Transform3D t3 = new Transform3D();
        t3.lookAt(new Point3d(eye), new Point3d(target), u);
        t3.invert();
        Transform result = new Transform();
        t3.get(result);
        return result;
    }

    /** Puts the camera at the eye looking at the target, with the up direction (computeLookAt). */
    public void lookAt(Point3 eye, Object eyeFrame, Point3 target, Object targetFrame, Vector3 up, Object upFrame,
            boolean keepUp, boolean notify)
    {
        Transform t = computeLookAt(eye, eyeFrame, target, targetFrame, up, upFrame);
        if (t != null)
        {
            setViewTransform(t, null, notify);
        }
    }

    /** Moves the camera to the origin, looking along the direction. */
    public void moveTo(Point3 origin, Vector3 direction, boolean notify)
    {
        lookAt(origin, null, new Point3(origin.x + direction.x, origin.y + direction.y, origin.z + direction.z), null,
                true, notify);
    }

    /** Moves the eye, keeping where it looks. */
    public void setEyePosition(double x, double y, double z, Object unused)
    {
        Transform t = getViewTransform();
        Angles.apply(t, new Point3(x, y, z));
        setViewTransform(t, null, false);
    }

    public void setRotationCenter(Tuple3d center, Object unused)
    {
        navigation.setRotationCenter(new Point3d(center));
    }

    /** Sends the camera to the body: LOOKAT turns it to the body's centre from where it stands, FRONT also brings it to
     *  the distance where the whole body shows; the body's centre becomes the centre of rotation. */
    public void focusOn(Body body, Object frame, boolean keepUp, CameraMove move)
    {
        BoundingBox box = body != null ? body.getBoundingBox() : null;
        if (!BoundingBox.isValid(box))
        {
            return;
        }
        Point3 center = box.getCenter();
        Vector3 look = new Vector3();
        Point3 eye = new Point3();
        getCameraFrame(look, eye, null, null);
        // LOOKAT keeps the eye unless the eye sits on the centre, where there is no direction to
        // turn along. Otherwise the eye backs off along the current view direction.
        if (move != CameraMove.LOOKAT || eye.distance(center) == 0.0)
        {
            if (look.length() == 0.0)
            {
                look.set(0.0, 0.0, -1.0);
            }
            look.normalize();
            double radius = 0.5 * Math.sqrt(box.getSizeX() * box.getSizeX() + box.getSizeY() * box.getSizeY()
                    + box.getSizeZ() * box.getSizeZ());
            // At r / sin(fov / 2), a sphere of radius r fits the field of view. For example, a 2
            // by 3 by 6 box has r 3.5, and fov π/4 gives about 9.15. The 1e-3 floor keeps a point
            // box off the eye.
            double distance = Math.max(radius, 1e-3) / Math.sin(getFieldOfView() / 2.0);
            eye = new Point3(center.x - look.x * distance, center.y - look.y * distance, center.z - look.z * distance);
        }
        lookAt(eye, frame, center, frame, keepUp, true);
        setRotationCenter(center, null);
    }

    public double getFieldOfView()
    {
        return view().getFieldOfView();
    }

    public ProjectionType getProjectionType()
    {
        // Only a parallel policy counts as orthographic.
        return view().getProjectionPolicy() == View.PARALLEL_PROJECTION ? ProjectionType.ORTHOGRAPHIC
                : ProjectionType.PERSPECTIVE;
    }

    /** Projects the scene in parallel (orthographic) or with perspective. */
    public void setProjection(ProjectionType projection)
    {
        view().setProjectionPolicy(projection == ProjectionType.ORTHOGRAPHIC ? View.PARALLEL_PROJECTION
                : View.PERSPECTIVE_PROJECTION);
        refresh();
    }

    /** Sets the distance of the near clipping plane in front of the eye. */
    public void setNearClip(double distance)
    {
        view().setFrontClipDistance(distance);
    }

    public float getZFar()
    {
        return (float) view().getBackClipDistance();
    }

    public void setZFar(float zFar)
    {
        view().setBackClipDistance(zFar);
    }

    public double getDefaultZFar()
    {
        return DEFAULT_ZFAR;
    }

    public double getViewDistance()
    {
        return viewDistance;
    }

    /** The distance the camera keeps from what it turns around. */
    public void setViewDistance(double distance)
    {
        this.viewDistance = distance;
        // Up to 500 the zoom factor stays at 1. At 2000 it is 4.
        navigation.setZoomFactor(Math.max(1.0, distance / 500.0));
    }

    public double getEyeHeight()
    {
        return eyeHeight;
    }

    public void setEyeHeight(double height)
    {
        this.eyeHeight = height;
    }

    public double getEyeLevel()
    {
        return eyeLevel;
    }

    public void setEyeLevel(double level)
    {
        this.eyeLevel = level;
    }

    public boolean isShowAxes()
    {
        return showAxes;
    }

    public void setShowAxes(boolean show)
    {
        this.showAxes = show;
    }

    public boolean isShowGrid()
    {
        return showGrid;
    }

    public void setShowGrid(boolean show)
    {
        this.showGrid = show;
    }

    public boolean isShowBorder()
    {
        return showBorder;
    }

    public void setShowBorder(boolean show)
    {
        this.showBorder = show;
    }

    public boolean isPrimary()
    {
        return primary;
    }

    public void setPrimary(boolean primary)
    {
        this.primary = primary;
    }

    public boolean isSynchronized()
    {
        return synchronizedView;
    }

    /** Whether the camera follows the other views. */
    public void setSynchronized(boolean value)
    {
        this.synchronizedView = value;
    }

    public void setOwner(String user)
    {
        this.ownerName = user;
    }

    /** Whether the user holds the canvas (drives its camera). */
    public boolean isOwnedBy(String user)
    {
        // A null user never owns the canvas.
        return user != null && user.equals(ownerName);
    }

    public Picker getPicker()
    {
        return new Picker();
    }

    /**
     * Picks the scene along the ray; mode is a PickTool mode. With all the hits may be many, of which the closest
     * is given; a radius (pixels) widens the ray to a cone that wide, so that lines are hit too; visibleOnly narrows
     * nothing here.
     */
    public ClickEvent pick(DragEndpoints ray, int mode, boolean all, int radius, boolean visibleOnly)
    {
        // The root is not live before initCanvas, so there is nothing to pick.
        if (!sceneAttached)
        {
            return null;
        }
        PickTool tool = new PickTool(sceneRoot);
        // Only GEOMETRY and BOUNDS pass through. Any other mode becomes GEOMETRY_INTERSECT_INFO.
        tool.setMode(mode == PickTool.GEOMETRY || mode == PickTool.BOUNDS ? mode : PickTool.GEOMETRY_INTERSECT_INFO);
        if (radius > 0)
            tool.setShapeConeRay(new Point3d(ray.getOrigin()), new Vector3d(ray.getDirection()),
                    radius * view().getFieldOfView() / Math.max(1, getWidth()));
        else
            tool.setShapeRay(new Point3d(ray.getOrigin()), new Vector3d(ray.getDirection()));
        PickResult result;
        try
        {
            // A failure while picking is logged at debug level and treated as no hit.
            result = tool.pickClosest();
        }
        catch (RuntimeException e)
        {
            Log.Logger2.debug(Log.stackTrace(e));
            return null;
        }
        if (result == null || result.numIntersections() == 0)
        {
            return null;
        }
        // The hit closest to the ray's start wins.
        PickIntersection hit = result.getClosestIntersection(new Point3d(ray.getOrigin()));
        return hit == null ? null : new ClickEvent(result.getObject(), hit);
    }

    /** Draws the canvas again. */
    public void refresh()
    {
        view().repaint();
    }

    /**
     * The appearance of a drawn object in its selection state: the colour (brighter when selected), filled both
     * sides; pickable marks the style of a pickable surface, half transparent, the other style is drawn as is.
     */
    public static Appearance createAppearance(SelectionState state, String style, String texture, Object material,
            Color color, Constraint2 canvas, boolean pickable)
    {
        Color c = color == null ? Color.WHITE : color;
        // SELECTED and SELECTED_VERTEX are both drawn brighter.
        if (state == SelectionState.SELECTED || state == SelectionState.SELECTED_VERTEX)
        {
            c = c.brighter();
        }
        Appearance ap = new Appearance();
        // Java3D takes components from 0 to 1, so the 0 to 255 values are divided.
        ap.setColoringAttributes(new ColoringAttributes(c.getRed() / 255f, c.getGreen() / 255f, c.getBlue() / 255f,
                ColoringAttributes.SHADE_FLAT));
        PolygonAttributes pa = new PolygonAttributes();
        // With no culling, both faces of a polygon are drawn.
        pa.setCullFace(PolygonAttributes.CULL_NONE);
        ap.setPolygonAttributes(pa);
        if (pickable)
        {
            ap.setTransparencyAttributes(new TransparencyAttributes(TransparencyAttributes.NICEST, 0.5F));
        }
        return ap;
    }

    /**
     * The colour a shape draws the style in, in the selection state: the colour the settings give the style
     * (AppearanceFactory's overrides), else the given one (white without one); brighter when selected.
     */
    public static Color colorFor(SelectionState state, String style, Color color, Object material, Constraint2 canvas)
    {
        Color c = color == null ? Color.WHITE : color;
        // A colour set for the style in the settings wins over the given colour.
        if (style != null && AppearanceFactory.diffuseOverrides != null && AppearanceFactory.diffuseOverrides.containsKey(style))
        {
            c = AppearanceFactory.toColor(AppearanceFactory.diffuseOverrides.get(style));
        }
        return state == SelectionState.SELECTED || state == SelectionState.SELECTED_VERTEX ? c.brighter() : c;
    }

    /** As colorFor without a colour of the shape, as a Java3D colour. */
    public static org.jogamp.vecmath.Color3f styleFor(SelectionState state, String style, Object material, Constraint2 canvas)
    {
        return new org.jogamp.vecmath.Color3f(colorFor(state, style, null, material, canvas).getRGBColorComponents(null));
    }

    /** The name of the view the canvas shows. */
    public String getViewName()
    {
        return getName();
    }

    // ---- for point-of-view pages (PovPanel): the view model, the station's placement, render listeners

    /** Holds the effects the canvas draws a station's image with. */
    public static class Renderer
    {
        private RenderEffects effects;

        public void setEffects(RenderEffects effects)
        {
            this.effects = effects;
        }

        public RenderEffects getEffects()
        {
            return effects;
        }
    }

    private final Renderer renderer = new Renderer();

    /**
     * A copy-on-write list lets listeners be added while a frame fires its stages, because the
     * loop walks a snapshot.
     */
    private final java.util.List<RenderListener> renderListeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    private Utils2 viewModel;

    private boolean canvasInteractive = true;

    private boolean autoRepaint;

    private boolean showLabels;

    private boolean overlayVisible = true;

    private int pickMode = PickTool.GEOMETRY_INTERSECT_INFO;

    public Renderer getRenderer()
    {
        return renderer;
    }

    /** Tells the listener of each stage of each frame the canvas renders. */
    public void addRenderListener(RenderListener listener)
    {
        renderListeners.add(listener);
    }

    private void fireRenderStage(RenderStage stage)
    {
        for (RenderListener listener : renderListeners)
        {
            listener.run(stage);
        }
    }

    @Override
    public void preRender()
    {
        RenderEffects effects = renderer.getEffects(); // a station's image, under the scene
        if (effects != null && effects.getImage() != null && effects.getImage().getImage() != null)
        {
            // The image is drawn before the scene so the scene covers it. flush(true) waits until
            // it is drawn.
            getGraphics2D().drawImage(effects.getImage().getImage(), 0, 0, getWidth(), getHeight(), null);
            getGraphics2D().flush(true);
        }
        fireRenderStage(RenderStage.PRE_RENDER);
    }

    @Override
    public void renderField(int fieldDesc)
    {
        fireRenderStage(RenderStage.RENDER);
    }

    @Override
    public void postRender()
    {
        fireRenderStage(RenderStage.POST_RENDER);
    }

    public Utils2 getViewModel()
    {
        return viewModel;
    }

    public void setViewModel(Utils2 viewModel)
    {
        this.viewModel = viewModel;
    }

    /** Whether clicks in the canvas work on the scene's objects (the mouse navigation is apart). */
    public boolean isInteractive()
    {
        return canvasInteractive;
    }

    public void setInteractive(boolean interactive)
    {
        this.canvasInteractive = interactive;
    }

    /** Whether a new placement or centre draws the canvas again at once. */
    public void setAutoRepaint(boolean autoRepaint)
    {
        this.autoRepaint = autoRepaint;
    }

    public boolean isShowLabels()
    {
        return showLabels;
    }

    public void setShowLabels(boolean show)
    {
        this.showLabels = show;
        refresh();
    }

    public boolean isOverlayVisible()
    {
        return overlayVisible;
    }

    public void setOverlayVisible(boolean visible)
    {
        this.overlayVisible = visible;
        refresh();
    }

    public void setMouseRotation(boolean enabled)
    {
        navigation.setRotateEnable(enabled);
    }

    public void setMouseZoom(boolean enabled)
    {
        navigation.setZoomEnable(enabled);
    }

    /** The field of view a camera starts with, in radians (Java3D's). */
    public double getDefaultFieldOfView()
    {
        // This is Java3D's default of 45 degrees.
        return Math.PI / 4.0;
    }

    /** @param fieldOfView in radians */
    public void setFieldOfView(double fieldOfView)
    {
        view().setFieldOfView(fieldOfView);
        refresh();
    }

    /**
     * Puts the camera where the placement puts a station: at its origin, looking along its y axis.
     *
     * @param placement the station's placement in the project's coordinates
     * @param project the project, or null for world coordinates
     */
    public void setTransform(Transform placement, Project2 project, boolean notify)
    {
        // Column 3 of the placement is the station's origin. The target lies one step ahead along
        // its y axis, column 1.
        Point3 eye = Project2.toGlobal(new Point3(placement.m03, placement.m13, placement.m23), project);
        Point3 target = new Point3(eye.x + placement.m01, eye.y + placement.m11, eye.z + placement.m21);
        // With autoRepaint on, the canvas is drawn again even when notify is false.
        lookAt(eye, null, target, null, true, notify || autoRepaint);
    }

    /** Makes the point of the project the one the mouse turns the camera around. */
    public void setCenter(Point3 center, Project2 project)
    {
        setRotationCenter(Project2.toGlobal(center, project), null);
        if (autoRepaint)
        {
            refresh();
        }
    }

    /** The pixel where the world point shows on this canvas. */
    public Sandbox.Point2 toScreen(Tuple3d world)
    {
        Transform3D toPlate = new Transform3D();
        getVworldToImagePlate(toPlate);
        Point3d plate = new Point3d(world);
        toPlate.transform(plate);
        org.jogamp.vecmath.Point2d pixel = new org.jogamp.vecmath.Point2d();
        getPixelLocationFromImagePlate(plate, pixel);
        return new Sandbox.Point2(pixel.x, pixel.y);
    }

    /**
     * @return the point under the pixel in the project's coordinates: the closest hit of the scene, else the
     *         point at the view distance along the ray
     */
    public Point3 project(int x, int y, Project2 project)
    {
        PickRay ray = new PickRay(this, null, new Sandbox.Point2(x, y), null);
        ClickEvent hit = getPicker().pickClosest(ray.origin, ray.direction);
        // With no hit, the point lies at the view distance along the ray.
        Point3 world = hit != null ? hit.getTarget().getPosition() : VectorMath.offset(ray.origin, ray.direction,
                viewDistance);
        return Project2.toLocal(world, project);
    }

    /** The world point of the pixel on the canvas's image plate. */
    public Point3 toWorld(int x, int y)
    {
        Sandbox.Point2 pixel = new Sandbox.Point2(x, y);
        return new PickRay(this, pixel, pixel, null).origin;
    }

    /**
     * Sets the direction (a unit vector) and the start (the eye) of the ray through the pixel (null: the canvas's
     * centre) in world coordinates, and the camera's up direction when asked (not null).
     */
    public void getEyeRay(Vector3 direction, Point3 origin, Vector3 up, Sandbox.Point2 pixel)
    {
        if (pixel == null)
        {
            // Integer division picks the middle pixel. For example, 801 wide gives 400.
            pixel = new Sandbox.Point2(getWidth() / 2, getHeight() / 2);
        }
        PickRay ray = new PickRay(this, null, pixel, null);
        direction.set(ray.direction);
        origin.set(ray.origin);
        if (up != null)
        {
            Vector3d y = new Vector3d(0.0, 1.0, 0.0);
            // Transforming a vector leaves out the translation, so y becomes the camera's Y axis
            // in world directions.
            getTransform().transform(y);
            up.set(y);
        }
    }

    /** The camera's transform (camera to world), as Java3D holds it. */
    public Transform3D getTransform()
    {
        Transform3D t3 = new Transform3D();
        cameraGroup().getTransform(t3);
        return t3;
    }

    /** The point the mouse turns the camera around, in the project's coordinates. */
    public Point3 getFocus(Project2 project)
    {
        Point3d center = new Point3d();
        navigation.getRotationCenter(center);
        return Project2.toLocal(new Point3(center), project);
    }

    private final java.util.List<Runnable> whenReady = new java.util.ArrayList<>();

    /**
     * Runs the task once the canvas is in a window and can draw: now when it is, else when it is added to one.
     * With onEventThread the task runs later on the Swing thread.
     */
    public synchronized void runWhenReady(boolean onEventThread, Runnable task)
    {
        // With onEventThread, what runs or waits is only the posting of the task, so the task
        // always runs later.
        Runnable run = onEventThread ? () -> javax.swing.SwingUtilities.invokeLater(task) : task;
        if (isDisplayable())
        {
            run.run();
        }
        else
        {
            // The task waits here until addNotify makes the canvas displayable.
            whenReady.add(run);
        }
    }

    @Override
    public void addNotify()
    {
        // The canvas becomes displayable first, so a runWhenReady call from here on runs at once
        // rather than queueing.
        super.addNotify();
        java.util.List<Runnable> tasks;
        // The tasks are copied and cleared under the lock and run outside it, so they never hold
        // the canvas's monitor.
        synchronized (this)
        {
            tasks = new java.util.ArrayList<>(whenReady);
            whenReady.clear();
        }
        tasks.forEach(Runnable::run);
    }

    /** Puts the canvas's scene into its universe and lets the camera draw. */
    public void attach()
    {
        initCanvas();
        startRenderer();
    }

    /** Lets go of the canvas's universe once its view is thrown away: the camera stops and its resources are freed. */
    public void detach()
    {
        // Rendering stops before the universe releases its resources.
        stopRenderer();
        universe.cleanup();
    }

    /** Draws the canvas again. */
    public void redraw(Object unused)
    {
        refresh();
    }

    private AppearanceFactory appearanceFactory = AppearanceFactory.DEFAULT;

    public AppearanceFactory getAppearanceFactory()
    {
        return appearanceFactory;
    }

    /** Sets the factory the canvas's gizmos take their appearances from. */
    public void setAppearanceFactory(AppearanceFactory factory)
    {
        this.appearanceFactory = factory;
    }

    /** The pick tool mode that picks in this canvas use. */
    public int getPickMode()
    {
        return pickMode;
    }
    /**
     * The appearance of a shape's surface in the style: highlighted as selected, drawn in the colour code when one is
     * given, else in the colour.
     */
    public static Appearance createAppearance(String style, boolean highlighted, boolean dimmed, Object material,
            String colorText, String texture, Color color, Constraint2 canvas, boolean pickable)
    {
        // A non-empty colour code wins over the colour. Color.decode throws NumberFormatException
        // on text it cannot read.
        Color c = colorText != null && !colorText.isEmpty() ? Color.decode(colorText) : color;
        Appearance ap = createAppearance(highlighted ? SelectionState.SELECTED : SelectionState.UNSELECTED, style,
                texture, material, c, canvas, pickable);
        // A pickable appearance is already half transparent, so dimming adds nothing to it.
        if (dimmed && !pickable)
        {
            ap.setTransparencyAttributes(new TransparencyAttributes(TransparencyAttributes.NICEST, 0.5F));
        }
        return ap;
    }

    /** The colour a shape's element is drawn in in the state: the colour code when given, brighter when selected. */
    public static Color getStateColor(SelectionState state, String colorText, Color color, Object unused, Constraint2 view)
    {
        Color c = colorText != null && !colorText.isEmpty() ? Color.decode(colorText) : color == null ? Color.WHITE : color;
        return state == SelectionState.SELECTED || state == SelectionState.SELECTED_VERTEX ? c.brighter() : c;
    }

    /** The colours registered for drawing styles (by style name), which lookupStyle gives. */
    private static final java.util.Map<String, Sandbox.Color3> styleColors = new java.util.HashMap<>();

    /**
     * The styles are shared by all canvases. Registering a style again replaces its colour.
     */
    public static void registerStyle(String style, Sandbox.Color3 color)
    {
        styleColors.put(style, color);
    }

    /** The colour registered for the style, brighter when selected; null when the style has none. */
    public static Sandbox.Color3 lookupStyle(SelectionState state, String style, Object material, Constraint2 view)
    {
        Sandbox.Color3 color = styleColors.get(style);
        if (color == null)
        {
            return null;
        }
        // Components are capped at 1 because the float Color constructor rejects values above 1.
        Color c = getStateColor(state, null, new Color(Math.min(1f, color.x), Math.min(1f, color.y), Math.min(1f, color.z)), material, view);
        return new Sandbox.Color3(c);
    }

    /** What is selected or hovered in the view (null: nothing). */
    private Selection selection;

    public Selection getSelection()
    {
        return selection;
    }

    public void setSelection(Selection selection)
    {
        this.selection = selection;
    }
}
