/*
 * Supplies a fixed set of three attribute keys and otherwise reports no attributes: the lookup
 * yields null and the child and referenced queries yield empty lists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class DefaultAttributeSet extends AttributeProvider {
    private static AtomicBoolean initialized = new AtomicBoolean(false);

    @Override
    protected List<PropertyKey> getAttributeKeys() {
        // A new list is built on each call, so a caller that changes the returned list does not
        // affect later calls.
        List<PropertyKey> keys = new ArrayList<>();
        keys.add(AttributeNames.COLOR);
        keys.add(AttributeNames.DISPLAY_NAME);
        keys.add(AttributeNames.IS_ACTIVE);
        return keys;
    }
    
    @Override
    public DrawingItem findAttribute(DetailItem item) {
        return null;
    }
    
    @Override 
    public List<DrawingItem> getChildAttributes(DetailItem item) {
        // A fresh empty list, not null, lets callers iterate the result without a null check.
        return new ArrayList<>();
    }
    
    @Override
    public List<DrawingItem> getReferencedAttributes(DetailItem item) {
        return new ArrayList<>();
    }
}
