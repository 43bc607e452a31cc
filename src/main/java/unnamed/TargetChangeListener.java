package unnamed;

/*
 * Resets and refreshes the target widget on every change.
 */
class TargetChangeListener
implements ChangeListener3 {

    final Widget target;

    TargetChangeListener(Widget target) {
        this.target = target;
    }

    @Override
    public void onChanged() {
        this.target.resetState();
        this.target.refreshViews();
    }

}
