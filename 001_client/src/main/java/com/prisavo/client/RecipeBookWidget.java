package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * Entry list, stores entries.
 */
public final class RecipeBookWidget
extends SizedContainer {

	public final ServerSelectScreen screen4;

	/**
	 * Returns the content height in pixels.
	 *
	 * @return The content height.
	 */
	@Override
	public int getContentHeight() {
		return this.getItemCount() * 36;
	}

	@Override
	public int getRowWidth() {

		return (int)(this.width * 0.93);
	}

	/**
	 * Stores the selected index on the screen and refreshes its buttons.
	 *
	 * @param i	The selected index.
	 */
	public void setSelectedIndex(int i) {
		screen4.selectedIndex = i;
		screen4.updateButtons();
	}

	/**
	 * Assigns the slot to set as active.
	 *
	 * @param e	The slot to assign.
	 */
	public void setSelectedSlot(@Nullable RecipeSlot e) {

		super.setSelected(e);
		screen4.selectedIndex = this.getChildren().indexOf(e);
		screen4.updateButtons();
	}

	@Override
	public void setSelected(@Nullable CellShape e) {
		setSelectedSlot((RecipeSlot) e);
	}

	/**
	 * Gets the X coordinate for where the scroll bar should be.
	 *
	 * @return The X coordinate for the bar.
	 */
	@Override
	public int getScrollbarPosition() {

		return this.width - 5;
	}

	/**
	 * Adds an entry for a config record.
	 *
	 * @param rec The record to add.
	 */
	public void addRecipe(ConfigRecord rec) {
		this.addEntry(new RecipeSlot(
			this.screen4,
			rec
		));
	}

	/**
	 * Constructor.
	 *
	 * @param screen	The screen whose size the list uses.
	 */
	public RecipeBookWidget(ServerSelectScreen screen) {
		super(
			screen.width - 150,
			screen.height,
			32,
			screen.height - 15,
			36
		);

		this.screen4 = screen;
	}

	/**
	 * Whether this list is the screen's focused element.
	 */
	@Override
	public boolean isFocused() {

		if (this.screen4.getFocused() == this)
			return true;
		else
			return false;
	}

	@Override
	public void renderHeader(PoseStack pose) {
		screen4.renderBackground(pose);
	}

	/**
	 * Handles a click on a row: the settings button opens the settings
	 * screen, the select button selects the entry.
	 *
	 * @param offset	Pixel offset of the click within the list.
	 * @param index	Index of the clicked row.
	 * @param mouseX	X coordinate of the mouse.
	 * @param mouseY	Y coordinate of the mouse.
	 * @param right	Overwritten with the settings button position.
	 */
	@Override
	public void setBounds(int offset, int index, double mouseX, double mouseY, int right) {
		right = this.width - 35;
		int y = index * this.itemHeight + 36 - (int)this.getScrollAmount();
		int width = right + 10;
		int height = y - 3;

		if (mouseX >= right && mouseX <= right + 9 && mouseY >= y && mouseY <= y + 9) {
			if (!screen4.entries.get(index).properties.isEmpty()) {
				screen4.selectedIndex = -1;
				ServerSelectScreen.pendingIndex = (int)this.getScrollAmount();
				this.minecraft.setScreen(
					new SettingsScreen2(
						screen4,
						screen4.entries.get(index)
					)
				);
			}
		} else if (mouseX >= width && mouseX < width + 13 && mouseY >= height && mouseY < height + 15) {
		//Select the entry at the index.
		ServerSelectScreen.pendingIndex = (int)this.getScrollAmount();
			screen4.selectEntry(index);
		}
	}

	@Override
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		if (button != 0)
		   return false;
		else if (mouseX < this.getScrollbarPosition() && mouseY >= this.top && mouseY <= this.bottom) {
			int x1 = this.width / 2 - 92;
			int width = this.width;
			int j = (int)Math.floor(mouseY - (double)this.top) - this.headerOffset + (int)this.getScrollAmount();
			int k = j / this.itemHeight;
			if (mouseX >= x1 && mouseX <= width && k >= 0 && j >= 0 && k < this.getItemCount()) {
				this.selectSlot(k);
				this.setBounds(j, k, mouseX, mouseY, this.width);
			}
			return true;
		} else
					return false;
	}

	/**
	 * Sets the slot as active and passes the index to the screen.
	 *
	 * @param i	The index slot to select.
	 */
	@Override
	public void selectSlot(int i) {
		super.selectSlot(i);
		this.setSelectedIndex(i);
	}
}
