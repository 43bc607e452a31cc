package unnamed;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class ArchiveOffsetTask extends BaseTask {

    private final Geometry3 project;
    private final Campaign workspace;
    private final Folder scene;

    private static final String[] lookupStrings;

    // Decodes the packed lookup strings: each part is a sequence of length-prefixed chunks,
    // every character xored with the part key and a seven-step mask.
    static {
        String[] array = new String[5];
        int count = 0;
        String packed = "L\u0004\u0009\u0002Y?#k\u0013\u000e\u0007I(fjK\u000b\u0019S!#a\r\u000b\u0018Y8\u0005.\u000e\u0003\u000f\u001c\nk\u0005\u0009$Z*pk\u001f\u001e";
        int packedLength = packed.length();
        int chunkLength = 27;
        int position = -1;
        int key = 90;
        boolean lastPart = false;
        while (true) {
            position++;
            char[] charCache = packed.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 84;
                        break;
                    case 1:
                        mask = 49;
                        break;
                    case 2:
                        mask = 55;
                        break;
                    case 3:
                        mask = 49;
                        break;
                    case 4:
                        mask = 102;
                        break;
                    case 5:
                        mask = 22;
                        break;
                    default:
                        mask = 89;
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
            packed = "m\u000b\u0005\u0017\u0014`\u0016\u0001\u000cZ5iN\u0002\u0004\u0017V7\"r\u0010\u0003\u0010F0";
            packedLength = packed.length();
            chunkLength = 4;
            position = -1;
            key = 85;
            lastPart = true;
        }
        lookupStrings = array;
    }

    ArchiveOffsetTask(ProgressBar ProgressBar, Geometry3 Geometry3, Campaign Campaign, Folder folder) {
        super(ProgressBar);
        this.project = Geometry3;
        this.workspace = Campaign;
        this.scene = folder;
    }

    @Override
    public Integer doInBackground() {
        super.doInBackground();

        ProgressBar pb = getProgressBar();
        ProgressBar.setStatus(pb, Messages.get(lookupStrings[4]));
        if (pb != null) {
            pb.setIndeterminate(false);
        }
        updateProgress(0);

        SceneGroup group = new SceneGroup(project, null, true, lookupStrings[0]);

        Path pathForDebug = Paths.get(workspace.getDirectory(), lookupStrings[3]);
        DebugFlags2.ensureDirectory(pathForDebug, true);

        List<Body> limTypes = new ArrayList<>();
        Folder.flatten(scene).forEach((seg) -> {
            if (seg instanceof Geometric || seg instanceof Shape) {
                limTypes.add(seg);
            }
        });
        if (StringUtils.isEmpty(limTypes)) {
            updateProgress(Math.min(0, 100));
            ProgressBar.finish(pb);
            return null;
        }

        double tolerance = 0.002;
        double stepFactor = 0.02;
        int i = 5;
        double inflateFactor = 1.2;

        ImportOptions ImportOptions = workspace.getOptionsManager()
                .getOrCreate(lookupStrings[2], scene.getImportOptions());

        // Grow every body so that its surroundings are excluded from the group
        Iterator it = limTypes.iterator();
        while (it.hasNext()) {
            Body currentlnkParent2 = (Body) it.next();
            Body as2d2 = null;
            if (currentlnkParent2 instanceof Geometric) {
                double bedHeight = ((Geometric) currentlnkParent2).getWidth(false);
                double bedExpansionFactor = inflateFactor - 1.0d;
                as2d2 = ((Geometric) currentlnkParent2).grow(bedExpansionFactor * 0.5d * bedHeight);
            } else if (currentlnkParent2 instanceof Shape) {
                double bedHeight2 = ((Shape) currentlnkParent2).getHalfWidth(false);
                double dispensingHeight = inflateFactor - 1.0d;
                as2d2 = ((Shape) currentlnkParent2).grow(dispensingHeight * bedHeight2);
            }
            if (as2d2 != null) {
                group.add(as2d2, workspace, InsertMode.EXCLUDE, 0.0f);
            }
        }

        int i2 = -1;
        int size = limTypes.size();
        Iterator it3 = limTypes.iterator();
        while (it3.hasNext()) {
            Body currentlnkParent3 = (Body) it3.next();
            i2++;
            updateProgress((int) (100.0f * i2 / size));
            Sandbox.Point3 bo = null;
            Sandbox.Point3 f = null;
            double height = 0.0d;
            Sandbox.Vector3 p1Direction = null;
            Sandbox.Vector3 p2Direction = null;
            if (currentlnkParent3 instanceof Geometric) {
                bo = ((Geometric) currentlnkParent3).getEndPoint(0, false);
                f = ((Geometric) currentlnkParent3).getEndPoint(1, false);
                height = 0.5d * ((Geometric) currentlnkParent3).getWidth(false);
                Sandbox.Vector3 dir = ((Geometric) currentlnkParent3).getDirection(false);
                p1Direction = new Sandbox.Vector3(-dir.x, -dir.y, -dir.z);
                p2Direction = dir;
            } else if (currentlnkParent3 instanceof Shape) {
                bo = new Sandbox.Point3(((Shape) currentlnkParent3).getPoint(0, false));
                f = new Sandbox.Point3(((Shape) currentlnkParent3).getPoint(((Shape) currentlnkParent3).getPointCount() - 1, false));
                height = ((Shape) currentlnkParent3).getHalfWidth(false);
                Sandbox.Point3 second = new Sandbox.Point3(((Shape) currentlnkParent3).getPoint(1, false));
                Sandbox.Point3 secondLast = new Sandbox.Point3(((Shape) currentlnkParent3).getPoint(((Shape) currentlnkParent3).getPointCount() - 2, false));
                p1Direction = VectorMath.difference(second, bo);
                p2Direction = VectorMath.difference(secondLast, f);
            }
            Map map = new HashMap<>();
            boolean first = true;
            // one offset at each end of the body
            for (int j = 0; j < 2; j++) {
                Sandbox.Point3 bo2 = (j == 0) ? bo : f;
                Sandbox.Vector3 dir2 = (j == 0) ? p1Direction : p2Direction;
                Shape archiveSmartOffset = OffsetBuilder.build(bo2, dir2, height, group, i, pathForDebug, currentlnkParent3.getTitle() + lookupStrings[1] + (j + 1), map, first, ImportOptions.getStyle());
                if (archiveSmartOffset != null && !first) {
                    archiveSmartOffset.assignLayer(ImportOptions.getStyle(), "", true, true, false, true);
                }
            }
            Iterator entries = map.entrySet().iterator();
            while (entries.hasNext()) {
                Defaults2 value = (Defaults2) ((Map.Entry) entries.next()).getValue();
                if (value != null) {
                    value.release();
                }
            }
        }
        updateProgress(Math.min(0, 100));
        ProgressBar.finish(pb);
        return null;
    }
}
