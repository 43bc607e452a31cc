package unnamed;

import annotations.NonNull;
import annotations.Nullable2;

import Sandbox.Direction2;

import java.awt.Dimension;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Objects;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ImageLayer {
   public static final int DEFAULT_SIZE = 512;
   public static final float DEFAULT_EXTENT = 51.2f;
   private static final double ZERO = 0.0;
   private static final double BASE_RANGE = 5.0;
   private static final String attrLabel;
   private static final String attrOffset;
   private static final String attrSecondPixel;
   private static final String attrSecondPoint;
   private static final String attrFirstPixel;
   private static final String attrFirstPoint;
   private static final String attrEntry5;
   private static final String attrEntry45;
   private static final String attrRangeMax;
   private static final String attrRangeMin;
   private static final String attrHeight;
   private static final String attrFixedKey;
   private static final String attrName;
   private static final String attrIndex;
   public static final String attrPath;
   public static final String attrState;
   public static final String attrEntry7;
   public static final String attrEntry28;
   public static final String attrFixedValue;
   private boolean visible = true;
   private boolean enabled = true;
   private String name = null;
   private String title = null;
   private String altText = "";
   @Nullable2
   private Sandbox.Matrix3 transform;
   @Nullable2
   private Sandbox.Matrix3 inverseTransform;
   @Nullable2
   private Path path;
   @Nullable2
   private String label;
   @Deprecated
   @Nullable2
   private Direction2 rotationVector;
   @Deprecated
   private double scaleFactor;
   @Deprecated
   private Sandbox.Graphics2 offset;
   @NonNull
   private SettingsSnapshot corners;
   @NonNull
   private SettingsSnapshot altCorners;
   private double height;
   private Extent size;
   private boolean hasSize;
   private int index;
   @NonNull
   private LayerState state;
   private static int[] cachedOrdinals;
   private static final String[] textTable;

   public void setVisible(boolean visible) {
      this.visible = visible;
   }

   public boolean getVisible() {
      return this.visible;
   }

   public void setLabel(String label) {
      this.label = label;
   }

   public boolean getEnabled() {
      return this.enabled;
   }

   public boolean needsLoading() {
      return !this.getEnabled() || this.getState() == LayerState.INCOMPLETE;
   }

   public void setState(LayerState state) {
      this.state = state;
   }

   public LayerState getState() {
      return this.state;
   }

   public boolean isRaw() {
      return this.getState() == LayerState.RAW;
   }

   public boolean isPublished() {
      return this.getState() == LayerState.PUBLISHED;
   }

   public double getScale() {
      return scaleOf(this.transform);
   }

   public double getDefaultWidth() {
      return 51.20000076293945;
   }

   public double getDefaultHeight() {
      return 51.20000076293945;
   }

   public Sandbox.Point32 getCornerA() {
      return this.corners.primaryX;
   }

   public Sandbox.Graphics2 getCornerB() {
      return this.corners.primaryU;
   }

   public Sandbox.Point32 getCornerC() {
      return this.corners.secondaryX;
   }

   public Sandbox.Graphics2 getCornerD() {
      return this.corners.secondaryU;
   }

   public Sandbox.Point32 getAltCornerA() {
      return this.altCorners.primaryX;
   }

   public Sandbox.Point32 getAltCornerC() {
      return this.altCorners.secondaryX;
   }

   public Sandbox.Graphics2 getAltCornerB() {
      return this.altCorners.primaryU;
   }

   public Sandbox.Graphics2 getAltCornerD() {
      return this.altCorners.secondaryU;
   }

   public void setAltCornerA(Sandbox.Point32 point) {
      this.altCorners.setPrimaryX(point);
   }

   public void setAltCornerC(Sandbox.Point32 point) {
      this.altCorners.setSecondaryX(point);
   }

   public void setAltCornerB(Sandbox.Graphics2 pixel) {
      this.altCorners.setPrimaryU(pixel);
   }

   public void setAltCornerD(Sandbox.Graphics2 pixel) {
      this.altCorners.setSecondaryU(pixel);
   }

   public boolean hasPath() {
      return this.path != null;
   }

   public String getName() {
      return this.name;
   }

   public String getTitle() {
      return this.title;
   }

   public String getLabel() {
      return this.label;
   }

   public void setPath(Path path) {
      this.setPathAndReload(path, null);
   }

   public void setPathAndReload(Path path, Level2 level) {
      this.path = path;
      this.loadSize(level);
   }

   public Path getPath() {
      return this.path;
   }

   @Nullable2
   public Path resolvePath(@Nullable2 Level2 level) {
      switch(this.state) {
      case INCOMPLETE:
         return this.getPath();
      case RAW:
      case PUBLISHED:
         return level == null ? null : level.resolve(this.getPath(), this.state);
      default:
         return null;
      }
   }

   @Nullable2
   public String getFileName() {
      return this.hasPath() ? this.path.getFileName().toString() : null;
   }

   @Nullable2
   public String getFileTitle() {
      return this.hasPath() ? FeatureFlags2.strip(this.path.getFileName().toString(), textTable[29]) : null;
   }

   public ImageLayer() {
      this.transform = null;
      this.inverseTransform = null;
      this.path = null;
      this.label = null;
      this.rotationVector = null;
      this.scaleFactor = 1.0;
      this.offset = new Sandbox.Graphics2(0.0F, 0.0F);
      this.corners = new SettingsSnapshot();
      this.altCorners = new SettingsSnapshot();
      this.hasSize = false;
      this.index = 0;
      this.state = LayerState.INCOMPLETE;
      this.name = "";
      this.title = textTable[35];
      this.rotationVector = new Direction2(1.0F, 0.0F);
      this.index = 0;
      this.hasSize = false;
      this.size = new Extent(0.0, 5.0);
      this.height = this.size.getMin();
      this.resetSize();
      if (Config.current() != null) {
         setCachedOrdinals(new int[2]);
      }

   }

   private boolean resetSize() {
      return this.setDimensions(512, 512);
   }

   public boolean loadSize(@Nullable2 Level2 level) {
      if (level == null) {
         return false;
      } else {
         Path resolved = this.resolvePath(level);
         if (StringUtils.isEmpty(resolved)) {
            return false;
         } else {
            Dimension dimension = ImageUtils.readSize(resolved.toFile());
            return dimension == null ? this.resetSize() : this.setDimensions(dimension.width, dimension.height);
         }
      }
   }

   private boolean setDimensions(int pixelWidth, int pixelHeight) {
      if (pixelWidth > 0 && pixelHeight > 0) {
         float divisor = 10.0f;
         float scaledWidth = (float)pixelWidth / divisor;
         float scaledHeight = (float)pixelHeight / divisor;
         this.corners.primaryU = new Sandbox.Graphics2(0.0f, 0.0f);
         this.corners.primaryX = new Sandbox.Point32(0.0f, (float)this.height, 0.0f);
         this.corners.secondaryU = new Sandbox.Graphics2((float)pixelWidth - 1.0f, (float)pixelHeight - 1.0f);
         this.corners.secondaryX = new Sandbox.Point32(-scaledWidth, (float)this.height, -scaledHeight);
         this.rebuildTransform(true);
         return true;
      } else {
         Log.Logger2.error(String.format(textTable[19], Integer.valueOf(pixelWidth), Integer.valueOf(pixelHeight)));
         return false;
      }
   }

   public ImageLayer(ImageLayer other) {
      this.transform = null;
      this.inverseTransform = null;
      this.path = null;
      this.label = null;
      this.rotationVector = null;
      this.scaleFactor = 1.0;
      this.offset = new Sandbox.Graphics2(0.0F, 0.0F);
      this.corners = new SettingsSnapshot();
      this.altCorners = new SettingsSnapshot();
      this.hasSize = false;
      this.index = 0;
      this.copyFrom(other);
   }

   public static ImageLayer copyOf(ImageLayer other) {
      ImageLayer copy = new ImageLayer();
      copy.copyFrom(other);
      return copy;
   }

   public void copyFrom(ImageLayer other) {
      this.name = other.name;
      this.title = other.title;
      this.path = other.path;
      this.label = other.label;
      this.rotationVector = new Direction2(other.rotationVector);
      this.offset = new Sandbox.Graphics2(other.offset);
      this.corners = new SettingsSnapshot(other.corners);
      this.altCorners = new SettingsSnapshot(other.altCorners);
      this.size = new Extent(other.size);
      this.visible = other.visible;
      this.enabled = other.enabled;
      this.scaleFactor = other.scaleFactor;
      this.height = other.height;
      this.index = other.index;
      this.hasSize = other.hasSize;
      this.state = other.state;
      this.rebuildTransform(true);
   }

   public boolean hasSize() {
      return this.hasSize;
   }

   public Extent getSize() {
      return this.size;
   }

   public int getIndex() {
      return this.index;
   }

   private String[] splitValues(String text) {
      String trimmed = text.trim();
      int[] flags = getCachedOrdinals();
      String values = trimmed.replaceAll("", "");
      if (flags != null) {
         values = values.replaceAll(textTable[25], " ");
      }

      // Keeps replacing until no further match remains
      while(values.contains(textTable[31])) {
         values = values.replaceAll(textTable[25], " ");
      }

      if (flags == null && values.contains("\t")) {
         return values.split("\t");
      }

      return values.split(" ");
   }

   public void loadFromXml(Element element) {
      this.name = DomUtil.getString(element, textTable[49]);
      this.title = DomUtil.getString(element, textTable[37]);
      this.index = DomUtil.getInt(element, textTable[17]);
      String pathText = DomUtil.getString(element, textTable[9]);
      String stateText = DomUtil.getString(element, textTable[16]);
      this.state = StringUtils.parseValue(LayerState.class, stateText, LayerState.PUBLISHED);
      if (!StringUtils.isEmpty(pathText)) {
         this.setPath(Paths.get(pathText));
      }

      Element firstChild = (Element)element.getElementsByTagName(textTable[43]).item(0);
      if (firstChild != null && firstChild.hasAttribute(textTable[24]) && firstChild.getAttribute(textTable[4]).equals(textTable[0]) && firstChild.hasAttribute(textTable[41])) {
         this.setAltText(firstChild.getAttribute(textTable[8]));
      }

      this.enabled = false;
      this.enabled = this.loadCorners(element);
      if (this.enabled) {
         this.refreshTransform();
      }

      double min = DomUtil.getDouble(element, textTable[34], Double.NaN);
      if (Double.isNaN(min)) {
         min = DomUtil.getDouble(element, textTable[13], Double.NaN);
      }

      double max = DomUtil.getDouble(element, textTable[48], Double.NaN);
      if (Double.isNaN(max)) {
         max = DomUtil.getDouble(element, textTable[2], Double.NaN);
      }

      this.hasSize = false;
      if (Double.isFinite(min) && Double.isFinite(max)) {
         this.size = new Extent(min, max);
         this.hasSize = true;
      }

      this.height = DomUtil.getDouble(element, textTable[18], Double.NaN);
      if (Double.isNaN(this.height) && this.size != null) {
         this.height = this.size.getMin();
      }

      String labelText = DomUtil.getString(element, textTable[47]);
      if (labelText != null) {
         this.setLabel(labelText);
      }

   }

   public double getHeight() {
      return this.height;
   }

   public void refreshTransform() {
      this.rebuildTransform(true);
   }

   private boolean loadCorners(Element element) {
      int[] flags = getCachedOrdinals();
      Sandbox.Point32 firstPoint = this.parsePoint3(DomUtil.getString(element, textTable[36]));
      if (firstPoint != null) {
         this.corners.primaryX = firstPoint;
         if (flags == null) {
            Sandbox.Graphics2 firstPixel = this.parsePoint2(DomUtil.getString(element, textTable[42]));
            if (firstPixel != null) {
               this.corners.primaryU = firstPixel;
               if (flags == null) {
                  Sandbox.Point32 secondPoint = this.parsePoint3(DomUtil.getString(element, textTable[11]));
                  if (secondPoint != null) {
                     this.corners.secondaryX = secondPoint;
                     if (flags == null) {
                        Sandbox.Graphics2 secondPixel = this.parsePoint2(DomUtil.getString(element, textTable[15]));
                        if (secondPixel != null) {
                           this.corners.secondaryU = secondPixel;
                           if (flags == null) {
                              return true;
                           }
                        }

                        Log.Logger2.error((new StringBuilder(textTable[22])).append(this.name).append(textTable[32]).toString());
                        return false;
                     }
                  }

                  Log.Logger2.error((new StringBuilder(textTable[22])).append(this.name).append(textTable[1]).toString());
                  return false;
               }
            }

            Log.Logger2.error((new StringBuilder(textTable[22])).append(this.name).append(textTable[33]).toString());
            return false;
         }
      }

      Log.Logger2.error((new StringBuilder(textTable[40])).append(this.name).append(textTable[14]).toString());
      return false;
   }

   private Sandbox.Point32 parsePoint3(String text) {
      String[] values = text != null ? this.splitValues(text) : null;
      if (!StringUtils.isEmpty(values)) {
         Sandbox.Point32 point = new Sandbox.Point32();
         point.x = Float.parseFloat(values[0].trim());
         point.y = Float.parseFloat(values[1].trim());
         if (values.length > 2) {
            point.z = Float.parseFloat(values[2].trim());
         }

         point = DefaultTransform.adjust(point);
         return point;
      } else {
         return null;
      }
   }

   private Sandbox.Graphics2 parsePoint2(String text) {
      String[] values = text != null ? this.splitValues(text) : null;
      if (values != null && values.length > 1) {
         Sandbox.Graphics2 pixel = new Sandbox.Graphics2();
         pixel.x = Float.parseFloat(values[0].trim());
         pixel.y = Float.parseFloat(values[1].trim());
         return pixel;
      } else {
         return null;
      }
   }

   public void saveToXml(Document document, Element element, int id) {
      if (this.path != null || this.needsLoading()) {
         NumberParser.addElement(document, element, textTable[12], String.valueOf(id));
         if (!StringUtils.isEmpty(this.name)) {
            NumberParser.addElement(document, element, textTable[26], this.name);
         }

         NumberParser.addElement(document, element, textTable[50], textTable[46]);
         NumberParser.addElement(document, element, textTable[43], this.getPath());
         if (this.state != LayerState.PUBLISHED) {
            NumberParser.addElement(document, element, textTable[30], this.state.name());
         }

         if (Double.isFinite(this.height)) {
            NumberParser.addElement(document, element, textTable[21], String.valueOf(this.height));
         }

         if (this.size != null && Double.isFinite(this.getSize().getMin())) {
            NumberParser.addElement(document, element, textTable[10], String.valueOf(this.getSize().getMin()));
         }

         if (this.size != null && Double.isFinite(this.getSize().getMax())) {
            NumberParser.addElement(document, element, textTable[27], String.valueOf(this.getSize().getMax()));
         }

         if (this.label == null) {
            int decimals = 3;
            String firstPoint = Criteria.format(this.getCornerA());
            NumberParser.addElement(document, element, textTable[38], firstPoint);
            float firstX = (float)(Math.round(this.getCornerB().x * Math.pow(10.0, decimals)) / Math.pow(10.0, decimals));
            float firstY = (float)(Math.round(this.getCornerB().y * Math.pow(10.0, decimals)) / Math.pow(10.0, decimals));
            String firstPixel = (new StringBuilder(String.valueOf(String.valueOf((int)firstX)))).append(" ").append(String.valueOf((int)firstY)).toString();
            NumberParser.addElement(document, element, textTable[23], firstPixel);
            String secondPoint = Criteria.format(this.getCornerC());
            NumberParser.addElement(document, element, textTable[44], secondPoint);
            float secondX = (float)(Math.round(this.getCornerD().x * Math.pow(10.0, decimals)) / Math.pow(10.0, decimals));
            float secondY = (float)(Math.round(this.getCornerD().y * Math.pow(10.0, decimals)) / Math.pow(10.0, decimals));
            String secondPixel = (new StringBuilder(String.valueOf(String.valueOf((int)secondX)))).append(" ").append(String.valueOf((int)secondY)).toString();
            NumberParser.addElement(document, element, textTable[20], secondPixel);
            document.createElement(textTable[3]);
            String offsetText = (new StringBuilder(String.valueOf((int)this.offset.x))).append(" ").append((int)this.offset.y).toString();
            NumberParser.addElement(document, element, textTable[39], offsetText);
         }
      }

      if (this.label != null) {
         NumberParser.addElement(document, element, textTable[6], this.label);
      }

   }

   public void setAltText(String altText) {
      this.altText = altText;
   }

   public String getAltText() {
      return this.altText;
   }

   public double getRotation() {
      return this.rotationVector.y > 0.0f ? Math.atan2(this.rotationVector.y, this.rotationVector.x) : Math.atan2(-this.rotationVector.y, this.rotationVector.x);
   }

   public void clearAltCorners() {
      this.altCorners.reset();
   }

   public void applyAltCorners() {
      this.corners.copyFrom(this.altCorners);
      this.clearAltCorners();
      this.rebuildTransform(true);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return other != null && this.getClass() == other.getClass() ? this.matches((ImageLayer)other) : false;
      }
   }

   public boolean matches(ImageLayer other) {
      if (other == null) {
         return false;
      } else {
         return StringUtils.sameValue(this.visible, other.visible) && StringUtils.sameValue(this.enabled, other.enabled) && StringUtils.sameValue(this.offset, other.offset) && StringUtils.sameValue((Object)this.name, (Object)other.name) && StringUtils.sameValue((Object)this.title, (Object)other.title) && StringUtils.sameValue(this.path, other.path) && StringUtils.sameValue((Object)this.label, (Object)other.label) && StringUtils.sameValue(this.rotationVector, other.rotationVector) && StringUtils.sameValue(this.scaleFactor, other.scaleFactor) && StringUtils.sameValue(this.corners, other.corners) && StringUtils.sameValue(this.altCorners, other.altCorners) && StringUtils.sameValue(this.height, other.height) && StringUtils.sameValue(this.size, other.size) && StringUtils.sameValue(this.index, other.index);
      }
   }

   @Override
   public int hashCode() {
      return Objects.hash(new Object[]{this.visible, this.enabled, this.offset, this.name, this.title, this.path, this.label, this.rotationVector, this.scaleFactor, this.corners, this.altCorners, this.height, this.size, this.index});
   }

   public Path getAbsolutePath(Level2 level) {
      Path resolved = this.resolvePath(level);
      if (StringUtils.isEmpty(resolved)) {
         return null;
      } else {
         return resolved.isAbsolute() ? resolved : level.getBase().resolve(resolved);
      }
   }

   public boolean deleteFile(Level2 level) {
      if (this.getState() == LayerState.INCOMPLETE) {
         return true;
      }

      Path resolved = this.resolvePath(level);

      try {
         if (StringUtils.isEmpty(resolved)) {
            return false;
         } else {
            Files.delete(resolved);
            return true;
         }
      } catch (IOException e) {
         Log.Logger2.error(Log.stackTrace(e));
         return false;
      }
   }

   @NonNull
   public void rebuildTransform(boolean force) {
      if (force || this.transform == null) {
         this.transform = computeTransform(this.getCornerB(), this.getCornerD(), this.getCornerA(), this.getCornerC());
         this.inverseTransform = Coords.inverse(this.transform);
      }

   }

   // Solves for the rotation, scale and translation that map the two plane points onto the two pixel positions.
   @NonNull
   protected static Sandbox.Matrix3 computeTransform(Sandbox.Graphics2 firstPixel, Sandbox.Graphics2 secondPixel, Sandbox.Point32 firstPoint, Sandbox.Point32 secondPoint) {
      Sandbox.Transform system = new Sandbox.Transform();
      system.m00 = firstPoint.getX();
      int[] flags = getCachedOrdinals();
      system.m01 = -firstPoint.getZ();
      system.m02 = 1.0;
      system.m10 = firstPoint.getZ();
      system.m11 = firstPoint.getX();
      system.m13 = 1.0;
      system.m20 = secondPoint.getX();
      system.m21 = -secondPoint.getZ();
      system.m22 = 1.0;
      system.m30 = secondPoint.getZ();
      system.m31 = secondPoint.getX();
      system.m33 = 1.0;
      Sandbox.Transform inverse = Coords.invert(system);
      Sandbox.Intersection pixels = new Sandbox.Intersection(firstPixel.getX(), firstPixel.getY(), secondPixel.getX(), secondPixel.getY());
      Sandbox.Intersection solution = new Sandbox.Intersection(pixels);
      inverse.transform(solution);
      Sandbox.Matrix3 result = new Sandbox.Matrix3();
      result.m00 = solution.x;
      result.m01 = -solution.y;
      result.m02 = solution.z;
      result.m10 = solution.y;
      result.m11 = solution.x;
      result.m12 = solution.w;
      result.m22 = 1.0;
      if (flags != null) {
         Config.report("");
      }

      return result;
   }

   public double getScaleFactor() {
      return scaleOf(this.transform);
   }

   private static double scaleOf(Sandbox.Matrix3 matrix) {
      double m00 = matrix.m00;
      double m10 = matrix.m10;
      return Math.sqrt(m00 * m00 + m10 * m10);
   }

   @NonNull
   public Sandbox.Point3 mapToImage(double x, double y) {
      Sandbox.Point3 point;
      if (this.inverseTransform == null) {
         point = new Sandbox.Point3();
         return point;
      } else {
         point = new Sandbox.Point3(x, y, 1.0);
         this.rebuildTransform(false);
         this.inverseTransform.transform(point);
         return new Sandbox.Point3(point.x, 0.0, point.y);
      }
   }

   public Sandbox.Point2 toScreen(Sandbox.Point3 point) {
      Sandbox.Point3 local = DefaultTransform.toLocal(point);
      if (this.transform != null) {
         this.transform.transform(local);
      }

      return new Sandbox.Point2(local.x, local.y);
   }

   public Sandbox.Point3 toPlane(Sandbox.Point2 point) {
      Sandbox.Point3 local = new Sandbox.Point3(point.x, point.y, 1.0);
      if (this.inverseTransform != null) {
         this.inverseTransform.transform(local);
      }

      return DefaultTransform.toWorld(local);
   }

   public static void setCachedOrdinals(int[] ordinals) {
      cachedOrdinals = ordinals;
   }

   public static int[] getCachedOrdinals() {
      return cachedOrdinals;
   }

   static {
      String[] decoded = new String[51];
      int count = 0;
      String data = "N\u0018SX\u0005X0X\u0012\u001aW\u0011B\u0003\u000c/X\u000e^B\u0008\u000c,R\u0004_X\u0009P\u000cId\u0009E;U\u0019\u0007^\u0002CB\u0009^/\u0004V\u0004_H\u0005J\u0004UX\u0004\u0005Q\u000cSI\u0000\u0005Q\u000cHI\u001e\u0003\\\u0001E\u0004M\u000cED\u0003P\u0004_\u000bN\u0008RC\u0002H\u000cR\u0004_X\u0005T\u0003UI\u0014\u0009P\u0004_d\u0009E;U\u0019\u0011\u001aW\u0011B\u0003\u000c:T\u001fBXL\\3T\u0003E\u000bN\u0008RC\u0002H\u000cT\u0015T@\u0005N\u0019PX\u0009\u0005T\u0003UI\u0014\u0006U\u0008XK\u0004X\u001bt\u0003GM\u0000E8\u001d\u0004\\M\u000bI|N\u0004KIV\u000cyYMI\u000cIH\u000bN\u0008RC\u0002H\u000cT\u0015T@\u0006U\u0008XK\u0004X\rt\u0000PK\u0009\u000c0\\\u0014T^L\u000b\n[\u0004C_\u0018|5E\u0008]\u0003\\\u0001E\u0002\u001dM\u0004S\u000c\\I\u0003P\u000cI";
      int length = data.length();
      char partLength = '\b';
      int position = -1;
      setCachedOrdinals((int[])null);
      int key = 18;
      boolean lastChunk = false;

      // Decodes the string table, stored as two chunks of length-prefixed parts
      while(true) {
         ++position;
         char[] chars = data.substring(position, position + partLength).toCharArray();
         int charIndex = 0;

         do {
            int mask;
            switch(charIndex % 7) {
            case 0:
               mask = 47;
               break;
            case 1:
               mask = 127;
               break;
            case 2:
               mask = 35;
               break;
            case 3:
               mask = 62;
               break;
            case 4:
               mask = 126;
               break;
            case 5:
               mask = 62;
               break;
            default:
               mask = 78;
            }

            chars[charIndex] = (char)(chars[charIndex] ^ (key ^ mask));
            ++charIndex;
         } while(charIndex < chars.length);

         decoded[count++] = (new String(chars)).intern();
         if ((position += partLength) < length) {
            partLength = data.charAt(position);
         } else if (!lastChunk) {
            data = "+b4>\u007f8_\u0001u\u0005(\u007f6>o\u0002{+\u0012|1w$ejI>h8$njJ2s2&\u0011|1w$ej\\2y$>*:S#n;\u00036b9\u000b\u0012f6-ojV:r28\n=b%9~\u001aU2e#\u0005/b#&o\n=b%9~\u001aU2e#\u00064m19o>\r\u0012f6-ojV:r28*m\u0003:g#\n=b%9~\u001aS#n;\u0004+j#\"\u000b(n4%d.j4b9>\u0007-b$#h&_\u00052f6-o\u00057j5/f\u00036j/\u00045j:/\u0004/r'/";
            length = data.length();
            partLength = '\u0007';
            position = -1;
            key = 116;
            lastChunk = true;
         } else {
            break;
         }
      }

      textTable = decoded;
      attrFixedKey = textTable[50];
      attrRangeMin = textTable[10];
      attrPath = textTable[43];
      attrEntry45 = textTable[45];
      attrEntry5 = textTable[5];
      attrFirstPoint = textTable[38];
      attrLabel = textTable[6];
      attrHeight = textTable[21];
      attrFirstPixel = textTable[23];
      attrName = textTable[26];
      attrIndex = textTable[12];
      attrRangeMax = textTable[27];
      attrEntry7 = textTable[7];
      attrOffset = textTable[39];
      attrSecondPixel = textTable[20];
      attrFixedValue = textTable[46];
      attrState = textTable[30];
      attrSecondPoint = textTable[44];
      attrEntry28 = textTable[28];
   }
}
