/*
 * Paints a tooltip as an anti-aliased rounded rectangle inset 4 pixels on each side: a blue fill,
 * a 2-pixel black outline, then the owning component's tooltip text in white bold 12-point. The
 * tooltip itself is non-opaque, and paintComponent also clears the opaque flag of an opaque
 * parent, so the area outside the rounded corners is not painted over. getPreferredSize pads the
 * base size so the inset shape and the shifted text fit.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JComponent;
import javax.swing.JToolTip;

public class RoundedToolTip extends JToolTip {

    private static final String fontName = decrypt("");

    public RoundedToolTip() {
        setOpaque(false);
    }

    @Override
    public void paintComponent(Graphics g) {

        // 親コンポーネント処理
        Container parent = this.getParent();
        if (parent != null) {
            // Clearing the parent's opaque flag here affects every later paint of that parent.
            if (parent instanceof JComponent &&  ((JComponent)parent).isOpaque())
            {
                ((JComponent)parent).setOpaque(false);
            }
        }

        // 角丸矩形の座標
        final int SHADOW_WIDTH = 4;
        // For a 100x30 tooltip the rectangle sits at (4,4) and is 91x21, with 15-pixel corner
        // arcs.
        final RoundRectangle2D.Float shape = new RoundRectangle2D.Float(
                SHADOW_WIDTH, 
                SHADOW_WIDTH, 
                getWidth() - 1 - SHADOW_WIDTH * 2, 
                getHeight() - 1 - SHADOW_WIDTH *2, 
                15, 
                15);
                
        // 塗りつぶす
        final Graphics2D g2d = (Graphics2D)g;

        // 色塗る部分のアンチエイリアスオンに
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // （１）図形を塗りつぶす（メインカラー(先色)）
        g2d.setColor(new Color(102, 162, 214));

        g2d.fill(shape);

        // 図形の線をつける(2)
        g2d.setColor(new Color(0, 0, 0));
        final int BORDER_SHADOW_SIZE = 2;
        // The 2-pixel stroke straddles the outline, half inside and half outside the filled shape.
        g2d.setStroke(new BasicStroke(BORDER_SHADOW_SIZE));
        g2d.draw(shape);
        
        //アンチエイリアス(色塗る部分)オフに
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);

        //文字の描画 (3)
        final String text = this.getComponent().getToolTipText();
        if (text != null) {

            final FontMetrics fm = g2d.getFontMetrics();
            // The value is the font ascent despite its name. The baseline (height + ascent) / 2
            // centres the text roughly vertically, e.g. height 30 and ascent 12 give y 21.
            final int descent = fm.getAscent();

            // x = 13 places the text 9 pixels inside the shape's left edge at 4.
            final int TEXT_POS_X = 13;
            final int TEXT_POS_Y = (this.getHeight()+descent) /2;

            // 文字設定
            final Color TEXT_COLOR = (new Color(255,255,255));
            g2d.setColor(TEXT_COLOR);

            // 独自フォント
            g2d.setFont(new Font(fontName, Font.BOLD, 12));
            g2d.drawString(text, TEXT_POS_X, TEXT_POS_Y);


        }

    }

    @Override
    public Dimension getPreferredSize() {

        Dimension d = super.getPreferredSize();
        // Adds 50 to the width and 20 to the height, e.g. 120x20 becomes 170x40.
        d = new Dimension((int) d.getWidth() + 50, (int) d.getHeight() + 20);
        return d;
    }

    // 文字ごとに位置依存のキーでXORして復号する
    private static String decrypt(String encrypted) {
        // Each char is XORed with 50 ^ mask, where mask cycles through seven constants by index
        // mod 7; indexes 1, 8, 15 and so on use mask 50 and so stay unchanged.
        char[] chars = encrypted.toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 55;
                    break;
                case 1:
                    mask = 50;
                    break;
                case 2:
                    mask = 63;
                    break;
                case 3:
                    mask = 107;
                    break;
                case 4:
                    mask = 109;
                    break;
                case 5:
                    mask = 2;
                    break;
                default:
                    mask = 58;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (50 ^ mask));
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }
}
