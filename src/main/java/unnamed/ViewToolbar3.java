package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

public class ViewToolbar3 extends Container implements MouseListener, MouseMotionListener, MouseWheelListener, KeyListener, ComponentListener,ItemListener,ActionListener {

	private int orientation = 0; //button panel orientation
	private MainWindow4 window;
	BaseView view;//component that toolbar is embedded in
	private int buttonSize = 30; //size of buttons
	private int buttonCount = 0; // count of buttons
	private JPanel buttonPanel;//button panel
	private JPanel collapsedPanel;//collapsed panel
	private boolean collapsed = true; //is toolbar collapsed
	JButton toggleButton; //button for toggling between projections
	private JButton orthoButton; //selected while the projection is orthographic
	private JButton selectButton; //button for selecting objects
	private TransformPanel selection; //current selection
	private JButton animateButton;
	private BoundingBox activeTool;
	
	public void setProjection(ProjectionType projection){
		if (orthoButton != null)
			orthoButton.setSelected(projection == ProjectionType.ORTHOGRAPHIC);
	}
	
	public int getOrientation(){
		return buttonSize;
	}
	
	public JPanel getCollapsedPanel(){
		return collapsedPanel;
	}
	
	public boolean getCollapsed(){
		return collapsed;
	}
	
	public Component getCanvas() {
		return view;
	}

	//constructor
	public ViewToolbar3(int orientation, MainWindow4 window_, BaseView view){
		
		this.orientation = orientation;
		window = window_;
		this.view = view;
		setLayout(new BorderLayout());
		buttonPanel = createButtonPanel();
		collapsedPanel = createCollapsedPanel();
		
		add(buttonPanel, labels[35]);
		
		//set defaults for this component
		setBackground(null);
		setPreferredSize(new Dimension(buttonSize, buttonSize));
		setVisible(true);		
		
	}
	
	//create panel to hold buttons for toolbar
	public JPanel createButtonPanel(){
		
		//create panel
		JPanel buttonPanel_ = new JPanel();
		
		//set layout for button panel
		buttonPanel_.setLayout(new BoxLayout(buttonPanel_, orientation));
		
		//button style for all buttons
		String buttonStyle = labels[4];

		// minimize button
		List icons = ButtonFactory.createList(labels[16]);	
		JButton closeButton = ButtonFactory.createButton(Messages.EMPTY, 
				icons, buttonStyle,
				"", null, new Messages(labels[25]), buttonSize);
		++buttonCount;
		closeButton.setPreferredSize(new Dimension(buttonSize, buttonSize));
		
		//add button to button panel
		buttonPanel_.add(closeButton);
		
		//add action listener for close button: collapse this porition of window  
		closeButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {//collapse this panel
				setCollapsed(true);
			}
		});		
		
		//add mouse listener to close button
		closeButton.addMouseListener(new HoverListener(this));		


		// move well left button
		List icons2 = ButtonFactory.createList(labels[36]);	
		JButton moveWellLeftButton = ButtonFactory.createButton(Messages.EMPTY, 
				icons2, buttonStyle,
				"", null, new Messages(labels[0]), buttonSize);
		++buttonCount;
		moveWellLeftButton.setPreferredSize(new Dimension(buttonSize, buttonSize));
		
		//add button to button panel
		buttonPanel_.add(moveWellLeftButton);
		
		//add listener to move well left
		moveWellLeftButton.addMouseListener(createMoveAdapter(MoveAction.MOVE_LEFT));	
		
		//add top move well button
		List icons3 = ButtonFactory.createList(labels[23]);	
		JButton moveWellTopButton = ButtonFactory.createButton(Messages.EMPTY, 
				icons3, buttonStyle,
				"", null, new Messages(labels[7]), buttonSize);
		++buttonCount;
		moveWellTopButton.setPreferredSize(new Dimension(buttonSize, buttonSize));
		
		//add button to button panel
		buttonPanel_.add(moveWellTopButton);
		
		//add listener to move well top
		moveWellTopButton.addMouseListener(createMoveAdapter(MoveAction.MOVE_UP));	
		
		//add bottom move well button
		List icons4 = ButtonFactory.createList(labels[40]);	
		JButton moveWellBottomButton = ButtonFactory.createButton(Messages.EMPTY, 
				icons4, buttonStyle,
				"", null, new Messages(labels[3]), buttonSize);
		++buttonCount;
		moveWellBottomButton.setPreferredSize(new Dimension(buttonSize, buttonSize));
		
		//add button to panel
		buttonPanel_.add(moveWellBottomButton);
	
		//add listener to move well bottom
		moveWellBottomButton.addMouseListener(createMoveAdapter(MoveAction.MOVE_DOWN));		
		
		//add right well move button
		List icons5 = ButtonFactory.createList(labels[31]);	
		JButton moveWellRightButton = ButtonFactory.createButton(Messages.EMPTY, 
				icons5, buttonStyle,
				"", null, new Messages(labels[17]), buttonSize);
		++buttonCount;
		moveWellRightButton.setPreferredSize(new Dimension(buttonSize, buttonSize));
		
		//add button to panel
		buttonPanel_.add(moveWellRightButton);
		
		//add listener to move well right
		moveWellRightButton.addMouseListener(createMoveAdapter(MoveAction.MOVE_RIGHT));		
		
		//add forward well move button
		List icons6 = ButtonFactory.createList(labels[20]);	
		JButton moveWellForwardButton = ButtonFactory.createButton(Messages.EMPTY, 
				icons6, buttonStyle,
				"", null, new Messages(labels[32]), buttonSize);
		++buttonCount;
		moveWellForwardButton.setPreferredSize(new Dimension(buttonSize, buttonSize));
		
		//add button to panel
		buttonPanel_.add(moveWellForwardButton);
		
		//add listener to move well forward
		moveWellForwardButton.addMouseListener(createMoveAdapter(MoveAction.MOVE_FORWARD));	
		
		//add backward well move button
		List icons7 = ButtonFactory.createList(labels[30]);	
		JButton moveWellBackwardButton = ButtonFactory.createButton(Messages.EMPTY, 
				icons7, buttonStyle,
				"", null, new Messages(labels[39]), buttonSize);
		++buttonCount;
		moveWellBackwardButton.setPreferredSize(new Dimension(buttonSize, buttonSize));
		
		//add button to panel
		buttonPanel_.add(moveWellBackwardButton);
		
		//add listener to move well backward
		moveWellBackwardButton.addMouseListener(createMoveAdapter(MoveAction.MOVE_BACKWARD));	
		
		//all 3D view buttons here...
		
		if (view.getKind() == ListKind.VIEW3D){
			
			//add camera button
			List icons8 = ButtonFactory.createList(labels[11]);	
			JButton cameraButton = ButtonFactory.createButton(Messages.EMPTY, 
					icons8, buttonStyle,
					"", null, new Messages(labels[5]), buttonSize);
			++buttonCount;
			cameraButton.setPreferredSize(new Dimension(buttonSize, buttonSize));
		
			buttonPanel_.add(cameraButton);
		
			cameraButton.addMouseListener(new PerspectiveListener(this));
			
			//view from front
			List icons9 = ButtonFactory.createList(labels[18]);	
			JButton frontButton = ButtonFactory.createButton(Messages.EMPTY, 
					icons9, buttonStyle,
					"", null, new Messages(labels[29]), buttonSize);
			++buttonCount;
			frontButton.setPreferredSize(new Dimension(buttonSize, buttonSize));
			
			buttonPanel_.add(frontButton);		
			
			//add view direction listener
			frontButton.addMouseListener(createViewAdapter(ViewDirection.FRONT));
			
			//view from right
			List icons10 = ButtonFactory.createList(labels[26]);	
			JButton rightButton = ButtonFactory.createButton(Messages.EMPTY, 
					icons10, buttonStyle,
					"", null, new Messages(labels[24]), buttonSize);
			++buttonCount;
			rightButton.setPreferredSize(new Dimension(buttonSize, buttonSize));
			
			buttonPanel_.add(rightButton);			
			
			//add view direction listener
			rightButton.addMouseListener(createViewAdapter(ViewDirection.RIGHT));
			
			//view from top
			List icons11 = ButtonFactory.createList(labels[15]);	
			JButton topButton = ButtonFactory.createButton(Messages.EMPTY, 
					icons11, buttonStyle,
					"", null, new Messages(labels[13]), buttonSize);
			++buttonCount;
			topButton.setPreferredSize(new Dimension(buttonSize, buttonSize));
			
			buttonPanel_.add(topButton);			
			
			topButton.addMouseListener(createViewAdapter(ViewDirection.UP));			
						
			// orthographic projection button
			List icons12 = ButtonFactory.createList(labels[12]);	
			this.orthoButton = ButtonFactory.createButton(Messages.EMPTY, 
					icons12, buttonStyle,
					"", null, new Messages(labels[1]), buttonSize);
			++buttonCount;
			
			orthoButton.setPreferredSize(new Dimension(buttonSize, buttonSize));
			
			buttonPanel_.add(orthoButton);
			
			orthoButton.addMouseListener(new OrthoListener(this));

			//create toggle button for perspective change (orthographic or perspective)

			List icons13 = ButtonFactory.createList(labels[6], labels[21]);

			toggleButton = ButtonFactory.createButton(Messages.EMPTY,
					icons13, buttonStyle,
					"", null, new Messages(labels[19]), buttonSize);
			toggleButton.setPreferredSize(new Dimension(buttonSize, buttonSize));
			++buttonCount;

			if (view instanceof BaseView) {
				final BaseView view = (BaseView) this.view;
				AppContext3 context = AppContext3.getInstance();
				final boolean enabled = context.getFlag(false);
				toggleButton.setSelected(enabled && view.isActive());
				buttonPanel_.add(toggleButton);
				toggleButton.addMouseListener
				(new ProjectionListener(this, context, view, enabled));
				
			}
			
			//add animate button!
			animateButton = new JButton();
			List icons14 = ButtonFactory.createList(labels[28], labels[9]);	
			animateButton = ButtonFactory.createButton(Messages.EMPTY, 
					icons14, labels[14],
					"", null, new Messages(labels[37]), buttonSize);
			++buttonCount;			
			
			animateButton.setPreferredSize(new Dimension(buttonSize, buttonSize));
			
			if (view instanceof CameraView3D) {
				final CameraView3D view = (CameraView3D) this.view;
				
				buttonPanel_.add(animateButton);	
				
				animateButton.addMouseListener(new View3DListener(this, view));
			}
		}
		
		//determine current settings and redraw components
		updateButtons();
				
		return buttonPanel_;				
		
	}

	//create adapter for move listener
	private MouseAdapter createMoveAdapter(MoveAction direction) {
		return new MoveListener(this, direction);
	}
	
	private MouseAdapter createViewAdapter(ViewDirection direction) {
		return new ViewDirectionListener(this, direction);
	}
	
	//update buttons for selection in window
	public void updateButtons(){
		
		int[] rdMarker = BaseView.getStateMarkers();
		
		if (window  == null)
			return;
		
		AppContext3 context = AppContext3.getInstance();
		Project2 project = context.getProject();
		boolean enabled = context.getFlag(false);//get enabled flag
				
		boolean active3D = context.getFlag(true);
		
		//for 3D views
		
		if (view instanceof CameraView3D){

			//check if view is active
			CameraView3D view = (CameraView3D) this.view;	
		
			boolean activeView = view.isActive();
			
			
			//determine if toggle button should be selected
			toggleButton.setSelected(active3D && activeView);
			toggleButton.setEnabled(enabled);
			
			String rollover = activeView?labels[22]:labels[33];
			
			if (project.getPages() == null)
				rollover = labels[38];
				
			
			//set rollover button	
			toggleButton.setToolTipText(Messages.get(rollover));
			
			//update selection button
			selection = window instanceof AppContext2 && ((AppContext2) window).getController() != null
					? ((AppContext2) window).getController().getTransformPanel() : null;
			if (selectButton != null) {
				selectButton.setSelected(selection != null || activeTool != null);
				selectButton.setEnabled(true);
			}
		
			//update animate button tag to represent 3D view
			boolean animating = view.isAnimating();
			
			//update animate button selection status
			animateButton.setSelected(animating);
			
			//set rollover for this button!
			String rollover2 = animating?labels[34]:labels[8];
			animateButton.setToolTipText(Messages.get(rollover2));
				
		if (rdMarker != null) return;//skip the rest of the method when markers are set
		}

		if (selectButton != null){
				selectButton.setEnabled(false);
				animateButton.setSelected(false);
		}
		
		
	}
	
	//create collapsed panel
	private JPanel createCollapsedPanel() {
		
		JPanel collapsed = new JPanel();
		
		String buttonStyle = labels[10];
		
		//add mouse listener to collapsed panel
		collapsed.addMouseListener(new PanelListener2(this));
		collapsed.setLayout(new BorderLayout());
		collapsed.setBorder( BorderFactory.createMatteBorder(4,4,4,4,this.view.getBorderColor()));
		List icons15 = ButtonFactory.createList(labels[2]);
		JButton button = ButtonFactory.createButton(Messages.EMPTY,
				icons15, buttonStyle,
				"", null, new Messages(labels[27]), buttonSize);
		collapsed.add(button);
		collapsed.setVisible(true);

		
		//add listener to button that restores panel to normal
		button.addMouseListener(new CollapseListener(this));
		
		return collapsed;
	}
	//sets collapsed status of toolbar
	public void setCollapsed(boolean collapsed){
		
		int[] rdMarker = BaseView.getStateMarkers();
		
		//change collapsed status
		this.collapsed = collapsed;
		
		if (this.collapsed){
			setVisible(false);
			collapsedPanel.setVisible(true);
			if (rdMarker != null) return;//skip the rest of the method when markers are set
		}
				
		//if not collapsed
		this.setVisible(true);
		collapsedPanel.setVisible(false);
		
		updateButtons();
	}
	
	//return button count
	public int getButtonCount(){
		
		return buttonCount;
	}
	
	//returns the orientation
	public int getButtonSize(){
		
		return orientation;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		
	}

	@Override
	public void mouseExited(MouseEvent e) {
		
	}

	@Override
	public void mousePressed(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

	@Override
	public void mouseDragged(MouseEvent e) {
	}

	@Override
	public void mouseMoved(MouseEvent e) {
	}
	
	@Override
	public void mouseWheelMoved(MouseWheelEvent e) {
	}

	@Override
	public void keyPressed(KeyEvent e) {
	}

	@Override
	public void keyReleased(KeyEvent e) {
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}	
	
	@Override
	public void componentHidden(ComponentEvent e) {
		
	}

	@Override
	public void componentMoved(ComponentEvent e) {
		
	}

	@Override
	public void componentResized(ComponentEvent e) {
		
	}

	@Override
	public void componentShown(ComponentEvent e) {
		
	}
	

	
	
	private static final String[] labels;
	//decodes the encoded label table
	static {
		String[] decoded = new String[41];
		int count = 0;
		String encoded = "u, \u0016\u0016/pU&$\u0012\u00168~\u0018/3\u0015B\u0017w1\"\u001bY+cY3>\u001aUlaJ,<\u0016U8xW-\u0004Q 9\u001d\u0010u, \u0016\u0016/pU&$\u0012\u0016(~O-\u0004^/7\u0007\u0012h&$\u0000F)rL* \u0016\u0016/pU&$\u0012\u000b\\*7\u001fY+>K+9\u0004\u000eu, \u0016\u0016/pU&$\u0012\u00169a\u0013k77\u0001BleP&v\u0012X%|Y7?\u001cX\u0007T,1\u001ci#\u007f\u0004^/7\u0007\u000b\\*7\u001fY+>K+9\u0004\u000c\\*7\u001fY+>K+9\u0004X\u0011n*3\u0004\u0016*cW.v\u0007^)1L,&\u0007L,9\u001fT-c\nQ 9\u001dEcxV%9\u000c\\*7\u001fY+>[/9\u0000S\u0014u, \u0016\u0016/pU&$\u0012\u00168~\u00181?\u0014^8\rQ 9\u001dEcaJ,<\u0016U8\u0011k4?\u0007U$1H19\u0019S/eQ,8\u0008Q 9\u001dEc~S\u000c\\*7\u001fY+>K+9\u0004X\"k4?\u0007U$1L+3SF>~R&5\u0007_#\u007f\u0018,0SB$xKc \u001aS;\u0009Q 9\u001dEc\u007f]4";
		int encodedLength = "u, \u0016\u0016/pU&$\u0012\u00168~\u0018/3\u0015B\u0017w1\"\u001bY+cY3>\u001aUlaJ,<\u0016U8xW-\u0004Q 9\u001d\u0010u, \u0016\u0016/pU&$\u0012\u0016(~O-\u0004^/7\u0007\u0012h&$\u0000F)rL* \u0016\u0016/pU&$\u0012\u000b\\*7\u001fY+>K+9\u0004\u000eu, \u0016\u0016/pU&$\u0012\u00169a\u0013k77\u0001BleP&v\u0012X%|Y7?\u001cX\u0007T,1\u001ci#\u007f\u0004^/7\u0007\u000b\\*7\u001fY+>K+9\u0004\u000c\\*7\u001fY+>K+9\u0004X\u0011n*3\u0004\u0016*cW.v\u0007^)1L,&\u0007L,9\u001fT-c\nQ 9\u001dEcxV%9\u000c\\*7\u001fY+>[/9\u0000S\u0014u, \u0016\u0016/pU&$\u0012\u00168~\u00181?\u0014^8\rQ 9\u001dEcaJ,<\u0016U8\u0011k4?\u0007U$1H19\u0019S/eQ,8\u0008Q 9\u001dEc~S\u000c\\*7\u001fY+>K+9\u0004X\"k4?\u0007U$1L+3SF>~R&5\u0007_#\u007f\u0018,0SB$xKc \u001aS;\u0009Q 9\u001dEc\u007f]4".length();
		char chunkLength = '\u0013';
		int position = -1;
	outer:
		while (true) {
			int key = 21;
			position++;
			String chunk = encoded.substring(position, position + chunkLength);
			int nextMode = -1;
			while (true) {
				int mode = nextMode;
				char[] chars = chunk.toCharArray();
				int charCount = chars.length;
				int index = 0;
				int chunkKey = key;
				int checkEnd;
				if (charCount <= 1) {
					checkEnd = 0;
				} else {
					checkEnd = 1;
				}
				while (true) {
					if (checkEnd != 0) {
						if (charCount <= index) {
							String label = new String(chars).intern();
							switch (mode) {
								case 0:
									decoded[count++] = label;
									if ((position += chunkLength) < encodedLength) {
										chunkLength = encoded.charAt(position);
										break;
									}
									labels = decoded;
									break outer;
								default:
									decoded[count++] = label;
									if ((position += chunkLength) < encodedLength) {
										chunkLength = encoded.charAt(position);
										continue outer;
									}
									encoded = "\u0017SJ}oS\u001a.W\u000f~'PH3SHb;\u0014\u000cSAc\"\\\u0012$\u001a[b*\u0015\u001c.UCh.G\n%SNf RG*_V\u0010\u0012R@}oA\u0000$\u001a[e Y\n H\u0004-UHe\u0013\u0017SJ}oS\u001a.W\u000f~'PH'H@d;\u000c(Y@d<\u001a\u000b TLo#\n(Y@d<\u001a\u00071_A\u0013\u000cUYooV\u0009,_]koS\u00073MNx+*\u0000Y[c9T\u001c$\u001a[b*\u0015\u001e(_X*;ZH2MF~,]H(N\\*?G\u0007+_L~&Z\u0006\u0012\u0012N@zoA\u0000$\u001aNd&X\u00095S@d\u0006\u0002_A~*G\u000c(Y@d<\u001a\n3UXy*\u0010\u0000TFg.A\raNGooC\u0001$M\u0018\u0015RJ*?G\u0007+_L~o]\u00092\u001aAeoE\u0009&_\\\u0014\u000cUYooV\u0009,_]koW\u0009\"QXk=Q\u000c(Y@d<\u001a\u000e.VKo=";
									encodedLength = "\u0017SJ}oS\u001a.W\u000f~'PH3SHb;\u0014\u000cSAc\"\\\u0012$\u001a[b*\u0015\u001c.UCh.G\n%SNf RG*_V\u0010\u0012R@}oA\u0000$\u001a[e Y\n H\u0004-UHe\u0013\u0017SJ}oS\u001a.W\u000f~'PH'H@d;\u000c(Y@d<\u001a\u000b TLo#\n(Y@d<\u001a\u00071_A\u0013\u000cUYooV\u0009,_]koS\u00073MNx+*\u0000Y[c9T\u001c$\u001a[b*\u0015\u001e(_X*;ZH2MF~,]H(N\\*?G\u0007+_L~&Z\u0006\u0012\u0012N@zoA\u0000$\u001aNd&X\u00095S@d\u0006\u0002_A~*G\u000c(Y@d<\u001a\n3UXy*\u0010\u0000TFg.A\raNGooC\u0001$M\u0018\u0015RJ*?G\u0007+_L~o]\u00092\u001aAeoE\u0009&_\\\u0014\u000cUYooV\u0009,_]koW\u0009\"QXk=Q\u000c(Y@d<\u001a\u000e.VKo=".length();
									chunkLength = '\u0013';
									position = -1;
									break;
							}
							key = 108;
							position++;
							chunk = encoded.substring(position, position + chunkLength);
							nextMode = 0;
							break;
						}
						checkEnd = 0;
						continue;
					}
					int mixKey = chunkKey;
					int target = index;
					while (true) {
						char value = chars[target];
						int mask;
						switch (index % 7) {
							case 0:
								mask = 45;
								break;
							case 1:
								mask = 86;
								break;
							case 2:
								mask = 67;
								break;
							case 3:
								mask = 102;
								break;
							case 4:
								mask = 35;
								break;
							case 5:
								mask = 89;
								break;
							default:
								mask = 4;
								break;
						}
						chars[target] = (char) (value ^ (mixKey ^ mask));
						index++;
						if (chunkKey != 0) {
							checkEnd = 1;
							break;
						}
						mixKey = chunkKey;
						target = chunkKey;
					}
				}
			}
		}
	}
	}
