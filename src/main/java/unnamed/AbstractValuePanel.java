package unnamed;

import annotations.Nullable2;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract class AbstractValuePanel extends JPanel
      implements ActionListener
{

   protected BaseItem                              currentValue;
   protected boolean                               dirty;
   private boolean                                 busy;
   protected MainWindow4                               owner = null;
   static protected final String                   infoText;
   protected static Map<Class<? extends BaseItem>,
                               Converter>             converters;



   public MainWindow4 getOwner()
   {
      return this.owner;
   }



   public synchronized void setBusy(boolean busy)
   {
      this.busy = busy;
   }



   public boolean isBusy()
   {
      return this.busy;
   }



   public void setValue(@Nullable2 BaseItem item)
   {

      if (item != null)
      {
         BaseItem currentValue2 = this.currentValue;
         item = this.resolveValue(item);
         if (currentValue2 != null && currentValue2 == item)
            return;
      }
      this.currentValue = item;
      this.dirty = true;
   }



   private BaseItem resolveValue(BaseItem item)
   {
      if (item instanceof ClickableItem)
      {
         ClickableItem target = ((ClickableItem) item)
               .getTarget();

         if (target instanceof Folder)
         {
            Folder folder = (Folder) target;

            folder.setProperty(Properties2.LIST_ASSEMBLY.name(),
                  (Object) null, false);
            item = (BaseItem) (ClickableItem) folder;
         }
      }
      return item;
   }



   public boolean replaceIfCurrent(BaseItem search, BaseItem replacement)
   {
      if (this.currentValue == search)
      {
         this.setValue(replacement);
         return true;
      }
      return false;
   }



   protected void registerConverter(Class<? extends BaseItem> cl,
         Converter conv)
   {
      converters.put(cl, conv);
   }



   public abstract void refresh();

   public AbstractValuePanel(MainWindow4 owner)
   {
      boolean headless = isHeadless();
        
      this.dirty = false;
      this.busy   = false;
      this.owner  = null;

      this.owner   = owner;
     
      if(Config.current() != null)
      {
    	  setHeadless(!headless);
      }
   }



  public void actionPerformed(ActionEvent e)
   {
   }



   public void onValueChanged(BaseItem item)
   {
      if (!this.isBusy() && item == this.currentValue)
      {
         this.refresh();
      }
   }



   public void onSourceChanged(SelectionEvent seln)
   {
      if (!this.isBusy() && seln != null && seln.isAdjusting() == false && seln.getItem() == this.currentValue)
      {
         this.refresh();
      }
   }



   public void onNodeChanged(NodeEvent e)
   {
      if (!this.isBusy() && e != null && e.getNode() != null && e.getNode()
            .getItem() == this.currentValue)
      {
         this.refresh();
      }
   }



   public void forceRefresh()
   {
      this.dirty = true;
      this.refresh();
   }



   public static JPanel createWarningPanel()
   {
      JPanel p2 = new JPanel();

      p2.setLayout(new BoxLayout(p2, BoxLayout.PAGE_AXIS));
      p2.setOpaque(true);
      p2.setPreferredSize(new Dimension(300, 100));

      JPanel p3 = new JPanel(new GridBagLayout());

      p3.setOpaque(true);
      p2.add(p3);
      boolean display = hasDisplay();

      p3.setBorder(BorderFactory
            .createCompoundBorder(
                  BorderFactory.createTitledBorder(""),
                  BorderFactory.createEmptyBorder(5, 5, 5, 5)));

      JLabel label = new JLabel(Messages.get(strings[0],
            new Object[0]), 0);
      label.setForeground(Color.red);
      p3.add(label, ComponentUtil.gridConstraints(0, 0));
      if (!display)
      {
            Config.report("");
      }
      return p2;
   }



   private static boolean headless           = false;
   private static final String[] strings;

   public static void setHeadless(boolean flag)
   {
      headless = flag;
   }



   public static boolean isHeadless()
   {
      return headless;
   }

   public static boolean hasDisplay()
   {
      if (!isHeadless())
         return true;
      return false;
   }
   
   // builds the string table
   static
   {
      String[]  as = new String[2];
      int       count = 0;
      String  data = "D8J\rNh\u0018\\<JV\\Y\u000b\\0H\u001f\u0005V\u0016q6H\u000cNV\r!a<J\u001dHLYS7\u0006\u0011_]\u0014\u0012-IXX]\u001c\u00120R\u000b\u000bN\u0018^,C\u000b\u0005";
      int    dataLength = "D8J\rNh\u0018\\<JV\\Y\u000b\\0H\u001f\u0005V\u0016q6H\u000cNV\r!a<J\u001dHLYS7\u0006\u0011_]\u0014\u0012-IXX]\u001c\u00120R\u000b\u000bN\u0018^,C\u000b\u0005".length();
      setHeadless(false);
      int chunkLength = '\u001c';
      int position = -1;
      while (true)
      {
         position++;
         char[]  chars = data.substring(position, position + chunkLength).toCharArray();
         int index = 0;
         do
         {
            int mask;
            switch (index % 7)
            {
               case 0:
                  mask = 22;
                  break;
               case 1:
                  mask = 125;
                  break;
               case 2:
                  mask = 2;
                  break;
               case 3:
                  mask = 92;
                  break;
               case 4:
                  mask = 15;
                  break;
               case 5:
                  mask = 28;
                  break;
               default:
                  mask = 93;
                  break;
            }
            chars[index] = (char) (chars[index] ^ (36 ^ mask));
            index++;
         }
         while (index < chars.length);

         as[count++] = new String(chars).intern();
         if ((position += chunkLength) < dataLength)
         {
            chunkLength = data.charAt(position);
            continue;
         }
         break;
      }     
       strings = as;
       infoText = strings[1];
       converters = new HashMap<>();
      
   }
}
