/*
 * A movable pack entry that works on the owning OrderedItems' ordered and remaining lists. Opening
 * it moves it to the other list, and remove2 does nothing.
 */
package com.prisavo.client;

import java.util.List;

public final class ListBackedWidget extends AbstractEntry
{
    public final OrderedItems orderedItems;

    @Override
    public List getList() {
        return this.orderedItems.ordered;
    }

    @Override
    public void open() {
        this.moveToOtherList();
    }

    @Override
    public List getListCopy() {
        // Returns the owner's remaining list itself, not a copy, so any change made through it
        // shows up in the owner.
        return this.orderedItems.remaining;
    }

    @Override
    public boolean isMovable() {
        return true;
    }

    @Override
    public void remove2() {
    }

    public ListBackedWidget(final OrderedItems owner, final ResourcePackEntry resourcePackEntry) {
        super(owner, resourcePackEntry);
        this.orderedItems = owner;
    }
}
