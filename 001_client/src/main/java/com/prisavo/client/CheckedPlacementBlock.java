/*
 * Allows using the item only where the level does not report the position as outside and the
 * player may use the stack there.
 */
package com.prisavo.client;

public final class CheckedPlacementBlock extends ThrowItemBehavior {
    public CheckedPlacementBlock(EntityType type, ItemProperties properties) {
        super(type, properties);
    }

    @Override
    public boolean canUseOn(Player player, Direction3 side, ItemStack stack, BlockPos pos) {
        return !player.level.isOutside(pos) && player.mayUseItemAt(pos, side, stack) ? true : false;
    }
}
