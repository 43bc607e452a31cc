package unnamed;

import javax.swing.Timer;

/** Fades a view's image in or out over a given time, redrawing the view at each step. */
public class FadeAnimation
{
    private static final int STEP_MILLIS = 40;

    private final BaseView view;
    private final FadeType type;
    private final int duration;
    private final Timer timer;
    private long startTime;
    private float alpha;


    /**
     * @param view the view that is faded
     * @param type in or out
     * @param duration milliseconds
     * @param startNow whether the fade starts at once
     */
    public FadeAnimation(BaseView view, FadeType type, int duration, boolean startNow)
    {
        this.view = view;
        this.type = type;
        this.duration = Math.max(1, duration);
        this.alpha = type == FadeType.FADE_IN ? 0f : 1f;
        this.timer = new Timer(STEP_MILLIS, e -> step());

        if(startNow)
            start();
    }


    public void start()
    {
        startTime = System.currentTimeMillis();
        timer.start();
    }


    public boolean isRunning()
    {
        return timer.isRunning();
    }


    /** @return how far the image is shown, from 0 (not at all) to 1 (fully) */
    public float getAlpha()
    {
        return alpha;
    }


    public FadeType getType()
    {
        return type;
    }


    private void step()
    {
        float progress = Math.min(1f, (System.currentTimeMillis() - startTime) / (float)duration);
        alpha = type == FadeType.FADE_IN ? progress : 1f - progress;

        if(progress >= 1f)
            timer.stop();

        view.repaint();
    }
}
