package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * @file HighlightTable.java
 * @description 	This class represents a custom JTable component that alternates
 * 					the background of unselected rows
 * 
 */
class HighlightTable extends JTable {
	
	// ATTRIBUTES ******************************************************************
	private static final long serialVersionUID = 1L;
	final Owner owner;

	// METHODS *********************************************************************
	/**
	 * The HighlightTable constructor takes an Owner object and a TableModel 
	 * object as its parameters. 
	 * 
	 * The constructor calls the constructor with parameters on the super class,
	 * passing the TableModel object as the model for the table. 
	 * 
	 * It also assigns the owner object to instance variable owner.
	 * 
	 * @param owner
	 * @param model
	 */
	HighlightTable(Owner owner, TableModel model) {
		super(model);
		this.owner = owner;
	}
	
	/**
	 * The prepareRenderer() method prepares the renderer for a particular 
	 * cell in a JTable by setting the background color of non-selected rows based 
	 * on their index. 
	 * 
	 * The method calls the prepareRenderer() method from the parent JTable class 
	 * to get the default renderer for the specified cell. 
	 * 
	 * If the row is not selected, the method sets the background color of the 
	 * renderer to either the table's background color for even rows or a 
	 * light gray color for odd rows.
	 * 
	 * Finally, the method returns the renderer for the specified cell.
	 * 
	 * @param renderer		the cell renderer
	 * @param row			the row of the cell
	 * @param column		the column of the cell
	 * 
	 * @return				The Component object
	 */
	@Override
	public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		Component component = super.prepareRenderer(renderer, row, column);
		if (!isRowSelected(row)) {
			component.setBackground(row % 2 == 0 ? getBackground() : Color.LIGHT_GRAY);
		}
	    return component;
	}

	

}
