/*
 * Counts uses of an item type in a slot against an upper bound, where a maxCount of 0 means no
 * limit.
 */
package com.prisavo.client;

public final class UseLimit {
    public int usedCount;
    public final Class itemType;
    public final int slot;
    public final int maxCount;
    public final boolean stackable;

    public UseLimit(Class itemType, int slot, int maxCount, boolean stackable) {
        this.itemType = itemType;
        this.slot = slot;
        this.maxCount = maxCount;
        this.stackable = stackable;
    }

    public boolean canUseWith(int count) {

        if ((this.maxCount != 0) && (this.usedCount >= this.maxCount)) {
            return false;
        }
        return true;
    }

    public boolean canUse() {
        // With maxCount 3 and usedCount 3 this returns false; the class never changes usedCount
        // itself.
        if ((this.maxCount != 0) && (this.usedCount >= this.maxCount)) {
            return false;
        }
        return true;
    }

    public UseLimit(Class itemType, int slot, int maxCount) {
        this(itemType, slot, maxCount, false);
    }
}
