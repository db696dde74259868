/*
 * Reports itself as disabled and answers getPriority with a colour: the override colour when
 * overrides exist and the biome is StatusRegistry.headSlot, otherwise the biome's grass colour at
 * x and z.
 */
package com.prisavo.client;

public final class FallbackResolver2 implements Interactable2 {
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public int getPriority(BlockState blockState, LightingLevel chunkPos, BlockPos BlockPos) {
        Biome biome = BiomeColorHelper.findBiome(chunkPos, BlockPos);
        if (BiomeColorHelper.overrideColors != null && biome == StatusRegistry.headSlot)
            return BiomeColorHelper.overrideColors.colorAt(biome, BlockPos);
        return biome.getGrassColorAt(BlockPos.getX(), BlockPos.getZ());
    }
}
