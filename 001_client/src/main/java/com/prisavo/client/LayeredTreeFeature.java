/*
 * Places foliage in stacked layers whose radius widens toward the bottom. The codec extends the
 * parent's two-provider codec with a height field limited to 0..16. That height is returned as the
 * offset on every call. placeAt walks from the offset downward and passes each layer's radius and
 * level to placeInArea.
 */
package com.prisavo.client;

import com.mojang.datafixers.Products;
import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Random;
import java.util.function.BiConsumer;

public class LayeredTreeFeature extends SpreadPlacement {

    /**
     * Decodes the two providers and the height, in the order buildLayeredCodec lists them, into a
     * new instance.
     */
    public static final Codec CODEC = RecordCodecBuilder.<LayeredTreeFeature>create((instance) -> {
        return buildLayeredCodec(instance).apply(instance,
                (Function3) (provider0, provider1, height) -> new LayeredTreeFeature((IntProvider) provider0, (IntProvider) provider1, ((Integer) height).intValue()));
    });
    public final int height;

    public static Products.P3 buildLayeredCodec(final RecordCodecBuilder.Instance instance) {
        // Decoding rejects heights outside 0..16; encoding reads the height field.
        return buildCodec(instance).and(Codec.intRange(0, 16).fieldOf("height").forGetter((LayeredTreeFeature feature) -> {
            return feature.height;
        }));
    }

    public LayeredTreeFeature(final IntProvider provider0, final IntProvider provider1, final int height) {
        super(provider0, provider1);
        this.height = height;

    }

    @Override
    public boolean shouldPlace(final Random random, final int i, final int i2, final int i3, final int i4,
                                  final boolean b) {
        // True only when the first and fourth integers are equal and so are the third and fourth;
        // a coin flip then decides, unless the second integer is zero, which always passes.
        return i == i4 && i3 == i4 && (random.nextInt(2) == 0 || i2 == 0);
    }

    @Override
    public int pickOffset(final Random random, final int i, final TreeConfig treeConfig) {
        // The offset is the fixed height, whatever the random source or config.
        return this.height;
    }

    @Override
    public void placeAt(final PoiManager reader, final BiConsumer blockSetter,
                           final Random random, final TreeConfig treeConfig, final int trunkHeight, final LevelSlot treeNode, final int foliageHeight,
                           final int radius, final int offset) {
        int i = offset;
        // Covers offset down to offset - foliageHeight inclusive, which is foliageHeight + 1
        // layers.
        while(i >= offset - foliageHeight) {
            // Integer division truncates toward zero: with radius 2, index 0 and offset 0, layers
            // 0, -1 and -2 get radii 1, 1 and 2. Results below zero are raised to 0.
            int i2 = Math.max(radius + treeNode.getIndex() - 1 - i / 2, 0);
            // The post-decrement passes the current layer, then steps the loop down one.
            placeInArea(reader, blockSetter, random, treeConfig, treeNode.getLevel(), i2, i--, treeNode.isActive());
        }
    }

    @Override
    public FoliagePlacerType getType() {
        return FoliagePlacerType.LAYERED;
    }
}
