/*
 * Turns a group of property sheet elements into a Swing panel and into an indented text outline.
 * createComponent picks the layout, adds each non-null element's component, and then wraps the
 * panel according to the title. With no title the bare panel is returned. Without a flag the panel
 * gets a titled border. With a flag it goes under a toggle header. The AtomicBoolean comes from
 * the caller, so the folded state outlives any one built component.
 */
package unnamed;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import net.miginfocom.swing.MigLayout;

/**
 * A group of property sheet elements: laid out in a row (1), a column (2), a grid of two (3) or by its layout spec,
 * under an optional title; with an expansion flag it folds open and shut under its title.
 */
public class ItemGroup implements DrawingItem {
	private final Messages title;
	private final int layout;
	private final Environment5 spec;
	private final List<DrawingItem> items;
	private AtomicBoolean expanded;

	public ItemGroup(Messages title, int layout, Environment5 spec, DrawingItem... items) {
		this.title = title;
		this.layout = layout;
		this.spec = spec;
		// getItems returns this same list, so elements added to it show up in later components and
		// descriptions.
		this.items = new ArrayList<>(Arrays.asList(items));
	}

	public ItemGroup(Messages title, int layout, DrawingItem... items) {
		this(title, layout, null, items);
	}

	public ItemGroup(Messages title, DrawingItem[] items) {
		// Layout 0 matches no case below and gets the single column.
		this(title, 0, null, items);
	}

	public ItemGroup(Messages title, List<DrawingItem> items) {
		this(title, 0, null, items.toArray(new DrawingItem[0]));
	}

	/** Makes the group fold open and shut, its state kept in the flag; returns this. */
	public ItemGroup withExpansion(AtomicBoolean expanded) {
		this.expanded = expanded;
		return this;
	}

	public List<DrawingItem> getItems() {
		return items;
	}

	private String titleText() {
		return title == null ? "" : title.toString();
	}

	@Override
	public JComponent createComponent() {
		// A LayoutSpec spec overrides the layout number. Both 2 and 0 give one growing column. 3
		// gives two columns, the first sized to its content and the second filling the width.
		JPanel content = new JPanel(spec instanceof LayoutSpec ? ((LayoutSpec) spec).createLayout()
				: layout == 1 ? new MigLayout("insets 0", "", "[]")
				: layout == 3 ? new MigLayout("insets 0,wrap 2", "[][grow,fill]", "")
				: new MigLayout("insets 0,wrap 1", "[grow,fill]", ""));
		for (DrawingItem item : items) {
			if (item == null)
				continue;
			Environment5 cell = item instanceof LabelItem ? ((LabelItem) item).getLayout() : null;
			// Only a LabelItem with a non-empty cell constraint is placed by that constraint;
			// every other element just grows across.
			content.add(item.createComponent(), cell == null || cell.getCell().isEmpty() ? "growx" : cell.getCell());
		}
		if (titleText().isEmpty())
			return content;
		if (expanded == null) {
			content.setBorder(BorderFactory.createTitledBorder(titleText()));
			return content;
		}
		JPanel group = new JPanel(new BorderLayout());
		// Clicking stores the header's state in the shared flag and shows or hides the panel. The
		// revalidate call makes the surrounding layout reclaim or give back the space.
		JToggleButton header = new JToggleButton(titleText(), expanded.get());
		content.setVisible(expanded.get());
		header.addActionListener(e -> {
			expanded.set(header.isSelected());
			content.setVisible(header.isSelected());
			group.revalidate();
		});
		group.add(header, BorderLayout.NORTH);
		group.add(content, BorderLayout.CENTER);
		return group;
	}

	@Override
	public void appendDescription(List<String> parts, int depth) {
		// Elements go one level deeper only under a written title, so an untitled group's elements
		// sit at the group's own depth.
		int inner = depth;
		if (!titleText().isEmpty()) {
			parts.add(DrawingItem.indent(depth) + titleText());
			inner++;
		}
		for (DrawingItem item : items)
			if (item != null)
				item.appendDescription(parts, inner);
	}
}
