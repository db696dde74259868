/*
 * Data-fixer schema that keeps its parent's types and registers the mob spawner type with two
 * optional fields. SpawnPotentials is a list of entries whose Entity field is an entity, and
 * SpawnData is an entity, so entity fixes reach the data stored in spawners.
 */
package com.prisavo.client;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.schemas.Schema;

import java.util.Map;

public final class MobSpawnerSchema extends Schema
{
    @Override
    public void registerTypes(Schema schema, Map entityTypes, Map blockEntityTypes)
    {
        super.registerTypes(schema, entityTypes, blockEntityTypes);
        schema.registerType(true, TypeReferences.MOB_SPAWNER, () -> DSL.optionalFields("SpawnPotentials", DSL.list(DSL.fields("Entity", TypeReferences.ENTITY.in(schema))), "SpawnData", TypeReferences.ENTITY.in(schema)));
    }

    public MobSpawnerSchema(int schema, Schema parent)
    {
        super(schema, parent);
    }
}
