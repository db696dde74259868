/*
 * Gives a block's color from ColorSource.active if one is set, else the default grass color;
 * enabled only while none is set.
 */
package com.prisavo.client;

public final class FallbackResolver implements Interactable2 {
    public FallbackResolver() {
        super();
    }

    @Override
    public boolean isEnabled() {
        return ColorSource.active == null;
    }

    @Override
    public int getPriority(BlockState state, LightingLevel level, BlockPos pos) {
        return ColorSource.active != null ? ColorSource.active.getColor(level, pos) : GrassColors.getDefaultGrassColor();
    }
}
