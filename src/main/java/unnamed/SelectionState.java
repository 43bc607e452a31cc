package unnamed;

/** How a drawn object stands towards the selection: it picks the colours and appearances it is drawn with. */
public enum SelectionState
{
    UNSELECTED,
    HOVERED,
    SELECTED,
    SELECTED_VERTEX
}
