/*
 * Draws a bundle tooltip: a grid of item slots inside a one-pixel frame, all cut from a 128x128
 * sprite texture. The constructor copies the slot list and max stack size from the tooltip.
 * getWidth, getHeight and renderImage all take their size from getColumns and getRows, so the
 * reported size and the drawn grid stay in step. renderImage draws every cell row by row, then the
 * frame over them. Cells past the item list are drawn empty, or as blocked when the max stack size
 * is 64 or more.
 */
package com.prisavo.client;

public final class BundleContentsRenderer implements TooltipView {

	public BundleContentsRenderer(final BundleTooltip contents) {
		this.slots = contents.getSlots();
		this.maxStackSize = contents.getMaxStackSize();
	}

	@Override
	public int getWidth(final TextRenderer textRenderer) {
		// One SLOT_SIZE per column plus one border pixel on each side; for example, 3 items give 2
		// columns and a width of 2*18+2 = 38.
		return this.getColumns() * SLOT_SIZE + 2;
	}

	@Override
	public int getHeight() {
		// Rows use ROW_HEIGHT (20), not SLOT_SIZE, plus 2 border pixels and PADDING; one row gives
		// 20+2+4 = 26.
		return this.getRows() * ROW_HEIGHT + 2 + PADDING;// 4
	}

	@Override
	public void renderImage(final TextRenderer textRenderer, final int x, final int y, final PoseStack poseStack,
			final ItemRenderer registryAccess, final int pageIndex, final TextureManager bufferSource) {
		final int columns = this.getColumns();
		final int rows = this.getRows();
		// Computed once, so every empty cell in this tooltip uses the same sprite.
		final boolean blocked = maxStackSize >= 64;
		// Counts cells row by row, so index 0 is the top-left cell and matches the first entry in
		// slots.
		int index = 0;

		for (int row = 0; row < rows; ++row) {
			for (int column = 0; column < columns; ++column) {
				final int slotX = x + column * SLOT_SIZE + BORDER;
				final int slotY = y + row * ROW_HEIGHT + BORDER;
				this.drawSlot(slotX, slotY, index++, blocked, textRenderer, poseStack, registryAccess, pageIndex,
						bufferSource);
			}
		}

		// The frame is drawn last, so it lies over the outer edge of the slot sprites.
		this.drawBorder(x, y, columns, rows, poseStack, pageIndex, bufferSource);
	}

	private void drawBorder(final int x, final int y, final int columns, final int rows, final PoseStack poseStack,
			final int pageIndex, final TextureManager bufferSource) {
		this.drawSprite(poseStack, x, y, pageIndex, bufferSource, BundleSprite.BORDER_CORNER_TOP);
		this.drawSprite(poseStack, x + columns * SLOT_SIZE + BORDER, y, pageIndex, bufferSource,
				BundleSprite.BORDER_CORNER_TOP);

		for (int column = 0; column < columns; ++column) {
			this.drawSprite(poseStack, x + 1 + column * SLOT_SIZE, y, pageIndex, bufferSource,
					BundleSprite.BORDER_HORIZONTAL_TOP);
			this.drawSprite(poseStack, x + 1 + column * SLOT_SIZE, y + rows * ROW_HEIGHT, pageIndex, bufferSource,
					BundleSprite.BORDER_HORIZONTAL_BOTTOM);
		}

		for (int row = 0; row < rows; ++row) {
			this.drawSprite(poseStack, x, y + row * ROW_HEIGHT + BORDER, pageIndex, bufferSource,
					BundleSprite.BORDER_VERTICAL);
			this.drawSprite(poseStack, x + columns * SLOT_SIZE + 1, y + row * ROW_HEIGHT + BORDER, pageIndex,
					bufferSource, BundleSprite.BORDER_VERTICAL);
		}

		this.drawSprite(poseStack, x, y + rows * ROW_HEIGHT, pageIndex, bufferSource, BundleSprite.BORDER_CORNER_BOTTOM);
		this.drawSprite(poseStack, x + columns * SLOT_SIZE + 1, y + rows * ROW_HEIGHT, pageIndex, bufferSource,
				BundleSprite.BORDER_CORNER_BOTTOM);
	}

	private void drawSlot(final int x, final int y, final int index, final boolean blocked, final TextRenderer textRenderer,
			final PoseStack poseStack, final ItemRenderer registryAccess, final int pageIndex, final TextureManager bufferSource) {
		// The grid always has at least one cell past the items, because getColumns and getRows
		// count size()+1, so this branch runs at least once.
		if (index >= slots.size()) {
			this.drawSprite(poseStack, x, y, pageIndex, bufferSource, blocked ? BundleSprite.BLOCKED_SLOT : BundleSprite.SLOT);
		} else {

			final ItemStack itemStack = (ItemStack) this.slots.get(index);
			this.drawSprite(poseStack, x, y, pageIndex, bufferSource, BundleSprite.SLOT);
			registryAccess.renderItemInSlot(itemStack, x + BORDER, y + BORDER, index);
			registryAccess.renderItemDecorations(textRenderer, itemStack, x + BORDER, y + BORDER);
			// Only the first item, in the top-left cell, gets the highlight.
			if (index == 0) {
				AbstractContainerGui.renderSlotHighlight(poseStack, x + BORDER, y + BORDER, pageIndex);
			}

		}
	}

	private void drawSprite(final PoseStack poseStack, final int x, final int y, final int pageIndex, final TextureManager bufferSource,
			final BundleSprite bundleSprite) {

		// Sets the colour to opaque white and rebinds texture unit 0 for every sprite, so each
		// sprite is drawn the same way even after item rendering has run between sprite draws.
		RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
		RenderStateManager.bindTexture(0, BUNDLE_TEXTURE);
		// The last two arguments are the texture's full size, the same value as TEXTURE_SIZE.
		DrawHelper.blitRegion(poseStack, x, y, pageIndex, bundleSprite.u, bundleSprite.v, bundleSprite.width,
				bundleSprite.height, 128, 128);

	}

	private int getColumns() {
		// The columns form a near-square for size+1 cells, with at least 2; 0 items give
		// ceil(sqrt(1)) = 1, raised to 2, and 5 items give ceil(sqrt(6)) = 3.
		return Math.max(2, (int) Math.ceil(Math.sqrt(slots.size() + 1.0)));
	}

	private int getRows() {
		// Enough rows to hold size+1 cells; 5 items in 3 columns give ceil(6/3) = 2 rows, and 0
		// items give ceil(1/2) = 1.
		return (int) Math.ceil((slots.size() + 1.0) / getColumns());
	}

	private final NonNullList slots;
	private final int maxStackSize;

	private static final int SLOT_SIZE = 18;
	private static final int ROW_HEIGHT = 20;
	private static final int PADDING = 4;
	public static final ResourceLocation BUNDLE_TEXTURE = new ResourceLocation(
			"textures/gui/container/bundle.png");
	private static final int BORDER = 1;
	private static final int TEXTURE_SIZE = 128;

}
