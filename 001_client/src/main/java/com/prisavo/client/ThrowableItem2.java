/*
 * Only the server spawns the thrown entity, carrying a copy of the held stack's item. Both sides
 * record the use stat and, outside instabuild mode, shrink the stack by one, so the client's view
 * matches without spawning.
 */
package com.prisavo.client;

public class ThrowableItem2 extends ThrowableItemBase {
    public ThrowableItem2(ItemProperties builder) {
        super(builder);
    }

    @Override
    public StepResult onItemUse(Level level, Player playerIn, HandSlot handIn) {
        ItemStack itemstack = playerIn.getItemInHand(handIn);

        if (!level.isClientSide) {
            ThrownExperienceBottle pearl = new ThrownExperienceBottle(level, playerIn);
            pearl.setItem(itemstack);
            pearl.shoot(playerIn, playerIn.getXRot(), playerIn.getYRot(), -20.0F, 0.5F, 1.0F);
            level.addFreshEntity(pearl);
        }

        playerIn.addStat(Stat.ITEM_USED.get(this));

        if (!playerIn.getAbilities().instabuild) {
            itemstack.shrink(1);
        }

        return StepResult.sidedSuccess(itemstack, level.isClient());
    }

}
