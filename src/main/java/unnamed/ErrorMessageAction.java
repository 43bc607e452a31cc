/*
 * A Swing action that, each time it fires, writes one fixed error message through Log.Logger2; the
 * text is rebuilt once, in the static initializer, from an embedded character array.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ErrorMessageAction extends AbstractAction {
   final AbstractStylePanel owner;
   private static final String message;

   ErrorMessageAction(final AbstractStylePanel owner, final String text) {
      super(text);
      this.owner = owner;
   }

   @Override
   public void actionPerformed(final ActionEvent evt) {
      Log.Logger2.error(ErrorMessageAction.message);
   }

   static {
      final char[] chars = "(u\u0014mYMH\u0015r\u001fm[AI\u0010yQ#WZ\u001c\u001exQ.Y\\N\u0015x\u0015mW[HR".toCharArray();
      int index = 0;
      // the first char is decoded before the length is checked
      do {
         final int mask;
         switch (index % 7) {
            case 0:
               mask = 63;
               break;
            case 1:
               mask = 94;
               break;
            case 2:
               mask = 50;
               break;
            case 3:
               mask = 14;
               break;
            case 4:
               mask = 123;
               break;
            case 5:
               mask = 109;
               break;
            default:
               mask = 127;
               break;
         }
         // Each char is XORed with 67 combined with a mask chosen by its position modulo 7; index
         // 8, for example, takes the case-1 mask 94, and repeating the same XOR restores the
         // input.
         chars[index] = (char)(chars[index] ^ (67 ^ mask));
      } while (++index < chars.length);
      message = new String(chars).intern();
   }
}
