/*
 * Data-fixer schema that keeps the parent's entity registrations but drops the "Minecart" entry.
 */
package com.prisavo.client;

import com.mojang.datafixers.schemas.Schema;

import java.util.Map;

public final class MinecartRemovingSchema
extends Schema {
    @Override
    public Map registerEntities(Schema schema) {
        Map map = super.registerEntities(schema);
        map.remove("Minecart");
        return map;
    }

    public MinecartRemovingSchema(int versionKey, Schema parent) {
        super(versionKey, parent);
    }
}
