package bench;

import com.jogamp.opencl.CLCommandQueue;
import com.jogamp.opencl.CLMemory.Mem;
import com.jogamp.opencl.CLProgram;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.function.Function;

import lombok.SneakyThrows;
import unnamed.ImageFormat;
import unnamed.ImageUtils;
import unnamed.Log;

public class KernelBench {
	
	private static ClContext context;
	
	public static void main(String[] args) {
		Log.Logger2.info(strings[24]);
		context = ClContext.create();
		if (!context.isAvailable()) {
			Log.Logger2.error(strings[6]);
			return;
		}
	    String[] TEST = new String[0];
	    String[] ITEM = new String[0];
	    long[][] PASS;
	    float[] PERF;
	    int SIZE;
	    int ITER = 1;
	    Function<String, Long> FUNC = KernelBench::unavailable;
	    String mode = strings[41];
		if (mode.equals(strings[41])) {
			ITER = 1;
			TEST = new String[] { strings[20], strings[13] };
			ITEM = new String[] { strings[36], strings[77] };
			FUNC = KernelBench::renderImage;
		} else if (mode.equals(strings[55])) {
			ITER = 10;
			TEST = new String[] { strings[58], strings[17], strings[5] };
			ITEM = new String[] { strings[49], strings[70], strings[52] };
			FUNC = KernelBench::runIntBenchmark;
		} else if (mode.equals(strings[38])) {
			ITER = 5;
			TEST = new String[] { strings[8] };
			ITEM = new String[] { strings[9] };
			FUNC = KernelBench::runBufferBenchmark;
		} else if (mode.equals(strings[45])) {
			ITER = 1;
			TEST = new String[] { strings[12], strings[16] };
			ITEM = new String[] { strings[65], strings[53] };
			FUNC = KernelBench::runReduction;
		}
		SIZE = ITEM.length;
		PASS = new long[SIZE][ITER];
		PERF = new float[SIZE];
		for (int i = SIZE - 1; i >= 0; i--) {
			for (int j = 0; j < ITER; j++) {
				PASS[i][j] = FUNC.apply(ITEM[i]);
				if (PASS[i][j] <= 0) break;
			}
		}
		System.out.println("");
		for (int i = 0; i < SIZE; i++)
			System.out.print(TEST[i]);
		System.out.println("");
		for (int i = 0; i < ITER; i++) {
			for (int j = 0; j < SIZE; j++)
				System.out.printf(strings[39], PASS[j][i]);
			System.out.println("");
		}
		for (int i = 0; i < SIZE; i++)
			System.out.print(strings[54]);
		System.out.println("");
		for (int i = 0; i < SIZE; i++) {
			PERF[i] = average(PASS[i]);
			System.out.printf(strings[4], PERF[i]);
		}
		System.out.println("");
		for (int i = 0; i < SIZE; i++)
			System.out.printf(strings[43], 100.0f * PERF[i] / PERF[0]);
		System.out.println("");
		context.release();
		System.out.println(strings[66]);
	}
	
	public static float average(long[] in) {
		float x = 0;
		for (int i = 0; i < in.length; i++)
			x += in[i];
		return x / in.length;
	}
	
	public static long unavailable(String z) {
		Log.Logger2.error(strings[10]);
		return 0;
	}
	
	/**
	 * Builds the image program if needed, runs the named kernel over an image and writes the result to a PNG file.
	 * 
	 * @param z The kernel name
	 * @return The kernel execution time in milliseconds, or a negative error code
	 */
	@SneakyThrows
	public static long renderImage(String z) {
		if (context.program() == null) {
			context.addOption(strings[27], "");
			context.addSource(strings[31]);
			context.addSource(strings[28]);
			context.addSource(strings[64]);
			context.addSource(strings[56]);
			context.addSource(strings[22]);
			CLProgram program = context.build(strings[59]);
			try {
				if (program != null) {}
				else {
					context.release();
					return -2;
				}
			} catch (Exception e) {
				throw wrap(e);
			}
		}
		ClKernel kernel = context.kernel(z);
		try {
			if (kernel != null) {}
			else {
				context.release();
				return -3;
			}
		} catch (Exception e) {
			throw wrap(e);
		}
		BufferedImage origImg = ImageUtils.toBufferedImage(ImageUtils.load(strings[50]));
		final int width = origImg.getWidth();
		final int height = origImg.getHeight();
		int size = width * height;
		size = context.workItems(kernel, size);
		final int size2 = size;	
		final int COLORS = 2;
		final int SAMPLERS = 1;
		final int PARAM_SIZE = SAMPLERS + (COLORS * 6);
		// 4x4 identity matrix
		float[] sizes = new float[16];
		sizes[15] = 1.0f;
		sizes[10] = 1.0f;
		sizes[5] = 1.0f;
		sizes[0] = 1.0f;
		ClBuffer
				output = null,
				input = null,
				params = null,
				tmp = null,
				sizeB = null;
		try {
			output = context.allocate(size, ClType.CL_FLOAT, 1, Mem.WRITE_ONLY);
			input = context.createBuffer(size, ClType.CL_UCHAR, 4, new Mem[] { Mem.READ_ONLY });
			params = context.allocateStruct(PARAM_SIZE, ClType.CL_UCHAR, 4, Mem.READ_ONLY);
			sizeB = context.allocate(sizes.length, ClType.CL_FLOAT, 1, Mem.READ_ONLY);
			tmp = context.createBuffer(size, 7 * 4, new Mem[] { Mem.READ_WRITE });
			input.write(((DataBufferInt) origImg.getRaster().getDataBuffer()).getData());
		} catch (Exception e) {
			Log.Logger2.error(new StringBuilder(strings[67]).append(e.getMessage()).append("\n").append(Log.stackTrace(e)).toString());
			context.dispose();
			return -4;
		}
		try {
			final float alpha00 = 2.0f;
			ByteBuffer buffer = (ByteBuffer) params.asBuffer();
			buffer.rewind();
			buffer.putInt(COLORS);
			buffer.putInt(3408);
			buffer.putInt(4);
			buffer.putFloat(alpha00);
			buffer.putFloat(0f);
			buffer.putFloat(0f);
			buffer.putFloat(1.5f);
			buffer.putInt(3408);
			buffer.putInt(4);
			buffer.putFloat(0f);
			buffer.putFloat(0f);
			buffer.putFloat(0.5f);
			buffer.putFloat(0.4999f);
			buffer.rewind();
		} catch (Exception e) {
			Log.Logger2.error(new StringBuilder(strings[78]).append(e.getMessage()).append("\n").append(Log.stackTrace(e)).toString());
			return -1;
		}
		try {
			sizeB.write(sizes);
			kernel.reset();
			kernel.setArg(output).setArg(input).setArg(params).setArg(tmp).setArg(sizeB).setArg(width).setArg(height);
		} catch (Exception e) {
			Log.Logger2.error(new StringBuilder(strings[47]).append(e.getMessage()).append("\n").append(Log.stackTrace(e)).toString());
			return -1;
		}
		final int MODE = z.equals(strings[3]) ? 2 : 1;
		try {
			context.sync(input, false);
			context.sync(sizeB, false);
			context.sync(params, false);
		} catch (Exception e) {
			throw wrap(e);
		}
		long timer = System.currentTimeMillis();
		try {
			kernel.enqueue(0, size2, 0);
		} catch (Exception e) {
			Log.Logger2.error(new StringBuilder(strings[62]).append(e.getMessage()).append("\n").append(Log.stackTrace(e)).toString());
			return -1;
		}
		timer = System.currentTimeMillis() - timer;
		System.out.println(new StringBuilder(strings[60]).append(timer).append(strings[69]).toString());
		context.fetch(output, true);
		BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		FloatBuffer buffer = ((FloatBuffer)output.asBuffer());
		for (int i = 0; i < width * height; i++) {
			float value = buffer.get(i);
			final int x = i / width;
			final int y = i % width;
			if (value == 0) img.setRGB(y, x, Color.BLACK.getRGB());
			else if (value == Float.NEGATIVE_INFINITY) img.setRGB(y, x, Color.RED.getRGB());
			else if (value == Float.POSITIVE_INFINITY) img.setRGB(y, x, Color.CYAN.getRGB());
			else if (value > 0) img.setRGB(y, x, Color.GREEN.getRGB());
			else if (value < 0) img.setRGB(y, x, Color.YELLOW.getRGB());
			else if (Float.isNaN(value)) img.setRGB(y, x, Color.GRAY.getRGB());
			else img.setRGB(y, x, Color.WHITE.getRGB());
		}
		context.free(output);
		context.free(input);
		context.free(params);
		context.free(sizeB);
		context.free(tmp);
		ImageUtils.save(img, strings[32] + strings[18] + MODE + ImageFormat.PNG.getExtension(), ImageFormat.PNG);
		return timer;
	}

	@SneakyThrows
	public static long runBufferBenchmark(String z) {
		ClBuffer
				buff = null,
				buff2 = null;
		ClKernel
				kernel = context.kernel(strings[73]),
				kernel0 = context.kernel(strings[2]);
		context.kernel(strings[35]);
		final int MEM_SIZE = 16777216;
		int size = context.workItems(kernel, MEM_SIZE);
		final int size2 = size;
		final int PASSES = 4;
		if (context.program() == null) {
			context.reset();
			context.addInclude(strings[21]);
			context.addSource(strings[61]);
			context.addOption(strings[72], "");
			CLProgram program = context.build(strings[74]);
			try {
				if (program !=  null) {}
				else {
					Log.Logger2.error(strings[76]);
					return -1;
				}
			} catch (Exception e) {
				throw wrap(e);
			}
		}
		long timer = System.currentTimeMillis();
		try {
			buff = context.createBuffer(size, ClType.CL_INT, 1, new Mem[] { Mem.READ_WRITE });
			buff2 = context.createBuffer(size, ClType.CL_INT, 1, new Mem[] { Mem.READ_WRITE });
		} catch (Exception e) {
			Log.Logger2.error(new StringBuilder(strings[26]).append(e.getMessage()).append("\n").append(Log.stackTrace(e)).toString());
			context.dispose();
			return -4;
		}
		for (int j = 0; j < PASSES; j++) {
			System.out.printf(strings[63], j);
			IntBuffer buffer = (IntBuffer) buff.asBuffer();
			buffer.rewind();
			for (int i = 0; i < size; i++)
				buffer.put(i, 0);
			try {
				kernel.reset();
				kernel.setArg(0, 1);
				kernel.setArg(1, buff);
				kernel0.reset();
				kernel0.setArg(0, 2);
				kernel0.setArg(1, buff);
			} catch (Exception e) {
				Log.Logger2.error(new StringBuilder(strings[14]).append(e.getMessage()).append("\n").append(Log.stackTrace(e)).toString());
				return -3;
			}
			try {
				context.sync(buff, false);
				if (size2 % context.maxWorkGroupSize() == 0) {}
				else {
					Log.Logger2.error(strings[1]);
					context.release();
					return -4;
				}
			} catch (Exception e) {
				throw wrap(e);
			}
			try {
				kernel.enqueue(0, size2, 0);
				kernel0.enqueue(0, size2, 0);
				kernel.reset();
				kernel.setArg(0, 1);
				kernel.setArg(1, buff2);
				kernel.enqueue(0, size2, 0);
				context.fetch(buff, true);
			} catch (Exception e) {
				Log.Logger2.error(new StringBuilder(strings[19]).append(e.getMessage()).append("\n").append(Log.stackTrace(e)).toString());
				return -3;
			}
		}
		context.free(buff2);
		context.free(buff);
		context.dispose();
		return System.currentTimeMillis() - timer;
	}

	/**
	 * Sums up integers on the GPU and returns the execution time
	 * 
	 * @param z This method parameter is currently unused
	 * @return The execution time in milliseconds
	 */
	@SneakyThrows
	public static long runReduction(String z) {
		int n = 2 << 10;
		ClKernel kernel0 = context.kernel(strings[29]);
		ClKernel reduction = context.kernel(strings[25]);
		int size = context.workItems(kernel0, n);
		int maxWorkGroup = context.maxWorkGroupSize() / 4;
		int numGroups = size / maxWorkGroup;
		CLCommandQueue queue = context.queue();
		
		// Compile kernel
		if (context.program() == null) {
			context.reset();
			context.addInclude(strings[30]);
			context.addSource(strings[23]);
			context.addOption(strings[51], "");
			CLProgram program = context.build(strings[7]);
			try {
				if (program != null) {}
				else {
					Log.Logger2.error(strings[75]);
					return -2;
				}
			} catch (Exception e) {
				throw wrap(e);
			}
		}
		ClBuffer data = null, reduced = null;
		try {
			data = context.createBuffer(size, ClType.CL_INT, 1, new Mem[] { Mem.READ_WRITE });
			reduced = context.createBuffer(numGroups, ClType.CL_INT, 1, new Mem[] { Mem.WRITE_ONLY });
		} catch (Exception e) {
			Log.Logger2.error(new StringBuilder(strings[15]).append(e.getMessage()).append("\n").append(Log.stackTrace(e)).toString());
			context.dispose();
			return -4;
		}
		try {
			kernel0.reset();
			kernel0.setArg(1).setArg(data);
			reduction.reset();
			reduction.setArg(data).setArg(reduced).setLocal(maxWorkGroup);
		} catch (Exception e) {
			Log.Logger2.error(new StringBuilder(strings[42]).append(e.getMessage()).append("\n").append(Log.stackTrace(e)).toString());
			return -3;
		}
		long timer = System.currentTimeMillis();
		try {
			context.sync(data, true);
			kernel0.enqueue(0, size, maxWorkGroup);
			reduction.enqueue(0, size, maxWorkGroup);
		} catch (Exception e) {
			Log.Logger2.error(new StringBuilder(strings[48]).append(e.getMessage()).append("\n").append(Log.stackTrace(e)).toString());
			return -4;
		}
		queue.finish();
		timer = System.currentTimeMillis() - timer;
		context.fetch(reduced, true);
		int result = 0;
		IntBuffer buff = ((IntBuffer) reduced.asBuffer());
		buff.rewind();
		for (int i = 0; i < numGroups; i++) {
			int k = buff.get(i);
			System.out.printf(strings[44], k);
			result += k;
		}
		System.out.printf(strings[37], result);
		context.dispose();
		System.out.println(new StringBuilder(strings[34]).append(timer).append(strings[68]).toString());
		return timer;
	}

	/**
	 * Runs the named kernel 20 times over a buffer filled with ones and returns the execution time
	 */
	@SneakyThrows
	public static long runIntBenchmark(String z) {
		final int size = 2000;
		final int size2 = 7000;
		CLProgram program = context.program();
		final int size3 = context.alignedSize(context.maxWorkGroupSize(), size * size2);
		if (program == null) {
			context.addSource(strings[11]);
			context.addOption(strings[33], "");
			program = context.build(strings[71]);
			try {
				if (program != null) {}
				else {
					context.release();
					return -2;
				}
			} catch (Exception e) {
				throw wrap(e);
			}
		}
		ClKernel kernel = context.kernel(z);
		try {
			if (kernel != null) {}
			else {
				context.release();
				return -3;
			}
		} catch (Exception e) {
			throw wrap(e);
		}
		int[] hostBuff = new int[size3];
		for (int i = 0; i < size; i++)
			for (int j = 0; j < size2; j++)
				hostBuff[(j) + (i * size2)] = 1;
		ClBuffer
				in = null,
				out = null;
		try {
			in = context.createBuffer(size3, ClType.CL_INT, 1, new Mem[] { Mem.READ_WRITE });
			out = context.createBuffer(size3, ClType.CL_INT, 1, new Mem[] { Mem.WRITE_ONLY });
			in.write(hostBuff);
			kernel.reset();
			kernel.setArg(size2).setArg(size).setArg(in).setArg(out);
		} catch (Exception e) {
			Log.Logger2.error(new StringBuilder(strings[40]).append(e.getMessage()).append("\n").append(Log.stackTrace(e)).toString());
			context.free(in);
			context.free(out);
			return -1;
		}
		try {
			context.sync(in, true);
			if (size3 % context.maxWorkGroupSize() == 0) {}
			else {
				Log.Logger2.error(strings[46]);
				context.release();
				return -4;
			}
		} catch (Exception e) {
			throw wrap(e);
		}
		long timer = System.currentTimeMillis();
		try {
			for (int i = 0; i < 20; i++)
				kernel.enqueue(0, size3, 0);
		} catch (Exception e) {
			Log.Logger2.error(new StringBuilder(strings[57]).append(e.getMessage()).append("\n").append(Log.stackTrace(e)).toString());
			return -1;
		}
		context.finish();
		timer = System.currentTimeMillis() - timer;
		context.fetch(out, true);
		final int[] cpuBuff = new int[size * size2];
		System.out.println(new StringBuilder(strings[0]).append(timer).append(strings[68]).toString());
		context.dispose();
		return timer;
	}
	
	public static byte[] toBytes(float value) {
		int asInt = Float.floatToIntBits(value);
		byte[] bytes = new byte[4];
		bytes[0] = (byte) (asInt >> 24);
		bytes[1] = (byte) (asInt >> 16);
		bytes[2] = (byte) (asInt >>  8);
		bytes[3] = (byte) (asInt);
		return bytes;
	}
	private static Exception wrap(Exception in) {
		return in;
	}
	
	private static final String[] strings;
	
	static {
		String[] decoded = new String[79];
		int count = 0, pos = -1, packedLength;
		char chunkLength = 29;
		String packed = "pI$O5)Q\u0019L5X<)OJ\u0007x\u0018blQLI#\u0003r%M\u00198mO5\n09E_B\"\n!%Y\\\u00079Yr\"LM\u00071\n?9OMN F7lL_\u0007$B7lTVU;\n5>LLWpY;6F\u0003XC4\u0008^U1N;)MM\u0006\u001c\u0016`\u0004c*\n\u0019\u0007\u001d_>8JIK)\u001dwHpe\")MzkpN7:JZBpC!lBOF9F3.O\\\u0009KB4_18JVI\u000c\u007fN<Fr-M]\u00071N6\u0006[R6L7>\u0016wHpH7\"@QJ1X9lJJ\u00073B=?FW\u0006PI$\u00041 \n\u0019\u0007\u0002O69@\\\u0007a\n\u0019\u0007\u0017X3(J\\I$(zF>D=8\u0003JB$\n&$F\u0019E%L4)Q\u0019L5X<)O\u0019F\"M'!FWS#\u0010r%zF>D=8\u0003ZU5K&)\u0003MO5\n )GLD$C=\"\u0003[R6L7>P\u0003\u0007\n\u0019\u0007\u0002O69@\\\u0007b\n\u0019\u0007p\nrl\u0003xC4\u0010RB\"D7 A\\I3B\r!L]B\u001fzF>D=8\u0003KR>\n&$F\u0019E%L4)Q\u0019L5X<)OJ\u001dp\n\u0019\u0007\u0013F3?PPA)\u0007[B>I:bK\u000b^U1N;)MM\u00093F\u0009KB4_1)\rZK\u0017vW5D\u0011\u0000\u0003RB\"D7 \u0003[B>I:!BKL\nKB4_1)|JR=\u001bzF>D=8\u0003ZU5K&)\u0003MO5\n09E_B\"Yhl\u000c\u0014c\u001bo\u000b\u001f|tf\u0008\u0017j\u0009TF$X;4\rZK\u0004_N<F\u0007[B>I:bK\u0008ZH<E b@U\u0002\u0017\u0008\u000e\u0014D<\u0007?-G\u0014B>K0 F\u0010kB4_18JVIp^;!F\u0003\u0007\u0005ZK5K \u0008ZK1Y!%E@\u0009jR=\u0010riG\u001cI\u0006[R6L7>\u0004\u001c\u0016`N";
		packedLength = packed.length();
		int key = 56;
		boolean lastPart = false;
		while (true) {
			pos++;
			char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
					case 0: mask = 1; break;
					case 1: mask = 31; break;
					case 2: mask = 104; break;
					case 3: mask = 18; break;
					case 4: mask = 106; break;
					case 5: mask = 116; break;
					default: mask = 27;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((pos += chunkLength) < packedLength) {
				chunkLength = packed.charAt(pos);
			} else if (lastPart) {
				break;
			} else {
				// The second part is decoded with another key
				packed = "nR*P),\u0017@R/[f,_H\u0013-P2=PHAd\\3>QHA7\u001e\u0006_V*Z#*+nR*P),\u0017^V0\u001e20R\rA!Z3;CD\\*\u001e-=ECV(\u001e'*PX^!P2+\r\r\u0007\u0008\nj\u000f }\u0012\u0003\u0008Wd\u0009_V K%,^B]@y[!\u001e/6CHT!Lf:BKU!Lf+^WVdW5xYBGd_f5BAG-N*=\u0017BUdJ.=\u0017Z\\6Uf?EBF4\u001e51MH(nR*P),\u0017^V0\u001e20R\rA!P\"=E\rX!L(=[\rR6Y35RCG7\u0004f\"nR*P),\u0017_F*\u001e20R\rA!Z3;CD\\*\u001e-=ECV(M|x\u0008N\\4G\u00191YY#^A'\u0011+9^C\u001c6[57B_P!Mi1ZLT!Mi9UBF0\u001066P\u000e\u0000P(\u0013+9S\u0000V*_$4R\u0007@F(a/6C\u0007_V K%=\u0005\n\u0000\u001ei\u0013ku\u001a\u0000\u001ei\u0003D]0\u000bN_%M51QT\u001d'R\u001fnR*P),\u0017_F*\u001e20R\rZ*J#?R_\u0013/[46RA\u0009d\n\r\u0013d\u001efxtBC=\u0006_V*Z#*\rfV6P#4\u0017YZ)[|x\u0009OF\"X#*\u0019N_\u001enR*P),\u0017_F*\u001e20R\rA!P\"=E\rX!L(=[\u0017\u0013\u0009}R7Mf}S\u0008]\u0007FV=Mh;[\u0007_V K%=\u0006\u0004i\\*[\"nR*P),\u0017NA!_2=\u0017Y[!\u001e4=YIV6\u001e$-QKV6M|x\u0003\r^7\u0003\r^7\u0007LW a/6C\u0003D]0\u000e\u0000P(\u0013+9S\u0000V*_$4R\u0004KZ(R\u0006OF\"X#*$y[!\u001e4=SXP0W)6\u0017]A+Y49Z\rW+[5xYBGd\\31[I!y[!\u001e$-QKV6\u001e6*XJA%Sf<XH@dP),\u0017OF-R\"\u0008JA%Z/=YY$nR*P),\u0017ZA-J#xCEVdL#6SHAdN'*V@V0[4+\r\r";
				packedLength = packed.length();
				chunkLength = 32;
				pos = -1;
				key = 44;
				lastPart = true;
			}
		}
		strings = decoded;
	}

}
