package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class EventList {
	private XmlConfig store = new XmlConfig();
	
	public XmlConfig getStore() {
		return store;
	}

	protected ArrayList<ExpressionBinding> entries = null;
	
	public ArrayList<ExpressionBinding> getEntries() {
		return entries;
	}

	protected MainWindow4 context;
	
	public MainWindow4 getContext() {
		return context;
	}

	protected ArrayList<Event2> events = new ArrayList<Event2>();
	
	public ArrayList<Event2> getEvents() {
		return events;
	}

	public EventList(MainWindow4 context) {
		this.context = context;
	}
	
	private static final String debugMessage = decode("7BQ{\u001d\n\u001a\u0012\u0017L\u007f\u001cC\u0000\u0007R]7\u0016\u0005T\u0001_]7\r\n\u0019\u0010[Qy\u001cC\u0011\u001bCJ~\u001c\u0010", 101);
	
	public Bundle buildReport() {
		int decision = Event2.getDefaultLimit();

		Log.Logger2.debug(debugMessage);
		
		Bundle bundle = new Bundle();
		ModelTransferable mt = new ModelTransferable(null);
		bundle.add(mt);
		
		if (entries != null) {
			Iterator<ExpressionBinding> iter = entries.iterator();
			// the first hasNext() check is only made when the limit is zero
			boolean check = decision == 0;
			while (!check || iter.hasNext()) {
				check = true;
				ExpressionBinding next = iter.next();
				Bundle b = new Bundle();
				bundle.add(b);
				ModelTransferable mt2 = new ModelTransferable(next);
				b.add(mt2);
			}
		}
		
		return bundle;
	}

	/** The snapshot of the entries that a tree table shows. */
	public Bundle getRoot() {
		return buildReport();
	}

	public void setEvents(ArrayList<Event2> events) {
		int decision = Event2.getDefaultLimit();
		
		if (entries != null) entries.clear();
		this.events.clear();
		entries = new ArrayList<ExpressionBinding>();

		if (events != null) {
			Iterator<Event2> iter = events.iterator();
			boolean check = decision == 0;
			while (!check || iter.hasNext()) {
				check = true;
				Event2 event = iter.next();
				ExpressionBinding entry = new ExpressionBinding(this, event);
				entries.add(entry);
				this.events.add(event);
			}
		}
	}
	
	public ArrayList<Event2> findEventsByTag(CheckableNode tag) {
		int decision = Event2.getDefaultLimit();
		
		ArrayList<Event2> found = null;
		
		if (tag == null) return null;
		
		found = new ArrayList<Event2>();
		
		boolean check = decision == 0;
		for (int i = 0; !check || i < events.size(); i++) {
			check = true;
			Event2 event = events.get(i);
			if (event.getTags().contains(tag)) {
				found.add(event);
			}
		}
		
		return found;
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
				return 16;
			case 1:
				return 82;
			case 2:
				return 93;
			case 3:
				return 114;
			case 4:
				return 28;
			case 5:
				return 6;
			default:
				return 17;
		}
	}

}
