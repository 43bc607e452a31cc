package unnamed;

import java.util.Set;

class GroupInsertOperation extends CameraView3D {

	SceneGroup sceneGroup;
	final MainWindow source;
	private static final String tag;

	// Decodes the group tag
	static {
		char[] chars = "s>\u001bdW]\u0015y3\u0008".toCharArray();
		int index = 0;
		do {
			int mask;
			switch (index % 7) {
				case 0:
					mask = 84;
					break;
				case 1:
					mask = 2;
					break;
				case 2:
					mask = 46;
					break;
				case 3:
					mask = 64;
					break;
				case 4:
					mask = 102;
					break;
				case 5:
					mask = 69;
					break;
				default:
					mask = 32;
					break;
			}
			chars[index] = (char) (chars[index] ^ (84 ^ mask));
			index++;
		} while (index < chars.length);
		tag = new String(chars).intern();
	}

	GroupInsertOperation(MainWindow source, MainWindow4 project, OperationMode mode, boolean force, String tag) {
		super(project, mode, force, tag);
		this.source = source;
	}

	@Override
	public void applyOperation(Set<Body> scenePaths, Campaign root, boolean force) {
		if (operationMode != OperationMode.MANUAL) return;
		SceneTools.getManager().forCampaign(root).reset();
		SceneTools.insert(scenePaths, root, force);

		// Isolate the layer of the active shape
		AbstractShape active = source.getActiveObject();
		if (active != null) {
			SceneLayer sceneLayer = SceneLayer.create(active.getBoundingBox(), root);
			if (sceneLayer != null && sceneLayer.hasContent()) {
				this.sceneGroup = new SceneGroup(root.getDatabase().getRootGroup(), null, true, tag);
				this.sceneGroup.attach(sceneLayer, InsertMode.ISOLATE);
				SceneTools.getManager().forCampaign(root).add(sceneGroup, true);
			}
		}

		SceneTools.setEnabled(false);
		showBodies(SceneTools.getManager().forCampaign(root).getBodies(), false);
	}
}
