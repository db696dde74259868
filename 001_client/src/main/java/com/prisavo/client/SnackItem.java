/*
 * Consumable item with a use duration of 40 and the drink animation. On finishing it records
 * consumption stats for server players, removes poison on the server, and gives back a bowl. If
 * the stack is empty after super.finishUsing, the bowl replaces it; otherwise non-instabuild
 * players get the bowl in their inventory, or dropped at their feet when it does not fit.
 */
package com.prisavo.client;

public final class SnackItem extends Item {
    private static final int USE_DURATION = 40;

    @Override
    public ConfigHolder getItemGroup() {
        return SoundEventKeys.EAT;
    }

    @Override
    public int getUseDuration(final ItemStack itemStack) {
        return USE_DURATION;
    }

    @Override
    public UseAnimation getUseAnimation(final ItemStack itemStack) {
        return UseAnimation.DRINK;
    }

    @Override
    public ItemStack finishUsing(final ItemStack itemStack, final Level world, final LivingEntity livingEntity) {
        // super.finishUsing runs first, so the emptiness check below sees the stack as it is after
        // that call.
        super.finishUsing(itemStack, world, livingEntity);
        if (livingEntity instanceof ServerSidePlayer) {
            final ServerSidePlayer serverPlayerEntity = (ServerSidePlayer)livingEntity;
            CriteriaTriggers.CONSUME_ITEM.trigger(serverPlayerEntity, itemStack);
            serverPlayerEntity.addStat(Stat.ITEM_USED.get(this));
        }
        if (!world.isClientSide) {
            livingEntity.removeEffect(Effects.POISON);
        }
        if (itemStack.isEmpty6()) {
            return new ItemStack(Items.BOWL);
        }
        if (livingEntity instanceof Player) {
            final Player playerEntity = (Player)livingEntity;
            // Instabuild players get no extra bowl while the stack still has items.
            if (!playerEntity.getAbilities().instabuild) {
                final ItemStack itemStack2 = new ItemStack(Items.BOWL);
                if (!playerEntity.getInventory().add(itemStack2)) {
                    playerEntity.dropItemStack(itemStack2, false);
                }
            }
        }
        return itemStack;
    }

    public SnackItem(final ItemProperties properties) {
        super(properties);
    }

    @Override
    public StepResult onItemUse(final Level world, final Player playerEntity, final HandSlot hand) {
        return PlacementUtil.createStack(world, playerEntity, hand);
    }

    @Override
    public ConfigHolder getCreativeTabForMod() {
        return SoundEventKeys.EAT;
    }
}
