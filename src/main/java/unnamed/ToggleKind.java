package unnamed;

/** How a toggle entry of a context menu is shown: DEFAULT is a check box item. */
public enum ToggleKind
{
    DEFAULT
}
