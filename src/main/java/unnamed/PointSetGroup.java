package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

import org.apache.poi.util.NotImplemented;
import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.Canvas3D;
import org.jogamp.java3d.Geometry;
import org.jogamp.java3d.PointAttributes;
import org.jogamp.java3d.ShaderAppearance;
import org.jogamp.java3d.Shape3D;

import Sandbox.Color3;
import Sandbox.ColorSource;
import Sandbox.Position2;

public class PointSetGroup extends BranchGroup {

	private final static float defaultPointSize = 1f;
	private final static boolean defaultAntialiasing = false;

	protected static final PointAttributes normalAttributes = new PointAttributes(defaultPointSize, defaultAntialiasing);
	protected static final PointAttributes selectedAttributes = new PointAttributes(defaultPointSize, defaultAntialiasing);
	protected static final PointAttributes highlightAttributes = new PointAttributes(defaultPointSize, defaultAntialiasing);
	protected static final PointAttributes pointAttributes = new PointAttributes(defaultPointSize, defaultAntialiasing);
	protected static final double inversePi = 0.31830987334251404;
	private ShaderAppearance appearance = createAppearance();
	private int vertexCount = 0;
	private BoundingBox sourceData = null;
	private Shape3D shape;
	private ScheduledFuture<?> pendingTask;
	private boolean selected;
	static {
		pointAttributes.setCapability(PointAttributes.ALLOW_SIZE_WRITE);
		pointAttributes.setCapability(PointAttributes.ALLOW_ANTIALIASING_WRITE);
	}
	public final static String lookupKeyH;

	private final static String lookupKeyB;

	@NotImplemented
	@Deprecated
	public final static String lookupKeyD;

	@NotImplemented
	@Deprecated
	public final static String lookupKeyE;

	public final static String lookupKeyG;
	public final static String lookupKeyF;

	public final static String lookupKeyC;
	private final static String lookupKeyA;

	private AttributeHandle opacityAttr;
	private AttributeHandle colorAttr;
	private AttributeHandle scaleAttr;
	private AttributeHandle sizeAttr;
	private AttributeHandle rotationAttr;
	private AttributeHandle offsetAttr;
	private AttributeHandle indexAttr;
	private AttributeHandle zoomAttr;
	private Position2 reference;

	public int getVertexCount() {
		return vertexCount;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
		appearanceFactory.setUniform(appearance, strings[6], selected ? 1f : 0f);
	}

	public boolean isSelected() {
		return selected;
	}

	public BoundingBox getSourceData() {
		return sourceData;
	}

	@Override
	public void detach() {
		super.detach();
		if (pendingTask != null) {
			pendingTask.cancel(false);
		}
	}

	private static ShaderAppearance createAppearance() {
		ShaderAppearance appearance = appearanceFactory.createAppearance((Canvas3D) null);
		appearance.setPointAttributes(pointAttributes);
		return appearance;
	}

	public PointSetGroup() {

		setPickable(false);
		setCapability(ALLOW_DETACH);

		setUserData(strings[23]);
		opacityAttr = appearanceFactory.createAttribute(appearance, strings[11], Float.class);

		colorAttr = appearanceFactory.createAttribute(appearance, strings[20], ColorSource.class);
		scaleAttr = appearanceFactory.createAttribute(appearance, strings[2], Float.class);
		sizeAttr = appearanceFactory.createAttribute(appearance, strings[9], Float.class);
		rotationAttr = appearanceFactory.createAttribute(appearance, strings[5], Float.class);
		offsetAttr = appearanceFactory.createAttribute(appearance, strings[12], Float.class);
		indexAttr = appearanceFactory.createAttribute(appearance, strings[13], Integer.class);
		zoomAttr = appearanceFactory.createAttribute(appearance, strings[16], Float.class);

		appearanceFactory.setUniform(appearance, strings[4], 1.0f);
		appearanceFactory.setUniform(appearance, strings[15], 1.0f);

		appearanceFactory.setUniform(appearance, strings[0], 1.0f);

		shape = new Shape3D();
		shape.setCapability(Shape3D.ALLOW_GEOMETRY_WRITE); // After construction
		shape.setCapability(Shape3D.ALLOW_APPEARANCE_WRITE);
		shape.setAppearance(appearance);

		addChild(shape);
	}
	private static ShaderFactory appearanceFactory;
	public boolean updatePosition(Color3 position) {

		boolean updated = needsUpdate(position, reference);
		if (position == null || updated) {
			Position2 newRef;
			newRef = position == null ? new Position2(): new Position2(position.x, position.y, position.z, 0.0f);
			boolean pillBoxFlag = position == null;
			appearanceFactory.setUniform(appearance, strings[3], pillBoxFlag ? 0f : 1f);
			appearanceFactory.setUniform(appearance, strings[27], newRef);
			}
		
		return updated;
	}

	private static boolean needsUpdate(Color3 position, Position2 reference) {
		if (position != null) {
			if (reference == null || position.getY() > reference.getY()) {
				return true;
			}
		}
		return false;
	}

	public PointSetGroup(final GeometryData data, boolean pillbox) {
		this();
		selected = pillbox;
		sourceData = new BoundingBox();
		if (data != null) {
			sourceData.include(data.bounds);
		}
		setDataSet(data);
		setDepthWriteEnabled(false);
	}
	public void setDataSet(GeometryData data) {
		Geometry geometry = null;
		Object userData = null;
		userData = data != null ? data.getLabel() : null;
		vertexCount = data != null ? data.vertexCount : 0;
		shape.setAppearance(appearance);
		geometry = data != null ? data.geometry : null;
		if (geometry != null) {
			if (shape.getGeometry() != geometry) {
				shape.setGeometry(geometry);
			}
			shape.setUserData(userData);
		}
	}
	public PointSetGroup(final List<Candidate> list,
			Project2 transformer) {
		this();

		sourceData = new BoundingBox();
		if (list != null && !list.isEmpty()) {
			sourceData.addAll(list);
			setDataList(list, transformer);
		}
	}
	private void setDataList(List<Candidate> list, Project2 transformer) {
		if (StringUtils.isEmpty((Collection) list)) {
			return;
		}
		GeometryData results = new GeometryData(list.stream(), list.size(), Candidate2.DEFAULT, false, false, 10);
		if (results.isValid()) {
			setDataSet(results);
		}
	}

	public void setAppearance(Appearance appearance) {
		if (shape != null) {
			shape.setAppearance(appearance);
		}
	}


	public static void applyFrom(MainWindow4 window) {
		boolean antialiasing = pointAttributes.getPointAntialiasingEnable();
		setPointSizeAndAntialias(window.getPointSize(), antialiasing);
	}

	public static void setPointSizeAndAntialias(float size, boolean enable) {
		setPointSize(size);
		setPointAntialiasing(enable);
	}

	public static void setPointSize(float size) {
		pointAttributes.setPointSize(size);
	}

	public static void setPointAntialiasing(boolean antialiasing) {
		pointAttributes.setPointAntialiasingEnable(antialiasing);
	}
	public void applyParameters(float size, boolean enable, double power,
			Color3 color, ConfigStore store) {
	}
	public static boolean isPointAntialiasing() {
		return pointAttributes.getPointAntialiasingEnable();
	}

	public static PointAttributes getPointAttributes() {
		return pointAttributes;
	}

	public void setAttributes(ColorSource color, float scale, float size,
			float rotation, float offset, int index) {

		colorAttr.set(color);
		scaleAttr.set(scale);
		sizeAttr.set(size);
		rotationAttr.set(rotation);
		offsetAttr.set(offset);
		indexAttr.set(index);
	}
	public void setScale(double scale) {
		zoomAttr.set((float) scale);
	}
	public void setOpacity(float opacity) {

		if (opacityAttr == null) {
			opacityAttr = appearanceFactory.createAttribute(appearance, strings[22], Float.class);
		}
		opacityAttr.set(opacity);
	}
	public void setEnabled(boolean enabled) {
		appearanceFactory.setUniform(appearance, strings[7], enabled ? 1f : 0f);
	}
	public void refresh() {
		appearanceFactory.update(appearance);
	}

	public void setHighlighted(boolean enabled) {
		appearanceFactory.setUniform(appearance, strings[26], enabled ? 1f : 0f);
	}

	public void setDepthWriteEnabled(boolean enabled) {

		appearanceFactory.setUniform(appearance, strings[25], enabled);
	}

	private static final String[] strings;
	// Decodes the string table, then sets up the constants and the shader factory
	static {
		String[] decoded = new String[29];
		int count = 0;
		String data = "Op\u001b\u000eto\u001aTW\u001a\u0014\u000eJ]\u0000\u0009gt@L[\u001a\u000eqk\u000b\u0006Oa\n\u0006\u007fb\rOz\u0008\u0014Ab\u0008_@\u000c\u0009pb\u0009Oq\u0006\u0009gu\u000fIF\u0009O`\u0006\u0013rs\u0007U\\\u0009Oa\u000c\u000bvd\u001a_V\u0008Ow\u0007\u0006qk\u000b^\u0006J]\u0000\u0009gt\u0005Oa\u0000\u001dv\u0013J]\u0000\u0009gt@[\\\u001d\u000erk\u0007[A\u0000\u0009t\u0008O}\u0019\u0006pn\u001aC\u0007O}\u000f\u0001`b\u001a\u0006O{\u0007\u0003v\u007f\u000eJ]\u0000\u0009gt@UB\u0008\u0004zs\u0017\u0006Ou\u0008\n~f";
		int dataLength = data.length();
		char chunkLength = '\u000b';
		int offset = -1;
		int key = 18;
		boolean secondPart = false;
		while (true) {
			offset++;
			char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
			int pos = 0;
			do {
				int mask;
				switch (pos % 7) {
				case 0:
					mask = 40;
					break;
				case 1:
					mask = 32;
					break;
				case 2:
					mask = 123;
					break;
				case 3:
					mask = 117;
					break;
				case 4:
					mask = 1;
					break;
				case 5:
					mask = 21;
					break;
				default:
					mask = 124;
					break;
				}
				chars[pos] = (char) (chars[pos] ^ (key ^ mask));
				pos++;
			} while (pos < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((offset += chunkLength) < dataLength) {
				chunkLength = data.charAt(offset);
				continue;
			}
			if (secondPart) {
				break;
			}
			// The second encoded block uses its own key
			data = "\u0008/AO9\u0004@\u000e\u0001ON7%\u000c\r\u001aGN 3\u0007\r\u001aYE&\u0011\r\u001aGN 3\u0007\u000e\u001cTE\u00010M\u001c\u0001K\u000b\r\u001aGN 3\u0007\u000e\u001cTE\u0006\u00086AL;2\u000c\r\u001aGN 3\u0007\u001e\u001aBO&\u0008\u0008:^A7)]\u0004\u0008-\u001aGN \u0013L\u0009\u000b\r\u001aGN 3\u0007\u0010\u001aJE\u000b\u00081KP (~\u000f\u001cZE\u000c\u0008=GG<,@\u001a\u001dZE0\n\u0008'KF12L\u0013\u0016K\u000e\r\u001aGN 3\u0007\u000e\u001dOD=.N";
			dataLength = data.length();
			chunkLength = '\r';
			offset = -1;
			key = 85;
			secondPart = true;
		}
		strings = decoded;
		lookupKeyB = strings[10];
		lookupKeyH = strings[1];
		lookupKeyE = strings[28];
		lookupKeyF = strings[14];
		lookupKeyC = strings[21];
		lookupKeyD = strings[17];
		lookupKeyA = strings[19];
		lookupKeyG = strings[24];
		MainWindow4.createAndAdd(PointSetGroup::applyFrom, new Messages(strings[18]));
		appearanceFactory = ShaderFactory.load(strings[8]);
	}


}
