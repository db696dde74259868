/*
 * A structure processor that moves each block onto the terrain. It keeps the block's x and z and
 * sets its y to the heightmap height at that column, plus a fixed offset, plus the y of the
 * reference block info. The codec reads the heightmap and the offset with defaults, and getType
 * reports the GRAVITY processor type.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.BiFunction;

import javax.annotation.Nullable;

public final class HeightmapPlacement extends StructureProcessor{
    /**
     * If missing, heightmap falls back to Heightmap.WORLD_SURFACE_WG and offset falls back to 0.
     */
    public static final Codec CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Heightmap.CODEC.fieldOf("heightmap").orElse(Heightmap.WORLD_SURFACE_WG).forGetter(config -> ((HeightmapPlacement) config).heightmap),
            Codec.INT.fieldOf("offset").orElse(Integer.valueOf(0)).forGetter(config -> ((HeightmapPlacement) config).offset)
    ).apply(instance, (BiFunction<Heightmap, Integer, HeightmapPlacement>) HeightmapPlacement::new));
    private final int offset;
    private final Heightmap heightmap;

    public HeightmapPlacement(Heightmap type, int shift) {
        this.heightmap = type;
        this.offset = shift;
    }

    @Override
    public StructureProcessorType getType() {
        return StructureProcessorType.GRAVITY;
    }

    /**
     * Always returns a new info, even though the annotation allows null.
     */
    @Override
    @Nullable
    public StructureBlockInfo processBlock(BlockAccess level, BlockPos pos, BlockPos origin, StructureBlockInfo ref, StructureBlockInfo info, SettingsBuilder settings) {
        BlockAccess access = level;
        Heightmap map;
        // A ServerLevel keeps only the finished heightmaps, so WORLD_SURFACE_WG becomes WORLD_SURFACE and
        // OCEAN_FLOOR_WG becomes OCEAN_FLOOR. Other heightmaps, and any level that is not a ServerLevel, use the configured
        // heightmap unchanged.
        if(level instanceof ServerLevel == true) {
            if(this.heightmap == Heightmap.WORLD_SURFACE_WG) {
                map = Heightmap.WORLD_SURFACE;

            }else {
                if(this.heightmap == Heightmap.OCEAN_FLOOR_WG) {
                    map = Heightmap.OCEAN_FLOOR;
                }else {
                    map = this.heightmap;
                }
            }
        }else {
            map = this.heightmap;
        }
        // The offset is added to the sampled height. With a height of 64, an offset of -1 and a
        // reference y of 2, the block ends at y 65.
        int surfaceY = access.getHeightAt(map, info.pos.getX(), info.pos.getZ()) + this.offset;
        int refY = ref.pos.getY();
        // Settings and block are carried over from the incoming info; only the position changes.
        return new StructureBlockInfo(new BlockPos(info.pos.getX(), surfaceY + refY, info.pos.getZ()), info.settings, info.block);
    }
}
