/*
 * Each constant holds a texture origin (x, y), the tab width and height, and how many tabs fit on
 * one side of the panel. ABOVE and BELOW step tabs sideways by tabWidth+4; LEFT and RIGHT step
 * them down by height. render picks the sprite column from where the tab sits in its row and
 * shifts down a row when the tab is selected.
 */
package com.prisavo.client;

public enum TabPlacement {
	ABOVE(0, 0, 28, 32, 8),
	BELOW(84, 0, 28, 32, 8),
	LEFT(0, 64, 32, 28, 5),
	RIGHT(96, 64, 32, 28, 5);

	private TabPlacement(final int x, final int y, final int tabWidth, final int height, final int count) {
		this.x = x;
		this.y = y;
		this.tabWidth = tabWidth;
		this.count = count;
		this.height = height;
	}

	public int getXOffset(final int index) {
		switch (this) {
		case ABOVE:
			// ABOVE index 2 gives (28+4)*2 = 64.
			return (this.tabWidth + 4) * index;
		case BELOW:
			return (this.tabWidth + 4) * index;
		case LEFT:
			// LEFT gives -32+4 = -28 for every index, so the tabs stick out past the panel's left
			// edge.
			return -this.tabWidth + 4;
		case RIGHT:
			return 248;
		default:
			throw new UnsupportedOperationException("Don't know what this tab type is!" + this);
		}
	}

	public int getYOffset(final int index) {
		switch (this) {
		case ABOVE:
			// ABOVE gives -32+4 = -28, above the panel.
			return -this.height + 4;
		case BELOW:
			return 136;
		case LEFT:
			return this.height * index;
		case RIGHT:
			return this.height * index;
		default:
			throw new UnsupportedOperationException("Don't know what this tab type is!" + this);
		}
	}

	public boolean isMouseOver(int x, int y, final int index, final double mouseX, final double mouseY) {
		x += this.getXOffset(index);
		y += this.getYOffset(index);
		// The comparisons are strict, so a point exactly on an edge does not count as over the
		// tab.
		return mouseX > x && mouseX < x + this.tabWidth && mouseY > y && mouseY < y + this.height;
	}

	public void render(final PoseStack stack, final DrawHelper gui, final int x, final int y, final boolean selected,
			final int index) {
		// Index 0 uses column x, middle tabs use x+tabWidth, and the last tab (count-1) uses
		// x+2*tabWidth; ABOVE index 7 gives 0+28+28 = 56.
		int u = this.x;
		if (index > 0) {
			u += this.tabWidth;
		}

		if (index == this.count - 1) {
			u += this.tabWidth;
		}

		// The selected sprite sits one tab height below the unselected one.
		final int v = selected ? this.y + this.height : this.y;
		gui.blitAtOffset(
			stack,
			x + this.getXOffset(index),
			y + this.getYOffset(index),
			u,
			v,
			this.tabWidth,
			this.height);
	}

	public void renderIcon(int x, int y, final int index, final ItemRenderer renderer, final ItemStack itemStack) {
		x += this.getXOffset(index);
		y += this.getYOffset(index);
		// Places the icon inside the tab for each side, after the tab offset is applied.
		switch (this) {
		case ABOVE:
			x += 6;
			y += 9;
			break;
		case BELOW:
			x += 6;
			y += 6;
			break;
		case LEFT:
			x += 10;
			y += 5;
			break;
		case RIGHT:
			x += 6;
			y += 5;
			break;
		default:
			break;
		}

		renderer.renderItem(
			itemStack,
			x,
			y);
	}

	public int getCount() {
		return this.count;
	}

	private final int x;
	private final int y;
	private final int tabWidth;
	private final int height;
	private final int count;
}
