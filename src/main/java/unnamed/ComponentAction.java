/*
 * Base listener for action and change events that stores a target object, a label and a component
 * for subclasses; both handlers do nothing, so each subclass overrides only the event it needs.
 * One static key is shared by all instances, and the static block fills it when the class loads.
 */
package unnamed;

public class ComponentAction implements java.awt.event.ActionListener, javax.swing.event.ChangeListener
{
    protected Object target = null;

    protected String label;

    protected java.awt.Component component;

    private static String sharedKey;

    public ComponentAction( Object o, String label, java.awt.Component c )
    {
        final String key = getSharedKey();

        target = o;

        this.label = label;

        component = c;

        // The static block has already set the key before any constructor runs, so this branch
        // runs only after setSharedKey(null).
        if( key == null )
        {
            Config.report( "" );
        }
    }

    @Override
    public void actionPerformed( final java.awt.event.ActionEvent e )
    {
    }

    @Override
    public void stateChanged( javax.swing.event.ChangeEvent e )
    {
    }

    public static void setSharedKey( String sharedKey )
    {
        ComponentAction.sharedKey = sharedKey;
    }

    public static String getSharedKey()
    {
        return sharedKey;
    }

    static
    {
        if( getSharedKey() == null )
            setSharedKey( "OFtpo" );
    }
}
