package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import javax.swing.JToolBar;

public class ProbeTool extends BaseTool {

    private Tracker helper;
    private boolean refine = true;
    static boolean inSelection;
    List<Candidate> selected;
    private static final String[] STR;

    static {
        // The texts are stored encoded: each packed string holds segments,
        // every segment prefixed by its length, decoded with a rotating mask
        String[] texts = new String[28];
        int count = 0;
        String packed = "h\"@ODX1w<\u0001NN`+u>\u0001CDt*H?FCU\u007f\u001aK3@_Hb98$GH\u0001~;~9AHE,-h8J_D\u000bk GHSi\u000ej?MH\u0003~9[\u000fh\"@ODX1w<\u0001A@n;t\u0003~9[\u0011J5IDOi:86FY\u0001j1m>K\u0012K GHSi~k8N]D,<m9CY\u0015L8J\rR|6}\"J\rGe*86NDMi:\u0019Z%FAEe0\u007fp[ED,-h8J_D,-p1_H\u001bh\"@ODX1w<\u0001NN`+u>\u0001KH~-l\u0000@DOx\u001cL8J\rQc7v$\u000fZ@\u007f~h9LFDh~y<]H@h' Y4KDOk~l8J\rR|6}\"J\rUc~l8J\rQ~1r5LY\u0014k GHSish\"@OD!,}6FCDh\u001eL8J\rSi8q>JI\u0001\u007f.p5]H\u0001j7l#\u000fODx*}\"\u0017L8J\rR|6}\"J\rH\u007f~l?@\rMm,\u007f5%^9[YHb981\u000f^Qd;j5\u000fYN,*p5\u000f]Ho5}4\u000f]Ne0l#\u0012h\"@ODX1w<\u0001]Sc9j5\\^\u000f^9[YHb98#[LSx;|1^9[YHb98$GH\u0001\u007f.p5]H\u0001x18$GH\u0001|1q>[^\u0001b;y\"\u000fDU\u007f~k%]K@o;\u0006K GHSi\u000ck GHSish\"@OD\r^9[YHb985AIDh";
        int packedLength = packed.length();
        char segmentLength = '\u001b';
        int pos = -1;
        int seed = 113;
        boolean lastPacked = false;
        while (true) {
            pos++;
            char[] chars = packed.substring(pos, pos + segmentLength).toCharArray();
            int j = 0;
            do {
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 105;
                        break;
                    case 1:
                        mask = 33;
                        break;
                    case 2:
                        mask = 94;
                        break;
                    case 3:
                        mask = 92;
                        break;
                    case 4:
                        mask = 80;
                        break;
                    case 5:
                        mask = 125;
                        break;
                    default:
                        mask = 47;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (seed ^ mask));
                j++;
            } while (j < chars.length);
            texts[count++] = new String(chars).intern();
            pos += segmentLength;
            if (pos < packedLength) {
                segmentLength = packed.charAt(pos);
            } else if (lastPacked) {
                break;
            } else {
                packed = "4@2u?\u001dT\u0013\\w30\u0000\u0006\u0013\\6,*TR\u0008Mw7<\u0000R\u0005Z\u001b\u0010Z87< I\u000fDy66\u0018S\rFy&-\u0015T\u0014x8<7\u0000\u001c\u0010Z87< I\u000fDy66\u0018S\rFy&<\u0017I\u000eL\u0007:0\u001aR\u001b\u0010Z87< I\u000fDy66\u0018S\rFy86\u0006C0G>;-\u0007\u00132M1<7\u001dH\u0007\u0008#=<TU\u0010@2'<";
                packedLength = packed.length();
                segmentLength = '\u001e';
                pos = -1;
                seed = 9;
                lastPacked = true;
            }
        }
        STR = texts;
        inSelection = false;
    }

    public ProbeTool() {
        super();
        helper = new Tracker(this, STR[21]);
        setReady(false);
    }

    public ProbeTool(List<MenuEntry2> buttons, int sphereSize) {
        super(buttons, sphereSize);
        helper = new Tracker(this, STR[21]);
        setReady(false);
    }

    public ProbeTool(List<MenuEntry2> buttons, int sphereSize, boolean refine) {
        super(buttons, sphereSize);
        helper = new Tracker(this, STR[13]);
        this.refine = refine;
        setReady(false);
    }

    public ProbeTool(JToolBar toolBar, int sphereSize) {
        super(toolBar, sphereSize);
        helper = new Tracker(this, STR[21]);
        setReady(false);
    }

    @Override
    public List<ComponentSpec> getColumns() {
        if (!inSelection) {
            return StringUtils.listOf(
                new ComponentSpec(DebugSettings.class, new Messages(STR[10]), null),
                new ComponentSpec(DebugSettings.class, new Messages(STR[25]), null),
                new ComponentSpec(DebugSettings.class, new Messages(STR[0]), null),
                new ComponentSpec(DebugSettings.class, new Messages(STR[26]), null)
            );
        }
        return StringUtils.listOf(
            new ComponentSpec(DebugSettings.class, new Messages(STR[24]), null),
            new ComponentSpec(DebugSettings.class, new Messages(STR[0]), null)
        );
    }

    @Override
    public Messages getLabel() {
        return new Messages(STR[4]);
    }

    @Override
    public String getTypeName() {
        return STR[2];
    }

    @Override
    public boolean validateItem(Object object) {
        if (!super.validateItem(object)) {
            return false;
        }
        Sandbox.Point3 pos = ((DebugSettings) object).getPosition();
        for (int i = 0; i < itemCount; i++) {
            if (getItem(i).getPosition().equals(pos)) {
                refuse(STR[11]);
                return false;
            }
        }
        return true;
    }

    @Override
    protected boolean validateEntry(Body entry) {
        if (!super.validateEntry(entry)) {
            return false;
        }
        return true;
    }

    @Override
    protected boolean allowsMerge() {
        return true;
    }

    @Override
    public void begin(Object model, Function<Object, Handler> opener) {
        super.begin(model, opener);
        helper.start();
        selected = new ArrayList<>();
    }

    @Override
    protected void end() {
        super.end();
        helper.stop();
        selected = null;
    }

    @Override
    protected boolean attachItem(DebugSettings settings) {
        try {
            addEntry(settings);
        } catch (Exception e) {
            Log.Logger2.error(Log.stackTrace(e));
        }
        return true;
    }

    @Override
    protected boolean collectItem(DebugSettings settings) {
        if (!inSelection) {
            return false;
        }
        if (size() > 0) {
            selected.add(settings.toCandidate());
            if (settings.marker != null) {
                settings.marker.remove();
            }
        }
        return true;
    }

    @Override
    public Object buildResult() {
        List<Candidate> candidates = new ArrayList<>();
        if (!inSelection) {
            Log.Logger2.debug(STR[16]);
            for (int i = 0; i < size(); i++) {
                Sandbox.Point3 pos = getItem(i).getPosition();
                candidates.add(new Candidate(pos));
            }
        }
        else {
            candidates = selected;
        }
        return computeRoute(candidates);
    }

    /**
     * Fits a sphere to the given positions and builds a sphere shape from it,
     * refined against the candidates near its surface when refining is on.
     *
     * @param candidates the positions to fit
     * @return the sphere shape, or null if fitting failed or was cancelled
     */
    private SphereShape computeRoute(List<Candidate> candidates) {
        ProgressBar progBar = null;
        if (AppContext2.getInstance() != null) {
            progBar = AppContext2.getInstance().getProgressBar();
        }
        ProgressBar.setStatus(progBar, Messages.get(STR[17]));
        if (progBar != null) {
            progBar.setIndeterminate(true);
        }
        Log.Logger2.debug(STR[18]);
        final SphereFitter fitter = new SphereFitter();
        boolean fitted = fitter.fitPoints(candidates);
        Log.Logger2.debug(STR[22]);
        if (!fitted) {
            Log.Logger2.debug(STR[8]);
            ResultReport.reportFailure();
            ProgressBar.finish(progBar);
            return null;
        }
        if (ProgressBar.isCancelled(progBar)) {
            ResultReport.reportFailure();
            ProgressBar.finish(progBar);
            return null;
        }
        final double[] coeffs = fitter.getCoefficients();
        Sandbox.Point3 sphereCenter = new Sandbox.Point3(coeffs[0], coeffs[1], coeffs[2]);
        double sphereRadius = coeffs[3];
        if (sphereRadius > Constants.MAX_RADIUS) {
            Log.Logger2.debug(STR[15]);
            ResultReport.reportFailure();
            ProgressBar.finish(progBar);
            return null;
        }
        Folder folder = Environment2.getCurrentFolder();
        if (folder == null) {
            ResultReport.reportFailure();
            ProgressBar.finish(progBar);
            return null;
        }
        Campaign campaign = folder.getCampaign();
        Sandbox.Point3 localCenter = Project2.toLocal(sphereCenter, campaign);
        Log.Logger2.debug(STR[9]);
        List<Candidate> allCandidates = AppContext3.getCandidates();
        SphereShape shape = new SphereShape(null, campaign);
        shape.setCenter(localCenter);
        shape.setRadius(sphereRadius, false);
        shape.setLabel(STR[20], false);
        shape.setVisibleEverywhere(true, false);
        shape.finish();
        ClippedSolid cl = shape.computeClipping(allCandidates, null, false, 0, null, 2);
        if (cl != null) {
            shape.setProperty(STR[3], cl.toString(), false);
        }
        Log.Logger2.debug(STR[7]);
        if (refine) {
            Log.Logger2.debug(STR[27]);
            final SphereShape sphere1 = new SphereShape(null, campaign);
            sphere1.setCenter(localCenter);
            sphere1.setRadius(1.1 * sphereRadius, false);
            sphere1.finish();
            final SphereShape sphere2 = new SphereShape(null, campaign);
            sphere2.setCenter(localCenter);
            sphere2.setRadius(0.9 * sphereRadius, false);
            sphere2.finish();

            final List<ModeSetting> includes = new ArrayList<>();
            includes.add(new ModeSetting(sphere1));
            List<ModeSetting> excludes = new ArrayList<>();
            excludes.add(new ModeSetting(sphere2, InsertMode.EXCLUDE));

            final List<Candidate> candidates2 =
                Optimizer.collectCandidates(includes, allCandidates, excludes, campaign, 2, false, 0, null, 0, Chooser::new, null);
            final List<Candidate> cleanCandidates = new ArrayList<>();
            for (Candidate candidate : candidates2) {
                if (!sphere2.isInside(candidate.x, candidate.y, candidate.z)) {
                    cleanCandidates.add(candidate);
                }
            }
            if (ProgressBar.isCancelled(progBar)) {
                ResultReport.reportFailure();
                ProgressBar.finish(progBar);
                return null;
            }
            Log.Logger2.debug(STR[19]);
            ClippedSolid result2 = SphereFitter.fitSphere(sphereCenter, sphereRadius, cleanCandidates, null);
            if (result2 != null) {
                Log.Logger2.debug(STR[6]);
                double[] values = result2.getCoefficients();
                sphereCenter = new Sandbox.Point3(values[0], values[1], values[2]);
                sphereRadius = values[3];
                final SphereShape sphere3 = new SphereShape(null, campaign);
                sphere3.setCenter(Project2.toLocal(sphereCenter, campaign));
                sphere3.setRadius(sphereRadius, false);
                sphere3.setLabel(shape.getLabel(), false);
                sphere3.setVisibleEverywhere(true, false);
                sphere3.finish();

                Log.Logger2.debug(STR[1]);
                ClippedSolid cl2 = sphere3.computeClipping(allCandidates, null, false, 0, null, 2);
                if (cl2 != null) {
                    sphere3.setProperty(STR[5], cl2.toString(), false);
                }
                if ((cl == null) || ((cl2 != null) && (cl2.getScore() < cl.getScore()))) {
                    Log.Logger2.debug(STR[14]);
                    shape = sphere3;
                }
                else {
                    Log.Logger2.debug(STR[23]);
                }
            }
        }
        Log.Logger2.debug(STR[12]);
        folder.add(shape);
        if (campaign != null) {
            campaign.getShapes().add(shape);
        }
        ResultReport.reportSuccess(shape.computeRadius(false) * 2);
        ProgressBar.finish(progBar);
        return shape;
    }

    public DebugSettings getItem(int i) {
        Body entry = items.get(i);
        if (entry instanceof DebugSettings) {
            return (DebugSettings) entry;
        }
        return null;
    }

    public int size() {
        return items.size();
    }

}
