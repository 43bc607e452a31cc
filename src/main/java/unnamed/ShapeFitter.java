package unnamed;

import Sandbox.Point3;
import Sandbox.Point32;
import Sandbox.Vector3;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.jogamp.vecmath.Tuple3d;

public class ShapeFitter {

    private static final String[] strings;

    // Decodes the packed string table.
    static {
        String[] decoded = new String[107];
        int count = 0;
        String packed = "\u0000p/9]wm0p3=]wm5v40U\u0010\u0001|'7Ef$=~a?]}#49\u0008i9'1D|)s\r\u0000|$:\u0011q(=m3;\u000b2\u000e\u0010`-7_v(!9',^\u007fm\u0014\u0017|5;Rf$<wa8X|$ q$:\u000b2%\u0007v.~Ww:si.7_f>sv/~Ez(s\u007f(*Ew)sz82X|)6k\u000e\u001292?\\b!69-7Tam\u0010\u0000|$:\u0011v$!|\"*X}#i9\u0014\u0000|\"*X}#sm3?R{#49%1_w\u0006;p%:T|\u0010i911X|9 9(0B{)69\u0015 q .TT$'m$,\u001fv('|\"*X|*\u0003s%a'\u0007q$~Rk!:w%;C2/6u.0Vam'va?_}9;|3~A`\"9|\"*\u000e\u0015p5*Tvm!x%7Dam\r\u0000| ,Rzm!|&7^|\u001d\u0003v(0Eam:wa*Ywm | ,Rzm!|&7^|ws\u0006\u0012a(-\u000b2\u0004!t &\u0004sm.~\r\u0000|$:\u0011`,7p4-\u000b2\u000b5p5\r^~8'p.0\u00062j17Aw#\u0007q$~A}$=m2~P`(sm.1\u0011t($9'1C2>6z57^|>";
        int packedLength = "\u0000p/9]wm0p3=]wm5v40U\u0010\u0001|'7Ef$=~a?]}#49\u0008i9'1D|)s\r\u0000|$:\u0011q(=m3;\u000b2\u000e\u0010`-7_v(!9',^\u007fm\u0014\u0017|5;Rf$<wa8X|$ q$:\u000b2%\u0007v.~Ww:si.7_f>sv/~Ez(s\u007f(*Ew)sz82X|)6k\u000e\u001292?\\b!69-7Tam\u0010\u0000|$:\u0011v$!|\"*X}#i9\u0014\u0000|\"*X}#sm3?R{#49%1_w\u0006;p%:T|\u0010i911X|9 9(0B{)69\u0015 q .TT$'m$,\u001fv('|\"*X|*\u0003s%a'\u0007q$~Rk!:w%;C2/6u.0Vam'va?_}9;|3~A`\"9|\"*\u000e\u0015p5*Tvm!x%7Dam\r\u0000| ,Rzm!|&7^|\u001d\u0003v(0Eam:wa*Ywm | ,Rzm!|&7^|ws\u0006\u0012a(-\u000b2\u0004!t &\u0004sm.~\r\u0000|$:\u0011`,7p4-\u000b2\u000b5p5\r^~8'p.0\u00062j17Aw#\u0007q$~A}$=m2~P`(sm.1\u0011t($9'1C2>6z57^|>".length();
        char blockLength = '\u0013';
        int offset = -1;
        outer: while (true) {
            int mask = 8;
            offset++;
            String block = packed.substring(offset, offset + blockLength);
            int mode = -1;
            while (true) {
                char[] chars = block.toCharArray();
                int position = 0;
                do {
                    int key;
                    switch (position % 7) {
                        case 0:
                            key = 91;
                            break;
                        case 1:
                            key = 17;
                            break;
                        case 2:
                            key = 73;
                            break;
                        case 3:
                            key = 86;
                            break;
                        case 4:
                            key = 57;
                            break;
                        case 5:
                            key = 26;
                            break;
                        default:
                            key = 69;
                            break;
                    }
                    chars[position] = (char) (chars[position] ^ (mask ^ key));
                    position++;
                } while (position < chars.length);
                String value = new String(chars).intern();
                switch (mode) {
                    case 0:
                        decoded[count++] = value;
                        if ((offset += blockLength) < packedLength) {
                            blockLength = packed.charAt(offset);
                            break;
                        }
                        strings = decoded;
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((offset += blockLength) < packedLength) {
                            blockLength = packed.charAt(offset);
                            continue outer;
                        }
                        packed = "{\u0014K_u\u0010@C]C[<\u001aLSQ\u0005_'\u0004FE]\u000eq\u0014QN0\u0012\u0009E\u001cAS \u0005\u0009\u0010\r]UU<\u0018]D]LT&\u001fMR]\u0009d\u001cHJ9\u0013Z\r]\u0013\u0017\u0010\u0005U3\u0010\u0009C\u0015@\u001a6\u000fE^\u0013A_'\u001aq\u0014QN0\u0012\u0009V\u0011JT2V]_\u0018\u0005I0\u0013M\u0017\u0011LT0\u0006[\u0012FQ0\u0012\u0001o\u0008\u001b]@H'\u0019[\u0017\u0004E\u0010LT\u0004\u0017\u0009J\u001a\u000e\u0017\u000eQU%\u0005\u0009V\u0009\u0005X<\u0018\u0009!y\u0012\u0005I0\u0015]^\u0012K\u001a3\u001f]\u0017\u001cQ\u001a!\u001eL\u0017\u001f@I!VZV\u0010UV0\u0006v\u0005LIoV\u000e\u0017\u000eQU%\u0005\u0009V\u0009\u0005X<\u0018\u0009\u0015y\u0012\u0005Y,\u001a@Y\u0019@Hu\u0002F\u0017\u0018]N0\u0018M\u0006D\u001cHJ9\u0013\nd\u0018@^u\u0010FB\u0013A\u0017{\u0014K_u\u0010@C]C[<\u001aLSQ\u0005_'\u0004FE]\u0018r\u0013A\u001a&\u0018HG\r@^u\u0002F\u0017\u001c\u0005I0\u0015]^\u0012K\u000bQ\u0014Qi:\u001a\\C\u0014JT\u001aq\u0014QN0\u0012\u0009V\u0011JT2V]_\u0018\u0005I0\u0013M\u0017\u0011LT0\u001fy\u0012\u0005I0\u0013M\u0017\rJS;\u0002\u0009V\u0013A\u001a;\u0019\u0009R\u0013AIu\u0011@A\u0018K\u000ev]V[8\u0006ER]IS0\u0005\u0009\u001dg\u0012LT!\u0005\u0009^\u0013\u0005N=\u0013\u0009D\u0018DH6\u001e\u0009E\u0018BS:\u0018\u0013\u0017\u0004\u0012S\u0016\\\u0006D\u001cHJ9\u0013\u0010d\u0018@^u\u0012@E\u0018FN<\u0019G\r]\u0012t\u0004IS;\u0012LE]KU!VOX\u0008K^\u0011\r]VO'\u0010HT\u0018\u0005J:\u001fGC\u000e\u0005\u000bD\u0015DJ0\u0010@C\u0009@H\u0001m\nd\u0018@^u\u0010FB\u0013A\u0009t\u0004IS;\u0012LE]\u0003\u0017C\u0005\u0001n\u001ey\u0012\u0005J:\u001fGC\u000e\u0005S;V]_\u0018\u0005I0\u0017[T\u0015\u0005H0\u0011@X\u0013\u0007A\u0014VS7\u001aL\u000fe\u0018CS;\u0013M\u001b]@H'\u0019[\u0017\u001fy\u0012\u0005I0\u0013M\u0017\rJS;\u0002\u0009V\u0013A\u001a;\u0019\u0009R\u0013AIu\u0011@A\u0018K\rd\u0018@^u\u0015LY\u0009W_oV\u0017y\u0012\u0005J:\u001fGC\u000e\u0005T0\u0017[\u0017\u0009M_u\u0005LR\u0019\u0013d\u0014K]9\u0013\u0009T\u0014WY9\u0013\u0009Q\u0012PT1\u0015y\u0012\u0005Y,\u001a@Y\u0019@Hu\u0002F\u0017\u0018]N0\u0018M\u0009\u001b]W[1\u001f\\D]\u0004\u0012S\u0016\\\u0008Q\u0014Q\u007f'\u0004FE\u0007A\u0018WX:\u0005L\u0009d\u001cHJ9\u0013Z\r]\u0010c\u000fDY<\u0018N\u0017\u000e@Y!\u001fFY\u000e\u0003\u0017A\u0005\rd\u0018@^u\u0004HS\u0014PIoV\u0009t\u0004IS;\u0012LE]\u0003\u0017C\u0005\u0010e\u0018CS!\u0002@Y\u001a\u0005[9\u0019GP]\u0008\u0017\u000fD^<\u0003Z\u0017\u0011\r]VO'\u0010HT\u0018\u0005J:\u001fGC\u000e\u0005\"y\u0012\u0005I0\u0013M\u0017\u001c]S&L\u0009D\rM_'\u0013\u0009D\u0018@^u\u0019O\u0017\u000eL@0V\u0006D\u0018I_6\u0002\u0013\u0017\u0010\u0005U3\u0010\u0009C\u0015@\u001a6\u000fE^\u0013A_'\u0013d\u0018BW0\u0018]\u0017\u001bLNyVLE\u000fJHu\u0008Q\u0014Q\u007f'\u0004FE\u0005\u0017\u000fPT&\"y\u0012\u0005I0\u0013M\u0017\u001c]S&L\u0009D\rM_'\u0013\u0009D\u0018@^u\u0019O\u0017\u000eL@0V\u0018r\u0013A\u001a&\u0018HG\r@^u\u0002F\u0017\u001c\u0005I0\u0015]^\u0012K\u0008\u001b]@H'\u0019[\u0017\u000c\u0017\u001bWU8VLE\u000fJHu\rd\u0018DH6\u001e\u0009E\u0018BS:\u0018\u0006Y\u0012VT4\u0006\u000fe\u0018CS;\u0013M\u001b]@H'\u0019[\u0017\u0012d\u0004KN=\u0013]^\u001e\u0005J:\u001fGC\u000e\u001f\u001a\u0004r\u0013A\u001a\u000et\u0004IS;\u0012LE]CU \u0018M\u0004r\u0013A\u001a\u0017y\u0012\u0005J:\u001fGC\u000e\u0005T0\u0017[\u0017\u0009M_u\u0005LR\u0019\u001ey\u0012\u0005J:\u001fGC\u000e\u0005S;V]_\u0018\u0005I0\u0017[T\u0015\u0005H0\u0011@X\u0013\u001az\u001cNS;\u0011\u0009D\u0004KN=\u0013]^\u001e\u0005Y,\u001a@Y\u0019@H&\u0006C\u001cW]0\u0002\u0006T\u0012HW<\u0002!y\u0012\u0005I0\u0015]^\u0012K\u001a3\u001f]\u0017\u001cQ\u001a!\u001eL\u0017\u001f@I!VZV\u0010UV0\u0008D\u0018FN<\u0019GD\u000c\u0017\u001bWU8VLE\u000fJHu";
                        packedLength = "{\u0014K_u\u0010@C]C[<\u001aLSQ\u0005_'\u0004FE]\u000eq\u0014QN0\u0012\u0009E\u001cAS \u0005\u0009\u0010\r]UU<\u0018]D]LT&\u001fMR]\u0009d\u001cHJ9\u0013Z\r]\u0013\u0017\u0010\u0005U3\u0010\u0009C\u0015@\u001a6\u000fE^\u0013A_'\u001aq\u0014QN0\u0012\u0009V\u0011JT2V]_\u0018\u0005I0\u0013M\u0017\u0011LT0\u0006[\u0012FQ0\u0012\u0001o\u0008\u001b]@H'\u0019[\u0017\u0004E\u0010LT\u0004\u0017\u0009J\u001a\u000e\u0017\u000eQU%\u0005\u0009V\u0009\u0005X<\u0018\u0009!y\u0012\u0005I0\u0015]^\u0012K\u001a3\u001f]\u0017\u001cQ\u001a!\u001eL\u0017\u001f@I!VZV\u0010UV0\u0006v\u0005LIoV\u000e\u0017\u000eQU%\u0005\u0009V\u0009\u0005X<\u0018\u0009\u0015y\u0012\u0005Y,\u001a@Y\u0019@Hu\u0002F\u0017\u0018]N0\u0018M\u0006D\u001cHJ9\u0013\nd\u0018@^u\u0010FB\u0013A\u0017{\u0014K_u\u0010@C]C[<\u001aLSQ\u0005_'\u0004FE]\u0018r\u0013A\u001a&\u0018HG\r@^u\u0002F\u0017\u001c\u0005I0\u0015]^\u0012K\u000bQ\u0014Qi:\u001a\\C\u0014JT\u001aq\u0014QN0\u0012\u0009V\u0011JT2V]_\u0018\u0005I0\u0013M\u0017\u0011LT0\u001fy\u0012\u0005I0\u0013M\u0017\rJS;\u0002\u0009V\u0013A\u001a;\u0019\u0009R\u0013AIu\u0011@A\u0018K\u000ev]V[8\u0006ER]IS0\u0005\u0009\u001dg\u0012LT!\u0005\u0009^\u0013\u0005N=\u0013\u0009D\u0018DH6\u001e\u0009E\u0018BS:\u0018\u0013\u0017\u0004\u0012S\u0016\\\u0006D\u001cHJ9\u0013\u0010d\u0018@^u\u0012@E\u0018FN<\u0019G\r]\u0012t\u0004IS;\u0012LE]KU!VOX\u0008K^\u0011\r]VO'\u0010HT\u0018\u0005J:\u001fGC\u000e\u0005\u000bD\u0015DJ0\u0010@C\u0009@H\u0001m\nd\u0018@^u\u0010FB\u0013A\u0009t\u0004IS;\u0012LE]\u0003\u0017C\u0005\u0001n\u001ey\u0012\u0005J:\u001fGC\u000e\u0005S;V]_\u0018\u0005I0\u0017[T\u0015\u0005H0\u0011@X\u0013\u0007A\u0014VS7\u001aL\u000fe\u0018CS;\u0013M\u001b]@H'\u0019[\u0017\u001fy\u0012\u0005I0\u0013M\u0017\rJS;\u0002\u0009V\u0013A\u001a;\u0019\u0009R\u0013AIu\u0011@A\u0018K\rd\u0018@^u\u0015LY\u0009W_oV\u0017y\u0012\u0005J:\u001fGC\u000e\u0005T0\u0017[\u0017\u0009M_u\u0005LR\u0019\u0013d\u0014K]9\u0013\u0009T\u0014WY9\u0013\u0009Q\u0012PT1\u0015y\u0012\u0005Y,\u001a@Y\u0019@Hu\u0002F\u0017\u0018]N0\u0018M\u0009\u001b]W[1\u001f\\D]\u0004\u0012S\u0016\\\u0008Q\u0014Q\u007f'\u0004FE\u0007A\u0018WX:\u0005L\u0009d\u001cHJ9\u0013Z\r]\u0010c\u000fDY<\u0018N\u0017\u000e@Y!\u001fFY\u000e\u0003\u0017A\u0005\rd\u0018@^u\u0004HS\u0014PIoV\u0009t\u0004IS;\u0012LE]\u0003\u0017C\u0005\u0010e\u0018CS!\u0002@Y\u001a\u0005[9\u0019GP]\u0008\u0017\u000fD^<\u0003Z\u0017\u0011\r]VO'\u0010HT\u0018\u0005J:\u001fGC\u000e\u0005\"y\u0012\u0005I0\u0013M\u0017\u001c]S&L\u0009D\rM_'\u0013\u0009D\u0018@^u\u0019O\u0017\u000eL@0V\u0006D\u0018I_6\u0002\u0013\u0017\u0010\u0005U3\u0010\u0009C\u0015@\u001a6\u000fE^\u0013A_'\u0013d\u0018BW0\u0018]\u0017\u001bLNyVLE\u000fJHu\u0008Q\u0014Q\u007f'\u0004FE\u0005\u0017\u000fPT&\"y\u0012\u0005I0\u0013M\u0017\u001c]S&L\u0009D\rM_'\u0013\u0009D\u0018@^u\u0019O\u0017\u000eL@0V\u0018r\u0013A\u001a&\u0018HG\r@^u\u0002F\u0017\u001c\u0005I0\u0015]^\u0012K\u0008\u001b]@H'\u0019[\u0017\u000c\u0017\u001bWU8VLE\u000fJHu\rd\u0018DH6\u001e\u0009E\u0018BS:\u0018\u0006Y\u0012VT4\u0006\u000fe\u0018CS;\u0013M\u001b]@H'\u0019[\u0017\u0012d\u0004KN=\u0013]^\u001e\u0005J:\u001fGC\u000e\u001f\u001a\u0004r\u0013A\u001a\u000et\u0004IS;\u0012LE]CU \u0018M\u0004r\u0013A\u001a\u0017y\u0012\u0005J:\u001fGC\u000e\u0005T0\u0017[\u0017\u0009M_u\u0005LR\u0019\u001ey\u0012\u0005J:\u001fGC\u000e\u0005S;V]_\u0018\u0005I0\u0017[T\u0015\u0005H0\u0011@X\u0013\u001az\u001cNS;\u0011\u0009D\u0004KN=\u0013]^\u001e\u0005Y,\u001a@Y\u0019@H&\u0006C\u001cW]0\u0002\u0006T\u0012HW<\u0002!y\u0012\u0005I0\u0015]^\u0012K\u001a3\u001f]\u0017\u001cQ\u001a!\u001eL\u0017\u001f@I!VZV\u0010UV0\u0008D\u0018FN<\u0019GD\u000c\u0017\u001bWU8VLE\u000fJHu".length();
                        blockLength = '\u0017';
                        offset = -1;
                        break;
                }
                mask = 108;
                offset++;
                block = packed.substring(offset, offset + blockLength);
                mode = 0;
            }
        }
    }

    public static Geometric buildShape(List<Node3> inputs,
                                       Geometric hint,
                                       Point3 origin,
                                       Campaign mesh,
                                       boolean staticOn,
                                       int budget,
                                       boolean moving,
                                       double swayX,
                                       double swayY,
                                       boolean takeTwo,
                                       Campaign source,
                                       ImportOptions options,
                                       int maxNodes) {
        Runner plan = new Runner(moving, swayX, swayY);
        plan.setup(origin, mesh);
        plan.group = null;
        plan.noSnap = takeTwo;
        plan.setInputs(inputs);
        plan.debugPath = Feature.DebugMode.isEnabled()
                ? Paths.get(source.getDatabase().getRoot())
                : null;
        Map cache = new HashMap<>();
        Geometric shape = refineItem(
            hint,
            plan,
            null,
            staticOn,
            budget,
            hint != null,
            options,
            cache,
            maxNodes,
            true,
            hint != null ? hint.isLocked() : false,
            hint != null ? hint.isVisible() : false,
            hint != null ? hint.isHidden() : false
        );
        for (Iterator it = cache.entrySet().iterator(); it.hasNext();) {
            Defaults2 value = (Defaults2) ((Map.Entry) it.next()).getValue();
            if (value != null) {
                value.release();
            }
        }
        return shape;
    }

    public static FitOutcome solveFit(Runner plan,
                                      List<AbstractTool> selected,
                                      boolean capOn,
                                      int limit,
                                      ImportOptions rules,
                                      double maxX,
                                      double maxY,
                                      double loosen,
                                      double tighten,
                                      Map<Defaults2, Defaults2> pool,
                                      int cap) {
        double eps = 0.01;

        Campaign source = rules != null ? rules.getCampaign() : null;
        Database base = source != null ? source.getDatabase() : null;
        GroupStore via = source != null ? source.getGroupStore() : null;

        boolean hasBoth = plan.startRef != null && plan.endRef != null;
        Shape groupShape = null;
        Vector3[] axis = null;
        if (plan.axisRef != null) {
            Vector3 axisVector = AppContext3.resolve(plan.axisRef, plan.axisContext, source);
            VectorMath.normalize(axisVector);
            axis = new Vector3[] { axisVector };
        }

        Point3[] samples = null;
        Point3 tmpStart = hasBoth ? AppContext3.resolve(plan.startRef, plan.startContext, source) : null;
        Point3 tmpEnd = hasBoth ? AppContext3.resolve(plan.endRef, plan.endContext, source) : null;
        Vector3 tmpDir = hasBoth ? VectorMath.direction(tmpStart, tmpEnd) : null;

        if (plan.getPrimary() == null) {
            if (hasBoth) {
                if (tmpDir != null) {
                    double total = VectorMath.distance(tmpStart, tmpEnd);
                    int count = Math.min(1 + (int) ((float) total / tighten), Constants.MAX_CANDIDATES);
                    double stride = count == 1 ? 0.0 : total / (count - 1);

                    samples = new Point3[count];
                    for (int idx = 0; idx < count; idx++) {
                        samples[idx] = VectorMath.offset(tmpStart, tmpDir, idx * stride);
                    }
                } else {
                    samples = new Point3[] { tmpStart };
                }
            }
        } else {
            samples = new Point3[] { AppContext3.resolve(plan.getPrimary(), plan.getSecondary(), source) };
        }

        if (samples == null) {
            Log.Logger2.debug(strings[47]);
            return null;
        }

        Point3 seed = null;
        Point3 seedPoint = null;
        Vector3 seedDir = null;
        double score = 0.0;

        if (plan.debugPath != null) {
            StringUtils.appendLine(plan.debugPath, strings[41], true);
        }

        Log.Logger2.debug(strings[73] + samples.length + "");
        FitResult[] hits = new FitResult[samples.length];

        for (int idx = 0; idx < samples.length; idx++) {
            if (ProgressBar.isCancelled(plan.progress)) {
                return null;
            }

            hits[idx] = SampleSolver.solve(
                samples[idx],
                axis,
                maxX,
                maxY,
                loosen,
                plan.limits,
                source,
                plan.getItems(),
                selected,
                capOn,
                limit,
                plan.debugPath,
                strings[41] + idx,
                true,
                pool,
                cap
            );
        }

        List picks = Tracer.selectBest(hits);

        if (!StringUtils.isEmpty((Collection) picks)) {
            int bestIndex = (Integer) picks.get(0);
            FitResult bestFit = hits[bestIndex];
            if (bestFit == null) {
                Log.Logger2.error(strings[37]);
                return null;
            }

            seedPoint = new Point3(bestFit.getX(), bestFit.getY(), bestFit.getZ());
            score = bestFit.score;
            seed = samples[bestIndex];

            if (picks.size() == 1) {
                Log.Logger2.debug(strings[67]);
                seedDir = new Vector3(bestFit.getAxis());
                seedDir.normalize();
            } else {
                FitResult farFit = hits[((Integer) picks.get(picks.size() - 1)).intValue()];
                Point3 farB = new Point3(farFit.getX(), farFit.getY(), farFit.getZ());
                seedDir = VectorMath.direction(seedPoint, farB);

                if (hasBoth) {
                    Point3 farA = seedPoint;
                    double avg = 0.0;
                    for (Iterator itAvg = picks.iterator(); itAvg.hasNext();) {
                        avg += hits[((Integer) itAvg.next()).intValue()].score;
                    }

                    FitOutcome segment = fitSegment(
                        farA,
                        farB,
                        avg / picks.size(),
                        source,
                        plan.getItems(),
                        selected,
                        capOn,
                        limit,
                        pool,
                        cap
                    );
                    if (segment != null) {
                        segment.group = groupShape;
                        return segment;
                    }
                }
            }
        }

        Point3 tail = null;
        Point3 head = null;
        double radiusGuess = 0.0;
        double seedVol = 0.2 * maxX;
        Body baseShape;

        if (seedPoint != null && seedDir != null && seed != null) {
            Log.Logger2.debug(strings[57]);
            Log.Logger2.debug(strings[3] + seedPoint);
            Log.Logger2.debug(strings[8] + seedDir);
            Log.Logger2.debug(strings[76] + score);
            tail = VectorMath.offset(seedPoint, seedDir, -tighten / 2.0);
            head = VectorMath.offset(seedPoint, seedDir, tighten / 2.0);
            radiusGuess = score;
            baseShape = new Geometric(null, source);

            Point3 ep1;
            Point3 ep2;
            if (hasBoth) {
                double dotA = VectorMath.dot(VectorMath.difference(seedPoint, tmpStart), seedDir);
                double dotB = VectorMath.dot(VectorMath.difference(seedPoint, tmpEnd), seedDir);
                ep1 = VectorMath.offset(seedPoint, seedDir, dotA);
                ep2 = VectorMath.offset(seedPoint, seedDir, dotB);
            } else {
                ep1 = VectorMath.offset(seedPoint, seedDir, -maxX / 2.0);
                ep2 = VectorMath.offset(seedPoint, seedDir, maxX / 2.0);
            }

            ((Geometric) baseShape).setAxis(ep1, ep2, 1.2 * score);
        } else {
            Log.Logger2.debug(strings[82] + seedVol + "");
            seed = samples[0];
            baseShape = new SphereShape(null, source);
            ((SphereShape) baseShape).setPosition(seed);
            ((SphereShape) baseShape).setRadius(0.5 * seedVol, false);
        }

        if (baseShape == null) {
            return null;
        }

        baseShape.finish();
        baseShape.setLabel(strings[16], false);

        List initial = new ArrayList<>();
        initial.add(new ModeSetting(baseShape));

        List optimized = Optimizer.optimize(initial, plan.getItems(), selected, source, cap, capOn, limit, null, 0, Chooser::new, pool);
        Log.Logger2.debug(strings[49] + (optimized != null ? optimized.size() : 0));

        if (StringUtils.isEmpty((Collection) optimized)) {
            Log.Logger2.debug(strings[100]);
            return null;
        }

        double locality = 0.5 * seedVol;
        SampleGrid grid = new SampleGrid(100, 0.009999999776482582, optimized, source);
        Cell seedCell = grid.findCell(seed.x, seed.y, seed.z, locality);

        if (seedCell == null) {
            Log.Logger2.debug(strings[66]);
            return null;
        }

        GridStepper walker = new GridStepper(grid, seedCell);
        FitOutcome lastPack = new FitOutcome();
        Point3 fitStart = null;
        Point3 fitEnd = null;
        ClippedSolid firstSolid = null;
        ClippedSolid chosen = null;
        int firstWave = 0;
        int totalSamples = 0;
        boolean stopped = false;
        boolean done = false;
        BoundingBox bounds = new BoundingBox();
        List samplePool = new ArrayList<>();
        List goodIq = new ArrayList<>();
        List bestSamples = new ArrayList<>();
        int waveCount = 0;

        while (!done) {
            if (ProgressBar.isCancelled(plan.progress)) {
                return null;
            }

            List newCells = walker.step(Constants.STEP_CELLS);
            if (walker.isDone()) {
                done = true;
                break;
            }

            if (newCells != null) {
                bestSamples.addAll(newCells);

                for (Iterator itCells = newCells.iterator(); itCells.hasNext();) {
                    List points = ((Cell) itCells.next()).getPoints();
                    if (points != null) {
                        goodIq.addAll(points);
                    }
                }
            }

            int added = totalSamples + goodIq.size();
            if (added > totalSamples + Constants.MIN_NEW_POINTS) {
                totalSamples = added;
                samplePool.addAll(goodIq);
                bounds.addAll(goodIq);
                goodIq.clear();
                waveCount++;

                FitOutcome pack = fitBounds(
                    samplePool,
                    bounds,
                    tail,
                    head,
                    radiusGuess,
                    plan.limits.getMin(),
                    plan.limits.getMax(),
                    tighten,
                    lastPack
                );

                if (pack == null) {
                    continue;
                }

                ClippedSolid finalSolid = pack.solution;
                fitStart = pack.start;
                fitEnd = pack.end;
                lastPack = pack;

                boolean stop = false;
                if (firstSolid == null) {
                    firstSolid = finalSolid;
                    chosen = firstSolid;
                    firstWave = waveCount;
                } else if (finalSolid.getError() < chosen.getError()) {
                    chosen = finalSolid;
                }

                tail = fitStart;
                head = fitEnd;
                radiusGuess = (float) finalSolid.getParams()[4];
                if (waveCount > firstWave + Constants.GROWTH_LIMIT || waveCount >= Constants.MAX_ITERATIONS) {
                    stop = true;
                }

                if (stop) {
                    stopped = true;
                    done = true;
                    break;
                }
            }

            if (!stopped && waveCount <= Constants.MAX_ITERATIONS) {
                continue;
            }
            done = true;
            break;
        }

        if (chosen == null && tail != null && head != null) {
            samplePool = optimized;
            fitStart = new Point3(tail);
            fitEnd = new Point3(head);

            chosen = new LineSolver();
            chosen.setParams(LineSolver.initialGuess(fitStart, fitEnd, radiusGuess));

            Vector3 dir = VectorMath.direction(fitStart, fitEnd);
            double len = VectorMath.distance(fitStart, fitEnd);

            short[] clipMask = new short[samplePool.size()];
            for (int idx = 0; idx < samplePool.size(); idx++) {
                Point32 p = new Point32((Candidate) samplePool.get(idx));
                double dot = VectorMath.dotProduct(p.x - tail.x, p.y - tail.y, p.z - tail.z, dir.x, dir.y, dir.z);
                clipMask[idx] = dot > 0.0 && dot < len ? (short) 1 : (short) 0;
            }

            double[] distances = new double[samplePool.size()];
            chosen.fit(samplePool, clipMask);

            if (Double.isNaN(chosen.getError())) {
                Log.Logger2.debug(strings[25] + chosen.getError());
                return null;
            }

            Log.Logger2.debug(strings[46]);
        }

        if (fitStart != null && fitEnd != null) {
            Geometric shapeOut = new Geometric(null, source);

            double[] params = chosen.getParams();
            shapeOut.setAxis(fitStart, fitEnd, (float) params[4]);
            shapeOut.setFromParams(params, fitStart, fitEnd);

            Point3 p1 = shapeOut.getEndPoint(0, false);
            Point3 p2 = shapeOut.getEndPoint(1, false);

            double radius = 0.5 * shapeOut.getWidth(false);
            double minCoverage = 0.05;
            double cellArea = Constants.SAMPLE_SPACING * Constants.SAMPLE_SPACING;
            int totalCells = (int) (6.283185307179586 * radius * shapeOut.getLength(false) / cellArea);

            int nearCount = 0;
            for (Iterator nearIt = samplePool.iterator(); nearIt.hasNext();) {
                if (Math.abs(shapeOut.distanceTo(((Candidate) nearIt.next()).getPosition())) < Constants.CLOSE_DISTANCE) {
                    nearCount++;
                }
            }

            if ((double) nearCount / totalCells < minCoverage) {
                Log.Logger2.debug(strings[6]);
                return null;
            }

            for (int idxCover = 0; idxCover < samples.length; idxCover++) {
                Point3 ptCover = samples[idxCover];
                double resid = LineSolver.residual(
                    ptCover.x, ptCover.y, ptCover.z,
                    p1.x, p1.y, p1.z,
                    p2.x, p2.y, p2.z,
                    radius
                );

                if (Math.abs(resid) > eps) {
                    Log.Logger2.debug(strings[48] + resid + strings[29]);
                    return null;
                }
            }

            double outerRadius = chosen.getParams()[4];
            Log.Logger2.debug(strings[26] + (float) outerRadius + strings[90] + chosen.getError());

            Vector3 axisDir = shapeOut.getDirection(false);
            Log.Logger2.debug(strings[18] + axisDir);

            if (VectorMath.normalize(axisDir) && !StringUtils.isEmpty((Collection) samplePool)) {
                Log.Logger2.debug(strings[79] + axisDir + strings[91] + chosen.getError());
                Point3 refineEnd = VectorMath.offset(fitStart, axisDir, shapeOut.getLength(false));
                chosen.getError();
                chosen = fitCylinder(fitStart, refineEnd, 0.5F * shapeOut.getWidth(false), samplePool, false);
                if (chosen != null && chosen.getError() < Constants.MAX_ERROR
                        && plan.limits.isWithin(chosen.getParams()[4])) {
                    shapeOut.setFromParams(chosen.getParams(), fitStart, fitEnd);
                    Log.Logger2.debug(strings[63] + chosen.getError());
                }
            }

            shapeOut.finish();

            FitOutcome exit = new FitOutcome();
            exit.start = fitStart;
            exit.end = fitEnd;
            exit.shape = shapeOut;
            exit.group = groupShape;
            exit.solution = chosen;
            return exit;
        }

        return null;
    }

    public static FitOutcome fitSegment(Point3 start, Point3 end, double radius, Campaign campaign, List<Node3> nodes,
                                        List<AbstractTool> tools, boolean staticOn, int budget,
                                        Map<Defaults2, Defaults2> pool, int maxNodes) {
        Geometric probe = new Geometric(null, campaign);
        probe.setAxis(start, end, 1.1 * radius);
        probe.finish();
        probe.setLabel(strings[16], false);
        Vector3 direction = VectorMath.direction(start, end);
        List settings = new ArrayList<>();
        settings.add(new ModeSetting(probe));
        List found = Optimizer.optimize(settings, nodes, tools, campaign, maxNodes, staticOn, budget, null, 0, Chooser::new, pool);
        if (StringUtils.isEmpty((Collection) found)) {
            return null;
        }
        double[] guess = LineSolver.initialGuess(start, end, radius);
        ClippedSolid solution = new LineSolver();
        solution.setParams(guess);
        double length = VectorMath.distance(start, end);
        short[] mask = new short[found.size()];
        for (int idx = 0; idx < found.size(); idx++) {
            Candidate candidate = (Candidate) found.get(idx);
            double along = VectorMath.dotProduct(candidate.x - start.x, candidate.y - start.y,
                    candidate.z - start.z, direction.x, direction.y, direction.z);
            mask[idx] = along > 0.0 && along < length ? (short) 1 : (short) 0;
        }
        solution.fitWithResiduals(found, mask, new double[found.size()]);
        double[] params = solution.getParams();
        double error = solution.getError();
        if (!Double.isNaN(error) && !(error > Constants.MAX_ERROR)) {
            double fittedRadius = params[4];
            Geometric shape = new Geometric(null, campaign);
            shape.setAxis(start, end, (float) fittedRadius);
            Vector3 axis = shape.getDirection(false);
            Log.Logger2.debug(strings[18] + axis);
            Log.Logger2.debug(strings[85] + error);
            shape.finish();
            FitOutcome outcome = new FitOutcome();
            outcome.start = start;
            outcome.end = end;
            outcome.shape = shape;
            outcome.solution = solution;
            return outcome;
        }
        return null;
    }

    private static FitOutcome fitAlongDirection(List<Candidate> points, Vector3 direction, double maxRadius,
                                                double minLength, FitOutcome previous) {
        if (StringUtils.isEmpty((Collection) points)) {
            return null;
        }
        if (direction != null && direction.lengthSquared() != 0.0) {
            Vector3 axis = new Vector3(direction);
            axis.normalize();
            Bounds frame = new Bounds();
            frame.setAxis((Vector3) axis, false);
            BoundingBox box = new BoundingBox(frame);
            points.forEach(point -> box.add(frame.toLocal(point)));
            double sizeX = box.getSizeX();
            double sizeY = box.getSizeY();
            if (box.getSizeZ() < minLength) {
                return null;
            }
            double half = 0.5 * Math.max(sizeX, sizeY);
            double minX = box.getMin().x;
            double minY = box.getMin().y;
            double minZ = box.getMin().z;
            double maxZ = box.getMax().z;
            Point3 start = frame.toWorld(minX + half, minY + half, minZ);
            Point3 end = frame.toWorld(minX + half, minY + half, maxZ);
            ClippedSolid previousSolution = previous != null ? previous.solution : null;
            ClippedSolid solution = fitCylinder(start, end, half, points, false);
            if (solution != null && !(solution.getError() > Constants.MAX_ERROR)
                    && !(solution.getParams()[4] > maxRadius)) {
                if (previousSolution != null && solution.getError() > previousSolution.getError()) {
                    return null;
                }
                FitOutcome outcome = new FitOutcome();
                outcome.solution = solution;
                outcome.start = start;
                outcome.end = end;
                return outcome;
            }
            return null;
        }
        return null;
    }

    private static FitOutcome fitBounds(List<Candidate> points, BoundingBox bounds, Point3 start, Point3 end,
                                        double radius, double minRadius, double maxRadius, double minLength,
                                        FitOutcome previous) {
        if (StringUtils.isEmpty((Collection) points)) {
            return null;
        }
        FitOutcome result = null;
        ClippedSolid previousSolution = previous != null ? previous.solution : null;
        Point3 previousStart = previous != null ? previous.start : null;
        Point3 previousEnd = previous != null ? previous.end : null;
        FitOutcome best = previous;
        if (start == null || end == null || radius == 0.0) {
            for (Iterator it = SampleSolver.directions.iterator(); it.hasNext();) {
                FitOutcome candidate = fitAlongDirection(points, (Vector3) it.next(), maxRadius, minLength, best);
                if (candidate != null) {
                    result = best = candidate;
                }
            }
            return result;
        }
        ClippedSolid solution = fitCylinder(start, end, radius, points, false);
        if (solution != null && solution.getError() < Constants.MAX_ERROR && solution.getParams()[4] < maxRadius
                && solution.getParams()[4] > minRadius
                && (previousSolution == null || solution.getError() < previousSolution.getError())) {
            Vector3 direction = VectorMath.direction(start, end);
            Vector3 axis = LineSolver.axisOf(solution.getParams());
            if (VectorMath.dot(axis, direction) < 0.0) {
                axis.negate();
            }
            double min = Double.POSITIVE_INFINITY;
            double max = Double.NEGATIVE_INFINITY;
            Point32[] corners = bounds.getCorners(false);
            for (int idx = 0; idx < corners.length; idx++) {
                Point32 corner = corners[idx];
                double along = VectorMath.dotProduct(corner.x, corner.y, corner.z, axis.x, axis.y, axis.z);
                if (along < min) {
                    min = along;
                }
                if (along > max) {
                    max = along;
                }
            }
            double span = max - min;
            Point3 middle = VectorMath.midpoint(start, end);
            Point3 newStart = VectorMath.offset(middle, axis, -0.5 * span);
            Point3 newEnd = VectorMath.offset(middle, axis, 0.5 * span);
            result = new FitOutcome();
            result.solution = solution;
            result.start = newStart;
            result.end = newEnd;
            return result;
        }
        return result;
    }

    public static String runDetection(DetectRequest request, int index, Map<Defaults2, Defaults2> pool, int maxNodes) {
        List inputs = request.inputs;
        Point3 origin = request.origin;
        Campaign campaign = request.campaign;
        boolean staticOn = request.staticOn;
        int budget = request.budget;
        String debugDir = request.debugDir;
        Object parameters = request.parameters;
        ImportOptions options = request.options;
        boolean moving = Constants.DEFAULT_MOVING;
        double swayX = Constants.DEFAULT_SWAY_X;
        double swayY = Constants.DEFAULT_SWAY_Y;
        Runner plan = new Runner(moving, swayX, swayY);
        plan.setup(origin, campaign);
        plan.setInputs(inputs);
        plan.debugPath = debugDir != null ? Paths.get(debugDir) : null;
        plan.reference = null;
        plan.interactive = true;
        plan.progress = Workspace.instance() != null ? Workspace.instance().getProgressBar() : null;
        ProgressBar.setStatus(plan.progress, Messages.get(strings[12], new Object[0]));
        plan.progressTotal = 100.0F;
        if (plan.progress != null) {
            plan.progress.setActive(true);
        }
        String label = strings[58] + index;
        plan.reference = null;
        plan.noSnap = false;
        plan.asPipe = false;
        boolean returnStatus = false;
        boolean commit = false;
        boolean recordUndo = true;
        boolean locked = true;
        boolean visible = true;
        boolean hidden = false;
        boolean select = false;
        if (parameters instanceof String) {
            ConfigStore parameterSet = OverlayFactory.parse((String) parameters);
            if (parameterSet != null) {
                for (Iterator it = parameterSet.entries().iterator(); it.hasNext();) {
                    Map.Entry entry = (Map.Entry) it.next();
                    String key = (String) entry.getKey();
                    String value = (String) entry.getValue();
                    String lowered;
                    // Keys are matched by hash first, then by the decoded name.
                    switch ((lowered = key.toLowerCase()).hashCode()) {
                        case -1857729960:
                            if (lowered.equals(strings[10])) {
                                hidden = value == null || "true".equals(value);
                            }
                            break;
                        case -1107236262:
                            if (lowered.equals(strings[62])) {
                                visible = value == null || "true".equals(value);
                            }
                            break;
                        case -1049725750:
                            if (lowered.equals(strings[103])) {
                                commit = value == null || "true".equals(value);
                            }
                            break;
                        case -906021636:
                            if (lowered.equals(strings[83])) {
                                select = value == null || "true".equals(value);
                            }
                            break;
                        case -338201869:
                            if (lowered.equals(strings[31])) {
                                locked = value == null || "true".equals(value);
                            }
                            break;
                        case 3504050:
                            if (lowered.equals(strings[19])) {
                                moving = true;
                                swayY = Double.parseDouble(value.trim());
                            }
                            break;
                        case 3504288:
                            if (lowered.equals(strings[34])) {
                                moving = true;
                                swayX = Double.parseDouble(value.trim());
                            }
                            break;
                        case 176597199:
                            if (lowered.equals(strings[93])) {
                                plan.noSnap = value == null || "true".equals(value);
                            }
                            break;
                        case 351107458:
                            if (lowered.equals(strings[72])) {
                                returnStatus = value == null || "true".equals(value);
                            }
                            break;
                        case 1777905267:
                            if (lowered.equals(strings[23])) {
                                plan.asPipe = value == null || "true".equals(value);
                                if (plan.asPipe) {
                                    plan.noSnap = true;
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
            if (moving) {
                plan.limits.update(moving, swayX, swayY);
            }
        }
        DetectionInfo started = new DetectionInfo();
        started.setOperation(Operation.DETECT);
        started.setState(OperationState.ONGOING);
        Notifier.post(new DetectionMessage(started));
        Body item = detectShape(plan, null, staticOn, budget, options, pool, maxNodes, commit, recordUndo, locked,
                visible, hidden);
        DetectionInfo finished = new DetectionInfo();
        finished.setOperation(Operation.DETECT);
        String status;
        if (item == null) {
            finished.setState(OperationState.DONE_FAIL);
            status = strings[53];
        } else {
            if (!StringUtils.isBlank(request.label)) {
                label = request.label;
            }
            if (item instanceof Geometric) {
                float diameter = ((Geometric) item).getWidth(false);
                Measurement<LengthUnit> quantity = new Measurement<>(LengthUnit.METRE, diameter);
                label = MessageFormat.format(request.label != null ? request.label : "Cylinder {0}",
                        quantity.convertTo(LengthUnit.INCH).withPrecision(1).toString());
            }
            item.setLabel(label, true);
            if (item.getCampaign() != null && item.getCampaign().getGroupStore() != null) {
                item.getCampaign().getGroupStore().fireEvent(ChangeType.GROUP_MODIFIED, options, false);
            }
            if (select) {
                Session.selection().select(item);
            }
            finished.setState(OperationState.DONE_SUCCESS);
            double length = item instanceof Shape ? ((Shape) item).getLength(false) : ((Geometric) item).getLength(false);
            int segments = item instanceof Shape ? ((Shape) item).getPoints().size() - 1 : 1;
            finished.setLength(length);
            finished.setCount(segments);
            finished.setItem(item);
            status = strings[97];
        }
        ProgressBar.finish(plan.progress);
        Notifier.post(new DetectionMessage(finished));
        Log.Logger2.debug(strings[5] + status);
        return returnStatus ? status : null;
    }

    public static Body detectShape(Runner plan, List<AbstractTool> tools, boolean staticOn, int budget,
                                        ImportOptions options, Map<Defaults2, Defaults2> pool, int maxNodes,
                                        boolean commit, boolean recordUndo, boolean locked, boolean visible,
                                        boolean hidden) {
        ImportOptions resolved = options;
        if (resolved == null) {
            Campaign document = Session.currentDocument();
            Database database = document != null ? document.getDatabase() : null;
            resolved = database != null && database.getRootGroup() != null
                    ? database.getRootGroup().getImportOptions()
                    : null;
        }
        Campaign campaign = resolved != null ? resolved.getCampaign() : null;
        Geometric shape = refineItem(null, plan, tools, staticOn, budget, commit, resolved, pool, maxNodes, recordUndo,
                locked, visible, hidden);
        if (shape == null) {
            return null;
        }
        if (!commit && campaign != null && campaign.getDatabase() != null && campaign.getGroupStore() != null) {
            campaign.getDatabase().addItem(shape, resolved, new ItemFlags(locked, visible, hidden), recordUndo, -1, null);
            campaign.getGroupStore().fireItemEvent(ChangeType.ITEM_ADDED, options, false, shape);
        }
        if (!plan.asPipe) {
            return shape;
        }
        Shape pipe = convertToPipe(shape, plan, tools, staticOn, budget, pool, maxNodes, recordUndo);
        if (pipe == null) {
            return null;
        }
        pipe.setSelected(false);
        pipe.notifyChange(ChangeType.RECALCULATE_SHAPE, false);
        return pipe;
    }

    public static Shape convertToPipe(Geometric shape, Runner plan, List<AbstractTool> tools, boolean staticOn,
                                     int budget, Map<Defaults2, Defaults2> pool, int maxNodes, boolean recordUndo) {
        if (shape == null) {
            return null;
        }
        Campaign campaign = shape.getCampaign();
        Folder group = shape.getParent();
        ImportOptions options = group != null ? group.getImportOptions() : null;
        Shape pipe = new Shape(null, shape.getCampaign());
        List handles = new ArrayList<>();
        handles.add(shape.getEndPoint(0, false));
        handles.add(shape.getEndPoint(1, false));
        pipe.setPoints(handles, 0.5F * shape.getWidth(false));
        pipe.finish();
        List removed = new ArrayList<>();
        removed.add(shape);
        if (Workspace.instance() != null) {
            Workspace.instance().perform(ItemAction.DELETE_ITEMS, removed);
        }
        if (campaign != null && options != null && campaign.getDatabase() != null && campaign.getGroupStore() != null) {
            boolean locked = shape.isLocked();
            boolean visible = shape.isVisible();
            boolean hidden = shape.isHidden();
            campaign.getDatabase().addItem(pipe, options, new ItemFlags(locked, visible, hidden), recordUndo, -1, null);
            campaign.getGroupStore().fireEvent(ChangeType.GROUP_MODIFIED, options, false);
        }
        if (PipeTracer.trace(pipe, tools, plan.getItems(), staticOn, budget, plan.debugPath, plan.limits, pool,
                maxNodes, true, true, true, plan.progress) == -1) {
            List failed = new ArrayList<>();
            failed.add(pipe);
            if (Workspace.instance() != null) {
                Workspace.instance().perform(ItemAction.DELETE_ITEMS, failed);
            }
            return null;
        }
        return pipe;
    }

    public static Geometric refineItem(Geometric existing, Runner plan, List<AbstractTool> tools, boolean staticOn,
                                       int budget, boolean commit, ImportOptions options,
                                       Map<Defaults2, Defaults2> pool, int maxNodes, boolean recordUndo,
                                       boolean locked, boolean visible, boolean hidden) {
        ImportOptions resolved = options;
        if (resolved == null) {
            if (existing != null && existing.getParent() != null) {
                resolved = existing.getParent().getImportOptions();
            } else {
                Campaign document = Session.currentDocument();
                if (document != null) {
                    Database database = document.getDatabase();
                    resolved = database != null && database.getRootGroup() != null
                            ? database.getRootGroup().getImportOptions()
                            : null;
                }
            }
        }
        Campaign campaign = resolved != null ? resolved.getCampaign() : null;
        if (existing != null && existing.getCampaign() != campaign) {
            Log.Logger2.error(strings[14]);
            return null;
        }
        FitOutcome outcome = detectFit(plan, tools, staticOn, budget, resolved, Constants.SEARCH_LENGTH,
                Constants.SEARCH_MIN, Constants.SEARCH_MAX, Constants.SEARCH_STEP, pool, maxNodes);
        if (outcome == null) {
            return null;
        }
        Geometric fitted = outcome.shape;
        ClippedSolid solution = outcome.solution;
        if (fitted != null && solution != null) {
            fitted.setProperty(strings[22], solution.toString(), false);
            fitted.setProperty(strings[86], Double.valueOf(solution.getError()), false);
            boolean noSnap = plan.noSnap;
            boolean hasEnds = plan.startRef != null && plan.endRef != null;
            Point3 start = hasEnds ? AppContext3.resolve(plan.startRef, plan.startContext, campaign) : null;
            Point3 end = hasEnds ? AppContext3.resolve(plan.endRef, plan.endContext, campaign) : null;
            Vector3 direction = hasEnds ? VectorMath.direction(start, end) : null;
            if (hasEnds && !noSnap) {
                // Trim the fitted shape to the requested start and end along its own axis.
                Point3 handle = fitted.getEndPoint(0, false);
                Vector3 axis = fitted.getDirection(false);
                Bounds frame = new Bounds();
                frame.setOrigin((Tuple3d) handle);
                frame.setAxis((Vector3) axis, false);
                double startZ = frame.localZ(start.x, start.y, start.z);
                double endZ = frame.localZ(end.x, end.y, end.z);
                fitted.setAxis(frame.toWorld(0.0, 0.0, startZ), frame.toWorld(0.0, 0.0, endZ),
                        0.5 * fitted.getWidth(false));
                fitted.rebuild();
            }
            if (ProgressBar.isCancelled(plan.progress)) {
                return null;
            }
            if (existing != null) {
                existing.setAxis(fitted.getEndPoint(0, false), fitted.getEndPoint(1, false),
                        0.5 * fitted.getWidth(false));
                existing.rebuild();
                existing.invalidate();
                existing.setProperty(strings[45], solution.toString(), false);
                existing.setProperty(strings[71], Double.valueOf(solution.getError()), false);
                if (commit) {
                    existing.notifyChange(ChangeType.RECALCULATE_SHAPE, false);
                    existing.notifyChange(ChangeType.STRUCTURE_MODIFIED, false);
                }
            } else if (commit && campaign != null && campaign.getDatabase() != null
                    && campaign.getGroupStore() != null) {
                campaign.getDatabase().addItem(fitted, resolved, new ItemFlags(locked, visible, hidden), recordUndo,
                        -1, null);
                campaign.getGroupStore().fireItemEvent(ChangeType.ITEM_ADDED, resolved, false, fitted);
            }
            Geometric result = existing != null ? existing : fitted;
            if (!noSnap) {
                return result;
            }
            ClippedSolid extended = extendEnds(result, tools, plan.getItems(), plan.limits, staticOn, budget, commit,
                    pool, maxNodes, plan.progress);
            if (extended == null) {
                return null;
            }
            result.setProperty(strings[45], extended.toString(), false);
            result.setProperty(strings[71], Double.valueOf(extended.getError()), false);
            return result;
        }
        return null;
    }

    public static ClippedSolid fitCylinder(Point3 start, Point3 end, double radius, List<Candidate> points,
                                           boolean clip) {
        if (start != null && end != null && !StringUtils.isEmpty((Collection) points)) {
            Vector3 direction = VectorMath.direction(start, end);
            if (direction == null) {
                return null;
            }
            double length = VectorMath.distance(start, end);
            short[] mask = null;
            if (clip) {
                // Only points projecting between the two ends take part in the fit.
                mask = new short[points.size()];
                for (int idx = 0; idx < points.size(); idx++) {
                    Candidate candidate = points.get(idx);
                    double along = VectorMath.dotProduct(candidate.getX() - start.x, candidate.getY() - start.y,
                            candidate.getZ() - start.z, direction.x, direction.y, direction.z);
                    mask[idx] = along > 0.0 && along < length ? (short) 1 : (short) 0;
                }
            }
            return fitCylinderMasked(start, end, radius, points, mask);
        }
        return null;
    }

    public static ClippedSolid fitCylinderMasked(Point3 start, Point3 end, double radius, List<Candidate> points,
                                                 short[] mask) {
        if (start != null && end != null && !StringUtils.isEmpty((Collection) points)) {
            double[] guess = LineSolver.initialGuess(start, end, radius);
            double[] residuals = new double[points.size()];
            ClippedSolid solution = new LineSolver();
            solution.setParams(guess);
            solution.fitWithResiduals(points, mask, residuals);
            return solution;
        }
        return null;
    }

    public static ClippedSolid extendEndsFromPick(Geometric shape, PickResult pick, FitLimits limits, boolean update,
                                                  Map<Defaults2, Defaults2> pool, int maxNodes, ProgressBar progress) {
        if (pick != null && pick.getNode() != null) {
            List nodes = new ArrayList<>();
            nodes.add(pick.getNode());
            return extendEnds(shape, pick.getTools(), nodes, limits, false, 0, update, pool, maxNodes, progress);
        }
        return null;
    }

    public static ClippedSolid extendEndsByProfile(Geometric shape, List<AbstractTool> tools, List<Node3> nodes,
                                                   FitLimits limits, boolean staticOn, int budget, boolean update,
                                                   Map<Defaults2, Defaults2> pool, int maxNodes,
                                                   ProgressBar progress) {
        if (shape == null) {
            Log.Logger2.error(strings[68]);
            return null;
        }
        Campaign campaign = shape.getCampaign();
        boolean[] settled = new boolean[2];
        while (!(settled[0] && settled[1])) {
            for (int side = 0; side < 2; side++) {
                if (ProgressBar.isCancelled(progress)) {
                    return null;
                }
                if (settled[side]) {
                    continue;
                }
                Point3 start = shape.getEndPoint(0, false);
                Point3 end = shape.getEndPoint(1, false);
                double radius = 0.5 * shape.getWidth(false);
                Vector3 axis = shape.getDirection(false);
                Point3 endPoint = side == 0 ? start : end;
                Vector3 outward = side == 0 ? new Vector3(-axis.x, -axis.y, -axis.z) : new Vector3(axis);
                double probeRadius = radius * Constants.END_RADIUS_FACTOR;
                Bounds frame = new Bounds();
                frame.setOrigin((Tuple3d) endPoint);
                frame.setAxis((Vector3) outward, false);
                Point3 probeEnd = VectorMath.offset(endPoint, outward, Constants.END_OFFSET + Constants.END_MARGIN);
                Geometric probe = new Geometric(null, campaign);
                probe.setAxis(endPoint, probeEnd, probeRadius);
                probe.finish();
                List settings = new ArrayList<>();
                settings.add(new ModeSetting(probe, probe.getCampaign(), InsertMode.ISOLATE, 0.0F));
                List found = Optimizer.optimize(settings, nodes, tools, campaign, maxNodes, staticOn, budget, null, 0,
                        Chooser::new, pool);
                if (StringUtils.isEmpty((Collection) found)) {
                    settled[side] = true;
                    continue;
                }
                List localPoints = new ArrayList<>();
                BoundingBox box = new BoundingBox();
                for (Iterator it = found.iterator(); it.hasNext();) {
                    Point3 local = frame.toLocal((Candidate) it.next());
                    localPoints.add(new Candidate(local.x, local.y, local.z));
                    box.add(local);
                }
                float extent = (float) box.getSizeZ();
                if (extent < Constants.END_MARGIN) {
                    settled[side] = true;
                    continue;
                }
                int binCount = (int) (extent / (float) Constants.BIN_SIZE);
                Histogram inside = new Histogram(binCount, Constants.BIN_SIZE, 0.0);
                Histogram surface = new Histogram(binCount, Constants.BIN_SIZE, 0.0);
                double[] distances = LineSolver.radialDistances(localPoints, 0.0, 0.0, 0.0, 0.0, 0.0,
                        Constants.END_OFFSET, radius);
                double shell = Constants.SHELL_TOLERANCE * radius;
                for (int idx = 0; idx < localPoints.size(); idx++) {
                    Candidate candidate = (Candidate) localPoints.get(idx);
                    double distance = distances[idx];
                    if (distance < -shell) {
                        inside.add(candidate.getZ());
                    } else if (distance < shell) {
                        surface.add(candidate.getZ());
                    }
                }
                int bins = Math.max(inside.size(), surface.size());
                if (bins < Constants.BIN_WINDOW) {
                    settled[side] = true;
                    continue;
                }
                int stop = -1;
                int[] limitsPerWindow = Runner.countLimits(radius, 3.0 * Constants.SAMPLE_SPACING);
                int minSurface = limitsPerWindow[0];
                int maxInside = limitsPerWindow[1];
                for (int bin = 0; bin < bins - Constants.BIN_WINDOW; bin++) {
                    int insideCount = 0;
                    int surfaceCount = 0;
                    for (int k = 0; k < Constants.BIN_WINDOW; k++) {
                        insideCount += bin + k < inside.size() ? inside.count(bin + k) : 0;
                        surfaceCount += bin + k < surface.size() ? surface.count(bin + k) : 0;
                    }
                    if (insideCount > maxInside) {
                        Log.Logger2.debug(strings[98] + side + strings[39] + bin + strings[11] + insideCount
                                + strings[78] + maxInside + "");
                        stop = bin;
                        break;
                    }
                    if (surfaceCount < minSurface) {
                        Log.Logger2.debug(strings[98] + side + strings[39] + bin + strings[54] + surfaceCount
                                + strings[13] + minSurface + "");
                        stop = bin;
                        break;
                    }
                }
                boolean refine = false;
                int stopBin = stop;
                if (stopBin == -1) {
                    stopBin = bins - 1;
                    refine = true;
                } else {
                    settled[side] = true;
                }
                Point3 newEnd = VectorMath.offset(side == 0 ? start : end, outward, stopBin * Constants.BIN_SIZE);
                if (refine) {
                    Bounds endFrame = new Bounds();
                    endFrame.setOrigin((Tuple3d) newEnd);
                    endFrame.setAxis((Vector3) outward, false);
                    FitResult section = SampleSolver.solveInFrame(endFrame, 2.0 * probeRadius, 2.0 * probeRadius, null,
                            campaign, found, limits, null, null, true, Constants.SEARCH_MIN, Constants.SEARCH_MAX,
                            Constants.SECTION_TOLERANCE, 0.0, Double.POSITIVE_INFINITY, Constants.SECTION_ITERATIONS);
                    if (section != null && SampleSolver.matchesRadius(section.score, radius)) {
                        newEnd = new Point3(section.getX(), section.getY(), section.getZ());
                        Log.Logger2.debug(strings[44]);
                    }
                }
                shape.setHandle(side, newEnd);
                shape.rebuild();
                if (update) {
                    shape.invalidate();
                    shape.notifyChange(ChangeType.RECALCULATE_SHAPE, false);
                    shape.setSelected(false);
                }
            }
        }
        return shape == null ? null : shape.fitToData(nodes, tools, staticOn, budget, pool, maxNodes);
    }

    public static void main(String[] args) {
        double spacing = 1.0;
        double columns = 4.0;
        double rows = 4.0;
        double heightFactor = 4.0;
        double minRadius = 0.02;
        double maxRadius = 0.4;
        double pointSpacing = 0.003;
        double noise = 0.001;
        Path path = Paths.get(strings[102], strings[55], strings[105]);
        FileUtil.createDirectories(path);
        Random random = new Random(0L);
        Campaign campaign = null;
        Log.Logger2.debug(strings[101]);
        List points = new ArrayList<>();
        Vector3 up = new Vector3(0.0, 0.0, 1.0);
        // Generates a grid of noisy synthetic cylinders.
        for (int column = 0; column < columns; column++) {
            for (int row = 0; row < rows; row++) {
                Point3 bottom = new Point3(column * spacing, row * spacing, 0.0);
                Point3 top = new Point3(column * spacing, row * spacing, heightFactor * spacing);
                double radius = minRadius + random.nextDouble() * (maxRadius - minRadius);
                Log.Logger2.debug(strings[77] + bottom + strings[20] + top + strings[80] + radius);
                List cylinderPoints = new ArrayList<>();
                Bounds frame = new Bounds();
                frame.setAxis((Vector3) up, false);
                frame.setOrigin((Tuple3d) VectorMath.midpoint(bottom, top));
                double length = VectorMath.distance(bottom, top);
                int count = (int) (6.283185307179586 * radius * length / (pointSpacing * pointSpacing));
                for (int idx = 0; idx < count; idx++) {
                    double angle = random.nextDouble() * 2.0 * 3.141592653589793;
                    double along = (random.nextDouble() - 0.5) * length;
                    double noisyRadius = radius + (random.nextDouble() - 0.5) * noise;
                    double cos = Math.cos(angle);
                    double sin = Math.sin(angle);
                    double localX = noisyRadius * cos;
                    double localY = noisyRadius * sin;
                    double localZ = along;
                    double worldX = frame.toWorld(localX, localY, localZ).x;
                    double worldY = frame.toWorld(localX, localY, localZ).y;
                    double worldZ = frame.toWorld(localX, localY, localZ).z;
                    cylinderPoints.add(new Candidate(worldX, worldY, worldZ));
                }
                if (!StringUtils.isEmpty((Collection) cylinderPoints)) {
                    points.addAll(cylinderPoints);
                }
            }
        }
        Log.Logger2.debug(strings[95] + points.size());
        Log.Logger2.debug(strings[74]);
        double thickness = 0.1;
        double step = 0.1;
        double maxGap = 5.0 * step;
        double sectionTolerance = 0.003;
        double sectionMinRadius = 0.01;
        double sectionMaxRadius = 1.0;
        BoundingBox box = new BoundingBox();
        box.addAll(points);
        int stepsX = (int) (box.getSizeX() / step);
        int stepsY = (int) (box.getSizeY() / step);
        int stepsZ = (int) (box.getSizeZ() / step);
        if (stepsX > 1 && stepsY > 1 && stepsZ > 1) {
            Point3 center = box.getCenter();
            new Point3();
            Point3[] origins = new Point3[3];
            origins[0] = new Point3(box.getMin().x, center.y, center.z);
            origins[1] = new Point3(center.x, box.getMin().y, center.z);
            origins[2] = new Point3(center.x, center.y, box.getMin().z);
            int[] counts = new int[3];
            counts[0] = stepsX;
            counts[1] = stepsY;
            counts[2] = stepsZ;
            Vector3[] firstAxes = new Vector3[3];
            firstAxes[0] = new Vector3(VectorMath.unitY());
            firstAxes[1] = new Vector3(VectorMath.unitZ());
            firstAxes[2] = new Vector3(VectorMath.unitX());
            Vector3[] secondAxes = new Vector3[3];
            secondAxes[0] = new Vector3(VectorMath.unitZ());
            secondAxes[1] = new Vector3(VectorMath.unitX());
            secondAxes[2] = new Vector3(VectorMath.unitY());
            Vector3[] stepDirections = new Vector3[3];
            stepDirections[0] = new Vector3(VectorMath.unitX());
            stepDirections[1] = new Vector3(VectorMath.unitY());
            stepDirections[2] = new Vector3(VectorMath.unitZ());
            Vector3[] extents = new Vector3[3];
            extents[0] = new Vector3(box.getSizeY(), box.getSizeZ(), thickness);
            extents[1] = new Vector3(box.getSizeZ(), box.getSizeX(), thickness);
            extents[2] = new Vector3(box.getSizeX(), box.getSizeY(), thickness);
            String[] names = new String[3];
            names[0] = strings[32];
            names[1] = strings[60];
            names[2] = strings[56];
            new HashMap<>();
            List shapes = new ArrayList<>();
            for (int axisIndex = 0; axisIndex < 3; axisIndex++) {
                if (axisIndex == 2) {
                    Vector3 stepDirection = stepDirections[axisIndex];
                    List runs = new ArrayList<>();
                    for (int stepIndex = 0; stepIndex < counts[axisIndex]; stepIndex++) {
                        Point3 sectionOrigin = VectorMath.offset(origins[axisIndex], stepDirection, stepIndex * step);
                        Bounds frame = new Bounds();
                        frame.setOrigin((Tuple3d) sectionOrigin);
                        frame.setAxes(firstAxes[axisIndex], secondAxes[axisIndex], false, false);
                        double halfWidth = 0.6 * extents[axisIndex].x;
                        double halfHeight = 0.6 * extents[axisIndex].y;
                        double halfDepth = 0.5 * extents[axisIndex].z;
                        String sectionName = names[axisIndex] + (stepIndex + 1);
                        Tracer section = Tracer.traceSection(frame, 2.0 * halfWidth, 2.0 * halfHeight, campaign, points,
                                Constants.SECTION_TOLERANCE, 0.0, 0.0, path, sectionName, true, null, sectionTolerance,
                                thickness, sectionMinRadius, sectionMaxRadius, Constants.SECTION_ITERATIONS);
                        if (section != null && !StringUtils.isEmpty((Collection) section.results)) {
                            runs.add(section.results);
                        }
                    }
                    List groups = Tracer.groupRuns(runs, Constants.RUN_TOLERANCE, maxGap, true, true);
                    if (!StringUtils.isEmpty((Collection) groups)) {
                        Log.Logger2.debug(names[axisIndex] + strings[2] + groups.size() + strings[87]);
                        int number = 0;
                        for (Iterator it = groups.iterator(); it.hasNext();) {
                            List group = (List) it.next();
                            number++;
                            FitResult first = (FitResult) group.get(0);
                            FitResult last = (FitResult) group.get(group.size() - 1);
                            Geometric shape = new Geometric(null, campaign);
                            shape.setLabel(names[axisIndex] + number, false);
                            Point3 start = new Point3(first.getX(), first.getY(), first.getZ());
                            Point3 end = new Point3(last.getX(), last.getY(), last.getZ());
                            double radius = 0.5 * (first.score + last.score);
                            shape.setAxis(start, end, radius);
                            shape.finish();
                            shapes.add(shape);
                            Log.Logger2.debug(strings[4]
                                    + StringUtils.formatPoint(start.x, start.y, start.z, strings[50]) + strings[35]
                                    + StringUtils.formatPoint(end.x, end.y, end.z, strings[70]) + strings[69]
                                    + StringUtils.formatValue(Double.valueOf(radius)));
                        }
                    }
                }
            }
            Log.Logger2.debug(strings[9]);
            return;
        }
        Log.Logger2.error(strings[24]);
    }

    public static FitOutcome detectFit(Runner plan,
                                       List<AbstractTool> selected,
                                       boolean capOn,
                                       int limit,
                                       ImportOptions rules,
                                       double maxX,
                                       double maxY,
                                       double loosen,
                                       double tighten,
                                       Map<Defaults2, Defaults2> pool,
                                       int cap) {
        double eps = 0.01;

        Campaign source = rules != null ? rules.getCampaign() : null;
        Database base = source != null ? source.getDatabase() : null;
        GroupStore via = source != null ? source.getGroupStore() : null;

        boolean hasBoth = plan.startRef != null && plan.endRef != null;
        Shape groupShape = null;
        Vector3[] axis = null;
        if (plan.axisRef != null) {
            Vector3 axisVector = AppContext3.resolve(plan.axisRef, plan.axisContext, source);
            VectorMath.normalize(axisVector);
            axis = new Vector3[] { axisVector };
        }

        Point3[] samples = null;
        Point3 tmpStart = hasBoth ? AppContext3.resolve(plan.startRef, plan.startContext, source) : null;
        Point3 tmpEnd = hasBoth ? AppContext3.resolve(plan.endRef, plan.endContext, source) : null;
        Vector3 tmpDir = hasBoth ? VectorMath.direction(tmpStart, tmpEnd) : null;

        if (plan.getPrimary() == null) {
            if (hasBoth) {
                if (tmpDir != null) {
                    double total = VectorMath.distance(tmpStart, tmpEnd);
                    int count = Math.min(1 + (int) ((float) total / tighten), Constants.MAX_CANDIDATES);
                    double stride = count == 1 ? 0.0 : total / (count - 1);

                    samples = new Point3[count];
                    for (int idx = 0; idx < count; idx++) {
                        samples[idx] = VectorMath.offset(tmpStart, tmpDir, idx * stride);
                    }
                } else {
                    samples = new Point3[] { tmpStart };
                }
            }
        } else {
            samples = new Point3[] { AppContext3.resolve(plan.getPrimary(), plan.getSecondary(), source) };
        }

        if (samples == null) {
            Log.Logger2.debug(strings[64]);
            return null;
        }

        Point3 seed = null;
        Point3 seedPoint = null;
        Vector3 seedDir = null;
        double score = 0.0;

        if (plan.debugPath != null) {
            StringUtils.appendLine(plan.debugPath, strings[51], true);
        }

        Log.Logger2.debug(strings[28] + samples.length + "");
        FitResult[] hits = new FitResult[samples.length];

        for (int idx = 0; idx < samples.length; idx++) {
            if (ProgressBar.isCancelled(plan.progress)) {
                return null;
            }

            hits[idx] = SampleSolver.solve(
                samples[idx],
                axis,
                maxX,
                maxY,
                loosen,
                plan.limits,
                source,
                plan.getItems(),
                selected,
                capOn,
                limit,
                plan.debugPath,
                strings[41] + idx,
                true,
                pool,
                cap
            );
        }

        List picks = Tracer.selectBest(hits);

        if (!StringUtils.isEmpty((Collection) picks)) {
            int bestIndex = (Integer) picks.get(0);
            FitResult bestFit = hits[bestIndex];
            if (bestFit == null) {
                Log.Logger2.error(strings[104]);
                return null;
            }

            seedPoint = new Point3(bestFit.getX(), bestFit.getY(), bestFit.getZ());
            score = bestFit.score;
            seed = samples[bestIndex];

            if (picks.size() == 1) {
                Log.Logger2.debug(strings[0]);
                seedDir = new Vector3(bestFit.getAxis());
                seedDir.normalize();
            } else {
                FitResult farFit = hits[((Integer) picks.get(picks.size() - 1)).intValue()];
                Point3 farB = new Point3(farFit.getX(), farFit.getY(), farFit.getZ());
                seedDir = VectorMath.direction(seedPoint, farB);

                if (hasBoth) {
                    Point3 farA = seedPoint;
                    double avg = 0.0;
                    for (Iterator itAvg = picks.iterator(); itAvg.hasNext();) {
                        avg += hits[((Integer) itAvg.next()).intValue()].score;
                    }

                    FitOutcome segment = fitSegment(
                        farA,
                        farB,
                        avg / picks.size(),
                        source,
                        plan.getItems(),
                        selected,
                        capOn,
                        limit,
                        pool,
                        cap
                    );
                    if (segment != null) {
                        segment.group = groupShape;
                        return segment;
                    }
                }
            }
        }

        Point3 tail = null;
        Point3 head = null;
        double radiusGuess = 0.0;
        double seedVol = 0.2 * maxX;
        Body baseShape;

        if (seedPoint != null && seedDir != null && seed != null) {
            Log.Logger2.debug(strings[42]);
            Log.Logger2.debug(strings[65] + seedPoint);
            Log.Logger2.debug(strings[52] + seedDir);
            Log.Logger2.debug(strings[21] + score);
            tail = VectorMath.offset(seedPoint, seedDir, -tighten / 2.0);
            head = VectorMath.offset(seedPoint, seedDir, tighten / 2.0);
            radiusGuess = score;
            baseShape = new Geometric(null, source);

            Point3 ep1;
            Point3 ep2;
            if (hasBoth) {
                double dotA = VectorMath.dot(VectorMath.difference(seedPoint, tmpStart), seedDir);
                double dotB = VectorMath.dot(VectorMath.difference(seedPoint, tmpEnd), seedDir);
                ep1 = VectorMath.offset(seedPoint, seedDir, dotA);
                ep2 = VectorMath.offset(seedPoint, seedDir, dotB);
            } else {
                ep1 = VectorMath.offset(seedPoint, seedDir, -maxX / 2.0);
                ep2 = VectorMath.offset(seedPoint, seedDir, maxX / 2.0);
            }

            ((Geometric) baseShape).setAxis(ep1, ep2, 1.2 * score);
        } else {
            Log.Logger2.debug(strings[88] + seedVol + "");
            seed = samples[0];
            baseShape = new SphereShape(null, source);
            ((SphereShape) baseShape).setPosition(seed);
            ((SphereShape) baseShape).setRadius(0.5 * seedVol, false);
        }

        if (baseShape == null) {
            return null;
        }

        baseShape.finish();
        baseShape.setLabel(strings[92], false);

        List initial = new ArrayList<>();
        initial.add(new ModeSetting(baseShape));

        List optimized = Optimizer.optimize(initial, plan.getItems(), selected, source, cap, capOn, limit, null, 0, Chooser::new, pool);
        Log.Logger2.debug(strings[17] + (optimized != null ? optimized.size() : 0));

        if (StringUtils.isEmpty((Collection) optimized)) {
            Log.Logger2.debug(strings[61]);
            return null;
        }

        double locality = 0.5 * seedVol;
        SampleGrid grid = new SampleGrid(100, 0.009999999776482582, optimized, source);
        Cell seedCell = grid.findCell(seed.x, seed.y, seed.z, locality);

        if (seedCell == null) {
            Log.Logger2.debug(strings[99]);
            return null;
        }

        GridStepper walker = new GridStepper(grid, seedCell);
        FitOutcome lastPack = new FitOutcome();
        Point3 fitStart = null;
        Point3 fitEnd = null;
        ClippedSolid firstSolid = null;
        ClippedSolid chosen = null;
        int firstWave = 0;
        int totalSamples = 0;
        boolean stopped = false;
        boolean done = false;
        BoundingBox bounds = new BoundingBox();
        List samplePool = new ArrayList<>();
        List goodIq = new ArrayList<>();
        List bestSamples = new ArrayList<>();
        int waveCount = 0;

        // Grows the sampled region cell by cell and refits until the fit stops improving.
        while (!done) {
            if (ProgressBar.isCancelled(plan.progress)) {
                return null;
            }

            List newCells = walker.step(Constants.STEP_CELLS);
            if (walker.isDone()) {
                done = true;
                break;
            }

            if (newCells != null) {
                bestSamples.addAll(newCells);

                for (Iterator itCells = newCells.iterator(); itCells.hasNext();) {
                    List points = ((Cell) itCells.next()).getPoints();
                    if (points != null) {
                        goodIq.addAll(points);
                    }
                }
            }

            int added = totalSamples + goodIq.size();
            if (added > totalSamples + Constants.MIN_NEW_POINTS) {
                totalSamples = added;
                samplePool.addAll(goodIq);
                bounds.addAll(goodIq);
                goodIq.clear();
                waveCount++;

                FitOutcome pack = fitBounds(
                    samplePool,
                    bounds,
                    tail,
                    head,
                    radiusGuess,
                    plan.limits.getMin(),
                    plan.limits.getMax(),
                    tighten,
                    lastPack
                );

                if (pack == null) {
                    continue;
                }

                ClippedSolid finalSolid = pack.solution;
                fitStart = pack.start;
                fitEnd = pack.end;
                lastPack = pack;

                boolean stop = false;
                if (firstSolid == null) {
                    firstSolid = finalSolid;
                    chosen = firstSolid;
                    firstWave = waveCount;
                } else if (finalSolid.getError() < chosen.getError()) {
                    chosen = finalSolid;
                }

                tail = fitStart;
                head = fitEnd;
                radiusGuess = (float) finalSolid.getParams()[4];
                if (waveCount > firstWave + Constants.GROWTH_LIMIT || waveCount >= Constants.MAX_ITERATIONS) {
                    stop = true;
                }

                if (stop) {
                    stopped = true;
                    done = true;
                    break;
                }
            }

            if (!stopped && waveCount <= Constants.MAX_ITERATIONS) {
                continue;
            }
            done = true;
            break;
        }

        if (chosen == null && tail != null && head != null) {
            samplePool = optimized;
            fitStart = new Point3(tail);
            fitEnd = new Point3(head);

            chosen = new LineSolver();
            chosen.setParams(LineSolver.initialGuess(fitStart, fitEnd, radiusGuess));

            Vector3 dir = VectorMath.direction(fitStart, fitEnd);
            double len = VectorMath.distance(fitStart, fitEnd);

            short[] clipMask = new short[samplePool.size()];
            for (int idx = 0; idx < samplePool.size(); idx++) {
                Point32 p = new Point32((Candidate) samplePool.get(idx));
                double dot = VectorMath.dotProduct(p.x - tail.x, p.y - tail.y, p.z - tail.z, dir.x, dir.y, dir.z);
                clipMask[idx] = dot > 0.0 && dot < len ? (short) 1 : (short) 0;
            }

            double[] distances = new double[samplePool.size()];
            chosen.fit(samplePool, clipMask);

            if (Double.isNaN(chosen.getError())) {
                Log.Logger2.debug(strings[43] + chosen.getError());
                return null;
            }

            Log.Logger2.debug(strings[30]);
        }

        if (fitStart != null && fitEnd != null) {
            Geometric shapeOut = new Geometric(null, source);

            double[] params = chosen.getParams();
            shapeOut.setAxis(fitStart, fitEnd, (float) params[4]);
            shapeOut.setFromParams(params, fitStart, fitEnd);

            Point3 p1 = shapeOut.getEndPoint(0, false);
            Point3 p2 = shapeOut.getEndPoint(1, false);

            double radius = 0.5 * shapeOut.getWidth(false);
            double minCoverage = 0.05;
            double cellArea = Constants.SAMPLE_SPACING * Constants.SAMPLE_SPACING;
            int totalCells = (int) (6.283185307179586 * radius * shapeOut.getLength(false) / cellArea);

            int nearCount = 0;
            for (Iterator nearIt = samplePool.iterator(); nearIt.hasNext();) {
                if (Math.abs(shapeOut.distanceTo(((Candidate) nearIt.next()).getPosition())) < Constants.CLOSE_DISTANCE) {
                    nearCount++;
                }
            }

            double coverage = (double) nearCount / totalCells;

            for (int idxCover = 0; idxCover < samples.length; idxCover++) {
                Point3 ptCover = samples[idxCover];
                double resid = LineSolver.residual(
                    ptCover.x, ptCover.y, ptCover.z,
                    p1.x, p1.y, p1.z,
                    p2.x, p2.y, p2.z,
                    radius
                );

                if (Math.abs(resid) > eps) {
                    Log.Logger2.debug(strings[7] + resid + strings[84]);
                    return null;
                }
            }

            double outerRadius = chosen.getParams()[4];
            Log.Logger2.debug(strings[15] + (float) outerRadius + strings[33] + chosen.getError());

            Vector3 axisDir = shapeOut.getDirection(false);
            Log.Logger2.debug(strings[38] + axisDir);

            if (VectorMath.normalize(axisDir) && !StringUtils.isEmpty((Collection) samplePool)) {
                Log.Logger2.debug(strings[1] + axisDir + strings[106] + chosen.getError());
                Point3 refineEnd = VectorMath.offset(fitStart, axisDir, shapeOut.getLength(false));
                chosen.getError();
                chosen = fitCylinder(fitStart, refineEnd, 0.5F * shapeOut.getWidth(false), samplePool, false);
                if (chosen != null && chosen.getError() < Constants.MAX_ERROR
                        && plan.limits.isWithin(chosen.getParams()[4])) {
                    shapeOut.setFromParams(chosen.getParams(), fitStart, fitEnd);
                    Log.Logger2.debug(strings[94] + chosen.getError());
                }
            }

            shapeOut.finish();

            FitOutcome exit = new FitOutcome();
            exit.start = fitStart;
            exit.end = fitEnd;
            exit.shape = shapeOut;
            exit.group = groupShape;
            exit.solution = chosen;
            return exit;
        }

        return null;
    }

    public static ClippedSolid extendEnds(Geometric shape, List<AbstractTool> tools, List<Node3> nodes,
                                          FitLimits limits, boolean staticOn, int budget, boolean update,
                                          Map<Defaults2, Defaults2> pool, int maxNodes, ProgressBar progress) {
        if (shape == null) {
            Log.Logger2.error(strings[40]);
            return null;
        }
        Campaign campaign = shape.getCampaign();
        boolean[] settled = new boolean[2];
        while (!(settled[0] && settled[1])) {
            for (int side = 0; side < 2; side++) {
                if (ProgressBar.isCancelled(progress)) {
                    return null;
                }
                if (settled[side]) {
                    continue;
                }
                Point3 start = shape.getEndPoint(0, false);
                Point3 end = shape.getEndPoint(1, false);
                double radius = 0.5 * shape.getWidth(false);
                Vector3 axis = shape.getDirection(false);
                Point3 endPoint = side == 0 ? start : end;
                Vector3 outward = side == 0 ? new Vector3(-axis.x, -axis.y, -axis.z) : new Vector3(axis);
                double probeRadius = radius * Constants.END_RADIUS_FACTOR;
                Bounds frame = new Bounds();
                frame.setOrigin((Tuple3d) endPoint);
                frame.setAxis((Vector3) outward, false);
                double probeLength = Constants.END_OFFSET + Constants.BIN_SIZE * Constants.BIN_WINDOW;
                Point3 probeEnd = VectorMath.offset(endPoint, outward, probeLength);
                Geometric probe = new Geometric(null, campaign);
                probe.setAxis(endPoint, probeEnd, probeRadius);
                probe.finish();
                List settings = new ArrayList<>();
                settings.add(new ModeSetting(probe));
                List found = Optimizer.optimize(settings, nodes, tools, campaign, maxNodes, staticOn, budget, null, 0,
                        Chooser::new, pool);
                if (StringUtils.isEmpty((Collection) found)) {
                    settled[side] = true;
                    continue;
                }
                double shell = Constants.SHELL_TOLERANCE * radius;
                double binSize = Constants.BIN_SIZE;
                int binCount = (int) (probeLength / binSize);
                Histogram inside = new Histogram(binCount, binSize, 0.0);
                Histogram surface = new Histogram(binCount, binSize, 0.0);
                // Bins the probed points along the axis by whether they lie inside or on the surface.
                for (Iterator it = found.iterator(); it.hasNext();) {
                    Point3 point = ((Candidate) it.next()).getPosition();
                    double localX = frame.toLocal(point).x;
                    double localY = frame.toLocal(point).y;
                    double localZ = frame.toLocal(point).z;
                    double offset = Math.sqrt(localX * localX + localY * localY) - radius;
                    if (offset < -shell) {
                        inside.add(localZ);
                    } else if (offset < shell) {
                        surface.add(localZ);
                    }
                }
                int stop = -1;
                double threshold = binSize / 0.01 * (2.0 * radius / 0.1) * 100.0;
                int maxSparse = 5;
                int sparse = 0;
                int lastSparse = -1;
                int window = Constants.BIN_WINDOW;
                int lastStart = binCount - window;
                for (int bin = 0; bin < lastStart; bin++) {
                    int surfaceCount = 0;
                    int insideCount = 0;
                    for (int k = 0; k < window; k++) {
                        surfaceCount += bin + k < surface.size() ? surface.count(bin + k) : 0;
                        insideCount += bin + k < inside.size() ? inside.count(bin + k) : 0;
                    }
                    if (surfaceCount < threshold) {
                        lastSparse = bin;
                        sparse++;
                    }
                    if (insideCount > 2.0 * threshold) {
                        Log.Logger2.debug(strings[96] + side + strings[36] + bin + strings[27] + insideCount
                                + strings[59] + threshold + "");
                        stop = bin;
                        break;
                    }
                    if (sparse == maxSparse) {
                        Log.Logger2.debug(strings[98] + side + strings[39] + bin + strings[81] + surfaceCount
                                + strings[75] + threshold + "");
                        stop = lastSparse;
                        break;
                    }
                    if (bin == lastStart - 1 && lastSparse != -1) {
                        stop = lastSparse;
                        break;
                    }
                }
                boolean refine = false;
                int stopBin = stop;
                if (stopBin == -1) {
                    stopBin = binCount - 1;
                    refine = true;
                } else {
                    settled[side] = true;
                }
                shape = moveEnd(shape, side, stopBin * binSize, refine, update, found, limits);
            }
        }
        return shape == null ? null : shape.fitToData(nodes, tools, staticOn, budget, pool, maxNodes);
    }

    private static Geometric moveEnd(Geometric shape, int side, double distance, boolean refine, boolean update,
                                     List<Candidate> points, FitLimits limits) {
        Point3 start = shape.getEndPoint(0, false);
        Point3 end = shape.getEndPoint(1, false);
        double radius = 0.5 * shape.getWidth(false);
        Vector3 axis = shape.getDirection(false);
        Vector3 outward = side == 0 ? new Vector3(-axis.x, -axis.y, -axis.z) : new Vector3(axis);
        Campaign campaign = shape.getCampaign();
        double probeRadius = radius * Constants.END_RADIUS_FACTOR;
        Point3 newEnd = VectorMath.offset(side == 0 ? start : end, outward, distance);
        if (refine) {
            // Snaps the new end to a cross-section fit when one matches the radius.
            Bounds frame = new Bounds();
            frame.setOrigin((Tuple3d) newEnd);
            frame.setAxis((Vector3) outward, false);
            FitResult section = SampleSolver.solveInFrame(frame, 2.0 * probeRadius, 2.0 * probeRadius, null, campaign,
                    points, limits, null, null, true, Constants.SEARCH_MIN, Constants.SEARCH_MAX,
                    Constants.SECTION_TOLERANCE, 0.0, Double.POSITIVE_INFINITY, Constants.SECTION_ITERATIONS);
            if (section != null && SampleSolver.matchesRadius(section.score, radius)) {
                newEnd = new Point3(section.getX(), section.getY(), section.getZ());
                Log.Logger2.debug(strings[89]);
            }
        }
        shape.setHandle(side, newEnd);
        shape.rebuild();
        if (update) {
            shape.invalidate();
            shape.notifyChange(ChangeType.RECALCULATE_SHAPE, false);
            shape.setSelected(false);
        }
        return shape;
    }
}
