/*
 * Block that turns into dirt, or is removed in an ultrawarm dimension. This happens on tick when
 * the block light at it is high enough, or when it is harvested without silk touch.
 */
package com.prisavo.client;

import java.util.Random;

import javax.annotation.Nullable;

public class SpreadableBlock extends TaggedRuleBlock {

    @Override
    public void tick(BlockState state, ServerLevel level, BlockPos pos, Random random) {
        // The threshold drops as the state blocks more light: with a light block of 1, block light
        // must exceed 10.
        if (level.getLightFor(LightType.BLOCK, pos) > (11 - state.getLightBlock(level, pos))) this.spreadTo(state, level, pos);
    }

    public void spreadTo(BlockState state, Level level, BlockPos pos) {
        if (level.getDimension().isUltrawarm()) {
            level.removeBlock(pos, false);
        } else {
            level.setBlockAndUpdate(pos, Blocks2.DIRT.defaultBlockState());
            // After the swap, neighborChanged is fired at the same position, with DIRT as the
            // source.
            level.neighborChanged(pos, Blocks2.DIRT, pos);
        }
    }

    @Override
    public void playerHarvest(Level level, Player player, BlockPos pos, BlockState state, @Nullable BlockEntity blockEntity, ItemStack stack) {
        super.playerHarvest(level, player, pos, state, blockEntity, stack);
        // Runs after super's harvest handling, and only when the tool has no silk touch.
        if (EnchantmentHelper.getLevelOf(EnchantmentType.SILK_TOUCH, stack) == 0) {
            if (level.getDimension().isUltrawarm()) {
                level.removeBlock(pos, false);
            } else {
                Material material;
                // Dirt is placed only over a material that blocks motion or is liquid. Otherwise the
                // position is left as super left it.
                if ((material = level.getState(pos.down()).getMaterial()).isMotionBlocking() || material.isFluid()) level.setBlockAndUpdate(pos, Blocks2.DIRT.defaultBlockState());
            }
        }
    }

    @Override
    public PushBehavior getOffsetType(BlockState state) {
        return PushBehavior.NORMAL;
    }

    public SpreadableBlock(BehaviorBuilder properties) {
        super(properties);
    }

}
