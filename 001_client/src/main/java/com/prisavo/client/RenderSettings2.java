package com.prisavo.client;

import java.util.List;

/**
 * Holds values fixed at construction; items is stored as given, not copied.
 */
public final class RenderSettings2 {
	private final List items;
	private final boolean locked;
	private final float scale;
	private final boolean flipped;
	private final boolean hidden;
	private final int priority;

	public List getItems() {
		return items;
	}

	public boolean isHidden() {
		return hidden;
	}

	public int getPriority() {
		return priority;
	}

	public RenderSettings2(int priority, float scale, boolean resizable, boolean flipped, boolean hidden, List items) {
		this.priority = priority;
		this.scale = scale;
		// The resizable argument is what isLocked returns.
		this.locked = resizable;
		this.flipped = flipped;
		this.hidden = hidden;
		this.items = items;
	}

	public float getScale() {
		return scale;
	}

	public boolean isFlipped() {
		return flipped;
	}

	public boolean isLocked() {
		return locked;
	}
}
