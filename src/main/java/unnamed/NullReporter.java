/*
 * Serves as a reporter with no GUI: message methods pass their text to Log.Logger2 at the matching
 * level, while the progress, timing, view and settings methods do nothing and return 0, false or
 * null. The static initializer unmasks label first and then builds INSTANCE, and getTitle returns
 * that label.
 */
package unnamed;

import annotations.Nullable2;

import java.awt.Component;
import java.util.List;

import javax.swing.AbstractButton;

/**
 * Reporter without a GUI that only passes its messages on to the log.
 */
public class NullReporter implements ProgressReporter
{
    // singleton instance
    public static final NullReporter INSTANCE;
    
    /**
     * Unmasked once at class load and handed out by getTitle.
     */
    private static final String label;

    static
    {
        label = unmask("sLF9[N\rP", 46);
        INSTANCE = new NullReporter();
    }

    /** Reverses the XOR masking of a packed string. */
    private static String unmask(String packed, int key)
    {
        // Works on a copy from toCharArray, so the input string is left unchanged.
        char[] chars = packed.toCharArray();
        int i = 0;
        // The body runs before the length check, so the input must not be empty or chars[0]
        // throws.
        do
        {
            int salt;
            // The salt depends on the position modulo 7, so the mask repeats every seven
            // characters.
            switch (i % 7)
            {
                case 0: salt = 13; break;
                case 1: salt = 16; break;
                case 2: salt = 7; break;
                case 3: salt = 112; break;
                case 4: salt = 7; break;
                case 5: salt = 5; break;
                default: salt = 80; break;
            }
            // XOR undoes itself: with key 46, position 0 uses 46^13 = 35, and XORing twice by 35
            // gives back the original char.
            chars[i] = (char) (chars[i] ^ (key ^ salt));
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }
    
    // Methods
    
    @Override
    public void logMessage(@Nullable2 String message) { Log.Logger2.info(message); }
    
    /**
     * The title is dropped and only the message is logged.
     */
    @Override
    public void logLabeled(String title, String message) { Log.Logger2.info(message); }
    
    @Override
    public void logError(String message) { Log.Logger2.error(message); }
    @Override
    public void logWarning(String message)
    {
        Log.Logger2.warn(message);
    }
    
    @Override
    public void logNotice(String message)
    {
        Log.Logger2.info(message);
    }
    
    @Override
    public void logDebug(String message)
    {
        Log.Logger2.debug(message);
    }
    
    @Override
    public void setLevel(int level) { ; }
    
    @Override
    public int getLevel() { return 0; }
    
    @Override
    public HandlerFactory getFactory() { return null; }
    
    @Override
    public String getLabel() { return null; }
    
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
    public AbstractButton createButton() { return null; }
    
    @Override
    public void printSummary() { ; }
    
    /**
     * Returns false without reading percent, so a null argument is never unboxed.
     */
    @Override
    public boolean setProgress(@Nullable2 Float percent) { return false; }
    
    @Override
    public float getProgress() { return 0; }
    
    @Override
    public @Nullable2 ComponentInfo getTracker() { return null; }
    
    @Override
    public void finish() { ; }
    
    @Override
    public void resetTimer() { ; }
    
    @Override
    public long getStartTime() { return 0L; }
    
    /**
     * Always 0, because resetTimer stores no start time.
     */
    @Override
    public long getElapsed() { return 0L; }
    
    @Override
    public String getTitle() { return label; }

    
}
