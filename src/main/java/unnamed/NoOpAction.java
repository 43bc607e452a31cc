package unnamed;

import java.beans.PropertyChangeListener;

import javax.swing.Action;

/**
 * Action whose value, enabled-state and listener methods do nothing; implementations only supply
 * actionPerformed. Such an action always reports itself as disabled.
 */
@FunctionalInterface
interface NoOpAction extends Action {

    @Override
    default Object getValue(String key) {
        return null;
    }

    @Override
    default void putValue(String key, Object value) {
    }

    @Override
    default void setEnabled(boolean b) {
    }

    @Override
    default boolean isEnabled() {
        return false;
    }

    @Override
    default void addPropertyChangeListener(PropertyChangeListener listener) {
    }

    @Override
    default void removePropertyChangeListener(PropertyChangeListener listener) {
    }

}
