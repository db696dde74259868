package com.prisavo.client;

public final class BeehiveOccupant {
	public final CompoundTag holder;
	public final int index;
	public int state;
	/**
	 * The stack argument becomes state and size becomes index.
	 */
	public BeehiveOccupant(final CompoundTag holder, final int stack, final int size) {
		BeehiveBlockEntity.removeIgnoredTags(holder);
		this.holder = holder;
		this.state = stack;
		this.index = size;
	}
}
