package unnamed;

import Sandbox.Frame2;
import Sandbox.Point2;
import Sandbox.Point3;
import Sandbox.Point32;
import Sandbox.Matrix4;
import Sandbox.Transform;
import Sandbox.Vector3;

import annotations.Api;
import annotations.NonNull;

import java.awt.Color;
import java.awt.Graphics2D;
import java.io.DataInputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

import javafx.util.Pair;

import unnamed.Campaign.Access;

import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.Geometry;
import org.jogamp.java3d.Shape3D;
import org.jogamp.vecmath.TexCoord2f;

public class PolygonWall extends MapEntry
{
    public static final int CLASS_ID = 3419;
    public static final int VERSION_1 = 1;
    public static final int VERSION_2 = 2;

    private float height = 0;

    private List<Point32> basePoints;
    private List<Point32> topPoints;
    private List<Point3> baseVertices;
    private List<Point3> topVertices;
    private List<List<Point32>> sideCorners;
    private List<List<Point3>> sideCornerVertices;
    private List<Bounds> sideFaces;

    private static final String[] STRINGS;

    static {
        String[] decoded = new String[152];
        int count = 0;
        String data = ";;t\u0018.33_(5\u001f54'\u0012s\u0006\u0017,|\u0008/)%<%|\u000c,}5_*z\u001d)8&_=zO488\u001a*aO355\u000biv\u0000531\rg)6=fO!2;\u000b9g\u0006))t\u0016:5\u001b/8t\u0017<y\u0003g22_ a\u001cg>;\r'p\u001d4s*<%|\u000c,}5\u0011ip\u000b 8t\u0010;5\u0009&>1_=zO488\u001a*aO351_9g\u000640z\n/;|\u001c*} \u00169f7;;t\u0008g<t\u000c q\ng80\u0018,5\u001b(}9\u0010?pO355\u000bif\u0006#8t\u0010<a\u0018&/0\u000ciz\u001dg4:\u0008(g\u000b4s\u0006+(w\u0003\"g\"7&y\u000bg\u000e<\u0016/aO32t\u000c't\u001fg<8\u0010'rO351_(m\n4s\u0006\u0011&g\u0002&1\u0008/ v\u0004.33E\u0012,,pO&1'\u0010ia\u0007\"} \u00169fA*>ie\u0003&35\rie\u001d..9X:5\u0008.'9\u0010if\u00063.t\u001e=5\u00063.t\u001c,{\u001b58z++!pO/8=\u0018!aO)8\"\u001a;5\u000b52$\u000ciw\n+2#_=}\ng);\u0013,g\u000e)>1Q\r\u0008&g\u0003#\u0009;0+\u007f\n$),,,aO351_!p\u0006 5 _=}\n58t\u000b&5\u0008.+1_({O\"%5\u001c=5\u0019&1!\u001ag+3&v\u0004\"9t\u0010;5\u001f+<:\u001e;5\u001f54'\u0012:5\u0004\"8$_=}\n./t\u001c&g\u0001\"/'Q3;;t\u0008g<t\u000b&eO$2&\u0011,gO32t\u0012&c\ng)<\u001aix\u000e3><\u0016'rO%<'\u001aiv\u0000531\rg\u0006\u0017,|\u0008/)!-,e\u00005)'_%|\u001c3}1\u001e*}O7/=\u000c$2\u001cg+5\u0013<p\u001ci'=&a\u0007g>;\r'p\u001d4};\u0019ia\u0007\"}'\u0016-pO*2\"\u001aia\u0000 8 \u0017,gA\u0005\u0008 q\u001b/\r\u0010+\u007f\n$)\u0000\u0010\u001ez\u001d+9\u000e:-|\u001b.33_:|\u000b\".n\u00072&c\u0006):n\u0001B\u000c:'qO(;t\u000b e\u001ci\u0007:1e\u00005)n\u0007\u0017,|\u0008/)i$+!pO!1;\u0010;5\u000e585_*z\u001a))'_=}\ng?5\u000c,5\u0000)1-Q'6=fO440\u001a:5\u000e58t\u000e<t\u000b4qt\u0016=fO$<$\u000cie\u0000+$3\u0010'fA\u0004Si]O.;;t\u0008g<t\u000c q\ng;5\u001c,5\u001b(}$\n:}O.)t\u0010<aO(/t\u000f<y\u0003g4 _ {A )&y\u001a*8n_/y\u0000(/t\u001e;p\u000eg)=\u0012,fO/8=\u0018!aA\u0009;,y\n34:\u0018s%+!pO/8=\u0018!aO..t\u000c(c\n#}#\u0016=}O351_9g\u0000-87\u000bg\"*:pO!8#_*z\u001d)8&\u000cis\u00005}5_*y\n&3t\u000f;|\u001c*s*+!pO$2&\u0011,gO*2\"\u001a:5\u0006)} \u0017,5\u001f+<:\u001aiz\u0009g)<\u001aiw\u000e48z#,,y\n$)t\u001eig\u00000} \u0010if\n+87\u000bia\u0007&)t\u001c&g\u0001\"/z\n2,t\u001c2/=\u0011./$<&g\u0001\"/'_:{\u000e7} \u0010ie\u0000.3 \u000ciz\u0009g)<\u001aif\u000c\"31Q$+!pO488\u001a*a\n#}7\u0010;{\n5}=\u000ciq\u001d&*:_%t\u001d 8&Q+;;t\u0008g<t\u001c&g\u0001\"/t\u000b&5\u0002(+1_ aO.3t\u000b!pO%<'\u001aie\u0003&31Q'+!pO$2&\u0011,gO3<6\u0013,5\u0003.. \u000cia\u0007\"} \u001095\u000c(/:\u001a;fA->i{\n < \u0016?pO/8=\u0018!aO\"% \r<q\n4} \u0010ia\u0007\"};\u000b!p\u001dg.=\u001b,;)-(l\u001cg5=\u000bia\u0007\"}6\u001e:pCg)<\u001aif\u0006#8'_({\u000bg)<\u001aia\u00007s\u0009\u001a1v\u00032.=\u0010'+;;t\u0008g<t\u000c q\ng;5\u001c,5\u001b(}$\n:}O(/t\u000f<y\u0003g)<\u001e=5\u001c.91Q';;t\u0008g)<\u001aia\u00007}2\u001e*pO32t\u001c!t\u0001 8t\u000b!pO/8=\u0018!aA\u0007,(c\u0006):n\u001f+!p\u0016g<&\u001ai{\u000e*80_\u000cm\u000c+('\u0016&{O7/=\u000c$;\u0006\u0017,|\u0008/)&,,aO&3t\u001a1t\u000c3}<\u001a r\u00073}=\u0011ia\u0007\"}$\r&e\n5)=\u001a:;#>ie\u001d..9_$p\u000e4(&\u001a:5\u000eg/;\u0010$5\u00005}5_+y\u0000$6z*>ie\u0000.3 _ {\u001c.91_=}\ng-&\u0016:xO$2!\u0011=fO&.t\u0016'f\u0006#8z\u001b/;p\u001c4}\u0012Nis\u00005} \u0017,5\u0009218_!p\u00037s\u0015_*t\u0001)2 _:p\u001bg-&\u00109p\u001d3$t)0=}\n5}$\r f\u00024}'\u0017&bO351\u0016;5\u0001206\u001a;5\u0000!}$\u0010 {\u001b4s\u0012::vO\"30\u000cia\u0007\"}1\u001b aA&:1e\u00005)t\u000b!pO7/=\u000c$5\u001b(}'\u0017(g\ng)<\u001ais\u0006 (&\u001a:;\u000b:1v\u00032.=\u0010'fU*>;p\u000ek}2\u0013&z\u001dg<&\u001a(5\u000e)9t\u0009&y\u001a*8t\u001e;pO585\u001bdz\u0001+$z\u000f:1v\u00032.=\u0010'5\u001f54'\u0012#8;z\u001a7}1\u0007=g\u000e$)=\u0010'5\u0002&61\u000cif\u001a$5t\u000f;|\u001c*.z\u0009\u0017 r\u0007+43\u0017=\u001f)(y\u001a\".t\n:pO351_9g\u0000-87\u000bnfO23=\u000b:;\u0012\u000f&y\u0016 2:((y\u0003i+;\u0013<x\n0*:pO351_=g\u000e).2\u0010;xO 4.\u0012&5\u001b(}9\u0010?pO351_>}\u0000+8t\u000f;|\u001c*s\n\u001d(f\n\u00172=\u0011=f\u0009\u000b&e?(4:\u000b:$+!p\u00065}\"\u0010%`\u0002\"}'\u0017&b\u001cg*<\u001e=5\u00064}8\u001a/aO(( Q\u0012\u000f&y\u0016 2:((y\u0003i-;\u0016'a\u001c";
        int dataLength = data.length();
        char chunkLength = 16;
        int offset = -1;
        int key = 72;
        boolean lastPart = false;
        while (true) {
            offset++;
            char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
            // Each character is XORed with the part key and a rolling seven-step mask
            int pos = 0;
            do {
                int mask;
                switch (pos % 7) {
                    case 0:
                        mask = 55;
                        break;
                    case 1:
                        mask = 1;
                        break;
                    case 2:
                        mask = 93;
                        break;
                    case 3:
                        mask = 39;
                        break;
                    case 4:
                        mask = 15;
                        break;
                    case 5:
                        mask = 21;
                        break;
                    default:
                        mask = 28;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (key ^ mask));
                pos++;
            } while (pos < chars.length);
            decoded[count++] = new String(chars).intern();
            offset += chunkLength;
            if (offset < dataLength) {
                chunkLength = data.charAt(offset);
            } else if (!lastPart) {
                data = "\\E\u001clL\u001d@p\u0009\u0005cF^Q?]\u001dj\u0007_UlLUlHOZz[\u0006!([[\u0014h\u0007\\\u0014iL\u0007{N^Us\u0009\u0010k@X\u0014kFUbHKQ?@\u0001|\u0007^[mG\u0010}\u0009%KA\u0010/OTSwE\u001chOIQ{\u0009\u0010k@X\u0014vZUkU\\Cq\u0009\u0011nTUQ{\u0007)YE\u001a`U\u001dUmL\u00145\u0007I\\z\u0009\u0014}B\\\u0014pOU{OX\u0014}H\u0006j\u0007M[sP\u0012`I\u0013\rhF\u0007cCi[PK\u001fjDI\u0005{L\u0005{O\rlL\u0001_URDz[\u0001v\u001d\u001d*KA\u0010a\u0007NCv]\u0016g\u0007I[?HU|NYQ?_\u001cjP\u001dRp[U{OX\u0014wL\u001chOI\u001a\u0004}H\u0006j\u00043\u00091/5KA\u0010/OTSwE\u001chOIQ{\u0009\u0013nDX\u0014vZUkU\\Cq\u0009\u001ca\u0007I\\z\u0009\u001df@UXvN\u001d{\u0007N@fE\u0010!\rpK\u001fjDI`p~\u001a}KY\nRF\u0007j\u0007UQsYO.[F\u0000mKX\u0019|E\u001clL\u001d[m\u0009\u0005}BNG?l\u001b{BO\u0014kFUlKRGz\u0009\u0001gB\u001dV~Z\u0010!\u001eMF\u0001nSX\u0014h@\u0001g\u0007I\\z\u0009\u0012f]P[8ZU}NSSl\u0007\u0011?A\u0014|\u0007S[?Y\u0007`WXFkPU\u0010ZM\u001c{NSS?HU\u007fUTGr\u00139[L\u0019jSX\u0014mL\u0018`QXG?]\u001dj\u0007NQsL\u0016{BY\u0014|F\u0007aBO\u00147H\u0001/KXUl]U{OOQz\u0009\u0006{FD\u001d1\n}H\u0006jwR]q]\u0006%^\u0009\u0005}NNY?B\u0010jWN\u0014~]UcB\\Gk\u0009\u0001gUXQ?J\u001a}IXFl\u0007\u0015HA\u0010jK\u0007\u0014eF\u001ab\u0007I\\z\u0009\u0003fBJ\u001a1^\u0009\u0005cFSUm\u0009\u0005}NNY?Z\u001d`PN\u0014v]\u0006/PTPkAY/CXDkAUnIY\u0014wL\u001chOI\u001a-SL\u0013{\u0007YF~NO/BY]k\u0009\u0001gB\u001dQsL\u0018jII\u0014jG\u0011jU\u001d@wLUlROGp[[.KA\u0010/WO]lDUfT\u001dQg]\u0007zCXP?H\u0019`IZ\u0014kA\u0010/E\\Gz\u000e\u0006/IRFrH\u0019!(P]\u001djU\u001dDm@\u0006bT\u001dAlLU{OX\u0014pK\u001fjDI\u0013l\u0009\u001axI\u001dRmH\u0018j\u0009\u0005O[\u001c|J([[\u0014h\u0007I\\z@\u0007/A\\WzZU{H\u001dSmF\u0002/HO\u0014lA\u0007fIV\u0014kA\u0010b\u0009+\\F\u0007aBOG?Y\u0019nDXP?F\u001b/F\u001dC~E\u0019/TIUf\u0009\u001aa\u0007I\\~]UxFQX1$KL\r{ROQl\u0009\u0016nI\u001dVz\u0009\u0013fSIQ{\u0009\u0001`\u0007T@l\u0009\u0013nDXG1\u0006RF\u0000|B\u0007\"ML\u0014k\u0007T@l\u0009\u0003`KHYz\u0009\u001ca\u0007I\\z\u0009\u0005}HMQm]\u001cjT\u0013\u000bO[\u001a\u007fBO@vL\u00065+\\F\u0007aBOG?@\u001b/HSQ?Y\u0019nIX\u0014tL\u0010\u007f\u0007I\\z\u0009\u0005}NNY?Y\u0019nI\\F1\u0002H\u0009\u0006{H\u0006gBY\u001fZM\u001c{\u0007\\\u0014mF\u0002/SR\u0014rF\u0003j\u0007I\\~]UlHOZz[[\rxL\u0001_URDz[\u0001v\u001d\u001d\u001dWL\u001chOI\u000e?]\u001dj\u0007XLk[\u0000|NRZ?E\u0010a@I\\1\u001fWF\u0019k\u0007~@mEU{H\u001d@j[\u001b/TSUoY\u001ca@\u001d[yO[\u0007:\u0007Ei\u0007PY\u0005lF\u0019fC\u0006o[\u001c|Jb<[[\u0014h\u0007I\\z\u0009\u0017nTX\u0014yH\u0016j\u0007I[?D\u001ayB\u001d@wLUmFNQ$\u0009\u0001gB\u001d@pYU|S\\Ml\u0009\u001ca\u0007MX~J\u0010!%[[\u0014h\u0007\\\u0014}H\u0006j\u0007XPxLU{H\u001d[yO\u0006jS\u001d@wH\u0001/TTPz\u0007#[L\u0019jSX\u0014mL\u0018`QXG?]\u001dj\u0007NQsL\u0016{BY\u0014|F\u0007aBO\u001a0KA\u0010a\u0007P[iLU{OX\u0014rF\u0000|B\u001d@p\u0009\u0006jS\u001d@wLUgBTSw]UnIY\u0014|E\u001clL\u0013\u0019KA\u0010/IXUmL\u0006{\u0007U]k\u0009\u001c|\u0007IUtL\u001b!\u001aKA\u0010/FOQ~\u0009\u0016`RS@l\u0009\u0014cK\u001dR~J\u0010|\u0009)]H\u0016dTMU|LU}BP[iL\u0006/SUQ?E\u0014|S\u001dWp[\u001bjU\u001dDsH\u0016jC\u0013\u0004}H\u0006j\u0012oF\u0019v@RZHH\u0019c\u0009UQvN\u001d{\u0019Z_\u0010}^\u001dQ{@\u0001/D\\Z?K\u0010/RSPpG\u0010!-OE\u0014lB\u001d@wLUlHOZz[\u0006/FO[jG\u0011/SUQ?H\u0007jF\u001d@p\u0009\u0010aDQ[lL[\nLL\u0019jDI]qNO#KA\u0010/WO]lDUj_M[m]\u0006/FN\u0014~\u0009\u0016cHNQ{\u0009\u0018jTU\u001a\u0005JG\u0011`\u001d\u001eM@\u0012gS\u001dWs@\u0016d\u001d\u001d@wLU\u007fUTGr\u000e\u0006/JXZj\u0007(HF\u0007d\u0007TZ?HUyNXC?E\u001a`LTZx\u0009\u0011`PS\u0014pGU{OX\u0014}H\u0006j\u0009\u001e[[\u0014h\u0007\\\u0014}H\u0006j\u0007^[mG\u0010}\u0007I[?D\u001ayB\u001d]k\u00079KA\u0010/OX]xA\u0001#\u0007[XpF\u0007/FOQ~\u0009\u0014aC\u001dBpE\u0000bB\u001dGwF\u0002/NS\u0014kA\u0010/WO[oL\u0007{NXG1\u0001?\u0015oF\u0019v@RZHH\u0019c\u0009[XpF\u0007NUXU'PE\u0011jU\u001dRvE\u0010|\u0007J]kA\u001azS\u001dU?A\u0010f@U@?E\u001anC\u001dRsH\u0001!%^[\u0010n\u001d\u001d@wLUxORXz\u0009\u0006zU[U|LU`A\u001d@wLU\u007fUTGr\u0007\nLA\u001a}S^AkZO\u0007lG\u0014\u007fWXP\u0018O[\u001c|J\u001d\u001czQ\u0001}RYQ{\u0009\u0005`KDSpG\\-ZH\u0016g\u0007^XvJ\u001e/FYPl\u0009\u0014/DRFqL\u0007/SR\u0014kA\u0010/E\\Gz\u0009\u0005`KDSpG[\u0006wL\u001chOI\u0006qF\u0007bFQ\"ZZ\u0016/D\\Z|L\u0019|\u0007I\\z\u0009\u0005}NNY?K\u0010fIZ\u0014{[\u0014xI\u0013\u0006{H\u0006gBY\"WF\u0019k\u0007n\\vO\u0001/SR\u0014lG\u0014\u007f\u0007\\XpG\u0012/SUQ?H\rjT\u0013\u001aJG\u0006zWM[m]\u0010k\u0007IU}E\u0010/F^@vF\u001b5\u0007\u0007lG\u0014\u007fWXP#KA\u0010/E\\Gz\u0009\u0018n^\u001dVz\u0009\u0014a^\u001dGvD\u0005cB\u001dDpE\u000chHS\u001a\u0007:\u0007Ei\u0007PY,^GUjCT@?]\u001dnS\u001dCp\\\u0019k\u0007[XvYU{OX\u0014}H\u0006j\u0007TG?[\u0010iRNQ{\u0007)^\u0009\u0005}NNY?J\u0014a\u0007XL|E\u0000kB\u001d@wLU\u007fHTZkZUfIN]{LUfS\u0013\u0010ZM\u001c{NSS?J\u001a}IXFl\u0013";
                dataLength = data.length();
                chunkLength = ' ';
                offset = -1;
                key = 40;
                lastPart = true;
            } else {
                break;
            }
        }
        STRINGS = decoded;
    }

    @Override
    public boolean isClosedShape() { return true; }

    @Override
    public boolean hasArea() { return false; }

    @Override
    public boolean hasLength() { return false; }

    @Override
    public boolean hasPerimeter() { return false; }

    @Override
    public boolean hasComponents() { return false; }

    public float getScaledHeight(boolean unscaled)
    {
        float scalef = unscaled ? 1.0f : getScale();
        return height * scalef;
    }

    @Override
    public void rebuild() {
        invalidate();
        updateGeometry();
        refresh(true);
    }

    public PolygonWall() {
        initDefaults();
    }

    public PolygonWall(MainWindow4 mainWindow, Campaign campaign) {
        super(mainWindow, campaign);
        initDefaults();
    }

    private void initDefaults() {
        closedLoop = true;
        valid = true;
        selectable = true;
        draggable = true;
        dirty = false;
    }

    public void setPoints(List<Point32> polygon, List<FaceLoop> faces, Frame2 direction, double height, boolean preserveHeight) {
        Config[] triangles = UniformGrid.getTriangles();
        if (StringUtils.isEmpty(polygon)) return;

        Bounds2 bb = new Bounds2(polygon, false);
        List<Integer> indices = bb.getIndices();
        Bounds bounds = bb.getBounds();
        if (StringUtils.isEmpty(indices) || bounds == null) return;

        List<Point32> sortedPolygon = new ArrayList<>();
        for (int index : indices) {
            sortedPolygon.add(polygon.get(index));
        }

        Frame2 normal = bounds.getNormal();
        Frame2 extrusion = (direction != null ? new Frame2(direction) : new Frame2(normal));
        if (height < 0) extrusion.negate();

        List<FaceLoop> faceList = faces;
        if (VectorMath.dot(normal, extrusion) < 0) {
            sortedPolygon = Strings2.reverse(sortedPolygon, 0);
            if (!StringUtils.isEmpty(faceList)) {
                List<FaceLoop> reversedFaces = new ArrayList<>();
                for (FaceLoop face : faceList) {
                    List<Integer> reversedIndices = Strings2.reverse(face.getIndices(), 0);
                    reversedFaces.add(new FaceLoop(reversedIndices));
                }
                faceList = reversedFaces;
            }
        }

        super.setOutline(sortedPolygon, faceList);
        if (PointProjector.isPlanar(sortedPolygon, Tolerance.EPSILON) && preserveHeight)
            planar = true;
        this.height = (float) Math.max(Math.abs(height), Tolerance.EPSILON)/getScale();
    }

    @Override
    @Deprecated
    public boolean parseDimensions(String configText) {
        Config[] triangles = UniformGrid.getTriangles();
        if (configText == null || "".equals(configText)) return true;
        ConfigStore config = OverlayFactory.parse(configText);
        boolean rval = true;
        if (config != null)
        {
            float width = Float.NEGATIVE_INFINITY;
            float depth = Float.NEGATIVE_INFINITY;
            float height = Float.NEGATIVE_INFINITY;
            for (Object item : config.entries())
            {
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) item;
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                String lowerKey = key.toLowerCase();
                if (lowerKey.equals(STRINGS[21]))
                    width = Float.parseFloat(value);
                else if (lowerKey.equals(STRINGS[77]))
                    depth = Float.parseFloat(value);
                else if (lowerKey.equals(STRINGS[18]))
                    height = Float.parseFloat(value);
                else
                    rval = false;
            }
            if (width != Float.NEGATIVE_INFINITY && depth != Float.NEGATIVE_INFINITY && height != Float.NEGATIVE_INFINITY) {
                super.setSize(Math.max(Math.abs(width), Tolerance.EPSILON)/getScale(), Math.max(Math.abs(depth), Tolerance.EPSILON)/getScale());
                this.height = (float) Math.max(Math.abs(height), Tolerance.EPSILON)/getScale();
            }
        }
        return rval;
    }

    private List<Point32> getSideCorners(int side, boolean objectSpace)
    {
        Config[] triangles = UniformGrid.getTriangles();
        List<Point32> t0 = basePoints;
        List<Point32> t1 = topPoints;
        if (t0 == null || side >= t0.size()) return null;
        if (t1 == null || side >= t1.size()) return null;

        int edgeCount = t0.size();
        List<Integer> indexBreaks = new ArrayList<>();
        for (int i = 0; i < edgeCount; i++)
        {
            indexBreaks.add(edgeCount - 1 - i);
        }

        List<Point32> rval = new ArrayList<>();
        rval.add(new Point32(t1.get(indexBreaks.get(side))));
        rval.add(new Point32(t0.get(indexBreaks.get(side))));
        rval.add(new Point32(t0.get(indexBreaks.get((side + 1) % edgeCount))));
        rval.add(new Point32(t1.get(indexBreaks.get((side + 1) % edgeCount))));

        Matrix4 i2g = getInstanceToGlobal();
        if (!objectSpace)
        {
            for (Point32 point32 : rval)
            {
                i2g.transform(point32);
            }
        }
        return rval;
    }

    private double getEdgeLength(int side, boolean objectSpace)
    {
        Config[] triangles = UniformGrid.getTriangles();
        if (profile == null) return 0;

        int edgeCount = basePoints.size();
        List<Integer> indexBreaks = new ArrayList<>();
        for (int i = 0; i < edgeCount; i++)
        {
            indexBreaks.add(edgeCount - 1 - i);
        }

        float scalef = objectSpace ? 1.0f : getScale();
        return profile.edgeLength(indexBreaks.get(side)) * scalef;
    }

    private Bounds getSideFace(int side)
    {
        Config[] triangles = UniformGrid.getTriangles();
        if (sideFaces == null) return null;

        int edgeCount = basePoints.size();
        List<Integer> indexBreaks = new ArrayList<>();
        for (int i = 0; i < edgeCount; i++)
        {
            indexBreaks.add(edgeCount - 1 - i);
        }

        return sideFaces.get(indexBreaks.get(side));
    }

    @Override
    public Access getAccess(PropertyKey key, Object value) {
        MeasureKind attribute = key.asType(MeasureKind.class);
        if (attribute != null) {
            switch (attribute) {
                case AREA:
                case AREAUV:
                case VOLUME:
                    return Access.READ_ONLY;
                default:
                    return isReadOnly() ? Access.READ_ONLY : Access.ENABLED;
            }
        }
        return super.getAccess(key, value);
    }

    @Override
    public Stream<PropertyKey> getPropertyKeys() {
        return Stream.concat(super.getPropertyKeys(), Stream.of(MeasureKind.values()));
    }

    @Override
    public Object getProperty(PropertyKey key) {
        Config[] triangles = UniformGrid.getTriangles();
        MeasureKind attribute = key.asType(MeasureKind.class);
        if (attribute == null) return super.getProperty(key);
        switch (attribute) {
            case HEIGHT:
                return new Measurement<>(LengthUnit.METRE, height);
            case AREA:
                return new Measurement<>(AreaUnit.METRE2, getArea());
            case AREAUV:
                return new Measurement<>(AreaUnit.METRE2, getFloorArea());
            case VOLUME:
                return new Measurement<>(VolumeUnit.METRE3, getVolume());
            case TOP_VERTEX_TABLE:
                Matrix4 i2g = getInstanceToGlobal();
                List<Point32> bpoints = new ArrayList<>();
                for (Point32 point32 : topPoints)
                {
                    Point32 loc = null;
                    if (point32 != null) loc = new Point32(point32);
                    if (loc != null && i2g != null)
                        i2g.transform(loc);
                    bpoints.add(loc);
                }
                SelectionList table = new SelectionList<>(bpoints, getTopIndex());
                TableModelWrapper model = new TableModelWrapper(EntryAction.FULL_LIST, table);
                return model;
            default:
                Log.Logger2.error(STRINGS[108] + getClass().getSimpleName() + STRINGS[87] + key + "");
                return null;
        }
    }

    @Override
    public boolean setProperty(PropertyKey key, Object value, boolean relative) {
        Config[] triangles = UniformGrid.getTriangles();
        MeasureKind attribute = key.asType(MeasureKind.class);
        if (attribute == null) return super.setProperty(key, value, relative);
        Object oldValue = getProperty(key);
        switch (attribute) {
            case HEIGHT:
                if (value instanceof Measurement) {
                    Measurement<?> measure = (Measurement<?>) value;
                    if (!measure.is(UnitKind.LENGTH)) return false;
                    double dimension = measure.to(LengthUnit.METRE).doubleValue();
                    setHeight(dimension, relative);
                    if (triangles != null) return false;
                }
                else return false;
                break;
            case TOP_VERTEX_TABLE:
                if (!applyValue(value)) return false;
                break;
            case AREA:
            case AREAUV:
            case VOLUME:
                return false;
            default:
                Log.Logger2.error(STRINGS[78] + getClass().getSimpleName() + STRINGS[56] + key + "");
                return false;
        }
        firePropertyChange(key, oldValue, true, relative, relative);
        return true;
    }

    private boolean applyValue(Object value)
    {
        Config[] triangles = UniformGrid.getTriangles();
        if (value instanceof SelectionList) {
            SelectionList<Point32> points = (SelectionList<Point32>) value;
            List<Point32> current = new ArrayList<>();
            for (Point32 point : points)
            {
                Point32 loc = (plane != null ? VectorMath.offsetPoint(point, plane.getNormal(), -height) : new Point32(point));
                current.add(loc);
            }
            setPoints(current, null, null, height, true);
            if (triangles != null) return false;
        }
        else if (value instanceof TableModelWrapper) {
            TableModelWrapper wrapper = (TableModelWrapper) value;
            EntryAction action = wrapper.getAction();
            switch (action) {
                case SELECT_INDEX:
                    int index = wrapper.getIndex();
                    int sideIndex = getSideIndex(index);
                    selectVertex(sideIndex + basePoints.size(), true);
                    if (triangles == null) break;
                default:
                    Log.Logger2.error(STRINGS[145] + wrapper.getAction());
                    return false;
            }
        }
        else return false;

        if (hasComponents()) invalidateProperty(Metric.COMPONENTS, null);
        if (hasArea()) invalidateProperty(Metric.AREA, null);
        return true;
    }

    @Override
    public void updateGeometry() {
        Config[] triangles = UniformGrid.getTriangles();
        super.resetBounds(false);

        if (height <= 0) height = (float) Math.max(Math.abs(height), Tolerance.EPSILON/getScale());

        basePoints = editor.getPoints(STRINGS[121], null);
        if (basePoints == null || basePoints.size() < 3) return;
        Matrix4 i2g = getInstanceToGlobal();

        topPoints = new ArrayList<>();
        Point32 temp = new Point32();
        for (Point32 point : basePoints)
        {
            boundsSink.add((Point32) point);
            temp.set(point);
            if (i2g != null)
                i2g.transform(temp);
            viewSink.add((Point32) temp);
            Point32 top = (plane != null ? VectorMath.offsetPoint(point, plane.getNormal(), height) : new Point32(point));
            topPoints.add(top);
            boundsSink.add((Point32) top);
            temp.set(top);
            if (i2g != null)
                i2g.transform(temp);
            viewSink.add((Point32) temp);
        }

        Matrix4[] o2w = computeFrames(i2g, boundsSink);
        if (o2w != null)
        {
            origin = o2w[0];
            transform = o2w[1];
            inverseTransform = o2w[2];
        }
        Transform c2o = getViewTransform();

        baseVertices = toVertices(basePoints, c2o);
        topVertices = toVertices(topPoints, c2o);

        // Sidewall stuff
        int edgeCount = basePoints.size();
        sideCorners = new ArrayList<>(edgeCount);
        sideCornerVertices = new ArrayList<>(edgeCount);
        sideFaces = new ArrayList<>(edgeCount);
        int numFaces = basePoints.size();
        List<Integer> indexBreaks = new ArrayList<>();
        for (int i = 0; i < numFaces; i++)
        {
            indexBreaks.add(numFaces - 1 - i);
        }
        for (int side = 0; side < edgeCount; side++)
        {
            List<Point32> corners = getSideCorners(side, true);
            sideCorners.add(corners);
            List<Point3> cornerVertices = new ArrayList<>();
            for (Point32 point32 : corners)
            {
                Point3 loc = new Point3(point32);
                if (c2o != null)
                    c2o.transform(loc);
                cornerVertices.add(loc);
            }
            sideCornerVertices.add(cornerVertices);

            // Calculate center and orientation of the sidewall faces
            Frame2 edgeDirection = VectorMath.directionBetween(corners.get(2), corners.get(1));
            if (edgeDirection != null)
            {
                Frame2 planeNormal = plane.getNormal();
                Bounds face = new Bounds();
                face.setOrigin(VectorMath.midpoint(corners.get(0), corners.get(2)));
                face.setAxes(new Vector3(edgeDirection), new Vector3(planeNormal), false, false);
                sideFaces.add(face);
            }
            else
            {
                sideFaces.add(null);
            }
        }

        finishGeometry();
    }

    @Override
    public BranchGroup buildScene(Constraint2 view) {
        Config[] triangles = UniformGrid.getTriangles();
        if (view == null) return null;
        updatePickState(false);
        SceneOverlay sceneOverlay = SceneOverlay.getInstance();
        TransformMode transformMode = sceneOverlay.mode;
        boolean highlighted = isHighlighted();
        boolean scaled = isScaled();
        HitResult cursorHit = null;
        if (highlighted && (sceneOverlay == null || sceneOverlay.isIdle() || transformMode == TransformMode.DEFAULT))
        {
            cursorHit = getCursorHit();
        }

        BranchGroup rval = null;
        rval = new BranchGroup();

        MapEntry en = this;
        List<Point32> t0 = basePoints;
        List<Point32> t1 = topPoints;
        int pointcount = t0.size();

        String opColorText = getOperationColor(view.getViewName());
        for (int i = 0; i < pointcount; i++)
        {
            Point32 t = t0.get(i);
            Point32 b = t1.get(i);
            String style = "";
            if (cursorHit != null && cursorHit.kind == HitKind.EDGE && cursorHit.index != -1 && i == cursorHit.index) style = STRINGS[143];

            Shape3D line = OverlayFactory.createLine(t.x, t.y, t.z, b.x, b.y, b.z, getColor(), style, isPickable(), 0, true, view, highlighted, scaled, opColorText);
            if (line != null)
                rval.addChild(line);
            Point32 m = t0.get(i);
            Point32 n = t0.get((i + 1) % pointcount);
            style = "";
            if (cursorHit != null && cursorHit.kind == HitKind.EDGE && cursorHit.index != -1 && i + pointcount == cursorHit.index) style = STRINGS[106];

            line = OverlayFactory.createLine(m.x, m.y, m.z, n.x, n.y, n.z, getColor(), style, isPickable(), 0, true, view, highlighted, scaled, opColorText);
            if (line != null)
                rval.addChild(line);
            Point32 o = t1.get(i);
            Point32 p = t1.get((i + 1) % pointcount);
            style = "";
            if (cursorHit != null && cursorHit.kind == HitKind.EDGE && cursorHit.index != -1 && i + 2 * pointcount == cursorHit.index) style = STRINGS[106];

            line = OverlayFactory.createLine(o.x, o.y, o.z, p.x, p.y, p.z, getColor(), style, isPickable(), 0, true, view, highlighted, scaled, opColorText);
            if (line != null)
                rval.addChild(line);
        }
        String style = STRINGS[112];
        List<Integer> normalIndices = new ArrayList<>();
        List<Integer> highlightedIndices = new ArrayList<>();
        int faceCount = 2 + t0.size();
        int highlightedIndex = (cursorHit != null && cursorHit.kind == HitKind.FACE ? cursorHit.index : -1);
        if (highlightedIndex != -1)
        {
            for (int i = 0; i < faceCount; i++)
            {
                if (i != highlightedIndex)
                {
                    normalIndices.add(i);
                    if (triangles != null) highlightedIndices.add(i);
                }
                else highlightedIndices.add(i);
            }
        }
        else highlightedIndices = normalIndices = null;

        String op = style;
        Appearance appearance = Constraint2.createAppearance(op, highlighted, scaled, getMaterial(), opColorText, null, getColor(), view, true);
        Shape3D geometry = new Shape3D();
        GeometryBuilder.setGeometries(geometry, buildGeometries(normalIndices));
        geometry.setCapability(12);
        geometry.setCapability(15);
        geometry.setUserData(en);
        geometry.setPickable(isPickable());
        geometry.setAppearance(appearance);
        rval.addChild(geometry);

        if (!StringUtils.isEmpty(highlightedIndices))
        {
            op = STRINGS[64];
            appearance = Constraint2.createAppearance(op, highlighted, scaled, getMaterial(), opColorText, null, getColor(), view, true);
            Shape3D overlay = new Shape3D();
            GeometryBuilder.setGeometries(overlay, buildGeometries(highlightedIndices));
            overlay.setCapability(12);
            overlay.setCapability(15);
            overlay.setUserData(en);
            overlay.setPickable(isPickable());
            overlay.setAppearance(appearance);
            rval.addChild(overlay);
        }

        Matrix4 c2w = getSceneTransform();
        Matrix4 w2c = new Matrix4(c2w);
        w2c.invert();
        SceneOverlay.addAnnotations(rval, view, highlighted, scaled, opColorText, getColor(), w2c, getCanvas());

        return rval;
    }

    @Override
    public Object getRenderGeometry() {
        return buildGeometries(null);
    }

    private List<Geometry> buildGeometries(List<Integer> rows)
    {
        return GeometryBuilder.buildPrism(getFace(0, true), getFaces(true), getScaledHeight(true), rows);
    }

    @Override
    public List<String> getProperties() {
        List<String> rval = super.getProperties();
        rval.add(STRINGS[28] + height);
        return rval;
    }

    @Override
    public void loadProperties(List<String> props, Criteria loader)
    {
        Config[] triangles = UniformGrid.getTriangles();
        super.loadProperties(props, loader);

        for (String line : props)
        {
            String[] tokens = line.split(STRINGS[25]);

            String tag = tokens[0];
            String value = "";
            if (tokens.length == 2)
            {
                value = tokens[1];
                if (triangles != null) value = "";
            }

            if (tag.equals(STRINGS[1]))
                height = Float.parseFloat(value.trim());
        }

        updateGeometry();
    }

    @Override
    public String getTypeName() {
        if (getAttribute(STRINGS[46]) != null) return STRINGS[62];
        return STRINGS[97];
    }

    @Override
    public String getDisplayName()
    {
        return getTypeName();
    }

    @Override
    @Api
    public String getTypeKey()
    {
        return typeKey(getClassId());
    }

    @Override
    public double distanceTo(double rayX, double rayY, double rayZ)
    {
        if (height == 0) return super.distanceTo(rayX, rayY, rayZ);
        if (plane == null) return Double.POSITIVE_INFINITY;
        if (profile == null) return Double.POSITIVE_INFINITY;

        Matrix4 i2g = getGlobalToInstance();
        double x = Angles.transformX(rayX, rayY, rayZ, 1, i2g);
        double y = Angles.transformY(rayX, rayY, rayZ, 1, i2g);
        double z = Angles.transformZ(rayX, rayY, rayZ, 1, i2g);

        double w0 = Math.abs(height);
        double w = plane.signedDistance(x, y, z);
        double d0 = profile.distanceTo(x, y, z);
        double dH = 0;
        if (w < 0 || w > w0)
        {
            Point32 point32 = (w > w0) ? topPoints.get(0) : basePoints.get(0);
            Frame2 normal = plane.getNormal();
            dH = VectorMath.pointLineDistance(x, y, z, point32.x, point32.y, point32.z, normal.x, normal.y, normal.z);
        }

        return Math.sqrt(d0*d0 + dH*dH) * getScale();
    }

    @Override
    public PickResult pick(Point3 origin, Vector3 dir)
    {
        Config[] triangles = UniformGrid.getTriangles();
        List<Pair<Integer, PickResult>> pickList = pickAll(origin, dir, true);
        if (StringUtils.isEmpty(pickList)) return null;

        PickResult hit = null;
        double distance = Double.POSITIVE_INFINITY;
        for (Pair<Integer, PickResult> pair : pickList)
        {
            PickResult result = pair.getValue();
            if (result != null || triangles != null)
            {
                double temp = VectorMath.distance(result.getPoint(), origin);
                if (temp < distance)
                {
                    distance = temp;
                    hit = result;
                }
            }
        }

        if (hit == null) return null;
        hit.setColor(getColor() != null ? getColor().getRGB() : 0);
        return hit;
    }

    private List<Pair<Integer, PickResult>> pickAll(Point3 Pw, Vector3 Vw, boolean bContinuous)
    {
        Config[] triangles = UniformGrid.getTriangles();
        if (!isVisible()) return null;
        if (!valid || basePoints == null || topPoints == null) return null;
        int edgeCount = basePoints.size();

        Matrix4 i2g = getGlobalToInstance();
        double x = Angles.transformX(Pw.x, Pw.y, Pw.z, 1, i2g);
        double y = Angles.transformY(Pw.x, Pw.y, Pw.z, 1, i2g);
        double z = Angles.transformZ(Pw.x, Pw.y, Pw.z, 1, i2g);
        double dx = Angles.transformX(Vw.x, Vw.y, Vw.z, 0, i2g);
        double dy = Angles.transformY(Vw.x, Vw.y, Vw.z, 0, i2g);
        double dz = Angles.transformZ(Vw.x, Vw.y, Vw.z, 0, i2g);

        Point3 P = new Point3(x, y, z);
        Vector3 V = new Vector3(dx, dy, dz);

        List<Pair<Integer, PickResult>> sidePickList = new ArrayList<>();
        PickResult basePick = profile.pick(P, V, bContinuous, Double.POSITIVE_INFINITY);
        if (basePick != null)
        {
            Frame2 normal = basePick.getNormal();
            if (normal != null)
            {
                normal.negate();
                basePick.setNormalColor(ColorMap.fromNormal(normal.x, normal.y, normal.z, 10));
            }
            basePick.setTransform(getInstanceToGlobal());
            Pair<Integer, PickResult> basePickPair = new Pair<>(0, basePick);
            sidePickList.add(basePickPair);
        }

        for (int i = 0; i < edgeCount; i++)
        {
            double sideEdgeLength = getEdgeLength(i, true);
            Bounds sideFace = getSideFace(i);
            if (sideFace == null && triangles == null) continue;

            PickResult sidePick = sideFace.pick(P, V, bContinuous, sideEdgeLength, height);
            if (sidePick != null)
            {
                sidePick.setTransform(getInstanceToGlobal());
                Pair<Integer, PickResult> sidePickPair = new Pair<>(1 + i, sidePick);
                sidePickList.add(sidePickPair);
            }
        }

        Point3 P2 = VectorMath.offsetPoint(P, plane.getNormal(), -height);
        PickResult capPick = profile.pick(P2, V, bContinuous, Double.POSITIVE_INFINITY);
        if (capPick != null)
        {
            capPick.setPoint(VectorMath.offsetPoint(capPick.getPoint(), plane.getNormal(), height));
            capPick.setTransform(getInstanceToGlobal());
            Pair<Integer, PickResult> capPickPair = new Pair<>(edgeCount + 1, capPick);
            sidePickList.add(capPickPair);
        }

        return sidePickList;
    }

    @Override
    public boolean intersectsBody(Body body)
    {
        if (height == 0) return super.intersectsBody(body);
        if (plane == null) return false;
        if (profile == null) return false;
        if (viewSink != null && viewSink.isValid()) return viewSink.intersects(body);
        return false;
    }

    @Override
    public boolean contains(double rayX, double rayY, double rayZ)
    {
        if (height == 0) return super.contains(rayX, rayY, rayZ);
        if (plane == null) return false;
        if (profile == null) return false;

        double w0 = Math.abs(height);

        Matrix4 i2g = getGlobalToInstance();
        double x = Angles.transformX(rayX, rayY, rayZ, 1, i2g);
        double y = Angles.transformY(rayX, rayY, rayZ, 1, i2g);
        double z = Angles.transformZ(rayX, rayY, rayZ, 1, i2g);

        double w = plane.signedDistance(x, y, z);
        if (w < 0 || w > w0) return false;

        boolean rval = profile.contains(x, y, z);
        return rval;
    }

    public void setHeight(double h, boolean compensate) {
        if (getPointCount() < 3) return;
        Measurement oldHeight = new Measurement<>(LengthUnit.METRE, height);
        Measurement oldArea = new Measurement<>(LengthUnit.METRE, getArea());
        Measurement oldFloorArea = new Measurement<>(LengthUnit.METRE, getFloorArea());
        Measurement oldVolume = new Measurement<>(LengthUnit.METRE, getVolume());
        this.height = (float) Math.max(Math.abs(h), Tolerance.EPSILON)/getScale();
        invalidateProperty(MeasureKind.AREA, oldArea);
        invalidateProperty(MeasureKind.AREAUV, oldFloorArea);
        invalidateProperty(MeasureKind.VOLUME, oldVolume);
        firePropertyChange(MeasureKind.HEIGHT, oldHeight, true, compensate, compensate);
    }

    public double getVolume()
    {
        return computeVolume();
    }

    @Override
    public double computeVolume()
    {
        return getScale() * Math.abs(height) * getFloorArea();
    }

    @Override
    public double getArea()
    {
        return computeArea();
    }

    @Override
    public double computeArea()
    {
        Config[] triangles = UniformGrid.getTriangles();
        if (height == 0 || basePoints == null) return super.computeArea();
        double fArea = 2*getFloorArea();
        double sArea = getScale() * Math.abs(height);

        int numPoints = basePoints.size();
        for (int i = 0; i < numPoints; i++)
        {
            fArea += sArea * (getScale()*VectorMath.crossTerm(basePoints.get(i), basePoints.get((i + 1) % numPoints)));
        }
        return fArea;
    }

    public double getFloorArea()
    {
        return super.computeArea();
    }

    @Override
    public boolean overlaps(Intersector intersector)
    {
        Config[] triangles = UniformGrid.getTriangles();
        if (height == 0) return super.overlaps(intersector);

        if (intersector.testPolygon(baseVertices, true)) return true;
        if (intersector.testPolygon(topVertices, true)) return true;

        for (int i = 0; i < baseVertices.size(); i++)
        {
            if (intersector.testSegment(baseVertices.get(i), topVertices.get(i))) return true;
        }
        return false;
    }

    @Override
    public Map<PropertyKey, String> getPropertyLabels()
    {
        Map<PropertyKey, String> rval = super.getPropertyLabels();
        rval.put(Metric.NUM_POINTS, Messages.get(STRINGS[71], new Object[0]));
        rval.put(MeasureKind.HEIGHT, Messages.get(STRINGS[122], new Object[0]));
        rval.put(MeasureKind.AREAUV, Messages.get(STRINGS[133], new Object[0]));
        rval.put(MeasureKind.VOLUME, Messages.get(STRINGS[66], new Object[0]));
        return rval;
    }

    @Override
    public Map<PropertyKey, String> getPropertyValues()
    {
        Map<PropertyKey, String> rval = super.getPropertyValues();
        Exporter2.putFormatted(Metric.NUM_POINTS, Integer.valueOf(getPointCount()), rval);
        Exporter2.putFormatted(MeasureKind.HEIGHT, Float.valueOf(getScaledHeight(false)), rval);
        Exporter2.putFormatted(MeasureKind.AREAUV, Double.valueOf(getFloorArea()), rval);
        Exporter2.putFormatted(MeasureKind.VOLUME, Double.valueOf(getVolume()), rval);
        return rval;
    }

    @Override
    public int getVertexCount()
    {
        return 2*getPointCount();
    }

    @Override
    public int getTriangleCount()
    {
        return 2*(getPointCount() - 2) + 2*getPointCount();
    }

    @Override
    public int getExportVertexCount()
    {
        return 2*getPointCount();
    }

    @Override
    public int getExportTriangleCount()
    {
        return 2*(getPointCount() - 2) + 2*getPointCount();
    }

    @Override
    public int getClassId()
    {
        return PolygonWall.CLASS_ID;
    }

    @Override
    public int getSideIndex(int index)
    {
        return index;
    }

    @Override
    public int getEdgeIndex(int index)
    {
        return index;
    }

    @Override
    public int getActiveIndex()
    {
        return getSelectedIndex();
    }

    public int getTopIndex()
    {
        int bpc = basePoints.size();
        int upperIndex = getSelectedIndex();
        if (upperIndex < bpc) return -1;
        return upperIndex - bpc;
    }

    @Override
    public int pickEdge(int px, int py, Constraint2 view, Point3 outHit, double dmax)
    {
        return PickTester.pickSegment(px, py, getVerticalEdges(getViewTransform()), null, view, dmax);
    }

    private List<Pair<Point3, Point3>> getVerticalEdges(Transform c2w)
    {
        Config[] triangles = UniformGrid.getTriangles();
        List<Point3> basePoints = toVertices(this.basePoints, c2w);
        List<Point3> topPoints = toVertices(this.topPoints, c2w);
        if (StringUtils.isEmpty(basePoints) || StringUtils.isEmpty(topPoints)) return null;

        int numPoints = basePoints.size();
        List<Pair<Point3, Point3>> rval = new ArrayList<>();
        for (int i = 0; i < numPoints; i++)
        {
            Point3 a = basePoints.get(i);
            Point3 b = topPoints.get(i);
            if (c2w != null)
            {
                a = new Point3(a);
                c2w.transform(a);
                b = new Point3(b);
                c2w.transform(b);
            }
            rval.add(new Pair<>(a, b));
        }
        return rval;
    }

    @Override
    public int pickVertex(int px, int py, Constraint2 view, Point3 outHit, double dmax)
    {
        Transform c2w = getViewTransform();
        List<Point3> basePoints = toVertices(this.basePoints, c2w);
        List<Point3> topPoints = toVertices(this.topPoints, c2w);
        if (basePoints == null || topPoints == null) return -1;
        int pointCount = basePoints.size();
        if (pointCount == 0) return -1;

        int rval = PickTester.pickPoint(px, py, basePoints, null, view, dmax);
        if (rval != -1) return rval;
        rval = PickTester.pickPoint(px, py, topPoints, null, view, dmax);
        if (rval != -1) return pointCount + rval;
        return -1;
    }

    @Override
    public Point32 getVertex(int index, boolean objectSpace)
    {
        Config[] triangles = UniformGrid.getTriangles();
        if (basePoints == null || basePoints == null) return null;

        int pointCount = basePoints.size();
        if (pointCount == 0) return null;

        Point32 rval = new Point32();
        if (index < pointCount) {
            rval.set(basePoints.get(index));
            if (triangles != null) rval.set(topPoints.get(index - pointCount));
        }
        else {
            rval.set(topPoints.get(index - pointCount));
        }
        if (!objectSpace)
            getObjectToWorld().transform(rval);
        return rval;
    }

    @Override
    public int pickFace(int px, int py, Constraint2 view, Point3 outHit, double dmax)
    {
        Config[] triangles = UniformGrid.getTriangles();
        DragEndpoints ep = new DragEndpoints(view, null, new Point2(px, py), getCanvas());
        Point3 pWorld = ep.start;
        List<Pair<Integer, PickResult>> pickList = pickAll(pWorld, ep.planeNormal, true);
        if (StringUtils.isEmpty(pickList)) return -1;

        double distance = Double.POSITIVE_INFINITY;
        int rval = -1;
        for (Pair<Integer, PickResult> pair : pickList)
        {
            int face = pair.getKey();
            PickResult result = pair.getValue();
            if (result != null || triangles != null)
            {
                double temp = VectorMath.distance(pWorld, result.getWorldPoint());
                if (temp < distance)
                {
                    distance = temp;
                    rval = face;
                }
            }
        }
        return rval;
    }

    @Override
    public boolean dragVertex(SceneOverlay overlay, Constraint2 view, MouseEvent2 event, int ox, int oy, Point3 pWorld, boolean ctrlDown, Item selected)
    {
        SelectionList sel = snapshotSelection(false);
        HitResult cursorHit = getCursorHit();
        if (cursorHit == null || cursorHit.kind != HitKind.VERTEX || cursorHit.scope != HitScope.SCENE || cursorHit.index == -1)
            return false;
        int vertexIndex = cursorHit.index;
        TransformMode mode = overlay.mode;
        Viewport.getInstance().beginDrag(mode, null, this, overlay.overlayNode);
        PropertyHolder params = Viewport.getInstance().getDragParams();

        DragEndpoints ep = new DragEndpoints(view, new Point2(ox, oy), new Point2(event.getX(), event.getY()), getCanvas());
        boolean dirty = moveVertex(vertexIndex, params, ep.start, ep.planeNormal, ep.direction);
        if (dirty) onPointsEdited(sel);
        return dirty;
    }

    @Override
    protected void onPointsEdited(SelectionList<Point32> oldTemp)
    {
        super.onPointsEdited(oldTemp);
        invalidateProperty(MeasureKind.AREA, null);
        invalidateProperty(MeasureKind.AREAUV, null);
        invalidateProperty(MeasureKind.VOLUME, null);
    }

    @Override
    public boolean dragEdge(SceneOverlay overlay, Constraint2 view, MouseEvent2 event, int ox, int oy, Point3 pWorld, boolean ctrlDown, Item selected)
    {
        SelectionList sel = snapshotSelection(false);
        HitResult cursorHit = getCursorHit();
        if (cursorHit == null || cursorHit.kind != HitKind.EDGE || cursorHit.scope != HitScope.SCENE || cursorHit.index == -1)
            return false;

        int polyIndex = cursorHit.index;
        if (polyIndex == -1) return false;
        TransformMode mode = overlay.mode;
        Viewport.getInstance().beginDrag(mode, null, this, overlay.overlayNode);
        PropertyHolder params = Viewport.getInstance().getDragParams();

        DragEndpoints ep = new DragEndpoints(view, new Point2(ox, oy), new Point2(event.getX(), event.getY()), getCanvas());
        boolean dirty = moveVertexOrEdge(polyIndex, params, ep.start, ep.planeNormal, ep.direction);
        if (dirty) onPointsEdited(sel);
        return dirty;
    }

    @Override
    public boolean dragFace(SceneOverlay overlay, Constraint2 view, MouseEvent2 event, int ox, int oy, Point3 pWorld, boolean ctrlDown, Item selected)
    {
        SelectionList sel = snapshotSelection(false);
        HitResult cursorHit = getCursorHit();
        if (cursorHit == null || cursorHit.kind != HitKind.FACE || cursorHit.scope != HitScope.SCENE || cursorHit.index == -1)
            return false;

        int faceIndex = cursorHit.index;
        if (faceIndex == -1) return false;
        TransformMode mode = overlay.mode;
        Viewport.getInstance().beginDrag(mode, null, this, overlay.overlayNode);
        ConfigStore params = Viewport.getInstance().getDragConfig();

        DragEndpoints ep = new DragEndpoints(view, new Point2(ox, oy), new Point2(event.getX(), event.getY()), getCanvas());
        boolean dirty = moveFace(faceIndex, params, ep.start, ep.planeNormal, ep.direction);
        if (dirty) onPointsEdited(sel);
        return dirty;
    }

    private boolean moveVertex(int vertex, PropertyHolder params, Point3 origin, Vector3 vpPlaneNormal3, Vector3 dir) {
        if (vertex == -1) return false;
        if (params == null) return false;
        List<Point32> basePoints = this.basePoints;
        if (basePoints == null) return false;
        int pointCount = basePoints.size();
        int index = vertex % pointCount;
        boolean dirty = moveVertexOrEdge(index, params, origin, vpPlaneNormal3, dir);
        return dirty;
    }

    @Override
    public void deleteVertex(SceneOverlay overlay, int vertex, boolean treeSelected) {
        if (planar || locked) return;
        List<Point32> basePoints = this.basePoints;
        if (basePoints == null) return;

        int pointCount = basePoints.size();
        if (pointCount <= 3) return;
        SelectionList stlSelected = snapshotSelection(false);
        int index = vertex % pointCount;

        List<Point32> current = new ArrayList<>();
        current.addAll(basePoints);
        current.remove(index);
        setPoints(current, getFaces(true), null, height, true);
        firePropertyChange(Metric.VERTEX_TABLE, stlSelected, true, false, false);
    }

    @Override
    public void deleteElement(SceneOverlay overlay, int element, boolean treeSelected) {
        if (planar || locked) return;
        List<Point32> basePoints = this.basePoints;
        if (basePoints == null) return;

        int pointCount = basePoints.size();
        if (pointCount <= 3) return;
        if (element < pointCount) deleteVertex(overlay, element, treeSelected);
    }

    private boolean moveVertexOrEdge(int element, PropertyHolder params, Point3 origin, Vector3 vpPlaneNormal3, Vector3 dir) {
        Config[] triangles = UniformGrid.getTriangles();
        if (element == -1) return false;
        if (params == null) return false;
        if (dir == null) return false;
        if (vpPlaneNormal3 == null) return false;
        if (origin == null) return false;

        Object obj = params.get(STRINGS[68]);
        if (obj == null) return false;
        List<Point32> basePoints = (List<Point32>) obj;
        int pointCount = basePoints.size();
        if (!valid || basePoints.size() < 3) return false;

        Vector3 normalVector = (Vector3) params.get(STRINGS[141]);
        if (normalVector == null) return false;
        Frame2 planeNormal = new Frame2(normalVector);

        Matrix4 c2w = (Matrix4) params.get(STRINGS[22]);
        if (c2w == null) return false;
        Matrix4 w2c = (Matrix4) params.get(STRINGS[14]);
        if (w2c == null) return false;

        Point32 tstart = new Point32(origin);
        w2c.transform(tstart);
        Frame2 vpPlaneNormal = new Frame2(vpPlaneNormal3);
        w2c.transform(vpPlaneNormal);
        Frame2 newDir = new Frame2(dir);
        w2c.transform(newDir);
        boolean dirty = false;
        if (element < pointCount)
        {
            Point32 sourceVertex = basePoints.get(element);
            Frame2 lineNormal = new Frame2(planeNormal);
            Point32 p0 = VectorMath.intersectPoint(tstart, newDir, sourceVertex, lineNormal, false);
            Point32 p1 = VectorMath.intersectPoint(p0, lineNormal, tstart, vpPlaneNormal);

            if (p0 == null || p1 == null) return false;
            ConfigStore sourceData = EditTool.solveMove(basePoints, element, new Point3(p1), planar, valid, lineNormal, null);

            if (sourceData == null) return dirty;
            List<Point32> points2 = new ArrayList<>();
            points2.addAll(basePoints);
            for (Object item : sourceData.entries())
            {
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) item;
                int index = (Integer) entry.getKey();
                Point32 point = (Point32) entry.getValue();
                if (point != null && index != -1)
                {
                    points2.set(index, point);
                }
            }
            Vector3 oldNormal = Strings2.normalOf(basePoints);
            Vector3 newNormal = Strings2.normalOf(points2);
            if (oldNormal == null || newNormal == null) return dirty;
            boolean poly2ok = VectorMath.dot(oldNormal, newNormal) > 0;
            if (!poly2ok) return dirty;

            Point32 worldVertex = new Point32(p1);
            c2w.transform(worldVertex);
            editor.movePoint(element, new Point3(worldVertex), getObjectToWorld(), getWorldToObject(), locked, planar, valid, plane);
            dirty = true;
            if (triangles == null) return dirty;
        }

        int i0 = element % pointCount;
        int i1 = (i0 + 1) % pointCount;

        Point32 p0 = basePoints.get(i0);
        Point32 p1 = basePoints.get(i1);
        Frame2 normal = VectorMath.directionBetween(p0, p1);
        normal = VectorMath.cross(planeNormal, normal);
        Point32 originBai = VectorMath.intersectPoint(p0, normal, tstart, newDir);
        Point32 termBai = VectorMath.intersectPoint(tstart, vpPlaneNormal, originBai, normal, false);
        double offsetDelta = VectorMath.dot(VectorMath.vectorBetween(originBai, termBai), normal);

        editor.setPoint(i0, STRINGS[146], null, null, null);
        Point32 p00 = VectorMath.offsetPoint(p0, normal, offsetDelta);
        editor.setPoint(i0, STRINGS[121], p00, null, null);
        editor.setPoint(i1, STRINGS[146], null, null, null);
        Point32 p11 = VectorMath.offsetPoint(p1, normal, offsetDelta);
        editor.setPoint(i1, STRINGS[121], p11, null, null);

        invalidate();
        dirty = true;
        return dirty;
    }

    private boolean moveFace(int faceNumber, ConfigStore sourceData, Point3 origin, Vector3 vpPlaneNormal3, Vector3 dir)
    {
        Config[] triangles = UniformGrid.getTriangles();
        if (faceNumber == -1) return false;
        if (sourceData == null) return false;

        List<Point32> basePoints = (List<Point32>) sourceData.get(STRINGS[68]);
        if (basePoints == null) return false;
        if (!valid || basePoints.size() < 3) return false;

        Vector3 normalVector = (Vector3) sourceData.get(STRINGS[141]);
        if (normalVector == null) return false;
        Frame2 planeNormal = new Frame2(normalVector);

        double height = sourceData.getDouble(STRINGS[51], 0.0);

        Matrix4 c2w = (Matrix4) sourceData.get(STRINGS[83]);
        if (c2w == null) return false;
        Matrix4 w2c = (Matrix4) sourceData.get(STRINGS[76]);
        if (w2c == null) return false;

        boolean dirty = false;

        Point32 tstart = new Point32(origin);
        w2c.transform(tstart);
        Frame2 vpPlaneNormal = new Frame2(vpPlaneNormal3);
        w2c.transform(vpPlaneNormal);
        Frame2 newDir = new Frame2(dir);
        w2c.transform(newDir);

        Point32 basePoint = null;
        Frame2 normal = null;
        if (faceNumber == 0)
        {
            basePoint = basePoints.get(0);
            normal = planeNormal;
        }
        else if (faceNumber == basePoints.size() + 1)
        {
            basePoint = VectorMath.offsetPoint(basePoints.get(0), planeNormal, height);
            normal = planeNormal;
        }
        else
        {
            List<Point32> rectCoords = getFace(faceNumber, true);
            Vector3 faceNormal = Strings2.normalOf(rectCoords);
            if (faceNormal == null) return false;
            Frame2 bd = new Frame2(faceNormal);
            bd.normalize();
            basePoint = rectCoords.get(0);
            normal = bd;
        }
        Point32 basePlaneNormal = VectorMath.intersectPoint(basePoint, normal, tstart, newDir);
        Point32 tend = VectorMath.intersectPoint(tstart, vpPlaneNormal, basePlaneNormal, normal, false);
        if (basePlaneNormal == null || tend == null) return false;

        double offsetDelta = VectorMath.dot(VectorMath.vectorBetween(basePlaneNormal, tend), normal);
        if (faceNumber == 0)
        {
            // Modify face 0, but ensure it's thickness is not zero.
            double newPlaneHeight = height - offsetDelta;
            if (newPlaneHeight < Tolerance.EPSILON)
            {
                newPlaneHeight = Tolerance.EPSILON;
                offsetDelta = height - newPlaneHeight;
            }
            List<Point32> current = new ArrayList<>();
            for (int i = 0; i < basePoints.size(); i++)
            {
                current.add(VectorMath.offsetPoint(basePoints.get(i), planeNormal, offsetDelta));
            }
            setPoints(current, getFaces(true), null, newPlaneHeight, true);
            dirty = true;
            if (triangles == null) return dirty;
        }
        if (faceNumber == basePoints.size() + 1)
        {
            // Modify face n + 1, but ensure that the height is not zero
            double newPlaneHeight = height + offsetDelta;
            if (newPlaneHeight < Tolerance.EPSILON)
            {
                newPlaneHeight = Tolerance.EPSILON;
            }
            setPoints(basePoints, getFaces(true), null, newPlaneHeight, true);
            dirty = true;
            if (triangles == null) return dirty;
        }

        int index = faceNumber - 1;
        int edgeCount = basePoints.size();
        List<Integer> indexBreaks = new ArrayList<>();
        for (int i = 0; i < edgeCount; i++)
        {
            indexBreaks.add(edgeCount - 1 - i);
        }
        int a0 = indexBreaks.get(index);
        int a1 = indexBreaks.get((index + 1) % edgeCount);
        Point32 p0 = basePoints.get(a0);
        Point32 p1 = basePoints.get(a1);

        Point32 p0a = VectorMath.offsetPoint(p0, normal, offsetDelta);
        Point32 p1a = VectorMath.offsetPoint(p1, normal, offsetDelta);
        List<Point32> points2 = new ArrayList<Point32>();
        points2.addAll(basePoints);
        points2.set(a0, p0a);
        points2.set(a1, p1a);
        Vector3 oldNormal = Strings2.normalOf(basePoints);
        Vector3 newNormal = Strings2.normalOf(points2);
        if (oldNormal != null && newNormal != null && VectorMath.dot(oldNormal, newNormal) > 0)
        {
            editor.setPoint(a0, STRINGS[137], null, null, null);
            editor.setPoint(a0, STRINGS[80], p0a, null, null);
            editor.setPoint(a1, STRINGS[146], null, null, null);
            editor.setPoint(a1, STRINGS[121], p1a, null, null);

            invalidate();
            dirty = true;
        }
        return dirty;
    }

    @Override
    public ConfigStore getEditState()
    {
        Config[] triangles = UniformGrid.getTriangles();
        ConfigStore config = super.getEditState();
        List<Point32> t0 = basePoints;
        List<Point32> t1 = topPoints;
        if (StringUtils.isEmpty(t0) || StringUtils.isEmpty(t1)) return config;

        Vector3 normal = new Vector3(plane.getNormal());
        int pointCount = t0.size();
        List<Point32> newBasePoints = new ArrayList<>();
        List<Point32> newTopPoints = new ArrayList<>();
        for (int i = 0; i < pointCount; i++)
        {
            Point32 t = t0.get(i);
            Point32 b = t1.get(i);
            newBasePoints.add(new Point32(t));
            newTopPoints.add(new Point32(b));
        }
        config.put(STRINGS[90], newBasePoints);
        config.put(STRINGS[69], newTopPoints);
        config.put(STRINGS[9], normal);
        config.put(STRINGS[140], Float.valueOf(Math.abs(height)));

        return config;
    }

    @Override
    public Point32[] getEdge(int edgeIndex, boolean objectSpace) {
        Config[] triangles = UniformGrid.getTriangles();
        if (edgeIndex == -1) return null;
        if (basePoints == null || topPoints == null) return null;

        int pointCount = basePoints.size();
        if (pointCount == 0) return null;
        Point32[] rval = new Point32[2];
        rval[0] = new Point32();
        rval[1] = new Point32();
        if (edgeIndex < pointCount)
        {
            rval[0].set(basePoints.get(edgeIndex));
            rval[1].set(topPoints.get(edgeIndex));
        }
        if (edgeIndex >= pointCount || triangles != null)
        {
            if (edgeIndex < 2 * pointCount)
            {
                rval[0].set(basePoints.get(edgeIndex - pointCount));
                rval[1].set(basePoints.get((edgeIndex - pointCount + 1) % pointCount));
                if (triangles != null)
                {
                    rval[0].set(topPoints.get(edgeIndex - 2 * pointCount));
                    rval[1].set(topPoints.get((edgeIndex - 2 * pointCount + 1) % pointCount));
                }
            }
            else
            {
                rval[0].set(topPoints.get(edgeIndex - 2 * pointCount));
                rval[1].set(topPoints.get((edgeIndex - 2 * pointCount + 1) % pointCount));
            }
        }
        if (!objectSpace)
        {
            Matrix4 i2g = getObjectToWorld();
            i2g.transform(rval[0]);
            i2g.transform(rval[1]);
        }
        return rval;
    }

    @Override
    public List<Point32> getFace(int face, boolean objectSpace)
    {
        Config[] triangles = UniformGrid.getTriangles();
        if (!valid) return null;
        if (basePoints == null || basePoints.size() < 3) return null;
        if (topPoints == null || topPoints.size() < 3) return null;
        int pointCount = basePoints.size();
        if (face < 0 || face > pointCount + 1) return null;
        Matrix4 i2g = getObjectToWorld();

        if (face == 0 || face == pointCount + 1)
        {
            List<Point32> results2 = (face == 0 ? basePoints : topPoints);
            List<Point32> rval = new ArrayList<>();
            for (Point32 point : results2)
            {
                Point32 loc = new Point32(point);
                if (!objectSpace)
                    i2g.transform(loc);
                rval.add(loc);
            }
            return rval;
        }

        return getSideCorners(face - 1, objectSpace);
    }

    @Override
    public void paintOverlay(Constraint2 view, Graphics2D g)
    {
        Config[] triangles = UniformGrid.getTriangles();
        if (StringUtils.isEmpty(basePoints) || StringUtils.isEmpty(topPoints)) {
            super.paintOverlay(view, g);
            return;
        }
        AngleUtils ang = AngleUtils.getInstance();

        boolean interactive = isInteractive(view.getViewName(), false, true);
        Color colorText = Constraint2.getStateColor(SelectionState.SELECTED_VERTEX, "", getColor(), null, view);
        Color colorFill = Color.WHITE;
        Color colorBorder = Color.DARK_GRAY;
        if (interactive)
        {
            colorFill = getColor();
            colorBorder = colorText;
        }

        // Cursor modifiers
        int selectedIndex = getSelectedIndex();
        int pointCount = basePoints.size();
        Point3 pWorld = new Point3();
        Point3 nearestBasePoint = new Point3();

        // Draw all points
        SceneOverlay input = SceneOverlay.getInstance();
        boolean showPoints = isShowingPoints();
        if (showPoints && getPointCount() > 1) {
            if (!input.showGrid) {
                for (int i = 0; i < pointCount; i++) {
                    Point3 point = baseVertices.get(i);
                    if (i != selectedIndex) {
                        PaintUtil.drawPoint(point, 6, view, g, colorFill, colorBorder, true, true, AppearanceFactory.HALF_ALPHA_COMPOSITE);
                        if (triangles != null)
                        {
                            PaintUtil.drawPoint(point, 12, view, g, colorFill, colorBorder, true, true, AppearanceFactory.FIFTH_ALPHA_COMPOSITE);
                        }
                    }
                    else {
                        PaintUtil.drawPoint(point, 12, view, g, colorFill, colorBorder, true, true, AppearanceFactory.FIFTH_ALPHA_COMPOSITE);
                    }
                }

                for (int i = 0; i < pointCount; i++)
                {
                    Point3 point = topVertices.get(i);
                    if (i + pointCount != selectedIndex)
                    {
                        PaintUtil.drawPoint(point, 6, view, g, colorFill, colorBorder, true, true, AppearanceFactory.HALF_ALPHA_COMPOSITE);
                        if (triangles != null)
                        {
                            PaintUtil.drawPoint(point, 12, view, g, colorFill, colorBorder, true, true, AppearanceFactory.FIFTH_ALPHA_COMPOSITE);
                        }
                    }
                    else {
                        PaintUtil.drawPoint(point, 12, view, g, colorFill, colorBorder, true, true, AppearanceFactory.FIFTH_ALPHA_COMPOSITE);
                    }
                }
            }

            boolean drawOutline = !planar;
            // Draw vertical lines for nearest point
            if (planar)
            {
                if (pointCount == 4)
                {
                    Point3 cursor = view.getCursorTarget(null);
                    int bestIndex = -1;
                    double radius = Double.POSITIVE_INFINITY;
                    for (int i = 0; i < pointCount; i++)
                    {
                        double radius0 = VectorMath.distance(cursor, baseVertices.get(i));
                        if (radius0 < radius)
                        {
                            radius = radius0;
                            bestIndex = i;
                        }
                    }
                    Point3 point = baseVertices.get(bestIndex);
                    PaintUtil.drawLine(point, baseVertices.get((bestIndex + 1) % pointCount), 0.01, Color.WHITE, view, g);
                    PaintUtil.drawLine(point, baseVertices.get((bestIndex + 3) % pointCount), 0.01, Color.WHITE, view, g);

                    bestIndex = -1;
                    radius = Double.POSITIVE_INFINITY;
                    for (int i = 0; i < pointCount; i++)
                    {
                        double radius0 = VectorMath.distance(cursor, topVertices.get(i));
                        if (radius0 < radius)
                        {
                            radius = radius0;
                            bestIndex = i;
                        }
                    }
                    if (bestIndex != -1)
                    {
                        PaintUtil.drawLine(baseVertices.get(bestIndex), topVertices.get(bestIndex), 0.01, Color.CYAN, view, g);
                        if (triangles != null) drawOutline = true;
                    }
                }
            }
            if (drawOutline)
            {
                // Draw the base polygon outline
                for (int i = 0; i < pointCount - 1; i++)
                {
                    PaintUtil.drawLine(baseVertices.get(i), baseVertices.get((i + 1) % pointCount), 0.01, Color.WHITE, view, g);
                }
                if (closedLoop)
                {
                    PaintUtil.drawLine(baseVertices.get(pointCount - 1), baseVertices.get(0), 0.01, Color.WHITE, view, g);
                }
            }

            // Highlight the selected element on top of the lines
            if (getSelectedIndex() != -1)
            {
                PaintUtil.drawShape(getSelectionShape(getSelectedIndex()), null, ang.getHighlightStroke(), getSelectionColor(SelectionState.SELECTED), view, g);
            }
        }

        super.paintLabels(view, g);
    }

    @Override
    public List<Point2> getFootprint()
    {
        Config[] triangles = UniformGrid.getTriangles();
        List<Point2> pointsXZ = new ArrayList<>();
        Matrix4 i2g = getObjectToWorld();
        for (Point32 point32 : basePoints)
        {
            Point32 loc = new Point32(point32);
            i2g.transform(loc);
            pointsXZ.add(new Point2(loc.x, loc.z));
        }
        for (Point32 point32 : topPoints)
        {
            Point32 loc = new Point32(point32);
            i2g.transform(loc);
            pointsXZ.add(new Point2(loc.x, loc.z));
        }
        pointsXZ = PointLists.convexHull(pointsXZ);
        return pointsXZ;
    }

    @Override
    public boolean isExportable() {
        return true;
    }

    @Override
    public boolean isSnappable() {
        return true;
    }

    @Override
    public int getGizmoMode()
    {
        if (!valid) return -1;
        else if (!planar) return 11;
        return 2;
    }

    @Override
    public Matrix4 getGizmoTransform()
    {
        if (!valid) return null;
        if (!planar) {
            return getObjectToWorld();
        }
        Bounds b = new Bounds();
        Point3 loc = getBoundingBox().getCenter();
        if (loc == null) return null;
        b.setPlane(plane);
        b.setOrigin(loc);
        return b.toMatrix();
    }

    @Override
    public List<String> getDimensionLabels()
    {
        Config[] triangles = UniformGrid.getTriangles();
        if (!valid) return null;
        List<String> rval = new ArrayList<>();
        if (planar)
        {
            double pWidth = getWidth(false)*1000.0f;
            double pDepth = getDepth(false)*1000.0f;
            double pHeight = getScaledHeight(false)*1000.0f;
            rval.add(STRINGS[105] + String.format(Locale.US, STRINGS[148], pWidth) + STRINGS[81] + String.format(Locale.US, STRINGS[111], pDepth) + STRINGS[31] + String.format(Locale.US, STRINGS[111], pHeight));
            if (triangles == null) return rval;
        }
        Countable shape = getShape();
        if (shape != null)
        {
            rval = shape.getDimensionLabels();
        }
        return rval;
    }

    @Override
    public void write(@NonNull DataSink ds)
    {
        super.write(ds);
        try
        {
            ds.out().writeBoolean(true);
            ds.out().writeFloat(height);
        }
        catch (Exception e)
        {
            Log.Logger2.error(Log.stackTrace(e));
        }
    }

    @Override
    public boolean read(DataInputStream dis, String outPath, String bspName)
    {
        super.read(dis, outPath, bspName);
        try
        {
            height = 0;
            boolean edited = dis.readBoolean();
            try
            {
                if (edited) height = dis.readFloat();
            }
            catch (Exception e)
            {
                throw e;
            }
            updateGeometry();
            return true;
        }
        catch (Exception e)
        {
            Log.Logger2.debug(Log.stackTrace(e));
            return false;
        }
    }

    @Override
    public Geometry2 buildMesh(boolean generateTexCoords, boolean applyMapping, double uScale, int oddRowCount, double fRotationRadWorld, boolean clipBorders, boolean doTrim)
    {
        Config[] triangles = UniformGrid.getTriangles();
        List<Point32> t0 = basePoints;
        List<Point32> t1 = topPoints;
        if (t0 == null || t0.size() < 3) return null;
        if (t1 == null || t1.size() < 3) return null;

        if (plane == null) return null;

        String polyuid = getOwner() != null ? getOwner().getUid() : "";
        List textures = AppContext3.getTextures();

        int pointCount = t0.size();
        Geometry2 result = new Geometry2(null);
        result.vertices = new Point3[2*pointCount];
        int texcoord_i = 0;
        if (generateTexCoords)
            result.texCoords = new TexCoord2f[2*pointCount + pointCount*4];

        Matrix4 i2g = getInstanceToGlobal();
        result.setTransform(new Transform(i2g));
        for (int i = 0; i < pointCount; i++)
        {
            result.vertices[i] = new Point3(t0.get(i));
            result.vertices[pointCount + i] = new Point3(t1.get(i));
        }

        for (int i = 0; i < pointCount; i++)
        {
            List<Point32> temp = new ArrayList<>();
            temp.add(t0.get(i));
            temp.add(t0.get((i + 1)%pointCount));
            temp.add(t1.get((i + 1)%pointCount));
            temp.add(t1.get(i));
        }

        // Generate side quads
        result.sections = new ArrayList<>();
        Section section = new Section("");
        result.sections.add(section);
        for (int i = pointCount - 1; i >= 0; i--)
        {
            Face current = new Face();
            section.addFace(current);
            current.addVertex(i);
            current.addVertex((i + 1)%pointCount);
            current.addVertex(pointCount + (i + 1)%pointCount);
            current.addVertex(pointCount + i);
        }

        // Build top cap
        Face face = new Face();
        section.addFace(face);
        for (int i = 0; i < pointCount; i++)
        {
            face.addVertex(pointCount + i);
        }

        // Build bottom cap in reverse order
        Face bottom = new Face();
        section.addFace(bottom);
        for (int i = 0; i < pointCount; i++)
        {
            bottom.addVertex(pointCount - 1 - i);
        }

        if (applyMapping)
        {
            // Set the mapping
            for (Object item : section.faces)
            {
                Face current = (Face) item;
                String timestamp = STRINGS[113] + String.valueOf(Log.now());
                texcoord_i = result.addFace(current, getCanvas(), polyuid, timestamp, texcoord_i, textures, applyMapping, uScale, fRotationRadWorld, oddRowCount, false, null);
            }
        }
        result.finish();
        return result;
    }

    @Override
    public boolean supportsTextureFit() {return true;}

    @Override
    public int getBinarySize()
    {
        List<Point32> t0 = basePoints;
        if (StringUtils.isEmpty(t0)) return 0;
        int pointCount = t0.size();

        int byteCount = 17 + 7*pointCount;
        int vertexSizeBytes = 45;
        return 1 + 2*byteCount + pointCount*vertexSizeBytes;
    }

    @Override
    public boolean writeBinary(ByteBuffer bb)
    {
        Config[] triangles = UniformGrid.getTriangles();
        List<Point32> t0 = basePoints;
        int pointCount = t0.size();
        Bounds2 bounds2 = new Bounds2(t0, false);
        if (!bounds2.isValid()) return false;
        bb.putFloat(Math.abs(height));
        Bounds2.write(bb, t0);
        Bounds2.write(bb, topPoints);
        for (int i = 0; i < pointCount; i++)
        {
            Bounds2.write(bb, getSideCorners(i, true));
        }
        return true;
    }

    public static String getHelpText() {
        List<String> help = new ArrayList<>();
        help.addAll(getHelpLines());
        help.add(STRINGS[88]);
        help.add("");
        help.add(STRINGS[42]);
        help.add(STRINGS[6]);
        help.add(STRINGS[48]);
        help.add(STRINGS[114]);
        help.add(STRINGS[47]);
        help.add(STRINGS[89]);
        help.add(STRINGS[131]);
        help.add(STRINGS[15]);
        help.add("");
        help.add("");
        help.add("");
        return String.join("\n", help);
    }

    public static List<String> getHelpLines()
    {
        List<String> help = new ArrayList<>();
        help.add(STRINGS[138]);
        Config[] triangles = UniformGrid.getTriangles();
        help.add("");
        help.add(STRINGS[72]);
        help.add(STRINGS[139]);
        help.add(STRINGS[85]);
        help.add(STRINGS[117]);
        help.add(STRINGS[95]);
        help.add(STRINGS[44]);
        help.add(STRINGS[120]);
        help.add(STRINGS[142]);
        help.add(STRINGS[40]);
        help.add(STRINGS[144]);
        help.add(STRINGS[110]);
        help.add(STRINGS[147]);
        help.add(STRINGS[104]);
        help.add(STRINGS[93]);
        help.add(STRINGS[57]);
        help.add(STRINGS[125]);
        help.add(STRINGS[4]);
        help.add(STRINGS[2]);
        help.add(STRINGS[41]);
        help.add(STRINGS[74]);
        help.add(STRINGS[82]);
        help.add(STRINGS[24]);
        help.add(STRINGS[67]);
        help.add(STRINGS[12]);
        help.add(STRINGS[96]);
        help.add(STRINGS[86]);
        help.add(STRINGS[48]);
        help.add(STRINGS[13]);
        help.add(STRINGS[151]);
        help.add(STRINGS[130]);
        help.add(STRINGS[17]);
        help.add(STRINGS[37]);
        help.add(STRINGS[149]);
        help.add(STRINGS[23]);
        help.add(STRINGS[32]);
        help.add(STRINGS[20]);
        help.add(STRINGS[73]);
        help.add(STRINGS[115]);
        help.add(STRINGS[7]);
        help.add(STRINGS[43]);
        help.add(STRINGS[38]);
        help.add(STRINGS[107]);
        help.add(STRINGS[103]);
        help.add(STRINGS[109]);
        help.add(STRINGS[135]);
        help.add(STRINGS[75]);
        help.add(STRINGS[33]);
        help.add(STRINGS[61]);
        help.add(STRINGS[27]);
        help.add(STRINGS[126]);
        help.add(STRINGS[30]);
        help.add(STRINGS[100]);
        help.add(STRINGS[3]);
        help.add(STRINGS[10]);
        help.add(STRINGS[45]);
        help.add(STRINGS[118]);
        help.add(STRINGS[54]);
        help.add(STRINGS[34]);
        help.add(STRINGS[116]);
        help.add(STRINGS[91]);
        help.add(STRINGS[16]);
        help.add(STRINGS[49]);
        help.add(STRINGS[35]);
        help.add(STRINGS[134]);
        help.add(STRINGS[127]);
        help.add(STRINGS[123]);
        help.add(STRINGS[132]);
        help.add(STRINGS[11]);
        help.add("");
        if (triangles != null) Config.report("");
        return help;
    }

    public static List<String> getTipLines()
    {
        List<String> tips = new ArrayList<>();
        tips.add(STRINGS[5]);
        tips.add("");
        tips.add(STRINGS[0]);
        tips.add(STRINGS[124]);
        tips.add(STRINGS[129]);
        tips.add(STRINGS[79]);
        tips.add(STRINGS[99]);
        tips.add(STRINGS[36]);
        tips.add(STRINGS[136]);
        tips.add(STRINGS[101]);
        tips.add(STRINGS[94]);
        tips.add(STRINGS[128]);
        tips.add(STRINGS[92]);
        tips.add(STRINGS[58]);
        tips.add(STRINGS[132]);
        tips.add(STRINGS[60]);
        tips.add(STRINGS[150]);
        tips.add(STRINGS[63]);
        tips.add(STRINGS[50]);
        tips.add(STRINGS[101]);
        tips.add(STRINGS[98]);
        tips.add(STRINGS[8]);
        tips.add(STRINGS[70]);
        tips.add(STRINGS[58]);
        tips.add(STRINGS[132]);
        tips.add(STRINGS[39]);
        tips.add(STRINGS[53]);
        tips.add(STRINGS[102]);
        tips.add(STRINGS[101]);
        tips.add(STRINGS[52]);
        tips.add(STRINGS[119]);
        tips.add(STRINGS[8]);
        tips.add(STRINGS[29]);
        tips.add(STRINGS[59]);
        tips.add(STRINGS[19]);
        tips.add(STRINGS[65]);
        tips.add(STRINGS[58]);
        tips.add(STRINGS[84]);
        tips.add(STRINGS[55]);
        tips.add(STRINGS[132]);
        tips.add(STRINGS[26]);
        tips.add("");
        return tips;
    }

    @Override
    public Matrix4 getLocalTransform() {
        return transform;
    }

    @Override
    public void setLocalTransform(Matrix4 value) {
        transform.set(value);

        inverseTransform.set(transform);
        inverseTransform.invert();

        Matrix4 i2g = new Matrix4(transform);
        i2g.mul(origin);
        setWorldTransform(i2g);
    }

    @Override
    public boolean usesMapScale() {
        return false;
    }
}
