package unnamed;

import java.util.Iterator;
import java.util.Map;

public class FloatSetting
extends AbstractTool {

    public FloatSetting(Key key, Project2 project) {
        this(key, project, 0.0f);
    }

    public FloatSetting(Key key, Project2 project, float weight) {
        super(key, project);
        this.weight = weight;
    }

    @Override
    public AbstractTool withFilter(Key key) {
        return new FloatSetting(key, this.site, this.weight);
    }
    
    
    /** The weight of this setting. */
    protected float weight;

    private static final String[] strings;
    // Decodes the packed string table.
    static {
        String[] tmp = new String[4];
        int idx = 0;
        String str = "IL\u0003={?(pN";
        int len = str.length();
        char last = 9;
        int key = 112;
        int chIdx = -1;
        int i = -1;
        while (true) {
            char[] chars = str.substring(++i, i + last).toCharArray();
            int j = 0;
            do {
                int code = key;
                code ^= (j % 7 == 0) ? 110 : (j % 7 == 1) ? 89 : (j % 7 == 2) ? 26 : (j % 7 == 3) ? 42 : (j % 7 == 4) ? 99 : (j % 7 == 5) ? 59 : 49;
                chars[j] = (char)(chars[j] ^ code);
            } while (++j < chars.length);
            tmp[idx++] = new String(chars).intern();
            if ((i += last) < len) {
                last = str.charAt(i);
                continue;
            }
            if (chIdx == 0) {
                break;
            }
            // the second packed string has its own first length and key
            str = "\u000f(x\u0009/*e[\u001dYN\u0016(\u0009\u000f*e[\u001dYN\u0016(";
            len = str.length();
            last = 3;
            i = -1;
            key = 22;
            chIdx = 0;
        }
        strings = tmp;
    }

    @Override
    protected String getTooltip(boolean reset) {
        ConfigStore ds;
        String tt = CommandHandler.getTooltipText();
        if (!(this.getFilter() instanceof Body)) {
            return "";
        }
        ds = CommandHandler.readStyle((Body)this.getFilter(), this.getName());
        if (!reset) {
            this.weight = 0.3f;
        }
        if (ds != null) {
            if (reset) {
                ds = new ConfigStore();
                ds.put((Object)strings[0], (Object)"");
            }
            Iterator iterator = ds.entries().iterator();
            // with tooltip text present, the first entry is taken without checking for one
            boolean skipCheck = tt != null;
            while (skipCheck || iterator.hasNext()) {
                skipCheck = false;
                Map.Entry e = (Map.Entry)iterator.next();
                String key = (String)e.getKey();
                String val = (String)e.getValue();
                if (!key.toLowerCase().equals(strings[3])) {
                    continue;
                }
                if (!reset) {
                    this.weight = Float.parseFloat(val);
                    if (tt == null) continue;
                }
                e.setValue(Float.toString(this.weight));
            }
        }
        return OverlayFactory.create((Object)ds);
    }

    /**
     * @return the name of this item
     */
    @Override
    public String getName() {
        return strings[1];
    }

    @Override
    public String lookup(String key) {
        return strings[2];
    }

    @Override
    public boolean accepts() {
        return true;
    }

    @Override
    protected boolean copyStateFrom(AbstractTool other) {
        if (!super.copyStateFrom(other)) {
            return false;
        }
        if (other instanceof FloatSetting) {
            FloatSetting oc = (FloatSetting)other;
            this.weight = oc.weight;
            return true;
        }
        return false;
    }

}
