/*
 * A crafting-table block whose use handler always returns PASS, so the block takes no action of
 * its own on use.
 */
package com.prisavo.client;

public final class PassThroughItem extends CraftingTableBlock {
    @Override
    public ActionResult onUse(BlockState state, Level level, BlockPos pos, Player player, HandSlot hand, BlockHitResult hit) {
        return ActionResult.PASS;
    }

    public PassThroughItem(BehaviorBuilder properties) {
        super(properties);
    }
}
