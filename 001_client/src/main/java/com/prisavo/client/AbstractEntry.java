/*
 * Adapts a ResourcePackEntry to the Deletable interface by passing title, description, metadata,
 * source and flags through to the wrapped entry, and maps its id through the owner's mapper.
 * Reordering works on the list a subclass returns from getList. shift removes the entry and
 * reinserts it at an offset. moveToOtherList removes it and has its pack source insert it into
 * getListCopy. Each change ends by running the owner's onClear callback.
 */
package com.prisavo.client;

import java.util.List;
import java.util.function.Function;

public abstract class AbstractEntry implements Deletable {

    private final ResourcePackEntry entry;
    public final OrderedItems owner;

    public AbstractEntry(OrderedItems owner, ResourcePackEntry entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public PackSourceInfo getOwner() {
        return this.entry.getMetadata();
    }

    @Override
    public TextNode getStack() {
        return this.entry.getTitle();
    }

    @Override
    public ResourceLocation getId() {
        // The cast expects the owner's mapper to return a ResourceLocation for an entry; any other
        // result throws ClassCastException.
        return (ResourceLocation) this.owner.mapper.apply(this.entry);
    }

    public void moveToOtherList() {
        this.getList().remove(this.entry);
        this.entry.getPackSource().insertItem(this.getListCopy(), this.entry, Function.identity(), true);
        this.owner.onClear.run();
    }

    public abstract List<ResourcePackEntry> getListCopy();

    @Override
    public TextNode getDefault() {
        return this.entry.getDescription();
    }

    public abstract List<ResourcePackEntry> getList();

    /**
     * Example: an entry at index 3 shifted by -1 is removed and then re-added at index 2. Callers
     * check canMoveUp or canMoveDown first, because a target index outside the list throws
     * IndexOutOfBoundsException.
     */
    public void shift(int position) {
        List<ResourcePackEntry> list = this.getList();
        List<ResourcePackEntry> list2 = list;
        int i = list.indexOf(this.entry);
        list.remove(i);
        list2.add(i + position, this.entry);
        this.owner.onClear.run();
    }

    @Override
    public boolean isFirst() {
        return this.entry.isBuiltIn();
    }

    @Override
    public boolean canMoveUp() {
        List<ResourcePackEntry> list = this.getList();
        int i = list.indexOf(this.entry);
        return i > 0 && !list.get(i - 1).isBuiltIn();
    }

    @Override
    public boolean isLocked() {
        return this.entry.isRequired();
    }

    @Override
    public void moveUp() {
        this.shift(-1);
    }

    @Override
    public PackStatus getEntry() {
        return this.entry.getSource();
    }

    @Override
    public boolean canMoveDown() {
        List<ResourcePackEntry> list = this.getList();
        int i = list.indexOf(this.entry);
        return i >= 0 && i < list.size() - 1 && !list.get(i + 1).isBuiltIn();
    }

    @Override
    public void moveDown() {
        this.shift(1);
    }
}
