package unnamed;

/** The pass in which a view asks its shapes for their nodes: the scene itself, or the overlay drawn over it. */
public enum RenderPass {
	SCENE, OVERLAY
}
