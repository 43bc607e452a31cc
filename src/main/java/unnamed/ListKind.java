package unnamed;

/** The kinds of views and lists the program shows. */
public enum ListKind
{
    VIEW3D,
    POV,
    TOP_VIEW,
    /** the browser of the project's groups */
    GROUP_BROWSER,
    /** every view at once */
    ALL
}
