package unnamed;

import annotations.NonNull;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Path;
import java.util.Objects;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class Settings {

    private static final String[] STRINGS;

    static {
        String[] strings = new String[197];
        int count = decodeStrings("", 116, '\u0018', strings, 0);
        decodeStrings("", 50, '\u001d', strings, count);
        STRINGS = strings;
    }

    // Cuts the length-prefixed chunks out of the data and XOR-decodes each one into out.
    private static int decodeStrings(String data, int key, int firstLength, String[] out, int count) {
        int length = data.length();
        int chunkLength = firstLength;
        int pos = -1;
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 2;
                        break;
                    case 1:
                        mask = 53;
                        break;
                    case 2:
                        mask = 88;
                        break;
                    case 3:
                        mask = 73;
                        break;
                    case 4:
                        mask = 45;
                        break;
                    case 5:
                        mask = 46;
                        break;
                    default:
                        mask = 68;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            out[count++] = new String(chars).intern();
            pos += chunkLength;
            if (pos >= length) {
                return count;
            }
            chunkLength = data.charAt(pos);
        }
    }

    public static boolean useAlternate = false;
    public static boolean autoSave = false;
    public static boolean useSafeMode = false;
    public static boolean verbose = false;
    public static boolean enabled = true;
    public static boolean showAxes = MainWindow4.showAxes;
    public static boolean showGrid = MainWindow4.showGrid;
    public static boolean showLabels = MainWindow4.showLabels;
    public static boolean showNormals = MainWindow4.showNormals;
    public static boolean showEdges = MainWindow4.showEdges;
    public static boolean showFaces = MainWindow4.showFaces;
    public static boolean showPoints = MainWindow4.showPoints;
    public static boolean showLights = MainWindow4.showLights;
    public static boolean showShadows = MainWindow4.showShadows;
    public static boolean showFog = MainWindow4.showFog;
    public static boolean showSky = MainWindow4.showSky;
    public static boolean showWater = MainWindow4.showWater;
    public static boolean showTerrain = MainWindow4.showTerrain;
    public static boolean showCompass = MainWindow4.showCompass;
    public static boolean showScale = MainWindow4.showScale;
    public static boolean showLegend = MainWindow4.showLegend;
    public static boolean smoothShading = MainWindow4.smoothShading;
    public static boolean wireframe = MainWindow4.wireframe;
    public static boolean showBounds = MainWindow4.showBounds;
    public static boolean showMarkers = MainWindow4.showMarkers;
    public static boolean showHints = true;
    public static boolean autoScale = true;
    public static boolean autoRotate = true;
    @NonNull
    private static Quality quality = Quality.HIGH;
    public static boolean antialias = true;
    public static boolean useVsync = true;
    public static boolean lockAspect = RenderEffects.enabled;
    public static boolean smoothCamera = true;
    public static boolean invertX = false;
    public static boolean snapGrid = true;
    public static boolean snapAngle = true;
    public static boolean snapPoint = true;
    public static boolean hideGrid = false;
    public static boolean hideLabels = false;
    public static boolean useRelative = true;
    public static int sizeA = 50;
    public static int sizeB = 12;
    public static int sizeC = 100;
    public static int sizeD = 20;

    public static int getSizeA() {
        return (useAlternate) ? sizeC : sizeA;
    }

    public static int getSizeB() {
        return (useAlternate) ? sizeD : sizeB;
    }


    public static boolean showSidebar = false;
    public static boolean showToolbar = false;
    public static boolean showStatus = false;
    public static boolean autoFit = true;
    public static boolean confirmExit = true;
    public static boolean logVerbose = false;
    public static float offsetValue = 0;

    @NonNull
    public static LengthUnit lengthUnit = LengthUnit.METRE;

    public static int rangeMin1 = 0;
    public static int rangeMax1 = 0xFF;
    public static int rangeMin2 = 0;
    public static int rangeMax2 = 0xFF;
    public static float scaleA = 0.0f;
    public static float scaleB = 0.0f;
    public static float biasA = 1.0f;
    public static float biasB = 1.0f;
    public static final float SCALE_BASE = 2.0f;
    public static float zoomLevel = 1.0f;
    public static final float MAX_ZOOM = 5.0f;

    public static float toScale(int value) {
        return SCALE_BASE * value / SCALE_RANGE;
    }

    public static int fromScale(float scale) {
        return Math.round(scale * SCALE_RANGE / SCALE_BASE);
    }

    public static float toFactor(int value) {
        float base = 1.0f + FACTOR_SCALE * (value / (float) FACTOR_RANGE);
        return (base == 0.0f) ? 0.001f : base;
    }

    public static int fromFactor(float factor) {
        return Math.round(FACTOR_RANGE * (factor - 1.0f) / FACTOR_SCALE);
    }

    public static float toLevel(int level) {
        if (level >= 100) {
            return MAX_ZOOM;
        }
        if (level <= -100) {
            return 0.0f;
        }
        if (level == 0) {
            return 1.0f;
        }
        if (level < 0) {
            return 1.0f + (float) (level) / 100.0f;
        }
        return 1.0f + 4.0f * ((float) level / 100.0f);
    }

    public static int fromLevel(float level) {
        if (level >= MAX_ZOOM) {
            return 0x64;
        }
        if (level <= 0) {
            return -100;
        }
        if (level < 1.0f) {
            return Math.round(100.0f * (level - 1.0f));
        }

        return Math.round(100.0f * (level - 1.0f) / 4.0f);
    }

    public static CameraMode cameraMode = CameraMode.LOOKAT;

    private static final int[] rangeInts = {rangeMin1, rangeMax1, rangeMin2, rangeMax2};
    private static final float[] floatsA = {scaleA, biasA, zoomLevel};
    private static final float[] floatsB = {scaleB, biasB};

    private static final int SCALE_RANGE = 200;
    private static final int FACTOR_SCALE = 1;
    private static final int FACTOR_RANGE = 100;

    public static boolean isQualityNone() {
        return getQuality().covers(Quality.NONE);
    }

    @Deprecated
    public static void setHighQuality(boolean enable) {
        setQuality(enable ? Quality.HIGH : Quality.NONE);
    }

    @Deprecated
    public static void setMediumQuality(boolean enable) {
        setQuality(enable ? Quality.MEDIUM : Quality.HIGH);
    }

    public static @NonNull Quality getQuality() {
        return quality;
    }

    public static boolean setQuality(@NonNull Quality quality) {
        Settings.quality = Objects.requireNonNull(quality, STRINGS[145]);
        return true;
    }

    public static boolean isOriginal() {
        return (getQuality().getOrigStatus() == PatchStatus.ORIG);
    }

    public static boolean isPatched() {
        return (getQuality().getStatus() == PatchStatus.Z);
    }

    public static boolean lightsOn = false;

    private ConfigStore config = new ConfigStore();
    private boolean fileFound = false;

    private boolean dirty = false;

    public static final String fileName = STRINGS[146];
    public static final boolean DEBUG = false;

    public static int delayMs = 500;
    public static float cameraHeight = 1.6f;
    public static float cameraFov = 25.0f;
    public static boolean autoFitView;

    private static final int INDEX_ONE = 1;
    private static final int INDEX_THREE = 3;

    public Settings(MainWindow4 parent) {
        store(parent);
    }

    public void store(MainWindow4 parent) {
        config.put(STRINGS[113], "");

        config.put(STRINGS[103], String.valueOf(autoSave));
        config.put(STRINGS[180], String.valueOf(showHints));
        config.put(STRINGS[16], String.valueOf(antialias));
        config.put(STRINGS[137], String.valueOf(autoRotate));
        config.put(STRINGS[96], String.valueOf(showAxes));
        config.put(STRINGS[109], String.valueOf(showGrid));
        config.put(STRINGS[11], String.valueOf(showLabels));
        config.put(STRINGS[195], String.valueOf(showNormals));
        config.put(STRINGS[71], String.valueOf(showEdges));
        config.put(STRINGS[100], String.valueOf(showFaces));
        config.put(STRINGS[55], String.valueOf(showPoints));
        config.put(STRINGS[50], String.valueOf(showLights));
        config.put(STRINGS[138], String.valueOf(useVsync));
        config.put(STRINGS[54], String.valueOf(showShadows));
        config.put(STRINGS[35], String.valueOf(showFog));
        config.put(STRINGS[161], String.valueOf(showSky));
        config.put(STRINGS[186], String.valueOf(showWater));
        config.put(STRINGS[44], String.valueOf(showTerrain));
        config.put(STRINGS[22], String.valueOf(showCompass));
        config.put(STRINGS[8], String.valueOf(showScale));
        config.put(STRINGS[14], String.valueOf(showLegend));
        config.put(STRINGS[36], String.valueOf(showBounds));
        config.put(STRINGS[130], String.valueOf(showMarkers));
        final String[] names = Constants.getNames();
        config.put(STRINGS[104], String.valueOf(smoothShading));
        config.put(STRINGS[2], String.valueOf(wireframe));
        config.put(STRINGS[175], String.valueOf(lockAspect));
        config.put(STRINGS[4], String.valueOf(invertX));
        config.put(STRINGS[99], String.valueOf(hideGrid));
        config.put(STRINGS[26], String.valueOf(hideLabels));
        config.put(STRINGS[118], String.valueOf(useRelative));
        config.put(STRINGS[157], String.valueOf(autoScale));
        config.put(STRINGS[187], String.valueOf(getQuality().name()));
        config.put(STRINGS[136], String.valueOf(snapGrid));
        config.put(STRINGS[142], String.valueOf(snapAngle));
        config.put(STRINGS[115], String.valueOf(snapPoint));
        config.put(STRINGS[116], String.valueOf(RenderEffects.detail));
        config.put(STRINGS[56], String.valueOf(Preferences.get(false)));
        config.put(STRINGS[68], String.valueOf(Preferences.get(true)));
        config.put(STRINGS[147], String.valueOf(sizeA));
        config.put(STRINGS[13], String.valueOf(sizeB));
        config.put(STRINGS[59], String.valueOf(sizeC));
        config.put(STRINGS[139], String.valueOf(sizeD));
        config.put(STRINGS[92], String.valueOf(rangeMin1));
        config.put(STRINGS[125], String.valueOf(rangeMax1));
        config.put(STRINGS[28], String.valueOf(fromScale(scaleB)));
        config.put(STRINGS[159], String.valueOf(fromFactor(biasB)));
        config.put(STRINGS[23], String.valueOf(rangeMin2));
        config.put(STRINGS[3], String.valueOf(rangeMax2));
        config.put(STRINGS[10], String.valueOf(fromScale(scaleA)));
        config.put(STRINGS[15], String.valueOf(fromFactor(biasA)));
        config.put(STRINGS[117], String.valueOf(fromLevel(zoomLevel)));
        config.put(STRINGS[128], showSidebar);

        config.put(STRINGS[12], showToolbar);
        config.put(STRINGS[83], showStatus);
        config.put(STRINGS[105], Palette.defaultValue);
        config.put(STRINGS[93], String.valueOf(confirmExit));

        config.put(STRINGS[79], parent.getConfig().getDouble(STRINGS[91], 0.1D));
        config.put(STRINGS[164], parent.getConfig().getDouble(STRINGS[32], 0.1D));
        config.put(STRINGS[6], parent.getConfig().getDouble(STRINGS[66], 10.0D));
        config.put(STRINGS[95], parent.getConfig().getDouble(STRINGS[154], 10.0D));

        config.put(STRINGS[57], Countable.limit);
        config.put(STRINGS[134], GroupStore.ratio);
        config.put(STRINGS[46], GroupStore.countA);
        config.put(STRINGS[188], GroupStore.countB);
        config.put(STRINGS[114], TreeNode2.nodeCount);
        config.put(STRINGS[171], DirectoryNode.depthLimit);
        config.put(STRINGS[74], Body.enabled);

        config.put(STRINGS[184], String.valueOf(autoFit));
        config.put(STRINGS[47], String.valueOf(logVerbose));
        config.put(STRINGS[48], String.valueOf(offsetValue));
        config.put(STRINGS[150], lengthUnit.name());

        if (names == null) {
            Config.report("");
        }

    }


    public void load(MainWindow4 parent) {

        final String[] names = Constants.getNames();
        String str = null;
        int i = 0;
        Path path = AppContext.getInstance().getDataPath().resolve(fileName);

        try {
            fileFound = false;
            File resultPath = path.toFile();
            boolean exists = resultPath.exists();
            if (exists) {
                fileFound = true;
                if (Log.Logger2 != null) {
                    Log.Logger2.info(STRINGS[120] + path);
                    if (names == null) {
                        System.out.println(STRINGS[42] + path);
                    }
                } else {
                    System.out.println(STRINGS[42] + path);
                }
                parseFile(resultPath);
            }
            if (!exists || names == null) {
                if (Log.Logger2 != null) {
                    Log.Logger2.error(STRINGS[43] + path);
                    if (names == null) {
                        System.out.println(STRINGS[163] + path);
                    }
                } else {
                    System.out.println(STRINGS[163] + path);
                }
            }

            Path profilePath = AppContext3.getSession().getStore().getPath();

            path = profilePath.resolve(fileName);


            Log.Logger2.info(STRINGS[167] + path);

            resultPath = path.toFile();
            exists = resultPath.exists();
            if (exists) {
                fileFound = true;
                if (Log.Logger2 != null) {
                    Log.Logger2.info(STRINGS[177] + path);
                    if (names == null) {
                        System.out.println(STRINGS[72] + path);
                    }
                } else {
                    System.out.println(STRINGS[72] + path);
                }
                parseFile(resultPath);
            }
            if (!exists || names == null) {
                if (Log.Logger2 != null) {
                    Log.Logger2.warn(STRINGS[60] + path);
                    if (names == null) {
                        System.out.println(STRINGS[5] + path);
                    }
                } else {
                    System.out.println(STRINGS[5] + path);
                }
            }


            Path configPath = AppContext.getInstance().getConfigPath();

            path = configPath.resolve(fileName);

            Log.Logger2.info(STRINGS[172] + path);


            resultPath = path.toFile();
            exists = resultPath.exists();
            if (exists) {
                fileFound = true;
                if (Log.Logger2 != null) {
                    Log.Logger2.info(STRINGS[88] + path);
                    if (names == null) {
                        System.out.println(STRINGS[152] + path);
                    }
                } else {
                    System.out.println(STRINGS[152] + path);
                }
                parseFile(resultPath);
            }
            if (!exists || names == null) {
                if (Log.Logger2 != null) {
                    Log.Logger2.warn(STRINGS[129] + path);
                    if (names == null) {
                        System.out.println(STRINGS[181] + path);
                    }
                } else {
                    System.out.println(STRINGS[181] + path);
                }
            }


            String qualityString = StringUtils.parseValue(config.get(STRINGS[94]), String.class, false);
            if (qualityString != null) {
                setQuality(StringUtils.parseValue(Quality.class, qualityString, Quality.MEDIUM));
            }
            if (qualityString == null || names == null) {
                Log.Logger2.warn(STRINGS[62]);
                setMediumQuality(Boolean.parseBoolean((String) config.get(STRINGS[153])));
                setHighQuality(Boolean.parseBoolean((String) config.get(STRINGS[178])));

                final Object o = config.get(STRINGS[69]);
                if (o instanceof String) {
                    String s = (String) o;
                    Log.Logger2.error(STRINGS[101] + s);
                }
            }

            autoSave = Boolean.parseBoolean((String) config.get(STRINGS[158]));
            showHints = Boolean.parseBoolean((String) config.get(STRINGS[108]));

            antialias = Boolean.parseBoolean((String) config.get(STRINGS[45]));
            autoRotate = Boolean.parseBoolean((String) config.get(STRINGS[174]));
            useVsync = Boolean.parseBoolean((String) config.get(STRINGS[194]));

            autoSave = Boolean.parseBoolean((String) config.get(STRINGS[158]));
            MainWindow4.showAxes = showAxes = Boolean.parseBoolean((String) config.get(STRINGS[31]));
            MainWindow4.showGrid = showGrid = Boolean.parseBoolean((String) config.get(STRINGS[51]));
            MainWindow4.showLabels = showLabels = Boolean.parseBoolean((String) config.get(STRINGS[97]));
            MainWindow4.showNormals = showNormals = Boolean.parseBoolean((String) config.get(STRINGS[20]));
            MainWindow4.showEdges = showEdges = Boolean.parseBoolean((String) config.get(STRINGS[165]));
            MainWindow4.showFaces = showFaces = Boolean.parseBoolean((String) config.get(STRINGS[112]));
            MainWindow4.showPoints = showPoints = Boolean.parseBoolean((String) config.get(STRINGS[193]));
            MainWindow4.showLights = showLights = true;
            MainWindow4.showShadows = showShadows = Boolean.parseBoolean((String) config.get(STRINGS[81]));
            MainWindow4.showFog = showFog = Boolean.parseBoolean((String) config.get(STRINGS[1]));
            MainWindow4.showSky = showSky = Boolean.parseBoolean((String) config.get(STRINGS[67]));
            MainWindow4.showWater = showWater = Boolean.parseBoolean((String) config.get(STRINGS[119]));
            MainWindow4.showTerrain = showTerrain = Boolean.parseBoolean((String) config.get(STRINGS[37]));
            MainWindow4.showCompass = showCompass = Boolean.parseBoolean((String) config.get(STRINGS[148]));
            MainWindow4.showScale = showScale = Boolean.parseBoolean((String) config.get(STRINGS[140]));
            MainWindow4.showLegend = showLegend = Boolean.parseBoolean((String) config.get(STRINGS[21]));
            MainWindow4.showBounds = showBounds = Boolean.parseBoolean((String) config.get(STRINGS[135]));
            MainWindow4.showMarkers = showMarkers = Boolean.parseBoolean((String) config.get(STRINGS[144]));
            MainWindow4.smoothShading = smoothShading = Boolean.parseBoolean((String) config.get(STRINGS[77]));
            MainWindow4.wireframe = wireframe = Boolean.parseBoolean((String) config.get(STRINGS[76]));
            lockAspect = RenderEffects.enabled = Boolean.parseBoolean((String) config.get(STRINGS[121]));

            invertX = Boolean.parseBoolean((String) config.get(STRINGS[61]));
            hideGrid = Boolean.parseBoolean((String) config.get(STRINGS[151]));
            hideLabels = Boolean.parseBoolean((String) config.get(STRINGS[87]));
            useRelative = Boolean.parseBoolean((String) config.get(STRINGS[149]));
            showSidebar = Boolean.parseBoolean((String) config.get(STRINGS[98]));
            if (config.containsKey(STRINGS[89])) {
                showToolbar = Boolean.parseBoolean((String) config.get(STRINGS[89]));
            }
            if (config.containsKey(STRINGS[90])) {
                showStatus = Boolean.parseBoolean((String) config.get(STRINGS[90]));
            }

            autoScale = Boolean.parseBoolean((String) config.get(STRINGS[106]));
            snapGrid = Boolean.parseBoolean(config.getString(STRINGS[30], STRINGS[80]));
            snapAngle = Boolean.parseBoolean(config.getString(STRINGS[143], STRINGS[53]));
            snapPoint = Boolean.parseBoolean(config.getString(STRINGS[33], STRINGS[53]));

            sizeA = Integer.parseInt(config.getString(STRINGS[168], String.valueOf(sizeA)));
            sizeB = Integer.parseInt(config.getString(STRINGS[124], String.valueOf(sizeB)));

            sizeC = Integer.parseInt(config.getString(STRINGS[27], String.valueOf(sizeC)));
            sizeD = Integer.parseInt(config.getString(STRINGS[110], String.valueOf(sizeD)));

            RenderEffects.detail = Integer.parseInt((String) config.get(STRINGS[182]));
            Preferences.set(false, Integer.parseInt((String) config.get(STRINGS[0])));
            Preferences.set(true, Integer.parseInt((String) config.get(STRINGS[173])));

            final String modeStr = config.getString(STRINGS[170], null);
            if (modeStr != null) {
                final CameraMode mode = CameraMode.valueOf(modeStr);
                Log.Logger2.warn(StringUtils.format(STRINGS[141], new Object[]{modeStr}));
                final boolean useMode = DebugFlags.isDebug() && mode != CameraMode.NOP;
                if (useMode) {
                    Log.Logger2.info(STRINGS[132]);
                    cameraMode = mode;
                }
                if (!useMode || names == null) {
                    Log.Logger2.info(STRINGS[122]);
                    cameraMode = CameraMode.LOOKAT;
                }
            }
            Palette.defaultValue = config.getString(STRINGS[189], Palette.defaultValue);
            confirmExit = Boolean.parseBoolean((String) config.get(STRINGS[40]));
            rangeMin1 = Integer.parseInt((String) config.get(STRINGS[191]));
            rangeMax1 = Integer.parseInt((String) config.get(STRINGS[41]));


            final int scaleB = Integer.parseInt((String) config.get(STRINGS[64]));
            final int biasB = Integer.parseInt((String) config.get(STRINGS[155]));
            Settings.scaleB = toScale(scaleB);
            Settings.biasB = toFactor(biasB);


            rangeMin2 = Integer.parseInt((String) config.get(STRINGS[18]));
            rangeMax2 = Integer.parseInt((String) config.get(STRINGS[179]));

            final int scaleA = Integer.parseInt((String) config.get(STRINGS[85]));
            final int biasA = Integer.parseInt((String) config.get(STRINGS[160]));
            final int zoom = Integer.parseInt((String) config.get(STRINGS[73]));
            Settings.scaleA = toScale(scaleA);
            Settings.biasA = toFactor(biasA);
            zoomLevel = toLevel(zoom);

            rangeInts[0] = rangeMin1;
            rangeInts[INDEX_ONE] = rangeMax1;
            rangeInts[2] = rangeMin2;
            rangeInts[INDEX_THREE] = rangeMax2;
            floatsA[0] = Settings.scaleA;
            floatsA[INDEX_ONE] = Settings.biasA;
            floatsA[2] = Settings.zoomLevel;
            floatsB[0] = Settings.scaleB;
            floatsB[INDEX_ONE] = Settings.biasB;


            parent.setZoomStep(this.config.getDouble(STRINGS[6], 10.0D), false);
            parent.setPanStep(this.config.getDouble(STRINGS[95], 10.0D), false);
            parent.setRotateStep(this.config.getDouble(STRINGS[164], 0.1D), false);
            parent.setMoveStep(this.config.getDouble(STRINGS[79], 0.1D), false);

            Countable.limit = this.config.getInt(STRINGS[17], Countable.limit);
            GroupStore.ratio = this.config.getFloat(STRINGS[169], GroupStore.ratio);

            GroupStore.countA = this.config.getInt(STRINGS[70], GroupStore.countA);
            GroupStore.countB = this.config.getInt(STRINGS[156], GroupStore.countB);

            TreeNode2.nodeCount = this.config.getInt(STRINGS[75], TreeNode2.nodeCount);
            DirectoryNode.depthLimit = this.config.getInt(STRINGS[183], DirectoryNode.depthLimit);

            Body.enabled = this.config.getBoolean(STRINGS[84], Body.enabled);
            autoFit = this.config.getBoolean(STRINGS[184], autoFit);

            logVerbose = Boolean.parseBoolean((String) config.get(STRINGS[29]));

            offsetValue = Ints.parseNumber(this.config.getString(STRINGS[52], "")).floatValue();
            lengthUnit = StringUtils.parseValue(LengthUnit.class,
                this.config.getString(STRINGS[162], STRINGS[123]), LengthUnit.METRE);
            ValueBinding.PIPE_DIAM.set(lengthUnit, false);

            delayMs = this.config.getInt(STRINGS[39], delayMs);
            cameraHeight = this.config.getFloat(STRINGS[126], cameraHeight);
            cameraFov = this.config.getFloat(STRINGS[49], cameraFov);

            autoFitView = this.config.getBoolean(STRINGS[127], false);
        } catch (Exception e) {
            final String s = Messages.get(STRINGS[63]) +
                path +
                "\n" +
                STRINGS[58] +
                i +
                STRINGS[7] +
                str +
                "";
            final String title = Messages.get(STRINGS[190]);
            JFrame dialogParent = null;
            if (MainWindow4.getActiveWindow() != null) {
                dialogParent = MainWindow4.getActiveWindow().getFrame();
            }
            JOptionPane.showMessageDialog(dialogParent, s, title, JOptionPane.ERROR_MESSAGE);
            if (Log.Logger2 != null) {
                Log.Logger2.error(STRINGS[78] + path + STRINGS[9] + i + STRINGS[102] + str + "");
                Log.Logger2.error(Log.stackTrace(e));
            }

        }
        Log.Logger2.info(STRINGS[111]);
        Log.Logger2.info(STRINGS[107]);
        for (final Object key : config.keys()) {
            Log.Logger2.info(String.format(STRINGS[86], key, config.get(key)));
            if (key.equals(STRINGS[25])) {
                if (config.get(key).equals(STRINGS[53])) {
                    Log.Logger2.info(STRINGS[34]);
                }
            }
        }

    }

    public void write(MainWindow4 parent) {

        final String[] names = Constants.getNames();
        final String customFileName = STRINGS[82];

        Path configPath = AppContext.getInstance().getConfigPath();

        Path resultPath = configPath.resolve(customFileName);
        try (FileWriter fw = new FileWriter(resultPath.toFile());
             PrintWriter out = new PrintWriter(fw)) {
            final String sequence = STRINGS[19];
            out.println(STRINGS[131] + sequence + parent.getConfig().getDouble(STRINGS[185], 10.0D));
            out.println(STRINGS[176] + sequence + parent.getConfig().getDouble(STRINGS[24], 10.0D));
            out.println(STRINGS[192] + sequence + parent.getConfig().getDouble(STRINGS[196], 0.1D));
            out.println(STRINGS[38] + sequence + parent.getConfig().getDouble(STRINGS[65], 0.1D));
            out.println(STRINGS[166] + sequence + parent.getConfig().getBoolean(STRINGS[184], true));
            out.close();
        } catch (IOException ex) {
            Log.Logger2.error(STRINGS[133] + Log.stackTrace(ex));
        }
    }


    public static void restoreArrays() {
        rangeMin1 = rangeInts[0];
        rangeMax1 = rangeInts[INDEX_ONE];
        rangeMin2 = rangeInts[2];
        rangeMax2 = rangeInts[INDEX_THREE];
        scaleA = floatsA[0];
        biasA = floatsA[INDEX_ONE];
        zoomLevel = floatsA[2];
        scaleB = floatsB[0];
        biasB = floatsB[INDEX_ONE];
    }

    private String parseFile(java.io.File path) {
        return Ints.readFile(path, config);
    }

    public static void adjustZoom(boolean up, boolean global) {

        final String[] names = Constants.getNames();
        int old;
        if (global) {
            old = fromScale(scaleA);
            if (names == null) {
                old = fromScale(scaleB);
            }
        } else {
            old = fromScale(scaleB);
        }
        int val = old;
        if (up) {
            val++;
            if (names == null) {
                val--;
            }
        } else {
            val--;
        }

        if (val < -100) {
            val = -100;
        }
        if (val > 100) {
            val = 100;
        }
        if (global) {
            scaleA = toScale(val);
            if (names == null) {
                scaleB = toScale(val);
            }
        } else {
            scaleB = toScale(val);
        }
        final int amount = val - old;
        if (amount != 0) {
            int bias2 = (global ? fromFactor(biasA) : fromFactor(biasB)) + amount;
            if (bias2 < -100) bias2 = -100;
            if (bias2 > 100) bias2 = 100;
            if (bias2 == 0) bias2 = amount;
            if (global) {
                biasA = toFactor(bias2);
                if (names != null) {
                    return;
                }
            }
            biasB = toFactor(bias2);
        }
    }

    public static void adjustLevel(boolean up) {

        final String[] names = Constants.getNames();

        int val = fromLevel(zoomLevel);
        if (up) {
            val += 3;
            if (names == null) {
                val -= 3;
            }
        } else {
            val -= 3;
        }

        if (val > 100) {
            val = 100;
        }
        if (val < -100) {
            val = -100;
        }
        zoomLevel = toLevel(val);
    }

}
