/*
 * When run, shows a ListDialog over a new Geometric built from two nulls.
 */
package unnamed;

class Launcher2 implements Runnable {
    Launcher2() {
    }

    @Override
    public void run() {
        Geometric data = new Geometric(null, null);
        ListDialog dlg = new ListDialog(data, null);
        dlg.setVisible(true);
    }
}
