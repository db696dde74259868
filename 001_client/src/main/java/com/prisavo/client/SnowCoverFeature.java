/*
 * A feature that freezes and snow-covers one 16×16 column area starting at the origin. For each
 * column it finds the world-surface height, then works on the surface block and the block just
 * below it.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

public final class SnowCoverFeature extends FeatureBase {
    @Override
    public boolean place(GenerationContext context) {
        StreamSource level = context.getLevel();
        BlockPos origin = context.getPosition();
        MutableVec3 pos = new MutableVec3();
        MutableVec3 pos2 = new MutableVec3();
        // dx and dz cover 0..15, so the area spans origin X..X+15 and Z..Z+15 and never steps to
        // negative offsets.
        for(int dx = 0; dx < 16; dx++) {
            for(int dz = 0; dz < 16; dz++) {
                int x = origin.getX() + dx;
                int z = origin.getZ() + dz;
                int y = level.getHeightAt(Heightmap.WORLD_SURFACE, x, z);
                pos.setComponents(x, y, z);
                // pos2 is the block one below pos; pos is left unchanged because copyFrom writes
                // into the separate pos2.
                pos2.copyFrom(pos).offsetScaled(Direction3.DOWN, 1);
                Biome biome = level.getBiome(pos);
                if(biome.isSnowySpot(level, pos2, false)) {
                    // Ice is placed before the snow check, so the snowy-property lookup below
                    // reads the new ice state when both apply.
                    level.setBlock(pos2, Blocks2.ICE.defaultBlockState(), 2);
                }
                if(biome.canSpawnHostileAt(level, pos)) {
                    level.setBlock(pos, Blocks2.SNOW.defaultBlockState(), 2);
                    BlockState below = level.getBlockState(pos2);
                    // Only blocks that have the snowy property are marked; other blocks under the
                    // snow stay unchanged.
                    if(below.hasProperty(ToggleableBlock.snowyProperty)) {
                        below = below.withProperty(ToggleableBlock.snowyProperty, true);
                        level.setBlock(pos2, below, 2);
                    }
                }
            }
        }
        // Returns true even when no block in the area was changed.
        return true;
    }

    public SnowCoverFeature(Codec codec) {
        super(codec);
    }
}
