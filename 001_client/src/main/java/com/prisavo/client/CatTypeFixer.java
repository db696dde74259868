/*
 * Rewrites one integer field of saved cat entities while save data is upgraded. The parent fix
 * picks out the entity choice for the cat type, and fixTyped applies fixCatTypeId to the untyped
 * remainder of that entity's data.
 */
package com.prisavo.client;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.Typed;
import com.mojang.datafixers.schemas.Schema;
import com.mojang.serialization.Dynamic;

public final class CatTypeFixer extends ChoiceTypeFix {
    public CatTypeFixer(Schema outputSchema, boolean changesType) {
        super(outputSchema, changesType, "CatTypeFix", TypeReferences.ENTITY, "minecraft:cat");
    }

    public Dynamic fixCatTypeId(Dynamic dynamic) {
        // The read defaults to 0 when the field is absent or not numeric, so such data falls
        // through to the unchanged branch. Only the value 9 is remapped, to 10; every other value
        // is returned as is.
        int i = dynamic.get("").asInt(0);
        if (i == 9) {
            return dynamic.set("", dynamic.createInt(10));
        } else {
            return dynamic;
        }
    }

    @Override
    public Typed fixTyped(Typed inputTyped) {
        // remainderFinder targets the fields not claimed by typed sub-parts of the schema, which
        // is where this integer lives.
        return inputTyped.update(DSL.remainderFinder(), this::fixCatTypeId);
    }
}
