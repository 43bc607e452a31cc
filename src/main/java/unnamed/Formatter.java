package unnamed;

import java.io.File;

/** The files of a campaign's folder. */
public final class Formatter {
	private Formatter() {
	}

	/** @return the data folder of the campaign */
	public static File getDataFolder(Campaign campaign) {
		return campaign.getPath().resolve(AppEnvironment.getPrimaryDataFolder()).toFile();
	}

	/** @return the profile file of the campaign, the site's one when asked */
	public static File getMypFile(Campaign campaign, boolean site) {
		return campaign.getPath().resolve((site ? FileType.SITE_MYP : FileType.MYP).getFileName()).toFile();
	}
}
