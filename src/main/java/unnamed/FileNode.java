package unnamed;

import annotations.Nullable2;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jogamp.java3d.Texture;

import app.store.BaseValue;
import app.store.FrameFactory;
import app.store.ImageSource;
import app.store.ResourceOwner;
import Sandbox.Point2;

/**
 * A node of a workspace tree with a name, a label, a position, an optional image and child nodes.
 */
public class FileNode implements KeyedNode, TreeItem, Evaluable {
	private static final String[] strings;
	
	private static final String key;
	
	private static final ResourceOwner<Texture> textures;
	
	static {
		String[] table=new String[14];
		int count=unpack("Mv\u0006hs*xt\u0000\u0007q|&|u_\u0016\nRs$h}j\u0013Jw$\nG}%mwT\u0017Jf;\u0008B{$xVU\u0016A\u0004Js%x\u0004J},x",'\u0002',32,table,0);
		unpack("ys$4sF\u0015Iw$4~U[L;\"|x_\u001f\ru.pt\u0013\u0018Bn-p1]\u0014Y;#q1^\u001aI~o\u0004Cz,q\u0004ct%q\nLk1xh`\u000fLo$\u000bNi$ueV+Lu$x\u0004Kr-q",'-',41,table,count);
		strings=table;
		key=strings[5];
		textures=ResourceOwner.create();
	}
	
	private XmlConfig	store;
	private String		name; //the "actual" name
	private String		label; //the label currently assigned to this node
	private Point2		position;
	private String		relativePath; //may be null
	private Workspace	owner;
	private FileNode	parent;
	private List<FileNode> children;
	
	/** Null until an image is set. **/
	private BaseValue view;
	
	/** Null until an image is set. **/
	private BufferedImage image;
	
	/** Splits a packed string into its length-prefixed parts and decodes each of them into {@code target}. */
	private static int unpack(String packed, int firstLength, int seed, String[] target, int index){
		int partLength=firstLength;
		int position=0;
		while(true){
			target[index++]=decode(packed.substring(position,position+partLength),seed);
			position+=partLength;
			if(position>=packed.length()){
				return index;
			}
			partLength=packed.charAt(position);
			position++;
		}
	}
	
	private static String decode(String part, int seed){
		char[] chars=part.toCharArray();
		for(int i=0;i<chars.length;i++){
			int mask;
			switch(i%7){
				case 0: mask=4; break;
				case 1: mask=50; break;
				case 2: mask=104; break;
				case 3: mask=61; break;
				case 4: mask=56; break;
				case 5: mask=26; break;
				default: mask=82; break;
			}
			chars[i]=(char)(chars[i]^(seed^mask));
		}
		return new String(chars).intern();
	}
	
	/**
	 * Create a FileNode at position (0.5,0.5) belonging to the given workspace.
	 */
	public FileNode(Workspace p) {
		store=new XmlConfig();
		
		label=strings[2];
		position=new Point2(0.5,0.5);
		children=null;
		parent=null;
		owner=p;
	}

	public XmlConfig getStore(){
		return store;
	}
	
	public Object getProperty(String key){
		return store.get(key);
	}
	
	public String getPropertyText(String key){
		return store.getString(key);
	}
	
	public void setProperty(String key, Object v){
		store.put(key, v);
	}

	public Workspace getOwner(){
		return owner;
	}
	
	//Evaluable
	public Object lookup(String key) {
		return Evaluator.evaluate(key,this);
	}
	
	@Override
	public boolean accepts(Evaluable e) {
		return e instanceof FileNode;
	}
	
	@Override
	public boolean matchesType(Evaluable e) {
		return e instanceof FileNode;
	}
	
	public String getKind(){
		return strings[13];
	}

	public String getName(){
		return name;
	}

	@Override
	public Object getAttribute(String key, String...flags) {
		switch(key.hashCode()){
			case 3355:
				if(key.equals(strings[0])){
					return getName();
				}
				break;
			case 3373707:
				if(key.equals(strings[6])){
					return getLabel();
				}
				break;
		}
		return null;
	}

	public String getLabel(){
		return label;
	}
	
	public Path getPath(){
		if(getParent()==null){
			return Paths.get("");
		} else{
			return getParent().getPath().resolve(getParent().getLabel());
		}
	}
	
	public BaseValue getView(){
		if(view!=null && !view.isLoaded()){
			view.acquire(textures).load();
		}
		return view;
	}
	
	public String getRelativePath(){
		return relativePath;
	}
	
	public FileNode getParent(){
		return parent;
	}
	
	public List<FileNode> getChildren(){
		return children;
	}
	
	/** Returns an instance of {@link ImageIcon} holding the image that this node represents. Returns null if there is no such image. **/
	public Icon getIcon(){
		if(image==null){
			return null;
		} else{
			return new ImageIcon(image);
		}
	}
	
	/** Returns an instance of {@link ImageIcon} holding a copy of the image that this node represents, scaled to a square of the given size if it is taller than that. Returns null if there is no such image. **/
	public Icon getScaledIcon(int maximumHeight){
		if(image==null){
			return null;
		} else{
			if(image.getHeight()<=maximumHeight){
				return getIcon();
			} else{
				return new ImageIcon(image.getScaledInstance(maximumHeight,maximumHeight,Image.SCALE_SMOOTH));
			}
		}
	}
	
	public Point2 getPosition(){
		return position;
	}
	
	/** Sets the "actual" name of this node. **/
	public void setName(String n){
		name=n;
	}
	
	public void setRelativePath(String n){
		this.relativePath=n;
	}
	
	/** Sets the parent node; the relative path becomes the parent's name, or empty without a parent. **/
	public void setParent(FileNode parent){
		this.parent=parent;
		if(this.parent!=null){
			relativePath=this.parent.name;
			return;
		}
		relativePath="";
	}
	
	/** Sets the position, clamping both coordinates to the range [0,1]. **/
	public void setPosition(double x, double y){
		position.x=StringUtils.clamp(x,0.0,1.0);
		position.y=StringUtils.clamp(y,0.0,1.0);
	}
	
	public boolean isLeaf(){
		return StringUtils.isEmpty(children);
	}
	
	public void setLabel(String n, boolean notify){
		label=n;
		if(!notify){
			return;
		}
		NodeVisitor visitor=null;
		
		for(NodeListener listener:owner.getListeners()){
			if(visitor==null){
				visitor=new NodeVisitor(this);
			}
			listener.labelChanged(visitor);
		}
	}
	
	public void setImage(ImageSource source, boolean notify){
		image=source.getImage();
		
		if(view!=null){
			view.release(textures);
		}
		view=FrameFactory.DEFAULT.create(source).acquire(textures);
		view.refresh();
		
		if(notify){
			NodeVisitor visitor=null;
	
			for(NodeListener listener:owner.getListeners()){
				if(visitor==null){
					visitor=new NodeVisitor(this);
				}
				listener.imageChanged(visitor);
			}
		}
	}
	
	public void addChild(FileNode node){
		if(children==null){
			children=new ArrayList<>();
		}
		children.add(node);
		node.setParent(this);
	}
	
	public boolean matchesName(String name2){
		if(StringUtils.isEmpty(this.name)){
			return StringUtils.isEmpty(name2);
		} else{
			if(normalizedName(this.name).compareToIgnoreCase(normalizedName(name2))==0){
				return true;
			} else{
				return false;
			}
		}
	}
	
	private String normalizedName(String name){
		File f=new File(name);
		if(!StringUtils.isEmpty(DebugFlags2.getExtension(f))){
			f=DebugFlags2.stripExtension(f);
		}
		return StringUtils.normalize(f.getName()).toString();
	}
	
	/**
	 * Searches child nodes for the item with a name that {@link #matchesName(String)}.
	 * The search depth is unlimited, and the search includes children of child nodes if necessary.
	 * If no such descendant exists, returns null.
	 * 
	 * @return Null, or first node whose name matches the given string
	 */
	@Nullable2
	public FileNode findDescendant(String name){
		if(children==null){
			return null;
		}
		if(children.isEmpty()){
			return null;
		}
		
		for(FileNode child:children){
			if(child.matchesName(name)){
				return child;
			} else{
				//Recurse
				FileNode test=child.findDescendant(name);
				if(test!=null){
					return test;
				}
			}
		}
		return null;
	}

	public static JPanel createPanel(ConfigStore parent, AbstractValuePanel vp){
		JPanel rootPanel=(JPanel)new Evaluator(strings[12],vp).invoke(parent);
		if(rootPanel!=null){
			return rootPanel;
		} else{
			rootPanel=new JPanel();
			rootPanel.setLayout(new BoxLayout(rootPanel,BoxLayout.PAGE_AXIS));
			rootPanel.setOpaque(true); //decoration
			rootPanel.setPreferredSize(new Dimension(300,100));
			
			JTextField content;
			
			JPanel panel=new JPanel(new GridBagLayout());
			panel.setOpaque(true); //decoration
			rootPanel.add(panel);
			panel.setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createTitledBorder(strings[10]),BorderFactory.createEmptyBorder(5,5,5,5)));
			
			GridBagConstraints constraints=ComponentUtil.gridConstraints(0,0);
			panel.add(new JLabel(strings[1],JLabel.LEFT),constraints);
			constraints=ComponentUtil.gridConstraints(1,0);
			content=new JTextField(15);
			panel.add(content,constraints);
			parent.put(strings[6], content);
			
			return rootPanel;
		}
	}

	/**
	 * Applies the state of this node to the components held in the given store.
	 */
	public void applyState(ConfigStore values){
		ConfigStore stateStore=new ConfigStore();
		stateStore.put(strings[4],values);
		stateStore.put(strings[7],this); //to present data contained in the FileNode
		
		AbstractValuePanel apanel=(AbstractValuePanel) values.get(strings[3]);
		Evaluator m2=new Evaluator(strings[11],apanel);
		Object result=m2.resolve(apanel,stateStore);
		if(result!=null){
			m2.invoke(stateStore);
			return;
		}
		((JTextField)values.get(strings[9])).setText(getLabel());
	}

	/**
	 * Collects this node and all its descendants into a bundle. Children that fail are logged and skipped.
	 * The bundle is finished only when {@code complete} is set.
	 */
	@Override
	public Bundle toBundle(boolean complete) {
		Bundle bundle=new Bundle();
		
		//Add representation for this node
		ModelTransferable t=new ModelTransferable(this);
		bundle.add(t);
		
		if(children!=null){
			for(FileNode child:children){
				try{
					Bundle childBundle=child.toBundle(false);
					bundle.add(childBundle);
				} catch(Exception ex){
					Log.Logger2.error(strings[8]);
					Log.Logger2.error(Log.stackTrace(ex));
				}
			}
		}
		if(complete){
			bundle.finish();
		}
		return bundle;
	}
}
