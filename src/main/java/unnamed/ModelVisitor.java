/*
 * Declares one callback per model event, each taking an EventData and each a default that does
 * nothing, so a listener overrides only the events it handles and the rest are dropped. The
 * callbacks fall into six groups, each headed by a comment naming a source. Because no method is
 * abstract, the interface is not functional and cannot be the target of a lambda; implementers
 * must be classes. Because it extends EventListener, implementers can be kept in a Swing
 * EventListenerList.
 */
package unnamed;

/**
 * A receiver of the model's events: each carries its EventData (the project, the source, the items …).
 * The trees, scenes and dialogs that react to some of them override those; the others do nothing.
 */
public interface ModelVisitor extends java.util.EventListener
{
	// project tree events (ModelTree)
	default void visitAdded(EventData data) {}
	/**
	 * Past-tense names such as visitChanged belong to this group only; the scene edit group has
	 * its own present-tense callbacks (visitAdd, visitDelete, visitUpdate), and an override of one
	 * is never called for the other.
	 */
	default void visitChanged(EventData data) {}
	default void visitCleared(EventData data) {}
	default void visitClosed(EventData data) {}
	default void visitCopied(EventData data) {}
	default void visitDeleted(EventData data) {}
	default void visitDeselected(EventData data) {}
	default void visitHidden(EventData data) {}
	default void visitLoaded(EventData data) {}
	default void visitLocked(EventData data) {}
	default void visitMoved(EventData data) {}
	default void visitOpened(EventData data) {}
	default void visitPasted(EventData data) {}
	default void visitRebuilt(EventData data) {}
	/**
	 * visitRefreshed here and visitRefresh in the file group are separate methods, so a listener
	 * that reacts to both must override both.
	 */
	default void visitRefreshed(EventData data) {}
	default void visitRemoved(EventData data) {}
	default void visitRenamed(EventData data) {}
	default void visitResized(EventData data) {}
	default void visitSaved(EventData data) {}
	default void visitSelected(EventData data) {}
	default void visitShown(EventData data) {}
	default void visitUnlocked(EventData data) {}
	default void visitUpdated(EventData data) {}

	// project file events (TreeModel3)
	default void visit(EventData data) {}
	/**
	 * visitCloseFile and visitCloseProject are distinct from visitClosed above and visitClose
	 * below; overriding any one of them catches none of the others.
	 */
	default void visitCloseFile(EventData data) {}
	default void visitCloseProject(EventData data) {}
	default void visitComposeProject(EventData data) {}
	default void visitCopyFile(EventData data) {}
	default void visitCopyFileItem(EventData data) {}
	default void visitExit(EventData data) {}
	default void visitMoveItem(EventData data) {}
	default void visitNewFile(EventData data) {}
	default void visitNewProject(EventData data) {}
	default void visitNewSegment(EventData data) {}
	default void visitOpenFileItem(EventData data) {}
	default void visitOpenProject(EventData data) {}
	default void visitOpenProjectAs(EventData data) {}
	default void visitPrintFile(EventData data) {}
	default void visitPrintFileItem(EventData data) {}
	default void visitRefresh(EventData data) {}
	default void visitReload(EventData data) {}
	default void visitRemoveItemFrom(EventData data) {}
	default void visitSaveProject(EventData data) {}
	default void visitSaveProjectAs(EventData data) {}
	default void visitSaveSegment(EventData data) {}
	default void visitUpdateItem(EventData data) {}

	// diagram events (TreeDocumentModel)
	default void attributeChanged(EventData data) {}
	/**
	 * This group drops the visit prefix, and its item callbacks (itemAdded, itemChanged,
	 * itemRemoved) are separate from the onItem callbacks of the scene group.
	 */
	default void diagramChanged(EventData data) {}
	default void diagramReplaced(EventData data) {}
	default void groupAdded(EventData data) {}
	default void groupChanged(EventData data) {}
	default void groupRemoved(EventData data) {}
	default void itemAdded(EventData data) {}
	default void itemChanged(EventData data) {}
	default void itemMoved(EventData data) {}
	default void itemRemoved(EventData data) {}
	default void layoutChanged(EventData data) {}
	default void linkAdded(EventData data) {}
	default void linkChanged(EventData data) {}
	default void linkRemoved(EventData data) {}
	default void propertyChanged(EventData data) {}
	default void selectionChanged(EventData data) {}
	default void sequenceAdded(EventData data) {}
	default void sequenceDeleted(EventData data) {}
	default void sequenceMoved(EventData data) {}
	default void sequenceRemoved(EventData data) {}
	default void sequencesReset(EventData data) {}
	default void styleChanged(EventData data) {}
	default void viewChanged(EventData data) {}

	// scene edit events (SceneTree)
	default void visitAdd(EventData data) {}
	/**
	 * visitBegin, visitEnd, visitStart and visitStop are four independent callbacks, and the
	 * interface enforces no order between them, so an implementer that keeps state from one to
	 * another must handle any order itself.
	 */
	default void visitBegin(EventData data) {}
	default void visitClose(EventData data) {}
	default void visitCopy(EventData data) {}
	default void visitCut(EventData data) {}
	default void visitDelete(EventData data) {}
	default void visitEnd(EventData data) {}
	default void visitLoad(EventData data) {}
	default void visitMove(EventData data) {}
	default void visitNodeAdded(EventData data) {}
	default void visitNodeChanged(EventData data) {}
	default void visitNodeRemoved(EventData data) {}
	default void visitOpen(EventData data) {}
	default void visitPaste(EventData data) {}
	default void visitRename(EventData data) {}
	default void visitResize(EventData data) {}
	default void visitSave(EventData data) {}
	default void visitSelect(EventData data) {}
	default void visitStart(EventData data) {}
	default void visitStop(EventData data) {}
	default void visitUnselect(EventData data) {}
	default void visitUpdate(EventData data) {}

	// scene events (SceneController)
	default void onEventE(EventData data) {}
	/**
	 * The lettered callbacks here and in the dialog group share one series of names; onEventM and
	 * onEventO here are separate from relayEventM and relayEventO below.
	 */
	default void onEventF(EventData data) {}
	default void onEventG(EventData data) {}
	default void onEventH(EventData data) {}
	default void onEventI(EventData data) {}
	default void onEventJ(EventData data) {}
	default void onEventK(EventData data) {}
	default void onEventL(EventData data) {}
	default void onEventM(EventData data) {}
	default void onEventN(EventData data) {}
	default void onEventO(EventData data) {}
	default void onEventS(EventData data) {}
	default void onEventT(EventData data) {}
	default void onEventU(EventData data) {}
	default void onItemAdded(EventData data) {}
	default void onItemChanged(EventData data) {}
	default void onItemRemoved(EventData data) {}
	default void onItemsLoaded(EventData data) {}
	default void onSceneClosed(EventData data) {}
	default void onSceneLoaded(EventData data) {}
	default void onSceneSaved(EventData data) {}
	default void onSceneSaving(EventData data) {}
	default void onSceneUpdated(EventData data) {}

	// dialog events (DialogFrame)
	default void onEventA(EventData data) {}
	/**
	 * Like every other method in this interface, each dialog callback ignores its data unless
	 * overridden.
	 */
	default void onEventB(EventData data) {}
	default void onEventC(EventData data) {}
	default void onEventD(EventData data) {}
	default void onEventQ(EventData data) {}
	default void onEventV(EventData data) {}
	default void onEventW(EventData data) {}
	/**
	 * The relay callbacks have their own no-op defaults, so overriding onEventM does not make
	 * relayEventM do anything.
	 */
	default void relayEventM(EventData data) {}
	default void relayEventO(EventData data) {}
	default void relayEventP(EventData data) {}
	default void relayEventR(EventData data) {}
}
