package unnamed;

import app.store.BaseValue;
import app.store.FrameFactory;
import app.store.ImageSourceType;
import app.store.ImageSource;
import app.store.ResourceStore;
import app.store.Stream2;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.apache.batik.anim.dom.SAXSVGDocumentFactory;
import org.apache.batik.bridge.BridgeContext;
import org.apache.batik.bridge.GVTBuilder;
import org.apache.batik.bridge.UserAgentAdapter;
import org.apache.batik.gvt.GraphicsNode;
import org.apache.batik.util.XMLResourceDescriptor;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This static class can render a BufferedImage from SVG vector images.
 */
public class SvgImageRenderer {

  private SvgImageRenderer() {
  }

  /**
   * Render any url
   * @param url url
   * @param w integer width
   * @param h integer height
   * @param colorBackground color optionally for the background (pass null to ignore)
   * @param cssColor not used
   * @return buffered image, or null if it could not be rendered
   */
  public static BufferedImage renderUrl(final URL url, int w, int h, Color colorBackground, String cssColor) {
    if (url == null) {
      return null;
    }
    try {

      System.setProperty(strings[24], strings[15]);

      SAXSVGDocumentFactory documentFactory = createSvgDocumentFactory();
      if (documentFactory == null) {
        return null;
      }
      Document document = documentFactory.createDocument(url.toString());
      String oldColor = "";
      Node node =
          document.getElementsByTagName(strings[0]).item(0);

      if (node != null) {
        oldColor =
            document.getElementsByTagName(strings[21]).item(0).getTextContent();
      }
      String theme = ThemeManager.getTheme();
      if (theme == null) {
        theme = strings[13];
      }
      if (theme.contains(strings[18]) ||
          theme.contains(strings[23])) {
        oldColor =
          oldColor
          .replace(strings[17], strings[12])
          .replace(strings[28], strings[26]);
      }
      else {
        oldColor =
          oldColor
          .replace(strings[7], strings[1])
          .replace(strings[27], strings[19]);
      }
      if (node != null) {
        document.getElementsByTagName(strings[21]).item(0)
        .setTextContent(oldColor);
      }
      return rasterize(w, h, colorBackground, document);
    } catch (IOException e) {
      Log.Logger2.error(new StringBuilder(strings[22])
          .append(url).toString());
      Log.Logger2.error(e);
    }
    return null;
  }

  /**
   * Create a document factory using the xml parser class name
   * @return document factory
   */
  private static SAXSVGDocumentFactory createSvgDocumentFactory() {
    String parser = org.apache.batik.util.XMLResourceDescriptor
        .getXMLParserClassName();
    SAXSVGDocumentFactory documentFactory = new SAXSVGDocumentFactory(parser);
    return documentFactory;
  }

  /**
   * Render a sized bufferedimage
   * @param document document
   * @param w integer width
   * @param h integer height
   * @return buffered image
   */
  private static BufferedImage rasterize(int w, int h, Color colorBackground, Document document) {
    final BufferedImage[] i = new BufferedImage[1];
    UserAgentAdapter ua = new UserAgentAdapter();
    BridgeContext ctx = new BridgeContext(ua);
    GVTBuilder builder = new GVTBuilder();
    GraphicsNode svgRoot = builder.build(ctx, document);
    double svgHeight = ctx.getDocumentSize().getHeight();
    double svgWidth = ctx.getDocumentSize().getWidth();
    i[0] = new BufferedImage(w, h,
        BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = (Graphics2D) i[0].getGraphics();
    if (colorBackground != null) {
      g.setColor(colorBackground);
      g.fillRect(0, 0, w, h);
    }

    // Smooth non-text drawing.
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
        RenderingHints.VALUE_ANTIALIAS_ON);
    // Bilinear interpolation of images.
    g.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
        RenderingHints.VALUE_INTERPOLATION_BILINEAR);
    // Prefer quality over speed when rendering
    g.setRenderingHint(RenderingHints.KEY_RENDERING,
        RenderingHints.VALUE_RENDER_QUALITY);
    // For text drawing, use fractional (not integer) text metrics.
    g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS,
        RenderingHints.VALUE_FRACTIONALMETRICS_ON);
    // Smooth text drawing.
    g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
        RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    g.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL,
        RenderingHints.VALUE_STROKE_PURE);

    double scalex = w / svgWidth;
    double scaley = h / svgHeight;
    final double scale = Math.min(scalex, scaley);
    g.scale(scale, scale);
    g.translate(0, 0);
    svgRoot.paint(g);
    g.dispose();

    return i[0];
  }

  /**
   * Render a Url as a buffered image.
   *
   * @param url Url
   * @param w Integer
   * @param h Integer
   * @return BufferedImage
   */
  public static BufferedImage renderUrlSized(final URL url, int w, int h) {
    return renderUrl(url, w, h, null, null);
  }
  /**
   * Render a Url as a buffered image having equal width and height
   * @param url Url
   * @param n Integer
   * @return BufferedImage
   */
  public static BufferedImage renderUrlSquare(final URL url, int n) {
    return renderUrl(url, n, n, null, null);
  }


  /**
   * Render a Url String as a buffered image with equal width and height
   * @param sUrl Url string
   * @param n Integer
   * @return BufferedImage
   */
  public static BufferedImage renderUrlStringSquare(final String sUrl, int n) {
    URL url = null;
    try {
      url = new URL(sUrl);
    } catch (MalformedURLException e) {
      Log.Logger2.error(strings[5]);
      return null;
    }
    return renderUrl(url, n, n, null, null);
  }


  public static BufferedImage renderElement(String elementName, Color color, String className) {
    return renderElementSized(elementName, color, className, 200, 200);
  }

  /**
   * Render an element from the application's packaged svg file
   *
   * @param elementName String
   * @param paintColor Color
   * @param className String
   * @return BufferedImage
   */
  public static BufferedImage renderElementSized(String elementName, Color paintColor, String className, int w, int h) {
    final String convertMode = PaintUtil.getMode();

    try {
      Path imagePath = Paths.get(decoder.resolve(strings[20], false));

      ImageSource imageSourceRef = ImageSource.of(
          ImageSourceType.APP_PACKAGE, imagePath);
      BaseValue imageRef = FrameFactory.DEFAULT.create(imageSourceRef);
      Document document = loadDocument(imageRef);
      if (document == null) {
        Log.Logger2.error(strings[8], imageRef);
        return null;
      }
      final Element element = DomUtil.findElement(document.getDocumentElement(), elementName);
      if (element != null) {
        element.setAttribute(strings[25],
            strings[6]);

        if (paintColor != null) {
          element.setAttribute(strings[16], StringUtils.toColorString(paintColor));
        }
        if (paintColor == null || convertMode != null) {
          element.setAttribute(strings[4], strings[10]);
        }

        if (className != null) {
          element.setAttribute(strings[11], className);
        }
        if (className == null || convertMode != null) {
          element.setAttribute(strings[2], "");
          if (convertMode != null) {
            Log.Logger2.error(strings[3], elementName);
          }
        }
      }
      else {
        Log.Logger2.error(strings[3], elementName);
      }


      return rasterize(w, h, null, document);
    } catch (DOMException e) {
      Log.Logger2.error(Log.stackTrace(e));
    } catch (Exception e) {
      Log.Logger2.error(Log.stackTrace(e));
    }
    return null;
  }

  private static Document loadDocument(BaseValue imageRef) {
    final String convertMode = PaintUtil.getMode();

    Document document;
    try {
      SAXSVGDocumentFactory documentFactory = createSvgDocumentFactory();
      if (documentFactory == null) {
        return null;
      }
        InputStream svgInputStream;
        ImageSource url = imageRef.getSource();
        if (url.isInline()) {
          svgInputStream = new ByteArrayInputStream(imageRef.getContent().getBytes(StandardCharsets.UTF_8));
          if (convertMode != null)
            svgInputStream = ((Stream2) ((ResourceStore) imageRef.getStore()).find(url).get()).openStream();
        } else {
          svgInputStream =
              ((Stream2) ((ResourceStore) imageRef.getStore()).find(url).get()).openStream();
        }
        document = documentFactory.createDocument(null, svgInputStream);
        document.normalize();
    } catch (Exception e) {
      Log.Logger2.error(strings[9]);
      Log.Logger2.error(Log.stackTrace(e));
      document = null;
    }
    return document;
  }

  private static final ExtensionFilter decoder;
  private static final String[] strings;
  static {
    String[] decoded = new String[29];
    int count = 0;
    String packed = "ob!\u0012A\u0007?\"hJ\u0014\u00018\u0005\u007fz9\rW\u0019O@\u001f^AYmqs6\n\u0004[gh6>\u0011Q[l&6#\u0003\u0004z\u007f4\u0012\u000fUx.\u001fH\\l<E\u000e9\u0004`ZP\u0006ux4\u0017JP\u0007?!>IB\u0002n _y-\u0012@\u0015fsbx\u0012KTl<b0\u001b\u0004f^[6+\u000eV\\|y6#\u0003\u001f_y-\u0012@\u0015fsbx\u000cATl<b0\u001b\u0004f^[6<\u0011G@eyx,\u000c\u007fc*\u000cA[|_y4\u0011V\u0005\u007fz9\rW\u0007?sh\u001b\u0014P8\u0009]z-\u0013M[ai{\u0003o`?\u0005zw4\rA\u0004z\u007f4\u0012";
    int packedLength = "ob!\u0012A\u0007?\"hJ\u0014\u00018\u0005\u007fz9\rW\u0019O@\u001f^AYmqs6\n\u0004[gh6>\u0011Q[l&6#\u0003\u0004z\u007f4\u0012\u000fUx.\u001fH\\l<E\u000e9\u0004`ZP\u0006ux4\u0017JP\u0007?!>IB\u0002n _y-\u0012@\u0015fsbx\u0012KTl<b0\u001b\u0004f^[6+\u000eV\\|y6#\u0003\u001f_y-\u0012@\u0015fsbx\u000cATl<b0\u001b\u0004f^[6<\u0011G@eyx,\u000c\u007fc*\u000cA[|_y4\u0011V\u0005\u007fz9\rW\u0007?sh\u001b\u0014P8\u0009]z-\u0013M[ai{\u0003o`?\u0005zw4\rA\u0004z\u007f4\u0012".length();
    int partLength = 5;
    int pos = -1;
    int key = 116;
    boolean lastBlock = false;
    while (true) {
      pos++;
      char[] chars = packed.substring(pos, pos + partLength).toCharArray();
      int index = 0;
      // each character is xored with the block key and a repeating mask
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 104;
            break;
          case 1:
            mask = 98;
            break;
          case 2:
            mask = 44;
            break;
          case 3:
            mask = 10;
            break;
          case 4:
            mask = 80;
            break;
          case 5:
            mask = 65;
            break;
          default:
            mask = 124;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      pos += partLength;
      if (pos < packedLength) {
        partLength = packed.charAt(pos);
        continue;
      }
      if (lastBlock) {
        break;
      }
      packed = "4*5BI\u0009e\u0005Yr:\u0007J\u00074/cG\u001f\u000c3\r~p2\u0012JM,dm!\u001c[[\u0005di*\u0019J\u001fTr&\u0019K\u001emxis\u0007JPgros\u0001G[#DK\u0014UFSbpxs\u0004_t\u0015\u001c!xo4[NNbtu6[M_w~v}\u0002NLmHy6\u0006[Wmvi:\u001aA\u0007st \u0005C_z\u00074~c\u0016\u001f]3\u00074(5@I\u000be\u00074(5@I\u000be";
      packedLength = "4*5BI\u0009e\u0005Yr:\u0007J\u00074/cG\u001f\u000c3\r~p2\u0012JM,dm!\u001c[[\u0005di*\u0019J\u001fTr&\u0019K\u001emxis\u0007JPgros\u0001G[#DK\u0014UFSbpxs\u0004_t\u0015\u001c!xo4[NNbtu6[M_w~v}\u0002NLmHy6\u0006[Wmvi:\u001aA\u0007st \u0005C_z\u00074~c\u0016\u001f]3\u00074(5@I\u000be\u00074(5@I\u000be".length();
      partLength = 7;
      pos = -1;
      key = 127;
      lastBlock = true;
    }
    strings = decoded;
    decoder = new ExtensionFilter(strings[14]);
  }

}
