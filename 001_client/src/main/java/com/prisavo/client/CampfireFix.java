/*
 * Data-fixer schema that adds minecraft:campfire to its parent schema's block entities, typed as
 * having an optional Items list of item stacks.
 */
package com.prisavo.client;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.schemas.Schema;

import java.util.Map;

public final class CampfireFix extends TypeNameSchema
{
    @Override
    public Map registerBlockEntities(Schema inputSchema)
    {
        Map map = super.registerBlockEntities(inputSchema);
        registerCampfire(inputSchema, map, "minecraft:campfire");
        return map;
    }

    /**
     * Static, so other schemas can register a block entity of the same shape under another name.
     */
    public static void registerCampfire(Schema inputSchema, Map map, String name)
    {
        inputSchema.register(map, name, () -> {
            return DSL.optionalFields("Items", DSL.list(TypeReferences.ITEM_STACK.in(inputSchema)));
        });
    }

    public CampfireFix(int versionKey, Schema parent)
    {
        super(versionKey, parent);
    }
}
