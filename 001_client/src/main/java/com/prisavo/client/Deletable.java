/*
 * Declares an entry that can be reordered, locked and moved. The default methods build on the
 * abstract ones: getDefaultStack decorates getDefault with the owner info, and
 * isMovableAndUnlocked needs isMovable true and isLocked false.
 */
package com.prisavo.client;

public interface Deletable {

    public boolean isLocked();
    public boolean isFirst();
    public boolean canMoveUp();

    /**
     * decorate is called on getOwner's result, so getOwner must not return null here.
     */
    default public TextNode getDefaultStack() {
        return this.getOwner().decorate(this.getDefault());
    }

    public boolean isMovable();

    default public boolean isNotMovable() {
        return !this.isMovable();
    }

    public PackStatus getEntry();
    public void remove2();

    /** Another name callers use for remove2: an unselected entry moves into the selected list. */
    default public void select() {
        this.remove2();
    }
    public TextNode getStack();
    public TextNode getDefault();
    public void moveUp();
    public void moveDown();
    public ResourceLocation getId();
    public PackSourceInfo getOwner();

    public void open();
    public boolean canMoveDown();

    default public boolean isMovableAndUnlocked() {
        return this.isMovable() && !this.isLocked();
    }
}
