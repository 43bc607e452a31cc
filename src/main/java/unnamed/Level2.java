package unnamed;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * A node of the project's site tree (site, building, level …): shown as a map when it has a model to
 * render, else as its HTML page (a path relative to the node's base folder).
 */
public class Level2
{
	private final String label;
	private Level2 parent;
	private final List<Level2> children = new ArrayList<>();
	private Path base;
	private String path;
	private boolean renderable;
	private final Map<Object, Object> properties = new HashMap<>();
	private final Map<Object, PropertyObservable> observables = new HashMap<>();

	public Level2(String label, Path base, String path, boolean renderable)
	{
		this.label = label;
		this.base = base;
		this.path = path;
		this.renderable = renderable;
	}

	public String getLabel()
	{
		return label;
	}

	/** @return the node's label, with its page path in brackets when asked */
	public String getDisplayName(boolean withPath)
	{
		return withPath && path != null ? label + " (" + path + ")" : label;
	}

	/** @return the folder the node's files come from (its base folder) */
	public Path getSource()
	{
		return getBase();
	}

	public Level2 getParent()
	{
		return parent;
	}

	public Level2 getRoot()
	{
		Level2 node = this;
		while (node.parent != null) node = node.parent;
		return node;
	}

	public List<Level2> getChildren()
	{
		return Collections.unmodifiableList(children);
	}

	public void addChild(Level2 child)
	{
		if (child.parent != null) child.parent.children.remove(child);
		child.parent = this;
		children.add(child);
	}

	/** @return whether the node has a model that a map view renders */
	public boolean isRenderable()
	{
		return renderable;
	}

	public void setRenderable(boolean renderable)
	{
		this.renderable = renderable;
	}

	/** @return the folder that the node's page path is relative to; the parent's when the node has none */
	public Path getBase()
	{
		if (base == null && parent != null) return parent.getBase();
		return base;
	}

	/** @return the file of an image layer of the node: its path resolved against the node's folder; null without a path */
	public Path resolve(Path path, LayerState state)
	{
		return path == null || getBase() == null ? path : getBase().resolve(path);
	}

	/** @return the folder the node's page and image paths are relative to */
	public Path getDocumentPath()
	{
		return getBase();
	}

	/** @return whether the node's page is an image (a plan) rather than an HTML page */
	public boolean isImage()
	{
		return path != null && path.toLowerCase(java.util.Locale.ROOT).matches(".*\\.(png|jpe?g|gif|bmp)");
	}

	/** @return the node when its page is an image (its getPath is the image's), else null */
	public Level2 getImageInfo()
	{
		return isImage() ? this : null;
	}

	/** @return the place of the node among its parent's children (0 for the root) */
	public int getIndex()
	{
		return parent == null ? 0 : parent.getChildren().indexOf(this);
	}

	private RenderSettings renderSettings;

	/** @return the label and render settings the node's map is drawn with, made on first use */
	public synchronized RenderSettings getRenderSettings()
	{
		if (renderSettings == null) renderSettings = new RenderSettings();
		return renderSettings;
	}

	/** @return the node's HTML page, relative to its base folder, or null */
	public String getPath()
	{
		return path;
	}

	public void setPath(String path)
	{
		this.path = path;
	}

	/** @return the labels from the root down to this node, which tell the node in its tree */
	public String getFingerprint()
	{
		return parent == null ? label : parent.getFingerprint() + "/" + label;
	}

	/** @return the node that a touch screen shows for this one: itself or its first renderable descendant */
	public Level2 getTouchTarget()
	{
		if (renderable) return this;
		for (Level2 child : children)
		{
			Level2 target = child.getTouchTarget();
			if (target.isRenderable()) return target;
		}
		return this;
	}

	public Object getProperty(Object key)
	{
		return properties.get(key);
	}

	public void setProperty(Object key, Object value)
	{
		properties.put(key, value);
		firePropertyChanged(key);
	}

	/** Tells the observer each time the property of that key changes. */
	public void addListener(Object key, Observer observer)
	{
		observables.computeIfAbsent(key, k -> new PropertyObservable()).addObserver(observer);
	}

	public void removeListener(Object key, Observer observer)
	{
		PropertyObservable observable = observables.get(key);
		if (observable != null) observable.deleteObserver(observer);
	}

	protected void firePropertyChanged(Object key)
	{
		PropertyObservable observable = observables.get(key);
		if (observable != null) observable.fire(key);
	}

	@Override
	public String toString()
	{
		return label;
	}

	/** @return the key that levels of the same name share across campaigns: the label */
	public String getKey()
	{
		return label;
	}

	/** @return the campaign whose site tree holds this node, or null */
	public Campaign getCampaign()
	{
		return Criteria.findProject(getRoot()) instanceof Campaign campaign ? campaign : null;
	}

	/** @return whether the item stands on this node */
	public boolean matches(Item item)
	{
		return item != null && item.getLevel() == this;
	}

	/** Visits this node and its descendants while the visitor returns true; @return false when it stopped */
	public boolean visit(java.util.function.Predicate<Level2> visitor)
	{
		if (!visitor.test(this)) return false;
		for (Level2 child : new ArrayList<>(children))
			if (!child.visit(visitor)) return false;
		return true;
	}

	/** Adds the campaign's site tree to the bundle. */
	public static void addTo(Bundle bundle, Campaign campaign)
	{
		Level2 root = campaign.getCriteria().getLevels();
		if (root != null) bundle.add(new LevelTarget(campaign.getSourcePath(), root).toBundle(false));
	}

	/** Adds the node the campaign shows first (its first renderable one) to the bundle. */
	public static void addAutoloadTo(Bundle bundle, Campaign campaign)
	{
		Level2 root = campaign.getCriteria().getLevels();
		if (root != null) bundle.add(new ModelTransferable(new LevelTarget(campaign.getSourcePath(), root.getTouchTarget())));
	}

	private static final class PropertyObservable extends Observable
	{
		void fire(Object key)
		{
			setChanged();
			notifyObservers(key);
		}
	}
}
