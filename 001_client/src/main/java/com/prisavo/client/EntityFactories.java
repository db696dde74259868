package com.prisavo.client;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.schemas.Schema;
import com.mojang.datafixers.types.templates.TypeTemplate;

/**
 * The type template that the schemas register mobs with: a mob's data holds its armour and held
 * items (see EquippedMob), lists of item stacks of the schema, so the item fixes reach them.
 */
public final class EntityFactories {
    private EntityFactories() {
    }

    public static TypeTemplate createTemplate(Schema schema) {
        return DSL.optionalFields("ArmorItems", DSL.list(TypeReferences.ITEM_STACK.in(schema)), "HandItems", DSL.list(TypeReferences.ITEM_STACK.in(schema)));
    }
}
