/*
 * Extends the parent schema's entity registrations with a goat entry, whose type template comes
 * from the shared entity template factory for the same schema.
 */
package com.prisavo.client;

import com.mojang.datafixers.schemas.Schema;

import java.util.Map;

public final class GoatEntityFixer extends TypeNameSchema {
    public GoatEntityFixer(int versionKey, Schema parent) {
        super(versionKey, parent);
    }

    @Override
    public Map registerEntities(Schema schema) {
        // Builds on the superclass map instead of a new one, so the result holds the parent's
        // entries plus the goat id.
        Map namespacedStringIdentifiers = super.registerEntities(schema);
        GoatEntityFixer.registerEntity(schema, namespacedStringIdentifiers, "minecraft:goat");
        return namespacedStringIdentifiers;
    }

    public static void registerEntity(Schema schema, Map map, String identifier) {
        schema.register(map, identifier, () -> EntityFactories.createTemplate(schema));
    }
}
