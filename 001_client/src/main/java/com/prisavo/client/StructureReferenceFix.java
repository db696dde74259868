/*
 * Data fix that rewrites the "references" field of every STRUCTURE_FEATURE value as an int. A
 * numeric value keeps its truncated int if that is above zero, and anything else becomes 1. For
 * example 3.7 becomes 3, while 0.5 (truncated to 0), -2 or a non-number become 1.
 */
package com.prisavo.client;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.DataFix;
import com.mojang.datafixers.TypeRewriteRule;
import com.mojang.datafixers.schemas.Schema;
import com.mojang.serialization.Dynamic;

public final class StructureReferenceFix extends DataFix {
    public StructureReferenceFix(Schema schema, boolean changesType) {
        super(schema, changesType);
    }

    public TypeRewriteRule makeRule() {
        return this.fixTypeEverywhereTyped("Structure Reference Fix", this.getInputSchema().getType(TypeReferences.STRUCTURE_FEATURE)
                , typed -> typed.update(
                        DSL.remainderFinder(), StructureReferenceFix::fixReferences));
    }

    private static Dynamic<?> fixReferences(Dynamic<?> dynamic) {
        return dynamic
                .update("references", references -> references.createInt(references.asNumber().map(Number::intValue)
                        .result().filter(value -> value > 0).orElse(1)));
    }
}
