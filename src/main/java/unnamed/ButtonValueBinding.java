/*
 * Binds a button built by the item's ButtonFactory to a property value. The constructor captures
 * the factory, and createComponent builds the button and wires its clicks to commitCurrentValue,
 * which writes that captured factory back. A refresh reads the raw property value and, when it is
 * a ButtonFactory, reconfigures the button with it. createComponent must run before applyValue,
 * because applyValue uses the button field.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;

public class ButtonValueBinding extends Property<ButtonFactory> {

    /* ========================================================== */

    private AbstractButton button;
    private ButtonFactory value;

    /* ========================================================== */

    protected ButtonValueBinding(ButtonItem p) {
        super(p);

        this.value = p.factory;
    }

    /* ========================================================== */

    @Override
    protected AbstractButton createComponent() {

        button = value.createButton();
        button.addActionListener(this::onAction);
        // Only the ENABLED state enables the button; any other state disables it.
        button.setEnabled(context.getEnableState() == ComponentState.ENABLED);

        return button;
    }

    /* ========================================================== */

    @Override
    public AbstractButton getComponent() {
        return (AbstractButton) super.getComponent();
    }

    /* ========================================================== */

    @Override
    protected void applyValue(ButtonFactory w) {

        // A null value, as fetchValue returns for non-factory raw values, leaves the button
        // unchanged.
        if (w != null)
            w.configure(button);
    }

    /* ========================================================== */

    @Override
    protected ButtonFactory fetchValue() {

        Object r = getRawValue();

        return (r instanceof ButtonFactory) ? (ButtonFactory) r : null;
    }

    /* ========================================================== */

    @Override
    @Deprecated
    protected void refreshState(Change e) {
        super.refreshState(e);
        // After the base class sets the tooltip and enabled state, pushes the stored factory into
        // the button.
        updateValue(fetchValue());
    }

    /* ========================================================== */

    @Override
    public ButtonFactory getModelValue() {
        // Returns the factory captured at construction, not the stored value, so a click always
        // commits that factory.
        return value;
    }

    /* ========================================================== */

    private void onAction(ActionEvent e) {

        // Ignores events from any source other than this binding's button.
        if (e.getSource() != button)
            return;

        commitCurrentValue();
    }

    /* ========================================================== */

    @Override
    protected String getValueText() {
        // Uses the base text when there is no factory or its label is empty.
        return value == null || StringUtils.isEmpty(value.label)
                ? super.getValueText() : value.label.toString();
    }

    /* ========================================================== */


}
