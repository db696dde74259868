/*
 * Exposes one index of an IntContainer as a ChangeTrackedInt. Reads and writes go straight to the
 * container at that index, so this object holds no value of its own.
 */
package com.prisavo.client;

public final class ContainerDataSlot extends ChangeTrackedInt {
    public final IntContainer data;
    public final int index;

    public ContainerDataSlot(IntContainer pData, int pIndex) {
        this.data = pData;
        this.index = pIndex;
    }

    @Override
    public void setValue(int value) {
        this.data.set(this.index, value);
    }

    @Override
    public int getValue() {
        return this.data.get(this.index);
    }
}
