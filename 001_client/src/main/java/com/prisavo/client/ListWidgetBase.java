package com.prisavo.client;

/**
 * A selection list under the names its subclasses (KeyBindingListWidget) move it by: getOffsetX is
 * the scrollbar's x and getOffsetY the row width, so an override of either moves the list's own
 * scrollbar and rows.
 */
public abstract class ListWidgetBase<E extends CellShape> extends AbstractSelectionList<E> {
    public ListWidgetBase(Minecraft minecraft, int width, int height, int top, int bottom, int itemHeight) {
        super(minecraft, width, height, top, bottom, itemHeight);
    }

    public int getOffsetX() {
        return super.getScrollbarPosition();
    }

    public int getOffsetY() {
        return super.getRowWidth();
    }

    @Override
    public int getScrollbarPosition() {
        return this.getOffsetX();
    }

    @Override
    public int getRowWidth() {
        return this.getOffsetY();
    }
}
