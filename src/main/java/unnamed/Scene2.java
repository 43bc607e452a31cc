package unnamed;

/** The 3D scene of a project as it loads: how far its loading has come. */
public class Scene2
{
	private double progress;

	/** @return the part of the scene loaded, from 0 to 1 */
	public double getProgress()
	{
		return progress;
	}

	public void setProgress(double progress)
	{
		this.progress = Math.max(0.0, Math.min(1.0, progress));
	}

	public boolean isLoaded()
	{
		return progress >= 1.0;
	}
}
