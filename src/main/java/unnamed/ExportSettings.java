package unnamed;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * What a group export (Exporter) runs with: its switches, the folder the group's points are written to, the picked
 * point (in the coordinates of its project) and direction (the normal of the group's plane) it grows from, and the
 * points it took (the region, set by the export).
 */
public class ExportSettings {
	/** ask every filter of the export (else only those its switches name) */
	public final boolean strict;
	/** keep the points file (else it is a temporary one, removed when the program ends) */
	public final boolean keepFile;
	/** build the group in world coordinates (Transformer2.transform) */
	public final boolean transform;
	public boolean runRecovery;
	public boolean preserveFonts;
	/** the folder the points file is written to, or null */
	public Path directory;
	public Sandbox.Vector3 direction;
	private Sandbox.Point3 origin;
	private Campaign campaign;
	private AppEnvironment environment;
	private final List<Candidate> region = new ArrayList<>();

	public ExportSettings(boolean strict, boolean keepFile, boolean transform, boolean runRecovery) {
		this.strict = strict;
		this.keepFile = keepFile;
		this.transform = transform;
		this.runRecovery = runRecovery;
	}

	public void setEnvironment(AppEnvironment environment) {
		this.environment = environment;
	}

	public AppEnvironment getEnvironment() {
		return environment;
	}

	/** The picked point and the project whose coordinates it is in. */
	public void setOrigin(Sandbox.Point3 origin, Campaign campaign) {
		this.origin = origin;
		this.campaign = campaign;
	}

	public Sandbox.Point3 getOrigin() {
		return origin;
	}

	public Campaign getCampaign() {
		return campaign;
	}

	/** The points the last export took (in the coordinates of the group's project). */
	public List<Candidate> getRegion() {
		return region;
	}

	public void setRegion(List<Candidate> points) {
		region.clear();
		region.addAll(points);
	}
}
