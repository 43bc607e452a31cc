package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * @file BorderedTable.java
 * @description 	This class represents a JTable component that draws a red
 * 					border around selected rows.
 *
 */
class BorderedTable extends JTable {
	
	// ATTRIBUTES ******************************************************************
	private static final long serialVersionUID = 1L;
	
	// Creates a red border that is 1 pixel wide on the top and bottom, and 
	// 0 pixels wide on the sides. 
	private Border matteBorder = new MatteBorder(1, 0, 1, 0, Color.RED);
	
	// Creates a empty border with 0 pixels on the top and bottom, 
	// and 1 pixel on each side, providing some spacing around the contents 
	// of the renderer.
	private Border paddingBorder = new EmptyBorder(0, 1, 0, 1);

	// Combines the previous two borders into a single border for selected rows.
	private Border selectedBorder = new CompoundBorder(matteBorder, paddingBorder);

	final Owner owner;
	
	// METHODS ********************************************************************
	/**
	 * The constructor that sets the owner property.
	 * 
	 * It sets the property to the owner param, sets the 
	 * TableModel to the model param.
	 * 
	 * @param owner			the owning object
	 * @param model			the table model
	 */
	BorderedTable(Owner owner, TableModel model) {
		super(model);
		this.owner = owner;
	}
	
	/**
	 * This method is an override of the prepareRenderer() method in the JTable 
	 * class. 
	 * 
	 * It modifies the rendering of the cells in the table by adding a red border 
	 * to selected rows.
	 * 
	 * The prepareRenderer() method takes in three parameters:
	 * renderer:	the cell renderer for the cell being rendered.
	 * row:			the row index of the cell being rendered.
	 * column:		the column index of the cell being rendered
	 * 
	 * Within the method, the prepareRenderer() method of the superclass is called 
	 * to obtain the default rendering of the cell.
	 * 
	 * The method then checks if the row is currently selected using the 
	 * isRowSelected() method.
	 * If the row is selected, the selectedBorder is set as the border 
	 * of the component being returned.
	 * 
	 * Finally, the modified component is returned to be used for rendering the
	 * cell.
	 * 
	 * @param renderer
	 * @param row
	 * @param column
	 * @return						This method will be used for rendering the cell.
	 */
    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {

        Component c = super.prepareRenderer(renderer, row, column);
        JComponent jc = (JComponent)c;
        if (isRowSelected(row)) {
            jc.setBorder(selectedBorder);
        } 

        return c;
    }
}
