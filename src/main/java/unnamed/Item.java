package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import Sandbox.Point2;
import Sandbox.Point3;
import Sandbox.Transform;
import Sandbox.Vector3;
import app.store.ReadOptions;

/** A locator item of the project (a scan station or a panorama) that a point-of-view page looks from. */
public class Item
{
	private final String id;
	private String name;
	private Level2 level;
	private final Map<Object, Object> properties = new HashMap<>();

	public Item(String id, String name, Level2 level)
	{
		this.id = id;
		this.name = name;
		this.level = level;
	}

	private java.nio.file.Path file;

	/** An item kept in a file of its own (see {@link #load}); its id and name are the file's name. */
	public Item(java.nio.file.Path file)
	{
		this(file.getFileName().toString(), file.getFileName().toString(), null);
		this.file = file;
	}

	/**
	 * Reads the item's placement from its file: the properties {@code position} (x y z) and {@code direction}
	 * (x y z); the level, campaign and file namer given (when not null) are set too.
	 * @return false when the file cannot be read or holds no position
	 */
	public boolean load(Level2 level, Campaign campaign, FileNamer fileNamer)
	{
		if (level != null) this.level = level;
		if (campaign != null) this.campaign = campaign;
		if (fileNamer != null) this.fileNamer = fileNamer;
		java.util.Properties values = new java.util.Properties();
		try (java.io.Reader in = java.nio.file.Files.newBufferedReader(file))
		{
			values.load(in);
			double[] p = parseTriple(values.getProperty("position"));
			double[] d = parseTriple(values.getProperty("direction", "0 1 0"));
			setPosition(new Point3(p[0], p[1], p[2]));
			setDirection(new Vector3(d[0], d[1], d[2]));
			return true;
		}
		catch (java.io.IOException | RuntimeException e)
		{
			Log.Logger2.warn("item file " + file + " cannot be read: " + e);
			return false;
		}
	}

	private static double[] parseTriple(String text)
	{
		String[] parts = text.trim().split("[\\s,;]+");
		return new double[] { Double.parseDouble(parts[0]), Double.parseDouble(parts[1]), Double.parseDouble(parts[2]) };
	}

	public String getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	/** @return the level node the item stands on */
	public Level2 getLevel()
	{
		return level;
	}

	public void setLevel(Level2 level)
	{
		this.level = level;
	}

	public Object getProperty(Object key)
	{
		return properties.get(key);
	}

	public void setProperty(Object key, Object value)
	{
		if (value == null) properties.remove(key);
		else properties.put(key, value);
	}

	public boolean hasProperty(Object key)
	{
		return properties.containsKey(key);
	}

	/** @return whether the item holds the image that the candidate shows */
	public boolean supports(Candidate2 candidate)
	{
		return candidate != null && hasProperty(candidate.getKey(false));
	}

	// ---- the station as a point-of-view page shows it (added for PovPanel)

	private Campaign campaign;
	/** the station this panorama belongs to, or null for a station */
	private Item base;
	/** the panorama of this station, or null */
	private Item panoramicVariant;
	private Entity entity;
	private FileNamer fileNamer;
	private Point3 position = new Point3();
	private Vector3 direction = new Vector3(0.0, 1.0, 0.0);
	/** the views that show the item's images now */
	private final Set<ReadOptions<Item>> readers = new HashSet<>();

	public Campaign getCampaign()
	{
		return campaign;
	}

	public void setCampaign(Campaign campaign)
	{
		this.campaign = campaign;
	}

	public Item getBase()
	{
		return base;
	}

	public Item getPanoramicVariant()
	{
		return panoramicVariant;
	}

	/** Makes the given item the panorama of this station. */
	public void setPanoramicVariant(Item panorama)
	{
		this.panoramicVariant = panorama;
		if (panorama != null) panorama.base = this;
	}

	/** @return whether the item is the panorama of a station */
	public boolean isPanoramic()
	{
		return base != null;
	}

	/** @return the panorama of a station, or the station of a panorama */
	public Item getLinked()
	{
		return isPanoramic() ? base : panoramicVariant;
	}

	/** @return the key that tells the same item in another copy of the project: its level and name */
	public String getKey()
	{
		String where = level != null ? level.getFingerprint() : "";
		return where + "/" + name + (isPanoramic() ? "#panorama" : "");
	}

	public Entity getEntity()
	{
		return entity;
	}

	public void setEntity(Entity entity)
	{
		this.entity = entity;
	}

	public FileNamer getFileNamer()
	{
		return fileNamer;
	}

	public void setFileNamer(FileNamer fileNamer)
	{
		this.fileNamer = fileNamer;
	}

	public Point3 getPosition()
	{
		return position;
	}

	public double getX()
	{
		return position.x;
	}

	public double getY()
	{
		return position.y;
	}

	public void setPosition(Point3 position)
	{
		this.position = new Point3(position);
	}

	/** @return the point the station looks from */
	public Point3 getCenter()
	{
		return new Point3(position);
	}

	/** @return the station's reference direction, a unit vector */
	public Vector3 getDirection()
	{
		return new Vector3(direction);
	}

	public void setDirection(Vector3 direction)
	{
		this.direction = new Vector3(direction);
		this.direction.normalize();
	}

	/** @return the placement of the station: turned from the y axis to its direction about z, moved to its position */
	public Transform getTransform()
	{
		Transform transform = new Transform();
		transform.rotZ(Math.atan2(-direction.x, direction.y));
		transform.setTranslation(new Vector3(position.x, position.y, position.z));
		return transform;
	}

	/**
	 * @param view a direction in the station's coordinates
	 * @param range the half range of the azimuth: PI gives -PI..PI
	 * @return the azimuth (from the station's direction, clockwise) and elevation of the direction
	 */
	public Point2 getAngles(Vector3 view, double range)
	{
		double azimuth = Math.atan2(view.x, view.y) - Math.atan2(direction.x, direction.y);
		while (azimuth > range) azimuth -= 2 * Math.PI;
		while (azimuth < range - 2 * Math.PI) azimuth += 2 * Math.PI;
		double elevation = Math.atan2(view.z, Math.hypot(view.x, view.y));
		return new Point2(azimuth, elevation);
	}

	public double distanceTo(Point3 point)
	{
		return position.distance(point);
	}

	/** @return whether the item holds that image; with alternate, its alternate image counts too */
	public boolean supports(Candidate2 candidate, boolean alternate)
	{
		if (candidate == Candidate2.PANORAMIC) return isPanoramic() || panoramicVariant != null;
		return supports(candidate) || (alternate && candidate != null && supports(candidate.getAlternate()));
	}

	/** @return the wanted image if the item holds it, else the first image it holds, else null */
	public Candidate2 pickOption(Candidate2 wanted)
	{
		if (wanted != null && supports(wanted, false)) return wanted;
		for (Candidate2 candidate : Candidate2.values())
		{
			if (supports(candidate)) return candidate;
		}
		return null;
	}

	public RenderEffects createEffects(PovPanel view, boolean withEffects)
	{
		return new RenderEffects(view, this, withEffects);
	}

	public void register(ReadOptions<Item> reader)
	{
		readers.add(reader);
		java.nio.file.Path image = fileNamer != null ? fileNamer.resolve(true) : null; // the station's image, read for the page
		if (image != null && reader.getReader() instanceof PovPanel page)
			java.util.concurrent.CompletableFuture.supplyAsync(() -> app.store.FrameFactory.DEFAULT.load(image)).thenAccept(
					data -> javax.swing.SwingUtilities.invokeLater(() -> page.onImageLoaded(this, data, null, true)));
	}

	public void unregister(ReadOptions<Item> reader)
	{
		readers.remove(reader);
	}

	/** Forgets the readers registered and the preview image. */
	public void clear()
	{
		readers.clear();
		preview.setImage(null);
	}

	/** @return whether the body's box spans at least the angle (radians) seen from the station */
	public boolean isVisible(Body body, float threshold)
	{
		BoundingBox box = body.getBoundingBox();
		if (!box.isValid() || box.isEmpty()) return false;
		double distance = box.getCenter().distance(position);
		double radius = box.getScale().distance(new Point3()) / 2;
		return distance <= radius || 2 * Math.atan(radius / distance) >= threshold;
	}

	private final Preview preview = new Preview();

	/** @return the item's preview image holder */
	public Preview getPreview()
	{
		return preview;
	}

	/** The preview image of an item, set by the runs that render it. */
	public static final class Preview
	{
		private java.awt.image.BufferedImage image;

		public java.awt.image.BufferedImage getImage()
		{
			return image;
		}

		public void setImage(java.awt.image.BufferedImage image)
		{
			this.image = image;
		}
	}

	public boolean isRegistered(ReadOptions<Item> reader)
	{
		return readers.contains(reader);
	}

	/** @return whether both are the same item, or one is the panorama of the other */
	public boolean sameAs(Item other)
	{
		return other != null && (matches(other) || other == base || other == panoramicVariant);
	}

	/** @return whether both are the same item: same id and both panoramas or both not */
	public boolean matches(Item other)
	{
		return other != null && java.util.Objects.equals(id, other.id) && isPanoramic() == other.isPanoramic();
	}

	/** @return the item's panorama when one is wanted and it has one, its station when none is wanted, else the item */
	public static Item resolve(Item item, boolean panoramic)
	{
		if (panoramic && !item.isPanoramic() && item.panoramicVariant != null) return item.panoramicVariant;
		if (!panoramic && item.isPanoramic()) return item.base;
		return item;
	}

	@Override
	public String toString()
	{
		return name;
	}

	// ---- the panorama as ImageTiler tiles it: its page, source image and file, and the tiling's settings

	/** The file names of a page's renderer settings (false) and image (true). */
	public static final PageFileNames FILE_NAMES = new PageFileNames();

	/** Names the files of a page: its image "page.jpg" and its renderer settings "page.xml". */
	public static final class PageFileNames
	{
		public String fileName(String pageName, boolean image)
		{
			return pageName + (image ? ".jpg" : ".xml");
		}
	}

	/** The item's properties, set by name. */
	public final class Properties
	{
		public void set(Object key, Object value)
		{
			setProperty(key, value);
		}

		public Object get(Object key)
		{
			return getProperty(key);
		}
	}

	private int index;
	private String pageName;
	private OutputSink outputSink;
	private java.nio.file.Path sourcePath;
	private java.nio.file.Path filePath;

	public int getIndex()
	{
		return index;
	}

	public void setIndex(int index)
	{
		this.index = index;
	}

	/** @return the name of the item's page (its name when none was set) */
	public String getPageName()
	{
		return pageName != null ? pageName : name;
	}

	public void setPageName(String pageName)
	{
		this.pageName = pageName;
	}

	public OutputSink getOutputSink()
	{
		return outputSink;
	}

	public void setOutputSink(OutputSink outputSink)
	{
		this.outputSink = outputSink;
	}

	/** @return the image the item's panorama is made from */
	public java.nio.file.Path getSourcePath()
	{
		return sourcePath;
	}

	public void setSourcePath(java.nio.file.Path sourcePath)
	{
		this.sourcePath = sourcePath;
	}

	/** @return the item's file (its page folder is beside it) */
	public java.nio.file.Path getFilePath()
	{
		return filePath;
	}

	public void setFilePath(java.nio.file.Path filePath)
	{
		this.filePath = filePath;
	}

	/** @return the origin of the item's panorama: its position */
	public Point3 getOrigin()
	{
		return getPosition();
	}

	/** @return the item's profile (its property "profile"), or "" */
	public static String getProfile(Item item)
	{
		Object profile = item.getProperty("profile");
		return profile == null ? "" : profile.toString();
	}

	public Properties getProperties()
	{
		return new Properties();
	}

	/** Places the item as the transform does: its position the translation, its direction the turned y axis. */
	public void setTransform(Transform transform)
	{
		setPosition(new Point3(transform.m03, transform.m13, transform.m23));
		setDirection(new Vector3(transform.m01, transform.m11, transform.m21));
	}

	/** The settings of the item's tiled panorama, kept as its properties of those names. */
	public void setQuality(Quality quality)
	{
		setProperty("quality", quality);
	}

	public void setTiled(boolean tiled)
	{
		setProperty("tiled", tiled);
	}

	public void setStartValue(int startValue)
	{
		setProperty("startValue", startValue);
	}

	public void setStep(int step)
	{
		setProperty("step", step);
	}

	public void setMaxValue(int maxValue)
	{
		setProperty("maxValue", maxValue);
	}

	public void setNote(String note)
	{
		setProperty("note", note);
	}

	public void setLabel(DesktopOpener label)
	{
		setProperty("label", label);
	}

	public void setTimestamp(java.util.Date timestamp)
	{
		setProperty("timestamp", timestamp);
	}

	public void setBaseName(String baseName)
	{
		setProperty("baseName", baseName);
	}

	/** Whether the item has changes not saved yet. */
	public void setDirty(boolean dirty)
	{
		setProperty("dirty", dirty);
	}
}
