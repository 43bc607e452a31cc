package bench;

import com.jogamp.opencl.CLCommandQueue;
import com.jogamp.opencl.CLContext;
import com.jogamp.opencl.CLMemory.Mem;
import com.jogamp.opencl.CLProgram;
import com.jogamp.opencl.CLDevice;
import com.jogamp.opencl.CLPlatform;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.Log;

/** The program's OpenCL context: one, made on the chosen device when first needed. */
public class ClContext {
	/**
	 * Made on the first call of getInstance and kept. create() makes others that share nothing
	 * with it.
	 */
	private static ClContext instance;

	private CLContext context;

	public static ClContext getInstance() {
		if (instance == null) {
			instance = new ClContext();
		}
		return instance;
	}

	private List<CLDevice> devices;
	private CLDevice device;

	/** Whether OpenCL (its library and a platform) can be had on this machine. */
	public synchronized boolean isAvailable() {
		try {
			// A failure in getDevices leaves the list unset, so each call lists the platforms
			// again.
			return !getDevices().isEmpty();
		} catch (Throwable e) { // no OpenCL library or driver
			return false;
		}
	}

	/** The devices of every OpenCL platform, listed once. */
	public synchronized List<CLDevice> getDevices() {
		if (devices == null) {
			List<CLDevice> found = new ArrayList<>();
			for (CLPlatform platform : CLPlatform.listCLPlatforms())
				for (CLDevice d : platform.listCLDevices())
					found.add(d);
			// Set only after every platform is listed, so a failure partway keeps nothing.
			devices = found;
		}
		return devices;
	}

	/** The device the context is made on: the one chosen, else the one of most compute units times clock. */
	public synchronized CLDevice getActiveDevice() {
		// The long casts keep the product from overflowing int. Because the comparison is strict,
		// the device listed first stays on a tie.
		if (device == null && isAvailable())
			for (CLDevice d : getDevices())
				if (device == null || (long) d.getMaxComputeUnits() * d.getMaxClockFrequency()
						> (long) device.getMaxComputeUnits() * device.getMaxClockFrequency())
					device = d;
		return device;
	}

	/** Chooses the device to make the context on; false when no context can be made on it. */
	public synchronized boolean setDevice(CLDevice device) {
		try {
			// A trial context proves the device and is let go at once. An existing context stays
			// on its old device until reset.
			CLContext.create(device).release();
		} catch (RuntimeException e) {
			return false;
		}
		this.device = device;
		return true;
	}

	/** Releases the context, so that the next use makes it anew. */
	public void reset() {
		// Kernels, buffers and the program go before the context they were made in.
		dispose();
		if (context != null) {
			context.release();
			context = null;
			queue = null;
		}
	}

	private CLCommandQueue queue;
	private CLProgram program;
	private final List<String> includes = new ArrayList<>();
	private final List<String> sources = new ArrayList<>();
	private final StringBuilder options = new StringBuilder();
	private final Map<String, ClKernel> kernels = new HashMap<>();
	private final List<ClBuffer> buffers = new ArrayList<>();

	/** A context of its own (not the program's), made on the active device when first needed. */
	public static ClContext create() {
		return new ClContext();
	}

	/** The OpenCL context, made on the active device on first use. */
	public synchronized CLContext context() {
		if (context == null) {
			CLDevice d = getActiveDevice();
			if (d == null)
				throw new IllegalStateException("no OpenCL device");
			context = CLContext.create(d);
			// The queue is made with the context and dropped with it in reset; queue() relies on
			// that.
			queue = context.getDevices()[0].createCommandQueue();
		}
		return context;
	}

	/** The device of the context, as the context holds it. */
	public CLDevice device() {
		return queue().getDevice();
	}

	public synchronized CLCommandQueue queue() {
		context();
		return queue;
	}

	/** Waits until every command sent is done. */
	public void finish() {
		queue().finish();
	}

	/** The program built by {@link #build(String)}, null before. */
	public CLProgram program() {
		return program;
	}

	/** Adds a build option: a define, {@code -Dname} or {@code -Dname=value}, or a flag starting with '-'. */
	public void addOption(String name, String value) {
		if (options.length() > 0)
			options.append(' ');
		// For example ("N", "4") adds -DN=4, and ("-cl-fast-relaxed-math", null) adds the flag
		// alone. Options are separated by one space.
		options.append(name.startsWith("-") ? name : "-D" + name);
		if (value != null && !value.isEmpty())
			options.append('=').append(value);
	}

	/** Adds a header read before the sources (a file, or a resource beside this class). */
	public void addInclude(String name) throws IOException {
		includes.add(readSource(name));
	}

	/** Adds a program source (a file, or a resource beside this class). */
	public void addSource(String name) throws IOException {
		sources.add(readSource(name));
	}

	/** Adds the text of a program source. */
	public void addSourceText(String text) {
		sources.add(text);
	}

	private static String readSource(String name) throws IOException {
		// A file on disk wins over a resource of the same name. A resource name without a leading
		// '/' is looked up in this class's package.
		Path file = Paths.get(name);
		if (Files.isRegularFile(file))
			return Files.readString(file);
		try (InputStream in = ClContext.class.getResourceAsStream(name)) {
			if (in == null)
				throw new FileNotFoundException(name);
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/**
	 * Builds the headers and sources added into the program.
	 *
	 * @param name names the program in the log
	 * @return the program, or null when it does not build (the build log is logged)
	 */
	public synchronized CLProgram build(String name) {
		StringBuilder text = new StringBuilder();
		// Headers come first, then sources, each in the order added and ended by a newline, as one
		// program text.
		for (String s : includes)
			text.append(s).append('\n');
		for (String s : sources)
			text.append(s).append('\n');
		CLProgram p = context().createProgram(text.toString());
		// A failed build leaves the program and kernels built before in place.
		try {
			p.build(options.toString());
		} catch (RuntimeException e) {
			Log.Logger2.error(name + ": " + e.getMessage() + "\n" + p.getBuildLog());
			p.release();
			return null;
		}
		// Kernels belong to the program they came from, so the cache is emptied for kernel() to
		// make them from the new one.
		for (ClKernel k : kernels.values())
			k.release();
		kernels.clear();
		program = p;
		return program;
	}

	/** The named kernel of the program; null when no program is built or it has no such kernel. */
	public synchronized ClKernel kernel(String name) {
		if (program == null)
			return null;
		ClKernel kernel = kernels.get(name);
		if (kernel == null) {
			try {
				kernel = new ClKernel(program.createCLKernel(name), this);
			} catch (RuntimeException e) {
				Log.Logger2.error(name + ": " + e.getMessage());
				return null;
			}
			kernels.put(name, kernel);
		}
		return kernel;
	}

	/** Same as {@link #kernel(String)}. */
	public ClKernel createKernel(String name) {
		return kernel(name);
	}

	/** The largest work group of the device. */
	public int maxWorkGroupSize() {
		CLDevice d = getActiveDevice();
		return d == null ? 1 : d.getMaxWorkGroupSize();
	}

	/** n rounded up to a multiple of align. */
	public int alignedSize(int align, int n) {
		// For example, align 64 and n 100 give 128. An align of 0 or less leaves n as it is.
		return align <= 0 ? n : (n + align - 1) / align * align;
	}

	/** The number of work items to run the kernel over n items: n rounded up to a whole work group. */
	public int workItems(ClKernel kernel, int n) {
		return alignedSize(kernel == null ? maxWorkGroupSize() : kernel.workGroupSize(), n);
	}

	/** A buffer of n items of components values of the type. */
	public ClBuffer allocate(int n, ClType type, int components, Mem flag) {
		return createBuffer(n, type, components, flag);
	}

	/** A buffer of n structs of components values of the type, read as bytes. */
	public ClBuffer allocateStruct(int n, ClType type, int components, Mem flag) {
		// The size in bytes is n × type size × components, e.g. 1000 × 4 × 3 = 12000. No type is
		// kept, so the buffer is read as bytes.
		return add(new ClBuffer(context().createByteBuffer(n * type.size() * components, flag), null));
	}

	/** A buffer of n items of components values of the type. */
	public ClBuffer createBuffer(int n, ClType type, int components, Mem... flags) {
		return add(new ClBuffer(context().createByteBuffer(n * type.size() * components, flags), type));
	}

	/** A buffer of n items of so many bytes. */
	public ClBuffer createBuffer(int n, int itemBytes, Mem... flags) {
		return add(new ClBuffer(context().createByteBuffer(n * itemBytes, flags), null));
	}

	private synchronized ClBuffer add(ClBuffer buffer) {
		buffers.add(buffer);
		return buffer;
	}

	/** Sends the host copy of the buffer to the device. */
	public void sync(ClBuffer buffer, boolean blocking) {
		// The position goes back to 0 so the transfer starts at the buffer's first byte.
		buffer.getBuffer().getBuffer().rewind();
		queue().putWriteBuffer(buffer.getBuffer(), blocking);
	}

	/** Reads the buffer from the device into its host copy. */
	public void fetch(ClBuffer buffer, boolean blocking) {
		buffer.getBuffer().getBuffer().rewind();
		queue().putReadBuffer(buffer.getBuffer(), blocking);
	}

	private final List<ClBuffer> bound = new ArrayList<>();

	/**
	 * Binds a buffer that kernels take by handle (see {@link ClKernel#setArg(int, int, int)}).
	 *
	 * @param items the number of work items that read it
	 * @return the handle
	 */
	public synchronized int bind(ClBuffer buffer, int items) {
		// The handle is the buffer's index in the bound list. Binding the same buffer again gives
		// a new handle, and dispose makes every handle invalid.
		bound.add(buffer);
		return bound.size() - 1;
	}

	/** The buffer bound under the handle. */
	public synchronized ClBuffer bound(int handle) {
		return bound.get(handle);
	}

	/** Reads the buffer from the device into its host copy; false when that fails. */
	public boolean download(ClBuffer buffer, boolean blocking) {
		try {
			fetch(buffer, blocking);
			return true;
		} catch (RuntimeException e) {
			Log.Logger2.error(Log.stackTrace(e));
			return false;
		}
	}

	/** Releases the buffer (null is let be). */
	public synchronized void free(ClBuffer buffer) {
		if (buffer != null) {
			buffer.release();
			// Dropped from the list so dispose does not release it a second time.
			buffers.remove(buffer);
		}
	}

	/** Releases the program, its kernels and the buffers, and forgets the sources and options. */
	public synchronized void dispose() {
		for (ClKernel k : kernels.values())
			k.release();
		kernels.clear();
		for (ClBuffer b : buffers)
			b.release();
		buffers.clear();
		bound.clear();
		if (program != null && !program.isReleased())
			program.release();
		program = null;
		// The sources, headers and options go too: a new build needs them added again.
		includes.clear();
		sources.clear();
		options.setLength(0);
	}

	/** Releases everything, the context too. */
	public void release() {
		reset();
	}
}
