package com.prisavo.client;

import java.util.function.BiConsumer;

/**
 * The cartography table's result slot. Nothing may be put in; taking the result uses up one item
 * from each input slot and plays the take sound at most once per game tick.
 */
public final class CountingBlock extends Slot {
    public final CartographyMenu menu;
    public final EntityLookup access;
    private long lastSoundTime;

    public CountingBlock(CartographyMenu menu, ItemContainer container, int index, int x, int y, EntityLookup access) {
        super(container, index, x, y);
        this.menu = menu;
        this.access = access;
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        return false;
    }

    @Override
    public void onTake(Player player, ItemStack stack) {
        this.menu.slots.get(0).remove(1);
        this.menu.slots.get(1).remove(1);
        stack.getItem().onCraftedBy(stack, player.level, player);
        this.access.forEach((BiConsumer<Level, BlockPos>)((level, pos) -> {
            long time = level.getSeed();
            if (this.lastSoundTime != time) {
                level.playSoundAt((Player)null, pos, SoundEventKeys.UI_CARTOGRAPHY_TABLE_TAKE_RESULT, MobType.BLOCKS, 1.0F, 1.0F);
                this.lastSoundTime = time;
            }
        }));
        super.onTake(player, stack);
    }
}
