package unnamed;

import java.io.DataInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/** A data input stream over a model stream that knows how many bytes it has read (for progress). */
public class StreamReader extends DataInputStream {

	public StreamReader(InputStream in) {
		super(new Counter(in));
	}

	/** @return the number of bytes read so far */
	public long getPosition() {
		return ((Counter) in).position;
	}

	/** Counts the bytes that pass through. */
	private static final class Counter extends FilterInputStream {
		private long position;
		private long mark;

		Counter(InputStream in) {
			super(in);
		}

		@Override
		public int read() throws IOException {
			int b = super.read();
			if (b >= 0)
				position++;
			return b;
		}

		@Override
		public int read(byte[] b, int off, int len) throws IOException {
			int n = super.read(b, off, len);
			if (n > 0)
				position += n;
			return n;
		}

		@Override
		public long skip(long n) throws IOException {
			long skipped = super.skip(n);
			position += skipped;
			return skipped;
		}

		@Override
		public synchronized void mark(int limit) {
			super.mark(limit);
			mark = position;
		}

		@Override
		public synchronized void reset() throws IOException {
			super.reset();
			position = mark;
		}
	}
}
