package unnamed;

import bibliothek.gui.dock.action.DefaultDockActionSource;
import bibliothek.gui.dock.action.LocationHint;
import bibliothek.gui.dock.action.actions.SimpleButtonAction;
import bibliothek.gui.dock.action.actions.SimpleSelectableAction;
import bibliothek.util.Path;

import annotations.NonNull;
import annotations.Nullable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Paths;

import javax.swing.SwingUtilities;

import org.w3c.dom.Element;

/*
* DockableEditorPanel
*
* Dockable view that hosts a PovPanel and offers actions that control it.
*
*/
public class DockableEditorPanel extends DockableView implements PanelLifecycle, ViewLifecycle
{
	private static final String DEFAULT_TITLE = "";
	private static final String DEFAULT_SUBTITLE = ")";

	@Nullable
	private PovPanel page = null;

	@Nullable
	private SimpleSelectableAction optionAction = null;
	private boolean optionChecked = false;
	private boolean canCompare = false;   // can Candidate be chosen for edit?

	SimpleSelectableAction colorAction = null;
	private boolean colorChecked = false;
	private boolean rangeEnabled = false;

	SimpleSelectableAction lockAction = null;
	private boolean lockFlag = false;

	SimpleSelectableAction visibleAction = null;
	private boolean visibleFlag = true;

	boolean updating = false; // disables listener actions on state change

	private SimpleButtonAction actionA;
	private SimpleButtonAction actionB;

	private Item savedItem;    // item taken from the page by reloadPage()
	private String pageName;

	public DockableEditorPanel(@NonNull AppController pMgr, int id, final String name)
	{
		super(pMgr, new Path(strings[14] + id));

		pageName = name;
		setLayout(new BorderLayout());
		initView();

		DefaultDockActionSource actionSource = createActionSource();
		String controlFlag = DockableView.getControlFlag();
		initActions(actionSource);
		setActionOffers(actionSource);
		attachController(getAppController());
		if (controlFlag != null) FlowState.mark("");
	}

	private void initActions(DefaultDockActionSource view)
	{
		if (Feature.TOUCH_SCREEN.isEnabled()) return;

		initVisibleAction(view);
		initLockAction(view);
		initColorAction(view);
		initOptionAction(view);
		initCheckActions(view);
		initSourceActions(view);
		initButtonAction(view);
		initNavActions(view);
	}

	@Override
	protected final DefaultDockActionSource createActionSource()
	{
		return new DefaultDockActionSource(
				new LocationHint(LocationHint.ACTION_GUARD, LocationHint.LEFT));
	}

	public void reloadPage()
	{
		String controlFlag = DockableView.getControlFlag();
		if (!hasPage())
		{
			Log.Logger2.error(strings[0]);
			if (controlFlag != null)
			{
				savedItem = getPage().getCurrentLocator();
				getPage().setLocator(null);
			}
		}
		else
		{
			savedItem = getPage().getCurrentLocator();
			getPage().setLocator(null);
		}

		runOnEdt();
	}

	public void setPage(@Nullable PovPanel newPage)
	{
		if (hasPage()) getPage().setEditor(this);

		if (newPage != null)
		{
			newPage.lookAlong(this);
			newPage.addPropertyChangeListener("event", e -> onPageEvent(new PanelEvent(newPage, (EventType) e.getNewValue())));
			add(newPage);
		}

		page = newPage;
		updateTitle();
		refreshAll();
	}

	public void updateTitle()
	{
		if (!hasPage())
		{
			setTitleText(DEFAULT_TITLE);
			return;
		}

		// get BaseItem from target
		Item baseItem = getPage().getCurrentLocator();
		if (baseItem == null)
		{
			String label = getPage().getViewName() + strings[18] + DEFAULT_TITLE;
			setTitleText(label);
			return;
		}

		// label of the item's root level and the item's name
		Level2 level = baseItem.getLevel().getRoot();
		String dbName = level.getLabel() + strings[38] + baseItem.getName();

		if (AppContext3.isTracing())
		{
			Project2 context = AppContext3.projectOf((Object) baseItem);
			dbName = context.getName() + strings[29] + dbName;
		}

		// compose title from view name & item label
		String pageTitle = getPage().getViewName() + strings[18] + dbName;

		Object subTitle = baseItem.getProperty(ItemKeys.LABEL);
		if (subTitle != null) pageTitle += strings[7] + subTitle + DEFAULT_SUBTITLE;

		String ending = getPage().isModified() ? "*" : "";
		pageTitle += " " + ending;
		setTitleText(pageTitle);
	}

	private void cancelEdit()
	{
		if (hasPage()) getPage().goBack();
	}

	private void applyEdit()
	{
		if (hasPage()) getPage().goForward();
	}

	public void refreshState()
	{
		PovPanel panel = getPage();
		if (panel == null) return;

		Item item = panel.getCurrentLocator();
		if (item == null) return;

		Candidate2 candidate = panel.getCandidate();
		boolean interactive = panel.isInteractive();

		rangeEnabled = item.supports(Candidate2.DEFAULT) && !interactive;
		colorChecked = isRangeEnabled() && panel.getCandidate().getMode() == ColorMode.COLOR;

		if (colorAction != null) colorAction.setEnabled(isRangeEnabled());

		if (visibleAction != null) visibleFlag = !panel.isActiveView();
		lockFlag = panel.isEffectsEnabled();

		canCompare = item.hasProperty(candidate.getKey(true)) && !interactive;
		optionChecked = isCanCompare() && panel.getCandidate().isComparable();

		if (optionAction != null) optionAction.setEnabled(isCanCompare());
	}

	public void refreshAll()
	{
		updating = true;

		try
		{
			if (!Feature.TOUCH_SCREEN.isEnabled())
			{
				refreshState();
				syncCheckStates();
			}
			updateTitle();
		}
		catch (Exception e)
		{
			Log.Logger2.error(e.getStackTrace());
		}

		updating = false;
	}

	private void syncCheckStates()
	{
		optionAction.setSelected(optionChecked);
		colorAction.setSelected(colorChecked);
		visibleAction.setSelected(!visibleFlag);
		lockAction.setSelected(lockFlag);
	}

	private void initNavActions(DefaultDockActionSource view)
	{
		actionB = ActionFactory.addButton(view, strings[39],
				strings[8], 18,
				(ActionListener) event -> cancelEdit());

		actionA = ActionFactory.addButton(view, strings[34],
				strings[25], 18,
				(ActionListener) event -> applyEdit());
	}

	private void initCheckActions(DefaultDockActionSource view)
	{
		ActionFactory.addButton(view, strings[28],
				strings[40], 18,
				(ActionListener) e -> getPage().hideView());
	}

	private void initSourceActions(DefaultDockActionSource view)
	{
		String entryName = getAppController().getConfig().getString((Object) strings[6], strings[11]);

		ActionFactory.addButton(view, entryName,
				strings[1], 18,
				(ActionListener) e -> openSource());
	}

	private void openSource()
	{
		PovPanel page = getPage();
		Item baseItem = (page != null) ? page.getCurrentLocator() : null;

		if (baseItem != null)
		{
			getAppController().openItem(baseItem, true, true);
		}
	}

	private void initOptionAction(DefaultDockActionSource view)
	{
		optionAction = new SimpleSelectableAction.Check();
		optionAction.setText(Messages.get(strings[23]));

		// set check style action icons
		optionAction.setIcon(IconLoader.loadIconFromName(strings[37], strings[15], 18));
		optionAction.setSelectedIcon(IconLoader.loadIconFromName(strings[32], strings[16], 18));

		updating = true;
		optionAction.setSelected(false);
		updating = false;

		optionAction.addSelectableListener((source, selected) ->
		{
			if (!updating) setOptionChecked(optionAction.isSelected());
		});

		view.add(optionAction);
	}

	public void setOptionChecked(boolean checked)
	{
		String controlFlag = DockableView.getControlFlag();
		if (checked && !isCanCompare()) return;

		if (getPage().isInteractive())
		{
			refreshAll();
			return;
		}

		optionChecked = checked;
		Candidate2 current = getPage().getCandidate();
		Candidate2 next;

		if (optionChecked == current.isComparable())
		{
			next = current;
			if (controlFlag != null) next = current.getAlternate();
		}
		else next = current.getAlternate();

		refreshAll();
		getPage().setCandidate(next);
	}

	public void toggleOption()
	{
		setOptionChecked(!optionChecked);
	}

	private void initColorAction(DefaultDockActionSource view)
	{
		colorAction = new SimpleSelectableAction.Check();
		colorAction.setText(Messages.get(strings[3]));

		colorAction.setIcon(IconLoader.loadIconFromName(strings[32], strings[36], 18));
		colorAction.setSelectedIcon(IconLoader.loadIconFromName(strings[32], strings[21], 18));

		colorAction.addSelectableListener(new ColorActionListener(this));

		view.add(colorAction);
	}

	public void setColorChecked(boolean checked)
	{
		if (getPage().isInteractive())
		{
			refreshAll();
			return;
		}

		colorChecked = checked;
		Candidate2 candidate = getPage().getCandidate();

		if (candidate == null)
		{
			Log.Logger2.error(strings[27]);
			candidate = Candidate2.DEFAULT;
		}

		Candidate2 next = null;
		next = candidate.getNext();

		refreshAll();

		if (next != null) getPage().setCandidate(next);
	}

	public void toggleColor()
	{
		setColorChecked(colorChecked);
	}

	private void initLockAction(DefaultDockActionSource view)
	{
		lockAction = new SimpleSelectableAction.Check();
		lockAction.setText(Messages.get(strings[13]));

		lockAction.setIcon(IconLoader.loadIconFromName(strings[32], strings[31], 18));
		lockAction.setSelectedIcon(IconLoader.loadIconFromName(strings[32], strings[2], 18));

		lockAction.addSelectableListener(new LockActionListener(this));

		view.add(lockAction);
	}

	public void setLocked(boolean locked)
	{
		getPage().setEffectsEnabled(locked);
		refreshAll();
	}

	public void toggleLock()
	{
		setLocked(!lockFlag);
	}

	private void initVisibleAction(DefaultDockActionSource view)
	{
		visibleAction = new SimpleSelectableAction.Check();
		visibleAction.setText(Messages.get(strings[12]));

		visibleAction.setIcon(IconLoader.loadIconFromName(strings[32], strings[5], 18));
		visibleAction.setSelectedIcon(IconLoader.loadIconFromName(strings[32], strings[24], 18));

		visibleAction.addSelectableListener(new VisibleActionListener(this));

		view.add(visibleAction);
	}

	private void initButtonAction(DefaultDockActionSource view)
	{
		SimpleButtonAction button = new SimpleButtonAction();
		button.setText(Messages.get(strings[10]));
		button.setIcon(IconLoader.loadIconFromName(strings[32], strings[17], 18));

		button.addActionListener(e -> new AnnotationDialog(getAppController().getWindow(), getPage(), AppContext2.getInstance()).setVisible(true));
		view.add(button);
	}

	public void setVisible2(boolean visible)
	{
		visibleFlag = visible;
		getPage().setActiveView(!visibleFlag);
		refreshAll();
	}

	public void toggleVisible()
	{
		setVisible2(!visibleFlag);
	}

	@Override
	public synchronized void onHide()
	{
		super.onHide();
		if (hasPage() && getPage().isOpen())
		{
			getPage().onOpenChanged(false);
			getPage().onClosing();
		}
	}

	@Override
	public void onShow()
	{
		showPage(true);
	}

	public synchronized boolean showPage(boolean update)
	{
		Item target = savedItem;

		// fall back to a picked locator item when none was saved
		if (target == null && update)
		{
			target = AppContext3.getRegistry().pick(true);

			if (target == null)
			{
				Log.Logger2.error(strings[33]);
				return false;
			}
			Log.Logger2.warn(strings[19] + target.getName());
		}

		super.onShow();
		getPage().onOpenChanged(true);
		getDockParent().setFrontDockable(this);
		getAppController().fireAction(ActionType.SHOW_POV_WINDOW, this);

		if (update) getPage().setLocator(target);
		return true;
	}

	@Override
	public void onPageEvent(PanelEvent event)
	{
		String controlFlag = DockableView.getControlFlag();
		String nextText = Messages.get(strings[26]);
		String prevText = Messages.get(strings[20]);

		switch (event.getType())
		{
			case EVT_TYPE_IMAGE_OK:
			case EVT_TYPE_FINISHED:
				refreshAll();
				break;
			case EVT_TYPE_HISTORY_CHANGE:
				String[] previous = getPage().getPreviousLabels();
				if (previous.length == 0)
				{
					actionB.setEnabled(false);
					actionB.setText(prevText);
					actionB.setTooltip(null);
				}
				if (previous.length != 0 || controlFlag != null)
				{
					actionB.setEnabled(true);
					actionB.setText(prevText + strings[35] + previous[0]);
					actionB.setTooltip(prevText + strings[18] + previous[0]);
				}

				String[] next = getPage().getNextLabels();
				if (next.length == 0)
				{
					actionA.setEnabled(false);
					actionA.setText(nextText);
					actionA.setTooltip(null);
				}
				if (next.length != 0 || controlFlag != null)
				{
					actionA.setEnabled(true);
					actionA.setText(nextText + strings[18] + next[0]);
					actionA.setTooltip(nextText + strings[18] + next[0]);
				}
				if (controlFlag != null) refreshAll();
				break;
			default:
				return;
		}
	}

	/** Restores the page from XML and updates this view's state */
	public boolean loadFromXml(Element element, BaseTask task)
	{
		String controlFlag = DockableView.getControlFlag();
		PovPanel assigned = getPage();
		if (assigned == null) return false;

		assigned.loadFromXml(element, task);

		// update to new target
		updateTitle();
		refreshAll();

		if (assigned.isOpen())
		{
			showPage(false);
			if (controlFlag == null) return true;
		}
		runOnEdt();

		return true;
	}

	private void runOnEdt()
	{
		String controlFlag = DockableView.getControlFlag();
		if (SwingUtilities.isEventDispatchThread())
		{
			onHide();
			if (controlFlag == null) return;
		}

		try
		{
			SwingUtilities.invokeAndWait(this::onHide);
		}
		catch (InvocationTargetException e)
		{
			Log.Logger2.error(e.toString());
		}
		catch (InterruptedException e)
		{
			Log.Logger2.error(e.toString());
			Thread.currentThread().interrupt();
		}
	}

	public String getPageTitle()
	{
		PovPanel page = getPage();
		if (page == null || page.getCurrentLocator() == null) return "";

        return strings[22] + page.getCurrentLocator().getName() + DEFAULT_TITLE;
	}

	@Override
	protected java.nio.file.Path getPagePath()
	{
		Object p = getAppController().getConfig().get(getPageName() + strings[4]);
		return (p == null) ? null : Paths.get(p.toString());
	}

	private String getPageName()
	{
		return pageName;
	}

	@Override
	public Component getComponent()
	{
		return getCurrentPage();
	}

	@Nullable
	@Override
	public PovPanel getPage()
	{
		return page;
	}

	public PovPanel getCurrentPage()
	{
		return getPage();
	}

	protected boolean hasPage()
	{
		return getPage() != null;
	}

	public boolean isCanCompare()
	{
		return canCompare;
	}

	public boolean isColorChecked()
	{
		return colorChecked;
	}

	public boolean isRangeEnabled()
	{
		return rangeEnabled;
	}

	private static final String lookupKeyA;
	private static final String lookupKeyB;
	private static final String lookupKeyC;
	private static final String lookupKeyD;
	private static final String[] strings;
	static
	{
		String[] strings0 = new String[41];
		int stringCount = 0;

		String string0 = "W\u00137v+};f\u00175w%m;`\u001a<84h|qHyv+g~4\u001b*87lo:\n}\u00116v7&td\u00177\u0002{\u0019\u0009d\u001d/6'fw{\u0000\u0005:\u00028l,\u0004g\u001a6o\u0010d\u001d/67fnf\u0011<6(hyq\u001e\u00024Z\u000c}\u00116v7&xu\u001c:}(\n}\u00116v7&sq\u001e)\u000ed\u001d/6%gu{\u00068l-fu\nd\u001d/67fnf\u0011<\nd\u001d/6%jo}\u0004<\u000bd\u001d/6!o}q\u0011-k\u0003d\u001d/\u0004}\u001c?w\u0002{\u0019\u0007x\u001b:}*j~\u00034_y.Z\u001dyk0ho}\u001d783hh4\u00018n!m74\u00011w3`usR-p!)k}\u00112} )tz\u0017c8\u0008d\u001d/6&hx\u007f\u0002{\u0019\u0008G\u00068l-fu4\u000bd\u001d/6'fvd\u0013+}\u0005g\u001a6o*\u0008}\u00116v7&t\u007f\u000bd\u001d/6\"fic\u0013+|4@\u001a<84h|qR1y7)u{R0u%n~4\u00118v `\u007fu\u0006<4d}sqR=}\"hnx\u0006yq7)ng\u0017=\u0009d\u001d/6'etg\u0017\u0002.R\n}\u00116v7&rz\u00146\u0003\u007f\u0017 \u0006p\u001b8t+n\u0012Z\u001dyk0ho}\u001d780f;g\u001a6o\u000bd\u001d/6\"fic\u0013+|\u00034_y\u0006w\u00137{!e\u0005}\u00116v7";
		int stringLen0 = string0.length();
		char stringKey0 = '$';
		int index0 = -1;
		int seed1 = 66;
		boolean lastPart = false;
		while (true)
		{
			index0 += 1;
			char[] chars1 = string0.substring(index0, index0 + stringKey0).toCharArray();

			// each char is XORed with the part's seed and a key cycling over seven values
			int offset1 = 0;
			do
			{
				int key;
				switch (offset1 % 7)
				{
					case 0:
						key = 86;
						break;
					case 1:
						key = 48;
						break;
					case 2:
						key = 27;
						break;
					case 3:
						key = 90;
						break;
					case 4:
						key = 6;
						break;
					case 5:
						key = 75;
						break;
					default:
						key = 89;
						break;
				}

				chars1[offset1] = (char) (chars1[offset1] ^ (seed1 ^ key));
				offset1++;
			}
			while (offset1 < chars1.length);

			strings0[stringCount++] = new String(chars1).intern();
			index0 += stringKey0;
			if (index0 < stringLen0)
			{
				stringKey0 = string0.charAt(index0);
				continue;
			}

			if (lastPart) break;

			string0 = "\u0002iQ\u000e\u0008R+\u0019\u0000\u0010^NI\u000cF-\u000eB\u001dX\u0002A(\u0000]\u0017";
			stringLen0 = "\u0002iQ\u000e\u0008R+\u0019\u0000\u0010^NI\u000cF-\u000eB\u001dX\u0002A(\u0000]\u0017".length();
			stringKey0 = '\u0004';
			index0 = -1;
			seed1 = 116;
			lastPart = true;
		}

		strings = strings0;
		DockableEditorPanel staticClass = null;
		lookupKeyA = staticClass.strings[25];
		lookupKeyB = staticClass.strings[8];
		lookupKeyD = staticClass.strings[30];
		lookupKeyC = staticClass.strings[9];
	}
}
