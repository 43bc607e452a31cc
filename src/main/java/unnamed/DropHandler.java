package unnamed;

import java.awt.Component;
import java.awt.dnd.DropTarget;
import java.util.function.Consumer;

/**
 * The drop target of a component whose content can itself be dragged onto a view: the view then
 * calls {@link #dropOnto}, which runs the action the component set.
 */
public class DropHandler extends DropTarget implements DragContent
{
    private static final long serialVersionUID = 1L;

    private Consumer<BaseView> dropAction = view -> Log.Logger2.debug("Nothing to drop onto " + view);


    public DropHandler(Component owner)
    {
        setComponent(owner);
    }


    /** Sets what happens when the content is dropped onto a view. */
    public void setDropAction(Consumer<BaseView> dropAction)
    {
        this.dropAction = dropAction;
    }


    public void dropOnto(BaseView view)
    {
        dropAction.accept(view);
    }
}
