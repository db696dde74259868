/*
 * Immutable value pairing a block position with a CustomBlock, a slot and a count. Two records are
 * equal when position, slot and count match and both hold the very same item object.
 */
package com.prisavo.client;

public final class PlacedItemRecord {

    private final CustomBlock item;
    private final int slot;
    private final int count;
    private final BlockPos position;

    public BlockPos getPosition() {
        return this.position;
    }

    public PlacedItemRecord(BlockPos position, CustomBlock item, int slot, int count) {
        this.position = position;
        this.item = item;
        this.slot = slot;
        this.count = count;
    }

    public CustomBlock getItem() {
        return this.item;
    }

    public int getSlot() {
        return this.slot;
    }

    public int getCount() {
        return this.count;
    }

    public String toString() {
        // Formats as TE(position) followed by slot, count and item, separated by commas.
        return "TE(" + this.position + ")," + this.slot + "," + this.count + "," + this.item;
    }

    public int hashCode() {
        // Combines the four fields with the usual 31 multiplier; equal records share the item
        // reference, so their hashes match.
        int n = this.position.hashCode();
        n = 31 * n + this.item.hashCode();
        n = 31 * n + this.slot;
        n = 31 * n + this.count;
        return n;
    }

    public boolean equals(Object object) {
        if (!(object instanceof PlacedItemRecord)) {
            return false;
        }
        PlacedItemRecord pair = (PlacedItemRecord)object;
        // The item is compared by reference, not with equals.
        if (this.position.equals(pair.position) && this.slot == pair.slot && this.count == pair.count && this.item == pair.item) {
            return true;
        }
        return false;
    }
}
