package bench;

import com.jogamp.opencl.CLCommandQueue;
import com.jogamp.opencl.CLKernel;

/**
 * A kernel of a {@link ClContext}'s program: its arguments are set in order (or by index), then it is run over
 * a 1D range.
 */
public class ClKernel {

	private final CLKernel kernel;
	private final ClContext context;
	private int globalSize;

	ClKernel(CLKernel kernel, ClContext context) {
		this.kernel = kernel;
		this.context = context;
	}

	public CLKernel getKernel() {
		return kernel;
	}

	public String getName() {
		return kernel.name;
	}

	/** Starts the arguments set in order again from the first. */
	public ClKernel reset() {
		kernel.rewind();
		return this;
	}

	/** Same as {@link #reset()}. */
	public ClKernel clearArgs() {
		return reset();
	}

	public ClKernel setArg(ClBuffer buffer) {
		kernel.putArg(buffer.getBuffer());
		return this;
	}

	public ClKernel setArg(int value) {
		kernel.putArg(value);
		return this;
	}

	public ClKernel setArg(float value) {
		kernel.putArg(value);
		return this;
	}

	public ClKernel setArg(int index, ClBuffer buffer) {
		kernel.setArg(index, buffer.getBuffer());
		return this;
	}

	public ClKernel setArg(int index, int value) {
		kernel.setArg(index, value);
		return this;
	}

	public ClKernel setArg(int index, float value) {
		kernel.setArg(index, value);
		return this;
	}

	/** Sets the argument to the buffer bound in the context under the handle, from the item offset on. */
	public ClKernel setArg(int index, int handle, int offset) {
		ClBuffer buffer = context.bound(handle);
		if (offset == 0)
			return setArg(index, buffer);
		int bytes = offset * (buffer.getType() == null ? 1 : buffer.getType().size());
		kernel.setArg(index, buffer.getBuffer().createSubBuffer(bytes, (int) buffer.size() - bytes));
		return this;
	}

	/** Sets the next argument to local memory of so many ints. */
	public ClKernel setLocal(int ints) {
		kernel.putNullArg(ints * ClType.CL_INT.size());
		return this;
	}

	/** The range {@link #enqueue()} runs over. */
	public ClKernel setGlobalSize(int size) {
		globalSize = size;
		return this;
	}

	/** The work-group size the kernel can run with on the device. */
	public int workGroupSize() {
		return (int) kernel.getWorkGroupSize(context.device());
	}

	/**
	 * Runs the kernel over items offset..offset+global-1 and waits until it is done.
	 *
	 * @param local the work-group size, 0 to let the device choose
	 */
	public void enqueue(int offset, int global, int local) {
		CLCommandQueue queue = context.queue();
		queue.put1DRangeKernel(kernel, offset, global, local);
		queue.finish();
	}

	/** Runs the kernel over the range set by {@link #setGlobalSize(int)}. */
	public void enqueue() {
		enqueue(0, globalSize, 0);
	}

	void release() {
		if (!kernel.isReleased())
			kernel.release();
	}
}
