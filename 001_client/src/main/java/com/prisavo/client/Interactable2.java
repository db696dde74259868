/*
 * Exposes an enabled flag and an integer priority for each block position.
 */
package com.prisavo.client;

public interface Interactable2 {
    boolean isEnabled();
    
    int getPriority(BlockState state, LightingLevel world, BlockPos pos);
}
