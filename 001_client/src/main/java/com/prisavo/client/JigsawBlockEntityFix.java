/*
 * Schema that registers "minecraft:jigsaw" as a simple block entity on top of the entries its
 * parent returns.
 */
package com.prisavo.client;

import com.mojang.datafixers.schemas.Schema;

import java.util.Map;

public final class JigsawBlockEntityFix extends TypeNameSchema {
   public JigsawBlockEntityFix(int versionKey, Schema parent) {
      super(versionKey, parent);
   }

   @Override
   public Map registerBlockEntities(Schema schema) {
      Map map = super.registerBlockEntities(schema);
      // Added to the inherited map itself, which is then returned.
      schema.registerSimple(map, "minecraft:jigsaw");
      return map;
   }
}
