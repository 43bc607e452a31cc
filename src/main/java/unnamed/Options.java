package unnamed;

/** The options of a point-cloud load (Processor): every step-th point of the file is read. */
public class Options {
	/** 1 reads every point, n every n-th */
	public int step = 1;

	public Options() {
	}

	public Options(int step) {
		this.step = Math.max(1, step);
	}
}
