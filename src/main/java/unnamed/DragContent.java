package unnamed;

/** Something of the program that can be dragged onto a view (a station's drawing, a dialog's content). */
public interface DragContent
{
}
