/*
 * Abstract selection list, built on the Minecraft client instance, whose rows span 60 percent of
 * its width, with the scrollbar placed just right of the rows. It reports zero content height and
 * selects rows by index, where -1 clears the selection.
 */
package com.prisavo.client;

import java.util.Collection;

public abstract class SizedContainer extends AbstractSelectionList {
    @Override
    public int getRowLeft() {
        return super.getRowLeft();
    }

    public void selectSlot(int slotIndex) {
        this.setSelectedSlot(slotIndex);
    }

    /**
     * Adds the slot through the parent's addEntry and returns that result; the overriding addEntry
     * below casts to TitledWidget and routes through here.
     */
    public int indexOfItem(TitledWidget slot) {
        return super.addEntry(slot);
    }

    public void setBounds(int left, int right, double top, double bottom, int rowHeight) {
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public int getRowTop(int rowIndex) {
        return super.getRowTop(rowIndex);
    }

    @Override
    public int getRowWidth() {
        // Example: a width of 200 gives rows 120 wide.
        return (int)((double)this.width * 0.6);
    }

    @Override
    public int addEntry(CellShape entry) {
        return this.indexOfItem((TitledWidget)entry);
    }

    @Override
    public int getContentHeight() {
        return 0;
    }

    public void refresh() {
        this.clearEntries();
    }

    @Override
    public void replaceEntries(Collection collections) {
        super.replaceEntries(collections);
    }

    public void setSelectedSlot(int slotIndex) {
        if (slotIndex == -1) {
            this.setSelected((TitledWidget)null);
        } else if (super.getItemCount() != 0) {
            this.setSelected((TitledWidget)this.getEntry(slotIndex));
        }
    }

    @Override
    public int getScrollbarPosition() {
        return this.getRowLeft() + this.getRowWidth();
    }

    public SizedContainer(int left, int right, int top, int bottom, int rowHeight) {
        super(Minecraft.getInstance(), left, right, top, bottom, rowHeight);
    }
}
