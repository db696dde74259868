package com.prisavo.client;

/**
 * What using a held item on a block does: a growing block keeps one per item and hands the use
 * to the one for the item in the player's hand.
 */
@FunctionalInterface
public interface UseBehavior {
    ActionResult interact(BlockState state, Level level, BlockPos pos, Player player, HandSlot hand, ItemStack stack);
}
