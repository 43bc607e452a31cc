package unnamed;

import java.awt.event.ActionListener;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javafx.util.Pair;

/**
 * Background task that fits a shape for each point.
 */
@SuppressWarnings("RedundantIfStatement")
public class BatchProcessTask extends BaseTask {

    private Notifier session;
    private ActionPanel2 handle;

    private Campaign document;

    private List<Pair<Sandbox.Point3, Campaign>> pairs;

    /**
     * Vector indicating whether processing of point i has been completed.
     */
    private boolean[] done;

    /**
     * Vector indicating whether processing of point i has failed.
     */
    private boolean[] failed;

    private boolean mirrored;

    private boolean fitFlagOne;

    private boolean fitFlagTwo;

    private boolean keepFlag;

    private boolean lockFlag;

    private boolean skipFlag;

    private boolean sequential;

    private int mode;

    private double tolerance = 0.05;

    private double threshold = 0.8;

    private List<AbstractTool> results;

    private List<AbstractTool> steps;

    private static final String[] strings;

    static {
        // Decodes the string table.
        String[] decoded = new String[9];
        int count = 0;
        String data = "?(Bi\u0017\u0011\u0012\u00145Bi\u0017\u000fV\u0005/\u0007/\n\u0018\u0005\u0004+\u0016|\u0008\u001c.\u0010}\u0017\u000f9\u0017\r7.\u0016{\u001d\u0019V\u0002/\u0003\u007f\u001d]\u0010\u0013&\u0016l\u0010;\u001f\u0005i\u0003m\u0017\u000f\u0002\u0014#\u000c?\"\u001a{X\r\u0019\u0018)\u00165X\r\u0013&\u0016l\u0010;\u001f\u0005i\u0006`\u0016\u0018\u000e\u0013&\u0016l\u0010;\u001f\u0005i\u0016f\u000c\u0011\u0013\u0011\u0013&\u0016l\u0010;\u001f\u0005i\u0004f\u0016\u0014\u0005\u0019\"\u0006";
        int dataLength = data.length();
        int chunkLength = '\u0019';
        int pos = -1;
        int key = 112;
        boolean lastPart = false;
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            int j = 0;
            do {
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 1;
                        break;
                    case 1:
                        mask = 55;
                        break;
                    case 2:
                        mask = 18;
                        break;
                    case 3:
                        mask = 127;
                        break;
                    case 4:
                        mask = 8;
                        break;
                    case 5:
                        mask = 13;
                        break;
                    default:
                        mask = 6;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (key ^ mask));
                j++;
            } while (j < chars.length);
            decoded[count++] = new String(chars).intern();
            pos += chunkLength;
            if (pos < dataLength) {
                chunkLength = data.charAt(pos);
                continue;
            }
            if (lastPart) {
                break;
            }
            data = "3\u00066L0\u001b?%I2]7:$4\u00141m9/";
            dataLength = data.length();
            chunkLength = '\u0014';
            pos = -1;
            key = 80;
            lastPart = true;
        }
        strings = decoded;
    }

    @Override
    public Integer doInBackground() {
        super.doInBackground();

        setProgress(0);
        handle = session.open(strings[6], 0);

        if (null != progressBar) {
            progressBar.configure(true, true, true, Messages.get(strings[8], new Object[0]), 0);
            ProgressDialogAction swDialog = new ProgressDialogAction(this, "");
            progressBar.setAction(swDialog);
        }

        Folder sFile = document.getFolders();
        ImportOptions cFile = document.getImportOptions();

        if (0 != 0) {
            Log.Logger2.error(strings[0]);

            int iPct = 100;
            setPercent(Math.min(iPct, 100));
            publish(Math.min(iPct, 100));

            if (null != progressBar) {
                progressBar.setActive(false);
            }

            return null;
        }


        Runner el;

        int panel0 = 0;

        boolean finished;

        int iPct = 0;
        int iNextPct = 1;
        int n = pairs.size();

        el = new Runner(true, 0.0, 0.5);
        el.setInputs(List.of(document.getUtils().getRoot()));
        el.debugPath = Paths.get(document.getDirectory());
        el.reference = null;
        el.interactive = false;
        el.reference = null;

        el.noSnap = fitFlagOne;
        el.asPipe = fitFlagTwo;

        finished = false;
        for (int i = 0; !finished; ) {
            if (isAborted()) {
                setCancellable(true);
                return null;
            }

            setCancellable(false);

            String prefix = new StringBuilder(strings[2]).
                append(iNextPct).toString();

            Pair<Sandbox.Point3, Campaign> pair = pairs.get(i);
            el.setup(pair.getKey(), pair.getValue());

            Body shape = ShapeFitter.detectShape(el, steps, sequential, mode,
                cFile, null, panel0, keepFlag, true, true, true, false);

            if (null == shape) {
                failed[i] = true;
            } else {

                shape.setName(prefix, true);
                results.add(new FloatSetting(shape, this.document));
                iNextPct++;
                failed[i] = false;

                if (mirrored) {
                    // Create and initialize the shape.
                    Body mirror = null;

                    if (shape instanceof SphereShape) {
                        SphereShape hShape = (SphereShape) shape;
                        double radius = hShape.computeRadius(false) *
                            (1 + Constants.MARGIN);
                        mirror = new SphereShape(null, this.document);
                        ((SphereShape) mirror).setCenter(hShape.getCenter(), false);
                        ((SphereShape) mirror).setRadius(radius, false);

                    } else {
                        Geometric cylinder = (Geometric) shape;
                        double length = cylinder.getLength(false) * (1 + Constants.MARGIN) / 2;
                        mirror = new Geometric(null, this.document);
                        ((Geometric) mirror).setAxis(cylinder.getEndPoint(0, false),
                            cylinder.getEndPoint(1, false), length);
                    }

                    // Add it to the steps that the following shapes will be
                    // processed with.
                    if (null != mirror) {
                        mirror.rebuild();
                        mirror.setProperty(strings[1], shape, false);
                        steps.add(new ModeSetting(mirror, InsertMode.EXCLUDE));

                        // Check if this shape covers the points of other shapes.
                        inner:
                        for (int j = i + 1; j < n; j++) {
                            if (done[j]) {
                                continue inner;
                            }

                            pair = pairs.get(j);

                            // Transform the coordinates.
                            Sandbox.Point3 mirrored = Project2.toLocal(Project2.toGlobal(pair.getKey(), pair.getValue()), this.document);

                            // Check if this included the point.
                            if (mirror.isInside(mirrored.getX(), mirrored.getY(), mirrored.getZ())) {
                                done[j] = true;
                            }
                        }
                    }
                }
            }

            done[i] = true;
            setCancellable(true);
            i++;

            // Find the next point that has not been processed.
            boolean valid = true;
            for (int j = i; j < n; j++) {
                if (!done[j]) {
                    i = j;
                    valid = false;
                    break;
                }
            }

            if (valid) {
                finished = true;
                continue;
            }

            iPct = (int) (100f * i / n);
            if (iPct % 1 == 0 && 0 != iPct) {
                setPercent(Math.min(iPct, 100));
                publish(Math.min(iPct, 100));
            }

            setPercent(Math.min(iPct, 100));

            Log.Logger2.debug(new StringBuilder(strings[4]).append(i).toString());
            if (i >= n) {
                finished = true;
            }
        }

        setProgress(Math.min(100, 100));
        if (null != progressBar) {
            progressBar.setActive(false);
        }
        ActionListener listener = e -> {
        };

        session.update(handle, strings[7], 100);
        session.close(handle);
        session.showMessage(strings[5], listener);

        return null;
    }

    @Override
    public void abort() {
        super.abort();

        if (null != progressBar) {
            progressBar.setActive(false);
        }

        session.close(handle);
        session.showNotice(strings[3]);
    }

    /**
     * Returns the steps this task uses to generate shapes.
     *
     * @return The steps this task uses to generate shapes.
     */
    public List<AbstractTool> getSteps() {
        return steps;
    }

    public BatchProcessTask(Campaign document, List<Pair<Sandbox.Point3, Campaign>> pairs, List<AbstractTool> steps,
                            boolean sequential, int mode, boolean mirrored, boolean fitFlagOne,
                            boolean fitFlagTwo, boolean keepFlag, boolean lockFlag, boolean skipFlag, double tolerance,
                            double threshold, ProgressBar settings) {
        super(settings);

        this.document = document;
        if (null != MainWindow4.getInstance()) {
            session = MainWindow4.getInstance().getNotifier();
        }

        this.pairs = new ArrayList<>();
        this.pairs.addAll(pairs);

        this.steps = new ArrayList<>();
        this.steps.addAll(steps);

        this.done = new boolean[this.pairs.size()];
        this.failed = new boolean[this.pairs.size()];
        results = new ArrayList<>();

        this.sequential = sequential;
        this.mode = mode;

        this.mirrored = mirrored;
        this.fitFlagOne = fitFlagOne;
        this.fitFlagTwo = fitFlagTwo;
        this.keepFlag = keepFlag;
        this.lockFlag = lockFlag;
        this.skipFlag = skipFlag;
        this.tolerance = tolerance;
        this.threshold = threshold;
    }
}
