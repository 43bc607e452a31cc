package unnamed;

import Jama.EigenvalueDecomposition;
import Jama.Matrix;
import Sandbox.Point3;
import Sandbox.Transform;
import Sandbox.Vector3;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.jogamp.vecmath.Tuple3d;

/**
 * Fits a spherical surface to a set of candidates.  Residual is the
 * radial distance from the sphere surface; partials computed analytically.
 */
public class SphereFitter extends ClippedSolid {

    public static final double DEFAULT_TOLERANCE = 0.1;
    public static final int MAX_POINTS = 100_003;
    public static final int FLAG_1 = 1;
    public static final int FLAG_2 = 2;
    public static final int FLAG_4 = 4;
    public static final int MODE_0 = 0;
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;
    private static final String[] STRINGS;

    static {
        // Decodes the string table from its two length-prefixed parts
        String[] strings = new String[68];
        int count = 0;
        String data = "\u0017H\u0012i\u0005\u001d\u0008-T\u0012x\u0018\u001b\u00137C\u0012m\u0002\u0011F*BW}J\u0012\u0009+\u0007Fq\u000fT\u0015)OWk\u000f0\u000bF\\}\u0005\u0019F?HGkG\u0004\u00090IF9\u0019\u0015\u000b)KWjJ\u001b\u0000yF\u0012j\u001a\u001c\u0003+B\u0012v\u000cT\u00148C[l\u0019T\u0008\u001aB\\m\u000f\u0006\\y\u001e\u001fNF9\u000c\u0006\u00094\u0007S9\u0019\u0011\u0003=\u0007]wJ\u0000\u000e<\u0007Al\u0018\u0012\u0007:B\u0004+J[w\u001f\rOW9\u0019\u0001\u0014?FQ|J\u001d\u0015yA^x\u001eT\u0007-\u0007Fq\u000fT\u0015<BV\u001b\rOW9\u0019\u0004\u000e<UW9\u000e\u0011\u0012<DFp\u0005\u001aF?F[u\u000f\u0010\u0012\rOW9\u0019\u0004\u000e<UW9\u0018\u0015\u00020RA9\u0006:B\\m\u000f\u0006!\u0017H\u0012j\u000b\u0019\u00165N\\~J\u0017\u00035KA9\u000b\u0006\u0009,IV9\u001e\u001c\u0003yTW|\u000e \rH]9\u000c\u0011\u0011yW]p\u0004\u0000\u0015yK[|J\u001b\u0008ySZ|J\u0007\u00161B@|\nu\u0007@x\u000e\u001d\u0013*\u001d\u0012\nu\u0007@x\u000e\u001d\u0013*\u001d\u0012\u0002u\u0007\u0003?NF\u0006*WZ|\u0018\u0011\u001d\u0017H\u0012j\u001f\u0006\u00008DW9\u0004\u001b\u00144F^9\u000b\u0000F-OW9\u0019\u0011\u0003=\u0004+JSa\n\u000bBAp\u000e\u0001\u00075T\u0008\u000cu\u0007@|\u0019\u001d\u0002,F^#J\u0006:B\\m\u000f\u0006\u000f*WZ|\u0018\u0011K*F_i\u0006\u001d\u0008>\u000f\u001cNU|\u0004\u0002\u00075RW9\u000c\u001d\u0012c\u0011\rUSz\u000f\u0010F=BF|\u0009\u0000\u000f6I\u0008\u0012\u001fHGkJ\u0013\u000f/B\\9\u001a\u001b\u000f7SA# \u0017H\u0012j\u000f\u0011\u0002yA]kJ\u0000\u000e<\u0007Ai\u0002\u0011\u0014<\u0007V|\u001e\u0011\u0005-N]w\u0006?FQm\u0005\u0006!\u0017H\u0012j\u001f\u0006\u00008DW9\u001a\u001b\u000f7SA9\u000b\u0006\u0009,IV9\u001e\u001c\u0003yTW|\u000e\u0006+FVp\u001f\u0007\u0004\u001dH\\|\u0005/F^p\u000e\u0014yNA9\u0008\u0011\u001f6IV9\u001e\u001c\u0003yK[t\u0003\u0000\u0002u\u0007\u0006+FVp\u001f\u0007\u000cu\u0007@|\u0019\u001d\u0002,F^#J\u000e\nWZ|\u0018\u0011F8CV|\u000eNF\u001b\u0017H\u0012j\u001a\u001c\u0003+B\u0012\u007f\u0005\u0001\u0008=\u0007SmJ\u0000\u000e<\u0007A|\u000f\u0010\u0006*B^|\u0009\u0000\u0008+BAp\u000e\u0001\u00075\u0009c\u0007Q|\u0004\u0000\u0003+\u0007\u0007/NAp\u0008\u0018\u0003\u0007\nWZ|\u0018\u0011F\u0012\nF_i\u0006\u0011\u0002yCWm\u000f\u0017\u00120H\\#\nu\u0007@x\u000e\u001d\u0013*\u001d\u0012\n\u000bBAp\u000e\u0001\u00075T\u0008\u0007/B@{\u0005\u0007\u0003\u0008\u001aB\\m\u000f\u0006\\y\u0016\u0017H\u0012i\u0005\u001d\u0008-\u0007\\|\u000b\u0006F-OW9\u0019\u0011\u0003=\u001b\u0017H\u0012i\u0005\u001d\u0008-T\u0012x\u0006\u001b\u0008>\u0007Fq\u000fT\u0015,UTx\u0009\u0011\u000f\u001fHGkG\u0004\u00090IF9\u000c\u001d\u0012c\u0006\rU[x\u0006T\u000c\u001fNF9\u0009\u0011\u0008-B@#J\u000c\nDSm\u001e\u0011\u0014yA[mP\u0006-F@~\u000f\u0000\u0015*WZ|\u0018\u0011 0SF|\u0018Z\u0016+HUk\u000f\u0007\u0015\u00061NV}\u000f\u001a\u0005/F^p\u000e\u0008+BAp\u000e\u0001\u00075\u0005=BPl\r\u001a\u001bR[u\u000e\u001d\u0008>\u0007Fq\u000fT\u00158JBu\u000fT\u00166N\\m\u0019\u0004yFF9 \u0015BSj\u001eY\u0015(RSk\u000f\u0007F?NF9\u0005\u0012F8K^9\u001a\u001b\u000f7SA#\u0015\u001cNU|\u0004\u0002\u00075RW9\u000c\u001d\u0012yASp\u0006\u0011\u0002";
        int dataLength = data.length();
        char partLength = '(';
        int position = -1;
        int key = 3;
        boolean secondPart = false;
        while (true) {
            position++;
            String part = data.substring(position, position + partLength);
            char[] chars = part.toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 90;
                        break;
                    case 1:
                        mask = 36;
                        break;
                    case 2:
                        mask = 49;
                        break;
                    case 3:
                        mask = 26;
                        break;
                    case 4:
                        mask = 105;
                        break;
                    case 5:
                        mask = 119;
                        break;
                    default:
                        mask = 101;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            position += partLength;
            if (position < dataLength) {
                partLength = data.charAt(position);
                continue;
            }
            if (secondPart) {
                break;
            }
            secondPart = true;
            data = "*u/W'!>\u0016\u007f/B>=\u000b7\u007fj@2-{\u0002s{\u001e\nH:}E3 .\u0017 /\u0006\u0008ulO2-\u00127ynP#,)D|fPw/:\rvj@";
            dataLength = data.length();
            partLength = '\r';
            position = -1;
            key = 62;
        }
        STRINGS = strings;
    }

    @Override
    public int getMaxPoints() {
        return MAX_POINTS;
    }

    public SphereFitter() {
        allocate(4);
    }

    @Override
    public double residualWithRadius(double x, double y, double z,
                                     double[] d, double[] s, double radius) {
        double radiusParam = d[3];
        return radius - radiusParam;
    }

    @Override
    public double distanceToCenter(double x, double y, double z, double[] d, double[] s) {
        double centerX = d[0];
        double centerY = d[1];
        double centerZ = d[2];
        return Math.sqrt((x - centerX) * (x - centerX)
                       + (y - centerY) * (y - centerY)
                       + (z - centerZ) * (z - centerZ));
    }

    @Override
    public double partialDerivative(int index, double x, double y, double z,
                                     double[] d, double[] s, double radius) {
        double centerX = d[0];
        double centerY = d[1];
        double centerZ = d[2];
        double radiusParam = d[3];
        switch (index) {
        case 0: return partialX(x, y, z, centerX, centerY, centerZ, radiusParam, radius);
        case 1: return partialY(x, y, z, centerX, centerY, centerZ, radiusParam, radius);
        case 2: return partialZ(x, y, z, centerX, centerY, centerZ, radiusParam, radius);
        case 3: return partialRadius(x, y, z, centerX, centerY, centerZ, radiusParam);
        default: return 0;
        }
    }

    private static double partialX(double x, double y, double z,
                                    double centerX, double centerY, double centerZ,
                                    double radiusParam, double radius) {
        return (centerX - x) / radius;
    }

    private static double partialY(double x, double y, double z,
                                    double centerX, double centerY, double centerZ,
                                    double radiusParam, double radius) {
        return (centerY - y) / radius;
    }

    private static double partialZ(double x, double y, double z,
                                    double centerX, double centerY, double centerZ,
                                    double radiusParam, double radius) {
        return (centerZ - z) / radius;
    }

    private static double partialRadius(double x, double y, double z,
                                         double centerX, double centerY, double centerZ,
                                         double radiusParam) {
        return -1.0;
    }

    /** Stores (or adds) x, y, z and x*x + y*y + z*z into result. */
    private static void accumulatePoint(double x, double y, double z,
                                        boolean accumulate, double[] result) {
        if (accumulate) {
            result[0] += x;
            result[1] += y;
            result[2] += z;
            result[3] += x * x + y * y + z * z;
        } else {
            result[0] = x;
            result[1] = y;
            result[2] = z;
            result[3] = x * x + y * y + z * z;
        }
    }

    /** Mean of the lifted points (x, y, z, x*x + y*y + z*z). */
    private static void accumulateResiduals(double[] pts, int count,
                                            double[] centroid) {
        for (int i = 0; i < centroid.length; i++) {
            centroid[i] = 0.0;
        }
        if (count == 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            accumulatePoint(pts[3 * i], pts[3 * i + 1], pts[3 * i + 2], true, centroid);
        }
        for (int i = 0; i < centroid.length; i++) {
            centroid[i] /= count;
        }
    }

    /** The points less their mean (put in mean): far from the origin x*x + y*y + z*z keeps too few digits. */
    private static double[] centred(double[] pts, int count, double[] mean) {
        double[] local = new double[3 * count];
        for (int i = 0; i < 3 * count; i++) {
            mean[i % 3] += pts[i] / count;
        }
        for (int i = 0; i < 3 * count; i++) {
            local[i] = pts[i] - mean[i % 3];
        }
        return local;
    }

    /** Build help matrix for eigenvalue fitting. */
    private static Matrix normalEquations(double[] pts, int count) {
        double[] centroid = new double[4];
        accumulateResiduals(pts, count, centroid);
        double[][] a = new double[4][4];
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                a[i][j] = 0.0;
            }
        }
        double[] p = new double[4];
        double[] r = new double[4];
        for (int k = 0; k < count; k++) {
            accumulatePoint(pts[3 * k], pts[3 * k + 1], pts[3 * k + 2], false, p);
            for (int i = 0; i < p.length; i++) {
                r[i] = p[i] - centroid[i];
            }
            a[0][0] += r[0] * r[0];
            a[0][1] += r[0] * r[1];
            a[0][2] += r[0] * r[2];
            a[0][3] += r[0] * r[3];
            a[1][1] += r[1] * r[1];
            a[1][2] += r[1] * r[2];
            a[1][3] += r[1] * r[3];
            a[2][2] += r[2] * r[2];
            a[2][3] += r[2] * r[3];
            a[3][3] += r[3] * r[3];
        }
        a[1][0] = a[0][1];
        a[2][0] = a[0][2];
        a[3][0] = a[0][3];
        a[2][1] = a[1][2];
        a[3][1] = a[1][3];
        a[3][2] = a[2][3];
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                a[i][j] /= count;
            }
        }
        return new Matrix(a);
    }

    public static double rmsResidual(Point3 c, double r, double[] pts, int count) {
        double accum = 0;
        for (int i = 0; i < count; i++) {
            double dx = pts[3*i]   - c.x;
            double dy = pts[3*i+1] - c.y;
            double dz = pts[3*i+2] - c.z;
            double dist = Math.sqrt(dx*dx + dy*dy + dz*dz);
            double res = dist - r;
            accum += res * res;
        }
        return Math.sqrt(accum / count);
    }

    public static ConfigStore fitFromEigenvalues(double[] pts, int count) {
        double[] mean = new double[3];
        double[] local = centred(pts, count, mean);
        Matrix ne = normalEquations(local, count);
        EigenvalueDecomposition eig = ne.eig();
        if (eig == null) {
            return null;
        }
        Matrix d = eig.getD();
        if (d == null) {
            return null;
        }
        double[] w = new double[4];
        for (int i = 0; i < 4; i++) {
            w[i] = d.get(i, i);
        }
        double min = Double.POSITIVE_INFINITY;
        int idx = -1;
        for (int i = 0; i < 4; i++) {
            if (w[i] < min) {
                min = w[i];
                idx = i;
            }
        }
        // eigenvector of the smallest eigenvalue
        double[] v = new double[4];
        Matrix V = eig.getV();
        for (int row = 0; row < 4; row++) {
            v[row] = V.get(row, idx);
        }
        double p = v[0];
        double q = v[1];
        double r = v[2];
        double lambda = v[3];
        double al = Math.abs(lambda);
        if (al < Constants.DEGENERATE_EPSILON) {
            return null;
        }
        double[] sqd = new double[4];
        accumulateResiduals(local, count, sqd);
        double rhoSq = 0.0;
        for (int i = 0; i < 4; i++) {
            rhoSq += sqd[i] * v[i];
        }
        double scale = -1.0 / (2.0 * lambda);
        Point3 c = new Point3(scale * p + mean[0], scale * q + mean[1], scale * r + mean[2]);
        double rad = Math.sqrt(p * p + q * q + r * r + 4.0 * rhoSq * lambda) / (2.0 * al);
        ConfigStore out = new ConfigStore();
        out.put(STRINGS[56], Boolean.valueOf(true));
        out.put(STRINGS[20], c);
        out.put(STRINGS[33], Double.valueOf(rad));
        out.put(STRINGS[57], Double.valueOf(rmsResidual(c, rad, pts, count)));
        return out;
    }

    /** Covariance matrix for scatter matrix eigenvalue fitting. */
    private static Matrix scatterMatrix(double[] pts, int count) {
        double Sxx = 0.0, Syy = 0.0, Szz = 0.0, Sxy = 0.0, Sxz = 0.0, Syz = 0.0, Sx = 0.0, Sy = 0.0, Sz = 0.0;
        double Sxw = 0.0, Syw = 0.0, Szw = 0.0, Sw = 0.0, Sww = 0.0;
        for (int i = 0; i < count; i++) {
            double x = pts[3 * i];
            double y = pts[3 * i + 1];
            double z = pts[3 * i + 2];
            double xx = x * x;
            double yy = y * y;
            double zz = z * z;
            double w = (xx + yy + zz) / 2.0;
            Sxx += xx;
            Syy += yy;
            Szz += zz;
            Sxy += x * y;
            Sxz += x * z;
            Syz += y * z;
            Sx += x;
            Sy += y;
            Sz += z;
            Sxw += w * x;
            Syw += w * y;
            Szw += w * z;
            Sw += w;
            Sww += w * w;
        }
        double[][] a = new double[5][5];
        a[0][0]=Sxx; a[1][0]=Sxy;  a[2][0]=Sxz; a[3][0]=Sx; a[4][0]=Sxw;
        a[0][1]=Sxy; a[1][1]=Syy;  a[2][1]=Syz; a[3][1]=Sy; a[4][1]=Syw;
        a[0][2]=Sxz; a[1][2]=Syz;  a[2][2]=Szz; a[3][2]=Sz; a[4][2]=Szw;
        a[0][3]=Sx;  a[1][3]=Sy;   a[2][3]=Sz;  a[3][3]=count; a[4][3]=Sw;
        a[0][4]=Sxw; a[1][4]=Syw;  a[2][4]=Szw; a[3][4]=Sw; a[4][4]=Sww;
        double[][] p = new double[5][5];
        p[0][0] = 1.0;
        p[1][1] = 1.0;
        p[2][2] = 1.0;
        p[3][4] = -1.0;
        p[4][3] = -1.0;
        double[][] s = new double[5][5];
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++) {
                s[i][j] = 0.0;
                for (int k = 0; k < 5; k++) {
                    s[i][j] += a[i][k] * p[k][j];
                }
                s[i][j] /= count;
            }
        }
        return new Matrix(s);
    }

    public static ConfigStore fitFromScatter(double[] pts, int count) {
        double[] mean = new double[3];
        Matrix sm = scatterMatrix(centred(pts, count, mean), count);
        EigenvalueDecomposition eig = sm.eig();
        if (eig == null) {
            return null;
        }
        Matrix d = eig.getD();
        if (d == null) {
            return null;
        }
        double[] w = new double[5];
        for (int i = 0; i < 5; i++) {
            w[i] = d.get(i, i);
        }
        double min = Double.POSITIVE_INFINITY;
        int idx = -1;
        for (int i = 0; i < 5; i++) {
            if (Math.abs(w[i]) < min) {
                min = Math.abs(w[i]);
                idx = i;
            }
        }
        double[] vec = new double[5];
        Matrix V = eig.getV();
        for (int row = 0; row < 5; row++) {
            vec[row] = V.get(row, idx);
        }
        double alpha = vec[3];
        if (Math.abs(alpha) < Constants.DEGENERATE_EPSILON) {
            return null;
        }
        vec[0] /= alpha;
        vec[1] /= alpha;
        vec[2] /= alpha;
        vec[3] = 1.0;
        vec[4] /= alpha;
        Point3 c = new Point3(vec[0] + mean[0], vec[1] + mean[1], vec[2] + mean[2]);
        double rad = Math.sqrt(vec[0] * vec[0] + vec[1] * vec[1] + vec[2] * vec[2] - 2.0 * vec[4]);
        ConfigStore out = new ConfigStore();
        out.put(STRINGS[30], Boolean.valueOf(true));
        out.put(STRINGS[8], c);
        out.put(STRINGS[28], Double.valueOf(rad));
        out.put(STRINGS[38], Double.valueOf(rmsResidual(c, rad, pts, count)));
        return out;
    }

    /** Shared helper: fit a sphere with given seed/radius, optional weights. */
    public static ClippedSolid fitSphere(Point3 seed, double radius,
                                  List<Candidate> pts,
                                  short[] weightMask) {
        if (seed != null && !StringUtils.isEmpty((Collection) pts)) {
            ClippedSolid sf = new SphereFitter();
            sf.setCoefficients(packCoefficients(seed.x, seed.y, seed.z, radius));
            sf.fitWeighted(pts, weightMask, new double[pts.size()]);
            return sf;
        }
        return null;
    }

    /** Pack seed coordinates into packed format. */
    public static double[] packCoefficients(double cx, double cy,
                                             double cz, double r) {
        return new double[]{cx, cy, cz, r};
    }

    public static String fitFromInput(List<Node3> nodes, Point3 seed,
                                  Vector3 up, Campaign proj,
                                  int maxSamples, boolean closed,
                                  int maxPoints, Path output,
                                  Object params, ImportOptions options,
                                  int index) {
        boolean limitsEnabled = Constants.DEFAULT_LIMITS_ENABLED;
        double lowerLimit = Constants.DEFAULT_LOWER_LIMIT;
        double upperLimit = Constants.DEFAULT_UPPER_LIMIT;
        FitContext ctx = new FitContext(limitsEnabled, lowerLimit, upperLimit);
        ctx.setSeed(seed, proj);
        ctx.direction = up;
        ctx.setNodes(nodes);
        ctx.outputPath = output;
        ctx.progress = AppContext2.getInstance() != null ? AppContext2.getInstance().getProgressBar() : null;
        ProgressBar.setStatus(ctx.progress, Messages.get(STRINGS[54], new Object[0]));
        ctx.progressMax = 100f;
        if (ctx.progress != null) {
            ctx.progress.setIndeterminate(true);
        }
        boolean missingAxis = false;
        boolean touchingX = true;
        boolean touchingY = false;
        boolean touchingZ = false;
        double radFactor = 2.0;
        boolean addToEnvironment = false;

        if (params instanceof String) {
            ConfigStore props = OverlayFactory.parse((String) params);
            if (props != null) {
                for (Object item : props.entries()) {
                    Map.Entry e = (Map.Entry) item;
                    String k = (String) e.getKey();
                    String v = (String) e.getValue();
                    String lowerKey = k.toLowerCase();

                    if (lowerKey.equals(STRINGS[40])) {
                        touchingX = v == null || "true".equals(v);
                    } else if (lowerKey.equals(STRINGS[66])) {
                        touchingY = v == null || "true".equals(v);
                    } else if (lowerKey.equals(STRINGS[55])) {
                        touchingZ = v == null || "true".equals(v);
                    } else if (lowerKey.equals(STRINGS[26])) {
                        radFactor = Double.parseDouble(v.trim());
                    } else if (lowerKey.equals(STRINGS[4])) {
                        limitsEnabled = true;
                        lowerLimit = Double.parseDouble(v.trim());
                    } else if (lowerKey.equals(STRINGS[17])) {
                        limitsEnabled = true;
                        upperLimit = Double.parseDouble(v.trim());
                    } else if (lowerKey.equals(STRINGS[37])) {
                        addToEnvironment = v == null || "true".equals(v);
                    } else if (lowerKey.equals(STRINGS[45])) {
                        missingAxis = v == null || "true".equals(v);
                    }
                }
                if (limitsEnabled) {
                    ctx.limits.update(limitsEnabled, lowerLimit, upperLimit);
                }
            }
        }

        ResultReport sr = new ResultReport();
        sr.setMode(BaseReport.Type.DETECT);
        sr.setState(BaseReport.State.ONGOING);
        ReportDispatcher.dispatch(new ReportEvent(sr));

        Map<Defaults2,Defaults2> types = new HashMap<Defaults2,Defaults2>();
        List<AbstractTool> tools = null;
        StringBuilder typeName = new StringBuilder(STRINGS[41]);
        typeName.append(index);
        String name = typeName.toString();
        ClippedSolid fitter = buildSphere(ctx, tools, closed, maxPoints, options,
                           (float)radFactor, 2, types, maxSamples);
        for (Defaults2 aside : types.values()) {
            if (aside != null) aside.release();
        }
        if (fitter == null) {
            ResultReport sr2 = new ResultReport();
            sr2.setMode(BaseReport.Type.DETECT);
            sr2.setState(BaseReport.State.DONE_FAIL);
            ReportDispatcher.dispatch(new ReportEvent(sr2));
            Log.Logger2.error(STRINGS[6]);
            ProgressBar.finish(ctx.progress);
            return missingAxis ? STRINGS[36] : null;
        }

        Campaign ref = options != null ? options.getCampaign() : ctx.campaign;
        SphereShape shape = new SphereShape(null, ref);

        double[] coeffs = fitter.getCoefficients();
        shape.setCenter(new Point3(coeffs[0], coeffs[1], coeffs[2]));
        shape.setRadius(coeffs[3], false);
        shape.finish();
        shape.setLabel(name, false);

        ClippedSolid clipper = shape.buildClippedSolid(nodes, tools, closed, maxPoints, (Map) types, maxSamples);
        if (clipper != null) {
            shape.setProperty(STRINGS[14], clipper.toString(), false);
        }
        Campaign proj2 = ref != null ? ref : Environment2.getCampaign();
        if (proj2 == null) {
            Log.Logger2.error(STRINGS[6]);
            ProgressBar.finish(ctx.progress);
            return null;
        }
        Database strategy = proj2.getDatabase();
        GroupStore gm = proj2.getGroupStore();

        strategy.addItem(shape, options, new ItemFlags(touchingY, touchingX, touchingZ),
                  true, -1, null);

        if (addToEnvironment) {
            Folder folder = Environment2.getCurrentFolder();
            if (folder != null) {
                folder.add(shape);
            }
        }

        ResultReport sr3 = new ResultReport();
        sr3.setMode(BaseReport.Type.DETECT);
        sr3.setState(BaseReport.State.DONE_SUCCESS);
        sr3.setWeight(2.0F * shape.computeRadius(false));
        ReportDispatcher.dispatch(new ReportEvent(sr3));

        ProgressBar.finish(ctx.progress);
        Log.Logger2.debug(STRINGS[35] + shape.getLabel());

        gm.fireItemEvent(ChangeType.ITEM_ADDED, options, false, shape);

        return null;
    }

    /**
     * Fit a sphere around the seed of the context.
     *
     * @return fit outcome
     */
    public static ClippedSolid buildSphere(FitContext ctx,
                                    List<AbstractTool> tools,
                                    boolean flag,
                                    int maxPoints,
                                    ImportOptions options,
                                    float factor,
                                    int exponent,
                                    Map<Defaults2, Defaults2> types,
                                    int maxSamples) {
        Campaign ref = options != null ? options.getCampaign() : ctx.campaign;
        Point3 seed = ctx.getSeed() != null ? AppContext3.resolve(ctx.getSeed(), ctx.campaign, ref) : null;
        if (seed == null) {
            Log.Logger2.debug(STRINGS[25]);
            return null;
        }

        double avgRadius = 0;
        double searchRadius = 2 * factor;

        SphereShape shape = new SphereShape(null, ref);
        shape.setCenter(seed);
        shape.setRadius(0.5 * searchRadius, false);
        shape.finish();

        List<ModeSetting> expanded = new ArrayList<ModeSetting>();
        expanded.add(new ModeSetting(shape));
        List<Candidate> searchPoints = null;

        searchPoints = Optimizer.optimize(expanded, ctx.getNodes(), tools, ref, maxSamples, flag, maxPoints, null, 0, Chooser::new, types);

        if (StringUtils.isEmpty((Collection)searchPoints)) {
            Log.Logger2.debug(STRINGS[0]);
            return null;
        }

        SampleGrid source = new SampleGrid(100, (float)1/100, searchPoints, ref);

        Cell hit = source.findCell(seed.x, seed.y, seed.z, 0.5 * factor);
        if (hit == null) {
            Log.Logger2.error(STRINGS[47]);
            return null;
        }

        PointTracer tracer = new PointTracer(source, hit);
        List<Candidate> surface = tracer.collect(Constants.SEARCH_RADIUS);
        if (surface == null) {
            Log.Logger2.error(STRINGS[27]);
            return null;
        }
        SurfaceHit info = SurfaceHit.fit(new ArrayList<Point3>(surface), Constants.SEARCH_RADIUS, false);
        if (info == null || info.normal == null) {
            Log.Logger2.debug(STRINGS[16]);
            return null;
        }

        tracer.limit(1000);
        List<Candidate> trimmed = tracer.getPoints();
        if (trimmed == null) {
            Log.Logger2.error(STRINGS[48]);
            return null;
        }

        Vector3 direction = new Vector3(info.normal);

        Vector3 result = LineSolver.solveLine(seed, direction, trimmed);
        if (LineSolver.classify(result.x, result.y) == 2) {
            direction.negate();
            result = LineSolver.solveLine(seed, direction, trimmed);
        }
        double span = result.z;

        if (span == 0) {
            Log.Logger2.error(STRINGS[5]);
            return null;
        }

        double radius = span * 3;

        if(span > ctx.limits.getMax()){
            Log.Logger2.error(STRINGS[7] + span + STRINGS[31]);
            return null;
        }

        Vector3 negatedNormal = new Vector3(direction);
        negatedNormal.negate();
        Bounds box = new Bounds();
        box.setOrigin((Tuple3d) seed);
        box.setAxis((Vector3) negatedNormal, false);

        List<Candidate> fittingPoints;
        ClippedSolid fitter;

        Object accepted = null;
        Object rejected = null;

        if(exponent == 1){
            if(span <= DEFAULT_TOLERANCE) {
                // Short span: place the center one span behind the seed
                Point3 secondSeed = VectorMath.offset(seed,direction,-span);
                double[] packedCoefficients = packCoefficients(secondSeed.x, secondSeed.y, secondSeed.z, span);

                ClippedSolid fitter2 = new SphereFitter();
                fitter2.setCoefficients(packedCoefficients);
                fitter = fitter2;
                return fitter;
            }

            String typeName = STRINGS[21];
            double coarseRadius = 3 * span;
            double minDistance = 0.001;
            int cellCount = 12;
            double step = 2.0 * span / cellCount;

            List<List<SampleCell>> grid = SphereSampler.sample(box, coarseRadius, coarseRadius, searchPoints, typeName, 0.0, VectorMath.SCALE * coarseRadius / 2.0, null, null,  0.0, ctx.outputPath, Constants.STEP_LIMIT, step, 0.3 * step, minDistance, cellCount, 0.0, Double.POSITIVE_INFINITY,Constants.STOP_TOLERANCE);
            if(StringUtils.isEmpty((Collection) grid)){
                Log.Logger2.debug(STRINGS[9]);
                return null;
            }
            fittingPoints = new ArrayList<Candidate>();
            for (List<SampleCell> row : grid) {
                if(row == null)continue;
                for (SampleCell cell : row) {
                    if (cell == null) continue;
                    if (cell.radius > radius) continue;

                    // Take the original points of each accepted cell
                    if (!StringUtils.isEmpty((Collection) cell.indices)) {
                        for (Object idx : cell.indices) {
                            fittingPoints.add(searchPoints.get(((Integer) idx).intValue()));
                        }
                    }
                }
            }

            if(StringUtils.isEmpty((Collection) fittingPoints)){
                Log.Logger2.debug(STRINGS[63]);
                return null;
            }
            VectorMath.offset(seed,direction,-span);
            fitter = new SphereFitter();

            if(!((SphereFitter) fitter).fitPoints(fittingPoints)){    // fits a sphere
                return null;
            }

        } else {
            int numPoints = 100000;
            double distanceThreshold = 0.005;
            Point3 centerSeed = seed;
            fittingPoints = trimmed;
            boolean stopIteration = false;

            ClippedSolid firstFit = new SphereFitter();
            if(!((SphereFitter) firstFit).fitPoints(fittingPoints)){
                Log.Logger2.debug(STRINGS[63]);
                return null;
            }

            double[] fittedCenter = firstFit.getCoefficients();
            firstFit.getResidual();
            double fittedX = fittedCenter[0];
            double fittedY = fittedCenter[1];
            double fittedZ = fittedCenter[2];
            double fittedRadius = fittedCenter[3];
            double dist = Math.sqrt((seed.x-fittedX)*(seed.x-fittedX) +(seed.y-fittedY)*(seed.y-fittedY) +(seed.z-fittedZ)*(seed.z-fittedZ));
            if (Math.abs(dist-fittedRadius)>distanceThreshold*fittedRadius){
                Log.Logger2.debug(STRINGS[63]);
                return null;
            }

            int count = 10;  // number of worse refinements tolerated
            int index = 0;
            ClippedSolid goodFitter = firstFit;

            while(!stopIteration){

                ClippedSolid refined = refineStep(tracer, numPoints, fittingPoints, goodFitter, ref);
                if(refined == null){
                    stopIteration = true;
                    break;
                }

                if (refined.getResidual() > goodFitter.getResidual()){ // check error
                    if(index > count){
                        stopIteration = true;
                        break;
                    }
                    index++;
                    continue;
                }

                double[] fittedCenter2 = refined.getCoefficients();
                double fittedX2 = fittedCenter2[0];
                double fittedY2 = fittedCenter2[1];
                double fittedZ2 = fittedCenter2[2];
                double fittedRadius2 = fittedCenter2[3];
                double dist2 = Math.sqrt((seed.x-fittedX2)*(seed.x-fittedX2) +(seed.y-fittedY2)*(seed.y-fittedY2) +(seed.z-fittedZ2)*(seed.z-fittedZ2));
                // keep the refinement only while the seed stays on its surface
                if (!(Math.abs(dist2-fittedRadius2)>distanceThreshold*fittedRadius2)){
                    goodFitter = refined;
                }
            }
            fitter = goodFitter;
        }

        if(fitter == null)return null;

        SphereShape shape1 = new SphereShape(null, ref);
        double[] coeffs = fitter.getCoefficients();
        shape1.setCenter(new Point3(coeffs[0], coeffs[1], coeffs[2]));
        double radius1 = coeffs[3];
        shape1.setRadius(radius1, false);
        shape1.finish();

        double minFraction = 0.05;

        // expected number of surface samples at the sample spacing
        int numSamples = (int)(4*Math.PI*radius1*radius1/(Constants.SAMPLE_SPACING*Constants.SAMPLE_SPACING));
        int inBounds = 0;
        for (Candidate sampleVector : fittingPoints) {
            Point3 at = sampleVector.getCoordinates();
            double distance = shape1.distanceTo(at.x, at.y, at.z);
            double dist1 = Math.abs(distance);
            if (dist1 < Constants.INLIER_TOLERANCE ) inBounds++;
        }
        double actualFraction = (double)inBounds/(double)numSamples;
        if(actualFraction < minFraction){
            Log.Logger2.debug(STRINGS[10]);
            return null;
        }

        return fitter;
    }

    private static ClippedSolid refineStep(PointTracer tracer, int numPoints, List<Candidate> major, ClippedSolid fitter, Campaign ref){
        if(tracer.isExhausted()) return null;

        tracer.advance(numPoints);
        List<Candidate> newPoints = tracer.getNewPoints();
        if(StringUtils.isEmpty((Collection) newPoints)) return null;
        major.addAll(newPoints);

        double[] fittedCenter = fitter.getCoefficients();
        Point3 cent = new Point3(fittedCenter[0], fittedCenter[1], fittedCenter[2]);
        double fittedRadius = fittedCenter[3];

        double coarseFactor = 1.2;
        SphereShape outerSphere = new SphereShape(null, ref);
        outerSphere.setCenter(cent);
        outerSphere.setRadius(coarseFactor * fittedRadius, false);
        outerSphere.finish();

        double fineFactor = 0.8;
        SphereShape innerSphere = new SphereShape(null, ref);
        innerSphere.setCenter(cent);
        innerSphere.setRadius(fineFactor * fittedRadius, false);
        innerSphere.finish();

        // keep the points in the shell between the inner and the outer sphere
        List<Candidate> thisRefined = new ArrayList<Candidate>();
        for (Candidate snap:  major){
            double x = snap.getX();
            double y = snap.getY();
            double z = snap.getZ();

            if(!outerSphere.isInside(x, y, z))continue;
            if(innerSphere.isInside(x, y, z))continue;
            thisRefined.add(snap);
        }

        return fitSphere(cent,fittedRadius, thisRefined, null);
    }

    public static void main(String[] args){
        Random random = new Random(0L);
        Point3 centerPoint = new Point3(100.0, 0.0, 0.0);
        double radius = 1.0;
        double surfaceArea = 4*Math.PI*radius*radius;
        double spacing = 0.005;
        int numberOfPoints = (int) (surfaceArea/(spacing*spacing));
        double errorFraction = 0.001;
        double[] cloudOfPoints = new double[3*numberOfPoints];
        double angleScale = 1.0;

        for(int i = 0, n = 0; i < numberOfPoints; i++, n += 3){
            double h = (-0.5+random.nextDouble()) * angleScale * 2.0 * Math.PI;
            double v = (-0.5+random.nextDouble()) * angleScale * Math.PI;
            double dR = errorFraction*(-0.5+random.nextDouble())*2.0;

            cloudOfPoints[n] = centerPoint.x + (radius+dR) * Math.cos(h) * Math.cos(v);
            cloudOfPoints[n+1] = centerPoint.y + (radius+dR) * Math.sin(h) * Math.cos(v);
            cloudOfPoints[n+2] = centerPoint.z + (radius+dR) * Math.sin(v);
        }

        System.out.println(STRINGS[22]);
        ConfigStore circle = fitFromEigenvalues(cloudOfPoints, numberOfPoints);
        if(circle == null){
            System.out.println(STRINGS[62]);
        }
        if(circle!= null){
            circle.getBoolean(STRINGS[56], false);
            Point3 cent = (Point3)circle.get(STRINGS[20]);
            double rad = circle.getDouble(STRINGS[33], 0.0);
            double residual = circle.getDouble(STRINGS[57], 0.0);
            System.out.println(STRINGS[2]+cent+STRINGS[12]+rad+STRINGS[19]+residual);
        }
        System.out.println(STRINGS[52]);
        ConfigStore scatterCircle = fitFromScatter(cloudOfPoints, numberOfPoints);
        if(scatterCircle == null){
            System.out.println(STRINGS[67]);
        }
        if(scatterCircle!= null){
            scatterCircle.getBoolean(STRINGS[56], false);
            Point3 cent = (Point3)scatterCircle.get(STRINGS[20]);
            double rad = scatterCircle.getDouble(STRINGS[33], 0.0);
            double residual = scatterCircle.getDouble(STRINGS[57], 0.0);
            System.out.println(STRINGS[46]+cent+STRINGS[11]+rad+STRINGS[34]+residual);
        }

        System.out.println(STRINGS[59]);
        List<Candidate> gridSampleMemberPoints = new ArrayList<Candidate>();
        for(int i = 0; i < numberOfPoints; i++){
            gridSampleMemberPoints.add(new Candidate(cloudOfPoints[3*i+0], cloudOfPoints[3*i+1], cloudOfPoints[3*i+2]));
        }

        System.out.println(STRINGS[49]);
        List<Candidate> sample = new ArrayList<Candidate>();
        sample.add(gridSampleMemberPoints.get(0));
        sample.add(gridSampleMemberPoints.get(1));
        sample.add(gridSampleMemberPoints.get(2));
        sample.add(gridSampleMemberPoints.get(3));
        SphereFitter c = new SphereFitter();
        c.fitPoints(sample);
        if(c!= null){
            double[] mycenter = c.getCoefficients();
            ClippedSolid f = fitSphere(new Point3(mycenter[0],mycenter[1],mycenter[2]),mycenter[3],sample, null);
            f.getResidual();
            double[] ps = f.getCoefficients();
            Log.Logger2.debug(STRINGS[46]+ps[0]+STRINGS[32]+ps[1]+STRINGS[13]+ps[2]+STRINGS[11]+ps[3]+STRINGS[34]+c.getResidual());
        }

        System.out.println(STRINGS[61]);
        SphereFitter r2 = new SphereFitter();
        r2.fitPoints(gridSampleMemberPoints);
        if(r2!= null){
            double[] mycenter = r2.getCoefficients();
            Log.Logger2.debug(STRINGS[46]+mycenter[0]+STRINGS[13]+mycenter[1]+STRINGS[13]+mycenter[2]+STRINGS[11]+mycenter[3]+STRINGS[34]+r2.getResidual());
        }

        System.out.println(STRINGS[24]);
        List<Candidate> hiCircleLocations = new ArrayList<>();
        hiCircleLocations.add(new Candidate(	-20.933936501996442,	0.9287282470814026,	6.548711827855398));
        hiCircleLocations.add(new Candidate(	-21.51858421167419,	0.011133721687282216,	6.598995239586808));
        hiCircleLocations.add(new Candidate(	-19.81517871410115,	0.1546376737120947,	5.849390354664491));
        hiCircleLocations.add(new Candidate(	-23.537619431789544,	0.002103257255721802,	3.064570158566127));

        SphereFitter fitter = new SphereFitter();
        fitter.fitPoints(hiCircleLocations);
        double[] coeffs = fitter.coefficients;
        double cx = coeffs[0];
        double cy = coeffs[1];
        double cz = coeffs[2];
        double rad = coeffs[3];
        String livePoint = STRINGS[51] + cx + STRINGS[13] + cy + STRINGS[13] + cz + STRINGS[43] + rad + STRINGS[34] + fitter.residual;
        String points = STRINGS[44];
        int errors = 0;
        for(Candidate hp : hiCircleLocations){
            double res = Math.abs(VectorMath.distance(hp.getX(), hp.getY(), hp.getZ(), cx, cy, cz)-rad);
            if(res > 0.001){
                points += " " + res;
                errors++;
            }
        }
        if(errors > 0){
            System.out.println(livePoint);
            System.out.println(points);
        }

        // random four-point samples of a known sphere
        int trials = 1000;
        double circleRadius3 = 20.0;
        double cX3 = -500.0;
        double cY3 = 1000.0;
        double cZ3 = 20.0;
        System.out.println(STRINGS[1] + circleRadius3 + STRINGS[60] + cX3 + STRINGS[13] + cY3 + STRINGS[13] + cZ3 + "");
        for(int i = 0; i < trials; i++){
            long trialSeed = i;
            Random rand = new Random(trialSeed);
            List<Candidate> checkSamples = new ArrayList<Candidate>();
            for(int j = 0; j < 4; j++ ){
                double theta = (-0.5+rand.nextDouble()) * 2.0 * Math.PI;
                double phi = (-0.5+rand.nextDouble()) * Math.PI;
                checkSamples.add(new Candidate(cX3 + circleRadius3*Math.cos(theta)*Math.cos(phi),
                        cY3 + circleRadius3*Math.sin(theta)*Math.cos(phi),
                        cZ3 + circleRadius3*Math.sin(phi)));
            }
            SphereFitter fitter2 = new SphereFitter();
            fitter2.fitPoints(checkSamples);
            double[] coeffs2 = fitter2.coefficients;
            double cx2 = coeffs2[0];
            double cy2 = coeffs2[1];
            double cz2 = coeffs2[2];
            double rad2 = coeffs2[3];
            String livePoint2 = STRINGS[50] + trialSeed + STRINGS[39] + cx2 + STRINGS[13] + cy2 + STRINGS[13] + cz2 + STRINGS[65] + rad2 + STRINGS[34] + fitter2.residual;
            String points2 = STRINGS[18];
            int errors2 = 0;
            for(Candidate hp : checkSamples){
                double res = Math.abs(VectorMath.distance(hp.getX(), hp.getY(), hp.getZ(), cx2, cy2, cz2)-rad2);
                if(res > 0.001){
                    points2 += " " + res;
                    errors2++;
                }
            }
            if(errors2 > 0){
                System.out.println(livePoint2);
                System.out.println(points2);
            }
        }

        System.out.println(STRINGS[64]);
        Point3 offSeed = new Point3(centerPoint.x + radius, centerPoint.y, centerPoint.z);
        double seedRadius = 0.01;
        System.out.println(STRINGS[3]);
        ClippedSolid seededFit = fitSphere(offSeed, seedRadius, gridSampleMemberPoints, null);
        double seededResidual = seededFit.getResidual();
        double[] seededCoefficients = seededFit.getCoefficients();
        System.out.println(STRINGS[46]+seededCoefficients[0]+STRINGS[13]+seededCoefficients[1]+STRINGS[13]
                +seededCoefficients[2]+STRINGS[11]+seededCoefficients[3]+STRINGS[34]+seededResidual);

        System.out.println(STRINGS[42]);
        Campaign campaign = null;
        SampleGrid solver = new SampleGrid(100, 0.05, gridSampleMemberPoints, campaign);
        ImportOptions options = null;
        FitContext ctx = new FitContext(true, 0.0, 2.0);
        ctx.setSolver(solver);
        ctx.setSeed(new Point3(centerPoint.x + radius, centerPoint.y, centerPoint.z), campaign);
        ctx.direction = null;
        ctx.outputPath = Paths.get(STRINGS[53], STRINGS[58], STRINGS[15]);
        double factor = 2.0;
        ClippedSolid sampledFit = buildSphere(ctx, null, false, 0, options, (float) factor, 1, null, 0);
        if(sampledFit != null){
            double[] ps = sampledFit.getCoefficients();
            Log.Logger2.debug(STRINGS[46]+ps[0]+STRINGS[13]+ps[1]+STRINGS[13]+ps[2]+STRINGS[11]+ps[3]+STRINGS[34]+sampledFit.getResidual());
        }
        System.out.println(STRINGS[23]);
        ClippedSolid tracedFit = buildSphere(ctx, null, false, 0, options, (float) factor, 2, null, 0);
        if(tracedFit != null){
            double[] ps = tracedFit.getCoefficients();
            Log.Logger2.debug(STRINGS[46]+ps[0]+STRINGS[13]+ps[1]+STRINGS[13]+ps[2]+STRINGS[11]+ps[3]+STRINGS[34]+tracedFit.getResidual());
        }
        System.out.println(STRINGS[29]);
    }

    /**
     * Fits a sphere to the candidates: exactly four candidates are solved directly,
     * more by least squares.
     *
     * @param samples candidates to fit
     * @return true if points could be fitted
     */
    public boolean fitPoints(final List<Candidate> given){
        if(StringUtils.isEmpty((Collection) given) || given.size() < 4) return false;
        // fitted about the first point, as far from the origin x*x + y*y + z*z keeps too few digits
        final Candidate origin = given.get(0);
        final List<Candidate> samples = new ArrayList<Candidate>();
        for (Candidate sample : given) {
            samples.add(new Candidate(sample.x - origin.x, sample.y - origin.y, sample.z - origin.z));
        }
        double[] coefficients = null;
        if(samples.size() == 4){
            coefficients = fourPointSphere(samples.get(0).getCoordinates(), samples.get(1).getCoordinates(), samples.get(2).getCoordinates(), samples.get(3).getCoordinates());
        } else {
            double m_x  = 0.;
            double m_y  = 0.;
            double m_z  = 0.;

            int total = 0;
            for(Candidate sample : samples){
                m_x += sample.getX();		m_y += sample.getY();		m_z += sample.getZ();
                total++;
            }

            m_x /= total;
            m_y /= total;
            m_z /= total;

            final double[][] A = new double[3][3];
            final double[][] b = new double[3][1];

            for(Candidate sample : samples){
                final double x = sample.getX();
                final double y = sample.getY();
                final double z = sample.getZ();
                final double xi =  (x*x+y*y+z*z);

                A[0][0] += x*(x-m_x);
                A[0][1] += x*(y-m_y);
                A[0][2] += x*(z-m_z);

                A[1][0] += y*(x-m_x);
                A[1][1] += y*(y-m_y);
                A[1][2] += y*(z-m_z);

                A[2][0] += z*(x-m_x);
                A[2][1] += z*(y-m_y);
                A[2][2] += z*(z-m_z);

                b[0][0] += xi*(x-m_x);
                b[1][0] += xi*(y-m_y);
                b[2][0] += xi*(z-m_z);
            }

            final double p = 2.0/total;
            for(int i = 0; i < 3; i++){
                for(int j = 0; j < 3; j++){
                    A[i][j] *= p;
                }
            }
            for(int i = 0; i < 3; i++){
                b[i][0] /= total;
            }

            final Matrix Am = new Matrix(A);
            final Matrix At = Am.transpose();
            final Matrix AtA = At.times(Am);
            final Matrix AtAinv = AtA.inverse();
            final Matrix AtAinvAt = AtAinv.times(At);
            final Matrix bm = new Matrix(b);
            final Matrix X0 = AtAinvAt.times(bm);
            final double xc = X0.get(0, 0);
            final double yc = X0.get(1, 0);
            final double zc = X0.get(2, 0);

            double sum = 0;
            for(Candidate sample : samples){
                final double x = sample.getX();
                final double y = sample.getY();
                final double z = sample.getZ();

                sum += (x-xc)*(x-xc)+(y-yc)*(y-yc)+(z-zc)*(z-zc);
            }
            sum /= total;

            final double R = Math.sqrt(sum);
            coefficients = packCoefficients(xc, yc, zc, R);
        }

        if(coefficients == null) return false;
        setCoefficients(coefficients);
        fitSamples(samples, null);
        this.coefficients[0] += origin.x;
        this.coefficients[1] += origin.y;
        this.coefficients[2] += origin.z;
        return true;
    }

    @Override
    public int getParameterCount(){
        return 4;
    }

    /**
     * Returns the sphere through four points, from the determinants of the
     * four-point sphere equation.
     *
     * @param s0 first point
     * @param s1 second point
     * @param s2 third point
     * @param s3 fourth point
     * @return sphere through four points, or null if degenerate
     */
    private static double[] fourPointSphere(Point3 s0, Point3 s1, Point3 s2, Point3 s3){
        final double x1 = s0.x;
        final double y1 = s0.y;
        final double z1 = s0.z;

        final double x2 = s1.x;
        final double y2 = s1.y;
        final double z2 = s1.z;

        final double x3 = s2.x;
        final double y3 = s2.y;
        final double z3 = s2.z;

        final double x4 = s3.x;
        final double y4 = s3.y;
        final double z4 = s3.z;

        final double s1sq = x1*x1+y1*y1+z1*z1;
        final double s2sq = x2*x2+y2*y2+z2*z2;
        final double s3sq = x3*x3+y3*y3+z3*z3;
        final double s4sq = x4*x4+y4*y4+z4*z4;

        Transform D = new Transform();
        D.m00 = x1;		D.m01 = y1;		D.m02 = z1;		D.m03 = 1;
        D.m10 = x2;		D.m11 = y2;		D.m12 = z2;		D.m13 = 1;
        D.m20 = x3;		D.m21 = y3;		D.m22 = z3;		D.m23 = 1;
        D.m30 = x4;		D.m31 = y4;		D.m32 = z4;		D.m33 = 1;

        Transform Dx = new Transform();
        Dx.m00 = s1sq;	Dx.m01 = y1;	Dx.m02 = z1;	Dx.m03 = 1;
        Dx.m10 = s2sq;	Dx.m11 = y2;	Dx.m12 = z2;	Dx.m13 = 1;
        Dx.m20 = s3sq;	Dx.m21 = y3;	Dx.m22 = z3;	Dx.m23 = 1;
        Dx.m30 = s4sq;	Dx.m31 = y4;	Dx.m32 = z4;	Dx.m33 = 1;

        Transform Dy = new Transform();
        Dy.m00 = s1sq;	Dy.m01 = x1;	Dy.m02 = z1;	Dy.m03 = 1;
        Dy.m10 = s2sq;	Dy.m11 = x2;	Dy.m12 = z2;	Dy.m13 = 1;
        Dy.m20 = s3sq;	Dy.m21 = x3;	Dy.m22 = z3;	Dy.m23 = 1;
        Dy.m30 = s4sq;	Dy.m31 = x4;	Dy.m32 = z4;	Dy.m33 = 1;

        Transform Dz = new Transform();
        Dz.m00 = s1sq;	Dz.m01 = x1;	Dz.m02 = y1;	Dz.m03 = 1;
        Dz.m10 = s2sq;	Dz.m11 = x2;	Dz.m12 = y2;	Dz.m13 = 1;
        Dz.m20 = s3sq;	Dz.m21 = x3;	Dz.m22 = y3;	Dz.m23 = 1;
        Dz.m30 = s4sq;	Dz.m31 = x4;	Dz.m32 = y4;	Dz.m33 = 1;

        Transform A = new Transform();
        A.m00 = s1sq;	A.m01 = x1;		A.m02 = y1;		A.m03 = z1;
        A.m10 = s2sq;	A.m11 = x2;		A.m12 = y2;		A.m13 = z2;
        A.m20 = s3sq;	A.m21 = x3;		A.m22 = y3;		A.m23 = z3;
        A.m30 = s4sq;	A.m31 = x4;		A.m32 = y4;		A.m33 = z4;

        final double a  =    D.determinant();
        final double Dx_ = -Dx.determinant();
        final double Dy_ =  Dy.determinant();
        final double Dz_ = -Dz.determinant();
        final double c  =    A.determinant();

        if(Math.abs(a) < Constants.DEGENERATE_EPSILON){
            return null;
        }

        final double p = -Dx_/(2*a);
        final double q = -Dy_/(2*a);
        final double r = -Dz_/(2*a);
        final double g = (Dx_*Dx_+Dy_*Dy_+Dz_*Dz_-4*a*c)/(4*a*a);
        if(g < 0){
            return null;
        }
        final double R = Math.sqrt(g);
        double[] coefficients = packCoefficients(p, q, r, R);
        return coefficients;
    }

    public static PickResult intersectRay(Point3 rayOrigin, Vector3 rayDirection, Point3 sphereCenter, double sphereRadius) {
        double t = rayDistance(rayOrigin.x, rayOrigin.y, rayOrigin.z, rayDirection.x, rayDirection.y, rayDirection.z, sphereCenter.x, sphereCenter.y, sphereCenter.z, sphereRadius);
        if (t == Double.POSITIVE_INFINITY) {
            return null;
        }
        double hitX = rayOrigin.x + t * rayDirection.x;
        double hitY = rayOrigin.y + t * rayDirection.y;
        double hitZ = rayOrigin.z + t * rayDirection.z;
        double normalX = (hitX - sphereCenter.x) / sphereRadius;
        double normalY = (hitY - sphereCenter.y) / sphereRadius;
        double normalZ = (hitZ - sphereCenter.z) / sphereRadius;
        PickResult result = new PickResult();
        result.setPoint(new Point3(hitX, hitY, hitZ));
        result.setNormal(new Sandbox.Frame2((float) normalX, (float) normalY, (float) normalZ));
        return result;
    }

    public static double rayDistance(double originX, double originY, double originZ, double directionX, double directionY, double directionZ, double centerX, double centerY, double centerZ, double radius) {
        double dx = originX - centerX;
        double dy = originY - centerY;
        double dz = originZ - centerZ;
        double half = dx * directionX + dy * directionY + dz * directionZ;
        double dot = dx * dx + dy * dy + dz * dz;
        dot -= radius * radius;
        double discriminant = half * half - dot;
        if (discriminant < 0) {
            return Double.POSITIVE_INFINITY;
        }
        discriminant = Math.sqrt(discriminant);
        double t1 = -half - discriminant;
        if (t1 < 0) {
            t1 = Double.POSITIVE_INFINITY;
        }
        double t2 = -half + discriminant;
        if (t2 < 0) {
            t2 = Double.POSITIVE_INFINITY;
        }
        double t = Math.min(t1, t2);
        if (t == Double.POSITIVE_INFINITY) {
            return Double.POSITIVE_INFINITY;
        }
        return t;
    }

    public static boolean isInsideBox(BoundingBox box, double centerX, double centerY, double centerZ, double radius) {
        Point3 min = new Point3();
        Point3 max = new Point3();
        min.set(box.getMin());
        max.set(box.getMax());
        double boxDepth = radius * radius;
        double dmin = 0;
        double[] sp = new double[]{centerX, centerY, centerZ};
        double[] mn = new double[]{(float) min.x, (float) min.y, (float) min.z};
        double[] mx = new double[]{(float) max.x, (float) max.y, (float) max.z};
        // squared distance from the sphere center to the box
        for (int i = 0; i < 3; i++) {
            if (sp[i] < mn[i]) {
                dmin += ((sp[i] - mn[i]) * (sp[i] - mn[i]));
            } else if (sp[i] > mx[i]) {
                dmin += ((sp[i] - mx[i]) * (sp[i] - mx[i]));
            }
        }
        return dmin <= boxDepth;
    }
}
