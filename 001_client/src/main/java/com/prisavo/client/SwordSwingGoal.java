/*
 * When its predicate accepts the mob, puts a copy of a fixed item in the mob's main hand and
 * starts using it. The goal runs while the mob keeps using an item, then empties the hand and may
 * play a sound.
 */
package com.prisavo.client;

import java.util.function.Predicate;

import javax.annotation.Nullable;

public final class SwordSwingGoal extends Goal
{
    private final EquippedMob        owner;
    private final ItemStack heldItem;
    private final ConfigHolder        swingSound;
    private final Predicate     condition;
    
    public SwordSwingGoal(final EquippedMob owner, final ItemStack heldItem, @Nullable final ConfigHolder swingSound, final Predicate predicate) {
        this.owner = owner;
        this.heldItem = heldItem;
        this.swingSound = swingSound;
        this.condition = predicate;
    }
    
    @Override
    public boolean canUse() {
        return this.condition.test(this.owner);
    }
    
    @Override
    public boolean canContinueToUse() {
        return this.owner.isUsingItem();
    }
    
    @Override
    public void start() {
        this.owner.setItemSlot(EquipmentSlot.MAINHAND, this.heldItem.copy());
        this.owner.startUsingItem(HandSlot.MAIN_HAND);
    }
    
    @Override
    public void stop() {
        this.owner.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
        if (this.swingSound != null) {
            // Pitch is nextFloat() * 0.2 + 0.9, so it falls in [0.9, 1.1). No sound plays when
            // swingSound is null.
            this.owner.playSound(this.swingSound, 1.0f, this.owner.getRandom().nextFloat() * 0.2f + 0.9f);
        }
    }
}
