/*
 * Detects whether an argument array contains one fixed flag, and reports its context as being in
 * console mode.
 */
package unnamed;

public class ArgumentChecker extends AppContext2 {
	private static final String flagName;
	
	static {
		char[] chars="p+%7?2".toCharArray();
		for(int i=0;i<chars.length;i++){
			int mask;
			switch(i%7){
				case 0: mask=5; break;
				case 1: mask=29; break;
				case 2: mask=18; break;
				case 3: mask=8; break;
				case 4: mask=18; break;
				case 5: mask=3; break;
				default: mask=38; break;
			}
			// Each character is XORed with 88 combined with a mask chosen by its index modulo
			// seven, and the result is interned once when the class loads.
			chars[i]=(char)(chars[i]^(88^mask));
		}
		flagName=new String(chars).intern();
	}

	/**
	 * Returns whether any of the given arguments equals the flag, ignoring case.
	 */
	public static boolean hasArgument(String[] args){
		for(String arg:args){
			if(flagName.equalsIgnoreCase(arg)){
				return true;
			}
		}
		return false;
	}
	
	@Override
	public boolean isConsoleMode(){
		return true;
	}
}
