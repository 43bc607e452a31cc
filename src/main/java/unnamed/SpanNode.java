/*
 * Wraps one TimeSpan as a node of a SpanTree and evaluates named expressions against it. evaluate
 * passes a KeyedNode span the decoded key and the name split on dots to handleEvent, and gives any
 * other span to Evaluator. evaluateAsString turns a null result into an empty string, and resolve
 * and format always return null.
 */
package unnamed;

import annotations.Api;

public class SpanNode implements Evaluable {
	private SpanTree parent;
	
	public SpanTree getParent() { return this.parent; }
	
	private TimeSpan span;
	
	public TimeSpan getSpan() { return span; }
	
	public boolean isSelectable() { return true; }
	
	private final static String key;

	static {
		key = decode("\u001aKuLe$\u0010\u0014Ltyt");
	}

	@Api
	public Object evaluate(String name) {
		// A null span gives null before any dispatch, which evaluateAsString then turns into an
		// empty string.
		if (span == null)
			return null;
		else if (span instanceof KeyedNode)
			return ((KeyedNode) span).handleEvent(key, name.split("\\."));
		else
			return Evaluator.evaluate(name, span);
	}
	
	@Api
	public Object evaluateAsString(String name) {
		Object o = evaluate(name);
		return o == null ? new String("") : o.toString();
	}
	
	public Object resolve(String name) {
		return null;
	}
	
	public String format(String target) {
		return null;
	}
	
	public SpanNode(SpanTree parent, TimeSpan span) { super(); this.parent = parent; this.span = span; }
	
	/**
	 * XORs each char with 114 combined with a key that repeats every seven positions, then interns
	 * the result.
	 */
	private static String decode(String s) {
		char[] a = s.toCharArray();
		for (int i = 0; i < a.length; i++)
			a[i] ^= 114 ^ keyAt(i % 7);
		return new String(a).intern();
	}

	private static int keyAt(int n) {
		switch (n) {
			case 0: return 15;
			case 1: return 92;
			case 2: return 115;
			case 3: return 127;
			case 4: return 99;
			case 5: return 34;
			default: return 16;
		}
	}
}
