/*
 * Takes a box, a position, a predicate and a server level; the result may be null.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public interface LootModifier {
    @Nullable
    BlockStatePredicate2 modify(BoundingBox2 arg, BlockPos arg2, BlockStatePredicate2 arg3, ServerLevel arg4);
}
