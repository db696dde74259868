/*
 * Adds one type to what TypeNameSchema registers. After the parent registers its types,
 * ENTITY_NAME is registered as a constant of the primitive type from TypeNameSchema, so fixes see
 * its values as plain values with no nested types inside.
 */
package com.prisavo.client;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.schemas.Schema;
import com.mojang.datafixers.types.templates.TypeTemplate;

import java.util.Map;
import java.util.function.Supplier;

public final class SchemaTypeFix extends TypeNameSchema
{

    @Override
    public void registerTypes(Schema schema, Map<String, Supplier<TypeTemplate>> entityTypes, Map<String, Supplier<TypeTemplate>> blockEntityTypes)
    {
        super.registerTypes(schema, entityTypes, blockEntityTypes);
        schema.registerType(false, TypeReferences.ENTITY_NAME, () ->
        {
            return DSL.constType(TypeNameSchema.getPrimitiveType());
        });
    }

    public SchemaTypeFix(int versionKey, Schema parent)
    {
        super(versionKey, parent);
    }
}
