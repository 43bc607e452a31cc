package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.jogamp.java3d.Canvas3D;
import org.jogamp.java3d.GLSLShaderProgram;
import org.jogamp.java3d.Shader;
import org.jogamp.java3d.ShaderAppearance;
import org.jogamp.java3d.ShaderAttribute;
import org.jogamp.java3d.ShaderAttributeSet;
import org.jogamp.java3d.ShaderAttributeValue;
import org.jogamp.java3d.SourceCodeShader;

/**
 * Makes shader appearances from a GLSL program shipped as resources /shaders/NAME.vert and /shaders/NAME.frag,
 * and sets their named uniform values. Without those sources the appearances draw with the fixed pipeline.
 */
public class ShaderFactory {
	private final String name;
	private final String vertexSource;
	private final String fragmentSource;

	private ShaderFactory(String name) {
		this.name = name;
		this.vertexSource = read(name + ".vert");
		this.fragmentSource = read(name + ".frag");
	}

	/** The factory of the named program. */
	public static ShaderFactory load(String name) {
		return new ShaderFactory(name);
	}

	/** Same as load. */
	public static ShaderFactory create(String name) {
		return load(name);
	}

	public String getName() {
		return name;
	}

	private static String read(String file) {
		try (InputStream in = ShaderFactory.class.getResourceAsStream("/shaders/" + file)) {
			return in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			Log.Logger2.warn(Log.stackTrace(e));
			return null;
		}
	}

	/** A new appearance with this program (when its sources are shipped) and an empty, writable set of values. */
	public ShaderAppearance createAppearance(Canvas3D canvas) {
		ShaderAppearance appearance = new ShaderAppearance();
		appearance.setCapability(ShaderAppearance.ALLOW_SHADER_ATTRIBUTE_SET_READ);
		appearance.setCapability(ShaderAppearance.ALLOW_SHADER_ATTRIBUTE_SET_WRITE);
		appearance.setCapability(ShaderAppearance.ALLOW_SHADER_PROGRAM_READ);
		if (vertexSource != null && fragmentSource != null) {
			GLSLShaderProgram program = new GLSLShaderProgram();
			program.setShaders(new Shader[] {
					new SourceCodeShader(Shader.SHADING_LANGUAGE_GLSL, Shader.SHADER_TYPE_VERTEX, vertexSource),
					new SourceCodeShader(Shader.SHADING_LANGUAGE_GLSL, Shader.SHADER_TYPE_FRAGMENT, fragmentSource) });
			appearance.setShaderProgram(program);
		} else {
			Log.Logger2.debug("no shader sources for " + name + ", fixed pipeline used");
		}
		ShaderAttributeSet set = new ShaderAttributeSet();
		set.setCapability(ShaderAttributeSet.ALLOW_ATTRIBUTES_READ);
		set.setCapability(ShaderAttributeSet.ALLOW_ATTRIBUTES_WRITE);
		appearance.setShaderAttributeSet(set);
		return appearance;
	}

	/** Adds a named value of the given type (Float, Integer, Boolean or a vecmath tuple) and returns its handle. */
	public AttributeHandle createAttribute(ShaderAppearance appearance, String attrName, Class<?> type) {
		return new AttributeHandle(valueOf(appearance, attrName, initialValue(type)));
	}

	/** Sets a named value, adding it when the appearance has none of that name. */
	public void setUniform(ShaderAppearance appearance, String attrName, Object value) {
		ShaderAttributeSet set = appearance.getShaderAttributeSet();
		ShaderAttribute attribute = set.get(attrName);
		if (attribute instanceof ShaderAttributeValue) {
			((ShaderAttributeValue) attribute).setValue(toShaderValue(value));
		} else {
			valueOf(appearance, attrName, value);
		}
	}

	/** Same as setUniform for one float. */
	public void setParameter(ShaderAppearance appearance, String attrName, float value) {
		setUniform(appearance, attrName, value);
	}

	/** Hands the appearance's current values to its program again. */
	public void update(ShaderAppearance appearance) {
		appearance.setShaderAttributeSet(appearance.getShaderAttributeSet());
	}

	private ShaderAttributeValue valueOf(ShaderAppearance appearance, String attrName, Object value) {
		ShaderAttributeSet set = appearance.getShaderAttributeSet();
		ShaderAttribute old = set.get(attrName);
		if (old instanceof ShaderAttributeValue) {
			return (ShaderAttributeValue) old;
		}
		ShaderAttributeValue attribute = new ShaderAttributeValue(attrName, toShaderValue(value));
		attribute.setCapability(ShaderAttributeValue.ALLOW_VALUE_READ);
		attribute.setCapability(ShaderAttributeValue.ALLOW_VALUE_WRITE);
		set.put(attribute);
		if (appearance.getShaderProgram() instanceof GLSLShaderProgram && !appearance.isLive()) {
			GLSLShaderProgram program = (GLSLShaderProgram) appearance.getShaderProgram();
			List<String> names = new ArrayList<>();
			for (ShaderAttribute a : set.getAll()) {
				names.add(a.getAttributeName());
			}
			program.setShaderAttrNames(names.toArray(new String[0]));
		}
		return attribute;
	}

	private static Object initialValue(Class<?> type) {
		if (type == Integer.class || type == Boolean.class) {
			return 0;
		}
		if (type == Float.class || type == Double.class) {
			return 0f;
		}
		try {
			return type.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("no shader value of type " + type.getName(), e);
		}
	}

	/** Java3D takes Integer, Float, tuples and matrices: booleans become 0/1 and doubles floats. */
	static Object toShaderValue(Object value) {
		if (value instanceof Boolean) {
			return ((Boolean) value) ? 1 : 0;
		}
		if (value instanceof Double) {
			return ((Double) value).floatValue();
		}
		return value;
	}
}
