// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

/** Length units of the writers. */
public enum Base_LengthUnit {
	Base_LU_Millimeters, Base_LU_Centimeters, Base_LU_Meters, Base_LU_Inches, Base_LU_Feet
}
