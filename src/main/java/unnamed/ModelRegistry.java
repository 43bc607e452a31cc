package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The models registered in a project (the exported and shared folders), in the order made. */
public class ModelRegistry {
	private final List<ModelInfo> models = new ArrayList<>();

	/** Makes and registers the model of that key. */
	public synchronized ModelInfo create(String key) {
		ModelInfo info = new ModelInfo(key, null);
		models.add(info);
		return info;
	}

	public synchronized List<ModelInfo> getModels() {
		return new ArrayList<>(models);
	}
}
