package unnamed;

import cadex.Base_LengthUnit;
import cadex.Base_UTF16String;
import cadex.Base_Writer;
import cadex.IFC_Writer;
import cadex.IFC_WriterParameters;

public class IfcWriterProvider extends Environment3
{
	private static final String[] strings;

	static {
		String[] stringList = new String[2];
		int stringCount = 0;
		String data = "\u0012d7\u001a w\u0010\u0006\u0008\u0012d7\u001a w\u0010\u0006";
		int len = data.length();
		char key = '\b';
		int index1 = -1;
		while (true) {
			++index1;
			char[] chars = data.substring(index1, index1 + key).toCharArray();
			int index2 = 0;
			do {
				int mask;
				switch (index2 % 7) {
				case 0:
					mask = 71;
					break;
				case 1:
					mask = 37;
					break;
				case 2:
					mask = 92;
					break;
				case 3:
					mask = 87;
					break;
				case 4:
					mask = 106;
					break;
				case 5:
					mask = 57;
					break;
				default:
					mask = 77;
					break;
				}
				chars[index2] = (char) (chars[index2] ^ (56 ^ mask));
				++index2;
			} while (index2 < chars.length);

			stringList[stringCount++] = new String(chars).intern();

			if ((index1 += key) < len) {
				key = data.charAt(index1);
			} else {
				strings = stringList;
				break;
			}
		}
	}

	@Override
	protected Base_Writer createWriter() throws InstantiationException, IllegalAccessException {
		IFC_Writer writer = new IFC_Writer();
		IFC_WriterParameters ifcParams = writer.Parameters();

		ifcParams.SetLengthUnit(Base_LengthUnit.Base_LU_Meters);
		ifcParams.SetWriteBRepRepresentation(true);
		ifcParams.SetWritePolyRepresentation(false);
		ifcParams.SetOrganization(new Base_UTF16String(strings[0]));
		ifcParams.SetAuthor(new Base_UTF16String(strings[1]));

		return writer;
	}
}
