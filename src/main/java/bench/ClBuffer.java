package bench;

import com.jogamp.opencl.CLBuffer;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * An OpenCL memory object with its host copy: items of a {@link ClType} (or raw bytes) read and written
 * through {@link #asBuffer()}, sent and fetched by {@link ClContext#sync} and {@link ClContext#fetch}.
 */
public class ClBuffer {

	private final CLBuffer<ByteBuffer> buffer;
	private final ClType type;

	ClBuffer(CLBuffer<ByteBuffer> buffer, ClType type) {
		this.buffer = buffer;
		this.type = type;
	}

	/** The memory object, as kernels take it. */
	public CLBuffer<ByteBuffer> getBuffer() {
		return buffer;
	}

	/** The type of the items, null for raw bytes. */
	public ClType getType() {
		return type;
	}

	/** The host copy, viewed as its type: FloatBuffer, IntBuffer, ShortBuffer, DoubleBuffer or ByteBuffer. */
	public Buffer asBuffer() {
		ByteBuffer bytes = buffer.getBuffer();
		bytes.rewind();
		if (type == null)
			return bytes;
		switch (type) {
		case CL_FLOAT:
			return bytes.asFloatBuffer();
		case CL_INT:
		case CL_UINT:
			return bytes.asIntBuffer();
		case CL_SHORT:
			return bytes.asShortBuffer();
		case CL_DOUBLE:
			return bytes.asDoubleBuffer();
		default:
			return bytes;
		}
	}

	/** The host copy as floats, from the start. */
	public java.nio.FloatBuffer getData() {
		ByteBuffer bytes = buffer.getBuffer();
		bytes.rewind();
		return bytes.asFloatBuffer();
	}

	/** Puts the values at the start of the host copy (ints, whatever the item type). */
	public ClBuffer write(int[] values) {
		ByteBuffer bytes = buffer.getBuffer();
		bytes.rewind();
		bytes.asIntBuffer().put(values);
		return this;
	}

	/** Puts the values at the start of the host copy (floats, whatever the item type). */
	public ClBuffer write(float[] values) {
		ByteBuffer bytes = buffer.getBuffer();
		bytes.rewind();
		bytes.asFloatBuffer().put(values);
		return this;
	}

	/** The size in bytes. */
	public long size() {
		return buffer.getCLSize();
	}

	public boolean isReleased() {
		return buffer.isReleased();
	}

	void release() {
		if (!buffer.isReleased())
			buffer.release();
	}
}
