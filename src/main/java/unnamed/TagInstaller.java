package unnamed;

/** Java Types 
 *  Class : TagInstaller
 */
public class TagInstaller
{
	private static final String labels[];

	static
	{
		String[] decoded = new String[2];
		int count = 0;
		String data = "s@\u001c\u0015\u0006jpfE\u001aO\n!hnO\u0010\u0008jD\u000fZ\u000fnpf";
		int dataLength = data.length();
		char chunkLength = '\u0011';
		int pos = -1;
		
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
						mask = 93;
						break;
					case 1:
						mask = 123;
						break;
					case 2:
						mask = 33;
						break;
					case 3:
						mask = 97;
						break;
					case 4:
						mask = 49;
						break;
					case 5:
						mask = 85;
						break;
					default:
						mask = 94;
						break;
				}
				chars[index] = (char) (chars[index] ^ (90 ^ mask));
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
			break;
		}
		
		labels = decoded;
	}

	public static void install(final MainFrame2 frame, Body element)
	{
		if (frame != null && element != null)
		{
			Project3 diagram = frame.getController();
			if (diagram == null)
				return;
	    	
	    	Body tag = Database.cloneElement(element, frame.getController().getWorkspace().getRoot(), null);
	    	
	    	String metadata = (String)tag.getProperty( labels[1] );
	    	metadata = ((metadata != null) ? metadata : "");
	    	
	    	tag.setProperty( labels[0], metadata, false );
	    	
			if (tag == null)
				return;
	
			element.setMovable(false, true);
			element.setResizable(false, true);
			element.setSelectable(false, true);
			
			/* -------------------------------------------
             * Creando automáticamente el Tag
             * -------------------------------------------
             */
			ColorGroup mark = new ColorGroup(diagram, tag);
			mark.setNames(tag.getLinkedNames());
			tag.setTransparency(0.5f, true);
			tag.setMovable(true, true);
			tag.setResizable(true, true);
			tag.setSelectable(true, true);

			diagram.addColorGroup(mark);
			diagram.selectColorGroup(mark);
		}
	}
}
