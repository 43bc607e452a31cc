// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

/** Writer settings that hold what is set. */
public class Base_WriterParameters {
	private Base_LengthUnit lengthUnit = Base_LengthUnit.Base_LU_Millimeters;
	private boolean writeBRep = true;
	private boolean writePoly = true;

	public void SetLengthUnit(Base_LengthUnit unit) { lengthUnit = unit; }
	public Base_LengthUnit LengthUnit() { return lengthUnit; }
	public void SetWriteBRepRepresentation(boolean on) { writeBRep = on; }
	public boolean WriteBRepRepresentation() { return writeBRep; }
	public void SetWritePolyRepresentation(boolean on) { writePoly = on; }
	public boolean WritePolyRepresentation() { return writePoly; }
}
