/*
 * Adapts a BossBarStyle's parameter into a keyed lookup that yields an entity's NBT tag from a
 * LootContext3.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

import javax.annotation.Nullable;

public final class RegistryKeyAdapter implements KeyedLookup
{
    public final BossBarStyle entityTarget;
    
    /**
     * The only key is the style's parameter, which is what lookup reads.
     */
    @Override
    public Set getKeys() {
        return ImmutableSet.of(this.entityTarget.getParam());
    }
    
    @Nullable
    @Override
    public Tag lookup(final LootContext3 context) {
        // Null when the context has no value for that parameter; a value that is not an Entity
        // makes the cast throw.
        final Entity entity;
        if ((entity = (Entity)context.findParam(this.entityTarget.getParam())) != null) {
            return NbtPredicate.entityTag(entity);
        }
        return null;
    }
    
    public RegistryKeyAdapter(final BossBarStyle style) {
        this.entityTarget = style;
    }
    
    @Override
    public String getName() {
        return this.entityTarget.name();
    }
}
