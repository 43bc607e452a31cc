package unnamed;

/** What the context menu of an object does in the views: locate, show, hide or isolate it. */
public enum ElementAction
{
    LOCATE("menu.locate", ""),
    SHOW("menu.show", "dialog/shown"),
    HIDE("menu.hide", "dialog/show"),
    ISOLATE("menu.isolate", ""),
    UNKNOWN("menu.other", "");

    private final String key;
    private final String icon;

    ElementAction(String key, String icon)
    {
        this.key = key;
        this.icon = icon;
    }

    public Messages getLabel()
    {
        return new Messages(key);
    }

    /** The icon's resource name under images, empty for none. */
    public String getTooltip()
    {
        return icon;
    }
}
