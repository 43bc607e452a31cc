package unnamed;

import javax.swing.JEditorPane;

/** The read-only HTML pane in which a page view shows the page of a level node. */
public class HtmlPane extends JEditorPane
{
	private static final long serialVersionUID = 1L;

	private final PageView owner;

	public HtmlPane(PageView owner)
	{
		this.owner = owner;
		setContentType("text/html");
		setEditable(false);
	}

	public PageView getOwner()
	{
		return owner;
	}

	/** Moves the view to the character position; a negative one is the top of the page. */
	public void setScrollPosition(int position)
	{
		setCaretPosition(position < 0 ? 0 : Math.min(position, getDocument().getLength()));
	}
}
