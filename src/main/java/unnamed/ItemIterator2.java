/*
 * Holds a BaseConfig yet reports no elements: hasNext always returns false and next returns null.
 */
package unnamed;

import java.util.Iterator;

class ItemIterator2 implements Iterator<Block> {

	final BaseConfig config;

	ItemIterator2(BaseConfig baseConfig) {
		config = baseConfig;
	}

	@Override
	public Block next() {
		return null;
	}

	@Override
	public boolean hasNext() {
		return false;
	}

}
