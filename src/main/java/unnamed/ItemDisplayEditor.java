/*
 * Combo box editor that shows a FileEntry2's display name and hands any other item to the default
 * editor.
 */
package unnamed;

import javax.swing.plaf.basic.BasicComboBoxEditor;

class ItemDisplayEditor extends BasicComboBoxEditor 
{
    @Override
    public void setItem(Object o) 
    {
        if(o instanceof FileEntry2 item)
        {
            editor.setText(item.getDisplayName().toString());
        }
        else
            super.setItem(o);
    }
}
