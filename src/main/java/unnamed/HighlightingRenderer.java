/*
 * Renders ListItem entries as fresh labels: bold when selected, and orange text for the entry
 * equal to Environment2's default file type. Other values use the base renderer.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

public class HighlightingRenderer extends BasicComboBoxRenderer
{

    private static final long serialVersionUID = 1L;

    /**
     * Default Environmentのコンボボックスを表示用
     */
    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelectd, 
        boolean cellHasFocus) {

        super.getListCellRendererComponent(
                list,value,index,isSelectd,cellHasFocus); 

        if (value instanceof ListItem item) {
            DefaultFileType environment = Environment2.getInstance().getDefaultFileType();
            JLabel lab = new JLabel();
            // フォントのスタイルを取得

            Font font = lab.getFont();
            Color fg = lab.getForeground();
            Color highlightColor = Color.ORANGE;

            // フォントのスタイルを再指定(選択時は太字に変更)
            int idx = (isSelectd)?Font.BOLD :Font.PLAIN;
            lab.setFont(font.deriveFont(idx));
            
            lab.setForeground(environment.equals(item)?highlightColor:fg);

            lab.setText(item.getLabel());

            return lab;
        }

        // Non-ListItem values get the renderer already configured by the super call.
        return this;
    }
}
