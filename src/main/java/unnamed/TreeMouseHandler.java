package unnamed;

import Sandbox.Point2;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

import org.jdesktop.swingx.JXTreeTable;

class TreeMouseHandler implements MouseListener {
    private final JXTreeTable table;
    private final Attribute document;
    private final Project3 project;
    private final Node owner;
    private final MainWindow2 frame;

    TreeMouseHandler(final JXTreeTable table, final Attribute document, final Project3 project, final Node owner, final MainWindow2 frame) {
        this.table = table;
        this.document= document;
        this.project = project;
        this.owner = owner;
        this.frame = frame;
    }

    @Override
    public void mouseReleased(final MouseEvent e) {
    }

    @Override
    public void mousePressed(final MouseEvent e) {
        final Point2 mousePressed = new Point2(e.getX(), e.getY());
        final int selectedRow = table.getSelectedRow();
        final boolean flagged = NodeRegistry.flags() != null;
        final int selectedColumn = table.getSelectedColumn();
        for (int i = 0; i < table.getRowCount(); ++i) {
            if (i == selectedRow) {
                continue;
            }
            final TreePath anotherpath = table.getPathForRow(i);
            final ViewNode anothernode = (ViewNode)anotherpath.getLastPathComponent();
            anothernode.setChecked(false);
        }
        final TreePath path = table.getPathForRow(selectedRow);
        final ViewNode node = (ViewNode)path.getLastPathComponent();
        final NodeData nodeData = (NodeData)node.getData();
        if (nodeData == null) {
            return;
        }
        switch (e.getButton()) {
            case 1: {
                new ArrayList<>();
                if (selectedColumn == 1) {
                    if (nodeData instanceof CheckableNode) {
                        final boolean booleanValue = (boolean)table.getValueAt(selectedRow, selectedColumn);
                        node.setChecked(!booleanValue);
                        final Attribute sequence = this.document;
                        final Project3 diagram = this.project;
                        final Node ownerNode = this.owner;
                        final Runnable runnable = () -> {
                            final boolean flagsPresent = NodeRegistry.flags() != null;
                            if (!booleanValue) {
                                sequence.attach((Ranged)nodeData);
                                nodeData.attachTo(sequence);
                                if (!flagsPresent) {
                                    sequence.clearAttachment();
                                    nodeData.detachFrom(sequence);
                                }
                            }
                            else {
                                sequence.clearAttachment();
                                nodeData.detachFrom(sequence);
                            }
                            diagram.refreshSequence(sequence);
                            if (ownerNode != null) {
                                ownerNode.detachFrom(sequence);
                                diagram.refreshNode(ownerNode);
                            }
                            diagram.refreshNode((CheckableNode)nodeData);
                        };
                        this.frame.runAction(runnable);
                        if (flagged) {
                            return;
                        }
                    }
                    if (nodeData instanceof WarningNode) {
                        new JOptionPane();
                        final MainWindow2 parent = this.frame;
                        JOptionPane.showMessageDialog(parent, TreeMouseHandler.messages[1], TreeMouseHandler.messages[0], 1);
                        if (!flagged) {
                            // continues to the context menu below
                            break;
                        }
                    }
                }
                return;
            }
            case 3:
                break;
            default:
                return;
        }
        final PopupMenuBuilder context = new PopupMenuBuilder(nodeData, this);
        final Component compo = e.getComponent();
        context.show(compo, (int)mousePressed.x, (int)mousePressed.y);
    }

    @Override
    public void mouseExited(final MouseEvent e) {
    }

    @Override
    public void mouseEntered(final MouseEvent e) {
    }

    @Override
    public void mouseClicked(final MouseEvent e) {
    }
    
    private static final String[] messages;

    static {
        final String[] decoded = new String[2];
        int count = 0;
        final String packed = "@qd^\u001a\u001dBojtZ5@%g^\u000b\u001b\u000bob0\\\u0018\u001b\u000cnq0]\u001cU\u0003uqq\\\u0011\u0010\u0006;%sW\u001c\u0016\u0009!j~ZY\u001a\u0004!ldLY\u001b\re`c\u0011";
        final int packedLength = packed.length();
        int segmentLength = 11;
        int position = -1;
        // entries after the first are prefixed with their length
        while (true) {
            position++;
            final char[] chars = packed.substring(position, position + segmentLength).toCharArray();
            int index = 0;
            do {
                final int mask;
                switch (index % 7) {
                    case 0:
                        mask = 90;
                        break;
                    case 1:
                        mask = 94;
                        break;
                    case 2:
                        mask = 75;
                        break;
                    case 3:
                        mask = 100;
                        break;
                    case 4:
                        mask = 34;
                        break;
                    case 5:
                        mask = 46;
                        break;
                    default:
                        mask = 57;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (91 ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            position += segmentLength;
            if (position >= packedLength) {
                break;
            }
            segmentLength = packed.charAt(position);
        }
        messages = decoded;
    }
}
