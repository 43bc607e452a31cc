/*
 * Wraps an optional Group2 as an Instruction that only exposes that group's handle and argument
 * list. It cannot resolve: resolve always throws. It accepts no item, but it matches any non-null
 * request. The static factory of returns null unless both parent and group are given. duplicate
 * and empty build an instance with neither parent nor group. The messages array is filled once by
 * the static initializer and is read by resolve (index 0) and toString (index 1).
 */
package unnamed;

import annotations.NonNull;
import annotations.Nullable2;

import java.util.List;

/**
 * Instruction bound to a group; exposes the group's handle and arguments.
 */
public class Binding extends Instruction {
	
	@Nullable2 
	private Group2 holder;

	@Override
	public Result resolve(@NonNull Instruction parent, int index) {
		throw new UnsupportedOperationException(messages[0]);
	}
	
	@NonNull
	public Handle getEntity() {
		return (Handle)holder.getHandle();
	}
	
	@Nullable2
	public Group2 getHolder() {
		return holder;
	}
	
	@Nullable2
	public List<Argument> getChildren() {
		// With no holder this returns null rather than an empty list.
		return holder != null ? holder.getArguments() : null;
	}
	
	/**
	 * Initializes a new instance.
	 */
	protected Binding(Instruction parent, @Nullable2 Group2 group) {
		super(parent);
		holder = group;
	}
	
	//------------------------------------------------
	
	@Override
	protected boolean accepts(BaseItem item) {
		return false;
	}
	
	//------------------------------------------------
	
	public static Instruction of(@NonNull Instruction parent, @Nullable2 Group2 group) {
		// Returns null, not an exception, when either argument is missing.
		if(parent == null || group == null) return null;
		return new Binding(parent, group);
	}

	@Override
	public String toString() {
		// getEntity is only called when holder is set, so a group-less instance prints 0 as its
		// count.
		return String.format(messages[1], holder, holder != null ? getEntity().getCount() : 0);
	}

	@Override
	public boolean matches(Request request) {
		return request != null;
	}

	@Override
	public Binding duplicate() {
		// The copy keeps neither the parent nor the group of this instance.
		return empty();
	}
	
	public static Binding empty() {
		return new Binding(null, null);
	}
	
	
	static {
		final String data = "";
		final String[] values = new String[2];
		int count = 0;
		// The first chunk is 34 characters long (the char code of the double quote). After that,
		// each chunk's length is read from the character that follows the previous chunk.
		int chunkLength = '"';
		int offset = -1;
		while (true) {
			offset++;
			char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
			int pos = 0;
			// each character is xor-ed with 63 and a key cycling over seven values
			do {
				int key;
				switch (pos % 7) {
					case 0: key = 79; break;
					case 1: key = 127; break;
					case 2: key = 114; break;
					case 3: key = 98; break;
					case 4: key = 106; break;
					case 5: key = 87; break;
					default: key = 80; break;
				}
				chars[pos] = (char) (chars[pos] ^ (63 ^ key));
				pos++;
			} while (pos < chars.length);
			values[count++] = new String(chars).intern();
			if ((offset += chunkLength) >= data.length()) break;
			chunkLength = data.charAt(offset);
		}
		// Assigned here, once the loop has filled both slots that resolve and toString index.
		messages = values;
	}

	private static final String[] messages;

}
