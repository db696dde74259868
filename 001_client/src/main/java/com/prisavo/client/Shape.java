package com.prisavo.client;

import com.google.common.collect.Maps;
import com.google.gson.JsonElement;
import it.unimi.dsi.fastutil.objects.Object2BooleanOpenHashMap;

/**
 * The player condition an entity-predicate builder (EntityPredicateBuilder) starts from: no condition at all,
 * so it passes every entity and writes no JSON, as PlayerPredicate.ANY.
 */
public final class Shape extends PlayerPredicate {
    public static final Shape DEFAULT = new Shape();

    private Shape() {
        super(IntRange.ANY, null, Maps.newHashMap(), new Object2BooleanOpenHashMap(), Maps.newHashMap(), EntityPredicate.EMPTY);
    }

    @Override
    public boolean matches(Entity entity) {
        return PlayerPredicate.ANY.matches(entity);
    }

    @Override
    public JsonElement toJson() {
        return PlayerPredicate.ANY.toJson();
    }
}
