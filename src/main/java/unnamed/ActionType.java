package unnamed;

/** What the program tells its parts has happened. */
public enum ActionType {
	/** The project is open and the program is ready for work. */
	APP_READY,
	/** An option bar has set up the item creation modes it offers (sent when the bar is made). */
	SET_ITEM_CREATE_MODE_CLASS,
	/** A point-of-view page was shown (data: its dockable). */
	SHOW_POV_WINDOW,
	/** A page view is to show a level node (data: the ShowNodeAction). */
	APPLY_NODE_IN_SITE_LEVEL_VIEW_PANEL,
	/** A mini map is to show a level node (data: a ConfigStore with the map and the node). */
	APPLY_NODE_IN_SITE_LEVEL_COMPONENT,
	/** An item is to be shown in the project (data: the item). */
	OPEN_ITEM,
	/** An item was made in the project (data: the item). */
	CREATE_ITEM,
	/** A point-of-view page is to show a station; answers false to stop it (data: a ConfigStore with the page, the station, ...). */
	BEFORE_SET_POV_PANEL,
	/** A point-of-view page is to show a station: it is opened for it (data: as BEFORE_SET_POV_PANEL). */
	SET_POV_PANEL,
	/** A point-of-view page is to close; answers false to keep it (data: a ConfigStore with the page). */
	BEFORE_CLOSE_POV_WINDOW,
	/** A point-of-view page is to close (data: a ConfigStore with the page). */
	CLOSE_POV_WINDOW,
	/** A point-of-view page is to switch to scan or UHD images (data: a ConfigStore with the page and the position). */
	SWITCH_LOCATOR_SCANUHDMODE,
	/** The station of a page of the current window changed (data: the page). */
	AFTER_CHANGE_LOCATOR_IN_CURRENT_WINDOW,
	/** The 3D view was shown again and draws the project anew (data: none). */
	UPDATE_3DVIEW,
	/** The graphics settings changed: the placed objects were drawn again (data: the GraphicsUpdater). */
	ON_UPDATE_GRAPHICAl_SETTINGS,
	/** The 3D cursor moved: the views draw it anew (data: none). */
	PROPAGATE_CURSOR3D_CHANGE,
	/** An import brought objects again that the project already held (data: a ConfigStore with the older ones). */
	ITEMS_REPLACED
}
