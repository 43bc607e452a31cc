/*
 * Stores three flags at construction and, on each update, refreshes Placement settings along a
 * path those flags choose, then dispatches ON_UPDATE_GRAPHICAl_SETTINGS with itself through
 * MainWindow4.forEachWindow.
 */
package unnamed;

public class GraphicsUpdater
{
    private boolean clearFirst;
    private boolean flagValue;
    private boolean deferred;
    
    public GraphicsUpdater(final boolean clearFirst, final boolean flagValue, final boolean deferred) {
        this.clearFirst = clearFirst;
        this.flagValue = flagValue;
        this.deferred = deferred;
    }
    
    public void update() {
        final String[] flags = Constants.getFlags();
        final PovPanel panel = PovPanel.findActiveInstance();
        // True only when an active panel exists and its camera mode is not INTENSITY; with no
        // panel it is false.
        final boolean colored = panel != null && panel.getCameraOption().getMode() != ColorMode.INTENSITY;
        settings: {
            if (this.clearFirst) {
                Placement.clear();
                // When clearing and flags are non-null, the labelled break skips both update paths
                // but still reaches the dispatch.
                if (flags != null) {
                    break settings;
                }
            }
            if (this.deferred) {
                Placement.updateDeferred(this.flagValue);
                // In deferred mode, the immediate update also runs only when no flags were
                // returned.
                if (flags == null) {
                    Placement.update(this.flagValue, colored);
                }
            }
            else {
                Placement.update(this.flagValue, colored);
            }
        }
        MainWindow4.forEachWindow(window -> window.dispatch(ActionType.ON_UPDATE_GRAPHICAl_SETTINGS, this));
    }
}
