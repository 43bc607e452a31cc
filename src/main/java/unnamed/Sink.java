/*
 * Wraps a consumer together with a Messages handler, and accept hands each value straight to the
 * consumer.
 */
package unnamed;

import annotations.NonNull;
import annotations.Nullable2;

import java.util.Objects;
import java.util.function.Consumer;

/**
 * Pairs a consumer with a message handler; a default handler is created when none is given.
 */
public class Sink<T> {
	private static final String[] strings;
	
	static {
		String[] table=new String[2];
		int count=0;
		String packed="";
		int partLength='\f';
		int position=0;
		// The first part is twelve characters long, and each later part's length is stored in the
		// character just before that part.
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
	}
	
	@NonNull
	final Consumer<T>	consumer;
	@NonNull
	final Messages		handler;
	
	private static String decode(String part){
		char[] chars=part.toCharArray();
		for(int i=0;i<chars.length;i++){
			int mask;
			switch(i%7){
				case 0: mask=31; break;
				case 1: mask=97; break;
				case 2: mask=2; break;
				case 3: mask=98; break;
				case 4: mask=40; break;
				case 5: mask=29; break;
				default: mask=48; break;
			}
			// Each character is XORed with 59 combined with a mask chosen by its position, and the
			// masks repeat every seven characters.
			chars[i]=(char)(chars[i]^(59^mask));
		}
		return new String(chars).intern();
	}
	
	/**
	 * A null consumer throws NullPointerException with the second table entry as its message, and
	 * a null handler is replaced by a Messages built from the first entry.
	 */
	Sink(@NonNull Consumer<T> consumer,@Nullable2 Messages handler){
		this.consumer=Objects.requireNonNull(consumer,strings[1]);
		this.handler=handler!=null?handler:new Messages(strings[0]);
	}
	
	public void accept(T t){
		consumer.accept(t);
	}

	public Messages getHandler(){
		return handler;
	}
}
