package com.prisavo.client;

/**
 * A bottle the player throws: the server spawns a ThrownPotionEntity carrying the stack, the use
 * is counted, and one item is used up unless the player has instabuild. The lingering potion
 * (SoundItem) plays its throw sound first; the experience bottle (ThrowableItem2) throws its own
 * entity instead.
 */
public class ThrowableItemBase extends Item {

    public ThrowableItemBase(ItemProperties properties) {
        super(properties);
    }

    @Override
    public StepResult onItemUse(Level level, Player player, HandSlot hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (!level.isClientSide) {
            ThrownPotionEntity potion = new ThrownPotionEntity(level, player);
            potion.setItem(stack);
            // The code gives no throw for potions: this is the other thrown bottle's
            // (ThrowableItem2: 20 degrees up, speed 0.5).
            potion.shoot(player, player.getXRot(), player.getYRot(), -20.0F, 0.5F, 1.0F);
            level.addFreshEntity(potion);
        }

        player.addStat(Stat.ITEM_USED.get(this));
        if (!player.getAbilities().instabuild) {
            stack.shrink(1);
        }

        return StepResult.sidedSuccess(stack, level.isClient());
    }
}
