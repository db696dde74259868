/*
 * Row of the item statistics table that draws the item icon, then one right-aligned value per
 * block column followed by one per item column, and builds the narration text for the row.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class ItemRowWidget extends TitledWidget {
	public final BeaconPowerPanel parent;
	private final Item value;

	public ItemRowWidget(BeaconPowerPanel alert, Item item) {
		this.parent = alert;
		this.value = item;
	}

	public Item getValue() {
		return this.value;
	}

	@Override
	public void draw(PoseStack poseStack, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean mouseOver, float fraction) {
		// The icon is drawn 40 pixels in from the left, and each stat column's position comes from
		// screen2.columnX.
		this.parent.screen2.renderCell(poseStack, left + 40, top, this.value);
		int column = 0;
		while (column < this.parent.screen2.itemsList.blockColumns.size()) {
			StatType statType;
			// Block columns apply only to block items; any other item gets a null stat, which
			// renderItem shows as "-".
			if (this.value instanceof BlockItem) {
				CustomBlock block = ((BlockItem) this.value).getBlock();
				statType = this.parent.screen2.itemsList.blockColumns.get(column).getOrCreateStat(block);
			}
			else {
				statType = null;
			}
			this.renderItem(poseStack, statType, left + this.parent.screen2.columnX(column), top, index % 2 == 0);
			++column;
		}
		column = 0;
		while (column < this.parent.screen2.itemsList.itemColumns.size()) {
			// Item columns are placed after the block columns, so with 2 block columns, item
			// column 0 is drawn at columnX(2).
			this.renderItem(poseStack, this.parent.screen2.itemsList.itemColumns.get(column).getOrCreateStat(this.value), left + this.parent.screen2.columnX(column + this.parent.screen2.itemsList.blockColumns.size()), top, index % 2 == 0);
			++column;
		}
	}

	@Override
	public TextNode getTitle() {
		return new TranslatableComponent("narrator.select", this.value.getDescriptionComponent());
	}

	public void renderItem(PoseStack poseStack, @Nullable StatType stat, int x, int y, boolean mouseHovered) {
		String displayText;
		displayText = stat == null ? "-" : stat.format(this.parent.screen2.statsManager.getCount(stat));
		// The text is right-aligned by subtracting its width from x; rows with an even index are
		// white and rows with an odd index are grey.
		DrawHelper.drawString(poseStack, StatsScreen.getTooltipLayer(this.parent.screen2), displayText, x - StatsScreen.getCursorLayer(this.parent.screen2).getWidth(displayText), y + 5, mouseHovered ? 0xffffff : 0x909090);
	}
}
