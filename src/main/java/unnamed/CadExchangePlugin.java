package unnamed;

import cadex.DXF_Reader;
import cadex.FBX_Reader;
import cadex.IFC_Reader;
import cadex.STEP_Reader;

import annotations.Api;
import annotations.Nullable2;

import java.io.File;
import java.io.IOException;
import java.util.List;

@PluginLibrary(directory="lib/CADExchange/", nativeLibrary="Plugin_STEP/lib_64bits/CADExchange")
@Api
public class CadExchangePlugin
implements Plugin {
    public static final ExtensionFilter[] primaryFormats;
    public static final ExtensionFilter[] secondaryFormats;
    public static final ExtensionFilter[] tertiaryFormats;
    public static final ExtensionFilter[] quaternaryFormats;
    private static StepHandler stepHandler;
    private static IfcHandler ifcHandler;
    private static FbxHandler fbxHandler;
    private static DxfHandler dxfHandler;
    static boolean available;
    static ClassLoader classLoader;
    private static final String[] messages;

    @Api
    public CadExchangePlugin() {
    }

    private static Folder loadReader(EntryPath modFolderPath, ClassLoader cl) {
        try {
            File file = modFolderPath.getFile();
            String prefix = modFolderPath.getSource().getName();
            Folder folder = null;
            Thread t = Thread.currentThread();
            ClassLoader ctxLoader = t.getContextClassLoader();
            boolean hasCtxLoader = false;
            // The import runs with the given loader as context class loader.
            try {
                if (cl != null) {
                    t.setContextClassLoader(cl);
                    hasCtxLoader = true;
                }
                folder = ModelImporter.importModel(file, file.getName(), modFolderPath);
                Log.Logger2.info(String.valueOf(prefix) + messages[7] + file);
                Log.Logger2.info(String.valueOf(prefix) + messages[1] + folder);
            }
            catch (Throwable e) {
                Log.Logger2.error(String.valueOf(prefix) + messages[14] + file);
                Log.Logger2.error(Log.stackTrace(e));
            }
            finally {
                if (hasCtxLoader) {
                    t.setContextClassLoader(ctxLoader);
                }
            }
            Folder folder2 = folder;
            return folder2;
        }
        catch (Throwable e) {
            throw CadExchangePlugin.rethrow(e);
        }
    }

    @Override
    public boolean setUp(@Nullable2 MainWindow4 mainWindow, @Nullable2 PluginLoader pluginLoader) {
        try {
            try {
                available = ModelImporter.loadNativeLibraries() && ModelImporter.activateLicense();
                Log.Logger2.info(messages[10]);
            }
            catch (Throwable e) {
                Log.Logger2.error(messages[16]);
                Log.Logger2.error(Log.stackTrace(e));
            }
            if (!available) {
                Log.Logger2.error(messages[3]);
                return false;
            }
            try {
                return CadExchangePlugin.registerReaders();
            }
            catch (Throwable e) {
                Log.Logger2.error(messages[6]);
            }
            return false;
        }
        catch (Throwable throwable) {
            throw CadExchangePlugin.rethrow(throwable);
        }
    }

    public static boolean registerReaders() {
        if (stepHandler == null) {
            Log.Logger2.info(messages[0]);
            stepHandler = new StepHandler();
            FileGroup.GROUP.register(stepHandler);
            MeshConverter.registerReader(messages[2], STEP_Reader.class);
            MeshConverter.registerReader(messages[17], STEP_Reader.class);
        }
        if (ifcHandler == null) {
            Log.Logger2.info(messages[13]);
            ifcHandler = new IfcHandler();
            FileGroup.GROUP.register(ifcHandler);
            MeshConverter.registerReader(messages[4], IFC_Reader.class);
        }
        if (fbxHandler == null) {
            Log.Logger2.info(messages[11]);
            fbxHandler = new FbxHandler();
            FileGroup.GROUP.register(fbxHandler);
            MeshConverter.registerReader(messages[9], FBX_Reader.class);
        }
        if (dxfHandler == null) {
            Log.Logger2.info(messages[5]);
            dxfHandler = new DxfHandler();
            FileGroup.GROUP.register(dxfHandler);
            MeshConverter.registerReader(messages[15], DXF_Reader.class);
        }
        Log.Logger2.info(messages[18]);
        return true;
    }

    @Override
    public boolean isAvailable() {
        return available;
    }

    @Override
    public boolean canRead(File f) {
        return false;
    }

    @Override
    public Version getInputVersion() {
        return new Version(0, 1);
    }

    @Override
    public Version getOutputVersion() {
        return new Version(1, 4, 2, 0);
    }

    @Override
    public void configure(Object object, List<MenuEntry2> list) {
    }

    public static void main(String[] args) {
        System.out.println(messages[8]);
        System.out.println(messages[12]);
        try {
            System.in.read();
        }
        catch (IOException e) {
            Log.Logger2.debug(Log.stackTrace(e));
        }
    }

    @Override
    public void setClassLoader(ClassLoader classLoader) {
        CadExchangePlugin.classLoader = classLoader;
    }

    /** An import source of a CAD format that CAD Exchanger reads: its files load through {@link #loadReader}. */
    abstract static class CadSource implements Entry2 {
        private final String name;
        private final ExtensionFilter[] types;

        CadSource(String name, ExtensionFilter[] types) {
            this.name = name;
            this.types = types;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public ExtensionFilter[] getTypes() {
            return types;
        }

        /** Imports the entry's file into a folder tree; null when it fails. */
        public Folder findEntry(EntryPath path) {
            return loadReader(path, classLoader);
        }
    }

    static final class StepHandler extends CadSource {
        StepHandler() {
            super("STEP", primaryFormats);
        }
    }

    static final class IfcHandler extends CadSource {
        IfcHandler() {
            super("IFC", secondaryFormats);
        }
    }

    static final class FbxHandler extends CadSource {
        FbxHandler() {
            super("FBX", tertiaryFormats);
        }
    }

    static final class DxfHandler extends CadSource {
        DxfHandler() {
            super("DXF", quaternaryFormats);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Decodes the obfuscated string table, then sets up the format filters.
    static {
        String[] decoded = new String[19];
        int count = 0;
        String data = "u\u001f\u0015#\u00050V^??d%:\u000f\u0016\r\u0005F\u0010hGS?5f2\u0007\u000c~8m4'\u0015\u0003E*!Du\u001f\u0015#\u00050V^??d%:\u0015_-qm/<\u0015W(0j,)WZ;k#)<F\u001628a2)G_;\"#/:\u0015Z72f.+P\u0016?#f`%\\E-8m'\u0003_82\u0019u\u001f\u0015#\u00050V^??d%:\u000f\u0016\u001a\u0009E`:PW:4q,u1$o$h[Y*qq%/\\E*4q`<]S~\u0012B\u0004hpN=9b./PD~#f!,PD-\u000b\u000c~8n0'GB;5#:u\u001f\u0015#\u00050V^??d%:\u0015F2$dm![\u000c~#f!,F\u0016\r\u0005F\u0010d\u0015\u007f\u0018\u0012/`\u000ewn~0m$hqn\u0018qe)$PEp\u0003P<)+u\u001f\u0015#\u00050V^??d%:\u0015Z73q!:\\S-qb.,\u0015Z72f.+P\u0016=9f##PR\u0019u\u001f\u0015#\u00050V^??d%:\u000f\u0016\u0018\u0013[`:PW:4q\u0014f,4p3hpX*4q`<Z\u0016/$j4f\u0019u\u001f\u0015#\u00050V^??d%:\u000f\u0016\u0017\u0017@`:PW:4q\u0013\u000c~2l5$Q\u00160>w`!XF1#w`";
        int dataLength = "u\u001f\u0015#\u00050V^??d%:\u000f\u0016\r\u0005F\u0010hGS?5f2\u0007\u000c~8m4'\u0015\u0003E*!Du\u001f\u0015#\u00050V^??d%:\u0015_-qm/<\u0015W(0j,)WZ;k#)<F\u001628a2)G_;\"#/:\u0015Z72f.+P\u0016?#f`%\\E-8m'\u0003_82\u0019u\u001f\u0015#\u00050V^??d%:\u000f\u0016\u001a\u0009E`:PW:4q,u1$o$h[Y*qq%/\\E*4q`<]S~\u0012B\u0004hpN=9b./PD~#f!,PD-\u000b\u000c~8n0'GB;5#:u\u001f\u0015#\u00050V^??d%:\u0015F2$dm![\u000c~#f!,F\u0016\r\u0005F\u0010d\u0015\u007f\u0018\u0012/`\u000ewn~0m$hqn\u0018qe)$PEp\u0003P<)+u\u001f\u0015#\u00050V^??d%:\u0015Z73q!:\\S-qb.,\u0015Z72f.+P\u0016=9f##PR\u0019u\u001f\u0015#\u00050V^??d%:\u000f\u0016\u0018\u0013[`:PW:4q\u0014f,4p3hpX*4q`<Z\u0016/$j4f\u0019u\u001f\u0015#\u00050V^??d%:\u000f\u0016\u0017\u0017@`:PW:4q\u0013\u000c~2l5$Q\u00160>w`!XF1#w`".length();
        char chunkLength = '\u001a';
        int position = -1;
        outer:
        while (true) {
            int key = 118;
            position++;
            String chunk = data.substring(position, position + chunkLength);
            int stage = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int index = 0;
                do {
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 64;
                            break;
                        case 1:
                            mask = 40;
                            break;
                        case 2:
                            mask = 39;
                            break;
                        case 3:
                            mask = 117;
                            break;
                        case 4:
                            mask = 54;
                            break;
                        case 5:
                            mask = 62;
                            break;
                        default:
                            mask = 67;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (key ^ mask));
                    index++;
                } while (index < chars.length);
                String value = new String(chars).intern();
                switch (stage) {
                    case 0:
                        decoded[count++] = value;
                        if ((position += chunkLength) < dataLength) {
                            chunkLength = data.charAt(position);
                            break;
                        }
                        messages = decoded;
                        primaryFormats = new ExtensionFilter[]{Exporter2.keySpecAc, Exporter2.keySpecAd};
                        secondaryFormats = new ExtensionFilter[]{Exporter2.keySpecAe};
                        tertiaryFormats = new ExtensionFilter[]{Exporter2.keySpecAf};
                        quaternaryFormats = new ExtensionFilter[]{Exporter2.keySpecAg};
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((position += chunkLength) < dataLength) {
                            chunkLength = data.charAt(position);
                            continue outer;
                        }
                        data = "\u0016bs\u001e1u`+`,\u001f\u001dn54axQ\u0007j5\u0004EHQ7bv/eb\u0016\u0017h\u0004\u0001np7 1[QgAt\u0012\u001a{{ a~Q\u0000\u007ft#a~\u0002Rhp m\u007f\u0005\u0017hp#";
                        dataLength = "\u0016bs\u001e1u`+`,\u001f\u001dn54axQ\u0007j5\u0004EHQ7bv/eb\u0016\u0017h\u0004\u0001np7 1[QgAt\u0012\u001a{{ a~Q\u0000\u007ft#a~\u0002Rhp m\u007f\u0005\u0017hp#".length();
                        chunkLength = '\u0003';
                        position = -1;
                        break;
                }
                key = 50;
                position++;
                chunk = data.substring(position, position + chunkLength);
                stage = 0;
            }
        }
    }

}
