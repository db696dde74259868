/*
 * Callback that receives a column position, a lazily read slot amount, an index and an int sink.
 */
package com.prisavo.client;

import java.util.function.IntConsumer;
import java.util.function.IntSupplier;

@FunctionalInterface
public interface SlotHandler
{
    void handle(final ColumnPos columnPos, final IntSupplier slotAmount, final int slotIndex, final IntConsumer sender);
}
