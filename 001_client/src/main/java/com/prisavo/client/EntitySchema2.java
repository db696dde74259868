/*
 * Extends a datafixers Schema so that two more entity ids, WitherSkeleton and Stray, are added on
 * top of the parent's entity map, each taking its type template from
 * EntityFactories.createTemplate.
 */
package com.prisavo.client;

import com.mojang.datafixers.schemas.Schema;

import java.util.Map;

public final class EntitySchema2 extends Schema {

   public EntitySchema2(int versionKey, Schema parent) {
      super(versionKey, parent);
   }

   @Override
   public Map registerEntities(Schema schema) {
      Map map = super.registerEntities(schema);
      registerEntity(schema, map, "WitherSkeleton");
      registerEntity(schema, map, "Stray");
      return map;
   }

   public static void registerEntity(Schema schema, Map map, String key) {
      schema.register(map, key, () -> {
         return EntityFactories.createTemplate(schema);
      });
   }
}
