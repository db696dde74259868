package com.prisavo.client;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

/**
 * Condition that checks the entity in the context parameter named by `context`, and the CHECK_ORIGIN
 * position, against `predicate`.
 */
public final class EntityPredicateCondition implements Condition {
    public final EntityPredicate predicate;
    public final BossBarStyle context;

    public static Provider fromContext(BossBarStyle context) {
        return ofSupplier(context, EntityPredicateBuilder.create());
    }

    public boolean matches(LootContext3 lootContext) {
        Entity entity = lootContext.findParam(this.context.getParam());
        Vector3 vec3 = lootContext.findParam(ComponentKeys.CHECK_ORIGIN);
        return this.predicate.matches(lootContext.getLevelInfo(), vec3, entity);
    }

    @Override
    public RegistrySerializerHolder getSource() {
        return PredicateTypes.ENTITY;
    }

    @Override
    public boolean test(Object value) {
        return this.matches((LootContext3)value);
    }

    public static Provider ofPredicate(BossBarStyle context, EntityPredicate predicate) {
        return () -> {
            return new EntityPredicateCondition(predicate, context);
        };
    }

    public static Provider ofSupplier(BossBarStyle context, EntityPredicateBuilder builder) {
        return () -> {
            // build() runs each time the provider is invoked, so every created condition gets its
            // own predicate from the same builder.
            return new EntityPredicateCondition(builder.build(), context);
        };
    }

    @Override
    public Set getDependencies() {
        // Lists exactly the two parameters that matches() looks up, so a context supplying them
        // can be checked ahead of evaluation.
        return ImmutableSet.of(ComponentKeys.CHECK_ORIGIN, this.context.getParam());
    }

    public EntityPredicateCondition(EntityPredicate predicate, BossBarStyle context) {
        this.predicate = predicate;
        this.context = context;
    }
}
