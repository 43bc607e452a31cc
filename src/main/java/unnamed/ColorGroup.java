package unnamed;

import annotations.Api;

import java.awt.Color;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Map;

/** Java Types 
 *  Class : ColorGroup
 */
public class ColorGroup implements ViewEventListener, KeyedNode
{
	public static final String tagKey;
	
	protected Project3 diagram;
	protected MainWindow4 context;
	
	private Body element = null;
	private Color color = Color.YELLOW;
	private boolean active = false;
	
	private ArrayList<CheckableNode> items = new ArrayList<CheckableNode>();
	private ArrayList<String> names = new ArrayList<String>();
	
	private static final String strings[];
	
	static
	{
		String[] decoded = new String[14];
		int count = 0;
		String data = "O\u001c0%\n&\u000c@\u001c%\u0000\u001b \u0003N\u001b$5\n\u0011S\u00186o\u00021\u0005F\u001d05\u000ez\u001dN\u0017:\nF\u0017?.\u001b5\u0005N\u0016?\u0009d\u0016=.\u001a&_\u0009W\u0001\u0016\u0006A\u0016>5\n&\u000bC\u00100-\u00003^T\u0011>6\u000fd\u0016!8O \u001e\u0007\u0009#.\u00051\u0012S\u000cN\u001a>/\u001c{\u0017H\u00155$\u001d\u0011S\u00186o\u00021\u0005F\u001d05\u000ez\u001dN\u0017:\u0005S\u0010%-\n\u0005K\u00183$\u0003";
		int dataLength = data.length();
		char chunkLength = '\u0006';
		setPool(new Config[5]);
		int pos = -1;
		int key = 48;
		
		while (true)
		{
			pos++;
			char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			int index = 0;
			
			do
			{
				int mask;
				switch (index % 7)
				{
					case 0:
						mask = 23;
						break;
					case 1:
						mask = 73;
						break;
					case 2:
						mask = 97;
						break;
					case 3:
						mask = 113;
						break;
					case 4:
						mask = 95;
						break;
					case 5:
						mask = 100;
						break;
					default:
						mask = 65;
						break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			}
			while (index < chars.length);
			
			decoded[count++] = new String(chars).intern();
			pos += chunkLength;
			
			if (pos < dataLength)
			{
				chunkLength = data.charAt(pos);
				continue;
			}
			
			if (key == 41)
				break;
			
			// the second block is decoded with its own key
			data = "z\u0009;(\u001a,\u0011";
			dataLength = data.length();
			chunkLength = '\u0007';
			pos = -1;
			key = 41;
		}
		
		strings = decoded;
		tagKey = strings[10];
	}
	
	public Project3 getDiagram()
	{
		return diagram;
	}

	public void setDiagram(Project3 diagram)
	{
		this.diagram = diagram;
	}
	
	public AppContext2 getModel()
	{
		return diagram != null ? diagram.getContext() : null;
	}

	/*
	 * Accessor method for element
	 */
	public Body getElement()
	{
		return element;
	}

	public Color getColor()
	{
		return element == null ? Color.YELLOW : element.getColor();
	}

	private void refreshElement(boolean active)
	{
		if (element == null)
            return;

        if (active)
        {
        	element.setColor(Color.RED, false, false);
        }
        else
            element.setColor(color, false, false);

        element.invalidate();
        element.notifyChange(ChangeType.RECALCULATE_SHAPE, false);
	}
	
	public boolean isActive()
	{
		return active;
	}

	public void setActive(boolean active)
	{
		this.active = active;
	}

	public void toggleActive()
	{
		boolean active = this.active;
		
		for(CheckableNode node : items)
		{
			if (node.isChecked())
			{
				active = !this.active;
				break;
			}
		}
		
		if (active != false)
		{
			this.active = !this.active;
			refreshElement( this.active );
		}
	}
	
	public void setColor(Color color)
	{
		this.color = color;
	}

	/*
	 * Accessor method for items
	 */
	public ArrayList<CheckableNode> getItems()
	{
		return items;
	}
	
	public void setNames( ArrayList<String> names)
	{
		this.names.clear();
		if (names != null)
			this.names.addAll(names);
	}
	
	public ArrayList<String> getNames()
	{
		return this.names;
	}
	
	public ArrayList<String> getLabels()
	{
		ArrayList<String> labels = new ArrayList<String>();
		
		if (items != null && items.size() != 0)
		{
			for(CheckableNode cnode : items)
				labels.add( cnode.getName() );
			
			return labels;
		}
		
		labels.addAll( names );
		return labels;
	}
	
	@Api
    public String getTitle()
    {
    	return element != null ? element.getName() : "";
    }
 
	@Api
    public String getLabel()
    {
    	return element != null ? element.getSubtitle() : "";
    }
 
    public String getTooltip()
    {
    	return element != null ? element.getSubtitle() : "";
    }
 
	@Api
    public String getHeader()
    {
    	return "";
    }
 
	@Api
    public String getFooter()
    {
    	return "";
    }

	@Api
    public String getAnnotation()
    {
    	return "";
    }
	
	/*
	 * ----------------------------------------------------------- 
	 *  Standard Methods Go Here
	 * -----------------------------------------------------------
	 */
	
	public ColorGroup()	
	{
	}
	
	public ColorGroup(Project3 diagram)
	{
		this.element = null;
		this.diagram = diagram;
	}
	
	public ColorGroup(Project3 diagram, Body element)
	{
		super();

		this.element = element;
		this.diagram = diagram;
	}

	public boolean addItem(CheckableNode item, boolean setDirty)
	{
		if (items.contains(item) != false)
			return false;
		
		items.add(item);
		
		String properties = (String) this.element.getProperty( strings[10] );
		
		if(properties == null)
			properties = ""; 
		
		String chr = (properties.equals("") ? "" : ",");
		String nprops = properties + chr + item.getName();
		
		this.element.setProperty(strings[10], nprops, setDirty);
		return true;
	}
	
	public boolean removeItem(CheckableNode item, boolean setDirty)
	{
		if (items.contains(item) != true)
			return false;
		
		items.remove(item);
		String link = (String) this.element.getProperty( strings[2] );
		
		if (link != null)
		{
			String npages = "";
			String temp[] = link.split(",");
			
			for(int i = 0; i < temp.length; i++)
			{
				String part = temp[i].trim();
				
                // just skip those with no longer valid.
                if (item.getName().equals(part) == false)
                    npages += (npages.equals("") ? "" : ",") + part;
            }
			
			this.element.setProperty(strings[10], npages, false);
            
            if (setDirty)
            	element.notifyChange(ChangeType.METADATA_SET_MODIFIED, false);
		}
		
        return true;
	}
	
	public void clear(boolean setDirty)
	{
		items.clear();
		names.clear();
		if (this.element != null)
			this.element.setProperty( strings[10], "", setDirty);
	}
	
	public void readFrom(DataInputStream dis, String version,String typeId, Campaign manager)
	{
		if (dis == null)
            return;

		clear(false);
        (version != null ? version : strings[5]).trim().toLowerCase();

		try {
			element = ElementLoader.read(dis, manager, version, typeId, true);
			int size = dis.readInt();
	
	        for(int i = 0; i < size; i++)
	            names.add(dis.readUTF());
	
	        int r = dis.readInt();
	        int g = dis.readInt();
	        int b = dis.readInt();
	        color = new Color(r, g, b);
	        element.setColor(color, true, true);
	        element.setTransparency(0.5f, true);
	        element.notifyChange(ChangeType.RECALCULATE_SHAPE, false);

		} catch (Exception e) {
			Log.Logger2.debug(Log.stackTrace(e));
		}
	}
	
	public void writeTo(DataOutputStream dos, String version, String typeId, boolean okrelation, Path outputPath)
	{
		try {
			DataSink wsc = new DataSink()
					.stream(dos)
					.version(version)
					.typeId(typeId)
					.relations(okrelation)
					.path(outputPath)
					.properties((Map)null);

			element.write(wsc);
			
			dos.writeInt(items.size());
			
			for(CheckableNode item : items)
				dos.writeUTF(item.getName());
			
			dos.writeInt(this.color.getRed());
			dos.writeInt(this.color.getGreen());
			dos.writeInt(this.color.getBlue());
		
		} catch (Exception e) {
			Log.Logger2.debug(Log.stackTrace(e));
		}
	}
	
	/*
	 * ----------------------------------------------------------- 
	 *  Menu Handler Methods Go Here
	 * -----------------------------------------------------------
	 */
	
	@Override
    public ArrayList<MenuEntry2> itemsFor(Object context)
    {
		ArrayList<MenuEntry2> items = new ArrayList<MenuEntry2>();
		final MainFrame2 kh = MainFrame2.getInstance();
		
        MenuEntry item = MenuEntryFactory.createItemWithIconPath(strings[13], strings[7], true, false,
        	() -> {
        		getModel().locate(getElement(), null, true, Placement.U);
        	});

        items.add(item);
        
        if (getModel().getTargetContainer() != null)
        {
        	item = MenuEntryFactory.createItemWithIconPath(strings[8], strings[9], true, false,
        			() -> {
        				getModel().copyElement(getElement(), getModel().getTargetContainer(), null);
        			});
        	
			items.add(item);
        }
        
		item = MenuEntryFactory.createItemWithIconPath(strings[4], "", true, false,
			() -> {
		    	kh.getGroupManager().handleGroup(kh, this);
			});

        items.add(item);
        
        if (Config.current() != null)
        	setPool(new Config[5]);
        		
        return items;
    }
	
	/*
	 * ----------------------------------------------------------- 
	 *  Generic ActionHandler Methods Go Here 
	 * -----------------------------------------------------------
	 */
	
	/** The value of the group's property (title, label, header, footer, annotation) by key. */
	@Override
	public Object getProperty(String key)
	{
		return handleEvent(strings[1], key);
	}

	@Override
    public Object handleEvent(String eventName, String... args)
    {
        if (args.length == 0 && eventName.equals(strings[1]))
        	return this.getTitle();
        
        if (args[0].equals(strings[11]))
        	return getTitle();
        else
        if (args[0].equals(strings[12]))
        	return getLabel();
        else
        if (args[0].equals(strings[0]))
        	return getHeader();
        else
        if (args[0].equals(strings[6]))
        	return getFooter();
        else
        if (args[0].equals(strings[3]))
        	return getAnnotation();
        else
        	return null;
    }

	/*
	 * -----------------------------------------------------------
	 * Pool configuration
	 * -----------------------------------------------------------
	 */

	private static Config pool[];
	
	public static void setPool(Config[] pool)
	{
		ColorGroup.pool = pool;
	}
	
	public static Config[] getPool()
	{
		return ColorGroup.pool;
	}

	/** The dashboard's manager of tag groups (MainFrame2.getGroupManager): gives a group the colour the user picks. */
	public static class GroupManager
	{
		public void handleGroup(MainFrame2 frame, ColorGroup group)
		{
			Color chosen = javax.swing.JColorChooser.showDialog(frame, group.getTitle(), group.getColor());
			if (chosen == null)
				return;
			group.setColor(chosen);
			if (group.getElement() != null)
			{
				group.getElement().setColor(chosen, false, false);
				group.getElement().notifyChange(ChangeType.RECALCULATE_SHAPE, false);
			}
			if (group.getDiagram() != null)
				group.getDiagram().selectColorGroup(group);
		}
	}
}
