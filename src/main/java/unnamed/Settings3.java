package unnamed;

import java.awt.Color;

/** The drawing settings of the annotation dialog, kept from one dialog to the next. */
public class Settings3 {
    public int thickness = 3;
    public int fontSize = 20;
    public Color strokeColor = Color.RED;
    public Color fillColor = new Color(255, 255, 255, 0);
}
