package unnamed;

/** Holder that steers flow only: {@code getFlags()} is null in the plain program. */
public final class Constants
{
	private Constants()
	{
	}

	private AppContext2 session;

	/** The tuning constants as the session's object construction page edits them. */
	public Constants(AppContext2 session)
	{
		this.session = session;
	}

	public AppContext2 getSession()
	{
		return session;
	}

	public static String[] getFlags()
	{
		return null;
	}

	/** Holder that steers Settings' flow only: non-null (empty) in the plain program, where the settings read plainly. */
	public static String[] getNames()
	{
		return new String[0];
	}

	// the tuning values that SettingsPanel4 edits (its Apply writes them all)
	/** A count, from 3 to 10. */
	public static int countSetting = 5;
	/** A ratio, from 0.05 to 1. */
	public static float ratioSetting = 0.2f;
	/** A factor, from 0.1 to 1. */
	public static float factorSetting = 0.5f;
	/** A limit, from 1 to 50. */
	public static int limitSetting = 10;
	/** A rate, from 0 to 0.01 (the panel shows it per thousand). */
	public static float rateSetting = 0.002f;
	/** The part by which an exclusion (mirror) shape is made larger than the fitted shape it stands around. */
	public static final double MARGIN = 0.1;
	/** The distance (metres) beyond which a sample point is left out of a plane fit. */
	public static final double FIT_TOLERANCE = 0.01;
	/** The largest radius (metres) a fitted sphere may have. */
	public static final double MAX_RADIUS = 1000.0;
	/** Below this a determinant or pivot counts as zero (degenerate points). */
	public static final double DEGENERATE_EPSILON = 1e-12;
	/** the smallest length the LOD scores divide by */
	public static final double EPSILON = 1e-9;
	/** Whether a sphere detection limits the radius unless its options say so, and the limits (metres). */
	public static final boolean DEFAULT_LIMITS_ENABLED = false;
	public static final double DEFAULT_LOWER_LIMIT = 0.0;
	public static final double DEFAULT_UPPER_LIMIT = MAX_RADIUS;
	/** The radius (metres) round a seed whose points give the surface normal there. */
	public static final double SEARCH_RADIUS = 0.05;
	/** The distance (metres) from a sphere within which a point counts as on it. */
	public static final double INLIER_TOLERANCE = 0.005;
	/** The most points of a sampling cell taken for its fit. */
	public static final int STEP_LIMIT = 1000;
	/** The greatest RMS residual, per metre of radius, of a sampling cell's sphere fit. */
	public static final double STOP_TOLERANCE = 0.01;
	/** The smallest radius (metres) a sphere shape is given. */
	public static final double minRadius = 0.001;
	/** The half thickness (metres) of the shell round a sphere whose points a sphere fit takes. */
	public static final double radiusPadding = 0.01;

	// the tuning of the refit of a cylinder (Refiner), which a task may set for its run and put back after
	/** The change (metres) of the axis ends and radius below which the refit stops. */
	public static double tolerance = 0.005;
	/** The refit rounds at most. */
	public static int iterations = 3;
	/** The half thickness of the shell round the surface whose points are fitted, in the radius. */
	public static double stepSize = 0.2;
	/** The margin round the axis searched for points, in the radius (at least 1 + stepSize). */
	public static double growFactor = 1.5;

	/** Brings the refit values into their ranges, so that a refit always runs and takes the whole shell. */
	public static void apply()
	{
		tolerance = Math.max(tolerance, DEGENERATE_EPSILON);
		iterations = Math.max(iterations, 1);
		stepSize = Math.max(0.0, Math.min(stepSize, 1.0));
		growFactor = Math.max(growFactor, 1.0 + stepSize);
	}

	// the tuning of the cylinder and pipe detection (ShapeFitter); lengths in metres
	/** The most samples taken between two given ends. */
	public static final int MAX_CANDIDATES = 20;
	/** The cells a region grows by at each step, and the new points that make a refit. */
	public static final int STEP_CELLS = 50, MIN_NEW_POINTS = 200;
	/** The growth waves after the first fit, and the waves at most, before the growth stops. */
	public static final int GROWTH_LIMIT = 10, MAX_ITERATIONS = 30;
	/** The spacing of the surface points of a scan, and the distance within which a point lies on a surface. */
	public static final double SAMPLE_SPACING = 0.01, CLOSE_DISTANCE = 0.01;
	/** The largest RMS distance (metres) of the points to a fitted cylinder. */
	public static final double MAX_ERROR = 0.01;
	/** The side of the cube searched round a seed; the thickness of a section slab; the largest RMS of a section's circle; the length of the first stretch fitted. */
	public static final double SEARCH_LENGTH = 1.0, SEARCH_MIN = 0.02, SEARCH_MAX = 0.005, SEARCH_STEP = 0.1;
	/** The end search: the radius of the probe round the axis (times the radius), its offset and margin beyond the end. */
	public static final double END_RADIUS_FACTOR = 1.5, END_OFFSET = 0.05, END_MARGIN = 0.1;
	/** The width of a bin along the axis, and the bins of a window, in the end search. */
	public static final double BIN_SIZE = 0.02;
	public static final int BIN_WINDOW = 5;
	/** The half thickness of the shell of a cylinder's surface, in its radius. */
	public static final double SHELL_TOLERANCE = 0.2;
	/** The distance within which a point lies on a section's circle, and the RANSAC draws of a section. */
	public static final double SECTION_TOLERANCE = 0.005;
	public static final int SECTION_ITERATIONS = 200;
	/** The distance across the axis within which circles of successive sections make one run. */
	public static final double RUN_TOLERANCE = 0.02;
	/** Whether the radius of a detection is limited by default, and the limits (rmin, rmax). */
	public static final boolean DEFAULT_MOVING = false;
	public static final double DEFAULT_SWAY_X = 0.005, DEFAULT_SWAY_Y = 1.0;
	/** How far a point may lie from a group's plane or outline and still count as on it, in metres (group extraction). */
	public static final double TOLERANCE = 0.01;
	/** The looser tolerance of the same checks, where CAD geometry is compared coarsely (MeshConverter). */
	public static final double COARSE_TOLERANCE = 0.1;
}
