/*
 * Reacts to mouse presses on a tree table whose rows hold ViewNode entries wrapping NodeData. A
 * left press in column 1 flips that row's check box, marks or unmarks the shared element through
 * the affected CheckableNode tasks, and then passes the changed tasks to the diagram in one
 * updateItems call. A right press opens a popup menu for the row's node. The other mouse callbacks
 * do nothing.
 */
package unnamed;

import Sandbox.Point2;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import org.jdesktop.swingx.JXTreeTable;

/** Java Types 
 *  Class : TreeMouseHandler2
 */
class TreeMouseHandler2 implements MouseListener
{
    final ModelTreeTable owner;
    
    private final JXTreeTable table;
    private final Project3 diagram;
    private final Body element;

    TreeMouseHandler2(final ModelTreeTable owner, JXTreeTable table, Project3 diagram, Body element)
    {
        this.owner = owner;
        
    	this.table = table;
        this.diagram = diagram;
        this.element = element;
    }

    public void mouseReleased(MouseEvent e)
    {
    }

    public void mousePressed(MouseEvent e)
    {
        Point2 location = new Point2(e.getX(), e.getY());

        // Row and column come from the table's current selection, not from the pressed point;
        // location is used only to place the popup.
        int row = table.getSelectedRow();
        int col = table.getSelectedColumn();
        
        ViewNode vn = (ViewNode)table.getPathForRow(row).getLastPathComponent();
        NodeData node = (NodeData)vn.getData();

        if (e.getButton() == MouseEvent.BUTTON1)
        {
        	ArrayList<CheckableNode> items = new ArrayList<CheckableNode>();
        	
            if (col == 1)
            {
                // Column 1 holds a Boolean check state; value is the state before this press, so
                // !value is the new state written to both the table cell and the ViewNode.
                boolean value = (Boolean)table.getValueAt(row, col);
                table.setValueAt(! value, row,col);
                vn.setChecked(! value);
                
                if (! value)
                {
	                if (node.getKind() == NodeKind.ACTIVITY)
	                {
	                	CheckableNode task = (CheckableNode)node;
	                	// The diagram prepares the element before any task marks it.
	                	diagram.prepareElement(element);
	                	ColorGroup marks = (ColorGroup) task.mark(element, false);
	                	items.add(task);
	                }
	                else
	                if (node.getKind() == NodeKind.BUSINESS)
	                {
	                	diagram.prepareElement(element);
	                	
	                	// A business row fans out to every child row, marking each child's task
	                	// and giving each child the parent's new check state.
	                	for(int i = 0; i < vn.getChildren().size(); i++)
	                	{
		                	CheckableNode task = (CheckableNode)((ViewNode)vn.getChildren().get(i)).getData();
		                	ColorGroup marks = (ColorGroup) task.mark(element, false);
		                	items.add(task);
		                	((ViewNode)vn.getChildren().get(i)).setChecked(! value);  
	                	}
	                }	                	
                }
                else
                {
	                if (node.getKind() == NodeKind.ACTIVITY)
	                {
	                	CheckableNode task = (CheckableNode)node;
	                	task.unmark(element, false);
	                	items.add(task);
	                }
	                else
	                if (node.getKind() == NodeKind.BUSINESS)
	                {
	                	for(int i = 0; i < vn.getChildren().size(); i++)
	                	{
		                	CheckableNode task = (CheckableNode)((ViewNode)vn.getChildren().get(i)).getData();
		                	task.unmark(element, false);
		                	items.add(task);
		                	((ViewNode)vn.getChildren().get(i)).setChecked(! value);  
	                	}
                    }
                }
                
                // An empty list, for example a business row with no children, skips the diagram
                // update.
                if (items.size() > 0)
                	diagram.updateItems((List)items);
            }
        }
        else
        if (e.getButton() == MouseEvent.BUTTON3)
        {
        	PopupMenuBuilder ppm = new PopupMenuBuilder(node, this);
        	ppm.show(e.getComponent(), (int)location.x, (int)location.y);
        }
    }

    public void mouseExited(MouseEvent e)
    {
    }

    public void mouseEntered(MouseEvent e)
    {
    }

    public void mouseClicked(MouseEvent e)
    {
    }
}
