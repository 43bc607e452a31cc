package unnamed;

import Sandbox.Point2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class NodeTree extends ModelTreeTable implements TreeListener3, FilterListener, ActionListener {
	private static final String defaultName;
	private TreeModel2 host = null;
	private boolean disabled = false;
	
	public NodeTree(TreeModel2 host, TreeModel model, String[] capabilities, ConfigStore config, boolean singleSelectEnabled,
					int selectionMode, ConfigStore outputAvailable, ConfigStore requiredInput,
			 		ArrayList<ConfigStore> configList, ConfigStore lastConfig) {
		super(model,config,singleSelectEnabled,selectionMode,outputAvailable,requiredInput,configList,lastConfig);
		String[] array=model.getColumnNames();
		for (int i = 0; i < array.length; i++) {

			if (array[i].equals(lookupNames[1])) {
				this.index = i;
			}
		}

		this.host=host;
		if(StatusLine.current()!=null){
			TreeModel2.setGuard(new int[5]);
		}
	}
	 public NodeTree(TreeModel2 host, TreeModel model, TreeCellRenderer cellRenderer, int selectionMode) {
		super(model,cellRenderer,selectionMode);
		String[] array=model.getColumnNames();
		for (int i = 0; i < array.length; i++) {

			if (array[i].equals(lookupNames[0])) {
				this.index = i;
			}
		}

		this.host=host;
	}

	 @Override
	 public void setDisabled(boolean disabled) {
		 this.disabled = disabled;
	 }

	 @Override
	 public boolean getDisabled() {
		 return disabled;
	 }

	 public void openEditor(MainFrame2 mainFrame, EditState selectedNode) {
		ObjectEditPanel objectEditPanel = new ObjectEditPanel(mainFrame, selectedNode);
		objectEditPanel.setVisible(true);
		objectEditPanel.pack();
	}
	 public void openViewer(MainFrame2 mainFrame, EditState selectedNode) {
		ModelViewFrame modelViewFrame = new ModelViewFrame(mainFrame, selectedNode);
		modelViewFrame.setVisible(true);
		modelViewFrame.pack();
	}



	@Override
	public void keyTyped(KeyEvent e) {


	}
	@Override
	public void keyPressed(KeyEvent e) {


	}
	@Override
	public void keyReleased(KeyEvent e) {


	}

	@Override
	public void actionPerformed(ActionEvent e) {

	}
	
	@Override
	protected void refreshPanel() {

		if(Environment2.getInstance()!=null) {
			Environment2.getInstance().refresh();
		}
	}
	
	@Override
	public void nodeAdded(TreeChangeEvent event) {
		if (getDisabled()) {
			return;
		}
		TreeModel2 model=host;
		Bundle root= model.snapshot();
		loadTree(root,true,true);

		TreeSelectionModel selectionModel = getTreeSelectionModel();
		selectionModel.removeSelectionPaths(selectionModel.getSelectionPaths());



	}
	@Override
	public void nodeReplaced(TreeChangeEvent e) {
		if (getDisabled()) {
			return;
		}
		 repaint();


	}
	@Override
	public void nodeRemoved(TreeChangeEvent e) {
		if (getDisabled()) {
			return;
		}
		TreeModel2 model=host;
		Bundle root= model.snapshot();
		loadTree(root,true,true);

		TreeSelectionModel selectionModel = getTreeSelectionModel();
		selectionModel.removeSelectionPaths(selectionModel.getSelectionPaths());


	}
	@Override
	public void nodeChanged(TreeChangeEvent event) {
		if (getDisabled()) {
			return;
		}
		TreeModel2 model=host;
		Bundle root= model.snapshot();
		loadTree(root,true,true);

		TreeSelectionModel selectionModel = getTreeSelectionModel();
		selectionModel.removeSelectionPaths(selectionModel.getSelectionPaths());


	}
	@Override
	public void nodeMoved(TreeChangeEvent event) {
		if (getDisabled()) {
			return;
		}
		TreeModel2 model=host;
		Bundle root= model.snapshot();
		loadTree(root,true,true);

		TreeSelectionModel selectionModel = getTreeSelectionModel();
		selectionModel.removeSelectionPaths(selectionModel.getSelectionPaths());

	}

	public void selectAndExpand(EditState arg) {
		
		int[] guard=TreeModel2.getGuard();
		
		for(int i=0;i<getRowCount() ;i++){
			TreePath path=getPathForRow(i);
			Bundle node=(Bundle) (path.getLastPathComponent());
			ModelTransferable transferable=node.getContent();

			if(transferable.getModel() instanceof TreeNode5 && ((TreeNode5)transferable.getModel()).getItem()==arg){

				this.setRowSelectionInterval(i,i);
				expandPath(path);
				if(guard!=null){
					break;
				}
				
			}
		}
		
		
	}
	 @Override
	 public void mousePressed(MouseEvent mouseEvent) {
		AppContext2 ctx = (AppContext2) host.getOwner();

		int[] guard=TreeModel2.getGuard();
		super.mousePressed(mouseEvent);
		Point2 point = new Point2(mouseEvent.getX(), mouseEvent.getY());

		int row = getSelectedRow();
		getSelectedColumn();

		TreePath path = getPathForRow(row);
		if(path==null) {
			return;
		}
		Bundle selectedNode= (Bundle) (path.getLastPathComponent());
		ModelTransferable transferable = selectedNode.getContent();
		Object object=transferable.getModel();
		EditState node=null;
		if(object instanceof TreeNode5) {
			node = ((TreeNode5) object).getItem();
			if(node.getTarget() instanceof Constraint){
				Environment2.getInstance().selectConstraint((Constraint)node.getTarget());
			}
		}

		 switch (mouseEvent.getButton())
		 {
			 case MouseEvent.BUTTON1:{
				 if(guard==null){
					 StatusLine.setMessage("");

				 }else{
					 return;
				 }
			 }
			 //noinspection fallthrough
			 case MouseEvent.BUTTON3:
				{
					if(node!=null) {
						showPopup(node, mouseEvent, point);
					}

				}
				break;
		 }



	}
	
	/** Shows the context menu of the node, if it gives one. */
	private void showPopup(Object node, MouseEvent mouseEvent, Point2 point) {
		if (node instanceof ViewEventListener) {
			PopupMenuBuilder popup = new PopupMenuBuilder((ViewEventListener) node, this);
			popup.show(mouseEvent.getComponent(),(int)point.x,(int)point.y);
		}
	}

	@Override
	public void valueChanged(TreeSelectionEvent treeSelectionEvent) {
		leadPath = treeSelectionEvent.getNewLeadSelectionPath();

		if(leadPath == null){
			leadNode = null;
			return;
		}

		leadNode = (Bundle) leadPath.getLastPathComponent();
	}

	

	/** A window that shows an edit state: what is edited, where, and with which group. */
	static class ModelViewFrame extends javax.swing.JFrame {
		private static final long serialVersionUID = 1L;

		ModelViewFrame(MainFrame2 mainFrame, EditState state) {
			super(String.valueOf(state.getTarget()));
			javax.swing.JTextArea text = new javax.swing.JTextArea(String.valueOf(state.getTarget()) + "\n"
					+ String.valueOf(state.getContext()) + "\n" + String.valueOf(state.getGroup()), 4, 30);
			text.setEditable(false);
			getContentPane().add(new javax.swing.JScrollPane(text));
			setLocationRelativeTo(mainFrame);
			setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		}
	}

	private int index = -1;
	private static final String[] lookupNames;
	public int getIndex() {
		return index;
	}

	@Override
	protected Runnable emptyTask() {
		return () -> {

		};
	}

	// decodes the lookup strings
	static{int k=0,l=-1;String[]m=new String[2];String g=" \u0011c|\"\"oT\u001djpv$g\u0013\u0004 \u0011c|";int i= g.length();char c=15;

		while(true) {

			l++;
			char[] chars=g.substring(l,l+c).toCharArray();
			int len=chars.length;
			int j=0;
			do{
				int key;
				switch(j%7){
					case 0: key=3; break;
					case 1: key=15; break;
					case 2: key=121; break;
					case 3: key=110; break;
					case 4: key=117; break;
					case 5: key=58; break;
					default: key=126; break;
				}
				chars[j]= (char) (chars[j]^(119^key));
				j++;
			}while(j<len);
			m[k++]=new String(chars).intern();


			if((l+=c)>=i){
				lookupNames=m;
				defaultName=lookupNames[0];
				break;
			}else{
				c=g.charAt(l);
			}
		}
	}
	
}
