package unnamed;

/** The buttons a view's navigation bar can show; a view lists the ones it wants. */
public enum ToolMode2
{
    MOVE_LEGACY,
    MOVE_AROUND,
    FLY_WALK,
    ZOOM,
    RESET_VIEW,
    SCREENSHOT,
    DISPLAY_POINT_CLOUD,
    DISPLAY_STATIONS,
    DISPLAY_AUTOLOAD,
    /**
     * A view may list it among its buttons like any other constant.
     */
    SEPARATOR,
    PROJECTION_CAMERA,
    HUMAN_HEIGHT,
    LOCALIZE_ON_2D,
    SWITCH_STATIONS,
    FOREIGN_STATIONS
}
