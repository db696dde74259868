package com.prisavo.client;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;

import java.util.Random;

public abstract class RandomPicker2 {
    private static final Codec<Either<Integer, RandomPicker2>> EITHER_CODEC = Codec.either(HeightAnchor.CONSTANT, Registries.HEIGHT_PROVIDER_TYPE.dispatch(RandomPicker2::getType, PickerType::getCodec));
    public static final Codec<RandomPicker2> CODEC = EITHER_CODEC.xmap((either) -> {
        return (RandomPicker2)either.map(Wrapper::fromLeft, (picker) -> {
            return picker;
        });
    }, (picker) -> {
        if (picker.getType() == PickerType.LEFT_TYPE) {
            return Either.left(((Wrapper)picker).getValue());
        } else {
            return Either.right(picker);
        }
    });

    public abstract int roll(Random random, ClampedRange range);

    /**
     * Same as roll.
     */
    public int sample(Random random, ClampedRange range) {
        return this.roll(random, range);
    }

    /**
     * A roll within the layers a carver may cut: from the lowest Y of the chunk, the generator's
     * carving depth high.
     */
    public int sample(Random random, WorldLevel context) {
        return this.roll(random, new ClampedRange(context.getMinGenY(), context.getGenDepth()));
    }

    /**
     * Same as sample(Random, WorldLevel); the carvers ask for their start height under this name.
     */
    public int sampleHeight(Random random, WorldLevel context) {
        return this.sample(random, context);
    }

    public abstract PickerType getType();
}
