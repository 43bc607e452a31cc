// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

/** A text value. */
public class Base_UTF16String {
	private final String value;

	public Base_UTF16String(String value) { this.value = value == null ? "" : value; }
	public Base_UTF16String(Base_UTF16String other) { this(other == null ? "" : other.value); }

	public boolean IsEmpty() { return value.isEmpty(); }
	@Override public String toString() { return value; }
	@Override public boolean equals(Object o) { return o instanceof Base_UTF16String && ((Base_UTF16String) o).value.equals(value); }
	@Override public int hashCode() { return value.hashCode(); }
}
