package com.prisavo.client;

import com.mojang.datafixers.Typed;
import com.mojang.datafixers.schemas.Schema;
import com.mojang.datafixers.util.Pair;

/**
 * Renames entities: each entity's id is mapped through remap, its data stays as it is.
 */
public abstract class EntityRenameFix extends TaggedChoiceFix {
    public EntityRenameFix(String ruleName, Schema outputSchema, boolean changesType) {
        super(ruleName, outputSchema, changesType);
    }

    public abstract String remap(String id);

    @Override
    public Pair<String, Typed<?>> fixChoice(String choiceName, Typed<?> typed) {
        return Pair.of(this.remap(choiceName), typed);
    }
}
