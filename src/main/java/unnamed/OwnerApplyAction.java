/*
 * Action that sends its stored label as the command to the toolbar owner's controller each time it
 * fires.
 */
package unnamed;

class OwnerApplyAction extends ComponentAction
{
    final ViewToolbar owner;

    OwnerApplyAction( final ViewToolbar f, final Object o, final String label, final java.awt.Component c )
    {
        super( o, label, c );

        owner = f;
    }

    @Override
    public void actionPerformed( final java.awt.event.ActionEvent e )
    {
        owner.getController().dispatch( label );
    }
}
