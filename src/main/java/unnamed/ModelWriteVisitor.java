package unnamed;

import cadex.Base_UTF16String;
import cadex.ModelData_Appearance;
import cadex.ModelData_Assembly;
import cadex.ModelData_Color;
import cadex.ModelData_Instance;
import cadex.ModelData_Model;
import cadex.ModelData_Part;
import cadex.ModelData_PropertyTable;
import cadex.ModelData_SceneGraphElement;
import cadex.ModelData_Texture;
import cadex.ModelData_TextureSet;
import cadex.ModelData_Transformation;

import annotations.Nullable2;

import java.awt.Color;
import java.io.IOException;
import java.nio.file.Path;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Scene graph visitor that tracks coordinate transformations and
 * writes assemblies and parts to the output stream.
 */
public class ModelWriteVisitor extends ModelData_Model.VoidElementVisitor {
    // Settings
    private final boolean dumpProperties;
    private final boolean skipInvisible;
    private final boolean includeMetadata;
    
    // Transform stack
    private final Stack<ModelData_Transformation> transforms;
    private final Stack<NodeFrame> frames = new Stack<>();
    
    // Traversal depth tracking
    private final Ruler traversalState;
    
    private MainWindow4 session;
    private Map<ModelData_Appearance, Path> texturePaths = new HashMap<>();

    public Path getTexturePath(ModelData_Appearance appearance) {
        return texturePaths.get(appearance);
    }

    private final MeshConverter progress;
    private boolean verbose;
    private DataWriter output;
    private String rootName;
    private String baseName;
    private boolean hasExtra;

    // Number of parts visited so far
    private int partCount = 0;

    // Processing state
    private Stack<AssemblyKey> assemblyStack = new Stack<>();

    public ModelWriteVisitor(
        String title,
        boolean enablePropDump,
        ImportOptions opts,
        boolean skipHidden,
        boolean enableMeshOpt,
        boolean includeMeta,
        Sandbox.Transform coordSystem,
        MainWindow4 win,
        MeshConverter meshConv,
        boolean genUVs,
        boolean splitAssemblies,
        boolean showDebug,
        DataWriter stream,
        String root,
        String base,
        boolean groupByType
    ) {
        this.session = win;
        this.dumpProperties = enablePropDump;
        this.skipInvisible = skipHidden;
        this.includeMetadata = includeMeta;
        this.traversalState = new Ruler(0);
        this.progress = meshConv;
        this.verbose = showDebug;
        this.output = stream;
        this.rootName = root;
        this.baseName = base;
        int extraCount = 0;
        this.hasExtra = groupByType;
        String description = "";
        int extraFlags = 0;
        String options = "";

        if (baseName != null && !baseName.equals("")) {
            options = options + (!StringUtils.isEmpty(options) ? ";" : "") + stringTable[17] + baseName;
        }
        if (extraCount != 0) {
            options = options + (!StringUtils.isEmpty(options) ? ";" : "") + stringTable[16];
        }
        if (extraFlags != 0) {
            options = options + (!StringUtils.isEmpty(options) ? ";" : "") + stringTable[2];
        }
        if (this.hasExtra) {
            options = options + (!StringUtils.isEmpty(options) ? ";" : "") + stringTable[14];
        }

        ModelUtils.writeHeader("", "", 0, description, null, "", options, win, output, rootName);

        try {
            output.writeUTF(stringTable[7]);
        }
        catch (IOException e) {
            Log.Logger2.error(stringTable[1]);
            Log.Logger2.error(Log.stackTrace(e));
        }

        ModelData_Transformation identity = new ModelData_Transformation();
        this.transforms = new Stack<>();
        this.transforms.push(identity);

        synchronized (getLock()) {
            Date ts = new Date();
            Folder rootFolder = new Folder();
            rootFolder.setName(title, false);
            rootFolder.setCreated(ts);
            rootFolder.setUpdated(ts);
            pushFrame(new NodeFrame(rootFolder));
        }
    }

    // Frame management methods for Folder objects
    private void pushFrame(NodeFrame frame) {
        frames.add(frame);
        try {
            output.writeUTF(stringTable[4]);
        }
        catch (IOException e) {
            Log.Logger2.error(stringTable[9]);
            Log.Logger2.error(Log.stackTrace(e));
        }
        
        Folder folder = (Folder)frame.getKey();
        folder.write(new DataSink()
            .stream(output)
            .withRootName(rootName)
            .withBaseName(baseName));
    }
    
    private void popFrame() {
        frames.pop();
        try {
            output.writeUTF(stringTable[6]);
        }
        catch (IOException e) {
            Log.Logger2.error(stringTable[24]);
            Log.Logger2.error(Log.stackTrace(e));
        }
    }
    
    private NodeFrame peekFrame() {
        return frames.peek();
    }

    private Object getLock() {
        return StringUtils.lockFor(session, this);
    }

    @Override
    public void Apply(ModelData_Part part) {
        progress.reportProgress(++partCount);
        traversalState.width++;

        logElement(part);

        Color col = extractColor(part);
        ModelData_Appearance withTextures = getAppearanceWithTextures(part);

        pushNamedFrame(part.Name().toString(), col);

        ModelData_Transformation curXform = currentTransform();
        part.Accept(new RepresentationApplier(
            curXform,
            skipInvisible,
            includeMetadata,
            progress,
            withTextures
        ));

        popFrame();
        traversalState.width--;
    }

    @Override
    public boolean VisitEnter(ModelData_Assembly asm) {
        logElement(asm);
        AssemblyKey key = new AssemblyKey(asm);
        assemblyStack.add(key);
        pushNamedFrame(asm.Name().toString(), key.color);
        return true;
    }

    @Override
    public void VisitLeave(ModelData_Assembly asm) {
        String[] envStrings = Environment3.getFlags();
        AssemblyKey k = assemblyStack.peek();
        if (k.matches(asm)) {
            assemblyStack.pop();
            popFrame();
            if (envStrings != null) {
                return;
            }
        }

        Log.Logger2.error(
            StringUtils.format(
                stringTable[21],
                new Object[]{
                    asm.Name().toString(),
                    k.name
                }
            )
        );
    }

    @Override
    public boolean VisitEnter(ModelData_Instance inst) {
        traversalState.width++;
        logElement(inst);

        ModelData_Transformation curTransform = new ModelData_Transformation();
        if (inst.HasTransformation()) {
            curTransform = inst.Transformation();
        }

        ModelData_Transformation tmp = currentTransform().Multiplied(curTransform);
        transforms.push(tmp);
        return true;
    }

    @Override
    public void VisitLeave(ModelData_Instance inst) {
        transforms.pop();
        traversalState.width--;
    }

    protected void logElement(ModelData_SceneGraphElement elem) {
        String[] envStrings = Environment3.getFlags();

        if (dumpProperties) {
            ModelData_PropertyTable tbl = elem.Properties();
            if (tbl != null) {
                tbl.Accept(new PropertyVisitor(traversalState.width));
            }
        }

        String label = elem.Name().toString();
        String kind = stringTable[20];

        typeCheck: {
            if (elem.TypeId() == assemblyTypeId) {
                kind = stringTable[19];
                if (envStrings != null) {
                    break typeCheck;
                }
            }

            if (elem.TypeId() == instanceTypeId) {
                kind = stringTable[13];
                ModelData_SceneGraphElement r = ModelData_Instance.Cast(elem).Reference();
                Base_UTF16String refName = r != null ? r.Name() : null;
                label = refName != null ? new Base_UTF16String(refName).toString() : "";
                if (envStrings != null) {
                    break typeCheck;
                }
            }

            if (elem.TypeId() == partTypeId) {
                kind = stringTable[10];
            }
        }

        Log.Logger2.debug(new StringBuilder(String.valueOf(traversalState.render()))
            .append(stringTable[5])
            .append(kind)
            .append(" ")
            .append(label)
            .toString()
        );

        Color col = extractColor(elem);

        Log.Logger2.debug(new StringBuilder(String.valueOf(traversalState.render()))
            .append(stringTable[0])
            .append(col)
            .toString()
        );
    }

    static Color extractColor(ModelData_SceneGraphElement elem) {
        ModelData_Appearance app = elem.Appearance();
        ModelData_Color cad = new ModelData_Color();
        Color res = null;
        if (app != null && app.ToColor(cad)) {
            res = new Color(cad.R(), cad.G(), cad.B());
        }

        return res;
    }

    @Nullable2
    public ModelData_Appearance getAppearanceWithTextures(ModelData_SceneGraphElement part) {
        String[] envStrings = Environment3.getFlags();
        ModelData_Appearance app = part.Appearance();
        if (app == null) {
            return null;
        }

        ModelData_TextureSet ts = app.TextureSet();
        if (ts == null) {
            return app;
        }

        int textureCount = 0;
        ModelData_TextureSet.TextureIterator ti = new ModelData_TextureSet.TextureIterator(ts);
        // Whether HasNext is checked before the first texture depends on the flags
        boolean checkNext = envStrings != null;
        while (true) {
            if (checkNext && !ti.HasNext()) {
                if (textureCount > 1) {
                    Log.Logger2.error(stringTable[18]);
                }

                return app;
            }

            ModelData_Texture texture = ti.Next();
            Log.Logger2.debug(new StringBuilder(stringTable[11])
                .append(texture.Name())
                .toString()
            );

            try {
                texture.Accept(new TextureVisitor(app, texturePaths));
            }
            catch (Exception e) {
                Log.Logger2.error(stringTable[23]);
                Log.Logger2.error(Log.stackTrace(e));
            }

            textureCount++;
            checkNext = true;
        }
    }

    protected ModelData_Transformation currentTransform() {
        return transforms.peek();
    }

    protected void logNodeName(String msg, Base_UTF16String custom) {
        String[] envStrings = Environment3.getFlags();

        traversalState.reset();

        if (!custom.IsEmpty()) {
            Log.Logger2.debug(new StringBuilder(String.valueOf(msg))
                .append(stringTable[25])
                .append(custom.toString())
                .toString()
            );
            if (envStrings != null) {
                return;
            }
        }

        Log.Logger2.debug(new StringBuilder(String.valueOf(msg))
            .append(stringTable[3])
            .toString()
        );
    }

    private void pushNamedFrame(String label, Color col) {
        String[] envStrings = Environment3.getFlags();
        NodeFrame top = peekFrame();

        synchronized (getLock()) {
            Date now = new Date();
            Folder folder = new Folder();
            folder.setName(label, false);
            folder.setCreated(now);
            folder.setUpdated(now);

            if (col != null) {
                folder.setColor(col);
                if (envStrings != null) {
                    pushFrame(new NodeFrame(folder));
                    return;
                }
            }

            Color resolved = resolveColor(top, 0);
            if (resolved != null) {
                folder.setColor(resolved);
            }

            pushFrame(new NodeFrame(folder));
        }
    }

    public Color resolveColor(NodeFrame parent, int depth) {
        String[] envStrings = Environment3.getFlags();
        if (parent == null || parent.getFolder() == null || parent.getFolder().getParent() == null) {
            return null;
        }

        NodeFrame p = new NodeFrame(parent.getFolder().getParent());

        Color c = p.getColor();
        if (c == null) {
            depth++;
            c = resolveColor(p, depth);
            Log.Logger2.debug(new StringBuilder(stringTable[22])
                .append(c)
                .append(" ")
                .append(depth)
                .toString()
            );
            if (envStrings != null) {
                return null;
            }
        }

        return c;
    }

    public void writeEntry(Body body, Color defaultCol) {
        Folder f = (Folder)peekFrame().getKey();

        if (defaultCol != null) {
            body.setColor(defaultCol, false, false);
        }

        Date now = new Date();
        body.setCreated(now);
        body.setUpdated(now);
        body.finish();

        if (body.getPath() == null || body.getPath().equals("")) {
            body.setPath(f.getPath(), false);
        }

        try {
            output.writeUTF(stringTable[12]);
            body.write(new DataSink()
                .stream(output)
                .withRootName(rootName)
                .withBaseName(baseName)
                .withTextures(false)
                .withTexturePath((Path)null)
                .withTexturePaths((Map)null));
            body.writeGeometry();
            body.release();
            output.writeUTF(stringTable[8]);
        }
        catch (IOException e) {
            Log.Logger2.error(stringTable[15]);
            Log.Logger2.error(Log.stackTrace(e));
        }
    }
    
    // Scene graph type ids
    static final int assemblyTypeId;
    static final int instanceTypeId;
    static final int partTypeId;
    
    // Decoded string table
    private static final String[] stringTable;
    
    static {
        String[] table = new String[26];
        int count = 0;
        String encoded = ";U\u0002S&\u00072Xh)~iU ;U\u001bP7Up\u0017NNK!\u001cj\u001d\u001a\u001aT6Us\u0017^\u000bPs\u0018\u007f\nQ\u000bN\u000f\rI\u000b\u001c'\u0014l\u001f_\u001a\u001c=\u0014s\u001d\u0013XR\u000fOs\u001bqXY\u001bO'\u001asXT\u000fQ6\u0006>u\"x\u0016'\u0002U\u001a\n=t*\u001c\u0015:R<\u007f<\u00055u*y\u001f\u0008=t*\u001c\u0011:Z!";
        int encodedLength = encoded.length();
        char chunkLength = '\r';
        int offset = -1;
        decode:
        while (true) {
            int key = 127;
            offset++;
            String chunk = encoded.substring(offset, offset + chunkLength);
            int mode = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int position = 0;
                do {
                    int salt;
                    switch (position % 7) {
                        case 0:
                            salt = 7;
                            break;
                        case 1:
                            salt = 69;
                            break;
                        case 2:
                            salt = 17;
                            break;
                        case 3:
                            salt = 67;
                            break;
                        case 4:
                            salt = 44;
                            break;
                        case 5:
                            salt = 10;
                            break;
                        default:
                            salt = 97;
                            break;
                    }
                    chars[position] = (char) (chars[position] ^ (key ^ salt));
                    position++;
                } while (position < chars.length);

                String value = new String(chars).intern();
                switch (mode) {
                    case 0:
                        table[count++] = value;
                        if ((offset += chunkLength) < encodedLength) {
                            chunkLength = encoded.charAt(offset);
                            break;
                        }

                        stringTable = table;
                        assemblyTypeId = ModelData_Assembly.GetTypeId();
                        instanceTypeId = ModelData_Instance.GetTypeId();
                        partTypeId = ModelData_Part.GetTypeId();
                        break decode;
                    default:
                        table[count++] = value;
                        if ((offset += chunkLength) < encodedLength) {
                            chunkLength = encoded.charAt(offset);
                            continue decode;
                        }

                        encoded = "y\u0017Y\u0012u\u00172U\u000c\u000c\u0009c^(_XM^wX0^\u001d^\u0004j\u0019^\n\u0009n\u001dT\ndE9\u0000X\u0004x7h'\u0008s\u0016_\npY?_\u000eN\nI\u001b1D(H\rO\ndE9\u0016y\u0017Y\u0012u\u00172U\u000c\u000c\u0009c^(_XM^sX8C\u0011S\u001fB\u0011cR|H\u0017C\n1[9L\u001d@\u000b_\u0016X\u000ch\u00172[\u0015IC(n\u0010I^pG,_\u0019^\u001f\u007fT9\u001a\u0010M\r1Z3H\u001d\u000c\nyV2\u001a\u0017B\u001b1C9B\u000cY\u000ct\u0008{\u000b_\u001b|U0C\u0007\u007f\u0014I\u0013tY(#{\u000b_\u001b|U0CX\u0009\r1T0U\u000bI\u001a1@4S\u0014I^4D|S\u000b\u000c\u0011aR2\u0012s\u0016D\u001bc^(_\u001c\u000c\u001d~[3O\n\u0016^\u0018y\u0017Y\u0012u\u00172U\u000c\u000c\u000ctV8\u001a\u0019\u000c\ntO(O\nI\u0018y\u0017Y\u0012u\u00172U\u000c\u000c\u001d}X/_XM^wX0^\u001d^\u000f\u0016XO\u000bbC3WXB\u001f|Rf\u001a";
                        encodedLength = encoded.length();
                        chunkLength = '\u0018';
                        offset = -1;
                        break;
                }

                key = 61;
                offset++;
                chunk = encoded.substring(offset, offset + chunkLength);
                mode = 0;
            }
        }
    }
}
