package unnamed;

import java.awt.event.ActionEvent;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.filechooser.FileFilter;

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
      final FileFilter audioFileFilter = MainFrame2.audioFileFilter;
      final AppFileChooser appFileChooser = fileChooser;
      final FileFilter addChoosableFileFilter = audioFileFilter;
      appFileChooser.addChoosableFileFilter(addChoosableFileFilter);
      final FileFilter logFileFilter = MainFrame2.logFileFilter;
      final AppFileChooser appFileChooser2 = fileChooser;
      final FileFilter addChoosableFileFilter2 = logFileFilter;
      appFileChooser2.addChoosableFileFilter(addChoosableFileFilter2);
      fileChooser.setFileFilter(MainFrame2.audioFileFilter);
      if (fileChooser.showDialog(this.detailFrame, Messages.get(ExportDataAction.strings[2], new Object[0])) != 0) {
         return;
      }
      final String fileName = fileChooser.getSelectedFile().getAbsolutePath() + ".";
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
         final Iterator<ScriptEntry> iterator = this.window.controller.getEntries().getEntries().iterator();
         // without flags the first entry is written before hasNext is checked
         boolean checkNext = cbxItems != null;
         while (!checkNext || iterator.hasNext()) {
            final ScriptEntry item = iterator.next();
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
      String packed = ",~E\u0016<gB?LXY*b\u001f2VGW*r\u001f#GCT=\u0018<gB?LXY*b\u001f2VGW*r\u001f6^GJ7pT\u00034iV\u0005.oT ]";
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
         packed = "\u0015gJ5D\u0019X9|\u001f<XIY$|\u001f-H\\\u00163fK+I\\El(\u0012\u0002mG-\u0000__:mLy\u0008\u0013\u0018\"pKp";
         packedLength = packed.length();
         segmentLength = 30;
         key = 85;
         lastBatch = true;
         position = -1;
      }
      strings = decoded;
   }
}
