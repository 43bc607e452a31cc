package unnamed;

import annotations.NonNull;

import java.util.Iterator;
import java.util.Map;
import java.util.function.Predicate;

/**
 * A setting that holds a weight and an insert mode.
 */
public class ModeSetting
extends AbstractTool {

    /**
     * Create a setting for the provided body.
     * @param b the body to use
     */
    public ModeSetting(@NonNull Body b) {
        this(b, b.getDefaultMode());
    }

    /**
     * Create a setting for the provided body and
     * insertion mode.
     * @param b the body to use
     * @param m the mode to use
     */
    public ModeSetting(@NonNull Body b, InsertMode m) {
        this(b, b.getDefaultMode(), m);
    }

    /**
     * Create a setting for the provided body,
     * in {@link InsertMode#ISOLATE} mode.
     * @param b the body to use
     * @param wgt the weight to set
     */
    public ModeSetting(@NonNull Body b, float wgt) {
        this(b, b.getDefaultMode(), InsertMode.ISOLATE, wgt);
    }

    /**
     * Create a new setting within the provided
     * project. Its weight will be 0 and it will be
     * put into {@link InsertMode#ISOLATE} mode.
     * @param key the key to use
     * @param proj the project to use
     */
    public ModeSetting(@NonNull Key key, @NonNull Project2 proj) {
        this(key, proj, InsertMode.ISOLATE);
    }

    /**
     * Create a new setting within the provided project and
     * insertion mode. Its weight will be 0.
     * @param key the key to use
     * @param proj the project to use
     * @param mode the mode to use
     */
    public ModeSetting(@NonNull Key key, @NonNull Project2 proj, InsertMode mode) {
        this(key, proj, mode, 0.0f);
    }

    /**
     * Create a new setting within the provided project
     * with the provided values.
     * @param key the key to use
     * @param proj the project to use
     * @param mode the mode to use
     * @param wgt the weight to use
     */
    public ModeSetting(@NonNull Key key, @NonNull Project2 proj, InsertMode mode, float wgt) {
        super(key, proj);
        this.mode = mode;
        this.weight = wgt;
    }
    
    public float getWeight() {
    	return weight;
    }
    
    public void setWeight(float weight) {
    	this.weight = weight;
    }
    
    public float getWeightValue() {
    	return this.weight;
    }

    /** The weight of this setting. */
    protected float weight;

    /** The insert mode to apply. */
    protected InsertMode mode;

    @Override
    public boolean isExclusive() {
        return this.mode == InsertMode.ISOLATE;
    }
    
    public void setMode(InsertMode mode) {
    	this.mode = mode;
    }
    
    public InsertMode getModeValue() {
    	return this.mode;
    }

    @Override
    public AbstractTool withFilter(Key key) {
        return new ModeSetting(key, this.site, this.mode, this.weight);
    }

    @Override
    public Predicate<Candidate> getPredicate() {
    	Predicate<Candidate> pr = (this.weight == 0.0f ? super.getPredicate() : new WeightPredicate(this));
    	switch (this.getModeValue()) {
            case EXCLUDE: {
                return pr.negate();
            }
            case ISOLATE: {
                return pr;
            }
        }
        return null;
    }

    private static final String[] strings;
    // Decodes the packed string table.
    static {
    	String[] tmp = new String[5];
        int idx = 0;
        String str = "8R\u0019zlZc-\u0008\u0018R\u0019zLZc-\u0006?^\u0013viA";
        int len = str.length();
        char last = '\b';
        int key = 28;
        int chIdx = -1;
        int i = -1;
        while (true) {
            char[] chars = str.substring(++i, i + last).toCharArray();
            int j = 0;
            do {
                int code = key;
                code ^= (j % 7 == 0) ? 'T' : (j % 7 == 1) ? '\'' : (j % 7 == 2) ? 'f' : (j % 7 == 3) ? '\r' : (j % 7 == 4) ? '\u001d' : (j % 7 == 5) ? ')' : '\u001b';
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
            str = "#R\u0018r*Dd'Z\u0014c*@d:I\u0015y`\u0006\u0019X\u0015poG";
            len = str.length();
            last = (char)19;
            i = -1;
            key = 26;
            chIdx = 0;
        }
        strings = tmp;
    }

    @Override
    protected String getTooltip(boolean reset) {
        boolean sl = CommandHandler.isEnabled();
        ConfigStore ds;
        if (!(this.getFilter() instanceof Body)) {
            return "";
        }
        ds = CommandHandler.readStyle((Body)this.getFilter(), this.getName());
        if (!reset) {
        	this.weight = 0.3f;
        	this.mode = InsertMode.ISOLATE;
        }
        if (ds != null) {
            if (reset) {
                ds = new ConfigStore();
                ds.put((Object)strings[1], (Object)"");
                ds.put((Object)strings[4], (Object)"");
            }
            Iterator iterator = ds.entries().iterator();
            // with the flag set, the first entry is taken without checking for one
            boolean skipCheck = sl;
            while (skipCheck || iterator.hasNext()) {
                skipCheck = false;
                Map.Entry e = (Map.Entry)iterator.next();
                String key = (String)e.getKey();
                String val = (String)e.getValue();
                String lower = key.toLowerCase();
                if (lower.equals(strings[0])) {
                    if (!reset) {
                        this.mode = InsertMode.values()[Integer.parseInt(val)];
                        if (!sl) continue;
                    }
                    e.setValue(Integer.toString(this.mode.ordinal()));
                    if (!sl) continue;
                } else if (!lower.equals(strings[2])) {
                    continue;
                }
                if (!reset) {
                    this.weight = Float.parseFloat(val);
                    if (!sl) continue;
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
        return strings[3];
    }

    /**
     * @return the label of the current mode
     */
    @Override
    public String lookup(String key) {
        return this.mode.getLabel();
    }

    @Override
    public boolean accepts() {
        return this.mode != InsertMode.NONE;
    }
    
    public InsertMode getModeName() {
    	return this.mode;
    }

    @Override
    protected boolean copyStateFrom(AbstractTool other) {
        if (!super.copyStateFrom(other)) {
            return false;
        }
        if (other instanceof ModeSetting) {
            ModeSetting oc = (ModeSetting)other;
            this.weight = oc.weight;
            this.mode = oc.mode;
            return true;
        }
        return false;
    }

}
