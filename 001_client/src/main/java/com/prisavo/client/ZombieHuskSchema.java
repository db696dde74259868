/*
 * Extends a data-fixer schema by adding ZombieVillager and Husk entity types, both built from the
 * same entity template, to the parent's entity map.
 */
package com.prisavo.client;

import com.mojang.datafixers.schemas.Schema;

import java.util.Map;

public final class ZombieHuskSchema extends Schema {

    public ZombieHuskSchema(int dataVersion, Schema parent) { super(dataVersion, parent); }

    public static void registerEntity(Schema object, Map map, String name) {
        object.register(map,name, () -> EntityFactories.createTemplate(object));
    }

    @Override
    public Map registerEntities(Schema object) {
        // The parent's registrations are collected first, so these two names are added alongside
        // them.
        Map map = super.registerEntities(object);
        ZombieHuskSchema.registerEntity(object,map,"ZombieVillager");
        ZombieHuskSchema.registerEntity(object,map,"Husk");
        return map;
    }

}
