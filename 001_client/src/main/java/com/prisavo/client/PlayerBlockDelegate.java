/*
 * A wall head of the player type that hands placement and drop computation to the player head
 * block, so both head variants place and drop the same way.
 */
package com.prisavo.client;

import java.util.List;

import javax.annotation.Nullable;

public final class PlayerBlockDelegate extends WallHeadBlock {
    public PlayerBlockDelegate(BehaviorBuilder properties) {
        super(HeadType.PLAYER, properties);
    }

    @Override
    public void setPlacedBy(Level world, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        Blocks2.PLAYER_HEAD.setPlacedBy(world, pos, state, placer, stack);
    }

    @Override
    public List getDropsFor(BlockState state, LootContextBuilder builder) {
        return Blocks2.PLAYER_HEAD.getDropsFor(state, builder);
    }
}
