package unnamed;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.util.function.IntFunction;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import model.Locatable;

/**
 * Builds popup menus that copy the text of components and tables to the
 * system clipboard, optionally cleaning the text first.
 */
public class CopyMenu{

    /** Default for {@link #clean(String)}: strip matches of the length unit pattern. */
    public static boolean stripMatches = true;
    /** Default for {@link #clean(String)}: apply the second replacement step. */
    public static boolean normalizeBlanks = false;

    private static final String[] strings;
    static {
        // decodes the obfuscated string table, first block with mask 47, second with mask 90
        String[] decoded = new String[8];
        int count = 0;
        String encoded = "$\u001b|\u0001'\nZ2Zx\u0019(\u0003Qi\u0017c\u00083AG\"\u0018i\u001b>\nPi\u001dx\u001d'\u001c\u0005g\u000f>T7\u0007{[d\u000c'\u0003\n\u0006{\u001cx\u0015&Q\u0004{\u0016~F\u001d$\u001b|\u0001'\nZ2Zx\u0019(\u0003Qi\u0017c\u00083AU+\u0018\"\u0011>\nY4";
        int encodedLength = encoded.length();
        char chunkLength = '"';
        int position = -1;
        int mask = 47;
        boolean secondBlock = false;
        while (true) {
            position++;
            String chunk = encoded.substring(position, position + chunkLength);
            char[] chars = chunk.toCharArray();
            int i = 0;
            do {
                int key;
                switch (i % 7) {
                    case 0:
                        key = 104;
                        break;
                    case 1:
                        key = 91;
                        break;
                    case 2:
                        key = 35;
                        break;
                    case 3:
                        key = 87;
                        break;
                    case 4:
                        key = 101;
                        break;
                    case 5:
                        key = 64;
                        break;
                    default:
                        key = 27;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (mask ^ key));
                i++;
            } while (i < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((position += chunkLength) < encodedLength) {
                chunkLength = encoded.charAt(position);
                continue;
            }
            if (secondBlock) {
                break;
            }
            secondBlock = true;
            encoded = "\u0017o\u0001\u0092";
            encodedLength = encoded.length();
            chunkLength = 2;
            position = -1;
            mask = 90;
        }
        strings = decoded;
    }

    /**
     * Converts a table element to its clipboard text.
     *
     * @param hElement Element to convert
     * @return String of clipboard data
     */
    public static String toText(Locatable hElement) {
        return Dates.toText(hElement);
    }

    /**
     * Cleans up a given String with the default settings.
     *
     * @param dirty Text to clean
     * @return String of clipboard data
     */
    public static String clean(String dirty){
        return normalize(dirty, stripMatches, normalizeBlanks);
    }

	/**
     * Sanitizes a given string of text with given settings.
     *
     * @param dirty Text to clean
     * @param stripUnitLength Whether to strip matches of the length unit pattern
     * @param stripBlankLines Whether to apply the second replacement step
     * @return The cleaned text
     */
    public static String normalize(String dirty, boolean stripUnitLength, boolean stripBlankLines){

        //strip matches 
        if (stripUnitLength)
            dirty = dirty.replaceAll(LengthUnit.current().getPattern(), "");

        if (stripBlankLines)
            dirty = dirty.replace("\n\n", "\n");

        // trim() - removes leading and trailing spaces
        return dirty.trim()
			.replaceAll("\r", "")
			.replaceAll("\n", " ")
			.replaceAll(strings[7], " ")
			.replaceAll(strings[1], " ")
			.replaceAll(" ", "\t");
    }

    /**
     * Constructor for a copy button.
     *
     * @param input Text field to copy from
     * @param itemText Text of the menu item
     * @param excelTitle Title copied before the text, or empty for none
     */
    public CopyMenu(JTextField input, String itemText, String excelTitle) {
        JPopupMenu menu = new JPopupMenu();
        attachMenu(input, menu);

        JMenuItem menuItem = new JMenuItem(itemText);
        menuItem.addActionListener(e -> {
            int flag = FlowFlags.primary();

            StringSelection clip;
            String severity = clean(input.getText());
            if(excelTitle.equals("") && flag != 0){ /* copies only the text */
                clip = new StringSelection(severity);
            } else {
                clip = new StringSelection(excelTitle + "\t" + severity); /* Copies the text with a title */
            }

            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(clip, null);

        });
        menu.add(menuItem);
    }

    /**
     * Constructor for a copy button.
     *
     * @param input Text area to copy from
     * @param itemText Text of the menu item
     * @param excelTitle Title copied before the text, or empty for none
     */
    public CopyMenu(JTextArea input, String itemText, String excelTitle) {
        JPopupMenu menu = new JPopupMenu();
        attachMenu(input, menu);

        JMenuItem menuItem = new JMenuItem(itemText);
        menuItem.addActionListener(e -> {
            int flag = FlowFlags.secondary();

            StringSelection clip;
            String severity = input.getText();
            if(excelTitle.equals("") && flag == 0){ /* copies only the text */
                clip = new StringSelection(severity);
            } else {
                clip = new StringSelection(excelTitle + "\t" + severity); /* Copies the text with a title */
            }

            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(clip, null);
        });
        menu.add(menuItem);
    }

    /**
     * Constructor for a copy button.
     *
     * @param input Label to copy from
     * @param itemText Text of the menu item
     * @param excelTitle Title to search for in the copied text
     * @param copyTooltip Whether to copy the tooltip instead of the label text
     */
    public CopyMenu(JLabel input, String itemText, String excelTitle, boolean copyTooltip) {
        JPopupMenu menu = new JPopupMenu();
        attachMenu(input, menu);

        JMenuItem menuItem = new JMenuItem(itemText);
        menuItem.addActionListener(e -> {
            int flag = FlowFlags.primary();
            String labelText;

            if (copyTooltip) {
                labelText = input.getToolTipText();
                if (flag == 0) {
                    labelText = input.getText();
                }
            } else {
                labelText = input.getText();
            }

            labelText = labelText
                    .replace(strings[3], "")
                    .replace(strings[2], "")
                    .replace(strings[4],"\n");

            if (excelTitle != null && !excelTitle.equals("") && labelText.contains(excelTitle))
                labelText = labelText.substring(labelText.indexOf(excelTitle));

            StringSelection clip = new StringSelection(labelText);

            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(clip, null);
        });

        menu.add(menuItem);
    }

    /**
     * Adds copy menu items to a table.
     *
     * @param jTable  Table to add menu items to.
     * @param combo Returns the element for a row index
     * @param excelTitle Title to always include as text.
     */
    public static void addTableMenuItems(JTable jTable, IntFunction<Locatable> combo, String excelTitle) {
        JPopupMenu menu = new JPopupMenu();
        attachMenu(jTable, menu);

        JMenuItem menuItem = new JMenuItem(Messages.get(strings[0]));
        menuItem.addActionListener(e -> Clipboard2.copyItem( combo.apply(jTable.getSelectedRow())));
        menu.add(menuItem);

        JMenuItem copyAll = new JMenuItem(Messages.get(strings[5]));
        copyAll.addActionListener(e -> {
			/* Copy All Items */
            int flag = FlowFlags.secondary();
            int rowCount = ((DefaultTableModel) jTable.getModel()).getRowCount();
            StringBuilder sb = new StringBuilder(excelTitle);
            // with the flag set, the first row is appended before the row count is checked
            for (int i = 0; i < rowCount || (i == 0 && flag != 0); i++) {
                Locatable hElement = combo.apply(i);
                sb.append(String.format(strings[6]))
                        .append(toText(hElement));
            }

            Clipboard2.copyText(sb.toString());
        });

        menu.add(copyAll);

    }

    /**
     * Attach copy pop up menu to table.
     *
     * @param table Table to check
     * @param menu Pop menu for the table
     */
    protected static void attachMenu(JTable table, JPopupMenu menu) {
        table.addMouseListener(new TableMouseListener(table, menu));
    }

    /**
     * Attach copy pop up menu to component.
     *
     * @param component Component to check
     * @param menu Pop menu for the component
     */
    protected static void attachMenu(Component component, JPopupMenu menu) {
        component.addMouseListener(new MenuMouseListener(menu));
    }
}
