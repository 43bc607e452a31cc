// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

import java.util.ArrayList;
import java.util.List;

/** The textures of an appearance. */
public class ModelData_TextureSet {
	/** Walks the textures of a set. */
	public static class TextureIterator {
		private final List<ModelData_Texture> textures;
		private int next;

		public TextureIterator(ModelData_TextureSet set) { textures = new ArrayList<>(set.textures); }

		public boolean HasNext() { return next < textures.size(); }

		public ModelData_Texture Next() { return textures.get(next++); }
	}

	private final List<ModelData_Texture> textures = new ArrayList<>();

	public void Add(ModelData_Texture texture) { textures.add(texture); }
}
