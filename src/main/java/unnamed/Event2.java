package unnamed;

import annotations.Api;

import Sandbox.Graphics2;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Calendar;

public class Event2 implements Evaluable {
	private String name = "";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	private boolean flag = false;
	
	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}
	
	public Object evaluate(String expression) {
		return Evaluator.evaluate(expression, this);
	}
	
	@Api
	public Object evaluateAsString(String expression) {
		Object result = evaluate(expression);
		return result == null ? new String("") : result.toString();
	}
	
	protected Project3 owner;

	protected MainWindow4 project;
	
	public Project3 getOwner() {
		return owner;
	}

	public void setOwner(Project3 owner) {
		this.owner = owner;
	}
	
	public MainWindow4 getMeta() {
		return (owner != null) ? owner.getMainWindow() : null;
	}

	public Event2(Project3 owner) {
		this.owner = owner;
	}
	
	private String title = "";
	
	@Api
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	@Api
	public String getSubtitle() {
		return "";
	}

	private static final int SECONDS_PER_DAY = 86400;
	
	private static final int MINUTES_PER_DAY = SECONDS_PER_DAY / 60;
	
	public String getSummary() {
		return "";
	}
	
	@Api
	public String getNoteFor(String name) {
		return "";
	}
	
	@Api
	public String getDetailFor(String name) {
		return "";
	}
	
	private Calendar start;
	
	private Calendar end;
	
	public Calendar getStart() {
		return start;
	}
	public void setStart(Calendar start) {
		this.start = start;
	}
	public Calendar getEnd() {
		return end;
	}
	public void setEnd(Calendar end) {
		this.end = end;
	}

	public String formatStart(String format) {
		String r = DateFormatter.format(start.getTime(), format);
		return r;
	}
	
	public String formatEnd(String format) {
		String r = DateFormatter.format(end.getTime(), format);
		return r;
	}

	public double getDurationDays() {
		long time1 = start.getTimeInMillis();
		long time2 = end.getTimeInMillis();
		
		long duration = time2 - time1;
		
		long minutes = duration / 60L / 1000L;
		
		double days = minutes / (double) MINUTES_PER_DAY;
		return days;
	}
	
	public String durationText() {
		return "" + getDurationDays();
	}
	
	@Api
	public String formatDuration() {
		return FormHelper.formatDuration((long)getDurationDays());
	}
	
	private ArrayList<CheckableNode> tags = new ArrayList<CheckableNode>();
	
	public ArrayList<CheckableNode> getTags() {
		return tags;
	}

	@Api
	public String getFirstTag() {
		String r = "";
		if(tags != null) if(tags.size() >= 1) {
			CheckableNode elt0 = tags.get(0);
			r = elt0.getName();
		}
		
		return r;
	}
	
	@Api
	public String getSecondTag() {
		String r = "";
		if(tags != null) if(tags.size() >= 2) {
			CheckableNode elt1 = tags.get(1);
			r = elt1.getName();
		}

		return r;
	}
	
	private ArrayList<ColorGroup> items = new ArrayList<ColorGroup>();
	
	public ArrayList<ColorGroup> getItems() {
		return items;
	}
	
	@Api
	public String getFirstItemName() {
		String r = "";
		if(items != null) if(items.size() >= 1) {
			ColorGroup elt0 = items.get(0);
			r = elt0.getElement().getTitle();
		}

		return r;
	}
	
	@Api
	public String getSecondItemName() {
		String r = "";
		if(items != null) if(items.size() >= 2) {
			ColorGroup elt1 = items.get(1);
			r = elt1.getElement().getTitle();
		}

		return r;
	}

	public boolean addItem(ColorGroup item) {
		if (items.contains(item)) return false;
		items.add(item);
		return true;
	}
	
	public boolean removeItem(ColorGroup item) {
		if (items.contains(item)) {
			items.remove(item);
			return true;
		}
		
		return false;
	}
	
	public boolean addTag(CheckableNode tag) {
		if (tags.contains(tag)) {
			return false;
		}
		tags.add(tag);
		return true;
	}
	
	public boolean removeTag(CheckableNode tag) {
		if(tags.contains(tag)) {
			tags.remove(tag);
			return true;
		}
		else
			return false;
	}
	
	public boolean render(boolean special, Graphics2 gr, Graphics2D g2d, Calendar cal, Options2 options, RenderContext context, int width) {
		boolean r = false;

		int decision = getDefaultLimit();
		// the first bounds check is only made when the limit is zero
		boolean check = decision == 0;
		for (int i = 0; !check || i < tags.size(); i++) {
			check = true;
			CheckableNode tag = tags.get(i);
			if (tag.render(special, gr, g2d, this, context, cal, options, width, start, end)) {
				r = true;
				
				ArrayList<Event2> evs = context.renderedEvents;
				if (evs == null) {
					evs = new ArrayList<Event2>();
					context.renderedEvents = evs;
				}
				
				evs.add(this);
			}
		}
		
		return r;
	}
	
	private static final int defaultLimit = 14;
	
	public String describe() {
		String r = strings[3] + title + strings[11] + strings[0];
		
		r += strings[10] + getFirstTag() + strings[7];
		r += strings[8] + getSecondTag() + strings[6];
		
		int decision = getDefaultLimit();
		
		r += strings[4];
		r += strings[8] + getFirstItemName() + strings[6];
		r += strings[8] + getSecondItemName() + strings[6];
		
		r += strings[9];
		r += strings[1] + DateFormatter.format(start.getTime(), strings[12]) + strings[13] + DateFormatter.format(end.getTime(), strings[5]) + strings[6];
		r += strings[2] + getDurationDays() + strings[6];
		
		if(decision!=0) Config.report("");
		
		return r;
	}
	
	private static int mode = 67;
	
	public static void setMode(int m) {
		mode = m;
	}
	
	public static int getMode() {
		return mode;
	}
	
	public static int getDefaultLimit() {
		if(getMode()==0) {
			return defaultLimit;
		}
		return 0;
	}

	private static final String[] strings;

	// decodes the string table from two blobs of length-prefixed chunks
	static {
		String[] decoded = new String[14];
		int count = 0;
		String table = "\u0004SH\u0007`)\rZH[\u0001i>\u0010\u001a\u0017\u000bEo)ATWH\u0001h%C_\u001a\u0018U2\u0017\u0004S[[08I\u0006wL\u0017e#I\u0004\u0008]\u00012pY\\\u0019\u0015\u0004S[[08I\u0006cH\u001c\u007fp\u0002LC\u0017Yx(\u0013\u0004\u0004O\u001a[*\u0004S[[08I\u0018DF\u0009\u007f<LV\u001a\u000bW.r\u0011Z\u0019`\u0011i!^\u0004\u0008K[0cY\\\u0019\u0015Jx>\u0013\u0010A^P\u001c!\u0001`\u0015CMED\u0004\u0017UJ\n\u0004\u0008]\u00012p\u0002LU\u0017\n\u0004\u0008]\u00012p\u0002LU\u0017\u0011\u0004S[[08I\u0006\u001b\u0006\u0011hr\u0011LC\u0017)\u0004S[[08I\u0018DF\u0009\u007f<LV\u001a\u000bW.r\u0011Z\u0019}\u000ca)\u0011\u0017E\u0017Y#8I\u0006\u001b\u0006\u0011~r\u0015\u0004S[[08I\u0006sH\u0002\u007fp\u0002LC\u0017Yx(\u0013\u0005\u0004\u0008AV2";
		int length = table.length();
		int chunkLength = 33;
		int key = 118;
		int offset = -1;
		boolean second = false;
		while (true) {
			offset++;
			decoded[count++] = decode(table.substring(offset, offset + chunkLength), key);
			offset += chunkLength;
			if (offset < length) {
				chunkLength = table.charAt(offset);
				continue;
			}
			if (second) {
				break;
			}
			second = true;
			table = "A^P\u001c!\u0001`\u0015CMED\u0004\u0017UJ\u0003\u0018\n\u0009";
			length = table.length();
			chunkLength = 16;
			key = 118;
			offset = -1;
		}
		strings = decoded;
	}

	private static String decode(String chunk, int key) {
		char[] chars = chunk.toCharArray();
		int pos = 0;
		do {
			chars[pos] = (char) (chars[pos] ^ (key ^ mask(pos % 7)));
			pos++;
		} while (pos < chars.length);
		return new String(chars).intern();
	}

	private static int mask(int slot) {
		switch (slot) {
			case 0:
				return 78;
			case 1:
				return 81;
			case 2:
				return 95;
			case 3:
				return 19;
			case 4:
				return 122;
			case 5:
				return 58;
			default:
				return 91;
		}
	}
	
}
