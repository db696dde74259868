package com.prisavo.client;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

public final class MobPredicate implements Condition {
    public static final MobPredicate INSTANCE = new MobPredicate();

    @Override
    public Set getReferencedContextParams() {
        return ImmutableSet.of(ComponentKeys.totalDistance);
    }

    @Override
    public RegistrySerializerHolder getType() {
        return PredicateTypes.mobPredicate;
    }

    public boolean matchesEntity(ChunkContext component) {
        return component.hasParam(ComponentKeys.totalDistance);
    }

    private MobPredicate() {
    }

    @Override
    public boolean test(Object object) {
        return this.matchesEntity((ChunkContext)object);
    }

    public static Provider factory() {
        return () -> INSTANCE;
    }
}
