package com.prisavo.client;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.DataFix;
import com.mojang.datafixers.TypeRewriteRule;
import com.mojang.datafixers.schemas.Schema;
import com.mojang.datafixers.types.Type;
import com.mojang.datafixers.util.Pair;

/**
 * A fix that renames block ids: each stored block name is passed through renameId, which a
 * subclass gives; a name it returns unchanged stays.
 */
public abstract class IdRenameFix extends DataFix {

    public IdRenameFix(Schema outputSchema, boolean changesType) {
        super(outputSchema, changesType);
    }

    /** The new id for id, or id itself. */
    public abstract String renameId(String id);

    @Override
    @SuppressWarnings("unchecked")
    public TypeRewriteRule makeRule() {
        Type<Pair<String, String>> type = DSL.named(TypeReferences.BLOCK_NAME.typeName(), TypeNameSchema.getPrimitiveType());
        return this.fixTypeEverywhere(this.getClass().getSimpleName(), type, ops -> pair -> pair.mapSecond(this::renameId));
    }
}
