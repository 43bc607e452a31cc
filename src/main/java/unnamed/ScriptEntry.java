/*
 * Holds a script entry's name, description, label and parent, evaluates scripts against itself
 * through Evaluator, and writes itself out as one separator-terminated text line in UTF-8. A
 * static Config array shared by every instance is set and read through setCache and getCache;
 * toText consults it on each call.
 */
package unnamed;

import annotations.Api;

import java.io.DataOutputStream;
import java.nio.charset.StandardCharsets;

public class ScriptEntry {
	private static final String EMPTY = "";

	private static final String NEWLINE = "\n";

	/** Separates the fields of the line, as FormHelper.writeHeader separates the header's. */
	private static final String SEPARATOR = ";";

	public Object evaluate(String script) {
		return Evaluator.evaluate(script, this);
	}
	@Api
	public Object evaluateToString(String script) {
		Object ret;
		Object value = evaluate(script);
		// A null result becomes a new empty string; any other value is turned into text by its
		// toString.
		if (value == null) {
			ret = new String(EMPTY);
			
		} else {
			ret = value.toString();
		}
		return ret;
	}
	

	private String name = EMPTY;

	@Api
	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	private String description = EMPTY;

	@Api
	public String getDescription() {
		return this.description;
	}

	String label = EMPTY;

	@Api
	public String getLabel() {
		return this.label;
	}

	@Api
	public String getParentName() {
		return this.parent.getCaption();
	}

	@Api
	public String getParentId() {
		return this.parent.getId();
	}

	public Described getParent() {
		return this.parent;
	}

	Described parent;

	public ScriptEntry(String name, String description, String label,
			Described parent) {
		this.name = name;
		this.description = description;
		this.label = label;
		this.parent = parent;
	}

	/**
	 * Each field is followed by SEPARATOR and the line ends with NEWLINE: name "a", parent id "7",
	 * parent caption "P", description "d" and label "l" give "a;7;P;d;l;\n".
	 */
	public String toText() {
		final Config[] cache = getCache();
		String s = EMPTY;
		s += this.name;
		s += SEPARATOR;
		s += this.getParentId();
		s += SEPARATOR;
		s += this.getParentName();
		s += SEPARATOR;
		s += this.description;
		s += SEPARATOR;
		s += this.label;
		s += SEPARATOR;
		s += NEWLINE;
		if (cache != null) {
			Config.report("");
		}
		return s;
	}

	/**
	 * An exception from the write is logged rather than thrown, and the method returns true either
	 * way.
	 */
	public boolean writeTo(DataOutputStream out) {
		try {
			out.write(this.toText().getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			Log.Logger2
					.error(Log.stackTrace(e));
		}
		return true;
	}

	private static Config[] cache;

	static {
		if (getCache() != null) {
			setCache(new Config[4]);
		}
	}

	public static void setCache(Config[] cache) {
		ScriptEntry.cache = cache;
	}

	public static Config[] getCache() {
		return ScriptEntry.cache;
	}
}
