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

	// the tuning values that SettingsPanel4 edits (its Apply writes all but limitSetting)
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
	/** The distance (metres) beyond which a sample point is left out of a plane fit. */
	public static final double FIT_TOLERANCE = 0.01;
	/** The smallest radius (metres) a sphere shape is given. */
	public static final double minRadius = 0.001;
	/** The half thickness (metres) of the shell round a sphere whose points a sphere fit takes. */
	public static final double radiusPadding = 0.01;
}
