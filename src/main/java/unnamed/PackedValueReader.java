package unnamed;

import java.math.BigInteger;
import java.nio.BufferUnderflowException;
import java.util.function.Supplier;

/**
 * Reads integers bit-packed (least significant bit first) in containers of 8, 16, 32 or 64 bits; a value
 * may start in one packet's buffer and end in the next one's: the bits left over pass to the next reader.
 */
class PackedValueReader extends ValueReader {
	private final int bitDepth;
	private final Supplier<Number> packedReader;
	private final int valueCount;
	private final int containerSize;
	private final double bias;
	private final double scale;
	private PackedValueReader prev;
	private long register;
	private int bitsInRegister;
	private Long pending;
	private int produced;
	/** the bits held over that the next values have not used yet */
	int bitOffset;

	PackedValueReader(int bitDepth, Supplier<Number> packedReader, int valueCount, int containerSize, PackedValueReader prev, double bias, double scale) {
		super(null, valueCount);
		this.bitDepth = bitDepth;
		this.packedReader = packedReader;
		this.valueCount = valueCount;
		this.containerSize = containerSize;
		this.prev = prev;
		this.bias = bias;
		this.scale = scale;
		this.bitOffset = prev == null ? 0 : prev.bitOffset;
	}

	/** takes the bits the previous packet's reader left over, once, when this reader starts */
	private void takeOver() {
		if (prev != null) {
			register = prev.register;
			bitsInRegister = prev.bitsInRegister;
			if (prev.pending != null)
				pending = prev.pending;
			prev = null;
		}
	}

	private static long mask(int bits) {
		return bits >= 64 ? -1L : (1L << bits) - 1;
	}

	private long toBits(Number container) {
		if (container instanceof BigInteger)
			return container.longValue();
		return container.longValue() & mask(containerSize);
	}

	private boolean fetch() {
		if (pending != null)
			return true;
		try {
			pending = toBits(packedReader.get());
			return true;
		}
		catch (BufferUnderflowException e) {
			return false;
		}
	}

	@Override
	boolean hasNext() {
		takeOver();
		boolean more = produced < valueCount
				&& (bitsInRegister >= bitDepth || (fetch() && bitsInRegister + containerSize >= bitDepth));
		bitOffset = bitsInRegister + (pending != null ? containerSize : 0);
		return more;
	}

	@Override
	Number next() {
		if (!hasNext())
			throw new BufferUnderflowException();
		long value;
		if (bitsInRegister >= bitDepth) {
			value = register & mask(bitDepth);
			register = bitDepth >= 64 ? 0 : register >>> bitDepth;
			bitsInRegister -= bitDepth;
		}
		else {
			int low = bitsInRegister;
			int rest = bitDepth - low;
			long container = pending;
			pending = null;
			value = (register & mask(low)) | ((container & mask(rest)) << low);
			register = rest >= 64 ? 0 : container >>> rest;
			bitsInRegister = containerSize - rest;
		}
		produced++;
		bitOffset = bitsInRegister + (pending != null ? containerSize : 0);
		return value * scale + bias;
	}

	@Override
	int getCount() {
		return produced;
	}
}
