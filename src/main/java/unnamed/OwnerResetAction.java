/*
 * Action that resets the image label held statically by MainFrame when fired; the stored owner
 * frame is not read here.
 */
package unnamed;

class OwnerResetAction extends ComponentAction
{
    final MainFrame owner;

    OwnerResetAction( final MainFrame f, final Object o, final String label, final java.awt.Component c )
    {
        super( o, label, c );

        owner = f;
    }

    @Override
    public void actionPerformed( final java.awt.event.ActionEvent e )
    {
        MainFrame.imageLabel.reset();
    }
}
