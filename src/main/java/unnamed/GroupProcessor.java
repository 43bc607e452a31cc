package unnamed;

import java.awt.event.ActionListener;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupProcessor extends BaseTask {
	private Notifier progressHandle;
	private ActionPanel2 progressToken;

	private Campaign project;
	private List<Pair2<Sandbox.Point3, Sandbox.Vector3, Campaign>> groupEntries;
	private List<AbstractTool> results;
	private boolean strictMode;
	private boolean keepOriginals;
	private boolean transformEnabled;
	private boolean addExclusionMarks;
	private boolean preserveGroups;
	private int level;
	private boolean[] processed;
	private boolean[] failed;
	private ExportSettings context;
	private static final String[] encodedStrings;
	
	public List<AbstractTool> getResults() {
		return this.results;
	}

	public GroupProcessor(final Campaign project,
			final List<Pair2<Sandbox.Point3, Sandbox.Vector3, Campaign>> groupSet, 
			final List<AbstractTool> overlaySet,
			final boolean preserveGroups, 
			final int level,
			final boolean addExclusionMarks,
			final boolean preserveFonts,
			final boolean strictMode,
			final boolean keepOriginals, 
			final boolean transformEnabled, 
			final boolean runRecovery,
			final ProgressBar progressBar) {
		super(progressBar);
		
		this.project = project;
        if (MainWindow4.getInstance() != null) {
            progressHandle = MainWindow4.getInstance().getNotifier();
        }

		// copy the group entries
		this.groupEntries = new ArrayList<>();
		this.groupEntries.addAll(groupSet);
		
		this.results = new ArrayList<AbstractTool>();
		this.results.addAll(overlaySet);
		
		this.processed = new boolean[this.groupEntries.size()];
		this.failed = new boolean[this.groupEntries.size()];
		
		this.addExclusionMarks = addExclusionMarks;
		this.strictMode = strictMode;
		this.keepOriginals = keepOriginals;
		this.transformEnabled = transformEnabled;
		this.context = new ExportSettings(strictMode, false, transformEnabled, runRecovery);
		this.context.preserveFonts = preserveFonts;
		this.context.setEnvironment(AppEnvironment.getInstance());
		this.context.directory = Paths.get(project.getDirectory());
		this.context.runRecovery = runRecovery;

        this.preserveGroups = preserveGroups;
        this.level = level;
	}



    @Override
	public Integer doInBackground() {
        super.doInBackground();
        setProgress(0);
        this.progressToken = progressHandle.open(encodedStrings[7], 0);

		if (this.progressBar != null) {
			this.progressBar.configure(true, true, true, Messages.get(encodedStrings[1]), 0);
			ProgressDialogAction da = new ProgressDialogAction(this, "");
			this.progressBar.setAction(da);
		}

        MainWindow4 mainWindow = MainWindow4.getInstance();
        Folder curSketch = project.getDatabase().getRootGroup();
        GroupStore groupStore = project.getGroupStore();

        // get the import options for this sketch
        ImportOptions importOptions = curSketch.getImportOptions();

		int count = 0;
		int failCount = 0;
		int sketchIndex = 0;
		final int total = this.groupEntries.size();
		
		do {
			if (this.isAborted()) {// the process has been cancelled
				setCancellable(true);
				return null;
			}
			
			setCancellable(false);
			final String output = new StringBuilder(encodedStrings[2]).append(count + 1).toString();


			// pass the current group entry in as the context
			Pair2<Sandbox.Point3, Sandbox.Vector3, Campaign> groupItem = this.groupEntries.get(sketchIndex);
			context.setOrigin(groupItem.getFirst(), groupItem.getThird());
			context.direction = groupItem.getSecond();

			// export the current group entry
			final int exportType = 2;
			ExportResult exportResult = Exporter.export(
					context,
					exportType, 
					this.results,
					this.preserveGroups,
					this.level,
					this.keepOriginals,
					false,
					importOptions,
                    new StringBuilder(encodedStrings[0]).append(output).toString()
			);
			
			// if the export returned an old sketch
			if (exportResult != null && exportResult.replacedSketch != null) {
				// delete it
				final Body oldSketch = exportResult.replacedSketch;
				List<Body> oldSketchList = new ArrayList<>();
				oldSketchList.add(oldSketch);
				
				if (Workspace.instance() != null) Workspace.instance().perform(ItemAction.DELETE_ITEMS, oldSketchList);
			}

			// get the sketch data that was just created, if any exists
			final Document2 exportedSketch = exportResult != null ? exportResult.document : null;
			if (exportedSketch != null) {
                ClippedSolid result = null;

				final Body xmlSketch = exportedSketch.build(true, null, importOptions.getTransform(), false, false);
				if (xmlSketch instanceof MapEntry) {
					Map<Project, Leaf> resultSketchEntryMap = new HashMap<>();
					result = ((MapEntry) xmlSketch).clip(context.getRegion(), this.results, this.preserveGroups, this.level, resultSketchEntryMap, exportType);
					for (Map.Entry<Project, Leaf> entry : resultSketchEntryMap.entrySet()) {
						final Leaf value = entry.getValue();
						if (value != null) {
							value.refresh();
						}
					}
				}

                Document2 transformed = exportedSketch;
                if (this.transformEnabled) {
                    transformed = Transformer2.transform(exportedSketch, importOptions.getTransform(), this.context, false);
                }

				if (transformed != null) {
					if (transformed.pending != null) {
						transformed.pending.flush();
					}

					final Body group = transformed.build(
							true,
							mainWindow, 
							importOptions.getTransform(), 
							false, 
							true
					);
					
					if (this.transformEnabled && group instanceof MapEntry) {
						((MapEntry)group).setTransformed(true);
					}

					// this is a group, so set the name now
					group.setName(output, false);
					group.setCreated(new Date());
					
					if(result!=null)
						group.setProperty(encodedStrings[8], result.toString(), false);
					
                    project.getDatabase().addItem(group, importOptions, new ItemFlags(true, true, false), true, -1, null);
					groupStore.fireEvent(ChangeType.GROUP_MODIFIED, importOptions, false);

					// create a polygon exclusion mark if user has selected that option
					List<Sandbox.Point32> points = exportedSketch.getOutline(false);
					if(this.addExclusionMarks && new Bounds2(points, false).getBounds() != null) {
						// create and add the overlay
						PolygonWall overlay = OverlayFactory.createPolygon(points, 2.0 * Constants.TOLERANCE, importOptions.getTransform());
						overlay.setAttribute(encodedStrings[4], group);
						this.results.add(new ModeSetting(overlay, InsertMode.EXCLUDE));
					}
					
					// if the group overlaps any other sketches, don't process them later
					Bounds2 bounds = new Bounds2(points, false);
					for (int i = sketchIndex + 1; i < total; i++) {
						if(!this.processed[i]) {
							Sandbox.Point3 start = AppContext3.toWorldPoint(
									this.groupEntries.get(i).getFirst(), 
									this.groupEntries.get(i).getThird(),
									importOptions.getTransform()
							);

							if (bounds.distanceTo(start.getX(), start.getY(), start.getZ()) <= Constants.TOLERANCE) {
								this.processed[i] = true;
							}
						}
					}
					// set this item to be not failed
					this.failed[sketchIndex] = false;
				}

				// increment the group count
				count++;
			}
			else{
				// set this item to be failed
				this.failed[sketchIndex] = true;
				failCount++;
			}

			// set this item to be processed
			this.processed[sketchIndex] = true;
			
			// go to the next not-processed item index
			sketchIndex++;
			setCancellable(true);
			boolean finished = true;
			for (int i = sketchIndex; i < total; i++) {
				if(!this.processed[i]) {
					sketchIndex = i;
					finished = false;
					break;
				}
			}
			if (finished) {
				break;
			}
			
			int progress = (int)((100f * sketchIndex) / total);
			
			// report the progress
			if (progress % 1 == 0 && progress != 0) {
				updateProgress(Math.min(progress, 100));
	            publish(Math.min(progress, 100));
	        }
			updateProgress(Math.min(progress, 100));
		} while (sketchIndex < total);
		
		setProgress(Math.min(100, 100));

		if (this.progressBar != null) {
			this.progressBar.setActive(false);
		}

		// report the completion
		ActionListener onClick = e -> {
            
        };
        progressHandle.update(progressToken, encodedStrings[5], 100);

        progressHandle.close(progressToken);
        progressHandle.showMessage(encodedStrings[3],
                onClick);
		return null;
	}

    @Override
	public void onCancelled() {
        super.onCancelled();
        if (progressBar != null) {
            progressBar.setActive(false);
        }
        progressHandle.close(progressToken);
        progressHandle.showNotice(encodedStrings[6]);
    }

	static {
		// decode the packed string table
		String[] decoded = new String[9];
		int count = 0;
		String packed = "\n:?g\u0015\u0019% ?=NE\n%.)9%M\u000c8(8(xN\u00069% ?=+\u0011\u0019% ?=NE\n%.)9%Y\u00119*\u0007\u0019% ?=D[";
		int packedLength = "\n:?g\u0015\u0019% ?=NE\n%.)9%M\u000c8(8(xN\u00069% ?=+\u0011\u0019% ?=NE\n%.)9%Y\u00119*\u0007\u0019% ?=D["
				.length();
		char chunkLength = '\u0004';
		int position = -1;
		int key = 7;
		boolean lastBlock = false;
		while (true) {
			position++;
			char[] chars = packed.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 121;
						break;
					case 1:
						mask = 80;
						break;
					case 2:
						mask = 72;
						break;
					case 3:
						mask = 77;
						break;
					case 4:
						mask = 74;
						break;
					case 5:
						mask = 12;
						break;
					default:
						mask = 58;
						break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((position += chunkLength) < packedLength) {
				chunkLength = packed.charAt(position);
				continue;
			}
			if (lastBlock) {
				break;
			}
			packed = ")\u0015\u0010\u000f\r~u:\u0015\u001e\u0019\u0009\u0015k'\u0009\u0016\u0009\u0015^i\u0014)\u0015\u0010\u000f\r~u:\u0015\u001e\u0019\u0009\u0015l,\u0008\r\u000e\u0018_\u0012)\u0015\u0010\u000f\r~u:\u0015\u001e\u0019\u0009\u0015y'\u0013\u0013\u001f\u0008-\u000b\u0016\n\rRc)";
			packedLength = ")\u0015\u0010\u000f\r~u:\u0015\u001e\u0019\u0009\u0015k'\u0009\u0016\u0009\u0015^i\u0014)\u0015\u0010\u000f\r~u:\u0015\u001e\u0019\u0009\u0015l,\u0008\r\u000e\u0018_\u0012)\u0015\u0010\u000f\r~u:\u0015\u001e\u0019\u0009\u0015y'\u0013\u0013\u001f\u0008-\u000b\u0016\n\rRc)"
					.length();
			chunkLength = '\u0015';
			position = -1;
			key = 55;
			lastBlock = true;
		}
		encodedStrings = decoded;
	}
}
