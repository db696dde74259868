package com.prisavo.client;

import java.util.Iterator;

/**
 * The corners of a box of positions; iterating walks every position between them.
 */
public final class PosPair implements Iterable {
	public final BlockPos first;
	public final BlockPos second;

	public PosPair(BlockPos first, BlockPos second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public Iterator iterator() {
		return new BlockPosIterator3(this);
	}
}
