package com.prisavo.client;

public final class PotionItem extends Item {
    private static final int USE_DURATION = 32;

    @Override
    public int getColorFlags(ItemStack stack) {
        return USE_DURATION;
    }

    @Override
    public UseAnimation getUseAnimation(ItemStack stack) {
        return UseAnimation.DRINK;
    }

    @Override
    public ItemStack finishUsing(ItemStack stack, Level level, LivingEntity entity) {
        // The trigger and the stat fire only for ServerSidePlayer entities.
        if (entity instanceof ServerSidePlayer) {
            ServerSidePlayer serverPlayer = (ServerSidePlayer) entity;
            CriteriaTriggers.CONSUME_ITEM.trigger(serverPlayer, stack);

            serverPlayer.addStat(Stat.ITEM_USED.get(this));
        }

        if (entity instanceof Player && !((Player) entity).getAbilities().instabuild) {
            // Creative players keep the stack.
            stack.shrink(1);
        }

        if (!level.isClientSide) {
            // Only the server stops the use.
            entity.stopUsingItem();
        }

        // A glass bottle comes back only when the last item is used up. Otherwise the shrunk stack
        // comes back and no bottle is given.
        return stack.isEmpty6() ? new ItemStack(Items.GLASS_BOTTLE) : stack;
    }

    public PotionItem(ItemProperties properties) {
        super(properties);
    }

    @Override
    public StepResult onItemUse(Level level, Player player, HandSlot hand) {
        return PlacementUtil.createStack(level, player, hand);
    }
}
