/*
 * Paints each unselected row's background from the String in model column 0. A match with one of
 * two keys turns the row green or yellow. Any other value gets the table's own background. The
 * static block builds the keys once at class load by cutting a packed string into chunks and
 * passing each chunk through decipher.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

class ColoredRowTable extends JTable {

    private static final long serialVersionUID = 1L;
    final Owner owner;
    /**
     * These two keys are filled in by the static block. Index 0 colours a row yellow and index 1
     * colours it green.
     */
    private static final String[] rowKeys;

    static {
        String encoded = "X*<*lXlQ\n@5'7eNmT1=";
        String[] decoded = new String[2];
        int count = 0;
        // The first chunk is always 8 chars long. Each later chunk is preceded by one char whose
        // code gives that chunk's length.
        int length = 8;
        int start = 0;
        // the block holds length-prefixed chunks
        while (true) {
            decoded[count++] = decipher(encoded.substring(start, start + length));
            start += length;
            if (start >= encoded.length()) {
                break;
            }
            // Reads the next chunk's length from this char, then steps past it to where the chunk
            // starts.
            length = encoded.charAt(start);
            start++;
        }
        rowKeys = decoded;
    }

    /**
     * XORs each char with 43 ^ mask, where the mask comes from the char's index modulo 7, so the
     * masks repeat every seven chars. For example, index 0 uses 43 ^ 62 and index 8 uses 43 ^ 78.
     * The loop body runs before the length test, so it needs a non-empty chunk.
     */
    private static String decipher(String chunk) {
        char[] chars = chunk.toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 62;
                    break;
                case 1:
                    mask = 78;
                    break;
                case 2:
                    mask = 83;
                    break;
                case 3:
                    mask = 72;
                    break;
                case 4:
                    mask = 1;
                    break;
                case 5:
                    mask = 58;
                    break;
                default:
                    mask = 2;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (43 ^ mask));
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    ColoredRowTable(Owner owner, TableModel tm) {
        super(tm);
        this.owner = owner;
    }

    @Override
    public Component prepareRenderer(TableCellRenderer tcr, int row,
            int column) {
        Component component = super.prepareRenderer(tcr, row, column);
        // Selected rows keep the colours set by super.
        if (!isRowSelected(row)) {
            // Resets first because the renderer component is reused across cells and would
            // otherwise keep the previous row's colour.
            component.setBackground(getBackground());
            // Maps the view row to the model row so sorting or filtering doesn't attach a colour
            // to the wrong data.
            int modelRow = convertRowIndexToModel(row);
            // Column 0 must hold Strings, or the cast throws ClassCastException.
            String value = (String) getModel().getValueAt(modelRow, 0);
            if (ColoredRowTable.rowKeys[1].equals(value)) {
                component.setBackground(Color.GREEN);
            }
            // Tested after green, so yellow would win if both keys were equal.
            if (ColoredRowTable.rowKeys[0].equals(value)) {
                component.setBackground(Color.YELLOW);
            }
        }
        return component;
    }

}
