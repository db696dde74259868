/*
 * Data-fixer schema that adds two entity templates to its parent's. A panda uses the shared entity
 * template alone. A pillager adds an optional "Inventory" list of item stacks on top of that
 * template. Entries go into the map returned by super, so the parent's registrations are kept.
 */
package com.prisavo.client;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.schemas.Schema;
import com.mojang.datafixers.types.templates.TypeTemplate;

import java.util.Map;
import java.util.function.Supplier;

public final class EntityPandaPillagerSchema extends TypeNameSchema {
   
   public EntityPandaPillagerSchema(int version, Schema parent) {
      super(version, parent);
   }

   @Override
   public Map<String, Supplier<TypeTemplate>> registerEntities(Schema schema) {
      Map<String, Supplier<TypeTemplate>> map = super.registerEntities(schema);
      registerEntity(schema, map, "minecraft:panda");
      schema.register(map, "minecraft:pillager", (name) -> {
         return DSL.optionalFields("Inventory", DSL.list(TypeReferences.ITEM_STACK.in(schema)), EntityFactories.createTemplate(schema));
      });
      return map;
   }

   /**
    * Registers a name whose template is the shared entity template with no extra fields.
    */
   public static void registerEntity(Schema pSchema, Map<String, Supplier<TypeTemplate>> pMap, String pName) {
      pSchema.register(pMap, pName, () -> {
         return EntityFactories.createTemplate(pSchema);
      });
   }
}
