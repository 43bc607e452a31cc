/*
 * Renders ListItem entries in a combo list as fresh labels, making the entry equal to
 * Environment2's default file type bold with a one-pixel border. The background turns orange when
 * the entry is selected. Any other value falls back to the base renderer's own configured
 * component.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

public class BorderedRenderer extends BasicComboBoxRenderer
{

    private static final long serialVersionUID = 1L;

    /*
     * プロファイル用
     * @see javax.swing.plaf.basic.BasicComboBoxRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
     */
    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelectd, 
            boolean cellHasFocus) {

        // The super call configures this renderer, which is what non-ListItem values return.
        super.getListCellRendererComponent(
                list,value,index,isSelectd,cellHasFocus); 
        
        if(value instanceof ListItem item)
        {
            DefaultFileType environment = Environment2.getInstance().getDefaultFileType();
            JLabel lab = new JLabel();
            // フォントのスタイルを取得

            Font font = lab.getFont();
            Color fg = lab.getForeground();
            // orange holds the new label's default foreground, so the current item's text colour
            // is the same as every other item's.
            Color orange = fg;

            // フォントのスタイルを再指定(太字に変更)
            boolean current = environment.equals(item);
            int idx = (current)?Font.BOLD :Font.PLAIN;
            lab.setFont(font.deriveFont(idx));
            // 1. 基本のForeground（文字色）を決定
            // isSelectedの処理をbackgroundから分離して、Foregroundは常に設定する
            Color c = (current? orange :fg);

            // A selected row gets an orange background, and the others get this renderer's
            // background.
            Color bg = isSelectd? Color.ORANGE :this.getBackground();
            // A non-current item's border matches its background and so does not show; only the
            // current item gets a visible outline.
            Color borderColor = (current? orange :bg);

            lab.setForeground(c);

            // 2. Backgroundを設定
            lab.setOpaque(true); // 明示的にOpaqueに設定
            lab.setBackground(bg);

            // 3. 枠線を設定
            lab.setBorder(BorderFactory.createLineBorder(borderColor, 1));
            
            lab.setText(item.getLabel());
            
            return lab;
        }
        return this;
    }
       
}
