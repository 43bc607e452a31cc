package unnamed;

import java.awt.Color;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jogamp.vecmath.Tuple3d;

class ProfileMeshTask extends BaseTask {

    private final Geometry3 project;
    private final double targetDiameterFactor;
    private final double expectedOffset;
    private final boolean customDiameters;
    private final BoundingBox builder;
    private final int accuracy_step;
    private final int cacheN;
    private final int diameterSensitivity;
    private final Campaign workspace;
    private final String[] stringPaths;
    private final Folder scene;
    private final Color[] geometryColors;
    private final Sandbox.Vector3[] runnables;
    private final int[] gaps;
    private final Sandbox.Point3[] lnks;
    private final double customBgColor;
    private final Sandbox.Vector3[] draws;
    private final Sandbox.Vector3[] solidSizes;
    private final Sandbox.Vector3[] lineColors;
    private final Path outputPath;
    private final double hori;
    private final double vert;
    private final double includeColorPrecision;
    private final double curvyColorPrecision;

    private static final String[] lookupStrings;

    // Decodes the packed lookup strings: each part is a sequence of length-prefixed chunks,
    // every character xored with the part key and a seven-step mask.
    static {
        String[] array = new String[14];
        int count = 0;
        String packed = "^\u001fLVY\u0012q^\u0017X\u0019@\u000bl\u001b\u000b\u0012\u000e\nQ_E\u000eg3\u001dMQ\u0002\u0011v\u001f\u000cKJ\u0007^\u000bRPO\u0007q\u0010\u000e\nQ_E\u000eg:\u0011_TI\u0016g\u000c\u000b\u0012.\nQ_E\u000eg^\u0014WWI\u0011\"\u001a\u0017P\\\n:\u0011L\\O\u0016k\u0011\u0016\u001e\u0008-\u0014WZI\u00118^\u0008\u000e\nQ_E\u000eg^\u000e.\nQ_E\u000eg^\u000bRPO\u0007q\n:\u0011L\\O\u0016k\u0011\u0016\u001e\u0014.\nQ_E\u000eg^\u0014WWI\u00118^\u000bJX^\u0016";
        int packedLength = packed.length();
        int chunkLength = 16;
        int position = -1;
        int key = 114;
        boolean lastPart = false;
        while (true) {
            position++;
            char[] charCache = packed.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 12;
                        break;
                    case 1:
                        mask = 10;
                        break;
                    case 2:
                        mask = 76;
                        break;
                    case 3:
                        mask = 75;
                        break;
                    case 4:
                        mask = 94;
                        break;
                    case 5:
                        mask = 16;
                        break;
                    default:
                        mask = 112;
                        break;
                }
                charCache[index] = (char) (charCache[index] ^ (key ^ mask));
                index++;
            } while (index < charCache.length);
            array[count++] = new String(charCache).intern();
            position += chunkLength;
            if (position < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            if (lastPart) {
                break;
            }
            packed = "KO\u0014\u001a\u0000K\"wT\u0015\u0019&W3RR\u0015\u000f\u0006hQ\u0012\u001f\u000c\u0007\u0002\u0001\u001d";
            packedLength = packed.length();
            chunkLength = 18;
            position = -1;
            key = 55;
            lastPart = true;
        }
        lookupStrings = array;
    }

    ProfileMeshTask(ProgressBar pb, Geometry3 as3d, double targetDiameterFactor, double expectedOffset, boolean customDiameters, BoundingBox builder, int accuracy_step, int cacheN, int diameterSensitivity, Campaign Campaign, String[] stringPaths, Folder scene, Color[] geometryColors, Sandbox.Vector3[] runnables, int[] gaps, Sandbox.Point3[] lnks, double customBgColor, Sandbox.Vector3[] draws, Sandbox.Vector3[] solidSizes, Sandbox.Vector3[] lineColors, Path path, double hori, double vert, double includeColorPrecision, double curvyColorPrecision) {
        super(pb);
        this.project = as3d;
        this.targetDiameterFactor = targetDiameterFactor;
        this.expectedOffset = expectedOffset;
        this.customDiameters = customDiameters;
        this.builder = builder;
        this.accuracy_step = accuracy_step;
        this.cacheN = cacheN;
        this.diameterSensitivity = diameterSensitivity;
        this.workspace = Campaign;
        this.stringPaths = stringPaths;
        this.scene = scene;
        this.geometryColors = geometryColors;
        this.runnables = runnables;
        this.gaps = gaps;
        this.lnks = lnks;
        this.customBgColor = customBgColor;
        this.draws = draws;
        this.solidSizes = solidSizes;
        this.lineColors = lineColors;
        this.outputPath = path;
        this.hori = hori;
        this.vert = vert;
        this.includeColorPrecision = includeColorPrecision;
        this.curvyColorPrecision = curvyColorPrecision;
    }

    @Override
    public Integer doInBackground() {
        super.doInBackground();

        ProgressBar pb = getProgressBar();
        ProgressBar.setStatus(pb, Messages.get(lookupStrings[1]));
        if (pb != null) {
            pb.setIndeterminate(false);
        }
        updateProgress(0);

        SceneGroup group = new SceneGroup(project, null, true, lookupStrings[8]);

        Runner runner = new Runner(true, targetDiameterFactor, expectedOffset);
        double offsetOut = Constants.tolerance;
        int iterStart = Constants.iterations;
        double defaultBgColor = Constants.stepSize;
        double offsetIn = Constants.growFactor;
        if (customDiameters) {
            Constants.tolerance = 0.002d;
            Constants.iterations = 5;
            Constants.stepSize = 0.2d;
            Constants.growFactor = 1.2d;
            Constants.apply();
        }
        this.builder.reset();
        new Sandbox.Point3();
        Log.Logger2.debug(lookupStrings[10]);
        Map<Integer, List<Body>> map = new HashMap<>();
        Map<Body, Body> map2 = new HashMap<>();
        int loopCounter = -1;
        int totalIterations = this.accuracy_step + this.cacheN + this.diameterSensitivity;
        for (int k = 0; k < 3; k++) {
            Log.Logger2.debug(lookupStrings[9] + (k + 1));
            ImportOptions ImportOptions = this.workspace.getOptionsManager()
                    .getOrCreate(lookupStrings[7] + this.stringPaths[k], this.scene
                            .getImportOptions());
            ImportOptions.getStyle().setColor(this.geometryColors[k]);
            ImportOptions dImportOptions = this.workspace.getOptionsManager()
                    .getOrCreate(lookupStrings[3], ImportOptions);
            dImportOptions.getStyle().setColor(this.geometryColors[k]);
            ImportOptions lineImportOptions = this.workspace.getOptionsManager()
                    .getOrCreate(lookupStrings[11], ImportOptions);
            lineImportOptions.getStyle().setColor(this.geometryColors[k]);
            new ArrayList<>();
            List<Body> diameters = new ArrayList<>();
            map.put(k, diameters);
            Sandbox.Vector3 vert2 = this.runnables[k];
            List<List<FitResult>> rawMatrices = new ArrayList<>();
            Log.Logger2.debug(lookupStrings[6] + this.gaps[k] + lookupStrings[2]);
            for (int l = 0; l < this.gaps[k]; l++) {
                loopCounter++;
                updateProgress((int) (100.0f * loopCounter / totalIterations));
                Log.Logger2.debug(lookupStrings[12] + (l + 1));
                Sandbox.Point3 customPlotKey = VectorMath.offset(this.lnks[k], vert2, l * this.customBgColor);
                Bounds bonds = new Bounds();
                bonds.setOrigin((Tuple3d) customPlotKey);
                bonds.setAxes(this.draws[k], this.solidSizes[k], false, false);
                double markerSize = 0.6d * this.lineColors[k].x;
                double illuminationPower = 0.6d * this.lineColors[k].y;
                double highlightDeviation = 0.5d * this.lineColors[k].z;
                SceneLayer layer = SceneLayer.create(bonds, this.workspace, markerSize, illuminationPower, highlightDeviation);
                group.add(layer, this.workspace, InsertMode.ISOLATE, 0.0f);
                List<Candidate> bodies = Optimizer.collect(group, this.workspace, 2, null, 0, Chooser::new, null);
                group.remove((Key) layer);
                if (!StringUtils.isEmpty(bodies)) {
                    String pathKey = this.stringPaths[k] + (l + 1);
                    Tracer getGapVectors = Tracer.traceSection(bonds, 2.0d * markerSize, 2.0d * illuminationPower, this.workspace, bodies, Constants.SECTION_TOLERANCE, 0.0d, 0.0d, this.outputPath, pathKey, true, null, this.hori, this.vert, targetDiameterFactor, expectedOffset, Constants.SECTION_ITERATIONS);
                    if (getGapVectors != null && !StringUtils.isEmpty(getGapVectors.results)) {
                        rawMatrices.add(getGapVectors.results);
                    }
                }
            }
            List<List<FitResult>> firstBodyLists = Tracer.groupRuns(rawMatrices, this.includeColorPrecision, this.curvyColorPrecision, false, true);
            if (!StringUtils.isEmpty(firstBodyLists)) {
                Log.Logger2
                        .debug(lookupStrings[5] + this.stringPaths[k] + lookupStrings[13] + firstBodyLists
                                .size() + lookupStrings[0]);
                int shpCnt = 0;
                for (List<FitResult> bodyList : firstBodyLists) {
                    shpCnt++;
                    Sandbox.Point3[] directions = Tracer.fitLine(bodyList);
                    double zColor = 0.0d;
                    for (FitResult sample : bodyList) {
                        zColor += sample.score;
                    }
                    double averageDiameter = zColor / bodyList.size();
                    Geometric dispensingLineGeo = new Geometric(null, this.workspace);
                    dispensingLineGeo.setName(this.stringPaths[k] + shpCnt, false);
                    dispensingLineGeo.setAxis(directions[0], directions[1], averageDiameter);
                    dispensingLineGeo.finish();
                    if (customDiameters) {
                        Refiner.refine(dispensingLineGeo, group, runner.limits, false, null, 2, null);
                    }
                    dispensingLineGeo.assignLayer(lineImportOptions.getStyle(), "", true, true, false, true);
                    diameters.add(dispensingLineGeo);
                    // wider copy of the line, kept alongside it
                    Geometric inflatedLineGeo = new Geometric(null, this.workspace);
                    inflatedLineGeo.setAxis(directions[0], directions[1], 1.2 * averageDiameter);
                    inflatedLineGeo.finish();
                    map2.put(dispensingLineGeo, inflatedLineGeo);
                }
            }
        }
        if (customDiameters) {
            Constants.tolerance = offsetOut;
            Constants.iterations = iterStart;
            Constants.stepSize = defaultBgColor;
            Constants.growFactor = offsetIn;
            Constants.apply();
        }
        Log.Logger2.debug(lookupStrings[4]);
        updateProgress(Math.min(100, 100));
        ProgressBar.finish(pb);
        return null;
    }
}
