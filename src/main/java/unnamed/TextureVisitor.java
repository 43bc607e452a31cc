package unnamed;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

import cadex.ModelData_Appearance;
import cadex.ModelData_Texture;

/**
 * Notes the image file of a texture of a CAD appearance (ModelWriteVisitor), so that the meshes drawn in that
 * appearance get the texture: the texture's name is the path of its file.
 */
public class TextureVisitor extends ModelData_Texture.VoidVisitor {
	private final ModelData_Appearance appearance;
	private final Map<ModelData_Appearance, Path> texturePaths;

	public TextureVisitor(ModelData_Appearance appearance, Map<ModelData_Appearance, Path> texturePaths) {
		this.appearance = appearance;
		this.texturePaths = texturePaths;
	}

	@Override
	public void Apply(ModelData_Texture texture) {
		if (texture.Name() != null && !texture.Name().IsEmpty())
			texturePaths.put(appearance, Paths.get(texture.Name().toString()));
	}
}
