/*
 * Adds a structure feature type on top of the parent schema's types. Its optional Children list
 * holds entries whose optional CA, CB, CC and CD fields are item stacks, so item stack fixes reach
 * them.
 */
package com.prisavo.client;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.schemas.Schema;

import java.util.Map;

public final class ChildrenFixer extends TypeNameSchema {
    public ChildrenFixer(int versionKey, Schema parent) {
        super(versionKey, parent);
    }

    @Override
    public void registerTypes(Schema schema, Map entityTypes, Map blockEntityTypes) {
        // The parent's registrations run first, then the structure feature type is registered on
        // top of them.
        super.registerTypes(schema, entityTypes, blockEntityTypes);
        schema.registerType(false, TypeReferences.STRUCTURE_FEATURE, () -> {
            return DSL.optionalFields("Children", DSL.list(DSL.optionalFields("CA", TypeReferences.ITEM_STACK.in(schema), "CB", TypeReferences.ITEM_STACK.in(schema), "CC", TypeReferences.ITEM_STACK.in(schema), "CD", TypeReferences.ITEM_STACK.in(schema))));
        });
    }
}
