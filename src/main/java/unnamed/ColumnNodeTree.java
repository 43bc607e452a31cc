package unnamed;

import Sandbox.Point2;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class ColumnNodeTree extends ModelTreeTable implements NodeEventListener, FilterListener, ActionListener {
	private static final String defaultName;
	private TreeDocumentModel host = null;
	private boolean disabled = false;

	public ColumnNodeTree(TreeDocumentModel host, TreeModel model, String[] capabilities,
						  ConfigStore config, boolean singleSelectEnabled,
						  int selectionMode, ConfigStore outputAvailable, ConfigStore requiredInput,
						  ArrayList<ConfigStore> configList, ConfigStore lastConfig) {
		super(model, config, singleSelectEnabled, selectionMode,outputAvailable, requiredInput,configList,lastConfig);
		String[] array = model.getColumnNames();
		for (int i = 0; i < array.length; i++) {
			if (array[i].equals(lookupNames[0])) {
				this.index = i;
			}
		}


		this.host=host;
	}

	public ColumnNodeTree(TreeDocumentModel host, TreeModel model, TreeCellRenderer cellRenderer, int selectionMode) {
		super(model, cellRenderer, selectionMode);
		String[] array = model.getColumnNames();
		for (int i = 0; i < array.length; i++) {
			if (array[i].equals(lookupNames[2])) {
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
	public void selectNode(MainFrame2 mainFrame, ChildEntry entry) {
		StatusLine[] guard= ChildEntry.getGuard();


		if(entry!=null && mainFrame!=null) {
			for(int i=0;i<getRowCount() ;i++){
				TreePath path=getPathForRow(i);
				Bundle node=(Bundle) (path.getLastPathComponent());
				ModelTransferable transferable=node.getContent();

				if(transferable.getModel() instanceof Attribute) {
					Attribute attr1= (Attribute) transferable.getModel();
					if(attr1==entry){
						this.setRowSelectionInterval(i,i);
						expandPath(path);
						if(guard!=null){
							break;
						}
					}
				}
				if(transferable.getModel() instanceof EditState) {
					EditState state = (EditState) transferable.getModel();
					if(state==entry){
						this.setRowSelectionInterval(i,i);
						expandPath(path);
						if(guard!=null){
							break;
						}

					}
				}



			}
			HashMap indexes = mainFrame.getTabIndexes();
			int paneIndex=(Integer) indexes.get(lookupNames[1]);
			mainFrame.getTabbedPane().setSelectedIndex(paneIndex);

		}
		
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
	protected void refreshPanel() {

		if(Environment2.getInstance()!=null) {
			Environment2.getInstance().refresh();
		}
	}
	
	@Override
	public void nodeSelected(Event event) {
		if (getDisabled()) {
			return;
		}
		TreeDocumentModel model=host;
		Bundle root= model.createSnapshot();
		loadTree(root,true,true);

		TreeSelectionModel selectionModel = getTreeSelectionModel();
		selectionModel.removeSelectionPaths(selectionModel.getSelectionPaths());


	}
	@Override
	public void nodeUpdated(Event e) {
		if (getDisabled()) {
			return;
		}
		 repaint();


	}
	@Override
	public void nodeAdded(Event event) {
		if (getDisabled()) {
			return;
		}
		TreeDocumentModel model=host;
		Bundle root= model.createSnapshot();
		loadTree(root,true,true);

		TreeSelectionModel selectionModel = getTreeSelectionModel();
		selectionModel.removeSelectionPaths(selectionModel.getSelectionPaths());


	}

	@Override
	public void nodeRemoved(Event event) {
		if (getDisabled()) {
			return;
		}
		TreeDocumentModel model=host;
		Bundle root= model.createSnapshot();
		loadTree(root,true,true);

		TreeSelectionModel selectionModel = getTreeSelectionModel();
		selectionModel.removeSelectionPaths(selectionModel.getSelectionPaths());


	}
	
	@Override
	public void nodeMoved(Event event) {
		if (getDisabled()) {
			return;
		}
		TreeDocumentModel model=host;
		Bundle root= model.createSnapshot();
		loadTree(root,true,true);

		TreeSelectionModel selectionModel = getTreeSelectionModel();
		selectionModel.removeSelectionPaths(selectionModel.getSelectionPaths());

	}

	@Override
	public void nodeChanged(Event event) {

	}
	
	 @Override
	 public void mousePressed(MouseEvent mouseEvent) {


		Point2 Point2 = new Point2(mouseEvent.getX(), mouseEvent.getY());
		Point point = new java.awt.Point(mouseEvent.getX(), mouseEvent.getY());

		int row = rowAtPoint(point);
		StatusLine[] guard= ChildEntry.getGuard();
		int column = columnAtPoint(point);
		TreePath path = getPathForRow(row);
		if(path==null) {
			return;
		}
		Bundle selectedNode= (Bundle) (path.getLastPathComponent());
		ModelTransferable transferable = selectedNode.getContent();
		Object object;


		 object=transferable.getModel();
		if(object instanceof EditState){
			host.getProject().setCurrentState((EditState)object); // the item pressed is the schedule's current one
			if(((EditState)object).getTarget() instanceof Constraint){
				Environment2.getInstance().selectConstraint((Constraint)((EditState)object).getTarget());
			}
		}

		 switch (mouseEvent.getButton())
		 {
			 case MouseEvent.BUTTON1:{
				 if(guard!=null){
					 return;
				 }
			 }
			 //noinspection fallthrough
			 case MouseEvent.BUTTON3:
				{

					if(object instanceof Attribute) {
						Attribute attribute=(Attribute)object;
						if(column==3){
							Object source= attribute.getSource();

							if(!(source instanceof ViewEventListener)){
								break;

							}
							showPopup(source, mouseEvent, Point2);

							if(guard!=null){
								return;
							}
						}
						if(column!=0){
							return;
						}
						showPopup(attribute, mouseEvent, Point2);

						if(guard!=null){
							return;
						}


					}
					if(object instanceof EditState) {
						EditState state = (EditState) object;
						if(column==0){
							showPopup(state, mouseEvent, Point2);
							if(guard!=null){
								return;
							}
						}
						if(column==1){
							Object target= state.getTarget();
							if(target==null){
								return;
							}
							showPopup(target, mouseEvent, Point2);
							if(guard!=null){
								return;
							}
						}
						if(column==2){
							Object group= state.getGroup();
							if(group!=null) {
								showPopup(group, mouseEvent, Point2);
							}
						}
					}


					
				}
				break;
		 }

		 
		 
	}

	
	
	/** A double click on a sequence row opens its details, on an item's row its properties (its target among them). */
	@Override
	public void mouseClicked(MouseEvent mouseEvent) {
		TreePath path = getPathForRow(rowAtPoint(mouseEvent.getPoint()));
		Object object = path == null ? null : ((Bundle) path.getLastPathComponent()).getContent().getModel();
		if (mouseEvent.getClickCount() == 2 && object instanceof Attribute) {
			TreeActions.openDetails(MainFrame2.getInstance(), (Attribute) object);
		}
		if (mouseEvent.getClickCount() == 2 && object instanceof EditState) {
			TreeActions.showPropertiesDialog(MainFrame2.getInstance(), (EditState) object);
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {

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
	static{int k=0,l=-1;String[]m=new String[3];String g="j\u001bNTVr\u000fF\u0011TTRxLJ\u0009F\u0011TTRxLJ\u000c\u0008f\u0011TTRxLJ";int i= g.length();char c=15;

		while(true) {

			l++;
			char[] chars=g.substring(l,l+c).toCharArray();
			int len=chars.length;
			int j=0;
			do{
				int key;
				switch(j%7){
					case 0: key=13; break;
					case 1: key=93; break;
					case 2: key=5; break;
					case 3: key=2; break;
					case 4: key=17; break;
					case 5: key=52; break;
					default: key=13; break;
				}
				chars[j]= (char) (chars[j]^(34^key));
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
