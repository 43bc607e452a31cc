package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import app.store.RenderStyle;

/**
 * The root node of a project's point cloud, which loads its points from a text file ("x y z ..." a line; lines that
 * do not start with three numbers are skipped), keeping only those that pass the steps (isolate inside, exclude
 * outside a body ...). The result store holds the count of points kept under COUNT and their bounds under
 * BOUNDING_BOX (null when none).
 */
public class Processor extends Node3 {
	public static final String COUNT = "pointsLoaded";
	public static final String BOUNDING_BOX = "boundingBox";

	private RenderStyle quality = RenderStyle.STANDARD;

	public RenderStyle getQuality() {
		return quality;
	}

	/**
	 * Loads the points of the input file that pass every step into this node (after the points it holds when
	 * append, else in their place), at most limit of them (0: no limit), every options.step-th one; shows the
	 * progress on the task, which may abort it. Returns the result store, or null when the file cannot be read or the
	 * task was aborted.
	 */
	public ConfigStore process(List<AbstractTool> steps, boolean append, int limit, Path input, BaseTask task,
			Project2 project, RenderStyle quality, Options options) {
		if (quality != null) {
			this.quality = quality;
		}
		List<Predicate<Candidate>> filters = new ArrayList<>();
		for (AbstractTool step : steps) {
			filters.add(step.getPredicate());
		}
		int every = options == null ? 1 : Math.max(1, options.step);
		long size = 1;
		try {
			size = Math.max(1, Files.size(input));
		} catch (IOException e) {
			Log.Logger2.error(Log.stackTrace(e));
			return null;
		}
		List<Candidate> kept = new ArrayList<>();
		BoundingBox box = new BoundingBox();
		long read = 0;
		int index = 0;
		try (BufferedReader reader = Files.newBufferedReader(input)) {
			for (String line; (line = reader.readLine()) != null;) {
				read += line.length() + 1;
				if (task != null && (index & 0xFFF) == 0) {
					if (task.isAborted()) {
						return null;
					}
					task.setPercent((int) (99 * read / size));
				}
				Candidate point = parse(line);
				if (point == null || index++ % every != 0 || !passes(filters, point)) {
					continue;
				}
				kept.add(point);
				box.add(point);
				if (limit > 0 && kept.size() >= limit) {
					break;
				}
			}
		} catch (IOException e) {
			Log.Logger2.error(Log.stackTrace(e));
			return null;
		}
		if (!append) {
			getPoints().clear();
		}
		getPoints().addAll(kept);
		ConfigStore result = new ConfigStore();
		result.put(COUNT, kept.size());
		result.put(BOUNDING_BOX, kept.isEmpty() ? null : box);
		return result;
	}

	private static boolean passes(List<Predicate<Candidate>> filters, Candidate point) {
		for (Predicate<Candidate> filter : filters) {
			if (!filter.test(point)) {
				return false;
			}
		}
		return true;
	}

	/** The point of a line "x y z ..." (blanks, commas or semicolons between), or null. */
	static Candidate parse(String line) {
		String[] parts = line.trim().split("[\\s,;]+");
		if (parts.length < 3) {
			return null;
		}
		try {
			return new Candidate(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]),
					Double.parseDouble(parts[2]));
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
