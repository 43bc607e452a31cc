package unnamed;

import Sandbox.Frame2;

import annotations.Api;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import javafx.util.Pair;

import javax.imageio.ImageIO;

import org.jogamp.java3d.BranchGroup;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Tuple3f;

public class PanelShape extends AbstractShape {
  public static final int TYPE_CODE = 3504;
  private static final float THICKNESS_RATIO = 0.15f;
  public static final int SEGMENT_COUNT = 32;
  private List<Sandbox.Point32> outline = new ArrayList<>();
  private List<Sandbox.Point32> sampledPoints = new ArrayList<>();
  private Projector boundary;
  private double lengthU;
  private double lengthV;
  private Body surface = null;
  private String cachedName = null;
  private static final String[] stringTable;

  static {
    // The table is stored in two encoded runs; every entry after the first of a run is prefixed by its length
    String[] table = new String[145];
    int count = 0;
    String[] runs = {"c{3\u0003Q\u0014\u0005`o,\u0003Q\u0008bj\"\u0001F\u0014\u0019t\u0004hb.\u0009\u0005qj'\u0018K\u0009Db \u0007\u0003\u0001\u000ecb\u0008Ie%\u001fF\u0014\\^\u0007ie%\u001fF\u0014$\n`q,\u0002W7\u0015bw+\u0008kb7\u0009Q\u0009\u001dj\u0004qb/\u0000\u0007ef-\u0018F\u0012$\u0005tl6\u0002G\u0005Qj'\u0018K\u0008vl0\u0005W\u0009\u0013h\u0010vb-\u0009ON\u0017om'BS\u0001\u0012co\u001dEb-\u0002L\u0014\\tf\"\u0008\u0003\u0014\u0014c#\"\u0018W\u0012\u0015dv7\u0009\u0003\u000f\u001a&\u0005vb-\u0009O\u0005Hl7\u0009P\u0006Ie%\u001fF\u0014\u000cdb \u0007g\u0009\u001dkf7\u0009Q\u0007ie%\u001fF\u0014$\u0004gq&\r\u0007is&\u0002J\u000e\u001b\u0007ie%\u001fF\u0014%\u000b`q,\u0002W(\u0019od+\u0018\nvb-\u0009ON\u001aoo/\u0008Vl0\u0005W\u0009\u0013h\u0005Rj7\u0000F\u0002<#\u0008Ef-\u0018F\u0012\\_\u0006Vb-\u0009O\u0013\u0008_#\"\u0014J\u0013\\\u007f\u0005vb-\u0009O\u0004Gq&\r\u0007ie%\u001fF\u0014%\u0009db \u0007t\u0009\u0018rk\u0010vb-\u0009ON\u0017om'BQ\u000f\u0009hg\u0004rz3\u0009\u0008\\#\"\u0014J\u0013\\~\u0003uw/\u0006vl*\u0002W\u0013\u0005bf3\u0018K\u0008bj\"\u0001F\u0014\u0019t\ndb \u0007k\u0005\u0015ak7\u000c`q,\u0002W/\u001a`p&\u0018{\u001cEb-\u0002L\u0014\\uf7LW\u0008\u0019&b7\u0018Q\u0009\u001esw&LL\u0006\\\u0008Ie%\u001fF\u0014\\_\u0006nf*\u000bK\u0014\u000c`q,\u0002W#\u0019hw&\u001ey\u0007ef-\u0018F\u0012$\u0007ie%\u001fF\u0014%\u0006nf*\u000bK\u0014\u0005uk\"\u001cF\u0004Hb.\u0009\u0006Nf*\u000bK\u0014\u0008_#\"\u0014J\u0013\\|\u000btf \u0018B\u000e\u001bso\"\u001e\u0005tl6\u0002G\u0005qj'\u0018K\u0007ie%\u001fF\u0014$\u0007ie%\u001fF\u0014$\u0011vb-\u0009ON\u001aoo/BE\u0009\u0008rf'\u0006vl*\u0002W\u0013\u0008Bj\"\u0001F\u0014\u0019t\u0008bj\"\u0001F\u0014\u0019t\u0008^#\"\u0014J\u0013\\|\u0004gq&\r\u000btf \u0018B\u000e\u001bso\"\u001e\u0002TS\u0008Ef-\u0018F\u0012\\\\\nvb-\u0009ON\u001d~f0", "w\u007f6\u000c\u0012sg(\u000cJK\u0012jh\"GI\u0015\u001cmo(\u000e\u0007l` \u001aC\u0011 \u0005gc6\u001dN\u0007l` \u001aC\u0011 \u0005jh\"\u000c^\u0008Z&'\u0011O\u0016Y{\u0007`c(\u001dC\u0017 \u000bag%\u0002e\u0000\u0017wc43\u0004Sg/\u001b\u0006kc/\u000eN\u0011\u000bag%\u0002i\u0003\u001fpc20\u0007l` \u001aC\u0011 \u0006kc/\u000eN\u0011\u0007l` \u001aC\u0011!\u0006Kc/\u000eN\u0011\u0007lv#\u0007O\u000b\u001e\u0004bt#\u0008\u000cet)\u0007R&\u001cmr#\u001b\u007f\u0008Y&'\u0011O\u0016Yz\u000bAg%\u0002\u0006\r\u001cja.\u001d\u0007gc \u0008S\u0009\r\nAg%\u0002\u0006\u0012\u0010gr.\u000cet)\u0007R&\u001cmr#\u001b~\u0004bt#\u0008\u0005\\d'\nM\u0005gc6\u001dN\rAg%\u0002\u0006\u0001\u0010bk#\u001dC\u0017\u0006l` \u001aC\u0011\u0004bt#\u0008\u0008go'\u0004C\u0011\u001cq\u0007lv#\u0007O\u000b\u001e\u0002QV\u0016sg(\u000cJK\u0012jh\"GT\u0000\u001awg(\u000eS\u0009\u0018q\u0006kc/\u000eN\u0011\u0016@g(\u0007I\u0011Yqc'\r\u0006\u0011\u0011f&/\u0004G\u0002\u001c#\nAg%\u0002\u0006\u0001\u001csr.\u0005gc6\u001dN\u0007`c(\u001dC\u0017#\net)\u0007R!\u001csr.\u000cet)\u0007R*\u001feu#\u001d\u007f\u0009et)\u0007R$\u000bfg\u0008[&'\u0011O\u0016Yz\u0005pr'\u001dC\u0003#)f\u0005to\"\u001dN\u0004Po<\u000c\u0005pn'\u0019C\u000bAg%\u0002\u0006\n\u001feu#\u001d\u0004AI\u00020\u0005gc6\u001dN\u0007`c(\u001dC\u0017 \u0005To\"\u001dN\u000bag%\u0002e\u0000\u0017wc41\u0008Y&'\u0011O\u0016Yy\u0008ag%\u0002g\u0017\u001cb\u00029&\u0008@c(\u001dC\u0017Y[\rsg(\u000cJK\u0016vr*\u0000H\u0000\u0005to\"\u001dN\u0006l` \u001aC\u0011\u0009ag%\u0002b\u0000\u0009wn\u0008[&'\u0011O\u0016Y{\u0010sg(\u000cJK\u001fjj*GI\u0011\u0011ft\u0008go'\u0004C\u0011\u001cq\u0005to\"\u001dN\u000bag%\u0002e\u0000\u0017wc40\ret)\u0007R!\u0010bk#\u001dC\u0017\u0007`c(\u001dC\u0017#\u0005Gc6\u001dN\u0007`c/\u0005O\u000b\u001e\u000bag%\u0002i\u0003\u001fpc21\u0007`c(\u001dC\u0017!"};
    int[] firstLengths = {6, 4};
    int[] keys = {92, 89};
    int[] mask = {90, 95, 31, 48, 127, 60, 32};
    for (int run = 0; run < runs.length; run++) {
      String data = runs[run];
      int dataLength = data.length();
      int partLength = firstLengths[run];
      int pos = -1;
      do {
        pos++;
        char[] chars = data.substring(pos, pos + partLength).toCharArray();
        int index = 0;
        do {
          chars[index] ^= keys[run] ^ mask[index % 7];
          index++;
        } while (index < chars.length);
        table[count++] = new String(chars).intern();
        pos += partLength;
        if (pos < dataLength) {
          partLength = data.charAt(pos);
        }
      } while (pos < dataLength);
    }
    stringTable = table;
  }

  @Override
  public List<Sandbox.Point32> getOutline() {
    return outline;
  }

  @Override
  public List<Sandbox.Point32> getSampledPoints() {
    return sampledPoints;
  }

  public PanelShape() {
  }

  public PanelShape(MainWindow4 owner, Campaign campaign) {
    super(owner, campaign); 
    }

  @Override
  public void initialize(MainWindow4 owner, Campaign campaign) {
    super.initialize(owner, campaign);
  }

  @Override
  public void refreshGeometry(ComponentInfo rpset) {
    super.refreshGeometry(rpset);
    if (componentInfo == null) {
      return;
    }

    surface = null;
    Sandbox.Point3 start = baseBounds.toWorld(0, 0, -depth);
    Sandbox.Point3 end = baseBounds.toWorld(0, 0, 0);
    if (!getSetting(stringTable[53]).equals(stringTable[57])) {
      surface = new Geometric(null, getProject());
      ((Geometric) surface).setAxis(start, end, 0.5 * width);
      ((Geometric) surface).setCaps(new boolean[2]);
      surface.rebuild();
      surface.setPickable(true);
      outline = Arrays.asList(MeshBuilder.circle(baseBounds, 0.5 * width, SEGMENT_COUNT));
      boundary = new Bounds2(outline, false);
    } else {
      surface = new SceneLayer(null, getProject());
      ((SceneLayer) surface).setBox(baseBounds, -width / 2.0, -height / 2.0, -depth, width / 2.0, height / 2.0, 0);
      ((SceneLayer) surface).setFaces(new boolean[]{true, true, false, true, false, true});
      surface.setPickable(true);
      outline = baseBounds.rectangleCorners(0, 0, 0, width, height);
      boundary = new PointProjector(outline.get(0), outline.get(1), outline.get(2));
    }
    if (surface != null) {
      surface.setMaterial(stringTable[17], false);
      surface.setColor(Color.YELLOW, false, false);
      surface.setTexture(stringTable[33]);
    }
    String cooNames = (String) componentInfo.getValue(stringTable[3]);
    if (getLabel() == null || getLabel().isEmpty()) {
      setLabel(cooNames, false);
    }
    cachedName = cooNames;
  }

  @Override
  public ConfigStore createProperties() {
    var props = new ConfigStore();
    fillBaseProperties(props, -1, getBaseKind(), baseBounds, width, height, fittedBounds, getProject());
    AbstractShape other = SceneSettings.findOther(this);
    Bounds otherB = other != null ? other.getBounds(1) : null;
    if (otherB != null && fittedBounds != null) {
      var p1 = isReversed() ? fittedBounds.getOrigin() : otherB.getOrigin();
      var p2 = isReversed() ? otherB.getOrigin() : fittedBounds.getOrigin();
      var refA = isReversed() ? baseBounds : other.baseBounds;
      Sandbox.Vector3 diff = VectorMath.difference(p1, p2);
      var localDiff = refA.toLocal(diff.x, diff.y, diff.z);
      double offsetX = Math.abs(localDiff.x);
      double offsetY = Math.abs(localDiff.y);
      props.put(NameInfo.buildKey(stringTable[86], -1,- 1, false, false, false, false, false), offsetX);
      props.put(NameInfo.buildKey(stringTable[35], -1,- 1, false, false, false, false, false), offsetY);
    }
    return props;
  }

  @Override
  public double computeHeightLimit() {
    if (fittedBounds == null || baseBounds == null) {
      return 0.0;
    }
    AbstractShape other = SceneSettings.findOther(this);
    if (other == null) {
      return 0.0;
    }
    Bounds otherB = other != null ? other.getBounds(1) : null;
    if (otherB == null) {
      return 0.0;
    }
    var p1 = isReversed() ? fittedBounds.getOrigin() : otherB.getOrigin();
    var p2 = isReversed() ? otherB.getOrigin() : fittedBounds.getOrigin();
    var refA = isReversed() ? baseBounds : other.baseBounds;
    Sandbox.Vector3 diff = VectorMath.difference(p1, p2);
    var localDiff = refA.toLocal(diff.x, diff.y, diff.z);
    double zValue = Math.abs(localDiff.z);
    return Math.min(SceneSettings.minStepX * zValue, SceneSettings.minStepY);
  }

  @Override
  public boolean canSelect(SceneOverlay compartment, Constraint2 ctx) {
    if (isLocked()) {
      return false;
    }
    return true;
  }

  @Override
  public boolean placeAt(SceneOverlay overlay, Constraint2 compRefs, MouseEvent2 mouseState, int cursorX, int cursorY, Sandbox.Point3 originPoints, boolean skipDialogs, Item allowedDataTypes) {
    var styleSnapshot = new RenderFlags(compRefs);
    boolean edited = false;
    var invertedBounds = styleSnapshot.isEnabled();
    Bounds bounds = invertedBounds ? styleSnapshot.boundsFor(this) : fittedBounds;
    var points = new DragEndpoints(compRefs, new Sandbox.Point2(cursorX, cursorY), new Sandbox.Point2(mouseState.pressX, mouseState.pressY), getProject());
    Sandbox.Point3 startPoint = points.start();
    Sandbox.Point3 endPoint = points.end();

    switch (styleSnapshot.mode) {
      case 2: {
        // In this mode only rectangular panels can be dragged
        if (getSetting(stringTable[53]).equals(stringTable[57])) {
          edited = applyDrag(overlay, bounds, startPoint, endPoint, false);
        }
        break;
      }
      default: {
        if (getSetting(stringTable[53]).equals(stringTable[57])) {
          edited = applyDrag(overlay, bounds, startPoint, endPoint, overlay.overlayNode != null && overlay.overlayNode.aspectLocked);
        } else {
          edited = applyDrag(overlay, bounds, startPoint, endPoint);
        }
      }
    }
    if (edited) {
      markModified();
      invalidate();
      updateGeometry();
    }
    return edited;
  }

  @Override
  public EditHandle[] getEditHandles(Constraint2 ctx) {
    return EditHandles.NONE;
  }

  @Override
  public void updateGeometry() {
    super.updateGeometry();
    fittedBounds = null;
    sampledPoints = null;
    if (controlPoints == null || !fitted) {
      return;
    }
    Sandbox.Point32 centerPoint = null;
    if (!getSetting(stringTable[53]).equals(stringTable[57])) {
      if (controlPoints.size() <= 2) {
        return;
      }
      centerPoint = new Sandbox.Point32(Templates.circumcenter(controlPoints.get(0), controlPoints.get(1), controlPoints.get(2)));
      lengthU = 2 * VectorMath.distance(centerPoint, controlPoints.get(0));
      lengthV = lengthU;
    } else {
      if (controlPoints.size() != 4) {
        return;
      }
      lengthU = VectorMath.distance(controlPoints.get(0), controlPoints.get(1));
      lengthV = VectorMath.distance(controlPoints.get(1), controlPoints.get(2));
      centerPoint = VectorMath.midpoint(controlPoints.get(0), controlPoints.get(2));
    }
    fittedBounds = new Bounds();
    fittedBounds.setOrigin((Tuple3f) centerPoint);
    Sandbox.Vector3 normal = Strings2.normalOf(controlPoints);
    Sandbox.Vector3 frameX = VectorMath.perpendicular(baseBounds.getXAxis(), normal, false);
    frameX.normalize();
    Sandbox.Vector3 frameY = VectorMath.perpendicular(baseBounds.getYAxis(), normal, false);
    frameY.normalize();
    fittedBounds.setAxes(frameX, frameY, false, false);
    if (!getSetting(stringTable[53]).equals(stringTable[57])) {
      sampledPoints = Arrays.asList(MeshBuilder.circle(fittedBounds, getLengthU() / 2.0, SEGMENT_COUNT));
    } else {
      sampledPoints = controlPoints;
    }
    margin = THICKNESS_RATIO * (float) Math.max(lengthU, lengthV);
    notifyChanged();
  }

  @Override
  public Body getSurface() {
    return surface;
  }

  @Override
  public void addToScene(BranchGroup sceneGroup, Constraint2 ctx, RenderPass pass) {
    int spaceMode = getSpaceMode(true);
    String typeName = resolveTypeName(ctx.getViewName());
    var styleSnapshot = new RenderFlags(ctx);
    if (styleSnapshot.isEnabled()) {
      addOutlineNodes(sceneGroup,
        getSampledPoints(),
        getOutline(),
        baseBounds,
        ctx,
        SceneSettings.showSurfaces,
        false,
        false,
        true,
        getLineStyle(),
        "",
        true,
        isHighlighted(),
        isDimmed(),
        spaceMode,
        getColor(),
        -1);
      addLabels(sceneGroup, ctx);
      return;
    }

    String colorKey = spaceMode == 1 ? stringTable[62] : spaceMode == 0 ? stringTable[26] : stringTable[135];
    var style = Constraint2.styleFor(SelectionState.UNSELECTED, colorKey, null, ctx);
    Color fillColor = AppearanceFactory.toColor(style);
    if (SceneSettings.showSurfaces && surface != null) {
      var handle = surface.createNode(ctx, this);
      if (handle.node != null) {
        sceneGroup.addChild(handle.node);
      }
      OverlayFactory.addPolygon(sceneGroup,
        getOutline(),
        fillColor,
        stringTable[130],
        true,
        false,
        0f,
        false,
        ctx,
        isHighlighted(),
        isDimmed(),
        typeName);
      addAxes(sceneGroup,
        ctx,
        baseBounds,
        0.3 * Math.min(getSizeX(), getSizeY()),
        1,
        stringTable[71],
        getColor(),
        isHighlighted(),
        isDimmed(),
        typeName);
    }
    if (fitted && getSampledPoints() != null && getSampledPoints().size() >= 3) {
      OverlayFactory.addPolygon(sceneGroup,
        getSampledPoints(),
        fillColor,
        colorKey,
        true,
        false,
        0f,
        false,
        ctx,
        isHighlighted(),
        isDimmed(),
        typeName);
    }
    addLabels(sceneGroup, ctx);
  }

  @Override
  public void drawOverlay(Constraint2 compositionInfo, Graphics2D g) {
    Color indicatorColor = Constraint2.colorFor(SelectionState.SELECTED_VERTEX, "", getColor(), null, compositionInfo);
    List<Sandbox.Point3> points = toPoints(controlPoints);
    if (StringUtils.isEmpty((Collection<?>) points) || baseBounds == null || getPointCount() <= 1) {
      drawDecorations(compositionInfo, g);
      return;
    }
    var styleSnapshot = new RenderFlags(compositionInfo);
    if (styleSnapshot.isEnabled() || isHighlighted()) {
      for (var i = 0; i < points.size(); i++) {
        int segment = i != getSelectedIndex() ? 6 : 12;
        Composite composite = i != getSelectedIndex() ? AppearanceFactory.HALF_ALPHA_COMPOSITE : AppearanceFactory.FIFTH_ALPHA_COMPOSITE;
        PaintUtil.drawMarker(points.get(i), segment, compositionInfo, g, getColor(), indicatorColor, true, true, composite, false);
      }
    }
    drawDecorations(compositionInfo, g);
  }

  @Override
  public List<String> listNotes() {
    return super.listNotes();
  }

  @Override
  public void loadFrom(List<String> data, Criteria criteria) {
    super.loadFrom(data, criteria);
    refreshGeometry((ComponentInfo)null);
    updateGeometry();
    refreshState();
  }

  @Override
  public int getTypeId() {
    return TYPE_CODE;
  }

  @Override
  public double distanceTo(double x, double y, double z) {
    Bounds bounds = fitted ? fittedBounds : baseBounds;
    double distance = Double.POSITIVE_INFINITY;
    if (getSetting(stringTable[53]).equals(stringTable[57])) {
      Projector projector = fitted && fittedProjector != null ? fittedProjector : boundary;
      if (projector != null && projector.isReady()) {
        distance = projector.distance(x, y, z);
      }
    } else {
      distance = Math.abs(Templates.circleDistance(bounds.localX(x, y, z), bounds.localY(x, y, z), 0, 0, getLengthU() / 2));
    }
    if (surface != null) {
      double surfaceDistance = surface.distanceTo(x, y, z);
      if (Math.abs(surfaceDistance) < Math.abs(distance)) {
        distance = surfaceDistance;
      }
    }
    return distance;
  }

  @Override
  public BoundingBox buildCollisionGroup() {
    BoundingBox group = new BoundingBox();
    if (surface != null) {
      group.add(surface.getBoundingBox());
    }
    if (!StringUtils.isEmpty((Collection<?>) getSampledPoints())) {
      group.add(Pairs.boundsOf(getSampledPoints()));
    }
    return group;
  }

  @Override
  public List<Sandbox.Point3> getSnapPoints(Sandbox.Point3 linked) {
    return null;
  }

  @Override
  public String getLabel() {
    return StringUtils.isEmpty((Collection<?>) labels) ? (cachedName != null ? cachedName : "") : labels.get(0);
  }

  @Override
  public int resolveMode() {
    int resolved = modeOf(NameInfo.prefixFor(stringTable[4]));
    if (resolved != 1) {
      return resolved;
    }
    resolved = modeOf(NameInfo.prefixFor(stringTable[144]));
    if (resolved != 1) {
      return resolved;
    }
    resolved = modeOf(NameInfo.prefixFor(stringTable[85]));
    if (resolved != 1) {
      return resolved;
    }
    resolved = modeOf(NameInfo.prefixFor(stringTable[98]));
    if (resolved != 1) {
      return resolved;
    }
    resolved = modeOf(NameInfo.prefixFor(stringTable[136]));
    if (resolved != 1) {
      return resolved;
    }
    resolved = modeOf(NameInfo.prefixFor(stringTable[101]));
    if (resolved != 1) {
      return resolved;
    }
    resolved = modeOf(NameInfo.prefixFor(stringTable[51]));
    if (resolved != 1) {
      return resolved;
    }
    return 1;
  }

  @Override
  public String getSummary() {
    return super.getSummary();
  }

  @Override
  @Deprecated
  public String getKind() {
    String typeValue = getSetting(stringTable[72]);
    if (typeValue != null && stringTable[103].equalsIgnoreCase(typeValue)) {
      return stringTable[23];
    }
    String geometryKindValue = getSetting(stringTable[53]);
    if (stringTable[12].equalsIgnoreCase(geometryKindValue)) {
      return stringTable[12];
    }
    if (stringTable[57].equalsIgnoreCase(geometryKindValue)) {
      return stringTable[57];
    }
    return getBaseKind();
  }

  @Override
  public Date getCreationDate() {
    if (isAttached() && isReversed()) {
      return new Date();
    }
    return null;
  }

  @Override
  public Date getModifiedDate() {
    if (isAttached() && !isReversed()) {
      return new Date();
    }
    return null;
  }

  public boolean isReversed() {
    return getIdentifier().endsWith(stringTable[97]);
  }

  protected NameInfo translateKey(NameInfo source) {
    if (source == null) {
      return null;
    }
    boolean reversed = isReversed();
    NameInfo match = null;
    String remapped = REMAP_TABLE.get(source.baseName);
    if (remapped != null) {
      if (!reversed) {
        match = new NameInfo(source.rawName.replace(source.baseName, remapped));
      }
    } else if (ALIAS_MAP.containsKey(source.baseName)) {
      if (reversed) {
        match = source;
      }
    } else {
      match = source;
    }
    return match == null ? null : match;
  }

  @Override
  public String getCombinedName() {
    AbstractShape other = SceneSettings.findOther(this);
    return joinLabels(getTitle(), other != null ? other.getTitle() : null, isReversed(),
      stringTable[116]);
  }

  @Override
  public String getCombinedNotes() {
    boolean reversed = isReversed();
    AbstractShape other = SceneSettings.findOther(this);
    String first = null;
    String second = null;
    if (reversed) {
      first = getNotes();
      second = other != null ? other.getNotes() : null;
    } else {
      first = other != null ? other.getNotes() : null;
      second = getNotes();
    }
    if (first == null && second == null) {
      return null;
    }
    if ("".equals(first) && "".equals(second)) {
      return "";
    }
    var merged = StringUtils.isBlank(first) ? "" : first;
    if (!StringUtils.isBlank(second)) {
      merged = StringUtils.isBlank(merged) ? second : merged + "\n" + second;
    }
    return merged;
  }

  @Override
  public String getCombinedDescription() {
    AbstractShape other = SceneSettings.findOther(this);
    return joinLabels(getDescription(), other != null ? other.getDescription() : null, isReversed(), "");
  }

  private static String joinLabels(String first, String second, boolean swap, String delimiter) {
    String a = null;
    String b = null;
    if (swap) {
      a = first;
      b = second;
    } else {
      a = second;
      b = first;
    }
    if (a == null && b == null) {
      return null;
    }
    if ("".equals(a) && "".equals(b)) {
      return "";
    }
    if (StringUtils.isBlank(a)) {
      a = "";
    }
    if (StringUtils.isBlank(b)) {
      b = "";
    }
    return a + delimiter + b;
  }


  private static final String KEY_TYPE = stringTable[38];
  private static final Map<String, String> ALIAS_MAP = new HashMap<>();
  static {
    ALIAS_MAP.put(stringTable[133], stringTable[109]);
    ALIAS_MAP.put(stringTable[36], stringTable[117]);
    ALIAS_MAP.put(stringTable[44], stringTable[48]);
    ALIAS_MAP.put(stringTable[127], stringTable[67]);
    ALIAS_MAP.put(stringTable[125], stringTable[50]);
    ALIAS_MAP.put(stringTable[138], stringTable[79]);
    ALIAS_MAP.put(stringTable[80], stringTable[110]);
    ALIAS_MAP.put(stringTable[20], stringTable[2]);
    ALIAS_MAP.put(stringTable[143], stringTable[7]);
    ALIAS_MAP.put(stringTable[83], stringTable[84]);
  }

  private static final Map<String, String> REMAP_TABLE = new HashMap<>();
  static {
    REMAP_TABLE.put(stringTable[137], stringTable[8]);
    REMAP_TABLE.put(stringTable[52], stringTable[25]);
    REMAP_TABLE.put(stringTable[75], stringTable[111]);
    REMAP_TABLE.put(stringTable[96], stringTable[113]);
    REMAP_TABLE.put(stringTable[65], stringTable[139]);
    REMAP_TABLE.put(stringTable[24], stringTable[112]);
    REMAP_TABLE.put(stringTable[123], stringTable[90]);
    REMAP_TABLE.put(stringTable[11], stringTable[95]);
    REMAP_TABLE.put(stringTable[140], stringTable[49]);
    REMAP_TABLE.put(stringTable[60], stringTable[45]);
  }

  @Api
  @Override
  public String getCategory() {
    return stringTable[31];
  }

  @Api
  @Override
  public String getLocalizedKind() {
    String kind = getKind();
    if (kind.equals(stringTable[88])) {
      return Messages.get(stringTable[73]);
    }
    if (kind.equals(stringTable[57])) {
      return Messages.get(stringTable[105]);
    }
    if (kind.equals(stringTable[58])) {
      return Messages.get(stringTable[37]);
    }
    return Messages.get(stringTable[15]);
  }
  public static final String MODE_PRIMARY = stringTable[12];
  public static final String MODE_SECONDARY = stringTable[57];

  @Override
  public ConfigStore addProperties(String target, ConfigStore props) {
    if (baseBounds == null) {
      return null;
    }
    props = super.addProperties(target, props);
    StyleSettings display = (StyleSettings) props.get(stringTable[0]);
    display.active = true;
    display.sourcePath = Paths.get(AppEnvironment.getInstance().getDataDirectory().toString(), Long.toString(getId()));
    display.fileType = stringTable[40];
    display.targetPath = display.sourcePath;
    Bounds surfaceGeom = new Bounds(baseBounds);
    surfaceGeom.setOrigin((Tuple3d) baseBounds.toWorld(0, 0, -0.5 * depth));
    display.setFrame(surfaceGeom);
    display.setFrame(surfaceGeom, getProject());
    display.setResolution(SceneSettings.exportResolution);
    display.setQuality(SceneSettings.exportQuality);
    display.setSmoothing(SceneSettings.exportSmoothing);
    display.setScale(SceneSettings.exportScale);
    display.closed = true;
    display.shaded = isShadable() ? SceneSettings.shading : false;
    display.showEdges = SceneSettings.edges;
    display.showNormals = SceneSettings.normals;
    display.showGrid = SceneSettings.grid;
    display.renderMode = 2;

    return props;
  }

  @Override
  public boolean rebuildOutline() {
    if (baseBounds == null) {
      return false;
    }
    Bounds g = getPlacementBounds();
    if (g == null) {
      return false;
    }

    if (!getSetting(stringTable[53]).equals(stringTable[57])) {
      // Three points on the circle, 120 degrees apart
      double R = 0.5 * width;
      controlPoints = new ArrayList<>();
      double nu = 0;
      controlPoints.add(new Sandbox.Point32(g.toWorld(R * Math.cos(nu), R * Math.sin(nu), 0)));
      nu = 2 * Math.PI / 3;
      controlPoints.add(new Sandbox.Point32(g.toWorld(R * Math.cos(nu), R * Math.sin(nu), 0)));
      nu = 4 * Math.PI / 3;
      controlPoints.add(new Sandbox.Point32(g.toWorld(R * Math.cos(nu), R * Math.sin(nu), 0)));
    } else {
      controlPoints = g.rectangleCorners(0, 0, 0, width, height);
    }
    fitted = true;
    updateGeometry();
    rebuildSamples();
    updateGeometry();
    savedState = currentState;
    fitted = true;
    setModified(true);
    return true;
  }

  @Override
  public boolean rebuildSamples() {
    if (!isAttached()) {
      return false;
    }
    if (fittedBounds == null) {
      return false;
    }
    GeoSettings geoSettings = getGeoSettings();
    if (geoSettings == null) {
      return false;
    }
    Bounds g = getPlacementBounds();
    BufferedImage map = null;
    String texPath = geoSettings.imagePath;
    if (texPath != null) {
      try {
        map = ImageIO.read(new File(texPath));
      } catch (IOException e) {
        Log.Logger2.error(stringTable[107] + texPath);
      }
    }
    if (map == null) {
      return false;
    }
    int imageWidth = map.getWidth();
    double sp = geoSettings.extent / imageWidth;
    List<Sandbox.Point3> newSamples;
    if (getSetting(stringTable[119]).equals(stringTable[68])) {
      Sandbox.Point2 sz = new Sandbox.Point2(width + 2 * SceneSettings.sampleMargin, height + 2 * SceneSettings.sampleMargin);
      newSamples = Transformer2.samplePoints(
        map,
        sp,
        g,
        SceneSettings.sampleStep,
        null,
        sz, null);
    } else {
      double yt = 0.5 * width + SceneSettings.sampleMargin;
      newSamples = Transformer2.samplePoints(
        map,
        sp,
        g,
        SceneSettings.sampleStep,
        null,
        yt,0);
    }
    if (StringUtils.isEmpty((Collection<?>) newSamples)) {
      return false;
    }
    var iTestResult = SurfaceHit.fit(newSamples, Constants.FIT_TOLERANCE, true);
    if (iTestResult.error > 1e-5 || iTestResult.normal == null) {
      return false;
    }
    List<Sandbox.Point32> shifted = new ArrayList<>();
    for (var p : controlPoints) {
      var np = VectorMath.intersect(iTestResult.origin, iTestResult.normal, new Sandbox.Point3(p), iTestResult.normal);
      if (np == null) {
        return false;
      }
      shifted.add(new Sandbox.Point32(np));
    }
    controlPoints = shifted;
    updateGeometry();
    savedState = currentState;
    fitted = true;
    setModified(true);
    invalidate();
    return true;
  }
  

  @Override
  public int findNearestPoint(int x, int y, Constraint2 ctx, Sandbox.Point3 locAnchor, double distancePrec) {
    if (StringUtils.isEmpty((Collection<?>) controlPoints)) {
      return -1;
    }
    return PointPicker.nearestIndex(x, y, toPoints(controlPoints), null, ctx, distancePrec);
  }

  @Override
  public ConfigStore exportState() {
    var props = super.exportState();
    var points = new ArrayList<Sandbox.Point32>(controlPoints.size());
    for (var p : controlPoints) {
      points.add(new Sandbox.Point32(p));
    }
    props.put(stringTable[63], points);
    GeometryState geomState = getGeometryState();
    if (geomState != null) {
      props.put(stringTable[115], resolveIndex(geomState.getKey()));
    }
    return props;
  }

  @Override
  public void applyEdit(PropertyHolder edit, Sandbox.Transform tm) {
    if (tm == null || edit == null) {
      return;
    }
    ArrayList params = (ArrayList) edit.get(stringTable[41]);
    if (params == null) {
      return;
    }
    int containmentSource = edit.getInt(stringTable[77], -1);
    var modifier = edit.getMouseEvent();
    if (edit.getTarget() == null) {
      return;
    }
    if (MapEntry.apply(params, tm,
      containmentSource, -1,
      !modifier.controlDown, null, controlPoints)) {
      invalidate();
      updateGeometry();
      markModified();
    }
  }

  @Override
  public boolean hasSurface() {
    if (baseBounds != null) {
      return true;
    }
    return false;
  }

  @Override
  public Bounds getBaseShape() {
    return baseBounds;
  }

  @Override
  public boolean readState(DataInputStream in, String rpsetId, String genId) {
    super.readState(in, rpsetId, genId);
    String lowerLabel = rpsetId != null ? rpsetId : stringTable[93];
    lowerLabel.trim().toLowerCase();
    try {
      refreshGeometry((ComponentInfo)null);
      updateGeometry();
      refreshState();
      return true;
    } catch (Exception ex) {
      Log.Logger2.debug(Log.stackTrace(ex));
      return false;
    }
  }

  @Override
  public Map<PropertyKey, String> getAttributeLabels() {
    var labels = super.getAttributeLabels();
    labels.put(PanelProperty.CENTER_X, stringTable[129]);
    labels.put(PanelProperty.CENTER_Y, stringTable[30]);
    labels.put(PanelProperty.CENTER_Z, stringTable[70]);
    labels.put(PanelProperty.LENGTH_U, stringTable[13]);
    labels.put(PanelProperty.LENGTH_V, stringTable[87]);
    labels.put(PanelProperty.DIR_X_X, stringTable[134]);
    labels.put(PanelProperty.DIR_X_Y, stringTable[114]);
    labels.put(PanelProperty.DIR_X_Z, stringTable[66]);
    labels.put(PanelProperty.DIR_Y_X, stringTable[78]);
    labels.put(PanelProperty.DIR_Y_Y, stringTable[32]);
    labels.put(PanelProperty.DIR_Y_Z, stringTable[56]);
    labels.put(PanelProperty.DIR_Z_X, stringTable[39]);
    labels.put(PanelProperty.DIR_Z_Y, stringTable[91]);
    labels.put(PanelProperty.DIR_Z_Z, stringTable[126]);
    return labels;
  }
  
  @Override
  public Map<PropertyKey, String> fillAttributeValues() {
    var values = super.fillAttributeValues();
    Project2 cs = getProject();
    Bounds bounds = getBounds(1);
    if (bounds != null) {
      Sandbox.Point3 pc = cs.toDisplay(bounds.getOrigin(), true);
      Frame2 lux = bounds.getXAxis();
      Frame2 luy = bounds.getYAxis();
      Frame2 luz = bounds.getZAxis();
      Sandbox.Vector3 ux = cs.toDisplay(lux, true);
      Sandbox.Vector3 uy = cs.toDisplay(luy, true);
      Sandbox.Vector3 uz = cs.toDisplay(luz, true);
      Exporter2.putFormatted(CenterAxis.CENTER_X, pc.x, values);
      Exporter2.putFormatted(CenterAxis.CENTER_Y, pc.y, values);
      Exporter2.putFormatted(CenterAxis.CENTER_Z, pc.z, values);
      Exporter2.putFormatted(PanelProperty.LENGTH_U, lengthU, values);
      Exporter2.putFormatted(PanelProperty.LENGTH_V, lengthV, values);
      Exporter2.putFormatted(PanelProperty.DIR_X_X, ux.x, values);
      Exporter2.putFormatted(PanelProperty.DIR_X_Y, ux.y, values);
      Exporter2.putFormatted(PanelProperty.DIR_X_Z, ux.z, values);
      Exporter2.putFormatted(PanelProperty.DIR_Y_X, uy.x, values);
      Exporter2.putFormatted(PanelProperty.DIR_Y_Y, uy.y, values);
      Exporter2.putFormatted(PanelProperty.DIR_Y_Z, uy.z, values);
      Exporter2.putFormatted(PanelProperty.DIR_Z_X, uz.x, values);
      Exporter2.putFormatted(PanelProperty.DIR_Z_Y, uz.y, values);
      Exporter2.putFormatted(PanelProperty.DIR_Z_Z, uz.z, values);
    }
    return values;
  }
  
  @Override
  public String getOrientationLabel() {
    Sandbox.Vector3 v = getNormal();
    if (v == null) {
      return "";
    }
    return v.y > 0.9999 ? stringTable[1]
        : v.y < -0.9999 ? stringTable[142] : stringTable[10];
  }
  
  @Override
  public Stream<PropertyKey> getAttributeKeys() {
    return Stream.concat(super.getAttributeKeys(), Stream
        .of(PanelProperty.values()));
  }
  
  @Override
  public Object getAttribute(PropertyKey key) {
    PanelProperty attrId = key.asType(PanelProperty.class);
    if (attrId == null) {
      return super.getAttribute(key);
    }
    // Panel properties cannot be read through this accessor
    String msg = 
        stringTable[16] + getClass().getSimpleName()
            + stringTable[128] + key + "";
    Log.Logger2.error(msg);
    return null;
  }
  
  @Override
  public boolean setAttribute(PropertyKey key, Object value, boolean adjust) {
    PanelProperty attrId = key.asType(PanelProperty.class);
    if (attrId == null) {
      return super.setAttribute(key, value, adjust);
    }
    // Panel properties cannot be written through this accessor
    String msg = 
        stringTable[46] + getClass().getSimpleName()
            + stringTable[29] + key + "";
    Log.Logger2.error(msg);
    return false;
  }

  @Override
  public Geometry2 buildDrawable(boolean forward, boolean forceAll, double maxSep, int subdiv, double triThresh, boolean forcePb, boolean ignoreProc) {
    return GeometryFactory.fromPoints(getSampledPoints() != null ? getSampledPoints() : getOutline(), null);
  }


  public Geometry2 buildOutlineMesh() {
    Bounds g = isAttached() ? getBounds(0) : getDefaultBounds();
    if (getSetting(stringTable[53]).equals(stringTable[57])) {
      return GeometryFactory.create(g, getLengthU(), getLengthV());
    }
    return GeometryFactory.create(g, getLengthU() / 2);
  }

  public Geometry2 buildPairMesh() {
    AbstractShape other = SceneSettings.findOther(this);
    if (!(other instanceof PanelShape otherPanel)) {
      return null;
    }
    Bounds ownBounds = new Bounds(fittedBounds != null ? fittedBounds : baseBounds);
    Bounds otherBounds = new Bounds(otherPanel.fittedBounds != null ? otherPanel.fittedBounds : otherPanel.baseBounds);
    otherBounds.invert();
    if (getSetting(stringTable[53]).equals(stringTable[57])) {
      return GeometryFactory.create(ownBounds, getLengthU(), getLengthV(),
          otherBounds, otherPanel.getLengthU(), otherPanel.getLengthV(), false);
    }
    return GeometryFactory.create(ownBounds, getLengthU() / 2,
        otherBounds, otherPanel.getLengthU() / 2, false);
  }

  public double getLengthU() {
    return fitted ? lengthU : width;
  }
  
  public double getLengthV() {
    return fitted ? lengthV : height;
  }
  
  @Override
  public List<Pair<String, String>> getProperties(String envUnit) {
    AbstractShape other = SceneSettings.findOther(this);
    getKind();
    var props = new ArrayList<Pair<String, String>>();
    props.add(new Pair<>(stringTable[54], getDisplayTitle()));
    props.add(new Pair<>(stringTable[53], getSetting(stringTable[53])));
    props.add(new Pair<>(stringTable[9], getSetting(stringTable[9])));
    props.add(new Pair<>(stringTable[18], getCombinedNotes()));
    int lengthMm = (int) (1000.0 * depth);
    int widthMm = (int) (1000.0 * width);
    String size = lengthMm + "x" + widthMm;
    props.add(new Pair<>(stringTable[118], size));
    String color = getAttributeText(stringTable[14]);
    if (!fitted && envUnit.equals("") || other != null
        && !other.isAttached() && envUnit.equals(stringTable[104])) {
      color = "";
    }
    props.add(new Pair<>(stringTable[27], color));
    // Dispatch on the hash first, then confirm the exact value
    switch (envUnit.hashCode()) {
    case 80:
      if (envUnit.equals("P")) {
        props.add(new Pair<>(stringTable[28], getTitle()));
        props.add(new Pair<>(stringTable[124], getAttributeText(stringTable[131])));
        props.add(new Pair<>(stringTable[55], getAttributeText(stringTable[106])));
        props.add(new Pair<>(stringTable[64], getAttributeText(stringTable[102])));
        props.add(new Pair<>(stringTable[141], getAttributeText(stringTable[42])));
        props.add(new Pair<>(stringTable[34], getAttributeText(stringTable[22])));
        props.add(new Pair<>(stringTable[19], getAttributeText(stringTable[100])));
      }
      break;
    case 2622:
      if (envUnit.equals(stringTable[69])) {
        props.add(new Pair<>(stringTable[81],
            other != null ? other.getTitle() : ""));
        props.add(new Pair<>(stringTable[94],
            other != null ? other.getAttributeText(stringTable[59]) : ""));
        props.add(new Pair<>(stringTable[92],
            other != null ? other.getAttributeText(stringTable[82]) : ""));
        props.add(new Pair<>(stringTable[99],
            other != null ? other.getAttributeText(stringTable[43]) : ""));
        props.add(new Pair<>(stringTable[108],
            other != null ? other.getAttributeText(stringTable[122]) : ""));
        props.add(new Pair<>(stringTable[5],
            other != null ? other.getAttributeText(stringTable[89]) : ""));
        props.add(new Pair<>(stringTable[120],
            other != null ? other.getAttributeText(stringTable[132]) : ""));
      }
      break;
    case 2044322:
      if (envUnit.equals(stringTable[121])) {
        if (SceneSettings.isEnabled(stringTable[21], this)
            || SceneSettings.isEnabled(stringTable[76], this)) {
          props.add(new Pair<>(stringTable[81],
              getCombinedName()));
          if (SceneSettings.isEnabled(stringTable[21], this)) {
            props.add(new Pair<>(stringTable[6],
                getAttributeText(stringTable[61])));
          }
          if (SceneSettings.isEnabled(stringTable[76],
              this)) {
            props.add(new Pair<>(stringTable[47],
                getAttributeText(stringTable[74])));
          }
        }
      }
      break;
    }
    return props;
  }
  
  @Override
  public PickResult pickSurface(Sandbox.Point3 origin, Sandbox.Vector3 dir) {
    if (!isPickable()) {
      return null;
    }
    PickResult best = null;
    if (surface != null) {
      best = surface.pick(origin, dir);
    }
    return best;
  }
}
