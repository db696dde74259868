/*
 * Reports, through getPriority, the foliage color of the biome at a position, with an override for
 * one biome; isEnabled always returns false.
 */
package com.prisavo.client;

public final class FoliageColorInteractable implements Interactable2 {

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public int getPriority(BlockState state, LightingLevel world, BlockPos pos) {
        Biome biome = BiomeColorHelper.getBiome(world, pos);
        // The override applies only when colorOverride is set and the biome is the very instance
        // held in StatusRegistry.headSlot; otherwise the biome's own foliage color is returned.
        if (BiomeColorHelper.colorOverride != null && biome == StatusRegistry.headSlot) {
            return BiomeColorHelper.colorOverride.getColor(biome, pos);
        }

        return biome.getFoliageColor();
    }
}
