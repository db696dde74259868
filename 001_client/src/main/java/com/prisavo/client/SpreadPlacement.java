/*
 * Base for placers that put blocks in square horizontal layers around a position. Subclasses
 * supply the type used for codec dispatch, a shouldPlace rule, placeAt and pickOffset.
 * placeFeature samples the offset and forwards it to placeAt. placeInArea walks one layer and
 * writes a cell only when shouldSkip, which returns the subclass's shouldPlace answer, is false.
 * placeBlock asks the config's provider for a state and hands it to the replacer if
 * FeatureHelper.isValidPlacement accepts the position.
 */
package com.prisavo.client;

import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Random;
import java.util.function.BiConsumer;

public abstract class SpreadPlacement {
    public final IntProvider radius;
    public final IntProvider offset;
    public static final Codec<SpreadPlacement> CODEC = Registries.FEATURE_TYPES.dispatch(SpreadPlacement::getType, FoliagePlacerType::getCodec);

    public SpreadPlacement(IntProvider radius, IntProvider offset) {
        this.radius = radius;
        this.offset = offset;
    }

    public abstract FoliagePlacerType getType();

    public static <P extends SpreadPlacement> Products.P2<RecordCodecBuilder.Mu<P>, IntProvider, IntProvider> buildCodec(RecordCodecBuilder.Instance<P> instance) {
        // Subclass codecs start from this group, so radius and offset are read as the first two
        // fields, each through IntProvider.createBoundedCodec(0, 16).
        return instance.group(
                IntProvider.createBoundedCodec(0, 16).fieldOf("radius").forGetter(p -> p.radius),
                IntProvider.createBoundedCodec(0, 16).fieldOf("offset").forGetter(p -> p.offset)
        );
    }

    public int sampleRadius(Random random, int height){
        // The height argument is not read; the result is a plain sample of the radius provider.
        return this.radius.sample(random);
    }

    private int sampleOffset(Random random){
        return this.offset.sample(random);
    }

    public void placeInArea(PoiManager schematic, BiConsumer<BlockPos, BlockState> replacer, Random random, TreeConfig config, BlockPos pos, int yMax, int y, boolean rotationCheck) {
        // Covers x and z from -yMax to yMax, with one extra column on the positive side when
        // rotationCheck is set; yMax 2 gives 5 columns, or 6 with the check.
        int start = -yMax;
        int end = yMax + (rotationCheck ? 1 : 0);
        MutableVec3 mutable = new MutableVec3();
        for(int x = start; x <= end; ++x) {
            for(int z = start; z <= end; ++z) {
                if (!shouldSkip(random, x, y, z, yMax, rotationCheck)) {
                    mutable.addInts(pos, x, y, z);
                    placeBlock(schematic, replacer, random, config, mutable);
                }
            }
        }
    }

    public void placeFeature(PoiManager schematic, BiConsumer<BlockPos, BlockState> replacer, Random random, TreeConfig config, int yMax, LevelSlot attachment, int x, int z) {
        // The sampled offset is passed to placeAt as its final y argument.
        this.placeAt(schematic, replacer, random, config, yMax, attachment, x, z, this.sampleOffset(random));
    }

    public boolean shouldSkip(Random random, int x, int y, int z, int yMax, boolean rotationCheck) {
        // With rotationCheck, distance is measured to the nearer of the two centre columns 0 and
        // 1. x 1 gives min(1, 0) = 0 and x -2 gives min(2, 3) = 2, so the widened square stays
        // symmetric.
        return rotationCheck ? this.shouldPlace(random, Math.min(Math.abs(x), Math.abs(x - 1)), y, Math.min(Math.abs(z), Math.abs(z - 1)), yMax, true) : this.shouldPlace(random, Math.abs(x), y, Math.abs(z), yMax, false);
    }

    public abstract boolean shouldPlace(Random random, int x, int y, int z, int yMax, boolean rotationCheck);

    public abstract void placeAt(PoiManager schematic, BiConsumer<BlockPos, BlockState> replacer, Random random, TreeConfig config, int yMax, LevelSlot attachment, int x, int z, int y);

    public abstract int pickOffset(Random random, int yMax, TreeConfig config);

    public static void placeBlock(PoiManager schematic, BiConsumer<BlockPos, BlockState> replacer, Random random, TreeConfig config, BlockPos pos) {
        if (FeatureHelper.isValidPlacement(schematic, pos)) {
            BlockState state = config.foliageProvider.getState(random, pos);
            replacer.accept(pos, state);
        }

    }
}
