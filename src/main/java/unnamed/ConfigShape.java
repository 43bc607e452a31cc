package unnamed;

import java.io.IOException;
import java.util.function.Consumer;

import Sandbox.Matrix3;
import Sandbox.Vector3;

import org.apache.commons.io.FilenameUtils;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ConfigShape extends BaseConfig {

	public final int primaryIndexR;
    public final int primaryIndexG;
    public final int primaryIndexB;
    public final int fallbackIndexR;
    public final int fallbackIndexG;
    public final int fallbackIndexB;
    public final int shadowIndex;
    public final int glossIndex;
    public final int maskIndex;
    public final boolean usePrimary;
    public final boolean hasTexture;
    public final boolean hasNormal;
    public final boolean mirrored;
    public final boolean tiled;
    public final int wrapMode;
    public final int stepX;
    public final int stepY;
    public final int stepZ;
    public final int offsetA;
    public final int offsetB;
    
    final SequenceReader context;
    private final String sourcePath;
    private final String sourceName;
    public float scaleX;
    public float scaleY;
    private float scale;
    private int rowIndex;
    private int colIndex;
    Matrix3 transform;
    Vector3 translation;
    private Node node;
    private ChannelConfig dimensions;
    private static final String[] strings;

    // Strings are stored XOR-encoded in two packed tables, each segment prefixed by its length
    static {
        String[] decoded = new String[37];
        int count = 0;
        String packed = "D$^>9XzC\u0001^\u000bI$@k%emJ*^\u0008\nD$^>9MmB.\\\u000fN%F4%yvS2~8&ckT\u0009N%F4%yvS2\u0010N%F4%yvS2\u007f03crR&";
        int packedLength = "D$^>9XzC\u0001^\u000bI$@k%emJ*^\u0008\nD$^>9MmB.\\\u000fN%F4%yvS2~8&ckT\u0009N%F4%yvS2\u0010N%F4%yvS2\u007f03crR&".length();
        char segmentLength = '\b';
        int position = -1;
        outer:
        while (true) {
            int key = 65;
            String segment = packed.substring(++position, position + segmentLength);
            int pass = -1;
            while (true) {
                char[] chars = segment.toCharArray();
                int index = 0;
                do {
                    int mask;
                    switch (index % 7) {
                    case 0:
                        mask = 102;
                        break;
                    case 1:
                        mask = 10;
                        break;
                    case 2:
                        mask = 115;
                        break;
                    case 3:
                        mask = 16;
                        break;
                    case 4:
                        mask = 10;
                        break;
                    case 5:
                        mask = 75;
                        break;
                    default:
                        mask = 94;
                        break;
                    }
                    chars[index] = (char) (chars[index] ^ (key ^ mask));
                    index++;
                } while (index < chars.length);
                String value = new String(chars).intern();
                switch (pass) {
                case 0:
                    decoded[count++] = value;
                    if ((position += segmentLength) < packedLength) {
                        segmentLength = packed.charAt(position);
                        break;
                    }
                    break outer;
                default:
                    decoded[count++] = value;
                    if ((position += segmentLength) < packedLength) {
                        segmentLength = packed.charAt(position);
                        continue outer;
                    }
                    packed = "+Z8NA\u001d\u000e7\u0012*E$JG\u001d\u00028Y\u0009CP\u0002\u0000-\\#A\u00100[8J[\u0007\u0008-L\u0001NM\u001d\u000c,X\n+Z;bT\u000c\u00084@!\u000b7Z>\u0015[\u001b\u00134T u\u0001!\u0008+Z8NA\u001d\u000e7\u0001#\u000e*E$JG\u001d\u00028Y\u001eN[\u0013\u0004\u0001!\u0009:Z @G6\r,P\u000b-G-AF\u0018\u0000-\\#A\u000b-G-AF\u0018\u0000-\\#A\u0001 \u0004)Z?J\u0001.\n:T>[P\u0007\u00088[\u0014\n:T>[P\u0007\u00088[\u0016\u0004)Z?J\n:T>[P\u0007\u00088[\u0015\u000b0[(JM6\u000e,[(\\\u0010*E$JG\u001d\u00028Y\rU\\\u0019\u0014-]\u000b7Z>\u0015[\u001b\u00134T w\u0001#\u000b:Z ZX\u001a(7Q)W\u000f0[8J[\u0007\u0008-L\u0000FX\u001d\u0015*\u00100[8J[\u0007\u0008-L\u0001F[\u001d\u000c,X\r:Z ZX\u001a,8M%B@\u0019\u0008+Z;f[\u0010\u0004!\u00100[8J[\u0007\u0008-L\u0001F[\u001d\u000c,X";
                    packedLength = "+Z8NA\u001d\u000e7\u0012*E$JG\u001d\u00028Y\u0009CP\u0002\u0000-\\#A\u00100[8J[\u0007\u0008-L\u0001NM\u001d\u000c,X\n+Z;bT\u000c\u00084@!\u000b7Z>\u0015[\u001b\u00134T u\u0001!\u0008+Z8NA\u001d\u000e7\u0001#\u000e*E$JG\u001d\u00028Y\u001eN[\u0013\u0004\u0001!\u0009:Z @G6\r,P\u000b-G-AF\u0018\u0000-\\#A\u000b-G-AF\u0018\u0000-\\#A\u0001 \u0004)Z?J\u0001.\n:T>[P\u0007\u00088[\u0014\n:T>[P\u0007\u00088[\u0016\u0004)Z?J\n:T>[P\u0007\u00088[\u0015\u000b0[(JM6\u000e,[(\\\u0010*E$JG\u001d\u00028Y\rU\\\u0019\u0014-]\u000b7Z>\u0015[\u001b\u00134T w\u0001#\u000b:Z ZX\u001a(7Q)W\u000f0[8J[\u0007\u0008-L\u0000FX\u001d\u0015*\u00100[8J[\u0007\u0008-L\u0001F[\u001d\u000c,X\r:Z ZX\u001a,8M%B@\u0019\u0008+Z;f[\u0010\u0004!\u00100[8J[\u0007\u0008-L\u0001F[\u001d\u000c,X".length();
                    segmentLength = '\b';
                    position = -1;
                    break;
                }
                key = 63;
                segment = packed.substring(++position, position + segmentLength);
                pass = 0;
            }
        }
        strings = decoded;
    }

	
	public ConfigShape(SequenceReader context2, Element root, Element document, String sourcePath, String sourceName) throws IOException {
		super(context2, root);
        this.context = context2;
        this.sourcePath = sourcePath;
        this.sourceName = sourceName;
        int primaryIndexR = 0;
        int primaryIndexG = 1;
        int primaryIndexB = 2;
        int wrapMode = 3;
        int stepX = 4;
        int stepY = 5;
        int stepZ = 6;
        int offsetA = 7;
        int offsetB = 8;
        int fallbackIndexR = 9;
        int fallbackIndexG = 10;
        int fallbackIndexB = 11;
        int shadowIndex = 12;
        int glossIndex = 13;
        int maskIndex = 14;
        boolean primary = false;
        boolean hasTexture = false;
        boolean hasNormal = false;
        boolean mirrored = false;
        boolean tiled = false;
        int[] guard = SequenceReader.getGuard();
        boolean checkBounds = true;
        if (guard == null) {
            FlowGuard.signal("");
            checkBounds = false;
        }

        // Without the guard the first entry is read before the size check and a match falls through to the following slots
        for(int i = 0; !checkBounds || i < this.entries.size(); ++i) {
            checkBounds = true;
            String tag = this.entries.get(i);
            int slot = -1;
            switch(tag.hashCode()) {
            case -1815290480:
                if (tag.equals(strings[23])) {
                    slot = 0;
                }
                break;
            case -1815290479:
                if (tag.equals(strings[26])) {
                    slot = 1;
                }
                break;
            case -1815290478:
                if (tag.equals(strings[24])) {
                    slot = 2;
                }
                break;
            case -1121152945:
                if (tag.equals(strings[28])) {
                    slot = 10;
                }
                break;
            case -855241956:
                if (tag.equals(strings[31])) {
                    slot = 8;
                }
                break;
            case -628837842:
                if (tag.equals(strings[0])) {
                    slot = 4;
                }
                break;
            case -194292568:
                if (tag.equals(strings[29])) {
                    slot = 12;
                }
                break;
            case -194292567:
                if (tag.equals(strings[2])) {
                    slot = 13;
                }
                break;
            case -194292566:
                if (tag.equals(strings[11])) {
                    slot = 14;
                }
                break;
            case 23238424:
                if (tag.equals(strings[35])) {
                    slot = 7;
                }
                break;
            case 28568704:
                if (tag.equals(strings[8])) {
                    slot = 11;
                }
                break;
            case 499324979:
                if (tag.equals(strings[5])) {
                    slot = 3;
                }
                break;
            case 997032160:
                if (tag.equals(strings[15])) {
                    slot = 9;
                }
                break;
            case 1267455328:
                if (tag.equals(strings[3])) {
                    slot = 5;
                }
                break;
            case 1980394077:
                if (tag.equals(strings[17])) {
                    slot = 6;
                }
                break;
            }

            switch (slot) {
            case 0:
                primary = true;
                primaryIndexR = i;
                if (guard != null) {
                    break;
                }
            case 1:
                primaryIndexG = i;
                if (guard != null) {
                    break;
                }
            case 2:
                primaryIndexB = i;
                if (guard != null) {
                    break;
                }
            case 3:
                wrapMode = i;
                tiled = true;
                if (guard != null) {
                    break;
                }
            case 4:
                mirrored = true;
                stepX = i;
                if (guard != null) {
                    break;
                }
            case 5:
                stepY = i;
                if (guard != null) {
                    break;
                }
            case 6:
                stepZ = i;
                if (guard != null) {
                    break;
                }
            case 7:
                offsetA = i;
                if (guard != null) {
                    break;
                }
            case 8:
                offsetB = i;
                if (guard != null) {
                    break;
                }
            case 9:
                hasTexture = true;
                fallbackIndexR = i;
                if (guard != null) {
                    break;
                }
            case 10:
                fallbackIndexG = i;
                if (guard != null) {
                    break;
                }
            case 11:
                fallbackIndexB = i;
                if (guard != null) {
                    break;
                }
            case 12:
                hasNormal = true;
                shadowIndex = i;
                if (guard != null) {
                    break;
                }
            case 13:
                glossIndex = i;
                if (guard != null) {
                    break;
                }
            case 14:
                maskIndex = i;
                break;
            }
        }

        this.primaryIndexR = primaryIndexR;
        this.primaryIndexG = primaryIndexG;
        this.primaryIndexB = primaryIndexB;
        this.fallbackIndexG = fallbackIndexG;
        this.fallbackIndexB = fallbackIndexB;
        this.fallbackIndexR = fallbackIndexR;
        this.wrapMode = wrapMode;
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
        this.offsetA = offsetA;
        this.offsetB = offsetB;
        this.shadowIndex = shadowIndex;
        this.glossIndex = glossIndex;
        this.maskIndex = maskIndex;
        this.usePrimary = primary;
        this.hasTexture = hasTexture;
        this.hasNormal = hasNormal;
        this.mirrored = mirrored;
        this.tiled = tiled;
        Element dimensionsElement = (Element)document.getElementsByTagName(strings[32]).item(0);
        if (dimensionsElement != null) {
            this.dimensions = new ChannelConfig((Element)dimensionsElement.getElementsByTagName(strings[6]).item(0));
            this.scaleX = this.dimensions.rangeMax;
            this.scaleY = this.dimensions.rangeMin;
            this.scale = (float)this.dimensions.scale;
            this.scaleY *= this.scale;
            this.scaleX *= this.scale;
            if (this.scaleX == 0.0F) {
                this.scaleX = SequenceReader.parseFloat(dimensionsElement.getElementsByTagName(strings[9]).item(0).getTextContent(), sourcePath + "" + strings[4] + "" + strings[9], false);
                this.scaleY = SequenceReader.parseFloat(dimensionsElement.getElementsByTagName(strings[33]).item(0).getTextContent(), sourcePath + "" + strings[4] + "" + strings[36], false);
                if (guard == null) {
                    this.scaleX = 255.0F;
                    this.scaleY = 0.0F;
                }
            }
        } else {
            this.scaleX = 255.0F;
            this.scaleY = 0.0F;
        }

        Element positionElement = (Element)document.getElementsByTagName(strings[27]).item(0);
        if (positionElement != null) {
            this.rowIndex = Integer.parseInt(positionElement.getElementsByTagName(strings[10]).item(0).getTextContent());
            this.colIndex = Integer.parseInt(positionElement.getElementsByTagName(strings[34]).item(0).getTextContent());
        }
        if (positionElement == null || guard == null) {
            this.colIndex = -1;
            this.rowIndex = -1;
        }

        Element rotationElement = null;
        Element translationElement = null;
        Element transformElement = (Element)document.getElementsByTagName(strings[25]).item(0);
        if (transformElement != null) {
            rotationElement = (Element)transformElement.getElementsByTagName(strings[13]).item(0);
            if (rotationElement != null) {
                this.transform = SequenceReader.quaternionToMatrix(SequenceReader.parseFloat(rotationElement.getElementsByTagName("w").item(0).getTextContent(), sourcePath + "" + strings[21] + "" + strings[7] + strings[22], false), SequenceReader.parseFloat(rotationElement.getElementsByTagName("x").item(0).getTextContent(), sourcePath + "" + strings[21] + "" + strings[7] + strings[16], false), SequenceReader.parseFloat(rotationElement.getElementsByTagName("y").item(0).getTextContent(), sourcePath + "" + strings[21] + "" + strings[7] + strings[1], false), SequenceReader.parseFloat(rotationElement.getElementsByTagName("z").item(0).getTextContent(), sourcePath + "" + strings[21] + "" + strings[7] + strings[30], false));
            }

            translationElement = (Element)transformElement.getElementsByTagName(strings[19]).item(0);
            if (translationElement != null) {
                double translateX;
                double translateY;
                double translateZ;
                translateX = SequenceReader.parseDouble(translationElement.getElementsByTagName("x").item(0).getTextContent(), sourcePath + "" + strings[21] + "" + strings[18] + strings[12], false);
                translateY = SequenceReader.parseDouble(translationElement.getElementsByTagName("y").item(0).getTextContent(), sourcePath + "" + strings[21] + "" + strings[18] + strings[20], false);
                translateZ = SequenceReader.parseDouble(translationElement.getElementsByTagName("z").item(0).getTextContent(), sourcePath + "" + strings[21] + "" + strings[18] + strings[14], false);
                this.translation = new Vector3(translateX, translateY, translateZ);
            }
        }

        if (rotationElement == null) {
            this.transform = new Matrix3();
            this.transform.setIdentity();
        }

        if (translationElement == null) {
            this.translation = new Vector3(0.0D, 0.0D, 0.0D);
        }

    }

    public boolean fillIndices(int[] indices) {
        int[] guard = SequenceReader.getGuard();
        if (this.usePrimary) {
            indices[0] = this.primaryIndexR;
            indices[1] = this.primaryIndexG;
            indices[2] = this.primaryIndexB;
            if (guard != null) {
                return this.usePrimary;
            }
        }

        indices[0] = this.fallbackIndexR;
        indices[1] = this.fallbackIndexG;
        indices[2] = this.fallbackIndexB;
        return this.usePrimary;
    }

    public boolean hasPosition() {
        return this.rowIndex >= 0 && this.colIndex >= 0;
    }

    public int getRow() {
        return this.rowIndex + 1;
    }

    public int getColumn() {
        return this.colIndex + 1;
    }

    public Matrix3 getTransform() {
        return this.transform;
    }

    public Vector3 getTranslation() {
        return this.translation;
    }

    public Renderer createRenderer(Consumer<Double> callback) {
        return this.createRenderer(callback, SequenceReader.sampleCount);
    }

    public Renderer createRenderer(Consumer<Double> callback, int sampleCount) {
        if(callback == null) {
            return this.createRenderer((d -> {
            }), sampleCount);
        }
		return new Renderer(this, this.usePrimary ? this.primaryIndexR : this.fallbackIndexR, this.usePrimary ? this.primaryIndexG : this.fallbackIndexG, this.usePrimary ? this.primaryIndexB : this.fallbackIndexB, this.stepX, this.stepY, this.stepZ, this.wrapMode, offsetA, offsetB, callback, sampleCount, this.usePrimary, this.mirrored, this.tiled);

	}

    public String getSourcePath() {
        return this.sourcePath;
    }

    public String getSourceName() {
        return this.sourceName;
    }

    public String getBaseName() {
        return FilenameUtils.getBaseName(this.context.file.getName());
    }
}
