package unnamed;

import java.awt.Dimension;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.WindowConstants;

import net.miginfocom.swing.MigLayout;

public class ListDialog2 extends JDialog
{
	private static final long serialVersionUID = 1L;

	private List<String> items;
	public ListDialog2(JFrame parent, Environment env, String... items)
	{
		this(parent, env, Arrays.asList(items));
	}

	public ListDialog2(JFrame parent, Environment env, List<String> items)
	{
		super(parent, ModalityType.APPLICATION_MODAL);
		this.items = items;
		StateFlags.get();
		buildLayout(env);
		if(Config.current()!=null)
		{
			StateFlags.set(new int[5]);
		}
	}

	private void buildLayout(Environment env)
	{
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(strings[4]);
		int[] flags = StateFlags.get();
		getContentPane().setLayout(new MigLayout("", strings[7], strings[5]));
        setResizable(false);

        if(getParent()!=null)
        {
	        this.setBounds(getParent().getX(), getParent().getY(), 356, 356);
	        setMaximumSize(new Dimension(getParent().getWidth()/2, getParent().getHeight()/2));
        }
        // the default bounds also apply while no flags are set
        if(getParent()==null || flags==null)
        {
	        this.setBounds(100, 100, 356, 356);
	        setMaximumSize(new Dimension(512, 512));        	
        }
		
		JScrollPane scrollPane = createListPane(env); 
		 getContentPane().add(scrollPane, strings[1]);
		 
		JButton closeButton = new JButton(strings[3]);
		closeButton.addActionListener(e -> dispose());
		getContentPane().add(closeButton, strings[6]);
		
		pack();
	}

	private JScrollPane createListPane(Environment env)
	{
		int[] flags = StateFlags.get();
		JPanel listPanel01 = new JPanel();
		StringBuilder rowBuilder = new StringBuilder();
		rowBuilder.append(strings[10]);
		// without flags the first pass runs before the bounds are checked
		int n = 0;
		if(flags==null || n<items.size())
		{
			do
			{
				rowBuilder.append(strings[8]);
				n++;
			}
			while(n<items.size());
		}
		listPanel01.setLayout(new MigLayout("", strings[9], rowBuilder.toString()));
		
		int row = 0;
		Iterator<String> iterator = items.iterator();
		if(flags==null || iterator.hasNext())
		{
			do
			{
				String item = iterator.next();
				ItemRow row01 = new ItemRow( env.lookup( item ) );
				listPanel01.add(row01, String.format(strings[0], row++));
				listPanel01.add(new JSeparator(), String.format(strings[2], row++));
			}
			while(iterator.hasNext());
		}

		JScrollPane scrollPane = new JScrollPane(listPanel01);
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		
		if(getParent()!=null)
		{
			scrollPane.setMaximumSize(new Dimension(getParent().getWidth(), getParent().getHeight()/2));
		}		
		if(getParent()==null || flags==null)
		{
			scrollPane.setMaximumSize(new Dimension(356, 356));
		}
		
		return scrollPane;
	}

	private static final String[] strings;

	static {
		// unpacks the length-prefixed, xor-encoded string table
		String[] decoded = new String[11];
		int decodedIndex = 0;
		String packed = "0\u0017\u000b\u0006\u0018l;v\u0016K\u001eW,\r0\u0017\u000b\u0006\u0018l;c^\u0000\u0018W+\u000f0\u0017\u000b\u0006\u0018l;v\u0016K\rJ3l+\u0005\u0010\u001e\u0008\u0019]\u0005\u001a\u0006\u0002\u0007K\u0008\u0008\u0015\u0015\u0005O\u0001@\u000e";
		int length = packed.length();
		int chunkLength = 13;
		int key = 68;
		int position = -1;
		boolean lastPart = false;
		while (true) {
			position++;
			char[] chars = packed.substring(position, position + chunkLength).toCharArray();
			int h = 0;
			do {
				int mask;
				switch (h % 7) {
					case 0:
						mask = 23;
						break;
					case 1:
						mask = 54;
						break;
					case 2:
						mask = 35;
						break;
					case 3:
						mask = 46;
						break;
					case 4:
						mask = 124;
						break;
					case 5:
						mask = 24;
						break;
					default:
						mask = 95;
						break;
				}
				chars[h] = (char) (chars[h] ^ (key ^ mask));
				h++;
			} while (h < chars.length);

			decoded[decodedIndex++] = new String(chars).intern();

			position += chunkLength;
			if (position < length) {
				chunkLength = packed.charAt(position);
				continue;
			}
			if (lastPart) {
				break;
			}
			packed = "Y~boq\u0005R\u000b7oo8R\u001cB;|j6]\u0006\u0016|os%Z\u0002\u001a*>/6T\u0002Xtzw>XR\u000c\u0006a||l&h\u0004aFU^\u000ba||l&\u0019\u0014Swb^\u0002aF";
			length = packed.length();
			chunkLength = 43;
			key = 45;
			position = -1;
			lastPart = true;
		}

		strings = decoded;
	}
}
