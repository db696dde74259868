/*
 * Holds an array of ParallelArrays that RenderBuffers passes to IndexedDrawer; the same array
 * reference is stored and returned.
 */
package com.prisavo.client;

public final class ItemStackArray {
    private ParallelArrays[] stacks;

    @Override
    public String toString() {
        return ArrayUtil.objectsToString(this.stacks);
    }

    public ItemStackArray(ParallelArrays[] stacks) {
        this.stacks = stacks;
    }

    public ParallelArrays[] getStacks() {
        return this.stacks;
    }
}
