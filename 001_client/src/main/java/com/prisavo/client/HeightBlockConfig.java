/*
 * Pairs a height with a block and converts the pair to and from serialized data through CODEC.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.BiFunction;

public final class HeightBlockConfig {
    private final int height;
    private final CustomBlock block;
    /**
     * Decoding rejects heights outside 0 to SoundSet.MAX_HEIGHT and falls back to AIR when the
     * block field is missing. Encoding reads the block back through its default block state.
     */
    public static final Codec CODEC = RecordCodecBuilder.<HeightBlockConfig>create(instance -> instance.group(Codec.intRange(0, SoundSet.MAX_HEIGHT).fieldOf("height").forGetter(HeightBlockConfig::getHeight), Registries.BLOCK.fieldOf("block").orElse(Blocks2.AIR).forGetter(config -> config.getBlockState().getBlock())).apply(instance, (BiFunction<Integer, CustomBlock, HeightBlockConfig>) HeightBlockConfig::new));

    public int getHeight() {
        return this.height;
    }

    public HeightBlockConfig(int height, CustomBlock block) {
        this.height = height;
        this.block = block;
    }

    @Override
    public String toString() {
        // A height of 1 is omitted, so height 3 prints as "3*" followed by the block key.
        return (height != 1 ? height + "*" : "") + Registries.BLOCK.getKey(block);
    }

    public BlockState getBlockState() {
        return this.block.defaultBlockState();
    }
}
