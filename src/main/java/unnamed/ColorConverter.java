package unnamed;

import cadex.ModelData_Appearance;
import cadex.ModelData_Color;

import java.awt.Color;

public class ColorConverter
{
	public static Color toAwtColor(ModelData_Appearance app)
	{
		if (app != null) {
			ModelData_Color medColor =
					new ModelData_Color();
			app.ToColor(medColor);

			if (medColor != null) {
				return new Color(medColor.R(), medColor.G(),
						medColor.B(), medColor.A());
			}
		}
		return null;
	}

	public static ModelData_Appearance toAppearance(Color color)
	{
		ModelData_Appearance app = new ModelData_Appearance();

		if (color != null) {
			ModelData_Color medColor =
					toModelColor(color);
			app.Set(medColor);
		}
		return app;
	}

	public static ModelData_Color toModelColor(Color color)
	{
		int[] guard = ModelConverter.getGuard();
		ModelData_Color medColor = new ModelData_Color();

		if (color != null) {
			medColor.Set(color.getRed(), color.getGreen(),
					color.getBlue(), color.getAlpha());
			if (guard == null) {
				return medColor;
			}
		}
		Log.Logger2.error(errorText);
		return medColor;
	}

	public static ModelData_Appearance appearanceOf(Body file)
	{
		if (file instanceof Body) {
			return toAppearance(file.getColor());
		}
		return new ModelData_Appearance();
	}

	private static final String errorText;
	static {
		char[] chars = "*[P\u0009+%U\nUP\u0011!#\u0001I[\u001e\n-\"\u0006\u0000TYG'>\u0019\u0006OL".toCharArray();
		int index = 0;
		do {
			int key;
			switch (index % 7) {
			case 0:
				key = 80;
				break;
			case 1:
				key = 3;
				break;
			case 2:
				key = 7;
				break;
			case 3:
				key = 94;
				break;
			case 4:
				key = 125;
				break;
			case 5:
				key = 104;
				break;
			default:
				key = 76;
				break;
			}
			chars[index] = (char) (chars[index] ^ (57 ^ key));
			index++;
		} while (index < chars.length);
		errorText = new String(chars).intern();
	}
}
