/*
 * Matches items against one equipment slot of a living entity: getItem reads that slot, and
 * matches writes a stack that passes the predicate into it.
 */
package com.prisavo.client;

import java.util.function.Predicate;

public final class EquipmentItemMatcher implements ItemMatcher {
    public final LivingEntity entity;
    public final EquipmentSlot slot;
    public final Predicate predicate;

    // Item matcher based on one item in equipment slot.

    public EquipmentItemMatcher(LivingEntity entity, EquipmentSlot slot, Predicate predicate) {
        this.entity = entity;
        this.slot = slot;
        this.predicate = predicate;
    }

    @Override
    public ItemStack getItem() {
        return this.entity.getItemBySlot(this.slot);
    }

    @Override
    public boolean matches(ItemStack itemStack) {
        if (!this.predicate.test(itemStack)) {
            return false;
        }

        // Accepting a stack replaces whatever the slot held, while a rejected stack leaves the
        // slot untouched.
        this.entity.setItemSlot(this.slot, itemStack);
        return true;
    }
}
