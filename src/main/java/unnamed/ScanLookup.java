package unnamed;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

/** Finds the scan of the open project that stands at a point. */
public final class ScanLookup {
	/** How far (in metres) a scan may stand from the point and still be found. */
	public static final double TOLERANCE = 0.001;

	private ScanLookup() {
	}

	/** @return the node of the project's scan (in its scan folder) placed at the point, or null */
	public static Level2 find(Sandbox.Point3 point) {
		Project2 project = Project2.getCurrent();
		if (project == null || point == null)
			return null;
		Path folder = Paths.get(project.getDirectory()).resolve(ScanImporter.SCANS_FOLDER);
		if (!Files.isDirectory(folder))
			return null;
		try (Stream<Path> files = Files.list(folder)) {
			for (Path file : (Iterable<Path>) files.sorted()::iterator) {
				if (!file.getFileName().toString().endsWith(ScanRecord.FILE_TYPE.getExtension()))
					continue;
				ScanRecord scan = ScanRecord.load(file);
				if (scan == null)
					continue;
				Sandbox.Transform t = scan.getTransform();
				if (point.distance(new Sandbox.Point3(t.m03, t.m13, t.m23)) <= TOLERANCE)
					return new Level2(file.getFileName().toString(), folder, file.getFileName().toString(), false);
			}
		} catch (java.io.IOException e) {
			Log.Logger2.warn(Log.stackTrace(e));
		}
		return null;
	}
}
