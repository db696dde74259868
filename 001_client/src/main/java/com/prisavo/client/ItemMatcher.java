/*
 * Matches item stacks against a slot, either a container slot by index or an entity's equipment
 * slot, each filtered by a predicate. forSlot and forContainerAll pass an accept-all predicate to
 * forSlotWithPredicate and forContainer; ANY is a shared default instance.
 */
package com.prisavo.client;

import java.util.function.Predicate;

public interface ItemMatcher {
    public static final ItemMatcher ANY = new DefaultItemMatcher();

    public static ItemMatcher forSlot(ItemContainer itemContainer, int n) {
        return ItemMatcher.forSlotWithPredicate(itemContainer, n, itemStack -> true);
    }

    public boolean matches(ItemStack itemStack);

    /**
     * Puts the stack into the slot when the slot accepts it, as matches does; true if it was put.
     */
    default boolean set(ItemStack itemStack) {
        // The default only returns what matches returns for the same stack; implementations may
        // override it.
        return this.matches(itemStack);
    }

    public static ItemMatcher forContainer(LivingEntity livingEntity, EquipmentSlot equipmentSlot, Predicate predicate) {
        return new EquipmentItemMatcher(livingEntity, equipmentSlot, predicate);
    }

    public static ItemMatcher forSlotWithPredicate(ItemContainer itemContainer, int n, Predicate predicate) {
        return new FilteredSlot(itemContainer, n, predicate);
    }

    public ItemStack getItem();

    public static ItemMatcher forContainerAll(LivingEntity livingEntity, EquipmentSlot equipmentSlot) {
        return ItemMatcher.forContainer(livingEntity, equipmentSlot, itemStack -> true);
    }
}
