package unnamed;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javafx.stage.FileChooser;

import javax.swing.AbstractAction;

class SaveFileChooserAction extends AbstractAction {
   final AbstractStylePanel owner;
   private final BaseItem item;
   private static final String[] strings;

   SaveFileChooserAction(final AbstractStylePanel owner, final String text, final BaseItem bi) {
      super(text);
      this.owner = owner;
      this.item = bi;
   }

   /** The action for an item of the property sheet (EditorPanel), its values read through a {@link DetailValues}. */
   SaveFileChooserAction(final AbstractStylePanel owner, final String text, final DetailItem element) {
      this(owner, text, new DetailValues(element));
   }

   @Override
   public void actionPerformed(final ActionEvent e) {
      final List<FileChooser.ExtensionFilter> java2fx_filters = new ArrayList<FileChooser.ExtensionFilter>();
      java2fx_filters.add(new FileChooser.ExtensionFilter(SaveFileChooserAction.strings[2], SaveFileChooserAction.strings[0]));
      final ChooserResult chooserResult = ChooserFactory.showDialog(ChooserMode.SAVE_ONE, null, "", java2fx_filters, null, new Messages(SaveFileChooserAction.strings[1]));
      if (!chooserResult.isApproved()) {
         return;
      }
      final File file = chooserResult.getFile();
      FileCopier.copy(DetailPanelFactory.locate(this.item), file);
   }

   static {
      final String[] decoded = new String[3];
      int count = 0;
      final String packed = "f3[~}\u000f?|]u4\u0009<<d\u0005ds\u001e?)\u0006\u0005pJw\u007f\u0019";
      final int packedLength = packed.length();
      int segmentLength = 5;
      int position = -1;
      while (true) {
         position++;
         final char[] chars = packed.substring(position, position + segmentLength).toCharArray();
         int index = 0;
         // the first char is decoded before the length is checked
         do {
            final int mask;
            switch (index % 7) {
               case 0:
                  mask = 82;
                  break;
               case 1:
                  mask = 3;
                  break;
               case 2:
                  mask = 53;
                  break;
               case 3:
                  mask = 14;
                  break;
               case 4:
                  mask = 4;
                  break;
               case 5:
                  mask = 116;
                  break;
               default:
                  mask = 77;
                  break;
            }
            chars[index] = (char)(chars[index] ^ (30 ^ mask));
         } while (++index < chars.length);
         decoded[count++] = new String(chars).intern();
         position += segmentLength;
         if (position >= packedLength) {
            break;
         }
         segmentLength = packed.charAt(position);
      }
      strings = decoded;
   }
}
