package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.event.EventListenerList;

import net.miginfocom.swing.MigLayout;

public class FilterPanel extends JPanel
{
  private static final Font  textFont;
  private ArrayList<ConfigStore> options;
  MainWindow4                host;

  JTextField                 input;
  String                     placeholder    = Messages.get(strings[23], new Object[0]);
  Color                      backgroundColor   = null;
  private Color              foregroundColor   = Color.GRAY;
  private Color              activeColor       = Color.BLUE;
  private boolean            edited            = false;
  private JButton            resetButton;

  private final EventListenerList listenerList = new EventListenerList();
  private String[]           selectedValues    = null;

  private static final String labelKey;
  private static final String valueKey;
  private static final String nameKey;
  private static final String iconFolder;
  private static final String patternKey;
  private static final String checkboxKey;



  public void addFilterListener(FilterListener listener)
  {

    FilterListener[] listeners = this.getFilterListeners();
    for(int i = 0; i < listeners.length; i++)
    {
      if(listeners[i] == listener)
      {
        return;
      }
    }
    this.listenerList.add(FilterListener.class, listener);
  }



  /** Filters the table: it is told of each filter change. */
  public void setTable(ModelTreeTable table)
  {
    addFilterListener(table);
  }

  public void removeFilterListener(FilterListener aListener)
  {
    this.listenerList.remove(FilterListener.class, aListener);
  }



  public FilterListener[] getFilterListeners()
  {
    return this.listenerList.getListeners(FilterListener.class);
  }

  ActionListener enterAction = (event) ->
                             {
                               if(!this.input.getText().equals(this.placeholder))
                               {
                                 this.reset();
                                 this.input.setText(this.placeholder);
                               }
                               if(this.host != null)
                               {
                                 this.host.onEscape();
                               }
                             };



  private void bindEscape()
  {
    KeyStroke escape = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
    this.registerKeyboardAction(this.enterAction, escape, JComponent.WHEN_IN_FOCUSED_WINDOW);
  }



  private void unbindEscape()
  {
    unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
  }

  public FilterPanel(MainWindow4 host, String[] filters)
  {
    this(host, filters, null);
  }

  public FilterPanel(MainWindow4 host, String[] filters, String[] selected)
  {
    String current = getCurrentValue();
    this.host = host;
    this.options = buildOptions(filters);
    this.selectedValues = selected;
    this.initLayout();
    if(current == null)
    {
      Config.report("");
    }
  }

  private static ArrayList<ConfigStore> buildOptions(String[] filters)
  {
    ArrayList<ConfigStore> options = new ArrayList<ConfigStore>();

    for(int i = 0; i < filters.length; i++)
    {
      String[] attrs = filters[i].trim()
                                 .split(";");

      ConfigStore option = new ConfigStore();

      for(int j = 0; j < attrs.length; j++)
      {
        String[] pair = attrs[j].trim()
                                .split("=");
        if(pair.length == 2)
        {
          String key = pair[0].trim();
          String value = pair[1].trim();
          if(key.equals(strings[40]))
          {
            String caption = Messages.get(strings[30] + value, new Object[0]);
            if(caption.startsWith(strings[30]))
            {
              caption = value;
            }
            option.put(strings[27], caption);
          }
          else if(key.equals(strings[12]))
          {
            option.put(strings[15], value);
          }
          else if(key.equals(strings[4]))
          {
            option.put(strings[22], Condition.parseFieldType(value));
          }
          else if(key.equals(strings[5]))
          {
            option.put(strings[0], Condition.parseOperator(value));
          }
          else
          {
            Log.Logger2.warn(strings[13], key);
          }
        }
      }
      options.add(option);
    }
    return options;
  }

  private void initLayout()
  {
    this.setLayout(new MigLayout(strings[34], strings[10], strings[18]));

    JPanel bottom = new JPanel();
    this.add(bottom, strings[16]);
    bottom.setLayout(new MigLayout(strings[17], strings[37], strings[39]));


    this.buildTextField(bottom);
    this.buildOptionBoxes(bottom);
    this.buildResetButton(bottom);
  }

  private void buildTextField(JPanel bottom)
  {
    this.input = new JTextField();
    this.input.setFont(textFont);
    this.input.setText(this.placeholder);
    this.input.setForeground(this.foregroundColor);
    bottom.add(this.input, strings[32]);
    this.input.setColumns(10);

    this.input.addFocusListener(this.createFocusHandler());
    this.input.addKeyListener(new TextKeyListener(this));
  }

  private FocusAdapter createFocusHandler()
  {
    return new FocusHandler(this);
  }

  private void buildResetButton(JPanel bottom)
  {
    this.resetButton = new JButton();
    this.resetButton.setFocusPainted(false);
    this.resetButton.setIcon(IconLoader.loadIconFromName(strings[36], strings[25], 12));
    this.resetButton.setEnabled(false);
    this.resetButton.addActionListener((e) ->
                                       {
                                         this.reset();
                                         this.input.setText(this.placeholder);
                                         this.input.setForeground(this.foregroundColor);
                                       });
    bottom.add(this.resetButton, strings[11]);
  }

  private void buildOptionBoxes(JPanel bottom)
  {
    JPanel filterBox = new JPanel();
    filterBox.setBorder(null);
    filterBox.setVisible(false);
    filterBox.setLayout(new MigLayout("", strings[26], strings[35]));
    this.add(filterBox, strings[24]);
    JCheckBox[] cb = new JCheckBox[this.options.size()];

    int outer = 0;
    for(ConfigStore option : this.options)
    {
      String name = (String)option.get(strings[28]);
      String need = (String)option.get(strings[15]);
      cb[outer] = new JCheckBox(name);
      option.put(strings[33], cb[outer]);

      cb[outer].addActionListener((e) ->
                                  {
                                    this.commitInput();
                                  });
      cb[outer].setSelected(this.isValueSelected(need));

      filterBox.add(cb[outer], strings[3] + outer + strings[19]);
      outer++;
    }

    JToggleButton btnFilters = new JToggleButton();
    btnFilters.setFocusPainted(false);

    btnFilters.setIcon(IconLoader.loadIconFromName(strings[29], strings[6], 12));
    btnFilters.setRolloverIcon(IconLoader.loadIconFromName(strings[36], strings[7], 12));
    btnFilters.setSelectedIcon(IconLoader.loadIconFromName(strings[36], strings[9], 12));
    btnFilters.addActionListener((e) ->
                                 {
                                   filterBox.setVisible(btnFilters.isSelected());
                                 });
    bottom.add(btnFilters, strings[31]);
  }

  private boolean isValueSelected(String str)
  {
    if(StringUtils.isEmpty(this.selectedValues))
      return true;
    if(Arrays.asList(this.selectedValues)
             .indexOf(str) != -1)
    {
      return true;
    }
    return false;
  }

  final void commitInput()
  {
    if(!this.input.getText()
                  .equals(this.placeholder))
    {
      fireFilterChanged(this.input.getText()
                                  .trim());
      if(!this.edited)
      {
        this.input.setForeground(this.activeColor);
        this.input.setFont(new Font(strings[8], 1, 11));
        this.edited = true;
        this.bindEscape();
        this.resetButton.setEnabled(true);
      }
      if(this.host != null)
      {
        this.host.updateView((Object)null);
      }
    }
  }



  public void reset()
  {
    fireFilterCleared();
    this.edited = false;
    this.input.setText(this.placeholder);
    this.unbindEscape();
    this.resetButton.setEnabled(false);
    this.input.setForeground(this.foregroundColor);
    this.input.setFont(textFont);

    Cursor cursor = new Cursor(0);
    if(this.host != null && this.host.getRootComponent() != null)
    {
      this.host.getRootComponent()
               .setCursor(cursor);
    }
    this.setCursor(cursor);

    if(Config.current() != null)
    {
      setCurrentValue("");
    }
  }



  private void fireFilterChanged(String text)
  {
    CompositeCondition rootNode = null;
    CompositeCondition lastNode = null;
    if(!StringUtils.isEmpty(text))
    {
      for(ConfigStore option : this.options)
      {
        String name = (String)option.get(strings[21]);
        FieldType type = (FieldType)option.get(strings[14]);
        Operator op = (Operator)option.get(strings[38]);

        JCheckBox cb = (JCheckBox)option.get(strings[2]);
        if(cb != null && cb.isSelected())
        {
          Condition cond = new Condition(name,
                                         type,
                                         text,
                                         op);
          CompositeCondition node = new CompositeCondition(cond);
          if(rootNode == null)
          {
            rootNode = node;
            lastNode = rootNode;
            continue;
          }
          lastNode.append(node, Connective.L_OR);
          lastNode = node;
        }
      }
    }

    FilterEvent fe = null;
    FilterListener[] arrayOfFilterListener;
    int length = (arrayOfFilterListener = getFilterListeners()).length;
    for(int fl = 0; fl < length; fl++)
    {
      FilterListener listener = arrayOfFilterListener[fl];
      if(fe == null)
      {
        ConfigStore params = new ConfigStore();
        params.put(strings[1], rootNode);
        fe = new FilterEvent(params);
      }
      listener.onAccepted(fe);
    }
  }



  private void fireFilterCleared()
  {
    FilterEvent fe = null;
    FilterListener[] arrayOfFilterListener;
    int length = (arrayOfFilterListener = getFilterListeners()).length;
    for(int fl = 0; fl < length; fl++)
    {
      FilterListener listener = arrayOfFilterListener[fl];
      if(fe == null)
      {
        fe = new FilterEvent(null);
      }
      listener.onRejected(fe);
    }
  }



  public void enableEditing()
  {
    this.input.setEditable(true);
  }



  public void disableEditing()
  {
    this.input.setEditable(false);
  }

  private static String currentValue = "";



  public static void setCurrentValue(String currentValue)
  {
    FilterPanel.currentValue = currentValue;
  }



  public static String getCurrentValue()
  {
    return currentValue;
  }

  private static final String[] strings;

  // builds the string table in two passes with different seeds
  static
  {
    String[] as = new String[41];
    int i = 0;
    setCurrentValue("");
    String str = "T>a\u007f*QzT \u0009X!ji\"QzT \u0008X&an G|C\u0007X+hak\u00153\u0004O7th\u0008T>a\u007f*Q|I\u0006Y<kz8@\u0006Y<kz8@\u0006\u007f'ea$B\u0002T%\u000b`)vb<\u0009uR\"hP\u0008X+hak\u00173\u000b\u0005]'aa/\u001cn oc$R}\u001b(ma?@a\u001b/py9LqN:a7k^n\u0009]'aa/qjK+\u0005]'aa/\u000eX+hak\u00153\u000bbc\u007f$Rk\u0008R wh?V3\u000b\u0004`\u0013_P\u000c\u0017/hd,Kk\u001b\"ak?\u0006\u007f'ea$B\u0005]'aa/\u0009]'aa/qjK+\u0012]'hy.W=K\"en.M|W*a\u007f\u000eX+hak\u00153\nbc\u007f$Rk\u0006X/jn.I\u0002`\u0013\u0005W/fh'\u0005W/fh'\u0005R-kc8\r]'hy.W=]'aa/\u000b\u0008X+hak\u00143\u000b\u000eX+hak\u00153\u000bbc\u007f$Rk\u0008X&an G|C\u0013R wh?V3\u000bbld/@~T*a-x\u0002`\u0013\u0005R-kc8\u000f`)vb<\u0009uR\"hP\u0010xHf\u0009T>a\u007f*QzT ";
    int len = "T>a\u007f*QzT \u0009X!ji\"QzT \u0008X&an G|C\u0007X+hak\u00153\u0004O7th\u0008T>a\u007f*Q|I\u0006Y<kz8@\u0006Y<kz8@\u0006\u007f'ea$B\u0002T%\u000b`)vb<\u0009uR\"hP\u0008X+hak\u00173\u000b\u0005]'aa/\u001cn oc$R}\u001b(ma?@a\u001b/py9LqN:a7k^n\u0009]'aa/qjK+\u0005]'aa/\u000eX+hak\u00153\u000bbc\u007f$Rk\u0008R wh?V3\u000b\u0004`\u0013_P\u000c\u0017/hd,Kk\u001b\"ak?\u0006\u007f'ea$B\u0005]'aa/\u0009]'aa/qjK+\u0012]'hy.W=K\"en.M|W*a\u007f\u000eX+hak\u00153\nbc\u007f$Rk\u0006X/jn.I\u0002`\u0013\u0005W/fh'\u0005W/fh'\u0005R-kc8\r]'hy.W=]'aa/\u000b\u0008X+hak\u00143\u000b\u000eX+hak\u00153\u000bbc\u007f$Rk\u0008X&an G|C\u0013R wh?V3\u000bbld/@~T*a-x\u0002`\u0013\u0005R-kc8\u000f`)vb<\u0009uR\"hP\u0010xHf\u0009T>a\u007f*QzT ".length();

    int contentCounter = '\t';
    int stringCounter = -1;
    int keyIndex = 21;
    boolean secondPass = false;
    while(true)
    {
      stringCounter++;
      char[] charBuffer = str.substring(stringCounter, stringCounter + contentCounter)
                             .toCharArray();
      int characterIndex = 0;
      do
      {
        int characterRemainder;
        switch(characterIndex % 7)
        {
          case 0:
            characterRemainder = 46;
            break;
          case 1:
            characterRemainder = 91;
            break;
          case 2:
            characterRemainder = 17;
            break;
          case 3:
            characterRemainder = 24;
            break;
          case 4:
            characterRemainder = 94;
            break;
          case 5:
            characterRemainder = 48;
            break;
          default:
            characterRemainder = 6;
            break;
        }
        charBuffer[characterIndex] = (char)(charBuffer[characterIndex] ^ (keyIndex ^ characterRemainder));
        characterIndex++;
      }
      while(characterIndex < charBuffer.length);

      as[i++] = new String(charBuffer).intern();
      if((stringCounter += contentCounter) < len)
      {
        contentCounter = str.charAt(stringCounter);
        continue;
      }
      if(secondPass)
      {
        break;
      }
      str = "x\u000b\u0004M7qp";
      len = "x\u000b\u0004M7qp".length();
      contentCounter = '\002';
      stringCounter = -1;
      keyIndex = 13;
      secondPass = true;
    }

    strings = as;

    checkboxKey = strings[33];

    valueKey = strings[15];

    iconFolder = strings[36];

    labelKey = strings[28];

    nameKey = strings[22];

    patternKey = strings[0];

    textFont = new Font(strings[20], 0, 11);
  }
}
