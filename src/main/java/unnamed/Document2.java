package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/** A model document read from a file of a campaign: its attributes, dates and parts. */
public class Document2 {
	private final Attributes attributes = new Attributes();
	private final Map<DateField, Object> fields = new EnumMap<>(DateField.class);
	private final List<Document2> children = new ArrayList<>();
	private Date created;
	private Date modified;
	private long timestamp = System.currentTimeMillis();
	private double[] offset;

	/** Reads the attributes of the document from its stream. */
	public void read(InputStream in) throws IOException {
		Properties values = new Properties();
		values.load(in);
		for (String key : values.stringPropertyNames())
			attributes.put(key, values.getProperty(key));
	}

	public Attributes getAttributes() {
		return attributes;
	}

	public void setCreated(Date created) {
		this.created = created;
	}

	/** Sets the modification date; the change is told when asked. */
	public void setModified(Date modified, boolean notify) {
		this.modified = modified;
		if (notify)
			fireChange(ChangeType.GROUP_MODIFIED_LIGHT, false, ChangeScope.locally);
	}

	public void setField(DateField field, Object value, boolean notify) {
		fields.put(field, value);
		if (notify)
			fireChange(ChangeType.GROUP_MODIFIED_LIGHT, false, ChangeScope.locally);
	}

	/** Marks the document as changed now. */
	public void fireChange(ChangeType type, boolean undoable, ChangeScope scope) {
		timestamp = System.currentTimeMillis();
	}

	public long getTimestamp() {
		return timestamp;
	}

	public int getChildCount() {
		return children.size();
	}

	public Document2 getChild(int index) {
		return children.get(index);
	}

	public double[] getOffset() {
		return offset;
	}

	// ---- as the document of a group grown from a picked point (Exporter, GroupProcessor)

	/** the group's points and the outline round them in their plane, in the coordinates of the group's project */
	private final List<Sandbox.Point3> points = new ArrayList<>();
	private final List<Sandbox.Point32> outline = new ArrayList<>();
	private Sandbox.Vector3 normal;
	private Campaign campaign;
	private String title;
	/** the write of the group's points file still to be done before the group is built, or null */
	public PointsFile pending;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Campaign getCampaign() {
		return campaign;
	}

	public List<Sandbox.Point3> getPoints() {
		return points;
	}

	public Sandbox.Vector3 getNormal() {
		return normal;
	}

	/** Takes the group's points, the normal of their plane and their project; the outline is their convex hull in the plane. */
	public void setPoints(List<? extends org.jogamp.vecmath.Tuple3d> values, Sandbox.Vector3 normal, Campaign campaign) {
		this.normal = new Sandbox.Vector3(normal);
		this.campaign = campaign;
		points.clear();
		for (org.jogamp.vecmath.Tuple3d p : values)
			points.add(new Sandbox.Point3(p));
		outline.clear();
		Sandbox.Vector3 u = new Sandbox.Vector3(Math.abs(normal.x) < 0.9 ? 1 : 0, Math.abs(normal.x) < 0.9 ? 0 : 1, 0);
		Sandbox.Vector3 v = new Sandbox.Vector3();
		v.cross(normal, u);
		v.normalize();
		u.cross(v, normal);
		u.normalize();
		// the convex hull in the plane (monotone chain over the points' coordinates along u and v)
		List<Sandbox.Point3> sorted = new ArrayList<>(points);
		sorted.sort((a, b) -> along(a, u) != along(b, u) ? Double.compare(along(a, u), along(b, u))
				: Double.compare(along(a, v), along(b, v)));
		List<Sandbox.Point3> hull = new ArrayList<>();
		for (int pass = 0; pass < 2; pass++) {
			int start = hull.size();
			for (Sandbox.Point3 p : sorted) {
				while (hull.size() >= start + 2 && turn(hull.get(hull.size() - 2), hull.get(hull.size() - 1), p, u, v) <= 0)
					hull.remove(hull.size() - 1);
				hull.add(p);
			}
			hull.remove(hull.size() - 1);
			java.util.Collections.reverse(sorted);
		}
		for (Sandbox.Point3 p : hull)
			outline.add(new Sandbox.Point32(p));
	}

	private static double turn(Sandbox.Point3 a, Sandbox.Point3 b, Sandbox.Point3 c, Sandbox.Vector3 u, Sandbox.Vector3 v) {
		double abu = along(b, u) - along(a, u), abv = along(b, v) - along(a, v);
		double acu = along(c, u) - along(a, u), acv = along(c, v) - along(a, v);
		return abu * acv - abv * acu;
	}

	private static double along(Sandbox.Point3 p, Sandbox.Vector3 axis) {
		return p.x * axis.x + p.y * axis.y + p.z * axis.z;
	}

	/** The outline round the group's points; closed, it ends with its first point again. */
	public List<Sandbox.Point32> getOutline(boolean closed) {
		List<Sandbox.Point32> result = new ArrayList<>(outline);
		if (closed && !outline.isEmpty())
			result.add(outline.get(0));
		return result;
	}

	/**
	 * The group as an object of its project: a closed line along the outline, named by the document's title, or null
	 * without an outline or when not made.
	 *
	 * @param make      whether to make it
	 * @param window    the window it is shown in, or null
	 * @param transform the transform of the group's options (the outline is in the coordinates it gives)
	 * @param locked    whether it is locked against edits
	 * @param finish    whether its drawing is built at once
	 */
	public Body build(boolean make, MainWindow4 window, Sandbox.Transform transform, boolean locked, boolean finish) {
		if (!make || outline.size() < 3)
			return null;
		MapEntry entry = new MapEntry(window, campaign);
		entry.setOutline(new ArrayList<>(outline), null);
		entry.setClosed(true);
		if (title != null)
			entry.setName(title);
		entry.setFlags(new ItemFlags(locked, true, false));
		if (finish)
			entry.finish();
		return entry;
	}

	/** Writes the group's points, a line "x y z" each, into a file once; a file not kept is removed when the program ends. */
	public static class PointsFile {
		private final java.nio.file.Path file;
		private final List<Sandbox.Point3> points = new ArrayList<>();
		private final boolean keep;
		private boolean written;

		public PointsFile(java.nio.file.Path file, List<? extends org.jogamp.vecmath.Tuple3d> points, boolean keep) {
			this.file = file;
			for (org.jogamp.vecmath.Tuple3d p : points)
				this.points.add(new Sandbox.Point3(p));
			this.keep = keep;
		}

		public java.nio.file.Path getFile() {
			return file;
		}

		public synchronized void flush() {
			if (written)
				return;
			written = true;
			try (java.io.PrintWriter out = new java.io.PrintWriter(java.nio.file.Files.newBufferedWriter(file))) {
				for (Sandbox.Point3 p : points)
					out.println(p.x + " " + p.y + " " + p.z);
				if (!keep)
					file.toFile().deleteOnExit();
			} catch (IOException | RuntimeException e) {
				Log.Logger2.error(Log.stackTrace(e));
			}
		}
	}
}
