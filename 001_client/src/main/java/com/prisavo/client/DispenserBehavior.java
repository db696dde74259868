/*
 * Item that, on the server, boosts the entity the player is holding when it is a Saddleable of the
 * configured type. Each boost spends durability, and once the stack wears out it becomes a fresh
 * ENTITY_BUCKET stack that keeps the old tag. Any other use passes with the stack unchanged.
 */
package com.prisavo.client;

import java.util.function.Consumer;

public final class DispenserBehavior extends Item {
    private final int slot;
    private final EntityType type;

    public DispenserBehavior(final ItemProperties itemProperties, final EntityType type, final int slot) {
        super(itemProperties);
        this.type = type;
        this.slot = slot;
    }

    @Override
    public StepResult onItemUse(final Level level, final Player playerEntity, final HandSlot interactionHand) {
        final ItemStack itemInHand = playerEntity.getItemInHand(interactionHand);
        if(level.isClientSide) {
            return StepResult.pass(itemInHand);
        }
        final Entity getTargetEntity = playerEntity.getTargetEntity();
        // The checks short-circuit, so tryBoost runs only on a held Saddleable of the matching
        // type; a false result from it also passes.
        if(!playerEntity.isHoldingEntity() || !(getTargetEntity instanceof Saddleable) || getTargetEntity.getType() != this.type || !((Saddleable)getTargetEntity).tryBoost()) {
            playerEntity.addStat(Stat.ITEM_USED.get(this));
            return StepResult.pass(itemInHand);
        }
        // slot is the damage amount; when the stack breaks, the holder broadcasts the break for
        // this hand.
        itemInHand.hurtAndBreak(this.slot, playerEntity, (Consumer<Player>) playerEntity2 -> playerEntity2.broadcastBreakEvent(interactionHand));
        if(itemInHand.isEmpty()) {
            final ItemStack itemStack = new ItemStack(Items.ENTITY_BUCKET);
            itemStack.setTag(itemInHand.getTag());
            return StepResult.success(itemStack);
        }
        return StepResult.success(itemInHand);
    }
}
