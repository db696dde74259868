/*
 * Maps a block state, optional light and position, and a priority to an int.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public interface SpawnPredicate {

    int test(BlockState state, @Nullable LightingLevel light, @Nullable BlockPos pos, int priority);

}
