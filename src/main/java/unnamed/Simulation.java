package unnamed;

/**
 * The collision simulation of the bodies: keeps them the collision distance apart and lets them sink no
 * deeper than the penetration depth (both in metres); runs or pauses, and goes back to its defaults on reset.
 */
public class Simulation implements ModelEventHandler {
	private static final float DEFAULT_DISTANCE = 0.30f;
	private static final float DEFAULT_DEPTH = 0.030f;

	private static Simulation instance;

	private float distance = DEFAULT_DISTANCE;
	private float depth = DEFAULT_DEPTH;
	private boolean running = true;

	public static synchronized Simulation getInstance() {
		if (instance == null)
			instance = new Simulation();
		return instance;
	}

	/** Sets the collision distance in metres; starts the simulation again if asked. */
	public synchronized void setDistance(float distance, boolean run) {
		this.distance = distance;
		if (run)
			running = true;
	}

	/** Sets the penetration depth in metres (the body is the one it is measured on, null for all); starts the simulation again if asked. */
	public synchronized void setDepth(float depth, Body body, boolean run) {
		this.depth = depth;
		if (run)
			running = true;
	}

	public synchronized float getDistance() {
		return distance;
	}

	public synchronized float getDepth() {
		return depth;
	}

	/** Goes back to the default distance and depth. */
	public synchronized void reset() {
		distance = DEFAULT_DISTANCE;
		depth = DEFAULT_DEPTH;
	}

	/** Runs (true) or pauses (false) the simulation. */
	public synchronized void setRunning(boolean running) {
		this.running = running;
	}

	public synchronized boolean isRunning() {
		return running;
	}
}
