/*
 * Adds case-insensitive prefix completion over the combo box's fontNames list to a combo box
 * editor. The constructor installs a ComboDocument that is given this editor, then shows the first
 * font name. findMatch returns the first name, in list order, that starts with the typed text.
 * replaceSelection sends the replacement text through that document's replace. The static
 * accessors give package code the editor field and the combo model.
 */
package unnamed;

import java.util.Iterator;

import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicComboBoxEditor;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;

class AutoCompleteEditor extends BasicComboBoxEditor 
{
    /**
     *  補完候補を持つコンボボックス
     * 
     */
    
     final FontFamilyComboBox comboModel;
    

    
    /**
     * 入力補完処理
     * 
     * @param s 入力文字列
     * @return 前方一致した候補、なければnull
     */
    private String findMatch(String s)
    {
        boolean pass = DebugFlags2.isEnabled();
        Iterator iterator = comboModel.fontNames.iterator();
        // When DebugFlags2 reports enabled, the first pass runs without consulting hasNext.
        while (pass || iterator.hasNext()) 
        {
            pass = false;
            String fontName = (String)iterator.next();
            // Both sides are lowercased, so "ari" matches "Arial", and the earliest matching name
            // in the list wins.
            if (fontName.toLowerCase().startsWith(s.toLowerCase()))
            {
                return fontName;
            }
        }
        return null;
    }
    
    AutoCompleteEditor(FontFamilyComboBox model)
    {
        this.comboModel = model;
        // The document is swapped in before setText, so the initial text also goes through
        // ComboDocument.
        editor.setDocument(new ComboDocument(this));
        // With an empty list the field text is left unchanged.
        if(model.fontNames.size()  > 0)
            editor.setText(model.fontNames.get(0).toString());
    }
    
    
    /**
     * 入力補完処理
     *  見つからなくてもExceptionが発生しない
     * @param s 選択範囲と置き換える文字列
     */
    public void replaceSelection(String s) 
    {
        ComboDocument doc = (ComboDocument)editor.getDocument();
        try
        {
            Caret caret = editor.getCaret();
            // Dot and mark can come in either order, so min and max normalise them: dot 5 and mark
            // 2 give start 2 and length 3. With no selection the length is 0 and the text is
            // inserted at the caret.
            int start = Math.min(caret.getDot(), caret.getMark());
            int length = Math.max(caret.getDot(), caret.getMark()) - start;
            doc.replace(start, length, s, null);
        } catch(BadLocationException ee) {
            
            // A bad offset is only logged at debug level, so typing never throws from here.
            Log.Logger2.debug(Log.stackTrace(ee));
        }
    }

    static JTextField editorOf(AutoCompleteEditor autoCompleteEditor)
    {
        return autoCompleteEditor.editor;
    }

    static FontFamilyComboBox comboModelOf(AutoCompleteEditor autoCompleteEditor)
    {
        return autoCompleteEditor.comboModel;
    }
}
