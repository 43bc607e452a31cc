package unnamed;

import annotations.Api;

import Sandbox.Graphics2;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Calendar;

public class TimeSpan {
	private static final int MINUTES_PER_DAY = 60 * 24;
	private static final int SECONDS_PER_DAY = 24 * 60 * 60;
	
	private String text = "";
	public String getText() { return text; }

	public void setText(String text) { this.text = text; }

	private boolean enabled = false;
	public boolean isEnabled() { return enabled; }

	public void setEnabled(boolean value) { this.enabled = value; }

	public Object lookupValue(String name) {
		return Evaluator.evaluate(name,  this);
	}
	
	@Api
	public Object getValueText(String name) {
		Object o = lookupValue(name);
		return (o == null ? new String("") : o.toString());
	}
	
	protected Project3 parent;
	protected MainWindow4 model;

	public Project3 getParent() { return this.parent; }

	public void setParent(Project3 parent) { this.parent = parent; }

	public MainWindow4 getModel() { return this.parent == null ? null : parent.getMainWindow(); }

	public TimeSpan(Project3 parent) { super(); this.parent = parent; }
	
	private String label = "";
	@Api
	public String getLabel() { return label; }

	public void setLabel(String label) { this.label = label; }

	public String getHint() { return ""; }

	private Calendar start;
	public Calendar getStart() { return start; }

	public void setStart(Calendar start) { this.start = start; }

	private Calendar end;
	public Calendar getEnd() { return end; }

	public void setEnd(Calendar end) { this.end = end; }

	public String formatStart(String text) {
		return DateFormatter.format(start.getTime(), text);
	}
	
	public String formatEnd(String text) {
		return DateFormatter.format(end.getTime(), text);
	}

	public double durationDays() {
		long dtStart = start.getTimeInMillis();
		long dtEnd = end.getTimeInMillis();
		long minutes = (dtEnd - dtStart) / (60 * 1000);
		return (double) minutes / (double) MINUTES_PER_DAY;
	}
	
	public String durationText() {
		return "" + durationDays();
	}
	
	public String formatDuration() {
		return FormHelper.formatDuration((long) durationDays());
	}
	
	private ArrayList<EditState> items = new ArrayList<EditState>();
	public ArrayList<EditState> getItems() { return items; }

	@Api
	public String getFirstName() {
		return (items == null || items.size() < 1) ? "" : items.get(0).getName();
	}

	@Api
	public String getSecondName() {
		return (items == null || items.size() < 2) ? "" : items.get(1).getName();
	}
	
	@Api
	public String getFirstOwnerName() {
		return (items == null || items.size() < 1) ? "" : items.get(0).getAttribute().getName();
	}

	@Api
	public String getSecondOwnerName() {
		return (items == null || items.size() < 2) ? "" : items.get(1).getAttribute().getName();
	}

	public boolean addItem(EditState item) {
		if (!items.contains(item)) {
			items.add(item);
			return true;
		}
		
		return false;
	}
	
	public boolean removeItem(EditState item) {
		if (items.contains(item)) {
			items.remove(item);
			return true;
		}
		
		return false;
	}
	
	public boolean paint(boolean facing, Graphics2 frame, Graphics2D g, Calendar date, Options2 options, RenderContext ctx, int position) {
		boolean focused = false;
		for (int i = 0; i < items.size(); i++) {
			EditState item = items.get(i);
			if (item.paint(facing, frame, g, this, ctx, date, options, position, start, end)) {
				focused = true;
				
				ArrayList list = ctx.elements;
				if (list == null) {
					list = new ArrayList<Object>();
					ctx.elements = list;
				}
				
				list.add(this);
			}
		}
		
		return focused;
	}
	
	private static String[] strings;
	private static final String[] texts;

	static {
		String[] decoded = new String[14];
		setStrings(new String[4]);
		int count = unpack("\u000b`\u0008:\u0019pT_}\u0015c|u#\u001ft\u0009N6\u0005'\n\u0001m\u0016'\u0015Nm\u0003}\u0008I}L]\u0010:G\u00016\u0006}O\u007f@Y'\u0010\u000b`\u0008:\u0019pT_}\u0015c|u#\u001ft\u0003R4Q\u0006\"|\u0003*[Y\u0013Nm\u0003}\u0008I}LM\u001e\u007f\u001bI}L%\u0005'\n\u0005N6\u0019p\n\u0015Nm\u0003}\u0008I}L_\u0003,Y\u00016\u0006}O\u007f@Y'\u0008Nm\u0003}\u0008I}L\nN6\u0005'\n\u00016\u0006kO", 16, decoded, 0);
		unpack("NqB}\nN6\u0005'\n\u00016\u0006kO\u0007Nm\u0010!XX'", 4, decoded, count);
		texts = decoded;
	}

	public String describe() {
		String label = texts[11];
		label += this.label;
		label += texts[7];

		label += texts[13];
		label += texts[8];
		label += getFirstName();
		label += texts[12];
		label += texts[6];
		label += getSecondName();
		label += texts[10];
		String[] kvp = getStrings();
		label += texts[9];
		label += texts[5];
		label += texts[1];
		label += DateFormatter.format(start.getTime(), texts[3]);
		label += texts[4];
		label += DateFormatter.format(end.getTime(), texts[0]);
		label += texts[10];
		label += texts[2];
		label += this.durationDays();
		label += texts[10];
		if (kvp == null)
			Config.report("");
		return label;
	}
	
	public static void setStrings(String[] strings) {
		TimeSpan.strings = strings;
	}

	public static String[] getStrings() {
		return strings;
	}

	// Splits a blob of length-prefixed chunks, decoding each into out from index start; returns the next free index
	private static int unpack(String blob, int firstLength, String[] out, int start) {
		int index = start;
		int length = firstLength;
		int pos = 0;
		while (true) {
			out[index++] = decode(blob.substring(pos, pos + length));
			pos += length;
			if (pos >= blob.length())
				return index;
			length = blob.charAt(pos++);
		}
	}

	private static String decode(String s) {
		char[] a = s.toCharArray();
		for (int i = 0; i < a.length; i++)
			a[i] ^= 90 ^ keyAt(i % 7);
		return new String(a).intern();
	}

	private static int keyAt(int n) {
		switch (n) {
			case 0: return 40;
			case 1: return 67;
			case 2: return 43;
			case 3: return 25;
			case 4: return 110;
			case 5: return 103;
			default: return 67;
		}
	}
}
