package unnamed;

import annotations.Api;

import java.awt.Window;
import java.nio.file.Path;
import java.util.Map;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Host without Swing frames that starts and stops the JavaFX toolkit.
 */
public class FxHost extends MainWindow4 {
	protected boolean started;
	public static boolean fxInitialized;
	private static final String[] strings;
	
	static {
		String[] table=new String[2];
		int count=0;
		String packed="c_5Mrl\u0006\u000bOFnD[GRmHkQ";
		int partLength='\u0007';
		int position=0;
		while(true){
			table[count++]=decode(packed.substring(position,position+partLength));
			position+=partLength;
			if(position>=packed.length()){
				break;
			}
			partLength=packed.charAt(position);
			position++;
		}
		strings=table;
		fxInitialized=false;
	}
	
	private static String decode(String part){
		char[] chars=part.toCharArray();
		for(int i=0;i<chars.length;i++){
			int mask;
			switch(i%7){
				case 0: mask=102; break;
				case 1: mask=68; break;
				case 2: mask=123; break;
				case 3: mask=70; break;
				case 4: mask=126; break;
				case 5: mask=124; break;
				default: mask=17; break;
			}
			chars[i]=(char)(chars[i]^(99^mask));
		}
		return new String(chars).intern();
	}
	
	@Override
	@Deprecated
	public void openMainWindow(){}

	@Override
	@Deprecated
	public void closeMainWindow(){}

	@Override
	public boolean isStarted(){
		return started;
	}
	
	@Override
	public DetailLevel getDetailLevel(){
		return DetailLevel.MEDIUM;
	}

	@Override
	public MenuEntryFactory createMenuEntryFactory(){
		return null;
	}
	
	@Api
	public FxHost(){
	}
	
	/**
	 * Returns the active main window if it is an FxHost, or null otherwise.
	 */
	public static FxHost current(){
		MainWindow4 mw=MainWindow4.getActive();
		if(mw instanceof FxHost){
			FxHost h=(FxHost)mw;
			return h;
		} else{
			return null;
		}
	}
	
	@Override
	public Object performAction(ActionType evt, Object source){
		return true;
	}

	@Override
	public void updateDisplay(){}

	@Override
	public boolean canSelect(Utils selection){
		return true;
	}

	@Override
	public void notifyAction(ActionType evt, Object source){
	}

	@Override
	public ButtonFactory getButtonFactory(Folder bar, String plugin){
		return null;
	}

	@Override
	public void openPlugin(Folder f,String pluginClass){
	}
	
	@Override
	public boolean canOpen(Folder f){
		return true;
	}
	
	@Override
	public boolean canAccess(Path p){
		return FileAccess.isAllowed(p);
	}

	@Override
	public JFrame getMainFrame(){
		return null;
	}

	@Deprecated
	@Override
	public JDialog getDialog(){
		return null;
	}
	
	@Override
	public JFrame getOwnerFrame(){
		return null;
	}

	@Override
	public void addComponent(Object e){
	}
	
	@Override
	public void removeComponent(Object e){
	}

	@Override
	public boolean hasFrame(){
		return false;
	}

	@Override
	public boolean isConsoleMode(){
		return false;
	}


	/**
	 * Initializes the JavaFX toolkit once; implicit exit is turned off, so it keeps
	 * running until {@link #exitFx()} is invoked.
	 */
	public static void initFx(){
		if(!fxInitialized){
			fxInitialized=true;
			
			new JFXPanel();
			Platform.setImplicitExit(false);
		}
	}
	
	@Override
	public Notifier getNotifier(){
		return null;
	}
	
	@Override
	public void reset(){}

	@Override
	public boolean openModel(ModelInfo info, Campaign c){
		return false;
	}

	@Override
	public BaseView getSelectedView(){
		return null;
	}

	@Override
	public boolean initialize(){
		initFx();
		return true;
	}

	@Override
	public void showMessage(Messages identifier, Messages description, LogLevel level, Icon icon){
	}

	@Override
	public boolean confirm(Messages identifier, Messages description, LogLevel level){
		return true;
	}

	@Override
	public String getName(){
		return strings[0];
	}

	@Override
	public String getTitle(){
		return strings[1];
	}

	@Override
	public Outcome runCampaign(AppContext parent, Campaign c, Map<String,String> distortion){
		return Outcome.SUCCESS;
	}

	@Override
	public Campaign createCampaign(Map<String,String> args, AppContext parent, RecordSource args2){
		return null;
	}

	@Override
	public void setReplacement(Replacement replacement){
		//ignore
	}

	@Override
	public boolean isFxInitialized(){
		return fxInitialized;
	}

	public static void exitFx(){
		Platform.exit();
	}
	
	@Override
	public void showError(Window f, Messages title, Messages messageFormat, String messageDetail){}
	
	@Override
	public void setSelectedView(BaseView selected){
		//nothing
	}

	@Override
	public void clearSelection(){
		//nothing
	}

	@Override
	public boolean canShow(int id, ListKind db){
		return false;
	}

	@Override
	public boolean isEmbedded(){
		return false;
	}

	@Override
	public boolean isAlternateStyle(){
		return false;
	}

	/** A host without frames opens no project of its own. */
	@Override
	public Campaign loadCampaign(Map<String,String> options, AppEnvironment env, RecordCatalog profile){
		return null;
	}

	@Override
	public ExitCode execute(AppEnvironment env, Campaign campaign, Map<String,String> options){
		return ExitCode.SUCCESS;
	}

	@Override
	public void reportResult(Messages message, Messages details, LogLevel level, Icon icon){
	}

	@Override
	public boolean askConfirm(Messages message, Messages details, LogLevel level){
		return confirm(message, details, level);
	}
}
