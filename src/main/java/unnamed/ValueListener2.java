/*
 * Listener with two callbacks, for an accepted value and a rejected one, each given a ValueHolder.
 */
package unnamed;

public interface ValueListener2 extends java.util.EventListener
{

    public void onAccepted( ValueHolder rc );

    public void onRejected( ValueHolder rc );
}
