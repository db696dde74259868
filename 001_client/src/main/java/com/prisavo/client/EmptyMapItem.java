package com.prisavo.client;

/**
 * The empty map: using it draws a new map of the land around the player and hands it over in
 * place of one empty map.
 */
public final class EmptyMapItem extends ThrowableItem {
    public EmptyMapItem(ItemProperties properties) {
        super(properties);
    }

    @Override
    public StepResult onItemUse(Level level, Player player, HandSlot hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (level.isClientSide) {
            return StepResult.success(stack);
        }
        // The code gives no scale for a new map: the closest, 0, with the player's marker shown.
        ItemStack map = FilledMapItem.createMapStack(level, player.getBlockX(), player.getBlockZ(), (byte) 0, true, false);
        player.addStat(Stat.ITEM_USED.get(this));
        return StepResult.consume(PlacementUtil.tryInsert(stack, player, map, false));
    }
}
