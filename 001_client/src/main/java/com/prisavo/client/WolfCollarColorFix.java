/*
 * Data fix for wolf entities that replaces the stored CollarColor with 15 minus its old value, so
 * 14 becomes 1 and 0 becomes 15.
 */
package com.prisavo.client;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.Typed;
import com.mojang.datafixers.schemas.Schema;
import com.mojang.serialization.Dynamic;

public final class WolfCollarColorFix extends ChoiceTypeFix
{
    public WolfCollarColorFix(Schema outputSchema, boolean changesType)
    {
        super(outputSchema, changesType, "EntityWolfColorFix", TypeReferences.ENTITY, "minecraft:wolf");
    }

    @Override
    public Typed<?> fixTyped(Typed<?> inputTyped)
    {
        return inputTyped.update(DSL.remainderFinder(), this::invertCollarColor);
    }

    public Dynamic<?> invertCollarColor(Dynamic<?> entity)
    {
        // Dynamic.update changes the field only when it exists; a non-numeric value reads as 0
        // through asInt and becomes 15.
        return entity.update("CollarColor", color -> color.createByte((byte) (15 - color.asInt(0))));
    }
}
