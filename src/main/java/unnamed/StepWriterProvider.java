/*
 * Supplies a STEP writer, through the createWriter hook of Environment3, that writes B-rep
 * geometry in meters and leaves out the polygonal representation.
 */
package unnamed;

import cadex.Base_LengthUnit;
import cadex.Base_Writer;
import cadex.STEP_Writer;
import cadex.STEP_WriterParameters;

public class StepWriterProvider extends Environment3
{
	@Override
	protected Base_Writer createWriter()
			throws InstantiationException, IllegalAccessException
	{
		STEP_Writer writer = new STEP_Writer();
		STEP_WriterParameters params =
				writer.Parameters();

		params.SetLengthUnit(Base_LengthUnit.Base_LU_Meters);
		params.SetWriteBRepRepresentation(true);
		params.SetWritePolyRepresentation(false);

		return writer;
	}
}
