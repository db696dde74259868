/*
 * Data-upgrade rule that finds every value of the BLOCK_STATE type in the input schema and
 * rewrites its untyped remainder with BlockStateUpgrader, leaving the typed parts alone.
 */
package com.prisavo.client;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.DataFix;
import com.mojang.datafixers.TypeRewriteRule;
import com.mojang.datafixers.schemas.Schema;

public final class BlockStateTemplateFix extends DataFix {

    public TypeRewriteRule makeRule() {
        return this.fixTypeEverywhereTyped("BlockStateStructureTemplateFix", this.getInputSchema().getType(TypeReferences.BLOCK_STATE), typed -> typed.update(DSL.remainderFinder(), BlockStateUpgrader::fix));
    }

    public BlockStateTemplateFix(final Schema schema, final boolean changesType) {
        super(schema, changesType);
    }
}
