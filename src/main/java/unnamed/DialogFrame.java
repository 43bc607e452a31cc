package unnamed;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;
import javax.swing.event.EventListenerList;

import net.miginfocom.swing.MigLayout;

public class DialogFrame extends JFrame

	implements KeyHandler, MouseListener, ModelVisitor {
	
	protected MainFrame2 context;

	protected Project3 manager = null;
	
	protected MainWindow4 settings = null;
	
	/**
	 * Ui components
	 */
	
	protected JPanel topPanel = new JPanel();
	
	protected JPanel middlePanel = new JPanel();
	
	protected JPanel bottomPanel = new JPanel();

	
	protected static final byte FLAG_TOP = 1;
	
	protected static final byte FLAG_MIDDLE = FLAG_TOP << 1; // 2
	
	protected static final byte FLAG_BOTTOM = FLAG_MIDDLE << 1; // 4
	
	private static final String[] STRINGS;
	
	static {
		
		String[] strings = new String[23];
		int count = decodeStrings("#\u007f\u0005\u000bb{n!\u000ev~\u0018[-6tzq\u0007\u001b.w{$#u\u0003X2'Y{t\u0003\u0015*qy?{\u001eP2}o?r\u0011\u0015*qy?j\u001e[:vk1\r|x\u001bY~)</1\u0010G1n\u0004yq\u0016A\u000e|x\u001bY~)<-1\u0010G1nd\u0002PV\u0006Oo\u0012F-9\u0008|x\u001bY~(</\u000fD@,R,vk3{\u001eY2DGB\u0015|x\u001bY~*</1\u0016Y7~rg=\u0005\\9qh\r|x\u001bY~)<.1\u0010G1n\u000cD@,h\u0005~npj*n\u0003\u0007#2\u001fA3u\"\u000bDz\u0005Z)5zvq\u001bh\u000bDz\u0005Z)5zvq\u001bh*?i\u0018\u00155|yo=\u0003];9\u007fw|\u0019R;j0?^\u0016[=|p?i\u0018\u0015:kso=\u0003];t2\u000bDz\u0005Z)5zvq\u001bh\u0008|x\u001bY~)</", '\b', 122, strings, 0);
		decodeStrings("\u00133V\u0019t:\u0002\u000b\u000f\u0002\u000b\u000f\u0002\u001f\u0019", '\u0006', 53, strings, count);
		STRINGS = strings;
	
	}
	
	/**
	 * Decodes a block of length-prefixed encoded strings into target,
	 * starting at offset, and returns the next free index.
	 */
	private static int decodeStrings(String data, int firstLength, int key, String[] target, int offset) {
		
		int count = offset;
		int position = 0;
		int length = firstLength;
		while(true) {
			
			char[] chars = data.substring(position, position + length).toCharArray();
			for(int index = 0; index < chars.length; index++)
				chars[index] = (char) (chars[index] ^ (key ^ keyStep(index % 7)));
			target[count++] = new String(chars).intern();
			position += length;
			if(position >= data.length())
				return count;
			length = data.charAt(position);
			position++;
		
		}
	
	}
	
	private static int keyStep(int index) {
		
		switch(index) {
		
			case 0:
				return 101;
			case 1:
				return 103;
			case 2:
				return 13;
			case 3:
				return 79;
			case 4:
				return 36;
			case 5:
				return 99;
			default:
				return 102;
		
		}
	
	}
	
	public MainFrame2 getContext() { return context; }
	
	public Project3 getManager() {
		return manager;
	}
	
	public MainWindow4 getSettings() {
		return settings;
	}
	
	protected boolean isFlagSet(byte flag) {
		if ((flags & flag) != 0)
			return true;
		return false;
	}
	
	protected byte flags = 0;
	
	/**
	 * Content panel, OK and Cancel buttons
	 */
	protected JPanel contentPanel;
	protected JButton okButton;
	protected JButton cancelButton;
	
	private final EventListenerList listenerList = new EventListenerList();
	private JScrollPane scrollPane;
	
	public void addStateListener(ModelVisitor listener) {
		listenerList.add(ModelVisitor.class, listener);
	}
	
	public void removeStateListener(ModelVisitor listener) {
		listenerList.remove(ModelVisitor.class, listener);
	}
	
	public ModelVisitor[] getStateListeners() {
		return listenerList.getListeners(ModelVisitor.class);
	}
	

	public DialogFrame(String title, MainFrame2 context, byte flags) {
	
		this.context = context;
		this.manager = this.context.getController();
		this.settings = manager.getMainWindow();
		setTitle(title);
		setAlwaysOnTop(true);
		setBounds(100, 100, 450, 300);
		this.flags = flags;
		registerFocusListener();
	
	}
	
	public void buildUi() {
		
		contentPanel = new JPanel();
		scrollPane = new JScrollPane(contentPanel);
		setContentPane(scrollPane);
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPanel.setLayout(new MigLayout("", STRINGS[17], STRINGS[9]));
		
		if(isFlagSet(FLAG_TOP))
			buildTopPanel();
		if(isFlagSet(FLAG_MIDDLE))
			buildMiddlePanel();
		if(isFlagSet(FLAG_BOTTOM))
			buildBottomPanel();
		
		(DialogFrame.this).validate();
		DialogFrame.this.repaint(50L);
		
	}
	
	protected void buildTopPanel() {
		
		topPanel.setLayout(new MigLayout("", STRINGS[17], STRINGS[20]));
		contentPanel.add(topPanel, STRINGS[3]);
		initTopPanel();
	
	}
	
	protected void initTopPanel() {}
	
	protected void buildMiddlePanel() {
	
		middlePanel.setLayout(new MigLayout("", STRINGS[15], STRINGS[14]));
		contentPanel.add(middlePanel, STRINGS[11]);
		initMiddlePanel();
	
	}
	
	protected void initMiddlePanel() {}
	
	protected void buildBottomPanel() {
	
		bottomPanel.setLayout(new MigLayout("", STRINGS[12], STRINGS[21]));
		contentPanel.add(bottomPanel, STRINGS[5]);
		buildButtons();
		buildExtraButton();
	
	}
	
	protected void buildButtons() {
	
		buildOkButton();
		buildCancelButton();
	
	}
	
	private void buildOkButton() {
	
		okButton = new JButton(STRINGS[22]);
		okButton.addActionListener(event -> { 
			onOk();
			setVisible(false);
		});
		bottomPanel.add(okButton, STRINGS[18]);
	
	}
	
	protected void onOk() {
	
	
	
	}
	
	protected void buildCancelButton() {
	
		cancelButton = new JButton(STRINGS[19]);
		cancelButton.addActionListener(event -> {
			onCancel();
			setVisible(false);
		});
		bottomPanel.add(cancelButton, STRINGS[8]);
	
	}
	
	protected void onCancel() {
	
	
	
	}
	
	private void buildExtraButton() {
	
		int iconSize = 32;
		Messages msgs = new Messages(null, buildTooltip());
		JButton extraButton = ButtonFactory.createButton(null, STRINGS[1], STRINGS[1], STRINGS[1], STRINGS[1],
				STRINGS[4], null, 
				new NoOpDialogAction(this, ""), msgs, iconSize);
		extraButton.setSelected(false);
		bottomPanel.add(extraButton, STRINGS[10]);
	
	}
	
	public String buildTooltip() {
		 
		String name = STRINGS[6];
		String label = STRINGS[2] + STRINGS[0];
		if(name != null) 
			label += STRINGS[7] + name + STRINGS[16];
		label += STRINGS[13];
		return label;
	
	}
	
	private void registerFocusListener() {
		
		addWindowFocusListener(new FocusHandler2(this));
	
	}
	
	@Override
	public boolean handleKey(KeyEvent e) {
		
		switch(e.getKeyCode()) {
		
			case KeyEvent.VK_CONTROL:
			
				return true;
		
		}
		
		return true;
	
	}
	
	@Override
	public void mouseClicked(MouseEvent e) {}
	
	@Override
	public void mouseEntered(MouseEvent e) {}
	
	@Override
	public void mouseExited(MouseEvent e) {}
	
	@Override
	public void mousePressed(MouseEvent e) {}
	
	@Override
	public void mouseReleased(MouseEvent e) {}

	@Override
	public void onEventA(EventData eventData) {}

	@Override
	public void onEventB(EventData eventData) {}

	@Override
	public void onEventC(EventData eventData) {}

	@Override
	public void onEventD(EventData eventData) {}

	@Override
	public void onEventE(EventData eventData) {}

	@Override
	public void onEventF(EventData eventData) {}

	@Override
	public void onEventG(EventData eventData) {}

	@Override
	public void onEventH(EventData eventData) {}

	@Override
	public void onEventI(EventData eventData) {}

	@Override
	public void onEventJ(EventData eventData) {}

	@Override
	public void onEventK(EventData eventData) {}

	@Override
	public void onEventL(EventData eventData) {}

	@Override
	public void relayEventM(EventData eventData) {

		String[] launchArgs = TaskManagerFrame.getLaunchArgs();
		ModelVisitor[] stateListeners = getStateListeners();
		int index = 0;
		// with launch args set, the first listener is notified before the bounds check
		if(launchArgs != null)
			stateListeners[index++].relayEventM(eventData);
		for(; index < stateListeners.length; index++) {
			
			stateListeners[index].relayEventM(eventData);
		  
		}

	}

	@Override
	public void onEventN(EventData eventData) {}

	@Override
	public void relayEventO(EventData eventData) {

		String[] launchArgs = TaskManagerFrame.getLaunchArgs();
		ModelVisitor[] stateListeners = getStateListeners();
		int index = 0;
		// with launch args set, the first listener is notified before the bounds check
		if(launchArgs != null)
			stateListeners[index++].relayEventO(eventData);
		for(; index < stateListeners.length; index++) {
			
			stateListeners[index].relayEventO(eventData);
		  
		}

	}

	@Override
	public void relayEventP(EventData eventData) {

		String[] launchArgs = TaskManagerFrame.getLaunchArgs();
		if(getStateListeners() != null && getStateListeners().length > 0) {
			
			ModelVisitor[] stateListeners = getStateListeners();
			int index = 0;
			if(launchArgs != null)
				stateListeners[index++].relayEventP(eventData);
			for(; index < stateListeners.length; index++) {
			
				stateListeners[index].relayEventP(eventData);
			  
			}
		
		}

	}

	@Override
	public void onEventQ(EventData eventData) {}

	@Override
	public void relayEventR(EventData eventData) {

		String[] launchArgs = TaskManagerFrame.getLaunchArgs();
		if(getStateListeners() != null && getStateListeners().length > 0) {
			
			ModelVisitor[] stateListeners = getStateListeners();
			int index = 0;
			if(launchArgs != null)
				stateListeners[index++].relayEventR(eventData);
			for(; index < stateListeners.length; index++) {
			
				stateListeners[index].relayEventR(eventData);
			  
			}
		
		}

	}

	@Override
	public void onEventS(EventData eventData) {}

	@Override
	public void onEventT(EventData eventData) {}

	@Override
	public void onEventU(EventData eventData) {}

	@Override
	public void onEventV(EventData eventData) {}

	@Override
	public void onEventW(EventData eventData) {}


}
