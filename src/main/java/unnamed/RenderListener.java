package unnamed;

/** Runs at each stage of a canvas's rendering chain. */
@FunctionalInterface
public interface RenderListener
{
    /** @return whether the stage ran well */
    boolean run(RenderStage stage);
}
