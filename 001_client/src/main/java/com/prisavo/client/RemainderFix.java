package com.prisavo.client;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.Typed;
import com.mojang.datafixers.schemas.Schema;

public final class RemainderFix extends ChoiceTypeFix {

    @Override
    public Typed fixTyped(Typed typed) {
        // Only the remainder part of each value goes through RemainderReducer.fixCustomName; the typed
        // part stays as it is.
        return typed.update(DSL.remainderFinder(), RemainderReducer::fixCustomName);
    }

    public RemainderFix(Schema schema, boolean changesType, String name, DSL.TypeReference tokens, String choiceName) {
        super(schema, changesType, name, tokens, choiceName);
    }
}
