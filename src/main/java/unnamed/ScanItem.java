package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Deque;
import java.util.Iterator;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.concurrent.CompletableFuture;

import Sandbox.Matrix3;
import Sandbox.Vector3;

/**
 * One input file of an index build, a work item of ThrottledTaskRunner: a PTS text file ("x y z [intensity]
 * [r g b]" a line; other lines are skipped) or an E57 file (every scan, placed by its pose), read point by point.
 */
public class ScanItem {
	/** A point read, with its colour and intensity (0..255). */
	public static class ScanPoint extends Candidate {
		public int rgb;
		public int intensity;

		public ScanPoint(double x, double y, double z) {
			super(x, y, z);
		}
	}

	private final File file;
	private final int id;
	private volatile long pointsRead;
	private volatile long bytesRead;
	private volatile long pointsExpected;

	public ScanItem(File file, int id) {
		this.file = file;
		this.id = id;
	}

	public File getFile() {
		return file;
	}

	public String getName() {
		return file.getName();
	}

	public int getId() {
		return id;
	}

	/** @return the file's size in bytes */
	public long size() {
		return file.length();
	}

	public boolean isE57() {
		return file.getName().toLowerCase(Locale.ROOT).endsWith(".e57");
	}

	/** Makes the item ready to be read again from its start. */
	public void prepare() {
		pointsRead = 0;
		bytesRead = 0;
	}

	/** @return completes with true when the item can be read */
	public CompletableFuture<Boolean> ready() {
		return CompletableFuture.completedFuture(Boolean.TRUE);
	}

	/** @return the share of the file read, 0..1 */
	public float progress() {
		if (isE57())
			return pointsExpected <= 0 ? 0f : Math.min(1f, pointsRead / (float) pointsExpected);
		long size = size();
		return size <= 0 ? 1f : Math.min(1f, bytesRead / (float) size);
	}

	public long getPointsRead() {
		return pointsRead;
	}

	/**
	 * @return the points of the file, every step-th one; reading errors come as UncheckedIOException
	 */
	public Iterator<Candidate> candidates(int step) {
		int every = Math.max(1, step);
		Iterator<Candidate> all = isE57() ? new E57Points() : new PtsPoints();
		if (every == 1)
			return all;
		return new Iterator<>() {
			@Override
			public boolean hasNext() {
				return all.hasNext();
			}

			@Override
			public Candidate next() {
				Candidate next = all.next();
				for (int i = 1; i < every && all.hasNext(); i++)
					all.next();
				return next;
			}
		};
	}

	/** @return the point of a PTS line, or null when the line does not start with three numbers */
	static ScanPoint parsePts(String line) {
		String[] parts = line.trim().split("[\\s,;]+");
		if (parts.length < 3)
			return null;
		try {
			ScanPoint point = new ScanPoint(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]), Double.parseDouble(parts[2]));
			if (parts.length == 4 || parts.length >= 7) {
				double intensity = Double.parseDouble(parts[3]);
				// PTS intensities run from -2048 to 2047; scaled ones from 0 to 1
				point.intensity = intensity < 0 || intensity > 255 ? (int) ((intensity + 2048) / 4096 * 255) : intensity <= 1 ? (int) (intensity * 255) : (int) intensity;
			}
			if (parts.length >= 6) {
				int first = parts.length >= 7 ? 4 : 3;
				point.rgb = clamp(parts[first]) << 16 | clamp(parts[first + 1]) << 8 | clamp(parts[first + 2]);
			}
			return point;
		}
		catch (NumberFormatException e) {
			return null;
		}
	}

	private static int clamp(String value) {
		return (int) Math.max(0, Math.min(255, Math.round(Double.parseDouble(value))));
	}

	private abstract class Reader implements Iterator<Candidate> {
		private Candidate next;
		private boolean done;

		abstract Candidate read() throws IOException;

		abstract void close() throws IOException;

		@Override
		public boolean hasNext() {
			if (next == null && !done) {
				try {
					next = read();
					if (next == null) {
						done = true;
						close();
					}
				}
				catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			}
			return next != null;
		}

		@Override
		public Candidate next() {
			if (!hasNext())
				throw new NoSuchElementException();
			Candidate point = next;
			next = null;
			pointsRead++;
			point.setIndex((int) Math.min(Integer.MAX_VALUE, pointsRead - 1));
			return point;
		}
	}

	private class PtsPoints extends Reader {
		private BufferedReader reader;

		@Override
		Candidate read() throws IOException {
			if (reader == null)
				reader = Files.newBufferedReader(file.toPath());
			for (String line; (line = reader.readLine()) != null;) {
				bytesRead += line.length() + 1;
				ScanPoint point = parsePts(line);
				if (point != null)
					return point;
			}
			return null;
		}

		@Override
		void close() throws IOException {
			if (reader != null)
				reader.close();
		}
	}

	private class E57Points extends Reader {
		private Deque<ConfigShape> scans;
		private ConfigShape scan;
		private SampleCursor cursor;
		private SequenceReader e57;

		@Override
		Candidate read() throws IOException {
			if (scans == null) {
				e57 = SequenceReader.openFile(file, false);
				if (e57 == null)
					throw new IOException("Cannot read the E57 file " + file);
				Collection<ConfigShape> frames = e57.getFrames();
				scans = new ArrayDeque<>(frames);
				pointsExpected = Math.max(0, e57.sumSizes());
			}
			while (cursor == null || !cursor.hasNext()) {
				scan = scans.poll();
				if (scan == null)
					return null;
				cursor = new SampleCursor(file, scan, e57.data.header);
			}
			return toPoint(scan, cursor.next());
		}

		@Override
		void close() {
		}
	}

	/** @return the sample placed by the scan's pose, with its colour and intensity */
	static ScanPoint toPoint(ConfigShape scan, Sample sample) {
		double x;
		double y;
		double z;
		if (scan.hasChannel("cartesianX")) {
			x = value(sample, "cartesianX");
			y = value(sample, "cartesianY");
			z = value(sample, "cartesianZ");
		}
		else {
			double range = value(sample, "sphericalRange");
			double azimuth = value(sample, "sphericalAzimuth");
			double elevation = value(sample, "sphericalElevation");
			x = range * Math.cos(elevation) * Math.cos(azimuth);
			y = range * Math.cos(elevation) * Math.sin(azimuth);
			z = range * Math.sin(elevation);
		}
		Matrix3 m = scan.getTransform();
		Vector3 t = scan.getTranslation();
		ScanPoint point = new ScanPoint(m.m00 * x + m.m01 * y + m.m02 * z + t.x, m.m10 * x + m.m11 * y + m.m12 * z + t.y,
				m.m20 * x + m.m21 * y + m.m22 * z + t.z);
		if (scan.hasChannel("colorRed"))
			point.rgb = (int) value(sample, "colorRed") << 16 | (int) value(sample, "colorGreen") << 8 | (int) value(sample, "colorBlue");
		if (scan.hasChannel("intensity")) {
			float range = scan.scaleX - scan.scaleY;
			point.intensity = (int) Math.max(0, Math.min(255, range == 0 ? 255 : (value(sample, "intensity") - scan.scaleY) / range * 255));
		}
		return point;
	}

	private static double value(Sample sample, String name) {
		Number value = sample.getValue(name);
		return value == null ? 0 : value.doubleValue();
	}
}
