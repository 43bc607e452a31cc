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
	}

	public void unregister(ReadOptions<Item> reader)
	{
		readers.remove(reader);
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
}
