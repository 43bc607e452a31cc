package unnamed;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.function.BiConsumer;

import Sandbox.Point3;

/**
 * The reading of an RVM file (AVEVA Review's binary model) into a tree of {@link Node2}: the groups (CNTB ... CNTE)
 * become nodes named as in the file, and the primitives (PRIM) of a group become its bodies (the node's "lines"):
 * a cylinder a {@link Geometric}, a box a {@link MeshBody}, any other kind a plain {@link Body} of that kind.
 * Lengths are read in mm and kept in m.
 * <p>
 * The file is a run of chunks, all numbers big-endian: the chunk's id as four ints of one character each ("HEAD",
 * "MODL", "CNTB", "CNTE", "PRIM", "END:"), the file offset of the next chunk, an int the reader does not use, then the
 * chunk's data. A string is a count of 4-byte words, then the words, its text padded with zero bytes.
 * HEAD: version, info, note, date, user. MODL: version, project, name. CNTB: version, name, translation x y z (float,
 * mm), material id. CNTE: version. PRIM: version, kind, a 3x4 matrix (12 floats, column by column, the translation
 * last, mm), a bounding box (6 floats), then the kind's parameters (floats): 8 cylinder (radius, height, along the
 * local z axis about the origin), 2 box (lengths x, y, z about the origin), 9 sphere (diameter) ...
 */
public class ImportJob {
	/** Groups without a name get one made of their parent's name and their place in it (ImportResolver sets it). */
	public static boolean autoMode;
	/** The import moves a name prefix that all the root's children share onto the root (on with the "debug" switch). */
	public static boolean debugMode = Diagnostics.debugEnabled;

	/** Modes of {@link #mode}: primitives as shapes where the program has one (cylinder, box), or all plain bodies. */
	public static final int SHAPES = 0, PLAIN = 1;

	/** The primitive kinds by their code (1 to 11). */
	static final String[] KINDS = { "", "pyramid", "box", "rectangular torus", "circular torus", "elliptical dish",
			"spherical dish", "snout", "cylinder", "sphere", "line", "facet group" };
	/** The number of parameters of each kind (the facet group's vary). */
	private static final int[] PARAMS = { 0, 7, 3, 4, 3, 2, 2, 9, 2, 1, 2, 0 };

	private static final double MM = 0.001;

	/** The key of a node's bodies in its properties (as {@link Node2#generate} reads them). */
	public static final String LINES = "lines";

	/** How primitives become bodies: {@link #SHAPES} or {@link #PLAIN}. */
	public int mode = SHAPES;
	/** Whether the model's root node becomes a folder of its own (else its groups are the top folders). */
	public boolean importRoots = true;

	private final File source;
	private final Campaign campaign;
	private final int limit;
	private final boolean readPrimitives;
	private final boolean readGroups;
	private final File searchPath;
	private ColorPalette palette;
	private Sandbox.Transform base;
	private BiConsumer<Long, Long> progress = Defaults.noopProgress;
	private String target;
	private Node2 tree;
	private Node2 resultRoot;
	private final ConfigStore resultMeta = new ConfigStore();
	private int primitives;

	/**
	 * @param source the RVM file
	 * @param campaign the project the bodies are for (may be null)
	 * @param limit the most primitives read
	 * @param readPrimitives whether primitives become bodies
	 * @param readGroups whether the groups are kept (else all bodies go to the root)
	 * @param searchPath the folder the companion files are in
	 */
	public ImportJob(File source, Campaign campaign, int limit, boolean readPrimitives, boolean readGroups,
			File searchPath) {
		this.source = source;
		this.campaign = campaign;
		this.limit = limit;
		this.readPrimitives = readPrimitives;
		this.readGroups = readGroups;
		this.searchPath = searchPath;
	}

	/** The palette the material ids of the groups are coloured from (null: the default colour). */
	public void setListener(ColorPalette palette) {
		this.palette = palette;
	}

	/** The placement the bodies' points are put through after mm become m (null: none). */
	public void setBase(Sandbox.Transform base) {
		this.base = base;
	}

	public void setProgress(BiConsumer<Long, Long> progress) {
		this.progress = progress != null ? progress : Defaults.noopProgress;
	}

	/** The name the model's root takes; an empty name is refused. */
	public void setTarget(String target) {
		if (target == null || target.trim().isEmpty())
			throw new IllegalArgumentException("No name for the model");
		this.target = target;
	}

	public File getSearchPath() {
		return searchPath;
	}

	/** The tree of the file, read once; null when the file cannot be read. */
	public synchronized Node2 getTree() {
		if (tree == null) {
			try {
				tree = read(Files.readAllBytes(source.toPath()));
			} catch (IOException | RuntimeException e) {
				Log.Logger2.error("Cannot read the RVM file " + source + ": " + e);
				return null;
			}
			resultRoot = tree;
		}
		return tree;
	}

	public Node2 getResultRoot() {
		return resultRoot;
	}

	/** What the file's header tells (info, note, date, user, project, model) and, once the job ran, its counts. */
	public ConfigStore getResultMeta() {
		return resultMeta;
	}

	/**
	 * Finishes the tree on the pool: marks its nodes read and counts its groups and bodies into the result's meta.
	 * @return true when the tree has a group
	 */
	public Future<Boolean> submit(Node2 root, ExecutorService pool) {
		Future<Boolean> future = pool.submit(() -> {
			int groups = 0, bodies = 0;
			if (root == null)
				return false;
			for (Node2 node : root.getDescendants(true)) {
				node.setLoaded(true);
				List<Body> lines = node.getProps().getList(LINES, Body.class);
				bodies += lines == null ? 0 : lines.size();
				if (node != root)
					groups++;
			}
			synchronized (resultMeta) {
				resultMeta.put("groups", groups);
				resultMeta.put("bodies", bodies);
			}
			return groups > 0;
		});
		pool.shutdown();
		return future;
	}

	// ---- the reading

	private Node2 read(byte[] bytes) {
		ByteBuffer in = ByteBuffer.wrap(bytes); // big-endian
		Node2 root = new Node2();
		root.setName(target != null ? target : source.getName());
		Deque<Node2> open = new ArrayDeque<>();
		open.push(root);
		primitives = 0;
		while (in.remaining() >= 24) {
			String id = readId(in);
			int next = in.getInt();
			in.getInt();
			switch (id) {
			case "HEAD":
				in.getInt();
				resultMeta.put("info", readString(in));
				resultMeta.put("note", readString(in));
				resultMeta.put("date", readString(in));
				resultMeta.put("user", readString(in));
				break;
			case "MODL":
				in.getInt();
				resultMeta.put("project", readString(in));
				String name = readString(in);
				resultMeta.put("model", name);
				if (target == null && !name.isEmpty())
					root.setName(name);
				break;
			case "CNTB":
				in.getInt();
				Node2 group = new Node2();
				String groupName = readString(in);
				Node2 parent = open.peek();
				if (groupName.isEmpty() && autoMode)
					groupName = parent.getName() + "/" + (parent.getChildren().size() + 1);
				group.setName(groupName);
				group.putAttr("translation", in.getFloat() * MM + " " + in.getFloat() * MM + " " + in.getFloat() * MM);
				group.putAttr("material", in.getInt());
				(readGroups ? parent : root).addChild(group);
				open.push(readGroups ? group : root);
				break;
			case "CNTE":
				if (open.size() > 1)
					open.pop();
				break;
			case "PRIM":
				in.getInt();
				Body body = readPrimitive(in, open.peek());
				if (body != null && readPrimitives && primitives < limit) {
					primitives++;
					List<Body> lines = open.peek().getProps().getList(LINES, Body.class);
					if (lines == null) {
						lines = new ArrayList<>();
						open.peek().getProps().put(LINES, lines);
					}
					lines.add(body);
				}
				break;
			case "END:":
				progress.accept((long) bytes.length, (long) bytes.length);
				return root;
			default:
				break;
			}
			if (next > in.position() && next <= bytes.length)
				in.position(next);
			progress.accept((long) in.position(), (long) bytes.length);
		}
		return root;
	}

	private static String readId(ByteBuffer in) {
		StringBuilder id = new StringBuilder(4);
		for (int i = 0; i < 4; i++)
			id.append((char) in.getInt());
		return id.toString();
	}

	/** A string: its count of 4-byte words, then the words, padded with zero bytes. */
	private static String readString(ByteBuffer in) {
		int words = in.getInt();
		byte[] bytes = new byte[words * 4];
		in.get(bytes);
		int length = 0;
		while (length < bytes.length && bytes[length] != 0)
			length++;
		return new String(bytes, 0, length, StandardCharsets.UTF_8);
	}

	private Body readPrimitive(ByteBuffer in, Node2 group) {
		int kind = in.getInt();
		double[] m = new double[12];
		for (int i = 0; i < 12; i++)
			m[i] = in.getFloat();
		for (int i = 0; i < 6; i++)
			in.getFloat(); // the bounding box
		if (kind < 1 || kind >= KINDS.length)
			return null;
		double[] p = new double[PARAMS[kind]];
		for (int i = 0; i < p.length; i++)
			p[i] = in.getFloat();
		String name = KINDS[kind] + " " + (primitives + 1);
		Body body;
		if (mode == SHAPES && kind == 8) {
			Geometric cylinder = new Geometric(name, null);
			cylinder.setAxis(place(m, 0, 0, -p[1] / 2), place(m, 0, 0, p[1] / 2), p[0] * MM);
			cylinder.setCaps(new boolean[] { true, true });
			body = cylinder;
		} else if (mode == SHAPES && kind == 2) {
			double[] coordinates = new double[24];
			for (int i = 0; i < 8; i++) {
				Point3 corner = place(m, ((i & 1) - 0.5) * p[0], ((i >> 1 & 1) - 0.5) * p[1], ((i >> 2 & 1) - 0.5) * p[2]);
				coordinates[3 * i] = corner.x;
				coordinates[3 * i + 1] = corner.y;
				coordinates[3 * i + 2] = corner.z;
			}
			body = new MeshBody(name, coordinates, new int[] { 0, 2, 1, 1, 2, 3, 4, 5, 6, 5, 7, 6, 0, 1, 4, 1, 5, 4,
					2, 6, 3, 3, 6, 7, 0, 4, 2, 2, 4, 6, 1, 3, 5, 3, 7, 5 });
			body.setKind(KINDS[kind]);
		} else {
			body = new Body();
			body.setName(name);
			body.setKind(KINDS[kind]);
		}
		body.setProperty("parameters", p, false);
		Object material = group.getAttrs().get("material");
		if (palette != null && material instanceof Integer) {
			Color color = palette.getColor((Integer) material);
			if (color != null)
				body.setColor(color, false, false);
		}
		return body;
	}

	/** The point of the primitive's local frame (mm) in the model (m), through the base placement. */
	private Point3 place(double[] m, double x, double y, double z) {
		Point3 point = new Point3((m[0] * x + m[3] * y + m[6] * z + m[9]) * MM,
				(m[1] * x + m[4] * y + m[7] * z + m[10]) * MM, (m[2] * x + m[5] * y + m[8] * z + m[11]) * MM);
		if (base != null)
			base.transform(point);
		return point;
	}

	public Campaign getCampaign() {
		return campaign;
	}
}
