/*
 * An immutable set of three block states for a surface builder: the top layer, the layer beneath
 * it and the material used underwater. The codec requires all three fields with no defaults and
 * builds the config through the constructor.
 */
package com.prisavo.client;

import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public final class SurfaceConfig implements SurfaceBuilderConfig{
    /**
     * The codec's fields map to constructor arguments in the order top, under, underwater. The
     * fields below are declared in a different order, so keep the constructor order when editing.
     */
    public static final Codec CODEC = RecordCodecBuilder.create(instance -> instance.group(
            BlockState.CODEC.fieldOf("top_material").forGetter(config -> ((SurfaceConfig) config).topMaterial),
            BlockState.CODEC.fieldOf("under_material").forGetter(config -> ((SurfaceConfig) config).underMaterial),
            BlockState.CODEC.fieldOf("underwater_material").forGetter(config -> ((SurfaceConfig) config).underwaterMaterial)
    ).apply(instance, (Function3)(given0, given1, given2) -> new SurfaceConfig((BlockState) given0, (BlockState) given1, (BlockState) given2)));
    private final BlockState topMaterial;
    private final BlockState underwaterMaterial;
    private final BlockState underMaterial;

    /**
     * Argument order is top, under, underwater, and the codec's apply step relies on it.
     */
    public SurfaceConfig(BlockState top, BlockState under, BlockState underwater) {
        this.topMaterial = top;
        this.underMaterial = under;
        this.underwaterMaterial = underwater;
    }

    @Override
    public BlockState getTopMaterial() {
        return this.topMaterial;
    }

    @Override
    public BlockState getUnderMaterial() {
        return this.underMaterial;
    }

    @Override
    public BlockState getUnderwaterMaterial() {
        return this.underwaterMaterial;
    }
}
