package unnamed;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.swing.JComponent;

/** A context-menu entry that toggles a state: it shows the state as a check box and hands the new state on. */
public class ToggleState extends AbstractMenuAction
{
    private final Messages selectedLabel;
    final Consumer<Boolean> callback;
    private final BooleanSupplier state;
    private ToggleKind kind = ToggleKind.DEFAULT;

    private ToggleState(Messages label, Messages selectedLabel, Consumer<Boolean> callback, BooleanSupplier state)
    {
        withLabel(label);
        this.selectedLabel = selectedLabel;
        this.callback = callback;
        this.state = state;
    }

    /**
     * @param label the text while off
     * @param selectedLabel the text while on
     * @param callback takes the new state
     * @param state gives the current state
     */
    public static ToggleState of(Messages label, Messages selectedLabel, Consumer<Boolean> callback,
            BooleanSupplier state)
    {
        return new ToggleState(label, selectedLabel, callback, state);
    }

    public ToggleState withKind(ToggleKind kind)
    {
        this.kind = kind;
        return this;
    }

    public ToggleKind getKind()
    {
        return kind;
    }

    public boolean isSelected()
    {
        return state.getAsBoolean();
    }

    @Override
    public String getText()
    {
        return isSelected() && selectedLabel != null ? selectedLabel.toString() : super.getText();
    }

    @Override
    public Runnable getAction()
    {
        return () -> callback.accept(!isSelected());
    }

    @Override
    public JComponent asComponent()
    {
        return new ToggleMenuItem(this);
    }
}
