package unnamed;

import annotations.NonNull;
import annotations.Nullable;

import app.store.DisplayFormat;
import app.store.Equirectangular;
import app.store.FrameFactory;

import bench.ClKernel;
import bench.ClType;

import com.jogamp.opencl.CLMemory;

import Sandbox.Point2;
import Sandbox.Point3;
import Sandbox.Transform;

import java.awt.image.BufferedImage;

/**
 * Renders a scene with OpenCL into an {@link Equirectangular} image.
 */
public class ClRenderer extends BaseRenderer {

	private static final String[] strings;
	public static final String identifier;
	public static final ImageFormat imageFormat;

	/**
	 * Creates a renderer using the application's configuration.
	 * @param transform the initial viewing transform, may be <code>null</code>
	 */
	public ClRenderer(@Nullable Transform transform) {
		super(AppContext.instance().config());
		setTransform(transform);
	}
	
	@Override
	protected boolean acceptLayer(Equirectangular projection) {
		return false;
	}
	
	@Override
	public Equirectangular createResultImage() {
		return null;
	}
	
	public void allocate(DisplayFormat display) {
		if (display==null)
			display = DisplayFormat.defaultDim;
		BufferedImage canvas = new BufferedImage(display.getWidth(), display.getHeight(), BufferedImage.TYPE_INT_ARGB);
		setFrameSource(FrameFactory.INSTANCE.fromImage(canvas));
		setProjection(Equirectangular.of(canvas));
		updateBuffers();
	}
	
	/**
	 * Renders the scene for the given transform and display format and reports
	 * the progress to the given handle. A <code>null</code> transform is
	 * replaced by the identity.
	 */
	public synchronized ErrorContext render(Transform transform, DisplayFormat display,
			@NonNull ProgressHandle progress) {
		status = ErrorContext.UNKNOWN;
		long time = System.currentTimeMillis();
		ErrorContext result = ErrorContext.SUCCESS;
		if (transform==null) {
			transform = new Transform();
			transform.setIdentity();
		}
		allocate(display);
		progress.accept(0f, Messages.get(strings[0]));
		ErrorContext prepared = prepare(transform);
		int range = Size3.width*Size3.height;
		int origindex = getClContext().bind(sceneTransform, range);
		if (prepared!=ErrorContext.SUCCESS)
			result = prepared;
		try {
			if (result==ErrorContext.SUCCESS) {
				buffer = getClContext().createBuffer(1, ClType.CL_FLOAT, 1, CLMemory.Mem.READ_WRITE);
				ClKernel kernel = getClContext().createKernel(strings[1]);
				kernel.clearArgs();
				kernel.setArg(argIndexBuffer).setGlobalSize(range);
				kernel.setArg(0, origindex, 0);
			}
			if (buffer!=null && result==ErrorContext.SUCCESS) {
				Point3 start = new Point3(transform.m03, transform.m13, transform.m23);
				RayTracer tracer = new RayTracer(start, null, getFocalLength());
				progress.accept(10f, Messages.get(strings[4]));
				Point2 modelDims = tracer.getExtent();
				double tan = Math.atan(getFocalLength());
				long areaSolidAngle2D = (long) (modelDims.x/tan*modelDims.y/tan);
				ErrorContext workResult = trace(new TraceTask(tracer,
					this.getNodes(false), -1), progress.subProgress(
					(f,u) -> progress.accept(f==null ? null : f * 0.7f + 10f, u)
					), areaSolidAngle2D);
				if (workResult!=ErrorContext.SUCCESS)
					result = workResult;
			} else {
				// nothing was traced: release and return without the remaining stages
				releaseResources();
				return result;
			}
		} catch (Exception e) {
			Log.Logger2.error(strings[2] + e.getMessage()
				+ "\n" + Log.stackTrace(e));
			result = ErrorContext.OCL_KERNEL_ERROR;
		}
		progress.accept(80f, Messages.get(strings[3]));
		if (result==ErrorContext.SUCCESS)
			result = renderFrame(this.getSceneTransform(), getDisplay().getFormat(), progress);
		releaseResources();
		if (result==ErrorContext.SUCCESS) {
			time = System.currentTimeMillis()-time;
			Log.Logger2.debug(String.format(strings[6], time/1e3f));
			progress.accept(100f, Messages.get(strings[7]));
		} else
			progress.fail(strings[8]);
		status = result;
		return status;
	}

	static {
		String[] decrypted = new String[9];
		int count = 0;
		String encrypted = " T\u0007c'P?\u0011]'(9F5\u0004J0u:\u001a*\u0011]%g;]4\u0004\u0016!t U4\u0004T0u\u0005\u0017J4e,\u0016,H0h\nxz\u0011];b,Fz\u0005Y<j,P`C\u0019 T\u0007c'P?\u0011]'(9F5\u0004J0u:\u001a<\u0011Y8c\u0019 T\u0007c'P?\u0011]'(9F5\u0004J0u:\u001a.\u0011Y6c";
		int encryptedLength = " T\u0007c'P?\u0011]'(9F5\u0004J0u:\u001a*\u0011]%g;]4\u0004\u0016!t U4\u0004T0u\u0005\u0017J4e,\u0016,H0h\nxz\u0011];b,Fz\u0005Y<j,P`C\u0019 T\u0007c'P?\u0011]'(9F5\u0004J0u:\u001a<\u0011Y8c\u0019 T\u0007c'P?\u0011]'(9F5\u0004J0u:\u001a.\u0011Y6c".length();
		char partLength = '\'';
		int index = -1;
		int key = 3;
		boolean secondBlock = false;
		while (true) {
			char[] chars = encrypted.substring(++index, index + partLength).toCharArray();
			int i = 0;
			do {
				int mask;
				switch (i % 7) {
					case 0:
						mask = 96;
						break;
					case 1:
						mask = 59;
						break;
					case 2:
						mask = 86;
						break;
					case 3:
						mask = 5;
						break;
					case 4:
						mask = 74;
						break;
					case 5:
						mask = 55;
						break;
					default:
						mask = 89;
						break;
				}
				chars[i] = (char) (chars[i] ^ (key ^ mask));
				i++;
			} while (i < chars.length);
			decrypted[count++] = new String(chars).intern();
			if ((index += partLength) < encryptedLength) {
				partLength = encrypted.charAt(index);
			} else if (!secondBlock) {
				// continue with the second block, which uses another key
				secondBlock = true;
				encrypted = "T\u0010h0r\u0000,^\u0011x7c\u0009aO\u0001c9d\u0000cINi;a\u0018j\u0019t\u0010h0R \"I\u0005c:t\u001e\"O\u000fb51I,\u0009\u0006--\u0018x\u000c_;\u007f\u0008gI\u0005\u007fpa\u001em\\\u0012h-bBfT\u000eh\u0014t\u0010h0R \"I\u0005c:t\u001e\"]\u0001d2t\u0008";
				encryptedLength = "T\u0010h0r\u0000,^\u0011x7c\u0009aO\u0001c9d\u0000cINi;a\u0018j\u0019t\u0010h0R \"I\u0005c:t\u001e\"O\u000fb51I,\u0009\u0006--\u0018x\u000c_;\u007f\u0008gI\u0005\u007fpa\u001em\\\u0012h-bBfT\u000eh\u0014t\u0010h0R \"I\u0005c:t\u001e\"]\u0001d2t\u0008".length();
				partLength = '\u001c';
				index = -1;
				key = 91;
			} else {
				break;
			}
		}
		strings = decrypted;
		identifier = strings[5];
		imageFormat = ImageFormat.PNG;
	}
}
