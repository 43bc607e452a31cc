package unnamed;

import annotations.Nullable2;

import java.awt.Component;
import java.util.List;

import javax.swing.AbstractButton;

/** A basic reporter without a GUI that writes its messages to the log and its progress to standard output. */
public class BaseReporter implements ProgressReporter
{
    protected long startTime;
    float progress;
    @Nullable2 protected final ComponentInfo tracker;
    
    public BaseReporter() { this(false); }
    
    public BaseReporter(boolean track) { this(track, null); }
    
    /** Construct a bare-bones reporter. */
    public BaseReporter(boolean track, @Nullable2 String processName)
    {
        this(track, processName, null);
    }
    
    /** Construct a bare-bones reporter. */
    public BaseReporter(boolean track, @Nullable2 String operation, @Nullable2 String title)
    {
        final Config[] notifiers = Notifier.getNotifiers();
        // Only keep a tracker when tracking was asked for
        tracker = (track ? new ComponentInfo() : null);
        if (operation != null)
            Log.Logger2.info(labels[1] + operation);
        if (title != null)
            Log.Logger2.info(title);
        resetTimer();
        if (Config.current() != null)
        {
            Notifier.setNotifiers(new Config[1]);
        }
    }
    
    @Override
    public void logMessage(@Nullable2 String message)
    {
        Log.Logger2.info(message);
    }
    
    @Override
    public void logLabeled(String title, String message)
    {
        final Config[] notifiers = Notifier.getNotifiers();
        if (hasTracker())
        {
            tracker.logLabeled(title, message);
            if (notifiers == null)
                return;
        }
        Log.Logger2.info(title + labels[0] + message);
    }
    
    @Override
    public void logError(String message) { Log.Logger2.error(message); }

    @Override
    public void logWarning(String message) { Log.Logger2.warn(message); }

    @Override
    public void logNotice(String message) { Log.Logger2.info(message); }

    @Override
    public void logDebug(String message) { Log.Logger2.debug(message); }

    @Override
    public void setLevel(int level) { ; }

    @Override
    public int getLevel() { return 0; }

    @Override
    public HandlerFactory getFactory() { return null; }

    @Override
    public String getLabel() { return ""; }

    @Override
    public String getTitle() { return ""; }

    /** Whether the reporter keeps a tracker of its labelled messages. */
    public boolean isTracking() { return hasTracker(); }
    
    @Override
    public void printLine(String message)
    {
        Log.Logger2.info(message);
    }
    
    @Override
    public List<String> getLines() { return null; }

    @Override
    public void setPrefix(String name) { ; }

    @Override
    public void setTags(String[] tags) { ; }

    @Override
    public void setSuffix(String name) { ; }

    @Override
    public void setOptions(String[] options) { ; }

    @Override
    public Component createView(PanelState expansionType) { return null; }
    
    @Override
    public void reset() { ; }
    
    @Override
    public AbstractButton createButton()
    {
        return null;
    }
    
    @Override
    public void printSummary()
    {
        if (isTracking())
            System.out.print(labels[2] + getTracker().getSummary());
    }
    
    @Override
    public void finish()
    {
        if (hasTracker())
            tracker.finish();
    }
    
    /// ProgressReporter interface
    
    private boolean hasTracker() { return tracker != null; }
    
    @Override
    public boolean setProgress(Float percent)
    {
        if (percent >= 0)
        {
            progress = Math.min(100, percent);
            System.out.print(String.format(labels[3], progress));
            return true;
        }
        return false;
    }
    
    @Override
    public float getProgress() { return progress; }
    
    @Override
    public @Nullable2 ComponentInfo getTracker() { return tracker; }
    
    @Override
    public final void resetTimer() { startTime = System.currentTimeMillis(); }
    
    @Override
    public long getStartTime() { return startTime; }
    
    @Override
    public long getElapsed() { return System.currentTimeMillis() - startTime; }

    /** Reverses the XOR masking of one packed string chunk. */
    private static String unmask(String chunk, int key)
    {
        char[] chars = chunk.toCharArray();
        int i = 0;
        do
        {
            int salt;
            switch (i % 7)
            {
                case 0: salt = 88; break;
                case 1: salt = 106; break;
                case 2: salt = 93; break;
                case 3: salt = 72; break;
                case 4: salt = 127; break;
                case 5: salt = 78; break;
                default: salt = 46; break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ salt));
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }
    
    // Fields
    private static final String[] labels;
    static
    {
        String[] decoded = new String[4];
        int count = 0;
        String packed = "zR\u0009\u0012\u0007+>\u000e8QzR";
        int packedLength = packed.length();
        char chunkLength = '\u0002';
        int pos = -1;
        int key = 24;
        boolean lastPart = false;
        while (true)
        {
            pos++;
            decoded[count++] = unmask(packed.substring(pos, pos + chunkLength), key);
            if ((pos += chunkLength) < packedLength)
            {
                // each chunk is preceded by its length
                chunkLength = packed.charAt(pos);
                continue;
            }
            if (lastPart)
                break;
            // go on with the second packed string
            lastPart = true;
            packed = "O[taZx\u0013<A\u007f,Ok\u0019w\u0014\u0013\u0011\u0011~kc\\x\u000fo]#,\u001e$Zz\u000b<";
            packedLength = packed.length();
            chunkLength = '\u0011';
            pos = -1;
            key = 68;
        }
        labels = decoded;
    }
}
