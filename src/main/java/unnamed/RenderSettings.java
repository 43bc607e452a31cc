package unnamed;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Class {@code RenderSettings} defines a set of settings which can be written to and read from an XML element.
 * A shared instance is available through {@link #getInstance()}.
 */
public class RenderSettings {

  public static final int MIN_SCALE_CM = 20;
  public static final int MAX_SCALE_CM = 250;
  public static final int MIN_WIDTH = 20;
  public static final int MAX_WIDTH = 250;
  public static final int MIN_TOLERANCE = 10;
  public static final int MAX_LENGTH = 300;
  public static final int MAX_THICKNESS = 30;

  private static final RenderSettings INSTANCE;

  public static RenderSettings getInstance() {
    return INSTANCE;
  }

  /** True as long as no value has been set or read */
  protected boolean usingDefaults = true;

  protected boolean showLabels = true;

  protected boolean autoScale = false;

  protected boolean smoothing = true;

  //--------//
  // scale //
  //--------//
  protected float scale = 1.0f;

  protected float tolerance = 0.1f;

  protected float maxLength = 10.0f;

  protected float thickness = 2.0f;

  /** Stored as a percentage, returned as a fraction */
  protected float spacingPercent = 2.0f;

  protected float gap = 5.0f;

  protected float fontSize = 18.0f;

  protected String title = null;

  protected int columnIndex = -1;

  protected float lineSpacing = 1.0f;

  protected float padding = 1.0f;

  protected float margin = 8.0f;

  protected String fontName = RenderSettings.TAGS[18];

  protected int colorIndex = -1;

  protected float opacity = 1.0f;

  private static final String[] TAGS;
  protected int level = 0;


  // Decode the XML element names, stored in two encoded halves with different keys
  static {
    String _key = "^D?XT\u007f`IU%U_j@sB>PD`]eO5YI\u0019^D?XT\u007f`IU%U_j@sB>P^\u007fzBE4D\u0018^D?XT\u007f`IU%U_j@sL0D}h]KU9\u0014^D?XT\u007f`IU%U_j@sU8H]h\u0017^D?XT\u007f`IU%U_j@sG>RE^ZVD\u0015^D?XT\u007f`IU%U_j@sL0NVd]\u0014^D?XT\u007f`IU%U_j@sR2]]h\u0018^D?XT\u007f`IU%U_j@sU9URf]IR\"\u0016^D?XT\u007f`IU%U_j@sN!]RdGU\u0018^D?XT\u007f`IU%U_j@sU>PT\u007fRBB4\u0015^D?XT\u007f`IU%U_j@sL0NVd]\u0016^D?XT\u007f`IU%U_j@sQ0XUd]K\u001d^D?XT\u007f`IU%U_j@sR!]Rd]Kq4NRh]X\u0018^D?XT\u007f`IU%U_j@sR<S^y[EO6\u0016^D?XT\u007f`IU%U_j@sN!]RdGU\u0017^D?XT\u007f`IU%U_j@sG>RECRAD\u0014^D?XT\u007f`IU%U_j@sM4JTa\u0017^D?XT\u007f`IU%U_j@sG>RE^ZVD\u0009\u007f@?ObhAEG\u0012^D?XT\u007f`IU%U_j@sF0L\u0016^D?XT\u007f`IU%U_j@sQ0XUd]K\u0018^D?XT\u007f`IU%U_j@s@$H^^PMM4\u0012^D?XT\u007f`IU%U_j@sF0L\u0019^D?XT\u007f`IU%U_j@sB>P^\u007fzBE4D\u0018^D?XT\u007f`IU%U_j@sU9URf]IR\"";
    int _docLen = "^D?XT\u007f`IU%U_j@sB>PD`]eO5YI\u0019^D?XT\u007f`IU%U_j@sB>P^\u007fzBE4D\u0018^D?XT\u007f`IU%U_j@sL0D}h]KU9\u0014^D?XT\u007f`IU%U_j@sU8H]h\u0017^D?XT\u007f`IU%U_j@sG>RE^ZVD\u0015^D?XT\u007f`IU%U_j@sL0NVd]\u0014^D?XT\u007f`IU%U_j@sR2]]h\u0018^D?XT\u007f`IU%U_j@sU9URf]IR\"\u0016^D?XT\u007f`IU%U_j@sN!]RdGU\u0018^D?XT\u007f`IU%U_j@sU>PT\u007fRBB4\u0015^D?XT\u007f`IU%U_j@sL0NVd]\u0016^D?XT\u007f`IU%U_j@sQ0XUd]K\u001d^D?XT\u007f`IU%U_j@sR!]Rd]Kq4NRh]X\u0018^D?XT\u007f`IU%U_j@sR<S^y[EO6\u0016^D?XT\u007f`IU%U_j@sN!]RdGU\u0017^D?XT\u007f`IU%U_j@sG>RECRAD\u0014^D?XT\u007f`IU%U_j@sM4JTa\u0017^D?XT\u007f`IU%U_j@sG>RE^ZVD\u0009\u007f@?ObhAEG\u0012^D?XT\u007f`IU%U_j@sF0L\u0016^D?XT\u007f`IU%U_j@sQ0XUd]K\u0018^D?XT\u007f`IU%U_j@s@$H^^PMM4\u0012^D?XT\u007f`IU%U_j@sF0L\u0019^D?XT\u007f`IU%U_j@sB>P^\u007fzBE4D\u0018^D?XT\u007f`IU%U_j@sU9URf]IR\"".length();
    int _grp = 26, _ptr = -1;
    int _fragLen = 42;
    char[] _arr;
    String[] _out = new String[39];
    int _out_ptr = 0;

    while (true) {
      _ptr++;
      _arr = _key.substring(_ptr, _ptr + _grp).toCharArray();
      int _i = 0;
      do {
        _arr[_i] ^= (_fragLen ^ (_i % 7 == 0 ? 6 : _i % 7 == 1 ? 11 : _i % 7 == 2 ? 123 : _i % 7 == 3 ? 22
          : _i % 7 == 4 ? 27 : _i % 7 == 5 ? 39 : 25));
        _i++;
      } while (_i < _arr.length);

      _out[_out_ptr++] = new String(_arr).intern();
      _ptr += _grp;
      if (_ptr < _docLen) {
        _grp = _key.charAt(_ptr);
        continue;
      }

      // Both halves are done
      if (_fragLen == 7) {
        break;
      }

      // Go on with the second half
      _key = "si\u0012uyRMdx\u0008xrGm^o\u0013}iMpHb\u0018td\u0014si\u0012uyRMdx\u0008xrGm^x\u0015epE\u0019si\u0012uyRMdx\u0008xrGm^\u007f\u0014~kl\u007fci\u0010b\u0018si\u0012uyRMdx\u0008xrGm^\u007f\u0011~sTvhb\u001b\u0018si\u0012uyRMdx\u0008xrGm^m\u0009ess}``\u0019\u0017si\u0012uyRMdx\u0008xrGm^j\u0013\u007fhn\u007fli\u001asi\u0012uyRMdx\u0008xrGm^`\u0015\u007fysn`o\u0015\u007f{\u0019si\u0012uyRMdx\u0008xrGm^\u007f\u0014~kl\u007fci\u0010b\u0014si\u0012uyRMdx\u0008xrGm^`\u0019gyL\u0014si\u0012uyRMdx\u0008xrGm^\u007f\u001fppE\u001dsi\u0012uyRMdx\u0008xrGm^\u007f\u000cp\u007fIpf\\\u0019c\u007fEpu\u0018si\u0012uyRMdx\u0008xrGm^x\u0013}yR\u007foo\u0019\u0018si\u0012uyRMdx\u0008xrGm^a\u001diPEpfx\u0014\u001asi\u0012uyRMdx\u0008xrGm^`\u0015\u007fysn`o\u0015\u007f{";
      _docLen = "si\u0012uyRMdx\u0008xrGm^o\u0013}iMpHb\u0018td\u0014si\u0012uyRMdx\u0008xrGm^x\u0015epE\u0019si\u0012uyRMdx\u0008xrGm^\u007f\u0014~kl\u007fci\u0010b\u0018si\u0012uyRMdx\u0008xrGm^\u007f\u0011~sTvhb\u001b\u0018si\u0012uyRMdx\u0008xrGm^m\u0009ess}``\u0019\u0017si\u0012uyRMdx\u0008xrGm^j\u0013\u007fhn\u007fli\u001asi\u0012uyRMdx\u0008xrGm^`\u0015\u007fysn`o\u0015\u007f{\u0019si\u0012uyRMdx\u0008xrGm^\u007f\u0014~kl\u007fci\u0010b\u0014si\u0012uyRMdx\u0008xrGm^`\u0019gyL\u0014si\u0012uyRMdx\u0008xrGm^\u007f\u001fppE\u001dsi\u0012uyRMdx\u0008xrGm^\u007f\u000cp\u007fIpf\\\u0019c\u007fEpu\u0018si\u0012uyRMdx\u0008xrGm^x\u0013}yR\u007foo\u0019\u0018si\u0012uyRMdx\u0008xrGm^a\u001diPEpfx\u0014\u001asi\u0012uyRMdx\u0008xrGm^`\u0015\u007fysn`o\u0015\u007f{".length();
      _grp = 26;
      _ptr = -1;
      _fragLen = 7;
    }

    TAGS = _out;
    INSTANCE = new RenderSettings();
  }

  //----------------//
  // getShowLabels //
  //----------------//
  public boolean getShowLabels () {
    return showLabels;
  }
  public boolean isAutoScale () {
    return autoScale;
  }
  /** Size of the camera gizmos drawn in map views; -1 leaves it to the user's preference. */
  private float gizmoSize = -1.0F;
  public float getGizmoSize() {
    return gizmoSize;
  }
  public void setGizmoSize(float gizmoSize) {
    this.gizmoSize = gizmoSize;
  }
  public boolean isSmoothing () {
    return smoothing;
  }
  public float getScale() {
    return scale;
  }
  public float getTolerance() {
    return tolerance;
  }
  public float getMaxLength() {
    return maxLength;
  }
  public float getSpacingPercent() {
    return spacingPercent * 0.01f;
  }
  public float getThickness() {
    return thickness;
  }
  public String getTitle() {
    return title;
  }
  public int getColumnIndex() {
    return columnIndex;
  }
  public float getGap() {
    return gap;
  }
  public float getFontSize() {
    return fontSize;
  }
  public float getLineSpacing() {
    return lineSpacing;
  }
  public float getPadding() {
    return padding;
  }
  public float getMargin() {
    return margin;
  }
  public String getFontName() {
    return fontName;
  }
  public int getColorIndex() {
    return colorIndex;
  }
  public float getOpacity() {
    return opacity;
  }
  public int getLevel() {
    return level;
  }
  public void setShowLabels (boolean showLabels) {
    this.showLabels = showLabels;
    usingDefaults   = false;
  }
  public void setAutoScale (boolean autoScale) {
    this.autoScale = autoScale;
    usingDefaults  = false;
  }
  public void setSmoothing (boolean smoothing) {
    this.smoothing = smoothing;
    usingDefaults  = false;
  }
  public void setScale(float scale) {
    this.scale = scale;
    usingDefaults = false;
  }
  public void setTolerance(float tolerance) {
    this.tolerance = tolerance;
    usingDefaults = false;
  }
  public void setMaxLength(float maxLength) {
    this.maxLength = maxLength;
    usingDefaults = false;
  }
  public void setSpacingPercent(float spacingPercent) {
    this.spacingPercent = spacingPercent;
    usingDefaults = false;
  }
  public void setThickness(float thickness) {
    this.thickness = thickness;
    usingDefaults  = false;
  }
  public void setTitle(String title) {
    this.title = title;
    usingDefaults = false;
  }
  public void setColumnIndex(int columnIndex) {
    this.columnIndex = columnIndex;
    usingDefaults = false;
  }
  public void setGap(float gap) {
    this.gap = gap;
    usingDefaults = false;
  }
  public void setFontSize(float fontSize) {
    this.fontSize = fontSize;
    usingDefaults = false;
  }
  public void setLineSpacing(float lineSpacing) {
    this.lineSpacing = lineSpacing;
    usingDefaults = false;
  }
  public void setPadding(float padding) {
    this.padding = padding;
    usingDefaults = false;
  }
  public void setMargin(float margin) {
    this.margin = margin;
    usingDefaults = false;
  }
  public void setFontName(String fontName) {
    this.fontName = fontName;
    usingDefaults = false;
  }
  public void setColorIndex(int colorIndex) {
    this.colorIndex = colorIndex;
    usingDefaults = false;
  }
  public void setOpacity(float opacity) {
    this.opacity = opacity;
    usingDefaults = false;
  }
  public void setLevel(int level) {
    this.level = level;
    usingDefaults = false;
  }
  //-----------------//
  // RenderSettings //
  //-----------------//

  /** Create a new instance holding the default values */
  public RenderSettings () {
    usingDefaults = true;
  }

  //----------//
  // writeXml //
  //----------//

  /**
   * Write class values into an XML node
   * @param node XML node where to write values
   * @param name XML element name to be used
   */
  public void writeXml (Element node,
                        String name) {
    Document doc = node.getOwnerDocument();

    // Nothing is written while only defaults are in use
    if (usingDefaults) {
      return;
    }

    Element child;

    // container element
    Element progTool = doc.createElement(name);
    node.appendChild(progTool);

    // showLabels
    child = doc.createElement(TAGS[27]);
    int i = 0;

    if (showLabels) i = 1;

    child.appendChild(doc.createTextNode(String.valueOf(i)));
    progTool.appendChild(child);

    // autoScale
    child = doc.createElement(TAGS[21]);
    i = 0;

    if (autoScale) i = 1;

    child.appendChild(doc.createTextNode(String.valueOf(i)));
    progTool.appendChild(child);

    // smoothing
    child = doc.createElement(TAGS[28]);
    i = 0;

    if (smoothing) i = 1;

    child.appendChild(doc.createTextNode(String.valueOf(i)));
    progTool.appendChild(child);

    // scale
    child = doc.createElement(TAGS[34]);
    child.appendChild(doc.createTextNode(String.valueOf(scale)));
    progTool.appendChild(child);

    // tolerance
    child = doc.createElement(TAGS[36]);
    child.appendChild(doc.createTextNode(String.valueOf(tolerance)));
    progTool.appendChild(child);

    // maxLength
    child = doc.createElement(TAGS[2]);
    child.appendChild(doc.createTextNode(String.valueOf(maxLength)));
    progTool.appendChild(child);

    // thickness
    child = doc.createElement(TAGS[7]);
    child.appendChild(doc.createTextNode(String.valueOf(thickness)));
    progTool.appendChild(child);

    // spacingPercent
    child = doc.createElement(TAGS[35]);
    child.appendChild(doc.createTextNode(String.valueOf(spacingPercent)));
    progTool.appendChild(child);

    // gap
    child = doc.createElement(TAGS[22]);
    child.appendChild(doc.createTextNode(String.valueOf(gap)));
    progTool.appendChild(child);

    // fontSize
    child = doc.createElement(TAGS[4]);
    child.appendChild(doc.createTextNode(String.valueOf(fontSize)));
    progTool.appendChild(child);

    // level
    child = doc.createElement(TAGS[16]);
    child.appendChild(doc.createTextNode(String.valueOf(level)));
    progTool.appendChild(child);

    // title
    if (title != null) {
      child = doc.createElement(TAGS[3]);
      child.appendChild(doc.createTextNode(title));
      progTool.appendChild(child);
    }

    // columnIndex
    child = doc.createElement(TAGS[25]);
    child.appendChild(doc.createTextNode(String.valueOf(columnIndex)));
    progTool.appendChild(child);

    // lineSpacing
    child = doc.createElement(TAGS[31]);
    child.appendChild(doc.createTextNode(String.valueOf(lineSpacing)));
    progTool.appendChild(child);

    // padding
    child = doc.createElement(TAGS[11]);
    child.appendChild(doc.createTextNode(String.valueOf(padding)));
    progTool.appendChild(child);

    // margin
    child = doc.createElement(TAGS[10]);
    child.appendChild(doc.createTextNode(String.valueOf(margin)));
    progTool.appendChild(child);

    // fontName
    if (fontName != null) {
      child = doc.createElement(TAGS[30]);
      child.appendChild(doc.createTextNode(fontName));
      progTool.appendChild(child);
    }

    // colorIndex
    child = doc.createElement(TAGS[1]);
    child.appendChild(doc.createTextNode(String.valueOf(colorIndex)));
    progTool.appendChild(child);

    // opacity
    child = doc.createElement(TAGS[14]);
    child.appendChild(doc.createTextNode(String.valueOf(opacity)));
    progTool.appendChild(child);
  }

  //---------//
  // readXml //
  //---------//
  /**
   * Update class fields from an XML node
   * @param node XML node
   * @param name element name
   */
  public void readXml (Element node,
                       String name) {
    {
      String careless = Canvas.getState();
      Element elm = DomUtil.getChild(node, name);

      if (elm == null) {
        return;
      }

      String str;

      // showLabels
      str = DomUtil.getChildText(elm, TAGS[32]);

      if (str != null) {
        if (str.equals("1") && careless == null) {
          showLabels = true;
        } else {
          showLabels = false;
        }
      }

      // autoScale
      if ((str = DomUtil.getChildText(elm, TAGS[29])) != null) {
        if (str.equals("1") && careless == null) {
          autoScale = true;
        } else {
          autoScale = false;
        }
      }

      // smoothing
      if ((str = DomUtil.getChildText(elm, TAGS[13])) != null) {
        if (str.equals("1") && careless == null) {
          smoothing = true;
        } else {
          smoothing = false;
        }
      }

      // scale
      str = DomUtil.getChildText(elm, TAGS[6]);

      if (str != null) {
        float val = Float.parseFloat(str);
        float valCm = new Measurement<>(LengthUnit.METRE, val).convertTo(LengthUnit.CENTIMETER)
            .floatValue();

        if ((valCm < MIN_SCALE_CM) || (valCm > MAX_SCALE_CM)) {
          val = new Measurement<>(LengthUnit.CENTIMETER,
                              MIN_SCALE_CM + ((val / 100f) * (MAX_SCALE_CM - MIN_SCALE_CM))).convertTo(
              LengthUnit.METRE)
                .floatValue();
        }

        scale = val;
      }

      // tolerance
      str = DomUtil.getChildText(elm, TAGS[9]);

      if (str != null) {
        float val = Float.parseFloat(str);

        if ((val < 0) || (val > 1.0f)) {
          val /= 100f;

          if (val < 0.01f) {
            val = 0.01f;
          }

          if (val > 0.29999998f) {
            val = 0.29999998f;
          }
        }

        tolerance = val;
      }

      // maxLength
      str = DomUtil.getChildText(elm, TAGS[37]);

      if (str != null) {
        maxLength = Float.parseFloat(str);
      }

      // thickness
      str = DomUtil.getChildText(elm, TAGS[24]);

      if (str != null) {
        thickness = Float.parseFloat(str);
      }

      // spacingPercent
      str = DomUtil.getChildText(elm, TAGS[12]);

      if (str != null) {
        spacingPercent = Float.parseFloat(str);
      }

      // fontSize
      str = DomUtil.getChildText(elm, TAGS[17]);

      if (str != null) {
        setFontSize(Float.parseFloat(str));
      }

      // gap
      str = DomUtil.getChildText(elm, TAGS[19]);

      if (str != null) {
        float val = Float.parseFloat(str);

        if ((val > MAX_THICKNESS) || (val < 1.0f)) {
          val = 1.0f + ((MAX_THICKNESS - 1.0f) * (val / 100f));
        }

        gap = val;
      }

      // level
      str = DomUtil.getChildText(elm, TAGS[33]);

      if (str != null) {
        level = Integer.parseInt(str);
      }

      // title
      str = DomUtil.getChildText(elm, TAGS[26]);

      if (str != null) {
        title = str;
      }

      // columnIndex
      str = DomUtil.getChildText(elm, TAGS[0]);

      if (str != null) {
        columnIndex = Integer.parseInt(str);
      }

      // lineSpacing
      str = DomUtil.getChildText(elm, TAGS[38]);

      if (str != null) {
        lineSpacing = Float.parseFloat(str);
      }

      // padding
      str = DomUtil.getChildText(elm, TAGS[20]);

      if (str != null) {
        float val = Float.parseFloat(str);

        if ((val > 2.5f) || (val < 0.19999999f)) {
          val = 0.19999999f + ((2.5f - 0.19999999f) * (val / 100f));
        }

        padding = val;
      }

      // margin
      str = DomUtil.getChildText(elm, TAGS[5]);

      if (str != null) {
        margin = Float.parseFloat(str);
      }

      // fontName
      str = DomUtil.getChildText(elm, TAGS[15]);

      if (str != null) {
        fontName = str;
      }

      // colorIndex
      str = DomUtil.getChildText(elm, TAGS[23]);

      if (str != null) {
        colorIndex = Integer.parseInt(str);
      }

      // opacity
      str = DomUtil.getChildText(elm, TAGS[8]);

      if (str != null) {
        opacity = Float.parseFloat(str);
      }

      usingDefaults = false;
    }
  }
}
