package unnamed;

import java.util.Set;

/**
 * Task that passes a set of items to an {@link ItemSaver}.
 *
 */
class ItemSaveTask extends BaseTask {
	final BaseTask owner;
	private final ItemSaver saver;
	private final Set items;

	ItemSaveTask(BaseTask task, ItemSaver writer, Set itemz) {
		owner = task;
		saver = writer;
		items = itemz;
	}

	/**
	 * Execute task on background thread by handing the items to the saver.
	 *
	 * @return always 0.
	 */
	@Override
	public Integer doInBackground() {
		saver.save(items, true);
		return 0;
	}

}
