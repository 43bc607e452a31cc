package unnamed;

import Sandbox.Vector3;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public class PointEditor extends JFrame implements KeyHandler, MouseListener{
	public static void main(String[] args) {
		EventQueue.invokeLater(new MainLauncher());		
	}
	
	private JPanel contentPanel;
	private JTextField nameField;
	JTable table;
	private Project3 project=null;
	DefaultTableModel tableModel;
	Group3 sheet=null;
	HashMap<String, Integer> columnIndex=new HashMap<>(); 
	
	public Project3 getProject() {
		return project;
	}

	public void setProject(Project3 project) {
		this.project = project;
	}

	public ArrayList<Group3> getSheets() {
		return project.getSheets();
	}


	/**
	 * Creates the editor window for a sheet; a new sheet is created when none is given.
	 */
	
	public PointEditor(Project3 project, Group3 sheet) {
		super();
		boolean noMoreException=SampleTableFrame.isReady();
		this.project=project;
		this.sheet=sheet;
		setAlwaysOnTop(true);
		String sheetName ="";
		if(this.sheet==null) {
			sheetName=strings[35]+((getSheets()!=null?getSheets().size():0)+1);
			this.sheet=new Group3(project, (getSheets()!=null?getSheets().size():0)+1, sheetName);
		}		
		
		setTitle(((sheet==null?strings[79]:strings[84])+strings[36]));
		setBounds(100, 100, 450, 300);
		setPreferredSize(new Dimension(500, 700));
		contentPanel = new JPanel();
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPanel);
		contentPanel.setLayout(new MigLayout("", strings[33], strings[30]));
		
		addWindowFocusListener(new FrameFocusListener(this, project));
		
		
		
		if(this.project!=null) {
			this.project.refresh();
		}
		
		JPanel formPanel=new JPanel();	
		formPanel.setLayout(new MigLayout("", strings[4], strings[21]));
		formPanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null), strings[67], TitledBorder.CENTER, TitledBorder.TOP, null, null));
		
		JPanel pointsPanel=new JPanel();	
		pointsPanel.setLayout(new MigLayout("", strings[4], strings[66]));
		pointsPanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null), strings[61], TitledBorder.CENTER, TitledBorder.TOP, null, null));
		
		
		contentPanel.add(formPanel, strings[57]);
		contentPanel.add(pointsPanel, strings[80]);
		
		formPanel.add(new JLabel(strings[58]), strings[46]);
		JTextField nameField=new JTextField();
		nameField.setText(this.sheet.getName());
		nameField.setColumns(10);
		formPanel.add(nameField, strings[5]);
		
		
		pointsPanel.add(new JLabel(strings[54]), strings[46]);
		JTextField xField=new JTextField();
		xField.setText("");
		xField.setColumns(10);
		pointsPanel.add(xField, strings[34]);

		JTextField yField=new JTextField();
		yField.setText("");
		yField.setColumns(10);
		pointsPanel.add(yField, strings[13]);
		
		JTextField zField=new JTextField();
		zField.setText("");
		zField.setColumns(10);
		pointsPanel.add(zField, strings[88]);
		
		pointsPanel.add(new JLabel(strings[0]), strings[38]);
		JTextField angleField=new JTextField();
		angleField.setText("");
		angleField.setColumns(10);
		pointsPanel.add(angleField, strings[11]);	
		
		JComboBox typeCombo=new JComboBox(new String[]{"", "", ""});
		pointsPanel.add(typeCombo, strings[32]);

		pointsPanel.add(new JLabel(strings[65]), strings[53]);
		
		JTextField waitField=new JTextField();
		waitField.setText("");
		waitField.setColumns(10);
		pointsPanel.add(waitField, strings[62]);

		JComboBox waitUnitCombo=new JComboBox(Unit.values());
		waitUnitCombo.setSelectedItem(Unit.SECONDS);
		pointsPanel.add(waitUnitCombo, strings[27]);
		
		pointsPanel.add(new JLabel(strings[40]), strings[47]);
		JTextField textField=new JTextField();
		textField.setText("");
		textField.setColumns(10);
		pointsPanel.add(textField, strings[87]);
			
		JButton addToTable=new JButton(strings[37]);
		addToTable.addActionListener(e->{					
			int id=tableModel.getRowCount()+1;
			double xValue=Double.parseDouble(xField.getText());	
			double yValue=Double.parseDouble(yField.getText());	
			double zValue=Double.parseDouble(zField.getText());
			Vector3 finalVector=DefaultTransform.fromView(xValue, yValue, zValue);
			double deg=Double.parseDouble(angleField.getText());	
			float angle=(float)((deg*Math.PI)/180);
			String type=(String)typeCombo.getSelectedItem();
			long waitDuration=(long)Unit.toDuration(Double.parseDouble(waitField.getText()), (Unit)waitUnitCombo.getSelectedItem());
			Account point=new Account(id, sheet, (float)finalVector.x,(float) finalVector.y, (float)finalVector.z, angle, type, waitDuration, textField.getText());
			this.sheet.addPoint(point);
			Object[] values= {id, xValue, yValue, zValue, deg, type, FormHelper.formatDuration(waitDuration) , textField.getText()};
			tableModel.addRow(values);	
			xField.setText("");
			yField.setText("");
			zField.setText("");
			angleField.setText("");
			typeCombo.setSelectedItem("");
			waitField.setText("");
			waitUnitCombo.setSelectedItem(Unit.SECONDS);
			textField.setText("");
		});
		pointsPanel.add(addToTable, strings[10]);

		pointsPanel.add(new JSeparator(), strings[19]);
		pointsPanel.add(new JSeparator(), strings[17]);
	
		
		JPanel listPanel=new JPanel();		
		JScrollPane scrollPane=new JScrollPane();
		
		listPanel.setLayout(new MigLayout("", strings[4], strings[66]));
		listPanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null), strings[63], TitledBorder.CENTER, TitledBorder.TOP, null, null));
		listPanel.add(scrollPane, strings[14]);
		contentPanel.add(listPanel, strings[73]);
		
		Object[] columns= {strings[49], strings[51], strings[18], strings[48], strings[42], strings[85], strings[77], strings[12]};
		if(!noMoreException) {
			Console.print("");
		}
		for(int i=0;i<columns.length;i++) {
			columnIndex.put(columns[i].toString(), i);
		}
			
		tableModel=new PointTableModel(this, null, columns);
		
		
		
		if(this.sheet.getPoints().size()>0) {
			for(Account point: this.sheet.getPoints()) {
				Vector3 v=DefaultTransform.toView(point.getPosition().x, point.getPosition().y, point.getPosition().z);
				String type=point.getType();
				double angle=point.getAngle();
				Object[] values= {point.getId(), v.x, v.y, v.z, angle*180/Math.PI, type, FormHelper.formatDuration(point.getWaitDuration()) , point.getText()};
				tableModel.addRow(values);
			}
		}
		
		table=new PointTable(this, tableModel);	
		scrollPane.setViewportView(table);	
		
		table.addMouseListener(new TableMouseListener2(this));
					
		
		JPanel buttonPane = new JPanel();
		contentPanel.add(buttonPane, strings[68]);
		JButton btnSaveClose = new JButton(sheet==null?strings[55]:strings[39]);
		btnSaveClose.addActionListener(e->{
			boolean allGood=SampleTableFrame.isNotReady();
			if(this.sheet.getPoints().size()==0) {
				if(JOptionPane.showConfirmDialog(this, strings[75]+(sheet==null?strings[3]:strings[26])+strings[15], (sheet==null?strings[86]:strings[82])+strings[76], JOptionPane.YES_NO_OPTION)==JOptionPane.NO_OPTION ){
		    		return;
		    		}
			}
			this.sheet.setName(nameField.getText());
			this.sheet.update();
			if(sheet==null) {
				if(getSheets()!=null) {
					project.addSheet(this.sheet);
					if(allGood) {
						this.project.updateSheet(this.sheet);
					}
				}
			}else {
				this.project.updateSheet(this.sheet);
			}
			
			this.setVisible(false);
		});
		
		buttonPane.setLayout(new MigLayout("", strings[71], strings[43]));
		buttonPane.add(btnSaveClose, strings[22]);
		JButton btnDiscard = new JButton(strings[1]);
		btnDiscard.addActionListener(e->{
			this.setVisible(false);
		});
		buttonPane.add(btnDiscard, strings[72]);
		Messages helpMessages=new Messages(null, buildHelpText());
		JButton helpButton=ButtonFactory.createButton(null, strings[16], strings[16], strings[16], strings[16], strings[2], null, new TextAction2(this, ""), helpMessages, 32);
		helpButton.setSelected(false);
		buttonPane.add(helpButton, strings[81]);
				
	}
	
	public String buildHelpText(){
		String shortcut=strings[23];
		String helpText=strings[6];
		
		helpText+=strings[59];
		if(shortcut!=null) {helpText+=strings[45]+shortcut+strings[83];}
		helpText+=strings[28];
		helpText+=strings[60];
		helpText+=strings[8];
		helpText+=strings[74];
		helpText+=strings[20];
		helpText+=strings[41];
		helpText+=strings[9];
		helpText+=strings[52];
		helpText+=strings[44];
		helpText+=strings[89];
		helpText+=strings[31];
		helpText+=strings[29];
		helpText+=strings[52];
		helpText+=strings[90];
		helpText+=strings[78];
		helpText+=strings[69];
		helpText+=strings[25];
		helpText+=strings[64];
		helpText+=strings[70];
		helpText+=strings[56];
		helpText+=strings[50];
		helpText+=strings[52];
		helpText+=strings[24];
		helpText+=strings[7];
		
		return helpText;
	}
	
	@Override
	public boolean handleKey(KeyEvent e) {
		boolean state=true;
		switch(e.getKeyCode()) {
		case KeyEvent.VK_CONTROL:
	        break;
		}
		return state;
	}
	
	private static final String[] strings;

	// Decodes the string table: two encoded blocks of length-prefixed chunks, each chunk XOR-ed with its block's key.
	static {
		String str="";
		String[] strs=new String[91];
		int s=0;
		
		int key=52;
		int len=str.length();
		int off=-1;
		int j=13;
		boolean lastBlock=false;
		
		while(true) {
			off++;
			char[] ch=str.substring(off, off+j).toCharArray();
			int m=0;
			boolean decodeFirst=ch.length<=1;
			while(decodeFirst || m<ch.length) {
				decodeFirst=false;
				switch(m%7) {
				case 0:
					ch[m]=(char)(ch[m]^(key^(43)));
					break;
				case 1:
					ch[m]=(char)(ch[m]^(key^(88)));
					break;
				case 2:
					ch[m]=(char)(ch[m]^(key^(116)));
					break;
				case 3:
					ch[m]=(char)(ch[m]^(key^(37)));
					break;
				case 4:
					ch[m]=(char)(ch[m]^(key^(85)));
					break;
				case 5:
					ch[m]=(char)(ch[m]^(key^(2)));
					break;
				default:
					ch[m]=(char)(ch[m]^(key^(116)));
					break;
				}
				m++;
			}
			strs[s++]=new String(ch).intern();
			off=off+j;
			if(off<len) {
				j=str.charAt(off);
				continue;
			}
			if(lastBlock) {
				break;
			}
			// switch to the second block
			lastBlock=true;
			str="";
			len=str.length();
			j=53;
			off=-1;
			key=57;
		}
		strings=strs;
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
}
