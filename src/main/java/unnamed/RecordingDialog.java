package unnamed;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.Window;
import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.io.FilenameUtils;

/**
 * Диалог записи эфира
 */
public class RecordingDialog extends JDialog {
	protected static final String PREFIX_TEXT;
	protected static final String DEFAULT_EXTENSION;
	protected static final String OUTPUT_EXTENSION;
	private final JPanel contentPanel = new JPanel();
	private RecordingSession recorder;
	private final ButtonGroup modeGroup = new ButtonGroup();
	private AbstractButton stopButton = new JButton();
	private AbstractButton pauseButton = new JToggleButton();
	private AbstractButton recordButton =new JToggleButton();
	private RecordingState state=RecordingState.READY;
	private PathChooserPanel fileField;
	private JComboBox<String> sourceCombo;
	private Map<String,BaseView> sourcesByName=new HashMap<>();
	private ProgressBar progress=new ProgressBar();

	/**
	 * Create the dialog.
	 */
	public RecordingDialog(Window parentWindow) {
		super(parentWindow);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setSize(new Dimension(650, 530));
		if(parentWindow!=null){
			setLocationRelativeTo(parentWindow);
		}
		getContentPane().setLayout(new MigLayout("", s[9], s[42]));
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, s[29]);
		contentPanel.setLayout(new MigLayout("", s[3], s[11]));
		addWindowFocusListener(new FocusHandler2(this));
		{
			JPanel sourcePanel = new JPanel();
			sourcePanel.setBorder(new TitledBorder(null, s[46], TitledBorder.LEADING,TitledBorder.TOP, null, null));
			contentPanel.add(sourcePanel, s[37]);
			sourcePanel.setLayout(new MigLayout("", s[38], s[28]));
			sourcePanel.add(new JLabel(s[1]), s[32]);
			{
				for(BaseView view:AppContext2.getInstance().getViews().toArray(new BaseView[0])){
					sourcesByName.put(view.getTitle(), view);
				}
				DefaultComboBoxModel model=new DefaultComboBoxModel<String>(sourcesByName.keySet().toArray(new String[0]));
				sourceCombo = new JComboBox<>(model);
				sourceCombo.addActionListener(e -> selectSource(sourcesByName.get(sourceCombo.getSelectedItem())));
				sourcePanel.add(sourceCombo, s[33]);
			}
		}
		{
			Project2 presentation=Project2.getCurrent();
			String filePath=Paths.get(presentation.getDirectory()).resolve(s[5]).toString();
			fileField = new PathChooserPanel(this, null, null, s[7],filePath, s[13], false, false, true);
			fileField.setBorderTitle(s[12]);
			fileField.setPathText(filePath);
			contentPanel.add(fileField, s[41]);
		}
		{
			JPanel progressPanel=new JPanel();
			progressPanel.setLayout(new MigLayout("",s[39],s[47]));
			progress.setMessage(s[44]);
			progress.setActive(false);
			progress.setValue(0);
			progressPanel.add(progress,s[37]);
			contentPanel.add(progressPanel,s[26]);
		}
		{
			JPanel togglePanel=new JPanel();
			FlowLayout layout=(FlowLayout) togglePanel.getLayout();
			layout.setVgap(0);
			layout.setHgap(0);
			contentPanel.add(togglePanel,s[48]);

			JPanel modeButtonsPanel = new JPanel();
			modeButtonsPanel.setBorder(new TitledBorder(null, s[27], TitledBorder.LEADING,TitledBorder.TOP, null, null));
			togglePanel.add(modeButtonsPanel);

			{
				modeGroup.add(recordButton);
				recordButton.setBounds(new Rectangle(2, 2, 2, 2));
				modeButtonsPanel.add(recordButton);
				recordButton.setPreferredSize(new Dimension(100, 100));
				recordButton.setToolTipText(s[8]);
				recordButton.setIcon(IconLoader.loadIconFromName(s[17], s[0], 100));
				recordButton.setSelectedIcon(IconLoader.loadIconFromName(s[25], s[2], 100));
				recordButton.addActionListener(e->startRecording());
			}
			{
				modeGroup.add(pauseButton);
				pauseButton.setBounds(new Rectangle(2, 2, 2, 2));
				modeButtonsPanel.add(pauseButton);
				pauseButton.setPreferredSize(new Dimension(100, 100));
				pauseButton.setToolTipText(s[35]);
				pauseButton.setIcon(IconLoader.loadIconFromName(s[25], s[15], 100));
				pauseButton.setSelectedIcon(IconLoader.loadIconFromName(s[25], s[21], 100));
				pauseButton.addActionListener(e->pauseRecording());
			}
			{
				modeGroup.add(stopButton);
				stopButton.setBounds(new Rectangle(2, 2, 2, 2));
				modeButtonsPanel.add(stopButton);
				stopButton.setPreferredSize(new Dimension(100, 100));
				stopButton.setToolTipText(s[36]);
				stopButton.setIcon(IconLoader.loadIconFromName(s[25], s[6], 100));
				stopButton.setPressedIcon(IconLoader.loadIconFromName(s[25], s[20], 100));
				stopButton.addActionListener(e->finishRecording());
			}
		}
		{
			JPanel buttonPanel = new JPanel();
			getContentPane().add(buttonPanel, s[45]);
			buttonPanel.setLayout(new MigLayout("", s[23],
					s[30]));
			{
				JButton resetButton = new JButton(s[22]);
				resetButton.setActionCommand(s[34]);
				resetButton.addActionListener(e->resetAndHide());
				buttonPanel.add(resetButton, s[31]);
			}
		}
		applyState(null);
		setVisible(true);
	}

	private void selectSource(BaseView view){
		if(recorder!=null && !recorder.getSource().equals(view)){
			recorder.setSource(view);
		}
	}

	private void applyState(RecordingState state){
		if(state!=null){
			this.state=state;
		}
		pauseButton.setVisible(false);
		switch(this.state){
			case FINALIZING:{
				progress.setVisible(true);
				progress.setIndeterminate(true);
				setControlsEnabled(false);
				recordButton.setDisabledIcon(recordButton.getIcon());
				recordButton.setSelected(false);
				pauseButton.setSelected(false);
				stopButton.setSelected(false);
				break;
			}
			case REINITIALIZING:{
				progress.setValue(0);
				progress.setActive(false);
				recordButton.setEnabled(false);
				pauseButton.setEnabled(false);
				stopButton.setEnabled(false);
				recordButton.setSelected(false);
				pauseButton.setSelected(false);
				stopButton.setSelected(false);
				applyState(RecordingState.READY);
				break;
			}
			case PAUSED:{
				recordButton.setEnabled(true);
				pauseButton.setEnabled(false);
				stopButton.setEnabled(true);
				recordButton.setSelected(false);
				pauseButton.setSelected(true);
				stopButton.setSelected(false);
				break;
			}
			case RECORDING:{
				recordButton.setEnabled(true);
				recordButton.setDisabledIcon(recordButton.getSelectedIcon());
				pauseButton.setEnabled(true);
				stopButton.setEnabled(true);
				recordButton.setSelected(true);
				pauseButton.setSelected(false);
				stopButton.setSelected(false);
				fileField.setEnabled(false);
				break;
			}
			case READY:{
				sourceCombo.setEnabled(true);
				fileField.setEnabled(true);
				recordButton.setEnabled(true);
				pauseButton.setEnabled(false);
				stopButton.setEnabled(false);
				recordButton.setSelected(false);
				pauseButton.setSelected(false);
				stopButton.setSelected(false);
				break;
			}
			default:{
				Log.Logger2.error(s[14]);
			}
		}
		revalidate();
		repaint();
	}

	private void startRecording(){
		if(prepareOutput()){
			applyState(RecordingState.RECORDING);
		}else{
			modeGroup.clearSelection();
		}
	}

	private boolean prepareOutput(){
		Path path=fileField.getSelectedPath();
		if(path.toFile().isDirectory()){
			String postfix="";
			for(int i=0;;i++,postfix=i+""){
				File candidate=new File(path.toString()+""+s[4]+postfix+""+s[10].toLowerCase());
				if(!candidate.exists()){
					path=Paths.get(candidate.toString());
					break;
				}
			}
		}else if(path.toFile().exists()){
			String postfix="";
			for(int i=0;;i++,postfix=i+""){
				File candidate=new File(FilenameUtils.getFullPath(path.toString())+""+FilenameUtils .getBaseName(path.toString())+postfix+s[16]);
				if(!candidate.exists()){
					path=Paths.get(candidate.toString());
					break;
				}
			}
		}else if(!FilenameUtils.getExtension(path.toString()).equalsIgnoreCase(DEFAULT_EXTENSION)){
			if("".equals(FilenameUtils.getExtension(path.toString()))){
				JOptionPane.showMessageDialog(this, s[19],s[24], JOptionPane.ERROR_MESSAGE);
				return false;
			}
			path=Paths.get(FilenameUtils.getFullPath(path.toString())+FilenameUtils .getBaseName(path.toString())+""+OUTPUT_EXTENSION);
		}
		Consumer<Float> progressHandler=value->{
			progress.setValue(value);
			if(value>=100){
				applyState(RecordingState.REINITIALIZING);
			}
		};
		if(recorder==null){
			recorder=new RecordingSession(sourcesByName.get(sourceCombo.getSelectedItem().toString()),progressHandler);
			if(!recorder.start(path)){
				recorder=null;
			}
			return recorder!=null;
		}else{
			return false;
		}
	}

	private void finishRecording(){
		modeGroup.clearSelection();
		if(closeRecorder()){
			applyState(RecordingState.FINALIZING);	
		}
	}

	private boolean closeRecorder(){
		if(recorder.stop()){
			recorder=null;
			return true;
		}else{
			return false;
		}
	}

	private void pauseRecording(){
		applyState(RecordingState.PAUSED);
		resumeRecording();
	}

	private boolean resumeRecording(){
		return false;
	}

	private void resetAndHide(){
		state=RecordingState.READY;
		if(recorder!=null){
			recorder.stop();
		}
		setVisible(false);
	}

	private void setControlsEnabled(boolean value){
		Enumeration<AbstractButton> modeButtonsEnumeration=modeGroup.getElements();
		while(modeButtonsEnumeration.hasMoreElements()){
			AbstractButton b=modeButtonsEnumeration.nextElement();
			b.setEnabled(value);
		}
		sourceCombo.setEnabled(value);
	}
	
	private static boolean testMode=false;

	public static void setTestMode(boolean value){
		testMode=value;
	}

	public static boolean isTestMode(){
		return testMode;
	}

	public static boolean isLive(){
		return !isTestMode();
	}


	private static final String[] s;
	// the string table is stored in two encoded blocks of length-prefixed chunks
	static{
		String[] decoded=new String[49];
		int count=0;
		String data="GDwF\u0005bE}F\u000b\u0005GDwF_\u0006oKj^FR\n\u001b^}R^}\u000c]B\u007f\rFI{^Ck\u0001ZK6VXi\u0004QTqE\u000b{YlAD{HREtT\u000fgXyCE/\u001aQOwCUf\u0006S\u0006oKj^FR\u0004\u001akQw\u000coqCljR3S^wFl\u000b{YlAD{HREtT$`D}\u0011Wf\u0004Q\u000clYT/\u001aQOwCUf\u0006S\u000cqB\u0011x\u001a]XlT_/\u001c[\u0017aBs_^x\u0006\u0014^}R^}\u000c]B\u007f\u0011B{\u0009@I\u0005W@wBT\u0004\u001aKqW\u0006PEy]^h\u0003SE~'`D}\u0011Wf\u0004Q\u000cvP\\jHZI}UB/\u0009Z\u000c}IEj\u0006GEw_\u0011'FSE~\u0018\u0004QTqE\u0005W@wBT\u0005w@wBT\u0008oKj^FR3i\u0006fI{^Ck";
		int dataLength=data.length();
		int chunkLength=4;
		int offset=-1;
		int mask=64;
		boolean lastBlock=false;
		while(true){
			offset++;
			decoded[count++]=decode(data.substring(offset,offset+chunkLength),mask);
			offset+=chunkLength;
			if(offset<dataLength){
				chunkLength=data.charAt(offset);
				continue;
			}
			if(lastBlock){
				break;
			}
			lastBlock=true;
			data="grNji_\u000e`~Cj&\u0008\u007f17HtiO'\u0009Q~Lit\\6m|\u0002XF\r`~Cj&\u0008\u007f37HtiO\u0002XF\u0008`~Cj&\u0009\u007f3\u0008`~Cj&\u0008\u007f3\u000e`~Cj&\u0009\u007f37HtiO'\u0005@w@uc\u000fSzZuc\u0018-fx@tbQ1d\u000ePo@v&J:`t]boV8\u000e`~Cj&\u0008\u007f37HtiO'\u0008XFtatW(^\u0006X|]iqe\u0004-|F`\u000e`~Cj&\u0008\u007f27HtiO'\u0008X|]iqe\u0004^\u000bQ~Lit\\6m|\u0015&\u0009Q~Lit\\6m|\u000e`~Cj&\u0008\u007f27HtiO'\u0006PtZte]\u0002XF\u0016`~Cj&\u0008\u007f07Njo_1{;LchL:q";
			dataLength=data.length();
			chunkLength=6;
			offset=-1;
			mask=119;
		}
		s=decoded;
		DEFAULT_EXTENSION=s[18];
		OUTPUT_EXTENSION=s[40];
		PREFIX_TEXT=s[43];
	}

	private static String decode(String chunk,int mask){
		char[] chars=chunk.toCharArray();
		int index=0;
		do{
			int key;
			switch(index%7){
				case 0:
					key=116;
					break;
				case 1:
					key=108;
					break;
				case 2:
					key=88;
					break;
				case 3:
					key=113;
					break;
				case 4:
					key=113;
					break;
				case 5:
					key=79;
					break;
				default:
					key=40;
					break;
			}
			chars[index]=(char)(chars[index]^(mask^key));
			index++;
		}while(index<chars.length);
		return new String(chars).intern();
	}
}
