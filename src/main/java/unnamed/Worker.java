package unnamed;

import java.util.concurrent.CountDownLatch;

/**
 * A worker of ThrottledTaskRunner: moves the filled buffers from the runner's capture queue to the queue that the
 * indexer drains, waiting while the runner is paused; ends when every item is read and the queue is empty.
 */
public class Worker implements Runnable {
	private final ThrottledTaskRunner runner;
	private final CountDownLatch latch;
	/** points handed on */
	long flCount;
	/** points looked at */
	long gridCompareCount;
	/** idle rounds */
	long livenessCount;
	/** buffers without a point */
	int failedCaptures;
	/** buffers handed on */
	int captures;

	public Worker(ThrottledTaskRunner runner, CountDownLatch latch) {
		this.runner = runner;
		this.latch = latch;
	}

	@Override
	public void run() {
		try {
			while (true) {
				if (runner.paused) {
					livenessCount++;
					Thread.sleep(20);
					continue;
				}
				IoBuffer buffer = runner.buffer.poll();
				if (buffer == null) {
					if (runner.itemsDone())
						return;
					livenessCount++;
					Thread.sleep(20);
					continue;
				}
				captures++;
				gridCompareCount += buffer.getCount();
				int kept = buffer.getCount() - buffer.getDropped();
				if (kept == 0)
					failedCaptures++;
				flCount += kept;
				runner.pending.offer(buffer);
			}
		}
		catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		finally {
			latch.countDown();
		}
	}
}
