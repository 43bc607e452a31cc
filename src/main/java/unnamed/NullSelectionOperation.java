/*
 * Defines an operation that stores the branch it is given, accepts no view and builds no scene
 * graph, returning false and null.
 */
package unnamed;

import org.jogamp.java3d.BranchGroup;

class NullSelectionOperation extends CameraView3D {

		final SceneBranch sceneLayer;

		NullSelectionOperation(SceneBranch sceneLayer, Project2 project, OperationMode mode, boolean force, String tag) {
			super(project, mode, force, tag);
			this.sceneLayer = sceneLayer;
		}

		@Override
		public boolean acceptsView(BaseView under) {
			return false;
		}

		@Override
		public BranchGroup createSceneGraph(BaseView under, BranchGroup root) {
			return null;
		}
	}
