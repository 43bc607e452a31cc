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
		
		JComboBox typeCombo=new JComboBox(new String[]{"Stop", "Pass", "Turn"});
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
			Account point=new Account(id, this.sheet, (float)finalVector.x,(float) finalVector.y, (float)finalVector.z, angle, type, waitDuration, textField.getText());
			this.sheet.addPoint(point);
			Object[] values= {id, xValue, yValue, zValue, deg, type, FormHelper.formatDuration(waitDuration) , textField.getText()};
			tableModel.addRow(values);	
			xField.setText("");
			yField.setText("");
			zField.setText("");
			angleField.setText("");
			typeCombo.setSelectedItem("Stop");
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
		String str="W\u0009!u\u0008X'?D$t\u0006\u001f\u0006\\\r.r\u0004Z\u0004y\u0000!e\u0006|\u001e%p\u0015S\u0014D1\u001bv\u0013Y7B7'c\u000eA\u001dD\u000b2~\u0016k\u0012|\u0009,}A\u0007`/Ls1P\u001a'm\u00037i\u0006#\u00044|\r\u0008\u0007#C(e\u000cZ~\u0004#\u0019,/\u0005#C5}_\u0015|\u0009,}A\u0005`+@!}\u0008Q.gL2x\u0006^4\u000e|\u0009,}A\u0007`.@'c\u000eA8\u0004K\u00098e\u000e|\u0009,}A\u0004`/@'c\u000eA8\u0011|\u0009,}A\u0006`/Lt1P\u001a'm\u00037\u000b?\u000541\u0000X9h\r9.\nv\u000f/\u007f\u0012\u0019(z\u00000\u0012|\u0009,}A\u0004`*Lr1P\u001a'm\u00037i\u0001F\u0012|\u0009,}A\u0006`*Lr1P\u001a'm\u00037i9#\u0000)/)S!{\u0005.v[\u00164w\u0009`u\u0008D%|\u0018)~\u000f\u0016!kL4y\u0004\u00160p\u0005.eM\u0016)qL$t\u0006D%z\u001f{-NZ)!\u0002D1\u0008|\u0009,}A\u0006`/\u000bm\u0005'y\u0015\u0016#s\u0005#z\u0004#\u000e2/-#\u0000)/\u0008X`k\u0004%16W)kL#~\rC-qL#y\u0000X'z\u001f`e\u0009S`h\r)eO\nos\u0005~\u0004l\r6t\u000e|\u0009,}A\u0004`-@'c\u000eA8\u0004#\u000e2/(?8(tAF/v\u00024bAW2zL.d\u000cT%m\u0009$1\u0008X`k\u0004%x\u0013\u0016/m\u0008%cO\u000cD1\u001bL:Q2p\u001b\u001dJ</#\u000e2/ R$?\u001c5e\u0012\u00164w\u0009`a\u000e_.kL!eAB(zL%\u007f\u0005\u0016/yL4y\u0004\u00164~\u000e,tO\u0012|\u0009,}A\u0004`.Lr1P\u001a'm\u00037i\u0006D\u000b2~\u0016k\u000e|\u0009,}A\u0007`/@'c\u000eA8\u0006L\u0004%t\u0015\u0016\u000f?\u001b!h\u0011Y)q\u0018`b\u0009S%k\u0003^\u0008$\u0008|\u0009,}A\u0006`.\u0004L\r6t\u0004K\u00098e8#\u0000)/5O0zV`b\u0015Y0?\r41\u0015^%?\u001c/x\u000fBl?\u001c!b\u0012\u0016)kL/cAB5m\u0002`e\u0009S2zW|>\r_~\u0007W\u0009!u\u0008X'\u0002D1";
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
			str="E\u0000$hV\u001b%}\u0016mp\u0003U*2\u0015\"<\u001fO,kA,hLO%wA=s\u0005U9>A$rLO%wA8r\u0005Oma\u000492\u00032Lm\u0008q\u0004!pL\u000bm\"\u0008q\u0004!pL\u000bm!\u0001H\u00011,2 #<\u0009V=f\u0018mo\u0004^(fA$oLP(b\u0015ms\u0002W42\u000e#\u007f\u0009\u001b.}\u000f+u\u001eV(vO\u0001J\u0004.\u0003?\"\u0008q\u0004!pL\u000bm \u0009JAb<5\u001bb2;\u0006Q\u0013(}\u0018^,2\",r\u000f^!2\u0002!s\u001f^>2\u0015%yLL$|\u0005\"kLZ#vA&y\u0009K>2\u000f\"h\u0004R#uO\u000eq\u0004!pL\u000bm\"M*n\u0003L5\u0004\\\u0000 y\u0015.\u0003sK\rB=}\u0008#hLH%w\u00049 CYs/\\\u0000 yLO%wA>t\u0009^9>A9t\u0009Ums\u0005)<\u0005O>2\u0011\"u\u0002O>2\u000e#yLY42\u000e#yV\u0009\\\u0004:<\u001cT$|\u0015\u000eq\u0004!pL\nm M*n\u0003L5\u0006B\u000e$r\u0018H\u0005.N8pR\u0004E\u0000$h\u0010I\u0006?s\u001bf\u0016O:\u0010G1`\u0010I<\u0005A\u0009(y\u0018\u000eq\u0004!pL\u000bm!M*n\u0003L5+.\r$\"\u0005Umf\u0009(<O\u001b.}\r8q\u0002\u001b?w\u000c\"j\u0009Hmf\u0009(<\u001cT$|\u0015v CW$,$A\u0000;yLP(w\u0011><\u0018S(2\u0012%y\u0009Om{\u000fmh\u0004^mb\u0013\"v\u0009X9<\u000cI<\u0016A7\\?}\u0016\u0010G1\u0008q\u0004!pL\nm\"\rq\u0004!pL\u000bm M*n\u0003L,.\r$\"4\u0017mKMmFV\u001b9z\u0004ml\u0003H$f\u0008\"rLT+2\u0015%yLK\"{\u000f9'P\u0014!{_\u0018F\u0009(<\u001fS(w\u0015mt\rHm|\u000eml\u0003R#fOm\u000c2\u0004 l\u0018Bma\u0009(y\u0018\u0004E\u0000$h\u0004.\u0014!\"\u0003\\\u0004:\u000eq\u0004!pL\u000bm#M*n\u0003L5\u0008q\u0004!pL\u0008m\"\u0004A\u0000;y\u001f2\u000e#<\r\u001b?}\u0016ms\n\u001b9z\u0004mh\rY!wA(x\u0005O>2\u00089\u0004W\u0005$h\u0004F\u0018=y\u0006Q\u0013(}\u0018^\u0012q\u0004!pL\nm!A~<]\u0017*`\u000e:d\u000eq\u0004!pL\u0008m\"M*n\u0003L5\"25(d\u0018\u0001msA#s\u0018^my\u0004=hLL$f\u0009mh\u0004^mb\u000e$r\u0018\u0015\u001b.\u0003sH\rY!w]b~R\u0001msA?u\u000bS92\u0002!u\u000fP";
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
