/*
 * A stateless loot condition that passes only when the context carries the killed-by-player
 * parameter. It reports that same parameter as its only dependency, and its factory always hands
 * out the shared instance.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

public final class MobPredicate implements Condition {
    public static final MobPredicate INSTANCE = new MobPredicate();

    @Override
    public Set getDependencies() {
        return ImmutableSet.of(ComponentKeys.KILLED_BY_PLAYER);
    }

    @Override
    public RegistrySerializerHolder getSource() {
        return PredicateTypes.mobPredicate;
    }

    public boolean matchesEntity(LootContext3 component) {
        return component.hasParam(ComponentKeys.KILLED_BY_PLAYER);
    }

    /**
     * The constructor is private, so INSTANCE is the only object of this class.
     */
    private MobPredicate() {
    }

    @Override
    public boolean test(Object object) {
        // The argument is cast with no check, so any object that is not a LootContext3 throws
        // ClassCastException.
        return this.matchesEntity((LootContext3)object);
    }

    public static Provider factory() {
        return () -> INSTANCE;
    }
}
