package unnamed;

import Sandbox.Frame2;

import Sandbox.Point2;
import Sandbox.Point3;
import Sandbox.Point32;
import Sandbox.Transform;
import Sandbox.Vector3;

import annotations.Api;
import annotations.NonNull;

import app.store.RenderStyle;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import javafx.util.Pair;

import javax.imageio.ImageIO;

import org.jogamp.java3d.BranchGroup;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Tuple3f;

/**
 * A surface defined by four corner points with an optional image fill.
 */
public class QuadSurface extends AbstractShape {

    public static final int TYPE_CODE = 3501;
    
    private static final float SCALE_RATIO = 0.15f;
    
    private boolean showLabel = true;
    private int repeatCount = 1;    
    private List<Point32> bottomVertices = new ArrayList<>();
    private List<Point32> topVertices = new ArrayList<>();
    private List<Point32> corners = null;

    private PointProjector projector;
    
    private String nameOverride = null;
    
    // Values derived from the stored point list.
    private double angle1 = 0.0f;
    private double angle2 = 0.0f;
    private List<Point3> points = null;
    private Bounds frame = null;

    private static final String[] stringTable;

    static {
        // Decodes the string table from XOR-masked parts, each followed by the length of the next
        String[] table = new String[121];
        int count = 0;
        String data = "Qz\u000b^\u0015c\u001dwc\u0015_\u0008c\u0018Fg\u001aUGcPQ\"\u001aE\u0013eQVw\u000fTGx^\u0014\u0001\u0009\u0011[r\u001e_\u000ey_\u001ar\u0014B\u000ecQ[l#\u0016wc\u0015_\u0008c\u0018Fg\u001aUGcPQ\"\u0012\\\u0006p]\u0014\u0010[r\u001e_\u000ey_\u001ad\u0017P\u0013y]Gq\u0011[r\u001e_\u000ey_\u001ar\u0014B\u000ecQ[l!\npk\u001aV\u0008yYX\"I\u0010Dn\u001aE\u00029KEw\u001aC\u0002y]Gq\u000eDn\u001aE\u00029^Xc\u000f_\u0002dK\u0005Dn\u001aE\u0002\u0007Wg\u0012]\u000ey_\u0005Gm\u0017X\u0003\u0003yk\u0015\u0007Wg\u0015E\u0002eb\u0007Pg\u001dP\u0012{L\u000fDn\u001aE\u00029\\]c\u001c^\u0009vT\u0006\r[r\u001e_\u000ey_\u001au\u0012U\u0013\u007f\u000e@j\u0009^\u0012pP{r\u001e_\u000ey_\u0009Pk\u001aV\u0008yYX0\u0005pg\u000bE\u000f\u0006|g\u0012V\u000fc\ndm\u0008X\u0013~WZ\"!\u0008n\"\u001aI\u000ed\u0018N\u0008rn\u001aE\u0009rKG\u0009Pk\u001aV\u0008yYX3\u0006|g\u0012V\u000fc\u0001f\u0008l\"\u001aI\u000ed\u0018L\u0008wg\u0015E\u0002e\u0018m\ndm\u0008X\u0013~WZ\"!\u0011[r\u001e_\u000ey_\u001af\u0012P\u0000xVUnI\u000cDn\u001aE\u00029PQk\u001cY\u0013\u0006Pc\u0008Y\u0002s\npk\u001aV\u0008yYX\"I\u0013[r\u001e_\u000ey_\u001at\u001eC\u0013~[Un\u0012E\u001e\u0006Pm\u000fE\u0002s\u0007{r\u001e_\u000ey_\u0011[r\u001e_\u000ey_\u001af\u0012P\u0000xVUnJ\u0006Fg\u000bT\u0006c\u0004zc\u0016T\u0005ck\u001fE\u000f\u0008n\"\u001aI\u000ed\u0018L\u0007[r\u001e_\u000ey_\u0005pg\u000bE\u000f\u000bbg\u0009E\u000etYXk\u000fH\u0013[r\u001e_\u000ey_\u001ap\u001eG\u0002vTfk\u001cY\u0013\u0005Dn\u001aE\u0002\u0008m\"\u001aI\u000ed\u0018L\u0012[r\u001e_\u000ey_\u001aq\nD\u0006e]Zg\u0008B\u0002\u000e\"\u0006|g\u0012V\u000fc\u0008l\"\u001aI\u000ed\u0018N\u000fEw\u001aUI|QZfUA\u000bvLQ\u0011Ew\u001aUI|QZfU^\u0017rV]l\u001c\u0005Ck\u001fE\u000f\u0008wg\u0015E\u0002e\u0018n\u0009Gj\u0014F+vZQn\u0011Ew\u001aUI|QZfUB\u0012e^Ua\u001e\npk\u001aV\u0008yYX\"J\u0005Sp\u0014D\u0017\u0005rp\u001a\\\u0002\u000bfg\rT\u0006{\u0018Xg\u001dE\u000fDn\u001aE\u00029\\]c\u001c^\u0009vT\u0005\u0004Cc\u0017]\ngs\u000eP\u0015rVQq\u0008\u0011[r\u001e_\u000ey_\u001ar\u0014B\u000ecQ[l\"\ndm\u0008X\u0013~WZ\"\"\ndm\u0008X\u0013~WZ\"#\u0008l\"\u001aI\u000ed\u0018M\r[r\u001e_\u000ey_\u001af\u001eA\u0013\u007f\u001cwc\u0015_\u0008c\u0018Gg\u000f\u0011\u0013\u007f]\u0014c\u000fE\u0015~ZAv\u001e\u0011\u0008q\u0018\u0005Ck\u001fE\u000f\u0007sg\u0015T\u0015vT\u0007Pg\u001dP\u0012{L\u0008Yc\u000fT\u0015~YX\u000cfg\rT\u0006{\u0018Fk\u001cY\u0013\u0005dn\u001aE\u0002\u000fDn\u001aE\u00029H[q\u0012E\u000exVm\u0007[d\u001dB\u0002c`\u0002\u000e\"\u0013pk\u001aV\u0008yYX\"\u001fX\u0001q]Fg\u0015R\u0002\u0004gk\u0001T\u000e[r\u001e_\u000ey_\u001aj\u001eX\u0000\u007fL\u0007Fg\u000bT\u0006c\u0005\u0006Dm\u0012_\u0013d\u0008m\"\u001aI\u000ed\u0018M\u0006\\g\u0012V\u000fc\u0006Dm\u0012_\u0013d\u0008Bg\u0009E\u000et]G\u0007{r\u001e_\u000ey_\u0004Zc\u0016T";
        int dataLength = "Qz\u000b^\u0015c\u001dwc\u0015_\u0008c\u0018Fg\u001aUGcPQ\"\u001aE\u0013eQVw\u000fTGx^\u0014\u0001\u0009\u0011[r\u001e_\u000ey_\u001ar\u0014B\u000ecQ[l#\u0016wc\u0015_\u0008c\u0018Fg\u001aUGcPQ\"\u0012\\\u0006p]\u0014\u0010[r\u001e_\u000ey_\u001ad\u0017P\u0013y]Gq\u0011[r\u001e_\u000ey_\u001ar\u0014B\u000ecQ[l!\npk\u001aV\u0008yYX\"I\u0010Dn\u001aE\u00029KEw\u001aC\u0002y]Gq\u000eDn\u001aE\u00029^Xc\u000f_\u0002dK\u0005Dn\u001aE\u0002\u0007Wg\u0012]\u000ey_\u0005Gm\u0017X\u0003\u0003yk\u0015\u0007Wg\u0015E\u0002eb\u0007Pg\u001dP\u0012{L\u000fDn\u001aE\u00029\\]c\u001c^\u0009vT\u0006\r[r\u001e_\u000ey_\u001au\u0012U\u0013\u007f\u000e@j\u0009^\u0012pP{r\u001e_\u000ey_\u0009Pk\u001aV\u0008yYX0\u0005pg\u000bE\u000f\u0006|g\u0012V\u000fc\ndm\u0008X\u0013~WZ\"!\u0008n\"\u001aI\u000ed\u0018N\u0008rn\u001aE\u0009rKG\u0009Pk\u001aV\u0008yYX3\u0006|g\u0012V\u000fc\u0001f\u0008l\"\u001aI\u000ed\u0018L\u0008wg\u0015E\u0002e\u0018m\ndm\u0008X\u0013~WZ\"!\u0011[r\u001e_\u000ey_\u001af\u0012P\u0000xVUnI\u000cDn\u001aE\u00029PQk\u001cY\u0013\u0006Pc\u0008Y\u0002s\npk\u001aV\u0008yYX\"I\u0013[r\u001e_\u000ey_\u001at\u001eC\u0013~[Un\u0012E\u001e\u0006Pm\u000fE\u0002s\u0007{r\u001e_\u000ey_\u0011[r\u001e_\u000ey_\u001af\u0012P\u0000xVUnJ\u0006Fg\u000bT\u0006c\u0004zc\u0016T\u0005ck\u001fE\u000f\u0008n\"\u001aI\u000ed\u0018L\u0007[r\u001e_\u000ey_\u0005pg\u000bE\u000f\u000bbg\u0009E\u000etYXk\u000fH\u0013[r\u001e_\u000ey_\u001ap\u001eG\u0002vTfk\u001cY\u0013\u0005Dn\u001aE\u0002\u0008m\"\u001aI\u000ed\u0018L\u0012[r\u001e_\u000ey_\u001aq\nD\u0006e]Zg\u0008B\u0002\u000e\"\u0006|g\u0012V\u000fc\u0008l\"\u001aI\u000ed\u0018N\u000fEw\u001aUI|QZfUA\u000bvLQ\u0011Ew\u001aUI|QZfU^\u0017rV]l\u001c\u0005Ck\u001fE\u000f\u0008wg\u0015E\u0002e\u0018n\u0009Gj\u0014F+vZQn\u0011Ew\u001aUI|QZfUB\u0012e^Ua\u001e\npk\u001aV\u0008yYX\"J\u0005Sp\u0014D\u0017\u0005rp\u001a\\\u0002\u000bfg\rT\u0006{\u0018Xg\u001dE\u000fDn\u001aE\u00029\\]c\u001c^\u0009vT\u0005\u0004Cc\u0017]\ngs\u000eP\u0015rVQq\u0008\u0011[r\u001e_\u000ey_\u001ar\u0014B\u000ecQ[l\"\ndm\u0008X\u0013~WZ\"\"\ndm\u0008X\u0013~WZ\"#\u0008l\"\u001aI\u000ed\u0018M\r[r\u001e_\u000ey_\u001af\u001eA\u0013\u007f\u001cwc\u0015_\u0008c\u0018Gg\u000f\u0011\u0013\u007f]\u0014c\u000fE\u0015~ZAv\u001e\u0011\u0008q\u0018\u0005Ck\u001fE\u000f\u0007sg\u0015T\u0015vT\u0007Pg\u001dP\u0012{L\u0008Yc\u000fT\u0015~YX\u000cfg\rT\u0006{\u0018Fk\u001cY\u0013\u0005dn\u001aE\u0002\u000fDn\u001aE\u00029H[q\u0012E\u000exVm\u0007[d\u001dB\u0002c`\u0002\u000e\"\u0013pk\u001aV\u0008yYX\"\u001fX\u0001q]Fg\u0015R\u0002\u0004gk\u0001T\u000e[r\u001e_\u000ey_\u001aj\u001eX\u0000\u007fL\u0007Fg\u000bT\u0006c\u0005\u0006Dm\u0012_\u0013d\u0008m\"\u001aI\u000ed\u0018M\u0006\\g\u0012V\u000fc\u0006Dm\u0012_\u0013d\u0008Bg\u0009E\u000et]G\u0007{r\u001e_\u000ey_\u0004Zc\u0016T".length();
        int partLength = '\u0006';
        int offset = -1;
        int mask = 83;
        boolean lastBlock = false;
        while (true) {
            offset++;
            char[] chars = data.substring(offset, offset + partLength).toCharArray();
            int index = 0;
            do {
                int key;
                switch (index % 7) {
                    case 0:
                        key = 103;
                        break;
                    case 1:
                        key = 81;
                        break;
                    case 2:
                        key = 40;
                        break;
                    case 3:
                        key = 98;
                        break;
                    case 4:
                        key = 52;
                        break;
                    case 5:
                        key = 68;
                        break;
                    default:
                        key = 107;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (mask ^ key));
                index++;
            } while (index < chars.length);
            table[count++] = new String(chars).intern();
            offset += partLength;
            if (offset < dataLength) {
                partLength = data.charAt(offset);
                continue;
            }
            if (lastBlock)
                break;
            data = "\u0002+G\u0006W \u0006C?K\u0009Y!\u000f\u000c7f\u0001X(\u000b\u001d7C\u001c[`\u0016\u0004?V\u0000\u0007\u0002=D\u001b[:8\n\u001e3M\u001fr/\u0003\u00087\u001f\u0005\u000b)C\u0005[\u0005\u000b)C\u0005[\u0007\u000e>L\u001c[<9\u000f\u001d7C\u001c[`\u0011\u0002(K\u001cW!\u000f7\u0004\u0019\"R\r\u000f\u001d7C\u001c[`\u0011\u0002(K\u001cW!\u000f5\u0005\u000b7M\u0007L\n=4Q\u0001J'\u000e\u0003{z\u0005:2F\u001cV\n>*W\u0009L+\u000f\u0008(Q\u0005:2F\u001cV\u0008+7C\u001cP+\u0012\u001e\u0012\u0002+G\u0006W \u0006C)G\u001e[/\r!>D\u001c\u0003 :Z\u00087{C\u0010W=A\u0014\u00084{C\u0010W=A\u0017\n)2C\u000fQ \u0000\u0001{\u0013\u0007\u000e>L\u001c[<8\u0008.>L\u001c[<A5\u0006\u0005>K\u000fV:\n=4Q\u0001J'\u000e\u0003{{\u0008\u001b>P\u001cW-\u0004\u001e\u0005\u0009>R\u001cV\u0006\u0009:Q\u0000[*\u0005\u001e4N\u0001Z";
            dataLength = "\u0002+G\u0006W \u0006C?K\u0009Y!\u000f\u000c7f\u0001X(\u000b\u001d7C\u001c[`\u0016\u0004?V\u0000\u0007\u0002=D\u001b[:8\n\u001e3M\u001fr/\u0003\u00087\u001f\u0005\u000b)C\u0005[\u0005\u000b)C\u0005[\u0007\u000e>L\u001c[<9\u000f\u001d7C\u001c[`\u0011\u0002(K\u001cW!\u000f7\u0004\u0019\"R\r\u000f\u001d7C\u001c[`\u0011\u0002(K\u001cW!\u000f5\u0005\u000b7M\u0007L\n=4Q\u0001J'\u000e\u0003{z\u0005:2F\u001cV\n>*W\u0009L+\u000f\u0008(Q\u0005:2F\u001cV\u0008+7C\u001cP+\u0012\u001e\u0012\u0002+G\u0006W \u0006C)G\u001e[/\r!>D\u001c\u0003 :Z\u00087{C\u0010W=A\u0014\u00084{C\u0010W=A\u0017\n)2C\u000fQ \u0000\u0001{\u0013\u0007\u000e>L\u001c[<8\u0008.>L\u001c[<A5\u0006\u0005>K\u000fV:\n=4Q\u0001J'\u000e\u0003{{\u0008\u001b>P\u001cW-\u0004\u001e\u0005\u0009>R\u001cV\u0006\u0009:Q\u0000[*\u0005\u001e4N\u0001Z".length();
            partLength = '\u0014';
            offset = -1;
            mask = 10;
            lastBlock = true;
        }
        stringTable = table;
    }
    
    public QuadSurface() {
    }

    public QuadSurface(MainWindow4 window, Campaign project) {
        super(window, project);
    }
    
    @Override
    public void initialize(MainWindow4 window, Campaign project) {
        super.initialize(window, project);
    }

    @Override
    public void refreshGeometry(ComponentInfo info) {
		super.refreshGeometry(info);
		
		if (componentInfo == null)
			return;
		
		String n = (String) componentInfo.getValue(stringTable[91]);
		
		if (getName() == null || getName().isEmpty())
			setName(n);
		
		this.nameOverride = n;
		
		if (baseBounds != null) {
			corners = baseBounds.rectangleCorners(0.0, 0.0, 0.0, width, height);
			projector = new PointProjector(corners.get(0), corners.get(1), corners.get(2));
		}
	}

    /**
     * Parses the stored point list.
     */
    public void parsePoints() {

        angle1 = 0.0f;
        angle2 = 0.0f;
        points = null;
        frame = null;
        
        if (getSetting(stringTable[85]).isEmpty())
            return;

        String p = getSetting(stringTable[85]);
        points = new ArrayList<>();
        
        String[] coords = p.trim().split(" ");
        int pos = 0;
        // Each point is stored as (-x, z, y).
        points.add(new Point3(-Double.parseDouble(coords[pos].trim()), Double.parseDouble(coords[pos + 2].trim()), Double.parseDouble(coords[pos + 1].trim())));
        pos += 3;
        points.add(new Point3(-Double.parseDouble(coords[pos].trim()), Double.parseDouble(coords[pos + 2].trim()), Double.parseDouble(coords[pos + 1].trim())));
        pos += 3;
        points.add(new Point3(-Double.parseDouble(coords[pos].trim()), Double.parseDouble(coords[pos + 2].trim()), Double.parseDouble(coords[pos + 1].trim())));
        pos += 3;
        points.add(new Point3(-Double.parseDouble(coords[pos].trim()), Double.parseDouble(coords[pos + 2].trim()), Double.parseDouble(coords[pos + 1].trim())));
        pos += 3;
        
        angle1 = VectorMath.distance(points.get(0), points.get(1));
        angle2 = VectorMath.distance(points.get(1), points.get(2));
        
        // Frame spanned by the stored points.
        frame = new Bounds();
        Vector3 v1 = new Vector3(points.get(1).x - points.get(0).x, points.get(1).y - points.get(0).y, points.get(1).z - points.get(0).z);
        v1.normalize();
        Vector3 v2 = new Vector3(points.get(2).x - points.get(1).x, points.get(2).y - points.get(1).y, points.get(2).z - points.get(1).z);
        v2.normalize();
        Vector3 v3 = VectorMath.cross(VectorMath.cross(v1, v2), v1);
        frame.setAxes(v1, v3, false, false);
        frame.setOrigin((Tuple3f) VectorMath.midpoint(new Point32(points.get(0)), new Point32(points.get(2))));
    }
    
    @Override
	public ConfigStore createProperties() {
		ConfigStore data = new ConfigStore();
		fillBaseProperties(data, -1, getKind(), baseBounds, width, height, fittedBounds, getProject());

		if (fittedBounds != null) {
			fittedBounds.getXAxis();
			fittedBounds.getYAxis();
			
			Vector3 adjustedWidth = fittedBounds.transformVector(width, 0.0, 0.0);
            Vector3 adjustedHeight = fittedBounds.transformVector(0.0, height, 0.0);
            double newWidth = baseBounds.lengthOf(adjustedWidth.x, adjustedWidth.y, adjustedWidth.z);
            double newHeight = baseBounds.lengthOf(adjustedHeight.x, adjustedHeight.y, adjustedHeight.z);
            data.put(NameInfo.buildKey(stringTable[72], -1, -1, false, false, false, false, false), newWidth);
			data.put(NameInfo.buildKey(stringTable[87], -1, -1, false, false, false, false, false), newHeight);
		}

		if (stringTable[96].equals(getKind())) {
			AbstractShape other = SceneSettings.findOther(this);

			if (other != null && other instanceof QuadSurface) {
				if (stringTable[43].equals(other.getKind())) {
					QuadSurface qs = (QuadSurface) other;
					ConfigStore props = DerivedConfig.derive(baseBounds, qs.getBounds(0), fittedBounds, qs.getBounds(1), width, height, qs.getSizeX(), qs.getSizeY(), getProject());

					if (props != null)
						data.merge(props);
				}
			}
		}

		return data;
	}

    @Override
    public int checkPlacement() {
        if (baseBounds == null)
            return this.getSpaceMode(true) == 0 ? 1 : -1;

        return ClipTests.fits(width, height, angle1, angle2, SceneSettings.damping, null) ? 1 : 0;
    }

    @Override
    public void fitToPlane(Bounds frame, double width, double height) {
        // Assign the vertices from the frame corners, starting at the corner nearest to the current corners.
        if (corners.size() != 4)
            return;
        
        double planeWidth = getSizeX();
        double planeHeight = getSizeY();
        List<Point32> frameCorners = frame.rectangleCorners(0.0, 0.0, 0.0, planeWidth, planeHeight);
        int start = 0;
            
        if (planeWidth == planeHeight) {
            double[] distances = new double[4];
            
            for(int j1 = 0; j1 < 4; j1++) {
                distances[j1] = 0.0;

                for (int k1 = 0; k1 < 4; k1++) {
                    double totalDistance = VectorMath.distance(frameCorners.get((k1 + j1) % 4), corners.get(k1));
                    distances[j1] += totalDistance * totalDistance;
                }

                distances[j1] /= 4.0;
            }

            double closestDistance = distances[0];
            
            for (int j1 = 1; j1 < 4; j1++) {
                if (distances[j1] < closestDistance) {
                    closestDistance = distances[j1];
                    start = j1;
                }
            }
        }
        else {
            double[] distances = new double[2];
            
            for (int i = 0; i < 2; i++) {
                distances[i] = 0.0;

                for (int l1 = 0; l1 < 4; l1++) {
                    double totalDistance = VectorMath.distance(frameCorners.get((l1 + 2 * i) % 4), corners.get(l1));
                    distances[i] += totalDistance * totalDistance;
                }

                distances[i] /= 4.0;
            }

            start = distances[1] < distances[0] ? 2 : 0;
        }

        // Replace vertices
        controlPoints = new ArrayList<>();
        
        for (int i = 0; i < 4; i++)
            controlPoints.add(frameCorners.get((i + start) % 4));

        this.repeatCount = 1;
        updateGeometry();
        refreshState();
        this.fitted = true;
        markModified();
    }
    
    @Override
    public List<Point32> getOutline() {
        return this.corners;
    }
    
    @Override
    public List<Point32> getSampledPoints() {
        return this.controlPoints;
    }

    @Override
    public boolean canSelect(SceneOverlay overlay, Constraint2 constraint) {
        return isLocked() ? false : true;
    }
    
    @Override
    public boolean placeAt(SceneOverlay overlay, Constraint2 constraint, MouseEvent2 event, int hitIndex, int state, Point3 world, boolean shift, Item item) {
        boolean changed = false;
        RenderFlags flags = new RenderFlags(constraint);        
        int renderStyle = flags.mode;
        Bounds frame = flags.isEnabled() ? flags.boundsFor(this) : fittedBounds;
        DragEndpoints endpoints = new DragEndpoints(constraint, new Point2(hitIndex, state), new Point2(event.pressX, event.pressY), getProject());
        Point3 startPoint = endpoints.start();
        Point3 endPoint = endpoints.end();
        
        if ((overlay != null ? overlay.getPending() : null) == null)
            return changed;
        
        Point3 lastWorld = frame.toLocal(startPoint);
        Point3 worldAfter = frame.toLocal(endPoint);
        frame.transformVector(worldAfter.x - lastWorld.x, worldAfter.y - lastWorld.y, 0.0);

        switch (renderStyle) {
            case 2:
                changed = applyDrag(overlay, frame, startPoint, endPoint, false);
                break;
            default:
                changed = applyDrag(overlay, frame, startPoint, endPoint, overlay.overlayNode != null && overlay.overlayNode.aspectLocked);
                break;
        }

        if (changed) {
            markModified();
            invalidate();
            updateGeometry();
        }        
        
        return changed;
    }

    @Override
    public void updateGeometry() {
        super.updateGeometry();
        
        this.bottomVertices.clear();
        this.topVertices.clear();
        this.fittedBounds = null;

        double fillSpace = getSpacing();
        
        if (controlPoints == null || controlPoints.size() <= 3)
            return;
        
        List<Point32> vertices_p = new ArrayList<>();
        vertices_p.add(vertexAt(0));
        vertices_p.add(vertexAt(1));
        vertices_p.add(vertexAt(2));
        Vector3 cross = NormalEstimator.normalOf(vertices_p);
        Frame2 frame_ac = cross != null ? new Frame2(cross) : null;
                
        if (VectorMath.dot(frame_ac, baseBounds.getZAxis()) < 0.0f)
            frame_ac.negate();

        // Also get P1 to P0 axis
        Frame2 acceptX = VectorMath.directionBetween(vertexAt(0), vertexAt(1));
        
        // Also get P2 to P1 axis
        Frame2 acceptY = VectorMath.directionBetween(vertexAt(1), vertexAt(2));
        
        double spacingMeters = fillSpace * repeatCount;
        
        // Copy of the vertices offset along the normal
        for (int i = 0; i < 4; i++)
            this.bottomVertices.add(new Point32((float) (vertexAt(i).x - spacingMeters * frame_ac.x), (float) (vertexAt(i).y - spacingMeters * frame_ac.y), (float) (vertexAt(i).z - spacingMeters * frame_ac.z)));

        for (int i = 0; i < 4; i++)
            this.topVertices.add(new Point32(vertexAt(i).x, vertexAt(i).y, vertexAt(i).z));
 
        this.fittedBounds = null;

        if (acceptX != null && acceptY != null) {
            Frame2 defaultX = baseBounds.getXAxis();
            Frame2 defaultY = baseBounds.getYAxis();

            if (VectorMath.dot(acceptX, defaultX) < 0.0f || VectorMath.dot(acceptY, defaultY) < 0.0f) {
                acceptX.negate();
                acceptY.negate();
            }

            this.fittedBounds = new Bounds();
            this.fittedBounds.setAxes(new Vector3(acceptX), new Vector3(acceptY), false, false);
            this.fittedBounds.setOrigin((Tuple3f) VectorMath.midpoint(vertexAt(0), vertexAt(2)));
        }

        // Pick a size to show handles
        double minX = Double.POSITIVE_INFINITY;
        double minY = Double.POSITIVE_INFINITY;
        double minZ = Double.POSITIVE_INFINITY;
        double maxX = Double.NEGATIVE_INFINITY;
        double maxY = Double.NEGATIVE_INFINITY;
        double maxZ = Double.NEGATIVE_INFINITY;
        
        // Extent of the vertices in the local frame
        for (Point32 p : controlPoints) {
            Point32 v2 = new Point32(this.fittedBounds.toLocal(new Point3(p))); 
            
            if (v2.x < minX)
                minX = v2.x;
            
            if (v2.y < minY)
                minY = v2.y;
            
            if (v2.z < minZ)
                minZ = v2.z;

            if (v2.x > maxX)
                maxX = v2.x;
            
            if (v2.y > maxY)
                maxY = v2.y;
            
            if (v2.z > maxZ)
                maxZ = v2.z;
        }
        
        this.margin = SCALE_RATIO * (float) Math.max(maxX - minX, Math.max(maxY - minY, maxZ - minZ));
        notifyChanged();
    }

    @Override
    public void addToScene(BranchGroup parent, Constraint2 constraint, RenderPass renderPass) {
        addSceneNodes(parent, constraint, SceneSettings.allowFallback, true, true, true, false, false, true);
        addLabels(parent, constraint);
    }
    
    private boolean addSceneNodes(BranchGroup parent, Constraint2 constraint, boolean flags, boolean ticks, boolean legacy, boolean labelGap, boolean isGhost, boolean topOnly, boolean isPreview) {
        boolean isSelected = isGhost ? false : isHighlighted();
        boolean isEmphasized = isGhost ? false : isDimmed();
        String allowLabel = !topOnly && constraint != null ? resolveTypeName(constraint.getViewName()) : "";
        
        addOutlineNodes(parent, controlPoints, bottomVertices, baseBounds, constraint, flags, isPreview, true, ticks, getKind(), allowLabel, true, isSelected, isEmphasized, getSpaceMode(true), getColor(), repeatCount);
        return true;
    }
    
    @Override
    public void drawSceneNodes(BranchGroup parent, Constraint2 constraint, int renderStyle, int windowIndex) {
        super.drawSceneNodes(parent, constraint, renderStyle, windowIndex);

        if (constraint == null)
        	return;

        String texture = stringTable[12];
        
        if (getSpaceMode(true) == 1)
            texture = stringTable[119];

        boolean isSelected = isHighlighted();
        boolean isEmphasized = isDimmed();
        String allowLabel = resolveTypeName(constraint.getViewName());
        OverlayFactory.addOutline(parent, controlPoints, getColor(), texture, true, false, 0.0f, false, constraint, isSelected, isEmphasized, allowLabel);

        if (corners != null && SceneSettings.allowFallback) {
            texture = stringTable[36];
            boolean preview = false;
            
            if (isSelected || isEmphasized) {
                texture = stringTable[33];
                preview = true;
            }
            
            OverlayFactory.addOutline(parent, corners, getColor(), texture, true, false, 0.0f, preview, constraint, isSelected, isEmphasized, allowLabel);
            double chevronRadius = 0.3 * Math.min(getSizeX(), getSizeY());
            this.addAxes(parent, constraint, this.baseBounds, chevronRadius, repeatCount, stringTable[120], getColor(), isSelected, isEmphasized, resolveTypeName(constraint.getViewName()));
        }

        addLabels(parent, constraint);
    }
    
    private Point3 getCornerWorld(int idx) {
        if (fittedBounds == null)
            return null;
        
        if (0 == idx)
            return fittedBounds.toWorld(-0.5 * width, -0.5 * height, 0.0);
        else if (1 == idx)
            return fittedBounds.toWorld(0.5 * width, -0.5 * height, 0.0);
        else if (2 == idx)
            return fittedBounds.toWorld(0.5 * width, 0.5 * height, 0.0);
        else if (3 == idx)
            return fittedBounds.toWorld(-0.5 * width, 0.5 * height, 0.0);
        
        return null;
    }

    @Override
    public void drawOverlay(Constraint2 constraint, Graphics2D dc) {
        Environment2 state = Environment2.getCurrent();
        Color edgeColor = Constraint2.colorFor(SelectionState.SELECTED_VERTEX, "", getColor(), null, constraint);
        SceneOverlay overlay = SceneOverlay.getInstance();
        
        List<Point3> points = toPoints(controlPoints);

        if (StringUtils.isEmpty(points) || baseBounds == null) {
        	drawDecorations(constraint, dc);
        	return;
        }
        
        RenderFlags flags = new RenderFlags(constraint);
        int renderStyle = flags.mode;
        int handleSize = flags.handleSize;
        int lineSize = flags.lineSize;
        boolean isDrawable = flags.isEnabled();

        if (!isDrawable) {
            if (isHighlighted() && selectionCount() > 1) {
                for (int i = 0; i < points.size(); i++) {
                    int lineThickness = i != this.getSelectedIndex() ? 6 : 12;
                    Composite composite = i != this.getSelectedIndex() ? AppearanceFactory.HALF_ALPHA_COMPOSITE : AppearanceFactory.FIFTH_ALPHA_COMPOSITE;
                    PaintUtil.drawMarker(points.get(i), lineThickness, constraint, dc, getColor(), edgeColor, true, true, composite, true);

                    if (!overlay.showGrid && (i < points.size() - 1 || points.size() == 4))
                        PaintUtil.drawSegment(points.get(i), points.get((i + 1) % this.controlPoints.size()), 0.01, Color.white, constraint, dc);
                }

                if (!overlay.showGrid && getSelectedIndex() != -1)
                    PaintUtil.drawSegment(toPoints(controlPoints).get(getSelectedIndex()), null, state.markerSize(), Constraint2.colorFor(SelectionState.SELECTED, null, getColor(), null, constraint), constraint, dc);
            }

        	drawDecorations(constraint, dc);
        	return;
        }
        
        for (int i = 0; i < points.size(); i++) {
            int lineThickness = i != this.getSelectedIndex() ? 6 : 12;
            Composite composite = i != this.getSelectedIndex() ? AppearanceFactory.HALF_ALPHA_COMPOSITE : AppearanceFactory.FIFTH_ALPHA_COMPOSITE;
            PaintUtil.drawMarker(points.get(i), lineThickness, constraint, dc, getColor(), edgeColor, true, true, composite, true);
        }
        
        switch (renderStyle) {
            case 1: {
            	if (!overlay.showGrid) {
	            	boolean isPolygon = stringTable[43].equals(getKind());

                    if (isPolygon) {
                        PaintUtil.drawSegment(points.get(0), points.get(1), 0.01, Color.white, constraint, dc);
                    } else {
	                    for (int i = 0; i < points.size(); i++)
                    		if (i < points.size() - 1 || points.size() == 4)
                        		PaintUtil.drawSegment(points.get(i), points.get((i + 1) % this.controlPoints.size()), 0.01, Color.white, constraint, dc);
	                }
	            
                    // Mark hit point
                    if (getSelectedIndex() != -1)
                        PaintUtil.drawSegment(toPoints(controlPoints).get(getSelectedIndex()), null, state.markerSize(), Constraint2.colorFor(SelectionState.SELECTED, null, getColor(), null, constraint), constraint, dc);
                
                    // Render local selection paths
                    if (baseBounds != null && SceneSettings.allowFallback) {
	                    for (int i = 0; i < controlPoints.size(); i++) {
	                        if (!stringTable[43].equals(getKind()) || i == 0 || i == 1) {
	                            Point3 worldCorner = getCornerWorld(i);
	                            Point32 corner = corners.get(i);
	                            Point3 localCorner = baseBounds.toLocal(worldCorner);
	                            worldCorner = baseBounds.toWorld(localCorner.x, localCorner.y, 0.0);
	                            drawGuideLine(new Point32(worldCorner), corner, baseBounds, constraint, dc, Color.cyan);
	                        }
	                    }

	                    if (corners != null && fitted && controlPoints.size() > 2 && !stringTable[43].equals(getKind())) {
		                    Point32 vertexVector = VectorMath.midpoint(controlPoints.get(0), controlPoints.get(2));
		                    Point32 cornerVector = VectorMath.midpoint(corners.get(0), corners.get(2));
		                    Point3 localWorldPoint = baseBounds.toLocal(new Point3(vertexVector));
		                    Point3 localWorldPoint2 = baseBounds.toWorld(localWorldPoint.x, localWorldPoint.y, 0.0);
		                    drawGuideLine(new Point32(localWorldPoint2), cornerVector, baseBounds, constraint, dc, Color.cyan);
	                    }
                    }
            	}

                break;
            }

            case 2:
                if (!overlay.showGrid && baseBounds != null && SceneSettings.allowFallback) {
                    BoundingBox boundingBox = BoundingBox.fromFrames(fittedBounds, baseBounds, width, height);
                    
                    if (BoundingBox.isValid(boundingBox)) {
                        double minX = boundingBox.getMin().x;
                        double minY = boundingBox.getMin().y;
                        double minZ = boundingBox.getMin().z;
                        double maxX = boundingBox.getMax().x;
                        double maxY = boundingBox.getMax().y;
                        double maxZ = boundingBox.getMax().z;

                        // Only 2 sides for polygons
                        if (stringTable[43].equals(getKind())) {
                            Point3 p1 = baseBounds.toWorld(minX, minY, minZ);
                            Point3 p2 = baseBounds.toWorld(minX, minY, maxZ);
                            drawGuideLine(new Point32(p1), new Point32(p2), baseBounds, constraint, dc, Color.cyan);
                            
                            Point3 p3 = baseBounds.toWorld(maxX, maxY, minZ);
                            Point3 p4 = baseBounds.toWorld(maxX, maxY, maxZ);
                            drawGuideLine(new Point32(p3), new Point32(p4), baseBounds, constraint, dc, Color.cyan);                    		
                    	} else {
                            Point3 p1 = baseBounds.toWorld(minX, minY, minZ);
                            Point3 p2 = baseBounds.toWorld(minX, minY, maxZ);
                            drawGuideLine(new Point32(p1), new Point32(p2), baseBounds, constraint, dc, Color.cyan);

                            Point3 p3 = baseBounds.toWorld(minX, maxY, minZ);
                            Point3 p4 = baseBounds.toWorld(minX, maxY, maxZ);
                            drawGuideLine(new Point32(p3), new Point32(p4), baseBounds, constraint, dc, Color.cyan);

                            Point3 p5 = baseBounds.toWorld(maxX, maxY, minZ);
                            Point3 p6 = baseBounds.toWorld(maxX, maxY, maxZ);
                            drawGuideLine(new Point32(p5), new Point32(p6), baseBounds, constraint, dc, Color.cyan);

                            Point3 p7 = baseBounds.toWorld(maxX, minY, minZ);
                            Point3 p8 = baseBounds.toWorld(maxX, minY, maxZ);
                            drawGuideLine(new Point32(p7), new Point32(p8), baseBounds, constraint, dc, Color.cyan);
                    	}
                    }
                }

                break;
            default:
                break;
        }
        
        drawDecorations(constraint, dc);
    }
    
    @Deprecated
    public void paintResizeOverlay(Constraint2 constraint, Graphics2D dc, int resizeIndex, int handleSize) {
    }

    @Override
    public List<String> listNotes() {
    	List<String> lines = super.listNotes();
        lines.add(new StringBuilder(stringTable[84]).append(this.repeatCount).toString());
        lines.add(new StringBuilder(stringTable[95]).append(this.showLabel ? "1" : "0").toString());
        
        return lines;
    }

    @Override
    public void loadFrom(List<String> lines, Criteria constraints) {
        super.loadFrom(lines, constraints);
        
        // Reset properties to default
        this.showLabel = true;
        
        for (String line : lines) {
            String[] parts = line.split(stringTable[2]);
            String key = parts[0];
            String value = parts.length == 2 ? parts[1] : "";
            
            if (key.equals(stringTable[39])) {
                repeatCount = Integer.parseInt(value.trim());
            } else if (key.equals(stringTable[57])) {
                if (value.trim().equals("1"))
                	showLabel = true;
                else
                    showLabel = false;
            }
        }

        refreshGeometry(null);
		updateGeometry();
        parsePoints();
    }

    @Override
    public int getTypeId() {
        return TYPE_CODE;
    }
    
    @Override
    public double distanceTo(double x, double y, double z) {
        if (fitted)
            return super.distanceTo(x, y, z);
        else
            return (projector != null && projector.isReady()) ? projector.distance(x, y, z) : Double.POSITIVE_INFINITY;
    }
    
    @Override
    public BoundingBox buildCollisionGroup() {
        if (fitted && !StringUtils.isEmpty(controlPoints))
            return Pairs.boundsOf(controlPoints);
        else
            return Pairs.boundsOf(corners);
    }

    @Override
    public List<Point3> getSnapPoints(Point3 p) {
        if (fitted)
            return super.getSnapPoints(p);
        
        List<Point3> points = new ArrayList<>();

        for (Point32 corner : corners)
            points.add(new Point3(corner));
        
        return points;
    }
    
    @Override
    public boolean intersects(BoundingBox boundingBox) {
        if (fitted)
            return super.intersects(boundingBox);
        else
            return (projector != null && projector.isReady()) ? projector.intersects(boundingBox) : false;
    }
    
    @Override
    public String getName() {
        if (StringUtils.isEmpty(labels))
            return nameOverride != null ? nameOverride : "";
        else
            return labels.get(0);
    }
    
    @Override
    public int resolveMode() {
        int iss = this.modeOf(NameInfo.prefixFor(stringTable[55]));
        
        if (iss != 1)
        	return iss;
                
        iss = this.modeOf(NameInfo.prefixFor(stringTable[115]));
        
        if (iss != 1)
        	return iss;
        
        iss = this.modeOf(NameInfo.prefixFor(stringTable[118]));
        
        if (iss != 1)
        	return iss;
        
        iss = this.modeOf(NameInfo.prefixFor(stringTable[98]));
        
        if (iss != 1)
        	return iss;
        
        iss = this.modeOf(NameInfo.prefixFor(stringTable[113]));
        
        if (iss != 1)
        	return iss;
        
        iss = this.modeOf(NameInfo.prefixFor(stringTable[14]));
        
        if (iss != 1)
        	return iss;
        
        iss = this.modeOf(NameInfo.prefixFor(stringTable[25]));
        
        if (iss != 1)
        	return iss;
        
        iss = this.modeOf(NameInfo.prefixFor(stringTable[19]));

        if (iss != 1)
        	return iss;
        
        iss = this.modeOf(NameInfo.prefixFor(stringTable[79]));
        
        if (iss != 1)
        	return iss;
        
        iss = this.modeOf(NameInfo.prefixFor(stringTable[94]));
        
        if (iss != 1)
        	return iss;
		
		return 1;
    }
    
    @Api
    @Override
    public String getCategory() {
    	String kind = getKind();

    	if (kind.equals(stringTable[43]))
    		return stringTable[37];

    	if (kind.equals(stringTable[47]))
    		return stringTable[77];
    	
    	return super.getCategory();
    }

    @Api
    @Override
    public String getDescription() {
    	String kind = getKind();

    	if (kind.equals(stringTable[43]))
    		return Messages.get(stringTable[54], new Object[0]);

    	if (kind.equals(stringTable[47]))
    		return Messages.get(stringTable[53], new Object[0]);

    	return Messages.get(stringTable[58], new Object[0]);
	}

    @Override
    public ConfigStore addProperties(String active, ConfigStore properties) {
    	properties = super.addProperties(active, properties);
    	
        StyleSettings newProperties = (StyleSettings) properties.get(stringTable[0]);

        if (getKind().equals(stringTable[43])) {
        	newProperties.setWidthScale(SceneSettings.lerpA);
        	newProperties.setHeightScale(SceneSettings.lerpB);
        	newProperties.setWidthSpeed(SceneSettings.lerpC);
        	newProperties.setHeightSpeed(SceneSettings.lerpD);
        	
            newProperties.polygonMode = true;
            newProperties.imageMode = false;
            newProperties.colorMode = 2;
            newProperties.renderStyle = RenderStyle.STANDARD;
            newProperties.fillEnabled = true;
            newProperties.showExtras = !StringUtils.isEmpty(labels) ? SceneSettings.showLabels : false;
            newProperties.setScale(SceneSettings.scaleY);
            newProperties.opacity = SceneSettings.opacityB;
            newProperties.segments = SceneSettings.segmentsB;
            
            return properties;
        }
        
        newProperties.setWidthSpeed(SceneSettings.speedC);
        newProperties.setHeightSpeed(SceneSettings.speedD);
        newProperties.setWidthScale(SceneSettings.speedA);
        newProperties.setHeightScale(SceneSettings.speedB);
		
	    boolean autoSet = false;
	    
	    String filter = getSetting(stringTable[60]);
	    
	    if (filter != null) {
	        List<AbstractShape> nearby = SceneSettings.findAll(filter);
	        
	        if (nearby != null) {
		        autoSet = true;
		        Bounds localFrame = this.baseBounds;
		        BoundingBox boundingBox = new BoundingBox(localFrame);
	
		        // Scale to the extent of the matching aligned planes
		        for (AbstractShape shape : nearby) {
		            if (!(shape instanceof QuadSurface)) {
		                autoSet = false;
		                break;
		            }

		            if (shape == this || ((QuadSurface) shape).getBounds(0).isAlignedWith(localFrame, SceneSettings.COS_ONE_DEGREE, 0.05)) {
		                boundingBox.include(((QuadSurface) shape).getOutline());
		            } else {
		                autoSet = false;
		                break;
		            }
		        }
		
		        if (autoSet && boundingBox.hasPoints()) {
		            double width = 2.0 * boundingBox.halfWidth();
		            double height = 2.0 * boundingBox.halfHeight();
		            newProperties.setWidthScale(Math.max(width / this.width, SceneSettings.speedA));
		            newProperties.setHeightScale(Math.max(height / this.height, SceneSettings.speedB));
		        }
	        }
	    }
	    
	    newProperties.offset = 0.0;
	
	    newProperties.polygonMode = false;
	    newProperties.imageMode = true;
        newProperties.colorMode = 3;
	    newProperties.renderStyle = RenderStyle.STANDARD;
        newProperties.showExtras = !StringUtils.isEmpty(labels) ? SceneSettings.showShadows : false;
        newProperties.setScale(SceneSettings.scaleZ);
        newProperties.opacity = SceneSettings.opacityC;
        newProperties.segments = SceneSettings.segmentsC;
	    
	    return properties;
	}
	
	@Override
    public boolean rebuildOutline() {
        if (corners.size() != 4)
            return false;
        
        Bounds localFrame = getBounds(0);
        
        if (localFrame == null)
            return false;
        
        double planeWidth = getSizeX();
        double planeHeight = getSizeY();
        List<Point32> frameCorners = localFrame.rectangleCorners(0.0, 0.0, 0.0, getSizeX(), getSizeY());
        int start = 0;
            
        if (planeWidth == planeHeight) {
            double[] cornerDistances = new double[4];
            
            for (int i = 0; i < 4; i++) {
                cornerDistances[i] = 0;

                for (int j2 = 0; j2 < 4; j2++) {
                    double distance = VectorMath.distance(frameCorners.get((j2 + i) % 4), corners.get(j2));
                    cornerDistances[i] += distance * distance;
                }

                cornerDistances[i] /= 4.0;
            }

            double bestDistance = cornerDistances[0];
            
            for (int j1 = 1; j1 < 4; j1++) {
                if (cornerDistances[j1] < bestDistance) {
                    bestDistance = cornerDistances[j1];
                    start = j1;
                }
            }
        }
        else {
            double[] sums = new double[2];
            
            for (int i = 0; i < 2; i++) {
                sums[i] = 0;

                for (int k1 = 0; k1 < 4; k1++) {
                    double distance = VectorMath.distance(frameCorners.get((k1 + 2 * i) % 4), corners.get(k1));
                    sums[i] += distance * distance;
                }

                sums[i] /= 4.0;
            }

            start = sums[1] < sums[0] ? 2 : 0;
        }
        
        controlPoints = new ArrayList<>();
        
        for (int j1 = 0; j1 < 4; j1++)
            controlPoints.add(frameCorners.get((j1 + start) % 4));

        this.repeatCount = 1;
        fitted = true;
		updateGeometry();
        refreshState();
        markModified();
        
        return true;
    }

    @Override
    public int findNearestPoint(int x, int y, Constraint2 constraint, Point3 world, double cutoff) {
        if (StringUtils.isEmpty(this.controlPoints))
            return -1;
        else
            return PickTester.pickPoint(x, y, toPoints(controlPoints), null, constraint, cutoff);
    }

    @Override
    public int hitTestEdge(int x, int y, Constraint2 constraint, Point3 world, double cutoff) {
        if (StringUtils.isEmpty(this.controlPoints))
            return -1;
        else
            return PickTester.pickEdge(x, y, toPoints(controlPoints), null, constraint, cutoff);
    }
    
    @Override
    public ConfigStore exportState() {
        ConfigStore data = super.exportState();

        if (controlPoints == null)
            return data;

        List<Point32> exportVertices = new ArrayList<>();
        
        for (int i = 0; i < controlPoints.size(); i++)
            exportVertices.add(new Point32(vertexAt(i)));

        data.put(stringTable[117], exportVertices);
        return data;
    }
    
    @Override
    public void applyEdit(PropertyHolder props, Transform transform) {
        if (transform == null || props == null)
            return;
        
        List<Point32> exportVertices = (List<Point32>) props.get(stringTable[89]);
        
        if (exportVertices == null)
            return;
        
        for (int i = 0; i < controlPoints.size(); i++) {
            Point32 v = exportVertices.get(i);
            Point32 e = new Point32(v);
            transform.transform(e);
            controlPoints.get(i).set(e);
        }
        
        invalidate();
        updateGeometry();
        markModified();
    }
    
	@Override
	public boolean hasPlane() {
        return baseBounds != null;
    }

	@Override
	public Bounds getFrame() {
		return this.baseBounds;
	}

	@Override
	public void writeState(@NonNull DataSink sink) {
		super.writeState(sink);
		
		try {
			sink.out().writeInt(repeatCount);
			sink.out().writeBoolean(showLabel);
		} catch (IOException e) {
			throw new java.io.UncheckedIOException(e);
		} catch (Exception e) {
			Log.Logger2.error(Log.stackTrace(e));
		}
	}
		
	@Override
	public boolean readState(DataInputStream source, String password, String mode) {
		super.readState(source, password, mode);
		
		if (password == null)
			password = stringTable[74];
		
		password.trim().toLowerCase();
		
		try {
			repeatCount = source.readInt();
			showLabel = source.readBoolean();
			
			refreshGeometry(null);
			updateGeometry();
			parsePoints();
		} catch (Exception e) {
			Log.Logger2.debug(Log.stackTrace(e));
			return false;
		}
		
		return true;
	}
	
    @Override
    public Map<PropertyKey, String> getAttributeLabels() {
        Map<PropertyKey, String> results = super.getAttributeLabels();

        results.put(CenterAxis.CENTER_X, stringTable[114]);
        results.put(CenterAxis.CENTER_Y, stringTable[29]);
        results.put(CenterAxis.CENTER_Z, stringTable[56]);  
        results.put(ExtraProperties.DIR_X_X, stringTable[28]);
        results.put(ExtraProperties.DIR_X_Y, stringTable[69]);
        results.put(ExtraProperties.DIR_X_Z, stringTable[52]);
        results.put(ExtraProperties.DIR_Y_X, stringTable[48]);
        results.put(ExtraProperties.DIR_Y_Y, stringTable[86]);
        results.put(ExtraProperties.DIR_Y_Z, stringTable[111]);
        results.put(ExtraProperties.DIR_Z_X, stringTable[42]);
        results.put(ExtraProperties.DIR_Z_Y, stringTable[110]);
        results.put(ExtraProperties.DIR_Z_Z, stringTable[23]);
        results.put(ExtraProperties.WIDTH, stringTable[104]);
        results.put(ExtraProperties.DEPTH, stringTable[44]);
        results.put(ExtraProperties.HEIGHT, stringTable[51]);
        
        return results;
    }

    @Override
    public Map<PropertyKey, String> fillAttributeValues() {
        Map<PropertyKey, String> map = super.fillAttributeValues();
        Bounds frame = getBounds(1);
        
        if (frame != null) {
	        Point3 corner = frame.getOrigin();
	        Point3 transformedCorner = getProject().toDisplay(corner, true);
	        Frame2 localXAxis = frame.getXAxis();
	        Frame2 localYAxis = frame.getYAxis();
            Frame2 localZAxis = frame.getZAxis();
            Vector3 projectedAxis1 = getProject().toDisplay(localXAxis, true);
            Vector3 projectedAxis2 = getProject().toDisplay(localYAxis, true);
            Vector3 projectedAxis3 = getProject().toDisplay(localZAxis, true);

            Exporter2.putFormatted(CenterAxis.CENTER_X, transformedCorner.x, map);
            Exporter2.putFormatted(CenterAxis.CENTER_Y, transformedCorner.y, map);
            Exporter2.putFormatted(CenterAxis.CENTER_Z, transformedCorner.z, map);

            Exporter2.putFormatted(ExtraProperties.DIR_X_X, projectedAxis1.x, map);
            Exporter2.putFormatted(ExtraProperties.DIR_X_Y, projectedAxis1.y, map);
            Exporter2.putFormatted(ExtraProperties.DIR_X_Z, projectedAxis1.z, map);
            Exporter2.putFormatted(ExtraProperties.DIR_Y_X, projectedAxis2.x, map);
            Exporter2.putFormatted(ExtraProperties.DIR_Y_Y, projectedAxis2.y, map);
            Exporter2.putFormatted(ExtraProperties.DIR_Y_Z, projectedAxis2.z, map);
            Exporter2.putFormatted(ExtraProperties.DIR_Z_X, projectedAxis3.x, map);
            Exporter2.putFormatted(ExtraProperties.DIR_Z_Y, projectedAxis3.y, map);
            Exporter2.putFormatted(ExtraProperties.DIR_Z_Z, projectedAxis3.z, map);

            Exporter2.putFormatted(ExtraProperties.WIDTH, width, map);
            Exporter2.putFormatted(ExtraProperties.HEIGHT, height, map);
            Exporter2.putFormatted(ExtraProperties.DEPTH, depthValue, map);
        }
        
        return map;
    }

    @Override
    public boolean rebuildSamples() {
        String type = getKind();
        
        if (!stringTable[47].equals(type) && !stringTable[43].equals(type))
            return false;

        if (StringUtils.isEmpty(controlPoints))
            return false;

        if (fittedBounds == null)
            return false;

        GeoSettings texture = getGeoSettings();
        
        if (texture == null)
            return false;

        Bounds localFrame = getBounds(0);
        BufferedImage input = null;
        String file = texture.imagePath;
        
        if (file != null) {
            try {
                input = ImageIO.read(new File(file));
            } catch (IOException e) {
                Log.Logger2.error(new StringBuilder(stringTable[4]).append(file).toString());
            }
        }
        
        if (input == null)
            return false;

        int width = input.getWidth();
        
        boolean accept = fillFromImage(input, texture.extent / width, localFrame, this.fittedBounds, controlPoints, this.width, this.height, type);
        
        if (!accept)
            return false;
        
        if (points != null) {
            if (getSpaceMode(true) == 1) {
            	Point3 local = this.fittedBounds.getOrigin();
                Vector3 normal = new Vector3(this.fittedBounds.getNormal());
                Vector3 v = new Vector3(localFrame.getNormal());
                List<Point32> push = new ArrayList<>();

                for (Point3 p : points)
                    push.add(new Point32(p));

                StyleSettings.reprojectPoints(normal, local, v, push, angle1, angle2);

                points.clear();

                for (Point32 p : push)
                	points.add(new Point3(p));

                double scale = 1000.0;
                String pts = "";

                // Stored as (-x, z, y), rounded to three decimals
                for (Point3 p : points) {
                    double x = Math.round(p.x * scale) / scale;
                    double y = Math.round(p.y * scale) / scale;
                    double z = Math.round(p.z * scale) / scale;
                    String point =  new StringBuilder("").append(-x).append(" ").append(z).append(" ").append(y).toString();
                    
                    if (pts.equals("")) {
                        pts = point;
                    }
                    else {
                        pts = new StringBuilder("").append(pts).append(" ").append(point).toString();
                    }
                }

                setSetting(stringTable[88], pts);
                parsePoints();
            }
        }

		invalidate();
		updateGeometry();

        return true;
    }

    private static boolean fillFromImage(BufferedImage input, double resolution, Bounds input_frame, Bounds output_frame, List<Point32> output, double length, double height, String kind) {
        if (output_frame == null || input_frame == null || output == null || input == null)
            return false;
                
        Point2 corner1 = null;
        Point2 corner2 = null;

        if (stringTable[43].equals(kind)) {
            corner1 = new Point2(0.5 * length + SceneSettings.rateSlow + SceneSettings.marginValue, 0.5 * height + SceneSettings.rateSlow + SceneSettings.marginValue);
            corner2 = new Point2(0.5 * length + SceneSettings.rateSlow, 0.5 * height + SceneSettings.rateSlow);
        }
        else {
            if (length < 2.0 * SceneSettings.rateFast)
                return false;

            if (height < 2.0 * SceneSettings.rateFast)
                return false;

	        corner1 = new Point2(0.5 * length - SceneSettings.rateFast, 0.5 * height - SceneSettings.rateFast);
        }
        
        return StyleSettings.fitImage(input, resolution, input_frame, SceneSettings.scaleValue, output_frame, output, length, height, corner1, corner2);
    }
    
    @Deprecated
    public String getLegacyType() {
        String type = getKind();
        
        if (stringTable[43].equals(type))
            if (SceneSettings.findOther(this) != null) {
                type = stringTable[18];
            }
        
        return type;
    }
    
    @Override
    public String getSizeLabel() {
    	String kind = getLegacyType();
    	
        if (kind.equals(stringTable[43]))
            return stringTable[90];

        if (kind.equals(stringTable[10])) {
            if (width == height) {
                int largest = (int) Math.max(width * 1000.0, height * 1000.0);
                return new StringBuilder("").append(String.valueOf(largest)).toString();
            }

            int smallest = (int) Math.min(width * 1000.0, height * 1000.0);
            return new StringBuilder(stringTable[27]).append(String.valueOf(smallest)).toString();
        }

        if (kind.equals(stringTable[97]))
            return stringTable[61];

        return "";
    }
    
    @Override
	public String getOrientationLabel() {
    	Vector3 axis = getNormal();
    	
    	if (axis == null)
    		return "";
		
		return axis.y > 0.9999 ? stringTable[102] : (axis.y < -0.9999 ? stringTable[11] : stringTable[64]);
	}

	@Override
	public Stream<PropertyKey> getAttributeKeys() {
        return Stream.concat(super.getAttributeKeys(), Stream.of(ExtraProperties.values()));
    }
	
	@Override
    public Object getAttribute(PropertyKey key) {
        ExtraProperties extraProperty = key.asType(ExtraProperties.class);
        
        if (extraProperty == null)
            return super.getAttribute(key);
        
        switch (extraProperty) {
        	case DIR_X_X:
        	case DIR_X_Y:
        	case DIR_X_Z:
    		case DIR_Y_X:
            case DIR_Y_Y:
            case DIR_Y_Z:
    		case DIR_Z_X:
            case DIR_Z_Y:
            case DIR_Z_Z:
            case WIDTH:
            case DEPTH:
            case HEIGHT:
				break;
        }
        
        Log.Logger2.error(new StringBuilder(stringTable[1]).append(getClass().getSimpleName()).append(stringTable[80]).append(key).append("").toString());
        return null;
    }
    
	@Override
    public boolean setAttribute(PropertyKey key, Object value, boolean sync) {
        ExtraProperties extraProperty = key.asType(ExtraProperties.class);
        
        if (extraProperty == null)
            return super.setAttribute(key, value, sync);
        
        switch (extraProperty) {
            case DIR_X_X:
            case DIR_X_Y:
            case DIR_X_Z:
            case DIR_Y_X:
            case DIR_Y_Y:
            case DIR_Y_Z:
            case DIR_Z_X:
            case DIR_Z_Y:
            case DIR_Z_Z:
            case WIDTH:
            case DEPTH:
            case HEIGHT:
				break;
        }
        
        Log.Logger2.error(new StringBuilder(stringTable[71]).append(getClass().getSimpleName()).append(stringTable[50]).append(key).append("").toString());
        return false;
	}

	@Override
	public List<Pair<String, String>> getProperties(String defaultLabel) {
		List<Pair<String, String>> pairs = new ArrayList();
        String origin = "";
		pairs.add(new Pair(stringTable[40], getTitle()));
        List<String> fields = new ArrayList();
		fields.add(stringTable[100]);
		fields.add(stringTable[75]);
        
        for (String key : fields) {
            String value = getAttributeText(key);
            pairs.add(new Pair(key, value != null ? value : ""));
        }

		pairs.add(new Pair(stringTable[13], getMinValue()));
		pairs.add(new Pair(stringTable[109], getMaxValue()));
        
		String kind = getKind();

		if (kind.equals(stringTable[43])) {
			origin = new StringBuilder("").append((int) (1000.0 * width)).append("x").append((int) (1000.0 * height)).append("x").append((int) (1000.0 * depth)).toString();
		} else if (kind.equals(stringTable[47])) {
			origin = new StringBuilder("").append((int) (1000.0 * width)).append("x").append((int) (1000.0 * height)).toString();
		}
        
		pairs.add(new Pair(stringTable[82], origin));
		pairs.add(new Pair(stringTable[73], formatRange(stringTable[15])));
        
		kind = getKind();

		if (kind.equals(stringTable[47])) {
			pairs.add(new Pair(stringTable[41], formatRange(stringTable[93])));
			pairs.add(new Pair(stringTable[26], formatRange(stringTable[32])));
			pairs.add(new Pair(stringTable[112], formatRange(stringTable[63])));
			pairs.add(new Pair(stringTable[7], formatRange(stringTable[16])));
			pairs.add(new Pair(stringTable[107], formatRange(stringTable[9])));
			pairs.add(new Pair(stringTable[105], formatRange(stringTable[8])));
			pairs.add(new Pair(stringTable[103], formatRange(stringTable[101])));
			pairs.add(new Pair(stringTable[67], formatRange(stringTable[78])));
			pairs.add(new Pair(stringTable[22], formatRange(stringTable[99])));
		} else if (kind.equals(stringTable[43])) {
			pairs.add(new Pair(stringTable[106], formatRange(stringTable[17])));
			pairs.add(new Pair(stringTable[21], formatRange(stringTable[83])));
			pairs.add(new Pair(stringTable[20], formatRange(stringTable[70])));
			pairs.add(new Pair(stringTable[59], formatRange(stringTable[38])));
			pairs.add(new Pair(stringTable[34], formatRange(stringTable[31])));
			pairs.add(new Pair(stringTable[81], formatRange(stringTable[92])));
			pairs.add(new Pair(stringTable[24], formatRange(stringTable[5])));
			pairs.add(new Pair(stringTable[65], formatRange(stringTable[49])));
			pairs.add(new Pair(stringTable[68], formatRange(stringTable[3])));
			pairs.add(new Pair(stringTable[116], formatRange(stringTable[66])));
			pairs.add(new Pair(stringTable[30], formatRange(stringTable[6])));
			pairs.add(new Pair(stringTable[45], formatRange(stringTable[35])));
			pairs.add(new Pair(stringTable[62], formatRange(stringTable[108])));
			pairs.add(new Pair(stringTable[76], formatRange(stringTable[46])));
		}
        
		return pairs;
	}
   

    /** The tolerance of the named check, as text. */
    private static String formatRange(String key) {
        return SceneSettings.formatNamedRange(key);
    }

    private Point32 vertexAt(int index) {
        return controlPoints.get(index);
    }

    /** The lowest and highest height of the vertices in the project's coordinates, in millimetres. */
    private String getMinValue() {
        return heightOfVertices(true);
    }

    private String getMaxValue() {
        return heightOfVertices(false);
    }

    private String heightOfVertices(boolean lowest) {
        if (StringUtils.isEmpty(controlPoints))
            return "";
        double value = lowest ? Double.POSITIVE_INFINITY : Double.NEGATIVE_INFINITY;
        for (Point32 p : controlPoints) {
            Point3 q = getProject() != null ? getProject().toDisplay(new Point3(p), true) : new Point3(p);
            value = lowest ? Math.min(value, q.z) : Math.max(value, q.z);
        }
        return String.valueOf(Math.round(1000.0 * value));
    }
}
