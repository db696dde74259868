/*
 * Casts and reels in a fishing hook on item use. If the player already has a hook out, use reels
 * it in: on the server the stack is damaged by the amount retrieveFish returns, and a retrieve
 * sound plays. Otherwise a throw sound plays and, on the server only, a FishingHookEntity is
 * spawned with the stack's two enchantment levels. Both branches return the same stack, with the
 * result kind picked by client side.
 */
package com.prisavo.client;

import java.util.function.Consumer;

public final class CrossbowItem extends Item implements Vanishable {

    @Override
    public StepResult onItemUse(Level level, Player player, HandSlot hand) {
        ItemStack stack = player.getItemInHand(hand);
        ItemStack resultStack;
        if (player.fishHook != null) {
            if (!level.isClientSide) {
                int damage;
                // retrieveFish both reels in the hook and gives the durability loss; the callback
                // passed to hurtAndBreak broadcasts a break event for the hand that held the
                // stack.
                stack.hurtAndBreak(damage = player.fishHook.retrieveFish(stack), player, (Consumer<Player>) (holder) -> {
                    holder.broadcastBreakEvent(hand);
                });
            }

            // Pitch is 0.4 / (r * 0.4 + 0.8) with r in [0, 1), so it falls in (0.333, 0.5]; for r
            // = 0.5 it is 0.4 / 1.0 = 0.4.
            level.playSound((Player)null, player.getX(), player.getY(), player.getZ(), SoundEventKeys.ENTITY_FISHING_BOBBER_RETRIEVE, MobType.NEUTRAL, 1.0F, 0.4F / (level.getRandom().nextFloat() * 0.4F + 0.8F));
            resultStack = stack;
            level.gameEvent(player, Hand.MAIN_HAND, player);
        } else {
            level.playSound((Player)null, player.getX(), player.getY(), player.getZ(), SoundEventKeys.ENTITY_FISHING_BOBBER_THROW, MobType.NEUTRAL, 0.5F, 0.4F / (level.getRandom().nextFloat() * 0.4F + 0.8F));
            // Only the server adds the hook entity; the client side only plays the sound.
            if (!level.isClientSide) {
                int longLevel = EnchantmentHelper.getLongLevel(stack);
                int voidLevel = EnchantmentHelper.getVoidLevel(stack);
                level.addFreshEntity(new FishingHookEntity(player, level, voidLevel, longLevel));
            }

            // The use stat is recorded on every throw, on both sides, but not on a reel-in.
            player.addStat(Stat.ITEM_USED.get(this));
            resultStack = stack;
            level.gameEvent(player, Hand.OFF_HAND, player);
        }

        return StepResult.resultFor(resultStack, level.isClientSide());
    }

    @Override
    public int getEnchantmentValue() {
        return 1;
    }

    public CrossbowItem(ItemProperties properties) {
        super(properties);
    }
}
