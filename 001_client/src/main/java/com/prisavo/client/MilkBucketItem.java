package com.prisavo.client;

import java.util.ArrayList;

/**
 * A bucket of milk: drinking it takes every effect off the drinker and leaves the empty bucket.
 */
public final class MilkBucketItem extends Item {
    private static final int USE_DURATION = 32;

    @Override
    public int getUseDuration(ItemStack stack) {
        return USE_DURATION;
    }

    @Override
    public UseAnimation getUseAnimation(ItemStack stack) {
        return UseAnimation.DRINK;
    }

    @Override
    public ItemStack finishUsing(ItemStack stack, Level level, LivingEntity entity) {
        // The trigger and the stat fire only for ServerSidePlayer entities, as for potions.
        if (entity instanceof ServerSidePlayer) {
            ServerSidePlayer serverPlayer = (ServerSidePlayer) entity;
            CriteriaTriggers.CONSUME_ITEM.trigger(serverPlayer, stack);
            serverPlayer.addStat(Stat.ITEM_USED.get(this));
        }

        if (entity instanceof Player && !((Player) entity).getAbilities().instabuild) {
            stack.shrink(1);
        }

        if (!level.isClientSide) {
            // Only the server takes the effects off; the copy lets removeEffect change the map.
            for (MobEffectInstance instance : new ArrayList<>(entity.getActiveEffects())) {
                entity.removeEffect(instance.getEffect());
            }
        }

        return stack.isEmpty6() ? new ItemStack(Items.BUCKET) : stack;
    }

    public MilkBucketItem(ItemProperties properties) {
        super(properties);
    }

    @Override
    public StepResult onItemUse(Level level, Player player, HandSlot hand) {
        return PlacementUtil.createStack(level, player, hand);
    }
}
