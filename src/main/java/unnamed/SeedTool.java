package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JToolBar;

/**
 * A tool of the 3D view's palette that takes seed points picked in the view (Tracker: a click puts a point, Enter
 * finishes, Escape cancels) and hands them to the job it starts on the project's point cloud.
 */
public class SeedTool extends BaseTool {
	private final String key;
	private final Consumer<List<Sandbox.Point3>> job;
	private final Tracker tracker;

	/** A tool whose button, labelled with the key's text, goes into the palette. */
	public SeedTool(JToolBar palette, String key, Consumer<List<Sandbox.Point3>> job) {
		this.key = key;
		this.job = job;
		tracker = new Tracker(this, key);
		JButton button = new JButton(Messages.get(key));
		button.addActionListener(e -> start());
		palette.add(button);
	}

	@Override
	public List<ComponentSpec> getColumns() {
		return List.of(new ComponentSpec(DebugSettings.class, new Messages(key), null));
	}

	@Override
	protected boolean allowsMerge() {
		return true;
	}

	@Override
	public Messages getLabel() {
		return new Messages(key);
	}

	@Override
	public String getTypeName() {
		return key;
	}

	@Override
	public void begin(Object model, java.util.function.Function<Object, Handler> opener) {
		super.begin(model, opener);
		tracker.start();
	}

	@Override
	protected void end() {
		super.end();
		tracker.stop();
	}

	/** Starts the job on the points picked. */
	@Override
	public Object buildResult() {
		List<Sandbox.Point3> seeds = new ArrayList<>();
		for (Body item : items)
			seeds.add(((DebugSettings) item).getPosition());
		job.accept(seeds);
		return null;
	}
}
