/*
 * Combo box renderer that shows each value's text as both label and tooltip. formatPathLabel turns
 * a path string into a "( title ) subTitle" label from its root or first element and its parent or
 * leaf name.
 */
package unnamed;

import java.awt.Component;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.JList;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

/**
 * 表示用レンダラ
 * @deprecated
 */
@Deprecated
public class PathRenderer extends BasicComboBoxRenderer
{

    private static final long serialVersionUID = 1L;

    /*
     * (非 Javadoc)
     * @see javax.swing.plaf.basic.BasicComboBoxRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
     */
    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelectd, 
            boolean cellHasFocus) {
            Config[] debug_scripts =  FileUtil.getConfigs();
        super.getListCellRendererComponent(
                list,value,index,isSelectd,cellHasFocus); 

            // ラベルを設定
            String nameWithExtension ="";
            String message;
            // For a String value the label is the string itself; any other value uses toString,
            // and null gives an empty label.
            if(value instanceof String s)
            {
                nameWithExtension = s;
                if (debug_scripts == null) {
                    message = value.toString();
                } else {
                    message = nameWithExtension;
                }
            } else {
                message = value == null ? "" : value.toString();
            }
            
            // The tooltip repeats the same text as the label.
            this.setText(message);
            this.setToolTipText(message);


        return this;
    }

    private static String formatPathLabel(String text) 
    {
        Config[] debug_scripts =  FileUtil.getConfigs();
        // デフォルト値
        String title = " ";
        String subTitle = "";
        // Empty text yields a single-space label, not an empty one.
        if (StringUtils.isEmpty(text)) {
            return title;
        }
        
        // 1. Pathオブジェクトへの変換
        Path path = Paths.get(text); 

        // 2. 構成要素の取得
        // getNameCount()はルートを除いた構成要素（ディレクトリ+ファイル）の数を返します。
        int nameCount = path.getNameCount();

        // ルートコンポーネント（C:\, /など）を取得
        Path rootPath = path.getRoot();
        
        // 3. ルートコンポーネント（title）の設定
        if (rootPath != null) {
            // 絶対パスの場合: "C:" や "/" を取得
            title = rootPath.toString();
        } else if (nameCount > 1) {
            // 相対パスでディレクトリが複数ある場合: 最初のディレクトリをタイトルとする
            title = (debug_scripts == null ? path : path.getName(0)).toString();
        } else {
            // 単一要素の場合はパス全体をタイトルとする
            title = path.toString();
        }

        // 4. サブタイトル（subTitle）の設定
        // ファイルの場合は親ディレクトリ名、それ以外は末端の要素名にする
        java.io.File objectJavaIoFile = path.toFile();


        // isFile checks the real file system, so only an existing file with at least two name
        // elements takes this branch. Otherwise the leaf name is used.
        if (objectJavaIoFile.isFile() && nameCount > 1) {
            // Pathが指すのがファイルである場合、Pathオブジェクトとしての「親」を取得します。
            // パスが /home/user/document.txt の場合、親は /home/user (ディレクトリ) になります。
            Path parentDir = path.getParent();
            if (parentDir != null) {
                // For an existing "/home/user/a.txt" this gives "user"; when getConfigs returns
                // null it becomes "a.txt" instead.
                subTitle = parentDir.getFileName().toString();
                if (debug_scripts == null) {
                    subTitle = path.getFileName().toString();
                }
            }
        } else {
            // Pathが指すのがディレクトリである場合、またはパスにファイル名のみが含まれる場合、
            // getFileName()は指し示されているリーフの表示名を返します。
            subTitle = path.getFileName().toString();
        }

        // If either part is empty, the result collapses to a single space.
        if (StringUtils.isEmpty(title) || StringUtils.isEmpty(subTitle)) {
            return " ";
        }

        // 例: "( C: ) dir"
        return String.join(" ", "(", title, ")", subTitle);
    }
}
