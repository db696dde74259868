package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Random;

public final class ColumnPlacer extends TickableEffect {
    private final IntProvider size;

    public static final Codec CODEC = RecordCodecBuilder.create((instance) -> {
        return instance.group(
                IntProvider.NON_NEGATIVE_CODEC.fieldOf("size").forGetter(pillar -> ((ColumnPlacer) pillar).size)
        ).apply(instance, ColumnPlacer::new);
    });

    public ColumnPlacer(IntProvider size) {
        this.size = size;
    }

    /**
     * Builds a column of the given state from pos upward, one block per sampled size; a sample of
     * 0 leaves the world unchanged.
     */
    @Override
    public void randomTick(WorldAccessor2 world, BlockPos pos, BlockState state, Random random) {
        MutableVec3 sourcePos = pos.mutable();
        int size = this.size.sample(random);
        for(int index = 0; index < size; index++) {
            world.setBlockState(sourcePos, state, 2);
            // The same mutable position is moved each pass, so every write lands one block higher.
            sourcePos.offsetBy(Direction3.UP);
        }
    }

    @Override
    public PlacerType getType() {
        return PlacerType.COLUMN_PLACER;
    }
}
