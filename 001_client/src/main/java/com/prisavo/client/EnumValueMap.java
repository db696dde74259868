/*
 * Fills its array once in the constructor by applying the given function to every BlockRenderType,
 * then rejects the result if any slot is still null; later reads go straight to the slot at the
 * type's index.
 */
package com.prisavo.client;

import java.util.Arrays;
import java.util.Collection;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Holds one value per BlockRenderType, stored at the type's index.
 */
public final class EnumValueMap {
    private Object[] values = new Object[BlockRenderType.VALUES.length];
    private Supplier valueSupplier;

    public Collection getAllValues() {
        return Arrays.asList(this.values);
    }

    public EnumValueMap(Function current) {
        BlockRenderType[] blockRenderTypes = BlockRenderType.VALUES;
        this.values = new Object[blockRenderTypes.length];
        int k = 0;
        for (int i = 0, iMax = blockRenderTypes.length; i < iMax; k = ++i) {
            BlockRenderType blockRenderType = blockRenderTypes[k];
            Object object = current.apply(blockRenderType);
            this.values[blockRenderType.getIndex()] = object;
        }
        int j = 0;
        // A null from the function, or two types sharing an index, leaves a slot empty, and the
        // first such index is named in the RuntimeException.
        for (int i = 0, iMax = this.values.length; i < iMax; j = ++i) {
            if (this.values[j] != null) continue;
            throw new RuntimeException("Missing value at index: " + j);
        }
    }

    public Object getValue(BlockRenderType blockRenderType) {
        return this.values[blockRenderType.getIndex()];
    }
}
