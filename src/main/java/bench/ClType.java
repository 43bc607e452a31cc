package bench;

/**
 * The OpenCL scalar types a {@link ClBuffer} holds, with their size in bytes.
 */
public enum ClType {
	CL_UCHAR(1), CL_SHORT(2), CL_INT(4), CL_UINT(4), CL_FLOAT(4), CL_DOUBLE(8);

	private final int size;

	ClType(int size) {
		this.size = size;
	}

	/** The size of one value in bytes. */
	public int size() {
		return size;
	}
}
