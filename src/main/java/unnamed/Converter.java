package unnamed;

import java.util.List;

import javax.swing.JComponent;

/** Turns an item into its property sheet: the elements, their Swing panel and a text description (EditorPanel). */
public interface Converter {
	JComponent createPanel(DetailItem element);

	DrawingItem[] createItems(DetailItem element);

	String describe(DetailItem element);

	ItemGroup createRootGroup(DetailItem element);

	List<DrawingItem> createChildGroups(DetailItem element);

	DrawingItem createMetaRow(DetailItem element);
}
