package unnamed;

import java.util.Iterator;

/**
 * Reads one input file of ThrottledTaskRunner into buffers taken from the runner's free buffers: each point
 * transformed, filtered, put in the octree's units, a buffer at a time; throws StateException when no buffer
 * is free (the runner tries again later).
 */
public class ItemTask {
	private final ThrottledTaskRunner runner;
	private final ScanItem item;
	/** the points read and those the filter left out */
	long totalCount;
	long leftCount;
	String summary = "";
	private boolean started;

	public ItemTask(ThrottledTaskRunner runner, ScanItem item) {
		this.runner = runner;
		this.item = item;
	}

	/** Fills one buffer from the points. @return true when the item is read to its end */
	public boolean advance(Iterator<Candidate> points) {
		if (runner.paused)
			throw new StateException();
		IoBuffer buffer = PointCloudIndexer.takeBuffer(runner.items);
		if (buffer == null)
			throw new StateException();
		buffer.name = item.getName();
		buffer.first = !started;
		started = true;
		IndexTree tree = runner.source.getTree();
		long read = 0;
		while (!buffer.isFull() && points.hasNext()) {
			Candidate point = runner.transform.apply(points.next());
			read++;
			totalCount++;
			if (point == null || !runner.predicate.test(point)) {
				leftCount++;
				continue;
			}
			buffer.add(point, tree);
		}
		runner.countRead(read);
		boolean done = !points.hasNext();
		buffer.last = done;
		runner.buffer.offer(buffer);
		if (done)
			summary = item.getName() + ": " + totalCount + " points read, " + (totalCount - leftCount) + " kept";
		return done;
	}

	/** @return the share of the item read, 0..1 */
	public float progress() {
		return item.progress();
	}
}
