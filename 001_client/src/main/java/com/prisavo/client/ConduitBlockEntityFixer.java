/*
 * Extends a data-fixer schema so that the block entity id "minecraft:conduit" is registered as a
 * simple type on top of what the parent schema registers.
 */
package com.prisavo.client;

import com.mojang.datafixers.schemas.Schema;

import java.util.Map;

public final class ConduitBlockEntityFixer extends TypeNameSchema {
   public ConduitBlockEntityFixer(int versionKey, Schema parent) {
      super(versionKey, parent);
   }

   public Map registerBlockEntities(Schema schema) {
      // Starts from the inherited map, so the entries the parent registers are kept.
      Map blockEntities = super.registerBlockEntities(schema);
      schema.registerSimple(blockEntities, "minecraft:conduit");
      return blockEntities;
   }
}
