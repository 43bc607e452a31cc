package unnamed;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;

import net.miginfocom.swing.MigLayout;

public class ItemListDialog extends JDialog implements KeyHandler {
   private static final long serialVersionUID = 1L;
   JList<ListItem> itemList;
   private JComponent detailPanel;
   private ListItem currentItem;


   public ItemListDialog(Frame owner, String title, boolean modal) {
      super(owner, title, modal);
      this.getContentPane().setLayout(new MigLayout("", strings[6], strings[4]));
      itemList = new JList<>();
      JScrollPane scrollPane = new JScrollPane(itemList);
      this.getContentPane().add(scrollPane, strings[8]);
      itemList.setCellRenderer(new BorderedRenderer());
      itemList.addListSelectionListener(new SelectionListener2(this));
      itemList.addMouseListener(new ListMouseHandler(this));
      this.setPreferredSize(new Dimension(600, 600));
      this.refreshList();
      this.setLocationRelativeTo(owner);
   }

   @Override
   public boolean handleKey(KeyEvent e) {
      return false;
   }

   protected final boolean showContextMenu(MouseEvent e) {
      final ListItem selectedItem = itemList.getSelectedValue();
      MenuEntry mEntry = new MenuEntry(new Messages(strings[9]), false, strings[0], () -> {
            editItem(selectedItem);
      });
      MenuEntry applyEntry = new MenuEntry(new Messages(strings[5]), true, strings[7], () -> {
         selectItem(selectedItem);
      });
      List<MenuEntry> entries = new ArrayList<>();
      entries.add(mEntry);
      entries.add(applyEntry);
      if (selectedItem instanceof EditableItem) {
         final EditableItem sitem = (EditableItem)selectedItem;
         MenuEntry propEntry = new MenuEntry(new Messages(strings[1]), false, strings[2], () -> {
            WindowManager.getInstance().openItem(sitem);
         });
         entries.add(propEntry);
      }

      PopupMenuBuilder popUpMenu = new PopupMenuBuilder(entries);
      popUpMenu.show(e.getComponent(), e.getX(), e.getY());
      return true;
   }

   protected void editItem(ListItem item) {
      int[] flags = SettingsDialog3.getFlags();
      Folder root = Environment2.getRootFolder();
      ImportOptions opts = root.getImportOptions();
      if (item instanceof EditableItem) {
         EditableItem edit = (EditableItem)item;
         Database.editItem(edit, opts, edit.getFile());

         if (flags == null) {
            this.applySelection();
            return;
         }
      }

      if (item instanceof DefaultFileType) {
         DefaultFileType lt = (DefaultFileType)item;
         EditableItem.editFileType(lt, opts);
      }

      this.applySelection();
   }

   public void showDialog() {
      WindowManager.getInstance().registerDialog(this);
      this.setVisible(true);
      WindowManager.getInstance().unregisterDialog(this);
   }

   void refreshList() {
      int[] flags = SettingsDialog3.getFlags();
      ListItem selectedItem = null;
      if (!itemList.isSelectionEmpty()) {
         selectedItem = itemList.getSelectedValue();
      }

      DefaultFileType activeItem = Environment2.getInstance().getActiveFileType();

      ListItem[] listItems = Environment2.getItems(true);
      DefaultListModel<ListItem> model = new DefaultListModel<>();
      int itemCount = listItems.length;
      int index = 0;
      // with flags set, the first step runs before the bounds check
      boolean checkBounds = flags == null;
      while (!checkBounds || index < itemCount) {
         checkBounds = true;
         model.addElement(listItems[index]);
         index++;
      }

      itemList.setModel(model);
      if (selectedItem == null) {
         int i = 0;
         boolean checkSize = flags == null;
         while (!checkSize || i < itemList.getModel().getSize()) {
            checkSize = true;
            if (activeItem.equals(itemList.getModel().getElementAt(i))) {
               itemList.setSelectedIndex(i);
               if (flags == null) {
                  break;
               }
            }
            i++;
         }
      } else {
         itemList.setSelectedValue(selectedItem, false);
      }

   }

   private void showDetail() {
      ListItem newItem = itemList.getSelectedValue();
      if (currentItem == newItem || newItem == null) {
         return;
      }

      Container contentPane = this.getContentPane();
      if (detailPanel != null) {
         contentPane.remove(detailPanel);
      }

      currentItem = newItem;
      detailPanel = DetailPanelFactory.createPanel(currentItem);
      contentPane.add(detailPanel, strings[3]);
      this.pack();
      contentPane.validate();
      contentPane.repaint();
   }

   final void applySelection() {
      this.selectItem(itemList.getSelectedValue());
   }

   private void selectItem(ListItem item) {
      Environment2.getInstance().select(item);
      itemList.updateUI();
   }

   final void refreshDetail() {
      showDetail();
   }

   public void reload() {
      refreshList();
      refreshDetail();
   }
   private static final String[] strings;

   // decodes the string table
   static {
      String[] decoded = new String[10];
      int count = 0;
      String packed = "g0)O9!N~6(\u0013g'#L&gRz}6S%~D|'/D9\ng0)O9!H`5)";
      int packedLength = packed.length();
      int segmentLength = 10;
      int offset = -1;
      int key = 63;
      boolean lastPart = false;
      while (true) {
         offset++;
         char[] chars = packed.substring(offset, offset + segmentLength).toCharArray();
         int pos = 0;
         do {
            int mask;
            switch (pos % 7) {
            case 0:
               mask = 49;
               break;
            case 1:
               mask = 108;
               break;
            case 2:
               mask = 121;
               break;
            case 3:
               mask = 30;
               break;
            case 4:
               mask = 117;
               break;
            case 5:
               mask = 49;
               break;
            default:
               mask = 30;
               break;
            }
            chars[pos] = (char) (chars[pos] ^ (key ^ mask));
            pos++;
         } while (pos < chars.length);
         decoded[count++] = new String(chars).intern();
         offset += segmentLength;
         if (offset < packedLength) {
            segmentLength = packed.charAt(offset);
            continue;
         }
         if (lastPart) {
            break;
         }
         packed = "h3/Ho:\u0004;z$V |\u0006P11K8V\u000fb\"&I#bW\u007fx0A#nG\u007f\rPdv\u0014?syP11K8V\u0008b5,J<$K`\rh3/Ho;\u0004;z$V |\rb\"&I#bW\u007fx&@&\u007f";
         packedLength = packed.length();
         segmentLength = 13;
         offset = -1;
         key = 58;
         lastPart = true;
      }
      strings = decoded;
   }
}
