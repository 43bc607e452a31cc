package unnamed;

import java.awt.event.ActionEvent;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.util.Iterator;

import javax.swing.AbstractAction;

class ExportDataAction extends AbstractAction {
   final MainFrame2 window;
   private final MainFrame2 detailFrame;
   private static final String[] strings;

   ExportDataAction(final MainFrame2 window, final String text, final MainFrame2 detailFrame) {
      super(text);
      this.window = window;
      this.detailFrame = detailFrame;
   }

   @Override
   public void actionPerformed(final ActionEvent e) {
      final AppFileChooser fileChooser = new AppFileChooser();
      fileChooser.setDialogTitle(Messages.get(ExportDataAction.strings[1], new Object[0]));
      fileChooser.setFileSelectionMode(0);
      fileChooser.setAcceptAllFileFilterUsed(false);
      final String[] cbxItems = ControlFlags.current();
      final AppFileFilter audioFileFilter = MainFrame2.audioFileFilter;
      final AppFileChooser appFileChooser = fileChooser;
      final AppFileFilter addChoosableFileFilter = audioFileFilter;
      appFileChooser.addChoosableFileFilter(addChoosableFileFilter);
      final AppFileFilter logFileFilter = MainFrame2.logFileFilter;
      final AppFileChooser appFileChooser2 = fileChooser;
      final AppFileFilter addChoosableFileFilter2 = logFileFilter;
      appFileChooser2.addChoosableFileFilter(addChoosableFileFilter2);
      fileChooser.setFileFilter(MainFrame2.audioFileFilter);
      if (fileChooser.showDialog(this.detailFrame, Messages.get(ExportDataAction.strings[2], new Object[0])) != 0) {
         return;
      }
      final String fileName = fileChooser.getSelectedFile().getAbsolutePath() + "";
      String s;
      if (fileChooser.getFileFilter().getDescription().equals(ExportDataAction.strings[6])) {
         s = ExportDataAction.strings[0];
      }
      else {
         s = ExportDataAction.strings[3];
      }
      final String logFileName = fileName + s;
      try (final FileOutputStream outputStream = new FileOutputStream(logFileName)) {
         final DataOutputStream dataOutputStream = new DataOutputStream(outputStream);
         FormHelper.writeHeader(dataOutputStream);
         final Iterator<ScriptItem> iterator = this.window.controller.getEntries().getItems().iterator();
         // without flags the first entry is written before hasNext is checked
         boolean checkNext = cbxItems != null;
         while (!checkNext || iterator.hasNext()) {
            final ScriptItem item = iterator.next();
            item.writeTo(dataOutputStream);
            checkNext = true;
         }
         dataOutputStream.flush();
         dataOutputStream.close();
         final MainFrame3 instance = MainFrame3.getInstance();
         instance.activate(instance.findComponent(ExportDataAction.strings[4]));
      }
      catch (final Exception e2) {
         Log.Logger2.error(ExportDataAction.strings[5] + Log.stackTrace(e2));
      }
      this.window.setVisible(true);
   }

   static {
      final String[] decoded = new String[7];
      int count = 0;
      String packed = "";
      int packedLength = packed.length();
      int segmentLength = 3;
      int key = 91;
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
                  mask = 3;
                  break;
               case 1:
                  mask = 93;
                  break;
               case 2:
                  mask = 106;
                  break;
               case 3:
                  mask = 12;
                  break;
               case 4:
                  mask = 117;
                  break;
               case 5:
                  mask = 108;
                  break;
               default:
                  mask = 99;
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
         packed = "";
         packedLength = packed.length();
         segmentLength = 30;
         key = 85;
         lastBatch = true;
         position = -1;
      }
      strings = decoded;
   }
}
