package unnamed;

import cadex.LicenseManager;
import cadex.ModelData_Model;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.io.FilenameUtils;

/**
 * Импорт 3D-моделей: активация лицензии и загрузка нативных библиотек CAD Exchanger.
 */
public class ModelImporter extends Defaults {

    private static boolean activated = false;

    private static final String[] STRINGS;

    // Расшифровка строковых констант класса
    static {
        final String[] decoded = new String[35];
        int count = 0;
        String encoded = "I[\u0001f_V;I^\u000c*N\nLL?UgIL\u0019\u0007\u001eFS\u0006FI|\u0018*[\u0006WNi\u001c~S\nM\u0007k\u0012eQE\u000bJlT0\u001a\u001eI{!\u0003bg\u001eb[\u000bDBm]cIEMHk]kY\u0011JQ~\u0009o^#^R\u0000\u0003d^9*W\nGBs]iU\u0010OC?\u0013eNEAB?\u0014gJ\nQSz\u0019\u000ecW\u0015LUk]eJ\u0011JHq\u000e\u0005fU\u0006BK";
        int encodedLength = encoded.length();
        int chunkLength = '\t';
        int position = -1;
        outer:
        while (true) {
            int key = 17;
            position++;
            String chunk = encoded.substring(position, position + chunkLength);
            int stage = -1;
            while (true) {
                final char[] chars = chunk.toCharArray();
                int index = 0;
                do {
                    final int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 27;
                            break;
                        case 1:
                            mask = 43;
                            break;
                        case 2:
                            mask = 116;
                            break;
                        case 3:
                            mask = 50;
                            break;
                        case 4:
                            mask = 54;
                            break;
                        case 5:
                            mask = 14;
                            break;
                        default:
                            mask = 108;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (key ^ mask));
                    index++;
                } while (index < chars.length);
                final String value = new String(chars).intern();
                if (stage == 0) {
                    decoded[count++] = value;
                    if ((position += chunkLength) < encodedLength) {
                        chunkLength = encoded.charAt(position);
                    }
                    else {
                        break outer;
                    }
                }
                else {
                    decoded[count++] = value;
                    if ((position += chunkLength) < encodedLength) {
                        chunkLength = encoded.charAt(position);
                        continue outer;
                    }
                    encoded = "QC\u0019~GN#Q,QM\u0008W['\u000b}V]WPf\u00012V\u0015^\u001fD$V\u00028C\\o\u0004|E\u0018I\u001fk\u000cpP\u001cIVb\u0016(\u0002\nQC\u0019~GT1Wr\u0019\nQC\u0019~GD\n`G\u0019\r7Q]^Gn\u0016fQG\u001b\u001ae(QM\u0008W['\u000b}V]WPf\u00012C]x~CEWZ\u001eS^i\u0002wP]WVe\u0017sP\u0004\u0001\u001f\nQC\u0019~GJ\u0000aJ\u0019\u0009QC\u0019~GC=TF\u0017^k>~qD ?i8b\u0012W)Sa8spK!Wp\n[O\rTMsE}D]\u0009QC\u0019~GT1Wr\u000c[O\rTMs\u000c|E]\u001eL\u0008QC\u0019~GC=T\u0010{E\u0013TMbEbN\u001cXZj\u0000|V9Qc9\u001bz\u007f\u0006zC\u0013\\ZuE{Q]UPsEsA\u0009RIf\u0011wFG\u001bKo\u00002O\u0012_ZkE{Q]UPsE{O\rTMs\u0000v\u0008QC\u0019~GA'J'Qc9\u001bz\u007f\u0006zC\u0013\\ZuE~K\u001e^Qd\u00002C\u001eOVq\u0004fK\u0012U\u001fa\u0004{N\u0018_\u0009QC\u0019~GD\n`G\u000ff@\u001fV^k\u0009}A\"_Ze\u0010u\u000eQC\u0019~GD\n`G7ZIf\u0001\u0011xC\u000bZ\u0011k\u000cpP\u001cIF)\u0015sV\u0015\u00197Q]VPc\u0000~\u0002\u0014VOh\u0017fG\u0019\u001bYu\n\u007f\u0002XH\u0010^K\u001fI^u\u001c2R\u001cOW=E7Q\u000b`M\u0012O\u001fa\n~F\u0018I\u0009f@\u001fd[b\u0007gE\u000f~K\u001fx^c ja\u0012IZ)\u0016}\u0009QC\u0019~GA'JF\u0009Qc9\u001bRh\u0001wN";
                    encodedLength = encoded.length();
                    chunkLength = '\b';
                    position = -1;
                }
                key = 9;
                position++;
                chunk = encoded.substring(position, position + chunkLength);
                stage = 0;
            }
        }
        STRINGS = decoded;
    }

    public static synchronized boolean loadNativeLibraries() {
        final String path = System.getProperty(STRINGS[27]);
        Log.Logger2.debug(String.format(STRINGS[29], path));
        final AtomicBoolean loaded = new AtomicBoolean(false);
        if (DebugFlags.isDebug()) {
            try {
                System.loadLibrary(STRINGS[31]);
                System.loadLibrary(STRINGS[25]);
                System.loadLibrary(STRINGS[10]);
                System.loadLibrary(STRINGS[0]);
                System.loadLibrary(STRINGS[9]);
                System.loadLibrary(STRINGS[33]);
                System.loadLibrary(STRINGS[14]);
                System.loadLibrary(STRINGS[13]);
                System.loadLibrary(STRINGS[26]);
                loaded.set(true);
            }
            catch (UnsatisfiedLinkError ex) {
                // Для диагностики выводится, существует ли библиотека в каждом из путей поиска
                final String[] results = path.split(java.io.File.pathSeparator);
                for (final String result : results) {
                    final Path libPath = Paths.get(result);
                    final Path testPath = libPath.resolve(STRINGS[32]);
                    Log.Logger2.error(String.format(STRINGS[11], testPath, testPath.toFile().exists()));
                }
                Log.Logger2.error(STRINGS[12] + ex);
                Log.Logger2.error(Log.stackTrace(ex));
                Log.Logger2.error("");
            }
        }
        else {
            try {
                System.loadLibrary(STRINGS[24]);
                System.loadLibrary(STRINGS[17]);
                System.loadLibrary(STRINGS[7]);
                System.loadLibrary(STRINGS[22]);
                System.loadLibrary(STRINGS[19]);
                loaded.set(true);
            }
            catch (UnsatisfiedLinkError ex) {
                Log.Logger2.error(STRINGS[8] + Log.stackTrace(ex));
            }
        }
        return loaded.get();
    }

    public static boolean activateLicense() {
        if (activated) {
            return true;
        }
        else {
            final String license = STRINGS[15];
            if (!LicenseManager.Activate(license)) {
                if (Log.Logger2 != null) {
                    Log.Logger2.error(STRINGS[23]);
                }
                else {
                    System.err.println(STRINGS[3]);
                }
                return false;
            }
            else {
                activated = true;
                return true;
            }
        }
    }

    @Override
    public Node2 unsupported() {
        throw new UnsupportedFeatureException();
    }

    public static Folder importModel(File f, String pathWithoutExt, EntryPath entryPath) {
        final long t0 = System.currentTimeMillis();

        if (!activateLicense()) {
            Log.Logger2.info(STRINGS[21]);
            return null;
        }
        final long t1 = System.currentTimeMillis();
        Log.Logger2.info(STRINGS[2] + (t1 - t0));
        Log.Logger2.info(String.format(STRINGS[18], f));

        final ModelData_Model model = new ModelData_Model();
        final ImportOptions importOptions = entryPath.getOptions();
        final Campaign campaign = importOptions != null ? importOptions.getCampaign() : null;

        final MeshConverter meshConverter = new MeshConverter(f.toString(), entryPath, model, campaign);
        meshConverter.process(pathWithoutExt, model, importOptions, true, true, true, true);

        final byte[] data = meshConverter.getBuffer().toByteArray();

        final Folder rootFolder;
        final byte[] finalSerialized;
        final boolean ignoreNormalsAndPlacement = !entryPath.isLocal();

        final StreamReader sr = new StreamReader(new ByteArrayInputStream(data));

        try {
            final TreeLoader treeRoot2 = new TreeLoader(MainWindow4.getInstance(), importOptions.getCampaign());

            final ConfigStore config = new ConfigStore();
            config.put(STRINGS[6], entryPath.isLocal());
            config.put(STRINGS[5], importOptions);
            config.put(STRINGS[20], ignoreNormalsAndPlacement);
            treeRoot2.setOptions(config);

            treeRoot2.readSection(sr);
            rootFolder = treeRoot2.getConfig().getTyped(STRINGS[30], Folder.class);

            byte[] serialized = data;

            if (rootFolder != null && meshConverter.isReady()) {
                final ModelInfo modelInfo = new ModelInfo();
                modelInfo.name = STRINGS[34];
                modelInfo.buffer = data;
                modelInfo.header = meshConverter.getHeader();
                modelInfo.format = meshConverter.getFormat();
                rootFolder.setModelInfo(modelInfo);

                serialized = SerializationUtils.serialize(rootFolder, true, true, false, meshConverter.getHeader(), meshConverter.getFormat());
                rootFolder.setModelInfo(null);
            }
            finalSerialized = serialized;

            final ModelProcessor mw2 = new ModelProcessor(rootFolder, null, Dialect.MSZ, true, entryPath.isLocal(), true, entryPath.getDepth(), false, importOptions,
                    null, entryPath.getFilter(), entryPath.getLimit(), finalSerialized, true, treeRoot2.getRootNode(), treeRoot2.getConfig(), null);

            mw2.run();

            final ModelInfo metaData = rootFolder.getModelInfo();
            metaData.buffer = data;
            metaData.ready = meshConverter.isReady();
        }
        catch (Exception ex) {
            Log.Logger2.error(STRINGS[4]);
            Log.Logger2.error(Log.stackTrace(ex));
            return null;
        }

        final long t3 = System.currentTimeMillis();
        final String format = FilenameUtils.getExtension(f.toString());

        Log.Logger2.info(String.format(STRINGS[28], format.toUpperCase(), f));
        Log.Logger2.info(STRINGS[16] + format.toUpperCase() + STRINGS[1] + (t3 - t0));
        return rootFolder;
    }
}
