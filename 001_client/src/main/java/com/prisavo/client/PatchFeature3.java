/*
 * Scatters copies of one block state around a position. It picks the state once and, if
 * configured, takes the start from the level's surface lookup. It then tries a configured number
 * of random spots and hands each spot that passes the checks to the config's decorator. Returns
 * true when at least one spot was handed on.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public final class PatchFeature3 extends FeatureBase {
    public PatchFeature3(Codec<PatchConfig> configCodec) {
        super(configCodec);
    }

    @Override
    public boolean place(GenerationContext pContext) {
        PatchConfig randompatchconfiguration = (PatchConfig) pContext.getConfig();
        Random randomsource = pContext.getRandom();
        BlockPos blockpos = pContext.getPosition();
        StreamSource worldgenlevel = pContext.getLevel();
        BlockState blockstate = randompatchconfiguration.stateProvider.getState(randomsource, blockpos);
        BlockPos blockpos1 = randompatchconfiguration.startOnSurface ? worldgenlevel.findNearestPoi(Heightmap.WORLD_SURFACE_WG, blockpos) : blockpos;
        int i = 0;
        MutableVec3 mutablePos = new MutableVec3();

        for (int j = 0; j < randompatchconfiguration.iterations; ++j) {
            // Each axis offset is nextInt(spread + 1) minus another such draw; with spreadX 7 both
            // draws fall in 0..7, so X lies in -7..7, clustering near zero.
            mutablePos.addInts(blockpos1, randomsource.nextInt(randompatchconfiguration.spreadX + 1) -
                    randomsource.nextInt(randompatchconfiguration.spreadX + 1), randomsource.nextInt(randompatchconfiguration.spreadY + 1) - randomsource.nextInt(randompatchconfiguration.spreadY + 1),
                    randomsource.nextInt(randompatchconfiguration.spreadZ + 1) - randomsource.nextInt(randompatchconfiguration.spreadZ + 1));
            BlockPos belowPos = mutablePos.down();
            BlockState blockstate1 = worldgenlevel.getState(belowPos);
            // A spot qualifies when it is air (or replaceable, if allowed) and the state may stand
            // there. The ground below must be in validGround (any ground if that list is empty)
            // and not forbidden. When water is required, a horizontal neighbour of the ground must
            // hold water.
            if ((worldgenlevel.isAirAt(mutablePos) ||
                    randompatchconfiguration.allowReplaceable && worldgenlevel.getState(mutablePos).getMaterial().isReplaceable()) && blockstate.isCollisionAllowed(worldgenlevel, mutablePos) &&
                    (randompatchconfiguration.validGround.isEmpty() || randompatchconfiguration.validGround.contains(blockstate1.getBehaviour())) &&
                    !randompatchconfiguration.forbiddenStates.contains(blockstate1) &&
                    (!randompatchconfiguration.requireWaterNearby || worldgenlevel.getSnapshot(belowPos.west()).is(FluidTags.water) || worldgenlevel.getSnapshot(belowPos.east()).is(FluidTags.water) ||
                            worldgenlevel.getSnapshot(belowPos.north()).is(FluidTags.water) || worldgenlevel.getSnapshot(belowPos.south()).is(FluidTags.water))) {
                randompatchconfiguration.decorator.randomTick(worldgenlevel, mutablePos, blockstate, randomsource);
                ++i;
            }
        }

        return i > 0;
    }
}
