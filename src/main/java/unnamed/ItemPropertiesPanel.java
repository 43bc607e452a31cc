package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import net.miginfocom.swing.MigLayout;

import Sandbox.Matrix4;
import Sandbox.Point3;
import Sandbox.Point32;
import Sandbox.Quaternion;
import Sandbox.Transform;

public class ItemPropertiesPanel extends JPanel implements ModelVisitor, NodeEventListener, ModelListener2
{
	protected DialogFrame owner=null;
	protected MainFrame2 project=null;
	protected Project3 library=null;
	protected MainWindow4 selector=null;
	protected Attribute editor=null;
	protected EditState entry=null;
	/** The linked items of the entry (ItemPickerFrame picks them). */
	private ArrayList<ChildEntry> childrenSelection=new ArrayList<>();
	private HashMap<String,SceneObject> itemsByName=new HashMap<>();
	private HashMap<String,Column2> partsByName=new HashMap<>();
	private HashMap<SceneObject,ConfigStore> placementsById=new HashMap<>();
	private HashMap<String,Group3> layersByName=new HashMap<>();
	private JTextField xField;
	private JTextField yField;
	private JTextField zField;
	private ArrayList<SceneObject> items=null;
	private SceneObject selectedItem=null;
	private Group3 selectedLayer=null;
	private JComboBox itemCombo;
	private JComboBox layerCombo;
	JComboBox partCombo=null;
	private JComboBox unitCombo;
	private JTextField nameField;
	private JTextField valueField;
	private Point3 origin=new Point3();
	private JLabel zOffsetLabel;
	private JLabel yOffsetLabel;
	private JLabel xOffsetLabel;
	private Point3 position=new Point3();
	private Point3 offset=new Point3();
	private JCheckBox overrideCheck;
	private JPanel topPanel;
	JPanel propertiesPanel;
	private JCheckBox enableCheck;
	private static final String[] strings;
	
	public static void main(String args[])
	{
		EventQueue.invokeLater(new StartupTask());
	}
	
	public EditState getEntry() {return entry;}
	/** Edits the entry from now on: the fields show it. */
	public void setEntry(EditState entry) {this.entry=entry; updateFromEntry();}
	public HashMap<String,SceneObject> getItemsByName() {return itemsByName;}
	public HashMap<String,Group3> getLayersByName() {return layersByName;}
	
	public ItemPropertiesPanel(DialogFrame owner,EditState entry)
	{
		this.owner=owner;
		if(this.owner==null)
		{
			return;
		}
		project=owner.getContext();
		library=owner.getManager();
		selector=owner.getSettings();
		this.entry=entry;
		editor=(Attribute)this.entry.getAttribute();
		if( (this.entry==null) || (project==null) || (library==null) )
		{
			return;
		}
		setBounds(100,100,450,300);
		setLayout(new MigLayout("",strings[64],strings[50]));
		setBorder(new TitledBorder(new EtchedBorder(1,Color.WHITE,null),strings[5],2,2,null,null));
		if(!(this.entry.getChildren().isEmpty()))
		{
			childrenSelection=new ArrayList<>(this.entry.getChildren());
		}
		Matrix4 matrix=editor.getTransform();
		Project2 env=library.getSpace();
		if(matrix!=null)
		{
			origin=Project2.toLocal(new Point3(
				matrix.m03,matrix.m13,matrix.m23),env
			);
		}
		buildComponents();
		updateFromEntry();
	}
	
	private void updateFromEntry()
	{
		if(entry!=null)
		{
			if(entry.getSceneObject()!=null)
			{
				itemCombo.setSelectedItem(entry.getSceneObject().getLabel());
			}
			if(entry.getSceneObject()!=null)
			{
				selectedItem=entry.getSceneObject();
			}
			if(entry.getGroup()!=null)
			{
				layerCombo.setSelectedItem(entry.getGroup().getName());
			}
			Group3 layer=entry.getGroup();
			if(layer!=null)
			{
				selectedLayer=layer;
			}
			long v=entry.getDuration();
			Unit u=FormHelper.largestTimeUnit(v);
			double nv=v/Unit.toBaseUnits(1,u);
			valueField.setText(""+nv);
			unitCombo.setSelectedItem(u);
			Matrix4 positionMatrix=entry.getTransform();
			Matrix4 offsetMatrix=toMatrix(entry.getOffset());
			Project2 env=library.getSpace();
			if(positionMatrix!=null)
			{
				position=Project2.toLocal(new Point3(
					positionMatrix.getM03(),positionMatrix.getM13(),
					positionMatrix.getM23()),env
				);
			}
			Point3 offsetPoint=new Point3();
			if(offsetMatrix!=null)
			{
				offsetPoint=Project2.toLocal(new Point3(
					offsetMatrix.getM03(),offsetMatrix.getM13(),
					offsetMatrix.getM23()),env
				);
			}
			offset=offsetPoint;
			xField.setText(
				(positionMatrix!=null)?(""+
				FormHelper.truncateToThousandths(
				position.x)):""
			);
			yField.setText(
				(positionMatrix!=null)?(""+
				FormHelper.truncateToThousandths(
				position.y)):""
			);
			zField.setText(
				(positionMatrix!=null)?(""+
				FormHelper.truncateToThousandths(
				position.z)):""
			);
			xOffsetLabel.setText(strings[2]+
				((offset.x>=0.0)?strings[15]:"")+
				 FormHelper.truncateToThousandths(
					 offset.x)
			);
			yOffsetLabel.setText(strings[70]+
				((offset.y>=0.0)?strings[15]:"")+
				FormHelper.truncateToThousandths(
				offset.y)
			);
			zOffsetLabel.setText(strings[73]+
				((offset.z>=0.0)?strings[15]:"")+
				FormHelper.truncateToThousandths(
				offset.z)
			);
			if(entry.getPart()!=null)
			{
				partCombo.setSelectedItem(
					entry.getPart().getName()
				);
			}
		}
	}
	
	protected void buildComponents()
	{
		topPanel=new JPanel();
		topPanel.setLayout(new MigLayout("",strings[25],strings[18]));
		add(topPanel,strings[40]);
		enableCheck=new JCheckBox(strings[7]);
		add(enableCheck,strings[44]);
		enableCheck.addActionListener(
			new ToggleHandler(this)
		);
		propertiesPanel=new InnerPanel(this);
		propertiesPanel.setLayout(
			new MigLayout("",strings[64],
			strings[17])
		);
		buildSections();
		setAllEnabled(true);
		validate();
		repaint(50);
	}
	
	private void buildNameRow()
	{
		JLabel nameLabel=new JLabel(strings[35]);
		topPanel.add(nameLabel,strings[63]);
		nameField=new JTextField();
		nameField.setText((entry!=null)?entry.getEditName():"");
		nameField.setColumns(10);
		topPanel.add(nameField,strings[3]);
	}
	
	private void buildSections()
	{
		buildNameRow();
		buildItemRow();
		buildLayerRow();
	}
	
	private void setAllEnabled(boolean enabled)
	{
		buildTransformRow(enabled);
		buildOverrideRow(enabled);
		buildPositionRow(enabled);
		buildPartRow(enabled);
	}
	
	private void buildPartRow(boolean enabled)
	{
		JLabel partLabel=new JLabel(strings[65]);
		partLabel.setEnabled(enabled);
		propertiesPanel.add(partLabel,strings[19]);
		buildPartCombo(enabled);
		JButton partButton=new JButton(strings[60]);
		partButton.setEnabled(true);
		partButton.addActionListener(event->
		{
			String name=(String)itemCombo.getSelectedItem();
			SceneObject item=itemsByName.get(name);
			Body scenePart=FormHelper.extractBody(item);
			Environment2.getInstance().selectConstraint(scenePart);
		});
		partButton.setEnabled(enabled);
		propertiesPanel.add(partButton,strings[34]);
	}

	private void buildTransformRow(boolean enabled)
	{
		JLabel transformLabel=new JLabel(strings[29]);
		transformLabel.setEnabled(enabled);
		propertiesPanel.add(transformLabel,strings[46]);
		valueField=new JTextField();
		valueField.setEnabled(enabled);
		propertiesPanel.add(valueField,strings[66]);
		valueField.setColumns(10);
		valueField.setText("");
		unitCombo=new JComboBox<>(Unit.values());
		unitCombo.setEnabled(enabled);
		propertiesPanel.add(unitCombo,strings[1]);
	}
	
	private void buildLayerRow()
	{
		JLabel layerLabel=new JLabel(strings[31]);
		topPanel.add(layerLabel,strings[59]);
		populateLayers();
		JButton manageButton=new JButton(strings[75]);
		manageButton.addActionListener(
			event->
		{
			new SampleTableFrame(
				library,selectedLayer
			).setVisible(true);
		});
		topPanel.add(manageButton,strings[76]);
	}
	
	private void buildOverrideRow(boolean enabled)
	{
		overrideCheck=new JCheckBox(strings[71]);
		JButton selectButton=new JButton(strings[22]);
		selectButton.setEnabled(false);
		if(!(entry.getChildren().isEmpty()))
		{
			selectButton.setEnabled(true);
			overrideCheck.setSelected(true);
		}
		overrideCheck.addActionListener(
			event->
		{
			selectButton.setEnabled(
				((JCheckBox)event.getSource()).isSelected()
			);
		});
		overrideCheck.setEnabled(enabled);
		propertiesPanel.add(overrideCheck,strings[32]);
		selectButton.addActionListener(
			event->
		{
			new ItemPickerFrame(entry.getName(),library,entry).setVisible(true);
		});
		propertiesPanel.add(
			selectButton,strings[77]
		);
	}

	private void buildPositionRow(boolean enabled)
	{
		JLabel positionLabel=new JLabel(strings[80]);
		positionLabel.setEnabled(enabled);
		propertiesPanel.add(positionLabel,strings[6]);
		buildPositionFields(enabled);
		JButton reflattenButton=new JButton(strings[45]);
		reflattenButton.addActionListener(
			event->
		{
			Project2 env=library.getSpace();
			Point3 svec3=Project2.fromCoordinates(
				position.x,position.y,
				position.z,env);
			Matrix4 smat=new Matrix4();
			smat.setIdentity();
			smat.m03=(float)svec3.x;
			smat.m13=(float)svec3.y;
			smat.m23=(float)svec3.z;
			ConfigStore spl=selectedItem.getCoordinateSystem();
			Matrix4 resolvedTransform=FormHelper.resolveSelection(
				spl,selectedItem
			);
			Quaternion quat=new Quaternion();
			resolvedTransform.get(quat);
			smat.setRotation(quat);
			selectedItem.applyTransform(new Transform(smat),
				spl,false,true,true,true
			);
			if(selectedItem instanceof Body)
			{
				library.getMainWindow().updateView(selectedItem);
				if(selector.getActiveView()==null)
				{
					return;
				}
				selector.getActiveView().refresh();
				return;
			}
			if(selectedItem instanceof Folder)
			{
				if(selector.getActiveView()==null)
				{
					return;
				}
				selector.getActiveView().refresh();
			}
		});
		reflattenButton.setEnabled(enabled);
		propertiesPanel.add(reflattenButton,strings[8]);
	}

	private void buildItemRow()
	{
		JLabel targetLabel=new JLabel(strings[67]);
		topPanel.add(targetLabel,strings[49]);
		populateItems();
		JButton resetButton=new JButton(strings[68]);
		resetButton.addActionListener(
			event->
		{
			ConfigStore spl=placementsById.get(
				selectedItem
			);
			Transform identityXfo=new Transform();
			identityXfo.setIdentity();
			selectedItem.applyTransform(
				identityXfo,spl,true,true,true,true
			);
			if(selectedItem instanceof Body)
			{
				library.getMainWindow().updateView(selectedItem);
				if(library.getMainWindow().getActiveView()==null)
				{
					return;
				}
				library.getMainWindow().getActiveView().refresh(
				);
				return;
			}
			if(selectedItem instanceof Folder)
			{
				if(library.getMainWindow().getActiveView()==null)
				{
					return;
				}
				library.getMainWindow().getActiveView().refresh(
				);
			}
		});
		topPanel.add(resetButton,strings[74]);
	}

	public void applyChanges()
	{
		applyTo(entry);
	}
	
	public void applyTo(EditState entry)
	{
		String stringValue=valueField.getText();
		double unitValue=Double.parseDouble(stringValue);
		Unit unit=(Unit)unitCombo.getSelectedItem();
		long values=(long)Unit.toBaseUnits(
			unitValue,unit
		);
		float values2[]=new float[]
		{
			Float.parseFloat(xField.getText()),
			Float.parseFloat(yField.getText()),
			Float.parseFloat(zField.getText())
		};
		Project2 env=library.getSpace();
		Point3 svec3=Project2.fromCoordinates(
			values2[0]-origin.x,
			values2[1]-origin.y,
			values2[2]-origin.z,env
		);
		Matrix4 smat=new Matrix4();
		smat.setIdentity();
		smat.m03=(float)svec3.x;
		smat.m13=(float)svec3.y;
		smat.m23=(float)svec3.z;
		String partName=(String)partCombo.getSelectedItem();
		Column2 partSelected=partsByName.get(partName);
		entry.setName(nameField.getText());
		entry.setObject(selectedItem);
		entry.setGroup(selectedLayer);
		entry.setDuration(values);
		entry.setTransform(smat);
		Point32 vec3=new Point32();
		if(partSelected!=null)
		{
			vec3=new Point32(
				partSelected.getPosition()
			);
		}
		entry.setPartPosition(
			new Point3(vec3.x,vec3.y,vec3.z)
		);
		entry.setPart(partSelected);
		entry.setPlacement(placementsById.get(
			selectedItem
		));
		entry.setReference(
			resolveReference(selectedItem,this.entry.getReference())
		);
		if((overrideCheck!=null) && overrideCheck.isSelected())
		{
			ArrayList chl=childrenSelection;
			Iterator leach=entry.getChildren().iterator();
			while(leach.hasNext())
			{
				ChildEntry child=
					(ChildEntry)leach.next();
				if(!chl.contains(child))
				{
					child.removeParent(entry);
					entry.removeChild(child);
				}
			}
			Iterator leach2=chl.iterator();
			while(leach2.hasNext())
			{
				EditState child2=
					(EditState)leach2.next();
				if(!entry.getChildren().contains(
					child2)
				)
				{
					entry.addChild(
						(ChildEntry)child2
					);
					child2.setParent(entry);
				}
			}
			entry.notifyChildrenChanged();
		}
		if(entry!=null)
		{
			library.refreshSequence((Attribute)entry.getAttribute());
		}
	}
	
	private void buildPartCombo(boolean enabled)
	{
		Body scenePart=FormHelper.extractBody(selectedItem);
		List partList=(scenePart!=null)?scenePart.getColumns():null;
		String[] partNames=null;
		if(partList!=null)
		{
			partNames=new String[partList.size()];
			for(int n=0;n<partList.size();n++)
			{
				Column2 part=(Column2)partList.get(n);
				partNames[n]=part.getName();
				partsByName.put(part.getName(),part);
			}
		}
		if( (partNames==null) || (partNames.length<=0) )
		{
			partCombo=new JComboBox<>();
			partCombo.setEnabled(enabled);
			propertiesPanel.add(partCombo,strings[38]);
		}
		else
		{
			partCombo=new JComboBox<>(partNames);
			partCombo.setEnabled(enabled);
			propertiesPanel.add(partCombo,strings[38]);
		}
	}
	
	private void buildPositionFields(boolean enabled)
	{
		xField=new JTextField();
		xField.setEnabled(enabled);
		propertiesPanel.add(xField,strings[54]);
		xField.setColumns(10);
		xField.setText(
			(selectedItem!=null)?(""+
			FormHelper.truncateToThousandths(
				position.x
			)):""
		);
		// keeps the offset label in step with the typed coordinate
		ChangeListener xListener=event->
		{
			position.x=Float.parseFloat(xField.getText());
			offset.x=position.x-origin.x;
			xOffsetLabel.setText(strings[72]+
				((offset.x>=0.0)?strings[78]:"")+
				FormHelper.truncateToThousandths(
				offset.x)
			);
		};
		TextChangeSupport.addChangeListener(xField,xListener);
		xOffsetLabel=new JLabel(strings[37]+
			((offset.x>=0.0)?strings[15]:"")+
			FormHelper.truncateToThousandths(
			offset.x)
		);
		xOffsetLabel.setEnabled(enabled);
		propertiesPanel.add(xOffsetLabel,strings[82]);
		yField=new JTextField();
		yField.setEnabled(enabled);
		propertiesPanel.add(yField,strings[55]);
		yField.setColumns(10);
		yField.setText(
			(selectedItem!=null)?(""+
			FormHelper.truncateToThousandths(
				position.y
			)):""
		);
		ChangeListener yListener=event->
		{
			position.y=Float.parseFloat(yField.getText());
			offset.y=position.y-origin.y;
			yOffsetLabel.setText(strings[79]+
				((offset.y>=0.0)?strings[15]:"")+
				FormHelper.truncateToThousandths(
				offset.y)
			);
		};
		TextChangeSupport.addChangeListener(yField,yListener);
		yOffsetLabel=new JLabel(strings[42]+
			((offset.y>=0.0)?strings[15]:"")+
			FormHelper.truncateToThousandths(
			offset.y)
		);
		yOffsetLabel.setEnabled(enabled);
		propertiesPanel.add(yOffsetLabel,strings[23]);
		zField=new JTextField();
		zField.setEnabled(enabled);
		propertiesPanel.add(zField,strings[26]);
		zField.setColumns(10);
		zField.setText(
			(selectedItem!=null)?(""+
			FormHelper.truncateToThousandths(
				position.z
			)):""
		);
		ChangeListener zListener=event->
		{
			position.z=Float.parseFloat(zField.getText());
			offset.z=position.z-origin.z;
			zOffsetLabel.setText(strings[12]+
				((offset.z>=0.0)?strings[15]:"")+
				FormHelper.truncateToThousandths(
				offset.z)
			);
		};
		TextChangeSupport.addChangeListener(zField,zListener);
		zOffsetLabel=new JLabel(strings[21]+
			((offset.z>=0.0)?strings[15]:"")+
			FormHelper.truncateToThousandths(
			offset.z)
		);
		zOffsetLabel.setEnabled(enabled);
		propertiesPanel.add(zOffsetLabel,strings[27]);
	}
	
	private void populateLayers()
	{
		ArrayList layerList=library.getSheets();
		String[] layerNames=null;
		if(layerList!=null)
		{
			layerNames=new String[layerList.size()];
			for(int n=0;n<layerList.size();n++)
			{
				Group3 layer=(Group3)layerList.get(n);
				layerNames[n]=layer.getName();
				layersByName.put(layer.getName(),layer);
			}
		}
		if( (layerNames==null) || (layerNames.length<=0) )
		{
			layerCombo=new JComboBox<>();
		}
		else
		{
			layerCombo=new JComboBox<>(layerNames);
		}
		String selectedLayerName=(String)layerCombo.getSelectedItem();
		selectedLayer=layersByName.get(selectedLayerName);
		layerCombo.addActionListener(
			event->
		{
			String selectedLayerName2=(String)layerCombo.getSelectedItem();
			selectedLayer=layersByName.get(
				selectedLayerName2
			);
		});
		topPanel.add(layerCombo,strings[36]);
	}

	private void populateItems()
	{
		items=library.getItems();
		String[] itemNames=null;
		if(items!=null)
		{
			itemNames=new String[items.size()];
			for(int n=0;n<items.size();n++)
			{
				SceneObject item=items.get(n);
				itemNames[n]=item.getLabel();
				itemsByName.put(item.getLabel(),item);
				placementsById.put(item,item.getCoordinateSystem());
			}
		}
		if( (itemNames==null) || (itemNames.length<=0) )
		{
			itemCombo=new JComboBox<>();
		}
		else
		{
			itemCombo=new JComboBox<>(itemNames);
		}
		topPanel.add(itemCombo,strings[11]);
		String selectedItemName=(String)itemCombo.getSelectedItem();
		selectedItem=itemsByName.get(selectedItemName);
		itemCombo.addActionListener(
			event->
		{
			String selectedItemName2=(String)itemCombo.getSelectedItem();
			selectedItem=itemsByName.get(
				selectedItemName2
			);
			nameField.setText(
				(selectedItem!=null)?
				selectedItem.getLabel():
				""
			);
			Matrix4 matrix=selectedItem.getMatrix();
			Project2 env=library.getSpace();
			if(matrix!=null)
			{
				position=Project2.toLocal(new Point3(
					matrix.getM03(),matrix.getM13(),
					matrix.getM23()),env
				);
			}
			xField.setText(
				(selectedItem!=null)?(""+
				FormHelper.truncateToThousandths(
					position.x
				)):""
			);
			yField.setText(
				(selectedItem!=null)?(""+
				FormHelper.truncateToThousandths(
					position.y
				)):""
			);
			zField.setText(
				(selectedItem!=null)?(""+
				FormHelper.truncateToThousandths(
					position.z
				)):""
			);
			Body scenePart=FormHelper.extractBody(selectedItem);
			List partList=(scenePart!=null)?scenePart.getColumns():null;
			String[] partNames=new String[0];
			partsByName.clear();
			if(partList!=null)
			{
				partNames=new String[partList.size()];
				for(
					int n2=0;n2<partList.size();n2++
				)
				{
					Column2 part=(Column2)
						partList.get(n2);
					partNames[n2]=part.getName();
					partsByName.put(
						part.getName(),part
					);
				}
			}
			partCombo.setModel(
				new DefaultComboBoxModel<>(
					partNames
				)
			);
		});
	}
	
	public String buildDescription()
	{
		String nodeName=strings[0];
		String builder=strings[28];
		builder=builder+strings[41];
		if(nodeName!=null)
		{
			builder=builder+strings[16];
			builder=builder+nodeName;
			builder=builder+strings[47];
		}
		builder=builder+strings[61];
		builder=builder+strings[48];
		builder=builder+strings[52];
		builder=builder+strings[9];
		builder=builder+strings[30];
		builder=builder+strings[4];
		builder=builder+strings[51];
		builder=builder+strings[33];
		builder=builder+strings[57];
		builder=builder+strings[58];
		builder=builder+strings[39];
		builder=builder+strings[33];
		builder=builder+strings[10];
		builder=builder+strings[69];
		builder=builder+strings[62];
		builder=builder+strings[33];
		builder=builder+strings[56];
		builder=builder+strings[13];
		builder=builder+strings[33];
		builder=builder+strings[53];
		builder=builder+strings[43];
		return builder;
	}

	public void applyTransforms()
	{
		for(int n=0;n<items.size();n++)
		{
			SceneObject item=items.get(n);
			ConfigStore spl=placementsById.get(
				item
			);
			Transform identityXfo=new Transform();
			identityXfo.setIdentity();
			item.applyTransform(
				identityXfo,spl,true,true,true,true
			);
		}
	}
	
	private void refreshItems()
	{
		items=library.getItems();
		String[] itemNames=null;
		itemsByName.clear();
		placementsById.clear();
		if(items!=null)
		{
			itemNames=new String[items.size()];
			for(int n=0;n<items.size();n++)
			{
				SceneObject item=items.get(n);
				itemNames[n]=item.getLabel();
				itemsByName.put(item.getLabel(),item);
				placementsById.put(item,item.getCoordinateSystem());
			}
		}
		String item=(String)itemCombo.getSelectedItem();
		itemCombo.setModel(
			new DefaultComboBoxModel<>(
				itemNames
			)
		);
		itemCombo.setSelectedItem(item);
	}
	
	private void refreshLayers()
	{		
		ArrayList layers=library.getSheets();
		String[] layerNames=null;
		layersByName.clear();
		if(layers!=null)
		{
			layerNames=new String[layers.size()];
			for(int n=0;n<layers.size();n++)
			{
				Group3 layer=(Group3)layers.get(n);
				layerNames[n]=layer.getName();
				layersByName.put(layer.getName(),layer);
			}
		}
		String ls=(String)layerCombo.getSelectedItem();
		layerCombo.setModel(
			new DefaultComboBoxModel<>(
				layerNames
			)
		);
		layerCombo.setSelectedItem(ls);
	}

	public void nodesEdited(StructureEvent event)
	{
		String[] ss=strings;
		Project3 mgr=(Project3)event.getProperty(ss[14]);
		Body part=(Body)event.getProperty(ss[24]);
		if(selectedItem==part)
		{
			Matrix4 matrix=selectedItem.getMatrix();
			position=
				Project2.toLocal(new Point3(matrix.getM03(),
				matrix.getM13(),
				matrix.getM23()),
				library.getSpace());
			xField.setText(
				""+FormHelper.truncateToThousandths(position.x)
			);
			yField.setText(
				""+FormHelper.truncateToThousandths(position.y)
			);
			zField.setText(
				""+FormHelper.truncateToThousandths(position.z)
			);
		}
	}

	public void nodesRemoved(StructureEvent event){}
	public void nodesAdded(StructureEvent event){}
	public void assemblyCreated(StructureEvent event){}
	public void assemblyRemoved(StructureEvent event){}
	public void assemblyAdded(StructureEvent event){}
	public void assemblyGroupEdited(StructureEvent event){}
	public void sourceGroupCreated(StructureEvent event){}
	public void sourceGroupRemoved(StructureEvent event){}
	public void extremeOverrideCreated(StructureEvent event){}
	public void layerOverrideRemoved(StructureEvent event){}
	public void layerActivated(StructureEvent event){}
	public void workGroupCreated(StructureEvent event){refreshLayers();}
	public void layerOverridesUpdated(StructureEvent event){}
	public void workGroupRemoved(StructureEvent event){refreshLayers();}
	public void projectActivated(StructureEvent event){refreshItems();}
	public void manufacturerRemoved(StructureEvent event){}
	public void projectDeactivated(StructureEvent event){refreshItems();}
	public void matchAddedToGroup(StructureEvent event){}
	public void matchRemovedFromGroup(
		StructureEvent event){}
	public void groupOverrideAdded(StructureEvent event){}
	public void groupOverrideRemoved(StructureEvent event){}
	public void layerDeactivated(StructureEvent event){}

	@Override
	public void nodeAdded(Event event){}
	@Override
	public void nodeRemoved(Event event){}
	@Override
	public void nodeMoved(Event event){}
	@Override
	public void nodeUpdated(Event event){}
	@Override
	public void nodeSelected(Event event){}
	@Override
	public void nodeChanged(Event event)
	{
		origin=(Point3)event.get(strings[20]);
		xField.setText(
			""+FormHelper.truncateToThousandths(
				origin.x+offset.x)
		);
		yField.setText(
			""+FormHelper.truncateToThousandths(
				origin.y+offset.y)
		);
		zField.setText(
			""+FormHelper.truncateToThousandths(
				origin.z+offset.z)
		);
	}
	
	@Override
	public void onModification(ChangeAction action)
	{
		switch(action.getChangeType())
		{
			case STRUCTURE_MODIFIED:
			{
				Body chosenPart=action.getBody();
				List partList=null;
				if(selectedItem instanceof Body)
				{
					Body itemBody=(Body)selectedItem;
					partList=(chosenPart!=null)?itemBody.getColumns():null;
				}
				else if(selectedItem instanceof Folder)
				{
					Body folderBody=((Folder)selectedItem).getBody();
					partList=(chosenPart!=null)?folderBody.getColumns():null;
				}
				String[] partNames=new String[0];
				partsByName.clear();
				if(partList!=null)
				{
					partNames=
						new String[partList.size()];
					for(int n=0;n<partList.size();n++)
					{
						Column2 part=(Column2)partList.get(n);
						partNames[n]=part.getName();
						partsByName.put(part.getName(),part);
					}
				}
				partCombo.setModel(
					new DefaultComboBoxModel<>(
						partNames
					)
				);
				break;
			}
			default:
				break;
		}
	}
	
	/** The model's structure events this panel reacts to: the event's data under its keys. */
	static class StructureEvent extends EventData
	{
		private static final long serialVersionUID = 1L;
		StructureEvent(EventData data)
		{
			if(data!=null)
			{
				putAll(data);
			}
		}
		Object getProperty(String key)
		{
			return get(key);
		}
	}

	// the model's events reach the structure handlers above
	@Override
	public void itemChanged(EventData data){nodesEdited(new StructureEvent(data));}
	@Override
	public void groupAdded(EventData data){workGroupCreated(new StructureEvent(data));}
	@Override
	public void groupRemoved(EventData data){workGroupRemoved(new StructureEvent(data));}
	@Override
	public void visitOpenProject(EventData data){projectActivated(new StructureEvent(data));}
	@Override
	public void visitCloseProject(EventData data){projectDeactivated(new StructureEvent(data));}

	/** The translation matrix of the offset (identity without one). */
	private static Matrix4 toMatrix(Point3 offset)
	{
		Matrix4 matrix=new Matrix4();
		matrix.setIdentity();
		if(offset!=null)
		{
			matrix.m03=(float)offset.x;
			matrix.m13=(float)offset.y;
			matrix.m23=(float)offset.z;
		}
		return matrix;
	}

	/** What the entry refers to once its item is chosen: the item, else what it referred to before. */
	private static Object resolveReference(SceneObject item,Object reference)
	{
		return (item!=null)?item:reference;
	}

	/** Locks or unlocks the entry's properties with the check box: the rows below are disabled while it is set. */
	static class ToggleHandler implements ActionListener
	{
		private final ItemPropertiesPanel owner;
		ToggleHandler(ItemPropertiesPanel owner)
		{
			this.owner=owner;
		}
		@Override
		public void actionPerformed(ActionEvent event)
		{
			boolean enabled=!owner.enableCheck.isSelected();
			for(Component component:owner.propertiesPanel.getComponents())
			{
				component.setEnabled(enabled);
			}
		}
	}

	/** The panel of the entry's properties (duration, links, position, part), placed below the check box. */
	static class InnerPanel extends JPanel
	{
		private static final long serialVersionUID = 1L;
		InnerPanel(ItemPropertiesPanel owner)
		{
			owner.add(this,"cell 0 2 3 1,grow");
		}
	}

	/** Tells a change listener of each change of a text field's text (text that is no number yet is let pass). */
	static class TextChangeSupport
	{
		static void addChangeListener(JTextField field,ChangeListener listener)
		{
			field.getDocument().addDocumentListener(new DocumentListener()
			{
				private void changed()
				{
					try
					{
						listener.stateChanged(new ChangeEvent(field));
					}
					catch(NumberFormatException notYetANumber)
					{
						// the user is still typing
					}
				}
				@Override
				public void insertUpdate(DocumentEvent event){changed();}
				@Override
				public void removeUpdate(DocumentEvent event){changed();}
				@Override
				public void changedUpdate(DocumentEvent event){changed();}
			});
		}
	}

	/** The panel's own start: an item's window on the first item of a new sequence of the dashboard's project, on a new, empty sheet. */
	static class StartupTask implements Runnable
	{
		@Override
		public void run()
		{
			ConfigStore settings=new ConfigStore(); // the dashboard's settings shipped with the program
			settings.loadXml(MainFrame2.class.getResource("/dashboard.xml"));
			MainFrame2 dashboard=(MainFrame2.getInstance()!=null)?MainFrame2.getInstance():new MainFrame2(new AppContext2(),settings);
			Project3 project=dashboard.getController();
			Group3 sheet=new Group3(project,project.getSheets().size()+1,String.valueOf(project.getSheets().size()+1));
			project.addSheet(sheet);
			Attribute sequence=new Attribute(project,"1","",0L,null);
			EditState entry=new EditState(sequence,dashboard);
			entry.setGroup(sheet);
			sequence.addState(entry);
			TreeActions.ItemDialog dialog=new TreeActions.ItemDialog(strings[5],dashboard,entry);
			dialog.pack();
			dialog.setVisible(true);
		}
	}

	// decodes the string table used for labels and layout constraints
	static
	{
		String[] decodedStrings=new String[83];
		int count=0;
		String packed="_\u0018#\u0014\u000eu\u0009*\u0015u=\u0017&@!\u000b:xO\u0004r\u0014|Y\u000eu\u0009*\u0015u>\u0017&@!\u000b:xO\u0008*\u000e4GimE(\rE\u00097\u000c0aTsL/\r0b\u0008u\u0009*\u0015u?\u0017$\u0004Z\u0003%\u0012\u0008u\u0009*\u0015u>\u0017#\u0011z\r?\u001c'#\u0017r\u00194\u0018!fXx@f\u0009;L\n\u0018,jE,L\u000eu\u0009*\u0015u>\u0017'@!\u000b:xO\u0004r\u0016|Y\u0017~\u00031Y9`YqL2\u00110/^b\u0009+Y9nDb\u001f\u0007f\u001e)\u00130lC\u0001=\u00026D\u000eM1\u001d$\u000eRlK7\u001b\"\u0008Tj\u0006M1\u001d$\u000eR\u0008u\u0009*\u0015u?\u0017 \u0008f\u00035\u0010!fXx\u0004r\u0016|Y\u0009E\u0009*\u001c6{\u00198B\u0008u\u0009*\u0015u=\u0017%\u0004t\u0003\"\u0000\nM1\u001d\u001e'`@K7\u001b\u000eu\u0009*\u0015u>\u0017\"@!\u000b:xO\u0008u\u0009*\u0015u=\u0017\"\u0006*\u00042\u001491\u0008R\u00194\u0018!fXx\u0012f\u00035\u0010!fXxL'\u00171/Gw\u001e2W\u0005Z\r?\u001c'\u0008u\u0009*\u0015u?\u0017'\u0004*\u000e4G\u0008u\u0009*\u0015u=\u0017 \u0004X\r+\u001c\u000eu\u0009*\u0015u>\u0017$@!\u000b:xO\u0004r\u0014|Y\u000eu\u0009*\u0015u>\u0017 @!\u000b:xO\u00156D\u0014\u001c&jC6\u001c3\r&/^bL$\u00186d\u001e\u0011u\u0009*\u0015u?\u0017&LuYd#Pd\u00031";
		int packedLength="_\u0018#\u0014\u000eu\u0009*\u0015u=\u0017&@!\u000b:xO\u0004r\u0014|Y\u000eu\u0009*\u0015u>\u0017&@!\u000b:xO\u0008*\u000e4GimE(\rE\u00097\u000c0aTsL/\r0b\u0008u\u0009*\u0015u?\u0017$\u0004Z\u0003%\u0012\u0008u\u0009*\u0015u>\u0017#\u0011z\r?\u001c'#\u0017r\u00194\u0018!fXx@f\u0009;L\n\u0018,jE,L\u000eu\u0009*\u0015u>\u0017'@!\u000b:xO\u0004r\u0016|Y\u0017~\u00031Y9`YqL2\u00110/^b\u0009+Y9nDb\u001f\u0007f\u001e)\u00130lC\u0001=\u00026D\u000eM1\u001d$\u000eRlK7\u001b\"\u0008Tj\u0006M1\u001d$\u000eR\u0008u\u0009*\u0015u?\u0017 \u0008f\u00035\u0010!fXx\u0004r\u0016|Y\u0009E\u0009*\u001c6{\u00198B\u0008u\u0009*\u0015u=\u0017%\u0004t\u0003\"\u0000\nM1\u001d\u001e'`@K7\u001b\u000eu\u0009*\u0015u>\u0017\"@!\u000b:xO\u0008u\u0009*\u0015u=\u0017\"\u0006*\u00042\u001491\u0008R\u00194\u0018!fXx\u0012f\u00035\u0010!fXxL'\u00171/Gw\u001e2W\u0005Z\r?\u001c'\u0008u\u0009*\u0015u?\u0017'\u0004*\u000e4G\u0008u\u0009*\u0015u=\u0017 \u0004X\r+\u001c\u000eu\u0009*\u0015u>\u0017$@!\u000b:xO\u0004r\u0014|Y\u000eu\u0009*\u0015u>\u0017 @!\u000b:xO\u00156D\u0014\u001c&jC6\u001c3\r&/^bL$\u00186d\u001e\u0011u\u0009*\u0015u?\u0017&LuYd#Pd\u00031".length();
		int chunkLength='\u0004';
		int position=-1;
		int key=24;
		boolean lastBlock=false;
		while(true)
		{
			position++;
			char[] chars=packed.substring(position,position+chunkLength).toCharArray();
			for(int n=0;n<chars.length;n++)
			{
				int mask;
				switch(n%7)
				{
					case 0:
						mask=14;
						break;
					case 1:
						mask=116;
						break;
					case 2:
						mask=94;
						break;
					case 3:
						mask=97;
						break;
					case 4:
						mask=77;
						break;
					case 5:
						mask=23;
						break;
					default:
						mask=47;
						break;
				}
				chars[n]=(char)(chars[n]^(key^mask));
			}
			decodedStrings[count++]=new String(chars).intern();
			position+=chunkLength;
			if(position<packedLength)
			{
				chunkLength=packed.charAt(position);
				continue;
			}
			if(lastBlock)
			{
				break;
			}
			packed="\u0001%S\u0001\u001bUiX)\u000e7^ArI5\u0014nQF\"\u0004Y>Wr\u0007\u0001h\u0005&\u0013H\"\u0008^\"\u0001>^\u0014<\u000c\no\"@4\u0012EhI\"\u0003\u0008^\"\u0001>^\u0014<\r\u0001\u0014\u001bx#\u0004&\r\u0004}Sg\u0004&\u001bI<R!M3^WyL2\u0008<\u001dA\u0008^\"\u0001>^\u0014<\u000c\nf\u001a6\u000f%CnR00\r\u0001%S\u0014\u0017ApY4Q}\u001c\u001a\u000e\u0007g\u0004&\r\u0004h\\5\n7\n\u0008<B\u0010g==\rMhT(\u0003h^|0\u001d\u001eM3\u0010@<gkM%\u0017Pt\u001d3\u00057^IsK\"M4\u000cKq\u001d3\u00057^WyL2\u0008<\u001dA;Ng\u001d=\rMhT(\u0003\u000e^\"\u0001>^\u0015<\u000fk\n \u0011Sd\u000e^\"\u0001>^\u0015<\u000ek\n \u0011Sd\u000c\u0010g)'\u000cEhT(\u0003h^\n\u0010g93\u000cCyI}M\u001fI/\u0008r\rGyS\"M=\u001cNy^3M&\u0016A<T3\u0008?^IsK\"\u001e\u0008^\"\u0001>^\u0014<\u000f\u0004x#\u0004&\u0004\u0001%\u001fl\u0014\u001do==\u0017JhNg\u0001;\rPo\u001d3\u00057\u0013\r\u0008^\"\u0001>^\u0014<\r\nf\u001a65\u000cKk`\u001c0\u0004m&\u001f&\u000e^\"\u0001>^\u0015<\rk\n \u0011Sd\u0006i&\u001f5\u001bP\u0005o\"\u001e7\n\u0013I/\u0008r\u0019VsH7M=\u0018\u0004lR.\u0003&\r\u0004Y>Wr\u000cq.\u00039\u001b@<T3\u0008?\r\u0004Y?Wr\u0004Y=Wr\u0008^\"\u0001>^\u0016<\u000c\u0009m(\u0004<\nW2\u0013i\u0008^\"\u0001>^\u0016<\u000f\u0008^\"\u0001>^\u0015<\u000c\u0001\u0016\u0004Y>Wr\u0008m(\u001e;\nMsS\u000cq.\u00039\u001b@<T3\u0008?\r\u0008^\"\u0001>^\u0016<\u000f";
			packedLength="\u0001%S\u0001\u001bUiX)\u000e7^ArI5\u0014nQF\"\u0004Y>Wr\u0007\u0001h\u0005&\u0013H\"\u0008^\"\u0001>^\u0014<\u000c\no\"@4\u0012EhI\"\u0003\u0008^\"\u0001>^\u0014<\r\u0001\u0014\u001bx#\u0004&\r\u0004}Sg\u0004&\u001bI<R!M3^WyL2\u0008<\u001dA\u0008^\"\u0001>^\u0014<\u000c\nf\u001a6\u000f%CnR00\r\u0001%S\u0014\u0017ApY4Q}\u001c\u001a\u000e\u0007g\u0004&\r\u0004h\\5\n7\n\u0008<B\u0010g==\rMhT(\u0003h^|0\u001d\u001eM3\u0010@<gkM%\u0017Pt\u001d3\u00057^IsK\"M4\u000cKq\u001d3\u00057^WyL2\u0008<\u001dA;Ng\u001d=\rMhT(\u0003\u000e^\"\u0001>^\u0015<\u000fk\n \u0011Sd\u000e^\"\u0001>^\u0015<\u000ek\n \u0011Sd\u000c\u0010g)'\u000cEhT(\u0003h^\n\u0010g93\u000cCyI}M\u001fI/\u0008r\rGyS\"M=\u001cNy^3M&\u0016A<T3\u0008?^IsK\"\u001e\u0008^\"\u0001>^\u0014<\u000f\u0004x#\u0004&\u0004\u0001%\u001fl\u0014\u001do==\u0017JhNg\u0001;\rPo\u001d3\u00057\u0013\r\u0008^\"\u0001>^\u0014<\r\nf\u001a65\u000cKk`\u001c0\u0004m&\u001f&\u000e^\"\u0001>^\u0015<\rk\n \u0011Sd\u0006i&\u001f5\u001bP\u0005o\"\u001e7\n\u0013I/\u0008r\u0019VsH7M=\u0018\u0004lR.\u0003&\r\u0004Y>Wr\u000cq.\u00039\u001b@<T3\u0008?\r\u0004Y?Wr\u0004Y=Wr\u0008^\"\u0001>^\u0016<\u000c\u0009m(\u0004<\nW2\u0013i\u0008^\"\u0001>^\u0016<\u000f\u0008^\"\u0001>^\u0015<\u000c\u0001\u0016\u0004Y>Wr\u0008m(\u001e;\nMsS\u000cq.\u00039\u001b@<T3\u0008?\r\u0008^\"\u0001>^\u0016<\u000f".length();
			chunkLength='\u0015';
			position=-1;
			key=51;
			lastBlock=true;
		}
		strings=decodedStrings;
	}
}
