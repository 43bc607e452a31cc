package unnamed;

import java.awt.event.ActionEvent;

/**
 * Event which is fired by concrete implementation.
 *
 */
class OwnedActionEvent extends ActionEvent {


    final ActionRunnable owner;

    private static Cursor3D cursor;

    /** The user's preferences of the program. */
    static java.util.prefs.Preferences getPreferences() {
        return java.util.prefs.Preferences.userNodeForPackage(OwnedActionEvent.class);
    }

    /** The 3D cursor the views share. */
    static synchronized Cursor3D getCursor() {
        if (cursor == null)
            cursor = new Cursor3D(MainWindow4.getInstance());
        return cursor;
    }

    /** The factory of the popup menus, or null before the program is made. */
    static MenuEntryFactory getMenuFactory() {
        return MainWindow4.getInstance() == null ? null : new MenuEntryFactory(MainWindow4.getInstance());
    }

    /**
     * Instantiates a new action event.
     * @param r          the runnable
     * @param source     the source
     * @param id         the id
     * @param command    the command
     */
    OwnedActionEvent(final ActionRunnable r, final Object source, final int id, final String command) {
        super(source, id, command);
        this.owner = r;
    }

}
