package com.prisavo.client;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.Typed;
import com.mojang.datafixers.schemas.Schema;

public final class RemainderRewriteRule extends ChoiceTypeFix {
    public RemainderRewriteRule(Schema schema, boolean hidden, String name, DSL.TypeReference type, String selector) {
        super(schema, hidden, name, type, selector);
    }

    @Override
    public Typed fixTyped(Typed input) {
        // Only the remainder, the part no named field covers, is rewritten through
        // RemainderReducer.fixCustomName.
        return input.update(DSL.remainderFinder(), RemainderReducer::fixCustomName);
    }
}
