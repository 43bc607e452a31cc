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
        String data = "";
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
            data = "";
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
        handle = session.openProgress(new Object[]{strings[6], 0});

        if (null != progressDialog) {
            progressDialog.open(true, true, true, Messages.get(strings[8], new Object[0]), 0);
            Dialog3 swDialog = new Dialog3(this, "");
            progressDialog.setCancelHandler(swDialog);
        }

        Folder sFile = document.getTree().getFolder(true);
        ImportOptions cFile = document.getImportSettings().getOptions(sFile.getPath());

        if (0 != 0) {
            Log.Logger2.error(strings[0]);

            int iPct = 100;
            setPercent(Math.min(iPct, 100));
            publish(Math.min(iPct, 100));

            if (null != progressDialog) {
                progressDialog.setOpen(false);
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
        el.apply(AppContext3.getDefaults());
        el.outputDir = Paths.get(document.getDirectory());
        el.preset = null;
        el.interactive = false;
        el.preset = null;

        el.fitFlagOne = fitFlagOne;
        el.fitFlagTwo = fitFlagTwo;

        finished = false;
        for (int i = 0; !finished; ) {
            if (isAborted()) {
                setBusy(true);
                return null;
            }

            setBusy(false);

            String prefix = new StringBuilder(strings[2]).
                append(iNextPct).toString();

            Pair<Sandbox.Point3, Campaign> pair = pairs.get(i);
            el.setTarget(pair.getKey(), pair.getValue());

            Body shape = ShapeFitter.fit(el, steps, sequential, mode,
                cFile, null, panel0, keepFlag, true, true, true, false);

            if (null == shape) {
                failed[i] = true;
            } else {

                shape.setName(prefix, true);
                results.add(new FloatSetting(shape, shape.getTransform()));
                iNextPct++;
                failed[i] = false;

                if (mirrored) {
                    // Create and initialize the shape.
                    Body mirror = null;

                    if (shape instanceof Shape) {
                        Shape hShape = (Shape) shape;
                        double radius = hShape.getRadius(false) *
                            (1 + Constants.MARGIN);
                        mirror = new Shape(null, this.document);
                        ((Shape) mirror).setSphere(hShape.getCenter(false), radius);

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
                        mirror.initialize();
                        mirror.link(strings[1], shape, false);
                        steps.add(new ModeSetting(mirror, InsertMode.EXCLUDE));

                        // Check if this shape covers the points of other shapes.
                        inner:
                        for (int j = i + 1; j < n; j++) {
                            if (done[j]) {
                                continue inner;
                            }

                            pair = pairs.get(j);

                            // Transform the coordinates.
                            Sandbox.Point3 mirrored = AppContext3.transform(pair.getKey(), pair.getValue(), mirror.getTransform());

                            // Check if this included the point.
                            if (mirror.contains(mirrored.getX(), mirrored.getY(), mirrored.getZ())) {
                                done[j] = true;
                            }
                        }
                    }
                }
            }

            done[i] = true;
            setBusy(true);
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
        if (null != progressDialog) {
            progressDialog.setOpen(false);
        }
        ActionListener listener = e -> {
        };

        session.updateProgress(handle, new Object[]{strings[7], 100});
        session.close(handle);
        session.showMessage(strings[5], listener);

        return null;
    }

    @Override
    public void abort() {
        super.abort();

        if (null != progressDialog) {
            progressDialog.setOpen(false);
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
                            double threshold, Settings2 settings) {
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
