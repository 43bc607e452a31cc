package unnamed;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

public class ModelTransferable implements Transferable {
    public static final DataFlavor MODEL_FLAVOR;
    static DataFlavor[] flavors;
    private Evaluable model;
    private BaseTask view;

    static {
        // decodes the flavor name
        char[] chars = "!&9(B\u0004M\u000e#8.Z".toCharArray();
        int i = 0;
        do {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 89;
                    break;
                case 1:
                    mask = 124;
                    break;
                case 2:
                    mask = 104;
                    break;
                case 3:
                    mask = 120;
                    break;
                case 4:
                    mask = 27;
                    break;
                case 5:
                    mask = 17;
                    break;
                default:
                    mask = 23;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (53 ^ mask));
            i++;
        } while (i < chars.length);
        MODEL_FLAVOR = new DataFlavor(ModelTransferable.class, new String(chars).intern());
        flavors = new DataFlavor[]{MODEL_FLAVOR};
    }

    public Evaluable getModel() {
        return this.model;
    }

    public BaseTask getView() {
        return this.view;
    }

    public void setView(BaseTask view) {
        this.view = view;
    }

    public void setModel(Evaluable model) {
        this.model = model;
    }

    public ModelTransferable(Evaluable model) {
        super();
        this.model = model;
    }

    public boolean isReady() {
        return this.model != null ? this.model.isReady() : false;
    }

    public boolean accepts(ModelTransferable other) {
        Evaluable m = other != null ? other.getModel() : null;
        if (m == null) {
            return false;
        } else {
            return this.model != null ? this.model.accepts(m) : false;
        }
    }

    public boolean supportsDrop(ModelTransferable other) {
        Evaluable otherModel = other != null ? other.getModel() : null;
        if (otherModel == null) {
            return false;
        } else {
            return this.model != null ? this.model.canDrop(otherModel) : false;
        }
    }

    public Object getProperty(String key) throws Exception {
        try {
            if (this.model == null) {
                return null;
            } else {
                return this.model instanceof KeyedNode ? ((KeyedNode) this.model).getProperty(key) : Evaluator.evaluate(key, this.model);
            }
        } catch (Exception e) {
            throw passThrough(e);
        }

    }

    public DataFlavor[] getTransferDataFlavors() {
        return flavors;
    }

    public boolean isDataFlavorSupported(DataFlavor dataFlavor) {
        return dataFlavor.equals(MODEL_FLAVOR);
    }

    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
        if (flavor.equals(MODEL_FLAVOR)) {
            return this;
        }
        throw new UnsupportedFlavorException(flavor);
    }

    public ModelTransferable clone() {
        ModelTransferable clone = new ModelTransferable(this.model);
        return clone;
    }

    private static Exception passThrough(Exception e) {
        return e;
    }

    public boolean isCompatibleWith(CompositeCondition condition) {
        if (condition == null) {
            return true;
        } else {
            return condition.matches(this.model);
        }
    }
}
