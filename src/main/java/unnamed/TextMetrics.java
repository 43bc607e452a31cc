/*
 * Measures the width and height of text using the font and render context taken from a Graphics2D
 * at construction, so later font changes on that graphics object do not affect the results.
 */
package unnamed;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

public class TextMetrics{
    private Font font;
    private FontRenderContext fontRenderContext;
    public TextMetrics(Graphics2D g2d){
        this.font = g2d.getFont();
        this.fontRenderContext = g2d.getFontRenderContext();
    }
    /**
     * These are logical bounds, so the height is the font's line height rather than the tight
     * outline of the glyphs.
     */
    private Rectangle2D measureBounds(String text){
        return font.getStringBounds(text, fontRenderContext);
    }
    public double stringWidth(String text){
        Rectangle2D bounds = measureBounds(text);
        return bounds.getWidth();
    }
    public double stringHeight(String text){
        Rectangle2D bounds = measureBounds(text);
        return bounds.getHeight();
    }
}
