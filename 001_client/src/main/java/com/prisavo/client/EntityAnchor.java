/*
 * Command anchors that map a position and an entity to a point: FEET returns the position as is,
 * and EYES raises Y by the entity's eye height. A name map built once from values() allows string
 * lookup, and byName returns null for unknown names.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.function.BiFunction;

import javax.annotation.Nullable;

public enum EntityAnchor {
    FEET("feet", (BiFunction<Vector3, Entity, Vector3>) (position, entity) -> {
        return position;
    }),
    EYES("eyes", (BiFunction<Vector3, Entity, Vector3>) (position, entity) -> {
        // With position y = 64 and an eye height of 1.62, the result has y = 65.62, with X and Z
        // unchanged.
        return new Vector3(position.x, position.y + (double)entity.getEyeHeight(), position.z);
    });

    private final String name;
    private final BiFunction offsetFunction;
    public static final Map BY_NAME = Util.make(Maps.newHashMap(), (map) -> {
        EntityAnchor[] anchors = values();
        int i = anchors.length;

        // Each anchor is stored under its name, and a later duplicate name would replace an
        // earlier entry.
        for(int j = 0; j < i; ++j) {
            EntityAnchor anchor = anchors[j];
            map.put(anchor.name, anchor);
        }

    });

    EntityAnchor(String name, BiFunction offsetFunction) {
        this.name = name;
        this.offsetFunction = offsetFunction;
    }

    public Vector3 computeOffset(Entity entity) {
        // The entity's own position is the base, so the source position plays no part here.
        return (Vector3)this.offsetFunction.apply(entity.position(), entity);
    }

    @Nullable
    public static EntityAnchor byName(String name) {
        return (EntityAnchor)BY_NAME.get(name);
    }

    public Vector3 resolveOffset(CommandSourceStack source) {
        Entity entity = source.getEntityOrNull();
        // Without an entity both anchors return the source position unchanged, since eye height
        // needs an entity.
        return entity == null ? source.getPosition() : (Vector3)this.offsetFunction.apply(source.getPosition(), entity);
    }
}
