package unnamed;

import cadex.ModelData_Assembly;

import java.awt.Color;

/** key used to search/identify assemblies in the model data structure. */
final class AssemblyKey {
	final Color color;
	final String name;

	public AssemblyKey(ModelData_Assembly assembly)
	{
		this.color = ModelWriteVisitor.extractColor(assembly);
		this.name = assembly.Name().toString();
	}

	public boolean matches(ModelData_Assembly assembly)
	{
		return assembly.Name().toString().equals(name);
	}
}
