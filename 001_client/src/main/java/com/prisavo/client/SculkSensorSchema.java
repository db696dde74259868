/*
 * Block-entity registrations that extend the parent schema's set with one more entry.
 */
package com.prisavo.client;

import com.mojang.datafixers.schemas.Schema;

import java.util.Map;

/**
 * Data fixer schema that registers the sculk sensor block entity.
 *
 */
public final class SculkSensorSchema extends TypeNameSchema {
    public SculkSensorSchema(int dataVersion, Schema parent) {
        super(dataVersion, parent);
    }

    @Override
    public Map registerBlockEntities(Schema schema) {
        // Starts from the parent's map so that inherited block entities stay registered alongside
        // the new one.
        Map map = super.registerBlockEntities(schema);
        schema.registerSimple(map, "minecraft:sculk_sensor");
        return map;
    }
}
