/*
 * Action that asks the presenter's view to show the presenter's current selection, passing true
 * for both flags, on every firing.
 */
package unnamed;

class OwnerShowAction extends ComponentAction
{
    final Presenter owner;

    OwnerShowAction( final Presenter f, final Object o, final String label, final java.awt.Component c )
    {
        super( o, label, c );

        owner = f;
    }

    @Override
    public void actionPerformed( final java.awt.event.ActionEvent e )
    {
        owner.getView().show( owner.selection, true, true );
    }
}
