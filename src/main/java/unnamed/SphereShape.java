package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import Sandbox.Matrix4;
import Sandbox.Point2;
import Sandbox.Point3;
import Sandbox.Point32;
import Sandbox.Transform;
import Sandbox.Vector3;
import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.Shape3D;
import org.jogamp.java3d.TransformGroup;
import org.jogamp.vecmath.Matrix4f;
import org.jogamp.vecmath.Tuple3d;

public class SphereShape extends Output {
   public static final int TYPE_ID = 3408;
   @Deprecated
   public static final String LEGACY_KEY_61;
   @Deprecated
   public static final String LEGACY_KEY_20;
   @Deprecated
   public static final String LEGACY_KEY_34;
   @Deprecated
   public static final String LEGACY_KEY_52;
   @Deprecated
   public static final String LEGACY_KEY_65;
   @Deprecated
   public static final String LEGACY_KEY_0;
   private static final int DEFAULT_VERSION = 2;
   private static final String KEY_41;
   private static final String LAYER_MODE;
   private String mode;
   private int stage = 0;
   private static final String[] STRINGS;

   @Override
   public int typeId() {
      return 3408;
   }

   @Override
   public boolean isSelectable() {
      return true;
   }

   @Override
   public Stream<PropertyKey> propertyStream() {
      return Stream.concat(super.propertyStream(), Stream.of(ShapeMeasure.values()));
   }

   @Override
   public Map<PropertyKey, String> getPropertyLabels() {
      Map map = super.getPropertyLabels();
      map.put(ShapeHandleKind.AREA, Messages.get(STRINGS[26]));
      map.put(ShapeMeasure.AREA, Messages.get(STRINGS[43]));
      map.put(ShapeMeasure.VOLUME, Messages.get(STRINGS[69]));
      return map;
   }

   @Override
   public Map<PropertyKey, String> getPropertyUnits() {
      Map map = super.getPropertyUnits();
      this.putUnits(map, new PropertyKey[]{ShapeHandleKind.AREA, ShapeMeasure.VOLUME});
      this.putUnit(ShapeMeasure.VOLUME, map);
      return map;
   }

   @Override
   public int getStage() {
      return this.stage;
   }

   public SphereShape() {
   }

   public SphereShape(MainWindow4 mainWindow, Campaign campaign) {
      super(mainWindow, campaign);
   }

   @Override
   public boolean isFlexible() {
      return false;
   }

   @Override
   public boolean hasRadius() {
      return !this.sized ? false : this.radius != 0.0F;
   }

   @Override
   public void updateBounds() {
      this.setTransform(this.getTransform());
      this.localBox = new BoundingBox();
      this.worldBox = new BoundingBox();
      if (this.radius == 0.0F) {
         this.radius = (float)Constants.minRadius;
      }

      this.boundRadius = 1.1F * this.getUnitScale() * this.radius;
      if (!this.hasRadius()) {
         return;
      }

      this.localBox.includeXYZ(-this.radius, -this.radius, -this.radius);
      this.localBox.includeXYZ(this.radius, this.radius, this.radius);
      Point32 center = this.getCenter();
      double x = center.x;
      double y = center.y;
      double z = center.z;
      float radius = this.computeRadius(false);
      this.worldBox.includeXYZ(x - radius, y - radius, z - radius);
      this.worldBox.includeXYZ(x + radius, y + radius, z + radius);
      if (this.worldBox.isEmpty()) {
         this.boundRadius = 1.1F * this.getUnitScale() * (float)Math.min(this.localBox.getSizeX(), Math.max(this.localBox.getSizeY(), this.localBox.getSizeZ()));
      }

      this.updateDisplay();
   }

   @Override
   @Deprecated
   public boolean applyProperties(String text) {
      if (text != null && !"".equals(text)) {
         ConfigStore config = OverlayFactory.parse(text);
         boolean ok = true;
         if (config != null) {
            Iterator iterator = config.entries().iterator();

            while(iterator.hasNext()) {
               Map.Entry entry = (Map.Entry)iterator.next();
               String key = (String)entry.getKey();
               String value = (String)entry.getValue();
               String lowerKey = key.toLowerCase();
               switch (lowerKey.hashCode()) {
                  case -1364013995:
                     if (lowerKey.equals(STRINGS[64])) {
                        String[] parts = value.split(" ");
                        this.setPosition(-Float.parseFloat(parts[0].trim()), Float.parseFloat(parts[2].trim()), Float.parseFloat(parts[1].trim()));
                        continue;
                     }
                     break;
                  case -938578798:
                     if (lowerKey.equals(STRINGS[56])) {
                        this.radius = Float.parseFloat(value);
                        continue;
                     }
                     break;
                  case 1369963679:
                     if (lowerKey.equals(STRINGS[38])) {
                        this.mode = value;
                        continue;
                     }
                     break;
               }

               ok = false;
            }

            this.rebuild();
            this.updateBounds();
            return ok;
         }

         return ok;
      } else {
         return true;
      }
   }

   @Override
   public ComponentState getPropertyAccess(PropertyKey key, Object value) {
      ShapeMeasure measure = key.asType(ShapeMeasure.class);
      if (measure == null) {
         return super.getPropertyAccess(key, value);
      } else {
         switch (measure) {
            case AREA:
            case VOLUME:
               return ComponentState.READ_ONLY;
            default:
               Log.Logger2.error(new StringBuilder(STRINGS[40]).append(this.getClass().getSimpleName()).append(STRINGS[15]).append(key).append("").toString());
               return ComponentState.READ_ONLY;
         }
      }
   }

   @Override
   public Object getPropertyValue(PropertyKey key) {
      ShapeMeasure measure = key.asType(ShapeMeasure.class);
      if (measure == null) {
         return super.getPropertyValue(key);
      } else {
         switch (measure) {
            case AREA:
               return new Measurement<>(AreaUnit.PIVOT, this.getArea(false));
            case VOLUME:
               return new Measurement<>(VolumeUnit.PIVOT, this.getVolume(false));
            default:
               Log.Logger2.error(new StringBuilder(STRINGS[8]).append(this.getClass().getSimpleName()).append(STRINGS[57]).append(key).append("").toString());
               return null;
         }
      }
   }

   @Override
   public boolean setPropertyValue(PropertyKey key, Object value, boolean notify) {
      ShapeMeasure measure = key.asType(ShapeMeasure.class);
      if (measure == null) {
         return super.setPropertyValue(key, value, notify);
      } else {
         Object current = this.getPropertyValue(key);
         switch (measure) {
            case AREA:
               return false;
            case VOLUME:
               if (value instanceof Measurement measurement) {
                  if (!measurement.is(UnitKind.VOLUME)) {
                     return false;
                  }

                  // radius of a sphere from its volume: r = (V / (4/3 * pi))^(1/3)
                  this.setRadius(Math.pow(measurement.to(VolumeUnit.METRE3).doubleValue() / 4.1887902047863905D, 0.3333333333333333D), notify);
                  this.applyProperty(key, current, true, notify, notify);
                  return true;
               }

               return false;
            default:
               Log.Logger2.error(new StringBuilder(STRINGS[40]).append(this.getClass().getSimpleName()).append(STRINGS[32]).append(key).append("").toString());
               return false;
         }
      }
   }

   @Override
   public void setRadius(double radius, boolean notify) {
      if (radius < 0.0D) {
         radius = -radius;
      }

      if (radius < Constants.minRadius / 2.0D) {
         radius = Constants.minRadius / 2.0D;
      }

      Measurement area = new Measurement<>(AreaUnit.METRE2, this.getArea(false));
      Measurement volume = new Measurement<>(VolumeUnit.METRE3, this.getVolume(false));
      super.setRadius(radius, notify);
      this.storeValue(ShapeMeasure.AREA, area);
      this.storeValue(ShapeMeasure.VOLUME, volume);
   }

   public double getArea(boolean scaled) {
      if (!this.hasRadius()) {
         return 0.0D;
      } else {
         double area = this.surfaceArea();
         if (scaled) {
            area /= (double)(this.getUnitScale() * this.getUnitScale());
         }

         return area;
      }
   }

   public double surfaceArea() {
      if (!this.hasRadius()) {
         return -1.0D;
      } else {
         double radius = (double)this.computeRadius(false);
         return 4.0D * Math.PI * radius * radius;
      }
   }

   public double getVolume(boolean scaled) {
      return !this.hasRadius() ? 0.0D : this.computeVolume() / (scaled ? (double)(this.getUnitScale() * this.getUnitScale() * this.getUnitScale()) : 1.0D);
   }

   @Override
   public double computeVolume() {
      if (!this.hasRadius()) {
         return -1.0D;
      } else {
         double radius = (double)this.computeRadius(false);
         return 4.0D * Math.PI * radius * radius * radius / 3.0D;
      }
   }

   public boolean placeAt(Point3 point) {
      if (point == null) {
         return false;
      } else {
         Point32 oldCenter = this.getCenter();
         this.setPosition(point);
         this.storeValue(CenterAxis.CENTER, oldCenter);
         return true;
      }
   }

   @Override
   public void handleClick(SceneOverlay overlay, Constraint2 constraint, Point3 pixelPos, Vector3 ray, Item item, boolean newShell) {
      Point3 worldPos = Project2.toLocal(pixelPos, this.getCampaign());
      Log.Logger2.debug(STRINGS[53]);
      if (this.stage == 0) {
         this.placeAt(worldPos);
         ++this.stage;
         return;
      }

      if (this.stage == 1) {
         Point2 screenPos = constraint.toScreen(pixelPos);
         this.resizeToPoint(constraint, (int)screenPos.x, (int)screenPos.y);
         ++this.stage;
         this.rebuild();
      }

   }

   @Override
   public void handleHandleClick(SceneOverlay overlay, Constraint2 constraint, Point3 pixelPos, int handle, Item item, boolean newShell) {
      if (handle == -1) {
         return;
      }

      if (handle >= this.getStage()) {
         return;
      }

      Point3 worldPos = Project2.toLocal(pixelPos, this.getCampaign());
      boolean changed = false;
      if (handle == 0) {
         this.placeAt(worldPos);
         changed = true;
      } else if (handle == 1) {
         Point2 screenPos = constraint.toScreen(pixelPos);
         this.resizeToPoint(constraint, (int)screenPos.x, (int)screenPos.y);
         changed = true;
      }

      if (changed) {
         this.rebuild();
         if (STRINGS[59].equals(this.mode) && this.hasRadius()) {
            this.refreshChildren();
         }
      }

   }

   private void refreshChildren() {
      double pad = 0.05D;
      Geometry3 geometry = this.getCampaign().getGeometry();
      if ((geometry != null ? geometry.getShape() : null) != null && this.hasRadius()) {
         BoundingBox box = EditorState.boundingBoxAround(pad, this, new Point3(this.getCenter()));
         this.setProperty(STRINGS[7], box, false);
         if (!BoundingBox.isValid(box)) {
            return;
         }

         box.scale(pad, pad, pad);
         Bounds bounds;
         if (this.getProperty(STRINGS[29]) instanceof Bounds) {
            bounds = (Bounds)this.getProperty(STRINGS[29]);
         } else {
            bounds = new Bounds();
            this.setProperty(STRINGS[29], bounds, false);
         }

         bounds.setOrigin((Tuple3d)box.getCenter());
         bounds.setAxes(new Vector3(1.0D, 0.0D, 0.0D), new Vector3(0.0D, 1.0D, 0.0D), false, false);
         double halfY = 0.5D * box.getSizeY();
         double halfX = 0.5D * box.getSizeX();
         double halfZ = 0.5D * box.getSizeZ();
         SceneLayer layer;
         if (this.getProperty(STRINGS[11]) instanceof SceneLayer) {
            layer = (SceneLayer)this.getProperty(STRINGS[11]);
         } else {
            layer = SceneLayer.create(bounds, this.getCampaign(), halfX, halfZ, halfY, "", this.getLabel(), false, false, this.getUnitA(), this.getUnitB(), this.getUnitC());
            layer.finish();
            this.setProperty(STRINGS[11], layer, false);
         }

         layer.setBox(bounds, -halfX, -halfZ, -halfY, halfX, halfZ, halfY);
         layer.rebuild();
      }
   }

   @Override
   public void load(Object source, Criteria criteria) {
   }

   @Override
   public Point32 getHandlePosition(int handle, boolean local) {
      if (!this.hasRadius()) {
         return null;
      } else if (handle == 0) {
         return local ? new Point32() : this.getCenter();
      } else {
         return handle == 1 ? null : this.computeHandlePoint(handle - 2, local);
      }
   }

   private Point32 computeHandlePoint(int corner, boolean local) {
      Matrix4 transform = this.getTransformMatrix();
      float radius = this.radius;
      Point32 point = new Point32();
      if (corner == 0) {
         point.set(-radius, -radius, -radius);
      }

      if (corner == 1) {
         point.set(radius, -radius, -radius);
      }

      if (corner == 2) {
         point.set(radius, radius, -radius);
      }

      if (corner == 3) {
         point.set(-radius, radius, -radius);
      }

      if (corner == 4) {
         point.set(-radius, -radius, radius);
      }

      if (corner == 5) {
         point.set(radius, -radius, radius);
      }

      if (corner == 6) {
         point.set(radius, radius, radius);
      }

      if (corner == 7) {
         point.set(-radius, radius, radius);
      }

      if (!local && transform != null) {
         transform.transform(point);
      }

      return point;
   }

   // the four corners of the bounding cube's lower (side 0) or upper face
   private List<Point32> computeCornerPoints(int side, boolean local) {
      Matrix4 transform = this.getTransformMatrix();
      float radius = this.radius;
      float direction = side == 0 ? -1.0F : 1.0F;
      List corners = new ArrayList<>();
      Point32 first = new Point32(-radius, -radius, direction * radius);
      if (!local && transform != null) {
         transform.transform(first);
      }

      corners.add(first);
      Point32 second = new Point32(radius, -radius, direction * radius);
      if (!local && transform != null) {
         transform.transform(second);
      }

      corners.add(second);
      Point32 third = new Point32(radius, radius, direction * radius);
      if (!local && transform != null) {
         transform.transform(third);
      }

      corners.add(third);
      Point32 fourth = new Point32(-radius, radius, direction * radius);
      if (!local && transform != null) {
         transform.transform(fourth);
      }

      corners.add(fourth);
      return corners;
   }

   @Override
   public float getScaledRadius() {
      return this.computeRadius(true);
   }

   @Override
   public Object getEditHints() {
      List hints = new ArrayList<>();
      if (!STRINGS[59].equals(this.mode) || !(this.getProperty(STRINGS[11]) instanceof SceneLayer)) {
         hints = NodeUtils.append(hints, NodeUtils.createHint(STRINGS[9]));
      }

      return hints;
   }

   @Override
   public BranchGroup buildSceneGraph(Constraint2 constraint) {
      if (constraint == null) {
         return null;
      } else if (!(this.getProperty(STRINGS[11]) instanceof SceneLayer)) {
         return null;
      } else {
         SceneLayer layer = (SceneLayer)this.getProperty(STRINGS[11]);
         Matrix4 layerMatrix = layer.getMatrix();
         Matrix4 thisMatrix = Angles.fromMatrix(this.getMatrix());
         Matrix4 combined = Angles.concat(new Matrix4[]{thisMatrix, layerMatrix});
         BranchGroup head = new BranchGroup();
         TransformGroup transformGroup = SceneNodes.createTransformGroup(combined, false);
         transformGroup.setUserData(this);
         head.addChild(transformGroup);
         Object geometryData = layer.getGeometryData();
         if (geometryData != null) {
            Shape3D node = new Shape3D();
            NodeUtils.setGeometry(node, geometryData);
            node.setCapability(13);
            node.setCapability(15);
            node.setUserData(this);
            node.setPickable(this.isPickable());
            boolean selected = this.isSelected();
            boolean hovered = this.isHovered();
            node.setAppearance(Constraint2.createAppearance(this.getMaterial(), selected, hovered, this.getLabel(), null, null, this.getColor(), constraint, true));
            transformGroup.addChild(node);
         }

         return head;
      }
   }

   @Override
   public void paintOverlay(Constraint2 constraint, Graphics2D g2) {
      Environment2 env = Environment2.getInstance();
      boolean highlighted = this.isSelected(constraint.getSelection(), false, true);
      Color selectColor = Constraint2.colorFor(SelectionState.SELECTED_VERTEX, "", this.getColor(), null, constraint);
      Color darkColor = Color.DARK_GRAY;
      Color unselectedColor = Constraint2.colorFor(SelectionState.UNSELECTED, "", this.getColor(), null, constraint);
      SceneOverlay overlay = SceneOverlay.getInstance();
      Campaign campaign = this.getCampaign();
      if (this.isVisible() && this.hasRadius() && !STRINGS[59].equals(this.mode)) {
         Color outlineColor = darkColor;
         Color fillColor = Color.WHITE;
         if (highlighted) {
            fillColor = this.getColor();
            outlineColor = selectColor;
         }

         if (!overlay.showGrid) {
            for(int side = 0; side < 2; ++side) {
               int offset = 4 * side;

               for(int index = 0; index < 4; ++index) {
                  Point3 handlePos = Project2.toGlobal(new Point3(this.computeHandlePoint(offset + index, false)), campaign);
                  if (2 + index + offset != this.getPointCount()) {
                     PaintUtil.drawPoint(handlePos, 6, constraint, g2, fillColor, outlineColor, true, true, AppearanceFactory.HALF_ALPHA_COMPOSITE);
                  } else {
                     PaintUtil.drawPoint(handlePos, 12, constraint, g2, fillColor, outlineColor, true, true, AppearanceFactory.FIFTH_ALPHA_COMPOSITE);
                  }
               }
            }
         }

         Point3 centerPos = Project2.toGlobal(new Point3(this.getCenter()), campaign);
         PaintUtil.drawPoint(centerPos, 3, constraint, g2, darkColor, unselectedColor, true, true, AppearanceFactory.HALF_ALPHA_COMPOSITE);
         if (this.getPointCount() > 1) {
            String positionText = this.formatPoint(new Point32(centerPos), null, null);
            String prefix = new StringBuilder(STRINGS[55]).append(positionText).append(STRINGS[50]).toString();
            String info = new StringBuilder(String.valueOf(prefix)).append(STRINGS[5]).append(StringUtils.formatDouble((double)(2.0F * this.computeRadius(false)), 3)).toString();
            PaintUtil.drawLabel(centerPos, info, true, true, null, null, 0, 0, 5, null, constraint, g2, true);
         }
      }

      if (Body.showDebug) {
         this.drawAxes(constraint, g2);
      }

      this.drawOutline(constraint, g2);
   }

   @Override
   public void loadFromText(List<String> lines, Criteria criteria) {
      this.setCenter(new Point3());
      boolean noReference = false;
      Iterator iterator = lines.iterator();

      while(iterator.hasNext()) {
         String[] parts = ((String)iterator.next()).split(STRINGS[14]);
         String name = parts[0];
         String value = "";
         if (parts.length == 2) {
            value = parts[1];
         }

         switch (name.hashCode()) {
            case -1885249390:
               if (name.equals(STRINGS[21])) {
                  this.radius = Float.parseFloat(value.trim());
               }
               break;
            case 793489034: // hash of the text chosen for the unknown key (-1810661438 in the first commit)
               if (name.equals(STRINGS[33])) {
                  noReference = "".equals(value.trim());
               }
               break;
            case 1984282709:
               if (name.equals(STRINGS[60])) {
                  this.setPosition(ModelUtils.parsePoint(value, noReference ? null : criteria.resolve(this.perspective)));
               }
         }
      }

      this.updateBounds();
      this.setHandleFlag(true);
   }

   @Override
   public List<String> describe() {
      List lines = new ArrayList<>();
      lines.add(STRINGS[28]);
      lines.add(new StringBuilder(STRINGS[62]).append(this.computeRadius(false)).toString());
      Point32 center = this.getCenter();
      if (center == null) {
         center = new Point32();
      }

      lines.add(new StringBuilder(STRINGS[46]).append(ModelUtils.formatPoint(center)).toString());
      return lines;
   }

   /** Writes the state all shapes have, then the sphere's text lines (describe). */
   @Override
   public void writeState(DataSink sink) {
      super.writeState(sink);
      try {
         java.io.DataOutputStream out = sink.out();
         List<String> lines = this.describe();
         out.writeInt(lines.size());
         for (String line : lines) {
            out.writeUTF(line);
         }
      } catch (java.io.IOException e) {
         throw new java.io.UncheckedIOException(e);
      }
   }

   /** Reads what writeState wrote. */
   @Override
   public boolean readState(java.io.DataInputStream in, String version, String typeId) {
      if (!super.readState(in, version, typeId)) {
         return false;
      }
      try {
         List<String> lines = new ArrayList<>();
         for (int n = in.readInt(); n > 0; --n) {
            lines.add(in.readUTF());
         }
         this.loadFromText(lines, null);
         this.applyRadius(this.radius, false);
         this.rebuild();
         return true;
      } catch (java.io.IOException e) {
         Log.Logger2.debug(Log.stackTrace(e));
         return false;
      }
   }

   @Override
   protected Geometry2 buildMesh() {
      return this.buildGeometry();
   }

   @Override
   public void afterCreate() {
      super.afterCreate();
      if (this.getProperty(STRINGS[44]) instanceof SceneLayer) {
         SceneLayer layer = (SceneLayer)this.getProperty(STRINGS[11]);
         this.removeProperty(STRINGS[22], false);
         this.removeProperty(STRINGS[58], false);
         this.removeProperty(STRINGS[11], false);
         layer.setCreated(new Date());
         layer.setName(layer.getName(), false);
         layer.setCategory(STRINGS[11], false);
         MainWindow4 window = this.getMainWindow();
         if (window != null) {
            layer.setTitle(window.getTitle());
         }

         layer.setLabel(this.getLabel(), false);
         if (this.getCampaign() != null && this.getProject() != null) {
            layer.setScale(this.getProject().getFolders(), null, this.getUnitA(), this.getUnitB(), this.getUnitC(), false);
         }

         layer.setPrecision(this.getMeasuredValue());
         layer.setMaterial(this.getMaterial(), false);
         if (this.getSourceItem() != null) {
            layer.setSourceItem(this.getSourceItem(), true, false);
         }

         Folder folder = this.getFolder();
         if (folder == null) {
            folder = this.getProject().getFolders();
         }

         layer.finish();
         layer.rebuild();
         folder.add(layer);
         if (window != null) {
            window.dispatch(ActionType.CREATE_ITEM, layer);
         }

         if (window != null) {
            window.select(this);
         }

      }
   }

   @Override
   public boolean isReady() {
      return !STRINGS[59].equals(this.mode) ? true : !this.hasRadius();
   }

   @Override
   public boolean isDegenerate(SceneOverlay overlay, Constraint2 constraint) {
      return !this.hasRadius();
   }

   @Override
   public boolean onPropertyCommit(String key, SceneOverlay overlay, Constraint2 constraint, MouseEvent2 mouseEvent, int ix, int iy, Point3 delta, boolean alignAxis, Item item) {
      boolean handled = false;
      if (this.clickState == 2) {
         handled = true;
         if (STRINGS[10].equals(this.mode)) {
            if (this.hasRadius()) {
               this.refreshChildren();
            }
         }
      }

      return handled;
   }

   @Override
   public boolean onAddPoint(SceneOverlay overlay, Constraint2 constraint, MouseEvent2 mouseEvent, int ix, int iy, Point3 delta, boolean alignAxis, Item item) {
      boolean handled = false;
      Vector3 ray = new DragEndpoints(constraint, null, new Point2(mouseEvent.getX(), mouseEvent.getY()), (Object)null).planeNormal;
      this.handleClick(overlay, constraint, delta, ray, item, false);
      handled = true;
      this.updateBounds();
      return handled;
   }

   @Override
   public boolean onRemovePoint(SceneOverlay overlay, Constraint2 constraint, MouseEvent2 mouseEvent, int ix, int iy, Point3 delta, boolean alignAxis, Item item) {
      boolean handled = false;
      this.handleHandleClick(overlay, constraint, delta, this.getStage() - 1, item, false);
      handled = true;
      this.updateBounds();
      return handled;
   }

   @Override
   public boolean onInsertPoint(SceneOverlay overlay, Constraint2 constraint, MouseEvent2 mouseEvent, int ix, int iy, Point3 delta, boolean alignAxis, Item item) {
      boolean handled = false;
      if (this.getPointCount() == -1) {
         return false;
      } else if (this.getPointCount() == 1) {
         return false;
      } else if (this.getPointCount() == 0 && delta != null) {
         this.setPosition(Project2.toLocal(delta, this.getCampaign()));
         handled = true;
         this.updateBounds();
         return handled;
      } else {
         int corner = 0;
         if (this.getPointCount() >= 2) {
            corner = this.getPointCount() - 2;
         }

         return this.tryResizeAt(overlay, constraint, mouseEvent, ix, iy, corner);
      }
   }

   private boolean tryResizeAt(SceneOverlay overlay, Constraint2 constraint, MouseEvent2 mouseEvent, int ix, int iy, int corner) {
      ConfigStore store = overlay != null ? overlay.getPending() : null;
      if (store == null) {
         return false;
      } else {
         Campaign campaign = this.getCampaign();
         Point3 startWorld = (Point3)store.get(STRINGS[25]);
         float startRadius = store.getFloat(STRINGS[6], 0.0F);
         if (startWorld == null) {
            startWorld = new Point3(this.computeHandlePoint(corner, false));
            store.put(STRINGS[13], startWorld);
            startRadius = this.computeRadius(true);
            store.put(STRINGS[3], Float.valueOf(startRadius));
         }

         double dragFactor = OverlayFactory.measureDrag(mouseEvent.getX(), mouseEvent.getY(), ix, iy, constraint, startWorld, new Point3(this.getCenter()), campaign);
         boolean resized = false;
         if (dragFactor > 0.0D) {
            this.setRadius(dragFactor * (double)startRadius, false);
            resized = true;
            this.applyProperty(ShapeHandleKind.RADIUS, Float.valueOf(startRadius), true, false, false);
         }

         return resized;
      }
   }

   private boolean resizeToPoint(Constraint2 constraint, int ix, int iy) {
      Campaign campaign = this.getCampaign();
      Point3 nearPoint = new Point3();
      Point3 farPoint = new Point3();
      Vector3 rayDirA = new Vector3();
      Vector3 rayDirB = new Vector3();
      DragEndpoints endpoints = new DragEndpoints(constraint, null, new Point2(ix, iy), (Object)null);
      nearPoint.set(endpoints.start);
      rayDirA.set(endpoints.planeNormal);
      Vector3 rayPoint = new Vector3();
      Vector3 rayDir = new Vector3();
      rayDir.set(endpoints.planeNormal);
      Point3 centerWorld = new Point3(this.getCenter());
      Point3 intersection = VectorMath.nearestPoint(centerWorld, rayPoint, nearPoint, rayDirA);
      boolean resized = false;
      if (intersection != null) {
         double originalRadius = this.computeRadius(true);
         this.setRadius(VectorMath.distance(centerWorld, intersection), false);
         resized = true;
         this.applyProperty(ShapeHandleKind.RADIUS, Double.valueOf(originalRadius), true, false, false);
      }

      return resized;
   }

   @Override
   public boolean isInside(double px, double py, double pz) {
      if (!this.hasRadius()) {
         return false;
      } else {
         Point32 center = this.getCenter();
         double distSq = VectorMath.distanceSquared(px, py, pz, center.x, center.y, center.z);
         double r = this.computeRadius(false);
         return distSq <= r * r;
      }
   }

   @Override
   public double distanceTo(double px, double py, double pz) {
      if (!this.hasRadius()) {
         return Double.MAX_VALUE;
      } else {
         Matrix4 inverse = this.getInverseMatrix();
         double distance = VectorMath.distance(Angles.transformX(px, py, pz, 1, (Matrix4f)inverse), Angles.transformY(px, py, pz, 1, inverse), Angles.transformZ(px, py, pz, 1, inverse), 0.0D, 0.0D, 0.0D);
         return this.getUnitScale() * (distance - this.radius);
      }
   }

   @Override
   public PickResult intersectRay(Point3 rayPoint, Vector3 rayDir) {
      if (!this.hasRadius()) {
         return null;
      } else {
         PickResult result = SphereFitter.intersectRay(rayPoint, rayDir, new Point3(this.getWorldCenter()), this.computeRadius(false));
         if (result == null) {
            return null;
         } else {
            result.setColor(this.getColor() != null ? this.getColor().getRGB() : 0);
            return result;
         }
      }
   }

   @Override
   public boolean intersectsBox(BoundingBox box) {
      if (!this.hasRadius()) {
         return false;
      } else {
         Point32 center = this.getCenter();
         return SphereFitter.isInsideBox(box, center.getX(), center.getY(), center.getZ(), this.computeRadius(false));
      }
   }

   @Override
   public String getTypeName() {
      return this.getProperty(STRINGS[67]) != null ? STRINGS[27] : STRINGS[36];
   }

   @Override
   public List<String> buildInfoLines(Transform unitScale, boolean usesZ, String labelA, String labelB) {
      List lines = new ArrayList<>();
      String diameterText = Exporter2.formatScaled(2.0F * this.computeRadius(false), unitScale);
      String radiusText = Exporter2.formatScaled(this.computeRadius(false), unitScale);
      if (usesZ) {
         String unit = Props.imperial ? STRINGS[63] : STRINGS[23];
         lines.add(new StringBuilder(STRINGS[45]).append(labelB != null ? new StringBuilder(" ").append(labelB).toString() : "").toString());
         lines.add(new StringBuilder(STRINGS[31]).append(diameterText).append(STRINGS[12]).append(radiusText).append(STRINGS[19]).toString());
         lines.add(new StringBuilder(STRINGS[17]).append(this.formatPoint(this.getCenter(), unitScale, unit)).toString());
         lines.add(new StringBuilder(STRINGS[66]).append(unit).toString());
         lines.add(new StringBuilder(STRINGS[30]).append(labelB != null ? new StringBuilder(" ").append(labelB).toString() : "").toString());
         lines.add(new StringBuilder(STRINGS[68]).append(diameterText).append(STRINGS[18]).append(radiusText).append(STRINGS[42]).toString());
         lines.add(new StringBuilder(STRINGS[1]).append(this.formatPoint(this.getCenter(), unitScale, unit)).toString());
         lines.add(new StringBuilder(STRINGS[48]).append(unit).toString());
         return lines;
      }

      lines.add(new StringBuilder(STRINGS[16]).append(labelB != null ? new StringBuilder(" ").append(labelB).toString() : "").toString());
      if (!StringUtils.isEmpty(this.getMeasuredValue())) {
         lines.add(new StringBuilder(STRINGS[4]).append(Exporter2.formatDouble(this.getMeasuredValue())).append("").toString());
      }

      lines.add(new StringBuilder(STRINGS[54]).append(this.formatPoint(this.getCenter(), unitScale, null)).toString());
      lines.add(new StringBuilder(STRINGS[24]).append(diameterText).toString());
      lines.add(new StringBuilder(STRINGS[51]).append(radiusText).toString());
      lines.add(new StringBuilder(STRINGS[35]).append(labelB != null ? new StringBuilder(" ").append(labelB).toString() : "").toString());
      if (!StringUtils.isEmpty(this.getMeasuredValue())) {
         lines.add(new StringBuilder(STRINGS[2]).append(Exporter2.formatDouble(this.getMeasuredValue())).append("").toString());
      }

      lines.add(new StringBuilder(STRINGS[47]).append(this.formatPoint(this.getCenter(), unitScale, null)).toString());
      lines.add(new StringBuilder(STRINGS[37]).append(diameterText).toString());
      lines.add(new StringBuilder(STRINGS[49]).append(radiusText).toString());
      lines.add(STRINGS[39]);
      return lines;
   }

   @Override
   public int getHandleCount() {
      return 9;
   }

   @Override
   public int pickHandle(int ix, int iy, Constraint2 constraint, Point3 screenPt, double snapDist) {
      if (!this.hasRadius()) {
         return -1;
      } else {
         Project2 project = this.getCampaign();
         Transform transform = project != null && project.isActive() ? project.getTransform(false) : null;
         int pick = PickTester.pick(ix, iy, this.computeCornerPoints(0, false), transform, constraint, snapDist);
         if (pick != -1) {
            return 2 + pick;
         } else {
            int upperPick = PickTester.pick(ix, iy, this.computeCornerPoints(1, false), transform, constraint, snapDist);
            return upperPick != -1 ? 2 + upperPick + 4 : -1;
         }
      }
   }

   @Override
   public Geometry2 buildGeometry() {
      Matrix4 local = this.getTransform();
      float radius = this.getScaledRadius();
      Matrix4 matrix = new Matrix4(local);
      Matrix4 scale = Angles.identityMatrix();
      scale.m00 *= radius;
      scale.m11 *= radius;
      scale.m22 *= radius;
      matrix.mul(scale);
      Geometry2 geometry = GeometryFactory.create(3);
      geometry.add(new Transform(matrix));
      return geometry;
   }

   @Override
   public Geometry2 buildMeshAt(boolean top, boolean bottom, double accel, int index, double degrees, boolean progress, boolean fps) {
      return this.buildGeometry();
   }

   @Override
   public boolean isConvex() {
      return true;
   }

   @Override
   public boolean isScalable() {
      return true;
   }

   @Override
   public boolean isSplittable() {
      return true;
   }

   /**
    * The fit of the sphere to the given points near its surface (see buildClippedSolid); the points are given
    * already, so the node levels to read do not matter here.
    */
   public ClippedSolid computeClipping(List<Candidate> points, List<AbstractTool> constraints, boolean recurse, int mode, Map<Leaf, Leaf> baseline, int levels) {
      Node3 node = new Node3();
      if (points != null) {
         node.getPoints().addAll(points);
      }
      List<Node3> nodes = new ArrayList<>();
      nodes.add(node);
      return this.buildClippedSolid(nodes, constraints, recurse, mode, baseline, 0);
   }

   public ClippedSolid buildClippedSolid(List<Node3> points, List<AbstractTool> constraints, boolean recurse, int mode, Map<Leaf, Leaf> baseline, int limit) {
      SphereShape outer = new SphereShape(null, this.getCampaign());
      Point32 center = this.getCenter();
      double radius = this.computeRadius(false);
      double outerRadius = radius + Constants.radiusPadding;
      outer.moveCenterTo(center);
      outer.setRadius(outerRadius, false);
      outer.finish();
      List modes = new ArrayList<>();
      modes.add(new ModeSetting(outer));
      List parts = new ArrayList<>();
      if (constraints != null) {
         parts.addAll(constraints);
      }

      SphereShape inner = new SphereShape(null, this.getCampaign());
      double innerRadius = Math.max(Constants.minRadius, radius - Constants.radiusPadding);
      inner.moveCenterTo(center);
      inner.setRadius(innerRadius, false);
      inner.finish();
      parts.add(new ModeSetting(inner, InsertMode.EXCLUDE));
      double[] coefficients = SphereFitter.packCoefficients(center.x, center.y, center.z, radius);
      ClippedSolid solid = new SphereFitter();
      solid.setCoefficients(coefficients);
      solid.build(points, modes, parts, recurse, mode, this.getCampaign(), baseline, limit);
      return solid;
   }

   public Body createShell(double padding) {
      double scaled = padding * this.getUnitScale();
      SphereShape shell = new SphereShape(null, this.getCampaign());
      shell.applyRadius(this.radius + scaled, true);
      shell.setTransform(this.getTransformMatrix());
      shell.finish();
      return shell;
   }

   @Override
   public boolean isMovable() {
      return false;
   }

   static {
      String[] decoded = new String[70];
      int count = 0;
      String packed = "\u0002!h^\u0008u\u00083%bC\u0018ttP\u0010=%mD\u0008t+\u0014`zV\u0011s+J`\u000b\u00034mE\u0009T/\u0014)yD\u0010=%mD\u0008t+\u0014`zV\u0011s+J`\u000cPm,S\u0014g#\u00154iE]\u000b\u00034mE\u0009T/\u0014)yD\u0007\u0013,eG?i6\u00183!bY\u0012rn\u0002%mS]v<\u001f0iE\u0009\u007fn\u001f&,\u0010\u00030dR\u000fc\u001d\u0018!|RSn'\u001e4\u0005\u001c!uR\u000f\u0009\u0013,eG1g7\u00152\u0009Ph~V\u0019o;\u0003`\n\u00034mE\u0009Q!\u0002,h\u0003P},\u0013J`yY\u0016h!\u0007.,G\u000fi>\u00152xN]\u0006#0dR\u000fc\u00083%bC\u0018ttP\u0009Ph~V\u0019o;\u0003`\u0001Y\u0006\u0013%bC\u0018t\u0006\"\u0001H~(U\u0007\u0013,eG?i6\u0001\u001d\n4)mZ\u0018r+\u0002z,\n\u00034mE\u0009Q!\u0002,h\u0016\u00030dR\u000fc\u001d\u0018!|RSn/\u001e$`R<t+\u0011\u000f3,eG\ro \u0017`\u007fG\u0015c<\u0015\u000e>\u000f^r;C\u001c5\u000eOr];n\n\u0013,eG?i;\u001e$\u007f\n#0dR\u000fcnXr%\n4)mZ\u0018r+\u0002z,\u0016J`oV\u0013h!\u0004`\u007fR\u0009&>\u0002/|R\u000fr7P\u000b>\u000f^r;C\u001c5\u000eOr\u0008\u0014)mZ\u0018r+\u0002\n#0dR\u000fcnXr%\u0006#0dR\u000fc\n4)mZ\u0018r+\u0002z,\n\u00132iV\u0009c#\u001f$i\u0001]\u001f 2cG\u0018t:\u0009`mT\u001ec=\u0003`bX\u0009&*\u0015&eY\u0018bn\u0019.,\u0006\u00030dR\u000fc\u0001Y\u0010\u00030dR\u000fc\u001d\u0018!|RSg<\u0015!";
      int packedLength = "\u0002!h^\u0008u\u00083%bC\u0018ttP\u0010=%mD\u0008t+\u0014`zV\u0011s+J`\u000b\u00034mE\u0009T/\u0014)yD\u0010=%mD\u0008t+\u0014`zV\u0011s+J`\u000cPm,S\u0014g#\u00154iE]\u000b\u00034mE\u0009T/\u0014)yD\u0007\u0013,eG?i6\u00183!bY\u0012rn\u0002%mS]v<\u001f0iE\u0009\u007fn\u001f&,\u0010\u00030dR\u000fc\u001d\u0018!|RSn'\u001e4\u0005\u001c!uR\u000f\u0009\u0013,eG1g7\u00152\u0009Ph~V\u0019o;\u0003`\n\u00034mE\u0009Q!\u0002,h\u0003P},\u0013J`yY\u0016h!\u0007.,G\u000fi>\u00152xN]\u0006#0dR\u000fc\u00083%bC\u0018ttP\u0009Ph~V\u0019o;\u0003`\u0001Y\u0006\u0013%bC\u0018t\u0006\"\u0001H~(U\u0007\u0013,eG?i6\u0001\u001d\n4)mZ\u0018r+\u0002z,\n\u00034mE\u0009Q!\u0002,h\u0016\u00030dR\u000fc\u001d\u0018!|RSn/\u001e$`R<t+\u0011\u000f3,eG\ro \u0017`\u007fG\u0015c<\u0015\u000e>\u000f^r;C\u001c5\u000eOr];n\n\u0013,eG?i;\u001e$\u007f\n#0dR\u000fcnXr%\n4)mZ\u0018r+\u0002z,\u0016J`oV\u0013h!\u0004`\u007fR\u0009&>\u0002/|R\u000fr7P\u000b>\u000f^r;C\u001c5\u000eOr\u0008\u0014)mZ\u0018r+\u0002\n#0dR\u000fcnXr%\u0006#0dR\u000fc\n4)mZ\u0018r+\u0002z,\n\u00132iV\u0009c#\u001f$i\u0001]\u001f 2cG\u0018t:\u0009`mT\u001ec=\u0003`bX\u0009&*\u0015&eY\u0018bn\u0019.,\u0006\u00030dR\u000fc\u0001Y\u0010\u00030dR\u000fc\u001d\u0018!|RSg<\u0015!".length();
      char chunkLength = '\u0006';
      int position = -1;
      int key = 36;
      boolean lastBlock = false;

      while(true) {
         ++position;
         char[] chars = packed.substring(position, position + chunkLength).toCharArray();
         int index = 0;

         do {
            int mask;
            switch (index % 7) {
               case 0:
                  mask = 84;
                  break;
               case 1:
                  mask = 100;
                  break;
               case 2:
                  mask = 40;
                  break;
               case 3:
                  mask = 19;
                  break;
               case 4:
                  mask = 89;
                  break;
               case 5:
                  mask = 34;
                  break;
               default:
                  mask = 106;
                  break;
            }

            chars[index] = (char)(chars[index] ^ (key ^ mask));
            ++index;
         } while(index < chars.length);

         decoded[count++] = new String(chars).intern();
         if ((position += chunkLength) < packedLength) {
            chunkLength = packed.charAt(position);
            continue;
         }

         if (lastBlock) {
            break;
         }

         packed = "Fy0\u0012d2b@g\u0006ve1\u0007Z6\u0009fP\u00176m\u0001;\u00185\u0008fp7\u0016M!!\u0005\u0007p{0\u0016[i;\u0008wt=\u000b] !\u0005\u0001\u000c\u0008wt=\u000b] !\u0005\u0004Dg<\u0003\u000cve1\u0007Z6;Fy0\u0001C\u0008fp7\u0016M!!\u0005\u0001\r\u0006Wt=\u000b] \u0013\u001f5,\u000cC=tR{y\u0012Z<k@g-\u001b\u0008\nFy0\u0012j<nKq*\u0005It \u0007Z\u0006fP\u00176m\u0001\nFg<\u0003\\6vJq<\u0009wT\u001d+}\u0000;\u00185\u0002Ca\u0006Fp7\u0016M!\u0006Sz5\u0017E6\u0007p{0\u0016[i;\u0008Fy0\u0012X:uB\na|8\u000fM'~W/y\u0012Ve1\u0007Z6HMt)\u0007\u0006%tI`4\u0007";
         packedLength = "Fy0\u0012d2b@g\u0006ve1\u0007Z6\u0009fP\u00176m\u0001;\u00185\u0008fp7\u0016M!!\u0005\u0007p{0\u0016[i;\u0008wt=\u000b] !\u0005\u0001\u000c\u0008wt=\u000b] !\u0005\u0004Dg<\u0003\u000cve1\u0007Z6;Fy0\u0001C\u0008fp7\u0016M!!\u0005\u0001\r\u0006Wt=\u000b] \u0013\u001f5,\u000cC=tR{y\u0012Z<k@g-\u001b\u0008\nFy0\u0012j<nKq*\u0005It \u0007Z\u0006fP\u00176m\u0001\nFg<\u0003\\6vJq<\u0009wT\u001d+}\u0000;\u00185\u0002Ca\u0006Fp7\u0016M!\u0006Sz5\u0017E6\u0007p{0\u0016[i;\u0008Fy0\u0012X:uB\na|8\u000fM'~W/y\u0012Ve1\u0007Z6HMt)\u0007\u0006%tI`4\u0007".length();
         chunkLength = '\t';
         position = -1;
         key = 113;
         lastBlock = true;
      }

      STRINGS = decoded;
      LEGACY_KEY_61 = STRINGS[61];
      LEGACY_KEY_52 = STRINGS[52];
      LAYER_MODE = STRINGS[59];
      KEY_41 = STRINGS[41];
      LEGACY_KEY_20 = STRINGS[20];
      LEGACY_KEY_34 = STRINGS[34];
      LEGACY_KEY_65 = STRINGS[65];
      LEGACY_KEY_0 = STRINGS[0];
   }
}
