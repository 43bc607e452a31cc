package unnamed;

import org.jogamp.java3d.Geometry;

public class GeometryHolder {
  private Geometry geometry;
  private SurfaceStyle style;
  private boolean changed = false;

  public void setGeometry(Geometry geometry) {
    this.geometry = geometry;
  }

  public Geometry getGeometry() {
    return geometry;
  }

  public void setStyle(SurfaceStyle style) {
    this.style = style;
  }

  public SurfaceStyle getStyle() {
    return style;
  }
}
