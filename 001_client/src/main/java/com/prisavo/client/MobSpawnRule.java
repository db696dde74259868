/*
 * A block that always reports it can spread and, on random tick, places a flora feature one block
 * above its position using the level's generator.
 */
package com.prisavo.client;

import java.util.Random;

public final class MobSpawnRule extends CustomBlock implements Fertile {

    public MobSpawnRule(BehaviorBuilder properties) {
        super(properties);
    }

    @Override
    public boolean canSpread(Level pLevel, Random pRandom, BlockPos pPos, BlockState pState) {
        return true;
    }

    @Override
    public void randomTick(ServerLevel pLevel, Random pRandom, BlockPos groundPos, BlockState pState) {
        FloraFeatures.feature.place(new GenerationContext(pLevel, pLevel.getLevelData2().getGenerator(), pRandom, groundPos.up(),
                (FloraFeatureConfig) Features.FEATURE_CONFIG.getConfig()));
    }

    @Override
    public boolean canPlace(BestPathSearch pLevel, BlockPos surfacePos, BlockState pState, boolean isClient) {
        // Placement is allowed only when the block state above surfacePos reports no occlusion.
        return pLevel.getState(surfacePos.up()).isNoOcclusion();
    }
}
