/*
 * List entry backed by an OrderedItems, exposing its ordered and remaining lists; entries are not
 * movable and opening does nothing.
 */
package com.prisavo.client;

import java.util.List;

public final class PaginatedAdapter extends AbstractEntry {
    public final OrderedItems outer;

    public PaginatedAdapter(OrderedItems full, ResourcePackEntry child) {
        super(full, child);
        this.outer = full;
    }

    @Override
    public List getListCopy() {
        // Returns the outer list itself, so changes through it reach outer.
        return this.outer.ordered;
    }

    @Override
    public List getList() {
        return this.outer.remaining;
    }

    @Override
    public void remove2() {
        // Removal is done by moving the entry to the other list.
        this.moveToOtherList();
    }

    @Override
    public boolean isMovable() {
        return false;
    }

    @Override
    public void open() {}
}
