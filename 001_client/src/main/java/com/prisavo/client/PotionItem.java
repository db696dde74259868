/*
 * Drinkable potion item: use lasts 32 and plays the drink animation. finishUsing applies the
 * stack's effects and consumes one potion unless the player can build instantly. It hands back a
 * glass bottle once the stack runs out.
 */
package com.prisavo.client;

public final class PotionItem extends Item {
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
        // The trigger and the stat fire only for ServerSidePlayer entities.
        if (entity instanceof ServerSidePlayer) {
            ServerSidePlayer serverPlayer = (ServerSidePlayer) entity;
            CriteriaTriggers.CONSUME_ITEM.trigger(serverPlayer, stack);

            serverPlayer.addStat(Stat.ITEM_USED.get(this));
        }

        if (!level.isClientSide) {
            // The server gives the potion's effects; an instant one acts at once.
            for (Object effect : PotionUtils.getAllEffects(stack)) {
                MobEffectInstance instance = (MobEffectInstance) effect;
                if (instance.getEffect().isInstantenous()) {
                    // Instant effects act once, right away, with the drinker as source, indirect
                    // source and target, at multiplier 1.0; lasting effects are added as a new
                    // instance built from the stack's one.
                    instance.getEffect().applyInstantenousEffect(entity, entity, entity, instance.getAmplifier(), 1.0D);
                } else {
                    entity.addEffect(new MobEffectInstance(instance));
                }
            }
        }

        // Non-player drinkers and players with instabuild keep the stack unchanged.
        if (entity instanceof Player && !((Player) entity).getAbilities().instabuild) {
            stack.shrink(1);
        }

        if (!level.isClientSide) {
            entity.stopUsingItem();
        }

        // A stack emptied by drinking becomes a glass bottle; a creative player keeps the potion
        // itself.
        return stack.isEmpty6() ? new ItemStack(Items.GLASS_BOTTLE) : stack;
    }

    public PotionItem(ItemProperties properties) {
        super(properties);
    }

    /**
     * The creative tabs hold one potion of each kind.
     */
    @Override
    public void fillItemCategory(ItemGroup group, NonNullList items) {
        if (this.isInCreativeTab(group)) {
            for (ModifierGroup potion : (Iterable<ModifierGroup>) Registries.POTION) {
                // Potions.EMPTY is skipped, so the tab holds no empty potion.
                if (potion != Potions.EMPTY) {
                    items.add(PotionUtils.setPotion(new ItemStack(this), potion));
                }
            }
        }
    }

    @Override
    public StepResult onItemUse(Level level, Player player, HandSlot hand) {
        // Starting to drink goes through PlacementUtil.createStack with the same level, player and
        // hand.
        return PlacementUtil.createStack(level, player, hand);
    }
}
