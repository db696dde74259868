/*
 * Holds a BlockEntityObject, a MutableObject whose contents stay changeable, and two ints; the
 * constructor stores x as boundsTop and y as depth.
 */
package com.prisavo.client;

import org.apache.commons.lang3.mutable.MutableObject;

public final class PackedPosition {
	public final BlockEntityObject piece;
	public final int boundsTop;
	public final int depth;
	public final MutableObject free;

	public PackedPosition(BlockEntityObject worldRenderer, MutableObject origin, int x, int y) {
		piece = worldRenderer;
		free = origin;
		this.boundsTop = x;
		this.depth = y;
	}
}
