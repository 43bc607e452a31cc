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
        String data = "\r\u0011\u0015\u007f[\u0007?\u0012\u001f\u0018tK\u0011\u0011\u0011\u001du\u0001\u001d\u0000\u0012\u0012\u001deJZ\u001d\u0012\u0010\u0019\u0011\u0011\u0011\u001du\u0001\u001d\u0000\u0012\u0012\u001deJZ\u0017\u0012\u0010\u0019&3\u0011\\a@\u001d\u001d\u0009^\u001f}@\u0001\u0017]\n\u00131C\u001b\u0012\u0019^\u0008yJT\u0003\u0012\u0017\u0012e\\T\u001a\u0013\n\u0013\u000b\u001f\u0011\u0009\u007fK\u001d\u001d\u001a<\u0013i";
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
            data = "\u0014\u0014\u0018p\u0004\u0018\u0005\u0017\u0017\u0018`O";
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

        if (null != progressBar) {
            progressBar.configure(true, true, true, Messages.get(strings[5], new Object[0]), 0);
            ProgressDialogAction swDialog = new ProgressDialogAction(this, "");
            progressBar.setAction(swDialog);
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
            reporter.logMessage(Messages.get(strings[1], FeatureFlags2.abbreviate(inputPath, 40)));
        } else {
            reporter.logMessage(Messages.get(strings[2], FeatureFlags2.abbreviate(inputPath, 40)));
        }

        int iPct = 100;
        setPercent(Math.min(iPct, 100));
        publish(Math.min(iPct, 100));
        reporter.setProgress((float) iPct);

        if (null != progressBar) {
            progressBar.setActive(false);
        }

        return null;
    }

    BackgroundLoadTask(EditorState owner, ProgressBar settings,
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
