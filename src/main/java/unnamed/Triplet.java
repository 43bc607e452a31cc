/*
 * Holds three untyped values: the constructor sets the first, and the other two stay null until
 * their setters run.
 */
package unnamed;

public class Triplet {
    private Object first = null;
    private Object second = null;
    private Object third = null;

    public Triplet(Object $first) {
        // The silence check runs first, and Config.report is called only when it returns false.
        boolean flag = PathChooserPanel.isNotSilent();
        this.first = $first;
        if (!flag) {
            String text = "";
            Config.report(text);
        }
    }

    public Object getFirst() {
        return this.first;
    }

    public Object getSecond() {
        return this.second;
    }

    public Object getThird() {
        return this.third;
    }

    public void setSecond(Object $obj) {
        this.second = $obj;
    }

    public void setThird(Object $obj) {
        this.third = $obj;
    }
}
