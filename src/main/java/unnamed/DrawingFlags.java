package unnamed;

/** How the property sheet offers an object's drawing rows: colour, drawn (point of view, map, 3D), locate, name. */
class DrawingFlags {
	final ComponentState colorState;
	final ComponentState drawnState;
	final ComponentState drawnInMapState;
	final ComponentState drawnIn3dState;
	final ComponentState localizeState;
	final ComponentState nameState;

	DrawingFlags(ComponentState colorState, ComponentState drawnState, ComponentState drawnInMapState,
			ComponentState drawnIn3dState, ComponentState localizeState, ComponentState nameState) {
		this.colorState = colorState;
		this.drawnState = drawnState;
		this.drawnInMapState = drawnInMapState;
		this.drawnIn3dState = drawnIn3dState;
		this.localizeState = localizeState;
		this.nameState = nameState;
	}
}
