package unnamed;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.ColoringAttributes;
import org.jogamp.java3d.LineAttributes;
import org.jogamp.java3d.Material;
import org.jogamp.java3d.PointAttributes;
import org.jogamp.java3d.PolygonAttributes;
import org.jogamp.java3d.RenderingAttributes;
import org.jogamp.java3d.TextureAttributes;
import org.jogamp.java3d.TransparencyAttributes;
import org.jogamp.vecmath.Color3f;

public class AppearanceFactory {

   public static final Color   COLOR_WHITE      = ColorPreset.COLOR_WHITE.getColor();
   public static final Color3f COLOR3_WHITE     = ColorPreset.COLOR_WHITE.getVector();

   public static final Color   COLOR_RED        = ColorPreset.COLOR_RED.getColor();
   public static final Color3f COLOR3_RED       = ColorPreset.COLOR_RED.getVector();

   public static final Color   COLOR_GREEN      = ColorPreset.COLOR_GREEN.getColor();
   public static final Color3f COLOR3_GREEN     = ColorPreset.COLOR_GREEN.getVector();

   public static final Color   COLOR_BLUE       = ColorPreset.COLOR_BLUE.getColor();
   public static final Color3f COLOR3_BLUE      = ColorPreset.COLOR_BLUE.getVector();

   public static final Color   COLOR_YELLOW     = ColorPreset.COLOR_YELLOW.getColor();
   public static final Color3f COLOR3_YELLOW    = ColorPreset.COLOR_YELLOW.getVector();
   public static final Color   COLOR_LIGHT_GRAY = ColorPreset.COLOR_LIGHT_GRAY.getColor();
   public static final Color3f COLOR3_LIGHT_GRAY = ColorPreset.COLOR_LIGHT_GRAY.getVector();
   public static final Color   COLOR_DARK_GRAY  = ColorPreset.COLOR_DARK_GRAY.getColor();
   public static final Color3f COLOR3_DARK_GRAY = ColorPreset.COLOR_DARK_GRAY.getVector();
   public static final Color   COLOR_BLACK      = ColorPreset.COLOR_BLACK.getColor();
   public static final Color3f COLOR3_BLACK     = ColorPreset.COLOR_BLACK.getVector();
   public Appearance           defaultAppearance;
   public static final Hashtable<TextAttribute, Object> FONT_ATTRIBUTES = new Hashtable<TextAttribute, Object>();
   public static final int     TEXTURE_MODE     = 5;
   public static final int     POLYGON_CULL_NONE = 0;
   public static final Composite HALF_ALPHA_COMPOSITE = AlphaComposite.getInstance(3, 0.5f);
   public static final Composite FIFTH_ALPHA_COMPOSITE = AlphaComposite.getInstance(3, 0.2f);
   public static final Composite TENTH_ALPHA_COMPOSITE = AlphaComposite.getInstance(3, 0.1f);
   public static final int     SEGMENT_COUNT     = 12;
   public static final int     SLICE_COUNT       = 6;
   public static final int     RING_COUNT        = 4;
   public static final int     SPHERE_SLICES     = 12;
   private static final boolean DEBUG = false;
   public static Color selectedColor;
   public static Color3f selectedVector;
   public static Color3f fallbackVector;
   private static float lineScale;
   private static float sizeScaleX;
   private static float sizeScaleY;
   private static float sizeScaleZ;
   private static float radiusBase;
   private static float radiusMin;
   private static float radiusMax;
   private static int alphaTestFunction;


   /**
    * Creates an empty appearance.
    * 
    * @return a new Appearance instance.
    */
   public static Appearance newAppearance() {
      return new Appearance();
   }


   /**
    * Converts a vector representation into a Color instance, preferring the
    * matching color preset.
    * 
    * @param vector the vector.
    * @return the Color instance.
    */
   public static Color toColor(Color3f vector) {
      for (ColorPreset color : ColorPreset.values()) {
         if (color.getVector().equals(vector)) {
            return color.getColor();
         }
      }
      return new Color((int) (vector.x * 255), (int) (vector.y * 255), (int) (vector.z * 255));
   }
   private static float alphaTestValue;
   private static float shininess;
   public static float selectedScale;
   public static float hoverScale;
   public static float outlineWidth;
   public static Map<String, Color3f> diffuseOverrides;
   public static Map<String, Color3f> specularOverrides;
   public static Map<String, Color3f> colorCache;
   private LineAttributes lineAttributes = null;
   private Material material = null;
   private ColoringAttributes coloringAttributes = null;
   private RenderingAttributes renderingAttributes = null;
   private TextureAttributes textureAttributes = null;
   private static Color3f axisXVector;
   private static Color3f axisYVector;
   private static Color3f axisZVector;
   private ConfigStore properties = new ConfigStore();
   private Map<String, TransparencyAttributes> transparencyAttributesCache = new HashMap<String, TransparencyAttributes>();
   private Map<String, PolygonAttributes> polygonAttributesCache = new HashMap<String, PolygonAttributes>();
   private Map<String, LineAttributes> lineAttributesCache = new HashMap<String, LineAttributes>();
   private Map<String, PointAttributes> pointAttributesCache = new HashMap<String, PointAttributes>();
   private Map<String, Material> materialCache = new HashMap<String, Material>();
   private Map<String, Appearance> appearanceCache = new HashMap<String, Appearance>();
   private static final String[] strings;


   /**
    * Caches a copy of a material.
    * 
    * @param material the material to cache.
    * @param key a unique key to use to index the material.
    */
   private void cacheMaterial(Material material, String key) {
      materialCache.put(key, (Material) material.cloneNodeComponent(true));
   }


   /**
    * Caches a copy of a point attributes instance.
    * 
    * @param pointAttributes the point attributes instance to cache.
    * @param key a unique key to use to index the point attributes.
    */
   private void cachePointAttributes(PointAttributes pointAttributes, String key) {
      pointAttributesCache.put(key, (PointAttributes) pointAttributes.cloneNodeComponent(true));
   }


   /**
    * Caches a copy of a line attributes instance.
    * 
    * @param lineAttributes the line attributes instance to cache.
    * @param key a unique key to use to index the line attributes.
    */
   private void cacheLineAttributes(LineAttributes lineAttributes, String key) {
      lineAttributesCache.put(key, (LineAttributes) lineAttributes.cloneNodeComponent(true));
   }


   /**
    * Caches a copy of a transparency attributes instance.
    * 
    * @param transparencyAttributes the transparency attributes instance to cache.
    * @param name a unique key to use to index the transparency attributes.
    */
   private void cacheTransparencyAttributes(TransparencyAttributes transparencyAttributes, String name) {
      transparencyAttributesCache.put(name, (TransparencyAttributes) transparencyAttributes.cloneNodeComponent(true));
   }


   /**
    * Caches a copy of a polygon attributes instance.
    * 
    * @param polygonAttributes the polygon attributes instance to cache.
    * @param key a unique key to use to index the polygon attributes.
    */
   private void cachePolygonAttributes(PolygonAttributes polygonAttributes, String key) {
      polygonAttributesCache.put(key, (PolygonAttributes) polygonAttributes.cloneNodeComponent(true));
   }


   /**
    * Sets the transparency of all cached transparency attributes.
    * 
    * @param transparency the transparency level (between 0.0f and 1.0f).
    */
   private void setAllTransparency(float transparency) {
      for (Iterator<Map.Entry<String, TransparencyAttributes>> it = this.transparencyAttributesCache.entrySet().iterator(); it.hasNext();) {
         TransparencyAttributes atr = it.next().getValue();
         if (atr != null) {
            atr.setTransparency(transparency);
         }
      }
   }


   /**
    * Allows setting a color vector representing the specular color for a specific
    * background style.
    * 
    * @param color the color vector.
    * @param backgroundStyleName the name of the background style associated with the
    *           specular color vector.
    */
   public static void putSpecularOverride(Color3f color, String backgroundStyleName) {
      specularOverrides.put(backgroundStyleName, color);
   }


   /**
    * Allows setting a color vector representing the diffuse color for a specific
    * background style.
    * 
    * @param color the color vector.
    * @param backgroundStyleName the name of the background style associated with the
    *           diffuse color vector.
    */
   private static void putDiffuseOverride(Color3f color, String backgroundStyleName) {
      diffuseOverrides.put(backgroundStyleName, color);
   }


   /**
    * Creates a material instance based on a color value and shininess.
    * 
    * @param red the red component.
    * @param green the green component.
    * @param blue the blue component.
    * @param shineStrength the shininess strength.
    * @return the material instance.
    */
   public static Material createMaterial(int red, int green, int blue, float shineStrength) {
      Color3f color = new Color3f(red / 255.0f, green / 255.0f, blue / 255.0f);
      Material material = new Material();
      material.setCapability(Material.ALLOW_COMPONENT_READ);
      material.setCapability(Material.ALLOW_COMPONENT_WRITE);
      material.setLightingEnable(true);
      material.setShininess(shineStrength);
      material.setDiffuseColor(color);
      material.setAmbientColor(new Color3f(0.0f, 0.0f, 0.0f));
      material.setSpecularColor(new Color3f(0.5f, 0.5f, 0.5f));
      return material;
   }

   static {
      // Decode the string table: two blocks of length-prefixed segments, each
      // character XORed with the block key and a position-dependent value.
      String[] decoded = new String[105];
      int count = 0;
      String encoded = "\u0010rN3$>d\u0015_T%\u0008\u0001uZ-%\u0015e\n\u0005\u0013eR.\u0019\n\u0004x\\846~\u001brU\u0005\u0015qZ.3\u0005\u0013eR.\u001a\u0014\u0013mK8!%k\u001c~^s26n\u001bhH\u0010)9\u000b\u0002tX6\u0013\"x\u0014|X8\u0004\u001fxH5\u0007\u0002oT;);o\u0009\u0014hI3)#\u007f\u0000x\u0007\u001fxZ.5%o\u0004\u0017y\\8\u0005\u001e|Y8,\u0006\u001crI0!;\u0007\u0001iZ))8d\u0004\u0013eR.\u0005\u0005|O82\u0015\u0013mK8!%k\u001c~^s3>p\u0017NX<,2P\u0015\u0013mK8!%k\u001c~^s!/c\u0001Dx2,8x\u0019\u0013mK8!%k\u001c~^s!;z\u001a|o83#\\\u0013qN8\u0009\u0016tV8.$c\u001ds\u0014\u0013mK8!%k\u001c~^s,>d\u0017NX<,2\u0009\u0011qR-\u0010;k\u001cx\u0004\u0002tK8\u0005\u0014qT22\u0014\u0013mK8!%k\u001c~^s3>p\u0017NX<,2\u0006\u001axW-%%\u0006\u001a|U9,2\u0015\u0013mK8!%k\u001c~^s3>p\u0017NX<,2P\u0006\u0011hI./%\u0005\u0011|Y1%\u0005\u0015tA0/\u0005\u0002qZ3%\u0005\u0015hR9%\u0007\u0001hI;!4o\u0004\u0002|O5\u0011\u0013mK8!%k\u001c~^s26n\u001bhH\u0004\u0016hX)\u0005\u0002|U8,\u0008\u0002rW$,>d\u0017\u0004\u0015oR9\u0006\u001at_9%9\u0009\u0011rW1)$c\u001ds\u0015\u0013mK8!%k\u001c~^s3>p\u0017NX<,2R\u0004\u0008rU8\u0006\u0005tU9/ \u0014\u0013mK8!%k\u001c~^s3?c\u001ctU83$\u0007\u001dhO1)9o\u0005\u0001iZ42\u0011\u0013mK8!%k\u001c~^s26n\u001bhH\u0008\u0011rU;,>i\u0006\u0019\u0013mK8!%k\u001c~^s!;z\u001a|o83#\\\u0013qN8\u0004\u0005|W1\u0009\u0005tI8&%k\u001fx\u0005\u0001rW4$\u0009\u001bsM43>h\u001ex\u0005\u0004|W4$\u0007\u0011rU)/\"x\u0008\u001dhO1)9o\u0016\u0014\u0013mK8!%k\u001c~^s3>p\u0017NX<,2\u0015\u0013mK8!%k\u001c~^s!/c\u0001Gx2,8x\n\u0006oZ7%4~\u001doB\u0008\u0010tU22:k\u001e\u0009\u0017lN40:o\u001ci\u0014\u0013mK8!%k\u001c~^s26n\u001bhH\u0010!/\u0005\u0017oI22\u0007\u001bnT1)9o\u0004\u0016rT/\u0007\u0016xW842n\n\u0002oT7%4~\u001brU\u0015\u0013mK8!%k\u001c~^s!/c\u0001Ex2,8x\u0014\u0013mK8!%k\u001c~^s26n\u001bhH\u0010!/\u001c\u0013mK8!%k\u001c~^s!;z\u001a|o83#L\u0007sX))8d\u0007\u0005|I3)9m\u0005\u0013eR.\u0018\u0014\u0013mK8!%k\u001c~^s3?c\u001ctU83$\u0004\u0001qZ?\u0004\u0000rT;\r\u0001uZ-%\u0014s\u001etU9%%\u0007\u0016x]<5;~";
      int encodedLength = encoded.length();
      char segmentLength = '\u000b';
      int key = 16;
      int p = -1;
      decode: while (true) {
         p++;
         char[] chars = encoded.substring(p, p + segmentLength).toCharArray();
         for (int k = 0; k < chars.length; k++) {
            int mask;
            switch (k % 7) {
               case 0:
                  mask = 98;
                  break;
               case 1:
                  mask = 13;
                  break;
               case 2:
                  mask = 43;
                  break;
               case 3:
                  mask = 77;
                  break;
               case 4:
                  mask = 80;
                  break;
               case 5:
                  mask = 71;
                  break;
               default:
                  mask = 26;
                  break;
            }
            chars[k] = (char) (chars[k] ^ (key ^ mask));
         }
         decoded[count++] = new String(chars).intern();
         p += segmentLength;
         if (p < encodedLength) {
            segmentLength = encoded.charAt(p);
            continue decode;
         }
         if (key == 24) {
            break decode;
         }
         // Continue with the second block.
         encoded = "9zF;<\u007fm\u001c5P4+7g\u001e5R%8:c\u0008t]6-,8Z\u0014\u001beC0)-c\u0014vV{$6l\u001fFP4$:\u0007\u000et]2-1v\u0009\u0009p_0++k\u0015{\u0009\u0012|T=$6e\u0012a\u0005\nzZ;<\u0009\u000cz_ %:A\u000fa\u0004\u0008z\\8\u0006\u0019z_ %1\u0019\u001beC0)-c\u0014vV{;:n\u001fvG<'1A\u0015y\\'\u0014\u001beC0)-c\u0014vV{:>f\u0013`@\u0018!1\u001c\u001beC0)-c\u0014vV{)3r\u0012tg0;+D\u000f{P!!0l\u0004\u0018pR8\u0015\u001beC0)-c\u0014vV{;6x\u001fFP4$:Z\u0005\u001d}\\&<\u0006\u0015eR$=:\u0004\u0016|]0\u0007\u0019pZ9!1e\u0007\u000epA')6l\u0009)t]&\u001b:p\u0013s\u0004\u000epK!\u0009\u000cz_ %:@\u0015m\u000e\u000cz_ %:A\u0003yZ;,:p\u0019\u001beC0)-c\u0014vV{;:n\u001fvG<'1A\u0015y\\'";
         encodedLength = encoded.length();
         segmentLength = '\u001d';
         key = 24;
         p = -1;
      }
      strings = decoded;
      FONT_ATTRIBUTES.put(TextAttribute.FAMILY, strings[100]);
      FONT_ATTRIBUTES.put(TextAttribute.FOREGROUND, Color.WHITE);
      FONT_ATTRIBUTES.put(TextAttribute.SIZE, new Float(15));
      selectedColor = COLOR_WHITE;
      selectedVector = COLOR3_WHITE;
      fallbackVector = COLOR3_BLUE;
      lineScale = 1.0f;
      sizeScaleX = 1.0f;
      sizeScaleY = 1.0f;
      sizeScaleZ = 1.0f;
      radiusBase = 1.0f;
      radiusMin = 1.0f;
      radiusMax = 1.0f;
      alphaTestFunction = RenderingAttributes.EQUAL;
      alphaTestValue = 1.0f;
      shininess = 64.0f;
      selectedScale = 1.0f;
      hoverScale = 2.0f;
      outlineWidth = 5.0f;
      diffuseOverrides = new HashMap<String, Color3f>();
      specularOverrides = new HashMap<String, Color3f>();
      colorCache = new HashMap<String, Color3f>();
   }

   /** The factory the views draw with (the static caches of this class); made after the string table and the statics it reads. */
   public static final AppearanceFactory DEFAULT = new AppearanceFactory();


   /**
    * Determines a specular color for a specific selection state and background style.
    * 
    * @param selectionState the selection state.
    * @param backgroundStyleName the name of the background style.
    * @param defaultScreenColor the screen color to use if no specific style has
    *           defined a specular color for the provided background style name.
    * @param app an appearance whose material diffuse color takes precedence.
    * @return the specular color vector.
    */
   public static Color3f specularVectorOf
      (                   SelectionState selectionState, 
                              String backgroundStyleName, 
                                          Color defaultScreenColor, 
                                                           Appearance app) {
      if (app != null) {
         Material material = app.getMaterial();
         if (material != null) {
            Color3f specColor = new Color3f();
            material.getDiffuseColor(specColor);
            return specColor;
         }
      }
      //Select specular vector based on the background style name; the selection
      //state is not taken into account.
      Color3f specularVector = null;
      if (specularOverrides.containsKey(backgroundStyleName)) {
         specularVector = specularOverrides.get(backgroundStyleName);
      }
      if (specularVector != null) {
         return specularVector;
      }
      //Fallback into the screen color.
      return new Color3f(
      defaultScreenColor.getRed() / 255.0f, defaultScreenColor.getGreen() / 255.0f, defaultScreenColor.getBlue() / 255.0f);
   }


   /**
    * Determines a diffuse color for a specific selection state and background style.
    * 
    * @param selectionState the selection state.
    * @param backgroundStyleName the name of the background style.
    * @param defaultScreenColor the screen color to use if no specific style has
    *           defined a diffuse color for the provided background style name.
    * @param app an appearance whose material diffuse color takes precedence.
    * @return the diffuse color vector.
    */
   public static Color3f diffuseVectorOf
      (                   SelectionState selectionState, 
                              String backgroundStyleName, 
                              Color defaultScreenColor, 
                                                Appearance app) {
      // Selected vertices always use the selection color.
      if (selectionState == SelectionState.SELECTED_VERTEX) {
         return selectedVector;
      }
      if (app != null) {
         Material material = app.getMaterial();
         if (material != null) {
            Color3f diffuseColor = new Color3f();
            material.getDiffuseColor(diffuseColor);
            return diffuseColor;
         }
      }
      //Select diffuse vector based on the name of the background style.
      Color3f diffuseVector = null;
      if (diffuseOverrides.containsKey(backgroundStyleName)) {
         diffuseVector = diffuseOverrides.get(backgroundStyleName);
      }
      if (diffuseVector != null) {
         return diffuseVector;
      }
      //Fallback into the default screen color.
      return new Color3f(
      defaultScreenColor.getRed() / 255.0f, defaultScreenColor.getGreen() / 255.0f, defaultScreenColor.getBlue() / 255.0f);
   }


   /**
    * Determines a diffuse color for a specific selection state and background style.
    * 
    * @param selectionState the selection state.
    * @param backgroundStyleName the name of the background style.
    * @param defaultScreenColor the screen color to use if no specific style has
    *           defined a diffuse color for the provided background style name.
    * @param app an appearance whose material diffuse color takes precedence.
    * @return the diffuse color.
    */
   public static Color diffuseColorOf
      (                   SelectionState selectionState, 
                              String backgroundStyleName, 
                              Color defaultScreenColor, 
                                                Appearance app) {
      // Selected vertices always use the selection color.
      if (selectionState == SelectionState.SELECTED_VERTEX) {
         return selectedColor;
      }
      if (app != null) {
         Material material = app.getMaterial();
         if (material != null) {
            Color3f diffuseColor = new Color3f();
            material.getDiffuseColor(diffuseColor);
            return toColor(diffuseColor);
         }
      }
      //Select diffuse vector based on the name of the background style.
      Color3f diffuseVector = null;
      if (diffuseOverrides.containsKey(backgroundStyleName)) {
         diffuseVector = diffuseOverrides.get(backgroundStyleName);
      }
      if (diffuseVector != null) {
         return toColor(diffuseVector);
      }
      //Fallback into the default screen color.
      return defaultScreenColor;
   }


   /**
    * Allows associating a color to the color cache.
    * 
    * @param color the color to associate.
    * @param backgroundStyleName the name associated with the color.
    */
   private static void putColorCache(Color3f color, String backgroundStyleName) {
      colorCache.put(backgroundStyleName, color);
   }


   /**
    * Converts a vector-representation of a color into an actual color instance.
    * 
    * @param vector the vector.
    * @return the corresponding color.
    */
   public static Color toAwtColor(Color3f vector) {
      return new Color((int) (vector.x * 255), (int) (vector.y * 255), (int) (vector.z * 255));
   }


   /**
    * Converts a color instance into a vector-representation of this color.
    * 
    * @param color the color.
    * @return the corresponding vector.
    */
   public static Color3f toVector(Color color) {
      return new Color3f(color.getRed() / 255.0f, color.getGreen() / 255.0f, color.getBlue() / 255.0f);
   }


   /**
    * Applies a set of properties for standard visual material configuration.
    * 
    * @param window the main application window, or null to use empty properties.
    */
   public static void applyProperties(MainWindow4 window) {
      ConfigStore props = window == null ? new ConfigStore() : window.getSettings();
      //Color and shininess.
      if (props.containsKey(strings[76])) {
         shininess = (float) ((Double) props.get(strings[47])).doubleValue();
      }
      if (props.containsKey(strings[90])) {
         selectedVector = (Color3f) props.get(strings[104]);
         selectedColor = AppearanceFactory.toColor(selectedVector);
      }
      //Radius and sizes.
      if (props.containsKey(strings[50])) {
         radiusBase = (float) ((Double) props.get(strings[37])).doubleValue();
         radiusMax = radiusBase;
         radiusMin = radiusBase;
      }
      if (props.containsKey(strings[72])) {
         radiusMax = (float) ((Double) props.get(strings[65])).doubleValue();
         radiusMin = radiusMax;
      }
      if (props.containsKey(strings[91])) {
         radiusMin = (float) ((Double) props.get(strings[6])).doubleValue();
      }
      radiusMax = 2.0f * radiusMin;
      if (props.containsKey(strings[82])) {
         lineScale = (float) ((Double) props.get(strings[22])).doubleValue();
         sizeScaleX = sizeScaleY = sizeScaleZ = lineScale;
      }
      if (props.containsKey(strings[60])) {
         sizeScaleX = sizeScaleY = sizeScaleZ = (float) ((Double) props.get(strings[26])).doubleValue();
      }
      if (props.containsKey(strings[94])) {
         sizeScaleX = (float) ((Double) props.get(strings[44])).doubleValue();
      }
      if (props.containsKey(strings[29])) {
         sizeScaleZ = (float) ((Double) props.get(strings[18])).doubleValue();
      }
      //Rendering attributes.
      if (props.containsKey(strings[73])) {
         alphaTestFunction = (Integer) props.get(strings[92]);
      }
      if (props.containsKey(strings[20])) {
         alphaTestValue = (float) ((Double) props.get(strings[52])).doubleValue();
      }
      //Axis color vectors.
      axisXVector = (Color3f) props.get(strings[71]);
      axisYVector = (Color3f) props.get(strings[19]);
      axisZVector = (Color3f) props.get(strings[61]);
      if (axisXVector == null) {
         axisXVector = toVector(Color.red);
      }
      if (axisYVector == null) {
         axisYVector = toVector(Color.green);
      }
      if (axisZVector == null) {
         axisZVector = toVector(Color.blue);
      }
   }


   /**
    * Creates a new factory instance and fills the attribute caches used for
    * appearance creation.
    */
   public AppearanceFactory() {
      lineAttributes = new LineAttributes(1, LineAttributes.PATTERN_SOLID, true);
      lineAttributes.setLineAntialiasingEnable(true);
      lineAttributes.setCapability(LineAttributes.ALLOW_WIDTH_WRITE);
      material = new Material();
      material.setCapability(Material.ALLOW_COMPONENT_READ);
      material.setCapability(Material.ALLOW_COMPONENT_WRITE);
      material.setLightingEnable(true);
      material.setShininess(shininess);
      coloringAttributes = new ColoringAttributes();
      coloringAttributes.setShadeModel(ColoringAttributes.NICEST);
      renderingAttributes = new RenderingAttributes();
      renderingAttributes.setCapability(3);
      renderingAttributes.setCapability(11);
      renderingAttributes.setCapability(1);
      renderingAttributes.setCapability(13);
      renderingAttributes.setCapability(10);
      renderingAttributes.setAlphaTestFunction(alphaTestFunction);
      renderingAttributes.setAlphaTestValue(alphaTestValue);
      textureAttributes = new TextureAttributes();
      textureAttributes.setTextureMode(TextureAttributes.REPLACE);
      // Cache the point attributes.
      PointAttributes pointAttributes = new PointAttributes();
      pointAttributes.setPointSize(20);
      pointAttributes.setPointAntialiasingEnable(false);
      cachePointAttributes(pointAttributes, strings[86]);
      
      // Diffuse override.
      putDiffuseOverride(COLOR3_RED, strings[43]);
      // Dotted lines, width 2.
      LineAttributes lineAttributes = new LineAttributes();
      lineAttributes.setLineAntialiasingEnable(true);
      lineAttributes.setLineWidth(2);
      lineAttributes.setLinePattern(LineAttributes.PATTERN_DOT);
      cacheLineAttributes(lineAttributes, strings[34]);
      // Lines, width 1.5.
      lineAttributes = new LineAttributes();
      lineAttributes.setLineAntialiasingEnable(true);
      lineAttributes.setLineWidth(1.5f);
      cacheLineAttributes(lineAttributes, strings[67]);
      cacheLineAttributes(lineAttributes, strings[58]);
      cacheLineAttributes(lineAttributes, strings[9]);
      // Solid lines, width 1.
      lineAttributes = new LineAttributes();
      lineAttributes.setLineAntialiasingEnable(true);
      lineAttributes.setLineWidth(1);
      lineAttributes.setLinePattern(LineAttributes.PATTERN_SOLID);
      cacheLineAttributes(lineAttributes, strings[41]);
      cacheLineAttributes(lineAttributes, strings[54]);
      cacheLineAttributes(lineAttributes, strings[12]);
      cacheLineAttributes(lineAttributes, strings[48]);
      // Solid lines, width 2.
      lineAttributes = new LineAttributes();
      lineAttributes.setLineAntialiasingEnable(true);
      lineAttributes.setLineWidth(2);
      lineAttributes.setLinePattern(LineAttributes.PATTERN_SOLID);
      cacheLineAttributes(lineAttributes, strings[97]);
      // Dotted lines, width 2.
      lineAttributes = new LineAttributes();
      lineAttributes.setLineAntialiasingEnable(true);
      lineAttributes.setLineWidth(2);
      lineAttributes.setLinePattern(LineAttributes.PATTERN_DOT);
      cacheLineAttributes(lineAttributes, strings[11]);
      cacheLineAttributes(lineAttributes, strings[21]);
      // Dotted lines, width 1.
      lineAttributes = new LineAttributes();
      lineAttributes.setLineAntialiasingEnable(true);
      lineAttributes.setLineWidth(1);
      lineAttributes.setLinePattern(LineAttributes.PATTERN_DOT);
      cacheLineAttributes(lineAttributes, strings[27]);
      cacheLineAttributes(lineAttributes, strings[70]);
      // Lines, width 1.
      lineAttributes = new LineAttributes();
      lineAttributes.setLineAntialiasingEnable(true);
      lineAttributes.setLineWidth(1);
      cacheLineAttributes(lineAttributes, strings[16]);
      cacheLineAttributes(lineAttributes, strings[14]);
      cacheLineAttributes(lineAttributes, strings[83]);
      cacheLineAttributes(lineAttributes, strings[63]);
      // Lines, width 3.
      lineAttributes = new LineAttributes();
      lineAttributes.setLineAntialiasingEnable(true);
      lineAttributes.setLineWidth(3);
      cacheLineAttributes(lineAttributes, strings[84]);
      cacheLineAttributes(lineAttributes, strings[85]);
      cacheLineAttributes(lineAttributes, strings[36]);
      cacheLineAttributes(lineAttributes, strings[62]);
      // Lines, width 2.
      lineAttributes = new LineAttributes();
      lineAttributes.setLineAntialiasingEnable(true);
      lineAttributes.setLineWidth(2.0f);
      cacheLineAttributes(lineAttributes, strings[40]);
      // Lines, width 6.
      lineAttributes = new LineAttributes();
      lineAttributes.setLineAntialiasingEnable(true);
      lineAttributes.setLineWidth(6.0f);
      cacheLineAttributes(lineAttributes, strings[28]);
      // Lines, width 2.
      lineAttributes = new LineAttributes();
      lineAttributes.setLineAntialiasingEnable(true);
      lineAttributes.setLineWidth(2);
      cacheLineAttributes(lineAttributes, strings[53]);
      cacheLineAttributes(lineAttributes, strings[0]);
      // Filled polygons without culling, with flipped back face normals.
      PolygonAttributes polygonAttributes = new PolygonAttributes();
      polygonAttributes.setPolygonMode(PolygonAttributes.POLYGON_FILL);
      polygonAttributes.setCullFace(PolygonAttributes.CULL_NONE);
      polygonAttributes.setBackFaceNormalFlip(true);
      cachePolygonAttributes(polygonAttributes, strings[35]);
      cachePolygonAttributes(polygonAttributes, strings[7]);
      cachePolygonAttributes(polygonAttributes, strings[8]);
      cachePolygonAttributes(polygonAttributes, strings[102]);
      cachePolygonAttributes(polygonAttributes, strings[103]);
      cachePolygonAttributes(polygonAttributes, strings[87]);
      cachePolygonAttributes(polygonAttributes, strings[33]);
      cachePolygonAttributes(polygonAttributes, strings[39]);
      // Filled polygons with back face culling.
      polygonAttributes = new PolygonAttributes();
      polygonAttributes.setPolygonMode(PolygonAttributes.POLYGON_FILL);
      polygonAttributes.setCullFace(PolygonAttributes.CULL_BACK);
      cachePolygonAttributes(polygonAttributes, strings[55]);
      cachePolygonAttributes(polygonAttributes, strings[1]);
      cachePolygonAttributes(polygonAttributes, strings[79]);
      // Outlined polygons without culling.
      polygonAttributes = new PolygonAttributes();
      polygonAttributes.setPolygonMode(PolygonAttributes.POLYGON_LINE);
      polygonAttributes.setCullFace(PolygonAttributes.CULL_NONE);
      cachePolygonAttributes(polygonAttributes, strings[59]);
      // Cache the transparency attributes.
      TransparencyAttributes attr = new TransparencyAttributes();
      attr.setTransparencyMode(TransparencyAttributes.FASTEST);
      attr.setTransparency(0.1f);
      cacheTransparencyAttributes(attr, strings[13]);
      attr = new TransparencyAttributes();
      attr.setTransparencyMode(TransparencyAttributes.FASTEST);
      attr.setTransparency(0.3f);
      cacheTransparencyAttributes(attr, strings[45]);
      cacheTransparencyAttributes(attr, strings[88]);
      cacheTransparencyAttributes(attr, strings[98]);
      cacheTransparencyAttributes(attr, strings[25]);
      cacheTransparencyAttributes(attr, strings[99]);
      cacheTransparencyAttributes(attr, strings[46]);
      cacheTransparencyAttributes(attr, strings[4]);
      cacheTransparencyAttributes(attr, strings[68]);
      cacheTransparencyAttributes(attr, strings[102]);
      cacheTransparencyAttributes(attr, strings[103]);
      cacheTransparencyAttributes(attr, strings[87]);
      cacheTransparencyAttributes(attr, strings[77]);
      cacheTransparencyAttributes(attr, strings[89]);
      cacheTransparencyAttributes(attr, strings[49]);
      cacheTransparencyAttributes(attr, strings[64]);
      cacheTransparencyAttributes(attr, strings[93]);
      cacheTransparencyAttributes(attr, strings[10]);
      cacheTransparencyAttributes(attr, strings[38]);
      cacheTransparencyAttributes(attr, strings[24]);
      cacheTransparencyAttributes(attr, strings[78]);
      cacheTransparencyAttributes(attr, strings[3]);
      cacheTransparencyAttributes(attr, strings[31]);
      attr = new TransparencyAttributes();
      attr.setTransparencyMode(TransparencyAttributes.FASTEST);
      attr.setTransparency(0.7f);
      cacheTransparencyAttributes(attr, strings[95]);
      // Fully transparent.
      attr = new TransparencyAttributes();
      attr.setTransparencyMode(TransparencyAttributes.FASTEST);
      attr.setTransparency(1.0f);
      cacheTransparencyAttributes(attr, strings[56]);
      cacheTransparencyAttributes(attr, strings[7]);
      cacheTransparencyAttributes(attr, strings[42]);
      cacheTransparencyAttributes(attr, strings[23]);
      // Cache color overrides.
      putColorCache(COLOR3_WHITE, strings[13]);
      putColorCache(COLOR3_WHITE, strings[101]);
      putColorCache(COLOR3_WHITE, strings[15]);
      putColorCache(axisXVector, strings[75]);
      putColorCache(axisYVector, strings[2]);
      putColorCache(axisZVector, strings[5]);
      putColorCache(COLOR3_RED, strings[66]);
      putColorCache(COLOR3_BLUE, strings[17]);
      putColorCache(COLOR3_GREEN, strings[57]);
      putColorCache(COLOR3_RED, strings[69]);
      putColorCache(COLOR3_YELLOW, strings[74]);
      putColorCache(COLOR3_YELLOW, strings[30]);
      putColorCache(COLOR3_YELLOW, strings[7]);
      putColorCache(COLOR3_GREEN, strings[102]);
      putColorCache(COLOR3_GREEN, strings[103]);
      putColorCache(COLOR3_RED, strings[87]);
      putColorCache(COLOR3_WHITE, strings[32]);
      putColorCache(COLOR3_RED, strings[51]);
      // Build the default appearance.
      defaultAppearance = buildAppearance
         (buildAppearanceKey
         (SelectionState.UNSELECTED, strings[80], "", 
         "", COLOR_YELLOW, null, false));
   }


   /**
    * Allows fetching a color for a specific selection state and background style.
    * 
    * @param selectionState the selection state.
    * @param backgroundStyleName the name of the background style.
    * @param defaultScreenColor the default screen color to use if none has been
    *           assigned previously.
    * @return the color vector.
    */
   public static Color3f cachedVectorOf
      (                   SelectionState selectionState, 
                                                String backgroundStyleName, 
                                                         Color defaultScreenColor) {
      //Find out the color based on the background style.
      Color3f diffuseColor = null;
      if (colorCache.containsKey(backgroundStyleName)) {
         diffuseColor = colorCache.get(backgroundStyleName);
      }
      if (diffuseColor != null) {
         return diffuseColor;
      }
      //Selected vertices use the selection color.
      switch (selectionState) {
         case SELECTED_VERTEX:
            return selectedVector;
      }
      //Fallback to the provided default screen color.
      if (defaultScreenColor == null) {
         return fallbackVector;
      }
      return new Color3f(defaultScreenColor.getRed() / 255.0f, 
         defaultScreenColor.getGreen() / 255.0f, 
         defaultScreenColor.getBlue() / 255.0f);
   }


   /**
    * Builds an appearance key from the given properties and the attribute caches.
    * 
    * @param selectionState the selection state.
    * @param backgroundStyleName the name of the background style.
    * @param type the type of the appearance.
    * @param backgroundStyle the background style.
    * @param defaultScreenColor the default screen color.
    * @param focusType the focus type.
    * @param transparent whether a surface is transparent or not.
    * @return the appearance key.
    */
   private String buildAppearanceKey
      (                   SelectionState selectionState, 
                              String backgroundStyleName, 
                              String type, String backgroundStyle, 
                                                Color defaultScreenColor, 
                                                                 Constraint2 focusType, 
                                                                             boolean transparent) {
      return SurfaceStyle.createKey
         (selectionState, backgroundStyleName, type, backgroundStyle, defaultScreenColor, 
           focusType, transparent, transparencyAttributesCache, polygonAttributesCache, 
         lineAttributesCache, pointAttributesCache, materialCache);
   }


   /**
    * Builds an appearance for the given key from the cached attributes.
    * 
    * @param key the appearance key.
    * @return a new appearance.
    */
   private Appearance buildAppearance(String key) {
      return SurfaceStyle.createAppearance(key, 
         transparencyAttributesCache, 
         polygonAttributesCache, 
         lineAttributesCache, 
         pointAttributesCache, 
         materialCache, 
         lineAttributes, 
         renderingAttributes, 
         radiusBase, 
         radiusMin, 
         radiusMax, 
         shininess);
   }


   /**
    * Returns the cached appearance for the given properties, building and caching it
    * if needed. The returned appearance is shared; clone it before modifying it.
    * 
    * @param selectionState the selection state.
    * @param backgroundStyleName the name of the background style.
    * @param type the type of the surface.
    * @param backgroundStyle the background style.
    * @param defaultScreenColor the default screen color.
    * @param focusType the focus type.
    * @param transparent whether a surface is transparent or not.
    * @return an instance of an appearance.
    */
   public Appearance appearanceFor
      (final                   SelectionState selectionState, 
                              String backgroundStyleName, 
                              String type, String backgroundStyle, 
                                                           Color defaultScreenColor, Constraint2 focusType, 
                                 boolean transparent) {
      String key = buildAppearanceKey
         (selectionState, backgroundStyleName, type, 
         backgroundStyle, defaultScreenColor, focusType, transparent);
      Appearance appearance = appearanceCache.get(key);
      if (appearance == null) {
         appearance = buildAppearance(key);
         appearanceCache.put(key, appearance);
         if (appearanceCache.size() % 10 == 0) {
            Log.Logger2.debug(strings[81] + appearanceCache.size());
         }
      }
      return appearance;
   }


   /**
    * Creates an appearance for a shape to paint (based on the current selection and
    * hover state).
    * 
    * @param backgroundStyleName the name of the background style.
    * @param selected whether the shape is currently selected.
    * @param hovered whether the shape is currently hovered.
    * @param alpha the transparency of the appearance, or -1 for none.
    * @param type the type of the surface.
    * @param backgroundStyle the background style.
    * @param defaultScreenColor the default screen color.
    * @param focusType the focus type.
    * @param transparent whether a surface is transparent or not.
    * @return the appearance instance.
    */
   public Appearance createAppearance
      (               String backgroundStyleName, 
                             boolean selected, 
                             boolean hovered, 
                                     float alpha, 
                              String type, 
                                   String backgroundStyle, 
                                          Color defaultScreenColor, 
                                                        Constraint2 focusType, 
                                                                    boolean transparent) {
      SelectionState selectionState = SelectionState.UNSELECTED;
      if (selected) {
         selectionState = SelectionState.SELECTED;
      } else if (hovered) {
         selectionState = SelectionState.HOVERED;
      }
      //Get the shared appearance.
      Appearance appearance = appearanceFor
         (selectionState, backgroundStyleName, type, 
         backgroundStyle, defaultScreenColor, focusType, transparent);
      //Apply the requested transparency to a copy.
      if (!strings[96].equals(type) && !selected && !hovered && alpha != -1.0f) {
         //Grab a clone to modify and apply.
         Appearance cloned = (Appearance) appearance.cloneNodeComponent(true);
         //Allocate a new transparency instance (adjusted).
         TransparencyAttributes transparencyAttributes = new TransparencyAttributes();
         transparencyAttributes.setTransparencyMode(TransparencyAttributes.FASTEST);
         transparencyAttributes.setTransparency(alpha);
         cloned.setTransparencyAttributes(transparencyAttributes);
         appearance = cloned;
      }
      //Draw polygons as lines when the window asks for it.
      if (MainWindow4.getActive() != null && MainWindow4.getActive().isWireframe()) {
         //Grab a clone to modify and apply.
         Appearance cloned = (Appearance) appearance.cloneNodeComponent(true);
         //Allocate a new polygon instance (adjusted).
         PolygonAttributes polygonAttributes = new PolygonAttributes();
         polygonAttributes.setPolygonMode(PolygonAttributes.POLYGON_LINE);
         cloned.setPolygonAttributes(polygonAttributes);
         appearance = cloned;
      }
      return appearance;
   }
}
