package unnamed;

import annotations.NotNull2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

public abstract class EditorPanel extends AbstractStylePanel implements Converter {

	
	public final static LabelItem hiddenItem;
	public final static int LAYOUT_ROW = 1;
	public final static int LAYOUT_COLUMN = 2;
	public final static int LAYOUT_GRID = 3;
	protected static LayoutSpec titleTemplate;
	protected static int fieldWidth;
	static Environment5 groupHeader;
	private static AtomicBoolean collapsedFlag;
	private static AtomicBoolean expandedFlag;
	private static final String[] stringTable;

	static {
		String[] table = new String[54];
		int count = decodeStrings("TOopQ;\u0013~\u001dzoZ;\u000e\u007fM.qV~\r0\u0015zoZ;\u0017qM'\u0006BXchI~\u0018RT`cVu\u001d0M|hO~\u0008dD.f[\u007f\u001ft\u0007.\u0008y^aiL4\u0015{\u001cTOop\u001fo\u0012u\u001daeU~\u0019dN.sMz\u0014cMouZu\u000e\u0008__db\\o@0\u000cy^aiL4\u0018bRytZ\u0008y^aiL4\u0015{\u0006UE~hMo\u0004]R|b\u00088Ugc[~\u00149\u001b@OawZi\u000ei\u001d}oZ~\u000e0Rh'^uZ\u007f_db\\o\rVRbcZiZsRbhJi\u0011QM~kF;\u000e\u007f\u001dmhQo\u001f~I}\u0004=\u0010#*\u000bTOopQ;\u0013~\u001d=C\u0008K`~rLs!M\u000fyS}bKhZ \u0011yu^kZ\"\u0004K`UZ\u000btTokP|UcUap\u000cy^aiL4\u001c\u007fQjbM\u0016KZ|hH7\u001cyQbZd|\u0008\u007fJ\"aVw\u0016M\u000ctTokP|UcUapQ\nSOkfK~\u001e0_w\ry^aiL4\nbRdb\\o\u0008yS}bKhZ \u0008yS}bKhZ !SOkfKt\u0008<\u001dmuZz\u000eyR`'[z\u000eu\u001doi[;\u001fhMauK", 31, 74, table, 0);
		decodeStrings("ZJqgB`UkZd(V}\u0019z\u0012nn\u0010`\u001dvA!aDq\u0018?Wm{Uc\u001dz@d\r{[`d_sZ|SokUx*OSr{\u0010`\u001dz\u0012gdQs\u0006?]o(D{UhZ`|\u0010`\u001dz\u0012gg\\p\u0010m\u0012ig\\p\u0006\u0008vQnfC;\u001at#[@`\u007fYz\u0012?TmiWgY?_`x\u0010{\u0005k[nfC4\u0014qV!fQy\u0010\u0012S]biDqUkZd(C`\u0014k[nf\u001b\\]mdUw\u0001v\\f(D|\u0010?PhfT}\u001bxA!gV4\u000c~^ho^lUm[f`D\n\\@diDq\u0011?]o\u0006S]biDq\u000bDUsgG8\u0013v^mU\u000c{[`d_sZlZn\u007f^\u0004QSlm\u000fv\\rmDgU/\u001evzQdU.\u0005[@`\u007f^\nvQnfC;\u001aoWo\nvQnfC;\u001aoWo\u0005MGmmC\nvQnfC;\u001cqTn\u0008vQnfC;\u001at\nvQnfC;\u001aoWo\u000cvQnfC;\u0016~\\bm\\\u0018MGmmC4\u0014qV!|Xq\u001cm\u0012ca^p\u001cqUr\u000c{[`d_sZ|^n{U\u000bK@`fCd\u0014mWo|\u0006\\]mgEf", 38, 69, table, count);
		stringTable = table;

		hiddenItem = new LabelItem(new Messages(stringTable[10]), DetailItem.NO_PROPERTY, new Placeholder(null), null);
		titleTemplate = new LayoutSpec().withLayout(stringTable[26]);
		fieldWidth = 32;
		groupHeader = new LayoutSpec().withLayout(stringTable[41]).withColumns(stringTable[38]).withRows("").withCell("");
		collapsedFlag = new AtomicBoolean(false);
		expandedFlag = new AtomicBoolean(true);
	}

	/**
	 * Decodes the length-prefixed parts of an encoded segment into the table, starting at the given position.
	 * Returns the position after the last decoded string.
	 */
	private static int decodeStrings(String data, int firstLength, int key, String[] table, int count) {

		int length = data.length();
		int partLength = firstLength;
		int index = 0;
		while (true) {
			char[] chars = data.substring(index, index + partLength).toCharArray();
			for (int k = 0; k < chars.length; k++)
				chars[k] = (char) (chars[k] ^ (key ^ mask(k)));
			table[count++] = new String(chars).intern();

			index += partLength;
			if (index >= length)
				return count;
			partLength = data.charAt(index);
			index++;
		}
	}

	private static int mask(int position) {

		switch (position % 7) {
		case 0:
			return 90;
		case 1:
			return 119;
		case 2:
			return 68;
		case 3:
			return 77;
		case 4:
			return 117;
		case 5:
			return 81;
		default:
			return 48;
		}
	}
	
	/**
	 * Creates and returns a panel for the provided element. 
	 */
	@Override
	public JComponent createPanel(DetailItem element) {

		return ComponentBuilder.build(createItems(element));
	}
	
	@Override
	public DrawingItem[] createItems(DetailItem element) {

		DrawingItem item1 = new ItemGroup(null, new DrawingItem[] {createRootGroup(element)});
		DrawingItem item2 = new ItemGroup(null, createChildGroups(element));
		DrawingItem item3 = new ItemGroup(null, new DrawingItem[] {createMetaRow(element)});
		
		return new DrawingItem[] {item1, item2, item3};
	}
	
	/**
	 * Provides a textual description of an element as it is rendered with createItems().
	 */
	@Override
	public String describe(@NotNull2 DetailItem element) {

		List<String> parts = new ArrayList<String>();
		addHeaders(parts);

		parts.add(stringTable[5] + element.getDisplayName());

		DrawingItem[] items = createItems(element);
		for (DrawingItem item : items)
			item.appendDescription(parts, 0);

		return String.join("\n", parts);
	}

	/**
	 * @param parts list of string fragments to be completed
	 */
	private static void addHeaders(List<String> parts) {
		parts.add(stringTable[11]);
		parts.add(stringTable[32]);
		parts.add(stringTable[50]);
		parts.add(stringTable[27]);
		parts.add(stringTable[14]);
	}

	@Override
	public ItemGroup createRootGroup(DetailItem element) {
		
		List<DrawingItem> children = new ArrayList<DrawingItem>(25);
		Messages hint = new Messages(stringTable[9]);
		
		children.addAll(createBasicItems(element));
		children.add( new ItemGroup(hint, createTopItems(element)).withExpansion(collapsedFlag) );
		DrawingItem[] array = children.toArray(new DrawingItem[children.size()]);
		return new ItemGroup(null, 0, groupHeader, array );
	}
	
	public List<DrawingItem> createBasicItems(DetailItem element) {
		
		return 	createStyleItems(element, ComponentState.HIDDEN, ComponentState.HIDDEN, ComponentState.ENABLED, 
			ComponentState.ENABLED, ComponentState.ENABLED, ComponentState.ENABLED, ComponentState.HIDDEN, ComponentState.ENABLED);
	}
	
	/**
	 * Returns the rows with the drawing flags, the map-related properties and the name of an element.
	 */
	public List<DrawingItem> createStyleItems(DetailItem element, ComponentState state1, ComponentState state2,
		ComponentState state3, ComponentState state4, ComponentState state5, ComponentState state6, ComponentState state7,
		ComponentState state8) {

        DrawingFlags fj = new DrawingFlags(state2, state3, state4, state5, state6, state8);
        MapFlags fi = new MapFlags(state1, state7);

        List<DrawingItem> items = new ArrayList<DrawingItem>();

        addDrawingRow(element, fj, items);
        addMapRow(element, fi, items);
        addNameRow(element, state8, items);

        return items;
	} 
	
	private void addMapRow(DetailItem element, MapFlags fi, List<DrawingItem> subitems) {
		
		List<DrawingItem> secondRowCandidates = mapItems(element, fi);
		
		LayoutSpec groupSpec = ChangeBinder.secondRowLayout();
		groupSpec.withCell("");
		ItemGroup row3 = new ItemGroup(null, LAYOUT_ROW, groupSpec, secondRowCandidates.toArray(new DrawingItem[secondRowCandidates.size()])) ;
		
		subitems.add(row3);
	}

	private void addDrawingRow(DetailItem element, DrawingFlags fj, List<DrawingItem> subitems) {
		
		List<DrawingItem> firstRowCandidates = drawingItems(element, fj);
		
		LayoutSpec groupSpec2 = ChangeBinder.firstRowLayout();
		groupSpec2.withCell("");
		ItemGroup row1 = new ItemGroup(null, LAYOUT_ROW, groupSpec2, firstRowCandidates.toArray(new DrawingItem[firstRowCandidates.size()])) ;
		
		subitems.add(row1);
	}
	
	private void addNameRow(DetailItem element, ComponentState state, List<DrawingItem> subitems) {
		
		if (state == ComponentState.HIDDEN) {
			subitems.add(null);  // placeholder for the hidden name row
			return;
		}
		
		List<String> items = ButtonFactory.choices(stringTable[46], stringTable[47], stringTable[3], stringTable[49]);
		ButtonFactory buttons = new ButtonFactory(Messages.EMPTY, Messages.EMPTY, null, items, 16
			, ComponentState.ENABLED, false, JToggleButton.class, null, null, FieldOptions.DEFAULT_ACTION );
		
		FieldOptions opts2 = new FieldOptions(Messages.EMPTY, Messages.EMPTY, state, JTextField.class, 0, true);
		
		LayoutSpec nameLayout = ChangeBinder.fieldLayout();
		TextFieldItem nameItem = new TextFieldItem(new Messages(stringTable[40]), PropertyKey.NAME, ActionKind.SHOWNAME, element, nameLayout
			, opts2, buttons);

		subitems.add(nameItem);
	}
	
	private List<DrawingItem> drawingItems(DetailItem element, DrawingFlags fj) {

		List<DrawingItem> items = new ArrayList<DrawingItem>();

		DrawingItem item1 = createDrawItemDefault(element, DrawMode.COLOR, fj.colorState);
		DrawingItem item2 = createDrawItemDefault(element, DrawMode.DRAWN, fj.drawnState);

		DrawingItem item3 = createDrawItemDefault(element, DrawMode.DRAWN_IN_MAP, fj.drawnInMapState);

		DrawingItem item4 = createDrawItemDefault(element, DrawMode.DRAWN_IN_3D, fj.drawnIn3dState);

		items.add(item1);
		items.add(item2);
		items.add(item3);
		items.add(item4);

		if (fj.localizeState == ComponentState.HIDDEN) {
			items.add(hiddenItem);
			return items;
		}
		
		DrawingItem item5 = createLocalizeItem(element, fj.localizeState);

		items.add(item5);
		return items;
	}
	
	private List<DrawingItem> mapItems(DetailItem element, MapFlags fi) {
		
		List<DrawingItem> items = new ArrayList<DrawingItem>();
		
		if (fi.transparencyState == ComponentState.HIDDEN) {
			items.add(hiddenItem);
		} else
			addTransparencyItem(element, fi.transparencyState, items);

		if (fi.propagateState == ComponentState.HIDDEN) {
			items.add(hiddenItem);
			return items;
		}		
			
		addPropagateItem(element, fi.propagateState, items);
		
		return items;
	}
	
	private void addTransparencyItem(DetailItem e, ComponentState state, List<DrawingItem> items) {		
		
		if (!((Folder)e).hasTransparency())
			return;

		Messages hint = new Messages(stringTable[4]);
		ButtonFactory buttons3 = new ButtonFactory(hint, Messages.EMPTY, (String)null, 0, state, false, JCheckBox.class);
		ButtonItem item3 = new ButtonItem(new Messages(stringTable[52]), Properties2.TRANPARENCY, e, buttons3, null);

		items.add(item3);
	}
	
	private void addPropagateItem(DetailItem e, ComponentState state, List<DrawingItem> items) {

		Messages hint = new Messages(stringTable[30]);
		ButtonFactory buttons = new ButtonFactory(hint, Messages.EMPTY, (String)null, 0, state, false, JCheckBox.class);		
		ButtonItem item = new ButtonItem(new Messages(stringTable[13]), Properties2.PROPAGATE, e, buttons, null);
		items.add(item);
	}
	
	private LabelItem createDrawItem(DetailItem element, DrawMode mode, 
		ComponentState state,	Messages helpHint, Messages editorHint) {
		
		if (state == ComponentState.HIDDEN)
			return hiddenItem;
		
		switch(mode) {
		case COLOR:
			
			return (element instanceof Folder) ? 
				new LabelItem(new Messages(stringTable[12]), DrawMode.COLOR, element, null)
				: new LabelItem(new Messages(stringTable[53]), DrawMode.COLOR, element, null);
		case DRAWN:
		{
			List<String> items = drawnChoices();
			ButtonFactory result = new ButtonFactory(helpHint, editorHint, items, fieldWidth, state, false, JToggleButton.class);
			return new ButtonItem(new Messages(stringTable[42]), mode, element, result, null);
		}
		case DRAWN_IN_3D:
		{
			List<String> items = drawnIn3dChoices();
			ButtonFactory result = new ButtonFactory(helpHint, editorHint, items, fieldWidth, state, false, JToggleButton.class);
			return new ButtonItem(new Messages(stringTable[15]), mode, element, result, null);
		}
		case DRAWN_IN_MAP:
		{
			List<String> items = drawnInMapChoices();
			ButtonFactory result = new ButtonFactory(helpHint, editorHint, items, fieldWidth, state, false, JToggleButton.class);
			return new ButtonItem(new Messages(stringTable[0]), mode, element, result, null);
		}
		default:
			
			return hiddenItem;
		}
	}
	
	private LabelItem createDrawItemDefault(DetailItem element, DrawMode mode, ComponentState state) {
		
		return createDrawItem(element, mode, state, Messages.EMPTY, Messages.EMPTY);
	}
	
	protected List<String> drawnChoices() {
		return ButtonFactory.choices(stringTable[19], stringTable[39], stringTable[22]);
	}
	
	protected List<String> drawnInMapChoices() {
		return ButtonFactory.choices(stringTable[20], stringTable[43], stringTable[44]);
	}
	
	protected List<String> drawnIn3dChoices() {
		return ButtonFactory.choices(stringTable[24], stringTable[7], stringTable[31]);
	}
	
	public LabelItem createLocalizeItem(DetailItem element, ComponentState state) {
		
		ErrorMessageAction a = new ErrorMessageAction(this, "");
		List<String> items = ButtonFactory.choices(stringTable[6], stringTable[48]);

		ButtonFactory buttons = new ButtonFactory(Messages.EMPTY, Messages.EMPTY, null, items, fieldWidth, state
			, false, JButton.class, null, null, a);
		String text = (element instanceof Entity) ? stringTable[33] : stringTable[37];

		return new ButtonItem(new Messages(text), ActionKind.LOCALIZE, element, buttons, titleTemplate);
	}
	
	/**
	 * Items of the collapsible group inside the root group.
	 */
	public List<DrawingItem> createTopItems(DetailItem element) {

		return emptyItems(element, ComponentState.ENABLED, ComponentState.ENABLED, 
			ComponentState.ENABLED, ComponentState.ENABLED);
	}
	
	public List<DrawingItem> emptyItems(DetailItem element, ComponentState state1, 
		ComponentState state2, ComponentState state3, ComponentState state4) {
		
		return new ArrayList<DrawingItem>(); 
	}
	
	@Override
	public List<DrawingItem> createChildGroups(DetailItem element) {
		
		List<DrawingItem> items = new ArrayList<DrawingItem>();

		collectItems(items, element); 
		
		Messages m2 = new Messages(stringTable[45]);
		List<DrawingItem> result = new ArrayList<DrawingItem>();
		result.add(new ItemGroup(m2, 0, items.toArray(new DrawingItem[0])).withExpansion(expandedFlag));
		
		return result;
	}
	
	/**
	 * Adds an item for each binding the walker finds for the element.
	 */
	public boolean collectItems(List<DrawingItem> bindings, DetailItem element) {

		Walker walker = Walker.getInstance();
		if (!walker.isActive())
			return false;

		Consumer<Instruction> action = (x) -> { addBinding((Binding) x, element, bindings); };
		if (walker.getLogLevel() > 1)
			Log.Logger2.debug(stringTable[34] + element.getValue(PropertyKey.NAME));

		return walker.walk(action, element);
	}
	
	/**
	 * Adds to the 'bindings' list an item for the property resolved from a binding. 
	 */
	private boolean addBinding(Binding binding, DetailItem element, List<DrawingItem> bindings) {

		Outcome outcome = Walker.resolve(binding, element);
		if (outcome == null || outcome.property == null)
			return false;

		BindingProperty key = outcome.property;
		
		DrawingItem item = new LabelItem(key.getMessage(), key, element, ChangeBinder.fieldLayout());
		
		bindings.add(item);
		Log.Logger2.debug(stringTable[2] + key.name());

		return true;
	}

	@Override
	public DrawingItem createMetaRow(DetailItem element) {
		
		return createMetaItems(element, ComponentState.READ_ONLY, ComponentState.ENABLED, ComponentState.READ_ONLY ); 
	}
	
	public DrawingItem createMetaItems(DetailItem element, ComponentState state1, ComponentState state2
		, ComponentState state3) {
		
		LayoutSpec rootLayout = new LayoutSpec(stringTable[17], stringTable[21], stringTable[18]);
		LayoutSpec item1Layout = ChangeBinder.fieldLayout();
		LayoutSpec item3Layout = new LayoutSpec(stringTable[25], stringTable[16], "");
		item3Layout.withCell(stringTable[35]);
		List<String> deleteButtonStates = ButtonFactory.choices(stringTable[51], stringTable[29]);
		SaveFileChooserAction a = new SaveFileChooserAction(this, "", element);
		FieldOptions opts1 = new FieldOptions(Messages.EMPTY, Messages.EMPTY, state1, JTextField.class);
		ButtonFactory buttons = new ButtonFactory(Messages.EMPTY, Messages.EMPTY, deleteButtonStates, 32, state2, false, JButton.class);
		FieldOptions opts2 = new FieldOptions(Messages.EMPTY, Messages.EMPTY, state3, JTextField.class);
		ButtonFactory buttons3 = new ButtonFactory(new Messages(stringTable[28]), Messages.EMPTY, null, 32, ComponentState.ENABLED
			, true, JButton.class, null, null, a);

		boolean test = DebugFlags.isExportEnabled();
		
		return new ItemGroup(Messages.EMPTY, LAYOUT_COLUMN, rootLayout,

				(state1 != null) ? new TextFieldItem(new Messages(stringTable[23]), PropertyKey.CREATOR, element
						, opts1, item1Layout) : hiddenItem
				, (state2 != null) ? new ButtonItem(new Messages(stringTable[1]), ActionKind.REMOVE, element, buttons, item3Layout) : hiddenItem
				, (state3 != null) ? new TextFieldItem(new Messages(stringTable[36]), PropertyKey.DATE_CREATED, element
						, opts2, item1Layout) : hiddenItem
				, (test) ? new ButtonItem(new Messages(stringTable[8]), PropertyKey.EXPORT, element, buttons3, null) : hiddenItem

				);
	}
}
