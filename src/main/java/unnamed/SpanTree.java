package unnamed;

import java.util.ArrayList;

public class SpanTree {
	private XmlConfig registry = new XmlConfig();
	public XmlConfig getRegistry() { return registry; }
	
	protected ArrayList<SpanNode> nodes = null;
	public ArrayList<SpanNode> getNodes() { return nodes; }
	
	protected MainWindow4 model;
	public MainWindow4 getModel() { return model; }
	
	protected ArrayList<TimeSpan> spans = new ArrayList<TimeSpan>();
	public ArrayList<TimeSpan> getSpans() { return spans; }
	
	public SpanTree(MainWindow4 model) { super(); this.model = model; }
	
	public Bundle buildTree() {
		Log.Logger2.debug(TAG);
		ModelTransferable tt;
		String[] strings = TimeSpan.getStrings();

		Bundle tree = new Bundle();
		tt = new ModelTransferable(null);
		tree.add(tt);
		
		if (nodes != null)
		for (SpanNode node : nodes) {
			Bundle form = new Bundle();
			tree.add(form);
			form.add(new ModelTransferable(node));
		}
		
		return tree;
	}
	
	/** The snapshot of the spans that a tree table shows. */
	public Bundle getRoot() { return buildTree(); }

	public void setSpans(ArrayList<TimeSpan> value) {
		String[] strings = TimeSpan.getStrings();
		if (nodes != null) nodes.clear();
		spans.clear();
		nodes = new ArrayList<SpanNode>();
		if (value != null)
		for (int i = 0; i < value.size(); i++) {
			TimeSpan span = value.get(i);
			
			SpanNode node = new SpanNode(this, span);			
			nodes.add(node);
			spans.add(span);
		}
	}
	
	public ArrayList<TimeSpan> findSpansWith(EditState state) {
		String[] strings = TimeSpan.getStrings();
		if (state == null) return null;
		
		ArrayList<TimeSpan> list = new ArrayList<TimeSpan>();
		for (int i = 0; i < spans.size(); i++) {
			TimeSpan span = spans.get(i);
			if (span.getItems().contains(state)) {
				list.add(span);
			}
		}
		
		return list;
	}
	
	private static final String TAG;

	static {
		TAG = decode("\u0017k8w\u0012.\u00002>%s\u0013g\u001a'{4;\u0019!N!v4;\u0002.\u00030>\"k\u0017)\u001d");
	}
	private static String decode(String s) {
		char[] a = s.toCharArray();
		for (int i = 0; i < a.length; i++)
			a[i] ^= 103 ^ keyAt(i % 7);
		return new String(a).intern();
	}

	private static int keyAt(int n) {
		switch (n) {
			case 0: return 50;
			case 1: return 121;
			case 2: return 54;
			case 3: return 124;
			case 4: return 17;
			case 5: return 32;
			default: return 9;
		}
	}
}
