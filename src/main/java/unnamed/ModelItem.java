package unnamed;

import annotations.Api;
import annotations.NonNull;
import Sandbox.Point3;
import Sandbox.Transform;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// A tree item backed by a model file
public class ModelItem implements Evaluable {

	// Named item settings
	private XmlConfig attributes = new XmlConfig();
	// Accessor for attributes
	public XmlConfig getAttributes(){
		return attributes;
	}
	// Retrieves a named item setting from the attribute map
	public Object getAttribute(String s){
		return attributes.get(s);
	}
	public String getAttributeText(String s){
		return attributes.getString(s);
	}
	// Stores a named item setting
	public void setAttribute(String s, Object o){
		attributes.put(s, o);
	}

	public boolean isEnabled(){
		return enabled;
	}
	public void setEnabled(boolean enabled){
		this.enabled = enabled;
	}

	public void setUnit(LengthUnit unit){
		this.unit = unit;
	}
	public LengthUnit getUnit(){
		return unit;
	}
	// Conversion factor of the item's length unit
	public double getUnitFactor(){
		return unit.getFactor();
	}

	public long getScale(){
		return scale;
	}
	// Setter for scale multiplier
	public void setScale(long scale){
		this.scale = scale;
	}

	public boolean isHidden(){
		return hidden;
	}
	public boolean isSelectable(){
		return selectable;
	}

	private Definition definition;
	public Definition getDefinition(){
		return definition;
	}

	// Joins the labels of the ancestors, followed by this item's own label when requested
	public String getFullLabel(boolean selection){
		String result = "";
		if (selection)
			result += this.label != null ? this.label : "";
		if (parent == null)
			return result;
		return parent.getFullLabel(true) + (selection ? "/" + "" + result : "");
	}

	// Evaluates a field name against this item
	public Object lookup(String fieldName){
		return Evaluator.evaluate(fieldName, this);
	}

	// Type label
	@Api
	public String getTypeName(){
		return strings[2];
	}

	private String name;
	private String label;
	private String unitSymbol;

	// Item name
	public String getName2(){
		return name;
	}

	// Item label
	@Api
	public String getLabel(){
		return label;
	}

	public String getUnitSymbol(){
		return unitSymbol;
	}

	// Model file of the item; may be null
	private String filePath;
	public String getFilePath(){
		return filePath;
	}

	// Sets the item name
	public void setName(String name){
		this.name = name;
	}
	public void setUnitSymbol(String symbol){
		this.unitSymbol = symbol;
	}
	// Establishes hierarchy data; takes over the parent's name unless a current path is set
	public void setParent(ModelItem parent){
		String cp = getCurrentPath();
		this.parent = parent;
		if (this.parent != null){
			this.unitSymbol = this.parent.name;
			if (cp == null)
				return;
		}
		this.unitSymbol = "";
	}

	// True when the item has no children
	public boolean isLeaf(){
		if (children == null || children.size() <= 0)
			return true;
		else
			return false;
	}

	private boolean enabled = true;
	private LengthUnit unit = LengthUnit.METRE;
	private long scale = 1;
	private boolean hidden = false;

	private boolean selectable = true;

	// Parent node, if any
	private ModelItem parent;
	// Child items
	private List <ModelItem> children;

	// Sets label and file path, then applies the definition's steps
	public void configure(String label, String filePath, boolean quiet){
		this.label = label;
		this.filePath = filePath;
		Configurer ctx = new Configurer(this, null);
		for (ConfigStep step : definition.getSteps())
			step.apply(ctx);
		if (AppState.current() != null)
			setCurrentPath("");
	}

	// Creates an item for the given definition
	public ModelItem(
		Definition definition
		){
		String cp = getCurrentPath();
		this.definition = definition;
		this.unit = LengthUnit.METRE;
		this.scale = 1;
		this.hidden = false;
		this.selectable = true;
		this.children = null;
		this.parent = null;
		if (cp != null)
			AppState.post("");
	}

	// Removes all children
	public void clearChildren(){
		children = null;
	}

	public void addChild(ModelItem child){
		if (children == null)
			children = new ArrayList<ModelItem>();
		children.add(child);
		child.setParent(this);
	}

	// Compares the item name with a search string; null matches an empty name
	public boolean matchesName(String searchString){
		if (name == null)
			return false;
		if (searchString == null){
			if (name.equals(""))
				return true;
			else
				return false;
		}
		if (name.equals(searchString))
			return true;
		return false;
	}

	// Builds a bundle of this item and its descendants; failing children are logged and skipped
	@Override
	public Bundle toTree(boolean start){
		Bundle result = new Bundle();
		result.add(new ModelTransferable(this));
		if (children != null)
			for (ModelItem child : children)
				try {
					result.add(child.toTree(false));
				} catch (Exception e){
					Log.Logger2.error(strings[3]);
					Log.Logger2.error(Log.stackTrace(e));
				}
		if (start)
			result.finish();
		return result;
	}

	// Whether the model file exists
	@Override
	public boolean fileExists(){
		String fp = getFilePath();
		boolean result = fp != null && new File(fp).exists();
		return result;
	}

	@Override
	public boolean isModelItem(Evaluable comparisonSubject){
		return comparisonSubject instanceof ModelItem;
	}

	@Override
	public boolean matchesCompound(Evaluable comparisonSubject){
		return comparisonSubject instanceof ImportOptions;
	}

	// Whether a shape could be loaded
	public boolean hasShape(){
		if (getShape() != null)
			return true;
		return false;
	}

	private boolean resolving;
	private Folder loadedShape;
	// Shape of the item, loaded only on the first request
	public Folder getShape(){
		if (loadedShape != null)
			return loadedShape;
		if (resolving)
			return null;
		return loadShape();
	}

	private Folder loadShape(){
		String cp = getCurrentPath();
		resolving = true;
		if (filePath == null)
			return null;
		File sourceFile = new File(filePath);
		if (!sourceFile.exists())
			return null;
		Campaign currentCampaign = Environment2.getCampaign();
		if (currentCampaign == null)
			return null;
		Folder folder = Database.createFolder("Model");
		ImportOptions imop = new ImportOptions(null);
		imop.setFolder(folder);
		EntryPath fbg = new EntryPath(Workspace.instance(), sourceFile);
		fbg.setReadColours(false);
		fbg.setReadMaterials(false);
		fbg.setMirror(false, false, false);
		fbg.setCreateGroups(false);
		fbg.setCentre(false);
		fbg.setMergeMeshes(false);
		fbg.setReadHidden(false);
		fbg.setConvertUnits(false);
		fbg.setReadAttributes(false);
		fbg.setOptions(imop);
		fbg.setShowDialog(false);
		fbg.setShowProgress(false);
		Source source = (Source) fbg.detectFormat();
		Log.Logger2.info(strings[0] + label + strings[4]);
		if (source instanceof Dialect)
			switch ((Dialect) source){
			case OBJ:
			case RVM:
				// These formats are only handled while a current path is set
				if (cp == null)
					break;
			case MSZ:
				String fileName = fbg.getFile().getName();
				String fileNameLC = fileName.toLowerCase();
				boolean isLC = !fileNameLC.equals(fileName);
				fbg.setUpperCaseNames(isLC);
				break;
			default:
				break;
			}
		loadedShape = null;
		try {
			loadedShape = fbg.load();
		} catch (ImportException e){
			Log.Logger2.error(strings[1]);
			Log.Logger2.error(Log.stackTrace(e));
		}
		if (loadedShape == null)
			return null;
		loadedShape.setImportOptions((ImportOptions)null);
		return loadedShape;
	}

	public Folder buildShape(@NonNull BaseView cv){
		return cv.instantiate(
			getShape(),
			!enabled,
			getUnitFactor(),
			scale,
			hidden,
			selectable
			);
	}

	/** Puts the item's shape into the view (the view instantiates it in its scene). */
	public void addTo(@NonNull BaseView view){
		buildShape(view);
	}

	public BoundingBox getBounds(){
		Folder sh = getShape();
		if (sh == null)
			return null;
		BoundingBox box = sh.getBounds();
		if (!BoundingBox.isValid(box))
			return null;
		if (!enabled){
			// Disabled items get their corners moved by the default transform
			Transform transform = Angles.combine(new Transform[]{
				DefaultTransform.BASE,
			});
			Point3 min = box.getMin();
			Point3 max = box.getMax();
			transform.transform(min);
			transform.transform(max);
			box = new BoundingBox();
			box.add(min);
			box.add(max);
		}
		return box;
	}

	private static String currentPath;
	private static final String[] strings;

	// Decodes the string table
	static {
		String[] decoded = new String[5];
		int count = 0;
		String data = "J\u0000k/)\u000f\u0006&\u0002e/%\rA! R\u0007ok-\u000e\u0005c\u0003*-)\r\u0004&\u000ce>,\u0005Ah\u0000~k\"\u0004At\nk/\nK\u0000n.,A\u0008r\ng";
		int dataLength = "J\u0000k/)\u000f\u0006&\u0002e/%\rA! R\u0007ok-\u000e\u0005c\u0003*-)\r\u0004&\u000ce>,\u0005Ah\u0000~k\"\u0004At\nk/\nK\u0000n.,A\u0008r\ng".length();
		char chunkLength = '\u000f';
		setCurrentPath(null);
		int key = 22;
		boolean secondPart = false;
		int pos = -1;
		while (true) {
			pos++;
			char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 16;
					break;
				case 1:
					mask = 121;
					break;
				case 2:
					mask = 28;
					break;
				case 3:
					mask = 93;
					break;
				case 4:
					mask = 86;
					break;
				case 5:
					mask = 119;
					break;
				default:
					mask = 119;
					break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((pos += chunkLength) < dataLength) {
				chunkLength = data.charAt(pos);
				continue;
			}
			if (secondPart)
				break;
			data = "\"*\u000cFLh`Cc\u001bKH$s\u0002yOB@bpCe\u001aZ\u0005kbC~\u0007K\u0005fq\rn\u0003K\u000fD*\u0009\\Ji$\n~\u001c\u000eCmh\u0006";
			dataLength = "\"*\u000cFLh`Cc\u001bKH$s\u0002yOB@bpCe\u001aZ\u0005kbC~\u0007K\u0005fq\rn\u0003K\u000fD*\u0009\\Ji$\n~\u001c\u000eCmh\u0006".length();
			chunkLength = '\'';
			pos = -1;
			key = 115;
			secondPart = true;
		}
		strings = decoded;
	}

	public static void setCurrentPath(String path){
		ModelItem.currentPath = path;
	}
	public static String getCurrentPath(){
		return ModelItem.currentPath;
	}
}
