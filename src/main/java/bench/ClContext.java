package bench;

import com.jogamp.opencl.CLContext;

/** The program's OpenCL context: one, made on the chosen device when first needed. */
public class ClContext {
	private static ClContext instance;

	private CLContext context;

	public static ClContext getInstance() {
		if (instance == null) {
			instance = new ClContext();
		}
		return instance;
	}

	/** Releases the context, so that the next use makes it anew. */
	public void reset() {
		if (context != null) {
			context.release();
			context = null;
		}
	}
}
