package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Exports a group grown from a picked point: the points of the project's point cloud that lie in the plane through
 * the point (its normal the picked direction, within twice the tolerance) and are joined to it by steps of at most
 * GROW_STEP, that the filters take. The group's document holds them with their outline, and the write of its points
 * file (into the settings' folder) when there is one.
 */
public final class Exporter {
	/** the longest step between two points of one group */
	public static final double GROW_STEP = 5 * Constants.SAMPLE_SPACING;

	private Exporter() {
	}

	/**
	 * @param settings       the picked point and direction, the folder and switches; takes the points the group is made of
	 * @param type           the kind of export (kept in the document's attributes)
	 * @param tools          the filters (include / exclude settings) the points must pass
	 * @param preserveGroups leave out the points inside the groups already made (the excluding filters), also when not strict
	 * @param level          the least number of points a group has (at most 3 are needed for a plane)
	 * @param keepOriginals  keep an older group at the picked point (else it is given back to be replaced)
	 * @param fromSelection  take only the points inside the isolating filters, also when not strict
	 * @param options        the options of the group (its project and folder), or null for the picked point's project
	 * @param name           the name of the document and of its points file
	 * @return the group's document, or null when no group grows from the point
	 */
	public static ExportResult export(ExportSettings settings, int type, List<AbstractTool> tools, boolean preserveGroups,
			int level, boolean keepOriginals, boolean fromSelection, ImportOptions options, String name) {
		Campaign campaign = options != null && options.getCampaign() != null ? options.getCampaign() : settings.getCampaign();
		if (campaign == null || settings.getOrigin() == null || campaign.getUtils().getRoot() == null)
			return null;
		Sandbox.Transform transform = options != null ? options.getTransform() : campaign.getTransform(true);
		Sandbox.Point3 seed = AppContext3.toWorldPoint(settings.getOrigin(), settings.getCampaign(), transform);
		Sandbox.Vector3 normal = settings.direction != null && settings.direction.length() > 0
				? new Sandbox.Vector3(settings.direction) : new Sandbox.Vector3(0, 0, 1);
		normal.normalize();

		List<Candidate> all = new ArrayList<>();
		campaign.getUtils().getRoot().collect(all, true);
		double band = 2 * Constants.TOLERANCE;
		Map<Long, List<Candidate>> cells = new HashMap<>();
		for (Candidate p : all) {
			double height = (p.x - seed.x) * normal.x + (p.y - seed.y) * normal.y + (p.z - seed.z) * normal.z;
			if (Math.abs(height) <= band && passes(p, tools, settings.strict, preserveGroups, fromSelection))
				cells.computeIfAbsent(cell(p), k -> new ArrayList<>()).add(p);
		}

		// grow from the points near the picked one through neighbours no farther than a step
		List<Candidate> group = new ArrayList<>();
		Deque<Candidate> front = new ArrayDeque<>();
		java.util.Set<Candidate> taken = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
		Candidate start = new Candidate(seed);
		front.add(start);
		while (!front.isEmpty()) {
			Candidate p = front.poll();
			long cx = Math.round(Math.floor(p.x / GROW_STEP)), cy = Math.round(Math.floor(p.y / GROW_STEP)),
					cz = Math.round(Math.floor(p.z / GROW_STEP));
			for (long dx = -1; dx <= 1; dx++)
				for (long dy = -1; dy <= 1; dy++)
					for (long dz = -1; dz <= 1; dz++) {
						List<Candidate> near = cells.get(key(cx + dx, cy + dy, cz + dz));
						if (near == null)
							continue;
						for (Candidate q : near)
							if (!taken.contains(q) && p.distance(q) <= GROW_STEP) {
								taken.add(q);
								group.add(q);
								front.add(q);
							}
					}
		}
		if (group.size() < Math.max(3, level))
			return null;

		Document2 document = new Document2();
		document.getAttributes().put("type", type);
		document.setTitle(name);
		document.setPoints(group, normal, campaign);
		if (document.getOutline(false).size() < 3)
			return null;
		if (settings.directory != null)
			document.pending = new Document2.PointsFile(settings.directory.resolve(name + ".xyz"), group,
					settings.keepFile);
		settings.setRegion(group);
		return new ExportResult(document, keepOriginals ? null : findGroupAt(seed, options, campaign));
	}

	/**
	 * Whether every filter asked takes the point: the excluding ones when strict or preserving the groups made, the
	 * others (isolating) when strict or taking the selection.
	 */
	private static boolean passes(Candidate p, List<AbstractTool> tools, boolean strict, boolean preserveGroups,
			boolean fromSelection) {
		if (tools == null)
			return true;
		for (AbstractTool tool : tools) {
			if (tool == null || !tool.accepts())
				continue;
			boolean excluding = tool instanceof ModeSetting && ((ModeSetting) tool).getModeValue() == InsertMode.EXCLUDE;
			boolean asked = excluding ? strict || preserveGroups : strict || fromSelection;
			if (!asked)
				continue;
			java.util.function.Predicate<Candidate> test = tool.getPredicate();
			if (test != null && !test.test(p))
				return false;
		}
		return true;
	}

	/** An older group (a closed line of the folder) lying at the point, or null. */
	private static Body findGroupAt(Sandbox.Point3 point, ImportOptions options, Campaign campaign) {
		Folder folder = options != null && options.getFolder() != null ? options.getFolder() : campaign.getFolders();
		for (Body body : Folder.flatten(folder)) {
			if (body instanceof MapEntry && ((MapEntry) body).isClosed() && ((MapEntry) body).getPoints().size() >= 3) {
				Bounds2 outline = new Bounds2(((MapEntry) body).getPoints(), false);
				if (outline.isReady() && outline.contains(point.x, point.y, point.z)
						&& outline.distance(point.x, point.y, point.z) <= 2 * Constants.TOLERANCE)
					return body;
			}
		}
		return null;
	}

	private static long cell(Candidate p) {
		return key(Math.round(Math.floor(p.x / GROW_STEP)), Math.round(Math.floor(p.y / GROW_STEP)),
				Math.round(Math.floor(p.z / GROW_STEP)));
	}

	private static long key(long x, long y, long z) {
		return ((x & 0x1FFFFF) << 42) | ((y & 0x1FFFFF) << 21) | (z & 0x1FFFFF);
	}
}
