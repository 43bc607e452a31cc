package unnamed;

/** The stages of a view's rendering chain that a render listener runs at. */
public enum RenderStage
{
    PRE_RENDER,
    RENDER,
    POST_RENDER
}
