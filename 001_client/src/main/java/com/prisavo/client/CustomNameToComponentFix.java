/*
 * Rewrites every block entity in the input schema by passing its remainder data through
 * RemainderReducer.fixCustomName. The one exception is an entity whose "id" field equals
 * "minecraft:command_block", whose data is returned as it was. The id is read from the typed value
 * through an optic finder, and the remainder update yields the new typed value.
 */
package com.prisavo.client;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.DataFix;
import com.mojang.datafixers.OpticFinder;
import com.mojang.datafixers.TypeRewriteRule;
import com.mojang.datafixers.schemas.Schema;

import java.util.Objects;
import java.util.Optional;

public final class CustomNameToComponentFix extends DataFix
{

    public TypeRewriteRule makeRule()
    {
        // Finds the "id" field as TypeNameSchema's primitive type; getOptional on it is empty when
        // the field is missing.
        OpticFinder<String> entityCallback = DSL.fieldFinder("id", TypeNameSchema.getPrimitiveType());
        return this.fixTypeEverywhereTyped("BlockEntityCustomNameToComponentFix", this.getInputSchema().getType(TypeReferences.BLOCK_ENTITY), (typed) ->
        {
            return typed.update(DSL.remainderFinder(), (customName) ->
            {
                Optional<String> entityId;
                // Command blocks keep their custom name untouched
                if ((entityId = typed.getOptional(entityCallback)).isPresent() && Objects.equals(entityId.get(), "minecraft:command_block"))
                {
                    return customName;
                }
                // Reached when the id is absent or is any other id.
                return RemainderReducer.fixCustomName(customName);
            });
        });
    }

    public CustomNameToComponentFix(Schema outputSchema, boolean changesType)
    {
        super(outputSchema, changesType);
    }
}
