/*
 * Callback that adds the boxes for a block position in a level to a list.
 */
package com.prisavo.client;

import java.util.List;

@FunctionalInterface
public interface BoxCollector {
    void collect(Level pLevel, BlockPos pPos, List pCollection);
}
