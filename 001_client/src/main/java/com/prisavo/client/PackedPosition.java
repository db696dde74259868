package com.prisavo.client;

import org.apache.commons.lang3.mutable.MutableObject;

public final class PackedPosition {
	public final BlockEntityObject blockEntity;
	public final int x;
	public final int y;
	/**
	 * The fields are final, but the holder is mutable and is stored exactly as it was passed in.
	 */
	public final MutableObject holder;

	public PackedPosition(BlockEntityObject worldRenderer, MutableObject origin, int x, int y) {
		blockEntity = worldRenderer;
		holder = origin;
		this.x = x;
		this.y = y;
	}
}
