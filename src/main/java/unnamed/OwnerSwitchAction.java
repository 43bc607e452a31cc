/*
 * Action that switches the toolbar's controls to the toggled mode: it selects the mode toggle,
 * hides the left divider button and shows the right one.
 */
package unnamed;

class OwnerSwitchAction extends ComponentAction
{
    final ViewToolbar owner;

    OwnerSwitchAction( final ViewToolbar f, final Object o, final String label, final java.awt.Component c )
    {
        super( o, label, c );

        owner = f;
    }

    @Override
    public void actionPerformed( final java.awt.event.ActionEvent e )
    {
        owner.modeToggle.setSelected( true );

        owner.leftDividerButton.setVisible( false );

        owner.rightDividerButton.setVisible( true );
    }
}
