package unnamed;

import annotations.NonNull;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Path;
import java.util.Objects;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class Settings {

    private static final String[] STRINGS;

    static {
        String[] strings = new String[197];
        int count = decodeStrings("\u00139\\R+.y\u001b KX\u000e3T\u0002)eS\u00093H\u0013-_\u0007\u0005)CJ\u001f5W\u0009\u0001(^X?(Q\u001b$\u0009\u0015.@R,(}\u00179\u0007\u001f/ZX+.h\u001c8.\u000cN<.D\u001f/KNy3^V5DXy*B\u0019'EQ<`\u0010\u0008\u000c.CP\n.U\u0006\u0002La\u0009\u0005)CJ\n9Q\u001a$\u0009V X\u001d53^\u0013a\u000b\u0015.@R,(c\u0015 @X\n\u0005)CJ\u0015;R\u0013-_\u000b\u0005)CJ\r5_\u001a#MO\u0009\u001a NX5\u0009Y\u000c$\n\u0005)CJ\u0015?W\u0013/H\n\u0015.@R,(r\u001f _\u0009\u0017/XT86Y\u00172\u0011\u0005)MM<\u001f\\\u0013,IS-\u0016Y\u001b(X\u0009\u0015.@R,(}\u001f/\u0001K\u000b\u0005)CJ\u00175B\u001b @N\n\u0005)CJ\u0015?W\u0013/H\u000b\u0005)CJ\u001a5]\u0006 _N\u0009\u0015.@R,(}\u001f/\u0007\u0006 Bn-?@\n\u001a.Kk<(R\u00192I\n\u001e(HX\u0015;R\u0013-_\u000f\u001b ^V<(c\u001f;Iq8(W\u0013\u0009\u00113ID\n9Q\u001a$\n\u001a.Kk<(R\u00192I\u0008\u0005/MM\u001e(Y\u0012\u0008\u0005)CJ\u0018\"U\u0005\n\u0004.X\\-?c\u0002$\\\u0009\u0005/MM\u00095Y\u00185\u0015 $^_6)UV-CZ>3^\u0011aENy5^\u0007\u0005)CJ\u001f5W\n\u0005)CJ\u001b5E\u0018%_\u000b\u0005)CJ\r?B\u0004 ES\u0008\u001b.ZX\n.U\u0006\u0007\u0012$@\\ \u0017C\u000b\u0015.B[0(]39EI\u0007\u00113ID\u0014;H", 116, '\u0018', strings, 0);
        decodeStrings("cb\u001e\u000fvr\u0011C'\u0005\u001d?h\u001eU'\u000e\u001ak}VVh\u0006\u001fznL\u0010%~hJ\u0008zh\u0002Yi\r\u0008?z\u001f\\bJ\u0012q<\u0002XbJ\u001f~h\u0017\u0010a\u0005\u0017{y\u0004\n'\u000bCo\u0005\u000cKy\u0004Bf\u0003\u0015\u0009Qi\u001e\u0012~p\u001fQt\u000eWu\u0005\u000eo^\u0017Dd\u0002(vf\u0013\n\\h\r-zn\u0014_t\u000f\u0006_a\u000c\u0008zh\u0009Sf\u0007\u001em}0_q\nCo\u0005\u000cSu\u0011Xs\u0019\u0008Co\u0005\u000cXn\u001fT\u0006_a\u000c\u0008zh\u0004Du\u001f\u001e\u000bCo\u0005\u000cLt\u0017Th\u001d\u0008\nCo\u0005\u000cOs\u001f^s\u0019\u0018U\u007f\u001a\u0014mh?]f\r\u001eHu\u0012Do#\u0015Ou\u000eUk\u0019\u0011Co\u000b\u000bzY\u001aUj\u000f\u0015kP\u001f]n\u001e\u0005|n\u0004\u001e?\u000f]f\u0018\u0010zn%Y}\u000f7~n\u0011U!~hJ\u0008zh\u0002Yi\r\u0008?z\u001f\\bJ\u0012q<\u0002XbJ\u000bms\u0010Yk\u000fA?\u0007Yi\u001c\u001emh.1~hJ\nj}\u001aYs\u0013[ly\u0002Dn\u0004\u001c%<\u0004Uf\u000e\u0012q{VDo\u000f[pp\u0012\u0010v\u001f\u001asu\u0002I'\u000c\u0017~{\u0005\u0013Cb\u001e\u000fvr\u0011C)\u000f\u0009ms\u0004\u001eu\u000f\u001a{\u0009Wu\u000f\u0002L\u007f\u0017\\b\u0008]h\u001c\u001eLh\u0013@\u0008Jh\u0005\u0016Lh\u0013@\u0007Co\u0005\u000cLw\u000f\u0019U\u007f\u001a\u0014mh?]f\r\u001eWy\u001fWo\u001e2qL\u001fHb\u0006\u0008\u000bAr\u000b\u0017vh\u000f}h\u000e\u001e\u000eWu\u0005\u000eo^\u0017Dd\u0002(vf\u0013\u0009Co\u0005\u000cZx\u0011Ut\u0019cb\u001e\u000fvr\u0011C'\u0005\u001d?h\u001eU'\u001a\u0009pz\u001f\\bP[\u0009Jh\u0005\u0016Sy\u0000Uk\nCo\u0005\u000c]s\u0012Yb\u0019\rDu\u000f\u001eQs\u0012UD\u0005\u000eqh\u0009Gn\u0018\u001eyn\u0017]b\rCj\u0005\u0014kt%Xf\u000e\u0012q{!sh\u001f\u0017{<\u0018_sJ\u0009z}\u0012\u0010s\u0002\u001e?o\u0013Ds\u0003\u0015xoVVn\u0006\u001e?\u0008]h\u001c\u001eLh\u0013@\u0004Du\u001f\u001e\u000bCo\u0005\u000cLt\u0017Th\u001d\u0008\u0013Cb\u001e\u000fvr\u0011C)\u001a\u0009pl\u0013Bs\u0003\u001el\nCo\u0005\u000cLh\u0017Dr\u0019\nCo\u0005\u000c]s\u0012Yb\u0019\u000bSh\u0006\u0014jn%Sf\u0006\u001e\u0009\u0010'O\u0008?!V\u0015t\nXn\u000e\u001eS}\u0014Uk\u0019\"bb\u000b\u001fvr\u0011\u0010s\u0002\u001e?i\u0005UuM\u0008?o\u0013Ds\u0003\u0015xoVVn\u0006\u001e%<\u000bCo\u0005\u000cKs\u0019\\e\u000b\u0009\nCo\u0005\u000cLh\u0017Dr\u0019\u0008]h\u001c\u001eLh\u0013@\u0007Wu\u000f\u0002Ru\u0018\u000bSh\u0004\u001dvn\u001bu\u007f\u0003\u000f\u0007Ar\u000b\u0017vh\u000f\u0007@f\u0004(ky\u0006\u0008Co\u0005\u000c^d\u0013C\nCo\u0005\u000cS}\u0014Uk\u0019\u000bCo\u0005\u000cLu\u0012Ue\u000b\u0009\u0008Xn\u000e\u001eXn\u001fT\u0009Co\u0005\u000cY}\u0015Ut\"\u007fk\u000e[ni\u0017\\n\u001e\u0002?q\u0019TbJ\u0008zh\u0002Yi\r[v{\u0018_u\u000f\u001f%<\u0002\n'\u0008Qr\u001e\u0014L}\u0000U\rCj\u0005\u0014kt%Xf\u000e\u0012q{\u0007@f\u0006\u001ekh\u0013\u0009Qr\u001e\u0014L\u007f\u0017\\b\u0010\u001d*GV21[\u001d*GV21[\u001d*\u0009Co\u0005\u000cWu\u0018Dt\u0008Co\u0005\u000cXn\u001fT\u000e\\f\u0008\u001esO\u001fJb&\u001am{\u0013\u0010cb\u001e\u000fvr\u0011C'\u0003\u0015?i\u0005U=\u0009Co\u0005\u000cY}\u0015Ut\u0007Fb\u0018\u0008vs\u0018\rDu\u000f\u001eQs\u0012UD\u0005\u000eqh\u0009Ci\u000b\u000bOs\u001f^s\u000cBb\u0004\u001fzn2Us\u000b\u0012s\u0009Jh\u0005\u0016Sy\u0000Uk\u000bEt\u000f)zp\u0017Dn\u001c\u001e\u0009Co\u0005\u000cH}\u0002Uu)bb\u000b\u001fvr\u0011\u0010s\u0002\u001e?o\u0013Ds\u0003\u0015xoV_aJ\u000fwyVTf\u001e\u001a?z\u0019\\c\u000f\u0009%<\n\\h\u0009\u0010^o\u0006Ud\u001e/do\u000f[|}\u001bUu\u000b[rs\u0012U'\u0005\u001d?h\u001eU'\u0019\u001ekh\u001f^`\u0019[yu\u001aU'\u0003\u0008?u\u0011^h\u0018\u001e{\u0005}B>)Z\u0009\\f\u0008\u001esO\u001fJb\u0007Wu\u000f\u0002R}\u000e\u000cSf\u0007\u001em}>Un\r\u0013k\u000bQr\u001e\u0014Yu\u0002fn\u000f\u000c\u000bCo\u0005\u000cLu\u0012Ue\u000b\u0009\u001e~hJ\u0008zh\u0002Yi\r\u0008?z\u001f\\bJ\u0014y<\u0002XbJ\u000ely\u0004\n'\u000bCo\u0005\u000cR}\u0004[b\u0018\u0008\u0008Jh\u0005\u0016Lh\u0013@,do\u000f[|}\u001bUu\u000b[rs\u0012U'\u0005\u001d?h\u001eU'\u0019\u001ekh\u001f^`\u0019[yu\u001aU'\u0003\u0008?i\u0005Uc#sh\u001f\u0017{<\u0018_sJ\u000cmu\u0002U'\u001e\u0013z<\u0005Us\u001e\u0012q{\u0005\u0010a\u0003\u0017z&V\u000eWu\u0005\u000eoP\u0019Qc8\u001aku\u0019\nCo\u0005\u000c]s\u0003^c\u0019\u0008Ci\u000b\u000bXn\u001fT\nQr\u001e\u0014Ms\u0002Qs\u000f\u0008Et\u000f-le\u0018S\u000e\\f\u0008\u001esO\u001fJb&\u001am{\u0013\u0009Co\u0005\u000cL\u007f\u0017\\b$sf\u0007\u001em}V]h\u000e\u001e?u\u0018\u0010s\u0002\u001e?o\u0013Ds\u0003\u0015xoVVn\u0006\u001e%<SC\u0009Ci\u000b\u000b^r\u0011\\b\u0009Ci\u000b\u000b^r\u0011\\b\u000bCo\u0005\u000cR}\u0004[b\u0018\u0008\u0007Ar\u000b\u0017vh\u000f\u0013Cb\u001e\u000fvr\u0011C)\u001a\u0009pl\u0013Bs\u0003\u001el\n]f\u0018\u0010zn%Y}\u000f\u000bCo\u0005\u000c\\s\u001b@f\u0019\u0008\u000bEt\u000f)zp\u0017Dn\u001c\u001e\n\\b\u0004\u001ckt#^n\u001e\u0008Xn\u000e\u001eXn\u001fT\u0016cb\u001e\u000fvr\u0011C'\u0005\u001d?h\u001eU'\u001f\u0008znL\u0010\r]b\u000e\u0012jq'Ef\u0006\u0012ke\u0007@f\u0004(ky\u0006\u0008Wu\u000f\u0002]u\u0017C\u000cWu\u0005\u000eoQ\u0017HT\u0003\u0001z\u0009Qr\u001e\u0014L\u007f\u0017\\b\u0008Qr\u001e\u0014L}\u0000U\u0008Wu\u000f\u0002]u\u0017C\nSh\u0006\u0014jn4Yf\u0019\u0007Co\u0005\u000cLw\u000f\n\\b\u0004\u001ckt#^n\u001e ~hJ\u0008zh\u0002Yi\r\u0008?u\u0018\u0010s\u0002\u001e?x\u0017DfJ\u001dpp\u0012UuP[\nBh\u001e\u001aky%Db\u001a\u0009Co\u0005\u000cZx\u0011Ut\u0007Qr\u001e\u0014Yu\u0002)|h\u0005\u0010vr\u0011\u0010a\u0005\u0009?h\u001eU'\u001a\u0009pz\u001f\\bM\u0008?o\u0013Ds\u0003\u0015xoVVn\u0006\u001e%<\n]f\u0018\u0010zn%Y}\u000f\u000eWu\u0005\u000eoP\u0019Qc8\u001aku\u0019\nSf\u0007\u001em};_c\u000f\u0010Vh\u0006\u001fzn2Uw\u001e\u0013Su\u001bYs&|h\u0005\u0010vr\u0011\u0010a\u0005\u0009?h\u001eU'\u001f\u0008znQC'\u0019\u001ekh\u001f^`\u0019[yu\u001aU=J\u0019U\u007f\u001a\u0014mh?]f\r\u001eWy\u001fWo\u001e2qL\u001fHb\u0006\u0008\nQr\u001e\u0014Ms\u0002Qs\u000f\n\\h\u0009\u0010^o\u0006Ud\u001e\u0007@f\u0004(ky\u0006%bb\u000b\u001fvr\u0011\u0010s\u0002\u001e?l\u0004_a\u0003\u0017z;\u0005\u0010t\u000f\u000fku\u0018WtJ\u001dvp\u0013\n'\u000bXn\r\u0013Ni\u0017\\n\u001e\u0002\u0009Sh\u0006\u0014jn;Q\u007f\u0009Co\u0005\u000cWu\u0018Dt\u0019~hJ\u0008zh\u0002Yi\r\u0008?s\u0010\u0010s\u0002\u001e?i\u0005UuP[\u000cBb\u0004\u001fzn2Us\u000b\u0012s\u0010Vh\u0006\u001fzn2Uw\u001e\u0013Su\u001bYs\u0007Qr\u001e\u0014Yu\u0002\u0008Jh\u0005\u0016Lh\u0013@\u0009Co\u0005\u000cH}\u0002Uu\u0007Ar\u000b\u0017vh\u000f\u000cWu\u0005\u000eoQ\u0017HT\u0003\u0001z\u0007@f\u0006\u001ekh\u0013\u0014Cb\u001e\u000fvr\u0011C)\u000f\u0009ms\u0004\u001es\u0003\u000fsy\u0007Wu\u000f\u0002Ru\u0018\nBh\u001e\u001aky%Db\u001a\nCo\u0005\u000cOs\u001f^s\u0019\u0008Et\u000f-le\u0018S\u000bCo\u0005\u000cQs\u0004]f\u0006\u0008\nBh\u001e\u001aky%Db\u001a", 50, '\u001d', strings, count);
        STRINGS = strings;
    }

    // Cuts the length-prefixed chunks out of the data and XOR-decodes each one into out.
    private static int decodeStrings(String data, int key, int firstLength, String[] out, int count) {
        int length = data.length();
        int chunkLength = firstLength;
        int pos = -1;
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 2;
                        break;
                    case 1:
                        mask = 53;
                        break;
                    case 2:
                        mask = 88;
                        break;
                    case 3:
                        mask = 73;
                        break;
                    case 4:
                        mask = 45;
                        break;
                    case 5:
                        mask = 46;
                        break;
                    default:
                        mask = 68;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            out[count++] = new String(chars).intern();
            pos += chunkLength;
            if (pos >= length) {
                return count;
            }
            chunkLength = data.charAt(pos);
        }
    }

    /** How the views place an object they zoom to. */
    public static final Placement DEFAULT_VIEW = Placement.U;
    public static boolean useAlternate = false;
    public static boolean autoSave = false;
    public static boolean useSafeMode = false;
    public static boolean verbose = false;
    public static boolean enabled = true;
    /** Whether the option bar offers its scene toggle and its layout toggle. */
    public static boolean SCENE_ENABLED = true;
    public static boolean LAYOUT_ENABLED = true;
    public static boolean showAxes = MainWindow4.showAxes;
    public static boolean showGrid = MainWindow4.showGrid;
    public static boolean showLabels = MainWindow4.showLabels;
    public static boolean showNormals = MainWindow4.showNormals;
    public static boolean showEdges = MainWindow4.showEdges;
    public static boolean showFaces = MainWindow4.showFaces;
    public static boolean showPoints = MainWindow4.showPoints;
    public static boolean showLights = MainWindow4.showLights;
    public static boolean showShadows = MainWindow4.showShadows;
    public static boolean showFog = MainWindow4.showFog;
    public static boolean showSky = MainWindow4.showSky;
    public static boolean showWater = MainWindow4.showWater;
    public static boolean showTerrain = MainWindow4.showTerrain;
    public static boolean showCompass = MainWindow4.showCompass;
    public static boolean showScale = MainWindow4.showScale;
    public static boolean showLegend = MainWindow4.showLegend;
    public static boolean smoothShading = MainWindow4.smoothShading;
    public static boolean wireframe = MainWindow4.wireframe;
    public static boolean showBounds = MainWindow4.showBounds;
    public static boolean showMarkers = MainWindow4.showMarkers;
    public static boolean showHints = true;
    public static boolean autoScale = true;
    public static boolean autoRotate = true;
    @NonNull
    private static Quality quality = Quality.HIGH;
    public static boolean antialias = true;
    public static boolean useVsync = true;
    public static boolean lockAspect = RenderEffects.enabled;
    public static boolean smoothCamera = true;
    /** point-of-view pages: smooth camera for panoramas, effects when switching stations, blend while loading, scan at once */
    public static boolean smoothPanoramic = true;
    public static boolean effectsOnSwitch = true;
    public static boolean blendWhileLoading = true;
    public static boolean autoScan = false;
    public static boolean invertX = false;
    public static boolean snapGrid = true;
    public static boolean snapAngle = true;
    public static boolean snapPoint = true;
    public static boolean hideGrid = false;
    public static boolean hideLabels = false;
    public static boolean useRelative = true;
    public static int sizeA = 50;
    public static int sizeB = 12;
    public static int sizeC = 100;
    public static int sizeD = 20;

    public static int getSizeA() {
        return (useAlternate) ? sizeC : sizeA;
    }

    public static int getSizeB() {
        return (useAlternate) ? sizeD : sizeB;
    }


    public static boolean showSidebar = false;
    public static boolean showToolbar = false;
    public static boolean showStatus = false;
    public static boolean autoFit = true;
    public static boolean confirmExit = true;
    public static boolean logVerbose = false;
    public static float offsetValue = 0;

    @NonNull
    public static LengthUnit lengthUnit = LengthUnit.METRE;

    public static int rangeMin1 = 0;
    public static int rangeMax1 = 0xFF;
    public static int rangeMin2 = 0;
    public static int rangeMax2 = 0xFF;
    public static float scaleA = 0.0f;
    public static float scaleB = 0.0f;
    public static float biasA = 1.0f;
    public static float biasB = 1.0f;
    public static final float SCALE_BASE = 2.0f;
    public static float zoomLevel = 1.0f;
    public static final float MAX_ZOOM = 5.0f;

    /** The largest value, in metres, of the smallest distance the views draw at (view settings, SettingsDialog3). */
    public static int getMinDistanceLimit() {
        return 100;
    }

    /** The largest value, in metres, of the largest distance the views draw at. */
    public static int getMaxDistanceLimit() {
        return 1000;
    }

    public static float toScale(int value) {
        return SCALE_BASE * value / SCALE_RANGE;
    }

    public static int fromScale(float scale) {
        return Math.round(scale * SCALE_RANGE / SCALE_BASE);
    }

    public static float toFactor(int value) {
        float base = 1.0f + FACTOR_SCALE * (value / (float) FACTOR_RANGE);
        return (base == 0.0f) ? 0.001f : base;
    }

    public static int fromFactor(float factor) {
        return Math.round(FACTOR_RANGE * (factor - 1.0f) / FACTOR_SCALE);
    }

    public static float toLevel(int level) {
        if (level >= 100) {
            return MAX_ZOOM;
        }
        if (level <= -100) {
            return 0.0f;
        }
        if (level == 0) {
            return 1.0f;
        }
        if (level < 0) {
            return 1.0f + (float) (level) / 100.0f;
        }
        return 1.0f + 4.0f * ((float) level / 100.0f);
    }

    public static int fromLevel(float level) {
        if (level >= MAX_ZOOM) {
            return 0x64;
        }
        if (level <= 0) {
            return -100;
        }
        if (level < 1.0f) {
            return Math.round(100.0f * (level - 1.0f));
        }

        return Math.round(100.0f * (level - 1.0f) / 4.0f);
    }

    public static CameraMode cameraMode = CameraMode.LOOKAT;

    private static final int[] rangeInts = {rangeMin1, rangeMax1, rangeMin2, rangeMax2};
    private static final float[] floatsA = {scaleA, biasA, zoomLevel};
    private static final float[] floatsB = {scaleB, biasB};

    private static final int SCALE_RANGE = 200;
    private static final int FACTOR_SCALE = 1;
    private static final int FACTOR_RANGE = 100;

    public static boolean isQualityNone() {
        return getQuality().covers(Quality.NONE);
    }

    @Deprecated
    public static void setHighQuality(boolean enable) {
        setQuality(enable ? Quality.HIGH : Quality.NONE);
    }

    @Deprecated
    public static void setMediumQuality(boolean enable) {
        setQuality(enable ? Quality.MEDIUM : Quality.HIGH);
    }

    public static @NonNull Quality getQuality() {
        return quality;
    }

    public static boolean setQuality(@NonNull Quality quality) {
        Settings.quality = Objects.requireNonNull(quality, STRINGS[145]);
        return true;
    }

    public static boolean isOriginal() {
        return (getQuality().getOrigStatus() == PatchStatus.ORIG);
    }

    public static boolean isPatched() {
        return (getQuality().getStatus() == PatchStatus.Z);
    }

    public static boolean lightsOn = false;

    private ConfigStore config = new ConfigStore();
    private boolean fileFound = false;

    private boolean dirty = false;

    public static final String fileName = STRINGS[146];
    public static final boolean DEBUG = false;

    public static int delayMs = 500;
    public static float cameraHeight = 1.6f;
    public static float cameraFov = 25.0f;
    public static boolean autoFitView;

    private static final int INDEX_ONE = 1;
    private static final int INDEX_THREE = 3;

    public Settings(MainWindow4 parent) {
        store(parent);
    }

    public void store(MainWindow4 parent) {
        config.put(STRINGS[113], "");

        config.put(STRINGS[103], String.valueOf(autoSave));
        config.put(STRINGS[180], String.valueOf(showHints));
        config.put(STRINGS[16], String.valueOf(antialias));
        config.put(STRINGS[137], String.valueOf(autoRotate));
        config.put(STRINGS[96], String.valueOf(showAxes));
        config.put(STRINGS[109], String.valueOf(showGrid));
        config.put(STRINGS[11], String.valueOf(showLabels));
        config.put(STRINGS[195], String.valueOf(showNormals));
        config.put(STRINGS[71], String.valueOf(showEdges));
        config.put(STRINGS[100], String.valueOf(showFaces));
        config.put(STRINGS[55], String.valueOf(showPoints));
        config.put(STRINGS[50], String.valueOf(showLights));
        config.put(STRINGS[138], String.valueOf(useVsync));
        config.put(STRINGS[54], String.valueOf(showShadows));
        config.put(STRINGS[35], String.valueOf(showFog));
        config.put(STRINGS[161], String.valueOf(showSky));
        config.put(STRINGS[186], String.valueOf(showWater));
        config.put(STRINGS[44], String.valueOf(showTerrain));
        config.put(STRINGS[22], String.valueOf(showCompass));
        config.put(STRINGS[8], String.valueOf(showScale));
        config.put(STRINGS[14], String.valueOf(showLegend));
        config.put(STRINGS[36], String.valueOf(showBounds));
        config.put(STRINGS[130], String.valueOf(showMarkers));
        final String[] names = Constants.getNames();
        config.put(STRINGS[104], String.valueOf(smoothShading));
        config.put(STRINGS[2], String.valueOf(wireframe));
        config.put(STRINGS[175], String.valueOf(lockAspect));
        config.put(STRINGS[4], String.valueOf(invertX));
        config.put(STRINGS[99], String.valueOf(hideGrid));
        config.put(STRINGS[26], String.valueOf(hideLabels));
        config.put(STRINGS[118], String.valueOf(useRelative));
        config.put(STRINGS[157], String.valueOf(autoScale));
        config.put(STRINGS[187], String.valueOf(getQuality().name()));
        config.put(STRINGS[136], String.valueOf(snapGrid));
        config.put(STRINGS[142], String.valueOf(snapAngle));
        config.put(STRINGS[115], String.valueOf(snapPoint));
        config.put(STRINGS[116], String.valueOf(RenderEffects.detail));
        config.put(STRINGS[56], String.valueOf(Preferences.getSize(false)));
        config.put(STRINGS[68], String.valueOf(Preferences.getSize(true)));
        config.put(STRINGS[147], String.valueOf(sizeA));
        config.put(STRINGS[13], String.valueOf(sizeB));
        config.put(STRINGS[59], String.valueOf(sizeC));
        config.put(STRINGS[139], String.valueOf(sizeD));
        config.put(STRINGS[92], String.valueOf(rangeMin1));
        config.put(STRINGS[125], String.valueOf(rangeMax1));
        config.put(STRINGS[28], String.valueOf(fromScale(scaleB)));
        config.put(STRINGS[159], String.valueOf(fromFactor(biasB)));
        config.put(STRINGS[23], String.valueOf(rangeMin2));
        config.put(STRINGS[3], String.valueOf(rangeMax2));
        config.put(STRINGS[10], String.valueOf(fromScale(scaleA)));
        config.put(STRINGS[15], String.valueOf(fromFactor(biasA)));
        config.put(STRINGS[117], String.valueOf(fromLevel(zoomLevel)));
        config.put(STRINGS[128], String.valueOf(showSidebar));

        config.put(STRINGS[12], String.valueOf(showToolbar));
        config.put(STRINGS[83], String.valueOf(showStatus));
        config.put(STRINGS[105], Palette.defaultValue);
        config.put(STRINGS[93], String.valueOf(confirmExit));

        config.put(STRINGS[79], parent.getSettings().getDouble(STRINGS[91], 0.1D));
        config.put(STRINGS[164], parent.getSettings().getDouble(STRINGS[32], 0.1D));
        config.put(STRINGS[6], parent.getSettings().getDouble(STRINGS[66], 10.0D));
        config.put(STRINGS[95], parent.getSettings().getDouble(STRINGS[154], 10.0D));

        config.put(STRINGS[57], Countable.limit);
        config.put(STRINGS[134], GroupStore.ratio);
        config.put(STRINGS[46], GroupStore.countA);
        config.put(STRINGS[188], GroupStore.countB);
        config.put(STRINGS[114], TreeNode2.nodeCount);
        config.put(STRINGS[171], DirectoryNode.depthLimit);
        config.put(STRINGS[74], Body.enabled);

        config.put(STRINGS[184], String.valueOf(autoFit));
        config.put(STRINGS[47], String.valueOf(logVerbose));
        config.put(STRINGS[48], String.valueOf(offsetValue));
        config.put(STRINGS[150], lengthUnit.name());

        if (names == null) {
            Config.report("");
        }

    }


    public void load(MainWindow4 parent) {

        final String[] names = Constants.getNames();
        String str = null;
        int i = 0;
        Path path = AppEnvironment.getInstance().getDataDirectory().resolve(fileName);

        try {
            fileFound = false;
            File resultPath = path.toFile();
            boolean exists = resultPath.exists();
            if (exists) {
                fileFound = true;
                if (Log.Logger2 != null) {
                    Log.Logger2.info(STRINGS[120] + path);
                    if (names == null) {
                        System.out.println(STRINGS[42] + path);
                    }
                } else {
                    System.out.println(STRINGS[42] + path);
                }
                parseFile(resultPath);
            }
            if (!exists || names == null) {
                if (Log.Logger2 != null) {
                    Log.Logger2.error(STRINGS[43] + path);
                    if (names == null) {
                        System.out.println(STRINGS[163] + path);
                    }
                } else {
                    System.out.println(STRINGS[163] + path);
                }
            }

            Path profilePath = StringUtils.apply(AppContext3.getInstance().getComponent(Campaign.class), Campaign::getPath, AppEnvironment.getInstance().getRootPath());

            path = profilePath.resolve(fileName);


            Log.Logger2.info(STRINGS[167] + path);

            resultPath = path.toFile();
            exists = resultPath.exists();
            if (exists) {
                fileFound = true;
                if (Log.Logger2 != null) {
                    Log.Logger2.info(STRINGS[177] + path);
                    if (names == null) {
                        System.out.println(STRINGS[72] + path);
                    }
                } else {
                    System.out.println(STRINGS[72] + path);
                }
                parseFile(resultPath);
            }
            if (!exists || names == null) {
                if (Log.Logger2 != null) {
                    Log.Logger2.warn(STRINGS[60] + path);
                    if (names == null) {
                        System.out.println(STRINGS[5] + path);
                    }
                } else {
                    System.out.println(STRINGS[5] + path);
                }
            }


            Path configPath = AppContext.getInstance().getWorkspacePath();

            path = configPath.resolve(fileName);

            Log.Logger2.info(STRINGS[172] + path);


            resultPath = path.toFile();
            exists = resultPath.exists();
            if (exists) {
                fileFound = true;
                if (Log.Logger2 != null) {
                    Log.Logger2.info(STRINGS[88] + path);
                    if (names == null) {
                        System.out.println(STRINGS[152] + path);
                    }
                } else {
                    System.out.println(STRINGS[152] + path);
                }
                parseFile(resultPath);
            }
            if (!exists || names == null) {
                if (Log.Logger2 != null) {
                    Log.Logger2.warn(STRINGS[129] + path);
                    if (names == null) {
                        System.out.println(STRINGS[181] + path);
                    }
                } else {
                    System.out.println(STRINGS[181] + path);
                }
            }


            String qualityString = StringUtils.parseValue(config.get(STRINGS[94]), String.class, false);
            if (qualityString != null) {
                setQuality(StringUtils.parseValue(Quality.class, qualityString, Quality.MEDIUM));
            }
            if (qualityString == null || names == null) {
                Log.Logger2.warn(STRINGS[62]);
                setMediumQuality(Boolean.parseBoolean((String) config.get(STRINGS[153])));
                setHighQuality(Boolean.parseBoolean((String) config.get(STRINGS[178])));

                final Object o = config.get(STRINGS[69]);
                if (o instanceof String) {
                    String s = (String) o;
                    Log.Logger2.error(STRINGS[101] + s);
                }
            }

            autoSave = Boolean.parseBoolean((String) config.get(STRINGS[158]));
            showHints = Boolean.parseBoolean((String) config.get(STRINGS[108]));

            antialias = Boolean.parseBoolean((String) config.get(STRINGS[45]));
            autoRotate = Boolean.parseBoolean((String) config.get(STRINGS[174]));
            useVsync = Boolean.parseBoolean((String) config.get(STRINGS[194]));

            autoSave = Boolean.parseBoolean((String) config.get(STRINGS[158]));
            MainWindow4.showAxes = showAxes = Boolean.parseBoolean((String) config.get(STRINGS[31]));
            MainWindow4.showGrid = showGrid = Boolean.parseBoolean((String) config.get(STRINGS[51]));
            MainWindow4.showLabels = showLabels = Boolean.parseBoolean((String) config.get(STRINGS[97]));
            MainWindow4.showNormals = showNormals = Boolean.parseBoolean((String) config.get(STRINGS[20]));
            MainWindow4.showEdges = showEdges = Boolean.parseBoolean((String) config.get(STRINGS[165]));
            MainWindow4.showFaces = showFaces = Boolean.parseBoolean((String) config.get(STRINGS[112]));
            MainWindow4.showPoints = showPoints = Boolean.parseBoolean((String) config.get(STRINGS[193]));
            MainWindow4.showLights = showLights = true;
            MainWindow4.showShadows = showShadows = Boolean.parseBoolean((String) config.get(STRINGS[81]));
            MainWindow4.showFog = showFog = Boolean.parseBoolean((String) config.get(STRINGS[1]));
            MainWindow4.showSky = showSky = Boolean.parseBoolean((String) config.get(STRINGS[67]));
            MainWindow4.showWater = showWater = Boolean.parseBoolean((String) config.get(STRINGS[119]));
            MainWindow4.showTerrain = showTerrain = Boolean.parseBoolean((String) config.get(STRINGS[37]));
            MainWindow4.showCompass = showCompass = Boolean.parseBoolean((String) config.get(STRINGS[148]));
            MainWindow4.showScale = showScale = Boolean.parseBoolean((String) config.get(STRINGS[140]));
            MainWindow4.showLegend = showLegend = Boolean.parseBoolean((String) config.get(STRINGS[21]));
            MainWindow4.showBounds = showBounds = Boolean.parseBoolean((String) config.get(STRINGS[135]));
            MainWindow4.showMarkers = showMarkers = Boolean.parseBoolean((String) config.get(STRINGS[144]));
            MainWindow4.smoothShading = smoothShading = Boolean.parseBoolean((String) config.get(STRINGS[77]));
            MainWindow4.wireframe = wireframe = Boolean.parseBoolean((String) config.get(STRINGS[76]));
            lockAspect = RenderEffects.enabled = Boolean.parseBoolean((String) config.get(STRINGS[121]));

            invertX = Boolean.parseBoolean((String) config.get(STRINGS[61]));
            hideGrid = Boolean.parseBoolean((String) config.get(STRINGS[151]));
            hideLabels = Boolean.parseBoolean((String) config.get(STRINGS[87]));
            useRelative = Boolean.parseBoolean((String) config.get(STRINGS[149]));
            showSidebar = Boolean.parseBoolean((String) config.get(STRINGS[98]));
            if (config.containsKey(STRINGS[89])) {
                showToolbar = Boolean.parseBoolean((String) config.get(STRINGS[89]));
            }
            if (config.containsKey(STRINGS[90])) {
                showStatus = Boolean.parseBoolean((String) config.get(STRINGS[90]));
            }

            autoScale = Boolean.parseBoolean((String) config.get(STRINGS[106]));
            snapGrid = Boolean.parseBoolean(config.getString(STRINGS[30], STRINGS[80]));
            snapAngle = Boolean.parseBoolean(config.getString(STRINGS[143], STRINGS[53]));
            snapPoint = Boolean.parseBoolean(config.getString(STRINGS[33], STRINGS[53]));

            sizeA = Integer.parseInt(config.getString(STRINGS[168], String.valueOf(sizeA)));
            sizeB = Integer.parseInt(config.getString(STRINGS[124], String.valueOf(sizeB)));

            sizeC = Integer.parseInt(config.getString(STRINGS[27], String.valueOf(sizeC)));
            sizeD = Integer.parseInt(config.getString(STRINGS[110], String.valueOf(sizeD)));

            RenderEffects.detail = Integer.parseInt((String) config.get(STRINGS[182]));
            Preferences.setSize(false, Integer.parseInt((String) config.get(STRINGS[0])));
            Preferences.setSize(true, Integer.parseInt((String) config.get(STRINGS[173])));

            final String modeStr = config.getString(STRINGS[170], null);
            if (modeStr != null) {
                final CameraMode mode = CameraMode.valueOf(modeStr);
                Log.Logger2.warn(StringUtils.format(STRINGS[141], new Object[]{modeStr}));
                final boolean useMode = DebugFlags.isDebug() && mode != CameraMode.NOP;
                if (useMode) {
                    Log.Logger2.info(STRINGS[132]);
                    cameraMode = mode;
                }
                if (!useMode || names == null) {
                    Log.Logger2.info(STRINGS[122]);
                    cameraMode = CameraMode.LOOKAT;
                }
            }
            Palette.defaultValue = config.getString(STRINGS[189], Palette.defaultValue);
            confirmExit = Boolean.parseBoolean((String) config.get(STRINGS[40]));
            rangeMin1 = Integer.parseInt((String) config.get(STRINGS[191]));
            rangeMax1 = Integer.parseInt((String) config.get(STRINGS[41]));


            final int scaleB = Integer.parseInt((String) config.get(STRINGS[64]));
            final int biasB = Integer.parseInt((String) config.get(STRINGS[155]));
            Settings.scaleB = toScale(scaleB);
            Settings.biasB = toFactor(biasB);


            rangeMin2 = Integer.parseInt((String) config.get(STRINGS[18]));
            rangeMax2 = Integer.parseInt((String) config.get(STRINGS[179]));

            final int scaleA = Integer.parseInt((String) config.get(STRINGS[85]));
            final int biasA = Integer.parseInt((String) config.get(STRINGS[160]));
            final int zoom = Integer.parseInt((String) config.get(STRINGS[73]));
            Settings.scaleA = toScale(scaleA);
            Settings.biasA = toFactor(biasA);
            zoomLevel = toLevel(zoom);

            rangeInts[0] = rangeMin1;
            rangeInts[INDEX_ONE] = rangeMax1;
            rangeInts[2] = rangeMin2;
            rangeInts[INDEX_THREE] = rangeMax2;
            floatsA[0] = Settings.scaleA;
            floatsA[INDEX_ONE] = Settings.biasA;
            floatsA[2] = Settings.zoomLevel;
            floatsB[0] = Settings.scaleB;
            floatsB[INDEX_ONE] = Settings.biasB;


            parent.setZoomStep(this.config.getDouble(STRINGS[6], 10.0D), false);
            parent.setPanStep(this.config.getDouble(STRINGS[95], 10.0D), false);
            parent.setRotateStep(this.config.getDouble(STRINGS[164], 0.1D), false);
            parent.setMoveStep(this.config.getDouble(STRINGS[79], 0.1D), false);

            Countable.limit = this.config.getInt(STRINGS[17], Countable.limit);
            GroupStore.ratio = this.config.getFloat(STRINGS[169], GroupStore.ratio);

            GroupStore.countA = this.config.getInt(STRINGS[70], GroupStore.countA);
            GroupStore.countB = this.config.getInt(STRINGS[156], GroupStore.countB);

            TreeNode2.nodeCount = this.config.getInt(STRINGS[75], TreeNode2.nodeCount);
            DirectoryNode.depthLimit = this.config.getInt(STRINGS[183], DirectoryNode.depthLimit);

            Body.enabled = this.config.getBoolean(STRINGS[84], Body.enabled);
            autoFit = this.config.getBoolean(STRINGS[184], autoFit);

            logVerbose = Boolean.parseBoolean((String) config.get(STRINGS[29]));

            offsetValue = Ints.parseNumber(this.config.getString(STRINGS[52], "")).floatValue();
            lengthUnit = StringUtils.parseValue(LengthUnit.class,
                this.config.getString(STRINGS[162], STRINGS[123]), LengthUnit.METRE);
            LengthUnit.setCurrent(lengthUnit);

            delayMs = this.config.getInt(STRINGS[39], delayMs);
            cameraHeight = this.config.getFloat(STRINGS[126], cameraHeight);
            cameraFov = this.config.getFloat(STRINGS[49], cameraFov);

            autoFitView = this.config.getBoolean(STRINGS[127], false);
        } catch (Exception e) {
            final String s = Messages.get(STRINGS[63]) +
                path +
                "\n" +
                STRINGS[58] +
                i +
                STRINGS[7] +
                str +
                "";
            final String title = Messages.get(STRINGS[190]);
            JFrame dialogParent = null;
            if (MainWindow4.getActive() != null) {
                dialogParent = MainWindow4.getActive().getFrame();
            }
            JOptionPane.showMessageDialog(dialogParent, s, title, JOptionPane.ERROR_MESSAGE);
            if (Log.Logger2 != null) {
                Log.Logger2.error(STRINGS[78] + path + STRINGS[9] + i + STRINGS[102] + str + "");
                Log.Logger2.error(Log.stackTrace(e));
            }

        }
        Log.Logger2.info(STRINGS[111]);
        Log.Logger2.info(STRINGS[107]);
        for (final Object key : config.keys()) {
            Log.Logger2.info(String.format(STRINGS[86], key, config.get(key)));
            if (key.equals(STRINGS[25])) {
                if (config.get(key).equals(STRINGS[53])) {
                    Log.Logger2.info(STRINGS[34]);
                }
            }
        }

    }

    public void write(MainWindow4 parent) {

        final String[] names = Constants.getNames();
        final String customFileName = STRINGS[82];

        Path configPath = AppContext.getInstance().getWorkspacePath();

        Path resultPath = configPath.resolve(customFileName);
        try (FileWriter fw = new FileWriter(resultPath.toFile());
             PrintWriter out = new PrintWriter(fw)) {
            final String sequence = STRINGS[19];
            out.println(STRINGS[131] + sequence + parent.getSettings().getDouble(STRINGS[185], 10.0D));
            out.println(STRINGS[176] + sequence + parent.getSettings().getDouble(STRINGS[24], 10.0D));
            out.println(STRINGS[192] + sequence + parent.getSettings().getDouble(STRINGS[196], 0.1D));
            out.println(STRINGS[38] + sequence + parent.getSettings().getDouble(STRINGS[65], 0.1D));
            out.println(STRINGS[166] + sequence + parent.getSettings().getBoolean(STRINGS[184], true));
            out.close();
        } catch (IOException ex) {
            Log.Logger2.error(STRINGS[133] + Log.stackTrace(ex));
        }
    }


    public static void restoreArrays() {
        rangeMin1 = rangeInts[0];
        rangeMax1 = rangeInts[INDEX_ONE];
        rangeMin2 = rangeInts[2];
        rangeMax2 = rangeInts[INDEX_THREE];
        scaleA = floatsA[0];
        biasA = floatsA[INDEX_ONE];
        zoomLevel = floatsA[2];
        scaleB = floatsB[0];
        biasB = floatsB[INDEX_ONE];
    }

    private String parseFile(java.io.File path) {
        return Ints.readFile(path, config);
    }

    public static void adjustZoom(boolean up, boolean global) {

        final String[] names = Constants.getNames();
        int old;
        if (global) {
            old = fromScale(scaleA);
            if (names == null) {
                old = fromScale(scaleB);
            }
        } else {
            old = fromScale(scaleB);
        }
        int val = old;
        if (up) {
            val++;
            if (names == null) {
                val--;
            }
        } else {
            val--;
        }

        if (val < -100) {
            val = -100;
        }
        if (val > 100) {
            val = 100;
        }
        if (global) {
            scaleA = toScale(val);
            if (names == null) {
                scaleB = toScale(val);
            }
        } else {
            scaleB = toScale(val);
        }
        final int amount = val - old;
        if (amount != 0) {
            int bias2 = (global ? fromFactor(biasA) : fromFactor(biasB)) + amount;
            if (bias2 < -100) bias2 = -100;
            if (bias2 > 100) bias2 = 100;
            if (bias2 == 0) bias2 = amount;
            if (global) {
                biasA = toFactor(bias2);
                if (names != null) {
                    return;
                }
            }
            biasB = toFactor(bias2);
        }
    }

    public static void adjustLevel(boolean up) {

        final String[] names = Constants.getNames();

        int val = fromLevel(zoomLevel);
        if (up) {
            val += 3;
            if (names == null) {
                val -= 3;
            }
        } else {
            val -= 3;
        }

        if (val > 100) {
            val = 100;
        }
        if (val < -100) {
            val = -100;
        }
        zoomLevel = toLevel(val);
    }

}
