package unnamed;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.AlphaComposite;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.jogamp.opencl.CLMemory.Mem;

import app.store.DisplayFormat;
import app.store.Equirectangular;
import app.store.ImageData;
import app.store.ReadOptions;
import bench.ClBuffer;
import bench.ClContext;
import bench.ClKernel;
import bench.ClType;
import Sandbox.Point3;
import Sandbox.Transform;

/**
 * Renders equirectangular depth panoramas with OpenCL: the triangles of the bodies are sorted into a
 * {@link UniformGrid}, and the kernel {@code trace} (resource bench/trace.cl, run through {@link ClContext}) follows
 * the ray of each pixel through the grid to the nearest triangle. Depths are shaded into the canvas, near bright.
 */
public abstract class BaseRenderer {
	/** The size of a default render (the width and height of {@link DisplayFormat#defaultDim}). */
	protected static final Dimension Size3 = new Dimension(DisplayFormat.defaultDim.getWidth(), DisplayFormat.defaultDim.getHeight());
	private static final Set<BaseRenderer> running = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

	private final TraceSettings settings;
	private final LayerStore output;
	private Item item;
	protected ErrorContext status = ErrorContext.UNKNOWN;
	protected ErrorContext lastResult = ErrorContext.UNKNOWN;
	protected Dimension regionSize = new Dimension(Size3);
	protected List<TraceTask> tasks = new ArrayList<>();
	private final List<Rectangle> tiles = new ArrayList<>();
	private final List<Rectangle> fillTiles = new ArrayList<>();
	/** the buffers on the device: a scratch buffer, the grid's cell indices, the scene transform, the depths */
	protected ClBuffer buffer, argIndexBuffer, sceneTransform, depthBuffer;
	private ClBuffer triangleBuffer, cellBuffer;
	private ClContext cl;
	private UniformGrid grid;
	private final Map<Body, int[]> triangleRanges = new IdentityHashMap<>();
	private Transform transform;
	private Transform scene;
	private ImageData canvas;
	private Equirectangular projection;
	private DisplayFormat display = DisplayFormat.defaultDim;
	private boolean shrinking = true;
	private int progress;

	/** A renderer whose layers are saved beside the station image the namer names. */
	public BaseRenderer(FileNamer namer) {
		this(new TraceSettings(), namer);
	}

	/** A renderer of the settings' bodies. */
	public BaseRenderer(TraceSettings settings) {
		this(settings, null);
	}

	private BaseRenderer(TraceSettings settings, FileNamer namer) {
		this.settings = settings;
		this.output = new LayerStore(namer);
		running.add(this);
	}

	/** Takes the layer a run starts from; false when the renderer cannot work on it. */
	protected abstract boolean acceptLayer(Equirectangular layer);

	public TraceSettings getSettings() {
		return settings;
	}

	public LayerStore getOutput() {
		return output;
	}

	public Item getItem() {
		return item;
	}

	public void setItem(Item item) {
		this.item = item;
	}

	public void setTransform(Transform transform) {
		this.transform = transform;
	}

	/** The camera the last {@link #prepare} placed: the rotation from the panorama to the model, and the position. */
	public Transform getSceneTransform() {
		return scene;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public int getProgress() {
		return progress;
	}

	public DisplayFormat getDisplay() {
		return display;
	}

	public double getFieldOfView() {
		return settings.getFieldOfView();
	}

	/** The focal length of a view of the field of view, for a picture one unit wide. */
	public double getFocalLength() {
		return 0.5 / Math.tan(getFieldOfView() / 2);
	}

	/** The program's OpenCL context of the renderer, on the device the user chose. */
	public synchronized ClContext getClContext() {
		if (cl == null) {
			cl = ClContext.create();
			if (ClContext.getInstance().getActiveDevice() != null)
				cl.setDevice(ClContext.getInstance().getActiveDevice());
		}
		return cl;
	}

	/** Same as {@link #getClContext()}. */
	public ClContext getCompute() {
		return getClContext();
	}

	/** Whether an OpenCL device can be had. */
	public boolean isOclReady() {
		return ClContext.getInstance().isAvailable();
	}

	public void setFrameSource(ImageData canvas) {
		this.canvas = canvas;
	}

	/** The image the traces are shaded into. */
	public ImageData getCanvas() {
		return canvas;
	}

	/** The data the renderer reads from: its canvas. */
	public ImageData getSourceData() {
		return canvas;
	}

	public void setProjection(Equirectangular projection) {
		this.projection = projection;
	}

	/** The layer the run works on: the projection by default. */
	public Equirectangular getLayer() {
		return projection;
	}

	/** A copy of the run's layer, the layer a run starts from (a blank of the region's size without one). */
	public Equirectangular createResultImage() {
		Equirectangular layer = getLayer();
		BufferedImage image = new BufferedImage(layer == null ? regionSize.width : layer.getWidth(),
				layer == null ? regionSize.height : layer.getHeight(), BufferedImage.TYPE_INT_ARGB);
		if (layer != null)
			image.createGraphics().drawImage(layer.getImage(), 0, 0, null);
		return Equirectangular.of(image);
	}

	/** The layer the traces are blended into, made when first asked. */
	public Equirectangular getResultLayer() {
		return output.resolveLayer(RenderType.RESULT, this, true);
	}

	/** The lists the traced regions go to: those of the fill traces, or of the others. */
	public List<Rectangle> getNodes(boolean fill) {
		return fill ? fillTiles : tiles;
	}

	/** The ray node of a body seen from the camera. */
	public BaseNode createNode(Body body, Point3 camera, double fieldOfView) {
		return new RayTracer(camera, body, fieldOfView);
	}

	/** Makes the trace tasks of the run: none by default. */
	public void collectTiles() {
		tasks = new ArrayList<>();
	}

	/** Sizes the region to the projection and drops the depth buffer of another size. */
	public void updateBuffers() {
		if (projection != null)
			regionSize = new Dimension(projection.getWidth(), projection.getHeight());
		for (DisplayFormat format : DisplayFormat.values())
			if (format.getWidth() == regionSize.width)
				display = format;
		if (depthBuffer != null && depthBuffer.size() != 4L * regionSize.width * regionSize.height) {
			getClContext().free(depthBuffer);
			depthBuffer = null;
		}
	}

	/** Whether release() also gives back the OpenCL program and memory. */
	public void resumeShrinking(boolean on) {
		shrinking = on;
	}

	/**
	 * Takes the layer of a run: the region is the layer's size, no larger than the display; a canvas of that size
	 * is made.
	 */
	protected ErrorContext loadLayer(Equirectangular layer) {
		if (layer == null)
			return ErrorContext.UNPREPARED;
		if (!acceptLayer(layer))
			return ErrorContext.PROJECTION;
		int width = Math.min(layer.getWidth(), display.getWidth());
		BufferedImage image = new BufferedImage(width, width / 2, BufferedImage.TYPE_INT_ARGB);
		setFrameSource(app.store.FrameFactory.INSTANCE.fromImage(image));
		regionSize = new Dimension(image.getWidth(), image.getHeight());
		updateBuffers();
		return prepareBlankSource() ? ErrorContext.SUCCESS : ErrorContext.UNPREPARED;
	}

	/** Makes the source image of a run; nothing to make by default. */
	protected boolean prepareBlankSource() {
		return true;
	}

	/** The triangles of a body's surface as a mesh (a MeshBody's own triangles), or null. */
	private static Geometry2 meshOf(Body body) {
		if (body instanceof MeshBody) {
			MeshBody m = (MeshBody) body;
			Geometry2 g = new Geometry2(m.getName());
			g.vertices = new Point3[m.getVertexCount()];
			for (int i = 0; i < g.vertices.length; i++)
				g.vertices[i] = m.getVertex(i);
			Section section = new Section(m.getName());
			int[] t = m.getTriangles();
			for (int i = 0; i + 2 < t.length; i += 3) {
				Face face = new Face();
				face.addVertex(t[i]);
				face.addVertex(t[i + 1]);
				face.addVertex(t[i + 2]);
				section.addFace(face);
			}
			g.sections.add(section);
			return g;
		}
		if (body.mesh == null)
			body.rebuild();
		return body.mesh;
	}

	/**
	 * Builds the grid of the bodies' triangles and the program, sends them to the device, and places the camera:
	 * the transform's rotation turns the panorama's axes (x right, y ahead, z up) into the model's, its translation
	 * is the camera.
	 */
	protected ErrorContext prepare(Transform camera) {
		scene = new Transform(camera);
		try {
			ClContext context = getClContext();
			if (grid == null) {
				Geometry2 all = new Geometry2("scene");
				List<Point3> vertices = new ArrayList<>();
				List<Float> triangles = new ArrayList<>();
				triangleRanges.clear();
				for (Body body : settings.getBodies()) {
					Geometry2 mesh = meshOf(body);
					if (mesh == null || !mesh.isValid())
						continue;
					int base = vertices.size(), first = triangles.size() / 9;
					Collections.addAll(vertices, mesh.vertices);
					for (Section s : mesh.sections) {
						Section copy = new Section(s.name);
						for (Face f : s.faces) {
							Face face = new Face();
							for (int v : f.vertexIndices)
								face.addVertex(base + v);
							copy.addFace(face);
							if (f.vertexIndices.size() > 4) // the grid skips these faces
								continue;
							for (int t = 1; t + 1 < f.vertexIndices.size(); t++)
								for (int c : new int[] { 0, t, t + 1 }) {
									Point3 p = mesh.vertices[f.vertexIndices.get(c)];
									triangles.add((float) p.x);
									triangles.add((float) p.y);
									triangles.add((float) p.z);
								}
						}
						all.sections.add(copy);
					}
					triangleRanges.put(body, new int[] { first, triangles.size() / 9 });
				}
				all.vertices = vertices.toArray(new Point3[0]);
				all.finish();
				if (triangles.isEmpty())
					return ErrorContext.VOLUME_PARAMS;
				UniformGrid g = new UniformGrid(new Countable() {
					@Override
					public Geometry2 getMesh() {
						return all;
					}
				}, settings.getCellSize());
				g.computeGrid();
				if (!g.buildCells() || !g.buildBuffers())
					return ErrorContext.VOLUME_PARAMS;
				context.addSource("trace.cl");
				if (context.build("trace") == null)
					return ErrorContext.OCL_KERNEL_ERROR;
				triangleBuffer = context.createBuffer(triangles.size(), ClType.CL_FLOAT, 1, Mem.READ_ONLY);
				FloatBuffer tb = triangleBuffer.getData();
				for (Float f : triangles)
					tb.put(f);
				context.sync(triangleBuffer, true);
				cellBuffer = upload(context, g.getCellTable());
				argIndexBuffer = upload(context, g.getCellIndices());
				grid = g;
			}
			float[] m = new float[16];
			for (int r = 0; r < 4; r++)
				for (int c = 0; c < 4; c++)
					m[4 * r + c] = (float) scene.getElement(r, c);
			if (sceneTransform == null)
				sceneTransform = context.createBuffer(16, ClType.CL_FLOAT, 1, Mem.READ_ONLY);
			sceneTransform.write(m);
			context.sync(sceneTransform, true);
			if (depthBuffer == null)
				depthBuffer = context.createBuffer(regionSize.width * regionSize.height, ClType.CL_FLOAT, 1, Mem.READ_WRITE);
			return ErrorContext.SUCCESS;
		} catch (Exception | LinkageError e) {
			Log.Logger2.error(Log.stackTrace(e));
			return ErrorContext.OCL_NOT_READY;
		}
	}

	private static ClBuffer upload(ClContext context, java.nio.ByteBuffer bytes) {
		ClBuffer b = context.createBuffer(Math.max(4, bytes.capacity()), 1, Mem.READ_ONLY);
		java.nio.ByteBuffer host = b.getBuffer().getBuffer();
		host.rewind();
		bytes.rewind();
		host.put(bytes);
		context.sync(b, true);
		return b;
	}

	/** Renders the depth of all bodies from the item's station into the depth buffer. */
	protected ErrorContext renderDepth(ProgressHandle progress) {
		Transform camera = item != null ? item.getTransform() : transform;
		if (camera == null) {
			camera = new Transform();
			camera.setIdentity();
		}
		ErrorContext code = prepare(camera);
		if (code != ErrorContext.SUCCESS)
			return code;
		Point3 origin = new Point3(camera.m03, camera.m13, camera.m23);
		return trace(new TraceTask(new RayTracer(origin, null, getFocalLength()), new ArrayList<>(), -1),
				progress.wrap((p, text) -> progress.accept(p == null ? null : 2f + 0.08f * p, text)), 0);
	}

	/**
	 * Traces the rays of the task's node in rows of about so many rays, shades their depths into the canvas and adds
	 * the region traced to the task's list.
	 */
	public ErrorContext trace(TraceTask job, ProgressHandle progress, long steps) {
		if (!(job.getNode() instanceof RayTracer) || grid == null || depthBuffer == null || scene == null)
			return ErrorContext.UNPREPARED;
		RayTracer node = (RayTracer) job.getNode();
		Rectangle r = node.getRegion(regionSize.width, regionSize.height);
		int[] range = node.getBody() == null ? new int[] { -1, -1 } : triangleRanges.get(node.getBody());
		if (range == null)
			return ErrorContext.SKIPPED;
		ClContext context = getClContext();
		ClKernel kernel = context.createKernel("trace");
		if (kernel == null)
			return ErrorContext.OCL_KERNEL_ERROR;
		int rows = (int) Math.max(1, Math.min(r.height, Math.max(steps, 65536) / Math.max(1, r.width)));
		for (int y = r.y; y < r.y + r.height; y += rows) {
			if (settings.isAborted())
				return ErrorContext.ABORT;
			int h = Math.min(rows, r.y + r.height - y);
			kernel.clearArgs().setArg(sceneTransform).setArg(triangleBuffer).setArg(cellBuffer).setArg(argIndexBuffer)
					.setArg(grid.origin[0]).setArg(grid.origin[1]).setArg(grid.origin[2])
					.setArg(regionSize.width).setArg(regionSize.height).setArg(r.x).setArg(y).setArg(r.width).setArg(h)
					.setArg(range[0]).setArg(range[1]).setArg(depthBuffer);
			kernel.enqueue(0, context.workItems(kernel, r.width * h), 0);
			progress.accept(100f * (y + h - r.y) / r.height, null);
		}
		if (!context.download(depthBuffer, true))
			return ErrorContext.DL_BUFFERS;
		shade(r);
		job.getTiles().add(r);
		return ErrorContext.SUCCESS;
	}

	/** Shades the depths of the region into the canvas: near bright, far dark; what is nearer or met by nothing stays. */
	private void shade(Rectangle r) {
		BufferedImage image = canvas == null ? null : canvas.getImage();
		if (image == null)
			return;
		FloatBuffer depth = depthBuffer.getData();
		double ref = Math.max(1e-6, grid.extent[0] + grid.extent[1] + grid.extent[2]) / 6;
		for (int y = r.y; y < r.y + r.height; y++)
			for (int x = r.x; x < r.x + r.width; x++) {
				float d = depth.get(y * regionSize.width + x);
				int g = (int) Math.round(255 / (1 + d / ref));
				if (d > 0 && x < image.getWidth() && y < image.getHeight() && g > (image.getRGB(x, y) & 0xff))
					image.setRGB(x, y, 0xff000000 | g << 16 | g << 8 | g);
			}
	}

	/** Puts the canvas into the projection at the display format's size. */
	protected ErrorContext renderFrame(Transform camera, DisplayFormat format, ProgressHandle progress) {
		BufferedImage image = canvas == null ? null : canvas.getImage();
		if (image == null)
			return ErrorContext.UNPREPARED;
		if (format != null && image.getWidth() != format.getWidth()) {
			BufferedImage scaled = new BufferedImage(format.getWidth(), format.getHeight(), BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = scaled.createGraphics();
			g.drawImage(image, 0, 0, scaled.getWidth(), scaled.getHeight(), null);
			g.dispose();
			image = scaled;
		}
		setProjection(Equirectangular.of(image));
		return ErrorContext.SUCCESS;
	}

	/** Draws the traced regions of the image over the result, the fill regions only where it is empty. */
	protected ErrorContext blend(Equirectangular result, BufferedImage image, ProgressHandle progress) {
		Graphics2D g = result.getImage().createGraphics();
		double sx = (double) result.getWidth() / image.getWidth(), sy = (double) result.getHeight() / image.getHeight();
		for (List<Rectangle> list : List.of(tiles, fillTiles)) {
			if (list == fillTiles)
				g.setComposite(AlphaComposite.DstOver);
			for (Rectangle r : list)
				g.drawImage(image, (int) (r.x * sx), (int) (r.y * sy), (int) ((r.x + r.width) * sx), (int) ((r.y + r.height) * sy),
						r.x, r.y, r.x + r.width, r.y + r.height, null);
		}
		g.dispose();
		return settings.isAborted() ? ErrorContext.ABORT : ErrorContext.SUCCESS;
	}

	/** Ends a run: the tasks are dropped and the result kept. */
	protected ErrorContext finishResult(ErrorContext code) {
		tasks = new ArrayList<>();
		status = code;
		return code;
	}

	/** Drops the run's inputs: the layer and the source. */
	protected void releaseInputs() {
		clearOutput(ReadOptions.create(this));
	}

	/** Gives back the device memory of the run. */
	protected void releaseOutputs() {
		releaseResources();
	}

	/** Drops the canvas and the projection. */
	public void clearOutput(ReadOptions<BufferedImage> reader) {
		canvas = null;
		projection = null;
	}

	/** Gives back the OpenCL program and memory; the next prepare builds them again. */
	public synchronized void releaseResources() {
		if (cl != null)
			cl.dispose();
		grid = null;
		buffer = argIndexBuffer = sceneTransform = depthBuffer = triangleBuffer = cellBuffer = null;
	}

	/** Ends a run: the traces and their regions are dropped, and with shrinking on the device memory too. */
	public void release() {
		tasks = new ArrayList<>();
		tiles.clear();
		fillTiles.clear();
		if (shrinking)
			releaseResources();
	}

	/** The run stopped (by the user, or on a failure): its device memory is given back. */
	public void onStop(boolean userRequest) {
		if (userRequest)
			Log.Logger2.debug("render stopped: " + this);
		releaseResources();
	}

	/** Takes the renderer out of the running ones. */
	protected static void unregister(BaseRenderer renderer) {
		running.remove(renderer);
	}
}
