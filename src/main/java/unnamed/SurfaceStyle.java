package unnamed;

import java.awt.Color;
import java.util.Map;

import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.ColoringAttributes;
import org.jogamp.java3d.LineAttributes;
import org.jogamp.java3d.Material;
import org.jogamp.java3d.PointAttributes;
import org.jogamp.java3d.PolygonAttributes;
import org.jogamp.java3d.RenderingAttributes;
import org.jogamp.java3d.TransparencyAttributes;
import org.jogamp.vecmath.Color3f;

/**
 * How a surface of the 3D views is drawn: the key that names an appearance of AppearanceFactory (the
 * attributes its caches hold for the style, the colours and the selection state) and the appearance made
 * from such a key.
 */
public class SurfaceStyle {
	private static final String SEPARATOR = "|";
	private static final String NONE = "-";

	/** A named style of mesh faces drawn with the texture image in a file (MeshConverter), tiled or not. */
	private String name;
	private boolean tiled;
	private String texturePath;

	public static SurfaceStyle create(String name, boolean tiled, String texturePath) {
		SurfaceStyle style = new SurfaceStyle();
		style.name = name;
		style.tiled = tiled;
		style.texturePath = texturePath;
		return style;
	}

	public String getName() {
		return name;
	}

	public boolean isTiled() {
		return tiled;
	}

	public String getTexturePath() {
		return texturePath;
	}

	/** The first of the names that the cache holds, or NONE. */
	private static String pick(Map<String, ?> cache, String... names) {
		for (String name : names) {
			if (!StringUtils.isEmpty(name) && cache.containsKey(name)) {
				return name;
			}
		}
		return NONE;
	}

	private static String format(Color3f c) {
		return c == null ? NONE : c.x + "," + c.y + "," + c.z;
	}

	private static Color3f parse(String text) {
		if (NONE.equals(text)) {
			return null;
		}
		String[] parts = text.split(",");
		return new Color3f(Float.parseFloat(parts[0]), Float.parseFloat(parts[1]), Float.parseFloat(parts[2]));
	}

	/**
	 * Builds the key of an appearance. Each attribute is the one the caches hold for the style name, else
	 * for the type, else for the background style; a transparency only for a transparent surface. The
	 * diffuse colour is the style's override, else its cached colour (AppearanceFactory.cachedVectorOf).
	 * Each canvas gets its own appearances.
	 */
	public static String createKey(SelectionState selectionState, String styleName, String type,
			String backgroundStyle, Color screenColor, Constraint2 canvas, boolean transparent,
			Map<String, TransparencyAttributes> transparencyCache, Map<String, PolygonAttributes> polygonCache,
			Map<String, LineAttributes> lineCache, Map<String, PointAttributes> pointCache,
			Map<String, Material> materialCache) {
		SelectionState state = selectionState == null ? SelectionState.UNSELECTED : selectionState;
		Color3f diffuse = styleName != null && AppearanceFactory.diffuseOverrides.containsKey(styleName)
				? AppearanceFactory.diffuseOverrides.get(styleName)
				: AppearanceFactory.cachedVectorOf(state, styleName, screenColor);
		Color3f specular = styleName != null ? AppearanceFactory.specularOverrides.get(styleName) : null;
		return String.join(SEPARATOR, state.name(),
				pick(polygonCache, styleName, type, backgroundStyle),
				pick(lineCache, styleName, type, backgroundStyle),
				pick(pointCache, styleName, type, backgroundStyle),
				transparent ? pick(transparencyCache, styleName, type, backgroundStyle) : NONE,
				pick(materialCache, styleName, type, backgroundStyle),
				format(diffuse), format(specular),
				canvas == null ? NONE : Integer.toHexString(System.identityHashCode(canvas)));
	}

	/**
	 * Makes the appearance a key names. The cached polygon, transparency and line attributes are shared (so
	 * that changing a cached one changes every appearance); a hovered or selected surface gets its lines and
	 * points widened by AppearanceFactory.hoverScale or selectedScale. Points are sized by the base radius,
	 * kept between the minimum and maximum radius.
	 */
	public static Appearance createAppearance(String key, Map<String, TransparencyAttributes> transparencyCache,
			Map<String, PolygonAttributes> polygonCache, Map<String, LineAttributes> lineCache,
			Map<String, PointAttributes> pointCache, Map<String, Material> materialCache,
			LineAttributes defaultLine, RenderingAttributes rendering, float radiusBase, float radiusMin,
			float radiusMax, float shininess) {
		String[] parts = key.split("\\" + SEPARATOR);
		SelectionState state = SelectionState.valueOf(parts[0]);
		float scale = state == SelectionState.HOVERED ? AppearanceFactory.hoverScale
				: state == SelectionState.SELECTED ? AppearanceFactory.selectedScale : 1.0f;
		Color3f diffuse = parse(parts[6]);
		Color3f specular = parse(parts[7]);

		Appearance appearance = new Appearance();
		appearance.setCapability(Appearance.ALLOW_MATERIAL_READ);
		appearance.setCapability(Appearance.ALLOW_MATERIAL_WRITE);
		appearance.setCapability(Appearance.ALLOW_TRANSPARENCY_ATTRIBUTES_WRITE);
		appearance.setCapability(Appearance.ALLOW_POLYGON_ATTRIBUTES_WRITE);
		appearance.setCapability(Appearance.ALLOW_LINE_ATTRIBUTES_WRITE);

		Material material = NONE.equals(parts[5]) ? new Material()
				: (Material) materialCache.get(parts[5]).cloneNodeComponent(true);
		material.setCapability(Material.ALLOW_COMPONENT_READ);
		material.setCapability(Material.ALLOW_COMPONENT_WRITE);
		material.setLightingEnable(true);
		material.setShininess(shininess);
		if (diffuse != null) {
			material.setDiffuseColor(diffuse);
			material.setAmbientColor(diffuse);
			appearance.setColoringAttributes(new ColoringAttributes(diffuse, ColoringAttributes.NICEST));
		}
		if (specular != null) {
			material.setSpecularColor(specular);
		}
		appearance.setMaterial(material);

		if (!NONE.equals(parts[1])) {
			appearance.setPolygonAttributes(polygonCache.get(parts[1]));
		}
		LineAttributes line = NONE.equals(parts[2]) ? defaultLine : lineCache.get(parts[2]);
		if (line != null && scale != 1.0f) {
			line = (LineAttributes) line.cloneNodeComponent(true);
			line.setLineWidth(line.getLineWidth() * scale);
		}
		appearance.setLineAttributes(line);
		if (!NONE.equals(parts[3])) {
			PointAttributes point = (PointAttributes) pointCache.get(parts[3]).cloneNodeComponent(true);
			float radius = Math.max(radiusMin, Math.min(radiusMax, radiusBase));
			point.setPointSize(point.getPointSize() * radius * scale);
			appearance.setPointAttributes(point);
		}
		if (!NONE.equals(parts[4])) {
			appearance.setTransparencyAttributes(transparencyCache.get(parts[4]));
		}
		appearance.setRenderingAttributes(rendering);
		return appearance;
	}
}
