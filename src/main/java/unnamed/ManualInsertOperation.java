/*
 * Builds a manual-mode scene operation. When applied, it resets the campaign's scene manager and
 * inserts the given bodies. If the source window has a selection with a valid bounding box, it
 * adds an isolated group built from the layer inside that box scaled by 0.5 on each axis. It then
 * disables scene tools and shows the manager's bodies.
 */
package unnamed;

import java.util.Set;

class ManualInsertOperation extends CameraView3D {

		SceneGroup sceneGroup;
		final MainWindow3 source;
		private static final String tag;

		// Decodes the group tag
		static {
			char[] chars = "2f\u0019\u0016\u001cV".toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 36;
						break;
					case 1:
						mask = 124;
						break;
					case 2:
						mask = 12;
						break;
					case 3:
						mask = 24;
						break;
					case 4:
						mask = 6;
						break;
					case 5:
						mask = 65;
						break;
					default:
						mask = 103;
						break;
				}
				// Each char is XORed with 123 ^ a mask that repeats every seven positions.
				chars[index] = (char) (chars[index] ^ (123 ^ mask));
				index++;
			} while (index < chars.length);
			tag = new String(chars).intern();
		}

		ManualInsertOperation(MainWindow3 source, MainWindow4 project, OperationMode mode, boolean force, String tag) {
			super(project, mode, force, tag);
			this.source = source;
		}

		@Override
		public void applyOperation(Set<Body> scenePaths, Campaign root, boolean force) {
			// Any mode other than MANUAL leaves the scene untouched.
			if (operationMode != OperationMode.MANUAL) return;

			SceneTools.getManager().forCampaign(root).reset();

			SceneTools.insert(scenePaths, root, force);

			// Isolate the layer around the current selection
			Body sel = source.getSelection();
			if (sel != null) {
				BoundingBox bounds = sel.getBoundingBox();
				if (BoundingBox.isValid(bounds)) {
					bounds.scale(0.5, 0.5, 0.5);
					SceneLayer sceneLayer = SceneLayer.create(bounds, root);
					if (sceneLayer != null && sceneLayer.hasContent()) {
						// The class's static decoded tag, not the constructor's tag argument,
						// names this group, because the field declared here hides the parameter
						// outside the constructor.
						this.sceneGroup = new SceneGroup(root != null ? root.getDatabase().getRootGroup() : null, null, true, tag);
						this.sceneGroup.attach(sceneLayer, InsertMode.ISOLATE);
						SceneTools.getManager().forCampaign(root).add(sceneGroup, true);
					}
				}
			}

			SceneTools.setEnabled(false);
			showBodies(SceneTools.getManager().forCampaign(root).getBodies(), false);
		}
	}
