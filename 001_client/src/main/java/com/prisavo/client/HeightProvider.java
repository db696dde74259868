/*
 * Base class for tree height samplers. A subclass supplies its type and a placeFeatures step, and
 * the three shared fields produce a height of baseHeight plus two independent random parts. CODEC
 * picks a codec from the registered type, and heightCodecGroup lets a subclass codec read and
 * write the three shared fields with their range limits. The static helpers check a position
 * through the PoiManager and then pass the position and a block state to the caller's placer.
 */
package com.prisavo.client;

import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Random;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;

public abstract class HeightProvider {
    private static final int MAX_HEIGHT_RAND = 24;
    public final int heightRandB;
    /**
     * A provider is serialized with the codec of the type that getType returns, so each subclass
     * needs a registered type.
     */
    public static final Codec CODEC = Registries.HEIGHT_PROVIDER_TYPE.dispatch(HeightProvider::getType, HeightProviderType::getCodec);
    private static final int MAX_BASE_HEIGHT = 32;
    public static final int MAX_HEIGHT = 80;
    public final int heightRandA;
    public final int baseHeight;

    /**
     * FeatureHelper.isPlaceable is checked first. placeIfPossible then runs its own
     * FeatureHelper.isValidPlacement check before placing the trunk state, and its boolean result
     * is dropped here.
     */
    public static void placeIfValid(PoiManager poi, BiConsumer placer, Random random, MutableVec3 mutablePos, TreeConfig config) {
        if(FeatureHelper.isPlaceable(poi, mutablePos) == true) {
            placeIfPossible(poi, placer, random, mutablePos, config);
        }
    }

    public static void placeIfEmpty(PoiManager poi, BiConsumer placer, Random random, BlockPos pos, TreeConfig config) {
        // With alwaysPlace set, the position is filled without any check. Otherwise it is filled
        // only when isValidPlacement finds no matching state in range.
        if(config.alwaysPlace == true) {
            placer.accept(pos, config.stateProvider.getState(random, pos));
        }else {
            if(HeightProvider.isValidPlacement(poi, pos) == false) {
                placer.accept(pos, config.stateProvider.getState(random, pos));
            }
        }
    }

    public abstract List placeFeatures(PoiManager poi, BiConsumer placer, Random random, int height, BlockPos pos, TreeConfig config);

    public static <P> Products.P3<RecordCodecBuilder.Mu<P>, Integer, Integer, Integer> heightCodecGroup(RecordCodecBuilder.Instance<P> instance) {
        // The limits match the constants: base 0 to 32 and each random part 0 to 24. The largest
        // height that can be sampled is 32 + 24 + 24 = 80, which equals MAX_HEIGHT.
        return instance.group(
                Codec.intRange(0, 32).fieldOf("base_height").forGetter(provider -> ((HeightProvider) provider).baseHeight),
                Codec.intRange(0, 24).fieldOf("height_rand_a").forGetter(provider -> ((HeightProvider) provider).heightRandA),
                Codec.intRange(0, 24).fieldOf("height_rand_b").forGetter(provider -> ((HeightProvider) provider).heightRandB)
                );
    }

    public int sampleHeight(Random random) {
        // Each nextInt bound is the field plus one, so the field value itself can be drawn. With
        // base 5, randA 2 and randB 0, the result is 5, 6 or 7.
        return this.baseHeight + random.nextInt(this.heightRandA + 1) + random.nextInt(this.heightRandB + 1);
    }

    public HeightProvider(int base, int randA, int randB) {
        this.baseHeight = base;
        this.heightRandA = randA;
        this.heightRandB = randB;
    }

    private static boolean isValidPlacement(PoiManager poi, BlockPos pos) {
        // Returns true when the manager finds a state in range that FeatureBase accepts and that
        // has neither excluded behaviour.
        return poi.hasPoiInRange(pos, (Predicate<BlockState>) state -> {
            if(FeatureBase.isPlaceableState(state) == true && state.isBehaviour(Blocks.EXCLUDED_FIRST) == false && state.isBehaviour(Blocks.EXCLUDED_SECOND) == false) {
                return true;
            }
            return false;
        });
    }

    public abstract HeightProviderType getType();

    public static boolean placeIfPossible(PoiManager poi, BiConsumer placer, Random random, BlockPos pos, TreeConfig config) {
        return HeightProvider.placeMapped(poi, placer, random, pos, config, Function.identity());
    }

    /**
     * The mapper lets a caller change the trunk state before it reaches the placer. The method
     * returns whether the position passed the check.
     */
    public static boolean placeMapped(PoiManager poi, BiConsumer placer, Random random, BlockPos pos, TreeConfig config, Function mapper) {
        if(FeatureHelper.isValidPlacement(poi, pos)) {

            placer.accept(pos, (BlockState)mapper.apply(config.trunkProvider.getState(random, pos)));
            return true;
        }
        return false;
    }
}
