package com.prisavo.client;

import java.util.function.Predicate;

/**
 * Accepts the living entities, still alive, that may take the given stack on (a dispenser putting
 * armor on the entity in front of it, as ArmorItem does).
 */
public final class ItemMatchesStackPredicate implements Predicate<Entity> {
    private final ItemStack stack;

    public ItemMatchesStackPredicate(ItemStack stack) {
        this.stack = stack;
    }

    @Override
    public boolean test(Entity entity) {
        return entity.isAlive() && entity instanceof LivingEntity && ((LivingEntity) entity).canTakeItem(this.stack);
    }
}
