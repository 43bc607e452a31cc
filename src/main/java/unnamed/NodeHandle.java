package unnamed;

import java.util.concurrent.locks.ReentrantLock;

/** Holds an octree node's lock while its points are moved; closing it lets the node go. */
public class NodeHandle implements AutoCloseable {
	private final ReentrantLock lock;

	NodeHandle(ReentrantLock lock) {
		this.lock = lock;
	}

	@Override
	public void close() {
		lock.unlock();
	}
}
