package unnamed;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SceneSettings {
	public static final double DEFAULT_RATE_FAST = 0.03;
	public static final double DEFAULT_RATE_SLOW = 0.01;
	public static final double DEFAULT_MARGIN = 0.05;
	public static final double DEFAULT_SHIFT = 0.05;

	public static final double UNIT_SCALE = 1.0;

	public static double rateFast = DEFAULT_RATE_FAST;
	public static double rateSlow = DEFAULT_RATE_SLOW;
	public static double marginValue = DEFAULT_MARGIN;
	public static double scaleValue = UNIT_SCALE;
	public static double shiftValue = DEFAULT_SHIFT;

	public static final double ONE = 1.0;
	public static final double HALF = 0.5;

	public static final double DEFAULT_LIMIT = 20.0;
	public static final boolean ENABLED_FLAG = true;

	public static final int DEFAULT_ORDER = 3;
	public static final double MILLI_SCALE = 1000.0;
	public static final double DEG_TO_RAD = 0.017453292519943295;
	public static final double DEFAULT_PAD = 0.05;

	public static final double COS_ONE_DEGREE = Math.cos(DEG_TO_RAD);

	public static Extent7 sceneBounds;

	public static final String TEXT_340;
	public static final String TEXT_223;
	public static final String TEXT_291;
	public static final String TEXT_192;
	public static final String TEXT_65;
	public static final String TEXT_89;
	public static final String TEXT_318;
	public static final String TEXT_276;
	public static final String TEXT_70;
	public static final String TEXT_163;
	public static final String TEXT_78;
	public static final String TEXT_49;
	public static final String TEXT_228;
	public static final String TEXT_111;
	public static final String TEXT_150;
	public static final String TEXT_146;
	public static final String TEXT_257;
	public static final String TEXT_53;
	public static final String TEXT_330;
	public static final String TEXT_135;
	public static final String TEXT_51;
	public static final String TEXT_339;
	public static final String TEXT_118;
	public static final String TEXT_341;
	public static final String TEXT_203;
	public static final String TEXT_251;
	public static final String TEXT_311;
	public static final String TEXT_329;
	public static final String TEXT_170;
	public static final String TEXT_302;
	public static final String TEXT_44;
	public static final String TEXT_107;
	public static final String TEXT_217;
	public static final String TEXT_255;
	public static final String TEXT_188;

	public static List<Double> angleValues = new ArrayList<>();
	public static List<Double> angleSteps = new ArrayList<>();
	public static double minStepX = 0.01;
	public static double minStepY = 0.01;

	public static boolean sanitizeInput = true;

	public static final String TEXT_249;
	public static final String TEXT_250;
	public static final String TEXT_48;
	public static final String TEXT_5;
	public static final String TEXT_197;
	public static final String TEXT_271;
	public static final String TEXT_161;
	public static final String TEXT_157;
	public static final String TEXT_183;
	public static final String TEXT_270;
	public static final String TEXT_205;
	public static final String TEXT_99;
	public static final String TEXT_145;
	public static final String TEXT_59;
	public static final String TEXT_280;
	public static final String TEXT_137;
	public static final String TEXT_97;
	public static final String TEXT_164;
	public static final String TEXT_4;
	public static final String TEXT_325;

	public static final int DEFAULT_DIGITS = 18;

	public static final String TEXT_295;
	public static final String TEXT_292;
	public static final String TEXT_233;
	public static final String TEXT_282;
	public static final String TEXT_45;
	public static final String TEXT_201;
	public static final String TEXT_234;
	public static final String TEXT_123;

	public static double maxTiltA = Math.abs(Math.cos(0.8726646259971648));
	public static double maxTiltB = Math.abs(Math.cos(0.8726646259971648));
	public static double maxTiltC = Math.abs(Math.cos(0.3490658503988659));

	public static double minZoom = 5.0;
	public static double maxZoom = 10.0;
	public static int bufferSize = 8192;

	public static boolean showGrid = false;
	public static boolean showAxes = true;
	public static boolean showLabels = true;
	public static boolean showShadows = true;
	public static boolean showOutlines = true;

	public static int scaleX = 1;
	public static int scaleY = 1;
	public static int scaleZ = 1;
	public static int scaleW = 1;

	public static double opacityA = 0.65;
	public static double opacityB = 0.65;
	public static double opacityC = 0.65;
	public static double opacityD = 0.65;

	public static int segmentsA = 5;
	public static int segmentsB = 5;
	public static int segmentsC = 5;
	public static int segmentsD = 5;

	public static Map<String, List<String>> aliasGroups = null;

	public static Map<String, Double> namedValues = new HashMap<>();
	public static Map<String, Sandbox.Point2> namedRanges = new HashMap<>();

	public static double toleranceA = 0.01;
	public static double toleranceB = 0.01;
	private static double defaultRange = 0.02;
	private static Sandbox.Point2 defaultBounds = new Sandbox.Point2(-0.05, 0.05);

	public static double labelStep = 0.05;
	public static double nudgeStepA = 0.02;
	public static double nudgeStepB = 0.02;
	public static double nudgeStepC = 0.02;
	public static double nudgeStepD = 0.02;

	public static double maxRatioA = 1.5;
	public static double maxRatioB = 1.5;
	public static double minRatioA = 0.8;
	public static double minRatioB = 0.8;

	public static double lerpA = 1.5;
	public static double lerpB = 2.5;
	public static double lerpC = 0.8;
	public static double lerpD = 2.0;

	public static double speedA = 1.5;
	public static double speedB = 1.5;
	public static double speedC = 0.8;
	public static double speedD = 0.8;

	public static double weightA = 1.5;
	public static double weightB = 1.5;
	public static double weightC = 1.5;
	public static double weightD = 1.5;
	public static double weightE = 1.5;
	public static double weightF = 1.5;
	public static double weightG = 1.5;
	public static double weightH = 1.5;

	public static double unitFactor = 1.0;

	public static double yawLimit = 0.010000736613927507;
	public static double pitchLimit = 0.017453292519943295;
	public static double zoomStep = 0.05;
	public static double panStep = 0.005;
	public static double rollLimit = 0.010000736613927507;
	public static double orbitStep = 0.01;

	public static double epsilon = 0.001;
	public static int maxIterations = 100;

	public static String KEY_LOCALE;
	public static String KEY_REGION;
	public static String KEY_THEME;
	public static String KEY_LANGUAGE;
	public static String KEY_SKIN;
	public static String KEY_PROFILE;

	public static int sampleCount = 3;
	public static boolean smoothing = true;
	public static double jitter = 0.003;

	public static boolean invertAxis = false;
	public static double nearDistance = 5.0;
	public static double farDistance = 20.0;
	public static double fadeRate = 0.1;

	public static int frameRate = 60;
	public static double blendA = 0.1;
	public static double blendB = 4.0;
	public static double blendC = 0.5;

	public static int gridColumns = 5;
	public static int gridRows = 2;
	public static int gridPadX = 5;
	public static int gridPadY = 2;

	public static double sensitivity = 0.05;
	public static double damping = 0.1;

	public static int cacheLimit = 100;
	public static Color highlightColor = new Color(0.0f, 0.5f, 0.0f);

	public static String[] primaryTokens = null;
	public static ConfigStore primaryConfig = null;

	public static String[] secondaryTokens = null;
	public static ConfigStore secondaryConfig = null;

	public static String[] tertiaryTokens = null;
	public static ConfigStore tertiaryConfig = null;

	public static boolean allowFallback = true;
	public static boolean strictMode = true;
	public static double threshold = 0.002;

	public static ConfigStore rootConfig = new ConfigStore();

	public static String[] itemNames = null;

	public static final String TEXT_296;
	public static final String TEXT_206;
	public static final String TEXT_344;
	public static final String TEXT_180;

	public static String[] itemValues = null;

	public static boolean showHints = true;
	// display and export options read by the shapes (mesh, surface, sampling)
	public static boolean showBaseMesh = true;
	public static boolean showSurfaces = true;
	public static boolean shading = true;
	public static boolean edges = true;
	public static boolean normals = false;
	public static boolean grid = false;
	public static double sampleMargin = 0.05;
	public static double sampleStep = 0.01;
	public static double exportResolution = 0.01;
	public static int exportQuality = 2;
	public static boolean exportSmoothing = true;
	public static double exportScale = 1.0;

	public static boolean isEnabled(String s, AbstractShape shape) {
		return isAllowedFor(s, shape);
	}

	public static String formatLimit() {
		return formatNumber(toleranceA);
	}
	public static boolean debugEnabled = Feature.DebugMode.isEnabled();
	public static boolean legacyLayout = false;

	public static List<ShapeGroup> layers = new ArrayList<>();
	private static Map<String, AbstractShape[]> indexByName = new HashMap<>();
	private static boolean indexDirty = true;

	public static void markCacheDirty() {
		indexDirty = true;
	}

	static {
		final String[] decoded = new String[349];
		int decodedCount = 0;
		String source = "LtY\u0000`C\u0008MvR\u001dl\u0019\u0015Py~\u0002`\u0003\u0018mvH\u0007j\u0004KeY\u000b\u0010LtY\u0000`C\u0012Js[\u000bV\u0019\u0019OS\u000fLtY\u0000`C\u000fZpQ\u000bk\u0019\u000f{\u000cLtY\u0000`C\u0008ZoH@1\u000cLtY\u0000`C\u0008ZoH@0\u000cLtY\u0000`C\u000fOrY\nG\u000cLtY\u0000`C\u000f\\vP\u000b\\\rLtY\u0000`C\u000bZ~[\u0006q,\rLtY\u0000`C\u0011Vyf\u0001j\u0000\u0010LtY\u0000`C\u0008P{Y\u001cd\u0003\u001fZV\u000cLtY\u0000`C\u000fOrY\nA\u0006[~[\u0007q\u001e\u000cLtY\u0000`C\u0016VcH\u000bw\u000cLtY\u0000`C\u000fOrY\nD\u0007Zy]\u000ci\u0008\u0018\u0012LtY\u0000`C\u0018Zq]\u001bi\u0019.^y[\u000b\u000fLtY\u0000`C\u0011Vyn\u000fq\u0004\u0013~\u000cLtY\u0000`C\u000fOrY\nA\rLtY\u0000`C\u0018^zL\u0007k\n\rLtY\u0000`C\u001dS~]\u001d`\u001e\u000eLtY\u0000`C\u0013Ov_\u0007q\u0014>\u0006[~[\u0007q\u001e\u0004^eY\u000f\u000fLtY\u0000`C\u0011^on\u000fq\u0004\u0013~\rLtY\u0000`C\u0011Vyf\u0001j\u0000\u000fLtY\u0000`C\u0011Vyn\u000fq\u0004\u0013}\u000eLtY\u0000`C\u0011^oh\u0007i\u0019>\u0010LtY\u0000`C\u0008P{Y\u001cd\u0003\u001fZV\u000eLtY\u0000`C\u001bM~X>d\u0009$\u000bLtY\u0000`C\u0010ZeL-\u000bLtY\u0000`C\u0010ZeL,\u0004KeY\u000b\u0005K\u007fY\u0003`\rLtY\u0000`C\u0018^zL\u0007k\n\u000eLtY\u0000`C\u0013Ov_\u0007q\u0014?\u000cLtY\u0000`C\u000f\\vP\u000b\\\u0005[rL\u001am\u0016LtY\u0000`C\u000fZtS\u0000a\u000c\u000eF9_\u0001k\u000b\u0015X\u000eLtY\u0000`C\u0011^oh\u0007i\u0019>\u0009Lr_\u0001k\u0009\u001dMn\u000cLtY\u0000`C\u001eSrR\nG\u000fLtY\u0000`C\u0008WeY\u001dm\u0002\u0010[\u0010LtY\u0000`C\u0009Q~H(d\u000e\u0008Pe\rLtY\u0000`C\u0008ZoH@1Y\rLtY\u0000`C\u0008ZoH@1X\u0003TrE\u0014LtY\u0000`C\u000fZtS\u0000a\u000c\u000eF9H\u000fb\u001e\rLtY\u0000`C\u0008ZoH@1U\rLtY\u0000`C\u0008ZoH@1T\u0010LtY\u0000`C\u0012Js[\u000bV\u0019\u0019OT\rLtY\u0000`C\u0008ZoH@0\\\u000fLtY\u0000`C\u0011^on\u000fq\u0004\u0013~\rLtY\u0000`C\u0008ZoH@0^\rLtY\u0000`C\u000bZ~[\u0006q+\u000fLtY\u0000`C\u000fRxS\u001am\u0004\u0012X\u000fLtY\u0000`C\u001aMvQ\u000bW\u000c\u0008Z\rLtY\u0000`C\u000bZ~[\u0006q+\u0005H~X\u001am\rLtY\u0000`C\u0008ZoH@0T\u000cLtY\u0000`C\u000f\\vP\u000b_\u000eLtY\u0000`C\u0011^oh\u0007i\u0019=\u000eLtY\u0000`C\u000e^cY=i\u0002\u000b\u000bLtY\u0000`C\u0015KrQ\u001d\u000fLtY\u0000`C\u000fRxS\u001am\u0004\u0012X\rLtY\u0000`C\u0008ZoH@3X\u0015LtY\u0000`C\u0008ZeH\u0007d\u001f\u0005\u0011tS\u0000c\u0004\u001b\u0011LtY\u0000`C\u001a^ex\u0007v\u0019\u001dQtY\u000cLtY\u0000`C\u001eSrR\nD\u0015LtY\u0000`C\u0008ZeH\u0007d\u001f\u0005\u0011tS\u0000c\u0004\u001b\rLtY\u0000`C\u0008ZoH@2]\u0011LtY\u0000`C\u000f^zL\u0002`.\u0013JyH\u000fLtY\u0000`C\u000fWxK&l\u0003\u0008L\u000cLtY\u0000`C\u000f\\vP\u000bR\u0010LtY\u0000`C\u000f\\vP\u000bS\u000c\u0010Jr\u0012LtY\u0000`C\u000cM~Q\u000fw\u0014RKeY\u000b\u000eLtY\u0000`C\u0011Vyo\u001a`\u001d$\u0014LtY\u0000`C\u0008ZeH\u0007d\u001f\u0005kxW\u000bk\u001e\rLtY\u0000`C\u0008ZoH@2U\u000fLtY\u0000`C\u0010^uY\u0002V\u0019\u0019O\u0005\\xX\u000b?\u0014LtY\u0000`C\u000cM~Q\u000fw\u0014R\\xR\u0008l\n\u0010LtY\u0000`C\u0012Js[\u000bV\u0019\u0019OU\u0010LtY\u0000`C\u000f\\vP\u000bS\u000c\u0010Jr\u0010LtY\u0000`C\u0012Js[\u000bV\u0019\u0019OV\u0016LtY\u0000`C\u000fZtS\u0000a\u000c\u000eF9^\u0002j\u000e\u0017L\u000eLtY\u0000`C\u0011^oh\u0007i\u0019?\rLtY\u0000`C\u000bZ~[\u0006q)\u0001A\rLtY\u0000`C\u0008ZoH@=T\rLtY\u0000`C\u000bZ~[\u0006q.\u0014LtY\u0000`C\u000cM~Q\u000fw\u0014R\\xR\u0008l\n\u0010LtY\u0000`C\u0015QaY\u001cq,\u0004Vd\u0012LtY\u0000`C\u0012ZvN*l\u001e\u0008^y_\u000b\u0003\u001fzQ\u000bLtY\u0000`C\u0010ZeL*\u0006MvX\u0007p\u001e\rLtY\u0000`C\u0008ZoH@<Z\u0007ZyH\u001cl\u0008\u000f\rLtY\u0000`C\u0008ZoH@<T\u000eLtY\u0000`C\u0013Ov_\u0007q\u0014>\u0013LtY\u0000`C\u0008ZeH\u0007d\u001f\u0005\u0011c]\u0009v\u000eLtY\u0000`C\u001a^sY<d\u0019\u0019\u000eLtY\u0000`C\u0011Vyo\u001a`\u001d%\u000fLtY\u0000`C\u000fZpQ\u000bk\u0019\u000f|\u000bLtY\u0000`C\u0010ZeL*\u000eLtY\u0000`C\u0013Ov_\u0007q\u00148\u000eLtY\u0000`C\u0008ZoH@4]K\u000eLtY\u0000`C\u000fWxK/}\u0008\u000f\u000bLtY\u0000`C\u0010ZeL,\rLtY\u0000`C\u000bZ~[\u0006q(\u000eLtY\u0000`C\u0008ZoH@4\\M\u0004LcY\u001e\u0015LtY\u0000`C\u000fZtS\u0000a\u000c\u000eFCS\u0005`\u0003\u000f\u0008[~]\u0003`\u0019\u0019M\u000fLtY\u0000`C\u0011Vyn\u000fq\u0004\u0013~\u0013LtY\u0000`C\u0008ZeH\u0007d\u001f\u0005\u0011c]\u0009v\u000bLtY\u0000`C\u0010ZeL/\u000eLtY\u0000`C\u0008ZoH@4\\D\u0014LtY\u0000`C\u000fZtS\u0000a\u000c\u000eF9H\u001c`\u0008\u000cLtY\u0000`C\u001eSrR\nD\u000fLtY\u0000`C\u000eP{P\"l\u0000\u0015K\u0015LtY\u0000`C\u0008ZeH\u0007d\u001f\u0005\u0011uP\u0001f\u0006\u000f\u000eLtY\u0000`C\u0008ZoH@4_O\u000eLtY\u0000`C\u0005^`p\u0007h\u0004\u0008\u000cLtY\u0000`C\u000f\\vP\u000b]\rLtY\u0000`C\u000c^yo\u001a`\u001d\u0012LtY\u0000`C\u0010Zp]\r|!\u001dFxI\u001a\rLtY\u0000`C\u000bZ~[\u0006q*\u0008OvU\u001cK\u000c\u0011Z\u0010LtY\u0000`C\u001eJqZ\u000bw>\u0015Er\u0014LtY\u0000`C\u000fZtS\u0000a\u000c\u000eF9H\u001c`\u0008\u0013LtY\u0000`C\u0008ZeH\u0007d\u001f\u0005\u0011cN\u000b`\rLtY\u0000`C\u0011^of\u0001j\u0000\u0010LtY\u0000`C\u001dQpP\u000bV\u0019\u0019Od\u000eLtY\u0000`C\u0008ZoH@4^I\u0010LtY\u0000`C\u0012Js[\u000bV\u0019\u0019OV\u000eLtY\u0000`C\u0008ZoH@4^K\u0010LtY\u0000`C\u0009Q~H(d\u000e\u0008Pe\rLtY\u0000`C\u000bZ~[\u0006q(\rLtY\u0000`C\u000c^yo\u001a`\u001d\u0010LtY\u0000`C\u0012Js[\u000bV\u0019\u0019OU\u0010LtY\u0000`C\u001f^tT\u000bI\u0004\u0011Vc\u0010LtY\u0000`C\u000cVc_\u0006I\u0004\u0011Vc\u000eLtY\u0000`C\u001bM~X>d\u0009$\u000eLtY\u0000`C\u0008ZoH@4YI\u000eLtY\u0000`C\u0008ZoH@4YJ\u0016LtY\u0000`C\u000fZtS\u0000a\u000c\u000eF9_\u0001k\u000b\u0015X\u0012LtY\u0000`C\u0012ZvN*l\u001e\u0008^y_\u000b\u0010LtY\u0000`C\u0015QaY\u001cq,\u0004Vd\u000eLtY\u0000`C\u0008ZoH@4XL\u0004L|U\u0000\u0001\u008e\u0001\u001a\u000fLtY\u0000`C\u001aMvQ\u000bW\u000c\u0008Z\u0014LtY\u0000`C\u000fZtS\u0000a\u000c\u000eF9H\u000fb\u001e\u0006WrU\u0009m\u0019\u000eLtY\u0000`C\u0008ZoH@4XK\u0010LtY\u0000`C\u001f^tT\u000bI\u0004\u0011Vc\u0005IvP\u001b`\u0004QvQ\u000b\u000eLtY\u0000`C\u0008ZoH@4[M\u000eLtY\u0000`C\u0006PxQ=q\u0008\u000c\u000eLtY\u0000`C\u0008ZoH@4[O\u000eLtY\u0000`C\u0008ZoH@4[H\u0011LtY\u0000`C\u000fZyO\u0007q\u0004\nVcE\u000bLtY\u0000`C\u0015KrQ\u001d\u000cLtY\u0000`C\u001eSrR\nG\u000eLtY\u0000`C\u0013Ov_\u0007q\u0014=\u0011LtY\u0000`C\u0012^zY\nS\u000c\u0010JrO";
		int sourceLength = source.length();
		int chunkLength = '\u001a';
		int pos = -1;
		// the table is stored in two parts, each xor-ed with its own key
		int key = 21;
		boolean lastPart = false;
		while (true) {
			pos++;
			char[] chars = source.substring(pos, pos + chunkLength).toCharArray();
			int i = 0;
			do {
				final int o = switch (i % 7) {
				case 0 -> 42;
				case 1 -> 2;
				case 2 -> 41;
				case 3 -> 123;
				case 4 -> 16;
				case 5 -> 120;
				default -> 105;
				};
				chars[i] = (char) (chars[i] ^ (key ^ o));
				i++;
			} while (i < chars.length);
			decoded[decodedCount++] = new String(chars).intern();
			if ((pos += chunkLength) < sourceLength) {
				chunkLength = source.charAt(pos);
				continue;
			}
			if (lastPart) {
				break;
			}
			source = "\u0002:\u0017N.\rF\u0014!\u0006\u000ez\u0014\u0002_+\u0017S.QD\u0014=\u000f\u0002:\u0017N.\rA\u0014>\u001fE%WA0\u000f\u0002:\u0017N.\r@\u001e5\u001el\"N[\u0005\u000f\u0002:\u0017N.\r]\u0003;\u001bT\u0018WW\u0001\u0015\u0002:\u0017N.\rF\u0014+\u0006I*QK_;\u001eO(HA\u0007\u00147\u0006R\"FA\r\u0002:\u0017N.\rW\u0001*\u001bL$M\u0005\u00126\u0016Eq\u000c\u0002:\u0017N.\rA\u00128\u001eE\u0013\u000f\u0002:\u0017N.\rA\u0014>\u001fE%WA5\u000e\u0002:\u0017N.\rF\u0014!\u0006\u000ez\u001b\u0002\u0012\u0002:\u0017N.\rB\u00030\u001fA9Z\u001c\u00058\u0015S\u000f\u0002:\u0017N.\rA\u00196\u0005h\"MF\u0002\u000e\u0002:\u0017N.\rF\u0014!\u0006\u000ez\u001b\u0001\u0010\u0002:\u0017N.\rB\u0018-\u0011H\u0007J_\u0018-\u0011\u0002:\u0017N.\rT\u0010+6I8WS\u001f:\u0017\u000e\u0002:\u0017N.\rK\u0010.>I&JF\u0005\u0005 \u0002E8\u000e\u0002:\u0017N.\rF\u0014!\u0006\u000ez\u001b\n\u0010\u0002:\u0017N.\rS\u001f>\u001eE\u0018WW\u0001*\u0005\u001d8\u0010E'\u0007\u00147\u0013B'FV\u000e\u0002:\u0017N.\rF\u0014!\u0006\u000ez\u001a\u0000\u000f\u0002:\u0017N.\r_\u0010! A?J]3\u0009\u0002<\u0011O%GS\u0003 \u0004\u001f8\u001fE\u0011\u0002:\u0017N.\r_\u0010+\u0015I%uS\u001d,\u0017\u000e\u0002:\u0017N.\rF\u0014!\u0006\u000ez\u001a\u0005\u0010\u0002:\u0017N.\r\\\u0004=\u0015E\u0018WW\u0001\u001d\u0004\u0002-\u0017P\r\u0002:\u0017N.\rE\u00140\u0015H?k\u000e\u0002:\u0017N.\rF\u0014!\u0006\u000ey\u0013\u0003\u000f\u0002:\u0017N.\r_\u0010! A?J]3\u000e\u0002:\u0017N.\rF\u0014!\u0006\u000ey\u0013\u0001\u0003Q4\u001f\u000e\u0002:\u0017N.\rF\u0014!\u0006\u000ey\u0013\u0007\u000e\u0002:\u0017N.\rF\u0014!\u0006\u000ey\u0013\u0004\u000c\u0002:\u0017N.\rX\u0018-\u0006E9\u000e\u0002:\u0017N.\r_\u00187!T.Sk\u0005\u0005 \u0002E8\u0010\u0002:\u0017N.\rA\u0005+\u001bC?n]\u0015<\r\u0002:\u0017N.\r_\u0010!(O$N\u0012\u0002:\u0017N.\r^\u0014>\u0013C2oS\u00086\u0007T\u000f\u0002:\u0017N.\rA\u0014>\u001fE%WA3\u0010\u0002:\u0017N.\rA\u00196\u0005l*AW\u001d*\u000e\u0002:\u0017N.\rU\u00030\u0016p*Gk\u000e\u0002:\u0017N.\r_\u00187!T.Sj\u000e\u0002:\u0017N.\rF\u0014!\u0006\u000ey\u0012\u0005\u0005\u00178\u001eS.\u0012\u0002:\u0017N.\rA\u00196\u0005o>W^\u00187\u0017S\u000c\u0002:\u0017N.\rA\u00128\u001eE\u001c\u0004\u00058\u0015S\u0011\u0002:\u0017N.\rU\u00030\u0016c$OG\u001c7\u0001\u000e\u0002:\u0017N.\rF\u0014!\u0006\u000ey\u0011\u0001\u0008\u0005<\u0000T\"B@\u0008\u000e\u0002:\u0017N.\rA\u00196\u0005a3FA\u000e\u0002:\u0017N.\r_\u0010!&I'Wq\u0005\u00178\u001eS.\u000e\u0002:\u0017N.\rF\u0014!\u0006\u000ey\u0011\n\r\u0002:\u0017N.\rE\u00140\u0015H?b\r\u0002:\u0017N.\rE\u00140\u0015H?a\u0011\u0002:\u0017N.\rA\u00196\u0005s#BV\u001e.\u0001\u000e\u0002:\u0017N.\r@\u0010-\u0017s'LE\u000e\u0002:\u0017N.\rF\u0014!\u0006\u000ey\u0010\u0001\u000e\u0002:\u0017N.\rF\u0014!\u0006\u000ey\u0010\u0006\u000e\u0002:\u0017N.\rU\u00030\u0016r$TA\u000e\u0002:\u0017N.\r@\u0010-\u0017f*PF\u0011\u0002:\u0017N.\rU\u00030\u0016c$OG\u001c7\u0001\r\u0002:\u0017N.\rE\u00140\u0015H?g\u000c\u0002:\u0017N.\rA\u0001<\u0017D\u0009\u0011\u0002:\u0017N.\rA\u00196\u0005s#BV\u001e.\u0001\u0015\u0002:\u0017N.\rF\u0014+\u0006I*QK_:\u001dN-JU\u0003QvR\u0008\u001d8\u001cG>BU\u0014\u0012\u0002:\u0017N.\rA\u00196\u0005o>W^\u00187\u0017S\u0007\u0015<\u0014A>OF\u0013\u0002:\u0017N.\rV\u0014?\u0013U'Wp\u001e,\u001cD8\u0001L\u0010\u0002:\u0017N.\rA\u00196\u0005l*AW\u001d*\u000e\u0002:\u0017N.\rF\u0014!\u0006\u000ey\u0017\u000b\u000e\u0002:\u0017N.\rF\u0014!\u0006\u000ey\u0016\u0002\u000e\u0002:\u0017N.\rF\u0014!\u0006\u000ey\u0016\u0003\u0013\u0002:\u0017N.\rB\u00030\u001fA9Zf\u001e2\u0017N8\u0001L\u0016\u0002:\u0017N.\rA\u0014:\u001dN/B@\u0008w\u0011O%E[\u0016\u000e\u0002:\u0017N.\rF\u0014!\u0006\u000ey\u0016\u0007\u0011\u0002:\u0017N.\rA\u00104\u0002L.`]\u00047\u0006\u000e\u0002:\u0017N.\rF\u0014!\u0006\u000ey\u0016\u0005\u0013\u0002:\u0017N.\rV\u0014?\u0013U'Wp\u001e,\u001cD8\u0008\u0005<\u0000T\"B@\u0008\u000e\u0002:\u0017N.\rU\u00030\u0016p*Gk\u000f\u0002:\u0017N.\rF\u0019+\u0017S#L^\u0015\r\u0002:\u0017N.\rE\u00140\u0015H?a\r\u0002:\u0017N.\rW\u0001*\u001bL$M\u0004\u001f8\u001fE\u0010\u0002:\u0017N.\r\\\u0004=\u0015E\u0018WW\u0001\u001a\u0014\u0002:\u0017N.\rB\u00030\u001fA9Z\u001c\u00135\u001dC P\u0012\u0002:\u0017N.\rB\u00030\u001fA9Z\u001c\u0005+\u0017E\u0008\u00018\u001bR\u0005B_\u0014\r\u0002:\u0017N.\rS\u001d0\u0013S.P\u000e\u0002:\u0017N.\rF\u0014!\u0006\u000ey\u0014\u0002\u000e\u0002:\u0017N.\rF\u0014!\u0006\u000ey\u0014\u0003\u000e\u0002:\u0017N.\r_\u0010!&I'Ws\u0001\\\u000e\u0002:\u0017N.\r]\u00018\u0011I?Zv\u0014\u0002:\u0017N.\rZ\u0018>\u001aL\"DZ\u0005\u001a\u001dL$Q\u000e\u0002:\u0017N.\rF\u0014!\u0006\u000ey\u0014\u0004\u000f\u0002:\u0017N.\rA\u0014>\u001fE%WA2\u0005\u00107\u0015L.\u000e\u0002:\u0017N.\rH\u001e6\u001fs?FB\u000e\u0002:\u0017N.\rF\u0014!\u0006\u000ey\u001b\u0002\u000e\u0002:\u0017N.\rU\u00030\u0016r$TA\u000e\u0002:\u0017N.\rF\u0014!\u0006\u000ey\u001b\u0000\u000e\u0002:\u0017N.\rT\u0010=\u0017r*WW\u0014\u0002:\u0017N.\rZ\u0018>\u001aL\"DZ\u0005\u001a\u001dL$Q\u0011\u0002:\u0017N.\r\\\u00104\u0017D\u001dB^\u0004<\u0001\u001a\u0002:\u0017N.\rF\u00038\u001cS\"W[\u001e70L.MV#8\u0006I$\u0013\u0002:\u0017N.\rB\u00030\u001fA9Zf\u001e2\u0017N8\u0005\u00078\u001eU.\u0014\u0002:\u0017N.\rF\u0014+\u0006I*QK%6\u0019E%P\u0011\u0002:\u0017N.\r\\\u00104\u0017D\u0019B\\\u0016<\u0001\u000e\u0002:\u0017N.\rF\u0014!\u0006\u000ey\u001a\u0003\u000e\u0002:\u0017N.\rF\u0014!\u0006\u000ey\u001a\u0000\u0012\u0002:\u0017N.\rB\u00030\u001fA9Z\u001c\u00058\u0015S\u0005\u001d8\u0010E'\u000e\u0002:\u0017N.\rF\u0014!\u0006\u000ey\u001a\u0007\u000e\u0002:\u0017N.\rF\u0014!\u0006\u000ey\u001a\u0004\u000b\u0002:\u0017N.\r^\u0014+\u0002c\u0007\u0001+\u001dF\"OW\u000c\u0002:\u0017N.\rA\u0001<\u0017D\u0008\u0010\u0002:\u0017N.\rF\u001e5\u0017R*MQ\u0014\u001b\u0011\u0002:\u0017N.\rA\u00147\u0001I?JD\u0018-\u000b\u000e\u0002:\u0017N.\rF\u0014!\u0006\u000ex\u0013\u0000\u000f\u0002:\u0017N.\rA\u0014>\u001fE%WA0\u0003\u001a<\u000b\u0016\u0002:\u0017N.\rA\u0014:\u001dN/B@\u0008w\u0010L$@Y\u0002\u000e\u0002:\u0017N.\rA\u00196\u0005g9JV\u0015\u0002:\u0017N.\rA\u0014:\u001dN/B@\u0008\r\u001dK.MA\u0012\u0002:\u0017N.\rV\u0014?\u0013U'W`\u00107\u0015E\u0004\u001f8\u001fE\u0006\u001d<\u001cG?K\u000e\u0002:\u0017N.\rF\u0014!\u0006\u000ex\u0012\u0003\u000b\u0002:\u0017N.\r^\u0014+\u0002a\r\u0002:\u0017N.\rE\u00140\u0015H?`\u000e\u0002:\u0017N.\r@\u0010-\u0017f*PF\u000f\u0002:\u0017N.\r^\u0010;\u0017L\u0018WW\u0001\r\u0002:\u0017N.\rE\u00140\u0015H?d\u0014\u0002:\u0017N.\rB\u00030\u001fA9Z\u001c\u00126\u001cF\"D\u000e\u0002:\u0017N.\rF\u0014!\u0006\u000ex\u0012\n\u000c\u0002:\u0017N.\rA\u0001<\u0017D\n\u0009\u0002<\u0011O%GS\u0003 \u000f\u0002:\u0017N.\r]\u0003;\u001bT\u0018WW\u0001\u0010\u0002:\u0017N.\rP\u0004?\u0014E9p[\u000b<\u0013\u0002:\u0017N.\rF\u0014+\u0006I*QK_-\u0000E.\u000e\u0002:\u0017N.\r]\u00018\u0011I?Zq\u000e\u0002:\u0017N.\rF\u0014!\u0006\u000ex\u0011\u0007\r\u0002:\u0017N.\rE\u00140\u0015H?k\u000c\u0002:\u0017N.\rA\u00128\u001eE\u0011\u000f\u0002:\u0017N.\rA\u0014>\u001fE%WA3\u000e\u0002:\u0017N.\rF\u0014!\u0006\u000ex\u0011\u000b\u000e\u0002:\u0017N.\rF\u0014!\u0006\u000ex\u0010\u0002\u000c\u0002:\u0017N.\r^\u001e:\u0013L.\u000f\u0002:\u0017N.\r_\u00187 A?J]3\u000c\u0002:\u0017N.\rA\u0001<\u0017D\u0008\u0010\u0002:\u0017N.\rF\u001e5\u0017R*MQ\u0014\u001b\u0011\u0002:\u0017N.\r_\u0010+\u0015I%uS\u001d,\u0017\u0011\u0002:\u0017N.\r\\\u00104\u0017D\u0019B\\\u0016<\u0001\u000c\u0002:\u0017N.\r^\u001e:\u0013L.\u0004\u00058\u0015S\u000e\u0002:\u0017N.\rF\u0014!\u0006\u000ex\u0010\u000b\u000e\u0002:\u0017N.\rF\u0014!\u0006\u000ex\u0017\u0002\u000e\u0002:\u0017N.\rF\u0014!\u0006\u000ex\u0017\u0003\u0010\u0002:\u0017N.\rA\u0005+\u001bC?n]\u0015<\u000e\u0002:\u0017N.\rA\u00196\u0005g9JV\u000e\u0002:\u0017N.\rF\u0014!\u0006\u000ex\u0017\u0006\u0006\u0003<\u0015I$M\u0006\u001d6\u0011A'F\u000e\u0002:\u0017N.\r]\u00018\u0011I?Zs\u0014\u0002:\u0017N.\rB\u00030\u001fA9Z\u001c\u00135\u001dC P";
			sourceLength = source.length();
			chunkLength = '\u0017';
			pos = -1;
			key = 91;
			lastPart = true;
		}
		stringTable = decoded;

		TEXT_340 = decoded[340];
		TEXT_223 = decoded[223];
		TEXT_291 = decoded[291];
		TEXT_192 = decoded[192];
		TEXT_65 = decoded[65];
		TEXT_89 = decoded[89];
		TEXT_318 = decoded[318];
		TEXT_276 = decoded[276];
		TEXT_70 = decoded[70];
		TEXT_163 = decoded[163];
		TEXT_78 = decoded[78];
		TEXT_49 = decoded[49];
		TEXT_228 = decoded[228];
		TEXT_111 = decoded[111];
		TEXT_150 = decoded[150];
		TEXT_146 = decoded[146];
		TEXT_257 = decoded[257];
		TEXT_53 = decoded[53];
		TEXT_330 = decoded[330];
		TEXT_135 = decoded[135];
		TEXT_51 = decoded[51];
		TEXT_339 = decoded[339];
		TEXT_118 = decoded[118];
		TEXT_341 = decoded[341];
		TEXT_203 = decoded[203];
		TEXT_251 = decoded[251];
		TEXT_311 = decoded[311];
		TEXT_329 = decoded[329];
		TEXT_170 = decoded[170];
		TEXT_302 = decoded[302];
		TEXT_44 = decoded[44];
		TEXT_107 = decoded[107];
		TEXT_217 = decoded[217];
		TEXT_255 = decoded[255];
		TEXT_188 = decoded[188];

		TEXT_249 = decoded[249];
		TEXT_250 = decoded[250];
		TEXT_48 = decoded[48];
		TEXT_5 = decoded[5];
		TEXT_197 = decoded[197];
		TEXT_271 = decoded[271];
		TEXT_161 = decoded[161];
		TEXT_157 = decoded[157];
		TEXT_183 = decoded[183];
		TEXT_270 = decoded[270];
		TEXT_205 = decoded[205];
		TEXT_99 = decoded[99];
		TEXT_145 = decoded[145];
		TEXT_59 = decoded[59];
		TEXT_280 = decoded[280];
		TEXT_137 = decoded[137];
		TEXT_97 = decoded[97];
		TEXT_164 = decoded[164];
		TEXT_4 = decoded[4];
		TEXT_325 = decoded[325];

		TEXT_295 = decoded[295];
		TEXT_292 = decoded[292];
		TEXT_233 = decoded[233];
		TEXT_282 = decoded[282];
		TEXT_45 = decoded[45];
		TEXT_201 = decoded[201];
		TEXT_234 = decoded[234];
		TEXT_123 = decoded[123];

		TEXT_296 = decoded[296];
		TEXT_206 = decoded[206];
		TEXT_344 = decoded[344];
		TEXT_180 = decoded[180];

		KEY_LOCALE = decoded[346];
		KEY_REGION = decoded[345];
		KEY_THEME = decoded[33];
		KEY_LANGUAGE = decoded[243];
		KEY_SKIN = decoded[151];
		KEY_PROFILE = decoded[298];
	}

	public static double lookupValue(double d) {
		int idx = 0;
		for (double angle : angleSteps) {
			if (d <= angle) {
				return angleValues.get(idx);
			}
			idx++;
		}
		return angleValues.get(angleValues.size() - 1);
	}

	public static Sandbox.Point2 angleRange(double d) {
		double a = lookupValue(d);
		return new Sandbox.Point2(-a, a);
	}

	public static String stripMarkers(String s) {
		return s.replace(stringTable[153], "").replace(stringTable[88], "");
	}

	public static boolean hasMarkerB(String s) {
		return s.contains(stringTable[96]);
	}

	public static boolean hasMarkerC(String s) {
		return s.contains(stringTable[278]);
	}

	public static boolean hasMarkerD(String s) {
		return s.contains(stringTable[114]);
	}

	public static boolean hasMarkerE(String s) {
		return s.contains(stringTable[310]);
	}

	public static boolean hasMarkerF(String s) {
		return s.contains(stringTable[156]);
	}

	public static boolean hasMarkerG(String s) {
		return s.contains(stringTable[58]);
	}

	public static boolean hasMarkerH(String s) {
		return s.contains(stringTable[37]);
	}

	public static boolean hasMarkerI(String s) {
		return s.contains(stringTable[23]);
	}

	private static boolean isAllowed(String s, String s1) {
		if (aliasGroups == null) {
			return true;
		}
		List<String> names = aliasGroups.get(s);
		if (StringUtils.isEmpty(names)) {
			return false;
		}
		for (String name : names) {
			if (name.equalsIgnoreCase(s1)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isAllowedFor(String s, AbstractShape gu) {
		if (gu == null) {
			return false;
		}
		return isAllowed(s, gu.getKind());
	}

	public static List<String> keysAllowing(String s) {
		if (aliasGroups == null) {
			return null;
		}
		List<String> keys = new ArrayList<>();
		for (Map.Entry<String, List<String>> entry : aliasGroups.entrySet()) {
			java.lang.String key = entry.getKey();
			List<String> list = entry.getValue();
			if (StringUtils.isEmpty(list)) {
				continue;
			}
			if (list.contains(s)) {
				keys.add(key);
			}
		}
		return keys;
	}

	public static void rebuildCache() {
		if (!indexDirty) {
			return;
		}
		indexByName.clear();
		for (ShapeGroup sg : layers) {
			if (sg == null) {
				continue;
			}
			List<AbstractShape> items = sg.getShapes();
			if (StringUtils.isEmpty(items)) {
				continue;
			}
			for (AbstractShape shape : items) {
				String name = (String) shape.getAttr(stringTable[129]);
				if (name == null) {
					name = (String) shape.getAttr(stringTable[190]);
					if (name != null && name.equals(shape.getTitle())) {
						name = null;
					}
				}
				if (name == null) {
					continue;
				}
				AbstractShape[] pair = indexByName.get(name);
				if (pair == null) {
					pair = new AbstractShape[2];
					pair[0] = pair[1] = null;
					indexByName.put(name, pair);
				}
				if (pair[0] == null) {
					pair[0] = shape;
				} else {
					pair[1] = shape;
				}
			}
		}
		indexDirty = false;
	}

	public static AbstractShape findOther(AbstractShape gu) {
		if (gu == null) {
			return null;
		}
		if (indexDirty) {
			rebuildCache();
		}
		java.lang.String key = (java.lang.String) gu.getAttr(stringTable[268]);
		if (key == null) {
			key = (java.lang.String) gu.getAttr(stringTable[294]);
			if (key != null && key.equals(gu.getTitle())) {
				key = null;
			}
		}
		if (key == null) {
			return null;
		}
		AbstractShape[] pair = indexByName.get(key);
		if (pair == null) {
			return null;
		}
		if (pair[0] != gu) {
			return pair[0];
		}
		if (pair[1] != gu) {
			return pair[1];
		}
		return null;
	}

	public static List<AbstractShape> findAll(java.lang.String s) {
		List<AbstractShape> result = null;
		for (ShapeGroup sg : layers) {
			if (sg == null) {
				continue;
			}
			List<AbstractShape> items = sg.getShapes();
			if (StringUtils.isEmpty(items)) {
				continue;
			}
			for (AbstractShape shape : items) {
				java.lang.String name = (java.lang.String) shape.getAttr(stringTable[129]);
				if (name != null && name.equals(s)) {
					if (result == null) {
						result = new ArrayList<>();
					}
					result.add(shape);
				}
			}
		}
		return result;
	}

	public static void load(ConfigStore config) {
		rootConfig = config;
		if (rootConfig.containsKey(stringTable[19])) {
			damping = ((Double) rootConfig.get(stringTable[34]));
		}
		if (rootConfig.containsKey(stringTable[27])) {
			maxTiltB = Math.abs(Math.cos(((Double) rootConfig.get(stringTable[39])) * Math.PI / 180.0));
		}
		if (rootConfig.containsKey(stringTable[226])) {
			maxTiltC = Math.abs(Math.cos(((Double) rootConfig.get(stringTable[86])) * Math.PI / 180.0));
		}
		if (rootConfig.containsKey(stringTable[61])) {
			maxTiltA = Math.abs(Math.cos(((Double) rootConfig.get(stringTable[272])) * Math.PI / 180.0));
		}
		if (rootConfig.containsKey(stringTable[133])) {
			maxZoom = ((Double) rootConfig.get(stringTable[211]));
		}
		if (rootConfig.containsKey(stringTable[25])) {
			minZoom = ((Double) rootConfig.get(stringTable[9]));
		}

		if (rootConfig.containsKey(stringTable[343])) {
			showGrid = ((Boolean) rootConfig.get(stringTable[306]));
		}
		if (rootConfig.containsKey(stringTable[130])) {
			bufferSize = ((Integer) rootConfig.get(stringTable[322]));
		}
		if (rootConfig.containsKey(stringTable[16])) {
			defaultRange = ((Double) rootConfig.get(stringTable[308]));
		}
		if (rootConfig.containsKey(stringTable[258])) {
			double o = ((Double) rootConfig.get(stringTable[246]));
			defaultBounds.x = -o;
			defaultBounds.y = o;
		}
		if (rootConfig.containsKey(stringTable[186])) {
			yawLimit = ((Double) rootConfig.get(stringTable[124])) * Math.PI / 180.0;
		}
		if (rootConfig.containsKey(stringTable[143])) {
			pitchLimit = ((Double) rootConfig.get(stringTable[184])) * Math.PI / 180.0;
		}
		if (rootConfig.containsKey(stringTable[315])) {
			labelStep = ((Double) rootConfig.get(stringTable[79]));
		}
		if (rootConfig.containsKey(stringTable[279])) {
			zoomStep = ((Double) rootConfig.get(stringTable[162]));
		}
		if (rootConfig.containsKey(stringTable[126])) {
			panStep = ((Double) rootConfig.get(stringTable[140]));
		}
		if (rootConfig.containsKey(stringTable[172])) {
			rollLimit = ((Double) rootConfig.get(stringTable[121])) * Math.PI / 180.0;
		}
		if (rootConfig.containsKey(stringTable[321])) {
			orbitStep = ((Double) rootConfig.get(stringTable[173]));
		}

		if (rootConfig.containsKey(stringTable[28])) {
			toleranceA = ((Double) rootConfig.get(stringTable[10]));
		}
		if (rootConfig.containsKey(stringTable[300])) {
			toleranceB = ((Double) rootConfig.get(stringTable[334]));
		}
		if (rootConfig.containsKey(stringTable[263])) {
			epsilon = ((Double) rootConfig.get(stringTable[176]));
		}

		if (rootConfig.containsKey(stringTable[136])) {
			nudgeStepA = ((Double) rootConfig.get(stringTable[84]));
		}
		if (rootConfig.containsKey(stringTable[82])) {
			nudgeStepB = ((Double) rootConfig.get(stringTable[141]));
		}
		if (rootConfig.containsKey(stringTable[50])) {
			nudgeStepC = ((Double) rootConfig.get(stringTable[265]));
		}
		if (rootConfig.containsKey(stringTable[2])) {
			nudgeStepD = ((Double) rootConfig.get(stringTable[198]));
		}

		if (rootConfig.containsKey(stringTable[337])) {
			KEY_LOCALE = ((String) rootConfig.get(stringTable[331]));
		}

		if (rootConfig.containsKey(stringTable[256])) {
			sampleCount = ((Integer) rootConfig.get(stringTable[71]));
		}
		if (rootConfig.containsKey(stringTable[207])) {
			jitter = ((Double) rootConfig.get(stringTable[13]));
		}

		if (rootConfig.containsKey(stringTable[283])) {
			fadeRate = ((Double) rootConfig.get(stringTable[102]));
		}

		if (rootConfig.containsKey(stringTable[92])) {
			invertAxis = rootConfig.getBoolean(stringTable[149], false);
		}
		if (rootConfig.containsKey(stringTable[93])) {
			nearDistance = rootConfig.getDouble(stringTable[148], nearDistance);
		}
		if (rootConfig.containsKey(stringTable[67])) {
			farDistance = rootConfig.getDouble(stringTable[185], farDistance);
		}

		if (rootConfig.containsKey(stringTable[56])) {
			frameRate = ((Integer) rootConfig.get(stringTable[154]));
		}
		if (rootConfig.containsKey(stringTable[68])) {
			blendA = ((Double) rootConfig.get(stringTable[120]));
		}
		if (rootConfig.containsKey(stringTable[167])) {
			blendB = ((Double) rootConfig.get(stringTable[41]));
		}
		if (rootConfig.containsKey(stringTable[0])) {
			blendC = ((Double) rootConfig.get(stringTable[286]));
		}

		if (rootConfig.containsKey(stringTable[222])) {
			gridColumns = ((Integer) rootConfig.get(stringTable[237]));
		}
		if (rootConfig.containsKey(stringTable[235])) {
			gridRows = ((Integer) rootConfig.get(stringTable[281]));
		}
		if (rootConfig.containsKey(stringTable[144])) {
			gridPadX = ((Integer) rootConfig.get(stringTable[29]));
		}
		if (rootConfig.containsKey(stringTable[260])) {
			gridPadY = ((Integer) rootConfig.get(stringTable[215]));
		}

		if (rootConfig.containsKey(stringTable[301])) {
			sensitivity = ((Double) rootConfig.get(stringTable[165]));
		}

		if (rootConfig.containsKey(stringTable[275])) {
			Sandbox.Color3 o = rootConfig.getTypedOr(stringTable[284], Sandbox.Color3.class, new Sandbox.Color3(0.0f,
					0.5882353f, 0.0f));
			highlightColor = new Color(o.getX(), o.getY(), o.getZ());
		}


		if (rootConfig.containsKey(stringTable[158])) {
			cacheLimit = ((Integer) rootConfig.get(stringTable[142]));
		}

		if (rootConfig.containsKey(stringTable[55])) {
			smoothing = ((Boolean) rootConfig.get(stringTable[64]));
		}

		if (rootConfig.containsKey(stringTable[52])) {
			maxRatioA = ((Double) rootConfig.get(stringTable[24]));
		}
		if (rootConfig.containsKey(stringTable[202])) {
			maxRatioB = ((Double) rootConfig.get(stringTable[193]));
		}
		if (rootConfig.containsKey(stringTable[115])) {
			minRatioA = ((Double) rootConfig.get(stringTable[17]));
		}
		if (rootConfig.containsKey(stringTable[332])) {
			minRatioB = ((Double) rootConfig.get(stringTable[26]));
		}
		if (rootConfig.containsKey(stringTable[117])) {
			lerpA = ((Double) rootConfig.get(stringTable[312]));
		}
		if (rootConfig.containsKey(stringTable[109])) {
			lerpB = ((Double) rootConfig.get(stringTable[31]));
		}
		if (rootConfig.containsKey(stringTable[297])) {
			lerpC = ((Double) rootConfig.get(stringTable[30]));
		}
		if (rootConfig.containsKey(stringTable[105])) {
			lerpD = ((Double) rootConfig.get(stringTable[95]));
		}
		if (rootConfig.containsKey(stringTable[319])) {
			speedA = ((Double) rootConfig.get(stringTable[14]));
		}
		if (rootConfig.containsKey(stringTable[239])) {
			speedB = ((Double) rootConfig.get(stringTable[6]));
		}
		if (rootConfig.containsKey(stringTable[333])) {
			speedC = ((Double) rootConfig.get(stringTable[299]));
		}
		if (rootConfig.containsKey(stringTable[11])) {
			speedD = ((Double) rootConfig.get(stringTable[18]));
		}
		if (rootConfig.containsKey(stringTable[8])) {
			weightA = ((Double) rootConfig.get(stringTable[229]));
		}
		if (rootConfig.containsKey(stringTable[262])) {
			weightB = ((Double) rootConfig.get(stringTable[230]));
		}
		if (rootConfig.containsKey(stringTable[313])) {
			weightC = ((Double) rootConfig.get(stringTable[90]));
		}
		if (rootConfig.containsKey(stringTable[87])) {
			weightD = ((Double) rootConfig.get(stringTable[238]));
		}
		if (rootConfig.containsKey(stringTable[110])) {
			weightE = ((Double) rootConfig.get(stringTable[139]));
		}
		if (rootConfig.containsKey(stringTable[54])) {
			weightF = ((Double) rootConfig.get(stringTable[57]));
		}
		if (rootConfig.containsKey(stringTable[128])) {
			weightG = ((Double) rootConfig.get(stringTable[316]));
		}
		if (rootConfig.containsKey(stringTable[326])) {
			weightH = ((Double) rootConfig.get(stringTable[200]));
		}
		if (rootConfig.containsKey(stringTable[43])) {
			unitFactor = ((Double) rootConfig.get(stringTable[138]));
		}

		if (rootConfig.containsKey(stringTable[72])) {
			showHints = ((Boolean) rootConfig.get(stringTable[182]));
		}
		if (rootConfig.containsKey(stringTable[236])) {
			rateFast = ((Double) rootConfig.get(stringTable[314]));
		}
		if (rootConfig.containsKey(stringTable[62])) {
			rateSlow = ((Double) rootConfig.get(stringTable[232]));
		}
		if (rootConfig.containsKey(stringTable[196])) {
			marginValue = ((Double) rootConfig.get(stringTable[335]));
		}
		if (rootConfig.containsKey(stringTable[74])) {
			scaleValue = ((Double) rootConfig.get(stringTable[83]));
		}
		if (rootConfig.containsKey(stringTable[76])) {
			minStepX = ((Double) rootConfig.get(stringTable[216]));
		}
		if (rootConfig.containsKey(stringTable[103])) {
			minStepY = ((Double) rootConfig.get(stringTable[208]));
		}

		if (rootConfig.containsKey(stringTable[225])) {
			showAxes = rootConfig.getBoolean(stringTable[108], true);
		}
		if (rootConfig.containsKey(stringTable[214])) {
			showLabels = rootConfig.getBoolean(stringTable[248], true);
		}
		if (rootConfig.containsKey(stringTable[231])) {
			showShadows = rootConfig.getBoolean(stringTable[240], true);
		}
		if (rootConfig.containsKey(stringTable[244])) {
			showOutlines = rootConfig.getBoolean(stringTable[219], true);
		}

		if (rootConfig.containsKey(stringTable[178])) {
			scaleX = ((Integer) rootConfig.get(stringTable[125]));
		}
		if (rootConfig.containsKey(stringTable[36])) {
			scaleY = ((Integer) rootConfig.get(stringTable[7]));
		}
		if (rootConfig.containsKey(stringTable[60])) {
			scaleZ = ((Integer) rootConfig.get(stringTable[327]));
		}
		if (rootConfig.containsKey(stringTable[73])) {
			scaleW = ((Integer) rootConfig.get(stringTable[220]));
		}
		if (rootConfig.containsKey(stringTable[168])) {
			opacityA = ((Double) rootConfig.get(stringTable[347]));
		}
		if (rootConfig.containsKey(stringTable[100])) {
			opacityB = ((Double) rootConfig.get(stringTable[21]));
		}
		if (rootConfig.containsKey(stringTable[324])) {
			opacityC = ((Double) rootConfig.get(stringTable[35]));
		}
		if (rootConfig.containsKey(stringTable[106])) {
			opacityD = ((Double) rootConfig.get(stringTable[274]));
		}
		if (rootConfig.containsKey(stringTable[171])) {
			segmentsA = ((Integer) rootConfig.get(stringTable[303]));
		}
		if (rootConfig.containsKey(stringTable[328])) {
			segmentsB = ((Integer) rootConfig.get(stringTable[213]));
		}
		if (rootConfig.containsKey(stringTable[104])) {
			segmentsC = ((Integer) rootConfig.get(stringTable[277]));
		}
		if (rootConfig.containsKey(stringTable[3])) {
			segmentsD = ((Integer) rootConfig.get(stringTable[179]));
		}

		if (rootConfig.containsKey(stringTable[342])) {
			strictMode = rootConfig.getBoolean(stringTable[210], false);
		}
		if (rootConfig.containsKey(stringTable[261])) {
			threshold = ((Double) rootConfig.get(stringTable[42]));
		}
		if (rootConfig.containsKey(stringTable[127])) {
			legacyLayout = rootConfig.getBoolean(stringTable[212], false);
		}

		if (rootConfig.containsKey(stringTable[20])) {
			aliasGroups = new HashMap<>();
			java.lang.String s = (java.lang.String) rootConfig.get(stringTable[269]);
			java.lang.String[] entries = s.split(";");
			if (entries != null) {
				for (java.lang.String entry : entries) {
					if (StringUtils.isBlank(entry))
						continue;
					java.lang.String[] entryParts = entry.split(",");
					if (entryParts == null || entryParts.length != 2) {
						continue;
					}
					java.lang.String key = null;
					java.lang.String value = null;

					for (int i = 0; i < 2; i++) {
						java.lang.String part = entryParts[i].trim();
						if (!part.contains("=")) {
							continue;
						}
						if (part.toLowerCase().startsWith(stringTable[46])) {
							java.lang.String[] kv = part.split("=");
							if (kv.length == 2 && kv[0].trim().equalsIgnoreCase(stringTable[304])) {
								key = kv[1].trim();
							}
						} else if (part.toLowerCase().startsWith(stringTable[187])) {
							java.lang.String[] kv = part.split("=");
							if (kv.length == 2 && kv[0].trim().equalsIgnoreCase(stringTable[209])) {
								value = kv[1].trim();
							}
						}
					}
					if (StringUtils.isBlank(key) || StringUtils.isBlank(value)) {
						continue;
					}
					if (!value.contains("/")) {
						value = value + "/";
					}
					java.lang.String[] items = value.split("/");
					if (items == null || items.length == 0) {
						continue;
					}
					List<java.lang.String> values = new ArrayList<>();
					for (java.lang.String item : items) {
						values.add(item.trim());
					}
					if (!StringUtils.isEmpty(values)) {
						aliasGroups.put(key, values);
					}
				}
			}
		}

		if (rootConfig.containsKey(stringTable[166])) {
			java.lang.String[] payloads = ((java.lang.String) rootConfig.get(stringTable[63])).split(";");
			itemNames = new java.lang.String[payloads.length];
			itemValues = new java.lang.String[payloads.length];
			for (int i = 0; i < itemValues.length; i++) {
				itemValues[i] = stringTable[273];
			}
			for (int i = 0; i < itemNames.length; i++) {
				java.lang.String payload = payloads[i].trim();
				if (payload.contains(stringTable[247])) {
					java.lang.String[] parts = payload.split(stringTable[253]);
					itemNames[i] = parts[0].trim();
					if (parts[1].trim().startsWith(stringTable[80])) {
						itemValues[i] = parts[1].substring(stringTable[177].length()).trim();
					}
				} else {
					itemNames[i] = payload;
				}
			}
			AbstractShape.itemNames = itemNames;
			AbstractShape.itemValues = itemValues;
			AbstractShape.firstItem = itemNames[0];
		}

		if (rootConfig.containsKey(stringTable[293])) {
			if (primaryConfig == null) {
				primaryConfig = new ConfigStore();
			}
			primaryConfig.put(stringTable[338], ((java.lang.String) rootConfig.get(stringTable[181])).split(","));
		}
		if (rootConfig.containsKey(stringTable[317])) {
			if (primaryConfig == null) {
				primaryConfig = new ConfigStore();
			}
			primaryConfig.parse2((java.lang.String) rootConfig.get(stringTable[91]));
		}
		if (rootConfig.containsKey(stringTable[348])) {
			if (primaryConfig == null) {
				primaryConfig = new ConfigStore();
			}
			java.lang.String s = (java.lang.String) rootConfig.get(stringTable[266]);
			if (s != null) {
				ArrayList<ConfigStore> entries = StringTableParser.parseBlocks(s);
				primaryConfig.put(stringTable[175], entries);
			}
		}
		if (rootConfig.containsKey(stringTable[75])) {
			if (primaryConfig == null) {
				primaryConfig = new ConfigStore();
			}
			ConfigStore tree = StringTableParser.parseTree((java.lang.String) rootConfig.get(stringTable[267]));
			primaryConfig.put(stringTable[1], tree);
		}
		if (rootConfig.containsKey(stringTable[287])) {
			primaryTokens = ((java.lang.String) rootConfig.get(stringTable[252])).split(",");
		}

		if (rootConfig.containsKey(stringTable[47])) {
			if (secondaryConfig == null) {
				secondaryConfig = new ConfigStore();
			}
			secondaryConfig.put(stringTable[338], ((java.lang.String) rootConfig.get(stringTable[155])).split(","));
		}
		if (rootConfig.containsKey(stringTable[254])) {
			if (secondaryConfig == null) {
				secondaryConfig = new ConfigStore();
			}
			secondaryConfig.parse2((java.lang.String) rootConfig.get(stringTable[147]));
		}
		if (rootConfig.containsKey(stringTable[85])) {
			if (secondaryConfig == null) {
				secondaryConfig = new ConfigStore();
			}
			java.lang.String s = (java.lang.String) rootConfig.get(stringTable[305]);
			if (s != null) {
				ArrayList<ConfigStore> entries = StringTableParser.parseBlocks(s);
				secondaryConfig.put(stringTable[175], entries);
			}
		}
		if (rootConfig.containsKey(stringTable[119])) {
			ConfigStore tree = StringTableParser.parseTree((java.lang.String) rootConfig.get(stringTable[131]));
			secondaryConfig.put(stringTable[1], tree);
		}
		if (rootConfig.containsKey(stringTable[113])) {
			secondaryTokens = ((java.lang.String) rootConfig.get(stringTable[307])).split(",");
		}

		if (rootConfig.containsKey(stringTable[116])) {
			if (tertiaryConfig == null) {
				tertiaryConfig = new ConfigStore();
			}
			tertiaryConfig.put(stringTable[338], ((java.lang.String) rootConfig.get(stringTable[101])).split(","));
		}
		if (rootConfig.containsKey(stringTable[66])) {
			if (tertiaryConfig == null) {
				tertiaryConfig = new ConfigStore();
			}
			tertiaryConfig.parse2((java.lang.String) rootConfig.get(stringTable[69]));
		}
		if (rootConfig.containsKey(stringTable[122])) {
			if (tertiaryConfig == null) {
				tertiaryConfig = new ConfigStore();
			}
			java.lang.String s = (java.lang.String) rootConfig.get(stringTable[174]);
			if (s != null) {
				ArrayList<ConfigStore> entries = StringTableParser.parseBlocks(s);
				tertiaryConfig.put(stringTable[175], entries);
			}
		}
		if (rootConfig.containsKey(stringTable[132])) {
			ConfigStore tree = StringTableParser.parseTree((java.lang.String) rootConfig.get(stringTable[323]));
			tertiaryConfig.put(stringTable[1], tree);
		}
		if (rootConfig.containsKey(stringTable[289])) {
			tertiaryTokens = ((java.lang.String) rootConfig.get(stringTable[77])).split(",");
		}

		sceneBounds = new Extent7(
			-30.0f * (float) epsilon,
			-10.0f * (float) epsilon,
			-(float) epsilon,
			0.0f,
			(float) epsilon,
			10.0f * (float) epsilon,
			30.0f * (float) epsilon
		);

		if (rootConfig.containsKey(stringTable[134])) {
			angleSteps.clear();
			angleValues.clear();
			java.lang.String[] entries = ((java.lang.String) rootConfig.get(stringTable[189])).split(";");
			if (entries != null) {
				for (java.lang.String entry : entries) {
					if (StringUtils.isBlank(entry))
						continue;
					java.lang.String[] kv = entry.split(",");
					if (kv == null || kv.length != 2) {
						continue;
					}
					double step = Double.POSITIVE_INFINITY;
					double value = Double.POSITIVE_INFINITY;

					for (int i = 0; i < 2; i++) {
						java.lang.String part = kv[i].trim();
						if (!part.contains("=")) {
							continue;
						}
						if (part.toLowerCase().startsWith(stringTable[199])) {
							java.lang.String[] pair = part.split("=");
							if (pair.length == 2 && pair[0].trim().equalsIgnoreCase(stringTable[112])) {
								step = Double.parseDouble(pair[1].trim());
							}
						} else if (part.toLowerCase().startsWith(stringTable[288])) {
							java.lang.String[] pair = part.split("=");
							if (pair.length == 2 && pair[0].trim().equalsIgnoreCase(stringTable[159])) {
								value = Double.parseDouble(pair[1].trim());
							}
						}
					}

					if (step == Double.POSITIVE_INFINITY || value == Double.POSITIVE_INFINITY) {
						continue;
					}

					// keep the steps sorted ascending
					int insertAt = -1;
					int idx = 0;
					while (idx < angleSteps.size()) {
						if (step < angleSteps.get(idx)) {
							insertAt = idx;
							break;
						}
						idx++;
					}

					if (insertAt != -1) {
						angleSteps.add(insertAt, step);
						angleValues.add(insertAt, value);
					} else {
						angleSteps.add(step);
						angleValues.add(value);
					}
				}
			}
		}

		if (rootConfig.containsKey(stringTable[285])) {
			namedValues.clear();
			java.lang.String[] entries = ((java.lang.String) rootConfig.get(stringTable[169])).split(";");
			if (entries != null) {
				for (java.lang.String entry : entries) {
					if (StringUtils.isBlank(entry))
						continue;
					java.lang.String[] kv = entry.split(",");
					if (kv == null || kv.length != 2) {
						continue;
					}
					java.lang.String key = null;
					double value = Double.POSITIVE_INFINITY;

					for (int i = 0; i < 2; i++) {
						java.lang.String part = kv[i].trim();
						if (!part.contains("=")) {
							continue;
						}
						if (part.toLowerCase().startsWith(stringTable[264])) {
							java.lang.String[] pair = part.split("=");
							if (pair.length == 2 && pair[0].trim().equalsIgnoreCase(stringTable[309])) {
								key = pair[1].trim();
							}
						} else if (part.toLowerCase().startsWith(stringTable[159])) {
							java.lang.String[] pair = part.split("=");
							if (pair.length == 2 && pair[0].trim().equalsIgnoreCase(stringTable[159])) {
								value = Double.parseDouble(pair[1].trim());
							}
						}
					}

					if (StringUtils.isBlank(key) || value == Double.POSITIVE_INFINITY) {
						continue;
					}
					namedValues.put(key.toLowerCase(), value);
				}
			}
		}

		if (rootConfig.containsKey(stringTable[336])) {
			namedRanges.clear();
			java.lang.String[] entries = ((java.lang.String) rootConfig.get(stringTable[290])).split(";");
			if (entries != null) {
				for (java.lang.String entry : entries) {
					if (StringUtils.isBlank(entry))
						continue;
					java.lang.String[] kv = entry.split(",");
					if (kv == null || kv.length != 2) {
						continue;
					}
					java.lang.String key = null;
					Sandbox.Point2 value = null;

					for (int i = 0; i < 2; i++) {
						java.lang.String part = kv[i].trim();
						if (!part.contains("=")) {
							continue;
						}
						if (part.toLowerCase().startsWith(stringTable[309])) {
							java.lang.String[] pair = part.split("=");
							if (pair.length == 2 && pair[0].trim().equalsIgnoreCase(stringTable[309])) {
								key = pair[1].trim();
							}
						} else if (part.toLowerCase().startsWith(stringTable[159])) {
							java.lang.String[] pair = part.split("=");
							if (pair.length == 2 && pair[0].trim().equalsIgnoreCase(stringTable[159])) {
								java.lang.String[] coords = pair[1].trim().split(" ");
								value = new Sandbox.Point2(
									Double.parseDouble(coords[0].trim()),
									Double.parseDouble(coords[1].trim())
								);
							}
						}
					}

					if (StringUtils.isBlank(key) || value == null) {
						continue;
					}
					if (stringTable[245].equalsIgnoreCase(key)) {
						defaultBounds = value;
					} else {
						namedRanges.put(key.toLowerCase(), value);
					}
				}
			}
		}
	}

	public static double getNamedValue(java.lang.String s) {
		if (s == null) {
			return defaultRange;
		}
		s = s.toLowerCase();
		if (namedValues.containsKey(s)) {
			return namedValues.get(s);
		}
		return defaultRange;
	}

	public static Sandbox.Point2 getNamedRange(java.lang.String s) {
		double l = getNamedValue(s);
		return new Sandbox.Point2(-l, l);
	}

	public static Sandbox.Point2 getNamedBounds(java.lang.String s) {
		if (s == null) {
			return defaultBounds;
		}
		s = s.toLowerCase();
		if (!namedRanges.containsKey(s)) {
			return defaultBounds;
		}
		return namedRanges.get(s);
	}

	public static String[] getPrimaryTags() {
		if (primaryConfig == null) {
			return null;
		}
		return (java.lang.String[]) primaryConfig.get(stringTable[338]);
	}

	public static int getPrimaryDigits() {
		if (primaryConfig == null) {
			return 18;
		}
		if (primaryConfig.containsKey(stringTable[22])) {
			return Integer.parseInt((java.lang.String) primaryConfig.get(stringTable[22]));
		}
		return 18;
	}

	public static boolean isPrimaryEnabled() {
		if (primaryConfig == null) {
			return true;
		}
		if (primaryConfig.containsKey(stringTable[191]) &&
				((java.lang.String) primaryConfig.get(stringTable[191])).equalsIgnoreCase(stringTable[227])) {
			return false;
		}
		return true;
	}

	public static String getPrimaryName() {
		if (primaryConfig == null) {
			return null;
		}
		return (java.lang.String) primaryConfig.get(stringTable[195]);
	}

	public static ArrayList<ConfigStore> getPrimaryList() {
		if (primaryConfig == null) {
			return null;
		}
		return (ArrayList<ConfigStore>) primaryConfig.get(stringTable[175]);
	}

	public static ConfigStore getPrimaryObject() {
		if (primaryConfig == null) {
			return null;
		}
		return (ConfigStore) primaryConfig.get(stringTable[32]);
	}

	public static String[] getSecondaryTags() {
		if (tertiaryConfig == null) {
			return null;
		}
		return (java.lang.String[]) tertiaryConfig.get(stringTable[221]);
	}

	public static int getSecondaryDigits() {
		if (tertiaryConfig == null) {
			return 18;
		}
		if (tertiaryConfig.containsKey(stringTable[22])) {
			return Integer.parseInt((java.lang.String) tertiaryConfig.get(stringTable[22]));
		}
		return 18;
	}

	public static boolean isSecondaryEnabled() {
		if (tertiaryConfig == null) {
			return true;
		}
		if (tertiaryConfig.containsKey(stringTable[191]) &&
				((java.lang.String) tertiaryConfig.get(stringTable[191])).equalsIgnoreCase(stringTable[227])) {
			return false;
		}
		return true;
	}

	public static String getSecondaryName() {
		if (tertiaryConfig == null) {
			return null;
		}
		return (java.lang.String) tertiaryConfig.get(stringTable[195]);
	}

	public static ArrayList<ConfigStore> getSecondaryList() {
		if (tertiaryConfig == null) {
			return null;
		}
		return (ArrayList<ConfigStore>) tertiaryConfig.get(stringTable[98]);
	}

	public static ConfigStore getSecondaryObject() {
		if (tertiaryConfig == null) {
			return null;
		}
		return (ConfigStore) tertiaryConfig.get(stringTable[1]);
	}

	public static String[] getTertiaryTags() {
		if (secondaryConfig == null) {
			return null;
		}
		return (java.lang.String[]) secondaryConfig.get(stringTable[338]);
	}

	public static int getTertiaryDigits() {
		if (secondaryConfig == null) {
			return 18;
		}
		if (secondaryConfig.containsKey(stringTable[12])) {
			return Integer.parseInt((java.lang.String) secondaryConfig.get(stringTable[22]));
		}
		return 18;
	}

	public static boolean isTertiaryEnabled() {
		if (secondaryConfig == null) {
			return true;
		}
		if (secondaryConfig.containsKey(stringTable[15]) &&
				((java.lang.String) secondaryConfig.get(stringTable[191])).equalsIgnoreCase(stringTable[218])) {
			return false;
		}
		return true;
	}

	public static String getTertiaryName() {
		if (secondaryConfig == null) {
			return null;
		}
		return (java.lang.String) secondaryConfig.get(stringTable[160]);
	}

	public static ArrayList<ConfigStore> getTertiaryList() {
		if (secondaryConfig == null) {
			return null;
		}
		return (ArrayList<ConfigStore>) secondaryConfig.get(stringTable[175]);
	}

	public static ConfigStore getTertiaryObject() {
		if (secondaryConfig == null) {
			return null;
		}
		return (ConfigStore) secondaryConfig.get(stringTable[1]);
	}

	public static String formatYawLimit() {
		double v = 1000L * Math.round(yawLimit * 180.0 / Math.PI * 1000.0) / 1000.0 / 1000.0;
		return v + "";
	}

	public static String formatPitchLimit() {
		double v = 1000L * Math.round(pitchLimit * 180.0 / Math.PI * 1000.0) / 1000.0 / 1000.0;
		return v + "";
	}

	public static String formatSymmetricRange(java.lang.String s) {
		Sandbox.Point2 range = getNamedRange(s);
		return formatRange(range);
	}

	public static String formatNamedRange(java.lang.String s) {
		Sandbox.Point2 range = getNamedBounds(s);
		return formatRange(range);
	}

	public static String formatRange(Sandbox.Point2 range) {
		java.lang.String label = "";
		if (range == null) {
			return label;
		}
		if (range.x == -range.y) {
			label = stringTable[152] + (int) (1000L * Math.round(Math.abs(range.x) * 1000.0) / 1000.0f) + stringTable[204];
		} else {
			label = (int) (1000L * Math.round(range.y * 1000.0) / 1000.0f) + stringTable[242] + (int) (1000L * Math.round(range.x * 1000.0) / 1000.0f) + stringTable[204];
		}
		return label;
	}

	public static String formatLabelStep() {
		return formatNumber(labelStep);
	}

	public static String formatZoomStep() {
		return formatNumber(zoomStep);
	}

	public static String formatPanStep() {
		return formatNumber(panStep);
	}

	public static String formatAngle(double min) {
		return formatRange(angleRange(min));
	}

	public static String formatOrbitStep() {
		return formatNumber(orbitStep);
	}

	public static String formatItemLimit(AbstractShape obj) {
		return formatNumber(obj.getScale());
	}

	public static String formatToleranceB() {
		return formatNumber(toleranceB);
	}

	public static String formatEpsilon() {
		return formatNumber(epsilon);
	}

	public static String formatNumber(double v) {
		if (v == Double.POSITIVE_INFINITY || v == Double.NEGATIVE_INFINITY) {
			return "";
		}
		java.lang.String label = "";
		int a = (int) (1000L * Math.round(v * 1000.0) / 1000.0);
		label = a + stringTable[94];
		return label;
	}

	public static String formatRollLimit() {
		double r = 1000L * Math.round(rollLimit * 180.0 / Math.PI * 1000.0) / 1000.0 / 1000.0;
		return r + "";
	}

	public static String[] getTagsByKey(java.lang.String key) {
		if (key.equals(stringTable[194])) {
			return getSecondaryTags();
		}
		if (key.equals(stringTable[259])) {
			return getTertiaryTags();
		}
		return getPrimaryTags();
	}

	public static boolean isEnabledByKey(java.lang.String key) {
		if (key.equals(stringTable[40])) {
			return isSecondaryEnabled();
		}
		if (key.equals(stringTable[224])) {
			return isTertiaryEnabled();
		}
		return isPrimaryEnabled();
	}

	public static int getDigitsByKey(java.lang.String key) {
		if (key.equals(stringTable[320])) {
			return getSecondaryDigits();
		}
		if (key.equals(stringTable[224])) {
			return getTertiaryDigits();
		}
		return getPrimaryDigits();
	}

	public static String getNameByKey(java.lang.String key) {
		if (key.equals(stringTable[40])) {
			return getSecondaryName();
		}
		if (key.equals(stringTable[224])) {
			return getTertiaryName();
		}
		return getPrimaryName();
	}

	public static ArrayList<ConfigStore> getListByKey(java.lang.String key) {
		if (key.equals(stringTable[40])) {
			return getSecondaryList();
		}
		if (key.equals(stringTable[224])) {
			return getTertiaryList();
		}
		return getPrimaryList();
	}

	public static ConfigStore getObjectByKey(java.lang.String key) {
		if (key.equals(stringTable[40])) {
			return getSecondaryObject();
		}
		if (key.equals(stringTable[224])) {
			return getTertiaryObject();
		}
		return getPrimaryObject();
	}

	public static String getRawByKey(java.lang.String key) {
		if (key.equals(stringTable[40])) {
			return (java.lang.String) rootConfig.get(stringTable[241]);
		}
		if (key.equals(stringTable[224])) {
			return (java.lang.String) rootConfig.get(stringTable[38]);
		}
		return (java.lang.String) rootConfig.get(stringTable[81]);
	}

	private static final java.lang.String[] stringTable;
}
