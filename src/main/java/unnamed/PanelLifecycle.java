package unnamed;

/** A host of a view page: gives the page it hosts and is told of the page's events. */
public interface PanelLifecycle
{
	BaseView getPage();

	void onPageEvent(PanelEvent event);
}
