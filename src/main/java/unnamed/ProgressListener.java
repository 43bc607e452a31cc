package unnamed;

import javax.imageio.ImageReader;
import javax.imageio.event.IIOReadProgressListener;

class ProgressListener implements IIOReadProgressListener {
    final ImageTiler exporter;
    private final float scale;
    private final BaseTask report;
    private final boolean abortOnProgress;
    private final ImageReader reader;
    private static final String[] strings;

    static {
        // Decodes the string table: chunks of two encoded inputs, each chunk prefixed by its length
        final String[] encodedStrings = new String[11];
        byte stringIndex = 0;
        String input = "^\u001d\u0010*VpUYNC\u0017R%J^AFD\u001e\n^Qc\u0018RMC\u0019[%\u00187Sd_^\u0000Q\u001bOp]UCG^MqYITG\u001a\u0004%";
        int inputSize = input.length();
        char nextIndex = 2;
        int defaultKey = -1;
        int encodedChar = 106;
        boolean lastInput = false;
        while (true) {
            defaultKey += 1;
            char[] encodedChars = input.substring(defaultKey, defaultKey + nextIndex).toCharArray();
            int keyIndex = 0;
            do {
                int keyChar;
                switch (keyIndex % 7) {
                    case 0:
                        keyChar = 20;
                        break;
                    case 1:
                        keyChar = 84;
                        break;
                    case 2:
                        keyChar = 111;
                        break;
                    case 3:
                        keyChar = 82;
                        break;
                    case 4:
                        keyChar = 81;
                        break;
                    case 5:
                        keyChar = 74;
                        break;
                    default:
                        keyChar = 72;
                        break;
                }
                encodedChars[keyIndex] = (char) (encodedChars[keyIndex] ^ (encodedChar ^ keyChar));
                keyIndex++;
            } while (keyIndex < encodedChars.length);

            encodedStrings[stringIndex++] = new String(encodedChars).intern();
            if ((defaultKey += nextIndex) < inputSize) {
                nextIndex = input.charAt(defaultKey);
                continue;
            }
            if (lastInput) {
                break;
            }
            input = "E\u001f\u00156Re^_\u0001P\u001aNq\\TBF_MaX^\u001b\u0003\u0019-Ze]SOD_Kl\\\u001aUK\nRfW[HO_Pb\u0019\u0016+WqTXOB\u0016S$IHND\rZwJ\u001aNE_\u0014-Ze]SOD_Kl\\\u001aQB\u0011PvXW@\u000c_YvVW\u0001J\u0011[aA\u001a\u00176Re^_\u0001Q\u001a^`PTF\u0003\u001e]kKNDGE\u001f";
            inputSize = input.length();
            nextIndex = 2;
            defaultKey = -1;
            encodedChar = 107;
            lastInput = true;
        }
        strings = encodedStrings;
    }

    ProgressListener(ImageTiler exporter, float scale, BaseTask report, boolean abortOnProgress, ImageReader reader) {
        this.exporter = exporter;
        this.scale = scale;
        this.report = report;
        this.abortOnProgress = abortOnProgress;
        this.reader = reader;
    }

    @Override
    public void thumbnailStarted(ImageReader source, int imageIndex, int thumbnailIndex) {
        Log.Logger2.info(strings[6] + source + strings[0] + thumbnailIndex + strings[2] + imageIndex);
    }

    @Override
    public void thumbnailProgress(ImageReader source, float percentageDone) {
        Log.Logger2.info(strings[7] + source + strings[4] + percentageDone);
    }

    @Override
    public void thumbnailComplete(ImageReader source) {
        Log.Logger2.info(strings[1] + source);
    }

    @Override
    public void imageStarted(ImageReader source, int imageIndex) {
    }

    @Override
    public void imageProgress(ImageReader source, float percentageDone) {
        float adjustedPct = percentageDone * this.scale;
        this.exporter.updateProgress(this.report, true, this.exporter.progress, adjustedPct, strings[8]);
        if (this.abortOnProgress) {
            this.reader.abort();
        }

    }

    @Override
    public void imageComplete(ImageReader source) {
    }

    @Override
    public void sequenceStarted(ImageReader source, int minIndex) {
        Log.Logger2.info(strings[3] + source + strings[9] + minIndex);
    }

    @Override
    public void sequenceComplete(ImageReader source) {
        Log.Logger2.info(strings[5] + source);
    }

    @Override
    public void readAborted(ImageReader source) {
        Log.Logger2.info(new StringBuilder().insert(0, strings[10]).append(source).toString());
    }
}
