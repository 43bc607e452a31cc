package bench;

import com.jogamp.opencl.CLContext;
import com.jogamp.opencl.CLDevice;
import com.jogamp.opencl.CLPlatform;

import java.util.ArrayList;
import java.util.List;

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

	private List<CLDevice> devices;
	private CLDevice device;

	/** Whether OpenCL (its library and a platform) can be had on this machine. */
	public synchronized boolean isAvailable() {
		try {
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
			devices = found;
		}
		return devices;
	}

	/** The device the context is made on: the one chosen, else the one of most compute units times clock. */
	public synchronized CLDevice getActiveDevice() {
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
			CLContext.create(device).release();
		} catch (RuntimeException e) {
			return false;
		}
		this.device = device;
		return true;
	}

	/** Releases the context, so that the next use makes it anew. */
	public void reset() {
		if (context != null) {
			context.release();
			context = null;
		}
	}
}
