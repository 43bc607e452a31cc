// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

import java.util.LinkedHashMap;
import java.util.Map;

/** Named properties (integer, real or text), walked by visitors in the order added. */
public class ModelData_PropertyTable {
	/** Visits each property; the default does nothing. */
	public static class VoidVisitor {
		public void Apply(Base_UTF16String key, int value) {}
		public void Apply(Base_UTF16String key, double value) {}
		public void Apply(Base_UTF16String key, Base_UTF16String value) {}
	}

	private final Map<Base_UTF16String, Object> values = new LinkedHashMap<>();

	public void Add(Base_UTF16String key, int value) { values.put(key, value); }
	public void Add(Base_UTF16String key, double value) { values.put(key, value); }
	public void Add(Base_UTF16String key, Base_UTF16String value) { values.put(key, value); }

	public void Accept(VoidVisitor visitor) {
		for (Map.Entry<Base_UTF16String, Object> e : values.entrySet()) {
			Object v = e.getValue();
			if (v instanceof Integer) visitor.Apply(e.getKey(), ((Integer) v).intValue());
			else if (v instanceof Double) visitor.Apply(e.getKey(), ((Double) v).doubleValue());
			else visitor.Apply(e.getKey(), (Base_UTF16String) v);
		}
	}
}
