package unnamed;

import java.awt.event.ActionEvent;
import java.io.FileOutputStream;

import javax.swing.AbstractAction;
import javax.swing.filechooser.FileFilter;

class SaveProjectAction extends AbstractAction {
   final MainFrame2 window;
   private final MainFrame2 detailWindow;
   private static final String[] strings;

   SaveProjectAction(final MainFrame2 window, final String text, final MainFrame2 detailFrame) {
      super(text);
      this.window = window;
      this.detailWindow = detailFrame;
   }

   @Override
   public void actionPerformed(final ActionEvent e) {
      ControlFlags.current();
      final AppFileChooser fileChooser = new AppFileChooser();
      fileChooser.setDialogTitle(Messages.get(SaveProjectAction.strings[1], new Object[0]));
      fileChooser.setFileSelectionMode(0);
      fileChooser.setAcceptAllFileFilterUsed(false);
      final FileFilter textFileFilter = MainFrame2.textFileFilter;
      final AppFileChooser appFileChooser = fileChooser;
      final FileFilter addChoosableFileFilter = textFileFilter;
      appFileChooser.addChoosableFileFilter(addChoosableFileFilter);
      fileChooser.setFileFilter(MainFrame2.textFileFilter);
      if (fileChooser.showDialog(this.detailWindow, Messages.get(SaveProjectAction.strings[6], new Object[0])) == 0) {
         final String string = fileChooser.getSelectedFile().getAbsolutePath() + SaveProjectAction.strings[7];
         try (final FileOutputStream outputStream = new FileOutputStream(string)) {
            final DataWriter writer = new DataWriter(outputStream);
            final MainFrame3 instance = MainFrame3.getInstance();
            instance.activate(instance.findComponent(SaveProjectAction.strings[2]));
            this.window.controller.exportData(writer, SaveProjectAction.strings[8], SaveProjectAction.strings[0], null, false, null, null);
            Log.Logger2.info(SaveProjectAction.strings[4]);
            final MainFrame3 instance2 = MainFrame3.getInstance();
            instance2.activate(instance2.findComponent(SaveProjectAction.strings[3]));
         }
         catch (final Exception e2) {
            Log.Logger2.error(SaveProjectAction.strings[5] + Log.stackTrace(e2));
         }
         this.window.setVisible(true);
      }
   }

   static {
      final String[] decoded = new String[9];
      int count = 0;
      String packed = "IPF2\u0014xesbD0\u0017n`.yG)\u00132pi~J:";
      int packedLength = packed.length();
      int segmentLength = 4;
      int key = 114;
      boolean lastBatch = false;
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
                  mask = 110;
                  break;
               case 1:
                  mask = 118;
                  break;
               case 2:
                  mask = 114;
                  break;
               case 3:
                  mask = 120;
                  break;
               case 4:
                  mask = 84;
                  break;
               case 5:
                  mask = 45;
                  break;
               default:
                  mask = 4;
                  break;
            }
            chars[index] = (char)(chars[index] ^ (key ^ mask));
         } while (++index < chars.length);
         decoded[count++] = new String(chars).intern();
         position += segmentLength;
         if (position < packedLength) {
            segmentLength = packed.charAt(position);
            continue;
         }
         if (lastBatch) {
            break;
         }
         packed = "708 \u0008\u0005708 \u0008\u001d\u001518w\u000bpD+<>#\\q\u000b%8)6[uN3<}$\u001atN%#\u00026(;\u001f\"E.-}$\u001atNa-52[rY.384\u000f%Xa=<#\u001a8\u000b\u0016%8.?\u0019mJ3=s$\u001atNo8-'\u0009m]$\u0004o-%#\u0010\u0015002\u0017kE$y-%\u0014hN\"-";
         packedLength = packed.length();
         segmentLength = 5;
         key = 47;
         lastBatch = true;
         position = -1;
      }
      strings = decoded;
   }
}
