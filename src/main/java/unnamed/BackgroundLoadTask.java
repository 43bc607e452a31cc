package unnamed;

import app.store.RenderStyle;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

class BackgroundLoadTask extends BaseTask {

    final EditorState owner;

    private final Project2 project;

    private final Path inputPath;

    private final Options options;

    private final ProgressReporter reporter;

    private static final String[] strings;

    static {
        // Decodes the string table.
        String[] decoded = new String[6];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        int chunkLength = '\f';
        int pos = -1;
        int key = 51;
        boolean lastPart = false;
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            int j = 0;
            do {
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 78;
                        break;
                    case 1:
                        mask = 77;
                        break;
                    case 2:
                        mask = 79;
                        break;
                    case 3:
                        mask = 34;
                        break;
                    case 4:
                        mask = 28;
                        break;
                    case 5:
                        mask = 71;
                        break;
                    default:
                        mask = 64;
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
            chunkLength = '\f';
            pos = -1;
            key = 54;
            lastPart = true;
        }
        strings = decoded;
    }

    @Override
    public Integer doInBackground() {
        super.doInBackground();

        publish(0);

        if (null != progressDialog) {
            progressDialog.open(true, true, true, Messages.get(strings[5], new Object[0]), 0);
            Dialog2 swDialog = new Dialog2(this, "");
            progressDialog.setCancelHandler(swDialog);
        }

        Node3 root = null;
        Utils qualityUtils = project.getUtils();
        if (null != qualityUtils) {
            root = qualityUtils.getRoot();
        }

        if (null == root || !(root instanceof Processor)) {
            Log.Logger2.error(strings[3]);
            return null;
        }

        List<AbstractTool> steps = new ArrayList<>();
        steps.add(new ModeSetting(owner.selectedBody, InsertMode.ISOLATE));
        MainWindow4 mw = owner.getMainWindow();
        RenderStyle prevQuality = mw != null ? mw.getRenderStyle() : RenderStyle.pickableFilterPointQuality;
        ConfigStore result = ((Processor) root).
            process(steps, false, 0, inputPath, this, project, prevQuality, options);

        owner.boundingBox = null;
        owner.resultCount = 0;
        if (null != result) {
            owner.resultCount = (Integer) result.get(strings[0]);

            owner.boundingBox = (BoundingBox) result.get(strings[4]);
        }

        if (0 == owner.resultCount) {
            reporter.report(Messages.get(strings[1], FeatureFlags2.abbreviate(inputPath, 40)));
        } else {
            reporter.report(Messages.get(strings[2], FeatureFlags2.abbreviate(inputPath, 40)));
        }
        owner.boundingBox = null;

        int iPct = 100;
        setPercent(Math.min(iPct, 100));
        publish(Math.min(iPct, 100));
        reporter.reportProgress((float) iPct);

        if (null != progressDialog) {
            progressDialog.setOpen(false);
        }

        return null;
    }

    BackgroundLoadTask(EditorState owner, Settings2 settings,
                              Project2 project, Path inputPath, Options options,
                              ProgressReporter reporter) {
        super(settings);

        this.owner = owner;
        this.project = project;
        this.inputPath = inputPath;
        this.options = options;
        this.reporter = reporter;
    }
}
